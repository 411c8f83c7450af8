/*
 * Builds an order screen with three fragment pages in a ViewPager under an XTabLayout tab bar.
 * Each page is labelled by the title at the same index. Both lists are filled in initFragments,
 * then handed to the pager adapter, and the tab bar is linked to the pager.
 */
package nom.amixuse.huiying.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.CommonViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.person.AllOrdersFragment;
import nom.amixuse.huiying.fragment.person.CompledOrderFragment;
import nom.amixuse.huiying.fragment.person.PendingPayOrderFragment;

public class MyOrdersActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.tab)
    public XTabLayout mTab;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    /**
     * Same length and order as tabTitles; index i of each belongs to the same page.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    /**
     * initFragments runs before initViewPager, so both lists are filled when the adapter and
     * offscreen limit are set.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        title.setText("我的订单");
        // The title bar's share action is hidden on this screen.
        share.setVisibility(View.GONE);
        initFragments();
        initViewPager();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    public final void initFragments() {
        // Clearing both lists first keeps a repeated call from stacking duplicate pages or titles.
        fragments.clear();

        // Each page fragment is created with this activity passed in; page order here fixes the
        // tab order.
        fragments.add(AllOrdersFragment.newInstance(this));
        fragments.add(PendingPayOrderFragment.newInstance(this));
        fragments.add(CompledOrderFragment.newInstance(this));

        tabTitles.clear();
        tabTitles.add("全部");
        tabTitles.add("待付款");
        tabTitles.add("已完成");
    }

    public final void initViewPager() {
        //给ViewPager设置适配器
        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // The limit equals the page count (3), so all three fragments stay alive while swiping
        // between tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Called after the adapter is set so the tab bar is built from the pager's pages.
        mTab.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
