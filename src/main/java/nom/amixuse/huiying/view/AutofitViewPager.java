package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
        // Each child's page position is compared with the current item, so the height comes from
        // the current page's child, whatever its index; if none matches, the height stays 0.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height instead of being
            // limited by the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (pagePosition(child) == getCurrentItem()) {
                height = h;
            }
        }
        // Use the current child height as exact height
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The pager itself is then measured with that exact height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The position of the page whose view the child is, as ViewPager itself finds it (its
     * infoForChild, not public); -1 if the child is no page.
     */
    private int pagePosition(View child) {
        try {
            Method infoForChild = ViewPager.class.getDeclaredMethod("infoForChild", View.class);
            infoForChild.setAccessible(true);
            Object info = infoForChild.invoke(this, child);
            Field position = info.getClass().getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(info);
        } catch (Exception e) {
            return -1;
        }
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
