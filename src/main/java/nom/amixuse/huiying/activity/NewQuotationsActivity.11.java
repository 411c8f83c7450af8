package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zaldavex.kchartlib.chart.KChartView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations.KChartAdapter;
import nom.amixuse.huiying.adapter.quotations.ShareTimeVpAdapter;
import nom.amixuse.huiying.adapter.quotations2.NewIndexAdapter;
import nom.amixuse.huiying.adapter.quotations2.QuotationIndexAdapter;
import nom.amixuse.huiying.fragment.quotations.FifthGearFragment;
import nom.amixuse.huiying.manager.IndexChartManager;
import nom.amixuse.huiying.model.TabEntity;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations.NewsData;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.KDetailHYKLineModel;
import nom.amixuse.huiying.model.quotations2.KDetailLoonStockModel;
import nom.amixuse.huiying.model.quotations2.KDetailQuantityAbleModel;
import nom.amixuse.huiying.model.quotations2.KDetailWarningLineModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;
import nom.amixuse.huiying.model.quotations2.VerifyUsedModel;
import nom.amixuse.huiying.presenter.KLinePresenter;
import nom.amixuse.huiying.ui.listener.IndexSelectionListener;
import nom.amixuse.huiying.util.PreferenceStore;
import nom.amixuse.huiying.view.MarqueeText;
import nom.amixuse.huiying.view.MyViewPager;

