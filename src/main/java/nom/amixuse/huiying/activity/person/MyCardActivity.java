/*
 * Shows the user's cards and vouchers as three tabbed pages, with a history link that swaps the
 * pager to used and expired pages of the current kind. The tabs mirror the ViewPager, and a tab
 * listener records in tabType which kind of page is selected and hides the history link on the
 * discount tab. A history click reads tabType to choose which pair of history pages to load. Back,
 * from either the back view or the system key, calls setupPages, which restores the main pages
 * from history mode or else closes the screen.
 */
package nom.amixuse.huiying.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.fragment.userfragment.CouponFragment;
import nom.amixuse.huiying.fragment.userfragment.ListenVoucherFragment;
import nom.amixuse.huiying.fragment.userfragment.TicketFragment;

/**
 * 我的卡券页面
 */
public class MyCardActivity extends BaseActivity {
    /**
     * Returned by getTag, which the adapter uses as its log tag when fragments are added.
     */
    public static String tag = "MyCardActivity";
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_history)
    public TextView tvHistory;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    //是否使用紧缩模式
    public boolean isCompact = false;
    /**
     * 0 after selecting the first tab and 1 for any other tab. It becomes 2 when the selected
     * tab's text matches a history title. Both the history click and back handling branch on it.
     */
    public int tabType;

    /**
     * Writes tabType on the given activity and returns the value written; the tab listener calls
     * it through MyCardActivity.this.
     */
    public static int setTabType(MyCardActivity myCardActivity, int tabType) {
        myCardActivity.tabType = tabType;
        return myCardActivity.tabType;

    }

    public static String getTag() {
        return tag;
    }

    /**
     * Pager adapter over two parallel lists: the fragment at index i is shown under the title at
     * index i, so each addFragment call must supply both.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 加入新的fragment
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            MyLog.e(getTag(), fragments.toString());
            titles.add(title);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Returning POSITION_NONE makes the pager treat every page as gone whenever it checks
         * positions after a data change, so pages are rebuilt rather than kept.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        ButterKnife.bind(this);
        title.setText("我的卡劵");
        // With three pages, a limit of 3 keeps every page alive while swiping, so fragments are
        // not destroyed and recreated between tabs.
        viewPager.setOffscreenPageLimit(3);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ListenVoucherFragment.getInstance(1), "听课券");
        adapter.addFragment(CouponFragment.getInstance(1), "代金券");
        adapter.addFragment(TicketFragment.getInstance(), "折扣券");
        viewPager.setAdapter(adapter);

        // isCompact starts false, so without another assignment the else branch runs and the limit
        // stays at 3.
        if (isCompact) {
            viewPager.setOffscreenPageLimit(2);
        } else {
            viewPager.setOffscreenPageLimit(3);
        }
        // Tabs are rebuilt from the adapter's page titles; the listener is attached only
        // afterwards, in initTabListener.
        tab.setupWithViewPager(viewPager);
        initTabListener();
        // Opening with isDiscount true jumps to page 2, the discount tab; the listener is already
        // attached, so it sets tabType to 1 and hides the history link.
        if (getIntent().getBooleanExtra("isDiscount", false))
            viewPager.setCurrentItem(2);


    }

    public final void initTabListener() {
        // Tab 0 is selected before the listener is added, so tabType keeps its current value
        // rather than being set by this selection.
        tab.getTabAt(0).select();

       tab.setBackgroundColor(android.graphics.Color.WHITE);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: selecting 代金券 at position 1 gives tabType 1; selecting 已过期 at position
                // 1 first gives 1, and the text check below then raises it to 2.
                if (tab.getPosition() == 0)
                    setTabType(MyCardActivity.this, 0);
                else
                    setTabType(MyCardActivity.this, 1);

                // These titles are exactly the ones the history adapters use in onViewClicked,
                // which is how history mode is detected.
                if (tab.getText().equals("已使用") || tab.getText().equals("已过期"))
                    setTabType(MyCardActivity.this, 2);
                if (tab.getText().equals("折扣券"))
                    llHistory.setVisibility(View.GONE);
                else
                    llHistory.setVisibility(View.VISIBLE);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.back, R.id.tv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                setupPages();
                break;
            case R.id.tv_history:
                llHistory.setVisibility(View.GONE);
                // Only tabType 0 and 1 load history pages; each builds a fresh adapter with
                // argument 2 under 已使用 and argument 3 under 已过期 for the matching fragment type.
                if (tabType == 0) {
                    //听课券
                    TabPagerAdapter Newadapter = new TabPagerAdapter(getSupportFragmentManager());

                    Newadapter.addFragment(ListenVoucherFragment.getInstance(2), "已使用");
                    Newadapter.addFragment(ListenVoucherFragment.getInstance(3), "已过期");

                    viewPager.setAdapter(Newadapter);
                    viewPager.setCurrentItem(0);

                    if (isCompact) {
                        viewPager.setOffscreenPageLimit(2);
                    } else {
                        viewPager.setOffscreenPageLimit(3);
                    }
                    // Rebuilding the tabs selects the first history tab, whose 已使用 title the
                    // listener turns into tabType 2, so a later back press restores the main
                    // pages.
                    tab.setupWithViewPager(viewPager);

                } else if (tabType == 1) {
                    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
                    adapter.addFragment(CouponFragment.getInstance(2), "已使用");
                    adapter.addFragment(CouponFragment.getInstance(3), "已过期");

                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(0);

                    if (isCompact) {
                        viewPager.setOffscreenPageLimit(2);
                    } else {
                        viewPager.setOffscreenPageLimit(3);
                    }
                    tab.setupWithViewPager(viewPager);


                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen: from the history pages it first returns to the
        // main pages.
        setupPages();
    }

    /**
     * In history mode (2) this rebuilds the main pages and reattaches the tab listener; otherwise
     * it closes the activity. The rebuilt set holds 听课券, 代金券 and 折扣券.
     */
    public final void setupPages() {
        if (tabType == 2) {
            llHistory.setVisibility(View.VISIBLE);
            TabPagerAdapter Newadapter = new TabPagerAdapter(getSupportFragmentManager());

            Newadapter.addFragment(ListenVoucherFragment.getInstance(1), "听课券");
            Newadapter.addFragment(CouponFragment.getInstance(1), "代金券");
            Newadapter.addFragment(TicketFragment.getInstance(), "折扣券");


            viewPager.setAdapter(Newadapter);
            viewPager.setCurrentItem(0);
            if (isCompact) {
                viewPager.setOffscreenPageLimit(2);
            } else {
                viewPager.setOffscreenPageLimit(3);
            }
            tab.setupWithViewPager(viewPager);
            // initTabListener also selects the first tab and sets the white background again
            // before adding its listener.
            initTabListener();
        } else
            finish();
    }
}
