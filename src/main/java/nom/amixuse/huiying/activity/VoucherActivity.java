/*
 * Shows the user's vouchers in a tabbed ViewPager, in one of two modes read from the launching
 * Intent. With isOnCheck true there are two pages, vouchers usable and not usable for the passed
 * cart ids or goods id, and picking a usable voucher sends its id and discount back to the caller
 * and closes the screen. Otherwise there are three CouponFragment pages, made by getInstance with
 * 1, 2 and 3. The adapter reads the activity's mode flag and ids, so onCreate must fill them
 * before it sets the adapter.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.fragment.userfragment.CouponFragment;
import nom.amixuse.huiying.fragment.userfragment.VoucherUnUsableFragment;
import nom.amixuse.huiying.fragment.userfragment.VoucherUsableFragment;

public class VoucherActivity extends BaseActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Titles for the three pages of the plain mode; getCount and getPageTitle both index this
     * array, so its length sets that mode's page count.
     */
    public final String[] tabTitles = {"未使用", "已使用", "已过期"};

    /**
     * Titles for the two pages of check mode; as with tabTitles, its length is the page count.
     */
    public final String[] voucherTypeNames = {"可使用代金券", "不可用代金券"};
    /**
     * Set once in onCreate from the Intent, false when the extra is absent; it picks the title
     * array, page count and fragment types the adapter uses.
     */
    public boolean isOnCheck = false;
    /**
     * Read from the "mShoppingCartIds" extra and null when the caller sent none; it is passed as
     * is to both check-mode fragments.
     */
    public List<String> shoppingCartIds;
    public String goodsId;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voucher);
        // 初始化标题栏等其他UI
        ((TextView) findViewById(R.id.title)).setText("我的代金券");
        findViewById(R.id.back).setOnClickListener(this);
        isOnCheck = getIntent().getBooleanExtra("isOnCheck", false);
        shoppingCartIds = getIntent().getStringArrayListExtra("mShoppingCartIds");
        goodsId = getIntent().getStringExtra("mGoodsId");
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        // The limit is at least the page count minus one in each mode (two pages or three), so no
        // built page is destroyed while swiping.
        if (isOnCheck) {
            viewPager.setOffscreenPageLimit(2);
        } else {
            viewPager.setOffscreenPageLimit(3);
        }
        VoucherPagerAdapter pagerAdapter = new VoucherPagerAdapter(getSupportFragmentManager());
        // Pages restored by the fragment manager skip getItem, so give them the same setup here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VoucherUsableFragment) {
                ((VoucherUsableFragment) fragment).setOnItemListener(pagerAdapter);
                ((VoucherUsableFragment) fragment).setShoppingIds(shoppingCartIds);
                ((VoucherUsableFragment) fragment).setGoodsId(goodsId);
            } else if (fragment instanceof VoucherUnUsableFragment) {
                ((VoucherUnUsableFragment) fragment).setShoppingIds(shoppingCartIds);
                ((VoucherUnUsableFragment) fragment).setGoodsId(goodsId);
            }
        }
        // The adapter is set only after the mode and ids are read, because getCount, getItem and
        // getPageTitle consult them.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    public final void setupTabs() {
        // Both modes have at least two pages, so tab 0 exists once setupWithViewPager has run;
        // selecting it opens the screen on the first page.
        tabLayout.getTabAt(0).select();
        tabLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * An inner class so it can read the activity's mode fields and call setResult and finish from
     * the usable-voucher callback.
     */
    public class VoucherPagerAdapter extends FragmentPagerAdapter implements VoucherUsableFragment.OnCallbackListener {

        public VoucherPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (isOnCheck) {
                return voucherTypeNames.length;
            } else {
                return tabTitles.length;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Example: in check mode position 0 gives a VoucherUsableFragment with this adapter as
            // its listener, and position 1 the unusable list, which gets no listener. Positions
            // past getCount return null.
            if (isOnCheck) {
                switch (position) {
                    case 0:
                        VoucherUsableFragment usableFragment = new VoucherUsableFragment();
                        usableFragment.setOnItemListener(this);
                        usableFragment.setShoppingIds(shoppingCartIds);
                        usableFragment.setGoodsId(goodsId);
                        return usableFragment;
                    case 1:
                        VoucherUnUsableFragment unUsableFragment = new VoucherUnUsableFragment();
                        unUsableFragment.setShoppingIds(shoppingCartIds);
                        unUsableFragment.setGoodsId(goodsId);
                        return unUsableFragment;
                    default:
                        return null;
                }
            } else {
                switch (position) {
                    case 0:
                        return CouponFragment.getInstance(1);
                    case 1:
                        return CouponFragment.getInstance(2);
                    case 2:
                        return CouponFragment.getInstance(3);
                    default:
                        return null;
                }
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (isOnCheck) {
                return voucherTypeNames[position];
            } else {
                return tabTitles[position];
            }
        }

        @Override
        public void onItemCheck(int totalPrice, String id, String decreasePrice) {
            setResult(201, new Intent().putExtra("id", id).putExtra("decreasePrice", decreasePrice));
            finish();
        }
    }
}
