/*
 * Hosts three tabbed pages in a scrollable tab strip above a ViewPager, with the pager's titles
 * and pages supplied by an inner FragmentPagerAdapter. onCreateView inflates the layout, attaches
 * the adapter through the child fragment manager, links the tabs to the pager and only then styles
 * the tabs, because the tabs exist only once linking has copied the adapter's titles. The adapter
 * keeps each page instance in the outer fragment's fields, so a page built once is returned again
 * on later requests.
 */
package nom.amixuse.huiying.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.homefragment.TeacherFragment;
import nom.amixuse.huiying.fragment.vipfragment.CourseItem;
import nom.amixuse.huiying.fragment.vipfragment.VipSelectFragment;

public class TestFragment extends BaseFragment {
    private TabLayout tabs;


    private VipSelectFragment oneFragment;
    private CourseItem twoFragment;
    private TeacherFragment threeFragment;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, null);
        ViewPager mViewPager = (ViewPager) view.findViewById(R.id.pager);
        // ViewPager raises any limit below 1 to 1, so the page on each side of the current one is
        // still kept alive.
        mViewPager.setOffscreenPageLimit(0);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tabs.setupWithViewPager(mViewPager);
        // This must run after setupWithViewPager, because before that the strip has no tabs and
        // getTabAt(0) would return null.
        setTabsValue();
        return view;
    }


    private void setTabsValue() {
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.getTabAt(0).select();
        tabs.setBackgroundColor(Color.WHITE);
    }
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The count and order of these titles set the page count through getCount and the
         * position-to-page mapping in getItem.
         */
        private final String[] titles = {"VIP精选", "会员俱乐部","汇盈商城"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment stored for that
            // position. Positions 0 to 2 map to the three cached pages, and any other position
            // returns null, which the count of 3 never asks for.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (oneFragment == null) {
                        oneFragment = new VipSelectFragment();
                    }
                    fragment = oneFragment;
                    break;
                case 1:
                    if (twoFragment == null) {
                        twoFragment = new CourseItem();
                    }
                    fragment = twoFragment;
                    break;
                case 2:
                    if (threeFragment==null){
                        threeFragment=new TeacherFragment();
                    }
                    fragment = threeFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }
}
