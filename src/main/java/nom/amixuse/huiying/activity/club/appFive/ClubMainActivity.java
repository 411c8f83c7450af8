/*
 * Sets up the club home screen, a three-page chat, homework-area and watch-list pager like the
 * inner chat screen, but based on BaseActivity. onCreate inflates the layout, binds views through
 * ButterKnife, fills the index-aligned fragment and title lists, and then attaches them to the
 * ViewPager and tab strip. That order is required: views are null until bound, and the offscreen
 * limit depends on the filled list. The summary text views bound here are not written anywhere in
 * this class.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.StatusBarUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.CommonViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.club.ClubChatFragment;
import nom.amixuse.huiying.fragment.club.ClubMyStockFragment;
import nom.amixuse.huiying.fragment.club.ClubHomeWorksFragment;

public class ClubMainActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    public LinearLayout back;
    @BindView(R.id.tv_club_week)
    public TextView tvClubWeek;
    @BindView(R.id.tv_expect)
    public TextView tvExpect;
    @BindView(R.id.tv_suggest_position)
    public TextView tvSuggestPosition;
    @BindView(R.id.tv_club_num)
    public TextView tvClubNum;
    @BindView(R.id.tab)
    public XTabLayout mTab;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.rel_product_top)
    public RelativeLayout relProductTop;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();


    /**
     * Clearing both lists first keeps a repeated call from duplicating pages. Each title must sit
     * at the same index as its fragment.
     */
    public final void loadTabs() {
        fragments.clear();
        fragments.add(ClubChatFragment.getInstance(5, 0));
        fragments.add(ClubHomeWorksFragment.newInstance(1));
        fragments.add(ClubMyStockFragment.getInstance());
        titles.clear();
        titles.add("聊天");
        titles.add("作业区");
        titles.add("自选");
    }

    public final void setupViewPager() {
        // Only makes the status bar transparent; unlike the notices, privilege and homework
        // screens, no top margin for the status bar height is applied here.
        StatusBarUtils.setTransparent(this);
        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With three fragments the limit is 3, so no page is destroyed when scrolled off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTab.setupWithViewPager(mViewPager);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_main);
        ButterKnife.bind(this);
        loadTabs();
        setupViewPager();
    }
}
