/*
 * Drives a landscape quote screen that shows either a paged K-line chart with optional paid
 * indicators or a minute chart for one stock, picked from a list passed in the launching Intent.
 * User actions on the bottom tabs, the more-period list, the indicator list, the adjust popup and
 * the stock list reset state and ask KLinePresenter for data. Results come back through the
 * KLineMvp.View callbacks, many of which drop late or foreign responses by checking isExiting and
 * the stock code. K-line rows are built into KLineEntity lists and then merged or prepended, and
 * indicator series are copied onto those entities by index before KChartAdapter is refreshed. The
 * flags isLoading, isStopMain and isStopSub throttle requests, and turning back to portrait
 * returns the current selection in resultIntent.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zaldavex.kchartlib.chart.BaseKChartViewLand;
import com.github.zaldavex.kchartlib.chart.KChartViewLand;
import com.github.zaldavex.kchartlib.chart.MinuteChartViewLand;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import nom.amixuse.huiying.helper.StockDataHelper;
import nom.amixuse.huiying.presenter.KLinePresenter;
import nom.amixuse.huiying.utils.AmountFormatter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.SharedPreferencedUtils;
import nom.amixuse.huiying.mvp.quotations.KLineMvp;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.quotations.KChartAdapter;
import nom.amixuse.huiying.adapter.quotations.MoreLandAdapter;
import nom.amixuse.huiying.adapter.quotations.MoreListAdapter;
import nom.amixuse.huiying.adapter.quotations.ShareTimeVpAdapter;
import nom.amixuse.huiying.adapter.quotations.StockListAdapter;
import nom.amixuse.huiying.adapter.quotations2.NewIndexAdapter;
import nom.amixuse.huiying.fragment.quotations.FifthGearFragment;
import nom.amixuse.huiying.model.TabEntity;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.KDetailHYKLineModel;
import nom.amixuse.huiying.model.quotations2.KDetailLoonStockModel;
import nom.amixuse.huiying.model.quotations2.KDetailQuantityAbleModel;
import nom.amixuse.huiying.model.quotations2.KDetailWarningLineModel;
import nom.amixuse.huiying.model.quotations2.LatestKLineDataModel;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;
import nom.amixuse.huiying.model.quotations2.VerifyUsedModel;
import nom.amixuse.huiying.model.quotations2.index_detail.StockIndexListModel;
import nom.amixuse.huiying.view.MyViewPager;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.utils.PriceFormatter;

/**
 * Registered as the chart's scroll-end listener in initKLineView, so KChartViewLand calls
 * onLoadMoreBegin and onScrollToLatest on it; every presenter result arrives through the
 * KLineMvp.View methods below.
 */
