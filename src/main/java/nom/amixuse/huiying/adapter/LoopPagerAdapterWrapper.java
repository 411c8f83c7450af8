/*
 * Wraps another PagerAdapter so the pager can loop. It reports two pages more than the real
 * adapter and maps each pager position to a real one. Page creation, removal and view matching are
 * passed through with the real position.
 */
package nom.amixuse.huiying.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 循环 ViewPager 的适配器包装：真实页前后各加一页（首页前放末页，末页后放首页）
 */
public class LoopPagerAdapterWrapper extends PagerAdapter {
    public PagerAdapter mAdapter;

    public LoopPagerAdapterWrapper(PagerAdapter adapter) {
        mAdapter = adapter;
    }

    public PagerAdapter getRealAdapter() {
        return mAdapter;
    }

    public int getRealCount() {
        return mAdapter.getCount();
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        // Worked case with 3 real pages: position 0 gives -1, corrected to 2, the last page.
        // Positions 1 to 3 give 0 to 2. Position 4 gives 3 % 3 = 0, the first page.
        int realPosition = (position - 1) % realCount;
        if (realPosition < 0) {
            realPosition += realCount;
        }
        return realPosition;
    }

    public int toInnerPosition(int realPosition) {
        return realPosition + 1;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // An empty real adapter gives no pages at all, not just the two extra ones.
        return realCount == 0 ? 0 : realCount + 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return mAdapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mAdapter.destroyItem(container, toRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return mAdapter.isViewFromObject(view, object);
    }
}
