/*
 * A TextView that always reports itself focused and ignores focus changes, so focus-dependent
 * TextView behaviour such as marquee scrolling keeps running without real focus.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

    public MarqueeText(Context context){
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
    /**
     * Left empty with no super call, so a focus change never reaches TextView's own handling.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    @Override
    public void onWindowFocusChanged(boolean focused){
    }

}
