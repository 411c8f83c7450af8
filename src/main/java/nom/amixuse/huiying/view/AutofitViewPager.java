package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 可自动根据当前页面自适应高度的ViewPager
 */
public class AutofitViewPager extends ViewPager {

    /**
     * When true, both touch hooks return false, so swiping is blocked.
     */
    public boolean mIsStop = false;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public AutofitViewPager(Context context) {
        this(context, null);
    }

    /**
     * @param context context
     * @param attrs   attrs
     */
    public AutofitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a page re-runs onMeasure so the height follows the new current page.
                requestLayout();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsStop ? false : super.onInterceptTouchEvent(ev);
    }

    /**
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure children and keep the height of the current page
        int height = 0;
        // Child index i is compared with the page position, so the height comes from the child at
        // that index; if none matches, the height stays 0.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height instead of being
            // limited by the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (i == getCurrentItem()) {
                height = h;
            }
        }
        // Use the current child height as exact height
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The pager itself is then measured with that exact height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @param start start
     */
    public void setStartAnimation(boolean start) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mIsStop ? false : super.onTouchEvent(ev);
    }

    public void setStopForViewPager(boolean isStopForViewPager) {
        mIsStop = isStopForViewPager;
    }
}
