/*
 * Hosts three quotation pages in a ViewPager with a tab strip and a search button, and forwards
 * visibility to whichever page is current. onViewCreated finds the views, fills the page and title
 * lists, then attaches the adapter and listeners. On the first visit it jumps to the middle page.
 * scrollPosition, set by onPageSelected, is shared by the swipe listener and
 * onFragmentVisibleChanged, so both notify the same page. One instance is handed out by
 * getInstance and released in onDestroy.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.SharedPreferencedUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.QuotationsSearchActivity;
import nom.amixuse.huiying.adapter.CommonViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentByLeo;
import nom.amixuse.huiying.manage.IMManger;

/**
 * 行情
 */
public class QuotationsHomeFragment2 extends BaseFragmentByLeo implements View.OnClickListener {
    public ViewPager mViewPager;
    public XTabLayout mXTabLayout;
    public ImageView mSearch;



    public ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    public List<String> titleList = new ArrayList<String>();

    /**
     * Shared instance returned by getInstance. onDestroy resets it so that a later call builds a
     * fresh fragment.
     */
    public static QuotationsHomeFragment2 mQuotationsHomeFragment2;

    public static QuotationsHomeFragment2 getInstance() {
        if (mQuotationsHomeFragment2 == null) {
            mQuotationsHomeFragment2 = new QuotationsHomeFragment2();
        }
        return mQuotationsHomeFragment2;
    }

    public ACache mCache;
    public View mView;
    public RelativeLayout linQuotationsTop;

    @Override
    public int getResId() {
        return R.layout.fragment_quotations_home2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = view.findViewById(R.id.viewpager);
        mXTabLayout = view.findViewById(R.id.tab);
        mSearch = view.findViewById(R.id.search);
        linQuotationsTop = view.findViewById(R.id.lin_quotations_top);
        // initFragment must fill the lists before initView builds the adapter from them. The
        // adapter must also be attached before setCurrentItem below has a page to move to.
        initFragment();
        initView();

        /**
         * 第一次进来，自动去到行情那一页
         */
        if(SharedPreferencedUtils.getBoolean(getContext(),"quotationHomeIsFirst",true))
        {
            // The flag is written before the jump, so the move to page 1 (the second tab) happens
            // only while the stored flag is missing or true.
            SharedPreferencedUtils.putBoolean(getContext(),"quotationHomeIsFirst",false);
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * 管理fragment
     */
    private void initFragment() {
        // The instance is reused and onViewCreated can run again for a new view. Without clearing,
        // a second pass would hold six pages and six titles.
        fragmentList.clear();
        // This order fixes the page indexes 0, 1 and 2 that the switch statements rely on, and the
        // titles must follow the same order.
        fragmentList.add(KanPanFragment.getInstance());
        fragmentList.add(HangQingFragment.getInstance());
        fragmentList.add(ZiXuanFragment.getInstance());

        titleList.clear();
        titleList.add("看盘");
        titleList.add("行情");
        titleList.add("自选");
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        CommonViewPagerFragmentAdapter fpAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(fpAdapter);
        // A limit equal to the page count, three here, keeps every page alive while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mXTabLayout.setupWithViewPager(mViewPager);

        mSearch.setOnClickListener(this);
        // The cast requires the top bar's parent to be a LinearLayout. The top margin pushes the
        // bar below the status bar.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) linQuotationsTop.getLayoutParams();
        params.setMargins(0,IMManger.getStatusBarHeight(getContext()),0,0);
        linQuotationsTop.setLayoutParams(params);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // Visibility is pushed only once a swipe settles, using the page last reported by
                // onPageSelected, so pages passed over mid-swipe are never told they are visible.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Positions outside 0 to 2 match no case and change nothing.
                    switch (scrollPosition) {
                        case 0:
                            KanPanFragment.getInstance().onVisibleChangedForParent(true);
                            HangQingFragment.getInstance().onVisibleChangedForParent(false);
                            ZiXuanFragment.getInstance().onVisibleChangedForParent(false);
                            break;
                        case 1:
                            KanPanFragment.getInstance().onVisibleChangedForParent(false);
                            HangQingFragment.getInstance().onVisibleChangedForParent(true);
                            ZiXuanFragment.getInstance().onVisibleChangedForParent(false);
                            break;
                        case 2:
                            KanPanFragment.getInstance().onVisibleChangedForParent(false);
                            HangQingFragment.getInstance().onVisibleChangedForParent(false);
                            ZiXuanFragment.getInstance().onVisibleChangedForParent(true);
                            break;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("wong", "行情tab选择位置:"+position);
                // Only records the page; visibility is pushed once the scroll state returns to
                // idle.
                scrollPosition = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.search) {
            startActivity(new Intent(getActivity(), QuotationsSearchActivity.class));
        }
    }

    @Override
    public void onVisibleToUserChanged(Boolean isVisibleToUser) {
    }
    /**
     * Starts at 0, the first page, until onPageSelected reports another.
     */
    public int scrollPosition=0;
    /**
     * Only the current page gets the host's visibility. For example, hiding the host while on page
     * 2 calls ZiXuanFragment with false and leaves the other two pages untouched.
     */
    public void onFragmentVisibleChanged(Boolean visible) {
        switch (scrollPosition){
            case 0:
                KanPanFragment.getInstance().onVisibleChangedForParent(visible);
                break;
            case 1:
                HangQingFragment.getInstance().onVisibleChangedForParent(visible);
                break;
            case 2:
                ZiXuanFragment.getInstance().onVisibleChangedForParent(visible);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("wong","进入行情总入口的onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an older destroyed instance from clearing a newer one that
        // getInstance has already created.
        if (mQuotationsHomeFragment2 == this) {
            mQuotationsHomeFragment2 = null;
        }
    }

}
