/*
 * Backs a ViewPager with a list of fragments and a list of titles supplied by the caller, and
 * makes FragmentStatePagerAdapter follow changes to the fragment list. getItemPosition reports
 * POSITION_NONE for fragments that are no longer in the list or not added, so notifyDataSetChanged
 * makes the pager drop them. destroyItem then removes such fragments directly through the stored
 * FragmentManager. instantiateItem adds the list's own fragment when the base class returns a
 * different instance. data and titlesList are indexed in step, so they need the same order and
 * length.
 */
package nom.amixuse.huiying.adapter.newhome;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MViewPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> data;
    public final List<String> titlesList;
    public FragmentManager fm;

    public MViewPagerAdapter(FragmentManager fm, List<Fragment> data, List<String> titlesList) {
        super(fm);
        this.fm = fm;
        this.data = data;
        this.titlesList = titlesList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment still in data goes through the base class, which saves its state for later. A
        // fragment removed from data is dropped at once with a synchronous commit and keeps no
        // saved state.
        if (data.contains(fragment)) {
            super.destroyItem(container, position, object);
        } else {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitNowAllowingStateLoss();
        }

    }

    @Override
    public int getCount() { // 获取总的数量
        // A null list reports zero pages instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Fragment getItem(int i) {
        return data.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            // -2: POSITION_NONE
            if (!fragment.isAdded() || !data.contains(object))
                return -2;
        }

        // A fragment that moved within data gets its new index. For an object that is not a
        // Fragment, indexOf gives -1, which PagerAdapter treats as POSITION_UNCHANGED.
        return data.indexOf(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titlesList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment fragmentPosition = data.get(position);
        // If the base class returned exactly the instance held in data, it is used as it is.
        // Otherwise the fragment from data is added to the container, so the page always shows the
        // instance the caller holds.
        if (fragment == fragmentPosition)
            return fragment;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(container.getId(), fragmentPosition);
        // The commit runs synchronously so the fragment is attached before it is returned. It also
        // does not throw if state has already been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
        return fragmentPosition;
    }
}
