/*
 * Hosts two child pages, 沪深 and 科创板, in a ViewPager with tabs, and forwards visibility to them.
 * This fragment and both children are single instances held in static fields and reached through
 * getInstance. scrollPosition records the selected page, so visibility changes go only to the page
 * in view.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.CommonViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentByLeo;
import nom.amixuse.huiying.fragment.quotations.HuShenFragment;
import nom.amixuse.huiying.fragment.quotations.SectionAndCreateFragment;

public class HangQingFragment extends BaseFragmentByLeo {

    /**
     * Static instance returned by getInstance; it is created on the first call and reused
     * afterwards.
     */
    public static HangQingFragment hangQingFragment = null;
    public ViewPager mViewPager;
    public XTabLayout mXTabLayout;
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    public List<String> titleList = new ArrayList<>();
    /**
     * Index of the selected page, set in onPageSelected; 0 is HuShenFragment and 1 is
     * SectionAndCreateFragment, matching the order in initFragment.
     */
    public int scrollPosition = 0;

    public static HangQingFragment getInstance() {
        if (hangQingFragment == null) {
            hangQingFragment = new HangQingFragment();
        }
        return hangQingFragment;
    }

    /**
     * Called by the parent to pass its own visibility down; only the page at scrollPosition is
     * told, so the other page keeps its last state.
     */
    public void onVisibleChangedForParent(boolean visible) {
        switch (scrollPosition) {
            case 0:
                HuShenFragment.getInstance().onVisibleChangedForParent(visible);
                break;
            case 1:
                SectionAndCreateFragment.getInstance().onVisibleChangedForParent(visible);
                break;
        }
    }


    @Override
    public void onVisibleToUserChanged(Boolean b) {

    }

    @Override
    public int getResId() {
        return R.layout.fragment_hangqing;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = view.findViewById(R.id.viewpager);
        mXTabLayout = view.findViewById(R.id.tab);
        initFragment();
        initView();
    }

    /**
     * Both lists are cleared first, so a recreated view does not add the pages or titles twice;
     * titles pair with fragments by index.
     */
    private void initFragment() {
        fragmentList.clear();
        fragmentList.add(HuShenFragment.getInstance());
        fragmentList.add(SectionAndCreateFragment.getInstance());
        titleList.clear();
        titleList.add("沪深");
        titleList.add("科创板");
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, 2, so neither page is destroyed when the user swipes
        // away.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mXTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                scrollPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Visibility is only updated once a swipe settles, so during the drag both pages
                // keep their previous state; after that, the selected page gets true and the other
                // gets false.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    switch (scrollPosition) {
                        case 0:
                            HuShenFragment.getInstance().onVisibleChangedForParent(true);
                            SectionAndCreateFragment.getInstance().onVisibleChangedForParent(false);
                            break;
                        case 1:
                            HuShenFragment.getInstance().onVisibleChangedForParent(false);
                            SectionAndCreateFragment.getInstance().onVisibleChangedForParent(true);
                            break;
                    }
                }
            }
        });
    }
}
