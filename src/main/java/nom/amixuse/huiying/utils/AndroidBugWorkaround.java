/*
 * Keeps a content view's height in step with the window's visible frame, so the view shrinks when
 * that frame shrinks, such as when the soft keyboard covers part of the window. assistActivity
 * builds an instance whose constructor registers a global layout listener. On each layout pass the
 * usable height is recomputed and written to the view's layout params only when it has changed.
 */
package nom.amixuse.huiying.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 此类用于解决键盘遮住输入框的问题 <hr> 调用AndroidBugWorkaround.assistActivity(view)并传入内容View即可
 */

public class AndroidBugWorkaround {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero frame bottom always writes a height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBugWorkaround ( View content ) {
        if (content != null) {
            this.mChildOfContent = content;
            this.mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout () {
                    possiblyResizeChildOfContent();
                }
            });
            frameLayoutParams = this.mChildOfContent.getLayoutParams();
        }
    }

    public static void assistActivity ( View content ) {

        // With a null view nothing is registered and the instance has no effect.
        new AndroidBugWorkaround(content);
    }

    private void possiblyResizeChildOfContent () {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight () {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the frame's bottom edge, not its height, so the area above the frame is counted. A
        // frame from 60 to 1200 gives 1200.
        return r.bottom;
    }
}
