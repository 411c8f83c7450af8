/*
 * Makes a dialog whose window is sized in the constructor: the content view is set first, then the
 * window attributes are changed and written back. For example, width 600 and height 0 give a
 * 600-pixel-wide window that keeps its current height.
 */
package nom.amixuse.huiying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 以 layout 为内容、居中显示的弹窗；width、height 大于 0 时设为窗口的宽高（像素），否则按内容大小。
 */
public class ViewDialog extends Dialog {

    public ViewDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        // The edited attributes only reach the window once they are set back.
        getWindow().setAttributes(params);
    }
}
