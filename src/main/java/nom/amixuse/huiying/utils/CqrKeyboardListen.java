/*
 * Detects the soft keyboard opening and closing by watching the visible height of the activity's
 * content view on every global layout pass. listen sets the window to resize for the keyboard and
 * registers the instance. onGlobalLayout compares the visible height with the last baseline and
 * reports jumps of more than 200 pixels to the listener. destroy unregisters it.
 */
package nom.amixuse.huiying.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class CqrKeyboardListen implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 上次记录的可视区域高度
     */
    private int originVisibleH;

    private View contentView;

    private OnKeyboardListener onKeyboardListener;

    // 暴露给外部使用
    public static CqrKeyboardListen listen(Activity activity, OnKeyboardListener onKeyboardListener) {
        return new CqrKeyboardListen(activity, onKeyboardListener);
    }

    private CqrKeyboardListen(Activity activity, OnKeyboardListener onKeyboardListener) {
        // With a null activity the instance is returned with no view or listener, and destroy does
        // nothing.
        if (activity == null) {
            return;
        }

        // 弹出软键盘时调整窗口大小，默认隐藏软键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        this.onKeyboardListener = onKeyboardListener;
        contentView = activity.findViewById(android.R.id.content);

        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (onKeyboardListener == null) {
            return;
        }

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);  // 获取可视区域
        int displayHeight = r.height();

        // 初始原始高度（没有弹出软键盘时）
        if (originVisibleH == 0) {
            originVisibleH = displayHeight;
        }

        // For example, a baseline of 1920 and a visible height of 1100 give 820, which is reported
        // as shown. Returning to 1920 gives -820, which is reported as hidden with that negative
        // value. Smaller changes are ignored and leave the baseline alone.
        int heightDiffer = originVisibleH - displayHeight;

        // 正数键盘显示出来了，负数键盘隐藏了，变化超过200才算
        if (heightDiffer > 200) {
            // 键盘弹出了
            onKeyboardListener.onKeyboardChange(true, heightDiffer);
            originVisibleH = displayHeight;
        } else if (heightDiffer < -200) {
            // 键盘收回了
            onKeyboardListener.onKeyboardChange(false, heightDiffer);
            originVisibleH = displayHeight;
        }
    }

    public void destroy() {
        // removeOnGlobalLayoutListener exists only from API 16, so on older devices the listener
        // stays registered.
        if (contentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public interface OnKeyboardListener {

        void onKeyboardChange(boolean isShow, int totalHeightDiffer);
    }
}
