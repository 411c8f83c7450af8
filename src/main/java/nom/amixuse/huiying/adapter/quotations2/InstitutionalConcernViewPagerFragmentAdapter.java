/*
 * Pages institutional-concern fragments in a ViewPager, titling each page from the parallel titles
 * list at the same index. Attached fragments are handed back unchanged, removed pages are kept
 * attached, and every page reports POSITION_NONE so notifying a change rebuilds all of them.
 */
package nom.amixuse.huiying.adapter.quotations2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import nom.amixuse.huiying.fragment.quotations2.InstitutionalConcernFragment;

public class InstitutionalConcernViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    public final List<InstitutionalConcernFragment> mFragmentList;
    public final List<String> titlesList;

    /**
     * Keeps the given lists, not copies; each fragment position must have a matching title in
     * titlesList.
     */
    public InstitutionalConcernViewPagerFragmentAdapter(FragmentManager fm, List<InstitutionalConcernFragment> mFragmentList, List<String> titlesList) {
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
        // An attached fragment is returned as is, so the superclass does not try to add the same
        // instance again.
        final Fragment fragment = mFragmentList.get(position);
        if (fragment.isAdded()) {
            return fragment;
        }
        return super.instantiateItem(container, position);
    }

    /**
     * Left empty, so fragments scrolled out of range stay attached; instantiateItem relies on that
     * through isAdded.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {}

    @Override
    public int getItemPosition(Object object) {
        // no fixed position: pages are always rebuilt
        return -2;
    }
}
