package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;
import butterknife.Optional;
import com.github.zaldavex.kchartlib.chart.KChartView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import java.util.ArrayList;
import java.util.List;

import common.app.lib.manager.IndexChartManager;
import common.app.lib.ui.listener.IndexSelectionListener;
import common.app.lib.net.helper.NetworkHelper;
import common.app.lib.presenter.KLinePresenter;
import common.app.lib.util.LogUtil;
import common.app.lib.util.ActivityLauncher;
import common.app.lib.util.PreferenceStore;
import common.app.lib.util.StatusBarUtil;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.QuotationIndexAdapter;
import nom.amixuse.huiying.dialog.ShareOfScreenShotDialog;
import nom.amixuse.huiying.fragment.quotations.FifthGearFragment;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;

/**
 * Quotation detail screen for one security. It keeps the selected main, sub and center indicators
 * across launches, and steps through the codeList passed in with the intent. codeList,
 * centerIndexNames2 and, when non-empty, indexColorIds are all read at the same position, so they
 * must have the same length.
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements IndexSelectionListener, KChartView.b_2 {

    public static String logTag = "NewQuotationsActivity";

    @BindView(R.id.img_status_switch)
    public ImageButton imgStatusSwitch;
    @BindView(R.id.iv_open)
    public ImageView ivOpen;
    @BindView(R.id.linearLayout_tips)
    public LinearLayout linearLayoutTips;
    @BindView(R.id.ll_add)
    public LinearLayout llAdd;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.ll_more_status)
    public LinearLayout linMoreStatus;
    @BindView(R.id.lin_quotations_screen_shot)
    public LinearLayout linQuotationsScreenShot;
    @BindView(R.id.lin_quotations_time_chart)
    public LinearLayout linQuotationsTimeChart;

    public FifthGearFragment fifthGearFragment;
    public MarketChartDetailData chartDetail;
    public MarketDataDialogModel marketDataModel;
    public ShareOfScreenShotDialog shareDialog;
    public TextView shareCodeView;

    public TextView shareNameView;

    public ImageView imgShareOrMonkey;
    /**
     * Adjustment type sent with every K-line request and passed on to the landscape screen.
     */
    public String adjustType = "q";
    public String centerIndexFunction;
    public PopupWindow centerIndexPopup;
    public ArrayList<String> centerIndexNames2;
    public ArrayList<String> codeList;
    public ArrayList<Integer> indexColorIds;

    public String mainQuotationIndex;
    public KLinePresenter presenter = new KLinePresenter(this);
    public String quotationIndex;

    public String stockCode = "";
    public String period = "day";
    public String stockName = "";
     public QuotationIndexAdapter quotationIndexAdapter;
    /**
     * pageSize is 240 when hasFifthGear is set and 300 otherwise. onError and the prev/next switch
     * both reapply this rule.
     */
    public int pageIndex = 1;
    public int pageSize = 300;
    /**
     * Index into codeList. The prev/next buttons wrap it at both ends.
     */
    public int position = 0;
    public boolean isLoading = false;
    public PopupWindow indexPopup;
    public PopupWindow popupWindowFirst;
    public PopupWindow bottomIndexPopup;
    public boolean isLandscape = false;
    public boolean isIndex;
    public boolean isFund = false;

    public boolean hasFifthGear = false;
    public String lastMessage = null;
    public List<String> topIndexNames = new ArrayList<>();
    public SparseArray<Boolean> checkedMap;

    public IndexChartManager loginManager;
    public SharedPreferences.Editor prefsEditor;
    public String selectedIndexName = "";
    public boolean isDetailShown = false;
    public final List<Fragment> chartFragments = new ArrayList<>();
    public List<DayKLineData.KLineEntity> kLineEntities = new ArrayList<>();
    public boolean detailPaused = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtil.setColor(this, R.color.quotations_stock_theme_dark);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        ButterKnife.bind(this);
        detailPaused = false;
        initShadeGuide();
        showShareDialog();
        setupKChart();
        initView();
        initInsideFragments();
        setupIndexPopup();
        // Created with "isPro" before setupFiveGearTabs, so the tabs get a fragment that already
        // has its arguments.
        fifthGearFragment = new FifthGearFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isPro", true);
        fifthGearFragment.setArguments(arguments);
        setupFiveGearTabs();
        if (this.ivOpen != null) {
            this.ivOpen.setRotation(180.0F);
        }
        // Null and empty both become "", so these three fields are never null. onResume calls
        // quotationIndex.equals(...) without a null check.
        mainQuotationIndex = TextUtils.isEmpty(PreferenceStore.getString(this, "mainQuotationIndex")) ? "" : PreferenceStore.getString(this, "mainQuotationIndex");
        quotationIndex = TextUtils.isEmpty(PreferenceStore.getString(this, "quotationIndex")) ? "" : PreferenceStore.getString(this, "quotationIndex");
        centerIndexFunction = !TextUtils.isEmpty(PreferenceStore.getString(this, "quotationCenterIndex")) ? PreferenceStore.getString(this, "quotationCenterIndex") : "";
        LogUtil.debug(logTag, "\n主图指标字段：" + mainQuotationIndex + "\n子图指标字段： " + quotationIndex);
    }

    @Optional
    @OnLongClick({2131296940, 2131296967, 2131296973, 2131296975})
    public boolean onLongClick(View view) {
        this.checkedMap.put(view.getId(), true);
        this.repeatHandler.sendEmptyMessage(10001);
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("wong", "进入onNewIntent");
        // Replaces the stored intent so later getIntent() calls see the new extras.
        setIntent(intent);
        this.stockCode = intent.getStringExtra("ts_code");
        this.stockName = intent.getStringExtra("name");
        this.centerIndexNames2 = intent.getStringArrayListExtra("names");
        this.codeList = intent.getStringArrayListExtra("codes");
        this.indexColorIds = intent.getIntegerArrayListExtra("types");
        this.isIndex = intent.getBooleanExtra("isIndex", false);
        this.isFund = intent.getBooleanExtra("isFund", false);

        // A missing "codes" extra replaces all three lists with empty ones. Prev/next then report
        // "no more" instead of indexing a null list.
        if (this.codeList==null){
            this.codeList=new ArrayList<>();
            this.centerIndexNames2=new ArrayList<>();
            this.indexColorIds=new ArrayList<>();
        }
        this.position = intent.getIntExtra("position", 0);
    }

    /**
     * A failed request restores the page size for the current chart mode and clears isLoading, so
     * the next load is not blocked.
     */
    @Override
    public void onError(int index, String errorMessage) {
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
        super.onDestroy();
        detailPaused = false;

        // Persisted here and read back in onCreate. onResume can reset all three to "" when there
        // is no login token.
        PreferenceStore.putString(this, "mainQuotationIndex", mainQuotationIndex);
        PreferenceStore.putString(this, "quotationIndex", quotationIndex);
        PreferenceStore.putString(this, "quotationCenterIndex", centerIndexFunction);
        Log.e("wong", "进入了onDestroy");
        kLineEntities.clear();
        presenter.detach();

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("wong", "进入了onPause");
        detailPaused = false;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResume() {
        super.onResume();
        // The network helper is initialised at most once, on the first resume that finds it
        // uninitialised.
        if (!NetworkHelper.getInstance().isInitialized()) {
            NetworkHelper.getInstance().init(this);
        }
        resetKLineData();
        checkNetworkState();
        initChartTabs();
        Log.e("wong", "isLand:" + this.isLandscape);
        if (!this.isLandscape) {
            bindTabListener();
        }
        // Only a code with a suffix after a non-leading dot updates the header. For example,
        // "600000.SH" shows "(600000)". The initial "" has no dot and is skipped.
        if (this.stockCode.indexOf(".") > 0) {
            this.tvName.setText(this.stockName);
            this.tvCode.setText("(" + this.stockCode.substring(0, this.stockCode.indexOf(".")) + ")");
        }
        this.presenter.reset();
        restoreIndexSelection();
        Log.e("wong", "isIndex :" + this.isIndex);
        // The saved chart type is applied before the loads below.
        SharedPreferences sharedPreferences = getSharedPreferences("settingType", 0);
        setChartType(sharedPreferences.getInt("settingTypePosition", 0));
        Log.e("Wong", "进来页面复权记录的位置:" + sharedPreferences.getInt("settingTypePosition", 0));
        this.presenter.loadStockDetail(this.stockCode);
        this.presenter.loadKLine(this.stockCode, this.period, 1, this.pageSize, this.adjustType);
        this.presenter.loadMarketData(this.stockCode);
        Log.e("wong", "onResume的时候是否为分时图:" + this.hasFifthGear);
        // The time-line request is only made when hasFifthGear is set.
        if (this.hasFifthGear) {
            this.presenter.loadTimeLine(this.stockCode);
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
        // last top index and adapter item 5 are then selected.
        if (TextUtils.isEmpty(MainApplication.getToken())) {
            mainQuotationIndex = "";
            quotationIndex = "";
            centerIndexFunction = "";
            lastMessage = "";
            PreferenceStore.putString(this, "mainQuotationIndex", "");
            PreferenceStore.putString(this, "quotationIndex", "");
            PreferenceStore.putString(this, "quotationCenterIndex", "");
            selectTopIndex(topIndexNames.size() - 1);
            quotationIndexAdapter.setSelectItem(5);
        }
        if (chartFragments.size() > 0) {
            refreshInsideFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnTouch({2131296940, 2131296967, 2131296973, 2131296975})
    @Optional
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != 1) {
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
        // The arguments for any FifthGearFragment created by the prev/next buttons below.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPro",true);

        switch (view.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.img_quotation_detail_search://搜索
                startActivity(new Intent(this, QuotationsSearchActivity.class));
                return;
            case R.id.img_quotation_detail_share://分享行情
                // The share image is a snapshot of linQuotationsScreenShot taken at tap time.
                imgShareOrMonkey.setImageBitmap(captureViewBitmap(linQuotationsScreenShot));
                if (stockCode.indexOf(".") > 0) {
                    shareCodeView.setText("(" + stockCode.substring(0, stockCode.indexOf(".")) + ")");
                } else {
                    shareCodeView.setText(stockCode);
                }
                shareNameView.setText(selectedIndexName);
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
                if (!this.indexPopup.isShowing()) {
                    this.indexPopup.showAtLocation(this.indexPopup.getContentView(), Gravity.CENTER, 0, 0);
                    setWindowAlpha(0.5f);
                }
                // break and return have the same effect here, since nothing follows the switch.
                break;
            case R.id.ll_add://添加自选
                // Changing the watchlist needs a login token. A null chartDetail means the detail
                // request has not succeeded yet, so the change is not sent.
                if (TextUtils.isEmpty(MainApplication.getToken())) {
                    loginManager.showLogin();
                    return;
                } else if (this.chartDetail == null) {
                    showSnackbar(llAdd,"请刷新网络之后重试！");
                    return;
                } else {
                    presenter.addToWatchlist(stockCode);
                    return;
                }

            case R.id.ll_buy_in:
                SimulatedStockActivity.launch(this, stockCode, stockName, true);
                return;
            case R.id.ll_delete://删除自选
                if (TextUtils.isEmpty(MainApplication.getToken())) {
                    loginManager.showLogin();
                    return;
                } else if (this.chartDetail == null) {
                    showSnackbar(llAdd,"请刷新网络之后重试！");
                    return;
                } else {
                    presenter.removeFromWatchlist(stockCode);
                    return;
                }

            case R.id.ll_sell_out:
                SimulatedStockActivity.launch(this, stockCode, stockName, false);
                return;

            case R.id.iv_last://上一只股票
            {
                // isDetailShown is true only while the switch to another code is in progress. It
                // is cleared at the end of this block.
                isDetailShown = true;

                // A null indexColorIds stops the switch here. An empty one only means every entry
                // is treated as a plain stock below.
                if (this.indexColorIds == null) {
                    showToastMessage("没有上一只股票了哦！");
                    return;
                }
                if (this.codeList.size() == 0) {
                    showToastMessage("没有上一只股票了哦！");
                    return;
                }
                // Wraps to the end before the decrement. For example, with 5 codes, position 0
                // becomes 5 and then 4. The wrap happens before the loading check, so a blocked
                // press leaves position at size, and the next press still lands on size - 1.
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
                this.stockName = this.centerIndexNames2.get(this.position);
                // With no type list, the entry is treated as neither index nor fund.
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
                // The header keeps its previous text when the new code has no suffix.
                if (this.stockCode.indexOf(".") > 0) {
                    this.tvName.setText(this.centerIndexNames2.get(this.position));
                    this.tvCode.setText("(" + this.stockCode.substring(0, this.stockCode.indexOf(".")) + ")");
                }
                // The page size must be settled before the loads below use it.
                if (this.hasFifthGear) {
                    this.pageSize = 240;
                } else {
                    this.pageSize = 300;
                }
                // The presenter and K-line data are reset before new data is requested, so the
                // previous code's data is dropped first.
                this.presenter.reset();
                resetKLineData();
                initChartTabs();

                 // The new fragment needs its arguments before setupFiveGearTabs uses it.
                 fifthGearFragment.setArguments(bundle);
                setupFiveGearTabs();
                bindTabListener();
                initInsideFragments();
                // A new code always starts again from page 1.
                this.pageIndex = 1;
                this.presenter.loadMarketData(this.stockCode);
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
                // Wraps to -1 so the increment below lands on 0. For example, with 5 codes,
                // position 4 becomes -1 and then 0. As in iv_last, the wrap happens before the
                // loading check.
                if (this.position >= this.codeList.size() - 1) {
                    this.position = -1;
                }
                if (isLoadingShowing()) {
                    showSnackbar(linearLayoutTips,"请等待当前页面加载完哦！");
                    return;
                }
                this.position++;
                this.stockCode = this.codeList.get(this.position);
                this.stockName = this.centerIndexNames2.get(this.position);
                fifthGearFragment = new FifthGearFragment();

                // The header is updated before the type flags are set, unlike iv_last. Neither
                // step reads the other's result.
                if (this.stockCode.indexOf(".") > 0) {
                    this.tvName.setText(this.centerIndexNames2.get(this.position));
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
                this.presenter.reset();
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
                this.presenter.loadMarketData(this.stockCode);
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
                // The landscape screen uses its own extra keys ("nowCode", "nowName"), not the
                // "ts_code" and "name" keys read in onNewIntent.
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
                intent.putStringArrayListExtra("names", this.centerIndexNames2);
                intent.putIntegerArrayListExtra("types", this.indexColorIds);
                startActivityForResult(intent, 201);
                // Set after launching, so the next onResume skips bindTabListener.
                this.isLandscape = true;
                Log.e("wong", "island" + this.isLandscape);
                return;
            }

            case R.id.ll_stock_index:
                // Nothing happens until market data has loaded and it names an index.
                if (this.marketDataModel == null) {
                    return;
                }
                Log.e("Wong","点击:"+marketDataModel.getData().getIndex_data());
                if (marketDataModel.getData().getIndex_data().getName()==null){
                    return;
                }

                ActivityLauncher.launchQuotation(this,marketDataModel.getData().getIndex_data().getCode(),marketDataModel.getData().getIndex_data().getName()
                ,0,null, null,null, Boolean.TRUE,null);
                return;

            case R.id.ll_top_index:
                // Each popup is shown only if it is not already open, and the window is dimmed to
                // half opacity while it shows.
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
                this.linearLayoutTips.setVisibility(View.GONE);
                return;
            default:
                break;
        }
    }

}
