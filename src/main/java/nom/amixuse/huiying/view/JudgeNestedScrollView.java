/*
 * A nested scroll view that takes over a drag only when the drag is mostly vertical, has covered
 * at least the touch slop and isNeedScroll is true. Otherwise the touch stays with the children.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    /**
     * Total horizontal and vertical travel since the last down event, plus the last pointer
     * position.
     */
    public float xDistance, yDistance, xLast, yLast;
    /** 是否需要滚动 */
    public boolean isNeedScroll = true;
    /** 滑动有效距离 */
    public int scaledTouchSlop;

    public JudgeNestedScrollView(Context context) {
        super(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 1);
    }



    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the totals so that earlier drags don't count.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                Log.e("SiberiaDante", "xDistance ："+ xDistance + "---yDistance:"+yDistance);
                // The totals are path lengths, not net offsets: moves of (3, 10) then (2, 8) give
                // 5 and 18. With a slop of 16 that drag is intercepted when isNeedScroll is true.
                // A tie goes to the child.
                if (xDistance >= yDistance) {
                    return false;
                }

                if (yDistance < scaledTouchSlop) {
                    return false;
                }
                return isNeedScroll;
        }
        // Down and every action other than move still go through the base class, so its own drag
        // tracking starts.
        return super.onInterceptTouchEvent(ev);
    }

}
