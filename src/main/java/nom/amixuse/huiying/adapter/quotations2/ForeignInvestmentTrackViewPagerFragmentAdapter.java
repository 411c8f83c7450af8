/*
 * Pages foreign-investment tracking fragments in a ViewPager, titling each page from the parallel
 * titles list by index. Attached fragments are returned as they are, and pages are never
 * destroyed. Every page reports POSITION_NONE, so a data-set change rebuilds all pages.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import nom.amixuse.huiying.fragment.quotations2.ForeignInvestmentTrackingFragment;

public class ForeignInvestmentTrackViewPagerFragmentAdapter
        extends FragmentStatePagerAdapter {
    public final List<ForeignInvestmentTrackingFragment> mFragmentList;
    public final List<String> titlesList;

    /**
     * Both list references are kept as given; titlesList needs an entry for every fragment, since
     * getPageTitle indexes it by page position.
     */
    public ForeignInvestmentTrackViewPagerFragmentAdapter(FragmentManager fm, List<ForeignInvestmentTrackingFragment> mFragmentList, List<String> titlesList) {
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
