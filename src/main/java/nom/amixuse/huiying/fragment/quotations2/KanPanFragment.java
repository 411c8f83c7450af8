/*
 * Builds the market-watch home screen from two presenter requests: a daily summary (streak counts,
 * seal rates, up and down counts and market intensity) and a popularity ranking. When the view is
 * created, the fields are bound, the presenter is created and both requests are sent, and then any
 * models saved in ACache are drawn. Results come back through the view callbacks. These replace or
 * merge the held models, write them to the cache under fixed keys and redraw the header figures
 * and the ranking list. Pull-to-refresh, the error view and the parent's visibility signal reload
 * both requests, and every click first cancels pending requests.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import nom.amixuse.huiying.presenter.quotations2.Fragment.KanPanFPresenter;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.mvp.quotations2.Fragment.KanPanFMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.quotations2.ConceptInsidePageActivity;
import nom.amixuse.huiying.activity.quotations2.DailyLimitChartActivity;
import nom.amixuse.huiying.activity.quotations2.EventDrivenActivity;
import nom.amixuse.huiying.activity.quotations2.InstitutionalConcernAndForeignInvestTrackingActivity;
import nom.amixuse.huiying.activity.quotations2.MarketSentimentActivity;
import nom.amixuse.huiying.activity.quotations2.PopularityRankingActivity;
import nom.amixuse.huiying.activity.quotations2.SeatTrackingActivity;
import nom.amixuse.huiying.adapter.quotations2.kanpan.HotGridViewAdapter;
import nom.amixuse.huiying.adapter.quotations2.popularityranking.PopularityRankingAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;
import nom.amixuse.huiying.model.quotations2.LookDishDataModel;
import nom.amixuse.huiying.model.quotations2.PopularityListModel;
import nom.amixuse.huiying.view.NestGridView;
import nom.amixuse.huiying.view.SpringProgressView;
import nom.amixuse.huiying.utils.ActivityLauncher;
import nom.amixuse.huiying.utils.PriceFormatter;

/**
 * 看盘主页fragment
 */
@SuppressLint("NonConstantResourceId")
public class KanPanFragment extends BaseFragmentLazyLoad implements KanPanFMvp.view, OnRefreshListener {

    /**
     * Lazily creates one shared instance, so every later call returns the same fragment object
     * held in the static field until that fragment is destroyed.
     */
    public static KanPanFragment getInstance() {
        if (kanPanFragment == null) {
            kanPanFragment = new KanPanFragment();
        }
        return kanPanFragment;
    }

