package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.zaldavex.kchartlib.chart.KChartView;
import java.util.Map;
import module.app.core.view.quotation.IndexSelectionListener;
import module.app.core.presenter.KLinePresenter;
import module.app.core.util.AmountFormatter;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;

@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements IndexSelectionListener, KChartView.b_2 {

    @BindView(R.id.tv_quotations_up_stop)
    public TextView tvQuotationsUpStop;
    @BindView(R.id.tv_quotations_down_stop)
    public TextView tvQuotationsDownStop;
    @BindView(R.id.tv_quotations_pe_quiet)
    public TextView tvQuotationsPeQuiet;
    @BindView(R.id.tv_quotations_pe_move)
    public TextView tvQuotationsPeMove;
    @BindView(R.id.tv_quotations_pb_ratio)
    public TextView tvQuotationsPbRatio;
    @BindView(R.id.tv_quotations_run_stock_book)
    public TextView tvQuotationsRunStockBook;
    @BindView(R.id.tv_quotations_all_stock_book)
    public TextView tvQuotationsAllStockBook;
    @BindView(R.id.tv_quotations_run_market_price)
    public TextView tvQuotationsRunMarketPrice;
    @BindView(R.id.tv_quotations_all_market_price)
    public TextView tvQuotationsAllMarketPrice;
    public TimeChartAndFiveModel timeChartModel;


    @BindView(R.id.tab_new_quotations_select_chart)
    public XTabLayout tabChartSelect;
    @BindView(R.id.kline)
    public KChartView klineChart;
    @BindView(R.id.lin_quotations_detail_child)
    public LinearLayout linQuotationsDetailChild;
    @BindView(R.id.ll_top_index)
    public LinearLayout llTopIndex;
    @BindView(R.id.ll_bottom_index)
    public LinearLayout llBottomIndex;
    @BindView(R.id.ll_center_index)
    public LinearLayout llCenterIndex;
    @BindView(R.id.lin_quotations_time_chart)
    public LinearLayout linQuotationsTimeChart;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.lin_k_chart_button)
    public LinearLayout linKChartButton;
    @BindView(R.id.ll_add)
    public LinearLayout llAdd;
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete;


    public MarketChartDetailData chartDetail;

    public String adjustType = "q";


    public KLinePresenter presenter = new KLinePresenter(this);

    public String stockCode = "";
    /**
     * Paging state for d2. pageIndex counts pages already requested and grows by one per left-edge
     * load. pageSize is the bar count per request.
     */
    public String period = "day";
    public int pageIndex = 1;
    public int pageSize = 300;

    public boolean isIndex;
    public MarketDataDialogModel marketDataModel;
    public String[] indexTabTitles;
    public Map<String, Boolean> functionPermissions;
    public boolean isFund = false;
    public boolean hasFifthGear = false;
    public int currentIndexPosition = 0;
    public FiveGradeListener fiveGradeListener;
    /**
     * scrollX of the last page request, used by d2 to skip repeated callbacks at the same
     * position.
     */
    public int chartSelectedPosition = 0;
    public SharedPreferences.Editor bottomIndexEditor;

    public boolean isDataPending = false;
    public boolean isLoading = false;
    public boolean detailPaused = false;
    public KDetailBullBearProphetModel bullBearProphetModel = null;
    public boolean isLandscape = false;


    public final void bindTabListener() {
        tabChartSelect.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Every tab change first resets the load flags, sets the page size to 300 and the
                // page index to 1, and shows the K-line views. The branches below then override
                // these where needed, for example 240 for the time chart.
                setFirstLoad(NewQuotationsActivity.this, false);
                setMinuteLoaded(NewQuotationsActivity.this, false);
                setKlineLoaded(NewQuotationsActivity.this, false);
                setPageSize(NewQuotationsActivity.this, 300);
                refreshKlineDetail(NewQuotationsActivity.this);
                linQuotationsDetailChild.setVisibility(View.VISIBLE);
                llTopIndex.setVisibility(View.VISIBLE);
                llBottomIndex.setVisibility(View.VISIBLE);
                llCenterIndex.setVisibility(View.VISIBLE);
                setPageIndex(NewQuotationsActivity.this, 1);
                linQuotationsTimeChart.setVisibility(View.GONE);
                klineChart.setVisibility(View.VISIBLE);
                linKChartButton.setVisibility(View.VISIBLE);

                Log.e("wong", "isFund(select):" + isLoadingKline(NewQuotationsActivity.this)
                        + " ,isIndex(select):" + isLandscapeKline(NewQuotationsActivity.this));
                // Funds and indexes only have the five day-based tabs, without the time chart
                if (isLoadingKline(NewQuotationsActivity.this) || isLandscapeKline(NewQuotationsActivity.this)) {
                    // Tabs 0 to 4 map to day through year. Any other position leaves the previous
                    // period unchanged.
                    int tabPosition = tab.getPosition();
                    switch (tabPosition) {
                        case 0:
                            setPeriod(NewQuotationsActivity.this, "day");
                            break;
                        case 1:
                            setPeriod(NewQuotationsActivity.this, "week");
                            break;
                        case 2:
                            setPeriod(NewQuotationsActivity.this, "month");
                            break;
                        case 3:
                            setPeriod(NewQuotationsActivity.this, "season");
                            break;
                        case 4:
                            setPeriod(NewQuotationsActivity.this, "year");
                            break;
                    }
                    getQuotationsPresenter(NewQuotationsActivity.this).reset();
                    getQuotationsPresenter(NewQuotationsActivity.this).requestStockInfo(getCurrentCode(NewQuotationsActivity.this));

                    // Tab changes always request page 1; paging further back happens only through
                    // d2.
                    getQuotationsPresenter(NewQuotationsActivity.this).requestKLine(getCurrentCode(NewQuotationsActivity.this),
                            getPeriod(NewQuotationsActivity.this), 1, getPageSize(NewQuotationsActivity.this),
                            getCategory3(NewQuotationsActivity.this));
                    Log.e("wong", "\u8fdb\u5165\u4e86tab1");
                    showLoadingDialog("\u52a0\u8f7d\u4e2d");
                    loadFiveGrade(NewQuotationsActivity.this);
                    // The return keeps this branch away from the landscape and time-chart handling
                    // below.
                    return;
                }

                Log.e("wong", "isTabFirst:" + isDetailShown(NewQuotationsActivity.this) + "isLand:" + isLandscape);
                // In landscape, a non-fund, non-index tab change only resets flags and views; no
                // request is made.
                if (isLandscape) {
                    return;
                }

                // When the detail is already shown, reselecting tab 0 requests nothing and leaves
                // the K-line views visible as set above.
                if (isDetailShown(NewQuotationsActivity.this) && tab.getPosition() == 0) {
                    return;
                }
                // The first tab shows the time chart instead of the K-line chart
                if (tab.getPosition() == 0) {
                    Log.e("wong", "\u8fdb\u5165\u4e86\u5206\u65f6\u56fe");
                    setKlineLoaded(NewQuotationsActivity.this, false);
                    setFirstLoad(NewQuotationsActivity.this, true);
                    refreshKlineDetail(NewQuotationsActivity.this);
                    linQuotationsDetailChild.setVisibility(View.GONE);
                    linQuotationsTimeChart.setVisibility(View.VISIBLE);
                    klineChart.setVisibility(View.GONE);
                    linKChartButton.setVisibility(View.GONE);
                    llTopIndex.setVisibility(View.GONE);
                    llBottomIndex.setVisibility(View.GONE);
                    llCenterIndex.setVisibility(View.GONE);
                    setPageSize(NewQuotationsActivity.this, 240);
                    getQuotationsPresenter(NewQuotationsActivity.this).reset();

                    getQuotationsPresenter(NewQuotationsActivity.this).requestTimeChart(getCurrentCode(NewQuotationsActivity.this));
                    getQuotationsPresenter(NewQuotationsActivity.this).requestStockInfo(getCurrentCode(NewQuotationsActivity.this));
                } else {
                    // Positions are shifted by one against the branch above, because tab 0 is the
                    // time chart. Tabs 6 to 10 are minute periods.
                    int tabPosition = tab.getPosition();
                    switch (tabPosition) {
                        case 1:
                            setPeriod(NewQuotationsActivity.this, "day");
                            break;
                        case 2:
                            setPeriod(NewQuotationsActivity.this, "week");
                            break;
                        case 3:
                            setPeriod(NewQuotationsActivity.this, "month");
                            break;
                        case 4:
                            setPeriod(NewQuotationsActivity.this, "season");
                            break;
                        case 5:
                            setPeriod(NewQuotationsActivity.this, "year");
                            break;
                        case 6:
                            setPeriod(NewQuotationsActivity.this, "1m");
                            break;
                        case 7:
                            setPeriod(NewQuotationsActivity.this, "5m");
                            break;
                        case 8:
                            setPeriod(NewQuotationsActivity.this, "15m");
                            break;
                        case 9:
                            setPeriod(NewQuotationsActivity.this, "30m");
                            break;
                        case 10:
                            setPeriod(NewQuotationsActivity.this, "60m");
                            break;
                    }
                    getQuotationsPresenter(NewQuotationsActivity.this).reset();
                    getQuotationsPresenter(NewQuotationsActivity.this).requestStockInfo(getCurrentCode(NewQuotationsActivity.this));

                    getQuotationsPresenter(NewQuotationsActivity.this).requestKLine(getCurrentCode(NewQuotationsActivity.this),
                            getPeriod(NewQuotationsActivity.this), 1, getPageSize(NewQuotationsActivity.this),
                            getCategory3(NewQuotationsActivity.this));
                    Log.e("wong", "\u8fdb\u5165\u4e86tab2");
                    showLoadingDialog("\u52a0\u8f7d\u4e2d");
                    loadFiveGrade(NewQuotationsActivity.this);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onAddOptionalResult(AddOptionalData data) {
        showSnackbar(linQuotationsTimeChart, data.getData().getMessage());
        // The "delete_stock" group means the stock was removed, so the add button returns. Any
        // other group shows the delete button.
        if (data.getGroup().equals("delete_stock")) {
            llDelete.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
        } else {
            llAdd.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
        }
    }

    // Called when the K-line chart is scrolled to its left edge; loads the next page of older data
    @Override
    public void d2(int scrollX) {
        Log.e("wong", "\u6ed1\u52a8\u5230\u4e86\u6700\u5de6\u8fb9");
        if (chartDetail == null) {
            return;
        }
        if (chartDetail.getData() == null) {
            return;
        }

        // Stored before the early returns below, so it holds the latest scroll position even when
        // no page is loaded.
        currentIndexPosition = scrollX;

        // Here isLoading means the earliest data has been reached, not that a request is in
        // flight. The user gets the snackbar and no request is made.
        if (isLoading) {
            Log.e("wong", "\u7b2c\u4e00\u4e2a\u6700\u65e9\u6570\u636e\u63d0\u793a");
            showSnackbar(linQuotationsTimeChart, "\u5df2\u7ecf\u662f\u6700\u65e9\u7684\u6570\u636e\u4e86\uff01");
            detailPaused = false;
            return;
        }
        // An empty item list in the last response marks the earliest data as reached. isLoading is
        // set so every later left-edge call stops at the check above. Nothing in this class clears
        // it again.
        if (chartDetail.getData().getItem().size() == 0) {
            Log.e("wong", "\u7b2c\u4e8c\u4e2a\u6700\u65e9\u6570\u636e\u63d0\u793a");
            showSnackbar(linQuotationsTimeChart, "\u5df2\u7ecf\u662f\u6700\u65e9\u7684\u6570\u636e\u4e86\uff01");
            isLoading = true;
            isDataPending = false;
            detailPaused = true;
            return;
        }
        Log.e("wong", "isScrollx:" + chartSelectedPosition + " ,mScrollX:" + scrollX);
        // The same scrollX as the last page request means this edge reach was already handled, so
        // it is skipped to avoid asking for the same page twice.
        if (chartSelectedPosition == scrollX) {
            return;
        }

        Log.e("wong", "\u8fdb\u5165\u4e86K\u7ebf\u6570\u636e\u7684\u9875\u6570++");
        // Each left-edge reach asks for the next older page. pageSize is set back to 300 every
        // time, whatever size the previous request used.
        pageIndex++;

        isDataPending = true;
        pageSize = 300;

        Log.e("wong", "K\u7ebf\u6570\u636e\u7684\u9875\u6570:" + pageIndex);
        Log.e("wong", "\u7ffb\u9875\u590d\u6743\u7c7b\u578b:" + adjustType);

        presenter.requestKLine(stockCode, period, pageIndex, pageSize, adjustType);
        // Recorded only after the request is issued, so the duplicate check above compares against
        // the last requested position.
        chartSelectedPosition = scrollX;
        showLoadingDialog("\u52a0\u8f7d\u4e2d");
    }

    @Override
    public void setWindowAlpha(float newAlpha) {
        // Changing lp alone has no effect; the params must be written back with setAttributes for
        // the new alpha to apply to the whole window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = newAlpha;
        getWindow().setAttributes(lp);
    }

    public final void initChartTabs() {
        if (isIndex) {
            // The settings icon is hidden only for indexes.
            ivSetting.setVisibility(View.GONE);
        } else {
            ivSetting.setVisibility(View.VISIBLE);
        }
        // The tab order here must match the position switches in bindTabListener. Funds and
        // indexes get five tabs with tab 0 selected. Other stocks get eleven tabs with tab 1
        // selected, so the first K-line period opens instead of the time chart.
        if (isFund || isIndex) {
            indexTabTitles = new String[]{"\u65e5K", "\u5468K", "\u6708K", "\u5b63K", "\u5e74K"};
            tabChartSelect.removeAllTabs();
            for (String tabTitle : indexTabTitles) {
                tabChartSelect.addTab(tabChartSelect.newTab().setText(tabTitle));
            }
            tabChartSelect.getTabAt(0).select();
        } else {
            indexTabTitles = new String[]{"\u5206\u65f6", "\u65e5K", "\u5468K", "\u6708K", "\u5b63K", "\u5e74K", "1\u5206",
                    "5\u5206", "15\u5206", "30\u5206", "60\u5206"};
            tabChartSelect.removeAllTabs();
            for (String tabTitle : indexTabTitles) {
                tabChartSelect.addTab(tabChartSelect.newTab().setText(tabTitle));
            }
            tabChartSelect.getTabAt(1).select();
        }
    }

    @Override
    public void onBullBearProphetLoaded(KDetailBullBearProphetModel model) {
        // A null model or null data is ignored and the previously stored bullBearProphetModel is
        // kept.
        if (model == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        bullBearProphetModel = model;
        handleBullBearProphetResult(model);
    }

    /**
     * Requires marketDataModel and its nested data and stock objects to be non-null, since every
     * line dereferences them directly.
     */
    public final void updateStockStats() {
        // Limits equal to 10000 or 0.01 are shown as the dash placeholder. The float cast shortens
        // the printed value, for example a double of 11.000000000000002 prints as "11.0".
        if (marketDataModel.getData().getIndividual_stock().getHigh_limit() == 10000 || marketDataModel.getData().getIndividual_stock().getHigh_limit() == 0.01) {
            tvQuotationsUpStop.setText("\u2014\u2014");
        } else {
            tvQuotationsUpStop.setText(String.valueOf((float) marketDataModel.getData().getIndividual_stock().getHigh_limit()));
        }
        if (marketDataModel.getData().getIndividual_stock().getLow_limit() == 10000 || marketDataModel.getData().getIndividual_stock().getLow_limit() == 0.01) {
            tvQuotationsDownStop.setText("\u2014\u2014");
        } else {
            tvQuotationsDownStop.setText(String.valueOf((float) marketDataModel.getData().getIndividual_stock().getLow_limit()));
        }
        if (isIndex && isFund) {
            tvQuotationsRunStockBook.setText("\u2014\u2014");
            tvQuotationsAllStockBook.setText("\u2014\u2014");
        } else {
            tvQuotationsRunStockBook.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getLiqa_share()));
            tvQuotationsAllStockBook.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getTotal_share()));
        }
        // A value of exactly 0 is treated as missing and shown as the dash placeholder, the same
        // as the ratios below.
        tvQuotationsRunMarketPrice.setText(marketDataModel.getData().getIndividual_stock().getCirculating_market_cap() == 0 ? "\u2014\u2014" : new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getCirculating_market_cap()));
        tvQuotationsAllMarketPrice.setText(marketDataModel.getData().getIndividual_stock().getMv() == 0 ? "\u2014\u2014" : new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getMv()));
        // Rounds to two decimals, for example 1.23456 * 100 = 123.456, which rounds to 123 and
        // divided by 100 gives 1.23.
        tvQuotationsPbRatio.setText(marketDataModel.getData().getIndividual_stock().getPb() == 0 ? "\u2014\u2014" : Math.round(marketDataModel.getData().getIndividual_stock().getPb() * 100) / 100d + "");
        tvQuotationsPeQuiet.setText(marketDataModel.getData().getIndividual_stock().getPE() == 0 ? "\u2014\u2014" : Math.round(marketDataModel.getData().getIndividual_stock().getPE() * 100) / 100d + "");
        tvQuotationsPeMove.setText(marketDataModel.getData().getIndividual_stock().getPedynamic() == 0 ? "\u2014\u2014" : Math.round(marketDataModel.getData().getIndividual_stock().getPedynamic() * 100) / 100d + "");
    }


    @Override
    public void onTimeChartAndFiveLoaded(TimeChartAndFiveModel model) {
        // In landscape the whole result is dropped, including the five-grade data, and
        // timeChartModel keeps its previous value.
        if (isLandscape) {
            return;
        }
        timeChartModel = model;
        Log.e("wong", "\u5224\u65ad\u6761\u4ef6:" + (fiveGradeListener != null) + "," + (timeChartModel.getData().getFive_grade_data() != null));
        // Five-grade data is forwarded only when a listener is registered and the response
        // contains it.
        if (fiveGradeListener != null && timeChartModel.getData().getFive_grade_data() != null) {
            Log.e("wong", "\u8bbe\u7f6e\u4e94\u6863\u884c\u60c5\u6570\u636e");
            fiveGradeListener.onFiveGradeData(timeChartModel.getData().getFive_grade_data());
        }
        // Without the fifth-gear flag the model is still stored and forwarded, but the time chart
        // is not redrawn.
        if (!hasFifthGear) {
            return;
        }
        refreshTimeChart();
    }


}
