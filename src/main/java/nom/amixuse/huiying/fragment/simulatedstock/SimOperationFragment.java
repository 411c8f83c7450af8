/*
 * Hosts five trading child screens (buy, sell, cancel orders, holdings and search) in a ViewPager
 * under a tab bar. The child fragments are created in the constructor, given to a state pager
 * adapter, and re-pointed to whatever instances the pager actually uses. The selected page index
 * is written to the hosting SimulatedStockActivity on every page change and read back on resume,
 * so the activity decides which tab is shown. isTakePart lets outside code reload only the child
 * on the selected tab.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.simulatedstock.operation.SimBuyOrSellFragment;
import nom.amixuse.huiying.fragment.simulatedstock.operation.SimCancelFragment;
import nom.amixuse.huiying.fragment.simulatedstock.operation.SimHoldFragment;
import nom.amixuse.huiying.fragment.simulatedstock.operation.SimSearchFragment;

public class SimOperationFragment extends BaseFragment {
    @BindView(R.id.tab)
    public XTabLayout tab;
    @BindView(R.id.vp)
    public ViewPager vp;

    /**
     * The order must match fragmentList and the positions in instantiateItem's switch. Index 0 is
     * buy and index 1 is sell.
     */
    public final String[] tabTitle = new String[]{"买入", "卖出", "撤单", "持仓", "查询"};
    public List<Fragment> fragmentList = new ArrayList<>();

    public SimBuyOrSellFragment simBuyFragment;
    public SimBuyOrSellFragment simSellFragment;
    public SimCancelFragment simCancelFragment;
    public SimHoldFragment simHoldFragment;
    public SimSearchFragment simSearchFragment;

    /**
     * Each child fragment is created once per instance, and instantiateItem swaps in the ones the
     * pager restores, so isTakePart reaches the same objects the pager shows. Buy and sell share
     * one class and differ only by the newInstance flag.
     */
    public SimOperationFragment() {
        simBuyFragment = SimBuyOrSellFragment.newInstance(true);
        simSellFragment = SimBuyOrSellFragment.newInstance(false);
        simCancelFragment = new SimCancelFragment();
        simHoldFragment = new SimHoldFragment();
        simSearchFragment = new SimSearchFragment();
    }

    private void init() {
        // Cleared first because onCreateView can run again for the same instance when the view is
        // recreated. Without the clear, the list would grow to ten entries and getCount would
        // report 10 pages.
        fragmentList.clear();
        fragmentList.add(simBuyFragment);
        fragmentList.add(simSellFragment);
        fragmentList.add(simCancelFragment);
        fragmentList.add(simHoldFragment);
        fragmentList.add(simSearchFragment);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state, even though every page is kept alive.
        vp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super may return a fragment the FragmentManager restored instead of calling
                // getItem. Storing the returned object makes the fields point at the instances
                // that are really shown. The casts rely on the fixed position order.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                switch (position) {
                    case 0:
                        simBuyFragment = (SimBuyOrSellFragment) fragment;
                        break;
                    case 1:
                        simSellFragment = (SimBuyOrSellFragment) fragment;
                        break;
                    case 2:
                        simCancelFragment = (SimCancelFragment) fragment;
                        break;
                    case 3:
                        simHoldFragment = (SimHoldFragment) fragment;
                        break;
                    case 4:
                        simSearchFragment = (SimSearchFragment) fragment;
                        break;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitle[position];
            }
        });
        tab.setupWithViewPager(vp);

        // A limit of 5 across five pages keeps every child attached, so switching tabs does not
        // destroy and rebuild a child's state.
        vp.setOffscreenPageLimit(5);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (getActivity() instanceof SimulatedStockActivity) {
                    ((SimulatedStockActivity) getActivity()).setTabIndex(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Does nothing unless this fragment is resumed. It then calls initData on the child for the
     * selected tab only. A selected position of -1 matches no case and loads nothing.
     */
    public void isTakePart() {
        if (isResumed()) {
            switch (tab.getSelectedTabPosition()) {
                case 0:
                    simBuyFragment.initData();
                    break;
                case 1:
                    simSellFragment.initData();
                    break;
                case 2:
                    simCancelFragment.initData();
                    break;
                case 3:
                    simHoldFragment.initData();
                    break;
                case 4:
                    simSearchFragment.initData();
                    break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_simulated, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SimulatedStockActivity) {
            // Shows the page index the activity remembers. If that index differs from the current
            // one, onPageSelected fires and writes the same value back.
            vp.setCurrentItem(((SimulatedStockActivity) getActivity()).getTabIndex());
        }
    }
}
