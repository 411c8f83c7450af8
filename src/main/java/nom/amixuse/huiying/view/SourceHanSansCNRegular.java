/*
 * A TextView that replaces whatever typeface is passed to setTypeface(Typeface, int) with one
 * loaded from the assets path, so callers only control the style.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class SourceHanSansCNRegular extends TextView {
    public SourceHanSansCNRegular(Context context) {
        super(context);
    }

    public SourceHanSansCNRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SourceHanSansCNRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //指定字体并传递style 具体字体请搜索
    private Typeface createTypeface(Context context, String asset){
        // Loads a new Typeface from the app's assets on every call; nothing is cached between
        // calls.
        return Typeface.createFromAsset(context.getAssets(), asset);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        //调用父类的方法
        tf=createTypeface(getContext(),"font/SourceHanSansCN-ExtraLight");//font为assets下存放字体的目录

        // The caller's tf has already been discarded here; only style reaches the parent, which
        // may add synthetic bold or skew over the loaded font.
        super.setTypeface(tf, style);
    }
}
