/*
 * Builds the search screen as three swipeable fragment pages with matching tabs. onCreate binds
 * the views, then fills two parallel lists, one of fragments and one of tab titles, whose
 * positions must line up. setupViewPager hands both lists to a shared pager adapter and links the
 * XTabLayout to the ViewPager, so selecting a tab and swiping a page stay in step.
 */
package nom.amixuse.huiying.activity.home;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.CommonViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.home.SearchClassFragment;
import nom.amixuse.huiying.fragment.home.SearchIndexFragment;
import nom.amixuse.huiying.fragment.home.SearchSelectStockFragment;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.tab)
    public XTabLayout mXTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.lin_quotations_top)
    public RelativeLayout linQuotationsTop;

    public SearchClassFragment classFragment;
    public SearchSelectStockFragment selectStockFragment;
    public SearchIndexFragment indexFragment;
    /**
     * Sets the page order of the pager: the fragment at index i is shown under the title at
     * titleList index i.
     */
    public List<Fragment> fragmentsList = new ArrayList<>();
    public List<String> titleList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        ButterKnife.bind(this);
        initFragmentsAndTitles();
        setupViewPager();
    }

    public final void initFragmentsAndTitles() {
        // Clearing first keeps a repeated call from appending a second set of pages and titles.
        fragmentsList.clear();
        indexFragment = new SearchIndexFragment();
        classFragment = new SearchClassFragment();
        selectStockFragment = new SearchSelectStockFragment();
        // The order of adding sets the tab order: SearchIndexFragment first, then
        // SearchClassFragment, then SearchSelectStockFragment.
        fragmentsList.add(indexFragment);
        fragmentsList.add(classFragment);
        fragmentsList.add(selectStockFragment);

        // Titles are added in the same order as the fragments above, so the first title labels the
        // SearchIndexFragment page.
        titleList.clear();
        titleList.add("股票");
        titleList.add("课程");
        titleList.add("选股");
    }

    public final void setupViewPager() {
        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentsList, titleList));
        // With the limit equal to the page count (3), every page stays created while swiping
        // instead of being torn down and rebuilt.
        mViewPager.setOffscreenPageLimit(fragmentsList.size());
        // Called after setAdapter so that the tab layout builds its tabs from the adapter that is
        // already set.
        mXTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
