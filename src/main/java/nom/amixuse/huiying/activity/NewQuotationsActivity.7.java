package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.github.zaldavex.kchartlib.chart.KChartView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.base.dialog.IndexChartManager;
import app.core.base.presenter.KLinePresenter;
import app.core.base.util.NumberFormatter;
import app.core.base.view.quotations.IndexSelectionListener;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.QuotationIndexAdapter;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations2.KDetailLoonStockModel;
import nom.amixuse.huiying.model.quotations2.KDetailQuantityAbleModel;
import nom.amixuse.huiying.model.quotations2.KDetailWarningLineModel;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;

/**
 * Portrait quotation page. The custom indicators picket_line, lazy_stocks and huiying_energy are
 * fetched on demand, while MACD, KDJ, RSI, BOLL and volume are never requested. Loading stops
 * while isLandscape or detailPaused is set.
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements IndexSelectionListener, KChartView.b_2 {
    @BindView(R.id.kline)
    public KChartView klineChart;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_percent)
    public TextView tvPercent;
    @BindView(R.id.tv_high)
    public TextView tvHigh;
    @BindView(R.id.tv_low)
    public TextView tvLow;
    @BindView(R.id.tv_open)
    public TextView tvOpen;
    @BindView(R.id.tv_change)
    public TextView tvChange;
    @BindView(R.id.tv_ratio)
    public TextView tvRatio;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_quotations_now)
    public TextView tvQuotationsNow;
    @BindView(R.id.tv_quotations_pct)
    public TextView tvQuotationsPct;
    @BindView(R.id.tv_quotations_run_stock_book)
    public TextView tvQuotationsRunStockBook;
    @BindView(R.id.tv_quotations_all_market_price)
    public TextView tvQuotationsAllMarketPrice;
    // 页面操作面板dialog
    public IndexChartManager buyDialog;
    /**
     * Shown when the landscape page returns with isJumpLogin set.
     */
    public IndexChartManager loginManager;
    // 指标列表adapter
    public QuotationIndexAdapter quotationIndexAdapter;
    // 当前类型
    public String currentTitle="";
    // 复权类型
    public String adjustType = "q";
    // 数据presenter
    public KLinePresenter presenter = new KLinePresenter(this);
    // 时分图面板数据model
    public TimeChartAndFiveModel timeChartModel;
    // 盘口面板数据model
    public MarketDataDialogModel marketDataModel;
    // 指标名对应的ID
    public Map<String, Integer> indexIdMap;
    // 用以控制权限是否展示
    public Map<String, Boolean> functionPermissions;
    // 股票代码
    public String stockCode = "";
    // 时间类型
    public String period = "day";
    // 股票名称
    public String stockName = "";
    //K线向左加载更多时使用
    public int pageIndex = 1;
    // K线一页显示个数
    public int pageSize = 300;
    // K线图指标点击，默认什么都不选
    public String quotationIndex;
    // 主图指标
    public String mainQuotationIndex;
    // 用来做股票切换的代码列表
    public ArrayList<String> codeList;
    // 用来做股票切换的名称列表
    public ArrayList<String> centerIndexNames2;
    // 用来做股票切换的类型列表
    public ArrayList<Integer> indexColorIds;
    // 当前股票在列表中的位置
    public int position = 0;
    // 副图切换
    public String centerIndexFunction;
    // 是否允许五档
    public boolean hasFifthGear = false;
    // K线原始数据
    public DayKLineData dayKLineData = null;
    public SharedPreferences.Editor prefsEditor;
    // 用来判断是否正在加载数据
    public boolean isLoading = false;
    // 副图专用，用来保证数据是最新的，执行加载图表操作
    public boolean detailPaused = false;
    // 个性化库警戒线专用，判断数据是不是最新
    public KDetailWarningLineModel warningLineModel = null;
    // 个性化库成交量专用，判断数据是不是最新
    public KDetailQuantityAbleModel quantityAbleModel = null;
    // 个性化库懒人炒股
    public KDetailLoonStockModel loonStockModel = null;
    // 是否是横屏
    public boolean isLandscape = false;

    /**
     * 加载数据
     */
    public final void loadCenterIndexData(int status) {
        //副指标
        Log.e("wong", "switchCenterIndexFunctionValue:" + centerIndexFunction);
        //切换指标时，如果传递过来的数据为空，则返回
        if (TextUtils.isEmpty(centerIndexFunction)) {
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
            // Built-in indicators need no request. Here this check runs after the landscape and
            // detail checks, while loadIndexFunctionData runs it before them; either order
            // returns.
            return;
        }
        // Each custom function advances one step per call. With no K-line data its cached model is
        // dropped. Without an ID the ID list is requested. Without a permission entry the
        // permission is requested. A denied permission resets the selection and opens buyDialog.
        // Every step returns early, so reaching the data request takes further calls once the ID
        // and permission are known.
        Log.e("wong", "进入了getCenterIndexFunctionData");
        switch (centerIndexFunction) {
            case "picket_line":
                if (dayKLineData == null) {
                    warningLineModel = null;
                    return;
                }
                // indexIdMap and functionPermissions must be non-null here. Both are keyed by the
                // display name, not by the switch key.
                if (indexIdMap.get("警戒线") == null) {
                    presenter.requestIndexIds();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("警戒线") == null) {
                    presenter.requestIndexPermission(indexIdMap.get("警戒线"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("警戒线")) {
                    currentTitle = "警戒线";
                    // Denial clears both selections and puts the chart back on MACD before showing
                    // the dialog. A later call then stops at the empty check instead of showing
                    // the dialog again.
                    selectCenterIndex(3);
                    centerIndexFunction = "";
                    quotationIndex = "";
                    klineChart.T("MACD");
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
                    presenter.requestIndexIds();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("懒人炒股") == null) {
                    presenter.requestIndexPermission(indexIdMap.get("懒人炒股"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("懒人炒股")) {
                    currentTitle = "懒人炒股";
                    selectCenterIndex(3);
                    quotationIndex = "";
                    centerIndexFunction = "";
                    klineChart.T("MACD");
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
                    presenter.requestIndexIds();
                    Log.e("wong", "加载指标数据失败，请重试");
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("汇盈量能") == null) {
                    Log.e("wong", "去验证量能权限:" + indexIdMap.get("汇盈量能"));
                    presenter.requestIndexPermission(indexIdMap.get("汇盈量能"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("汇盈量能")) {
                    currentTitle = "汇盈量能";
                    selectCenterIndex(3);
                    centerIndexFunction = "";
                    quotationIndex = "";
                    klineChart.T("MACD");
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
        // The page argument is fixed at 1 and status is passed through unchanged.
        presenter.requestIndexData(centerIndexFunction, stockCode, period, 1, status);
    }

    /**
     * @param status       传给指标数据请求
     */
    public final void loadIndexFunctionData(int status) {
        //主指标
        if (TextUtils.isEmpty(quotationIndex)) {
            // A null quotationIndex, its initial value, also returns here.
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
                    presenter.requestIndexIds();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("警戒线") == null) {
                    presenter.requestIndexPermission(indexIdMap.get("警戒线"));
                    return;
                }
                // 此时权限为false，展示弹窗。需要切换回趋势
                if (!functionPermissions.get("警戒线")) {
                    currentTitle = "警戒线";
                    // Unlike the sub-chart path, denial here also moves the adapter to item 7 and
                    // the bottom selection to 3, and klineChart.T is not called.
                    quotationIndexAdapter.setSelectItem(7);
                    selectBottomIndex(3);
                    selectCenterIndex(3);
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
                    presenter.requestIndexIds();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("懒人炒股") == null) {
                    presenter.requestIndexPermission(indexIdMap.get("懒人炒股"));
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
                    presenter.requestIndexIds();
                    return;
                }
                // 此时没有权限信息，请求数据
                if (functionPermissions.get("汇盈量能") == null) {
                    presenter.requestIndexPermission(indexIdMap.get("汇盈量能"));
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
        // pageIndex is only logged; page 1 is always requested.
        presenter.requestIndexData(quotationIndex, stockCode, period, 1, status);
    }

    // 构建分钟级别的K线数据
    public final DayKLineData buildMinuteKLineData() {
        // Requires timeChartModel and its minute data to be non-null. When the item list is null,
        // setData is never called on the returned object.
        DayKLineData kLineDayKlineData = new DayKLineData();
        List<DayKLineData.KLineEntity> kLineEntityList = new ArrayList<>();
        List<Map<String, String>> kLineDatalList = new ArrayList<>();
        Map<String, String> map;
        if (timeChartModel.getData().getMinutes_data().getItem() != null) {
            for (int i = 0; i < timeChartModel.getData().getMinutes_data().getItem().size(); i++) {
                map = new HashMap<>();
                for (int j = 0; j < timeChartModel.getData().getMinutes_data().getItem().get(i).size(); j++) {
                    // Each row is zipped with the shared column list by position, so row values
                    // must follow the order of getColumns(). A row longer than the column list
                    // throws IndexOutOfBoundsException.
                    map.put(timeChartModel.getData().getMinutes_data().getColumns().get(j), timeChartModel.getData().getMinutes_data().getItem().get(i).get(j));
                }
                kLineDatalList.add(map);
            }
            Log.e("wong", "分时图数据长度：" + kLineDatalList.size());
            for (int i = 0; i < kLineDatalList.size(); i++) {
                DayKLineData.KLineEntity entity = new DayKLineData.KLineEntity();
                // Every key read below must be present in each row. A missing column passes null
                // to Float.parseFloat and throws, and non-numeric text throws
                // NumberFormatException.
                entity.setOpen(Float.parseFloat(kLineDatalList.get(i).get("open")));
                entity.setClose(Float.parseFloat(kLineDatalList.get(i).get("close")));
                entity.setHigh(Float.parseFloat(kLineDatalList.get(i).get("high")));
                entity.setLow(Float.parseFloat(kLineDatalList.get(i).get("low")));
                // Volume is divided by 100 before charting, e.g. 12500 becomes 125.0.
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
        // Nothing is updated unless the model, its data, index data and individual stock data are
        // all present. A partial response leaves the previous values on screen.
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
        tvRatio.setText(new NumberFormatter().format(marketDataModel.getData().getIndividual_stock().getVolume()/100));
        //流通股本
        tvQuotationsRunStockBook.setText(new NumberFormatter().format(marketDataModel.getData().getIndividual_stock().getLiqa_share()));
        //总市值
        tvQuotationsAllMarketPrice.setText(new NumberFormatter().format(marketDataModel.getData().getIndividual_stock().getMv()));
        //当前价格
        if (marketDataModel.getData().getIndex_data().getPrice() == null || marketDataModel.getData().getIndex_data().getPctChg() == null) {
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
        // String.valueOf(getPctChg()), so only that exact text matches.
        if (String.valueOf(marketDataModel.getData().getIndividual_stock().getPctChg()).equals("0.00")){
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
        tvAmount.setText(new NumberFormatter().format(marketDataModel.getData().getIndividual_stock().getMoney()));

    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("wong", "进入了onActivityResult");
        // requestCode is not checked, so any result with code 200 and data restores these fields.
        // The extra keys must match those written in onConfigurationChanged.
        if (resultCode == 200 && data != null) {
            stockCode = data.getStringExtra("nowCode");
            stockName = data.getStringExtra("nowName");
            position = data.getIntExtra("position", 0);
            period = data.getStringExtra("category");
            // A missing extra gives null, which the load methods treat as no indicator selected.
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
            centerIndexNames2.clear();
            stockCode = data.getStringExtra("code");
            stockName = data.getStringExtra("name");
            try {
                // If decoding fails, the still-encoded name is kept.
                stockName = URLDecoder.decode(stockName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The stock list shrinks to this single stock at position 0.
            codeList.add(stockCode);
            centerIndexNames2.add(stockName);
            position = 0;
            // 初始化名字和code
            if (stockCode.indexOf(".") > 0) {
                tvName.setText(centerIndexNames2.get(position));
                tvCode.setText("(" + stockCode.substring(0, stockCode.indexOf("."))+ ")");
            }
            // Page size follows the five-level quote setting: 240 with it, 300 without, which
            // matches the field default.
            if (hasFifthGear) {
                pageSize = 240;
            } else {
                pageSize = 300;
            }
            // 页面初始化操作
            resetKLineData();
            // 从第一页重新加载
            pageIndex = 1;
            // These requests come after the reset and pageIndex = 1, so the new stock loads from
            // its first page.
            presenter.requestIndexList();
            presenter.requestStockInfo(stockCode);
            presenter.requestKLineData(stockCode, period, 1, pageSize,adjustType);
            refreshInsideFragment();
            showLoadingDialog("加载中");
        }
        // Runs for every result, including codes neither branch handles.
        restoreTimeTabSelection();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 加载结束
     */
    @Override
    public void onComplete() {
        // Clears the loading flag when the presenter reports completion.
        isLoading = false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to landscape is acted on. The full view state is handed over so the
        // landscape page opens on the same stock, period, position and indicators.
        // onActivityResult reads the same keys back when resultCode is 200.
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
            intent.putStringArrayListExtra("names", centerIndexNames2);
            intent.putIntegerArrayListExtra("types", indexColorIds);
            // Request code 201 is not checked when the result arrives.
            startActivityForResult(intent, 201);
        }
    }

}
