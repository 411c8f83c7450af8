/*
 * Pages daily-limit chart fragments in a ViewPager, with titles taken by index from a parallel
 * list. Fragments already attached are reused directly, removed pages stay attached, and
 * POSITION_NONE for every page makes a data-set change rebuild them all.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import nom.amixuse.huiying.fragment.quotations2.DailyLimitChartFragment;

public class HardenAtlasViewPagerFragmentAdapter
        extends FragmentStatePagerAdapter {
    public final List<DailyLimitChartFragment> mFragmentList;
    public final List<String> titlesList;

    /**
     * The lists are stored by reference; titlesList must be at least as long as mFragmentList or
     * getPageTitle throws for the later pages.
     */
    public HardenAtlasViewPagerFragmentAdapter(
            FragmentManager fm, List<DailyLimitChartFragment> mFragmentList, List<String> titlesList) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.titlesList = titlesList;
    }

    @Override
    public int getCount() {
        return mFragmentList != null && mFragmentList.size() > 0 ? mFragmentList.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titlesList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning an attached fragment directly avoids a second add of the same instance.
        final Fragment fragment = mFragmentList.get(position);
        if (fragment.isAdded()) {
            return fragment;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {}

    @Override
    public int getItemPosition(Object object) {
        // no fixed position: pages are always rebuilt
        return -2;
    }
}
