/*
 * A ViewPager that reports any nested ViewPager as unable to scroll. During horizontal drags the
 * inner pager is then not given the swipe, and this pager pages instead; every other child gets
 * the standard canScroll check.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 嵌套在内部的ViewPager不视为可滑动的子视图，水平滑动由本ViewPager处理。
 */
public class ChlidNoScrollViewPager extends ViewPager {

    public ChlidNoScrollViewPager(Context context) {
        super(context);
    }
    public ChlidNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // 内部嵌套的ViewPager视为不可滑动
        //其他情况, 下执行父类方法
        if (v != this && v instanceof ViewPager) {
            return false;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