/**
 * 行情折线图Activity(minucte-line\day\week\month)
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements IndexSelectionListener, KChartView.b_2 {

    public IndexChartManager buyDialog;
    public ShareTimeVpAdapter shareTimeAdapter;
    public ArrayList<CustomTabEntity> quotationList;
    public List<Fragment> fragmentList;
    public QuotationIndexAdapter quotationIndexAdapter;
    public int indexPosition;
    public int centerIndexPosition;
    public FifthGearFragment fifthGearFragment;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.ct)
    public CommonTabLayout ct;
    @BindView(R.id.early_plate_tips)
    public MarqueeText earlyPlateTips;
    public SharedPreferences.Editor indexEditor;
    public SharedPreferences.Editor settingTypeEditor;
    @BindView(R.id.kline)
    public KChartView klineChart;
    @BindView(R.id.lin_k_chart_button)
    public LinearLayout linKChartButton;
    @BindView(R.id.lin_quotations_detail_child)
    public LinearLayout linQuotationsDetailChild;
    @BindView(R.id.lin_quotations_time_chart)
    public LinearLayout linQuotationsTimeChart;
    @BindView(R.id.linearLayout_tips)
    public LinearLayout linearLayoutTips;
    @BindView(R.id.ll_bottom_index)
    public LinearLayout llBottomIndex;
    @BindView(R.id.ll_center_index)
    public LinearLayout llCenterIndex;
    @BindView(R.id.ll_top_index)
    public LinearLayout llTopIndex;
    public KChartAdapter kChartAdapter;
    public NewIndexAdapter indexAdapter;
    @BindView(R.id.rec_quotations_detail_child)
    public RecyclerView recQuotationsDetailChild;
    public NewIndexAdapter indexAdapterStock;
    @BindView(R.id.tab_new_quotations_select_chart)
    public XTabLayout tabChartSelect;
    @BindView(R.id.tv_center_index)
    public TextView tvCenterIndex;
    @BindView(R.id.viewpager)
    public MyViewPager viewpager;
    public PopupWindow indexPopup;
    public IndexChartManager loginManager;

    public String currentTitle = "";

    public String adjustType = "q";

    public KLinePresenter presenter = new KLinePresenter(this);

    public String stockCode = "";
    public String period = "day";

    public int pageIndex = 1;
    /**
     * 300 bars per page by default. resetKLineData lowers it to 240 when the five-gear view is
     * present.
     */
    public int pageSize = 300;

    public int position = 0;
    public boolean isIndex;
    public boolean isFund = false;
    public boolean hasFifthGear = false;

    public String lastMessage = null;

    public String lastMainIndex = " ";

    public Map<String, Boolean> functionPermissions;

    public String mainQuotationIndex;

    public String quotationIndex;

    public String centerIndexFunction;

    public List<String> adjustOptions = new ArrayList<>();
    public List<String> centerIndexNames = new ArrayList<>();


    public DayKLineData dayKLineCurrent = null;

    public DayKLineData dayKLineData = null;

    public boolean isDataPending = false;

    public boolean isLoading = false;

    public boolean detailPaused = false;
    public KDetailBullBearProphetModel bullBearProphetModel = null;

    public KDetailHYKLineModel hyKLineModel = null;

    public KDetailWarningLineModel warningLineModel = null;

    public KDetailQuantityAbleModel quantityAbleModel = null;

    public KDetailLoonStockModel loonStockModel = null;

    public boolean isLandscape = false;

    /**
     * <p>描述: 显示新闻头条</p>
     *
     * @param model
     */
    @Override
    public void showNewsTips(NewsData model) {
        if (model == null)
            return;
        // An empty headline hides the tips bar. A non-empty headline does not make the bar visible
        // again from here.
        if (model.getData().getTitle().isEmpty())
            linearLayoutTips.setVisibility(View.GONE);
        // The text is set only when it differs, so repeated delivery of the same headline leaves
        // the view untouched.
        if (!earlyPlateTips.getText().equals(model.getData().getTitle()))
            earlyPlateTips.setText(model.getData().getTitle());
    }

    /**
     * <p>描述: 重置K线数据</p>
     *
     */
    public final void resetKLineData() {
        dayKLineCurrent = null;
        dayKLineData = null;
        bullBearProphetModel = null;
        quantityAbleModel = null;
        loonStockModel = null;
        warningLineModel = null;
        hyKLineModel = null;
        pageIndex = 1;
        // Restarts paging at page 1. A page holds 240 bars with the five-gear view and 300 without
        // it.
        pageSize = hasFifthGear ? 240 : 300;
        isDataPending = false;
        // The flag is left true, so callers that clear it first see it set again after this reset.
        isLoading = true;
        if (kChartAdapter != null) {
            // Empties the chart's own data so that the previous series stays hidden until the new
            // response arrives.
            kChartAdapter.getDatas().clear();
            kChartAdapter.notifyDataSetChangedKChat();
        }
    }

    /**
     * <p>描述: 获取标题文本</p>
     *
     * @return
     */
    @Override
    public String getTitleText() {
        // Hides the top toolbar and returns no title.
        setTopToolbarVisible(false);
        return null;
    }

    /**
     * <p>描述: 设置五档和明细数据</p>
     *
     */
    public final void setupFiveGearTabs() {
        Log.e("wong", "isIndex?" + isIndex);
        Log.e("wong", "isFund?" + isFund);
        // Both branches show the detail area. Only a non-index adds the 五档 tab and its pager.
        if (isIndex) {
            linQuotationsDetailChild.setVisibility(View.VISIBLE);
        } else {
            linQuotationsDetailChild.setVisibility(View.VISIBLE);

            quotationList.clear();
            quotationList.add(new TabEntity("五档", R.drawable.back, R.drawable.back));
            fragmentList.clear();
            fragmentList.add(fifthGearFragment);
            Log.e("wong", "进入五档明细");
            ct.setTabData(quotationList);
            ct.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabReselect(int position) {

                }

                @Override
                public void onTabSelect(int position) {
                    viewpager.setCurrentItem(position);
                }
            });
            viewpager.setStopForViewPager(true);
            shareTimeAdapter = new ShareTimeVpAdapter(getSupportFragmentManager(), fragmentList);
            viewpager.setAdapter(shareTimeAdapter);
            // Keeps every page alive, so switching tabs does not rebuild the fragments.
            viewpager.setOffscreenPageLimit(fragmentList.size());
        }
    }

    /**
     * <p>描述: 判断指数功能界面</p>
     *
     */
    public final void restoreIndexSelection() {
        isLandscape = false;
        Log.e("wong", "进入了judgeLandIndexFunction");
        // Without the index list there is nothing to restore. The landscape flag is still cleared
        // before this return.
        if (quotationIndexAdapter == null) {
            return;
        }
        // Maps the saved main index to list items 0–2. The top selector runs in the opposite
        // order, 2 to 0.
        if (!TextUtils.isEmpty(mainQuotationIndex)) {
            switch (mainQuotationIndex) {
                case "huiying_k_line":
                    selectTopIndex(2);
                    quotationIndexAdapter.setSelectItem(2);
                    recQuotationsDetailChild.scrollToPosition(2);
                    break;
                case "bull_bear_prophet":
                    selectTopIndex(1);
                    quotationIndexAdapter.setSelectItem(1);
                    recQuotationsDetailChild.scrollToPosition(1);
                    break;
                case "牛熊K线":
                    selectTopIndex(0);
                    quotationIndexAdapter.setSelectItem(0);
                    recQuotationsDetailChild.scrollToPosition(0);
                    break;
                default:
                    break;
            }
        }
        // Maps the saved sub-index to list items 3–11 and to bottom selector 0–7. MA moves the
        // list only and does not touch the bottom selector.
        if (!TextUtils.isEmpty(quotationIndex)) {
            switch (quotationIndex) {
                case "picket_line":
                    selectBottomIndex(0);
                    quotationIndexAdapter.setSelectItem(3);
                    recQuotationsDetailChild.scrollToPosition(3);
                    break;
                case "lazy_stocks":
                    selectBottomIndex(1);
                    quotationIndexAdapter.setSelectItem(4);
                    recQuotationsDetailChild.scrollToPosition(4);
                    break;
                case "huiying_energy":
                    selectBottomIndex(2);
                    quotationIndexAdapter.setSelectItem(5);
                    recQuotationsDetailChild.scrollToPosition(5);
                    break;
                case "MA":
                    quotationIndexAdapter.setSelectItem(6);
                    recQuotationsDetailChild.scrollToPosition(6);
                    break;
                case "MACD":
                    selectBottomIndex(3);
                    quotationIndexAdapter.setSelectItem(7);
                    recQuotationsDetailChild.scrollToPosition(7);
                    break;
                case "KDJ":
                    selectBottomIndex(4);
                    quotationIndexAdapter.setSelectItem(8);
                    recQuotationsDetailChild.scrollToPosition(8);
                    break;
                case "RSI":
                    selectBottomIndex(5);
                    quotationIndexAdapter.setSelectItem(9);
                    recQuotationsDetailChild.scrollToPosition(9);
                    break;
                case "BOLL":
                    selectBottomIndex(6);
                    quotationIndexAdapter.setSelectItem(10);
                    recQuotationsDetailChild.scrollToPosition(10);
                    break;
                case "成交量":
                    selectBottomIndex(7);
                    quotationIndexAdapter.setSelectItem(11);
                    recQuotationsDetailChild.scrollToPosition(11);
                    break;
                default:
                    break;
            }
        }
        //设置下中间指标的位置和值
        SharedPreferences centerIndexPreferences = getSharedPreferences("centerIndexPosition", Context.MODE_PRIVATE);
        // The center index defaults to position 3, and the stored value must be a valid index into
        // centerIndexNames.
        centerIndexPosition = centerIndexPreferences.getInt("centerPosition", 3);
        tvCenterIndex.setText(centerIndexNames.get(centerIndexPosition));
        Log.e("wongK", "进来时记忆的中间指标的位置是:" + centerIndexPosition);
        selectCenterIndex(centerIndexPosition);
        Log.e("wong", "从横屏过来时中间指标值" + centerIndexFunction);
    }

    /**
     * <p>描述: 判断日周月Tab选中状态</p>
     *
     */
    public final void restoreTimeTabSelection() {
        Log.e("wong", "进入了judgeLandSelect");
        // Index and fund charts have no "1mm" tab, so day is tab 0 there. For stocks every tab
        // moves up by one, and the minute periods come after year. An unknown period leaves the
        // current tab unchanged.
        if (isIndex || isFund) {
            switch (period) {
                case "day":
                    tabChartSelect.getTabAt(0).select();
                    break;
                case "week":
                    tabChartSelect.getTabAt(1).select();
                    break;
                case "month":
                    tabChartSelect.getTabAt(2).select();
                    break;
                case "season":
                    tabChartSelect.getTabAt(3).select();
                    break;
                case "year":
                    tabChartSelect.getTabAt(4).select();
                    break;
            }
        } else {
            switch (period) {
                case "1mm":
                    tabChartSelect.getTabAt(0).select();
                    break;
                case "day":
                    tabChartSelect.getTabAt(1).select();
                    break;
                case "week":
                    tabChartSelect.getTabAt(2).select();
                    break;
                case "month":
                    tabChartSelect.getTabAt(3).select();
                    break;
                case "season":
                    tabChartSelect.getTabAt(4).select();
                    break;
                case "year":
                    tabChartSelect.getTabAt(5).select();
                    break;
                case "1m":
                    tabChartSelect.getTabAt(6).select();
                    break;
                case "5m":
                    tabChartSelect.getTabAt(7).select();
                    break;
                case "15m":
                    tabChartSelect.getTabAt(8).select();
                    break;
                case "30m":
                    tabChartSelect.getTabAt(9).select();
                    break;
                case "60m":
                    tabChartSelect.getTabAt(10).select();
                    break;
                default:
                    break;
            }
        }
    }

    public final void setupIndexPopup() {
        indexAdapterStock = new NewIndexAdapter();
        adjustOptions.add("前复权       ");
        adjustOptions.add("不复权       ");
        View indexPopView = LayoutInflater.from(this).inflate(R.layout.popup_new_quotations_index, null);
        indexPopup = new PopupWindow(indexPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        indexPopup.setOutsideTouchable(true);
        RecyclerView rvIndex = indexPopView.findViewById(R.id.rv_index);
        rvIndex.setLayoutManager(new LinearLayoutManager(this));
        indexAdapterStock.setIndexList(adjustOptions);
        rvIndex.setAdapter(indexAdapterStock);
        pageSize = 300;
        SharedPreferences settingType = getSharedPreferences("settingType", Context.MODE_PRIVATE);
        // The adjust choice is stored under "settingType"/"settingTypePosition", and it defaults
        // to item 0, 前复权.
        int positon = settingType.getInt("settingTypePosition", 0);
        indexAdapterStock.setSelectPosition(positon);
        // Dismissing the popup restores full window opacity.
        indexPopup.setOnDismissListener(() -> setWindowAlpha(1.0f));
        // The chosen adjust type is saved and applied before the five-gear check, so it persists
        // even when no reload follows.
        indexAdapterStock.setOnClickListener(typePosition -> {
            indexPopup.dismiss();
            settingTypeEditor = getSharedPreferences("settingType", Context.MODE_PRIVATE).edit();
            settingTypeEditor.putInt("settingTypePosition", typePosition);
            settingTypeEditor.apply();
            setChartType(typePosition);
            indexAdapterStock.setSelectPosition(typePosition);
            if (hasFifthGear) {
                return;
            }
            hasFifthGear = false;
            isDataPending = false;
            isLoading = false;
            detailPaused = false;
            pageSize = 300;
            // resetKLineData sets isLoading back to true and pageSize to 300, because hasFifthGear
            // is false at this point.
            resetKLineData();
            linQuotationsDetailChild.setVisibility(View.VISIBLE);
            llTopIndex.setVisibility(View.VISIBLE);
            llBottomIndex.setVisibility(View.VISIBLE);
            llCenterIndex.setVisibility(View.VISIBLE);
            pageIndex = 1;
            linQuotationsTimeChart.setVisibility(View.GONE);
            klineChart.setVisibility(View.VISIBLE);
            linKChartButton.setVisibility(View.VISIBLE);
            // Outstanding presenter requests are cancelled before page 1 is requested again. The
            // main index and both sub-indexes are then reloaded with the same page size.
            presenter.cancelRequests();
            presenter.requestKLineData(stockCode, period, pageIndex, pageSize, adjustType);
            switchMainIndex(pageSize);
            loadIndexFunctionData(pageSize);
            loadCenterIndexData(pageSize);
        });
    }

    /**
     * <p>描述: 权限检查回调</p>
     *
     * @param model
     */
    @Override
    public void onVerifyUsed(VerifyUsedModel model) {
        // Records the permission for each function title, so a later check can read the cached
        // answer.
        functionPermissions.put(model.getTitle(), model.is_qx());
        Log.e("wong", "返回的boolean " + model.is_qx() + " 返回的title " + model.getTitle());

        if (!model.is_qx()) {
            // 无权限时的处理
            currentTitle = model.getTitle();
            // The three main-chart titles clear only the main index. Any other title clears both
            // the bottom and the center sub-index.
            if (currentTitle.equals("牛熊先知") ||
                    currentTitle.equals("汇盈K线") ||
                    currentTitle.equals("牛熊K线")) {
                mainQuotationIndex = "";
            } else {
                quotationIndex = "";
                centerIndexFunction = "";
            }
            // Falls back to top and center selection 3 and list item 6, which
            // restoreIndexSelection maps to MA.
            selectTopIndex(3);
            selectCenterIndex(3);
            quotationIndexAdapter.setSelectItem(6);
            //判断是否登录
            if (position <= 4 && TextUtils.isEmpty(MainApplication.getToken())) {
                loginManager.show();
                quotationIndexAdapter.setSelectItem(6);
                return;
            }
            // Positions 0–1 reload the main chart. Positions 2–4 reload both sub-charts, and they
            // do so only once K-line data exists.
            if (position <= 1 && dayKLineData != null) {
                switchMainIndex(kChartAdapter.getCount());
            }
            if (position > 1 && position <= 4 && dayKLineData != null) {
                loadIndexFunctionData(kChartAdapter.getCount());
                loadCenterIndexData(kChartAdapter.getCount());
            }
            if (klineChart != null) {
                klineChart.U("MA");
                klineChart.T("MACD");
            }

            // Saves the cleared selections, so the next restore does not pick the denied function
            // again.
            PreferenceStore.putString(this, "mainQuotationIndex", mainQuotationIndex);
            PreferenceStore.putString(this, "quotationIndex", quotationIndex);
            PreferenceStore.putString(this, "quotationCenterIndex", centerIndexFunction);
            buyDialog.show();
        } else {
            // 有权限时的处理
            if (hasFifthGear) {
                return;
            }

            Log.e("wong", "主图指标是否为空:" + TextUtils.isEmpty(mainQuotationIndex));
            if (dayKLineData != null && !TextUtils.isEmpty(mainQuotationIndex) && kChartAdapter != null) {
                // MA needs no request, and this return also skips the sub-chart requests below.
                if (mainQuotationIndex.equals("MA")) {
                    return;
                } else if (mainQuotationIndex.equals("牛熊K线") && !lastMainIndex.equals("牛熊K线")) {//牛熊K线要单独记录
                    Log.e("wong", "牛K情况");
                    lastMainIndex = mainQuotationIndex;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The second request for this index runs 500 ms after the first one.
                            presenter.requestMainIndexData("bull_bear_prophet", stockCode,
                                    period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                        }
                    }, 500L);
                    // 牛熊K线 takes two requests, huiying_k_line now and bull_bear_prophet 500 ms
                    // later. Once the adapter holds more than one page, page 1 is asked for with
                    // the whole loaded count; for example 600 bars with pageSize 300 request page
                    // 1 with size 600, so every bar already on screen gets index values.
                    presenter.requestMainIndexData("huiying_k_line", stockCode, period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                } else {
                    // lastMainIndex starts as " ", so the first named index always differs and is
                    // requested; after that, the same main index is not requested twice in a row.
                    if (!lastMainIndex.equals(mainQuotationIndex)) {
                        Log.e("wong", "其他情况");
                        lastMainIndex = mainQuotationIndex;
                        presenter.requestMainIndexData(mainQuotationIndex, stockCode, period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                    }
                }
            }

            if (lastMessage != null) {
                Log.e("wong", "记录的指标和中间子图指标是否相等:" + lastMessage.equals(centerIndexFunction));
                // Returning here when the center index has already been requested also skips the
                // bottom-index request below.
                if (lastMessage.equals(centerIndexFunction)) {
                    return;
                }
            }

            if (dayKLineData != null && !TextUtils.isEmpty(centerIndexFunction) && kChartAdapter != null) {
                Log.e("wong", "进入了子图请求4:");
                lastMessage = centerIndexFunction;
                // No request is made for MACD, KDJ, RSI, BOLL or 成交量.
                if (centerIndexFunction.equals("MACD") || centerIndexFunction.equals("KDJ") || centerIndexFunction.equals("RSI") || centerIndexFunction.equals("BOLL") || centerIndexFunction.equals("成交量")) {
                } else {
                    presenter.requestSubIndexData(centerIndexFunction, stockCode, period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                }
            }

            // The bottom index is requested only when it differs from the center index, because an
            // equal index was already handled in the step above.
            if (!centerIndexFunction.equals(quotationIndex)) {
                if (dayKLineData != null && !TextUtils.isEmpty(quotationIndex) && kChartAdapter != null) {
                    Log.e("wong", "进入了子图请求3:");
                    if (quotationIndex.equals("MACD") || quotationIndex.equals("KDJ") || quotationIndex.equals("RSI") || quotationIndex.equals("BOLL") || quotationIndex.equals("成交量")) {
                        //什么都不用做
                    } else {
                        presenter.requestSubIndexData(quotationIndex, stockCode, period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                    }
                }
            }
        }
    }

    public final void setStockColor(int type, TextView textView) {
        // Unknown codes leave the text color unchanged.
        switch (type) {// 1 涨 2 跌 3 持平
            case 1:
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_red));
                break;
            case 2:
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_green));
                break;
            case 3:
                textView.setTextColor(ContextCompat.getColor(this, R.color.quotations_stock_value_text_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectDate(SelectDateModel model) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_quotations;
    }

    @Override
    public void initData() {

    }

    public interface FiveGradeListener {
        void onFiveGradeData(TimeChartAndFiveModel.DataBean.FiveGradeDataBean DataBean);
    }


    /**
     * <p>描述: 比较两个值, 相等返回3, 小于返回2, 大于返回1</p>
     *
     * @param min
     * @param num
     * @return
     */
    public final int compareValues(double min, double num) {
        // Returns 1 when num is above min, 2 when below and 3 when equal, matching the
        // rise/fall/flat codes of setStockColor; for example compareValues(10.0, 12.5) gives 1. It
        // returns 0 only when either value is NaN, since every comparison with NaN is false.
        if (num == min) {
            return 3;
        } else if (num < min) {
            return 2;
        } else if (num > min) {
            return 1;
        }
        return 0;
    }
}
