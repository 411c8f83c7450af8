/*
 * Shows the recommendation tab of the home screen as a single shared fragment whose layout is
 * filled with fixed sample values. onCreateView inflates the layout, binds the annotated fields,
 * then runs init. init styles the headings, attaches four list adapters with logging click
 * handlers and calls testData to fill the live, index, capital and notice sections. Pull to
 * refresh only ends the refresh animation after a delay, and every click handler here only writes
 * a log line. onDestroy stops the bar chart and clears the static instance when it still points to
 * this fragment.
 */
package nom.amixuse.huiying.fragment.app50.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.app50.recommend.RecommendCourseAdapter;
import nom.amixuse.huiying.adapter.app50.recommend.RecommendLikeAdapter;
import nom.amixuse.huiying.adapter.app50.recommend.RecommendMarketAdapter;
import nom.amixuse.huiying.adapter.app50.recommend.RecommendSeriesAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.view.BarChartView;
import nom.amixuse.huiying.view.HomeCapitalView;
import nom.amixuse.huiying.view.HomeMarketChartView;
import nom.amixuse.huiying.view.MarqueeText;

public class HomeRecommendFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Shared instance handed out by getInstance; onDestroy resets it only when it still refers to
     * the fragment being destroyed.
     */
    public static HomeRecommendFragment homeRecommendFragment = null;

    /**
     * All four adapters are created anew on every init call, so each inflated view gets fresh
     * adapters.
     */
    public RecommendMarketAdapter recommendMarketAdapter;
    public RecommendLikeAdapter recommendLikeAdapter;
    public RecommendCourseAdapter recommendCourseAdapter;
    public RecommendSeriesAdapter recommendSeriesAdapter;

    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.bn_head)
    public Banner bnHead;
    @BindView(R.id.iv_no_live)
    public ImageView ivNoLive;
    @BindView(R.id.tv_live_time)
    public TextView tvLiveTime;
    @BindView(R.id.tv_live_status)
    public TextView tvLiveStatus;
    @BindView(R.id.hy_bar_chart_view)
    public BarChartView hyBarChartView;
    @BindView(R.id.tv_live_title_bold)
    public TextView tvLiveTitleBold;
    @BindView(R.id.tv_notice)
    public MarqueeText tvNotice;
    @BindView(R.id.bn_adv)
    public Banner bnAdv;
    @BindView(R.id.rv_market)
    public RecyclerView rvMarket;
    @BindView(R.id.mcv1)
    public HomeMarketChartView mcv1;
    @BindView(R.id.mcv2)
    public HomeMarketChartView mcv2;
    @BindView(R.id.cv_1)
    public HomeCapitalView cv1;
    @BindView(R.id.cv_2)
    public HomeCapitalView cv2;
    @BindView(R.id.cv_3)
    public HomeCapitalView cv3;
    @BindView(R.id.tv_bold1)
    public TextView tvBold1;
    @BindView(R.id.tv_bold2)
    public TextView tvBold2;
    @BindView(R.id.tv_bold3)
    public TextView tvBold3;
    @BindView(R.id.rv_like)
    public RecyclerView rvLike;
    @BindView(R.id.tv_change_bold)
    public TextView tvChangeBold;
    @BindView(R.id.rv_new_course)
    public RecyclerView rvNewCourse;
    @BindView(R.id.tv_live_enter_bold)
    public TextView tvLiveEnterBold;
    @BindView(R.id.ll_live)
    public LinearLayout llLive;
    @BindView(R.id.tv_know_us_bold)
    public TextView tvKnowUsBold;
    @BindView(R.id.tv_guide_bold)
    public TextView tvGuideBold;
    @BindView(R.id.ll_know_us)
    public LinearLayout llKnowUs;
    @BindView(R.id.tv_vip_bold)
    public TextView tvVipBold;
    @BindView(R.id.ll_novice_guide)
    public LinearLayout llNoviceGuide;
    @BindView(R.id.tv_plan_bold)
    public TextView tvPlanBold;
    @BindView(R.id.tv_club_bold)
    public TextView tvClubBold;
    @BindView(R.id.ll_vip_course)
    public LinearLayout llVipCourse;
    @BindView(R.id.errorView)
    public LinearLayout errorView;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.rv_list_course)
    public RecyclerView rvListCourse;
    @BindView(R.id.tv_function_bold)
    public TextView tvFunctionBold;
    @BindView(R.id.ll_plan)
    public LinearLayout llPlan;
    @BindView(R.id.ll_club)
    public LinearLayout llClub;
    @BindView(R.id.ll_function_index)
    public LinearLayout llFunctionIndex;
    @BindView(R.id.tv_select_bold)
    public TextView tvSelectBold;
    @BindView(R.id.ll_select_stock)
    public LinearLayout llSelectStock;
    @BindView(R.id.ll_change)
    public LinearLayout llChange;

    public static String TAG = "HomeRecommendFragment";

    /**
     * Lazily creates one shared instance, kept until it is destroyed. Because the same fragment is
     * reused, its view fields are rebound on each onCreateView.
     */
    public static HomeRecommendFragment getInstance() {
        if (homeRecommendFragment == null) {
            homeRecommendFragment = new HomeRecommendFragment();
        }
        return homeRecommendFragment;
    }

    /**
     * Must run after ButterKnife.bind, since every field it touches is a bound view.
     */
    private void init() {
        refresh.setOnRefreshListener(this);
        // The error view starts hidden and the loading view shown; testData hides the loading view
        // again at once, so neither stays visible with the sample values.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // setFakeBoldText makes the paint draw thickened glyphs, so the headings look bold even
        // when the typeface has no bold style.
        tvBold1.getPaint().setFakeBoldText(true);
        tvBold2.getPaint().setFakeBoldText(true);
        tvBold3.getPaint().setFakeBoldText(true);
        tvChangeBold.getPaint().setFakeBoldText(true);
        tvLiveEnterBold.getPaint().setFakeBoldText(true);
        tvLiveTitleBold.getPaint().setFakeBoldText(true);
        tvKnowUsBold.getPaint().setFakeBoldText(true);
        tvGuideBold.getPaint().setFakeBoldText(true);
        tvVipBold.getPaint().setFakeBoldText(true);
        tvPlanBold.getPaint().setFakeBoldText(true);
        tvClubBold.getPaint().setFakeBoldText(true);
        tvFunctionBold.getPaint().setFakeBoldText(true);
        tvSelectBold.getPaint().setFakeBoldText(true);
        recommendMarketAdapter = new RecommendMarketAdapter(getContext());
        rvMarket.setAdapter(recommendMarketAdapter);
        recommendLikeAdapter = new RecommendLikeAdapter(getContext());
        rvLike.setAdapter(recommendLikeAdapter);
        // Each adapter reports the clicked position through its own listener interface; these
        // handlers only log it.
        recommendLikeAdapter.setOnClickListener(new RecommendLikeAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                MyLog.e(TAG, "点击了猜您喜欢的第" + position + "项");
            }
        });
        recommendCourseAdapter = new RecommendCourseAdapter(getContext());
        rvNewCourse.setAdapter(recommendCourseAdapter);
        recommendCourseAdapter.setOnClickListener(new RecommendCourseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                MyLog.e(TAG, "点击了最新课程的第" + position + "项");
            }
        });
        recommendSeriesAdapter = new RecommendSeriesAdapter(getContext());
        rvListCourse.setAdapter(recommendSeriesAdapter);
        // The series adapter reports three kinds of click: change batch and more, each with the
        // series position, and a course click with the series index and the course index inside
        // it.
        recommendSeriesAdapter.setOnClickListener(new RecommendSeriesAdapter.OnClickListener() {
            @Override
            public void onChangeClick(int position) {
                MyLog.e(TAG, "点击了系列课" + position + "的换一批");
            }

            @Override
            public void onCourseClick(int mainIndex, int subIndex) {
                MyLog.e(TAG, "点击了系列课的：" + mainIndex + "，" + subIndex + "项");
            }

            @Override
            public void onMoreClick(int position) {
                MyLog.e(TAG, "点击了系列课" + position + "的更多");
            }
        });
        // Filling the sections comes last so the adapters and heading styles above are already in
        // place.
        testData();
    }

    /**
     * Fills the header sections with constant values in place of loaded data.
     */
    private void testData() {
        loadingView.setVisibility(View.GONE);
        //商品数据，头部，讲解直播
        tvLiveTitleBold.setText("午市解盘和个股解答");
        tvLiveTime.setText("13:20-14:30");
        tvLiveStatus.setText("直播中");
        // With a live session shown, the no-live image is hidden and the bar chart is made visible
        // before its start call.
        ivNoLive.setVisibility(View.GONE);
        hyBarChartView.setVisibility(View.VISIBLE);
        hyBarChartView.start();
        //商品数据，头部，大盘行情
        List<Float> indexData = new ArrayList<>();
        indexData.add(50f);
        indexData.add(53f);
        indexData.add(56f);
        indexData.add(52f);
        indexData.add(53f);
        indexData.add(58f);
        indexData.add(55f);
        indexData.add(59f);
        indexData.add(54f);
        indexData.add(54f);
        indexData.add(58f);
        indexData.add(63f);
        indexData.add(60f);
        indexData.add(62f);
        indexData.add(65f);
        indexData.add(63f);
        indexData.add(65f);
        indexData.add(62f);
        indexData.add(67f);
        indexData.add(63f);
        indexData.add(68f);
        indexData.add(60f);
        indexData.add(62f);
        indexData.add(63f);
        indexData.add(70f);
        mcv1.setData("上证指数", 50.0f, indexData, 100f, 0f);
        mcv2.setData("深证指数", -50.0f, indexData, 100f, 0f);
        //商品数据，个性化推荐，主力净流入
        cv1.setData("主力净流", -306000000000L);
        //商品数据，个性化推荐，北上资金
        cv2.setData("北上资金", 3629000000L);
        //商品数据，个性化推荐，南下资金
        cv3.setData("南下资金", 280000L);
        //商品数据，公告
        tvNotice.setText("最后一天股票大涨最后一天股票大涨最后一天股票最后一天股票大涨最后一天股票大涨最后一天股票");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_recommend, container, false);
        // Binding must precede init, which dereferences the bound fields; because the instance is
        // reused, this also replaces any views bound by an earlier onCreateView.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens without the view ever having been bound,
        // and a repeated destroy after the field was cleared.
        if (hyBarChartView != null) {
            hyBarChartView.stop();
            hyBarChartView = null;
        }
        // The identity check keeps a destroy of an older fragment from clearing a newer instance
        // that getInstance has already created.
        if (homeRecommendFragment == this) {
            homeRecommendFragment = null;
        }
    }

    /**
     * new Handler() uses the calling thread's Looper. After 1000 ms it calls refresh.finishRefresh(), and
     * nothing is reloaded in between.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        new Handler().postDelayed(() -> refresh.finishRefresh(), 1000);
    }

    /**
     * Only these ten ids are wired to this method, so the switch needs no default; each case just
     * logs which area was tapped.
     */
    @OnClick({R.id.ll_live, R.id.ll_change, R.id.ll_know_us, R.id.ll_vip_course, R.id.ll_novice_guide, R.id.ll_plan,
            R.id.ll_club, R.id.ll_function_index, R.id.ll_select_stock, R.id.errorView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_live:
                MyLog.e(TAG, "点击了直播");
                break;
            case R.id.ll_change:
                MyLog.e(TAG, "点击了最新课程的换一批");
                break;
            case R.id.ll_know_us:
                MyLog.e(TAG, "点击了一分钟了解我们");
                break;
            case R.id.ll_vip_course:
                MyLog.e(TAG, "点击了9.9VIP课");
                break;
            case R.id.ll_novice_guide:
                MyLog.e(TAG, "点击了新手入门引导");
                break;
            case R.id.ll_plan:
                MyLog.e(TAG, "点击了学习计划");
                break;
            case R.id.ll_club:
                MyLog.e(TAG, "点击了俱乐部");
                break;
            case R.id.ll_function_index:
                MyLog.e(TAG, "点击了功能指标");
                break;
            case R.id.ll_select_stock:
                MyLog.e(TAG, "点击了一键选股");
                break;
            case R.id.errorView:
                MyLog.e(TAG, "点击了错误页面");
                break;
        }
    }
}
