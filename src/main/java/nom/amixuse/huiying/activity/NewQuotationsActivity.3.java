package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.zaldavex.kchartlib.chart.KChartView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.common.manager.IndexChartManager;
import app.core.common.view.callback.IndexSelectionListener;
import app.core.common.util.LogUtil;
import app.core.common.util.PreferenceStore;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.CommonViewPagerFragmentAdapter;
import nom.amixuse.huiying.adapter.quotations.KChartAdapter;
import nom.amixuse.huiying.adapter.quotations2.NewIndexAdapter;
import nom.amixuse.huiying.adapter.quotations2.QuotationIndexAdapter;
import nom.amixuse.huiying.fragment.quotations2.inside.InsideBaseDataFragment;
import nom.amixuse.huiying.fragment.quotations2.inside.InsideIndexFragment;
import nom.amixuse.huiying.fragment.quotations2.inside.InsideInformationFragment;
import nom.amixuse.huiying.fragment.quotations2.inside.InsideValuationFragment;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.KDetailQuantityAbleModel;
import nom.amixuse.huiying.model.quotations2.KDetailWarningLineModel;
import nom.amixuse.huiying.model.quotations2.index_detail.StockIndexListModel;

/**
 * Stock detail screen with a K-line chart and three index selectors: main (top), center and
 * bottom. Each selection is saved twice, as a position in its own preferences file and as a key in
 * PreferenceStore. For plain stocks it also adds a four-page info pager below the chart.
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements IndexSelectionListener, KChartView.b_2 {

    public static String logTag = "NewQuotationsActivity";
    public IndexChartManager loginManager;//主指标、副指标登录接口

    //下方资料分页位置
    private static final int INSIDE_INUED_TAB_0 = 0;
    private static final int INSIDE_INUED_TAB_1 = 1;
    private static final int INSIDE_INUED_TAB_2 = 2;
    private static final int INSIDE_INUED_TAB_3 = 3;


    /**
     * Filled by initInsideFragments in the order of the INSIDE_INUED_TAB constants. The page
     * listener and refreshInsideFragment cast by index, so this order must match them.
     */
    public final List<Fragment> chartFragments = new ArrayList<>();
    public final List<String> chartFragmentTitles = new ArrayList<>();

    public String mainQuotationIndex;//主图指标
    public String centerIndexFunction;//中间指标
    public String quotationIndex;//下方指标
    public Map<String, Integer> indexIdMap;//根据标签名称返回id数值的列表
    public Map<String, Boolean> functionPermissions;//功能权限Map集合

    public KChartAdapter kChartAdapter;
    public NewIndexAdapter topIndexAdapter;//主图指标适配器
    public NewIndexAdapter bottomIndexAdapter;//底部指标适配器
    public NewIndexAdapter centerIndexAdapter;//中间指标栏适配器
    public QuotationIndexAdapter quotationIndexAdapter;//副图指标适配器


    /**
     * Starts as "" rather than null, so the stockCode.equals(...) checks and the index-code check
     * cannot throw.
     */
    public String stockCode = "";
    public boolean isIndex;
    public boolean isFund = false;
    public boolean hasFifthGear = false;

    public List<String> topIndexNames = new ArrayList<>();//主图指标的数组
    public List<String> bottomIndexNames = new ArrayList<>();//底部指标的数组
    public List<String> centerIndexNames = new ArrayList<>();//中间指标的数组
    public String selectedIndexName = "";//选中的指标名字

    public int currentIndexPosition = 0;//记录当前索引K线的坐标
    public boolean detailPaused = false;
    public DayKLineData dayKLineData = null;

    //指标的实体类
    public KDetailBullBearProphetModel bullBearProphetModel = null;
    public KDetailWarningLineModel warningLineModel = null;
    public KDetailQuantityAbleModel quantityAbleModel = null;

    //下方状况切换标签，默认是基本资料页面
    public int insideTabPosition = 0;

    public boolean isLandscape = false;

    @BindView(R.id.rec_quotations_detail_child)
    public RecyclerView recQuotationsDetailChild;
    public SharedPreferences.Editor bottomIndexEditor;
    public SharedPreferences.Editor prefsEditor;

    @BindView(R.id.kline)
    public KChartView klineChart;
    @BindView(R.id.iv_open)
    public ImageView ivOpen;
    @BindView(R.id.iv_reduce)
    public ImageView ivReduce;
    @BindView(R.id.iv_plus)
    public ImageView ivPlus;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.xt_quotations_inside_bottom)
    public XTabLayout xtQuotationsInsideBottom;
    @BindView(R.id.tv_top_index)
    public TextView tvTopIndex;
    @BindView(R.id.tv_center_index)
    public TextView tvCenterIndex;
    @BindView(R.id.tv_bottom_index)
    public TextView tvBottomIndex;
    @BindView(R.id.vp_quotations_inside_bottom)
    public ViewPager vpQuotationsInsideBottom;


    /**
     * Copies the quantity series in quantityAbleModel into the K-line items and redraws the chart.
     * It reads the stored field, not the argument, so onQuantityAbleLoaded must store the model
     * first.
     */
    public final void updateQuantityAble(KDetailQuantityAbleModel data1) {
        if (isLandscape) {
            return;
        }
        if (detailPaused) {
            return;
        }
        // Drops a response whose code differs from the stock on screen, e.g. a late reply for a
        // previous stock.
        if (!stockCode.equals(data1.getData().getCode())) {
            return;
        }
        if (dayKLineData == null) {
            return;
        }
        // The null check comes before the unboxing test below. Unboxing a missing key as Boolean
        // would throw NullPointerException.
        if (functionPermissions.get("汇盈量能") == null) {
            return;
        }
        if (!functionPermissions.get("汇盈量能")) {
            return;
        }
        //---------如果K线图实体类和汇盈量能实体类数据不一致，重新写入数据----------
        if (dayKLineData.getData().size() != quantityAbleModel.getData().getVOL().size()) {
            // Sizes differ. In both branches only the first min(chart size, VOL size) items are
            // written, and the remaining items keep whatever values they had.
            LogUtil.log(logTag, "数据错误，正在重新加载数据！");
            //如果本地数据比接口数据多，以接口数据为主
            if (dayKLineData.getData().size() > quantityAbleModel.getData().getVOL().size()) {
                for (int i = 0; i < quantityAbleModel.getData().getVOL().size(); i++) {
                    // The raw value is divided by 100, e.g. 1234 becomes 12.34f. The colour is
                    // stored as its string form.
                    dayKLineData.getData().get(i).setQuantityAbleValue((float) (quantityAbleModel.getData().getVOL().get(i).getValue() / 100.0));
                    dayKLineData.getData().get(i).setQuantityAbleColor(String.valueOf(quantityAbleModel.getData().getVOL().get(i).getColour()));
                }
            }
            //如果本地数据比接口数据少，以本地数据为主
            if (dayKLineData.getData().size() < quantityAbleModel.getData().getVOL().size()) {
                for (int i = 0; i < dayKLineData.getData().size(); i++) {
                    dayKLineData.getData().get(i).setQuantityAbleValue((float) (quantityAbleModel.getData().getVOL().get(i).getValue() / 100.0));
                    dayKLineData.getData().get(i).setQuantityAbleColor(String.valueOf(quantityAbleModel.getData().getVOL().get(i).getColour()));
                }
            }
            kChartAdapter.setDatas(dayKLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
            return;
        }
        //---------如果K线图实体类和汇盈量能实体类数据一致，合并类型-------------
        for (int i = 0; i < dayKLineData.getData().size(); i++) {
            dayKLineData.getData().get(i).setQuantityAbleValue((float) (quantityAbleModel.getData().getVOL().get(i).getValue() / 100.0));
            dayKLineData.getData().get(i).setQuantityAbleColor(String.valueOf(quantityAbleModel.getData().getVOL().get(i).getColour()));
        }
        kChartAdapter.setDatas(dayKLineData.getData());
        kChartAdapter.notifyDataSetChangedKChat();
    }


    /**
     * K线图放大缩小
     */
    public final void zoomKChart(int direction) {
        if (direction == 1) {
            klineChart.n(klineChart.getScaleX() + 0.1f);
        } else {
            klineChart.n(klineChart.getScaleX() - 0.1f);
        }

    }

    /**
     * K线图滑动间距
     */
    public final void scrollKChart(int direction) {
        // Moves 30 positions per call. No bounds are applied here, so starting from 0, two calls
        // with another direction give -60.
        if (direction == 1) {
            currentIndexPosition = currentIndexPosition + 30;
            klineChart.i(currentIndexPosition);
        } else {
            currentIndexPosition = currentIndexPosition - 30;
            klineChart.i(currentIndexPosition);
        }
    }

    /**
     * 更新上方警戒线
     */
    public final void updateWarningLine(KDetailWarningLineModel warningLineBean) {
        if (isLandscape) {
            return;
        }
        if (detailPaused) {
            return;
        }
        if (!stockCode.equals(warningLineBean.getData().getCode())) {
            return;
        }
        if (dayKLineData == null) {
            return;
        }

        if (functionPermissions.get("警戒线") == null) {
            return;
        }
        if (!functionPermissions.get("警戒线")) {
            return;
        }
        //---------如果K线图实体类和警戒线实体类数据不一致，重新写入数据----------
        if (dayKLineData.getData().size() != warningLineModel.getData().getNotext1().size()) {
            LogUtil.log(logTag, "数据错误，正在重新加载数据！");
            //如果本地数据比接口数据多，以接口数据为主
            if (dayKLineData.getData().size() > warningLineModel.getData().getNotext1().size()) {
                for (int i = 0; i < warningLineModel.getData().getNotext1().size(); i++) {
                    dayKLineData.getData().get(i).setCordon(warningLineModel.getData().getNotext1().get(i).floatValue());
                }
            }
            //如果本地数据比接口数据少，以本地数据为主
            if (dayKLineData.getData().size() < warningLineModel.getData().getNotext1().size()) {
                for (int i = 0; i < dayKLineData.getData().size(); i++) {
                    dayKLineData.getData().get(i).setCordon(warningLineModel.getData().getNotext1().get(i).floatValue());
                }
            }
            kChartAdapter.setDatas(dayKLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
            return;
        }
        //---------如果K线图实体类和警戒线实体类数据一致，合并类型-------------
        for (int i = 0; i < dayKLineData.getData().size(); i++) {
            dayKLineData.getData().get(i).setCordon(warningLineModel.getData().getNotext1().get(i).floatValue());
        }
        kChartAdapter.setDatas(dayKLineData.getData());
        kChartAdapter.notifyDataSetChangedKChat();
    }


    /**
     * 指标显示隐藏操作
     */
    public final void toggleIndexButtons() {
        //展开指标按钮
        if (ivPlus.getVisibility() == View.VISIBLE) {
            ivOpen.setRotation(180);
            ivPlus.setVisibility(View.GONE);
            ivReduce.setVisibility(View.GONE);
            ivLeft.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        } else {
            ivOpen.setRotation(360);
            ivPlus.setVisibility(View.VISIBLE);
            ivReduce.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bottom positions map to adapter items 0→3, 1→4, 2→5, 3→7 … 7→11. Items 0–2 and 6 belong to
     * the main selector. A position outside bottomIndexNames throws at get() before anything
     * changes.
     */
    public final void selectBottomIndex(int position) {
        bottomIndexEditor = getSharedPreferences("bottomIndexPosition", Context.MODE_PRIVATE).edit();
        bottomIndexEditor.putInt("bottomPosition", position);
        // commit() writes synchronously, so the position is on disk before the login check below
        // may replace it.
        bottomIndexEditor.commit();
        tvBottomIndex.setText(bottomIndexNames.get(position));
        selectedIndexName = bottomIndexNames.get(position);
        bottomIndexAdapter.setSelectPosition(position);
        switch (position) {
            case 0:
                quotationIndex = "picket_line";
                quotationIndexAdapter.setSelectItem(3);
                recQuotationsDetailChild.scrollToPosition(3);
                break;
            case 1:
                quotationIndex = "lazy_stocks";
                quotationIndexAdapter.setSelectItem(4);
                recQuotationsDetailChild.scrollToPosition(4);
                break;
            case 2:
                quotationIndex = "huiying_energy";
                quotationIndexAdapter.setSelectItem(5);
                recQuotationsDetailChild.scrollToPosition(5);
                break;
            case 3:
                quotationIndex = "MACD";
                quotationIndexAdapter.setSelectItem(7);
                recQuotationsDetailChild.scrollToPosition(7);
                break;
            case 4:
                quotationIndex = "KDJ";
                quotationIndexAdapter.setSelectItem(8);
                recQuotationsDetailChild.scrollToPosition(8);
                break;
            case 5:
                quotationIndex = "RSI";
                quotationIndexAdapter.setSelectItem(9);
                recQuotationsDetailChild.scrollToPosition(9);
                break;
            case 6:
                quotationIndex = "BOLL";
                quotationIndexAdapter.setSelectItem(10);
                recQuotationsDetailChild.scrollToPosition(10);
                break;
            case 7:
                quotationIndex = "成交量";
                quotationIndexAdapter.setSelectItem(11);
                recQuotationsDetailChild.scrollToPosition(11);
                break;
        }
        // Positions 0–2 need a token. Without one, a login is requested (a failure only shows a
        // toast) and the selection falls back to 3 (MACD). Position 3 is not gated, so the
        // recursion stops after one level.
        if (position <= 2) {
            if (TextUtils.isEmpty(MainApplication.getToken())) {
                try {
                    loginManager.requestLogin();
                } catch (Exception e) {
                    showToastMessage("请先登录！");
                }
                selectBottomIndex(3);
                return;
            }
            // Data is fetched only once K-line data exists. Clearing detailPaused lets the update
            // methods apply the reply.
            if (dayKLineData != null) {
                detailPaused = false;
                loadIndexFunctionData(kChartAdapter.getCount());
            }
        }
        if (klineChart != null) {
            klineChart.U(bottomIndexNames.get(position));
        }
        // Positions past 7 match no case, so the previous quotationIndex is saved again.
        PreferenceStore.putString(this, "quotationIndex", quotationIndex);
    }


    //-------------------------------------------汇盈量能-----------------------------------

    @Override
    public void onQuantityAbleLoaded(KDetailQuantityAbleModel data1) {
        if (data1 == null) {
            return;
        }
        if (data1.getData() == null) {
            return;
        }
        quantityAbleModel = data1;
        updateQuantityAble(data1);
    }

    //选中中间指标
    public final void selectCenterIndex(int position) {
        Log.e("wongC", "进入了中间指标点击事件实现");
        bottomIndexEditor = getSharedPreferences("centerIndexPosition", Context.MODE_PRIVATE).edit();
        bottomIndexEditor.putInt("centerPosition", position);
        bottomIndexEditor.commit();
        tvCenterIndex.setText(centerIndexNames.get(position));
        selectedIndexName = centerIndexNames.get(position);
        centerIndexAdapter.setSelectPosition(position);
        switch (position) {
            case 0:
                centerIndexFunction = "picket_line";
                break;
            case 1:
                centerIndexFunction = "lazy_stocks";
                break;
            case 2:
                centerIndexFunction = "huiying_energy";
                break;
            case 3:
                centerIndexFunction = "MACD";
                break;
            case 4:
                centerIndexFunction = "KDJ";
                break;
            case 5:
                centerIndexFunction = "RSI";
                break;
            case 6:
                centerIndexFunction = "BOLL";
                break;
            case 7:
                centerIndexFunction = "成交量";
                break;
        }
        if (position <= 2) {
            if (TextUtils.isEmpty(MainApplication.getToken())) {
                try {
                    loginManager.requestLogin();
                } catch (Exception e) {
                    showToastMessage("请先登录！");
                }
                selectCenterIndex(3);
                return;
            }
            if (dayKLineData != null) {
                Log.e("wongK", "进入了请求数据");
                detailPaused = false;
                loadCenterIndexData(kChartAdapter.getCount());
            }
        }

        Log.e("wong", "switchCenterIndexFunctionValue:" + centerIndexFunction);
        if (klineChart != null) {
            // The chart switches only when a function key is set.
            if (!centerIndexFunction.isEmpty()) {
                Log.e("wongK", "进入了changChildView1:" + centerIndexNames.get(position));
                klineChart.T(centerIndexNames.get(position));
            }
        }
        PreferenceStore.putString(this, "quotationCenterIndex", centerIndexFunction);
    }


    //主图指标选择
    public final void selectTopIndex(int position) {
        Log.e("wongK", "进入了主图指标选择");
        prefsEditor = getSharedPreferences("topIndexPosition", Context.MODE_PRIVATE).edit();
        prefsEditor.putInt("topPosition", position);
        prefsEditor.commit();
        tvTopIndex.setText(topIndexNames.get(position));
        selectedIndexName = topIndexNames.get(position);
        topIndexAdapter.setSelectPosition(position);
        switch (position) {
            case 0:
                mainQuotationIndex = "牛熊K线";
                quotationIndexAdapter.setSelectItem(0);
                recQuotationsDetailChild.scrollToPosition(0);
                break;
            case 1:
                mainQuotationIndex = "bull_bear_prophet";
                quotationIndexAdapter.setSelectItem(1);
                recQuotationsDetailChild.scrollToPosition(1);
                break;
            case 2:
                mainQuotationIndex = "huiying_k_line";
                quotationIndexAdapter.setSelectItem(2);
                recQuotationsDetailChild.scrollToPosition(2);
                break;
            default:
                mainQuotationIndex = "";
                quotationIndexAdapter.setSelectItem(6);
                recQuotationsDetailChild.scrollToPosition(6);
                break;
        }
        if (position <= 2) {
            if (TextUtils.isEmpty(MainApplication.getToken())) {
                try {
                    loginManager.requestLogin();
                } catch (Exception e) {
                    showToastMessage("请先登录！");
                }
                selectTopIndex(3);
                return;
            }
            if (dayKLineData != null) {
                Log.e("wong", "进入了获取值的位置" + kChartAdapter.getCount());
                detailPaused = false;
                switchMainIndex(kChartAdapter.getCount());//请求获取相关的主图指标数据
            }
        }

        if (klineChart != null) {
            klineChart.U(topIndexNames.get(position));
        }
        // An empty string is saved for non-gated positions. onIndexListResult then skips the main
        // request because the value is empty.
        PreferenceStore.putString(this, "mainQuotationIndex", mainQuotationIndex);
    }

    @Override
    public void onIndexListResult(StockIndexListModel indexListBean) {
        Log.e("wong", "进入了onIndexListResult");
        for (int i = 0; i < indexListBean.getList().size(); i++) {
            indexIdMap.put(indexListBean.getList().get(i).getTitle(), indexListBean.getList().get(i).getId());
        }
        if (kChartAdapter == null) {
            return;
        }
        // With hasFifthGear set, no index data is requested here.
        if (hasFifthGear) {
            return;
        }
        // Each request is sent only when its key is non-empty. TextUtils.isEmpty also treats null
        // as empty.
        if (!TextUtils.isEmpty(mainQuotationIndex)) {
            switchMainIndex(kChartAdapter.getCount());//请求获取相关的主图指标数据
        }
        if (!TextUtils.isEmpty(centerIndexFunction)) {
            loadCenterIndexData(kChartAdapter.getCount());//请求获取相关的中间指标数据
        }
        if (!TextUtils.isEmpty(quotationIndex)) {
            loadIndexFunctionData(kChartAdapter.getCount());//请求获取相关的副图指标数据
        }
    }

    /**
     * 初始化发送给个股-下方基本资料
     */
    public final void initInsideFragments() {
        // The four market index codes, index pages and funds get no info pager. chartFragments
        // then stays empty, which refreshInsideFragment checks for.
        final Bundle args = new Bundle();
        args.putString("code", stockCode);
        Log.e("wong", "指数不初始化下方基本资料:" + isIndex);
        if (stockCode.equals("000001.SH") || stockCode.equals("399001.SZ") || stockCode.equals("399006.SZ") || stockCode.equals("000688.SH")) {
            return;
        }
        if (isIndex) {
            return;
        }
        if (isFund) {
            return;
        }


        vpQuotationsInsideBottom.setVisibility(View.VISIBLE);
        final Fragment biddingInsideBaseDataFragment = new InsideBaseDataFragment();
        biddingInsideBaseDataFragment.setArguments(args);
        final Fragment biddingInsideInsideIndexFragment = new InsideIndexFragment();
        biddingInsideInsideIndexFragment.setArguments(args);//个股-内盘-指标评分
        final Fragment biddingInsideValuationFragment = new InsideValuationFragment();
        biddingInsideValuationFragment.setArguments(args);
        final Fragment biddingInsideBaseMessageFragment = new InsideInformationFragment();
        biddingInsideBaseMessageFragment.setArguments(args);
        // Cleared first so a repeated call does not grow the list past the four tab positions.
        chartFragments.clear();
        chartFragments.add(biddingInsideBaseDataFragment);//基本资料
        chartFragments.add(biddingInsideInsideIndexFragment);//指标评分
        chartFragments.add(biddingInsideValuationFragment);//估值水平
        chartFragments.add(biddingInsideBaseMessageFragment);//重要情报
        chartFragmentTitles.clear();
        chartFragmentTitles.add("基本资料");
        chartFragmentTitles.add("指标评分");
        chartFragmentTitles.add("估值水平");
        chartFragmentTitles.add("重要情报");

        Log.e("Wong", "基本资料设置");
        //初始进入的状态默认是基本资料页面
        vpQuotationsInsideBottom.setCurrentItem(INSIDE_INUED_TAB_0);
        vpQuotationsInsideBottom.setAdapter(new CommonViewPagerFragmentAdapter(getSupportFragmentManager(), chartFragments, chartFragmentTitles));
        // Keeps every page alive, so the cast fragments in the lists stay attached while switching
        // tabs.
        vpQuotationsInsideBottom.setOffscreenPageLimit(chartFragments.size());
        xtQuotationsInsideBottom.setupWithViewPager(vpQuotationsInsideBottom);
        // Each call adds another listener to the same ViewPager.
        addInsidePageListener();
    }

    /**
     * 刷新面板
     */
    public final void refreshInsideFragment() {
        Log.e("wong", "quotationsInsideFragments.size():" + chartFragments.size());
        // The list is empty when initInsideFragments returned early.
        if (chartFragments.size() == 0) {
            return;
        }
        switch (insideTabPosition) {
            case INSIDE_INUED_TAB_0:
                ((InsideBaseDataFragment) chartFragments.get(INSIDE_INUED_TAB_0)).onVisible(stockCode);
                break;
            case INSIDE_INUED_TAB_1:
                ((InsideIndexFragment) chartFragments.get(INSIDE_INUED_TAB_1)).onVisible(stockCode);
                break;
            case INSIDE_INUED_TAB_2:
                ((InsideValuationFragment) chartFragments.get(INSIDE_INUED_TAB_2)).onVisible(stockCode);
                break;
            case INSIDE_INUED_TAB_3:
                ((InsideInformationFragment) chartFragments.get(INSIDE_INUED_TAB_3)).onVisible(stockCode);
                break;
        }
    }

    /**
     * 内盘分页布局监听
     */
    public final void addInsidePageListener() {
        Log.e("wong", "下方资料分页监听");
        vpQuotationsInsideBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the newly selected page. The refresh waits until scrolling settles.
                NewQuotationsActivity.setTabScrollY(NewQuotationsActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // State 0 is idle. The page is refreshed only when it differs from the last
                    // refreshed one, so settling back on the same page triggers no reload.
                    case 0:
                        if (NewQuotationsActivity.getTabScrollX(NewQuotationsActivity.this)
                                == NewQuotationsActivity.getTabScrollY(NewQuotationsActivity.this)) {
                            Log.e("Wong", "如果新旧的指标值一致");
                        } else {
                            // Marks the settled page as refreshed before calling its onVisible, so
                            // the next idle state with the same page skips the reload.
                            NewQuotationsActivity.setTabScrollX(NewQuotationsActivity.this,
                                    NewQuotationsActivity.getTabScrollY(NewQuotationsActivity.this));
                            switch (NewQuotationsActivity.getTabScrollX(NewQuotationsActivity.this)) {
                                case INSIDE_INUED_TAB_0:
                                    ((InsideBaseDataFragment) NewQuotationsActivity.getChartFragments(NewQuotationsActivity.this).get(INSIDE_INUED_TAB_0))
                                            .onVisible(NewQuotationsActivity.getCurrentCode(NewQuotationsActivity.this));
                                    break;

                                case INSIDE_INUED_TAB_1:
                                    ((InsideIndexFragment) NewQuotationsActivity.getChartFragments(NewQuotationsActivity.this).get(INSIDE_INUED_TAB_1))
                                            .onVisible(NewQuotationsActivity.getCurrentCode(NewQuotationsActivity.this));
                                    break;

                                case INSIDE_INUED_TAB_2:
                                    ((InsideValuationFragment) NewQuotationsActivity.getChartFragments(NewQuotationsActivity.this).get(INSIDE_INUED_TAB_2))
                                            .onVisible(NewQuotationsActivity.getCurrentCode(NewQuotationsActivity.this));
                                    break;

                                case INSIDE_INUED_TAB_3:
                                    ((InsideInformationFragment) NewQuotationsActivity.getChartFragments(NewQuotationsActivity.this).get(INSIDE_INUED_TAB_3))
                                            .onVisible(NewQuotationsActivity.getCurrentCode(NewQuotationsActivity.this));
                                    break;
                            }
                        }
                        break;
                    default:
                        Log.e("Wong", "如果当中滑动状态没有结束");
                        break;
                }
            }
        });
    }

}
