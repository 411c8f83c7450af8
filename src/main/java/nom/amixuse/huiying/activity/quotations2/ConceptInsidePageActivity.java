/*
 * Shows one concept's intraday minute chart and index figures, and reloads both on every resume
 * and on every pull-to-refresh for the code held in conceptCode. The presenter answers through
 * view callbacks. onConceptModelLoaded stores the concept model and writes three index values to
 * text views. onTimeChartLoaded stores the minute data and redraws the chart. Redrawing converts
 * the column-and-row minute table into chart entries, merges them into the series cached in
 * dayKLineData after the first successful load, and gives the chart the first and last times, the
 * noon break times and the previous close.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.zaldavex.kchartlib.chart.MinuteChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.helper.StockDataHelper;
import nom.amixuse.huiying.presenter.quotations2.Activity.ConceptInsidePageAPresenter;
import nom.amixuse.huiying.utils.PriceFormatter;
import nom.amixuse.huiying.mvp.quotations2.Activity.ConceptInsidePageAMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations2.ConceptInsidePageModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;

public class ConceptInsidePageActivity extends BaseQuotationsActivity implements ConceptInsidePageAMvp.view {
    @BindView(R.id.mcv_time)
    public MinuteChartView mcvTime;

    @BindView(R.id.rc_sharepool)
    public RecyclerView rcSharepool;

    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R.id.tv_hu_bold)
    public TextView tvHuBold;

    @BindView(R.id.tv_hu_bottom_bold)
    public TextView tvHuBottomBold;

    @BindView(R.id.tv_hu_bottomright_bold)
    public TextView tvHuBottomrightBold;

    @BindView(R.id.tv_hu_right_bold)
    public TextView tvHuRightBold;

    @BindView(R.id.tv_sharepool_bold)
    public TextView tvSharepoolBold;
    /**
     * Set by onConceptModelLoaded and read only by updateConceptIndex.
     */
    public ConceptInsidePageModel conceptModel;
    /**
     * Every load uses this code; onCreate takes it from the intent's "code" when there is one.
     */
    public String conceptCode = "000016.SZ";
    public ConceptInsidePageAPresenter presenter;
    /**
     * The latest minute data from the presenter. convertToKLineData reads it, so it must be set
     * before renderMinuteChart runs.
     */
    public TimeChartAndFiveModel timeChartModel;
    /**
     * Noon break times found in the cached series. Both are null until first found. If a later
     * series lacks the matching entry, the value from an earlier render is kept.
     */
    public Date afternoonDate;
    /**
     * The cached minute series. When it is null, the next render is treated as the first load and
     * shows the converted data directly instead of merging it.
     */
    public DayKLineData dayKLineData = null;
    public Date noonDate;


    @Override
    public int getLayoutId() {
        return R.layout.activity_concept_inside_page;
    }

    public void initView() {
        tvHuBold.getPaint().setFakeBoldText(true);
        tvHuRightBold.getPaint().setFakeBoldText(true);
        tvHuBottomBold.getPaint().setFakeBoldText(true);
        tvSharepoolBold.getPaint().setFakeBoldText(true);
        tvHuBottomrightBold.getPaint().setFakeBoldText(true);


        mcvTime.setScVolY(0.8f);
        mcvTime.setIndex(false);

        // Only pull-to-refresh is used. Each refresh reloads the same conceptCode, and onComplete
        // ends the refresh animation.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadData(conceptCode);
            }
        });
    }

    /**
     * 渲染分时图
     */
    public final void renderMinuteChart() {
        // When a series is cached, the fresh points are merged into it. When nothing is cached,
        // the converted points become the cache.
        if (dayKLineData != null) {//有数据将进行实时刷新
            //活数据后的分时图
            DayKLineData timeDayKlineData = convertToKLineData();
            // A load without minute points leaves the shown data and the cache unchanged, because
            // the logs below read its last element.
            if (timeDayKlineData.getData() == null || timeDayKlineData.getData().isEmpty()) {
                return;
            }
            StockDataHelper.calculate(timeDayKlineData.getData());
            Log.e("wong", "数据处理前分时图缓存实体长度:" + timeDayKlineData.getData().size());
            Log.e("wong", "最新那条分时图数据的时间是:" + timeDayKlineData.getData().get(timeDayKlineData.getData().size() - 1).getDate());
            //输出一下即时数据
            Log.e("wong", "最新那条分时图数据是:" + timeDayKlineData.getData().get(timeDayKlineData.getData().size() - 1));
            Log.e("wong", "timeDayKlineData长度:" + dayKLineData.getData().size() + " ,dayKLineData长度:" + timeDayKlineData.getData().size());


                // StockDataHelper.merge combines the cached and fresh points. An empty result
                // keeps the old cache and returns before the chart is touched.
                List<DayKLineData.KLineEntity> realTimeKLines = StockDataHelper.merge(dayKLineData.getData(), timeDayKlineData.getData());
            Log.e("wong", "进入了缓存实体不为空，将进行实时刷,缓存实体长度为:" + realTimeKLines.size());

            if (realTimeKLines.size() == 0) {
                Log.e("wong", "进入分时图数据错误，或者长时间未更新");
                return;
            }
            dayKLineData.setData(realTimeKLines);
            Log.e("wong", "设置数据后分时图缓存实体长度:" + dayKLineData.getData().size());
            // calculate runs again over the whole merged list, not only over the fresh points.
            StockDataHelper.calculate(dayKLineData.getData());
        } else {
            //第一次网络请求将直接显示

            dayKLineData = convertToKLineData();
            if (dayKLineData.getData() == null || dayKLineData.getData().isEmpty()) {
                // An empty first load resets the cache to null, so the next load is again handled
                // as the first one.
                dayKLineData = null;
                return;
            }
            StockDataHelper.calculate(dayKLineData.getData());
        }


        if (dayKLineData.getData() == null) {
            return;
        }

        List<DayKLineData.KLineEntity> data = dayKLineData.getData();
        // The chart spans the first entry's time to the last entry's time, and the first entry's
        // pre_close is the baseline price.
        Date startDate = (data.get(0)).getDate();
        float price = (dayKLineData.getData().get(0)).getPre_close(); //获取昨收
        Log.e("wong", "price:"+price);
        Log.e("wong", "最新一条分时图取的位置:"+(dayKLineData.  getData().size() - 1));
        Log.e("wong", "最新一条分时图数据:"+dayKLineData.getData().get(dayKLineData.getData().size() - 1));
        Date endDate = (dayKLineData.getData().get(dayKLineData.getData().size() - 1)).getDate();

        // The scan sets noonDate to the last "11:30:00" entry before it stops at the first
        // "13:01:00" entry, which sets afternoonDate. For times 11:29, 11:30, 13:01, 13:02,
        // noonDate is 11:30, afternoonDate is 13:01, and 13:02 is never reached. A morning-only
        // series leaves afternoonDate at its earlier value.
        for (int i = 0; i < dayKLineData.getData().size(); i++) {
            if ((dayKLineData.getData().get(i)).getDatetime().contains("11:30:00")) {
                noonDate = dayKLineData.getData().get(i).getDate();
            }
            if ((dayKLineData.getData().get(i)).getDatetime().contains("13:01:00")) {
                afternoonDate = dayKLineData.getData().get(i).getDate();
                break;
            }
        }
        Log.e("wong", "设置分时图数据:"+startDate+", :"+endDate+", :"+noonDate+", :"+afternoonDate+", :"+price);
        mcvTime.initData(dayKLineData.getData(), startDate, endDate, noonDate, afternoonDate, price);
    }

    /**
     * 将接口返回的数据转换为分时图绘制所需要的数据结构
     */

    public final DayKLineData convertToKLineData() {
        // Builds a new DayKLineData on every call. When the minute items are null, its data is
        // left unset, and the callers check for that as well as for an empty list.
        DayKLineData data=new DayKLineData();
        List<DayKLineData.KLineEntity> kLineData = new ArrayList<>();
        List<Map<String,String>> dataAll = new ArrayList<Map<String,String>>();
        Map<String,String> mapx;
        //确保显示分时图不为空
        if (timeChartModel.getData().getMinutes_data().getItem() != null) {
            //将二维数组转为MAP 转换
            for(int listIndex=0;listIndex<timeChartModel.getData().getMinutes_data().getItem().size();listIndex++){
                mapx=new HashMap<>();
                for(int columnIndex=0;columnIndex<timeChartModel.getData().getMinutes_data().getItem().get(listIndex).size();columnIndex++){
                    mapx.put(timeChartModel.getData().getMinutes_data().getColumns().get(columnIndex), timeChartModel.getData().getMinutes_data().getItem().get(listIndex).get(columnIndex));
                }
                dataAll.add(mapx);
            }
            Log.e("wong", "分时图数据长度："+dataAll.size());
            for (int i = 0; i < dataAll.size(); i++) {
                DayKLineData.KLineEntity kLineEntity = new DayKLineData.KLineEntity();
                // Every key read here must be present with numeric text. Float.parseFloat throws
                // NullPointerException for a missing key and NumberFormatException for bad text,
                // and either one ends the whole conversion.
                kLineEntity.setOpen(Float.parseFloat(dataAll.get(i).get("open")));//开盘价
                kLineEntity.setClose(Float.parseFloat(dataAll.get(i).get("close")));//收盘价
                kLineEntity.setHigh(Float.parseFloat(dataAll.get(i).get("high")));//最高价
                kLineEntity.setLow(Float.parseFloat(dataAll.get(i).get("low")));//最低
                // Volume is scaled down by 100, so "25000" becomes 250.
                kLineEntity.setVol(Float.parseFloat(dataAll.get(i).get("volume")) / 100f);//成交量


                // datetime is kept as text, and renderMinuteChart finds the noon times in it with
                // contains.
                kLineEntity.setDatetime(dataAll.get(i).get("datetime"));//时间
                kLineEntity.setAvg_price(Float.parseFloat(dataAll.get(i).get("avg_price")));//平均价
                kLineEntity.setPre_close(Float.parseFloat(dataAll.get(i).get("pre_close")));//前收盘
                kLineEntity.setPct(Float.parseFloat(dataAll.get(i).get("pct") ));//涨幅
                kLineEntity.setAmount(Float.parseFloat(dataAll.get(i).get("amount")));//市值
                kLineEntity.setPctChg(Float.parseFloat(dataAll.get(i).get("pctChg")));//涨跌幅

                kLineData.add(kLineEntity);
            }
            data.setData(kLineData);
        }
        return data;
    }

    /**
     * The first two values are parsed and formatted with PriceFormatter. The third is passed with
     * tvHuBottomrightBold to PriceFormatter.applyChangeColor. Only NumberFormatException is
     * caught: it is reported through CrashReport, and any view set before the bad value keeps its
     * new text.
     */
    public final void updateConceptIndex() {
        try {
            tvHuRightBold.setText(PriceFormatter.formatPrice(Double.parseDouble(conceptModel.getData().getConcept_index().getConcept_price())));
            tvHuBottomBold.setText(PriceFormatter.formatPrice(Double.parseDouble(conceptModel.getData().getConcept_index().getConcept_pctChg_price())));
            PriceFormatter.applyChangeColor(this,Double.parseDouble(conceptModel.getData().getConcept_index().getConcept_pctChg()),tvHuBottomrightBold);
        } catch (NumberFormatException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }




    @Override
    public void onTimeChartLoaded(TimeChartAndFiveModel model) {
        // The model is stored before rendering because renderMinuteChart reads the minute data
        // only through this field.
        timeChartModel=model;
        renderMinuteChart();
    }

    @Override
    public void onComplete() {
        refresh.finishRefresh(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's code is read here, before the first load in onResume, so it applies to
        // every load.
        if (getIntent().hasExtra("code")) {
            conceptCode = getIntent().getStringExtra("code");
        }
        // Binding comes before initView, which uses the bound views. The presenter can be created
        // afterwards because the refresh listener reads it only when a refresh fires.
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public String getTitleText() {
        // Returns null when the intent has no "title" extra.
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onBackClick() {
        finish();
    }

    public void initPresenter() {
        presenter=new ConceptInsidePageAPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onError(String msg) {
        showSnackbar(tvHuBold,msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreate, asks the presenter to load
        // conceptCode again.
        presenter.loadData(conceptCode);
    }

    public final void onConceptModelBound() {

    }

    @Override
    public void onConceptModelLoaded(ConceptInsidePageModel model) {
        // The model is stored before updateConceptIndex runs, because that method reads it from
        // the field.
        conceptModel=model;
        updateConceptIndex();
        onConceptModelBound();
    }
}
