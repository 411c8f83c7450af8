/*
 * Shows a market sentiment screen for one trading day: an index quote, a market intensity gauge,
 * limit-up and limit-down counts, and three charts. On resume it asks the presenter for that day's
 * data and for the list of trade dates. The presenter answers through onLookDishData,
 * onTradeDates, onError and onComplete. onLookDishData stores the response in model, and the
 * render methods read that field. continueValues and bottomValues are scratch lists that the
 * render methods clear and refill in turn. The arrows and the picker change currentDate and then
 * call loadData, while pull-to-refresh reloads the same date.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.view.MoreLineAndBarChart;

import nom.amixuse.huiying.dialog.DateSelectDialog;
import nom.amixuse.huiying.mvp.quotations2.Activity.MarketSentimentAMvp;
import nom.amixuse.huiying.presenter.quotations2.Activity.MarketSentimentAPresenter;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.model.quotations2.LookDishDataModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;
import nom.amixuse.huiying.view.SpringProgressView;
import nom.amixuse.huiying.view.UpDownCountView;
import nom.amixuse.huiying.utils.PriceFormatter;

/**
 * 市场情绪界面
 */
public class MarketSentimentActivity extends BaseQuotationsActivity implements MarketSentimentAMvp.view, OnRefreshListener {
    @BindView(R.id.tv_hu_bold)
    public TextView tvHuBold;
    @BindView(R.id.tv_hu_right_bold)
    public TextView tvHuRightBold;
    @BindView(R.id.tv_hu_bottom_bold)
    public TextView tvHuBottomBold;
    @BindView(R.id.tv_hu_bottomright_bold)
    public TextView tvHuBottomrightBold;
    @BindView(R.id.dapanredu_bold)
    public TextView dapanreduBold;

    @BindView(R.id.sp_progress)
    public SpringProgressView spProgress;
    @BindView(R.id.tv_shichangqiangdu_bold)
    public TextView tvShichangqiangduBold;
    @BindView(R.id.zhangdietongji_bold)
    public TextView zhangdietongjiBold;
    @BindView(R.id.lianbanshutongji_bold)
    public TextView lianbanshutongjiBold;
    @BindView(R.id.lianbangaodu_bold)
    public TextView lianbangaoduBold;
    @BindView(R.id.qiangshiduibi_bold)
    public TextView qiangshiduibiBold;


