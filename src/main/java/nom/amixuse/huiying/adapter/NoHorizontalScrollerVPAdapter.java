/*
 * Hands a FragmentPagerAdapter a fixed list of pages: getCount is the list size and page n is the
 * fragment at index n.
 */
package nom.amixuse.huiying.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the emotion panel's pager, one fragment a page.
 */
public class NoHorizontalScrollerVPAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference, not copied, so getItem and getCount read it live.
     */
    public List<Fragment> fragments;

    public NoHorizontalScrollerVPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
