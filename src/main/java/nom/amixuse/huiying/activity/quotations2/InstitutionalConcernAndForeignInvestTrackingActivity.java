/*
 * Shows one of two ranking screens, chosen by the boolean intent extra "isInstitutionalOrForeign":
 * true fills five InstitutionalConcernFragment pages and false fills five
 * ForeignInvestmentTrackingFragment pages, one per period tab. onCreate must run initData,
 * initFragments, setupViewPager and setupPageListener in that order, because each step uses lists
 * or fields set by the step before. Resume, pull-to-refresh and a settled page change each send
 * the same three presenter requests for the current period, tagged "jigou" or "waizi" by mode. The
 * SellAndBuyView callbacks then hand each reply to the page at currentPage.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.ForeignInvestmentTrackViewPagerFragmentAdapter;
import nom.amixuse.huiying.adapter.quotations2.InstitutionalConcernViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.quotations2.ForeignInvestmentTrackingFragment;
import nom.amixuse.huiying.fragment.quotations2.InstitutionalConcernFragment;
import nom.amixuse.huiying.model.quotations.SellAndBuyStockModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyHeadModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyRankModel;
import nom.amixuse.huiying.presenter.quotations2.sellandbuy.SellAndBuyPresenter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.view.quotations2.sellandbuy.SellAndBuyView;

/**
 * Serves as the presenter's view, receiving its three data replies and its error and completion
 * signals, and as the listener for the pull-down refresh layout.
 */
