/*
 * Pages a list of fragments in a ViewPager, rebuilding every page on each data change while
 * reusing fragments that are already added.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class LandVpAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragmentList;
    public LandVpAdapter(FragmentManager fm,List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }
    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size():0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Returning POSITION_NONE makes every page count as gone after notifyDataSetChanged, so each
     * one is instantiated again.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE
        return -2;
    }

    /**
     * Left empty so pages leaving the screen stay with the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragmentList.get(position);
        // An already added fragment is returned as is rather than added again through the
        // superclass transaction.
        if (fragment.isAdded()) {
            return fragment;
        }
        return  super.instantiateItem(container,position);
    }
}
