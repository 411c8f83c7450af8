/*
 * Portrait quote detail screen for one security. It requests market, k-line, minute and indicator
 * data through the presenter, and each callback checks the reply against stockCode, period,
 * isLandscape and detailPaused as it needs before using it. K-line pages are parsed into
 * dayKLineData, which every indicator merge shares and which is handed to kChartAdapter. Paging to
 * the left puts older bars in front, while pushed bars are merged onto the kLineEntities snapshot
 * of the newest page. Custom indicators go through the same chain each time: fetch the title-to-id
 * map, verify permission, then request data sized to the current bar count. The top, center and
 * bottom selections are saved to preferences and restored in initView and restoreIndexSelection.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.github.zaldavex.kchartlib.chart.KChartView;
import com.github.zaldavex.kchartlib.chart.MinuteChartView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import nom.amixuse.huiying.dialog.IndexChartManager;
import nom.amixuse.huiying.mvp.quotations.KLineMvp;
import nom.amixuse.huiying.presenter.KLinePresenter;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations.KChartAdapter;
import nom.amixuse.huiying.adapter.quotations.ShareTimeVpAdapter;
import nom.amixuse.huiying.adapter.quotations2.NewIndexAdapter;
import nom.amixuse.huiying.adapter.quotations2.QuotationIndexAdapter;
import nom.amixuse.huiying.dialog.ShareOfScreenShotDialog;
import nom.amixuse.huiying.fragment.quotations.FifthGearFragment;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.KDetailHYKLineModel;
import nom.amixuse.huiying.model.quotations2.KDetailLoonStockModel;
import nom.amixuse.huiying.model.quotations2.KDetailQuantityAbleModel;
import nom.amixuse.huiying.model.quotations2.KDetailWarningLineModel;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;
import nom.amixuse.huiying.view.MarqueeText;
import nom.amixuse.huiying.view.MyViewPager;
import nom.amixuse.huiying.view.shade_guide.ShadeGuide;
import android.text.TextUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.SharedPreferencedUtils;
import nom.amixuse.huiying.MainApplication;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import nom.amixuse.huiying.adapter.CommonViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.quotations2.inside.InsideBaseDataFragment;
import nom.amixuse.huiying.fragment.quotations2.inside.InsideIndexFragment;
import nom.amixuse.huiying.fragment.quotations2.inside.InsideInformationFragment;
import nom.amixuse.huiying.fragment.quotations2.inside.InsideValuationFragment;
import nom.amixuse.huiying.model.quotations2.index_detail.StockIndexListModel;
import android.view.WindowManager;
import nom.amixuse.huiying.utils.AmountFormatter;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.helper.StockDataHelper;
import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.formatter.DateFormatter;
import java.util.HashMap;
import java.util.Objects;
import nom.amixuse.huiying.model.quotations2.LatestKLineDataModel;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.activity.quotations2.StockIndexDetailActivity;
import nom.amixuse.huiying.view.shade_guide.GuideImageModel;
import nom.amixuse.huiying.view.shade_guide.GuideOptionModel;
import android.content.res.Configuration;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import android.view.Gravity;
import android.view.MotionEvent;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;
import butterknife.Optional;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.utils.StatusBarUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import nom.amixuse.huiying.model.TabEntity;
import nom.amixuse.huiying.model.quotations.NewsData;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;
import nom.amixuse.huiying.model.quotations2.VerifyUsedModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * Quote detail screen for one stock code: k-line chart, minute chart, index pickers and the bottom
 * pager. Chart responses are applied only while they match the current stockCode and period.
 *
 * - 负责行情详情页(NewQuotationsActivity)的功能：K 线数据、主图/副图指标切换等。
 *
 * Stock detail screen with a K-line chart and three index selectors: main (top), center and
 * bottom. Each selection is saved twice, as a position in its own preferences file and as a key in
 * SharedPreferencedUtils. For plain stocks it also adds a four-page info pager below the chart.
 *
 * 个股页面
 *
 * Quotation screen for one stock code. It shows the minute chart, the quote header and the
 * add/remove watchlist buttons, and it takes pushed market updates. Pushed data for any code other
 * than stockCode is ignored.
 *
 * Portrait quotation page. The custom indicators picket_line, lazy_stocks and huiying_energy are
 * fetched on demand, while MACD, KDJ, RSI, BOLL and volume are never requested. Loading stops
 * while isLandscape or detailPaused is set.
 *
 * Quotation detail screen for one security. It keeps the selected main, sub and center indicators
 * across launches, and steps through the codeList passed in with the intent. codeList,
 * stockNames and, when non-empty, indexColorIds are all read at the same position, so they
 * must have the same length.
 *
 * 行情
 *
 * Quote screen for a single stock, index or fund. The isIndex and isFund flags pick one of three
 * layouts, and three popups let the user choose the top, center and bottom chart indicators.
 *
 * 行情折线图Activity(minucte-line\day\week\month)
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements KLineMvp.View, KChartView.KChartRefreshListener {
    /**
     * Tag handed to MyLog when an indicator series and the bar list differ in length.
     */
    public static String logTag = "NewQuotationsActivity";

    /**
     * K-line chart. setupKChart registers this activity as its scroll-end listener, so left-edge
     * paging arrives in onLoadMoreBegin and the scroll position in onScrollIndexChanged.
     */
    @BindView(R.id.kline)
    public KChartView klineChart;

    /**
     * Reopened on every top selection. The int stored under topPosition indexes topIndexNames and
     * defaults to 3 (MA) when initView reads it back.
     */
    public SharedPreferences.Editor prefsEditor; //主图的存放到"topIndexPosition"文件中
    public SharedPreferences.Editor settingsEditor;
    /**
     * Minute chart, drawn only by refreshTimeChart with the session times and previous close taken
     * from dayKLineCurrent.
     */
    @BindView(R.id.mcv_time)
    public MinuteChartView mcvTime;
    /**
     * Time-chart container, visible only on the stock time tab; it also anchors most snackbars.
     */
    @BindView(R.id.lin_quotations_time_chart)
    public LinearLayout linQuotationsTimeChart;
    /**
     * Horizontal indicator strip driven by quotationIndexAdapter. Its items follow a fixed order
     * that every select method relies on: 0-2 are the custom main indicators, 3-5 the custom sub
     * indicators, 6 is MA, and 7-11 are MACD, KDJ, RSI, BOLL and volume.
     */
    @BindView(R.id.rec_quotations_detail_child)
    public RecyclerView recQuotationsDetailChild; // 股票信息View
    @BindView(R.id.lin_quotations_detail_child)
    public LinearLayout linQuotationsDetailChild; //股票信息横向布局
    /**
     * Row of zoom and scroll buttons; hidden on the time tab and shown again on every k-line tab.
     */
    @BindView(R.id.lin_k_chart_button)
    public LinearLayout linKChartButton;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    /**
     * Toggle for the four chart buttons. toggleIndexButtons rotates it to 180 when it hides them
     * and to 360 when it shows them, and onCreate starts it at 180.
     */
    @BindView(R.id.iv_open)
    public ImageView ivOpen;
    /**
     * ivPlus, ivReduce, ivLeft and ivRight act once per click through onViewClicked and repeat
     * every 150 ms while held through repeatHandler. toggleIndexButtons reads ivPlus's visibility
     * as the state of all four.
     */
    @BindView(R.id.iv_plus)
    public ImageView ivPlus;
    @BindView(R.id.iv_reduce)
    public ImageView ivReduce;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    /**
     * ivNext and ivLast step through codeList and wrap from one end to the other.
     */
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @BindView(R.id.iv_last)
    public ImageView ivLast;

    /**
     * Region captured by captureViewBitmap when the share button is tapped.
     */
    @BindView(R.id.lin_quotations_screen_shot)
    public LinearLayout linQuotationsScreenShot;
    @BindView(R.id.img_quotation_detail_share)
    public ImageView linShare;
    @BindView(R.id.iv_kChart_land)
    public ImageView ivKChartLand;
    @BindView(R.id.iv_time_land)
    public ImageView ivTimeLand;
    /**
     * Extra stats panel toggled by imgStatusSwitch and forced hidden for funds and indexes.
     */
    @BindView(R.id.ll_more_status)
    public LinearLayout linMoreStatus; //更多状态栏
    @BindView(R.id.back)
    public ImageView back;
    /**
     * Holds a single tab that drives viewpager; setupFiveGearTabs rebuilds it for every non-index
     * security.
     */
    @BindView(R.id.ct)
    public CommonTabLayout ct;
    /**
     * Chart frame whose height showMarketData sets to 500 dp for plain stocks and to wrap content
     * otherwise.
     */
    @BindView(R.id.frame_quotations)
    public RelativeLayout frameQuotations;

    // Pressed state of the chart control buttons, keyed by view id
    public SparseArray<Boolean> checkedMap;

    /**
     * Repeat loop behind the held buttons. onLongClick marks a view id true and sends message
     * 10001. Each pass walks checkedMap, performs one step for every entry and re-posts the
     * message 150 ms later, so holding zoom-in for about one second gives seven zoom-in steps of
     * 0.1 each. onTouch marks the id false on release, and the next pass clears the whole map and
     * stops.
     */
    @SuppressLint("HandlerLeak")
    public final Handler repeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 10001 is handled; any other what value is ignored.
            if (msg.what == 10001) {
                //此处循环事件
                for (int i = 0; i < checkedMap.size(); i++) {
                    int key = checkedMap.keyAt(i);
                    // One released entry ends the loop for every key, because the map is cleared
                    // and the method returns before posting again.
                    if (checkedMap.valueAt(i)) {
                        //如果是正常状态,事件就继续循环
                    } else {
                        //手指抬起了,停止事件
                        checkedMap.clear();
                        return;
                    }
                    switch (key) {
                        case R.id.iv_plus:
                            // Direction 1 zooms in by 0.1 of the current scale; 0 takes the
                            // zoom-out branch.
                            zoomKChart(1);
                            break;
                        case R.id.iv_reduce:
                            zoomKChart(0);
                            break;
                        // Direction 1 moves the target index 30 bars up and direction 2 moves it
                        // 30 bars down.
                        case R.id.iv_left:
                            //向左
                            scrollKChart(1);
                            break;
                        case R.id.iv_right:
                            //向右
                            scrollKChart(2);
                            break;
                    }
                    // Posted once per pressed entry, so two keys held together schedule two
                    // messages per pass.
                    repeatHandler.sendEmptyMessageDelayed(10001, 150);
                }
            }
        }
    };

    /**
     * Period tabs: five day-based tabs for funds and indexes, or eleven for stocks with the time
     * chart first. bindTabListener maps the tab position to period by that layout.
     */
    @BindView(R.id.tab_new_quotations_select_chart)
    public XTabLayout tabChartSelect;

    /**
     * Order-book details, shown only when showMarketData finds a plain stock.
     */
    @BindView(R.id.ll_Detail)
    public LinearLayout llDetail; // 盘口详情
    @BindView(R.id.tv_top_index)
    public TextView tvTopIndex;               //主图指标
    @BindView(R.id.ll_top_index)
    public LinearLayout llTopIndex;           //主图指标
    //底部的指标选择
    @BindView(R.id.tv_bottom_index)
    public TextView tvBottomIndex; //副图指标
    @BindView(R.id.ll_bottom_index)
    public LinearLayout llBottomIndex;        //副图指标

    @BindView(R.id.tv_amount)
    public TextView tvAmount;                 //成交额
    @BindView(R.id.tv_ratio)
    public TextView tvRatio;
    @BindView(R.id.tv_name)
    public TextView tvName;                   //股票名称
    @BindView(R.id.tv_code)
    public TextView tvCode;                   //股票代码
    @BindView(R.id.tv_price)
    public TextView tvPrice;                  //股票当前价格
    @BindView(R.id.tv_change)
    public TextView tvChange;                 //涨跌
    @BindView(R.id.tv_percent)
    public TextView tvPercent;                //涨幅
    @BindView(R.id.tv_open)
    public TextView tvOpen;                   //今开
    @BindView(R.id.tv_high)
    public TextView tvHigh;                   //最高
    @BindView(R.id.tv_low)
    public TextView tvLow;                    //最低
    @BindView(R.id.tv_city)
    public TextView tvCity;                   //归属地

    /**
     * The upper and lower limit fields show a dash when the limit equals 10000 or 0.01.
     */
    @BindView(R.id.tv_quotations_up_stop)
    public TextView tvQuotationsUpStop;           //涨停
    @BindView(R.id.tv_quotations_run_market_price)
    public TextView tvQuotationsRunMarketPrice;
    @BindView(R.id.tv_quotations_run_stock_book)
    public TextView tvQuotationsRunStockBook;
    @BindView(R.id.tv_quotations_all_market_price)
    public TextView tvQuotationsAllMarketPrice;   //总市值
    @BindView(R.id.tv_quotations_pe_quiet)
    public TextView tvQuotationsPeQuiet;
    @BindView(R.id.tv_quotations_pe_move)
    public TextView tvQuotationsPeMove;
    @BindView(R.id.tv_quotations_pb_ratio)
    public TextView tvQuotationsPbRatio;          //市净率
    @BindView(R.id.tv_quotations_all_stock_book)
    public TextView tvQuotationsAllStockBook;     //总股本
    @BindView(R.id.tv_quotations_down_stop)
    public TextView tvQuotationsDownStop;         //跌停
    @BindView(R.id.tv_quotations_now)
    public TextView tvQuotationsNow;              //当前
    @BindView(R.id.tv_quotations_pct)
    public TextView tvQuotationsPct;              //涨幅

    /**
     * Rotated to 180 while linMoreStatus is open and back to 0 when it closes.
     */
    @BindView(R.id.img_status_switch)
    public ImageButton imgStatusSwitch; //状态栏切换图标
    @BindView(R.id.linearLayout_tips)
    public LinearLayout linearLayoutTips;
    /**
     * News ticker; showNewsTips rewrites its text only when the title has changed.
     */
    @BindView(R.id.early_plate_tips)
    public MarqueeText earlyPlateTips;        //股票提示
    @BindView(R.id.ll_status)
    public LinearLayout llStatus;             //状态切换

    //添加自选
    @BindView(R.id.ll_add)
    public LinearLayout llAdd; //自选股
    /**
     * Buy and sell both open SimulatedStockActivity for the current code and name; the boolean
     * passed is true for buy and false for sell.
     */
    @BindView(R.id.ll_buy_in)
    public LinearLayout llBuyIn;              //买
    @BindView(R.id.ll_sell_out)
    public LinearLayout llSellOut;            //卖
    //删除自选
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete; //删除

    /**
     * Tabs over the four inside pages; showMarketData makes them visible only for plain stocks.
     */
    @BindView(R.id.xt_quotations_inside_bottom)
    public XTabLayout xtQuotationsInsideBottom;
    @BindView(R.id.vp_quotations_inside_bottom)
    public ViewPager vpQuotationsInsideBottom;
    /**
     * Tapping this row opens the related index named in the last market model, if that model has a
     * name.
     */
    @BindView(R.id.ll_stock_index)
    public LinearLayout llStockWithIndex;
    /**
     * Center selector row, hidden together with the other selectors on the time tab.
     */
    @BindView(R.id.ll_center_index)
    public LinearLayout llCenterIndex;
    @BindView(R.id.tv_center_index)
    public TextView tvCenterIndex;
    // 副图切换
    public String centerIndexFunction; //中间指标
    /**
     * Name of the most recent selection from any selector; the share screenshot prints it as the
     * index name.
     */
    public String selectedIndexName = ""; //选中的指标名字
    // 当前选中的指标索引
    //当前的k线图index位置
    public int currentIndexPosition = 0; //记录当前索引K线的坐标

    /**
     * Set while ivLast or ivNext switches the stock; while it is set, the tab listener ignores a
     * selection of the time tab.
     */
    public boolean isDetailShown = false;
    public boolean isRefreshing = false;
    /**
     * Pager adapter over fragmentList, recreated in setupFiveGearTabs for each non-index security.
     */
    public ShareTimeVpAdapter shareTimeAdapter;

    // 当前类型
    /**
     * 当前标题
     */
    public String currentTitle = "";
    // 数据presenter
    public KLinePresenter presenter = new KLinePresenter(this);

    /**
     * Starts as "" rather than null so the equals check in onMarketChartDetail cannot throw before
     * a code is set.
     */
    //标的物代码
    /**
     * Starts as "" rather than null, so the stockCode.equals(...) checks and the index-code check
     * cannot throw.
     */
    //股票代码
    //当前股票代码
    public String stockCode = ""; // 当前股票的代码
    /**
     * Paging state for onLoadMoreBegin. pageIndex counts pages already requested and grows by one per left-edge
     * load. pageSize is the bar count per request.
     */
    //日K线
    // 时间类型
    public String period = "day"; // 当前周期
    public String adjustMode = "q";
    /**
     * Display name. It is filled from the intent, from the landscape result or from the
     * simulated-trading result, and onMarketDataDialog uses it as the header fallback when the
     * model has no index quote.
     */
    public String stockName = ""; //股票名称
    //推送返回的股票代码
    public String latestCode = null;

    //K线向左加载更多时使用
    public int pageIndex = 1;
    /**
     * Rows requested per page. refreshTimeChart changes it to 3 after the first minute build and
     * to 240 before a full minute reload.
     */
    // K线一页显示个数
    public int pageSize = LIMIT;
    // 当前股票在列表中的位置
    public int position = 0; //点击的指数所在position
    /**
     * isFund and isIndex pick the tab set, the layout and whether the inside pages are built. They
     * come from the types list at the current position, showMarketData overwrites them from the
     * market type (1 index, 2 fund), and both default to false.
     */
    public boolean isFund = false; //是否为基金
    // 是否允许五档
    public boolean hasFifthGear = false; //是否有五档行情
    /**
     * Center indicator last requested by onVerifyUsed. switchIndex resets it to an empty string,
     * so a later grant does not treat the current center key as already requested.
     */
    public String lastMessage = null;
    /**
     * Main indicator last requested by onVerifyUsed. It starts as a single space, which differs
     * from every real key including the empty string, so the first grant always requests.
     */
    public String lastMainIndex = " ";

    /**
     * Filled once in initView in the order 牛熊K线, 牛熊先知, 汇盈K线, MA. Saved top positions and
     * selectTopIndex index into this order, and onResume's size()-1 picks MA.
     */
    public List<String> topIndexNames = new ArrayList<>(); //主图指标的数组
    //底部指标的集合
    public List<String> bottomIndexNames = new ArrayList<>(); //底部指标的数组
    /**
     * Adjust-type choices for indexPopup: setChartType maps position 0 to adjustType q and
     * position 1 to b.
     */
    public List<String> adjustOptions = new ArrayList<>();
    /**
     * Same eight names as bottomIndexNames; the center position saved under centerPosition indexes
     * this list.
     */
    public List<String> centerIndexNames = new ArrayList<>(); //中间指标的数组
    public KChartAdapter kLineChartAdapter;
    // 指标列表adapter
    //行情的指标adapter
    public QuotationIndexAdapter quotationIndexAdapter; //副图指标适配器

    // 页面操作面板dialog
    public IndexChartManager buyDialog; //购买的弹窗提示
    /**
     * Built once in onCreate by showShareDialog and shown from the share click.
     */
    public ShareOfScreenShotDialog shareDialog;
    // 用来做股票切换的代码列表
    public ArrayList<String> codeList;
    public ArrayList<Integer> indexIdList;
    //下方指标
    // K线图指标点击，默认什么都不选
    public String quotationIndex; //副图指标的名字
    //主图指标
    //当前主图指标
    public String mainQuotationIndex; // 主图指标的名字
    /**
     * scrollX of the last page request, used by onLoadMoreBegin to skip repeated callbacks at the same
     * position.
     */
    public int chartSelectedPosition = 0;
    /**
     * True for indexes. It hides the settings button, the order book and the inside pages, and
     * trims the tabs to the five day-based ones.
     */
    public boolean isIndex = false; //是否为指数

    @BindView(R.id.viewpager)
    public MyViewPager viewpager;

    /**
     * True while a left-edge page is outstanding, so loadKLineData puts the parsed bars in front
     * instead of merging them. resetKLineData and an empty page clear it.
     */
    public boolean isDataPending = false;
    @BindView(R.id.loadingView)
    public LinearLayout loadingMonkey;
    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.coll_layout_is_show_bottom)
    public CollapsingToolbarLayout collLayoutIsShowBottom;
    @BindView(R.id.errorView)
    public LinearLayout errorMonkey;

    //分时数据
    // 时分图面板数据model
    public TimeChartAndFiveModel timeChartModel;

    /**
     * Last k-line response. onMarketChartDetail stores it before checking code and period, and
     * parseKLineData reads from it. The add and delete buttons refuse to act while it is null.
     */
    public MarketChartDetailData chartDetail;
    /**
     * Same object as marketDataModel; onMarketDataDialog takes the previous close from it to color
     * the pushed open, high and low.
     */
    public MarketDataDialogModel marketDataDialogModel;

    /**
     * Titles of the tabs currently built by initChartTabs.
     */
    public String[] indexTabTitles;
    // 用来做股票切换的名称列表
    public ArrayList<String> stockNames;
    public List<Fragment> bottomFragments;
    /**
     * The four inside pages, in the order set by the INSIDE_INUED_TAB constants.
     * refreshInsideFragment and the page listener cast by position, so the order here must match
     * those casts. The list is empty for indexes, funds and the four listed index codes.
     */
    public final List<Fragment> chartFragments = new ArrayList<>();
    public final List<String> chartFragmentTitles = new ArrayList<>();

    /**
     * Cached minute bars for the time chart. When it is null, refreshTimeChart rebuilds it from
     * the latest response instead of merging.
     */
    public DayKLineData dayKLineCurrent = null;
    // K线原始数据
    public DayKLineData dayKLineData = null; //日K数据

    /**
     * Snapshot of the newest page, replaced only when parseKLineData runs with isIndexLoaded set.
     * onLatestKLineData merges pushes into this list, and mergeLatestKLine adds to it in place.
     */
    public List<DayKLineData.KLineEntity> kLineEntities = new ArrayList<>();
    // 用来判断是否正在加载数据
    public boolean isLoading = false;

    // 是否是横屏
    public boolean isLandscape = false;
    /**
     * Set true just before the first page after a reset is parsed and set false before every other
     * parse, so only that page replaces kLineEntities.
     */
    public boolean isIndexLoaded = false;

    //指标的实体类
    public KDetailBullBearProphetModel bullBearProphetModel = null; //牛熊先知的model
    /**
     * Each cached indicator model is kept so onLatestKLineData can replay it after a push.
     * resetKLineData nulls all five. The loaders skip a request when the cached model's series
     * length equals the bar count and its code matches.
     */
    public KDetailHYKLineModel hyKLineModel = null; //K线指标的model
    // 个性化库警戒线专用，判断数据是不是最新
    public KDetailWarningLineModel warningLineModel = null;
    // 个性化库成交量专用，判断数据是不是最新
    public KDetailQuantityAbleModel quantityAbleModel = null;
    // 个性化库懒人炒股
    public KDetailLoonStockModel loonStockModel = null;
    public boolean hasPermissionResult = false;
    // 蒙版指引
    public ShadeGuide shadeGuide;
    public int startIndex = 0;
    public int endIndex = 0;

    public float preClose;                          //昨收
    /**
     * Saved selector positions, read in initView and restoreIndexSelection. Each defaults to 3,
     * which is MA on top and MACD for the center and bottom.
     */
    public int topIndexPosition;                   //顶部指标位置
    public int bottomIndexPosition;               //底部指标位置
    public int centerIndexPosition;
    /**
     * Login prompt, built near the end of initView; its positive button calls gotoLogin.
     */
    public IndexChartManager loginManager; //主指标、副指标登录接口
    // 用以控制权限是否展示
    public Map<String, Boolean> functionPermissions; //功能权限Map集合
    /**
     * Tab entries for ct; setupFiveGearTabs clears it and refills it with one entry.
     */
    public ArrayList<CustomTabEntity> quotationList;

    // 指标名对应的ID
    public Map<String, Integer> indexIdMap; //根据标签名称返回id数值的列表
    /**
     * Popup adapters. Each popup row has two click paths: a row click that selects, and a name
     * click that opens StockIndexDetailActivity first.
     */
    public NewIndexAdapter topIndexAdapter; //主图指标适配器
    public NewIndexAdapter bottomIndexAdapter; //底部指标适配器
    public NewIndexAdapter centerIndexAdapter; //中间指标栏适配器
    public NewIndexAdapter subIndexAdapter;
    /**
     * Adjust-type popup opened from ivSetting. It is built in setupIndexPopup, unlike the selector
     * popups, which initView builds.
     */
    public PopupWindow indexPopup;
    public PopupWindow bottomIndexPopup; //底部的指标弹窗
    public PopupWindow centerIndexPopup;
    public PopupWindow subIndexPopup;
    public TextView shareNameView;
    public TextView shareCodeView;
    public ImageView loadingView;
    public ImageView imgShareOrMonkey;
    public Date openDate;
    public Date endDate;
    public Date endDate2;
    public Date afternoonOpenDate;
    /**
     * Recreated for each stock switch. showMarketData sets its text color only on the time tab and
     * never for indexes.
     */
    public FifthGearFragment fifthGearFragment;

    /**
     * Receives the five-grade block carried by every minute response, whether or not the time tab
     * is showing.
     */
    public interface FiveGradeListener {
        void onFiveGradeData(TimeChartAndFiveModel.DataBean.FiveGradeDataBean fiveGradeData);
    }

    public FiveGradeListener fiveGradeListener;

    /**
     * Entry point for k-line pages. Loading is dismissed and the reply is stored before the code
     * and period checks. A stale reply for an earlier stock or tab therefore still ends the
     * spinner but never reaches loadKLineData. In landscape mode the reply is dropped before
     * either step.
     */
    @Override
    public void onMarketChartDetail(MarketChartDetailData data) {
        Log.e("ktrace", "k线数据回调");
        if (isLandscape)
            return;
        dismissLoading();
        this.chartDetail = data;

        if (!stockCode.equals(data.getData().getCode())) {
            Log.e("ktrace", "进入了的股票代码不等于返回数据的股票代码");
            return;
        }
        if (!(period.equals(data.getData().getCategory()))) {
            return;
        }
        loadKLineData();
    }

    /**
     * The field is cached first because updateWarningLine reads sizes and values from the field
     * and uses the argument only for its code. The other indicator callbacks follow the same
     * order.
     */
    @Override
    public void onWarningLineData(KDetailWarningLineModel warningLineModel) {
        if (warningLineModel == null) {
            return;
        }
        if (warningLineModel.getData() == null) {
            return;
        }
        this.warningLineModel = warningLineModel;
        updateWarningLine(warningLineModel);
    }

    /**
     * Adapter shared by every indicator merge. The first page and each push replace it with a new
     * instance; other updates call setDatas on the existing one.
     */
    public KChartAdapter kChartAdapter;

    // 副图专用，用来保证数据是最新的，执行加载图表操作
    public boolean detailPaused = false;
    /**
     * selectCenterIndex also reuses this editor for the centerIndexPosition file, so it points at
     * whichever file was edited last.
     */
    public SharedPreferences.Editor bottomIndexEditor;//副图的存放到"bottomIndexPosition"文件中

    /**
     * Handles a tap on the horizontal strip, whose item index matches select_index. Items 0-2 and
     * 6 set the main indicator, 3-5 and 7-11 the sub indicator, and each saves the matching popup
     * position. Custom entries 0-5 need a login token; with one, data is requested at the current
     * bar count. For example, select_index 4 stores lazy_stocks, writes bottomPosition 1 and
     * requests through loadIndexFunctionData.
     */
    @SuppressLint("SetTextI18n")
    public final void switchIndex(int select_index, String index_name) {
        // Both editors are reopened here, so each case writes to its own file even if
        // selectCenterIndex reused bottomIndexEditor.
        prefsEditor = getSharedPreferences("topIndexPosition", MODE_PRIVATE).edit();
        bottomIndexEditor = getSharedPreferences("bottomIndexPosition", MODE_PRIVATE).edit();
        switch (select_index) {
            case 0: // 牛熊K线
                mainQuotationIndex = "牛熊K线";
                tvTopIndex.setText("牛熊K线");
                selectedIndexName = "牛熊K线";
                topIndexAdapter.setSelectPosition(select_index);
                prefsEditor.putInt("topPosition", select_index);
                prefsEditor.apply();
                break;
            case 1: // 牛熊先知
                mainQuotationIndex = "bull_bear_prophet";
                tvTopIndex.setText("牛熊先知");
                selectedIndexName = "牛熊先知";
                topIndexAdapter.setSelectPosition(select_index);
                prefsEditor.putInt("topPosition", select_index);
                prefsEditor.apply();
                break;
            case 2: // 汇盈K线
                mainQuotationIndex = "huiying_k_line";
                tvTopIndex.setText("汇盈K线");
                selectedIndexName = "汇盈K线";
                topIndexAdapter.setSelectPosition(select_index);
                prefsEditor.putInt("topPosition", select_index);
                prefsEditor.apply();
                break;
            case 3: // 警戒线
                quotationIndex = "picket_line";
                tvBottomIndex.setText("警戒线");
                selectedIndexName = "警戒线";
                // Strip items 3-5 and 7-11 map to bottom positions 0-7, so item 3 is position 0
                // and item 11 is position 7.
                bottomIndexAdapter.setSelectPosition(0);
                bottomIndexEditor.putInt("bottomPosition", 0);
                bottomIndexEditor.apply();
                break;
            case 4: // 懒人炒股
                quotationIndex = "lazy_stocks";
                tvBottomIndex.setText("懒人炒股");
                selectedIndexName = "懒人炒股";
                bottomIndexAdapter.setSelectPosition(1);
                bottomIndexEditor.putInt("bottomPosition", 1);
                bottomIndexEditor.commit();
                break;
            case 5: // 汇盈量能
                quotationIndex = "huiying_energy";
                tvBottomIndex.setText("汇盈量能");
                selectedIndexName = "汇盈量能";
                bottomIndexAdapter.setSelectPosition(2);
                bottomIndexEditor.putInt("bottomPosition", 2);
                bottomIndexEditor.commit();
                break;
            case 6: // MA主图
                // MA is stored as an empty main key, which every main loader treats as nothing to
                // request.
                mainQuotationIndex = "";
                tvTopIndex.setText("MA");
                selectedIndexName = "MA";
                topIndexAdapter.setSelectPosition(3);
                prefsEditor.putInt("topPosition", 3);
                prefsEditor.commit();
                break;
            case 7: // MACD
                quotationIndex = "MACD";
                tvBottomIndex.setText("MACD");
                selectedIndexName = "MACD";
                bottomIndexAdapter.setSelectPosition(3);
                bottomIndexEditor.putInt("bottomPosition", 3);
                bottomIndexEditor.commit();
                break;
            case 8: // KDJ
                quotationIndex = "KDJ";
                tvBottomIndex.setText("KDJ");
                selectedIndexName = "KDJ";
                bottomIndexAdapter.setSelectPosition(4);
                bottomIndexEditor.putInt("bottomPosition", 4);
                bottomIndexEditor.commit();
                break;
            case 9: // RSI
                quotationIndex = "RSI";
                tvBottomIndex.setText("RSI");
                selectedIndexName = "RSI";
                bottomIndexAdapter.setSelectPosition(5);
                bottomIndexEditor.putInt("bottomPosition", 5);
                bottomIndexEditor.commit();
                break;
            case 10: // BOLL
                quotationIndex = "BOLL";
                tvBottomIndex.setText("BOLL");
                selectedIndexName = "BOLL";
                bottomIndexAdapter.setSelectPosition(6);
                bottomIndexEditor.putInt("bottomPosition", 6);
                bottomIndexEditor.commit();
                break;
            case 11: // 成交量
                quotationIndex = "成交量";
                tvBottomIndex.setText("成交量");
                selectedIndexName = "成交量";
                bottomIndexAdapter.setSelectPosition(7);
                bottomIndexEditor.putInt("bottomPosition", 7);
                bottomIndexEditor.commit();
                break;
            default:
                quotationIndex = "";
                mainQuotationIndex = "";
                break;
        }


        // A custom entry without a token shows the login prompt and resets the strip to item 7.
        // The popup position written above stays saved, but the string keys below are not updated.
        if (select_index <= 5 && TextUtils.isEmpty(MainApplication.getToken())) {
            try {
                loginManager.show();
            } catch (Exception ignored) {
                // The toast is shown only when show() throws; in both cases the sub chart
                // list is moved back to item 7.
                showToastMessage("请先登录！");
            }
            quotationIndexAdapter.setSelectItem(7);
            return;
        }

        // Main choices request their series sized to the current bar count, so the reply lines up
        // with the chart.
        if (select_index <= 2 && dayKLineData != null) {
            Log.e("wong", "进入了主图的点击后");
            switchMainIndex(kChartAdapter.getCount());
        } else if (select_index > 2 && select_index <= 5) {
            //旧的副图，请求方法
            if (dayKLineData != null) {
                Log.e("wong", "进入了旧版子图请求");
                // Cleared so onVerifyUsed does not treat the next center request as already made.
                lastMessage = "";
                loadIndexFunctionData(kChartAdapter.getCount());
            }
        }

        if (dayKLineData != null) {
            // Main picks leave quotationIndex untouched, so if it is empty the bottom falls back
            // to MACD and the method returns before saving the keys below. An index above 11
            // clears both keys and also ends here once bars are loaded.
            if (quotationIndex.isEmpty()) {
                quotationIndexAdapter.setSelectItem(7);
                selectBottomIndex(3);
                return;
            }
        }

        // The chart label takes index_name, the strip item's own name, not selectedIndexName.
        if (klineChart != null) {
            klineChart.setIndexName(index_name);
        }
        // These keys are read back at the end of onCreate and written again in onDestroy.
        SharedPreferencedUtils.putString(this, "mainQuotationIndex", mainQuotationIndex);
        SharedPreferencedUtils.putString(this, "quotationIndex", quotationIndex);
    }

    /**
     * Null replies and replies without data are dropped; the field is cached before
     * handleLoonStockResult reads it.
     */
    @Override
    public void onLoonStockResult(KDetailLoonStockModel kDetailLoonStockModel) {
        if (kDetailLoonStockModel == null) {
            return;
        }
        if (kDetailLoonStockModel.getData() == null) {
            return;
        }
        loonStockModel = kDetailLoonStockModel;
        handleLoonStockResult(kDetailLoonStockModel);
    }

    /**
     * Copies the 牛熊先知 bands and line onto the bars, index for index from the oldest bar. It runs
     * when that permission is granted or when the main key is 牛熊K线, which needs these bands
     * together with 汇盈K线. The bands come from the cached bullBearProphetModel field; the argument
     * is used only for its code.
     */
    public final void handleBullBearProphetResult(KDetailBullBearProphetModel kDetailBullBearKnowModel) {
        Log.e("wong", "进入了onBullBearKnowResult");
        Log.e("wong", "isLand " + isLandscape + ", isStop " + detailPaused);
        if (isLandscape) {
            return;
        }

        if (detailPaused) {
            return;
        }

        // The code check comes before the length checks, so a reply for an earlier stock never
        // touches the current bars.
        Log.e("wong", "ts_code:" + stockCode + ",返回的股票代码:" + kDetailBullBearKnowModel.getData().getCode());
        if (!stockCode.equals(kDetailBullBearKnowModel.getData().getCode())) {
            return;
        }
        if (dayKLineData == null) {
            Log.e("wong", "进入了kLineDayKlineData == null");
            return;
        }

        if ((functionPermissions.get("牛熊先知") != null && functionPermissions.get("牛熊先知")) || mainQuotationIndex.equals("牛熊K线")) {
            Log.e("wong", "第一个长度 " + dayKLineData.getData().size() + "   第二个长度  " + bullBearProphetModel.getData().getNotext20().size());
            // When the lengths differ, only the overlapping prefix is filled. Example: 300 bars
            // and 280 values set bars 0-279, and bars 280-299 keep whatever they held. The yellow,
            // blue and violet lists are read at the same index, so they must be at least as long
            // as notext20.
            if (dayKLineData.getData().size() != bullBearProphetModel.getData().getNotext20().size()) {
                MyLog.e(logTag, "数据错误，正在重新加载数据！");
                if (dayKLineData.getData().size() > bullBearProphetModel.getData().getNotext20().size()) {
                    for (int i = 0; i < bullBearProphetModel.getData().getNotext20().size(); i++) {
                        dayKLineData.getData().get(i).setYellowMax(bullBearProphetModel.getData().getYellow_max().get(i).floatValue());
                        dayKLineData.getData().get(i).setYellowMin(bullBearProphetModel.getData().getYellow_min().get(i).floatValue());
                        dayKLineData.getData().get(i).setBlueMax(bullBearProphetModel.getData().getBlue_max().get(i).floatValue());
                        dayKLineData.getData().get(i).setBlueMin(bullBearProphetModel.getData().getBlue_min().get(i).floatValue());
                        dayKLineData.getData().get(i).setPurpleMax(bullBearProphetModel.getData().getViolet_max().get(i).floatValue());
                        dayKLineData.getData().get(i).setPurpleMin(bullBearProphetModel.getData().getViolet_min().get(i).floatValue());
                        dayKLineData.getData().get(i).setLineValue(bullBearProphetModel.getData().getNotext20().get(i).getValue().floatValue());
                        // An is_change of 1 sets the flag; any other value clears it.
                        dayKLineData.getData().get(i).setLineGreenOrRed(bullBearProphetModel.getData().getNotext20().get(i).getIs_change() == 1);
                    }
                }
                if (dayKLineData.getData().size() < bullBearProphetModel.getData().getNotext20().size()) {
                    for (int i = 0; i < dayKLineData.getData().size(); i++) {
                        dayKLineData.getData().get(i).setYellowMax(bullBearProphetModel.getData().getYellow_max().get(i).floatValue());
                        dayKLineData.getData().get(i).setYellowMin(bullBearProphetModel.getData().getYellow_min().get(i).floatValue());
                        dayKLineData.getData().get(i).setBlueMax(bullBearProphetModel.getData().getBlue_max().get(i).floatValue());
                        dayKLineData.getData().get(i).setBlueMin(bullBearProphetModel.getData().getBlue_min().get(i).floatValue());
                        dayKLineData.getData().get(i).setPurpleMax(bullBearProphetModel.getData().getViolet_max().get(i).floatValue());
                        dayKLineData.getData().get(i).setPurpleMin(bullBearProphetModel.getData().getViolet_min().get(i).floatValue());
                        dayKLineData.getData().get(i).setLineValue(bullBearProphetModel.getData().getNotext20().get(i).getValue().floatValue());
                        dayKLineData.getData().get(i).setLineGreenOrRed(bullBearProphetModel.getData().getNotext20().get(i).getIs_change() == 1);
                    }
                }

                // The same list is passed back and the adapter is told to redraw, because the
                // entities were changed through their setters.
                kChartAdapter.setDatas(dayKLineData.getData());
                kChartAdapter.notifyDataSetChangedKChat();
                return;
            }

            // Equal lengths: every bar gets the value at its own index.
            for (int i = 0; i < dayKLineData.getData().size(); i++) {
                dayKLineData.getData().get(i).setYellowMax(bullBearProphetModel.getData().getYellow_max().get(i).floatValue());
                dayKLineData.getData().get(i).setYellowMin(bullBearProphetModel.getData().getYellow_min().get(i).floatValue());
                dayKLineData.getData().get(i).setBlueMax(bullBearProphetModel.getData().getBlue_max().get(i).floatValue());
                dayKLineData.getData().get(i).setBlueMin(bullBearProphetModel.getData().getBlue_min().get(i).floatValue());
                dayKLineData.getData().get(i).setPurpleMax(bullBearProphetModel.getData().getViolet_max().get(i).floatValue());
                dayKLineData.getData().get(i).setPurpleMin(bullBearProphetModel.getData().getViolet_min().get(i).floatValue());
                dayKLineData.getData().get(i).setLineValue(bullBearProphetModel.getData().getNotext20().get(i).getValue().floatValue());
                dayKLineData.getData().get(i).setLineGreenOrRed(bullBearProphetModel.getData().getNotext20().get(i).getIs_change() == 1);
            }

            Log.e("wong", "进入了设置了牛熊先知数据");
            kChartAdapter.setDatas(dayKLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
        } else {
            Log.e("wong", "进入了switchMainIndexFunctionValue不是牛K");
        }
    }

    /**
     * Applies 汇盈K线 to the bars: candle color from huiying_K as a string, and line value and turn
     * flag from notext2. Unlike the other handlers it has no landscape or pause check of its own;
     * onHYKLineModel does those checks before calling it. Values come from the cached hyKLineModel
     * field.
     */
    public final void handleHYKLineResult(KDetailHYKLineModel kDetailHYKLineModel) {

        if (!stockCode.equals(kDetailHYKLineModel.getData().getCode())) {
            return;
        }
        if (dayKLineData == null) {
            return;
        }
        if ((functionPermissions.get("汇盈K线") != null && functionPermissions.get("汇盈K线")) || mainQuotationIndex.equals("牛熊K线")) {

            if (dayKLineData.getData().size() != hyKLineModel.getData().getNotext2().size()) {

                // Only the overlapping prefix is filled, as in the other handlers. huiying_K is
                // read at the same index as notext2, so it must be at least as long.
                if (dayKLineData.getData().size() > hyKLineModel.getData().getNotext2().size()) {
                    for (int i = 0; i < hyKLineModel.getData().getNotext2().size(); i++) {

                        dayKLineData.getData().get(i).setCandleColor(String.valueOf(hyKLineModel.getData().getHuiying_K().get(i)));
                        dayKLineData.getData().get(i).setLineValue((float) hyKLineModel.getData().getNotext2().get(i).getValue());
                        dayKLineData.getData().get(i).setLineGreenOrRed(hyKLineModel.getData().getNotext2().get(i).getIs_change() == 1);

                    }
                }

                if (dayKLineData.getData().size() < hyKLineModel.getData().getNotext2().size()) {

                    for (int i = 0; i < dayKLineData.getData().size(); i++) {

                        dayKLineData.getData().get(i).setCandleColor(String.valueOf(hyKLineModel.getData().getHuiying_K().get(i)));
                        dayKLineData.getData().get(i).setLineValue((float) hyKLineModel.getData().getNotext2().get(i).getValue());
                        dayKLineData.getData().get(i).setLineGreenOrRed(hyKLineModel.getData().getNotext2().get(i).getIs_change() == 1);
                    }
                }
                kChartAdapter.setDatas(dayKLineData.getData());
                kChartAdapter.notifyDataSetChangedKChat();
                return;
            }

            for (int i = 0; i < dayKLineData.getData().size(); i++) {

                dayKLineData.getData().get(i).setCandleColor(String.valueOf(hyKLineModel.getData().getHuiying_K().get(i)));
                dayKLineData.getData().get(i).setLineValue((float) hyKLineModel.getData().getNotext2().get(i).getValue());
                dayKLineData.getData().get(i).setLineGreenOrRed(hyKLineModel.getData().getNotext2().get(i).getIs_change() == 1);
            }
            kChartAdapter.setDatas(dayKLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
        }
    }

    /**
     * Applies 懒人炒股: the big line from notext4, the line from notext1, the color flag and the A
     * value. The flag is set when the color code is 0. Length is compared against A, and notext4,
     * notext1 and color are read at the same index, so they must be at least as long.
     */
    public final void handleLoonStockResult(KDetailLoonStockModel kDetailLoonStockModel) {
        if (isLandscape) {
            return;
        }
        if (detailPaused) {
            return;
        }
        if (!stockCode.equals(kDetailLoonStockModel.getData().getCode())) {
            return;
        }
        if (dayKLineData == null) {
            return;
        }

        // A missing or false permission leaves the bars untouched without any prompt; the loaders
        // are the ones that show prompts.
        if ((functionPermissions.get("懒人炒股") != null && functionPermissions.get("懒人炒股"))) {
            if (dayKLineData.getData().size() != loonStockModel.getData().getA().size()) {
                Log.e("wong", "懒人炒股原来的长度:" + dayKLineData.getData().size() + " , 懒人炒股A的长度:" + loonStockModel.getData().getA().size());
                MyLog.e(logTag, "数据错误，正在重新加载数据！");
                if (dayKLineData.getData().size() > loonStockModel.getData().getA().size()) {
                    Log.e("wong", "进入懒人炒股大于A");
                    for (int i = 0; i < loonStockModel.getData().getA().size(); i++) {
                        dayKLineData.getData().get(i).setLoonStockBigLineValue(loonStockModel.getData().getNOTEXT1().getNotext4().get(i).floatValue());
                        dayKLineData.getData().get(i).setLoonStockLineRedOrGreen(loonStockModel.getData().getNOTEXT1().getColor().get(i) == 0);
                        dayKLineData.getData().get(i).setLoonStockValue(loonStockModel.getData().getA().get(i).floatValue());
                        dayKLineData.getData().get(i).setLoonStockLineValue(loonStockModel.getData().getNOTEXT1().getNotext1().get(i).floatValue());
                    }
                }
                if (dayKLineData.getData().size() < loonStockModel.getData().getA().size()) {
                    Log.e("wong", "进入懒人炒股A大");
                    for (int i = 0; i < dayKLineData.getData().size(); i++) {
                        dayKLineData.getData().get(i).setLoonStockBigLineValue(loonStockModel.getData().getNOTEXT1().getNotext4().get(i).floatValue());
                        dayKLineData.getData().get(i).setLoonStockLineRedOrGreen(loonStockModel.getData().getNOTEXT1().getColor().get(i) == 0);
                        dayKLineData.getData().get(i).setLoonStockValue(loonStockModel.getData().getA().get(i).floatValue());
                        dayKLineData.getData().get(i).setLoonStockLineValue(loonStockModel.getData().getNOTEXT1().getNotext1().get(i).floatValue());
                    }
                }
                kChartAdapter.setDatas(dayKLineData.getData());
                kChartAdapter.notifyDataSetChangedKChat();
                Log.e("wong", "懒人炒股设置完数据");
                return;
            }
            Log.e("wong", "进入懒人炒股普通");
            for (int i = 0; i < dayKLineData.getData().size(); i++) {
                dayKLineData.getData().get(i).setLoonStockBigLineValue(loonStockModel.getData().getNOTEXT1().getNotext4().get(i).floatValue());
                dayKLineData.getData().get(i).setLoonStockLineRedOrGreen(loonStockModel.getData().getNOTEXT1().getColor().get(i) == 0);
                dayKLineData.getData().get(i).setLoonStockValue(loonStockModel.getData().getA().get(i).floatValue());
                dayKLineData.getData().get(i).setLoonStockLineValue(loonStockModel.getData().getNOTEXT1().getNotext1().get(i).floatValue());
            }
            kChartAdapter.setDatas(dayKLineData.getData());
            kChartAdapter.notifyDataSetChangedKChat();
        }

    }

    //下方资料分页位置
    private static final int INSIDE_INUED_TAB_0 = 0;
    /**
     * Inside page positions in order: base data, index score, valuation and information.
     */
    private static final int INSIDE_INUED_TAB_1 = 1;
    private static final int INSIDE_INUED_TAB_2 = 2;
    private static final int INSIDE_INUED_TAB_3 = 3;

    //下方状况切换标签，默认是基本资料页面
    public int insideTabPosition = 0;
    /**
     * Page that last received onVisible from the page listener. It starts at 0 to match the page
     * shown first, so settling back on an unchanged page does not reload it.
     */
    public int refreshedInsideTab = 0;


    /**
     * Applies 汇盈量能: each VOL value divided by 100.0, with its colour stored as a string. Example:
     * a value of 123456 is stored as 1234.56. Values come from the cached quantityAbleModel field.
     */
    public final void updateQuantityAble(KDetailQuantityAbleModel model) {
        if (isLandscape) {
            return;
        }
        if (detailPaused) {
            return;
        }
        if (!stockCode.equals(model.getData().getCode())) {
            return;
        }
        if (dayKLineData == null) {
            return;
        }
        // A null entry means permission was never verified; both null and false leave the bars
        // untouched.
        if (functionPermissions.get("汇盈量能") == null) {
            return;
        }
        if (!functionPermissions.get("汇盈量能")) {
            return;
        }
        //---------如果K线图实体类和汇盈量能实体类数据不一致，重新写入数据----------
        if (dayKLineData.getData().size() != quantityAbleModel.getData().getVOL().size()) {
            MyLog.e(logTag, "数据错误，正在重新加载数据！");
            //如果本地数据比接口数据多，以接口数据为主
            if (dayKLineData.getData().size() > quantityAbleModel.getData().getVOL().size()) {
                // Only the overlapping prefix is filled; the remaining bars keep their earlier
                // values.
                for (int i = 0; i < quantityAbleModel.getData().getVOL().size(); i++) {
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
        // Direction 1 adds 0.1 to the current getScaleX value and any other value subtracts 0.1,
        // so 1.0 becomes 1.1 or 0.9. No bounds are applied here.
        if (direction == 1) {
            klineChart.zoom(klineChart.getScaleX() + 0.1f);
        } else {
            klineChart.zoom(klineChart.getScaleX() - 0.1f);
        }

    }

    /**
     * K线图滑动间距
     */
    public final void scrollKChart(int direction) {
        // Moves the target bar index by 30 and scrolls there; direction 1 adds and any other value
        // subtracts. Example: 100 becomes 130 or 70. No bounds are applied here, and
        // onScrollIndexChanged and onLoadMoreBegin overwrite the index from the chart.
        if (direction == 1) {
            currentIndexPosition = currentIndexPosition + 30;
            klineChart.scrollToIndex(currentIndexPosition);
        } else {
            currentIndexPosition = currentIndexPosition - 30;
            klineChart.scrollToIndex(currentIndexPosition);
        }
    }

    /**
     * 更新上方警戒线
     */
    public final void updateWarningLine(KDetailWarningLineModel warningLineBean) {
        // Writes 警戒线 values into each bar's cordon field. Values come from the cached
        // warningLineModel field, and the argument supplies only the code. It uses the same guards
        // and prefix rule as the other handlers: missing bars, a code mismatch or a missing or
        // false permission stop it.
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
            MyLog.e(logTag, "数据错误，正在重新加载数据！");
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
            // ivPlus's visibility stands for all four buttons, so they must stay in step; ivOpen's
            // rotation is the only visible sign of the state.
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

    public final void selectBottomIndex(int position) {
        // Sets the sub indicator from a bottom position 0-7. The position is saved before anything
        // else, and bottomIndexNames is read before the switch, so a value outside 0-7 throws. The
        // strip item is the position plus 3 for the custom entries and plus 4 for the built-in
        // ones; for example, position 3 selects MACD at item 7.
        bottomIndexEditor = getSharedPreferences("bottomIndexPosition", Context.MODE_PRIVATE).edit();
        bottomIndexEditor.putInt("bottomPosition", position);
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
        // Custom positions 0-2 need a token. Without one the method re-enters with 3, which is
        // above 2 and so cannot loop again.
        if (position <= 2) {
            if (TextUtils.isEmpty(MainApplication.getToken())) {
                try {
                    loginManager.show();
                } catch (Exception e) {
                    showToastMessage("请先登录！");
                }
                selectBottomIndex(3);
                return;
            }
            if (dayKLineData != null) {
                // Cleared so loadIndexFunctionData is not stopped by a pause left over from an
                // empty page.
                detailPaused = false;
                loadIndexFunctionData(kChartAdapter.getCount());
            }
        }
        if (klineChart != null) {
            klineChart.setIndexName(bottomIndexNames.get(position));
        }
        // Written even when a custom choice is requested. A later denial in loadIndexFunctionData
        // calls selectBottomIndex(3), which rewrites it as MACD.
        SharedPreferencedUtils.putString(this, "quotationIndex", quotationIndex);
    }


    //-------------------------------------------汇盈量能-----------------------------------

    @Override
    public void onQuantityAbleLoaded(KDetailQuantityAbleModel model) {
        // Null replies and replies without data are dropped; the field is cached before
        // updateQuantityAble reads it.
        if (model == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        quantityAbleModel = model;
        updateQuantityAble(model);
    }

    //选中中间指标
    public final void selectCenterIndex(int position) {
        // Sets the center indicator from a position 0-7, with the same names and login rule as the
        // bottom selector. It sets only centerIndexFunction and the chart's child label; it does
        // not move the strip, which follows the top and bottom selectors. The position is saved in
        // its own centerIndexPosition file.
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
                    loginManager.show();
                } catch (Exception e) {
                    showToastMessage("请先登录！");
                }
                // Re-entering with 3 stops there, because 3 is above 2.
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
            if (!centerIndexFunction.isEmpty()) {
                Log.e("wongK", "进入了changChildView1:" + centerIndexNames.get(position));
                klineChart.setChildIndexName(centerIndexNames.get(position));
            }
        }
        // Persisted for onCreate. restoreIndexSelection reads the position file above, not this
        // key.
        SharedPreferencedUtils.putString(this, "quotationCenterIndex", centerIndexFunction);
    }


    //主图指标选择
    public final void selectTopIndex(int position) {
        // Sets the main indicator from a top position. Positions 0-2 are the custom ones, and any
        // other value means MA, stored as an empty key with strip item 6. topIndexNames is read
        // first, so the position must be 0-3.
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
        // A custom position without a token falls back to MA by re-entering with 3.
        if (position <= 2) {
            if (TextUtils.isEmpty(MainApplication.getToken())) {
                try {
                    loginManager.show();
                } catch (Exception e) {
                    showToastMessage("请先登录！");
                }
                selectTopIndex(3);
                return;
            }
            if (dayKLineData != null) {
                Log.e("wong", "进入了获取值的位置" + kChartAdapter.getCount());
                // Cleared so switchMainIndex is not stopped by a pause left over from an empty
                // page.
                detailPaused = false;
                switchMainIndex(kChartAdapter.getCount());//请求获取相关的主图指标数据
            }
        }

        if (klineChart != null) {
            klineChart.setIndexName(topIndexNames.get(position));
        }
        SharedPreferencedUtils.putString(this, "mainQuotationIndex", mainQuotationIndex);
    }

    @Override
    public void onIndexListResult(StockIndexListModel indexListBean) {
        // Fills the title-to-id map that every loader needs before it can verify permission; a
        // repeated title keeps the last id. The three loaders then run again, unless no chart
        // adapter exists yet or the time tab is showing.
        Log.e("wong", "进入了onIndexListResult");
        for (int i = 0; i < indexListBean.getList().size(); i++) {
            indexIdMap.put(indexListBean.getList().get(i).getTitle(), indexListBean.getList().get(i).getId());
        }
        if (kChartAdapter == null) {
            return;
        }
        // No indicator is drawn on the time tab, so nothing is requested.
        if (hasFifthGear) {
            return;
        }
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
        // Rebuilds the inside pages for stockCode. The pager is hidden and emptied first, so an
        // index, a fund or one of the four listed index codes ends with no pages, and
        // refreshInsideFragment then does nothing. Otherwise each page gets a Bundle holding the
        // code under key code.
        final Bundle args = new Bundle();
        args.putString("code", stockCode);
        Log.e("wong", "指数不初始化下方基本资料:" + isIndex);
        chartFragments.clear();
        vpQuotationsInsideBottom.setVisibility(View.GONE);
        vpQuotationsInsideBottom.setAdapter(null);
        // These four codes get no pages even when the types list marks them as plain stocks.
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
        // The current item is set before the adapter. insideTabPosition and refreshedInsideTab are
        // not reset here.
        vpQuotationsInsideBottom.setAdapter(new CommonViewPagerFragmentAdapter(getSupportFragmentManager(), chartFragments, chartFragmentTitles));
        // Keeps all four pages alive, so switching pages only calls onVisible and does not
        // recreate them.
        vpQuotationsInsideBottom.setOffscreenPageLimit(chartFragments.size());
        xtQuotationsInsideBottom.setupWithViewPager(vpQuotationsInsideBottom);
        addInsidePageListener();
    }

    /**
     * 刷新面板
     */
    public final void refreshInsideFragment() {
        // Tells only the page at insideTabPosition to load stockCode; the other pages load when
        // the listener reaches them.
        Log.e("wong", "quotationsInsideFragments.size():" + chartFragments.size());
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
        // onPageSelected records the page. When scrolling settles to state 0 (idle), the page gets
        // onVisible only if it differs from refreshedInsideTab. Example: swiping from page 0 to
        // page 2 sets insideTabPosition to 2; at idle, 0 differs from 2, so page 2 loads and
        // refreshedInsideTab becomes 2.
        Log.e("wong", "下方资料分页监听");
        vpQuotationsInsideBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                insideTabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 0:
                        if (refreshedInsideTab
                                == insideTabPosition) {
                            Log.e("Wong", "如果新旧的指标值一致");
                        } else {
                            refreshedInsideTab = insideTabPosition;
                            switch (refreshedInsideTab) {
                                case INSIDE_INUED_TAB_0:
                                    ((InsideBaseDataFragment) chartFragments.get(INSIDE_INUED_TAB_0))
                                            .onVisible(stockCode);
                                    break;

                                case INSIDE_INUED_TAB_1:
                                    ((InsideIndexFragment) chartFragments.get(INSIDE_INUED_TAB_1))
                                            .onVisible(stockCode);
                                    break;

                                case INSIDE_INUED_TAB_2:
                                    ((InsideValuationFragment) chartFragments.get(INSIDE_INUED_TAB_2))
                                            .onVisible(stockCode);
                                    break;

                                case INSIDE_INUED_TAB_3:
                                    ((InsideInformationFragment) chartFragments.get(INSIDE_INUED_TAB_3))
                                            .onVisible(stockCode);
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

    // 复权类型
    public String adjustType = "q";
    // 盘口面板数据model
    public MarketDataDialogModel marketDataModel;


    public final void bindTabListener() {
        // Each tab selection resets the chart state and sets period from the tab position. Funds
        // and indexes map tabs 0-4 to day, week, month, season and year. Stocks use tab 0 for the
        // time chart, tabs 1-5 for the same periods and tabs 6-10 for 1m to 60m. Pending requests
        // are cleared before the new market, k-line and minute requests go out.
        tabChartSelect.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // hasFifthGear is cleared before resetKLineData, so the reset picks the 300-bar
                // page size.
                hasFifthGear = false;
                isDataPending = false;
                isLoading = false;
                pageSize = 300;
                resetKLineData();
                linQuotationsDetailChild.setVisibility(View.VISIBLE);
                llTopIndex.setVisibility(View.VISIBLE);
                llBottomIndex.setVisibility(View.VISIBLE);
                llCenterIndex.setVisibility(View.VISIBLE);
                pageIndex = 1;
                linQuotationsTimeChart.setVisibility(View.GONE);
                klineChart.setVisibility(View.VISIBLE);
                linKChartButton.setVisibility(View.VISIBLE);

                Log.e("wong", "isFund(select):" + isFund
                        + " ,isIndex(select):" + isIndex);
                // Funds and indexes only have the five day-based tabs, without the time chart
                if (isFund || isIndex) {
                    int tabPosition = tab.getPosition();
                    switch (tabPosition) {
                        case 0:
                            period = "day";
                            break;
                        case 1:
                            period = "week";
                            break;
                        case 2:
                            period = "month";
                            break;
                        case 3:
                            period = "season";
                            break;
                        case 4:
                            period = "year";
                            break;
                    }
                    // onMarketChartDetail also drops any late reply whose period differs from the
                    // one set here.
                    presenter.clearRequests();
                    presenter.getMarketData(stockCode);

                    // Tab changes always request page 1; paging further back happens only through
                    // onLoadMoreBegin.
                    presenter.getKLineData(stockCode,
                            period, 1, pageSize,
                            adjustType);
                    Log.e("wong", "\u8fdb\u5165\u4e86tab1");
                    showLoadingDialog("\u52a0\u8f7d\u4e2d");
                    presenter.getTimeChartData(stockCode);
                    return;
                }

                Log.e("wong", "isTabFirst:" + isDetailShown + "isLand:" + isLandscape);
                // In landscape the layout is reset, but no request is made for stocks.
                if (isLandscape) {
                    return;
                }

                // Set while ivLast or ivNext rebuilds the tabs, so selecting the time tab at that
                // point does not start a minute load.
                if (isDetailShown && tab.getPosition() == 0) {
                    return;
                }
                // The first tab shows the time chart instead of the K-line chart
                if (tab.getPosition() == 0) {
                    // Time tab: the k-line widgets are hidden and only minute and market data are
                    // requested.
                    Log.e("wong", "\u8fdb\u5165\u4e86\u5206\u65f6\u56fe");
                    isLoading = false;
                    // hasFifthGear marks time-chart mode. Minute replies are drawn only while it
                    // is set, onIndexListResult and onVerifyUsed skip indicator requests, and
                    // resetKLineData picks a 240-row page.
                    hasFifthGear = true;
                    // Reset again now that hasFifthGear is true, so the caches are cleared for the
                    // minute chart.
                    resetKLineData();
                    linQuotationsDetailChild.setVisibility(View.GONE);
                    linQuotationsTimeChart.setVisibility(View.VISIBLE);
                    klineChart.setVisibility(View.GONE);
                    linKChartButton.setVisibility(View.GONE);
                    llTopIndex.setVisibility(View.GONE);
                    llBottomIndex.setVisibility(View.GONE);
                    llCenterIndex.setVisibility(View.GONE);
                    pageSize = 240;
                    presenter.clearRequests();

                    presenter.getTimeChartData(stockCode);
                    presenter.getMarketData(stockCode);
                } else {
                    int tabPosition = tab.getPosition();
                    switch (tabPosition) {
                        case 1:
                            period = "day";
                            break;
                        case 2:
                            period = "week";
                            break;
                        case 3:
                            period = "month";
                            break;
                        case 4:
                            period = "season";
                            break;
                        case 5:
                            period = "year";
                            break;
                        case 6:
                            period = "1m";
                            break;
                        case 7:
                            period = "5m";
                            break;
                        case 8:
                            period = "15m";
                            break;
                        case 9:
                            period = "30m";
                            break;
                        case 10:
                            period = "60m";
                            break;
                    }
                    presenter.clearRequests();
                    presenter.getMarketData(stockCode);

                    presenter.getKLineData(stockCode,
                            period, 1, pageSize,
                            adjustType);
                    Log.e("wong", "\u8fdb\u5165\u4e86tab2");
                    showLoadingDialog("\u52a0\u8f7d\u4e2d");
                    presenter.getTimeChartData(stockCode);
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
    public void onStockDeleted(AddOptionalData data) {
        // The group string decides which button shows. delete_stock means the stock left the
        // watchlist, so add is shown; any other group shows delete. onStockAdded uses the same
        // rule.
        showSnackbar(linQuotationsTimeChart, data.getData().getMessage());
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
    public void onLoadMoreBegin(int scrollX) {
        // Called when the chart reaches its left edge. The guards run in this order: no chart
        // reply yet; isLoading set (true from resetKLineData until onComplete or onError, and
        // after an empty page); an empty last page; and a repeat of the same scroll position.
        Log.e("wong", "\u6ed1\u52a8\u5230\u4e86\u6700\u5de6\u8fb9");
        if (chartDetail == null) {
            return;
        }
        if (chartDetail.getData() == null) {
            return;
        }

        // Recorded before the guards, so the scroll buttons start from where the chart stopped.
        currentIndexPosition = scrollX;

        if (isLoading) {
            Log.e("wong", "\u7b2c\u4e00\u4e2a\u6700\u65e9\u6570\u636e\u63d0\u793a");
            showSnackbar(linQuotationsTimeChart, "\u5df2\u7ecf\u662f\u6700\u65e9\u7684\u6570\u636e\u4e86\uff01");
            detailPaused = false;
            return;
        }
        // An empty last page marks the end. isLoading blocks further requests, and detailPaused
        // stops the indicator loaders until a selection or onPause clears it.
        if (chartDetail.getData().getItem().size() == 0) {
            Log.e("wong", "\u7b2c\u4e8c\u4e2a\u6700\u65e9\u6570\u636e\u63d0\u793a");
            showSnackbar(linQuotationsTimeChart, "\u5df2\u7ecf\u662f\u6700\u65e9\u7684\u6570\u636e\u4e86\uff01");
            isLoading = true;
            isDataPending = false;
            detailPaused = true;
            return;
        }
        Log.e("wong", "isScrollx:" + chartSelectedPosition + " ,mScrollX:" + scrollX);
        // Callbacks at the same scroll offset as the last request are ignored, so one edge reach
        // requests one page.
        if (chartSelectedPosition == scrollX) {
            return;
        }

        Log.e("wong", "\u8fdb\u5165\u4e86K\u7ebf\u6570\u636e\u7684\u9875\u6570++");
        // Example: after the first page pageIndex is 1, so the first edge request asks for page 2
        // with 300 rows.
        pageIndex++;

        // Tells loadKLineData to put the reply in front of the existing bars.
        isDataPending = true;
        pageSize = 300;

        Log.e("wong", "K\u7ebf\u6570\u636e\u7684\u9875\u6570:" + pageIndex);
        Log.e("wong", "\u7ffb\u9875\u590d\u6743\u7c7b\u578b:" + adjustType);

        presenter.getKLineData(stockCode, period, pageIndex, pageSize, adjustType);
        chartSelectedPosition = scrollX;
        showLoadingDialog("\u52a0\u8f7d\u4e2d");
    }

    @Override
    public void setWindowAlpha(float newAlpha) {
        // Dims or restores the whole window. Popups set 0.5 when shown, and their dismiss
        // listeners set it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = newAlpha;
        getWindow().setAttributes(lp);
    }

    public final void initChartTabs() {
        // Rebuilds the tab list from isIndex and isFund and selects the day tab, which is position
        // 0 for funds and indexes and 1 for stocks.
        if (isIndex) {
            ivSetting.setVisibility(View.GONE);
        } else {
            ivSetting.setVisibility(View.VISIBLE);
        }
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
        if (model == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        bullBearProphetModel = model;
        handleBullBearProphetResult(model);
    }

    public final void updateStockStats() {
        // Fills the stats panel from marketDataModel. Limits of exactly 10000 or 0.01 show a dash,
        // share counts show a dash for indexes and funds, and caps and ratios of 0 show a dash.
        // Ratios round to two places with Math.round(x*100)/100d, so a PE of 12.3456 becomes
        // 1235/100 = 12.35.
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
        if (isIndex || isFund) {
            tvQuotationsRunStockBook.setText("\u2014\u2014");
            tvQuotationsAllStockBook.setText("\u2014\u2014");
        } else {
            tvQuotationsRunStockBook.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getLiqa_share()));
            tvQuotationsAllStockBook.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getTotal_share()));
        }
        tvQuotationsRunMarketPrice.setText(marketDataModel.getData().getIndividual_stock().getCirculating_market_cap() == 0 ? "\u2014\u2014" : new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getCirculating_market_cap()));
        tvQuotationsAllMarketPrice.setText(marketDataModel.getData().getIndividual_stock().getMv() == 0 ? "\u2014\u2014" : new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getMv()));
        tvQuotationsPbRatio.setText(marketDataModel.getData().getIndividual_stock().getPb() == 0 ? "\u2014\u2014" : Math.round(marketDataModel.getData().getIndividual_stock().getPb() * 100) / 100d + "");
        tvQuotationsPeQuiet.setText(marketDataModel.getData().getIndividual_stock().getPE() == 0 ? "\u2014\u2014" : Math.round(marketDataModel.getData().getIndividual_stock().getPE() * 100) / 100d + "");
        tvQuotationsPeMove.setText(marketDataModel.getData().getIndividual_stock().getPedynamic() == 0 ? "\u2014\u2014" : Math.round(marketDataModel.getData().getIndividual_stock().getPedynamic() * 100) / 100d + "");
    }


    @Override
    public void onTimeChartAndFiveLoaded(TimeChartAndFiveModel model) {
        // In landscape the reply is dropped without being cached.
        if (isLandscape) {
            return;
        }
        timeChartModel = model;
        Log.e("wong", "\u5224\u65ad\u6761\u4ef6:" + (fiveGradeListener != null) + "," + (timeChartModel.getData().getFive_grade_data() != null));
        // The five-grade listener gets every reply that carries the block, even on k-line tabs.
        if (fiveGradeListener != null && timeChartModel.getData().getFive_grade_data() != null) {
            Log.e("wong", "\u8bbe\u7f6e\u4e94\u6863\u884c\u60c5\u6570\u636e");
            fiveGradeListener.onFiveGradeData(timeChartModel.getData().getFive_grade_data());
        }
        // Only the time tab draws the minute chart.
        if (!hasFifthGear) {
            return;
        }
        refreshTimeChart();
    }
    /**
     * Full page size. loadKLineData treats a paging reply shorter than this as partial, and
     * pageSize starts from this value.
     */
    private static final int LIMIT = 300;
    /**
     * Checked only by onHYKLineModel; loadKLineData clears it after a partial paging reply.
     */
    public boolean isPause = false;
    public int currentIndex;
    public int tabIndex = 0;


    public final void setupKChart() {
        // Configures the chart once in onCreate: date formatting, scrolling, zoom, a 4-by-4 grid
        // and the selection callbacks. Both labels start as MACD, and initView's select calls then
        // replace them.
        klineChart.setDateTimeFormatter(new DateFormatter());
        //传入图表加载数据完成后的滑动监听
        klineChart.setScrollEndListener(this);
        klineChart.setDrawBullBear(false);
        klineChart.setScrollEnable(true);
        klineChart.setScaleEnable(true);
        klineChart.setGridRows(4);
        klineChart.setGridColumns(4);
        //选定回调
        klineChart.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectionEnd() {
                // Releasing the selection lets pushed updates write the header again. The header
                // is restored from the last market model on a later pass of the message queue.
                isWarningShown = false;
                new Handler().post(() -> updateMarketDataViews());
            }

            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                // The header shows the selected bar. isWarningShown makes onMarketDataDialog skip
                // pushes until onSelectionEnd, so the bar's values are not overwritten while the
                // user holds it. Items in the adapter must be KLineEntity.
                DayKLineData.KLineEntity entity = (DayKLineData.KLineEntity) point;
                isWarningShown = true;
                tvPrice.setTextColor(androidx.core.content.ContextCompat.getColor(NewQuotationsActivity.this, R.color.color_white));
                // The price turns white first and then red or green by the sign of pct. tvPercent
                // changes color only when pct is non-zero.
                if(entity.getPct()>0){
                    tvPrice.setTextColor(androidx.core.content.ContextCompat.getColor(NewQuotationsActivity.this, R.color.color_quotation_stock_text_red));
                    tvPercent.setTextColor(androidx.core.content.ContextCompat.getColor(NewQuotationsActivity.this, R.color.color_quotation_stock_text_red));
                }
                if(entity.getPct()<0){
                    tvPrice.setTextColor(androidx.core.content.ContextCompat.getColor(NewQuotationsActivity.this, R.color.color_quotation_stock_text_green));
                    tvPercent.setTextColor(androidx.core.content.ContextCompat.getColor(NewQuotationsActivity.this, R.color.color_quotation_stock_text_green));
                }
                setStockColor(compareValues(entity.getPre_close(), entity.getHigh()), tvHigh);
                setStockColor(compareValues(entity.getPre_close(), entity.getLow()), tvLow);
                setStockColor(compareValues(entity.getPre_close(), entity.getOpen()), tvOpen);
                Log.e("tracer", "K线长按前收盘价:" + entity.getPre_close());
                Log.e("tracer", "K线长按收盘价:" + entity.getClose());
                // Example: a pct of 0.35 and a pctChg of 1.234 show as 0.35 1.23%.
                tvPercent.setText(entity.getPct() + " " + String.format("%.2f", entity.getPctChg()) + "%");
                tvPrice.setText(String.valueOf(entity.getClose()));
                tvHigh.setText(String.valueOf(entity.getHigh()));
                tvLow.setText(String.valueOf(entity.getLow()));
                tvOpen.setText(String.valueOf(entity.getOpen()));
                tvAmount.setText(new AmountFormatter().format(entity.getAmount()));
                tvRatio.setText(new AmountFormatter().format(entity.getVolume()));
                // A negative turnover shows a dash.
                if(entity.getTurn() < 0){
                    tvChange.setText("——");
                }
                else{
                    tvChange.setText(String.format("%.2f", entity.getTurn()) + "%");
                }
            }
        });
        // 默认MACD
        klineChart.setIndexName("MACD");
        klineChart.setChildIndexName("MACD");
    }

    public final void loadKLineData() {

        // Applies the parsed chartDetail in one of three ways. With a paging request outstanding,
        // the page is put in front of the existing bars. Without one, the page is merged into
        // dayKLineData when bars exist, or becomes the first page otherwise. Each path
        // recalculates over the whole list and asks the indicator loaders for series of the new
        // length.
        if (isLandscape) {
            return;
        }
        if (isDataPending) {

            // A non-empty page shorter than LIMIT is the last one the server has. It is put in
            // front like a full page, and isPause is cleared.
            if (chartDetail.getData().getItem().size() < LIMIT && chartDetail.getData().getItem().size() > 0) {
                Log.e("tracer","进入了数据长度小于300");
                isIndexLoaded = false;
                DayKLineData newData = parseKLineData();
                // Older bars go to the front: 300 existing bars plus a 300-bar page give 600, and
                // the old first bar moves to index 300.
                dayKLineData.getData().addAll(0,newData.getData());
                StockDataHelper.calculate(dayKLineData.getData());
                kChartAdapter.setDatas(dayKLineData.getData());
                kChartAdapter.notifyDataSetChangedKChat();
                klineChart.refreshComplete();
                // Requested with the new count, because each loader skips only when its cached
                // series length equals the bar count.
                loadCenterIndexData(kChartAdapter.getCount());
                loadIndexFunctionData(kChartAdapter.getCount());
                switchMainIndex(kChartAdapter.getCount());
                isPause = false;
            }
            else if (chartDetail.getData().getItem().size() == 0) {
                // An empty page ends paging: isLoading blocks further edge requests and
                // isDataPending is cleared.
                showSnackbar(linQuotationsTimeChart, "已经是最早的数据了！");
                Log.e("tracer", "已经是最早的数据了");
                isDataPending = false;
                isLoading = true;
            } else {
                isIndexLoaded = false;
                DayKLineData newData = parseKLineData();
                // 往集合的开头添加原来的集合[默认加载的数据全是最后的数据所以往前面添加数据]
                dayKLineData.getData().addAll(0,newData.getData());
                Log.e("tracer","进入了设置K线数据里面的加载更多的时候实体长度:" + dayKLineData.getData().size());
                StockDataHelper.calculate(dayKLineData.getData());
                kChartAdapter.setDatas(dayKLineData.getData());
                kChartAdapter.notifyDataSetChangedKChat();
                klineChart.refreshComplete();
                loadCenterIndexData(kChartAdapter.getCount());
                loadIndexFunctionData(kChartAdapter.getCount());
                switchMainIndex(kChartAdapter.getCount());
                Log.e("tracer","进入了设置K线数据里面的加载更多");
            }


        } else {
            if (dayKLineData != null) {
                isIndexLoaded = false;
                DayKLineData newData = parseKLineData();

                // A refresh reply is merged with the current list by StockDataHelper.merge.
                List<DayKLineData.KLineEntity> mergedEntities = StockDataHelper.merge(dayKLineData.getData(),newData.getData());
                // An empty merge result resets all data and requests page 1 again with LIMIT rows.
                if (mergedEntities.size() == 0) {
                    resetKLineData();
                    pageSize = 300;
                    presenter.getKLineData(stockCode, period, 1, LIMIT, adjustType);  // 重新从第1页开始请求
                    showLoadingDialog("加载中");
                } else {
                    // Indicator series are requested again only when the merge added bars, and
                    // they are sized to the merged count.
                    if (mergedEntities.size() > kChartAdapter.getCount()) {
                        //数据完整的时候更新一下设置数据
                        Log.e("tracer","进入了设置K线数据里面的请求指标数据");
                        if (!TextUtils.isEmpty(centerIndexFunction)) {
                            loadCenterIndexData(mergedEntities.size());
                        }
                        if (!TextUtils.isEmpty(quotationIndex)) {
                            loadIndexFunctionData(mergedEntities.size());
                        }
                        if (!TextUtils.isEmpty(mainQuotationIndex)) {
                            switchMainIndex(mergedEntities.size());
                        }
                    }
                    Log.e("tracer","进入了设置K线数据里面的缓存实体不为空");
                    StockDataHelper.calculate(mergedEntities);
                    // The merged list becomes both dayKLineData's data and the adapter's data, so
                    // later indicator merges work on it.
                    dayKLineData.setData(mergedEntities);
                    kChartAdapter.setDatas(mergedEntities);
                    kChartAdapter.notifyDataSetChangedKChat();
                }

            } else {
                // 标记为最新的一批K线数据
                isIndexLoaded = true;
                // First page after a reset. Because isIndexLoaded is set, parseKLineData keeps
                // this page as the kLineEntities snapshot that pushes merge into. pageSize drops
                // to 3, and a new adapter replaces the old one.
                dayKLineData = parseKLineData();
                pageSize = 3;
                StockDataHelper.calculate(dayKLineData.getData());
                klineChart.showLoading();
                kChartAdapter = new KChartAdapter(dayKLineData.getData());
                klineChart.setAdapter(kChartAdapter);
                klineChart.refreshComplete();
                loadCenterIndexData(dayKLineData.getData().size());
                loadIndexFunctionData(dayKLineData.getData().size());
                switchMainIndex(dayKLineData.getData().size());
                Log.e("tracer","设置K线数据的最后");

            }
        }
    }

    @Override
    public void onHYKLineModel(KDetailHYKLineModel model) {

        // The model is cached before the landscape and isPause checks, so onLatestKLineData can
        // replay it later.
        if(model==null){
            return;
        }
        if (model.getData()==null){
            return;
        }
        hyKLineModel = model;
        if(isLandscape){
            return ;
        }
        if (isPause) {
            return;
        }
        handleHYKLineResult(model);
    }


    /**
     * 根据 K 线图的数据来更新清单内容,解析K线数据需要的实体
     */
    public final DayKLineData parseKLineData() {

        // Turns chartDetail into bar entities. Each row becomes a map from column name to cell, so
        // the columns list must be at least as long as every row. Every row must hold open, close,
        // high, low, vol, datetime, avg_price, pre_close, pct, amount and pctChg, because parsing
        // a missing value throws; turn is optional. The local dayKLineData and kLineEntities
        // shadow the fields of the same names.
        DayKLineData dayKLineData = new DayKLineData();
        MarketChartDetailData chartData = chartDetail;
        List<DayKLineData.KLineEntity> kLineEntities = new ArrayList<>();

        List<Map<String, String>> itemList = new ArrayList<>();

        // 循环读取的字符串组成Map
        for (int i = 0; i < chartData.getData().getItem().size(); i++) {
            Map<String, String> dataMap = new HashMap<String, String>();
            for (int j = 0; j < chartData.getData().getItem().get(i).size(); j++) {
                // Cells are matched to columns by position: with columns open and close and a row
                // of 10.1 and 10.3, open maps to 10.1.
                dataMap.put(chartData.getData().getColumns().get(j), chartData.getData().getItem().get(i).get(j));
            }
            itemList.add(dataMap);
        }

        if (itemList.size() > 0) {
            Log.e("tracer","open:" + Float.parseFloat(itemList.get(itemList.size()-1).get("open"))+
                    ",high:" + Float.parseFloat(itemList.get(itemList.size()-1).get("high"))+
                    ",low:" + Float.parseFloat(itemList.get(itemList.size()-1).get("low"))+
                    ",time:" + itemList.get(itemList.size()-1).get("datetime"));
        }
        // 清理数据异常的K线实体
        if(itemList.size()>0&&Float.parseFloat(Objects.requireNonNull(itemList.get(itemList.size() - 1).get("open")))==0 &&
                Float.parseFloat(Objects.requireNonNull(itemList.get(itemList.size() - 1).get("high")))==0 &&
                Float.parseFloat(Objects.requireNonNull(itemList.get(itemList.size() - 1).get("low")))==0){
            // Only the newest row is checked. When its open, high and low are all 0, it is dropped
            // as a placeholder.
            itemList.remove(itemList.size()-1) ;
        }

        // 设置实体
        for (int i = 0; i < itemList.size(); i++) {
            DayKLineData.KLineEntity kLineEntity = new DayKLineData.KLineEntity();
            kLineEntity.setOpen(Float.parseFloat(itemList.get(i).get("open")));
            kLineEntity.setClose(Float.parseFloat(itemList.get(i).get("close")));
            kLineEntity.setHigh(Float.parseFloat(itemList.get(i).get("high")));
            kLineEntity.setLow(Float.parseFloat(itemList.get(i).get("low")));
/*            这里将单位从股转换成了手*/
            kLineEntity.setVol(Float.parseFloat(itemList.get(i).get("vol"))/100);
            kLineEntity.setDatetime(itemList.get(i).get("datetime"));
            kLineEntity.setAvg_price(Float.parseFloat(itemList.get(i).get("avg_price")));
/*            昨收价*/
            kLineEntity.setPre_close(Float.parseFloat(itemList.get(i).get("pre_close")));
/*            涨跌额*/
            kLineEntity.setPct(Float.parseFloat(itemList.get(i).get("pct")));
/*            成交额*/
            kLineEntity.setAmount(Float.parseFloat(itemList.get(i).get("amount")));
            kLineEntity.setPctChg(Float.parseFloat(itemList.get(i).get("pctChg")));
/*            换手率*/
            if (itemList.get(i).get("turn") != null){
                // Rows without turn keep the entity's default turnover.
                kLineEntity.setTurn(Float.parseFloat(itemList.get(i).get("turn")));
            }

            kLineEntities.add(kLineEntity);
        }
        Log.e("tracer", "data的长度:" + kLineEntities.size());
        Log.e("tracer", "是不是最新的300条K线数据:" + isIndexLoaded);
        // Only the first page after a reset replaces the push snapshot; paging and refreshes leave
        // it alone.
        if(isIndexLoaded){
            this.kLineEntities = kLineEntities;
        }
        dayKLineData.setData(kLineEntities);

        return dayKLineData;
    }

    @Override
    public void onLatestKLineData(LatestKLineDataModel model) {

        // Applies a pushed bar. A push for another code only records that code in latestCode,
        // which makes onMarketDataDialog ignore pushes until showMarketData sets it back. A push
        // for another period, or one that arrives before the first page, is ignored.
        if(isLandscape){
            return;
        }
        // 判断推送过来的股票代码和本地的是否同一个
        if (!stockCode.equals(model.getData().getCode())) {
            latestCode = model.getData().getCode();
            Log.e("tracer","进入了的--推送--股票代码不等于返回数据的股票代码");
            return;
        }
        if (!period.equals(model.getData().getCategory())) {
            return;
        }
        Log.e("tracer","推送--获取到的原来的实体是否为空:" + kLineEntities.isEmpty());
        if (kLineEntities.isEmpty()) {
            return;
        }
        // Below, pushes whose open, high and low are all zero are ignored as placeholders; any
        // non-zero one of the three lets the push through.
        Log.e("tracer","推送--获取到进入计算前的原来的实体长度:" + kLineEntities.size());

        // 开盘、最高、最低价全为0的推送数据不处理
        if (Double.parseDouble(model.getData().getOpen()) != 0 ||
                Double.parseDouble(model.getData().getHigh()) != 0 ||
                Double.parseDouble(model.getData().getLow()) != 0){
            // dayKLineData is rebuilt from the kLineEntities list plus this bar. pageSize is set
            // to 3, and a new adapter replaces the old one.
            dayKLineData = mergeLatestKLine(kLineEntities, model);
            pageSize = 3;
            StockDataHelper.calculate(dayKLineData.getData());
            klineChart.showLoading();
            kChartAdapter = new KChartAdapter(dayKLineData.getData());
            klineChart.setAdapter(kChartAdapter);
            klineChart.refreshComplete();

            // Cached indicator models are replayed onto the rebuilt list. 牛熊K线 needs both cached
            // models before either one is replayed.
            switch (mainQuotationIndex) {
                case "bull_bear_prophet":
                    if(bullBearProphetModel != null) {
                        handleBullBearProphetResult(bullBearProphetModel);
                    }
                    break;
                case "huiying_k_line":
                    if(hyKLineModel != null) {
                        // Goes through onHYKLineModel rather than the handler, so its landscape
                        // and isPause checks apply.
                        onHYKLineModel(hyKLineModel);
                    }
                    break;
                case "牛熊K线":
                    if(bullBearProphetModel != null && hyKLineModel != null) {
                        handleBullBearProphetResult(bullBearProphetModel);
                        onHYKLineModel(hyKLineModel);
                    }
                    break;
            }

            // 设置中间指标的相关数据
            switch (centerIndexFunction) {
                case "huiying_energy":
                    if(quantityAbleModel != null) {
                        updateQuantityAble(quantityAbleModel);
                    }
                    break;
                case "lazy_stocks":
                    if(loonStockModel != null) {
                        handleLoonStockResult(loonStockModel);
                    }
                    break;
                case "picket_line":
                    if(warningLineModel != null) {
                        updateWarningLine(warningLineModel);
                    }
                    break;
            }

            // The center and bottom keys are replayed separately, so an indicator chosen in both
            // is applied twice.
            switch (quotationIndex) {
                case "huiying_energy":
                    if(quantityAbleModel != null) {
                        updateQuantityAble(quantityAbleModel);
                    }
                    break;
                case "lazy_stocks":
                    if(loonStockModel != null) {
                        handleLoonStockResult(loonStockModel);
                    }
                    break;
                case "picket_line":
                    if(warningLineModel != null) {
                        updateWarningLine(warningLineModel);
                    }
                    break;
            }
            Log.e("tracer","设置推送--K线数据的最后");
        }



    }
    //是否已经警告
    public boolean         isWarningShown          = false;
    public boolean         isRise;
    /**
     * Previous close taken from the first minute bar in refreshTimeChart.
     */
    public float                                              preClosePrice;
    /**
     * Session times for the minute chart: the first bar, the last bar, the 11:30:00 bar and the
     * first 13:01:00 bar.
     */
    public Date startTime, endTime, morningEndTime, afternoonStartTime;               //开始 结束 ，11:30 、13:01的时间
    /**
     * 融合最新的K线数据
     */
    public final DayKLineData mergeLatestKLine(List<DayKLineData.KLineEntity> origin, LatestKLineDataModel latest) {
        // Builds a bar from the push, with volume divided by 100 and turnover set only when
        // present, and places it at the end of origin. If origin's last bar has the same datetime
        // string it is replaced, so 300 bars stay 300; otherwise the bar is appended, giving 301.
        // origin must not be empty, and it is changed in place, so kLineEntities itself grows.
        Log.e("wong", "推送--原来的K线数据长度:" + origin.size());
        DayKLineData timeDayKlineData = new DayKLineData();
        DayKLineData.KLineEntity timeKline = new DayKLineData.KLineEntity();
        timeKline.setOpen(Float.parseFloat(latest.getData().getOpen()));
        timeKline.setClose(Float.parseFloat(latest.getData().getClose()));
        timeKline.setHigh(Float.parseFloat(latest.getData().getHigh()));
        timeKline.setLow(Float.parseFloat(latest.getData().getLow()));
        timeKline.setVol(Float.parseFloat(latest.getData().getVol()) / 100);
        timeKline.setDatetime(latest.getData().getDatetime());
        timeKline.setAvg_price(Float.parseFloat(latest.getData().getAvg_price()));
        timeKline.setPre_close(Float.parseFloat(latest.getData().getPre_close()));
        timeKline.setPct(Float.parseFloat(latest.getData().getPct()));
        timeKline.setAmount(Float.parseFloat(latest.getData().getAmount()));//成交额
        timeKline.setPctChg(Float.parseFloat(latest.getData().getPctChg()));//涨跌幅
        if (latest.getData().getTurnover_rate() != null) {
            timeKline.setTurn(Float.parseFloat(latest.getData().getTurnover_rate()));//换手率
        }
        //判断数据是否在列表最后一个相等，相等替换
        Log.e("wong", "data.size长度:" + origin.size());
        Log.e("wong", "推送--原来时间:" + origin.get(origin.size() - 1).getDatetime() + ", 最新时间:" + timeKline.getDatetime());
        if (origin.get(origin.size() - 1).getDatetime().equals(timeKline.getDatetime())) {
            origin.remove(origin.size() - 1);
            Log.e("wong", "推送--去掉原来最新那条后的K线数据长度:" + origin.size());
            origin.add(timeKline);
            Log.e("wong", "推送--最新那条K线数据:" + origin.get(origin.size() - 1));
            Log.e("wong", "推送--加上推送最新那条后的K线数据长度:" + origin.size());
        } else {
            //否则，添加
            origin.add(timeKline);
            Log.e("wong", "推送--时间不同加上推送最新那条后的K线数据长度:" + origin.size());
        }
        timeDayKlineData.setData(origin);
        return timeDayKlineData;
    }
    /**
     * 设置五档图监听器
     */
    public void setFiveGradeListener(FiveGradeListener mFiveGradeListener) {
        // Only one listener is kept; a second call replaces the first.
        this.fiveGradeListener = mFiveGradeListener;
    }
    /**
     * 添加删除自选回调
     */
    @Override
    public void onStockAdded(AddOptionalData data) {
        // Same button rule as onStockDeleted, keyed on the group string.
        showSnackbar(linQuotationsTimeChart, data.getData().getMessage());
        if (data.getGroup().equals("delete_stock")) {
            llDelete.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
        } else {
            llAdd.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化遮罩指引
     */
    public final void initShadeGuide() {
        // Builds the guide around the top selector; showMarketData calls show() on every market
        // reply. The custom draw outlines the target with a white dashed round rectangle, 15 px on
        // and 6 px off, with an 8 dp corner radius.
        shadeGuide = new ShadeGuide.Builder()
                .with(this)
                .targetView(llTopIndex, ScreenUtils.dip2px(this, 8))
                .canClickView(R.drawable.shape_guide_i_know, 132.5f, 227f, 110f, 47.5f, GuideOptionModel.CanClickGravity.BOTTOM) //指引的图标及位置和宽高
                //指引栏的图标及高宽
                .showImg(new GuideImageModel(R.drawable.shape_guide_c_arrow, 97f, 0f, 59.5f, 96f,
                        GuideImageModel.LocationGravity.DOWN), new GuideImageModel(R.drawable.shape_guide_c_desc,
                        61.5f, 83.5f, 246f, 72.5f, GuideImageModel.LocationGravity.DOWN))
                .onCustomDraw((canvas, rectF) -> {
                    Paint mPaint1 = new Paint();
                    mPaint1.setColor(Color.WHITE);
                    mPaint1.setStyle(Paint.Style.STROKE);
                    mPaint1.setStrokeWidth(ScreenUtils.dip2px(this, 1)); // 注意单位是PX
                    //实线的长度，虚线间隔的长度 (单位都是PX)
                    mPaint1.setPathEffect(new DashPathEffect(new float[]{15, 6}, 0));
                    float r = ScreenUtils.dip2px(this, 8);
                    canvas.drawRoundRect(rectF, r, r, mPaint1);
                })
                .saveLabel("newQuotationsActivity").build();
    }
    /**
     * 打开个股指数详情
     */
    public final void openStockIndexDetail(String clickIndex) {
        // Opens the indicator description page with the indicator name under fromIndex.
        Intent intent = new Intent(this, StockIndexDetailActivity.class);
        intent.putExtra("fromIndex", clickIndex);
        startActivity(intent);
    }
    public ImageView               shotImage;
    public TextView                shotIndexName;
    public TextView                shotStockCode;
    public ImageView               shotQrCode;
    /**
     * 个股-股指截屏分享
     */
    public final void showShareDialog() {
        // Builds the share dialog once. Its custom view listener stores the four screenshot views
        // in the shot fields, which the share click fills before showing the dialog.
        ShareOfScreenShotDialog.Builder builder = new ShareOfScreenShotDialog.Builder();
        builder.setContext(this);
        builder.setBottomBgColor(ContextCompat.getColor(this, R.color.quotations_stock_bottom_dark));    /*底部背景色*/
        builder.setCancelBgColor(ContextCompat.getColor(this, R.color.quotations_stock_bottom_dark));  /*取消按钮背景色*/
        builder.setCancelTextColor(Color.WHITE);            /*取消字体色值*/
        builder.setTextColor(Color.parseColor("#868788"));                /*名称文字色值*/
        builder.setLayoutRes(R.layout.quotation_screen_shot_layout);
        builder.setCustomViewListener(view -> {
            shotImage = view.findViewById(R.id.img_shot);
            shotIndexName = view.findViewById(R.id.tv_shot_index_name);
            shotStockCode = view.findViewById(R.id.tv_shot_stock_code);
            shotQrCode = view.findViewById(R.id.img_shot_qrcode);
        });
        builder.setCallback(new ShareOfScreenShotDialog.ShareCallback() {
            @Override
            public void onFailure() {
                MyToast.ShowToast("分享失败！");
            }
            @Override
            public void cancel() {
                MyToast.ShowToast("取消分享！");
            }
            @Override
            public void success() {
                MyToast.ShowToast("分享成功！");
            }
        });
        shareDialog = builder.build();
    }
    /**
     * Requests main-indicator data for page 1 with page bars; the argument is a bar count, not a
     * page number. 牛熊K线 needs two series, so 汇盈K线 is requested at once and 牛熊先知 500 ms later
     * through a Handler.
     */
    public final void requestKLineData(int page) {
        //判断是否是牛熊K线发送方式
        if (mainQuotationIndex.equals("牛熊K线")) {
            Log.e("wong", "牛熊K线情况");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getMainIndexData("bull_bear_prophet", stockCode, period, 1, page);
                }

            }, 500);
            presenter.getMainIndexData("huiying_k_line", stockCode, period, 1, page);
        } else if (mainQuotationIndex.equals("牛熊K线")) {

        } else {
            Log.e("wong", "其他情况");
            Log.e("wong", "主图指标请求数据:" + mainQuotationIndex + ", " + stockCode + ", " + period + ", " + page);
            Log.e("wong", "page:" + pageIndex);
            presenter.getMainIndexData(mainQuotationIndex, stockCode, period, 1, page);
        }
    }
    /**
     * 刷新分时图表
     */
    public final void refreshTimeChart() {
        // Draws the minute chart. With a cache, the latest reply is parsed and merged into it, and
        // an empty merge clears everything and requests the minute data again with pageSize 240.
        // Without a cache, the reply becomes the cache and pageSize drops to 3. Session bounds are
        // then read from the cache and passed with the first bar's previous close to
        // mcvTime.initData.
        if (isLandscape) {
            return;
        }
        if (dayKLineCurrent != null) {
            DayKLineData timeDayKlineData = buildMinuteKLineData();
            StockDataHelper.calculate(timeDayKlineData.getData());
            Log.e("wong", "数据处理前分时图缓存实体长度:" + timeDayKlineData.getData().size());
            Log.e("wong", "最新那条分时图数据的时间是:" + timeDayKlineData.getData().get(timeDayKlineData.getData().size() - 1).getDate());
            Log.e("wong", "最新那条分时图数据是:" + timeDayKlineData.getData().get(timeDayKlineData.getData().size() - 1));
            Log.e("wong", "timeDayKlineData长度:" + dayKLineCurrent.getData().size() + " ,dayKLineData长度:" + timeDayKlineData.getData().size());
            //合并新旧分时数据
            List timeData = StockDataHelper.merge(dayKLineCurrent.getData(), timeDayKlineData.getData());
            Log.e("wong", "进入了缓存实体不为空，将进行实时刷,缓存实体长度为:" + timeData.size());
            if (timeData.size() == 0) {
                //长时间不刷新或者其他错误，重新全刷
                resetKLineData();
                pageSize = 240;
                presenter.getTimeChartData(stockCode);
                showLoadingDialog("加载中");
                Log.e("wong", "进入分时图数据错误，或者长时间未更新");
                return;
            }
            dayKLineCurrent.setData(timeData);
            Log.e("wong", "设置数据后分时图缓存实体长度:" + dayKLineCurrent.getData().size());
            //存入缓存
            StockDataHelper.calculate(dayKLineCurrent.getData());
        } else {
            dayKLineCurrent = buildMinuteKLineData();
            StockDataHelper.calculate(dayKLineCurrent.getData());
            pageSize = 3;
        }
        // The data stays null when the minute reply had no item list.
        if (dayKLineCurrent.getData() == null) {
            return;
        }
        // Session start and previous close come from the first bar, and the end comes from the
        // last bar.
        startTime = dayKLineCurrent.getData().get(0).getDate();
        preClosePrice = dayKLineCurrent.getData().get(0).getPre_close();
        Log.e("wong", "price:" + preClosePrice);
        Log.e("wong", "最新一条分时图取的位置:" + (dayKLineCurrent.getData().size() - 1));
        Log.e("wong", "最新一条分时图数据:" + dayKLineCurrent.getData().get(dayKLineCurrent.getData().size() - 1));
        endTime = dayKLineCurrent.getData().get(dayKLineCurrent.getData().size() - 1).getDate();
        // The loop stops at the first 13:01:00 bar, so an 11:30:00 bar is found only if it comes
        // earlier; otherwise morningEndTime keeps its previous value.
        for (int i = 0; i < dayKLineCurrent.getData().size(); i++) {
            if (dayKLineCurrent.getData().get(i).getDatetime().contains("11:30:00")) {
                morningEndTime = dayKLineCurrent.getData().get(i).getDate();
            }
            if (dayKLineCurrent.getData().get(i).getDatetime().contains("13:01:00")) {
                afternoonStartTime = dayKLineCurrent.getData().get(i).getDate();
                break;
            }
        }
        Log.e("wong", "设置分时图数据:" + startTime + ", :" + endTime + ", :" + morningEndTime + ", :" + afternoonStartTime + ", :" + preClosePrice);
        mcvTime.initData(dayKLineCurrent.getData(), startTime, endTime, morningEndTime, afternoonStartTime, preClosePrice);
    }
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onMarketDataDialog(MarketDataDialogModel dialogModel) {
        if (dialogModel.getData() == null) {
            return;
        }
        if (dialogModel.getData().getIndex_data() == null) {
            return;
        }
        if (dialogModel.getData().getIndividual_stock() == null) {
            return;
        }
        Log.e("wong", "pushCode:" + latestCode + ",ts_code" + stockCode);
        if (!TextUtils.equals(latestCode, stockCode)) {
            return;
        }
        if (isWarningShown) {
            return;
        }
        // Pushed volume is divided by 100 before formatting, as in updateMarketDataViews.
        tvRatio.setText(new AmountFormatter().format(dialogModel.getData().getIndividual_stock().getVolume() / 100));
        if (dialogModel.getData().getIndividual_stock().getTurn() < 0) {
            tvChange.setText("——");
        } else {
            tvChange.setText(String.format("%.2f", dialogModel.getData().getIndividual_stock().getTurn()) + "%");
        }
        tvPrice.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getClose()));
        //判断指数数据，决定赋值价格
        if (dialogModel.getData().getIndex_data().getPrice() == null || dialogModel.getData().getIndex_data().getPctChg() == null) {
            // Without an index price or change, the location row shows stockName and takes its
            // color from the stock's own change; otherwise it shows the index name and color.
            if (stockName != null) {
                tvCity.setText(TextUtils.isEmpty(stockName) ? "--" : stockName);
            }
            if (dialogModel.getData().getIndividual_stock().getPctChg() > 0) {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.rise_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.fall_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.fall_text));
            }
        } else {
            tvCity.setText(TextUtils.isEmpty(dialogModel.getData().getIndex_data().getName()) ? "--" : dialogModel.getData().getIndex_data().getName());
            if (Double.parseDouble(dialogModel.getData().getIndex_data().getPctChg()) > 0) {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.rise_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.fall_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.fall_text));
            }
        }
        if (dialogModel.getData().getIndex_data().getPrice() != null) {
            tvQuotationsNow.setText("" + dialogModel.getData().getIndex_data().getPrice());
        } else {
            tvQuotationsNow.setText("" + dialogModel.getData().getIndividual_stock().getClose());
        }
        if (dialogModel.getData().getIndex_data().getPctChg() != null) {
            tvQuotationsPct.setText(String.format("%.2f", Double.parseDouble(dialogModel.getData().getIndex_data().getPctChg())) + "%");
        } else {
            tvQuotationsPct.setText(String.format("%.2f", dialogModel.getData().getIndividual_stock().getPctChg()) + "%");
        }
        //个股
        tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        if (dialogModel.getData().getIndividual_stock().getPct() > 0) {
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_red));
            tvPercent.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_red));
        }
        if (dialogModel.getData().getIndividual_stock().getPct() < 0) {
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_green));
            tvPercent.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_green));
        }
        // This check runs last, so a change formatted as 0.00 shows white. A small negative change
        // formats as -0.00 and keeps its green.
        if (String.format("%.2f", dialogModel.getData().getIndividual_stock().getPctChg()).equals("0.00")) {
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            tvPercent.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        }
        tvPercent.setText(dialogModel.getData().getIndividual_stock().getPct() + " " + String.format("%.2f", dialogModel.getData().getIndividual_stock().getPctChg()) + "%");
        tvPrice.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getClose()));
        tvHigh.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getHigh()));
        tvLow.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getLow()));
        tvOpen.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getOpen()));
        // Open, high and low are colored against the previous close of the last showMarketData
        // model, when one exists.
        if (marketDataDialogModel != null && marketDataDialogModel.getData().getIndividual_stock() != null) {
            setStockColor(compareValues(marketDataDialogModel.getData().getIndividual_stock().getPre_close(), dialogModel.getData().getIndividual_stock().getOpen()), tvOpen);
            setStockColor(compareValues(marketDataDialogModel.getData().getIndividual_stock().getPre_close(), dialogModel.getData().getIndividual_stock().getHigh()), tvHigh);
            setStockColor(compareValues(marketDataDialogModel.getData().getIndividual_stock().getPre_close(), dialogModel.getData().getIndividual_stock().getLow()), tvLow);
        }
        //涨停跌停价为10000或0.01时显示——
        if (dialogModel.getData().getIndividual_stock().getHigh_limit() == 10000 || dialogModel.getData().getIndividual_stock().getHigh_limit() == 0.01) {
            tvQuotationsUpStop.setText("——");
        } else {
            tvQuotationsUpStop.setText(String.valueOf((float) dialogModel.getData().getIndividual_stock().getHigh_limit()));
        }
        if (dialogModel.getData().getIndividual_stock().getLow_limit() == 10000 || dialogModel.getData().getIndividual_stock().getLow_limit() == 0.01) {
            tvQuotationsDownStop.setText("——");
        } else {
            tvQuotationsDownStop.setText(String.valueOf((float) dialogModel.getData().getIndividual_stock().getLow_limit()));
        }
    }
    // 用来做股票切换的类型列表
    public ArrayList<Integer> indexColorIds;

    /**
     * 加载数据
     */
    public final void loadCenterIndexData(int status) {
        //副指标
        Log.e("wong", "switchCenterIndexFunctionValue:" + centerIndexFunction);
        //切换指标时，如果传递过来的数据为空，则返回
        if (TextUtils.isEmpty(centerIndexFunction)) {
            // Requests center-indicator data sized to status bars. Nothing happens for an empty
            // key, in landscape, while paused, or for the five built-in indicators, which are
            // never requested here.
            return;
        }
        // 如果横屏，则无需加载
        if (isLandscape) {
            return;
        }
        // 假如当前在详情页内，停止加载
        if (detailPaused) {
            return;
        }
        // 默认指标无需请求
        if (centerIndexFunction.equals("MACD") || centerIndexFunction.equals("KDJ") || centerIndexFunction.equals("RSI") || centerIndexFunction.equals("BOLL") || centerIndexFunction.equals("成交量")) {
            return;
        }
        Log.e("wong", "进入了getCenterIndexFunctionData");
        // Each custom key runs the same chain. No bars drops the cached model. A missing id
        // fetches the index list, whose callback can call this again. A missing permission entry
        // asks for verification, and onVerifyUsed decides whether to request. A denial falls back
        // to MACD, clears both sub keys and shows the buy dialog. A cached model that matches the
        // bar count and code makes the request unnecessary.
        switch (centerIndexFunction) {
            case "picket_line":
                if (dayKLineData == null) {
                    warningLineModel = null;
                    return;
                }
                if (indexIdMap.get("警戒线") == null) {
                    presenter.getStockIndexList();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("警戒线") == null) {
                    presenter.verifyIndexPermission(indexIdMap.get("警戒线"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("警戒线")) {
                    currentTitle = "警戒线";
                    selectCenterIndex(3);
                    // selectCenterIndex(3) has just set and saved MACD; the key is then cleared in
                    // memory only.
                    centerIndexFunction = "";
                    quotationIndex = "";
                    klineChart.setChildIndexName("MACD");
                    buyDialog.show();
                    return;
                }
                // 如果需要的数据校验成功，则不发起数据请求
                if (warningLineModel != null && warningLineModel.getData().getNotext1().size() == dayKLineData.getData().size() && warningLineModel.getData().getCode().equals(stockCode)) {
                    return;
                }
                break;
            case "lazy_stocks":
                if (dayKLineData == null) {
                    loonStockModel = null;
                    return;
                }
                if (indexIdMap.get("懒人炒股") == null) {
                    presenter.getStockIndexList();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("懒人炒股") == null) {
                    presenter.verifyIndexPermission(indexIdMap.get("懒人炒股"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("懒人炒股")) {
                    currentTitle = "懒人炒股";
                    selectCenterIndex(3);
                    quotationIndex = "";
                    centerIndexFunction = "";
                    klineChart.setChildIndexName("MACD");
                    buyDialog.show();
                    return;
                }
                // 如果需要的数据校验成功，则不发起数据请求
                if (loonStockModel != null && loonStockModel.getData().getNOTEXT1().getNotext1().size() == dayKLineData.getData().size() && loonStockModel.getData().getCode().equals(stockCode)) {
                    return;
                }
                break;
            case "huiying_energy":
                if (dayKLineData == null) {
                    quantityAbleModel = null;
                    Log.e("wong", "kLineDayKlineData == null");
                    return;
                }
                if (indexIdMap.get("汇盈量能") == null) {
                    presenter.getStockIndexList();
                    Log.e("wong", "加载指标数据失败，请重试");
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("汇盈量能") == null) {
                    Log.e("wong", "去验证量能权限:" + indexIdMap.get("汇盈量能"));
                    presenter.verifyIndexPermission(indexIdMap.get("汇盈量能"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("汇盈量能")) {
                    currentTitle = "汇盈量能";
                    selectCenterIndex(3);
                    centerIndexFunction = "";
                    quotationIndex = "";
                    klineChart.setChildIndexName("MACD");
                    buyDialog.show();
                    Log.e("wong", "无权限弹窗");
                    return;
                }
                // 如果需要的数据校验成功，则不发起数据请求
                if (quantityAbleModel != null && quantityAbleModel.getData().getVOL().size() == dayKLineData.getData().size()) {
                    Log.e("wong", "综合判断");
                    if (quantityAbleModel.getData().getCode().equals(stockCode)) {
                        return;
                    }
                }
                break;
            default:
                return;
        }
        Log.e("wong", "进入子图请求2:" + centerIndexFunction + stockCode + period + status);
        // The page argument is always 1, and status carries the bar count.
        presenter.getMainIndexData(centerIndexFunction, stockCode, period, 1, status);
    }

    /**
     * @param status       传给指标数据请求
     */
    public final void loadIndexFunctionData(int status) {
        //主指标
        if (TextUtils.isEmpty(quotationIndex)) {
            // Requests bottom-indicator data sized to status bars, with the same guards and chain
            // as loadCenterIndexData.
            return;
        }
        //默认指标无需请求
        if (quotationIndex.equals("MACD") || quotationIndex.equals("KDJ") || quotationIndex.equals("RSI") || quotationIndex.equals("BOLL") || quotationIndex.equals("成交量"))
            return;
        // 如果横屏，则无需加载
        if (isLandscape) {
            return;
        }
        // 假如当前在详情页内，停止加载
        if (detailPaused) {
            return;
        }
        Log.e("wong", "进入了getIndexFunctionData:" + quotationIndex);
        switch (quotationIndex) {
            case "picket_line":
                if (dayKLineData == null) {
                    warningLineModel = null;
                    return;
                }
                if (indexIdMap.get("警戒线") == null) {
                    presenter.getStockIndexList();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("警戒线") == null) {
                    presenter.verifyIndexPermission(indexIdMap.get("警戒线"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("警戒线")) {
                    currentTitle = "警戒线";
                    // Unlike the sub-chart path, denial here also moves the adapter to item 7 and
                    // the bottom selection to 3, and klineChart.setChildIndexName is not called.
                    quotationIndexAdapter.setSelectItem(7);
                    selectBottomIndex(3);
                    selectCenterIndex(3);
                    // Cleared after the select calls have saved MACD, which leaves both keys empty
                    // in memory.
                    quotationIndex = "";
                    centerIndexFunction = "";
                    buyDialog.show();
                    return;
                }
                // 如果需要的数据校验成功，则不发起数据请求
                if (warningLineModel != null && warningLineModel.getData().getNotext1().size() == dayKLineData.getData().size() && warningLineModel.getData().getCode().equals(stockCode)) {
                    return;
                }
                break;
            case "lazy_stocks":
                if (dayKLineData == null) {
                    loonStockModel = null;
                    return;
                }
                if (indexIdMap.get("懒人炒股") == null) {
                    presenter.getStockIndexList();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("懒人炒股") == null) {
                    presenter.verifyIndexPermission(indexIdMap.get("懒人炒股"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("懒人炒股")) {
                    currentTitle = "懒人炒股";
                    quotationIndexAdapter.setSelectItem(7);
                    selectBottomIndex(3);
                    selectCenterIndex(3);
                    quotationIndex = "";
                    centerIndexFunction = "";
                    buyDialog.show();
                    return;
                }
                // 如果需要的数据校验成功，则不发起数据请求
                if (loonStockModel != null && loonStockModel.getData().getNOTEXT1().getNotext1().size() == dayKLineData.getData().size() && loonStockModel.getData().getCode().equals(stockCode)) {
                    return;
                }
                break;
            case "huiying_energy":
                if (dayKLineData == null) {
                    quantityAbleModel = null;
                    return;
                }
                if (indexIdMap.get("汇盈量能") == null) {
                    presenter.getStockIndexList();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("汇盈量能") == null) {
                    presenter.verifyIndexPermission(indexIdMap.get("汇盈量能"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("汇盈量能")) {
                    currentTitle = "汇盈量能";
                    quotationIndexAdapter.setSelectItem(7);
                    selectBottomIndex(3);
                    selectCenterIndex(3);
                    quotationIndex = "";
                    centerIndexFunction = "";
                    buyDialog.show();
                    return;
                }
                // 如果需要的数据校验成功，则不发起数据请求
                if (quantityAbleModel != null && quantityAbleModel.getData().getVOL().size() == dayKLineData.getData().size() && quantityAbleModel.getData().getCode().equals(stockCode)) {
                    return;
                }
                break;
            default:
                return;
        }
        Log.e("wong", "进入了子图请求1:" + quotationIndex + stockCode + period + pageIndex);
        // pageIndex appears only in the log; the request always asks for page 1.
        presenter.getMainIndexData(quotationIndex, stockCode, period, 1, status);
    }

    // 构建分钟级别的K线数据
    public final DayKLineData buildMinuteKLineData() {
        // Parses the minute reply into bar entities the same way parseKLineData does, except that
        // volume comes from the volume column and there is no turnover or placeholder handling. A
        // null item list returns an object whose data was never set.
        DayKLineData kLineDayKlineData = new DayKLineData();
        List<DayKLineData.KLineEntity> kLineEntityList = new ArrayList<>();
        List<Map<String, String>> kLineDatalList = new ArrayList<>();
        Map<String, String> map;
        if (timeChartModel.getData().getMinutes_data().getItem() != null) {
            for (int i = 0; i < timeChartModel.getData().getMinutes_data().getItem().size(); i++) {
                map = new HashMap<>();
                for (int j = 0; j < timeChartModel.getData().getMinutes_data().getItem().get(i).size(); j++) {
                    map.put(timeChartModel.getData().getMinutes_data().getColumns().get(j), timeChartModel.getData().getMinutes_data().getItem().get(i).get(j));
                }
                kLineDatalList.add(map);
            }
            Log.e("wong", "分时图数据长度：" + kLineDatalList.size());
            for (int i = 0; i < kLineDatalList.size(); i++) {
                DayKLineData.KLineEntity entity = new DayKLineData.KLineEntity();
                entity.setOpen(Float.parseFloat(kLineDatalList.get(i).get("open")));
                entity.setClose(Float.parseFloat(kLineDatalList.get(i).get("close")));
                entity.setHigh(Float.parseFloat(kLineDatalList.get(i).get("high")));
                entity.setLow(Float.parseFloat(kLineDatalList.get(i).get("low")));
                entity.setVol(Float.parseFloat(kLineDatalList.get(i).get("volume")) / 100);
                entity.setDatetime(kLineDatalList.get(i).get("datetime"));
                entity.setAvg_price(Float.parseFloat(kLineDatalList.get(i).get("avg_price")));
                entity.setPre_close(Float.parseFloat(kLineDatalList.get(i).get("pre_close")));
                entity.setPct(Float.parseFloat(kLineDatalList.get(i).get("pct")));
                entity.setAmount(Float.parseFloat(kLineDatalList.get(i).get("amount")));
                entity.setPctChg(Float.parseFloat(kLineDatalList.get(i).get("pctChg")));
                kLineEntityList.add(entity);
            }
            kLineDayKlineData.setData(kLineEntityList);
        }
        return kLineDayKlineData;
    }
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public final void updateMarketDataViews() {
        if (marketDataModel == null) {
            return;
        }
        if (marketDataModel.getData() == null) {
            return;
        }
        if (marketDataModel.getData().getIndex_data() == null) {
            return;
        }
        if (marketDataModel.getData().getIndividual_stock() == null) {
            return;
        }
        //成交量
        tvRatio.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getVolume()/100));
        //流通股本
        tvQuotationsRunStockBook.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getLiqa_share()));
        //总市值
        tvQuotationsAllMarketPrice.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getMv()));
        //当前价格
        if (marketDataModel.getData().getIndex_data().getPrice() == null || marketDataModel.getData().getIndex_data().getPctChg() == null) {
            // Without an index quote, the stock's own close and change fill the now and change
            // fields.
            tvQuotationsNow.setText(marketDataModel.getData().getIndividual_stock().getClose() + "");
            tvQuotationsPct.setText(String.format("%.2f",Double.valueOf(marketDataModel.getData().getIndividual_stock().getPctChg())) + "%");
        }else{
            tvQuotationsNow.setText(marketDataModel.getData().getIndex_data().getPrice() + "");
            tvQuotationsPct.setText(String.format("%.2f",Double.parseDouble(marketDataModel.getData().getIndex_data().getPctChg())) + "%");

        }
        //换手
        if (marketDataModel.getData().getIndividual_stock().getTurn() < 0) {
            tvChange.setText("——");
        } else {
            tvChange.setText(String.format("%.2f",marketDataModel.getData().getIndividual_stock().getTurn()) + "%");
        }
        //涨跌颜色处理
        tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        if (marketDataModel.getData().getIndividual_stock().getPct()>0){
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_red));
            tvPercent.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_red));
        }
        if (marketDataModel.getData().getIndividual_stock().getPct()<0){
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_green));
            tvPercent.setTextColor(ContextCompat.getColor(this, R.color.color_quotation_stock_text_green));
        }
        // This check runs last, so it overrides the red or green chosen from pct. A change whose
        // text form is exactly "0.00" shows white even when pct is non-zero. It compares
        // getPctChg() formatted to two decimals.
        if (String.format("%.2f", marketDataModel.getData().getIndividual_stock().getPctChg()).equals("0.00")){
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            tvPercent.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        }
        //涨跌额和涨跌幅
        tvPercent.setText(marketDataModel.getData().getIndividual_stock().getPct() + " " + String.format("%.2f" , Double.valueOf(marketDataModel.getData().getIndividual_stock().getPctChg())) + "%");
        //现价
        tvPrice.setText(marketDataModel.getData().getIndividual_stock().getClose() + "");
        //最高
        tvHigh.setText(marketDataModel.getData().getIndividual_stock().getHigh() + "");
        //最低
        tvLow.setText(marketDataModel.getData().getIndividual_stock().getLow() + "");
        //今开
        tvOpen.setText(marketDataModel.getData().getIndividual_stock().getOpen() + "");
        //按昨收着色
        setStockColor(compareValues(marketDataModel.getData().getIndividual_stock().getPre_close(),marketDataModel.getData().getIndividual_stock().getOpen()),tvOpen);
        setStockColor(compareValues(marketDataModel.getData().getIndividual_stock().getPre_close(),marketDataModel.getData().getIndividual_stock().getHigh()),tvHigh);
        setStockColor(compareValues(marketDataModel.getData().getIndividual_stock().getPre_close(),marketDataModel.getData().getIndividual_stock().getLow()),tvLow);
        //成交额
        tvAmount.setText(new AmountFormatter().format(marketDataModel.getData().getIndividual_stock().getMoney()));

    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("wong", "进入了onActivityResult");
        if (resultCode == 200 && data != null) {
            stockCode = data.getStringExtra("nowCode");
            stockName = data.getStringExtra("nowName");
            position = data.getIntExtra("position", 0);
            period = data.getStringExtra("category");
            quotationIndex = data.getStringExtra("switchIndexFunctionValue");
            mainQuotationIndex = data.getStringExtra("switchMainIndexFunctionValue");
            centerIndexFunction = data.getStringExtra("switchCenterIndexFunctionValue");
            Log.e("wong","横屏过来的switchMainIndexFunctionValue:"+mainQuotationIndex);
            // 横屏页要求登录
            if (data.getBooleanExtra("isJumpLogin", false)) {
                loginManager.show();
            }
            // 买入功能从横屏跳转而来
            if (data.getBooleanExtra("isJumpBuy", false)) {
                buyDialog.show();
            }
        } else if (requestCode == 444 && resultCode == 555 && data != null) {
            // 下面为模拟炒股的返回
            Log.e("wong","模拟炒股回调");
            // 1.获取入参
            codeList.clear();
            // The switch list shrinks to just this stock, so ivLast and ivNext stay on it.
            // indexColorIds is not cleared, so position 0 is still looked up in it.
            stockNames.clear();
            stockCode = data.getStringExtra("code");
            stockName = data.getStringExtra("name");
            try {
                // The name arrives URL-encoded. UTF-8 is always supported, so the catch is not
                // reached.
                stockName = URLDecoder.decode(stockName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            codeList.add(stockCode);
            stockNames.add(stockName);
            position = 0;
            // 初始化名字和code
            if (stockCode.indexOf(".") > 0) {
                tvName.setText(stockNames.get(position));
                tvCode.setText("(" + stockCode.substring(0, stockCode.indexOf("."))+ ")");
            }
            // The page size follows the current mode: 240 minute rows on the time tab, otherwise
            // 300 bars.
            if (hasFifthGear) {
                pageSize = 240;
            } else {
                pageSize = 300;
            }
            // 页面初始化操作
            resetKLineData();
            // 从第一页重新加载
            pageIndex = 1;
            // The index list is fetched again so the loaders can run once the first page arrives.
            presenter.getStockIndexList();
            presenter.getMarketData(stockCode);
            presenter.getKLineData(stockCode, period, 1, pageSize,adjustType);
            refreshInsideFragment();
            showLoadingDialog("加载中");
        }
        // Runs for any result, including a cancelled one.
        restoreTimeTabSelection();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * 加载结束
     */
    @Override
    public void onComplete() {
        // isLoading is cleared when a request finishes, which allows the next left-edge page.
        isLoading = false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating to landscape opens NewQuotationLandActivity with the current state. Unlike the
        // rotate buttons, this path passes the current period and the center key, omits isFund,
        // isIndex and the adjust type, and leaves isLandscape unchanged.
        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            //横屏跳转
            Intent intent=new Intent();
            intent.setClass(this,NewQuotationLandActivity.class);
            intent.putExtra("nowCode", stockCode);
            intent.putExtra("nowName", stockName);
            intent.putExtra("category", period);
            intent.putExtra("position", position);
            intent.putExtra("switchIndexFunctionValue",quotationIndex);
            intent.putExtra("switchMainIndexFunctionValue",mainQuotationIndex);
            intent.putExtra("switchCenterIndexFunctionValue",centerIndexFunction);
            intent.putStringArrayListExtra("codes", codeList);
            intent.putStringArrayListExtra("names", stockNames);
            intent.putIntegerArrayListExtra("types", indexColorIds);
            startActivityForResult(intent, 201);
        }
    }
    public PopupWindow popupWindowFirst;

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters here. Views are bound before anything uses them, initView reads the intent
        // and builds the lists, popups and saved selections, and initInsideFragments needs the
        // stockCode that initView sets. fifthGearFragment must exist before setupFiveGearTabs puts
        // it into the pager.
        super.onCreate(bundle);
        StatusBarUtils.setStatusBarColor(this, R.color.quotations_stock_theme_dark);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        ButterKnife.bind(this);
        detailPaused = false;
        initShadeGuide();
        showShareDialog();
        setupKChart();
        initView();
        initInsideFragments();
        setupIndexPopup();
        fifthGearFragment = new FifthGearFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isPro", true);
        fifthGearFragment.setArguments(arguments);
        setupFiveGearTabs();
        if (this.ivOpen != null) {
            this.ivOpen.setRotation(180.0F);
        }
        // The string keys are read last, after initView's select calls have already written all
        // three.
        mainQuotationIndex = TextUtils.isEmpty(SharedPreferencedUtils.getString(this, "mainQuotationIndex")) ? "" : SharedPreferencedUtils.getString(this, "mainQuotationIndex");
        quotationIndex = TextUtils.isEmpty(SharedPreferencedUtils.getString(this, "quotationIndex")) ? "" : SharedPreferencedUtils.getString(this, "quotationIndex");
        centerIndexFunction = !TextUtils.isEmpty(SharedPreferencedUtils.getString(this, "quotationCenterIndex")) ? SharedPreferencedUtils.getString(this, "quotationCenterIndex") : "";
        MyLog.d(logTag, "\n主图指标字段：" + mainQuotationIndex + "\n子图指标字段： " + quotationIndex);
    }

    @Optional
    @OnLongClick({2131296940, 2131296967, 2131296973, 2131296975})
    public boolean onLongClick(View view) {
        // Marks the view as held and starts the repeat loop; repeatHandler acts only for the zoom
        // and scroll buttons. Returning false leaves the long click unconsumed.
        this.checkedMap.put(view.getId(), true);
        this.repeatHandler.sendEmptyMessage(10001);
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("wong", "进入onNewIntent");
        // Replaces the intent and reads the new code and lists. The reload itself happens in
        // onResume, which Android runs after onNewIntent. Here isIndex and isFund come from the
        // extras, not from the types list.
        setIntent(intent);
        this.stockCode = intent.getStringExtra("ts_code");
        this.stockName = intent.getStringExtra("name");
        this.stockNames = intent.getStringArrayListExtra("names");
        this.codeList = intent.getStringArrayListExtra("codes");
        this.indexColorIds = intent.getIntegerArrayListExtra("types");
        this.isIndex = intent.getBooleanExtra("isIndex", false);
        this.isFund = intent.getBooleanExtra("isFund", false);

        // A missing codes list resets all three lists together, so position lookups in them stay
        // aligned.
        if (this.codeList==null){
            this.codeList=new ArrayList<>();
            this.stockNames=new ArrayList<>();
            this.indexColorIds=new ArrayList<>();
        }
        this.position = intent.getIntExtra("position", 0);
    }

    @Override
    public void onError(int index, String errorMessage) {
        // A failed request may leave pageSize at 3, so it is set back to the mode's full size.
        // isLoading is cleared so paging can try again.
        if (this.hasFifthGear) {
            this.pageSize = 240;
        } else {
            this.pageSize = 300;
        }
        showSnackbar(linQuotationsTimeChart, errorMessage);
        this.isLoading = false;
    }

    @Override
    public void onDestroy() {
        // Saves the three indicator keys for the next launch, drops the push snapshot and cancels
        // outstanding requests.
        super.onDestroy();
        detailPaused = false;

        SharedPreferencedUtils.putString(this, "mainQuotationIndex", mainQuotationIndex);
        SharedPreferencedUtils.putString(this, "quotationIndex", quotationIndex);
        SharedPreferencedUtils.putString(this, "quotationCenterIndex", centerIndexFunction);
        Log.e("wong", "进入了onDestroy");
        kLineEntities.clear();
        presenter.clearRequests();

    }

    @Override
    public void onPause() {
        // detailPaused is cleared so indicator loading is not left blocked when the screen comes
        // back.
        super.onPause();
        Log.e("wong", "进入了onPause");
        detailPaused = false;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResume() {
        // Full reload: every resume resets the chart, rebuilds the tabs, restores the header and
        // selections, and requests market and k-line data, plus minute data on the time tab.
        super.onResume();
        if (!NetworkHelper.getInstance().isInitialized()) {
            NetworkHelper.getInstance().init(this);
        }
        resetKLineData();
        checkNetworkState();
        initChartTabs();
        Log.e("wong", "isLand:" + this.isLandscape);
        // The tab listener is bound only when not returning from landscape. restoreIndexSelection,
        // called below, is what clears isLandscape.
        if (!this.isLandscape) {
            bindTabListener();
        }
        if (this.stockCode.indexOf(".") > 0) {
            this.tvName.setText(this.stockName);
            this.tvCode.setText("(" + this.stockCode.substring(0, this.stockCode.indexOf(".")) + ")");
        }
        this.presenter.clearRequests();
        restoreIndexSelection();
        Log.e("wong", "isIndex :" + this.isIndex);
        SharedPreferences sharedPreferences = getSharedPreferences("settingType", MODE_PRIVATE);
        // The saved adjust type (0 for q, 1 for b) is applied before the k-line request, so page 1
        // uses it.
        setChartType(sharedPreferences.getInt("settingTypePosition", 0));
        Log.e("Wong", "进来页面复权记录的位置:" + sharedPreferences.getInt("settingTypePosition", 0));
        this.presenter.getMarketData(this.stockCode);
        this.presenter.getKLineData(this.stockCode, this.period, 1, this.pageSize, this.adjustType);
        this.presenter.getMarketData(this.stockCode);
        Log.e("wong", "onResume的时候是否为分时图:" + this.hasFifthGear);
        if (this.hasFifthGear) {
            this.presenter.getTimeChartData(this.stockCode);
        }
        if (chartFragments.size() > 0) {
            refreshInsideFragment();
        }
        // Built-in sub-chart indicators need no reset
        if (quotationIndex.equals("MACD")) {
            return;
        }
        if (quotationIndex.equals("KDJ")) {
            return;
        }
        if (quotationIndex.equals("RSI")) {
            return;
        }
        if (quotationIndex.equals("BOLL")) {
            return;
        }
        if (quotationIndex.equals("成交量")) {
            return;
        }
        // Without a login token, the chosen indicators are cleared in memory and in storage. The
        // last top index and adapter item 7 are then selected.
        if (TextUtils.isEmpty(MainApplication.getToken())) {
            mainQuotationIndex = "";
            quotationIndex = "";
            centerIndexFunction = "";
            lastMessage = "";
            SharedPreferencedUtils.putString(this, "mainQuotationIndex", "");
            SharedPreferencedUtils.putString(this, "quotationIndex", "");
            SharedPreferencedUtils.putString(this, "quotationCenterIndex", "");
            // size() - 1 is 3, the MA position.
            selectTopIndex(topIndexNames.size() - 1);
            quotationIndexAdapter.setSelectItem(7);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's start and stop follow the activity's onStart and onStop.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @OnTouch({2131296940, 2131296967, 2131296973, 2131296975})
    @Optional
    public boolean onTouch(View view, MotionEvent event) {
        // Action 1 is ACTION_UP. An up or cancel marks the view released, so repeatHandler stops
        // on its next pass. Returning false lets the event continue to the click and long-click
        // handlers.
        if (event.getAction() != 1 && event.getAction() != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        this.checkedMap.put(view.getId(), false);
        return false;
    }

    @SuppressLint("SetTextI18n")
    @OnClick({2131296418, 2131296939, 2131296951, 2131296836, 2131297106, 2131297117, 2131297074, 2131296975,
            2131296935, 2131296742, 2131297120, 2131297168, 2131296955, 2131296973, 2131296967, 2131296940, 2131296996,
            2131296826, 2131297280, 2131296827, 2131297586, 2131297268, 2131297137, 2131297291, 2131297133, 2131297140,
            2131296981})
    @Optional
    public void onViewClicked(View view) {
        // Arguments for the fifthGearFragment created when ivLast or ivNext switches stock.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPro",true);

        // Dispatches on the clicked view. Cases that need a login, a loaded reply or a list of
        // codes check for it first.
        switch (view.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.img_quotation_detail_search://搜索
                startActivity(new Intent(this, QuotationsSearchActivity.class));
                return;
            case R.id.img_quotation_detail_share://分享行情
                // The screenshot is taken at tap time. The code is shown without its suffix, so
                // 000001.SH becomes (000001).
                shotImage.setImageBitmap(captureViewBitmap(linQuotationsScreenShot));
                if (stockCode.indexOf(".") > 0) {
                    shotStockCode.setText("(" + stockCode.substring(0, stockCode.indexOf(".")) + ")");
                } else {
                    shotStockCode.setText(stockCode);
                }
                // The screenshot is labelled with the last selection from any selector.
                shotIndexName.setText(selectedIndexName);
                shareDialog.show(getSupportFragmentManager(), "quotationsActivity");

                return;
            case R.id.img_status_switch:
                if (linMoreStatus.getVisibility() == View.GONE) {
                    linMoreStatus.setVisibility(View.VISIBLE);
                    imgStatusSwitch.setRotation(180);
                } else {
                    linMoreStatus.setVisibility(View.GONE);
                    imgStatusSwitch.setRotation(0);
                }
                return;

            case R.id.iv_setting:
                // Opens the adjust-type popup and dims the window until it is dismissed.
                if (!this.indexPopup.isShowing()) {
                    this.indexPopup.showAtLocation(this.indexPopup.getContentView(), Gravity.CENTER, 0, 0);
                    setWindowAlpha(0.5f);
                }
                break;
            case R.id.ll_add://添加自选
                // Adding needs a login token and a loaded chart reply; the result arrives in
                // onStockAdded.
                if (TextUtils.isEmpty(MainApplication.getToken())) {
                    loginManager.show();
                    return;
                } else if (this.chartDetail == null) {
                    showSnackbar(llAdd,"请刷新网络之后重试！");
                    return;
                } else {
                    presenter.addOptionalStock(stockCode);
                    return;
                }

            case R.id.ll_buy_in:
                SimulatedStockActivity.launch(this, stockCode, stockName, true);
                return;
            case R.id.ll_delete://删除自选
                if (TextUtils.isEmpty(MainApplication.getToken())) {
                    loginManager.show();
                    return;
                } else if (this.chartDetail == null) {
                    showSnackbar(llAdd,"请刷新网络之后重试！");
                    return;
                } else {
                    presenter.deleteOptionalStock(stockCode);
                    return;
                }

            case R.id.ll_sell_out:
                SimulatedStockActivity.launch(this, stockCode, stockName, false);
                return;

            case R.id.iv_last://上一只股票
            {
                // Steps back through codeList, wrapping at the start: from position 0 in a list of
                // 5 it becomes 5 and then 4, the last stock. No switch happens while the loading
                // dialog is showing.
                isDetailShown = true;

                if (this.indexColorIds == null) {
                    showToastMessage("没有上一只股票了哦！");
                    return;
                }
                if (this.codeList.size() == 0) {
                    showToastMessage("没有上一只股票了哦！");
                    return;
                }
                if (this.position <= 0) {
                    this.position = this.codeList.size();
                }
                if (isLoadingShowing()) {
                    showToastMessage("请等待当前页面加载完哦");
                    return;
                }
                this.position--;
                fifthGearFragment = new FifthGearFragment();
                this.stockCode = this.codeList.get(this.position);
                this.stockName = this.stockNames.get(this.position);
                // An empty types list treats every code as a plain stock; otherwise type 1 is an
                // index and type 2 a fund.
                if (this.indexColorIds.size() <= 0) {
                    this.isIndex = false;
                    this.isFund = false;
                } else {
                    //1 --指数 ；2 --基金
                    switch (indexColorIds.get(position)) {
                        case 1:
                            this.isIndex = true;
                            this.isFund = false;
                            break;
                        case 2:
                            this.isFund = true;
                            this.isIndex = false;
                            break;
                        default:
                            this.isFund = false;
                            this.isIndex = false;
                            break;
                    }
                }
                if (this.stockCode.indexOf(".") > 0) {
                    this.tvName.setText(this.stockNames.get(this.position));
                    this.tvCode.setText("(" + this.stockCode.substring(0, this.stockCode.indexOf(".")) + ")");
                }
                if (this.hasFifthGear) {
                    this.pageSize = 240;
                } else {
                    this.pageSize = 300;
                }
                // Pending requests are cancelled and the caches cleared before the layout is
                // rebuilt for the new type.
                this.presenter.clearRequests();
                resetKLineData();
                initChartTabs();

                 fifthGearFragment.setArguments(bundle);
                setupFiveGearTabs();
                bindTabListener();
                initInsideFragments();
                this.pageIndex = 1;
                this.presenter.getMarketData(this.stockCode);
                // With dayKLineData just cleared, these loaders stop at their no-bars check. This
                // block itself requests only market data.
                switchMainIndex(pageSize);//主指标
                loadCenterIndexData(pageSize);//中心指数
                loadIndexFunctionData(pageSize);//子指标
                refreshInsideFragment();
                showLoadingDialog("加载中");
                isDetailShown = false;
            }
            return;
            case R.id.iv_next://下一只股票
            {
                isDetailShown = true;

                if (this.indexColorIds == null) {
                    showToastMessage("没有下一只股票了哦！");
                    return;
                }
                if (this.codeList.size() == 0) {
                    showToastMessage("没有下一只股票了哦！");
                    return;
                }
                // Wraps forward: from the last position it becomes -1 and then 0.
                if (this.position >= this.codeList.size() - 1) {
                    this.position = -1;
                }
                if (isLoadingShowing()) {
                    showSnackbar(linearLayoutTips,"请等待当前页面加载完哦！");
                    return;
                }
                this.position++;
                this.stockCode = this.codeList.get(this.position);
                this.stockName = this.stockNames.get(this.position);
                fifthGearFragment = new FifthGearFragment();

                if (this.stockCode.indexOf(".") > 0) {
                    this.tvName.setText(this.stockNames.get(this.position));
                    this.tvCode.setText("(" + this.stockCode.substring(0, this.stockCode.indexOf(".")) + ")");
                }
                if (this.indexColorIds.size() <= 0) {
                    this.isIndex = false;
                    this.isFund = false;
                } else {
                    //1 --指数 ；2 --基金
                    switch (indexColorIds.get(position)) {
                        case 1:
                            this.isIndex = true;
                            this.isFund = false;
                            Log.e("wong", "进入init()111");
                            break;
                        case 2:
                            this.isFund = true;
                            this.isIndex = false;
                            Log.e("wong", "进入init()222");
                            break;
                        default:
                            this.isFund = false;
                            this.isIndex = false;
                            Log.e("wong", "进入init()000");
                            break;
                    }

                }
                if (this.hasFifthGear) {
                    this.pageSize = 240;
                } else {
                    this.pageSize = 300;
                }
                this.presenter.clearRequests();
                Log.e("wong", "isIndex是1:" + this.isIndex + "isFund是1:" + this.isFund);
                resetKLineData();
                initChartTabs();
                Log.e("wong", "isIndex是2:" + this.isIndex + "isFund是2:" + this.isFund);
                 fifthGearFragment.setArguments(bundle);
                setupFiveGearTabs();
                Log.e("wong", "isIndex是3:" + this.isIndex + "isFund是3:" + this.isFund);
                bindTabListener();
                Log.e("wong", "isIndex是4:" + this.isIndex + "isFund是4:" + this.isFund);
                initInsideFragments();
                Log.e("wong", "isIndex是5:" + this.isIndex + "isFund是5:" + this.isFund);
                this.pageIndex = 1;
                this.presenter.getMarketData(this.stockCode);
                switchMainIndex(pageSize);//主指标
                loadCenterIndexData(pageSize);//中心指数
                loadIndexFunctionData(pageSize);//子指标
                refreshInsideFragment();
                showLoadingDialog("加载中");
                isDetailShown = false;
            }
            return;
            case R.id.iv_open:
                toggleIndexButtons();
                return;
            case R.id.iv_plus://放大
                zoomKChart(1);
                return;
            case R.id.iv_reduce://缩小
                // Any value other than 1 zooms out.
                zoomKChart(2);
                return;
            case R.id.iv_left://滚动
                scrollKChart(1);
                return;
            case R.id.iv_right:
                scrollKChart(2);
                return;

            case R.id.iv_time_land://横屏
            case R.id.iv_kChart_land:
            {
                // Opens the landscape screen at the day period with the current code, lists,
                // adjust type and indicator keys. isLandscape makes the data callbacks return
                // early until restoreIndexSelection clears it on the next resume.
                Intent intent = new Intent();
                intent.setClass(this, NewQuotationLandActivity.class);
                intent.putExtra("nowCode", this.stockCode);
                intent.putExtra("nowName", this.stockName);
                intent.putExtra("category", "day");
                intent.putExtra("position", this.position);
                intent.putExtra("fuquan", this.adjustType);
                intent.putExtra("isFund", this.isFund);
                intent.putExtra("isIndex", this.isIndex);
                intent.putExtra("switchIndexFunctionValue", this.quotationIndex);
                intent.putExtra("switchMainIndexFunctionValue", this.mainQuotationIndex);
                intent.putStringArrayListExtra("codes", this.codeList);
                intent.putStringArrayListExtra("names", this.stockNames);
                intent.putIntegerArrayListExtra("types", this.indexColorIds);
                startActivityForResult(intent, 201);
                this.isLandscape = true;
                Log.e("wong", "island" + this.isLandscape);
                return;
            }

            case R.id.ll_stock_index:
                // Needs a market model whose index data has a name.
                if (this.marketDataModel == null) {
                    return;
                }
                Log.e("Wong","点击:"+marketDataModel.getData().getIndex_data());
                if (marketDataModel.getData().getIndex_data().getName()==null){
                    return;
                }

                ActivityLauncher.startStockDetail(this,marketDataModel.getData().getIndex_data().getCode(),marketDataModel.getData().getIndex_data().getName()
                ,0,null, null,null, Boolean.TRUE,null);
                return;

            case R.id.ll_top_index:
                // Each selector popup opens only if it is not already showing, and it dims the
                // window.
                if (!this.popupWindowFirst.isShowing()) {
                    this.popupWindowFirst.showAtLocation(this.popupWindowFirst.getContentView(), Gravity.CENTER, 0, 0);
                    setWindowAlpha(0.5f);
                    return;
                }
                return;

            case R.id.ll_bottom_index:
                if (!this.bottomIndexPopup.isShowing()) {
                    this.bottomIndexPopup.showAtLocation(this.bottomIndexPopup.getContentView(), Gravity.CENTER, 0, 0);
                    setWindowAlpha(0.5f);
                    return;
                }
                return;

            case R.id.ll_center_index:
                if (!this.centerIndexPopup.isShowing()) {
                    this.centerIndexPopup.showAtLocation(this.centerIndexPopup.getContentView(), Gravity.CENTER, 0, 0);
                    setWindowAlpha(0.5f);
                    return;
                }
                return;

            case R.id.rel_notice_close:
                // Closes the tips bar; showNewsTips never reopens it.
                this.linearLayoutTips.setVisibility(View.GONE);
                return;
            default:
                break;
        }
    }

    /**
     * 按当前主图指标检查数据和权限，需要时重新请求k线数据
     */
    public final void switchMainIndex(int hisNum) {
        // Checks that the main indicator can be drawn and requests its data sized to hisNum bars.
        // It stops when paused, in landscape, for MA or for an empty key. A custom key runs the
        // same chain as the sub loaders: no bars drops the cached model, a missing id fetches the
        // index list, a missing permission asks for verification, a denial falls back to MA and
        // shows the buy dialog, and a cached model matching the bar count and code makes the
        // request unnecessary.
        Log.e("wong", "switchMainIndexFunctionValue 进入判断的时候 " + mainQuotationIndex);

        Log.e("wong", "island" + isLandscape + "isStop" + detailPaused);
        if (detailPaused) return;
        if (isLandscape) return;
        if ("MA".equals(mainQuotationIndex)) return;
        if (TextUtils.isEmpty(mainQuotationIndex)) return;
        switch (mainQuotationIndex) {
            case "huiying_k_line":
                if (dayKLineData == null) {
                    hyKLineModel = null;
                    return;
                }
                Integer statusValue = indexIdMap.get("汇盈K线");
                if (null == statusValue) {
                    presenter.getStockIndexList();
                    return;
                }
                Boolean permission = functionPermissions.get("汇盈K线");
                if (null == permission) {
                    Log.e("wong", "进入不知道有没有权限 ,指标id是 " + String.valueOf(indexIdMap.get("汇盈K线")));
                    presenter.verifyIndexPermission(indexIdMap.get("汇盈K线"));
                    return;
                }
                if (!permission) {
                    currentTitle = "汇盈K线";

                    //更改指标显示
                    quotationIndexAdapter.setSelectItem(6);
                    selectTopIndex(3);
                    mainQuotationIndex = "";

                    buyDialog.show();
                    return;
                }
                if (hyKLineModel != null && hyKLineModel.getData().getHuiying_K().size() == dayKLineData.getData().size()) {
                    Log.e("wong", "进入汇盈return");
                    String HyModelCode = hyKLineModel.getData().getCode();
                    if (HyModelCode.equals(stockCode)) {
                        return;
                    }
                }
                break;
            case "bull_bear_prophet":
                if (dayKLineData == null) {
                    bullBearProphetModel = null;
                    Log.e("wong", "牛熊kLineDayKlineData == null");
                    return;
                }
                Integer bull_statusValue = indexIdMap.get("牛熊先知");
                if (null == bull_statusValue) {
                    Log.e("wong", "牛熊加载指标数据失败");
                    presenter.getStockIndexList();
                    return;
                }
                Boolean bull_permission = functionPermissions.get("牛熊先知");
                if (null == bull_permission) {
                    Log.e("wong", "进入不知道有没有权限 ,指标id是 " + String.valueOf(indexIdMap.get("牛熊先知")));
                    presenter.verifyIndexPermission(indexIdMap.get("牛熊先知"));
                    return;
                }
                if (!bull_permission) {
                    currentTitle = "牛熊先知";

                    selectTopIndex(3);
                    //更改指标显示
                    quotationIndexAdapter.setSelectItem(6);
                    mainQuotationIndex = "";

                    buyDialog.show();
                    return;
                }
                if (bullBearProphetModel != null && bullBearProphetModel.getData().getNotext20().size() == dayKLineData.getData().size()) {
                    Log.e("wong", "牛熊最后");
                    String bullBearModelCode = bullBearProphetModel.getData().getCode();
                    if (bullBearModelCode.equals(stockCode)) {
                        return;
                    }
                }
                break;
            case "牛熊K线": {
                if (dayKLineData == null) {
                    Log.e("wong", "进入1");
                    bullBearProphetModel = null;
                    return;
                }
                // 牛熊K线 is looked up under its own name in both the id map and the permission map,
                // and only the 牛熊先知 model is checked for a match.
                Integer def_status_weight = indexIdMap.get(mainQuotationIndex);
                if (null == def_status_weight) {
                    Log.e("wong", "进入加载指标数据失败");
                    presenter.getStockIndexList();
                    return;
                }
                Boolean def_permission = functionPermissions.get(mainQuotationIndex);
                if (null == def_permission) {
                    Log.e(logTag, "无权限");
                    Log.e("wong", "进入不知道有没有权限 ,指标id是 " + String.valueOf(indexIdMap.get(mainQuotationIndex)));
                    presenter.verifyIndexPermission(indexIdMap.get(mainQuotationIndex));
                    return;
                }
                if (!def_permission) {
                    currentTitle = mainQuotationIndex;
                    Log.e("wong", "进入无权限");
                    selectTopIndex(3);
                    mainQuotationIndex = "";


                    buyDialog.show();
                    return;
                }
                if (bullBearProphetModel != null && bullBearProphetModel.getData().getNotext20().size() == dayKLineData.getData().size()) {
                    Log.e("wong", "进入return");
                    String bullBearModelCode = bullBearProphetModel.getData().getCode();
                    if (bullBearModelCode.equals(stockCode)) {
                        return;
                    }
                }
                break;
            }
            default:
                return;
        }
        Log.e("wong", "switchMainIndexFunctionValue 绘制牛K前 " + mainQuotationIndex);
        // hisNum is passed as the bar count; requestKLineData sends the main-indicator request,
        // not a k-line page.
        requestKLineData(hisNum);
    }

    public final void setChartType(int KType) {
        //设置复权方式
        switch (KType) {
            // 0 maps to q and 1 to b; any other value keeps the current type.
            case 0:
                adjustType = "q";
                break;
            case 1:
                adjustType = "b";
                break;
        }
    }


    /**
     * 检查网络状态，无网络时提示
     */
    public final void checkNetworkState() {
        // Only shows a toast when there is no active or connected network; requests are still
        // made.
        ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            // 网络连接
            if (mNetworkInfo.isConnected()) {
                if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    Log.e("wong", "wifi连接");
                } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Log.e("wong", "移动网络");
                }
            } else {
                showToastMessage("当前无网络连接");
                Log.e("wong", "无网络1");
            }
        } else {
            showToastMessage("当前无网络连接");
            Log.e("wong", "无网络2");
        }
    }


    public final void onBottomIndexSelected(int position) {
        Log.e("wongC", "进入了底部指标选择");
        // Dismissing first restores the window alpha through the popup's dismiss listener.
        bottomIndexPopup.dismiss();
        tvBottomIndex.setText(bottomIndexNames.get(position));
        selectBottomIndex(position);
    }


    @Override
    public void onScrollIndexChanged(int index) {
        // Keeps the chart's current bar index as the starting point for the scroll buttons.
        currentIndexPosition = index;
        if (dayKLineData == null) return;
    }

    public final Bitmap captureViewBitmap(View v) {
        // Draws the view at its current size into an ARGB_8888 bitmap; a view with zero width or
        // height makes createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        v.draw(c);
        return returnedBitmap;
    }


    public final void onCenterIndexSelected(int position) {
        // Dismisses the center popup, then applies the choice.
        centerIndexPopup.dismiss();
        Log.e("wong", "进入了中间指标选择");
        tvCenterIndex.setText(centerIndexNames.get(position));
        selectCenterIndex(position);

    }
    public List<Fragment> fragmentList;

    @SuppressLint("WrongConstant")
    public final void initView() {
        // Reads the launch extras and builds the lists, adapters, popups, dialogs and initial
        // layout. It is called only from onCreate, so the name lists are filled once.
        Intent intent = getIntent();
        stockCode = intent.getStringExtra("ts_code");
        stockName = intent.getStringExtra("name");
        stockNames = intent.getStringArrayListExtra("names");
        codeList = intent.getStringArrayListExtra("codes");
        indexColorIds = intent.getIntegerArrayListExtra("types");
        isIndex = intent.getBooleanExtra("isIndex",false);
        Log.e("wong","进入init()" + isIndex);

        // A missing codes list resets the names and types lists with it; a missing types list on
        // its own becomes empty.
        if (codeList == null) {
            codeList = new ArrayList<>();
            stockNames = new ArrayList<>();
            indexColorIds = new ArrayList<>();
        }
        if (indexColorIds == null) {
            indexColorIds = new ArrayList<>();
        }


        position = intent.getIntExtra("position", 0);  //点击所在的指数Position


        // With a types list, the entry at position decides the security type, so position must be
        // a valid index into it; 1 is an index and 2 a fund.
        if (indexColorIds != null && indexColorIds.size() > 0) {
            switch (indexColorIds.get(position)) {
                case 1:
                    //判断为指数不是股票
                    isIndex = true;
                    isFund = false;
                    Log.e("wong","进入init()111");
                    break;
                case 2:
                    isIndex = false;
                    isFund = true;
                    Log.e("wong","进入init()222");
                    break;
                default:
                    isFund = false;
                    isIndex = false;
                    Log.e("wong","进入init()" +"000");
                    break;

            }
        } else {
            isFund = false;
            isIndex = false;
            // Without types, only 000001.SH is treated as an index at this point.
            if (stockCode.equals("000001.SH")){
                isIndex = true;
            }
        }



        // The permission and id maps are created here, before the select calls below that read
        // them.
        quotationList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        checkedMap = new SparseArray<>();
        indexIdMap = new HashMap<>();
        functionPermissions = new HashMap<>();


        if (quotationIndexAdapter == null) {
            quotationIndexAdapter = new QuotationIndexAdapter();
        }
        //股票横向View
        recQuotationsDetailChild.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recQuotationsDetailChild.setAdapter(quotationIndexAdapter);

        // On first creation both keys are still null, which TextUtils.isEmpty treats as empty, so
        // the strip scrolls to MACD.
        if (TextUtils.isEmpty(quotationIndex) && TextUtils.isEmpty(mainQuotationIndex)){
            //股票横向View滚动到position 7
            recQuotationsDetailChild.scrollToPosition(7);
        }


        topIndexAdapter = new NewIndexAdapter();
        bottomIndexAdapter = new NewIndexAdapter();
        centerIndexAdapter = new NewIndexAdapter();

        View topIndexView = LayoutInflater.from(NewQuotationsActivity.this).inflate(R.layout.popup_new_quotations_index, null);
        View bottomIndexView = LayoutInflater.from(NewQuotationsActivity.this).inflate(R.layout.popup_new_quotations_index, null);
        View centerIndexView = LayoutInflater.from(NewQuotationsActivity.this).inflate(R.layout.popup_new_quotations_index, null);

        popupWindowFirst = new PopupWindow(topIndexView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bottomIndexPopup = new PopupWindow(bottomIndexView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        centerIndexPopup = new PopupWindow(centerIndexView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindowFirst.setOutsideTouchable(true);
        bottomIndexPopup.setOutsideTouchable(true);
        centerIndexPopup.setOutsideTouchable(true);

        RecyclerView topIndexRecycler = topIndexView.findViewById(R.id.rv_index);
        RecyclerView bottomIndexRecycler = bottomIndexView.findViewById(R.id.rv_index);
        RecyclerView centerIndexRecycler = centerIndexView.findViewById(R.id.rv_index);

        topIndexRecycler.setLayoutManager(new LinearLayoutManager(this));
        bottomIndexRecycler.setLayoutManager(new LinearLayoutManager(this));
        centerIndexRecycler.setLayoutManager(new LinearLayoutManager(this));

        topIndexRecycler.setAdapter(topIndexAdapter);
        bottomIndexRecycler.setAdapter(bottomIndexAdapter);
        centerIndexRecycler.setAdapter(centerIndexAdapter);
        //上方指标排列
        topIndexNames.add("牛熊K线");
        topIndexNames.add("牛熊先知");
        topIndexNames.add("汇盈K线");
        topIndexNames.add("MA");
        topIndexAdapter.setIndexList(topIndexNames);
        //下方指标排列
        bottomIndexNames.add("警戒线");
        bottomIndexNames.add("懒人炒股");
        bottomIndexNames.add("汇盈量能");
        bottomIndexNames.add("MACD");
        bottomIndexNames.add("KDJ");
        bottomIndexNames.add("RSI");
        bottomIndexNames.add("BOLL");
        bottomIndexNames.add("成交量");
        bottomIndexAdapter.setIndexList(bottomIndexNames);
        //中间指标排列
        centerIndexNames.add("警戒线");
        centerIndexNames.add("懒人炒股");
        centerIndexNames.add("汇盈量能");
        centerIndexNames.add("MACD");
        centerIndexNames.add("KDJ");
        centerIndexNames.add("RSI");
        centerIndexNames.add("BOLL");
        centerIndexNames.add("成交量");
        centerIndexAdapter.setIndexList(centerIndexNames);
        //记忆上方指标
        SharedPreferences sharedPreferences = getSharedPreferences("topIndexPosition", MODE_PRIVATE);
        topIndexPosition = sharedPreferences.getInt("topPosition", 3);
        tvTopIndex.setText(topIndexNames.get(topIndexPosition));
        Log.e("wong","进来时记忆的上方指标的位置是:" + topIndexPosition);
        // The saved selections are applied here, before loginManager is built further down. A
        // login prompt reached from these calls runs show() on the still-null field, which throws,
        // and the select method's catch shows the toast instead.
        selectTopIndex(topIndexPosition);
        //记忆中间指标
        SharedPreferences sharedPreferences4 = getSharedPreferences("centerIndexPosition", MODE_PRIVATE);
        centerIndexPosition = sharedPreferences4.getInt("centerPosition", 3);
        tvCenterIndex.setText(centerIndexNames.get(centerIndexPosition));
        Log.e("wong","进来时记忆的中间指标的位置是:" + centerIndexPosition);
        selectCenterIndex(centerIndexPosition);
        //popupWindow关闭时恢复屏幕透明度
        popupWindowFirst.setOnDismissListener(() -> setWindowAlpha(1f));
        bottomIndexPopup.setOnDismissListener(() -> setWindowAlpha(1f));
        centerIndexPopup.setOnDismissListener(() -> setWindowAlpha(1f));
        //股票条目点击
        quotationIndexAdapter.setOnItemClickListener((codeLast, position) -> {
            // A strip tap reaches switchIndex with its position and name.
            switchIndex(position, codeLast);
        });

        topIndexAdapter.setTvOnClickListener(new NewIndexAdapter.TvOnClickListener() {
            @Override
            public void tvOnclick(int position) {
                // A name tap always opens the indicator page, and also selects the indicator when
                // permission is granted. A missing entry unboxes null and throws, and the catch
                // then only opens the page.
                try {
                    if ((Boolean) functionPermissions.get(topIndexNames.get(position))) {
                        openStockIndexDetail(topIndexNames.get(position));
                        onTopIndexSelected(position);
                    } else {
                        openStockIndexDetail(topIndexNames.get(position));
                    }
                }catch (Exception e){
                    openStockIndexDetail(topIndexNames.get(position));
                }
            }
        });
        // A row tap selects without checking permission; the loaders check it afterwards.
        topIndexAdapter.setOnClickListener(this::onTopIndexSelected);  //选择K线上方指标

        // The center popup resolves names through centerIndexNames and switches with
        // onCenterIndexSelected.
        centerIndexAdapter.setTvOnClickListener(new NewIndexAdapter.TvOnClickListener() {
            @Override
            public void tvOnclick(int position) {
                try {
                    if ((Boolean) functionPermissions.get(centerIndexNames.get(position))) {
                        openStockIndexDetail(centerIndexNames.get(position));
                        onCenterIndexSelected(position);
                    } else {
                        openStockIndexDetail(centerIndexNames.get(position));
                    }
                }catch (Exception e){
                    openStockIndexDetail(centerIndexNames.get(position));
                }
            }
        });

        // A center row click goes through onCenterIndexSelected.
        centerIndexAdapter.setOnClickListener(new NewIndexAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                onCenterIndexSelected(position);
            }
        });

        //底部指标
        SharedPreferences sharedPreferences2 = getSharedPreferences("bottomIndexPosition", MODE_PRIVATE);
        // The bottom selection is restored after the center one, so the strip position follows the
        // bottom choice.
        bottomIndexPosition = sharedPreferences2.getInt("bottomPosition", 3);
        Log.e("wongK","进来时记忆的下方指标的位置是:" + bottomIndexPosition);
        tvBottomIndex.setText(bottomIndexNames.get(bottomIndexPosition));      //默认为MACD

        selectBottomIndex(bottomIndexPosition);      //默认为MACD
        //选择底部指标
        bottomIndexAdapter.setTvOnClickListener(new NewIndexAdapter.TvOnClickListener() {
            @Override
            public void tvOnclick(int position) {
                try {
                    if ((Boolean) functionPermissions.get(bottomIndexNames.get(position))) {
                        openStockIndexDetail(bottomIndexNames.get(position));
                        onBottomIndexSelected(position);
                    } else {
                        openStockIndexDetail(bottomIndexNames.get(position));
                    }
                }catch (Exception e){
                    openStockIndexDetail(bottomIndexNames.get(position));
                }
            }
        });

        bottomIndexAdapter.setOnClickListener(position -> {
            Log.e("wongC","进入了底部指标点击");
            onBottomIndexSelected(position);
        });

        presenter.loadData();
        // Login prompt with an empty cancel listener; its positive button calls gotoLogin.
        IndexChartManager.Builder loginBuilder = new IndexChartManager.Builder(this);
        loginBuilder.setTitle("温馨提示");
        loginBuilder.setMessage("系统检测您未登录，请登录之后再试！");
        loginBuilder.setNegativeText("取消");
        loginBuilder.setPositiveText("跳转登录");
        loginBuilder.setNegativeListener(view -> {
        });
        loginBuilder.setPositiveListener(view -> {
            gotoLogin(this);
        });
        loginManager = loginBuilder.build();

        IndexChartManager.Builder buyBuilder = new IndexChartManager.Builder(this);
        buyBuilder.setTitle("温馨提示");
        buyBuilder.setMessage("您当前没有权限查看此指标,请购买之后重试！");
        buyBuilder.setNegativeText("取消");
        buyBuilder.setPositiveText("去购买");
        buyBuilder.setNegativeListener(view -> {
        });
        // The buy dialog opens the indicator page for currentTitle, which every denial path sets
        // before showing it.
        buyBuilder.setPositiveListener(view -> {
            Intent intent1 = new Intent();
            intent1.setClass(this, StockIndexDetailActivity.class);
            intent1.putExtra("stockIndexName", currentTitle); ///当前指标名称
            startActivity(intent1);
        });
        buyDialog = buyBuilder.build();

        xtQuotationsInsideBottom.setVisibility(View.GONE);
        linQuotationsDetailChild.setVisibility(View.VISIBLE);
        // Default layout: the collapsing area does not scroll and the app bar fills the screen.
        // showMarketData changes this for plain stocks.
        AppBarLayout.LayoutParams md = (AppBarLayout.LayoutParams) collLayoutIsShowBottom.getLayoutParams();
        md.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        ViewGroup.LayoutParams lpTitle = appBarLayout.getLayoutParams();  //获取标题布局参数
        lpTitle.height = ViewGroup.LayoutParams.MATCH_PARENT;   //设置标题高度
        appBarLayout.setLayoutParams(lpTitle);
        ViewGroup.LayoutParams lp = frameQuotations.getLayoutParams();//通过控制parent的LayoutParams来改变child view的LayoutParams,从而达到控制view大小的目的
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //设置K线的高度把随着变化
        frameQuotations.setLayoutParams(lp);
    }


    //选择上方指标
    public final void onTopIndexSelected(int position) {
        // Dismisses the top popup, then applies the choice.
        popupWindowFirst.dismiss();
        tvTopIndex.setText(topIndexNames.get(position));
        selectTopIndex(position);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void showMarketData(MarketDataDialogModel model) {
        // Applies a market reply. It is dropped in landscape or when data, individual_stock or
        // index_data is missing. The model becomes marketDataModel, latestCode is set from its
        // code, and the type then picks one of three layouts before the header, watchlist buttons,
        // five-grade colors and panel are updated.
        Log.e("wong","isLand:" +isLandscape);
        if (isLandscape){
            return;
        }
        if (model.getData() == null){
            return;
        }
        if (model.getData().getIndividual_stock() == null){
            return;
        }
        String.valueOf(model.getData().getIndividual_stock().getType());
        if (model.getData().getIndex_data() == null){
            return;
        }
        //是否为指数或者基金
        marketDataModel = model;
        marketDataDialogModel = model;
        // Setting latestCode to this code is what lets onMarketDataDialog apply later pushes.
        latestCode = model.getData().getIndividual_stock().getCode();
        Log.e("wong","type:" +model.getData().getIndividual_stock().getCode() );
        // If reading the type throws, isIndex and isFund keep their earlier values.
        try {
            if (model.getData().getIndividual_stock().getType() == 1){
                isIndex = true;
                isFund = false;
            }else if (model.getData().getIndividual_stock().getType() == 2){
                isIndex = false;
                isFund = true;

            }else {
                isIndex = false;
                isFund = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("wong","isIndex:00" +isIndex + ", isFund"+ isFund);

        // Funds and indexes get a non-collapsing, full-height app bar with a wrap-content chart
        // frame. Plain stocks get a collapsing app bar, a 500 dp chart frame, the order book and
        // the inside tabs.
        if (isFund)  {          //是否为基金
            Log.e("wong","是基金");
            imgStatusSwitch.setVisibility(View.GONE); //隐藏状态栏切换图标
            linMoreStatus.setVisibility(View.GONE);//隐藏状态栏
            mcvTime.setScVolY(0.8f);   //将分时图的成交量比例设置为0.8
            mcvTime.setIndex(false);
            xtQuotationsInsideBottom.setVisibility(View.GONE);
            AppBarLayout.LayoutParams md = (AppBarLayout.LayoutParams) collLayoutIsShowBottom.getLayoutParams();  //给状态栏取消收缩功能
            md.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            ViewGroup.LayoutParams lpTitle = appBarLayout.getLayoutParams();  //获取标题布局参数
            lpTitle.height = ViewGroup.LayoutParams.MATCH_PARENT;   //设置标题高度
            appBarLayout.setLayoutParams(lpTitle);
            ViewGroup.LayoutParams lp = frameQuotations.getLayoutParams();//通过控制parent的LayoutParams来改变child view的LayoutParams,从而达到控制view大小的目的
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //设置K线的高度把随着变化
            frameQuotations.setLayoutParams(lp);        //将分时图显示为全屏

        } else if (!isIndex){
            Log.e("wong","不是指数");
            llDetail.setVisibility(View.VISIBLE);  //盘口详情
            mcvTime.setScVolY(0.8f);
            imgStatusSwitch.setVisibility(View.VISIBLE); //显示状态栏切换图标
            mcvTime.setIndex(false);
            xtQuotationsInsideBottom.setVisibility(View.VISIBLE);
            AppBarLayout.LayoutParams md = (AppBarLayout.LayoutParams) collLayoutIsShowBottom.getLayoutParams();  //点状态栏让其可以收缩
            md.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            ViewGroup.LayoutParams lpTitle = appBarLayout.getLayoutParams();  //获取标题布局参数
            lpTitle.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //设置标题高度为自适应
            appBarLayout.setLayoutParams(lpTitle);                  //将分时图显示为没有偏移
            ViewGroup.LayoutParams lp = frameQuotations.getLayoutParams();//通过控制parent的LayoutParams来改变child view的LayoutParams,从而达到控制view大小的目的
            lp.height = ScreenUtils.dip2px(this,500);   //设置K线的高度把随着变化
            frameQuotations.setLayoutParams(lp);
        }else {
            Log.e("wong","是指数");
            imgStatusSwitch.setVisibility(View.GONE); //隐藏状态栏切换图标
            linMoreStatus.setVisibility(View.GONE);//隐藏状态栏
            llDetail.setVisibility(View.GONE);  //盘口详情
            mcvTime.setScVolY(1f);   //将分时图的成交量比例设置为1  设为指数
            mcvTime.setIndex(true);
            xtQuotationsInsideBottom.setVisibility(View.GONE);
            AppBarLayout.LayoutParams md = (AppBarLayout.LayoutParams) collLayoutIsShowBottom.getLayoutParams();  //给状态栏取消收缩功能
            md.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            ViewGroup.LayoutParams lpTitle = appBarLayout.getLayoutParams();  //获取标题布局参数
            lpTitle.height = ViewGroup.LayoutParams.MATCH_PARENT;   //设置标题高度
            appBarLayout.setLayoutParams(lpTitle);                  //将分时图显示为没有偏移
            ViewGroup.LayoutParams lp = frameQuotations.getLayoutParams();//通过控制parent的LayoutParams来改变child view的LayoutParams,从而达到控制view大小的目的
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //设置K线的高度把随着变化
            frameQuotations.setLayoutParams(lp);        //将分时图显示为全屏
        }

        // The guide is shown on every reply; whether it actually appears again is up to
        // ShadeGuide.
        shadeGuide.show();

        // An is_my_stock of 0 means not in the watchlist; a null value leaves both buttons as they
        // were.
        if (model.getData().getIndividual_stock().getIs_my_stock() != null) {
            if (model.getData().getIndividual_stock().getIs_my_stock().equals("0")) {
                llAdd.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.GONE);
            } else {
                llAdd.setVisibility(View.GONE);
                llDelete.setVisibility(View.VISIBLE);

            }
        }


        if (model.getData().getIndex_data().getPrice() == null || model.getData().getIndex_data().getPctChg() == null){
            tvCity.setText(!TextUtils.isEmpty(model.getData().getIndividual_stock().getName()) ? model.getData().getIndividual_stock().getName() : "--");
            if (model.getData().getIndividual_stock().getPctChg() > 0) {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.rise_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.fall_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.fall_text));
            }
        }else {
            tvCity.setText(!TextUtils.isEmpty(model.getData().getIndex_data().getName()) ? model.getData().getIndex_data().getName() : "--");
            if (Double.parseDouble(model.getData().getIndex_data().getPctChg())> 0) {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.rise_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.fall_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.fall_text));
            }
        }

        Log.e("Wong", "isFund:" + isFund);
        if (!isIndex) {
            // On the time tab, five-grade text takes the rise color for a positive pct and the
            // fall color otherwise.
            if (hasFifthGear) {  //判断是否有五档行情
                if (fifthGearFragment != null) {
                    int textColor = R.color.fall_text;
                    if (model.getData().getIndividual_stock().getPct() > 0) {
                        textColor = R.color.rise_text;
                    }
                    fifthGearFragment.setTextColors(textColor);
                }
            }
        }

        // The panel and stats are filled last, from the model stored above.
        updateMarketDataViews();

        updateStockStats();
    }
    public int indexPosition;
    public SharedPreferences.Editor indexEditor;
    public SharedPreferences.Editor settingTypeEditor;
    public NewIndexAdapter indexAdapter;
    public NewIndexAdapter indexAdapterStock;

    /**
     * <p>描述: 显示新闻头条</p>
     *
     * @param model
     */
    @Override
    public void showNewsTips(NewsData model) {
        // A null model is dropped. An empty title hides the tips bar, and the ticker text is
        // replaced only when the title differs.
        if (model == null)
            return;
        if (model.getData().getTitle().isEmpty())
            linearLayoutTips.setVisibility(View.GONE);
        if (!earlyPlateTips.getText().equals(model.getData().getTitle()))
            earlyPlateTips.setText(model.getData().getTitle());
    }

    /**
     * <p>描述: 重置K线数据</p>
     *
     */
    public final void resetKLineData() {
        // Clears both bar caches, all five indicator models and the paging state. isLoading is
        // set, so edge reaches show the earliest-data message until onComplete or onError. The
        // page size follows hasFifthGear, so set that flag before calling. The adapter list is
        // cleared in place.
        dayKLineCurrent = null;
        dayKLineData = null;
        bullBearProphetModel = null;
        quantityAbleModel = null;
        loonStockModel = null;
        warningLineModel = null;
        hyKLineModel = null;
        pageIndex = 1;
        pageSize = hasFifthGear ? 240 : 300;
        isDataPending = false;
        isLoading = true;
        if (kChartAdapter != null) {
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
        setTopToolbarVisible(false);
        return null;
    }

    /**
     * <p>描述: 设置五档和明细数据</p>
     *
     */
    public final void setupFiveGearTabs() {
        // Indexes only show the detail row. Other securities get one 五档 tab bound to a pager
        // holding the current fifthGearFragment, so fifthGearFragment must be assigned before this
        // runs.
        Log.e("wong", "isIndex?" + isIndex);
        Log.e("wong", "isFund?" + isFund);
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
            viewpager.setOffscreenPageLimit(fragmentList.size());
        }
    }

    /**
     * <p>描述: 判断指数功能界面</p>
     *
     */
    public final void restoreIndexSelection() {
        // Re-applies the saved indicator keys to the selectors and strip, then reloads the center
        // selection from its position file. It clears isLandscape first, which ends the landscape
        // pause when the screen resumes.
        isLandscape = false;
        Log.e("wong", "进入了judgeLandIndexFunction");
        if (quotationIndexAdapter == null) {
            return;
        }
        // Main keys map to top positions 2, 1 and 0; an empty key leaves the top selector as it
        // is.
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
                // MA as a sub key only moves the strip, because no bottom position matches it.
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
        // The center comes from the position file rather than the string key, and defaults to 3
        // (MACD).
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
        // Selects the tab that matches period in the layout built by initChartTabs; a period that
        // matches no case leaves the selection alone.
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
        // Builds the adjust-type popup and restores its saved position. Choosing a type saves and
        // applies it. On the time tab nothing more happens; otherwise the k-line view is rebuilt
        // and page 1 is requested with the new type.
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
        int positon = settingType.getInt("settingTypePosition", 0);
        indexAdapterStock.setSelectPosition(positon);
        indexPopup.setOnDismissListener(() -> setWindowAlpha(1.0f));
        indexAdapterStock.setOnClickListener(typePosition -> {
            indexPopup.dismiss();
            settingTypeEditor = getSharedPreferences("settingType", Context.MODE_PRIVATE).edit();
            settingTypeEditor.putInt("settingTypePosition", typePosition);
            settingTypeEditor.apply();
            setChartType(typePosition);
            indexAdapterStock.setSelectPosition(typePosition);
            // On the time tab the new type is only stored; the next k-line load uses it.
            if (hasFifthGear) {
                return;
            }
            hasFifthGear = false;
            isDataPending = false;
            isLoading = false;
            detailPaused = false;
            pageSize = 300;
            resetKLineData();
            linQuotationsDetailChild.setVisibility(View.VISIBLE);
            llTopIndex.setVisibility(View.VISIBLE);
            llBottomIndex.setVisibility(View.VISIBLE);
            llCenterIndex.setVisibility(View.VISIBLE);
            pageIndex = 1;
            linQuotationsTimeChart.setVisibility(View.GONE);
            klineChart.setVisibility(View.VISIBLE);
            linKChartButton.setVisibility(View.VISIBLE);
            presenter.clearRequests();
            presenter.getKLineData(stockCode, period, pageIndex, pageSize, adjustType);
            // With the caches just cleared, these loaders stop at their no-bars check.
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
        // Records the verified permission for a title, then reacts. A denial clears the affected
        // keys, falls back to MA on top or MACD in the center, saves the keys and shows the buy
        // dialog. A grant re-requests the main, center and bottom series, each only when its key
        // changed since the last grant, and never on the time tab.
        functionPermissions.put(model.getTitle(), model.is_qx());
        Log.e("wong", "返回的boolean " + model.is_qx() + " 返回的title " + model.getTitle());

        if (!model.is_qx()) {
            // 无权限时的处理
            currentTitle = model.getTitle();
            // Titles of main indicators clear the main key; any other title clears both sub keys.
            if (currentTitle.equals("牛熊先知") ||
                    currentTitle.equals("汇盈K线") ||
                    currentTitle.equals("牛熊K线")) {
                mainQuotationIndex = "";
                selectTopIndex(3);
            } else {
                quotationIndex = "";
                centerIndexFunction = "";
                selectCenterIndex(3);
            }
            // Falls back to selection 3 of the affected selector and list item 6, which
            // restoreIndexSelection maps to MA.
            quotationIndexAdapter.setSelectItem(6);
            //判断是否登录
            if (position <= 4 && TextUtils.isEmpty(MainApplication.getToken())) {
                // position here is the current stock's index in codeList, the same field the
                // switch buttons use.
                loginManager.show();
                quotationIndexAdapter.setSelectItem(6);
                return;
            }
            // Depending on position, the loaders run again with the current bar count; a cleared
            // key makes its loader return at once.
            if (position <= 1 && dayKLineData != null) {
                switchMainIndex(kChartAdapter.getCount());
            }
            if (position > 1 && position <= 4 && dayKLineData != null) {
                loadIndexFunctionData(kChartAdapter.getCount());
                loadCenterIndexData(kChartAdapter.getCount());
            }
            // The chart labels go back to MA and MACD whatever was denied.
            if (klineChart != null) {
                klineChart.setIndexName("MA");
                klineChart.setChildIndexName("MACD");
            }

            SharedPreferencedUtils.putString(this, "mainQuotationIndex", mainQuotationIndex);
            SharedPreferencedUtils.putString(this, "quotationIndex", quotationIndex);
            SharedPreferencedUtils.putString(this, "quotationCenterIndex", centerIndexFunction);
            buyDialog.show();
        } else {
            // 有权限时的处理
            if (hasFifthGear) {
                return;
            }

            Log.e("wong", "主图指标是否为空:" + TextUtils.isEmpty(mainQuotationIndex));
            // Main series are requested only when bars and an adapter exist and the key has
            // changed since the last grant, which lastMainIndex tracks.
            if (dayKLineData != null && !TextUtils.isEmpty(mainQuotationIndex) && kChartAdapter != null) {
                if (mainQuotationIndex.equals("MA")) {
                    return;
                } else if (mainQuotationIndex.equals("牛熊K线") && !lastMainIndex.equals("牛熊K线")) {//牛熊K线要单独记录
                    // 牛熊K线 needs both series: 汇盈K线 is requested now and 牛熊先知 500 ms later.
                    Log.e("wong", "牛K情况");
                    lastMainIndex = mainQuotationIndex;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 is requested once the chart holds more bars than pageSize,
                            // otherwise pageIndex. Example: 300 bars with pageSize 3 after the
                            // first page gives page 1, and the count of 300 is sent as the size.
                            presenter.getMainIndexData("bull_bear_prophet", stockCode,
                                    period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                        }
                    }, 500L);
                    presenter.getMainIndexData("huiying_k_line", stockCode, period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                } else {
                    if (!lastMainIndex.equals(mainQuotationIndex)) {
                        Log.e("wong", "其他情况");
                        lastMainIndex = mainQuotationIndex;
                        presenter.getMainIndexData(mainQuotationIndex, stockCode, period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                    }
                }
            }

            // A center key equal to lastMessage ends the method here, which also skips the bottom
            // request below.
            if (lastMessage != null) {
                Log.e("wong", "记录的指标和中间子图指标是否相等:" + lastMessage.equals(centerIndexFunction));
                if (lastMessage.equals(centerIndexFunction)) {
                    return;
                }
            }

            if (dayKLineData != null && !TextUtils.isEmpty(centerIndexFunction) && kChartAdapter != null) {
                Log.e("wong", "进入了子图请求4:");
                lastMessage = centerIndexFunction;
                if (centerIndexFunction.equals("MACD") || centerIndexFunction.equals("KDJ") || centerIndexFunction.equals("RSI") || centerIndexFunction.equals("BOLL") || centerIndexFunction.equals("成交量")) {
                } else {
                    presenter.getMainIndexData(centerIndexFunction, stockCode, period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                }
            }

            // The bottom series is requested only when its key differs from the center key, which
            // was just handled above.
            if (!centerIndexFunction.equals(quotationIndex)) {
                if (dayKLineData != null && !TextUtils.isEmpty(quotationIndex) && kChartAdapter != null) {
                    Log.e("wong", "进入了子图请求3:");
                    if (quotationIndex.equals("MACD") || quotationIndex.equals("KDJ") || quotationIndex.equals("RSI") || quotationIndex.equals("BOLL") || quotationIndex.equals("成交量")) {
                        //什么都不用做
                    } else {
                        presenter.getMainIndexData(quotationIndex, stockCode, period, kChartAdapter.getCount() > pageSize ? 1 : pageIndex, kChartAdapter.getCount());
                    }
                }
            }
        }
    }

    public final void setStockColor(int type, TextView textView) {
        // Codes come from compareValues: 1 gives the rise color, 2 the fall color and 3 the
        // neutral color; 0 leaves the color unchanged.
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

    public void initData() {

    }


    /**
     * <p>描述: 比较两个值, 相等返回3, 小于返回2, 大于返回1</p>
     *
     * @param reference
     * @param value
     * @return
     */
    public final int compareValues(double reference, double value) {
        // Returns 1 when value is above reference, 2 when below and 3 when equal, matching the
        // rise/fall/flat codes of setStockColor; for example compareValues(10.0, 12.5) gives 1. It
        // returns 0 only when either value is NaN, since every comparison with NaN is false.
        if (value == reference) {
            return 3;
        } else if (value < reference) {
            return 2;
        } else if (value > reference) {
            return 1;
        }
        return 0;
    }


}
