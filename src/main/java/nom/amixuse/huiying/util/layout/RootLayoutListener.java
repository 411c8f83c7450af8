package nom.amixuse.huiying.util.layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global-layout listener of a root view: reports when its visible size changes, telling whether
 * the visible part is now smaller than the view (keyboard shown), the visible size and the hidden
 * height.
 */
public class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnLayoutChange {
        void onChange(boolean isSmallScreen, int width, int height, int offset);
    }

    private final View rootView;
    private final OnLayoutChange listener;
    private int lastWidth = -1;
    private int lastHeight = -1;

    public RootLayoutListener(View rootView, OnLayoutChange listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int width = r.width();
        int height = r.height();
        if (width == lastWidth && height == lastHeight) {
            return;
        }
        lastWidth = width;
        lastHeight = height;
        int offset = rootView.getRootView().getHeight() - r.bottom;
        listener.onChange(offset > 0, width, height, offset);
    }
}
