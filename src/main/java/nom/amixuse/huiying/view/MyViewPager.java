/*
 * Adds one flag; while it is set, both touch hooks return false without calling ViewPager's, so no
 * swipe is seen or handled.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; the pages then change only through setCurrentItem.
 */
public class MyViewPager extends ViewPager {
    public boolean isStop;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStopForViewPager(boolean isStop) {
        this.isStop = isStop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: while stopped, the superclass never sees the event, so its drag tracking
        // gets no input.
        return !isStop && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isStop && super.onTouchEvent(ev);
    }
}
