/*
 * Shows the user's vouchers in a TabLayout bound to a ViewPager, with two main pages: listening
 * vouchers and cash coupons, each built with argument 1. The history link swaps in a new adapter
 * holding the used (2) and expired (3) pages of whichever main tab was last selected. Back then
 * returns to the main pair instead of closing. tabState, written by onTabSelected, ties these
 * together: 0 or 1 names the main tab, and 2 means a history page is showing. Every pager swap
 * builds a fresh CardTicketAdapter and re-binds the tabs with setupWithViewPager so their labels
 * follow the new pages.
 */
package nom.amixuse.huiying.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.userfragment.CouponFragment;
import nom.amixuse.huiying.fragment.userfragment.ListenVoucherFragment;
import nom.amixuse.huiying.utils.MyLog;

public class ListenActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private final String[] titles = {"听课劵", "代金券"};
    private TabLayout mTabs;
    private TextView mTextView;
    private LinearLayout ll_history;
    private ViewPager mViewPager;
    private boolean mIsOnCheck = false;
    /**
     * 0 for the first main tab, 1 for the second, and 2 once a tab titled 已使用 or 已过期 is selected;
     * onClick reads it to choose between showing history, restoring the main pages and finishing.
     */
    private int tabState;
    private CardTicketAdapter cardTicketAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listen);
        TextView mTitle = findViewById(R.id.title);
        ll_history = findViewById(R.id.ll_history);
        mTitle.setText("我的卡劵");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_history).setOnClickListener(this);
        mTabs = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setOffscreenPageLimit(3);
        CardTicketAdapter adapter = new CardTicketAdapter(getSupportFragmentManager());
        adapter.addFragment(ListenVoucherFragment.getInstance(1), "听课券");
        adapter.addFragment(CouponFragment.getInstance(1), "代金券");
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        if (mIsOnCheck) {
            mViewPager.setOffscreenPageLimit(2);
        } else {
            mViewPager.setOffscreenPageLimit(3);
        }
        // Binding builds the tabs from the adapter, so the labels shown are the titles passed to
        // addFragment.
        mTabs.setupWithViewPager(mViewPager);
        setTabsValue();

    }

    private void setTabsValue() {

        //设置TAB
        TabLayout.Tab tab = mTabs.getTabAt(0);
        // The tab is selected before this class is registered as a listener, so this call alone
        // does not update tabState.
        tab.select();
        mTabs.setBackgroundColor(Color.WHITE);
        //Tab点击监听
        mTabs.addOnTabSelectedListener(this);

    }


    @Override
    public void onClick(View v) {
        // 返回
        if (v.getId() == R.id.back) {
            // Back from history (tabState 2) rebuilds the two main pages and shows the history
            // link again; back from a main tab closes the screen.
            if (tabState == 2) {
                ll_history.setVisibility(View.VISIBLE);
                CardTicketAdapter adapter = new CardTicketAdapter(getSupportFragmentManager());
                adapter.addFragment(ListenVoucherFragment.getInstance(1), "听课券");
                adapter.addFragment(CouponFragment.getInstance(1), "代金券");
                mViewPager.setAdapter(adapter);
                mViewPager.setCurrentItem(0);
                if (mIsOnCheck) {
                    mViewPager.setOffscreenPageLimit(2);
                } else {
                    mViewPager.setOffscreenPageLimit(3);
                }
                mTabs.setupWithViewPager(mViewPager);
                // Selects the first tab again and registers the tab listener, as onCreate does.
                setTabsValue();
            } else {
                finish();
            }
        }
        // 历史
        if (v.getId() == R.id.tv_history) {
            ll_history.setVisibility(View.GONE);
            // The history pages depend on which main tab was last selected. When tabState is 2 (history
            // is already showing), neither branch runs and only the history link is hidden.
            if (tabState == 0) {
                // Listening-voucher history uses argument 2 for used and 3 for expired, the same
                // codes the coupon branch passes to CouponFragment.
                CardTicketAdapter adapter = new CardTicketAdapter(getSupportFragmentManager());
                adapter.addFragment(ListenVoucherFragment.getInstance(2), "已使用");
                adapter.addFragment(ListenVoucherFragment.getInstance(3), "已过期");
                mViewPager.setAdapter(adapter);
                mViewPager.setCurrentItem(0);
                if (mIsOnCheck) {
                    mViewPager.setOffscreenPageLimit(2);
                } else {
                    mViewPager.setOffscreenPageLimit(3);
                }
                mTabs.setupWithViewPager(mViewPager);
            } else if (tabState == 1) {
                CardTicketAdapter adapter = new CardTicketAdapter(getSupportFragmentManager());
                adapter.addFragment(CouponFragment.getInstance(2), "已使用");
                adapter.addFragment(CouponFragment.getInstance(3), "已过期");
                mViewPager.setAdapter(adapter);
                mViewPager.setCurrentItem(0);
                if (mIsOnCheck) {
                    mViewPager.setOffscreenPageLimit(2);
                } else {
                    mViewPager.setOffscreenPageLimit(3);
                }
                mTabs.setupWithViewPager(mViewPager);
            }

        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any position other than 0 counts as the second main tab; the title check below then
        // overrides both with 2, so on the history pager either tab maps to 2.
        if (tab.getPosition() == 0) {
            tabState = 0;
        } else {
            tabState = 1;
        }
        if (tab.getText().equals("已使用") || tab.getText().equals("已过期")) {
            tabState = 2;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Pager adapter over a list of ready-made fragments and a parallel list of titles; addFragment
     * appends to both, so index i of one matches index i of the other. getItem hands back the
     * stored instance rather than creating a new one.
     */
    public class CardTicketAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentsTitles = new ArrayList<>();
        private FragmentManager mFragmentManager;
        private FragmentTransaction mCurTransaction;

        public CardTicketAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);

            MyLog.i("asdasdsdadasd", mFragments.toString());
            mFragmentsTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentsTitles.get(position);
        }

        /**
         * POSITION_NONE tells the pager that no existing page keeps its place, so on a data-set
         * change every page is destroyed and requested again from getItem.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

    }
}
