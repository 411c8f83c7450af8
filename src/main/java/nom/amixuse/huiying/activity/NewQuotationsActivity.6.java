package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import butterknife.BindView;
import com.github.zaldavex.kchartlib.chart.KChartView;
import com.github.zaldavex.kchartlib.chart.MinuteChartView;
import java.util.Date;
import java.util.List;

import app.core.shared.cache.KLineCache;
import app.core.shared.ui.contract.IndexSelectionListener;
import app.core.shared.presenter.KLinePresenter;
import app.core.shared.util.AmountFormatter;
import app.core.shared.util.DensityUtil2;
import app.core.shared.util.KLineMerger;
import app.core.shared.util.ToastUtil;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.activity.quotations2.StockIndexDetailActivity;
import nom.amixuse.huiying.dialog.ShareOfScreenShotDialog;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations2.LatestKLineDataModel;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;
import nom.amixuse.huiying.view.shade_guide.GuideImageModel;
import nom.amixuse.huiying.view.shade_guide.GuideOptionModel;
import nom.amixuse.huiying.view.shade_guide.ShadeGuide;

/**
 * Quotation screen for one stock code. It shows the minute chart, the quote header and the
 * add/remove watchlist buttons, and it takes pushed market updates. Pushed data for any code other
 * than stockCode is ignored.
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements
        IndexSelectionListener, KChartView.b_2 {
    public  KLinePresenter presenter        = new KLinePresenter(this);
    @BindView(R.id.lin_quotations_time_chart)
    public LinearLayout    linQuotationsTimeChart;
    @BindView(R.id.tv_city)
    public TextView        tvCity;
    @BindView(R.id.tv_quotations_now)
    public TextView        tvQuotationsNow;
    @BindView(R.id.tv_ratio)
    public TextView        tvRatio;
    @BindView(R.id.tv_quotations_pct)
    public TextView        tvQuotationsPct;
    @BindView(R.id.tv_change)
    public TextView        tvChange;
    @BindView(R.id.tv_price)
    public TextView        tvPrice;
    @BindView(R.id.tv_percent)
    public TextView        tvPercent;
    @BindView(R.id.tv_high)
    public TextView        tvHigh;
    @BindView(R.id.tv_low)
    public TextView        tvLow;
    @BindView(R.id.tv_open)
    public TextView        tvOpen;
    @BindView(R.id.tv_quotations_up_stop)
    public TextView        tvQuotationsUpStop;
    @BindView(R.id.tv_quotations_down_stop)
    public TextView        tvQuotationsDownStop;
    @BindView(R.id.ll_top_index)
    public LinearLayout    llTopIndex;
    @BindView(R.id.mcv_time)
    public MinuteChartView mcvTime;
    @BindView(R.id.ll_add)
    public LinearLayout   llAdd;
    @BindView(R.id.ll_delete)
    public LinearLayout   llDelete;
    public String          stockCode               = "";  //股票代码
    public String          period                  = "day";  //日K线
    public String          stockName               = "";   //股票名称
    //推送返回的股票代码
    public String          latestCode              = null;
    public int             pageIndex               = 1;
    /**
     * Rows requested per page. refreshTimeChart changes it to 3 after the first minute build and
     * to 240 before a full minute reload.
     */
    public int             pageSize                = 300;
    public DayKLineData    dayKLineCurrent         = null;
    //是否已经警告
    public boolean         isWarningShown          = false;
    public boolean         isRise;
    public boolean         isLandscape             = false;
    // 蒙版指引
    public ShadeGuide      shadeGuide;
    public String mainQuotationIndex;
    public float                                              preClosePrice;
    public Date startTime, endTime, morningEndTime, afternoonStartTime;               //开始 结束 ，11:30 、13:01的时间
    /**
     * Receives five-level quote data. Register it through setFiveGradeListener.
     */
    public interface FiveGradeListener {
        void onFiveGradeData(TimeChartAndFiveModel.DataBean.FiveGradeDataBean dataBean);
    }
    /**
     * 融合最新的K线数据
     */
    public final DayKLineData mergeLatestKLine(List<DayKLineData.KLineEntity> origin, LatestKLineDataModel latest) {
        Log.e("wong", "推送--原来的K线数据长度:" + origin.size());
        DayKLineData timeDayKlineData = new DayKLineData();
        DayKLineData.KLineEntity timeKline = new DayKLineData.KLineEntity();
        timeKline.setOpen(Float.parseFloat(latest.getData().getOpen()));
        timeKline.setClose(Float.parseFloat(latest.getData().getClose()));
        timeKline.setHigh(Float.parseFloat(latest.getData().getHigh()));
        timeKline.setLow(Float.parseFloat(latest.getData().getLow()));
        // Pushed volume is divided by 100, so 12345 becomes 123.45.
        timeKline.setVol(Float.parseFloat(latest.getData().getVol()) / 100);
        timeKline.setDatetime(latest.getData().getDatetime());
        timeKline.setAvg_price(Float.parseFloat(latest.getData().getAvg_price()));
        timeKline.setPre_close(Float.parseFloat(latest.getData().getPre_close()));
        timeKline.setPct(Float.parseFloat(latest.getData().getPct()));
        timeKline.setAmount(Float.parseFloat(latest.getData().getAmount()));//成交额
        timeKline.setPctChg(Float.parseFloat(latest.getData().getPctChg()));//涨跌幅
        // Turnover is optional. When it is absent the new bar keeps its default turn value.
        if (latest.getData().getTurnover_rate() != null) {
            timeKline.setTurn(Float.parseFloat(latest.getData().getTurnover_rate()));//换手率
        }
        //判断数据是否在列表最后一个相等，相等替换
        Log.e("wong", "data.size长度:" + origin.size());
        Log.e("wong", "推送--原来时间:" + origin.get(origin.size() - 1).getDatetime() + ", 最新时间:" + timeKline.getDatetime());
        // A push with the same datetime as the last bar is an update of that bar, so it replaces
        // it. Any other datetime is appended as a new bar. With [09:31, 09:32] and a push for
        // 09:32, the size stays 2; a push for 09:33 makes it 3.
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
        this.fiveGradeListener = mFiveGradeListener;
    }
    public FiveGradeListener fiveGradeListener;
    /**
     * 添加删除自选回调
     */
    @Override
    public void onAddOptional(AddOptionalData data) {
        showSnackbar(linQuotationsTimeChart, data.getData().getMessage());
        // "delete_stock" means the stock was just removed, so the add button comes back. Any other
        // group is treated as an add.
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
        // The guide's saved state is stored under the label "newQuotationsActivity".
        shadeGuide = new ShadeGuide.Builder()
                .with(this)
                .targetView(llTopIndex, DensityUtil2.dp2px(this, 8))
                .canClickView(R.drawable.shape_guide_i_know, 132.5f, 227f, 110f, 47.5f, GuideOptionModel.CanClickGravity.BOTTOM) //指引的图标及位置和宽高
                //指引栏的图标及高宽
                .showImg(new GuideImageModel(R.drawable.shape_guide_c_arrow, 97f, 0f, 59.5f, 96f,
                        GuideImageModel.LocationGravity.DOWN), new GuideImageModel(R.drawable.shape_guide_c_desc,
                        61.5f, 83.5f, 246f, 72.5f, GuideImageModel.LocationGravity.DOWN))
                .onCustomDraw((canvas, rectF) -> {
                    Paint mPaint1 = new Paint();
                    mPaint1.setColor(Color.WHITE);
                    mPaint1.setStyle(Paint.Style.STROKE);
                    // Paint widths are in pixels, so 1dp is converted first.
                    mPaint1.setStrokeWidth(DensityUtil2.dp2px(this, 1)); // 注意单位是PX
                    //实线的长度，虚线间隔的长度 (单位都是PX)
                    mPaint1.setPathEffect(new DashPathEffect(new float[]{15, 6}, 0));
                    // The corner radius uses the same 8dp as the targetView padding above.
                    float r = DensityUtil2.dp2px(this, 8);
                    canvas.drawRoundRect(rectF, r, r, mPaint1);
                })
                .saveLabel("newQuotationsActivity").build();
    }
    /**
     * 打开个股指数详情
     */
    public final void openStockIndexDetail(String clickIndex) {
        Intent intent = new Intent(this, StockIndexDetailActivity.class);
        // StockIndexDetailActivity reads the clicked index from the "fromIndex" extra.
        intent.putExtra("fromIndex", clickIndex);
        startActivity(intent);
    }
    public ShareOfScreenShotDialog shareDialog;
    public ImageView               shotImage;
    public TextView                shotIndexName;
    public TextView                shotStockCode;
    public ImageView               shotQrCode;
    /**
     * 个股-股指截屏分享
     */
    public final void showShareDialog() {
        ShareOfScreenShotDialog.Builder builder = new ShareOfScreenShotDialog.Builder();
        builder.setContext(this);
        builder.setBottomBgColor(ContextCompat.getColor(this, R.color.quotations_stock_bottom_dark));    /*底部背景色*/
        builder.setCancelBgColor(ContextCompat.getColor(this, R.color.quotations_stock_bottom_dark));  /*取消按钮背景色*/
        builder.setCancelTextColor(Color.WHITE);            /*取消字体色值*/
        builder.setTextColor(Color.parseColor("#868788"));                /*名称文字色值*/
        builder.setLayoutRes(R.layout.quotation_screen_shot_layout);
        // These view fields stay null until the dialog inflates its layout and runs this listener.
        builder.setCustomViewListener(view -> {
            shotImage = view.findViewById(R.id.img_shot);
            shotIndexName = view.findViewById(R.id.tv_shot_index_name);
            shotStockCode = view.findViewById(R.id.tv_shot_stock_code);
            shotQrCode = view.findViewById(R.id.img_shot_qrcode);
        });
        builder.setCallback(new ShareOfScreenShotDialog.ShareCallback() {
            @Override
            public void onFailure() {
                ToastUtil.show("分享失败！");
            }
            @Override
            public void cancel() {
                ToastUtil.show("取消分享！");
            }
            @Override
            public void success() {
                ToastUtil.show("分享成功！");
            }
        });
        shareDialog = builder.build();
    }
    public MarketDataDialogModel      marketDataDialogModel;
    /**
     * mainQuotationIndex must be set before this is called. The page argument is sent as given,
     * and pageIndex is only logged.
     */
    public final void requestKLineData(int page) {
        //判断是否是牛熊K线发送方式
        if (mainQuotationIndex.equals("牛熊K线")) {
            Log.e("wong", "牛熊K线情况");
            // In bull/bear mode two requests go out. huiying_k_line is sent at once, and
            // bull_bear_prophet follows 500 ms later on this thread's Handler. The code and period
            // for the delayed request are read when it runs, not when it is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewQuotationsActivity.getQuotationsPresenter(NewQuotationsActivity.this).load("bull_bear_prophet", NewQuotationsActivity.getCurrentCode(NewQuotationsActivity.this), NewQuotationsActivity.getPeriod(NewQuotationsActivity.this), 1, page);
                }

            }, 500);
            presenter.load("huiying_k_line", stockCode, period, 1, page);
        } else if (mainQuotationIndex.equals("牛熊K线")) {

        } else {
            Log.e("wong", "其他情况");
            Log.e("wong", "主图指标请求数据:" + mainQuotationIndex + ", " + stockCode + ", " + period + ", " + page);
            Log.e("wong", "page:" + pageIndex);
            // Any other main indicator name is used directly as the request type.
            presenter.load(mainQuotationIndex, stockCode, period, 1, page);
        }
    }
    /**
     * 刷新分时图表
     */
    public final void refreshTimeChart() {
        // Skipped in landscape.
        if (isLandscape) {
            return;
        }
        if (dayKLineCurrent != null) {
            DayKLineData timeDayKlineData = buildMinuteKLineData();
            KLineCache.put(timeDayKlineData.getData());
            Log.e("wong", "数据处理前分时图缓存实体长度:" + timeDayKlineData.getData().size());
            Log.e("wong", "最新那条分时图数据的时间是:" + timeDayKlineData.getData().get(timeDayKlineData.getData().size() - 1).getDate());
            Log.e("wong", "最新那条分时图数据是:" + timeDayKlineData.getData().get(timeDayKlineData.getData().size() - 1));
            Log.e("wong", "timeDayKlineData长度:" + dayKLineCurrent.getData().size() + " ,dayKLineData长度:" + timeDayKlineData.getData().size());
            //合并新旧分时数据
            List timeData = KLineMerger.merge(dayKLineCurrent.getData(), timeDayKlineData.getData());
            Log.e("wong", "进入了缓存实体不为空，将进行实时刷,缓存实体长度为:" + timeData.size());
            if (timeData.size() == 0) {
                //长时间不刷新或者其他错误，重新全刷
                resetKLineData();
                pageSize = 240;
                presenter.loadTime(stockCode);
                showLoadingDialog("加载中");
                Log.e("wong", "进入分时图数据错误，或者长时间未更新");
                return;
            }
            dayKLineCurrent.setData(timeData);
            Log.e("wong", "设置数据后分时图缓存实体长度:" + dayKLineCurrent.getData().size());
            //存入缓存
            KLineCache.put(dayKLineCurrent.getData());
        } else {
            // First call: the built minute data becomes the current series as it is.
            dayKLineCurrent = buildMinuteKLineData();
            KLineCache.put(dayKLineCurrent.getData());
            pageSize = 3;
        }
        // A null list stops here. The list must also be non-empty, since index 0 and the last
        // index are read below.
        if (dayKLineCurrent.getData() == null) {
            return;
        }
        startTime = dayKLineCurrent.getData().get(0).getDate();
        preClosePrice = dayKLineCurrent.getData().get(0).getPre_close();
        Log.e("wong", "price:" + preClosePrice);
        Log.e("wong", "最新一条分时图取的位置:" + (dayKLineCurrent.getData().size() - 1));
        Log.e("wong", "最新一条分时图数据:" + dayKLineCurrent.getData().get(dayKLineCurrent.getData().size() - 1));
        endTime = dayKLineCurrent.getData().get(dayKLineCurrent.getData().size() - 1).getDate();
        // morningEndTime takes the last 11:30:00 bar seen before the first 13:01:00 bar, and the
        // loop stops at that bar. Neither field is cleared beforehand, so a time missing from this
        // data leaves the value from an earlier call.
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
        mcvTime.p(dayKLineCurrent.getData(), startTime, endTime, morningEndTime, afternoonStartTime, preClosePrice);
    }
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onMarketDataDialog(MarketDataDialogModel dialogModel) {
        // Updates from an incomplete model, for another code, or after the warning has been shown
        // leave the header as it is.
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
        if (!latestCode.equals(stockCode)) {
            return;
        }
        if (isWarningShown) {
            return;
        }
        // Volume is divided by 100 before formatting, as for pushed bars.
        tvRatio.setText(new AmountFormatter().format(dialogModel.getData().getIndividual_stock().getVolume() / 100));
        // A negative turnover shows as a dash instead of a percentage.
        if (dialogModel.getData().getIndividual_stock().getTurn() < 0) {
            tvChange.setText("——");
        } else {
            tvChange.setText(String.format("%.2f", dialogModel.getData().getIndividual_stock().getTurn()) + "%");
        }
        tvPrice.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getClose()));
        //判断指数数据，决定赋值价格
        if (dialogModel.getData().getIndex_data().getPrice() == null || dialogModel.getData().getIndex_data().getPctChg() == null) {
            if (stockName != null) {
                tvCity.setText(TextUtils.isEmpty(stockName) ? "--" : stockName);
            }
            boolean rise = isRise;
            if (dialogModel.getData().getIndividual_stock().getPctChg() > 0) {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.rise_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.fall_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.fall_text));
            }
        } else {
            tvCity.setText(TextUtils.isEmpty(dialogModel.getData().getIndex_data().getName()) ? "--" : dialogModel.getData().getIndex_data().getName());
            boolean rise = isRise;
            if (Double.parseDouble(dialogModel.getData().getIndex_data().getPctChg()) > 0) {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.rise_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.fall_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.fall_text));
            }
        }
        // Price and change are chosen separately, so one of them may come from the index and the
        // other from the stock.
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
        if (String.format("%.2f", dialogModel.getData().getIndividual_stock().getPctChg()).equals("0.00")) {
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            tvPercent.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        }
        tvPercent.setText(dialogModel.getData().getIndividual_stock().getPct() + " " + String.format("%.2f", dialogModel.getData().getIndividual_stock().getPctChg()) + "%");
        tvPrice.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getClose()));
        tvHigh.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getHigh()));
        tvLow.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getLow()));
        tvOpen.setText(String.valueOf(dialogModel.getData().getIndividual_stock().getOpen()));
        // Open, high and low are compared with the pre_close of the stored marketDataDialogModel,
        // not the incoming one. They are only coloured once that model exists.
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
}
