/*
 * Wraps NestedScrollView only to forward each onScrollChanged to one optional listener.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports every change of its scroll position to a listener.
 */
public class InterceptScrollView extends NestedScrollView {
    /**
     * Null means nothing is forwarded; setting a new listener replaces the old one.
     */
    public ScrollChangedListener scrollChangedListener;

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the base class handles the change before the listener sees it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
