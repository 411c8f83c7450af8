package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.common.helper.KLineCache;
import app.core.common.presenter.KLinePresenter;
import app.core.common.ui.quotation.IndexSelectionListener;
import app.core.common.util.AmountFormatter;
import app.core.common.util.KLineMerger;
import butterknife.BindView;
import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.KChartView;
import extra.chart.kline.core.base.formatter.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations.KChartAdapter;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.KDetailHYKLineModel;
import nom.amixuse.huiying.model.quotations2.KDetailLoonStockModel;
import nom.amixuse.huiying.model.quotations2.KDetailQuantityAbleModel;
import nom.amixuse.huiying.model.quotations2.KDetailWarningLineModel;
import nom.amixuse.huiying.model.quotations2.LatestKLineDataModel;

/**
 * 个股页面
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements IndexSelectionListener, KChartView.b_2 {
    /**
     * Full page size for K-line requests. An older page with fewer rows than this is treated as
     * the start of the stock's history.
     */
    private static final int LIMIT = 300;
    public String stockCode = "";
    public String period = "day";
    public String latestCode = null;
    public int pageIndex = 1;
    public int pageSize = LIMIT;

    public KLinePresenter presenter = new KLinePresenter(this);
    public String quotationIndex;
    public String mainQuotationIndex;
    public String centerIndexFunction;
    public MarketChartDetailData chartDetail;
    public DayKLineData data = null;
    public List<DayKLineData.KLineEntity> kLineEntities = new ArrayList<>();
    public String adjustType = "q";
    /**
     * While true, the next loadKLineData call treats chartDetail as an older page to prepend, not
     * as a refresh of the latest bars.
     */
    public boolean isDataPending = false;
    public boolean isLoading = false;
    public boolean isPause = false;
    public boolean isIndexLoaded = false;
    public KDetailBullBearProphetModel bullBearProphetModel = null;
    public KDetailHYKLineModel hyKLineModel = null;
    public KDetailWarningLineModel warningLineModel = null;
    public KDetailQuantityAbleModel quantityAbleModel = null;
    public KDetailLoonStockModel loonStockModel = null;
    public KChartAdapter kChartAdapter;
    public int currentIndex;
    public int tabIndex = 0;
    public boolean isLandscape = false;

    @BindView(R.id.tv_percent)
    public TextView tvPercent;
    @BindView(R.id.tv_change)
    public TextView tvChange;
    @BindView(R.id.tv_ratio)
    public TextView tvRatio;
    @BindView(R.id.tv_open)
    public TextView tvOpen;
    @BindView(R.id.tv_high)
    public TextView tvHigh;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_low)
    public TextView tvLow;

    @BindView(R.id.kline)
    public KChartView klineChart;

    @BindView(R.id.lin_quotations_time_chart)
    public LinearLayout linQuotationsTimeChart;

    @BindView(R.id.tv_amount)
    public TextView tvAmount;


    public final void setupKChart() {
        klineChart.setDateTimeFormatter(new DateTimeFormatter());
        //传入图表加载数据完成后的滑动监听
        klineChart.setScrollEndListener(this);
        klineChart.setDrawBullBear(false);
        klineChart.setScrollEnable(true);
        klineChart.setScaleEnable(true);
        klineChart.setGridRows(4);
        klineChart.setGridColumns(4);
        //选定回调
        klineChart.setOnSelectedChangedListener(new BaseKChartView.c_2() {
            @Override
            public void a() {
                // Called when the long-press selection ends: the warning line is hidden again and
                // the header is restored from market data on the next main-loop pass, after the
                // chart has finished handling the touch.
                setWarningLineShow(NewQuotationsActivity.this, false);
                new Handler().post(() -> refreshMarketData(NewQuotationsActivity.this));
            }

            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void b(BaseKChartView view, Object point, int index) {
                // The adapter only ever holds DayKLineData.KLineEntity items, so the selected
                // point can be cast directly.
                DayKLineData.KLineEntity entity = (DayKLineData.KLineEntity) point;
                setWarningLineShow(NewQuotationsActivity.this, true);
                // The price starts white and only turns red or green for a non-zero change. With a
                // change of exactly 0, tvPercent keeps whatever colour the previous selection gave
                // it.
                tvPrice.setTextColor(b.h.b.a_2.b(NewQuotationsActivity.this, R.color.color_white));
                if(entity.getPct()>0){
                    tvPrice.setTextColor(b.h.b.a_2.b(NewQuotationsActivity.this, R.color.color_quotation_stock_text_red));
                    tvPercent.setTextColor(b.h.b.a_2.b(NewQuotationsActivity.this, R.color.color_quotation_stock_text_red));
                }
                if(entity.getPct()<0){
                    tvPrice.setTextColor(b.h.b.a_2.b(NewQuotationsActivity.this, R.color.color_quotation_stock_text_green));
                    tvPercent.setTextColor(b.h.b.a_2.b(NewQuotationsActivity.this, R.color.color_quotation_stock_text_green));
                }
                // High, low and open are each passed with the bar's own previous close, so the
                // result is measured against that day's reference price rather than the current
                // quote.
                updateTextViewFromActivity(NewQuotationsActivity.this, computeChangePercent(NewQuotationsActivity.this, entity.getPre_close(), entity.getHigh()), tvHigh);
                updateTextViewFromActivity(NewQuotationsActivity.this, computeChangePercent(NewQuotationsActivity.this, entity.getPre_close(), entity.getLow()), tvLow);
                updateTextViewFromActivity(NewQuotationsActivity.this, computeChangePercent(NewQuotationsActivity.this, entity.getPre_close(), entity.getOpen()), tvOpen);
                Log.e("tracer", "K线长按前收盘价:" + entity.getPre_close());
                Log.e("tracer", "K线长按收盘价:" + entity.getClose());
                tvPercent.setText(entity.getPct() + " " + String.format("%.2f", entity.getPctChg()) + "%");
                tvPrice.setText(String.valueOf(entity.getClose()));
                tvHigh.setText(String.valueOf(entity.getHigh()));
                tvLow.setText(String.valueOf(entity.getLow()));
                tvOpen.setText(String.valueOf(entity.getOpen()));
                tvAmount.setText(new AmountFormatter().format(entity.getAmount()));
                tvRatio.setText(new AmountFormatter().format(entity.getVolume()));
                // A negative turnover marks a missing value; the field is never set when the row
                // has no "turn" column, and a dash is shown instead.
                if(entity.getTurn() < 0){
                    tvChange.setText("——");
                }
                else{
                    tvChange.setText(String.format("%.2f", entity.getTurn()) + "%");
                }
            }
        });
        // 默认MACD
        klineChart.U("MACD");
        klineChart.T("MACD");
    }

    public final void loadKLineData() {

        // Landscape mode skips all chart updates here, and also in the push and HY K-line
        // callbacks.
        if (isLandscape) {
            return;
        }
        if (isDataPending) {

            // A partial page (1 to 299 rows) is the last block of older data. It is prepended, and
            // isPause is cleared so HY K-line results are drawn again.
            if (chartDetail.getData().getItem().size() < LIMIT && chartDetail.getData().getItem().size() > 0) {
                Log.e("tracer","进入了数据长度小于300");
                isIndexLoaded = false;
                DayKLineData newData = parseKLineData();
                data.getData().addAll(0,newData.getData());
                KLineCache.calculate(data.getData());
                kChartAdapter.setDatas(data.getData());
                kChartAdapter.notifyDataSetChangedKChat();
                klineChart.a0();
                loadCenterIndexData(kChartAdapter.getCount());
                loadIndexFunctionData(kChartAdapter.getCount());
                switchMainIndex(kChartAdapter.getCount());
                isPause = false;
            }
            else if (chartDetail.getData().getItem().size() == 0) {
                showSnackbar(linQuotationsTimeChart, "已经是最早的数据了！");
                Log.e("tracer", "已经是最早的数据了");
                isDataPending = false;
                isLoading = true;
            } else {
                // isIndexLoaded is cleared before parsing so an older page never replaces
                // kLineEntities, the latest-batch list that pushes merge into.
                isIndexLoaded = false;
                DayKLineData newData = parseKLineData();
                // 往集合的开头添加原来的集合[默认加载的数据全是最后的数据所以往前面添加数据]
                data.getData().addAll(0,newData.getData());
                Log.e("tracer","进入了设置K线数据里面的加载更多的时候实体长度:" + data.getData().size());
                KLineCache.calculate(data.getData());
                kChartAdapter.setDatas(data.getData());
                kChartAdapter.notifyDataSetChangedKChat();
                klineChart.a0();
                loadCenterIndexData(kChartAdapter.getCount());
                loadIndexFunctionData(kChartAdapter.getCount());
                switchMainIndex(kChartAdapter.getCount());
                Log.e("tracer","进入了设置K线数据里面的加载更多");
            }


        } else {
            if (data != null) {
                isIndexLoaded = false;
                DayKLineData newData = parseKLineData();

                // A refresh of data that is already loaded. The new rows are merged into the
                // current list, not appended blindly.
                List<DayKLineData.KLineEntity> mergedEntities = KLineMerger.merge(data.getData(),newData.getData());
                // An empty merge result drops all state and restarts from page 1 with a full page,
                // showing a loading dialog until the response arrives.
                if (mergedEntities.size() == 0) {
                    resetKLineData();
                    pageSize = 300;
                    presenter.requestKLineData(stockCode, period, 1, LIMIT, adjustType);  // 重新从第1页开始请求
                    showLoadingDialog("加载中");
                } else {
                    // Indicator data is reloaded only when the merge added bars, and only for
                    // indicators that are currently selected.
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
                    KLineCache.calculate(mergedEntities);
                    data.setData(mergedEntities);
                    kChartAdapter.setDatas(mergedEntities);
                    kChartAdapter.notifyDataSetChangedKChat();
                }

            } else {
                // 标记为最新的一批K线数据
                isIndexLoaded = true;
                // Must run after isIndexLoaded is set to true, so parseKLineData stores this first
                // batch in kLineEntities as the base for later pushes.
                data = parseKLineData();
                pageSize = 3;
                KLineCache.calculate(data.getData());
                // The chart is reset and given a new adapter, because this is the first data set
                // for the stock.
                klineChart.c0();
                kChartAdapter = new KChartAdapter(data.getData());
                klineChart.setAdapter(kChartAdapter);
                klineChart.a0();
                loadCenterIndexData(data.getData().size());
                loadIndexFunctionData(data.getData().size());
                switchMainIndex(data.getData().size());
                Log.e("tracer","设置K线数据的最后");

            }
        }
    }

    @Override
    public void onHYKLineModel(KDetailHYKLineModel model) {

        // Ignored when the model or its data is null, so an earlier usable result stays cached.
        if(model==null){
            return;
        }
        if (model.getData()==null){
            return;
        }
        // Cached before the landscape and pause checks so a later push can redraw it through
        // onLatestKLineData.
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

        DayKLineData dayKLineData = new DayKLineData();
        MarketChartDetailData chartData = chartDetail;
        // This local list shadows the field of the same name; the field is replaced only at the
        // end, when isIndexLoaded is set.
        List<DayKLineData.KLineEntity> kLineEntities = new ArrayList<>();

        List<Map<String, String>> itemList = new ArrayList<>();

        // 循环读取的字符串组成Map
        for (int i = 0; i < chartData.getData().getItem().size(); i++) {
            Map<String, String> dataMap = new HashMap<String, String>();
            for (int j = 0; j < chartData.getData().getItem().get(i).size(); j++) {
                // Keys come from the column list by position, so each row is read by column name
                // instead of by index.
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
            // Only the newest row is checked. A bar with open, high and low all zero is dropped so
            // an empty trading slot is not drawn.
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
                kLineEntity.setTurn(Float.parseFloat(itemList.get(i).get("turn")));
            }

            kLineEntities.add(kLineEntity);
        }
        Log.e("tracer", "data的长度:" + kLineEntities.size());
        Log.e("tracer", "是不是最新的300条K线数据:" + isIndexLoaded);
        // Only the latest batch becomes the base list for pushes; older pages loaded by scrolling
        // are never stored here.
        if(isIndexLoaded){
            this.kLineEntities = kLineEntities;
        }
        dayKLineData.setData(kLineEntities);

        return dayKLineData;
    }

    @Override
    public void onLatestKLineData(LatestKLineDataModel model) {

        if(isLandscape){
            return;
        }
        // 判断推送过来的股票代码和本地的是否同一个
        if (!stockCode.equals(model.getData().getCode())) {
            // A push for another stock is not applied. Its code is kept in latestCode and nothing
            // is redrawn.
            latestCode = model.getData().getCode();
            Log.e("tracer","进入了的--推送--股票代码不等于返回数据的股票代码");
            return;
        }
        // Pushes for a different period, such as minute bars while the day chart is shown, are
        // ignored.
        if (!period.equals(model.getData().getCategory())) {
            return;
        }
        Log.e("tracer","推送--获取到的原来的实体是否为空:" + kLineEntities.isEmpty());
        // No base list exists before the first load finishes, so an early push is dropped.
        if (kLineEntities.isEmpty()) {
            return;
        }
        Log.e("tracer","推送--获取到进入计算前的原来的实体长度:" + kLineEntities.size());

        // 开盘、最高、最低价全为0的推送数据不处理
        if (Double.parseDouble(model.getData().getOpen()) != 0 ||
                Double.parseDouble(model.getData().getHigh()) != 0 ||
                Double.parseDouble(model.getData().getLow()) != 0){
            // The push is skipped only when open, high and low are all zero. The chart is rebuilt
            // from kLineEntities, the latest-batch list, not from data.
            data = mergeLatestKLine(kLineEntities, model);
            pageSize = 3;
            KLineCache.calculate(data.getData());
            klineChart.c0();
            kChartAdapter = new KChartAdapter(data.getData());
            klineChart.setAdapter(kChartAdapter);
            klineChart.a0();

            // Cached indicator results are applied again so the overlays line up with the rebuilt
            // adapter. A case is skipped while its result has not arrived yet.
            switch (mainQuotationIndex) {
                case "bull_bear_prophet":
                    if(bullBearProphetModel != null) {
                        handleBullBearProphetResult(bullBearProphetModel);
                    }
                    break;
                case "huiying_k_line":
                    if(hyKLineModel != null) {
                        // This goes through onHYKLineModel rather than straight to the handler, so
                        // the null, landscape and pause checks still apply.
                        onHYKLineModel(hyKLineModel);
                    }
                    break;
                // This combined mode draws both overlays, but only once both results are cached.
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

            // Uses the same mapping as the centre index above, applied to the bottom index.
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

}
