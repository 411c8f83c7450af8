/*
 * Serves a fixed list of fragments, with titles at matching positions, to a ViewPager. destroyItem
 * has an empty body, so pages stay alive after being swiped away. instantiateItem hands back a
 * fragment already added to its manager instead of passing it through the base class again.
 * Because getItemPosition returns POSITION_NONE, every page is looked up again when
 * notifyDataSetChanged is called.
 */
package nom.amixuse.huiying.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    public final List<String> titlesList;
    public final List<Fragment> mFragmentList;

    public CommonViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titlesList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.titlesList = titlesList;

    }

    @Override
    public int getCount() {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            return mFragmentList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // titlesList needs at least as many entries as mFragmentList, since the page count comes
        // only from the fragment list.
        return titlesList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不调用父类，fragment不被销毁
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /*
    防止fragment重复加载
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = mFragmentList.get(position);
        // Only fragments not yet added go through the base class, which adds them to the manager.
        if (fragment.isAdded()) {
            Log.e("pager", "isAdded");
            return fragment;
        } else {
            Log.e("pager", "not add");
            return super.instantiateItem(container, position);
        }
    }
}