public class NewQuotationLandActivity extends BaseActivity implements KLineMvp.View, KChartViewLand.KChartRefreshListener {
    @BindView(R.id.rv_land_stocklist)
    public RecyclerView rvLandStocklist;
    @BindView(R.id.kline_land)
    public KChartViewLand klineLand;
    @BindView(R.id.tv_land_name)
    public TextView tvLandName;
    @BindView(R.id.tv_land_code)
    public TextView tvLandCode;
    @BindView(R.id.tv_land_price)
    public TextView tvLandPrice;
    @BindView(R.id.img_my_stock)
    public ImageView imgMyStock;
    @BindView(R.id.tv_land_add)
    public TextView tvLandAdd;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.lin_main_display)
    public LinearLayout linMainDisplayLand;
    @BindView(R.id.rv_land_mores)
    public RecyclerView rvLandMores;
    @BindView(R.id.lin_k_chart)
    public LinearLayout linKChart;

    /**
     * Titles for ctBottomLand. onResume fills it from the launching Intent's isFund and isIndex
     * flags, and a stock-list click rebuilds it; initStockList iterates it to build bottomTabs, so
     * it must be set before initLandscape runs.
     */
    public String[] bottomTabTitles;

    /**
     * Names of the stocks the user can switch between, from the Intent extra "names"; position
     * selects the shown one.
     */
    public ArrayList<String> stockNames;
    /**
     * Codes parallel to stockNames, from the extra "codes"; a stock-list click copies
     * stockCodes.get(position) into stockCode.
     */
    public ArrayList<String> stockCodes;
    /**
     * Kind of each stock, parallel to stockCodes and from the extra "types": 1 marks an index, 2 a
     * fund, and any other value a stock. When it is empty, every entry is treated as a stock.
     */
    public ArrayList<Integer> types = new ArrayList<>();
    /**
     * Tab entries for ctTimeLand; setupTimeTabs fills it with one entry whose page is
     * fifthGearFragment.
     */
    public ArrayList<CustomTabEntity> timeTabs;
    /**
     * Tab entries built from bottomTabTitles; the tab index picked in ctBottomLand maps to a
     * category in the tab listener set up in initStockList.
     */
    public ArrayList<CustomTabEntity> bottomTabs;
    @BindView(R.id.img_more_icon)
    public ImageView imgMoreIcon;
    @BindView(R.id.land_viewpager)
    public MyViewPager landViewpager;
    @BindView(R.id.ct_time_land)
    public CommonTabLayout ctTimeLand;
    @BindView(R.id.ct_bottom_land)
    public CommonTabLayout ctBottomLand;
    @BindView(R.id.lin_land_time_chart)
    public LinearLayout linLandTimeChart;
    @BindView(R.id.minChart_land_time)
    public MinuteChartViewLand minChartLandTime;
    @BindView(R.id.lin_time_land_fith_detail)
    public LinearLayout linTimeLandFithDetail;
    @BindView(R.id.iv_land_dialog_close)
    public ImageView ivLandDialogClose;
    @BindView(R.id.iv_land_more)
    public ImageView ivLandMore;
    @BindView(R.id.iv_land_prot)
    public ImageView ivLandProt;
    @BindView(R.id.tv_land_dialog_height)
    public TextView tvLandDialogHeight;
    @BindView(R.id.tv_land_dialog_low)
    public TextView tvLandDialogLow;
    @BindView(R.id.tv_land_dialog_volume)
    public TextView tvLandDialogVolume;
    @BindView(R.id.tv_land_dialog_open)
    public TextView tvLandDialogOpen;
    @BindView(R.id.tv_land_dialog_turnover)
    public TextView tvLandDialogTurnover;
    @BindView(R.id.tv_land_dialog_ratio)
    public TextView tvLandDialogRatio;
    @BindView(R.id.tv_land_dialog_upStop)
    public TextView tvLandDialogUpStop;
    @BindView(R.id.tv_land_dialog_cap)
    public TextView tvLandDialogCap;
    @BindView(R.id.tv_land_dialog_pbMRQ)
    public TextView tvLandDialogPbMRQ;
    @BindView(R.id.tv_land_dialog_floatShare)
    public TextView tvLandDialogFloatShare;
    @BindView(R.id.tv_land_dialog_turn)
    public TextView tvLandDialogTurn;
    @BindView(R.id.tv_land_dialog_Pequiet)
    public TextView tvLandDialogPequiet;
    @BindView(R.id.tv_land_dialog_totalShare)
    public TextView tvLandDialogTotalShare;
    @BindView(R.id.tv_land_dialog_downStop)
    public TextView tvLandDialogDownStop;
    @BindView(R.id.tv_land_dialog_circMv)
    public TextView tvLandDialogCircMv;
    @BindView(R.id.tv_land_dialog_amplitude)
    public TextView tvLandDialogAmplitude;
    @BindView(R.id.tv_land_dialog_Pemove)
    public TextView tvLandDialogPemove;
    @BindView(R.id.tv_land_dialog_avgPrice)
    public TextView tvLandDialogAvgPrice;
    @BindView(R.id.ll_land_stock)
    public LinearLayout llLandStock;
    /**
     * Pager adapter and page list for landViewpager; fragments holds only fifthGearFragment once
     * setupTimeTabs has run for a stock.
     */
    public ShareTimeVpAdapter timeVpAdapter;
    public List<Fragment> fragments;
    /**
     * Created in initLandscape with isPro false; showMarketData recolours its text when a stock's
     * minute chart is shown.
     */
    public FifthGearFragment fifthGearFragment;
    /**
     * Time window for minChartLandTime, set in applyKLineData from the first and last minute
     * entries. restStartTime and restEndTime bound the midday gap and keep their earlier values
     * when the new data has no matching row.
     */
    public Date startTime;
    public Date endTime;
    public Date restStartTime;
    public Date restEndTime;
    /**
     * Previous close taken from the first minute entry and passed to minChartLandTime.initData as
     * its baseline.
     */
    public float preClose;
    @BindView(R.id.tv_land_low)
    public TextView tvLandLow;
    @BindView(R.id.tv_land_height)
    public TextView tvLandHeight;
    @BindView(R.id.tv_land_open)
    public TextView tvLandOpen;
    @BindView(R.id.tv_land_more)
    public TextView tvLandMore;
    @BindView(R.id.card_land_mores)
    public CardView cardLandMores;
    @BindView(R.id.rv_land_more)
    public RecyclerView rvLandMore;

    /**
     * Derived from types.get(position) in setupBottomTabs, in the stock-list click and in the tab
     * listener, overriding the Intent values that readIntentExtras read. Funds and indexes get the
     * five day-to-year tabs and no minute chart, and isIndex also hides the adjust setting button.
     */
    public boolean isIndex, isFund;


    /**
     * Set when the user picks one of indicator rows 0 to 5 while a chart is loaded. The next
     * loadMainIndicator or loadSubIndicator request then asks for page 1 with the caller's count
     * instead of the paging page, and clears the flag.
     */
    public boolean isOnClick = false;


    // 副图指标和主图指标
    public String subIndex, mainIndex;

    /**
     * Labels for the adjust popup: row 0 sets adjustType "q" and row 1 sets "b".
     */
    public List<String> indexNames = new ArrayList<>();

    /**
     * Permission per indicator title. A missing key means not yet verified and leads to
     * verifyIndexPermission; false sends the user to the purchase flow in portrait; true lets the
     * indicator load.
     */
    public Map<String, Boolean> permissionMap;

    /**
     * Indicator title to server id, filled by onIndexListResult. A missing title makes the load
     * methods ask for the index list again instead of verifying permission.
     */
    public Map<String, Integer> indexIdMap;

    /**
     * Adjust popup, built once in initIndexPopup and shown from iv_setting; dismissing it restores
     * full window alpha.
     */
    public PopupWindow indexPopup;

    public NewIndexAdapter indexAdapter;

    /**
     * Last K-line response, stored by onMarketChartDetail even when rejected; buildKLineData reads
     * its column names and rows, and onLoadMoreBegin checks whether it was empty.
     */
    public MarketChartDetailData marketChartData;

    /**
     * Minute series shown by minChartLandTime. When it is null, the next time-chart response
     * replaces it whole; otherwise each response is merged in.
     */
    public DayKLineData minuteKLine = null;
    /**
     * K-line entities behind kChartAdapter. Null means no page has been built since the last
     * resetData. The five indicator callbacks drop their results while it is null, and the apply
     * methods write into its entities by index.
     */
    public DayKLineData kLineData = null;
    /**
     * Last time-chart response; buildMinuteData reads its minute table, and its five-grade part
     * goes to fiveGradeListener.
     */
    public TimeChartAndFiveModel timeChartData;
    /**
     * True while the minute tab is active; resetData and onError then use 240 rows instead of 600,
     * and the adjust popup skips its reload.
     */
    public boolean isMinuteChart = false;

    /**
     * True while an older page is being fetched; applyKLineData then prepends the response, and
     * indicator requests use page with 600 rows.
     */
    public boolean isLoadingMore = false;
    /**
     * Set when a request is sent and cleared by onComplete or onError. The tab, period and stock
     * handlers ignore taps while it is true, and the adjust popup skips its reload.
     */
    public boolean isLoading = false;
    /**
     * Set once an empty older page comes back; onLoadMoreBegin stops paging until resetData or
     * onError clears it.
     */
    public boolean noMoreData = false;
    /**
     * Tracks the last watchlist request: 3 before any tap, 1 after an add request, 0 after a
     * delete request. Combined with is_my_stock, it picks add or delete in onLandViewClicked.
     */
    public int addStockState = 3;

    /**
     * When true, buildKLineData also keeps its list in cachedKLines for push merging. Only the
     * first-page build in applyKLineData sets it; the paging and refresh paths clear it.
     */
    public boolean isLatest300 = false;

    public StockListAdapter stockListAdapter;
    public KChartAdapter kChartAdapter;

    public String stockCode = "";
    public String category = "day";
    public String stockName = "";

    /**
     * Code carried by the latest market snapshot, or by a push for another stock.
     * onMarketDataDialog applies pushed headers only while it equals stockCode.
     */
    public String pushStockCode = null;

    public MoreLandAdapter moreLandAdapter;
    public MoreListAdapter moreListAdapter;

    @BindView(R.id.lin_land_dialog_detail)
    public RelativeLayout linLandDialogDetail;
    @BindView(R.id.rl_land_more)
    public RelativeLayout rlLandMore;
    @BindView(R.id.tv_land_tab_more)
    public TextView tvLandTabMore;
    @BindView(R.id.rl_land_mores)
    public RelativeLayout rlLandMores;


    /**
     * isStopMain and isStopSub stop repeat indicator requests. Each load method raises its flag
     * after sending, and paging, tab changes, stock switches and length mismatches clear it.
     * onPause, onDestroy and the back-to-portrait button raise both.
     */
    public boolean isStopMain = false;
    public boolean isStopSub = false;
    /**
     * isEnd marks an open paging round. While it is set, a mismatch between candle and indicator
     * counts clears the stop flag so the indicator is fetched again, and the apply methods then
     * lower it. isEndFor is raised when paging finds no older data.
     */
    public boolean isEnd = true;
    public boolean isEndFor = false;
    /**
     * Adjust mode sent with every K-line request: "q" for row 0 and "b" for row 1 of the adjust
     * popup.
     */
    public String adjustType = "q";
    /**
     * True while the user holds a candle selected on the chart; pushed header updates are skipped
     * so the selected candle's values stay visible.
     */
    public boolean isPushSet = false;

    /**
     * K-line page, where 1 is the newest. onLoadMoreBegin increments it.
     */
    public int page = 1;

    /**
     * Rows to request: 600 per K-line page and 240 for the minute chart. Once a first page, a
     * first minute series or a pushed candle is shown, it is set to 3.
     */
    public int limit = 600;

    /**
     * Index of the shown stock in stockNames, stockCodes and types; it starts from the Intent
     * extra "position".
     */
    public int position = 0;

    /**
     * Created in onCreate, and again in initLandscape if missing; each entry point calls
     * clearRequests before sending new requests.
     */
    public KLinePresenter presenter;

    /**
     * First page of candles, kept for onLatestKLineData. mergeLatestKLine edits this list in
     * place, and onDestroy clears it.
     */
    public List<DayKLineData.KLineEntity> cachedKLines = new ArrayList<>();

    /**
     * Indicator results kept after the stock-code check, so that onLatestKLineData can reapply
     * them to a list that gained a pushed candle; resetData clears them all.
     */
    public KDetailBullBearProphetModel bullBearModel = null;
    public KDetailHYKLineModel huiyingKLineModel = null;

    public KDetailWarningLineModel warningLineModel = null;

    public KDetailQuantityAbleModel quantityModel = null;
    public KDetailLoonStockModel loonStockModel = null;
    /**
     * Market snapshot stored by showMarketData; header colours, the detail panel and the watchlist
     * button read it.
     */
    public MarketDataDialogModel marketDataModel = null;

    /**
     * Result for the portrait screen, created in onCreate. Jump flags such as isJumpBuy and
     * isJumpLogin, and the current state, are added to it and returned by setResult once the
     * orientation turns portrait.
     */
    public Intent resultIntent = null;

    /**
     * Receives the five-grade data of each time-chart response; set through setFiveGradeListener.
     */
    public FiveGradeListener fiveGradeListener;


    /**
     * Raised by the back-to-portrait button and cleared in onResume and on the minute tab. While
     * it is true, the chart, market-data and indicator callbacks return before touching the views.
     */
    public boolean isExiting = false;


    /**
     * Drops the result while exiting, before any K-line exists, when it carries no data, or when
     * it belongs to a stock other than stockCode. Otherwise it is stored first, because
     * applyWarningLineData reads the warningLineModel field rather than its argument.
     */
    @Override
    public void onWarningLineData(KDetailWarningLineModel model) {
        if (isExiting) {
            return;
        }
        if (kLineData == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        if (!stockCode.equals(model.getData().getCode())) {
            return;
        }

        warningLineModel = model;
        applyWarningLineData(model);
    }

    @Override
    public void onScrollToLatest() {
        if (kLineData == null) {
            return;
        }
        if (isLoading) {
        }
    }

    /**
     * Copies the bull-bear series onto the candles with the same index: the yellow, blue and
     * violet bands, plus the notext20 line and its is_change flag, where 1 means true. It reads
     * the stored bullBearModel field, not the argument. When the counts differ, only the shorter
     * length is copied from index 0: with 600 candles and 590 points, entries 0 to 589 get values
     * and 590 to 599 keep what they had.
     */
    public final void applyBullBearData(KDetailBullBearProphetModel model) {
        // Lengths differ, for example after an older page is prepended or a pushed candle is
        // appended; isEnd is lowered afterwards, which ends the paging round.
        if (kLineData.getData().size() != bullBearModel.getData().getNotext20().size()) {
            if (kLineData.getData().size() > bullBearModel.getData().getNotext20().size()) {
                Log.e("landquote", "前大于后");
                for (int i = 0; i < bullBearModel.getData().getNotext20().size(); i++) {
                    kLineData.getData().get(i).setYellowMax(bullBearModel.getData().getYellow_max().get(i).floatValue());
                    kLineData.getData().get(i).setYellowMin(bullBearModel.getData().getYellow_min().get(i).floatValue());
                    kLineData.getData().get(i).setBlueMax(bullBearModel.getData().getBlue_max().get(i).floatValue());
                    kLineData.getData().get(i).setBlueMin(bullBearModel.getData().getBlue_min().get(i).floatValue());
                    kLineData.getData().get(i).setPurpleMax(bullBearModel.getData().getViolet_max().get(i).floatValue());
                    kLineData.getData().get(i).setPurpleMin(bullBearModel.getData().getViolet_min().get(i).floatValue());

                    kLineData.getData().get(i).setLineValue(bullBearModel.getData().getNotext20().get(i).getValue().floatValue());
                    kLineData.getData().get(i).setLineGreenOrRed(bullBearModel.getData().getNotext20().get(i).getIs_change() == 1);
                }

            } else {
                Log.e("landquote", "前小于后");
                for (int i = 0; i < kLineData.getData().size(); i++) {
                    kLineData.getData().get(i).setYellowMax(bullBearModel.getData().getYellow_max().get(i).floatValue());
                    kLineData.getData().get(i).setYellowMin(bullBearModel.getData().getYellow_min().get(i).floatValue());
                    kLineData.getData().get(i).setBlueMax(bullBearModel.getData().getBlue_max().get(i).floatValue());
                    kLineData.getData().get(i).setBlueMin(bullBearModel.getData().getBlue_min().get(i).floatValue());
                    kLineData.getData().get(i).setPurpleMax(bullBearModel.getData().getViolet_max().get(i).floatValue());
                    kLineData.getData().get(i).setPurpleMin(bullBearModel.getData().getViolet_min().get(i).floatValue());

                    kLineData.getData().get(i).setLineValue(bullBearModel.getData().getNotext20().get(i).getValue().floatValue());
                    kLineData.getData().get(i).setLineGreenOrRed(bullBearModel.getData().getNotext20().get(i).getIs_change() == 1);
                }
            }
            kChartAdapter.setDatas(kLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
            isEnd = false;
            return;
        }
        // Equal lengths: every candle gets its values, and the adapter is reset with the list and
        // redrawn.
        for (int i = 0; i < kLineData.getData().size(); i++) {
            kLineData.getData().get(i).setYellowMax(bullBearModel.getData().getYellow_max().get(i).floatValue());
            kLineData.getData().get(i).setYellowMin(bullBearModel.getData().getYellow_min().get(i).floatValue());
            kLineData.getData().get(i).setBlueMax(bullBearModel.getData().getBlue_max().get(i).floatValue());
            kLineData.getData().get(i).setBlueMin(bullBearModel.getData().getBlue_min().get(i).floatValue());
            kLineData.getData().get(i).setPurpleMax(bullBearModel.getData().getViolet_max().get(i).floatValue());
            kLineData.getData().get(i).setPurpleMin(bullBearModel.getData().getViolet_min().get(i).floatValue());

            kLineData.getData().get(i).setLineValue(bullBearModel.getData().getNotext20().get(i).getValue().floatValue());
            kLineData.getData().get(i).setLineGreenOrRed(bullBearModel.getData().getNotext20().get(i).getIs_change() == 1);

            Log.e("landquote", "进入了getBullBearKnowResultfor");

        }
        kChartAdapter.setDatas(kLineData.getData());
        kChartAdapter.notifyDataSetChangedKChat();

        Log.e("landquote", "进入了getBullBearKnowResult最后");
    }

    /**
     * Writes the huiying_K candle colour, as a string, and the notext2 line value and colour flag
     * onto the candles by index, reading the stored huiyingKLineModel. The length is compared with
     * notext2, and the colour list is read with the same index.
     */
    public void applyHuiyingKLineData(KDetailHYKLineModel model) {
        if (kLineData.getData().size() != huiyingKLineModel.getData().getNotext2().size()) {
            // While a paging round is open, clearing isStopMain lets the next loadMainIndicator
            // request this series again for the new candle count.
            if (isEnd) {
                isStopMain = false;
            }
            if (kLineData.getData().size() > huiyingKLineModel.getData().getNotext2().size()) {
                Log.e("landquote", "前大于后");
                for (int i = 0; i < huiyingKLineModel.getData().getNotext2().size(); i++) {
                    kLineData.getData().get(i).setCandleColor(String.valueOf(huiyingKLineModel.getData().getHuiying_K().get(i)));
                    kLineData.getData().get(i).setLineValue((float) huiyingKLineModel.getData().getNotext2().get(i).getValue());
                    kLineData.getData().get(i).setLineGreenOrRed(huiyingKLineModel.getData().getNotext2().get(i).getIs_change() == 1);
                }

            } else {
                Log.e("landquote", "前小于后");
                for (int i = 0; i < kLineData.getData().size(); i++) {
                    kLineData.getData().get(i).setCandleColor(String.valueOf(huiyingKLineModel.getData().getHuiying_K().get(i)));
                    kLineData.getData().get(i).setLineValue((float) huiyingKLineModel.getData().getNotext2().get(i).getValue());
                    kLineData.getData().get(i).setLineGreenOrRed(huiyingKLineModel.getData().getNotext2().get(i).getIs_change() == 1);
                }
            }
            kChartAdapter.setDatas(kLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
            isEnd = false;
            isEnd = false;
            return;
        }
        for (int i = 0; i < kLineData.getData().size(); i++) {
            kLineData.getData().get(i).setCandleColor(String.valueOf(huiyingKLineModel.getData().getHuiying_K().get(i)));
            kLineData.getData().get(i).setLineValue((float) huiyingKLineModel.getData().getNotext2().get(i).getValue());
            kLineData.getData().get(i).setLineGreenOrRed(huiyingKLineModel.getData().getNotext2().get(i).getIs_change() == 1);
        }
        kChartAdapter.setDatas(kLineData.getData());
        kChartAdapter.notifyDataSetChangedKChat();
    }

    /**
     * Same four checks as the other indicator callbacks. The model is stored before
     * applyBullBearData reads the field. For the composite "牛熊K线" this is one of two series; the
     * other comes through onHYKLineModel.
     */
    @Override
    public void onBullBearProphetLoaded(KDetailBullBearProphetModel model) {
        if (isExiting) {
            return;
        }
        if (kLineData == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        if (!stockCode.equals(model.getData().getCode())) {
            return;
        }

        bullBearModel = model;
        Log.e("landquote", "进入了getBullBearKnowResult");
        Log.e("landquote", "第一个长度 " + kLineData.getData().size() + " 第二个长度 " + bullBearModel.getData().getNotext20().size());
        applyBullBearData(model);
    }

    /**
     * Requests the chosen paid lower-pane indicator for localCount candles, or first resolves what
     * that needs. For each indicator the checks run in order. With no id yet, row 6 is selected
     * and the index list is reloaded, and onIndexListResult calls back here. With no permission
     * answer, it is verified, and onVerifyUsed calls back. If denied, the purchase flow opens and
     * subIndex is cleared. If the series already matches the candle count, nothing is sent.
     */
    public final void loadSubIndicator(int localCount) {
        Log.e("landquote", "进入了获取子指标数据之前isStop2" + isStopSub);
        // Raised after the last request, and during pause or destroy.
        if (isStopSub) {
            return;
        }
        // These built-in names have no server series; they return before any lookup.
        if (this.subIndex.equals("MACD") || this.subIndex.equals("KDJ") || this.subIndex.equals("RSI") || this.subIndex.equals("BOLL") || this.subIndex.equals("成交量")) {
            return;
        }
        Log.e("landquote", "进入了获取子指标数据");

        if (!TextUtils.isEmpty(this.subIndex)) {
            switch (this.subIndex) {
                case "picket_line":
                    if (indexIdMap.get("警戒线") == null) {
                        moreListAdapter.setSelectItem(6);
                        presenter.getStockIndexList();
                        return;
                    }

                    if (permissionMap.get("警戒线") == null) {
                        presenter.verifyIndexPermission(indexIdMap.get("警戒线"));
                        return;
                    }

                    if (!permissionMap.get("警戒线")) {
                        jumpToPortraitBuy();
                        moreListAdapter.setSelectItem(6);
                        this.subIndex = "";
                        return;
                    }

                    // A stored series as long as the candle list is already applied, so no request
                    // is needed.
                    if (warningLineModel != null) {
                        if (warningLineModel.getData().getNotext1().size() == kLineData.getData().size()) {
                            return;
                        }
                    }
                    break;
                case "lazy_stocks":
                    if (indexIdMap.get("懒人炒股") == null) {
                        moreListAdapter.setSelectItem(6);
                        presenter.getStockIndexList();
                        return;
                    }

                    if (permissionMap.get("懒人炒股") == null) {
                        presenter.verifyIndexPermission(indexIdMap.get("懒人炒股"));
                        return;
                    }

                    if (!permissionMap.get("懒人炒股")) {
                        jumpToPortraitBuy();
                        moreListAdapter.setSelectItem(6);
                        this.subIndex = "";
                        return;
                    }

                    if (loonStockModel != null) {
                        if (loonStockModel.getData().getA().size() == kLineData.getData().size()) {
                            return;
                        }
                    }
                    break;
                case "huiying_energy":
                    if (indexIdMap.get("汇盈量能") == null) {
                        moreListAdapter.setSelectItem(6);
                        presenter.getStockIndexList();
                        return;
                    }

                    if (permissionMap.get("汇盈量能") == null) {
                        presenter.verifyIndexPermission(indexIdMap.get("汇盈量能"));
                        return;
                    }

                    if (!permissionMap.get("汇盈量能")) {
                        jumpToPortraitBuy();
                        moreListAdapter.setSelectItem(6);
                        this.subIndex = "";
                        return;
                    }
                    if (quantityModel != null) {
                        if (quantityModel.getData().getVOL().size() == kLineData.getData().size()) {
                            return;
                        }
                    }
                    break;
                // Any other name, such as "MA" or "VOL", needs no request.
                default:
                    return;
            }
            Log.e("landquote", "进入了画子图");
            Log.e("landquote", "isloadingMore" + isLoadingMore);
            // Exactly one of the three requests goes out. While paging, the indicator page matches
            // the K-line page just requested, for example page 3 with 600 rows. Otherwise it asks
            // for page 1 with localCount, so the series length equals the candles shown. A user
            // pick (isOnClick) takes precedence and consumes the flag.
            if (isLoadingMore && !isOnClick) {
                presenter.getMainIndexData(this.subIndex, stockCode, category, page, 600);
            }
            if (!isLoadingMore && !isOnClick) {
                presenter.getMainIndexData(this.subIndex, stockCode, category, 1, localCount);
            }
            if (isOnClick) {
                presenter.getMainIndexData(this.subIndex, stockCode, category, 1, localCount);
                isOnClick = false;
            }
            isStopSub = true;
        }
    }

    /**
     * Writes the lazy-stocks series onto the candles by index: notext4 as the big line, colour
     * value 0 as the red-or-green flag, A as the value and notext1 as the line, reading the stored
     * loonStockModel. The length is compared with notext1, and a mismatch copies only the shorter
     * length from index 0.
     */
    public void applyLoonStockData(KDetailLoonStockModel model) {
        if (kLineData.getData().size() != loonStockModel.getData().getNOTEXT1().getNotext1().size()) {
            // During an open paging round, a length mismatch clears isStopSub so the series can be
            // requested again.
            if (isEnd) {
                isStopSub = false;
            }
            if (kLineData.getData().size() > loonStockModel.getData().getNOTEXT1().getNotext1().size()) {
                Log.e("landquote", "前大于后");
                for (int i = 0; i < loonStockModel.getData().getNOTEXT1().getNotext1().size(); i++) {
                    kLineData.getData().get(i).setLoonStockBigLineValue(loonStockModel.getData().getNOTEXT1().getNotext4().get(i).floatValue());
                    kLineData.getData().get(i).setLoonStockLineRedOrGreen(loonStockModel.getData().getNOTEXT1().getColor().get(i) == 0);
                    kLineData.getData().get(i).setLoonStockValue(loonStockModel.getData().getA().get(i).floatValue());
                    kLineData.getData().get(i).setLoonStockLineValue(loonStockModel.getData().getNOTEXT1().getNotext1().get(i).floatValue());
                }

            } else {
                Log.e("landquote", "前小于后");
                for (int i = 0; i < kLineData.getData().size(); i++) {
                    kLineData.getData().get(i).setLoonStockBigLineValue(loonStockModel.getData().getNOTEXT1().getNotext4().get(i).floatValue());
                    kLineData.getData().get(i).setLoonStockLineRedOrGreen(loonStockModel.getData().getNOTEXT1().getColor().get(i) == 0);
                    kLineData.getData().get(i).setLoonStockValue(loonStockModel.getData().getA().get(i).floatValue());
                    kLineData.getData().get(i).setLoonStockLineValue(loonStockModel.getData().getNOTEXT1().getNotext1().get(i).floatValue());
                }
            }
            kChartAdapter.setDatas(kLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
            isEnd = false;
            isEnd = false;
            return;
        }
        for (int i = 0; i < kLineData.getData().size(); i++) {
            kLineData.getData().get(i).setLoonStockBigLineValue(loonStockModel.getData().getNOTEXT1().getNotext4().get(i).floatValue());
            kLineData.getData().get(i).setLoonStockLineRedOrGreen(loonStockModel.getData().getNOTEXT1().getColor().get(i) == 0);
            kLineData.getData().get(i).setLoonStockValue(loonStockModel.getData().getA().get(i).floatValue());
            kLineData.getData().get(i).setLoonStockLineValue(loonStockModel.getData().getNOTEXT1().getNotext1().get(i).floatValue());
        }
        kChartAdapter.setDatas(kLineData.getData());
        kChartAdapter.notifyDataSetChangedKChat();
    }

    /**
     * Main-pane counterpart of loadSubIndicator, with the same id, permission and length checks.
     * The switch key is also the type passed to getMainIndexData, while the Chinese title is the
     * key for indexIdMap and permissionMap. "牛熊K线" is drawn from two series, so it sends two
     * requests instead of one. isStopMain is raised once the requests go out.
     */
    public final void loadMainIndicator(int localCount) {
        Log.e("landquote", "进入了横屏画图" + this.mainIndex);
        // MA needs no request.
        if (this.mainIndex.equals("MA")) {
            return;
        }
        if (!TextUtils.isEmpty(this.mainIndex)) {
            switch (this.mainIndex) {
                case "牛熊K线":
                    if (indexIdMap.get("牛熊K线") == null) {
                        moreListAdapter.setSelectItem(6);
                        presenter.getStockIndexList();
                        Log.e("landquote", "进入了牛熊K null");
                        return;
                    }

                    if (permissionMap.get("牛熊K线") == null) {
                        Log.e(tag, "无权限");
                        presenter.verifyIndexPermission(indexIdMap.get("牛熊K线"));
                        Log.e("landquote", "进入了牛熊K 无权限");
                        return;
                    }
                    if (!permissionMap.get("牛熊K线")) {
                        moreListAdapter.setSelectItem(6);
                        this.mainIndex = "";
                        Log.e("landquote", "进入了牛熊K 买权限");
                        jumpToPortraitBuy();
                        return;
                    }

                    // When the bull-bear series already matches the candles and requests are not
                    // stopped, both halves of the composite are requested again for page 1 and
                    // localCount, except on the 1mm category. The method returns either way.
                    if (bullBearModel != null) {
                        if (bullBearModel.getData().getNotext20().size() == kLineData.getData().size()) {
                            Log.e("landquote", "进入了牛熊K return");
                            if (!isStopMain) {
                                Log.e("landquote", "isSTOP1" + isStopMain);
                                if (category.equals("1mm")) {
                                    return;
                                }

                                if (this.mainIndex.equals("牛熊K线")) {
                                    Log.e("landquote", "横屏牛熊K线情况");
                                    // The prophet half is posted 500 ms after the huiying_k_line
                                    // request, on a Handler bound to the calling thread's Looper.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            presenter.getMainIndexData("bull_bear_prophet", stockCode, category, 1, localCount);
                                        }
                                    }, 500L);
                                    presenter.getMainIndexData("huiying_k_line", stockCode, category, 1, localCount);
                                    isStopMain = true;
                                }
                                return;
                            }
                        }
                    }
                    break;
                case "bull_bear_prophet":
                    if (indexIdMap.get("牛熊先知") == null) {
                        moreListAdapter.setSelectItem(6);
                        presenter.getStockIndexList();
                        Log.e("landquote", "进入了牛熊先知数据获取，牛熊先知为空");
                        return;
                    }
                    if (permissionMap.get("牛熊先知") == null) {
                        presenter.verifyIndexPermission(indexIdMap.get("牛熊先知"));
                        Log.e("landquote", "进入了牛熊先知数据获取，不知道是不是牛熊先知");
                        return;
                    }
                    if (!permissionMap.get("牛熊先知")) {
                        jumpToPortraitBuy();
                        moreListAdapter.setSelectItem(6);
                        this.mainIndex = "";
                        Log.e("landquote", "进入了牛熊先知数据获取，牛熊先知没有权限");
                        return;
                    }
                    if (bullBearModel != null) {
                        if (bullBearModel.getData().getNotext20().size() == kLineData.getData().size()) {
                            Log.e("landquote", "进入了牛熊先知其他情况");
                            return;
                        }
                    }
                    break;
                case "huiying_k_line":
                    if (indexIdMap.get("汇盈K线") == null) {
                        moreListAdapter.setSelectItem(6);
                        presenter.getStockIndexList();
                        return;
                    }
                    if (permissionMap.get("汇盈K线") == null) {
                        presenter.verifyIndexPermission(indexIdMap.get("汇盈K线"));
                        return;
                    }
                    if (!permissionMap.get("汇盈K线")) {
                        jumpToPortraitBuy();
                        moreListAdapter.setSelectItem(6);
                        this.mainIndex = "";
                        return;
                    }
                    if (huiyingKLineModel != null) {
                        if (huiyingKLineModel.getData().getHuiying_K().size() == kLineData.getData().size()) {
                            return;
                        }
                    }
                    break;
                default:
                    return;
            }
            Log.e("landquote", "画横屏主图的指标为 " + this.mainIndex);
            Log.e("landquote", "isSTOP1前" + isStopMain);
            Log.e("landquote", "isEndFor前" + isEndFor);

            if (!isStopMain) {
                Log.e("landquote", "isSTOP1" + isStopMain);
                if (this.mainIndex.equals("牛熊K线")) {
                    Log.e("landquote", "横屏牛熊K线情况");
                    // 牛熊K线由牛熊先知和汇盈K线两组数据叠加，先知数据延后请求
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 500 ms later. The immediate huiying_k_line request below clears
                            // isOnClick first, so by now the flag is normally false and
                            // isLoadingMore alone picks the page and size.
                            if (isLoadingMore && !isOnClick) {
                                presenter.getMainIndexData("bull_bear_prophet", stockCode, category, page, 600);
                            }
                            if (!isLoadingMore && !isOnClick) {
                                presenter.getMainIndexData("bull_bear_prophet", stockCode, category, 1, localCount);
                            }
                            if (isOnClick) {
                                presenter.getMainIndexData("bull_bear_prophet", stockCode, category, 1, localCount);
                                isOnClick = false;
                            }
                        }
                    }, 500L);
                    // The huiying_k_line half goes out at once, with the same page rules as the
                    // lower pane.
                    if (isLoadingMore && !isOnClick) {
                        presenter.getMainIndexData("huiying_k_line", stockCode, category, page, 600);
                    }
                    if (!isLoadingMore && !isOnClick) {
                        presenter.getMainIndexData("huiying_k_line", stockCode, category, 1, localCount);
                    }
                    if (isOnClick) {
                        presenter.getMainIndexData("huiying_k_line", stockCode, category, 1, localCount);
                        isOnClick = false;
                    }
                    isStopMain = true;
                } else {
                    Log.e("landquote", "横屏其他情况");
                    Log.e("landquote", "page:" + page);
                    Log.e("landquote", "isloadingMore:" + isLoadingMore);
                    Log.e("landquote", "isOnclick:" + isOnClick);
                    // Single-series main indicators use the same page rules as loadSubIndicator.
                    if (isLoadingMore && !isOnClick) {
                        presenter.getMainIndexData(this.mainIndex, stockCode, category, page, 600);
                    }
                    if (!isLoadingMore && !isOnClick) {
                        presenter.getMainIndexData(this.mainIndex, stockCode, category, 1, localCount);
                    }
                    if (isOnClick) {
                        presenter.getMainIndexData(this.mainIndex, stockCode, category, 1, localCount);
                        isOnClick = false;
                    }
                    isStopMain = true;
                }
            }
        }
    }

    /**
     * Writes the VOL series onto the candles by index, reading the stored quantityModel. Values
     * are divided by 100, like vol in buildKLineData, so 123400 becomes 1234.0, and the colour is
     * stored as a string. A length mismatch copies only the shorter length from index 0.
     */
    public void applyQuantityData(KDetailQuantityAbleModel model) {
        if (kLineData.getData().size() != quantityModel.getData().getVOL().size()) {
            if (isEnd) {
                isStopSub = false;
            }
            if (kLineData.getData().size() > quantityModel.getData().getVOL().size()) {
                Log.e("landquote", "前大于后");
                for (int i = 0; i < quantityModel.getData().getVOL().size(); i++) {
                    kLineData.getData().get(i).setQuantityAbleValue((float) (quantityModel.getData().getVOL().get(i).getValue() / 100.0));
                    kLineData.getData().get(i).setQuantityAbleColor(String.valueOf(quantityModel.getData().getVOL().get(i).getColour()));
                }

            } else {
                Log.e("landquote", "前小于后");
                for (int i = 0; i < kLineData.getData().size(); i++) {
                    kLineData.getData().get(i).setQuantityAbleValue((float) (quantityModel.getData().getVOL().get(i).getValue() / 100.0));
                    kLineData.getData().get(i).setQuantityAbleColor(String.valueOf(quantityModel.getData().getVOL().get(i).getColour()));
                }
            }
            kChartAdapter.setDatas(kLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
            isEnd = false;
            return;
        }
        for (int i = 0; i < kLineData.getData().size(); i++) {
            kLineData.getData().get(i).setQuantityAbleValue((float) (quantityModel.getData().getVOL().get(i).getValue() / 100.0));
            kLineData.getData().get(i).setQuantityAbleColor(String.valueOf(quantityModel.getData().getVOL().get(i).getColour()));
        }
        kChartAdapter.setDatas(kLineData.getData());
        kChartAdapter.notifyDataSetChangedKChat();
    }

    /**
     * Writes notext1 as the cordon value of each candle by index, reading the stored
     * warningLineModel. On a length mismatch only the shorter length is copied, and during an open
     * paging round isStopSub is cleared so it can be fetched again.
     */
    public void applyWarningLineData(KDetailWarningLineModel model) {
        if (kLineData.getData().size() != warningLineModel.getData().getNotext1().size()) {
            if (isEnd) {
                isStopSub = false;
            }
            if (kLineData.getData().size() > warningLineModel.getData().getNotext1().size()) {
                Log.e("landquote", "前大于后");
                for (int i = 0; i < warningLineModel.getData().getNotext1().size(); i++) {
                    kLineData.getData().get(i).setCordon(warningLineModel.getData().getNotext1().get(i).floatValue());
                }

            } else {
                Log.e("landquote", "前小于后");
                for (int i = 0; i < kLineData.getData().size(); i++) {
                    kLineData.getData().get(i).setCordon(warningLineModel.getData().getNotext1().get(i).floatValue());
                }
            }
            kChartAdapter.setDatas(kLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
            isEnd = false;
            isEnd = false;
            return;
        }
        for (int i = 0; i < kLineData.getData().size(); i++) {
            kLineData.getData().get(i).setCordon(warningLineModel.getData().getNotext1().get(i).floatValue());
        }
        kChartAdapter.setDatas(kLineData.getData());
        kChartAdapter.notifyDataSetChangedKChat();
    }

    /**
     * Drops every cached series and indicator result and returns paging to page 1, so the next
     * response is built as a first page; limit becomes 240 in minute mode and 600 otherwise. The
     * adapter's list is emptied in place, so the chart draws nothing until new data arrives.
     * marketChartData, timeChartData, cachedKLines and isLoading are left as they are; callers
     * send the new request and set isLoading themselves.
     */
    public final void resetData() {
        minuteKLine = null;
        kLineData = null;
        bullBearModel = null;
        huiyingKLineModel = null;

        loonStockModel = null;
        quantityModel = null;
        warningLineModel = null;
        page = 1;
        limit = isMinuteChart ? 240 : 600;
        isLoadingMore = false;
        noMoreData = false;
        if (kChartAdapter != null) {
            kChartAdapter.getDatas().clear();
            kChartAdapter.notifyDataSetChangedKChat();
        }
    }

    /**
     * Builds the single five-grade tab beside the minute chart; indexes get nothing here. It
     * replaces the contents of timeTabs and fragments rather than the lists themselves, so both
     * must already exist, as initLandscape ensures.
     */
    public final void setupTimeTabs() {
        if (isIndex) {
            return;
        }

        timeTabs.clear();
        timeTabs.add(new TabEntity("五档", R.drawable.back, R.drawable.back));
        fragments.clear();
        fragments.add(fifthGearFragment);

        ctTimeLand.setTabData(timeTabs);
        ctTimeLand.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                landViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        landViewpager.setStopForViewPager(true);

        timeVpAdapter = new ShareTimeVpAdapter(getSupportFragmentManager(), fragments);
        landViewpager.setAdapter(timeVpAdapter);
        landViewpager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Rebuilds all landscape state after onConfigurationChanged has set the layout and rebound the
     * views. readIntentExtras runs first, because names, codes, category, indicators and types
     * drive everything else. fifthGearFragment is created before setupTimeTabs adds it, and
     * initStockList sets the bottom tab data before setupBottomTabs selects a tab in it.
     */
    public final void initLandscape() {
        // Stop flags are cleared so the first page may fetch its indicators.
        isStopMain = false;
        isStopSub = false;
        readIntentExtras(getIntent());
        page = 1;
        limit = 600;
        bottomTabs = new ArrayList<>();
        timeTabs = new ArrayList<>();
        fragments = new ArrayList<>();

        fifthGearFragment = new FifthGearFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPro", false);
        fifthGearFragment.setArguments(bundle);

        tvLandName.setText(stockName);
        String tsCode = stockCode;
        // Shows the code without its suffix: "600000.SH" becomes "600000". A code with no dot, or
        // with the dot first, leaves the label as it was.
        if (tsCode.indexOf(".") > 0) {
            tvLandCode.setText(tsCode.substring(0, tsCode.indexOf(".")));
        }
        initKLineView();
        setupTimeTabs();
        initStockList();
        if ((isIndex)) {
            ivSetting.setVisibility(View.GONE);
        } else {
            ivSetting.setVisibility(View.VISIBLE);
        }

        setupBottomTabs();

        if (presenter == null) {
            presenter = new KLinePresenter(this);
        }

        presenter.clearRequests();
        presenter.getMarketData(stockCode);
        // For the 1mm category nothing beyond market data is requested here.
        if (category.equals("1mm")) {
            return;
        }
        presenter.getKLineData(stockCode, category, page, limit, adjustType);
        // Highlights the saved indicators in rvLandMore, then mirrors adjustType in the popup: "q"
        // selects row 0 and "b" row 1, and any other value leaves the selection alone.
        syncIndicatorSelection();
        if (indexAdapter != null) {
            switch (adjustType) {
                case "b":
                    indexAdapter.setSelectPosition(1);
                    break;
                case "q":
                    indexAdapter.setSelectPosition(0);
                    break;
            }
        }
    }

    /**
     * Aligns the tabs and the visible chart with category, after taking the current stock's kind
     * from types. Funds and indexes use tabs 0 to 4 for day through year and hide the more-period
     * button. Stocks use tab 0 for the minute chart, tabs 1 to 3 for day, week and month, and tab
     * 4 for every other period, whose name is then shown in orange on tvLandTabMore. Defaults are
     * restored first: 600 rows, K chart visible, and label "更多" in white.
     */
    public final void setupBottomTabs() {
        limit = 600;
        rvLandMore.setVisibility(View.VISIBLE);
        linLandTimeChart.setVisibility(View.GONE);
        linKChart.setVisibility(View.VISIBLE);
        tvLandTabMore.setText("更多");
        tvLandTabMore.setTextColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();

        // When types is non-empty, it must hold an entry at position.
        if (types.size() > 0) {
            int type = types.get(position);
            switch (type) {
                case 1:
                    isIndex = true;
                    isFund = false;
                    break;
                case 2:
                    isIndex = false;
                    isFund = true;
                    break;
                default:
                    isIndex = false;
                    isFund = false;
                    break;
            }

        } else {
            isIndex = false;
            isFund = false;
        }
        Log.e("quotelog", "选择过来的逻辑1" + intent.getBooleanExtra("isFund", false) + intent.getBooleanExtra("isIndex", false));
        Log.e("quotelog", "选择过来的逻辑2" + isIndex + isFund);
        Log.e("quotelog", "选择过来的逻辑3" + category);


        if (isFund || isIndex) {
            // 基金和指数没有分时页签，分时改为日K
            switch (category) {
                // Funds and indexes have no minute tab, so 1mm falls back to day; no tab is
                // selected for it here.
                case "1mm":
                    category = "day";
                    break;
                case "day":
                    ctBottomLand.setCurrentTab(0);
                    break;
                case "week":
                    ctBottomLand.setCurrentTab(1);
                    break;
                case "month":
                    ctBottomLand.setCurrentTab(2);
                    break;
                case "season":
                    ctBottomLand.setCurrentTab(3);
                    break;
                case "year":
                    ctBottomLand.setCurrentTab(4);
                    break;
                default:
                    break;
            }
            rlLandMores.setVisibility(View.GONE);
        } else {
            rlLandMores.setVisibility(View.VISIBLE);
            switch (category) {
                // Minute chart: 240 rows, the time chart replaces the K chart, and the indicator
                // list is hidden.
                case "1mm":
                    limit = 240;
                    rvLandMore.setVisibility(View.GONE);
                    linLandTimeChart.setVisibility(View.VISIBLE);
                    linKChart.setVisibility(View.GONE);
                    ctBottomLand.setCurrentTab(0);

                    tvLandTabMore.setText("更多");
                    break;
                case "day":
                    ctBottomLand.setCurrentTab(1);
                    tvLandTabMore.setText("更多");
                    break;
                case "week":
                    ctBottomLand.setCurrentTab(2);
                    tvLandTabMore.setText("更多");
                    break;
                case "month":
                    ctBottomLand.setCurrentTab(3);
                    tvLandTabMore.setText("更多");
                    break;
                case "60m":
                    ctBottomLand.setCurrentTab(4);
                    tvLandTabMore.setText("60分");
                    tvLandTabMore.setTextColor(getResources().getColor(R.color.color_theme_orange));
                    break;
                case "30m":
                    klineLand.setVisibility(View.VISIBLE);
                    ctBottomLand.setCurrentTab(4);
                    tvLandTabMore.setTextColor(getResources().getColor(R.color.color_theme_orange));
                    tvLandTabMore.setText("30分");
                    break;
                case "15m":
                    klineLand.setVisibility(View.VISIBLE);
                    ctBottomLand.setCurrentTab(4);
                    tvLandTabMore.setText("15分");
                    tvLandTabMore.setTextColor(getResources().getColor(R.color.color_theme_orange));
                    break;
                case "5m":
                    ctBottomLand.setCurrentTab(4);
                    tvLandTabMore.setText("5分");
                    tvLandTabMore.setTextColor(getResources().getColor(R.color.color_theme_orange));
                    break;
                case "1m":
                    klineLand.setVisibility(View.VISIBLE);
                    ctBottomLand.setCurrentTab(4);
                    tvLandTabMore.setText("1分");
                    tvLandTabMore.setTextColor(getResources().getColor(R.color.color_theme_orange));
                    break;
                case "season":
                    ctBottomLand.setCurrentTab(4);
                    tvLandTabMore.setText("季");
                    tvLandTabMore.setTextColor(getResources().getColor(R.color.color_theme_orange));
                    break;
                case "year":
                    ctBottomLand.setCurrentTab(4);
                    tvLandTabMore.setText("年");
                    tvLandTabMore.setTextColor(getResources().getColor(R.color.color_theme_orange));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Highlights and scrolls to the rvLandMore rows of the saved indicators, using the same row
     * numbers as the click callback in initStockList. Rows 0 to 2 are main indicators, 3 to 5 paid
     * lower ones, 6 is MA, and 8 to 11 are MACD, KDJ, RSI and BOLL. Any other non-empty subIndex,
     * such as VOL, lands on row 7. Main is handled before sub, and nothing happens before
     * moreListAdapter exists.
     */
    public final void syncIndicatorSelection() {
        if (moreListAdapter == null) {
            return;
        }

        if (!TextUtils.isEmpty(mainIndex)) {
            switch (mainIndex) {
                case "牛熊K线":
                    moreListAdapter.setSelectItem(0);
                    rvLandMore.scrollToPosition(0);
                    break;
                case "bull_bear_prophet":
                    moreListAdapter.setSelectItem(1);
                    rvLandMore.scrollToPosition(1);
                    break;
                case "huiying_k_line":
                    moreListAdapter.setSelectItem(2);
                    rvLandMore.scrollToPosition(2);
                    break;
                default:
                    break;
            }
        }

        if (!TextUtils.isEmpty(subIndex)) {
            switch (subIndex) {
                case "picket_line":
                    moreListAdapter.setSelectItem(3);
                    rvLandMore.scrollToPosition(3);
                    break;
                case "lazy_stocks":
                    moreListAdapter.setSelectItem(4);
                    rvLandMore.scrollToPosition(4);
                    break;
                case "huiying_energy":
                    moreListAdapter.setSelectItem(5);
                    rvLandMore.scrollToPosition(5);
                    break;
                case "MA":
                    moreListAdapter.setSelectItem(6);
                    rvLandMore.scrollToPosition(6);
                    break;
                case "MACD":
                    moreListAdapter.setSelectItem(8);
                    rvLandMore.scrollToPosition(8);
                    break;
                case "KDJ":
                    moreListAdapter.setSelectItem(9);
                    rvLandMore.scrollToPosition(9);
                    break;
                case "RSI":
                    moreListAdapter.setSelectItem(10);
                    rvLandMore.scrollToPosition(10);
                    break;
                case "BOLL":
                    moreListAdapter.setSelectItem(11);
                    rvLandMore.scrollToPosition(11);
                    break;
                default:
                    moreListAdapter.setSelectItem(7);
                    rvLandMore.scrollToPosition(7);
                    break;
            }
        }
    }

    /**
     * Shows the server message; only a "delete_stock" group turns the button back to its add
     * state.
     */
    @Override
    public void onStockDeleted(AddOptionalData data) {
        showSnackbar(linLandTimeChart, data.getData().getMessage());
        if (data.getGroup().equals("delete_stock")) {
            tvLandAdd.setText("加自选");
            tvLandAdd.setTextColor(getResources().getColor(R.color.white));
            imgMyStock.setImageResource(R.drawable.good_favorite);
        }
    }

    /**
     * Dims the whole window: 0.5 while the adjust popup is open, and back to 1.0 when it is
     * dismissed.
     */
    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Same checks as onWarningLineData; the model is stored before applyHuiyingKLineData reads
     * huiyingKLineModel.
     */
    @Override
    public void onHYKLineModel(KDetailHYKLineModel model) {
        if (isExiting) {
            return;
        }
        if (kLineData == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        if (!stockCode.equals(model.getData().getCode())) {
            return;
        }

        huiyingKLineModel = model;
        applyHuiyingKLineData(model);
    }

    /**
     * Colours a price label by the result of compareValues: 1 (above the reference), 2 (below) and
     * 3 (equal) each have their own colour, and 0 or any other value leaves the colour unchanged.
     */
    public final void setPriceColor(int i, TextView textView) {
        switch (i) {
            case 1:
                textView.setTextColor(Color.parseColor("#fff32e30"));
                break;
            case 2:
                textView.setTextColor(Color.parseColor("#009900"));
                break;
            case 3:
                textView.setTextColor(Color.parseColor("#ff4d4d4d"));
                break;
        }
    }

    /**
     * Keeps the response even outside minute mode, so buildMinuteData always reads the latest one;
     * five-grade data goes to the listener when both exist. Only in minute mode is the series
     * rebuilt through applyKLineData.
     */
    @Override
    public void onTimeChartAndFiveLoaded(TimeChartAndFiveModel data) {
        Log.e("landquote", "isOut:" + isExiting);
        if (isExiting) {
            return;
        }

        timeChartData = data;
        if (fiveGradeListener != null && data.getData().getFive_grade_data() != null) {
            Log.e("landquote", "设置五档行情数据");
            fiveGradeListener.onFiveGradeData(timeChartData.getData().getFive_grade_data());
        }

        Log.e("landquote", "是不是分时图:" + isMinuteChart);
        if (isMinuteChart) {
            applyKLineData();
        }
    }

    /**
     * marketChartData is stored before the checks, so onLoadMoreBegin and paging read the last response even
     * when it is dropped here for another stock or category.
     */
    @Override
    public void onMarketChartDetail(MarketChartDetailData data) {
        if (isExiting) {
            return;
        }
        Log.e("landquote", "获取到K线实体数据");
        marketChartData = data;
        MyLog.e("444444", "" + data.getData().getItem().size());
        // Responses for a stock or category the user has since left are dropped here.
        if (!stockCode.equals(data.getData().getCode())) {
            Log.e("landquote", "获取的数据的股票数据不是当前显示的，跳出");
            return;
        }

        if (!category.equals(data.getData().getCategory())) {
            Log.e("landquote", "返回的数据不是当前的类型");
            return;
        }

        // applyHeaderData runs before applyKLineData, so its candle values come from the list as
        // it was before this response.
        applyHeaderData();

        applyKLineData();
    }

    /**
     * Marks isJumpBuy for the portrait screen and requests portrait; the portrait branch of
     * onConfigurationChanged then returns resultIntent and finishes. resultIntent must already
     * exist, as onCreate makes it.
     */
    public final void jumpToPortraitBuy() {
        resultIntent.putExtra("isJumpBuy", true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Called by the chart to get older candles. It does nothing while a request is in flight or
     * after an empty page, and treats an empty last response as the end. Otherwise page goes up by
     * one (1 to 2 on the first call), and 600 rows are requested with the current adjust mode.
     * Both stop flags are cleared so that the paging branch of applyKLineData may fetch indicator
     * pages.
     */
    @Override
    public void onLoadMoreBegin() {
        isEndFor = false;
        isEnd = true;
        if (isLoading) {
            return;
        }
        if (noMoreData) {
            return;
        }
        // marketChartData is the last response; an empty one means the server has nothing older.
        if (marketChartData.getData().getItem().size() == 0) {
            showSnackbar(linLandTimeChart, "已经是最早的数据了！");
            Log.e("landquote", "进入了最左边的最早数据");
            noMoreData = true;
            isLoadingMore = false;
            isEnd = true;
            isEndFor = true;
            return;
        }
        page++;
        isLoadingMore = true;
        isEnd = true;
        limit = 600;
        Log.e("landquote", "进入了加载中,ts_code是 " + stockCode + " category是 " + category + " page是 " + page + " limit是 " + limit);
        presenter.getKLineData(stockCode, category, page, limit, adjustType);
        showLoadingDialog("加载中");
        isLoading = true;
        isStopMain = false;
        isStopSub = false;
    }

    /**
     * Applies a pushed newest candle to the first page kept in cachedKLines. A push for another
     * stock only records its code in pushStockCode, which pauses onMarketDataDialog until
     * showMarketData sets it back. Pushes for other categories, an empty cache and a candle with
     * open, high and low all zero are ignored. After merging, the stored indicator results are
     * written again, because the new candle has none and the apply methods copy by index.
     */
    @Override
    public void onLatestKLineData(LatestKLineDataModel data) {
        if (isExiting) {
            return;
        }

        if (!stockCode.equals(data.getData().getCode())) {
            pushStockCode = data.getData().getCode();
            Log.e("landquote", "进入了的--推送--股票代码不等于返回数据的股票代码");
            return;
        }

        if (!category.equals(data.getData().getCategory())) {
            return;
        }

        Log.e("landquote", "推送--获取到的原来的实体是否为空:" + cachedKLines.isEmpty());
        if (cachedKLines.isEmpty()) {
            return;
        }

        // "0" and "0.00" both parse to 0.0, so either form counts as an empty candle.
        if (Double.parseDouble(data.getData().getOpen()) == 0.0 && Double.parseDouble(data.getData().getHigh()) == 0.0 && Double.parseDouble(data.getData().getLow()) == 0.0) {
            return;
        }
        rlLandMore.setVisibility(View.VISIBLE);
        Log.e("landquote", "推送--获取到进入计算前的原来的实体长度:" + cachedKLines.size());
        // kLineData is replaced by a DayKLineData built on the cached list after the push has been
        // merged into it.
        kLineData = mergeLatestKLine(cachedKLines, data);

        // The same post-first-page value that applyKLineData sets.
        limit = 3;
        StockDataHelper.calculate(kLineData.getData());
        klineLand.showLoading();
        // The adapter is reused when it exists; creating one means a fresh chart, so the stop
        // flags are cleared.
        if (kChartAdapter != null) {
            Log.e("landquote", "进入了推送1");
            kChartAdapter.setDatas(kLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
        } else {
            Log.e("landquote", "进入了推送2");
            isStopMain = false;
            isStopSub = false;
            kChartAdapter = new KChartAdapter(kLineData.getData());
            klineLand.setAdapter(kChartAdapter);
        }
        klineLand.refreshComplete();

        // 主图指标
        switch (mainIndex) {
            case "牛熊K线":
                // The composite needs both series; if either is missing, it is not repainted.
                if (bullBearModel != null && huiyingKLineModel != null) {
                    applyBullBearData(bullBearModel);
                    applyHuiyingKLineData(huiyingKLineModel);
                }
                break;
            case "bull_bear_prophet":
                if (bullBearModel != null) {
                    applyBullBearData(bullBearModel);
                }
                break;
            case "huiying_k_line":
                if (huiyingKLineModel != null) {
                    applyHuiyingKLineData(huiyingKLineModel);
                }
                break;
            default:
                break;
        }

        // 副图指标
        switch (subIndex) {
            case "picket_line":
                if (warningLineModel != null) {
                    applyWarningLineData(warningLineModel);
                }
                break;
            case "lazy_stocks":
                if (loonStockModel != null) {
                    applyLoonStockData(loonStockModel);
                }
                break;
            case "huiying_energy":
                if (quantityModel != null) {
                    applyQuantityData(quantityModel);
                }
                break;
            default:
                break;
        }
        Log.e("landquote", "进入了推送1 2 后isStop" + isStopMain);
        if (isStopMain) {
        }
    }

    /**
     * Shows the server message; only an "add_stock" group switches the button to its remove state.
     */
    @Override
    public void onStockAdded(AddOptionalData data) {
        showSnackbar(linLandTimeChart, data.getData().getMessage());

        if (data.getGroup().equals("add_stock")) {
            tvLandAdd.setText("删自选");
            tvLandAdd.setTextColor(getResources().getColor(R.color.color_theme_orange));
            imgMyStock.setImageResource(R.drawable.vod_collect_selected);
        }
    }

    /**
     * Wires the three RecyclerViews and the bottom tabs. rvLandStocklist switches stocks,
     * rvLandMores picks a period outside the main tabs, rvLandMore picks an indicator, and
     * ctBottomLand picks a main period. The stock, period and tab handlers do nothing while
     * isLoading is set; otherwise they reset the data and send a fresh request, leaving isLoading
     * true until onComplete or onError.
     */
    public final void initStockList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        rvLandStocklist.setLayoutManager(layoutManager);

        stockListAdapter = new StockListAdapter(stockNames);
        // The list opens scrolled to the current stock.
        rvLandStocklist.scrollToPosition(position);
        // Switching stock. Any tap hides the list, but a tap while loading, or on the current
        // stock, changes nothing else.
        stockListAdapter.setOnItemClickListener((position, isIndex) -> {
            rvLandStocklist.setVisibility(View.GONE);
            if (isLoading) {
                return;
            }
            if (NewQuotationLandActivity.this.position != position) {
                NewQuotationLandActivity.this.position = position;
            } else {
                return;
            }

            stockName = stockNames.get(position);
            isLoadingMore = false;
            noMoreData = false;
            resetData();

            // The new stock's kind picks its tab titles: five day-to-year tabs for funds and
            // indexes, and minute, day, week and month for stocks.
            if (types.size() > 0) {
                int type = types.get(position);
                switch (type) {
                    case 1:
                        this.isIndex = true;
                        isFund = false;
                        break;
                    case 2:
                        isFund = true;
                        this.isIndex = false;
                        break;
                    default:
                        this.isIndex = false;
                        isFund = false;
                        break;
                }

            } else {
                this.isIndex = false;
                isFund = false;
            }
            Log.e("quotelog", "isFund+isIndex" + isFund + this.isIndex);

            if (isFund || this.isIndex) {
                bottomTabTitles = new String[]{"日K", "周K", "月K", "季K", "年K"};
                rlLandMores.setVisibility(View.GONE);
            } else {
                bottomTabTitles = new String[]{"分时", "日K", "周K", "月K"};
                rlLandMores.setVisibility(View.VISIBLE);
            }
            if ((this.isIndex)) {
                ivSetting.setVisibility(View.GONE);
            } else {
                ivSetting.setVisibility(View.VISIBLE);
            }
            bottomTabs = null;
            bottomTabs = new ArrayList<>();

            for (String title : bottomTabTitles) {
                bottomTabs.add(new TabEntity(title, R.drawable.back, R.drawable.back));
            }
            ctBottomLand.setTabData(bottomTabs);
            // Intraday categories do not carry over to another stock: 1mm and 5m to 60m fall back
            // to day, while 1m, season and year are kept.
            if (category.equals("1mm") || category.equals("5m") || category.equals("15m") || category.equals("30m") || category.equals("60m")) {
                category = "day";
                isMinuteChart = false;
                ctBottomLand.setTextSelectColor(Color.parseColor("#fc8952"));
                ctBottomLand.setIndicatorColor(Color.parseColor("#fc8952"));

                ctBottomLand.setCurrentTab(0);
            }
            // Tab 0 is day for funds and indexes and tab 1 is day for stocks; setupBottomTabs then
            // moves the tab to match the kept category.
            if (isFund || this.isIndex) {
                ctBottomLand.setCurrentTab(0);
                rlLandMores.setVisibility(View.GONE);
            } else {
                ctBottomLand.setCurrentTab(1);
                rlLandMores.setVisibility(View.VISIBLE);
            }

            ctBottomLand.setIndicatorColor(Color.parseColor("#262A35"));

            setupBottomTabs();
            Log.e("quotelog", "已经设置TAB标题:" + category);
            page = 1;

            // setupBottomTabs shows the time chart only for 1mm, so its visibility picks 240 or
            // 600 rows.
            limit = linLandTimeChart.getVisibility() == View.VISIBLE ? 240 : 600;
            stockCode = stockCodes.get(position);

            tvLandName.setText(stockNames.get(position));
            tvLandCode.setText(stockCodes.get(position));

            presenter.clearRequests();
            presenter.getMarketData(stockCode);
            if (isMinuteChart) {
                presenter.getTimeChartData(stockCode);
            } else {
                // Main and sub indicators are requested together with the first page, sized to
                // limit. If they reach the request stage they raise the stop flags, and when
                // isStopMain is up, applyKLineData skips its own indicator requests for that page.
                isStopMain = false;
                isStopSub = false;

                presenter.getKLineData(stockCode, category, 1, limit, adjustType);
                loadSubIndicator(limit);
                loadMainIndicator(limit);
            }

            isLoading = true;
        });
        rvLandStocklist.setAdapter(stockListAdapter);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvLandMores.setLayoutManager(layoutManager2);
        moreLandAdapter = new MoreLandAdapter();
        // Period picker for everything beyond the main tabs; a click value of false only closes
        // the card. For stocks, rows 0 to 6 map to 60m, 30m, 15m, 5m, 1m, season and year, and the
        // label shows the choice; for funds and indexes, category is left unchanged. The K chart
        // then replaces any minute chart, and page 1 of 600 rows is requested along with both
        // indicators.
        moreLandAdapter.setOnItemClickListener(new MoreLandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean click) {
                cardLandMores.setVisibility(View.GONE);
                ivLandMore.setImageResource(R.drawable.land_minute);
                if (!click) {
                    return;
                }
                if (isLoading) {
                    return;
                }
                tvLandTabMore.setTextColor(getResources().getColor(R.color.color_theme_orange));
                isLoadingMore = false;
                noMoreData = false;
                isMinuteChart = false;
                resetData();
                ctBottomLand.setIndicatorColor(Color.parseColor("#262A35"));
                ctBottomLand.setTextSelectColor(Color.parseColor("#ffffff"));

                page = 1;

                Log.e("landquote", "isIndexisIndex" + isFund + NewQuotationLandActivity.this.isIndex);

                if (!isFund && !NewQuotationLandActivity.this.isIndex) {
                    switch (position) {
                        case 0:
                            category = "60m";
                            tvLandTabMore.setText("60分");
                            break;
                        case 1:
                            category = "30m";
                            tvLandTabMore.setText("30分");
                            break;
                        case 2:
                            category = "15m";
                            tvLandTabMore.setText("15分");
                            break;
                        case 3:
                            category = "5m";
                            tvLandTabMore.setText("5分");
                            break;
                        case 4:
                            category = "1m";
                            tvLandTabMore.setText("1分");
                            break;
                        case 5:
                            category = "season";
                            tvLandTabMore.setText("季");
                            break;
                        case 6:
                            category = "year";
                            tvLandTabMore.setText("年");
                            break;
                        default:
                            break;
                    }
                }
                page = 1;
                rlLandMore.setVisibility(View.VISIBLE);
                limit = 600;
                isStopMain = false;
                isStopSub = false;
                linLandTimeChart.setVisibility(View.GONE);
                klineLand.setVisibility(View.VISIBLE);
                presenter.clearRequests();
                presenter.getMarketData(stockCode);
                presenter.getKLineData(stockCode, category, 1, limit, adjustType);
                loadMainIndicator(limit);
                loadSubIndicator(limit);
                isLoading = true;
            }
        });

        rvLandMores.setAdapter(moreLandAdapter);


        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        rvLandMore.setLayoutManager(layoutManager3);
        // Indicator list; its row numbers must match both the click callback below and
        // syncIndicatorSelection.
        moreListAdapter = new MoreListAdapter(this);

        rvLandMore.setAdapter(moreListAdapter);

        // With no saved indicator, the list opens scrolled to row 6, the MA row.
        if (TextUtils.isEmpty(subIndex) && TextUtils.isEmpty(mainIndex)) {
            rvLandMore.scrollToPosition(6);
        }

        // Indicator picker. Rows 0 to 2 set mainIndex and rows 3 to 11 set subIndex, with row 6
        // (MA) also clearing mainIndex; any other row clears both. The choice is stored before the
        // login check, so it is kept even when the user is sent to log in.
        moreListAdapter.setMoreClickCallBack((view, position) -> {
            switch (position) {
                case 0:
                    mainIndex = "牛熊K线";
                    break;
                case 1:
                    mainIndex = "bull_bear_prophet";
                    break;
                case 2:
                    mainIndex = "huiying_k_line";
                    break;
                case 3:
                    subIndex = "picket_line";
                    break;
                case 4:
                    subIndex = "lazy_stocks";
                    break;
                case 5:
                    subIndex = "huiying_energy";
                    break;
                case 6:
                    subIndex = "MA";
                    mainIndex = "";
                    break;
                case 7:
                    subIndex = "VOL";
                    break;
                case 8:
                    subIndex = "MACD";
                    break;
                case 9:
                    subIndex = "KDJ";
                    break;
                case 10:
                    subIndex = "RSI";
                    break;
                case 11:
                    subIndex = "BOLL";
                    break;
                default:
                    subIndex = "";
                    mainIndex = "";
                    break;
            }

            // 前六项为付费指标，需要登录
            if (position <= 5 && TextUtils.isEmpty(MainApplication.getToken())) {
                resultIntent.putExtra("isJumpLogin", true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }

            // With a chart loaded, a main pick clears isStopMain and sets isOnClick, so
            // loadMainIndicator asks for page 1 sized to the candles now in the adapter, for
            // example 1200 after one paging round. Picks 3 to 5 do the same for the lower pane,
            // and picks 6 to 11 send no request.
            if (position <= 2) {
                if (kLineData != null) {
                    isStopMain = false;
                    isOnClick = true;

                    loadMainIndicator(kChartAdapter.getCount());
                    Log.e("landquote", "进入了画主图" + kChartAdapter.getCount());
                }
            }
            if (position > 2 && position <= 5) {
                if (kLineData != null) {
                    isStopSub = false;
                    isOnClick = true;
                    loadSubIndicator(kChartAdapter.getCount());
                    Log.e("landquote", "进入了画子图" + kChartAdapter.getCount());
                }
            }

            if (klineLand != null) {
                klineLand.setIndexView(view);
            }

            // Both choices are saved under "mainQuotationIndex" and "quotationIndex" in shared
            // preferences, empty strings included.
            SharedPreferencedUtils.putString(this, "mainQuotationIndex", mainIndex);

            SharedPreferencedUtils.putString(this, "quotationIndex", subIndex);
        });

        // Tab entries come from bottomTabTitles, so onResume must have set it first.
        bottomTabs = new ArrayList<>();
        for (String title : bottomTabTitles) {
            bottomTabs.add(new TabEntity(title, R.drawable.back, R.drawable.back));
        }
        Log.e("quotelog", "已经设置TAB标题3");
        ctBottomLand.setTabData(bottomTabs);
        // Main period tabs. State is reset as for a fresh chart, the more-period selection is
        // cleared and the K chart is shown. For stocks, tab 0 switches to the minute chart:
        // category 1mm, 240 rows, and a time-chart request instead of K-lines; tabs 1 to 3 pick
        // day, week and month. For funds and indexes, tabs 0 to 4 pick day, week, month, season
        // and year.
        ctBottomLand.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                if (isLoading) {
                    return;
                }
                isLoadingMore = false;
                noMoreData = false;
                isMinuteChart = false;
                isStopMain = false;
                isStopSub = false;
                isEnd = true;
                resetData();
                page = 1;
                tvLandTabMore.setTextColor(Color.WHITE);
                if (moreLandAdapter != null) {
                    moreLandAdapter.setSelectAllNot();
                    moreLandAdapter.notifyDataSetChanged();
                }

                linKChart.setVisibility(View.VISIBLE);
                linLandTimeChart.setVisibility(View.GONE);
                cardLandMores.setVisibility(View.GONE);
                rvLandMore.setVisibility(View.VISIBLE);
                ctBottomLand.setTextSelectColor(Color.parseColor("#fc8952"));
                ctBottomLand.setIndicatorColor(Color.parseColor("#fc8952"));

                // The kind is read again here; a position past the end of types counts as a stock.
                if (types.size() > 0 && types.size() > NewQuotationLandActivity.this.position) {
                    int type = types.get(NewQuotationLandActivity.this.position);

                    switch (type) {
                        case 1:
                            isIndex = true;
                            isFund = false;
                            break;
                        case 2:
                            isFund = true;
                            isIndex = false;
                            break;
                        default:
                            isIndex = false;
                            isFund = false;
                            break;
                    }

                } else {
                    isIndex = false;
                    isFund = false;
                }

                Log.e("quotelog", "已经设置TAB标题4");

                if (!isIndex && !isFund) {
                    if (position == 0) {
                        rlLandMore.setVisibility(View.GONE);
                        rvLandMore.setVisibility(View.GONE);
                        limit = 240;
                        isMinuteChart = true;
                        category = "1mm";
                        // isExiting is cleared so the minute-chart callbacks are not dropped.
                        isExiting = false;
                        linKChart.setVisibility(View.GONE);
                        linLandTimeChart.setVisibility(View.VISIBLE);
                        isLoading = true;
                        if ((isIndex)) {
                            linTimeLandFithDetail.setVisibility(View.GONE);
                        }

                        presenter.clearRequests();
                        presenter.getMarketData(stockCode);
                        presenter.getTimeChartData(stockCode);
                    } else {
                        switch (position) {
                            case 1:
                                category = "day";
                                limit = 600;
                                tvLandTabMore.setText("更多");
                                break;
                            case 2:
                                category = "week";
                                limit = 600;
                                tvLandTabMore.setText("更多");
                                break;
                            case 3:
                                category = "month";
                                limit = 600;
                                tvLandTabMore.setText("更多");
                                break;
                        }

                        isLoading = true;
                        presenter.clearRequests();
                        presenter.getMarketData(stockCode);
                        presenter.getKLineData(stockCode, category, 1, limit, adjustType);
                    }
                } else {
                    switch (position) {
                        case 0:
                            category = "day";
                            limit = 600;
                            break;
                        case 1:
                            category = "week";
                            limit = 600;
                            break;
                        case 2:
                            category = "month";
                            limit = 600;
                            break;
                        case 3:
                            category = "season";
                            limit = 600;
                            break;
                        case 4:
                            category = "year";
                            limit = 600;
                            break;
                    }
                    isLoading = true;
                    presenter.clearRequests();
                    presenter.getMarketData(stockCode);
                    presenter.getKLineData(stockCode, category, 1, limit, adjustType);
                }
            }
        });
    }

    /**
     * Same checks as onWarningLineData; loonStockModel is stored before applyLoonStockData reads
     * it.
     */
    @Override
    public void onLoonStockResult(KDetailLoonStockModel model) {
        if (isExiting) {
            return;
        }
        if (kLineData == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        if (!stockCode.equals(model.getData().getCode())) {
            return;
        }

        loonStockModel = model;
        applyLoonStockData(model);
    }

    /**
     * Builds the adjust popup once, from onCreate. A pick dismisses the popup and sets adjustType
     * before the minute-mode and loading checks, so the choice is kept for the next K-line request
     * even when no reload happens. Otherwise the chart is reset to page 1 of 600 rows in the
     * current category and reloaded, without a new market-data request.
     */
    public final void initIndexPopup() {
        indexAdapter = new NewIndexAdapter();
        indexNames.add("前复权       ");
        indexNames.add("不复权       ");
        View view = LayoutInflater.from(this).inflate(R.layout.popup_new_quotations_index, null);
        indexPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        indexPopup.setOutsideTouchable(true);
        RecyclerView rvIndex = view.findViewById(R.id.rv_index);
        rvIndex.setLayoutManager(new LinearLayoutManager(this));
        indexAdapter.setIndexList(indexNames);
        rvIndex.setAdapter(indexAdapter);
        // Restores full window alpha however the popup closes.
        indexPopup.setOnDismissListener(() -> setWindowAlpha(1.0F));
        indexAdapter.setOnClickListener(index -> {
            indexPopup.dismiss();
            indexAdapter.setSelectPosition(index);
            if (index == 0) {
                adjustType = "q";
            } else if (index == 1) {
                adjustType = "b";
            }
            if (isMinuteChart) {
                return;
            }
            if (isLoading) {
                return;
            }
            isLoadingMore = false;
            noMoreData = false;
            isMinuteChart = false;
            isStopMain = false;
            isStopSub = false;
            isEnd = true;
            resetData();
            page = 1;
            tvLandTabMore.setTextColor(Color.WHITE);
            if (moreLandAdapter != null) {
                moreLandAdapter.setSelectAllNot();
                moreLandAdapter.notifyDataSetChanged();
            }
            linKChart.setVisibility(View.VISIBLE);
            linLandTimeChart.setVisibility(View.GONE);
            cardLandMores.setVisibility(View.GONE);
            rvLandMore.setVisibility(View.VISIBLE);
            ctBottomLand.setTextSelectColor(Color.parseColor("#fc8952"));
            ctBottomLand.setIndicatorColor(Color.parseColor("#fc8952"));
            rlLandMore.setVisibility(View.VISIBLE);
            limit = 600;
            klineLand.setVisibility(View.VISIBLE);
            presenter.clearRequests();
            presenter.getKLineData(stockCode, category, page, limit, adjustType);
        });
    }

    /**
     * onSelectionEnd() clears isPushSet and redraws the header from live data. onSelectedChanged() shows the selected candle
     * and sets isPushSet so header pushes don't overwrite it.
     */
    public final void initKLineView() {
        klineLand.setDateTimeFormatter(new com.github.zaldavex.kchartlib.chart.formatter.DateFormatter());
        klineLand.setScrollEnable(true);
        // A 4 by 4 grid; this activity receives the chart's scroll-end events.
        klineLand.setGridRows(4);
        klineLand.setGridColumns(4);
        klineLand.setScrollEndListener(this);
        klineLand.setOnSelectedChangedListener(new BaseKChartViewLand.OnSelectedChangedListener() {
            @Override
            public void onSelectionEnd() {
                isPushSet = false;
                applyHeaderData();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSelectedChanged(BaseKChartViewLand view, Object point, int index) {
                // Chart points are the KLineEntity items given to kChartAdapter, so the cast
                // holds.
                DayKLineData.KLineEntity entity = (DayKLineData.KLineEntity) point;
                isPushSet = true;
                // A pct of exactly 0 leaves the price colour as it was.
                if (entity.getPct() > 0.0F) {
                    tvLandPrice.setTextColor(getResources().getColor(R.color.rise_text));
                }
                if (entity.getPct() < 0.0F) {
                    tvLandPrice.setTextColor(getResources().getColor(R.color.fall_text));
                }
                // High, low and open are coloured against the selected candle's own previous
                // close.
                setPriceColor(compareValues(entity.getPre_close(), entity.getHigh()), tvLandHeight);
                setPriceColor(compareValues(entity.getPre_close(), entity.getLow()), tvLandLow);
                setPriceColor(compareValues(entity.getPre_close(), entity.getOpen()), tvLandOpen);
                // %.2f formats with the default locale, so a change of 1.5 shows as "1.50".
                tvLandPrice.setText(entity.getClose() + "(" + String.format("%.2f", entity.getPctChg()) + "%)");
                tvLandHeight.setText(String.valueOf(entity.getHigh()));
                tvLandLow.setText(String.valueOf(entity.getLow()));
                tvLandOpen.setText(String.valueOf(entity.getOpen()));
            }
        });
    }

    /**
     * Turns the column-and-row table in marketChartData into KLineEntity objects. Each row becomes
     * a map from column name to string, so column order in the response does not matter: if
     * columns[1] is "open" and a row holds "10.5" there, the entity's open is 10.5. Volume is
     * divided by 100, so "250000" gives 2500.0. When isLatest300 is set, the list also becomes
     * cachedKLines.
     */
    public final DayKLineData buildKLineData() {
        DayKLineData data = new DayKLineData();
        List<DayKLineData.KLineEntity> list = new ArrayList<>();
        List<Map<String, String>> rows = new ArrayList<>();
        // 按列名把每一行转换成键值对
        for (int i = 0; i < marketChartData.getData().getItem().size(); i++) {
            Map<String, String> row = new HashMap<>();
            for (int j = 0; j < marketChartData.getData().getItem().get(i).size(); j++) {
                row.put(marketChartData.getData().getColumns().get(j), marketChartData.getData().getItem().get(i).get(j));
            }
            rows.add(row);
        }
        // 最后一条开高低都为0时丢弃
        if (rows.size() > 0
                && Float.parseFloat(Objects.requireNonNull(rows.get(rows.size() - 1).get("open"))) == 0.0F
                && Float.parseFloat(Objects.requireNonNull(rows.get(rows.size() - 1).get("high"))) == 0.0F
                && Float.parseFloat(Objects.requireNonNull(rows.get(rows.size() - 1).get("low"))) == 0.0F) {
            // Only the last row is checked; a zero row anywhere else is kept.
            rows.remove(rows.size() - 1);
        }
        for (int i = 0; i < rows.size(); i++) {
            DayKLineData.KLineEntity entity = new DayKLineData.KLineEntity();
            entity.setOpen(Float.parseFloat(rows.get(i).get("open")));
            entity.setClose(Float.parseFloat(rows.get(i).get("close")));
            entity.setHigh(Float.parseFloat(rows.get(i).get("high")));
            entity.setLow(Float.parseFloat(rows.get(i).get("low")));
            entity.setVol(Float.parseFloat(rows.get(i).get("vol")) / 100.0F);
            entity.setAmount(Float.parseFloat(rows.get(i).get("amount")));
            entity.setDatetime(rows.get(i).get("datetime"));
            entity.setAvg_price(Float.parseFloat(rows.get(i).get("avg_price")));
            entity.setPre_close(Float.parseFloat(rows.get(i).get("pre_close")));
            entity.setPct(Float.parseFloat(rows.get(i).get("pct")));
            entity.setPctChg(Float.parseFloat(rows.get(i).get("pctChg")));
            list.add(entity);
        }
        Log.e("landquote", "datad的长度:" + list.size());
        Log.e("landquote", "是不是最新的300条K线数据:" + isLatest300);
        if (isLatest300) {
            cachedKLines = list;
        }
        data.setData(list);
        return data;
    }

    /**
     * Header and detail-panel update from a pushed snapshot, skipped while a candle is selected or
     * while pushStockCode names another stock. High and low limits, open, high, low, turnover and
     * change go to the panel. Open, low and high are coloured against the previous close of the
     * stored marketDataModel, not of the push, and are not coloured before that model exists.
     */
    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void onMarketDataDialog(MarketDataDialogModel model) {
        if (model == null) {
            return;
        }
        if (model.getData().getIndividual_stock() == null) {
            return;
        }
        if (model.getData().getIndex_data() == null) {
            return;
        }
        if (isPushSet) {
            return;
        }
        if (!stockCode.equals(pushStockCode)) {
            return;
        }
        applyPushHeaderData(model);
        // A failure while formatting the high limit is printed, and the rest of the update still
        // runs.
        try {
            tvLandDialogUpStop.setText(PriceFormatter.formatPrice(model.getData().getIndividual_stock().getHigh_limit()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvLandDialogDownStop.setText(PriceFormatter.formatPrice(model.getData().getIndividual_stock().getLow_limit()));
        tvLandDialogOpen.setText(PriceFormatter.formatPrice(model.getData().getIndividual_stock().getOpen()));
        tvLandDialogHeight.setText(PriceFormatter.formatPrice(model.getData().getIndividual_stock().getHigh()));
        tvLandDialogLow.setText(PriceFormatter.formatPrice(model.getData().getIndividual_stock().getLow()));
        tvLandDialogTurn.setText(PriceFormatter.formatPrice(model.getData().getIndividual_stock().getTurn()) + "%");
        tvLandDialogAmplitude.setText(PriceFormatter.formatPrice(model.getData().getIndividual_stock().getPctChg()) + "%");
        if (model.getData().getIndividual_stock().getPct() > 0.0) {
            tvLandPrice.setTextColor(getResources().getColor(R.color.rise_text));
        } else {
            tvLandPrice.setTextColor(getResources().getColor(R.color.fall_text));
        }
        // A close rendered as "0.00" turns the price white whatever the change.
        if (String.valueOf(model.getData().getIndividual_stock().getClose()).equals("0.00")) {
            tvLandPrice.setTextColor(getResources().getColor(R.color.white));
        }
        if (marketDataModel != null) {
            setPriceColor(compareValues(marketDataModel.getData().getIndividual_stock().getPre_close(), model.getData().getIndividual_stock().getOpen()), tvLandOpen);
            setPriceColor(compareValues(marketDataModel.getData().getIndividual_stock().getPre_close(), model.getData().getIndividual_stock().getLow()), tvLandLow);
            setPriceColor(compareValues(marketDataModel.getData().getIndividual_stock().getPre_close(), model.getData().getIndividual_stock().getHigh()), tvLandHeight);
        }
        // These lines overwrite what applyPushHeaderData wrote from the newest candle, so the
        // pushed values win.
        tvLandPrice.setText(model.getData().getIndividual_stock().getClose() + "(" + PriceFormatter.formatPrice(model.getData().getIndividual_stock().getPctChg()) + "%)");
        tvLandLow.setText(String.valueOf(model.getData().getIndividual_stock().getLow()));
        tvLandHeight.setText(String.valueOf(model.getData().getIndividual_stock().getHigh()));
        tvLandOpen.setText(String.valueOf(model.getData().getIndividual_stock().getOpen()));
    }

    /**
     * Turns the latest response into what the charts show. In minute mode it feeds
     * minChartLandTime; otherwise it takes one of three paths: prepend an older page while paging,
     * merge a refresh into kLineData, or build the first page. The paging and first-page paths
     * also request indicators for the new candle count.
     */
    public final void applyKLineData() {
        Log.e("landquote", "进入了设置分时图K线数据");
        if (linLandTimeChart.getVisibility() == View.VISIBLE) {
            // The first minute response is taken as is; later ones are merged into minuteKLine by
            // StockDataHelper.merge. An empty merge result counts as inconsistent data: everything is reset
            // and a fresh minute chart is requested.
            if (minuteKLine != null) {
                DayKLineData data = buildMinuteData();
                StockDataHelper.calculate(data.getData());
                List<DayKLineData.KLineEntity> list = StockDataHelper.merge(minuteKLine.getData(), data.getData());
                if (list.size() == 0) {
                    resetData();
                    limit = 240;
                    Log.e("landquote", "进入了数据错误，或者长时间未更新");
                    presenter.getTimeChartData(stockCode);
                    isLoading = true;
                    isStopMain = false;
                    isStopSub = false;
                    return;
                }
                minuteKLine.setData(list);
            } else {
                minuteKLine = buildMinuteData();
                Log.e("landquote", "进入了第一次等情况写入缓存实体");
                StockDataHelper.calculate(minuteKLine.getData());
                limit = 3;
            }
            rlLandMore.setVisibility(View.GONE);
            if (minuteKLine.getData() == null) {
                return;
            }
            // Window for the minute chart: the first entry's time and previous close, and the last
            // entry's time.
            startTime = minuteKLine.getData().get(0).getDate();
            preClose = minuteKLine.getData().get(0).getPre_close();
            endTime = minuteKLine.getData().get(minuteKLine.getData().size() - 1).getDate();
            // 找出午间休市的起止时间
            for (int i = 0; i < minuteKLine.getData().size(); i++) {
                // restStartTime takes the last "11:30:00" row seen before the loop stops at the
                // first "13:01:00" row.
                if (minuteKLine.getData().get(i).getDatetime().contains("11:30:00")) {
                    restStartTime = minuteKLine.getData().get(i).getDate();
                }
                if (minuteKLine.getData().get(i).getDatetime().contains("13:01:00")) {
                    restEndTime = minuteKLine.getData().get(i).getDate();
                    break;
                }
            }
            Log.e("landquote", "横屏分时图开始时间:starttime:" + startTime + "   endtime   " + endTime + "   reststart  " + restStartTime + "   resend   " + restEndTime);
            minChartLandTime.initData(minuteKLine.getData(), startTime, endTime, restStartTime, restEndTime, preClose);
            return;
        }
        // Paging: marketChartData holds the next older page. An empty page means nothing older
        // exists. page is decremented back to the last page that returned data, and noMoreData
        // stops onLoadMoreBegin from asking again.
        if (isLoadingMore) {
            Log.e("landquote", "进入加载更多时的长度 " + marketChartData.getData().getItem().size() + "还有请求长度 " + kChartAdapter.getCount());
            if (marketChartData.getData().getItem().size() == 0) {
                showSnackbar(linLandTimeChart, "已经是最早的数据了！");
                noMoreData = true;
                isLoadingMore = false;
                isEnd = true;
                isStopMain = false;
                isStopSub = false;
                page--;
                Log.e("landquote", "进入加载更多被return");
                return;
            }
            Log.e("landquote", "进入了是加载更更多isEnd" + isEnd);
            if (isEnd) {
                isStopMain = false;
                isStopSub = false;
                isEnd = false;
            }
            // The older page must not replace cachedKLines, which holds the newest page for
            // pushes.
            isLatest300 = false;
            DayKLineData data = buildKLineData();
            // Older candles go in front: 600 shown plus 600 older gives 1200, and every earlier
            // candle's index grows by 600, so the indicator series are fetched again for the new
            // count.
            kLineData.getData().addAll(0, data.getData());
            StockDataHelper.calculate(kLineData.getData());
            kChartAdapter.setDatas(kLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
            klineLand.refreshComplete();
            // kChartAdapter.getCount() now includes the prepended page.
            loadMainIndicator(kChartAdapter.getCount());
            loadSubIndicator(kChartAdapter.getCount());
            return;
        }
        // Refresh of a loaded chart: the response is merged into the current list by
        // StockDataHelper.merge. An empty result counts as inconsistent data and restarts from
        // page 1 with 600 rows.
        if (kLineData != null) {
            Log.e("landquote", "进入了缓存实体不为空，也就是已经加载了数据，将进行实时刷新" + kLineData.getData().size());
            isLatest300 = false;
            DayKLineData data = buildKLineData();
            StockDataHelper.calculate(data.getData());
            List<DayKLineData.KLineEntity> list = StockDataHelper.merge(kLineData.getData(), data.getData());
            if (list.size() == 0) {
                Log.e("landquote", "进入了数据错误，或者长时间未更新");
                resetData();
                limit = 600;
                presenter.getKLineData(stockCode, category, 1, 600, adjustType);
                isLoading = true;
                return;
            }
            // A merged list longer than the adapter means new candles arrived, so indicators are
            // requested for the adapter's count before it is updated.
            if (list.size() > kChartAdapter.getCount()) {
                Log.e("landquote", "进入了判断指标是否可用");
                if (!TextUtils.isEmpty(mainIndex)) {
                    loadMainIndicator(kChartAdapter.getCount());
                }
                if (!TextUtils.isEmpty(subIndex) || !subIndex.equals("MA")) {
                    loadSubIndicator(kChartAdapter.getCount());
                }
            }
            StockDataHelper.calculate(list);
            kChartAdapter.setDatas(list);
            kChartAdapter.notifyDataSetChangedKChat();
            return;
        }
        // First page: build it, cache it as the newest page, set limit to 3, and attach or refresh
        // the adapter.
        rlLandMore.setVisibility(View.VISIBLE);
        isLatest300 = true;
        kLineData = buildKLineData();
        limit = 3;
        StockDataHelper.calculate(kLineData.getData());
        klineLand.showLoading();
        if (kChartAdapter != null) {
            Log.e("landquote", "进入了1");
            kChartAdapter.setDatas(kLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
        } else {
            Log.e("landquote", "进入了2");
            isStopMain = false;
            isStopSub = false;
            // A new adapter is a fresh chart, so the stop flags are cleared first.
            kChartAdapter = new KChartAdapter(kLineData.getData());
            klineLand.setAdapter(kChartAdapter);
        }
        klineLand.refreshComplete();
        Log.e("landquote", "进入了1 2 后isStop" + isStopMain);
        // If the indicators were already requested together with this page, as a stock switch
        // does, nothing more is asked.
        if (isStopMain) {
            return;
        }
        Log.e("landquote", "进入了设置K线数据最后isStop" + isStopMain);
        loadMainIndicator(kChartAdapter.getCount());
        loadSubIndicator(kChartAdapter.getCount());
    }

    /**
     * Fills the detail panel from marketDataModel: amounts go through AmountFormatter and prices
     * and ratios through PriceFormatter, while the volume field always shows a dash.
     */
    public final void applyDialogData() {
        tvLandDialogUpStop.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getHigh_limit()));
        tvLandDialogDownStop.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getLow_limit()));
        tvLandDialogVolume.setText("——");
        tvLandDialogTurnover.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getMoney()));
        tvLandDialogFloatShare.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getLiqa_share()));
        tvLandDialogCircMv.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getCirculating_market_cap()));
        tvLandDialogTotalShare.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getTotal_share()));
        tvLandDialogCap.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getMv()));
        tvLandDialogAvgPrice.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getAverage()));
        tvLandDialogAmplitude.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getPctChg()) + "%");
        tvLandDialogRatio.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getPs()));
        tvLandDialogPbMRQ.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getPb()));
        tvLandDialogPequiet.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getPE()));
        tvLandDialogPemove.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getPedynamic()));
        tvLandDialogOpen.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getOpen()));
        tvLandDialogHeight.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getHigh()));
        tvLandDialogLow.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getLow()));
        tvLandDialogTurn.setText(PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getTurn()) + "%");
    }

    /**
     * Ends the current request: clears the isLoading gate that the tab, period and stock handlers
     * check, and hides the loading dialog.
     */
    @Override
    public void onComplete() {
        isLoading = false;
        dismissLoading();
    }

    /**
     * Orientation 1 is Configuration.ORIENTATION_PORTRAIT. Then the current stock, list position,
     * category, indicators, adjust mode and kind go into resultIntent under the same keys
     * readIntentExtras reads, and the screen returns them with result code 200 and finishes. For
     * values 8 and 9, landscape is requested again. Any other value rebuilds the layout, rebinds
     * the views with ButterKnife because setContentView replaced them, and reruns initLandscape.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        if (orientation != 1) {
            if (orientation != 8 && orientation != 9) {
                setContentView(R.layout.activity_new_quotation_);
                StatusBarUtils.applyImmersive(this, false);
                ButterKnife.bind(this);
                initLandscape();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // 回到竖屏时把当前状态带回上一页
            resultIntent.putExtra("nowCode", stockCode);
            resultIntent.putExtra("nowName", stockName);
            resultIntent.putExtra("position", position);
            resultIntent.putExtra("category", category);
            resultIntent.putExtra("switchIndexFunctionValue", subIndex);
            resultIntent.putExtra("switchMainIndexFunctionValue", mainIndex);
            resultIntent.putExtra("fuquan", adjustType);
            resultIntent.putExtra("isIndex", isIndex);
            resultIntent.putExtra("isFund", isFund);
            Log.e("landquote", "购买弹窗时指标值:" + mainIndex);
            setResult(200, resultIntent);
            finish();
        }
    }

    /**
     * Sets up what outlives layout rebuilds: the presenter, the bound views, the indicator maps
     * filled through getStockIndexList, resultIntent and the adjust popup. The landscape state
     * itself is built by initLandscape from onConfigurationChanged.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_quotation_);
        presenter = new KLinePresenter(this);
        presenter.clearRequests();
        initHook();
        initBaseView();
        indexIdMap = new HashMap<>();
        permissionMap = new HashMap<>();
        presenter.getStockIndexList();
        isStopMain = false;
        resultIntent = new Intent();
        initIndexPopup();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Raises both stop flags and drops the cached first page, so nothing more is requested or
     * merged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isStopMain = true;
        isStopSub = true;
        isEnd = false;
        isEndFor = false;
        cachedKLines.clear();
        Log.e("landquote", "进入了生命周期onDestroy");
    }

    /**
     * Clears loading and restores limit to 240 or 600. noMoreData is cleared so paging can try
     * again, and a failed older page is taken back so the next paging asks for it again.
     */
    @Override
    public void onError(int code, String message) {
        if (isLoading && isLoadingMore) {
            page--;
        }
        isLoading = false;
        noMoreData = false;
        Log.e("landquote", "进入了错误回调 " + message);
        limit = isMinuteChart ? 240 : 600;
        showSnackbar(linLandTimeChart, message);
        dismissLoading();
    }

    @OnClick({2131297210, 2131296938, 2131297643, 2131297616, 2131297642, 2131297069, 2131296936, 2131297063,
            2131296981})
    @Optional
    public void onLandViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_land_dialog_close:
            case R.id.lin_land_dialog_detail:
                linLandDialogDetail.setVisibility(View.GONE);
                break;
            case R.id.iv_land_prot:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isStopMain = true;
                isStopSub = true;
                isEndFor = false;
                // isExiting makes late callbacks return before they touch the views.
                isExiting = true;
                finish();
                break;
            case R.id.iv_setting:
                if (!indexPopup.isShowing()) {
                    indexPopup.showAtLocation(indexPopup.getContentView(), Gravity.CENTER, 0, 0);
                    setWindowAlpha(0.5F);
                }
                break;
            case R.id.lin_new_quotations_land_top:
                linLandDialogDetail.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_land_stock:
                if (rvLandStocklist.getVisibility() == View.VISIBLE) {
                    rvLandStocklist.setVisibility(View.GONE);
                    break;
                }
                rvLandStocklist.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_add_my_stock:
                if (TextUtils.isEmpty(MainApplication.getToken())) {
                    resultIntent.putExtra("isJumpLogin", true);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }
                // Without a snapshot the watchlist state is unknown, so the user is asked to
                // refresh.
                if (marketDataModel == null) {
                    showSnackbar(tvLandAdd, "请刷新网络之后重试！");
                    return;
                }
                if (marketDataModel.getData().getIndividual_stock().getIs_my_stock() != null) {
                    // Worked trace: is_my_stock "0" with state 3 adds and sets state 1; the next
                    // tap sees state 1 and deletes, setting 0; the tap after that adds again.
                    // is_my_stock "1" with state 3 deletes first. isLoading stays true until
                    // onComplete.
                    if ((addStockState == 0 || !marketDataModel.getData().getIndividual_stock().getIs_my_stock().equals("1")) && addStockState != 1) {
                        if (marketDataModel.getData().getIndividual_stock().getIs_my_stock().equals("0") || addStockState == 0) {
                            presenter.addOptionalStock(stockCode);
                            addStockState = 1;
                        }
                    } else {
                        presenter.deleteOptionalStock(stockCode);
                        addStockState = 0;
                    }
                    isLoading = true;
                }
                break;
            case R.id.rl_land_mores:
                // Toggles the period card and swaps the arrow icon to match.
                cardLandMores.setVisibility(cardLandMores.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                if (cardLandMores.getVisibility() == View.VISIBLE) {
                    ivLandMore.setImageResource(R.drawable.land_minute_bottom);
                    break;
                }
                ivLandMore.setImageResource(R.drawable.land_minute);
                break;
            default:
                break;
        }
    }

    /**
     * Presenter work follows the visible lifetime: started in onStart and stopped in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    /**
     * Stop flags are raised so that indicator loads triggered while paused send nothing; they stay
     * up until a tab, stock or paging action clears them.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("landquote", "进入了生命周期onPause");
        isStopMain = true;
        isStopSub = true;
        isEnd = false;
        isEndFor = false;
    }

    /**
     * Clears the exit and pick flags, drops pending requests, and picks the tab titles from the
     * Intent's isFund and isIndex extras; ctBottomLand receives them when initStockList runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        isExiting = false;
        isOnClick = false;
        presenter.clearRequests();
        Intent intent = getIntent();
        Log.e("quotelog", "这是" + intent.getBooleanExtra("isFund", false) + intent.getBooleanExtra("isIndex", false));
        if (!intent.getBooleanExtra("isFund", false) && !intent.getBooleanExtra("isIndex", false)) {
            bottomTabTitles = new String[]{"分时", "日K", "周K", "月K"};
        } else {
            bottomTabTitles = new String[]{"日K", "周K", "月K", "季K", "年K"};
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive mode is reapplied each time the window gains focus.
            StatusBarUtils.applyImmersive(this, false);
        }
    }

    /**
     * Builds an entity from the pushed strings and writes it into list itself. If its datetime
     * equals the last entry's, it replaces that entry; otherwise it is appended. So with a shared
     * datetime 600 entries stay 600, and with a new one the list grows to 601. The list must be
     * non-empty, which onLatestKLineData checks, and turnover_rate is parsed only when present.
     */
    public final DayKLineData mergeLatestKLine(List<DayKLineData.KLineEntity> list, LatestKLineDataModel model) {
        Log.e("landquote", "推送--原来的K线数据长度:" + list.size());
        DayKLineData data = new DayKLineData();
        DayKLineData.KLineEntity entity = new DayKLineData.KLineEntity();
        entity.setOpen(Float.parseFloat(model.getData().getOpen()));
        entity.setClose(Float.parseFloat(model.getData().getClose()));
        entity.setHigh(Float.parseFloat(model.getData().getHigh()));
        entity.setLow(Float.parseFloat(model.getData().getLow()));
        entity.setVol(Float.parseFloat(model.getData().getVol()) / 100.0F);
        entity.setDatetime(model.getData().getDatetime());
        entity.setAvg_price(Float.parseFloat(model.getData().getAvg_price()));
        entity.setPre_close(Float.parseFloat(model.getData().getPre_close()));
        entity.setPct(Float.parseFloat(model.getData().getPct()));
        entity.setAmount(Float.parseFloat(model.getData().getAmount()));
        entity.setPctChg(Float.parseFloat(model.getData().getPctChg()));
        if (model.getData().getTurnover_rate() != null) {
            entity.setTurn(Float.parseFloat(model.getData().getTurnover_rate()));
        }
        Log.e("landquote", "data.size长度:" + list.size());
        Log.e("landquote", "推送--原来时间:" + list.get(list.size() - 1).getDatetime() + ", 最新时间:" + entity.getDatetime());
        // 同一时间的推送替换最后一条，否则追加
        if (list.get(list.size() - 1).getDatetime().equals(entity.getDatetime())) {
            list.remove(list.size() - 1);
            Log.e("landquote", "推送--去掉原来最新那条后的K线数据长度:" + list.size());
            list.add(entity);
            Log.e("landquote", "推送--最新那条K线数据:" + String.valueOf(list.get(list.size() - 1)));
            Log.e("landquote", "推送--加上推送最新那条后的K线数据长度:" + list.size());
        } else {
            list.add(entity);
            Log.e("landquote", "推送--时间不同加上推送最新那条后的K线数据长度:" + list.size());
        }
        data.setData(list);
        return data;
    }

    /**
     * Writes the header from a pushed snapshot, then, once kLineData exists, overwrites it from
     * the newest candle: the last minute entry in minute mode, otherwise the last K-line entry.
     * Nothing happens while a candle is selected. Price colour follows pctChg for the snapshot and
     * pct for the candle; pre_close 10.0 and open 10.2 give compareValues 1 for the open label.
     */
    @SuppressLint("SetTextI18n")
    public final void applyPushHeaderData(MarketDataDialogModel model) {
        Log.e("landquote", "推送的时候是否设置推送数据:" + isPushSet);
        if (isPushSet) {
            return;
        }
        Log.e("landquote", "推送头部数据设置");
        if (model != null) {
            if (model.getData().getIndividual_stock().getPctChg() > 0.0) {
                tvLandPrice.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvLandPrice.setTextColor(getResources().getColor(R.color.fall_text));
            }
            if (String.valueOf(model.getData().getIndividual_stock().getClose()).equals("0.00")) {
                tvLandPrice.setTextColor(getResources().getColor(R.color.white));
            }
            setPriceColor(compareValues(model.getData().getIndividual_stock().getPre_close(), model.getData().getIndividual_stock().getOpen()), tvLandOpen);
            setPriceColor(compareValues(model.getData().getIndividual_stock().getPre_close(), model.getData().getIndividual_stock().getLow()), tvLandLow);
            setPriceColor(compareValues(model.getData().getIndividual_stock().getPre_close(), model.getData().getIndividual_stock().getHigh()), tvLandHeight);
            tvLandPrice.setText(model.getData().getIndividual_stock().getClose() + "(" + PriceFormatter.formatPrice(model.getData().getIndividual_stock().getPctChg()) + "%)");
            tvLandLow.setText(String.valueOf(model.getData().getIndividual_stock().getLow()));
            tvLandHeight.setText(String.valueOf(model.getData().getIndividual_stock().getHigh()));
            tvLandOpen.setText(String.valueOf(model.getData().getIndividual_stock().getOpen()));
        }
        if (kLineData == null) {
            return;
        }
        DayKLineData.KLineEntity entity = null;
        if (isMinuteChart) {
            if (minuteKLine.getData().size() > 0) {
                entity = minuteKLine.getData().get(minuteKLine.getData().size() - 1);
            }
        } else if (kLineData.getData().size() > 0) {
            entity = kLineData.getData().get(kLineData.getData().size() - 1);
        }
        if (entity == null) {
            return;
        }
        if (entity.getPct() > 0.0F) {
            tvLandPrice.setTextColor(getResources().getColor(R.color.rise_text));
        } else {
            tvLandPrice.setTextColor(getResources().getColor(R.color.fall_text));
        }
        setPriceColor(compareValues(entity.getPre_close(), entity.getOpen()), tvLandOpen);
        setPriceColor(compareValues(entity.getPre_close(), entity.getLow()), tvLandLow);
        setPriceColor(compareValues(entity.getPre_close(), entity.getHigh()), tvLandHeight);
        tvLandPrice.setText(entity.getClose() + "(" + PriceFormatter.formatPrice(entity.getPctChg()) + "%)");
        tvLandLow.setText(String.valueOf(entity.getLow()));
        tvLandHeight.setText(String.valueOf(entity.getHigh()));
        tvLandOpen.setText(String.valueOf(entity.getOpen()));
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setFiveGradeListener(FiveGradeListener listener) {
        fiveGradeListener = listener;
    }

    /**
     * Same column-to-field mapping as buildKLineData, applied to the minute table of
     * timeChartData. Volume comes from the "volume" column, divided by 100, and no trailing zero
     * row is removed. With no item list, the result has no data set, which applyKLineData checks.
     */
    public final DayKLineData buildMinuteData() {
        DayKLineData data = new DayKLineData();
        List<DayKLineData.KLineEntity> list = new ArrayList<>();
        List<Map<String, String>> rows = new ArrayList<>();
        if (timeChartData.getData().getMinutes_data().getItem() != null) {
            for (int i = 0; i < timeChartData.getData().getMinutes_data().getItem().size(); i++) {
                Map<String, String> row = new HashMap<>();
                for (int j = 0; j < timeChartData.getData().getMinutes_data().getItem().get(i).size(); j++) {
                    row.put(timeChartData.getData().getMinutes_data().getColumns().get(j), timeChartData.getData().getMinutes_data().getItem().get(i).get(j));
                }
                rows.add(row);
            }
            for (int i = 0; i < rows.size(); i++) {
                DayKLineData.KLineEntity entity = new DayKLineData.KLineEntity();
                entity.setOpen(Float.parseFloat(rows.get(i).get("open")));
                entity.setClose(Float.parseFloat(rows.get(i).get("close")));
                entity.setHigh(Float.parseFloat(rows.get(i).get("high")));
                entity.setLow(Float.parseFloat(rows.get(i).get("low")));
                entity.setVol(Float.parseFloat(rows.get(i).get("volume")) / 100.0F);
                entity.setDatetime(rows.get(i).get("datetime"));
                entity.setAvg_price(Float.parseFloat(rows.get(i).get("avg_price")));
                entity.setPre_close(Float.parseFloat(rows.get(i).get("pre_close")));
                entity.setPct(Float.parseFloat(rows.get(i).get("pct")));
                entity.setAmount(Float.parseFloat(rows.get(i).get("amount")));
                entity.setPctChg(Float.parseFloat(rows.get(i).get("pctChg")));
                list.add(entity);
            }
            data.setData(list);
        }
        return data;
    }

    /**
     * Stores the snapshot, resets pushStockCode to its code so pushed headers are accepted again,
     * and sets up the minute chart for an index, with no five-grade panel, or for a stock. The
     * watchlist button follows is_my_stock: "0" shows add and any other value shows remove. It
     * ends by filling the detail panel.
     */
    @Override
    public void showMarketData(MarketDataDialogModel model) {
        if (isExiting) {
            return;
        }
        if (model.getData().getIndividual_stock() == null) {
            return;
        }
        if (model.getData().getIndex_data() == null) {
            return;
        }
        marketDataModel = model;
        pushStockCode = model.getData().getIndividual_stock().getCode();
        if (isIndex) {
            linTimeLandFithDetail.setVisibility(View.GONE);
            minChartLandTime.setScVolY(2.2F);
            minChartLandTime.setIndex(true);
        } else {
            linTimeLandFithDetail.setVisibility(View.VISIBLE);
            minChartLandTime.setScVolY(1.8F);
            minChartLandTime.setIndex(false);
        }
        if (!isIndex && isMinuteChart) {
            if (fifthGearFragment != null) {
                // In a stock's minute chart the five-grade text colour follows the sign of pct,
                // and any failure there falls back to the rise colour.
                try {
                    fifthGearFragment.setTextColors(model.getData().getIndividual_stock().getPct() > 0.0
                            ? R.color.rise_text : R.color.fall_text);
                } catch (Exception e) {
                    fifthGearFragment.setTextColors(R.color.rise_text);
                }
            }
        }
        if (model.getData().getIndividual_stock().getIs_my_stock() != null) {
            if (model.getData().getIndividual_stock().getIs_my_stock().equals("0")) {
                tvLandAdd.setText("加自选");
                tvLandAdd.setTextColor(getResources().getColor(R.color.white));
                imgMyStock.setImageResource(R.drawable.add_mystock);
            } else {
                tvLandAdd.setText("删自选");
                tvLandAdd.setTextColor(getResources().getColor(R.color.color_theme_orange));
                imgMyStock.setImageResource(R.drawable.vod_collect_selected);
            }
        }
        applyDialogData();
    }

    /**
     * Sets the header from the stored snapshot, then, once kLineData exists, from the newest
     * candle in the shown series, so the candle's values win. Runs on each accepted K-line
     * response and when a chart selection ends.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void applyHeaderData() {
        Log.e("landquote", "头部数据设置");
        if (marketDataModel != null) {
            if (marketDataModel.getData().getIndividual_stock().getPct() > 0.0) {
                tvLandPrice.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvLandPrice.setTextColor(getResources().getColor(R.color.fall_text));
            }
            if (String.valueOf(marketDataModel.getData().getIndividual_stock().getClose()).equals("0.00")) {
                tvLandPrice.setTextColor(getResources().getColor(R.color.white));
            }
            setPriceColor(compareValues(marketDataModel.getData().getIndividual_stock().getPre_close(), marketDataModel.getData().getIndividual_stock().getOpen()), tvLandOpen);
            setPriceColor(compareValues(marketDataModel.getData().getIndividual_stock().getPre_close(), marketDataModel.getData().getIndividual_stock().getLow()), tvLandLow);
            setPriceColor(compareValues(marketDataModel.getData().getIndividual_stock().getPre_close(), marketDataModel.getData().getIndividual_stock().getHigh()), tvLandHeight);
            tvLandPrice.setText(marketDataModel.getData().getIndividual_stock().getClose() + "(" + PriceFormatter.formatPrice(marketDataModel.getData().getIndividual_stock().getPctChg()) + "%)");
            tvLandLow.setText(String.valueOf(marketDataModel.getData().getIndividual_stock().getLow()));
            tvLandHeight.setText(String.valueOf(marketDataModel.getData().getIndividual_stock().getHigh()));
            tvLandOpen.setText(String.valueOf(marketDataModel.getData().getIndividual_stock().getOpen()));
        }
        if (kLineData == null) {
            return;
        }
        DayKLineData.KLineEntity entity = null;
        if (isMinuteChart) {
            if (minuteKLine.getData().size() > 0) {
                entity = minuteKLine.getData().get(minuteKLine.getData().size() - 1);
            }
        } else if (kLineData.getData().size() > 0) {
            entity = kLineData.getData().get(kLineData.getData().size() - 1);
        }
        if (entity == null) {
            return;
        }
        if (entity.getPct() > 0.0F) {
            tvLandPrice.setTextColor(getResources().getColor(R.color.rise_text));
        } else {
            tvLandPrice.setTextColor(getResources().getColor(R.color.fall_text));
        }
        setPriceColor(compareValues(entity.getPre_close(), entity.getOpen()), tvLandOpen);
        setPriceColor(compareValues(entity.getPre_close(), entity.getLow()), tvLandLow);
        setPriceColor(compareValues(entity.getPre_close(), entity.getHigh()), tvLandHeight);
        tvLandPrice.setText(entity.getClose() + "(" + PriceFormatter.formatPrice(entity.getPctChg()) + "%)");
        tvLandLow.setText(String.valueOf(entity.getLow()));
        tvLandHeight.setText(String.valueOf(entity.getHigh()));
        tvLandOpen.setText(String.valueOf(entity.getOpen()));
    }

    /**
     * Reads the launch state; these are the same keys that the portrait branch of
     * onConfigurationChanged writes back.
     */
    public final void readIntentExtras(Intent intent) {
        stockCodes = intent.getStringArrayListExtra("codes");
        stockNames = intent.getStringArrayListExtra("names");
        stockCode = intent.getStringExtra("nowCode");
        stockName = intent.getStringExtra("nowName");
        position = intent.getIntExtra("position", 0);
        subIndex = intent.getStringExtra("switchIndexFunctionValue");
        mainIndex = intent.getStringExtra("switchMainIndexFunctionValue");
        category = intent.getStringExtra("category");
        isFund = intent.getBooleanExtra("isFund", false);
        isIndex = intent.getBooleanExtra("isIndex", false);
        adjustType = intent.getStringExtra("fuquan");
        types = intent.getIntegerArrayListExtra("types");
        Log.e("quotelog", "isFund,isIndex" + isFund + isIndex);
    }

    /**
     * Same checks as onWarningLineData; quantityModel is stored before applyQuantityData reads it.
     */
    @Override
    public void onQuantityAbleLoaded(KDetailQuantityAbleModel model) {
        if (isExiting) {
            return;
        }
        if (kLineData == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        if (!stockCode.equals(model.getData().getCode())) {
            return;
        }

        quantityModel = model;
        applyQuantityData(model);
    }

    /**
     * Stores the permission under its title. If it is denied, the user is sent to buy in portrait.
     * If granted, both load methods are retried once a chart adapter exists; they now pass the
     * permission check and send their requests.
     */
    @Override
    public void onVerifyUsed(VerifyUsedModel model) {
        permissionMap.put(model.getTitle(), model.is_qx());
        if (!model.is_qx()) {
            jumpToPortraitBuy();
            moreListAdapter.setSelectItem(5);
            return;
        }
        Log.e("landquote", "进入了求证指数");
        if (!TextUtils.isEmpty(mainIndex) || !mainIndex.equals("MA")) {
            if (kChartAdapter != null) {
                loadMainIndicator(kChartAdapter.getCount());
            }
        }
        if (!TextUtils.isEmpty(subIndex) || !subIndex.equals("MA")) {
            if (kChartAdapter != null) {
                loadSubIndicator(kChartAdapter.getCount());
            }
        }
    }

    /**
     * Fills indexIdMap from the server list; when a title repeats, the last id is kept. If a chart
     * is already shown, the load methods are retried for the current candle count now that the ids
     * exist.
     */
    @Override
    public void onIndexListResult(StockIndexListModel model) {
        for (int i = 0; i < model.getList().size(); i++) {
            indexIdMap.put(model.getList().get(i).getTitle(), model.getList().get(i).getId());
        }
        Log.e("landquote", "进入了getStockIndexList");
        if (kChartAdapter == null) {
            return;
        }
        if (!TextUtils.isEmpty(mainIndex)) {
            loadMainIndicator(kChartAdapter.getCount());
        }

        if (!TextUtils.isEmpty(subIndex)) {
            loadSubIndicator(kChartAdapter.getCount());
        }
    }

    /**
     * Compares value against reference, usually pre_close. Example: with reference 10.00, value
     * 10.50 gives 1, value 9.80 gives 2 and value 10.00 gives 3. 0 comes back only when a NaN makes
     * every comparison false.
     */
    public final int compareValues(double reference, double value) {
        if (value == reference) {
            return 3;  // 相等
        } else if (value < reference) {
            return 2;  // 后值小于前值
        } else if (value > reference) {
            return 1;  // 后值大于前值
        }
        return 0;  // 默认情况
    }

    /**
     * Empty: date selections are ignored on this screen.
     */
    @Override
    public void onSelectDate(SelectDateModel data) {
    }

    public final void initHook() {
    }

    public final void initBaseView() {
        ButterKnife.bind(this);
    }

    /**
     * 五档行情数据回调
     */
    public interface FiveGradeListener {
        /**
         * Called from onTimeChartAndFiveLoaded with the five-grade part of each time-chart
         * response.
         */
        void onFiveGradeData(TimeChartAndFiveModel.DataBean.FiveGradeDataBean fiveGradeDataBean);
    }
}