    @BindView(R.id.tv_zhangting_bold)
    public TextView tvZhangtingBold;
    @BindView(R.id.tv_zhaban_bold)
    public TextView tvZhabanBold;
    @BindView(R.id.tv_dieting_bold)
    public TextView tvDietingBold;



    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R.id.date_left)
    public View dateLeft;
    @BindView(R.id.date_center)
    public LinearLayout dateCenter;
    @BindView(R.id.tv_date_text)
    public TextView tvDateText;
    @BindView(R.id.date_right)
    public View dateRight;
    @BindView(R.id.tv_daily)
    public TextView tvDaily;
    @BindView(R.id.tv_fall)
    public TextView tvFall;

    @BindView(R.id.up_downView)
    public UpDownCountView upDownView;
    @BindView(R.id.chart_continue_board_cal)
    public MoreLineAndBarChart chartContinueBoardCal;
    @BindView(R.id.chart_continue_high)
    public MoreLineAndBarChart chartContinueHigh;
    @BindView(R.id.chart_strong_weak_compare)
    public MoreLineAndBarChart chartStrongWeakCompare;

    @BindView(R.id.tv_market_up_down_add_size)
    public TextView tvMarketUpDownAddSize;
    @BindView(R.id.tv_market_dish_success_rate)
    public TextView tvMarketDishSuccessRate;


    /**
     * Created in initPresenter and detached in onDestroy; loadData skips the request while it is
     * still null.
     */
    public MarketSentimentAPresenter presenter;
    /**
     * Built in setupViews; onTradeDates later fills it with the trade dates.
     */
    public DateSelectDialog datePicker;
    /**
     * Last non-null response from onLookDishData; every render method reads this field, so they
     * can only run after it is assigned.
     */
    public LookDishDataModel model;


    /**
     * Date sent with each request; only the arrows and the picker change it, and onLookDishData
     * shows the response's date in tvDateText without copying it back here.
     */
    public String currentDate = ""; //当前日期
    /**
     * Position of currentDate in dateList; the arrow logic treats index 0 as the newest date and
     * higher indexes as earlier ones.
     */
    public int dateIndex = 0; //日期的索引
    /**
     * Trade dates from onTradeDates, replaced in place on each call, so the same list instance is
     * the one handed to the picker.
     */
    public final List<String> dateList = new ArrayList<>();
    /**
     * Scratch series shared by renderContinueBoardCal, renderContinueHigh and renderStrongWeak,
     * each clearing it before refilling.
     */
    public List<Float> continueValues = new ArrayList<>();
    public List<Float> explodeValues = new ArrayList<>();
    public List<Float> limitDownValues = new ArrayList<>();

    /**
     * X-axis labels shared by the two continue charts; renderStrongWeak uses its own local list
     * instead.
     */
    public List<String> bottomValues = new ArrayList<>();




    @Override
    public int getLayoutId() {
        return R.layout.activity_marketsentiment;
    }

    @Override
    public String getTitleText() {
        return "市场情绪";
    }


    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupViews, which dereferences the bound view fields.
        ButterKnife.bind(this);
        setupViews();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads the current date's data and
        // the trade-date list.
        loadData();
        presenter.requestTradeDates();
    }

    public final void loadData() {
        // Returns quietly when the presenter has not been created yet.
        if (presenter == null) return;
        presenter.requestLookDishData(currentDate);
    }

    public void initPresenter() {
        // The label shows currentDate until data arrives; onLookDishData then overwrites it with
        // the date in the response.
        tvDateText.setText(currentDate);
        presenter = new MarketSentimentAPresenter(this);
    }

    public void setupViews() {

        tvZhabanBold.getPaint().setFakeBoldText(true);
        tvDietingBold.getPaint().setFakeBoldText(true);
        dapanreduBold.getPaint().setFakeBoldText(true);
        tvDietingBold.getPaint().setFakeBoldText(true);
        tvHuBottomBold.getPaint().setFakeBoldText(true);
        tvZhangtingBold.getPaint().setFakeBoldText(true);
        lianbangaoduBold.getPaint().setFakeBoldText(true);
        qiangshiduibiBold.getPaint().setFakeBoldText(true);
        zhangdietongjiBold.getPaint().setFakeBoldText(true);
        tvHuBottomrightBold.getPaint().setFakeBoldText(true);
        lianbanshutongjiBold.getPaint().setFakeBoldText(true);
        tvShichangqiangduBold.getPaint().setFakeBoldText(true);








        // Pull-down only: loading more is disabled, and a pull calls onRefresh.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
        // Scale of 100 matches renderHsIndex, which multiplies the market intensity by 100 before
        // setting the gauge.
        spProgress.setMaxCount(100f);
        DateSelectDialog.Builder b = new DateSelectDialog.Builder(this);
        b.setCloseText("关闭弹窗");
        // A picked date sets both currentDate and dateIndex so the arrows continue from the picked
        // position, then reloads and shows a loading dialog that onComplete dismisses.
        b.setOnDateSelectedListener((date, index) -> {
            currentDate = date;
            dateIndex = index;
            tvDateText.setText(date);
            loadData();
            showLoadingDialog("加载中...");
        });
        b.setCancelable(true);
        b.setCanceledOnTouchOutside(true);
        datePicker = b.build();
    }

    @OnClick({R.id.date_left, R.id.date_center, R.id.date_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_left: //点击左箭头
                // With no trade dates loaded yet, both arrows do nothing; left moves to an earlier
                // date by raising the index.
                if (dateList.size() == 0) return;
                // Example: with five dates, index 4 is the earliest and only shows a toast, while
                // index 2 moves to 3 and loads that date.
                if (dateIndex >= dateList.size() - 1) {
                    MyToast.ShowToast("已经是最早的数据了！");
                    return;
                }
                currentDate = dateList.get(++dateIndex);
                tvDateText.setText(currentDate);
                loadData();
                showLoadingDialog("加载中...");
                break;
            case R.id.date_center: //点击中间
                // Opens the picker positioned on the date currently requested.
                datePicker.show(currentDate);
                break;
            case R.id.date_right: //点击右箭头
                // Right moves to a newer date by lowering the index, stopping with a toast at
                // index 0.
                if (dateList.size() == 0) return;
                if (dateIndex <= 0) {
                    MyToast.ShowToast("已经是最新的数据了！");
                    return;
                }
                currentDate = dateList.get(--dateIndex);
                tvDateText.setText(currentDate);
                loadData();
                showLoadingDialog("加载中...");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter made in onCreate is detached after the superclass teardown.
        presenter.detachView();
    }

    @Override
    public void onError(int code, String errorMsg) {
        showSnackbar(errorView, errorMsg);
        // Ends any active pull-to-refresh, marked as failed.
        refresh.finishRefresh(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the same currentDate; the refresh ends in onComplete or onError.
        loadData();
    }

    @Override
    public void onComplete() {
        // Closes the loading dialog opened by the date controls and ends any active refresh once a
        // request has finished.
        dismissLoading();
        refresh.finishRefresh();
    }

    @Override
    public void onLookDishData(LookDishDataModel model) {
        // A null response or null data leaves both the screen and model unchanged.
        if (model == null || model.getData() == null) return;
        this.model = model;
        tvDateText.setText(model.getData().getDate());

        // These calls must follow the assignment above, since they read this.model rather than the
        // parameter.
        renderHsIndex();       //渲染沪深指数
        renderLimitCounts();//渲染涨停和跌停
        renderContinueBoardCal();  //连板高度
        renderContinueHigh();   //渲染最高连板
        renderStrongWeak();//渲染强弱度对比

    }


    //渲染沪深指数
    public final void renderHsIndex() {

        tvHuRightBold.setText(model.getData().getHs_index().getPrice());
        tvHuBold.setText(model.getData().getHs_index().getName());
        tvHuBottomBold.setText(model.getData().getHs_index().getPct());
        try {
            // Colors the change text from the parsed percent change; a value that is not a number
            // is logged and the color stays as it was.
            PriceFormatter.applyChangeColor(this,
                    Double.parseDouble(model.getData().getHs_index().getPctChg()), tvHuBottomrightBold);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The raw intensity is shown first, then replaced by the formatted value below; if that
        // step throws NumberFormatException, the raw value stays.
        tvShichangqiangduBold.setText(String.valueOf(model.getData().getMarket_intensity()));
        try {
            // Example: an intensity of 0.42 becomes 42, drawn on the gauge whose maximum is 100.
            tvShichangqiangduBold.setText(PriceFormatter.formatPrice(model.getData().getMarket_intensity() * 100));
            spProgress.setCurrentCount(model.getData().getMarket_intensity() * 100);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("SetTextI18n")
    public final void renderLimitCounts() {
        // Counts get a trailing 家, so 12 is shown as 12家.
        tvFall.setText(model.getData().getLimit_down_num() + "家");
        tvDaily.setText(model.getData().getLimit_up_num() + "家");
        //显示涨跌
        int[] upDowns = new int[model.getData().getUps_downs().size()];
        // Each ups_downs entry is converted to int and copied in order into the array that the
        // up/down view draws.
        for (int i = 0; i < upDowns.length; i++) {
            upDowns[i] = (int) model.getData().getUps_downs().get(i);
        }
        upDownView.setData(upDowns);

    }

    //渲染连板高度
    public final void renderContinueBoardCal() {
        // Clears the shared lists so that only this chart's values remain after refilling.
        if (continueValues != null && bottomValues != null){
            continueValues.clear();
            bottomValues.clear();
        }

        for (int i = 0; i < model.getData().getContinue_data().size(); i++) {
            Float value = model.getData().getContinue_data().get(i).floatValue();
            continueValues.add(value);
            // Each x-axis label is the text of the same value, so labels match the plotted numbers
            // one to one.
            bottomValues.add(String.valueOf(model.getData().getContinue_data().get(i)));

        }
        // One color for each of the two series passed to setLinesData.
        chartContinueBoardCal.setLinesColors(Color.parseColor("#e93030"), Color.parseColor("#eec10f"));
        //设置折线图数据和横坐标的属性
        chartContinueBoardCal.setLinesData(continueValues, continueValues);
        chartContinueBoardCal.setBottomValues(bottomValues);
        chartContinueBoardCal.invalidate();
    }


    //渲染最高连板
    public final void renderContinueHigh() {
        // The shared lists still hold renderContinueBoardCal's values, so they are cleared first.
        continueValues.clear();
        bottomValues.clear();
        for (int i = 0; i < model.getData().getContinue_high().size(); i++) {
            continueValues.add(model.getData().getContinue_high().get(i).floatValue());
            bottomValues.add(String.valueOf(model.getData().getContinue_high().get(i)));
        }

        // Drawn as bars, with one label for each value.
        chartContinueHigh.setBottomValues(bottomValues);
        chartContinueHigh.setBarChartValues(continueValues);
        chartContinueHigh.invalidate();
    }

    //渲染强弱度对比
    public final void renderStrongWeak() {
        // Without a limit-up list, the whole section keeps its previous content, including the
        // other counts, the rates and the chart.
        if (model.getData().getStrong_weak().getLimit_up_num() ==null){
            return;
        }
        // Each count label shows the last value of its series, e.g. [3, 5, 8] gives (8); an empty
        // list leaves its label unchanged.
        if (model.getData().getStrong_weak().getLimit_up_num().size() > 0) {
            Integer resData =  model.getData().getStrong_weak().getLimit_up_num().get
                    (model.getData().getStrong_weak().getLimit_up_num().size() - 1);
            tvZhangtingBold.setText("(" + resData.intValue() + ")");
        }
        //爆板数
        if (model.getData().getStrong_weak().getExplode_plate_num().size() > 0) {
            Integer resData =  model.getData().getStrong_weak().getExplode_plate_num().get
                    (model.getData().getStrong_weak().getExplode_plate_num().size() - 1);
            tvZhabanBold.setText("(" + resData.intValue() + ")");
        }
        //跌停数
        if (model.getData().getStrong_weak().getLimit_down_num().size() > 0) {
            Integer resData =  model.getData().getStrong_weak().getLimit_down_num().get
                    (model.getData().getStrong_weak().getLimit_down_num().size() - 1);
            tvDietingBold.setText("(" + resData.intValue() + ")");
        }
        //涨停板成功率
        tvMarketUpDownAddSize.setText(model.getData().getStrong_weak().getLimit_up_rate() + "%");
        // Both rates are shown as received, with a % suffix.
        tvMarketDishSuccessRate.setText(model.getData().getStrong_weak().getEnclose_rate() + "%");

        // Limit-ups reuse the shared continueValues list; explode and limit-down counts have lists
        // of their own.
        continueValues.clear();
        explodeValues.clear();
        limitDownValues.clear();

        for (int i = 0; i < model.getData().getStrong_weak().getLimit_up_num().size(); i++) {
            continueValues.add( model.getData().getStrong_weak().getLimit_up_num().get(i).floatValue());
        }
        for (int i = 0; i < model.getData().getStrong_weak().getExplode_plate_num().size(); i++) {
            explodeValues.add( model.getData().getStrong_weak().getExplode_plate_num().get(i).floatValue());
        }
        for (int i = 0; i < model.getData().getStrong_weak().getLimit_down_num().size(); i++) {
            limitDownValues.add(model.getData().getStrong_weak().getLimit_down_num().get(i).floatValue());
        }
        //设置显示的数据
        chartStrongWeakCompare.setLinesData(continueValues, explodeValues, limitDownValues);
        // Colors follow the series order: limit-up, explode, limit-down.
        chartStrongWeakCompare.setLinesColors(Color.parseColor("#e93030"), Color.parseColor("#fc8952"), Color.parseColor("#31a438"));
        // A local list of fixed session times, so the shared bottomValues field keeps the labels
        // left by renderContinueHigh.
        List<String> bottomValues = new ArrayList<>();
        bottomValues.add("09:30");
        bottomValues.add("10:30");
        bottomValues.add("11:30");
        bottomValues.add("14:00");
        bottomValues.add("15:00");
        chartStrongWeakCompare.setBottomValues(bottomValues);
        chartStrongWeakCompare.invalidate();
    }


    @Override
    public void onTradeDates(SelectDateModel model) { //设置交易日返回的数据
        // The picker is created in setupViews; without it the dates are dropped.
        if (datePicker == null) return;
        // dateIndex is not reset here, so it keeps pointing at the same position in the refilled
        // list.
        dateList.clear();
        dateList.addAll(model.getData().getTrade_date());
        datePicker.setDates(dateList);
    }
}
