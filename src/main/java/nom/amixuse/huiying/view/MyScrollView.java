/*
 * Extends ScrollView to report the scroll offset to listeners and to add a rubber-band pull at the
 * top and bottom edges. onTouchEvent reports the offset and feeds the gesture to commOnTouchEvent,
 * which shifts the single child by a quarter of the finger travel while the view sits at an edge
 * and springs it back on release. After ACTION_UP, MyScrHandler polls every 5 ms while the offset
 * keeps changing, so listeners follow a fling. onInterceptTouchEvent takes vertical drags past the
 * touch slop away from the children.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;

/**
 * 自定义的scrollview
 * 回调监听滑动距离
 * onTouchEvent方法自定义回弹
 */

public class MyScrollView extends ScrollView {
    /**
     * Damping divisor: the child moves one pixel for every four pixels of finger travel.
     */
    public static final int size = 4;
    /**
     * First child, captured in onFinishInflate; the pull is skipped while this is null.
     */
    public View inner;
    /**
     * Last finger y, used to work out each move delta.
     */
    public float y;
    /**
     * Resting bounds of the child during a pull; empty means no pull is in progress.
     */
    public Rect normal = new Rect();
    public OnScrollListener onScrollListener;
    public int mTouchSlop;
    public int downX;
    public int downY;
    public MyScrHandler handler = new MyScrHandler(this);
    public OnScrollListenerY onScrollY;
    /**
     * Enables the pull effect; changed through setShowAnimation.
     */
    public boolean shouAnimation = true;
    /**
     * Offset at the last report, compared by the handler to tell when scrolling has stopped.
     */
    public int lastScrollY;


    public MyScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 根据XML生成视图工作完成.该函数在生成视图的最后调用，在所有子视图添加完之后
     * 即使子类覆盖了onFinishInflate方法，也应该调用父类的方法，使该方法得以执行
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    /**
     * 回调当前的滚动距离
     */
    @Override
    public void computeScroll() {
        // Runs on each step of a scroll animation, so onScrollY also sees fling positions.
        super.computeScroll();
        if (onScrollY != null) {
            onScrollY.onScrollY(getScrollY());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Stores the offset as well as reporting it, so the handler has a value to compare
            // against.
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A fling keeps scrolling after release with no further touch events, so polling takes
            // over from here.
            handler.sendMessageDelayed(handler.obtainMessage(), 5);
        }
        // The pull runs alongside normal ScrollView handling rather than replacing it.
        if (inner != null && shouAnimation) {
            commOnTouchEvent(ev);
            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float preY = y;
                float y = ev.getY();
                // The cast happens before the division, so integer division truncates: a finger
                // moving from 100 to 130 gives -30 / 4 = -7, and the child moves down 7 pixels.
                int v = (int) (preY - y) / size;
                // The local y shadows the field, hence this.y.
                this.y = y;
                if (isNeedMove()) {
                    // The first move at an edge only records the resting bounds; shifting starts
                    // on the next move.
                    if (normal.isEmpty()) {
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                        return;
                    }
                    int top = inner.getTop() - v;
                    inner.layout(inner.getLeft(), top, inner.getRight(), inner.getBottom() - v);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Springs back only if a pull recorded bounds.
                if (isNeedAnimation()) {
                    animation();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 判断是否需要动画效果，在滑动结束后回到原来的位置
     */
    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    /**
     * 回缩动画
     * 创建TranslateAnimation并启动
     * 设置回到正常的布局位置，layout（）函数把里面的view显示在原位置
     */
    public void animation() {
        // Animates from the pulled top toward the resting top while the layout snaps back at once,
        // then clears normal so the next pull records fresh bounds.
        TranslateAnimation animation = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        animation.setDuration(200);
        inner.startAnimation(animation);
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        normal.setEmpty();
    }

    /**
     * 是否可以上下移动
     *
     * @return true 可以滚动
     */
    public boolean isNeedMove() {
        // Measured height of the child, compared with the visible height below.
        int contentHeight = inner.getMeasuredHeight();
        int viewHeight = getHeight();
        // maxScrollY is the largest scroll offset. When the content is shorter than the view it
        // is negative, so only the top edge counts.
        int maxScrollY = contentHeight - viewHeight;
        int scrollY = this.getScrollY();
        // True only at the very top or exactly at the bottom; any offset in between leaves
        // scrolling to ScrollView.
        if (scrollY == 0 || scrollY == maxScrollY) {
            return true;
        }
        return false;
    }

    //对外暴露的监听接口
    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

    public interface OnScrollListenerY {
        public void onScrollY(int scrollY);
    }


    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollY(OnScrollListenerY onScrollY) {
        this.onScrollY = onScrollY;
    }

    public void setShowAnimation(boolean b) {
        this.shouAnimation=b;
    }


    //弱引用防止内存泄漏
    public static class MyScrHandler extends Handler {

        /**
         * Weak reference so delayed messages still queued do not keep a discarded view alive.
         */
        public WeakReference<MyScrollView> myScrollViewWeakReference;

        public MyScrHandler(MyScrollView view) {
            myScrollViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            MyScrollView myScrollView = myScrollViewWeakReference.get();
            if (myScrollView == null) {
                return;
            }
            int scrollY = myScrollView.getScrollY();
            // At offset 0 nothing is reported and polling stops.
            if (scrollY != 0) {
                // Re-posts only while the offset differs from the last check; two readings of 300
                // in a row end the loop after that report.
                if (myScrollView.lastScrollY != scrollY) {
                    myScrollView.handler.sendMessageDelayed(myScrollView.handler.obtainMessage(), 5);
                }
                if (myScrollView.onScrollListener != null) {
                    myScrollView.onScrollListener.onScroll(scrollY);
                }
            }
            myScrollView.lastScrollY = scrollY;
            Log.e("scrollY", "    " + scrollY);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the later comparison is not affected by the scrolled
                // content.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Vertical travel past the slop claims the whole gesture; horizontal drags stay
                // with the children.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }


}