    @BindView(R.id.tv_more3)
    public TextView tvMore3;//人气排行榜更多
    @BindView(R.id.tv_more2)
    public TextView tvMore2;//事件驱动更多
    @BindView(R.id.tv_more)
    public TextView tvMore;//市场情绪更多
    @BindView(R.id.ll_waizizuizhong)
    public LinearLayout llWaizizuizhong;//外资最重跳转
    @BindView(R.id.ll_xiweizuizhong)
    public LinearLayout llXiweizuizhong;//席位最重跳转
    @BindView(R.id.ll_jigouguanzhu)
    public LinearLayout llJigouguanzhu;//机构关注跳转
    @BindView(R.id.lianbanshu_today)
    public TextView lianbanshuToday;//连板梯队
    @BindView(R.id.lianbanshu_yesday)
    public TextView lianbanshuYesday;
    @BindView(R.id.lianbangaodu_today)
    public TextView lianbangaoduToday;//连板高度
    @BindView(R.id.lianbangaodu_yesday)
    public TextView lianbangaoduYesday;
    @BindView(R.id.fengbanlv_today)
    public TextView fengbanlvToday;//封板率
    @BindView(R.id.fengbanlv_yesday)
    public TextView fengbanlvYesday;
    @BindView(R.id.waizi_bold)
    public TextView waiziBold;//外资
    @BindView(R.id.xiwei_bold)
    public TextView xiweiBold;//席位
    @BindView(R.id.zhangting_bold)
    public TextView zhangtingBold;//涨停图谱
    @BindView(R.id.shijianqudong_bold)
    public TextView shijianqudongBold;//事件驱动
    @BindView(R.id.jigou_bold)
    public TextView jigouBold;//机构
    @BindView(R.id.shichangqingxu_bold)
    public TextView shichangqingxuBold;//市场情绪
    @BindView(R.id.redianbankuai_bold)
    public TextView redianbankuaiBold;//热点版块
    @BindView(R.id.renqipaihangbang_bold)
    public TextView renqipaihangbangBold;//人气排行榜
    @BindView(R.id.tv_event_one)
    public TextView tvEventOne;//事件驱动
    @BindView(R.id.tv_event_one_desc)
    public TextView tvEventOneDesc;
    @BindView(R.id.tv_event_one_stock_name1)
    public TextView tvEventOneStockName1;
    @BindView(R.id.tv_event_one_stock_value1)
    public TextView tvEventOneStockValue1;
    @BindView(R.id.tv_event_one_stock_name2)
    public TextView tvEventOneStockName2;
    @BindView(R.id.tv_event_one_stock_value2)
    public TextView tvEventOneStockValue2;
    @BindView(R.id.tv_event_two)
    public TextView tvEventTwo;//事件驱动
    @BindView(R.id.tv_event_two_desc)
    public TextView tvEventTwoDesc;
    @BindView(R.id.tv_event_two_stock_name1)
    public TextView tvEventTwoStockName1;
    @BindView(R.id.tv_event_two_stock_value1)
    public TextView tvEventTwoStockValue1;
    @BindView(R.id.tv_event_two_stock_name2)
    public TextView tvEventTwoStockName2;
    @BindView(R.id.tv_event_two_stock_value2)
    public TextView tvEventTwoStockValue2;
    @BindView(R.id.tv_zhangting)
    public TextView tvZhangting;
    @BindView(R.id.tv_dieting)
    public TextView tvDieting;
    @BindView(R.id.tv_shangzhang)
    public TextView tvShangzhang;
    @BindView(R.id.tv_xiadie)
    public TextView tvXiadie;
    @BindView(R.id.tv_shichangqiangdu_bold)
    public TextView tvShichangqiangduBold;//市场强度
    @BindView(R.id.sp_progress)
    public SpringProgressView spProgress;//市场强度进度条
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.gv_hot)
    public NestGridView gvHot;
    @BindView(R.id.ll_zhangtingtupu)
    public LinearLayout llZhangtingtupu;//涨停图谱
    @BindView(R.id.loadingView)
    public View loadingView;
    @BindView(R.id.errorView)
    @SuppressLint("NonConstantResourceId")
    public View errorView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Held summary model read by setTopData. It is first loaded from the cache, then replaced by
     * the first getLookDishResult or updated in place by later ones.
     */
    public LookDishDataModel lookDishDataModel;
    public PopularityListModel popularityListModel;
    public KanPanFPresenter kanPanFPresenter;
    /**
     * Holds the instance returned by getInstance. onDestroy clears it only when it still points at
     * the fragment being destroyed.
     */
    public static KanPanFragment kanPanFragment;
    public HotGridViewAdapter hotGridViewAdapter;
    public PopularityRankingAdapter popularityRankingAdapter;
    public ACache cache;
    /**
     * Parallel lists of stock codes and names in ranking order, kept in step with the ranking
     * adapter. They are cleared and refilled in place, and the item click listener reads them by
     * position.
     */
    public final ArrayList<String> codes = new ArrayList<>();
    public final ArrayList<String> names = new ArrayList<>();

    /**
     * Reads the summary under the class's simple name and the ranking under the same name plus
     * "_popularity". These are the keys the result callbacks write. Any failure, including a cast
     * of an incompatible cached object, is printed, and the screen then waits for network data
     * instead of showing cached data.
     */
    private void initCache() {
        try {
            cache = ACache.get(getContext());
            lookDishDataModel = (LookDishDataModel) cache.getAsObject(this.getClass().getSimpleName()); //缓存实体类
            popularityListModel = (PopularityListModel) cache.getAsObject(KanPanFragment.class.getSimpleName() + "_popularity");
            if (lookDishDataModel != null) {
                setTopData();//设置头部信息
            }
            // setPopularityRankData dereferences getData(), so the ranking is drawn only when the
            // cached model has its data part.
            if (popularityListModel != null && popularityListModel.getData() != null) {
                setPopularityRankData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void setEventDrivenData() {
        if (lookDishDataModel == null) {
            return;
        }
    }

    private void setHotBank() {
        if (this.hotGridViewAdapter != null) {
            hotGridViewAdapter.notifyDataSetChanged();
        } else {
            // The adapter is built with only a context, and the click listener below reads its
            // hotData list using the clicked grid position.
            HotGridViewAdapter adapter = new HotGridViewAdapter(getContext());
            gvHot.setAdapter(adapter);
            // A grid item opens the concept page of its hot entry; an item without data opens it
            // with no concept given.
            adapter.setOnItemClickListener(position -> {
                Intent intent = new Intent(getContext(), ConceptInsidePageActivity.class);
                if (adapter.hotData != null) {
                    intent.putExtra("code", adapter.hotData.get(position).getCode());
                    intent.putExtra("title", adapter.hotData.get(position).getName());
                }
                startActivity(intent);
            });
        }
    }

    /**
     * Precondition: popularityListModel and its data are non-null, which both callers check. The
     * first call sets up the RecyclerView's layout manager and adapter. Later calls hand the new
     * list to the existing adapter and refresh it, so the layout manager is set only once.
     */
    private void setPopularityRankData() {
        codes.clear();
        names.clear();
        // The loop rebuilds codes and names from the same list given to the adapter, so index i in
        // both lists matches row i of the ranking.
        for (PopularityListModel.DataBean.PopularityListBean popularityBean : popularityListModel.getData().getPopularity_list()) {
            codes.add(popularityBean.getCode());
            names.add(popularityBean.getName());
        }
        if (popularityRankingAdapter != null) {
            popularityRankingAdapter.setPopularityRankingData(popularityListModel.getData().getPopularity_list());
            popularityRankingAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
            popularityRankingAdapter = new PopularityRankingAdapter(getContext(), popularityListModel.getData().getPopularity_list(), true);
            recyclerView.setAdapter(popularityRankingAdapter);
            //设置item的点击事件
            popularityRankingAdapter.setOnItemClickListener((position, isVIP) -> {
                // A click on a row flagged as VIP does nothing here. Any other row opens stock
                // detail with the chosen code and name, its position, and both full lists.
                if (!isVIP) {
                    ActivityLauncher.startStockDetail(getActivity(), codes.get(position), names.get(position), position, codes, names, null, false, null);
                }
            });
        }
    }


    /**
     * Precondition: lookDishDataModel and its data part are non-null. Both callers ensure the
     * model exists, and setTopData reads data without checking it.
     */
    private void setTopData() {
        // Element 0 of the streak list goes to today and element 1 to yesterday. With a single
        // element, the yesterday field keeps whatever text it already had.
        if (lookDishDataModel.getData().getContinue_data() != null && lookDishDataModel.getData().getContinue_data().get(0) != null) {
            if (lookDishDataModel.getData().getContinue_data().size() > 1) {
                lianbanshuToday.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getContinue_data().get(0)));
                lianbanshuYesday.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getContinue_data().get(1)));
            } else {
                lianbanshuToday.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getContinue_data().get(0)));
            }
        }
        if (lookDishDataModel.getData().getContinue_high() != null && lookDishDataModel.getData().getContinue_high().get(0) != null) {
            if (lookDishDataModel.getData().getContinue_high().size() > 1) {
                lianbangaoduToday.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getContinue_high().get(0)));
                lianbangaoduYesday.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getContinue_high().get(1)));
            } else {
                lianbangaoduToday.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getContinue_high().get(0)));
            }
        }
        // Both rates start at 0, so if parsing fails the label shows "0%" rather than a stale
        // figure.
        float encloseRate = 0;
        float yesterdayEncloseRate = 0;
        try {
            //封板率转为百分比
            encloseRate = Float.parseFloat(String.valueOf(lookDishDataModel.getData().getStrong_weak().getEnclose_rate() * 100.0));
            yesterdayEncloseRate = Float.parseFloat(String.valueOf(lookDishDataModel.getData().getStrong_weak().getYesterday_enclose_rate() * 100.0));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // "--" is shown when the formatter returns empty text for the raw rate. Otherwise the
        // label shows the rounded-up percentage. The next line applies the same rule to
        // yesterday's rate, with the test written the other way round.
        fengbanlvToday.setText(TextUtils.isEmpty(PriceFormatter.formatNumber(lookDishDataModel.getData().getStrong_weak().getEnclose_rate())) ? "--" : (int) Math.ceil(encloseRate) + "%");
        fengbanlvYesday.setText(!TextUtils.isEmpty(PriceFormatter.formatNumber(lookDishDataModel.getData().getStrong_weak().getYesterday_enclose_rate())) ? (int) Math.ceil(yesterdayEncloseRate) + "%" : "--");
        tvZhangting.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getLimit_up_num()));
        tvDieting.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getLimit_down_num()));
        tvShangzhang.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getUp()));
        tvXiadie.setText(PriceFormatter.formatNumber(lookDishDataModel.getData().getDown()));
        // The progress bar's maximum is 100 (set in initView), and getLookDishResult has already
        // scaled intensity to that range before this runs.
        try {
            tvShichangqiangduBold.setText(PriceFormatter.formatPrice(lookDishDataModel.getData().getMarket_intensity()));
            spProgress.setCurrentCount(lookDishDataModel.getData().getMarket_intensity());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every handled click cancels pending presenter requests first, so leaving for another screen
     * drops them, and the retry case below sends them again.
     */
    @OnClick({R.id.tv_more3, R.id.tv_more2, R.id.tv_more, R.id.ll_zhangtingtupu, R.id.ll_waizizuizhong, R.id.ll_xiweizuizhong, R.id.ll_jigouguanzhu, R.id.errorView})
    public void onViewClicked(View view) {
        kanPanFPresenter.cancelRequests();
        // The intent starts empty, and each case sets its target class. The foreign-investment and
        // institution entries open the same activity and differ only in the boolean extra.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_more3:
                //人气排行榜更多
                intent.setClass(getActivity(), PopularityRankingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_more2:
                //事件驱动更多
                intent.setClass(getActivity(), EventDrivenActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_more:
                //市场情绪更多
                intent.setClass(getActivity(), MarketSentimentActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_zhangtingtupu:
                //涨停图谱
                intent.setClass(getActivity(), DailyLimitChartActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_waizizuizhong:
                //外资最重
                intent.setClass(getActivity(), InstitutionalConcernAndForeignInvestTrackingActivity.class);
                // false selects the foreign-investment view of the shared activity. The
                // institution entry below passes true.
                intent.putExtra("isInstitutionalOrForeign", false);
                startActivity(intent);
                break;
            case R.id.ll_xiweizuizhong:
                //席位最重
                intent.setClass(getActivity(), SeatTrackingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_jigouguanzhu:
                //机构关注
                intent.setClass(getActivity(), InstitutionalConcernAndForeignInvestTrackingActivity.class);
                intent.putExtra("isInstitutionalOrForeign", true);
                startActivity(intent);
                break;
            // Retry from the error view: both requests are sent again, and the loading view
            // replaces the error view and the refreshable content.
            case R.id.errorView:
                kanPanFPresenter.loadDailyData();
                kanPanFPresenter.loadPopularityData();
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kanpan, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * Order matters: initView creates the presenter and sends the requests. Cached models are
     * drawn afterwards, and setHotBank then attaches the hot-sector grid adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initCache();
        setHotBank();
    }

    /**
     * Stops pending requests and detaches this view from the presenter when the views go away.
     * initView creates a new presenter if the view is built again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        kanPanFPresenter.cancelRequests();
        kanPanFPresenter.detachView();
    }

    /**
     * The identity check means a fragment that is no longer the shared instance cannot clear the
     * field that holds a newer one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (kanPanFragment == this) {
            kanPanFragment = null;
        }
    }

    /**
     * Sets up header styling, the progress range and pull-to-refresh, then creates the presenter
     * with this fragment as its view and sends the first requests.
     */
    public void initView(View v) {
        //设置字体加粗
        jigouBold.getPaint().setFakeBoldText(true);
        waiziBold.getPaint().setFakeBoldText(true);
        xiweiBold.getPaint().setFakeBoldText(true);
        zhangtingBold.getPaint().setFakeBoldText(true);
        redianbankuaiBold.getPaint().setFakeBoldText(true);
        shijianqudongBold.getPaint().setFakeBoldText(true);
        shichangqingxuBold.getPaint().setFakeBoldText(true);
        renqipaihangbangBold.getPaint().setFakeBoldText(true);
        tvShichangqiangduBold.getPaint().setFakeBoldText(true);
        // The maximum of 100 matches market intensity after it is converted to a percentage in
        // getLookDishResult.
        spProgress.setMaxCount(100);
        //下拉刷新
        refresh.setOnRefreshListener(this);
        // Only pull-down refresh is used, and loading more at the bottom is switched off.
        refresh.setEnableLoadMore(false);
        kanPanFPresenter = new KanPanFPresenter(this);
        kanPanFPresenter.cancelRequests();
        initData();
    }

    /**
     * Sends both requests. The null check lets this be called before initView has created the
     * presenter, in which case nothing happens.
     */
    public void initData() {
        if (kanPanFPresenter != null) {
            kanPanFPresenter.loadDailyData(); //看盘连板数，封板率等汇总
            kanPanFPresenter.loadPopularityData(); //看盘 人气排行榜
        }
    }

    /**
     * Only a true signal acts. Pending requests are cancelled before both are sent again, so
     * earlier replies do not overlap with the new load. A false signal leaves everything as it is.
     */
    public void onVisibleChangedForParent(boolean hint) {
        //如果是false，表示fragment隐藏了
        if (hint) {
            kanPanFPresenter.cancelRequests();
            initData();
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean b) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    /**
     * The error code and message are not used, and the pull-to-refresh animation simply ends.
     */
    @Override
    public void onError(int error, String errMsg) {
        refresh.finishRefresh();
    }

    /**
     * Ends the refresh animation once the presenter reports completion, whether or not new data
     * was drawn.
     */
    @Override
    public void onComplete() {
        refresh.finishRefresh();
    }

    /**
     * The first result is adopted whole. Later results copy only the listed fields into the held
     * model, and every other field keeps its earlier value. The merged model is then cached and
     * redrawn.
     */
    @Override
    public void getLookDishResult(LookDishDataModel model) {
        //先判断lookDishDataModel是否为空，为空则把model赋值，否则就更新里面的值
        if (lookDishDataModel == null) {
            lookDishDataModel = model;
            // Intensity below 1 is taken as a fraction and scaled to a percentage, so 0.63 becomes
            // 63. A value of 1 or more, such as 63, is used as it is.
            if (model.getData().getMarket_intensity() < 1) {
                lookDishDataModel.getData().setMarket_intensity(model.getData().getMarket_intensity() * 100);
            }
        } else {
            lookDishDataModel.getData().setHs_index(model.getData().getHs_index());
            lookDishDataModel.getData().setLimit_up_num(model.getData().getLimit_up_num());
            lookDishDataModel.getData().setLimit_down_num(model.getData().getLimit_down_num());
            lookDishDataModel.getData().setUp(model.getData().getUp());
            lookDishDataModel.getData().setDown(model.getData().getDown());
            //看盘首页市场情绪进度条增加下判断,结果是小于1就原先乘以100，大于1就不用乘；
            if (model.getData().getMarket_intensity() < 1) {
                lookDishDataModel.getData().setMarket_intensity(model.getData().getMarket_intensity() * 100);
            } else {
                lookDishDataModel.getData().setMarket_intensity(model.getData().getMarket_intensity());
            }
            lookDishDataModel.getData().setContinue_data(model.getData().getContinue_data());
            lookDishDataModel.getData().setContinue_high(model.getData().getContinue_high());
            // The seal rates are copied into the held model's existing strong/weak object instead
            // of replacing it, so that object must already be non-null.
            lookDishDataModel.getData().getStrong_weak().setEnclose_rate(model.getData().getStrong_weak().getEnclose_rate());
            lookDishDataModel.getData().getStrong_weak().setYesterday_enclose_rate(model.getData().getStrong_weak().getYesterday_enclose_rate());
        }
        //存入缓存
        cache.put(KanPanFragment.class.getSimpleName(), lookDishDataModel);
        setTopData();//设置头部信息
        setEventDrivenData();
    }

    /**
     * Draws today's figures straight from this model. It does not store or cache the model, and it
     * leaves the yesterday fields unchanged. If the model has no data part, nothing is drawn.
     */
    @Override
    public void getNewLookDishResult(LookDishDataModel model) {
        if (model.getData() == null) {
            return;
        }
        if (model.getData().getContinue_data() != null) {
            // Only element 0 (today) of each streak list is used here.
            lianbanshuToday.setText(PriceFormatter.formatNumber(model.getData().getContinue_data().get(0)));
        }
        if (model.getData().getContinue_high() != null) {
            lianbangaoduToday.setText(PriceFormatter.formatNumber(model.getData().getContinue_high().get(0)));
        }
        float encloseRate = 0;
        try {
            encloseRate = Float.parseFloat(String.valueOf(model.getData().getStrong_weak().getEnclose_rate() * 100.0));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        fengbanlvToday.setText(TextUtils.isEmpty(PriceFormatter.formatNumber(model.getData().getStrong_weak().getEnclose_rate())) ? "--" : (int) Math.ceil(encloseRate) + "%");
        tvZhangting.setText(PriceFormatter.formatNumber(model.getData().getLimit_up_num()));
        tvDieting.setText(PriceFormatter.formatNumber(model.getData().getLimit_down_num()));
        tvShangzhang.setText(PriceFormatter.formatNumber(model.getData().getUp()));
        tvXiadie.setText(PriceFormatter.formatNumber(model.getData().getDown()));
        try {
            // Intensity is always multiplied by 100 here, so 0.63 shows as 63 on a bar whose
            // maximum is 100.
            tvShichangqiangduBold.setText(PriceFormatter.formatPrice(model.getData().getMarket_intensity() * 100));
            spProgress.setCurrentCount(model.getData().getMarket_intensity() * 100);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void popularityListResult(PopularityListModel model) {//人气排行榜
        Log.e("jordan", "进入人气排行榜回调");
        // A reply without data returns early, keeping the current list, the cached copy and the
        // codes and names lists.
        if (model.getData() == null) {
            return;
        }
        popularityListModel = model;
        //存入缓存
        cache.put(KanPanFragment.class.getSimpleName() + "_popularity", popularityListModel);
        setPopularityRankData();
    }
}
