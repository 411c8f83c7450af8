/*
 * Builds a three-page tabbed screen with chat, homework-area and watch-list pages. onCreate
 * inflates the layout, binds views through ButterKnife, fills two parallel lists of fragments and
 * titles, and then hands them to a ViewPager adapter that the tab strip follows. ButterKnife.bind
 * must run before setupViewPager, because mTab and mViewPager stay null until they are bound.
 * loadTabs must also run before setupViewPager, because the offscreen limit is read from the
 * fragment list size.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.StatusBarUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.CommonViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.club.ClubChatFragment;
import nom.amixuse.huiying.fragment.club.ClubMyStockFragment;
import nom.amixuse.huiying.fragment.club.ClubHomeWorksFragment;

public class ClubChatInsideActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    public ImageView back;
    @BindView(R.id.tab)
    public XTabLayout mTab;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.rel_product_top)
    public RelativeLayout relProductTop;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    /**
     * Both lists are cleared first, so a repeated call rebuilds three pages instead of appending
     * duplicates. fragments and titles are kept index-aligned: the title at index i belongs to
     * page i, so a new tab must be added at the same position in both.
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
        StatusBarUtils.setTransparent(this);
        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // The offscreen limit equals the page count, 3 here, so once created, every page stays
        // alive while the user swipes between them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Called after setAdapter so the tab strip has a populated pager to mirror.
        mTab.setupWithViewPager(mViewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_chat_inside);
        ButterKnife.bind(this);
        loadTabs();
        setupViewPager();
    }
}