@SuppressLint("NonConstantResourceId")
public class InstitutionalConcernAndForeignInvestTrackingActivity extends BaseQuotationsActivity implements SellAndBuyView, OnRefreshListener {
    @BindView(R.id.tab)
    public XTabLayout tab;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.refresh_institutional_concern)
    public SmartRefreshLayout refreshInstitutionalConcern;
    /**
     * Only the list that matches institutional gets filled; the other stays empty. Page i of the
     * filled list lines up with tabTitles entry i.
     */
    public ArrayList<InstitutionalConcernFragment> institutionalFragments;
    public ArrayList<ForeignInvestmentTrackingFragment> foreignInvestmentFragments;
    public List<String> tabTitles;

    /**
     * currentPage is the page whose period was last requested and to which replies are routed;
     * lastPage is the latest selection, committed only once scrolling stops.
     */
    public int currentPage = 0;
    public int lastPage = 0;
    /**
     * Sent with every request: null for the first tab, otherwise a month count as a string.
     */
    public String period;
    public boolean institutional;
    public SellAndBuyPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_institutional_concern;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        initData();
        initFragments();
        setupViewPager();
        setupPageListener();
    }

    /**
     * Must run after initData has allocated the lists; it adds five titles and five pages so that
     * tabs and pages match one to one.
     */
    public final void initFragments() {
        institutionalFragments.clear();
        tabTitles.clear();
        tabTitles.add("最近");
        tabTitles.add("近1月");
        tabTitles.add("近3月");
        tabTitles.add("近6月");
        tabTitles.add("近1年");
        // Only the first page is flagged via "isOne"
        if (institutional) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOne", true);
            InstitutionalConcernFragment fragment = new InstitutionalConcernFragment();
            fragment.setArguments(bundle);
            institutionalFragments.add(fragment);
            institutionalFragments.add(new InstitutionalConcernFragment());
            institutionalFragments.add(new InstitutionalConcernFragment());
            institutionalFragments.add(new InstitutionalConcernFragment());
            institutionalFragments.add(new InstitutionalConcernFragment());
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOne", true);
            ForeignInvestmentTrackingFragment fragment = new ForeignInvestmentTrackingFragment();
            fragment.setArguments(bundle);
            foreignInvestmentFragments.add(fragment);
            foreignInvestmentFragments.add(new ForeignInvestmentTrackingFragment());
            foreignInvestmentFragments.add(new ForeignInvestmentTrackingFragment());
            foreignInvestmentFragments.add(new ForeignInvestmentTrackingFragment());
            foreignInvestmentFragments.add(new ForeignInvestmentTrackingFragment());
        }
    }

    public final void initData() {
        institutionalFragments = new ArrayList<>();
        foreignInvestmentFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        period = null;
        // Defaults to false, so a missing extra opens the ForeignInvestmentTrackingFragment pages.
        institutional = getIntent().getBooleanExtra("isInstitutionalOrForeign", false);
    }

    public final void setupViewPager() {
        // Only pull-to-refresh is used here, but the callbacks still call finishLoadMore.
        refreshInstitutionalConcern.setEnableLoadMore(false);
        refreshInstitutionalConcern.setOnRefreshListener(this);
        // The presenter is created here, so onResume, onRefresh and onDestroy depend on
        // setupViewPager having run in onCreate.
        this.presenter = new SellAndBuyPresenter(this);
        if (institutional) {
            viewpager.setAdapter(new InstitutionalConcernViewPagerFragmentAdapter(getSupportFragmentManager(), institutionalFragments, tabTitles));
        } else {
            viewpager.setAdapter(new ForeignInvestmentTrackViewPagerFragmentAdapter(getSupportFragmentManager(), foreignInvestmentFragments, tabTitles));
        }
        // With five pages the limit is 4, so every page stays attached and keeps its view while
        // the user swipes between tabs.
        viewpager.setOffscreenPageLimit((institutional ? institutionalFragments : foreignInvestmentFragments).size() - 1);
        tab.setupWithViewPager(viewpager);
    }

    public final void setupPageListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only records the selection; requests wait for the idle state, so a swipe across
                // several pages sends one round, not one per page.
                lastPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        return;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        return;
                    default:
                        return;
                }

                // Example: tapping the third tab from the first gives onPageSelected(2) and then
                // idle. currentPage 0 differs from lastPage 2, so currentPage becomes 2 and period
                // becomes "3". Settling back on the same page sends nothing.
                if (currentPage == lastPage) {
                    return;
                }
                currentPage = lastPage;
                // Tab index to period in months; null means the latest data
                switch (currentPage) {
                    case 0:
                        period = null;
                        break;
                    case 1:
                        period = "1";
                        break;
                    case 2:
                        period = "3";
                        break;
                    case 3:
                        period = "6";
                        break;
                    case 4:
                        period = "12";
                        break;
                }
                // Each of the three replies goes to whichever page is currentPage when it arrives.
                if (institutional) {
                    presenter.requestTopData(null, "jigou", "0", "10", period);
                    presenter.requestHeadData(period, "jigou");
                    presenter.requestBottomData(null, "jigou", "0", "9", period);
                } else {
                    presenter.requestTopData(null, "waizi", "0", "10", period);
                    presenter.requestHeadData(period, "waizi");
                    presenter.requestBottomData(null, "waizi", "0", "9", period);
                }
            }
        });
    }


    @Override
    public void onTopDataSuccess(SellAndBuyStockModel model) {
        // A null model or null data is dropped without changing the title or the page.
        if (model == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        // Only the institutional mode stamps the title tip with the current time as HH:mm and
        // checks the page for null; the other mode forwards the reply directly.
        if (institutional) {
            setTitleTip("机构数据" + DateUtil.parseDateToStr(new Date(), "HH:mm") + "更新");
            if (institutionalFragments.get(currentPage) == null) {
                return;
            }
            institutionalFragments.get(currentPage).topDataCallback(model);
        } else {
            foreignInvestmentFragments.get(currentPage).topDataCallback(model);
        }
    }

    @Override
    public void onHeadDataSuccess(SellAndBuyHeadModel model) {
        if (model == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        if (institutional) {
            setTitleTip("机构数据" + DateUtil.parseDateToStr(new Date(), "HH:mm") + "更新");
            if (institutionalFragments.get(currentPage) == null) {
                return;
            }
            // Passes the period field as it stands when the reply arrives, not as it was when the
            // request was sent.
            institutionalFragments.get(currentPage).HeadDataCallback(model, period);
        } else {
            foreignInvestmentFragments.get(currentPage).HeadDataCallback(model, period);
        }
    }

    @Override
    public void onBottomDataSuccess(SellAndBuyRankModel model) {
        if (model == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        if (institutional) {
            setTitleTip("机构数据" + DateUtil.parseDateToStr(new Date(), "HH:mm") + "更新");
            if (institutionalFragments.get(currentPage) == null) {
                return;
            }
            institutionalFragments.get(currentPage).bottomDataCallback(model);
        } else {
            foreignInvestmentFragments.get(currentPage).bottomDataCallback(model);
        }
    }

    @Override
    public void onError(String error) {
        // Stops the loading indicator and both refresh states so the pull-down spinner ends, then
        // shows the message in a snackbar on the refresh layout.
        dismissLoading();
        refreshInstitutionalConcern.finishRefresh();
        refreshInstitutionalConcern.finishLoadMore();
        showSnackbar(refreshInstitutionalConcern, error);
    }

    @Override
    public void onComplete() {
        // Clears the same indicators as onError but shows no message.
        dismissLoading();
        refreshInstitutionalConcern.finishRefresh();
        refreshInstitutionalConcern.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter built in setupViewPager after the base class teardown.
        presenter.destroy();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public String getTitleText() {
        // Reads the extra directly instead of the institutional field, so the title does not
        // depend on initData having run.
        return getIntent().getBooleanExtra("isInstitutionalOrForeign", false) ? "机构关注" : "外资追踪";
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the presenter is started and then all three sections are requested again
        // for the current period, which reloads the selected tab when the user returns to the
        // screen.
        this.presenter.start();
        // Sent once the window is laid out: the pager makes its pages' views in its first layout,
        // and the replies are handed to those views.
        viewpager.post(() -> {
            if (institutional) {
                presenter.requestTopData(null, "jigou", "0", "10", period);
                presenter.requestHeadData(period, "jigou");
                presenter.requestBottomData(null, "jigou", "0", "9", period);
            } else {
                presenter.requestTopData(null, "waizi", "0", "10", period);
                presenter.requestHeadData(period, "waizi");
                presenter.requestBottomData(null, "waizi", "0", "9", period);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the current period in the current mode; onComplete or onError then ends the
        // spinner.
        if (institutional) {
            presenter.requestTopData(null, "jigou", "0", "10", period);
            presenter.requestHeadData(period, "jigou");
            presenter.requestBottomData(null, "jigou", "0", "9", period);
        } else {
            presenter.requestTopData(null, "waizi", "0", "10", period);
            presenter.requestHeadData(period, "waizi");
            presenter.requestBottomData(null, "waizi", "0", "9", period);
        }
    }
}
