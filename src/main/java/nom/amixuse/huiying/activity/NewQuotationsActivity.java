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
import widget.tab.layout.entity.TabItem;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import module.app.common.manager.IndexChartManager;
import module.app.common.ui.listener.IndexSelectionListener;
import module.app.common.presenter.KLinePresenter;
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

/**
 * Quote detail screen for one stock code: k-line chart, minute chart, index pickers and the bottom
 * pager. Chart responses are applied only while they match the current stockCode and period.
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements IndexSelectionListener, KChartView.b_2 {
    public static String logTag = "NewQuotationsActivity";

    @BindView(R.id.kline)
    public KChartView klineChart;

    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences.Editor settingsEditor;
    @BindView(R.id.mcv_time)
    public MinuteChartView mcvTime;
    @BindView(R.id.lin_quotations_time_chart)
    public LinearLayout linQuotationsTimeChart;
    @BindView(R.id.rec_quotations_detail_child)
    public RecyclerView recQuotationsDetailChild;
    @BindView(R.id.lin_quotations_detail_child)
    public LinearLayout linQuotationsDetailChild;
    @BindView(R.id.lin_k_chart_button)
    public LinearLayout linKChartButton;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.iv_open)
    public ImageView ivOpen;
    @BindView(R.id.iv_plus)
    public ImageView ivPlus;
    @BindView(R.id.iv_reduce)
    public ImageView ivReduce;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @BindView(R.id.iv_last)
    public ImageView ivLast;

    @BindView(R.id.lin_quotations_screen_shot)
    public LinearLayout linQuotationsScreenShot;
    @BindView(R.id.img_quotation_detail_share)
    public ImageView linShare;
    @BindView(R.id.iv_kChart_land)
    public ImageView ivKChartLand;
    @BindView(R.id.iv_time_land)
    public ImageView ivTimeLand;
    @BindView(R.id.ll_more_status)
    public LinearLayout linMoreStatus;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.ct)
    public CommonTabLayout ct;
    @BindView(R.id.frame_quotations)
    public RelativeLayout frameQuotations;

    // Pressed state of the chart control buttons, keyed by view id
    public SparseArray<Boolean> checkedMap;

    /**
     * Repeats the zoom and scroll buttons while they are held. Each pass re-posts message 10001
     * after 150 ms, so the action runs about every 150 ms until an entry in checkedMap turns
     * false.
     */
    @SuppressLint("HandlerLeak")
    public final Handler repeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only 10001 drives the repeat loop; other message codes are ignored.
            if (msg.what == 10001) {
                //此处循环事件
                for (int i = 0; i < checkedMap.size(); i++) {
                    int key = checkedMap.keyAt(i);
                    // A false entry means the finger was lifted. The whole map is cleared, so the
                    // next queued 10001 finds an empty map and the loop ends without acting.
                    if (checkedMap.valueAt(i)) {
                        //如果是正常状态,事件就继续循环
                    } else {
                        //手指抬起了,停止事件
                        checkedMap.clear();
                        // Returning here skips both the action and the re-post for this pass.
                        return;
                    }
                    // Keys other than these four buttons perform no action but still re-post the
                    // message below.
                    switch (key) {
                        case R.id.iv_plus:
                            zoomKChart(1);
                            break;
                        case R.id.iv_reduce:
                            zoomKChart(0);
                            break;
                        case R.id.iv_left:
                            //向左
                            scrollKChart(1);
                            break;
                        case R.id.iv_right:
                            //向右
                            scrollKChart(2);
                            break;
                    }
                    // This is posted once per pressed entry in the same pass. Two held buttons
                    // post two messages per pass.
                    repeatHandler.sendEmptyMessageDelayed(10001, 150);
                }
            }
        }
    };

    @BindView(R.id.tab_new_quotations_select_chart)
    public XTabLayout tabChartSelect;

    @BindView(R.id.ll_Detail)
    public LinearLayout llDetail;
    @BindView(R.id.tv_top_index)
    public TextView tvTopIndex;               //主图指标
    @BindView(R.id.ll_top_index)
    public LinearLayout llTopIndex;           //主图指标
    @BindView(R.id.tv_bottom_index)
    public TextView tvBottomIndex;            //副图指标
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

    @BindView(R.id.img_status_switch)
    public ImageButton imgStatusSwitch;
    @BindView(R.id.linearLayout_tips)
    public LinearLayout linearLayoutTips;
    @BindView(R.id.early_plate_tips)
    public MarqueeText earlyPlateTips;        //股票提示
    @BindView(R.id.ll_status)
    public LinearLayout llStatus;             //状态切换

    @BindView(R.id.ll_add)
    public LinearLayout llAdd;                //自选股
    @BindView(R.id.ll_buy_in)
    public LinearLayout llBuyIn;              //买
    @BindView(R.id.ll_sell_out)
    public LinearLayout llSellOut;            //卖
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete;             //删除

    @BindView(R.id.xt_quotations_inside_bottom)
    public XTabLayout xtQuotationsInsideBottom;
    @BindView(R.id.vp_quotations_inside_bottom)
    public ViewPager vpQuotationsInsideBottom;
    @BindView(R.id.ll_stock_index)
    public LinearLayout llStockWithIndex;
    @BindView(R.id.ll_center_index)
    public LinearLayout llCenterIndex;
    @BindView(R.id.tv_center_index)
    public TextView tvCenterIndex;
    public String centerIndexFunction;
    public String selectedIndexName = "";
    // 当前选中的指标索引
    public int currentIndexPosition = 0;

    public boolean isDetailShown = false;
    public boolean isRefreshing = false;
    public ShareTimeVpAdapter shareTimeAdapter;

    public String currentTitle = "";
    public KLinePresenter presenter = new KLinePresenter(this);

    /**
     * Starts as "" rather than null so the equals check in onMarketChartDetail cannot throw before
     * a code is set.
     */
    public String stockCode = "";                            // 当前股票的代码
    /**
     * Compared with the response category in onMarketChartDetail; a response for any other period
     * is dropped.
     */
    public String period = "day";                            // 当前周期
    public String adjustMode = "q";
    public String stockName = "";
    public String latestCode = null;

    public int pageIndex = 1;
    public int pageSize = 300;
    public int position = 0;
    public boolean isFund = false;
    public boolean hasFifthGear = false;
    public String lastMessage = null;
    public String lastMainIndex = " ";

    public List<String> topIndexNames = new ArrayList<>();
    public List<String> bottomIndexNames = new ArrayList<>();
    public List<String> adjustOptions = new ArrayList<>();
    public List<String> centerIndexNames = new ArrayList<>();
    public KChartAdapter kLineChartAdapter;
    public QuotationIndexAdapter quotationIndexAdapter;

    public IndexChartManager buyDialog;
    public ShareOfScreenShotDialog shareDialog;
    public ArrayList<String> codeList;
    public ArrayList<Integer> indexIdList;
    public String quotationIndex;
    public String mainQuotationIndex;
    public int chartSelectedPosition = 0;
    public boolean isIndex = false;

    @BindView(R.id.viewpager)
    public MyViewPager viewpager;
    public boolean isDataPending;
    @BindView(R.id.loadingView)
    public LinearLayout loadingMonkey;
    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.coll_layout_is_show_bottom)
    public CollapsingToolbarLayout collLayoutIsShowBottom;
    @BindView(R.id.errorView)
    public LinearLayout errorMonkey;

    //分时数据
    public TimeChartAndFiveModel timeChartModel;

    public MarketChartDetailData chartDetail;
    public MarketDataDialogModel marketDataDialogModel;

    public String[] indexTabTitles;
    public ArrayList<String> centerIndexNames2;
    public List<Fragment> bottomFragments;
    public final List<Fragment> chartFragments = new ArrayList<>();
    public final List<String> chartFragmentTitles = new ArrayList<>();

    public DayKLineData dayKLineCurrent = null;
    public DayKLineData dayKLineData = null;

    public List<DayKLineData.KLineEntity> kLineEntities = new ArrayList<>();
    public boolean isLoading = false;

    public boolean isLandscape = false;
    public boolean isIndexLoaded = false;

    public KDetailBullBearProphetModel bullBearProphetModel = null;
    public KDetailHYKLineModel hyKLineModel = null;
    public KDetailWarningLineModel warningLineModel = null;
    public KDetailQuantityAbleModel quantityAbleModel = null;
    public KDetailLoonStockModel loonStockModel = null;
    public boolean hasPermissionResult = false;
    public ShadeGuide shadeGuide;
    public int startIndex = 0;
    public int endIndex = 0;

    public float preClose;                          //昨收
    public int topIndexPosition;                   //顶部指标位置
    public int bottomIndexPosition;               //底部指标位置
    public int centerIndexPosition;
    public IndexChartManager loginManager;
    public Map<String, Boolean> functionPermissions;

    public ArrayList<TabItem> quotationList;

    public Map<String, Integer> indexIdMap;
    public NewIndexAdapter topIndexAdapter;
    public NewIndexAdapter bottomIndexAdapter;
    public NewIndexAdapter centerIndexAdapter;
    public NewIndexAdapter subIndexAdapter;
    public PopupWindow indexPopup;
    public PopupWindow bottomIndexPopup;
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
    public FifthGearFragment fifthGearFragment;

    /**
     * Receives five-grade data taken from TimeChartAndFiveModel so another component, such as the
     * five-gear fragment, can refresh without owning the request.
     */
    public interface FiveGradeListener {
        void onFiveGradeData(TimeChartAndFiveModel.DataBean.FiveGradeDataBean fiveGradeData);
    }

    public FiveGradeListener fiveGradeListener;

    /**
     * K-line response callback. The order matters: the landscape check comes first, then
     * dismissing loading, storing the response, and finally the code and period filters.
     */
    @Override
    public void onMarketChartDetail(MarketChartDetailData data) {
        Log.e("ktrace", "k线数据回调");
        // In landscape the response is discarded before dismissLoading, so the loading view and
        // chartDetail stay unchanged.
        if (isLandscape)
            return;
        dismissLoading();
        // Stored before the checks below, so chartDetail holds the latest response even when it is
        // for another code or period and is not drawn.
        this.chartDetail = data;

        // Ignores a response for a stock other than the one now shown, so a late reply cannot draw
        // over the current chart.
        if (!stockCode.equals(data.getData().getCode())) {
            Log.e("ktrace", "进入了的股票代码不等于返回数据的股票代码");
            return;
        }
        // Same filter for the period: with period "day", a response whose category differs is not
        // rendered.
        if (!(period.equals(data.getData().getCategory()))) {
            return;
        }
        // Runs only when the landscape, code and period checks have all passed.
        loadKLineData();
    }

    @Override
    public void onWarningLineData(KDetailWarningLineModel warningLineModel) {
        // A null model or null data leaves the previous warningLineModel and the drawn warning
        // line in place.
        if (warningLineModel == null) {
            return;
        }
        if (warningLineModel.getData() == null) {
            return;
        }
        // Kept in a field as well as drawn, so the line can be redrawn later without a new
        // request.
        this.warningLineModel = warningLineModel;
        updateWarningLine(warningLineModel);
    }


}
