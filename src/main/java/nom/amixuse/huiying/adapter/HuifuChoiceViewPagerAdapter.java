/*
 * Feeds a ViewPager from a list of prebuilt page views, and each view itself serves as the page
 * key.
 */
package nom.amixuse.huiying.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HuifuChoiceViewPagerAdapter extends PagerAdapter {
    public List<View> mViewList;

    public HuifuChoiceViewPagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view, so identity is the match test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a page still attached elsewhere is detached before
        // it is added to this container.
        if (mViewList.get(position).getParent() == null) {
            container.addView(mViewList.get(position), 0);
        }else {
            ((ViewGroup)mViewList.get(position).getParent()).removeView(mViewList.get(position));
            container.addView(mViewList.get(position));

        }
        return mViewList.get(position);
    }

    /**
     * Pages are never removed, so each view stays in the container after it scrolls away.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
