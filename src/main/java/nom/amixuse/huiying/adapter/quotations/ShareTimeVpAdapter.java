/*
 * Pages a list of fragments held by reference, one page per element, through a
 * FragmentStatePagerAdapter. Fragments that are already added are returned as they are, and
 * destroyItem leaves pages in place. Returning POSITION_NONE makes the pager rebuild every page
 * when notifyDataSetChanged is called.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ShareTimeVpAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragmentList;

    public ShareTimeVpAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (fragmentList != null && fragmentList.size() > 0) {
            return fragmentList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Left empty and the base class is not called, so pages that scroll out of range are not
     * removed or saved.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = this.fragmentList.get(position);
        // A fragment that is already added is handed back directly instead of going through the
        // base class, which would add it in a new transaction.
        if (fragment.isAdded()) {
            return fragment;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
