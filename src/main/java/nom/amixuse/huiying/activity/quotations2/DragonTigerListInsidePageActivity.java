/*
 * Shows one stock's dragon-tiger list detail for a listing date. It displays price, change, market
 * value, turnover, net buy, related concepts and a reason list, plus a simplified K-line chart.
 * The stock code and date come from intent extras. onResume asks the presenter for the detail, the
 * K-line and the available listing dates, and results come back through onDetailLoaded,
 * onKLineLoaded and onDateListLoaded. Picking a date in the dialog changes tradeDate and reloads
 * only the detail. Touching the chart opens the full stock detail screen.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.zaldavex.kchartlib.chart.KChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.dialog.DateSelectDialog;
import nom.amixuse.huiying.helper.StockDataHelper;
import nom.amixuse.huiying.mvp.quotations2.Activity.DragonTigerListInsidePageAMvp;
import nom.amixuse.huiying.presenter.quotations2.Activity.DragonTigerListInsidePageAPresenter;
import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations.KChartAdapter;
import nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.dragontigerlist.DragonTigerDetailReasonAdapter;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations2.DragonTigerDetailModel;
import nom.amixuse.huiying.model.quotations2.SelectDateSingleModel;
import nom.amixuse.huiying.utils.ActivityLauncher;
import nom.amixuse.huiying.utils.PriceFormatter;

@SuppressLint("NonConstantResourceId")
public class DragonTigerListInsidePageActivity extends BaseQuotationsActivity implements DragonTigerListInsidePageAMvp.view, OnRefreshListener {

    @BindView(R.id.tv_dragon_tiger_detail_today_price)
    public TextView tvTodayPrice;
    @BindView(R.id.tv_pct)
    public TextView tvPct;
    @BindView(R.id.k_chart)
    public KChartView kChartView;
    @BindView(R.id.tv_market_value_bold)
    public TextView tvMarketValueBold;
    @BindView(R.id.tv_change_bold)
    public TextView tvChangeBold;
    @BindView(R.id.tv_today_buy_bold)
    public TextView tvTodayBuyBold;
    @BindView(R.id.tv_related)
    public TextView tvRelated;
    @BindView(R.id.rv_tiger_detail_reanson)
    public RecyclerView rvTigerDetailReanson;
    @BindView(R.id.refresh_dragon_tiger_detail)
    public SmartRefreshLayout refreshDragonTigerDetail;
    @BindView(R.id.tv_date_bold)
    public TextView tvDateBold;
    @BindView(R.id.ll_date)
    public LinearLayout llDate;
    @BindView(R.id.rl_date)
    public RelativeLayout rlDate;
    @BindView(R.id.ll_data)
    public LinearLayout llData;
    @BindView(R.id.tv_error)
    public TextView tvError;
    // 股票代码
    public String stockCode = "";
    // 上榜日期
    public String tradeDate = "";
    // 数据Presenter
    public DragonTigerListInsidePageAPresenter presenter;
    // 数据详情
    public DragonTigerDetailModel detailModel;
    // 日期选择
    public DateSelectDialog datePicker;
    /**
     * Created in initData and refilled by onDateListLoaded. It stays empty until dates arrive,
     * which the date click checks.
     */
    public List<String> dateList;
    // 原因列表
    public DragonTigerDetailReasonAdapter reasonAdapter;

    /**
     * Configures the chart as a single, non-scalable, grid-free view with set colors.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initChart() {
        kChartView.setDateTimeFormatter(new com.github.zaldavex.kchartlib.chart.formatter.DateFormatter());
        kChartView.setSingleChart(true);
        //不画多空线
        kChartView.setDrawBullBear(false);
        kChartView.setScrollEnable(true);
        kChartView.setCandleGreenColor(ContextCompat.getColor(this,
                R.color.color_quotation_stock_text_green));
        kChartView.setMa20Color(ContextCompat.getColor(this,
                R.color.color_app_thame));
        kChartView.setMa5Color(ContextCompat.getColor(this,
                R.color.color_black));
        kChartView.setTextColor(ContextCompat.getColor(this,
                R.color.text_gray));
        kChartView.setMainColor(ContextCompat.getColor(this,
                R.color.text_gray));
        kChartView.setScaleEnable(false);
        kChartView.setGridRows(0);
        kChartView.setGridColumns(0);
        kChartView.setmScaleX(1.0f);
        kChartView.setBackgroundColor(Color.parseColor("#f3f3f3"));
        // Returning true consumes every touch, so the chart's own gesture handling does not
        // receive them. The stock detail screen opens on the first touch only once a detail model
        // with data has loaded, because its name comes from that model.
        kChartView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (detailModel != null && detailModel.getData() != null) {
                    ActivityLauncher.startStockDetail(this, stockCode, detailModel.getData().getBillboard_data().getName(), 0, null, null, null, null, null);
                }
            }
            return true;
        });
    }

    @OnClick({R.id.ll_date})
    public void onViewClicked(View view) {
        // With no dates yet, the click tells the user to wait and requests the dates again instead
        // of opening an empty picker.
        if (view.getId() == R.id.ll_date) {
            if (dateList.size() == 0) {
                showSnackbar(llData, "正在加载日期数据，请稍后重试！");
                presenter.loadDates(stockCode);
                return;
            } else {
                datePicker.show(tradeDate);
            }
        }
    }

    /**
     * Turns the column-and-row table into K-line entities in two passes. First each row becomes a
     * map from column name, taken by position from getColumns, to the cell string. Then the named
     * fields are parsed from that map. A row without one of the named columns gives
     * Float.parseFloat a null, which throws NullPointerException.
     */
    public final DayKLineData toKLineData(MarketChartDetailData data) {
        ArrayList<DayKLineData.KLineEntity> dayKLineEntityList = new ArrayList<>();
        List<Map<String, String>> dayKMapList = new ArrayList<>();
        for (int i = 0; i < data.getData().getItem().size(); i++) {
            Map<String, String> map = new HashMap<>();
            for (int j = 0; j < data.getData().getItem().get(i).size(); j++) {
                String key = data.getData().getColumns().get(j);
                String value = data.getData().getItem().get(i).get(j);
                map.put(key, value);
            }
            dayKMapList.add(map);
        }
        for (int i = 0; i < dayKMapList.size(); i++) {
            DayKLineData.KLineEntity dayKLineEntity = new DayKLineData.KLineEntity();
            dayKLineEntity.setOpen(Float.parseFloat(dayKMapList.get(i).get("open")));
            dayKLineEntity.setClose(Float.parseFloat(dayKMapList.get(i).get("close")));
            dayKLineEntity.setHigh(Float.parseFloat(dayKMapList.get(i).get("high")));
            dayKLineEntity.setLow(Float.parseFloat(dayKMapList.get(i).get("low")));
            // Volume is divided by 100 before charting, so "12300" becomes 123.0.
            dayKLineEntity.setVol(Float.parseFloat(dayKMapList.get(i).get("vol")) / 100f);
            dayKLineEntity.setAmount(Float.parseFloat(dayKMapList.get(i).get("amount")));
            dayKLineEntity.setDatetime(dayKMapList.get(i).get("datetime"));
            dayKLineEntity.setAvg_price(Float.parseFloat(dayKMapList.get(i).get("avg_price")));
            dayKLineEntity.setPre_close(Float.parseFloat(dayKMapList.get(i).get("pre_close")));
            dayKLineEntity.setPct(Float.parseFloat(dayKMapList.get(i).get("pct")));
            dayKLineEntity.setPctChg(Float.parseFloat(dayKMapList.get(i).get("pctChg")));
            dayKLineEntityList.add(dayKLineEntity);
        }
        DayKLineData dayKLineData = new DayKLineData();
        dayKLineData.setData(dayKLineEntityList);
        return dayKLineData;
    }

    public final void showDetail() {
        // The price is parsed and printed back as a float, so "12.50" shows as "12.5".
        tvTodayPrice.setText(String.valueOf(Float.parseFloat(detailModel.getData().getBillboard_data().getNow())));
        PriceFormatter.applyChangeColor(this, Double.parseDouble(detailModel.getData().getBillboard_data().getPctChg()), tvPct);
        tvMarketValueBold.setText(new AmountFormatter().format(Double.parseDouble(detailModel.getData().getBillboard_data().getCirculating_market_cap())));
        tvChangeBold.setText(PriceFormatter.formatPrice(Double.parseDouble(detailModel.getData().getBillboard_data().getTurnover_ratio())) + "%");
        // The net buy is truncated to int before the sign test, so 0.6 becomes 0 and is colored
        // green. Only values of 1 or more turn red.
        tvTodayBuyBold.setTextColor(ContextCompat.getColor(this, (int) Double.parseDouble(detailModel.getData().getBillboard_data().getNet_buy()) > 0 ? R.color.color_quotation_stock_text_red : R.color.color_quotation_stock_text_green));
        tvTodayBuyBold.setText(new AmountFormatter().format(Double.parseDouble(detailModel.getData().getBillboard_data().getNet_buy())));
        tvRelated.setText(detailModel.getData().getBillboard_data().getConcept());
        // A new adapter is built for each loaded detail from its buy and sell records.
        reasonAdapter = new DragonTigerDetailReasonAdapter(detailModel.getData().getBillboard_data().getBuysell_data(), this);
        rvTigerDetailReanson.setAdapter(reasonAdapter);
    }

    @Override
    public void onDetailLoaded(DragonTigerDetailModel model) {
        // The model is stored even when null, so a failed load also clears the chart-touch target.
        // The error view is hidden only when data is present.
        this.detailModel = model;
        if (detailModel == null) {
            return;
        }
        if (detailModel.getData() == null) {
            return;
        }
        showDetail();
        tvError.setVisibility(View.GONE);
    }

    @Override
    public void onDateListLoaded(SelectDateSingleModel model) {
        dateList.clear();
        dateList.addAll(model.getData().getDate_list());
        datePicker.setDates(dateList);
    }

    @Override
    public void onComplete() {
        // Only the refresh spinner stops here, while onError also shows the error view.
        refreshDragonTigerDetail.finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView runs before initData, but its picker callback uses presenter and stockCode only
        // when a date is picked, and by then initData has set them.
        initView();
        initData();
        initChart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onError(String message) {
        showSnackbar(rvTigerDetailReanson, message);
        tvError.setVisibility(View.VISIBLE);
        refreshDragonTigerDetail.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadDetail(stockCode, tradeDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests the detail for the current tradeDate, refreshes the date label, and
        // requests the K-line with a count of 80 and the listing dates.
        presenter.loadDetail(stockCode, tradeDate);
        tvDateBold.setText(tradeDate);
        presenter.loadKLine(stockCode, 80);
        presenter.loadDates(stockCode);
    }

    // 点击返回按钮
    @Override
    public void onBackClick() {
        finish();
    }

    // 设置标题文字
    @Override
    public String getTitleText() {
        String stockCodeFull = getIntent().getStringExtra("code");
        // The code before the first dot becomes the title tip, so "600000.SH" gives "600000". A
        // non-null code with no dot would make substring throw, and a missing code gives an empty
        // tip.
        setTitleTip(stockCodeFull != null ? stockCodeFull.substring(0, stockCodeFull.indexOf(".")) : "");
        return getIntent().getStringExtra("name");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dragon_tiger_list_inside_page;
    }

    public void initData() {
        presenter = new DragonTigerListInsidePageAPresenter(this);
        stockCode = getIntent().getStringExtra("code");
        tradeDate = getIntent().getStringExtra("date");
        // Starts empty so onViewClicked can test its size before any dates have loaded.
        dateList = new ArrayList<>();
    }

    public void initView() {
        refreshDragonTigerDetail.setOnRefreshListener(this);
        refreshDragonTigerDetail.setEnableLoadMore(false);
        refreshDragonTigerDetail.setEnableRefresh(true);
        DateSelectDialog.Builder builder = new DateSelectDialog.Builder(this);
        builder.setTitle("当前股票上榜日期");
        // A picked date reloads only the detail. The K-line and date list stay as they were.
        builder.setOnDateSelectedListener((date, position) -> {
            tradeDate = date;
            tvDateBold.setText(date);
            presenter.loadDetail(stockCode, tradeDate);
        });
        builder.setShowDivider(true);
        builder.setCyclic(true);
        datePicker = builder.build();
        // Vertical scrolling is turned off for the reason list.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTigerDetailReanson.setLayoutManager(manager);
    }

    @Override
    public void onKLineLoaded(MarketChartDetailData data) {
        DayKLineData dayKLineData = toKLineData(data);
        // StockDataHelper.calculate runs on the entity list before it goes to the adapter.
        // showLoading and refreshComplete surround the adapter swap.
        StockDataHelper.calculate(dayKLineData.getData());
        kChartView.showLoading();
        KChartAdapter kChartAdapter = new KChartAdapter(dayKLineData.getData());
        kChartView.setAdapter(kChartAdapter);
        kChartView.refreshComplete();
    }

}
