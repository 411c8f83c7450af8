/*
 * Hosts three product fragments in a ViewPager that is linked to a scrollable TabLayout. An
 * optional "typeId" extra picks the page to open. titles and fragments are parallel lists: the
 * inner pager adapter takes its count and page titles from titles and its pages from fragments.
 * The selected tab is drawn as an inflated white 18sp TextView; when a tab is unselected its
 * custom view is removed. The top bar is pushed down by the status bar height so that it clears
 * the transparent status bar.
 */
package nom.amixuse.huiying.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.product.HuiFuProductFragment;
import nom.amixuse.huiying.fragment.product.PlusProductFragment;
import nom.amixuse.huiying.fragment.product.VipProductFragment;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.view.MyViewPager;
import nom.amixuse.huiying.manage.IMManger;

/**
 * 产品界面
 */
public class ProductActivity extends BaseActivity {
    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.ll_back) public LinearLayout llBack;
    @BindView(R.id.tl_product) public TabLayout tlProduct;
    @BindView(R.id.rel_product_top) public RelativeLayout relProductTop;
    @BindView(R.id.vp_product) public MyViewPager vpProduct;

    /**
     * Index of the page chosen from the "typeId" extra; it stays 0 when there is no match.
     */
    public int selectedIndex;
    /**
     * Must match fragments in length and order, because the adapter counts pages from this list.
     */
    public List<String> titles = new ArrayList<>();
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);

        //沉浸式状态栏的使用
        StatusBarUtils.setTransparent(this);
        // The bar's layout params are assumed to be RelativeLayout params, since it sits in a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relProductTop.getLayoutParams();
        //顶部留出状态栏高度
        layoutParams.setMargins(0,IMManger.getStatusBarHeight(this),0,0);
        relProductTop.setLayoutParams(layoutParams);
        setupViews();
    }



    public final void setupViews() {

        titles.add("VIP学员");
        titles.add("PLUS学员");
        titles.add("汇富俱乐部");

        fragments.add(new VipProductFragment());
        fragments.add(new PlusProductFragment());
        fragments.add(new HuiFuProductFragment());

        // setupWithViewPager below builds the tabs from this adapter's page titles, so the adapter
        // must be set first.
        vpProduct.setAdapter(new ProductPagerAdapter(getSupportFragmentManager()));
        tlProduct.setupWithViewPager(vpProduct);
        // The selection listener is added after the tabs exist and tab 0 is already selected, so
        // the initial tab is styled separately by the page listener.
        setupTabs();

        //根据传入的类型选中对应页
        String intExtra = getIntent().getStringExtra("typeId");
        if (intExtra != null && !TextUtils.isEmpty(intExtra)) {
            for (int i = 0; i < titles.size(); i++) {
                // The loop does not break, so if more than one title matched, the last one would
                // win.
                if (intExtra.equalsIgnoreCase(titles.get(i))) {
                    selectedIndex = i;
                    vpProduct.setCurrentItem(i);
                }
            }
        }
    }

    public final void setupTabs() {

        tlProduct.setTabMode(TabLayout.MODE_SCROLLABLE);
        tlProduct.setBackgroundColor(Color.TRANSPARENT);
        // Swapping the custom view in and out is what styles only the current tab, because an
        // unselected tab falls back to its default view.
        tlProduct.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The view is inflated without a parent and then attached to the tab through
                // setCustomView.
                TextView itemView = (TextView) LayoutInflater.from(ProductActivity.this).inflate(R.layout.product_tab, null);
                itemView.setTextColor(Color.parseColor("#FFFFFFFF"));

                itemView.setTextSize(18);
                itemView.setText(tab.getText());
                tab.setCustomView(itemView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                tab.setCustomView(null);

            }
        });
        vpProduct.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public boolean firstScroll = true;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // When the first page stays selected, no selection event restyles tab 0, so its
                // custom view is applied once here, on the first scroll callback. A non-zero
                // selectedIndex skips this, because setCurrentItem triggers onTabSelected instead.
                if (position == 0 && firstScroll && selectedIndex == 0) {
                    TabLayout.Tab tabAt = tlProduct.getTabAt(position);
                    TextView itemView = (TextView) LayoutInflater.from(ProductActivity.this).inflate(R.layout.product_tab, null);
                    itemView.setTextColor(Color.parseColor("#FFFFFFFF"));

                    itemView.setTextSize(18);
                    itemView.setText(tabAt.getText());
                    tabAt.setCustomView(itemView);
                    firstScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * An inner class, so it reads the activity's titles and fragments lists directly.
     */
    public class ProductPagerAdapter extends FragmentPagerAdapter {   // 产品适配器

        public ProductPagerAdapter(@NonNull FragmentManager fm) {  // 构造函数
            super(fm);
        }

        @Override
        public int getCount() {

            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // Returns the instance created in setupViews rather than a new one.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) { // 页标题

            return titles.get(position);
        }
    }
}
