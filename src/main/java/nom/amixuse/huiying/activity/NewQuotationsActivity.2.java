package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import com.github.zaldavex.kchartlib.chart.KChartView;
import java.util.Map;

import app.shared.common.manager.IndexChartManager;
import app.shared.common.view.quotations.IndexSelectionListener;
import app.shared.common.util.LogUtil;
import app.shared.common.util.PreferenceStore;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations.KChartAdapter;
import nom.amixuse.huiying.adapter.quotations2.NewIndexAdapter;
import nom.amixuse.huiying.adapter.quotations2.QuotationIndexAdapter;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.KDetailHYKLineModel;
import nom.amixuse.huiying.model.quotations2.KDetailLoonStockModel;

/**
 * - 负责行情详情页(NewQuotationsActivity)的功能：K 线数据、主图/副图指标切换等。
 */

@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements IndexSelectionListener, KChartView.b_2 {
    public static String logTag = "NewQuotationsActivity";

    @BindView(nom.amixuse.huiying.R.id.tv_top_index)
    public TextView tvTopIndex;
    @BindView(nom.amixuse.huiying.R.id.tv_bottom_index)
    public TextView tvBottomIndex;

    @BindView(nom.amixuse.huiying.R.id.kline)
    public KChartView klineChart;


    public String stockCode = ""; //标的物代码
    public     Map<String,Boolean> functionPermissions;


    public IndexChartManager loginManager;

    public KChartAdapter kChartAdapter;
    public String lastMessage = null;

    public String selectedIndexName = "";

    public DayKLineData dayKLineData = null;

    public String quotationIndex;//副图指标的名字
    public String mainQuotationIndex; // 主图指标的名字

    public QuotationIndexAdapter quotationIndexAdapter;

    public boolean detailPaused = false;
    public SharedPreferences.Editor prefsEditor; //主图的存放到"topIndexPosition"文件中
    public SharedPreferences.Editor bottomIndexEditor;//副图的存放到"bottomIndexPosition"文件中

    public KDetailBullBearProphetModel bullBearProphetModel = null;
    public KDetailHYKLineModel hyKLineModel = null;

    public KDetailLoonStockModel loonStockModel = null;

    public NewIndexAdapter topIndexAdapter;
    public NewIndexAdapter bottomIndexAdapter;

    public boolean isLandscape = false;

    @SuppressLint("SetTextI18n")
    public final void switchIndex(int select_index, String index_name) {
        // Both editors are reopened on every call, so the fields only ever hold the editors from
        // the latest switch.
        prefsEditor = getSharedPreferences("topIndexPosition", MODE_PRIVATE).edit();
        bottomIndexEditor = getSharedPreferences("bottomIndexPosition", MODE_PRIVATE).edit();
        // Cases 0, 1, 2 and 6 set the main chart and its stored "topPosition"; every other case
        // sets the sub chart and its "bottomPosition". Sub chart positions are offsets of the
        // case, e.g. 9 (RSI) is stored as 9 - 4 = 5 and 4 (懒人炒股) as 4 - 3 = 1.
        switch (select_index) {
            case 0: // 牛熊K线
                // This value stays the Chinese label, not an identifier like cases 1 and 2,
                // because the result handlers compare mainQuotationIndex against "牛熊K线" to let its
                // overlays through.
                mainQuotationIndex = "牛熊K线";
                tvTopIndex.setText("牛熊K线");
                selectedIndexName = "牛熊K线";
                topIndexAdapter.setSelectPosition(select_index);
                prefsEditor.putInt("topPosition", select_index);
                // apply() writes in the background, while the later cases use commit(), which
                // writes on the calling thread; both store the same key.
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
                // MA is the plain main chart, so it clears mainQuotationIndex but is still stored
                // as top position 3.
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
                // An unknown index clears both names without touching the adapters or the stored
                // positions.
                quotationIndex = "";
                mainQuotationIndex = "";
                break;
        }


        // Indexes 0 to 5 need a login token. By this point the labels, fields and stored positions
        // have already been switched, and the early return skips both the redraw and the saved
        // index names.
        if (select_index <= 5 && TextUtils.isEmpty(MainApplication.getToken())) {
            try {
                loginManager.requestLogin();
            } catch (Exception ignored) {
                // The toast is shown only when requestLogin() throws; in both cases the sub chart
                // list is moved back to item 7.
                showToastMessage("请先登录！");
            }
            quotationIndexAdapter.setSelectItem(7);
            return;
        }

        // Only indexes 0 to 2 rebuild the main chart, and only 3 to 5 reload the older sub chart
        // data. Indexes 6 to 11 fall through to the chart call below without a reload.
        if (select_index <= 2 && dayKLineData != null) {
            Log.e("wong", "进入了主图的点击后");
            switchMainIndex(kChartAdapter.getCount());
        } else if (select_index > 2 && select_index <= 5) {
            //旧的副图，请求方法
            if (dayKLineData != null) {
                Log.e("wong", "进入了旧版子图请求");
                // lastMessage is cleared before the reload.
                lastMessage = "";
                loadIndexFunctionData(kChartAdapter.getCount());
            }
        }

        // With K-line data loaded and no sub chart index, item 7 and bottom index 3 are selected
        // instead, and the method returns before the chart and the stored names are updated.
        if (dayKLineData != null) {
            if (quotationIndex.isEmpty()) {
                quotationIndexAdapter.setSelectItem(7);
                selectBottomIndex(3);
                return;
            }
        }

        if (klineChart != null) {
            klineChart.U(index_name);
        }
        // The two names are saved only after the chart has been switched, under keys separate from
        // the position files.
        PreferenceStore.putString(this, "mainQuotationIndex", mainQuotationIndex);
        PreferenceStore.putString(this, "quotationIndex", quotationIndex);
    }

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
     * Copies the prophet overlay values into the day K-line entries and redraws. The
     * bullBearProphetModel field must already be set, because the values come from it and the
     * argument is only used for the stock code check.
     */
    public final void handleBullBearProphetResult(KDetailBullBearProphetModel kDetailBullBearKnowModel) {
        Log.e("wong", "进入了onBullBearKnowResult");
        Log.e("wong", "isLand " + isLandscape + ", isStop " + detailPaused);
        // Nothing is merged in landscape or while the page is paused.
        if (isLandscape) {
            return;
        }

        if (detailPaused) {
            return;
        }

        Log.e("wong", "ts_code:" + stockCode + ",返回的股票代码:" + kDetailBullBearKnowModel.getData().getCode());
        // A response for another stock is discarded, so a late reply after switching stocks cannot
        // paint the wrong chart.
        if (!stockCode.equals(kDetailBullBearKnowModel.getData().getCode())) {
            return;
        }
        if (dayKLineData == null) {
            Log.e("wong", "进入了kLineDayKlineData == null");
            return;
        }

        // A missing permission entry counts as no permission, but functionPermissions itself must
        // not be null. The overlay is also merged whenever the main index is "牛熊K线".
        if ((functionPermissions.get("牛熊先知") != null && functionPermissions.get("牛熊先知")) || mainQuotationIndex.equals("牛熊K线")) {
            Log.e("wong", "第一个长度 " + dayKLineData.getData().size() + "   第二个长度  " + bullBearProphetModel.getData().getNotext20().size());
            // When the lengths differ, only the first min(candles, values) entries are filled. For
            // example, 250 candles and 240 values fill entries 0 to 239, and the last 10 keep
            // their earlier values.
            if (dayKLineData.getData().size() != bullBearProphetModel.getData().getNotext20().size()) {
                LogUtil.log(logTag, "数据错误，正在重新加载数据！");
                if (dayKLineData.getData().size() > bullBearProphetModel.getData().getNotext20().size()) {
                    // Every per-band list is read by the same index, so each must be at least as
                    // long as notext20 up to this bound.
                    for (int i = 0; i < bullBearProphetModel.getData().getNotext20().size(); i++) {
                        dayKLineData.getData().get(i).setYellowMax(bullBearProphetModel.getData().getYellow_max().get(i).floatValue());
                        dayKLineData.getData().get(i).setYellowMin(bullBearProphetModel.getData().getYellow_min().get(i).floatValue());
                        dayKLineData.getData().get(i).setBlueMax(bullBearProphetModel.getData().getBlue_max().get(i).floatValue());
                        dayKLineData.getData().get(i).setBlueMin(bullBearProphetModel.getData().getBlue_min().get(i).floatValue());
                        dayKLineData.getData().get(i).setPurpleMax(bullBearProphetModel.getData().getViolet_max().get(i).floatValue());
                        dayKLineData.getData().get(i).setPurpleMin(bullBearProphetModel.getData().getViolet_min().get(i).floatValue());
                        dayKLineData.getData().get(i).setLineValue(bullBearProphetModel.getData().getNotext20().get(i).getValue().floatValue());
                        // is_change equal to 1 sets the flag; any other value clears it.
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

                // After a partial merge the chart is still redrawn, then the method returns so the
                // full loop below is not run.
                kChartAdapter.setDatas(dayKLineData.getData());
                kChartAdapter.notifyDataSetChangedKChat();
                return;
            }

            // Equal lengths: every candle gets the value at its own index.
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
     * Merges the HY K-line candle colors and line into the day K-line entries, using the
     * hyKLineModel field for the values. Unlike the other two handlers, it has no landscape or
     * pause check.
     */
    public final void handleHYKLineResult(KDetailHYKLineModel kDetailHYKLineModel) {

        if (!stockCode.equals(kDetailHYKLineModel.getData().getCode())) {
            return;
        }
        if (dayKLineData == null) {
            return;
        }
        // The same "牛熊K线" main index that enables the prophet overlay also lets this merge
        // through.
        if ((functionPermissions.get("汇盈K线") != null && functionPermissions.get("汇盈K线")) || mainQuotationIndex.equals("牛熊K线")) {

            // Same rule as the prophet merge: only the first min(candles, notext2) entries are
            // filled when the lengths differ.
            if (dayKLineData.getData().size() != hyKLineModel.getData().getNotext2().size()) {

                if (dayKLineData.getData().size() > hyKLineModel.getData().getNotext2().size()) {
                    for (int i = 0; i < hyKLineModel.getData().getNotext2().size(); i++) {

                        // The candle color is stored as the string form of the Huiying_K value at
                        // the same index.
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
     * Merges the 懒人炒股 sub chart values into the day K-line entries and redraws. It returns in
     * landscape, while paused, for another stock, or before any K-line data has loaded.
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

        // Unlike the main chart overlays, this merge depends only on the permission entry; a
        // missing entry skips it.
        if ((functionPermissions.get("懒人炒股") != null && functionPermissions.get("懒人炒股"))) {
            // The length check uses list A. Notext4, color and notext1 are read by the same index,
            // so they must be at least as long as A.
            if (dayKLineData.getData().size() != loonStockModel.getData().getA().size()) {
                Log.e("wong", "懒人炒股原来的长度:" + dayKLineData.getData().size() + " , 懒人炒股A的长度:" + loonStockModel.getData().getA().size());
                LogUtil.log(logTag, "数据错误，正在重新加载数据！");
                if (dayKLineData.getData().size() > loonStockModel.getData().getA().size()) {
                    Log.e("wong", "进入懒人炒股大于A");
                    for (int i = 0; i < loonStockModel.getData().getA().size(); i++) {
                        dayKLineData.getData().get(i).setLoonStockBigLineValue(loonStockModel.getData().getNOTEXT1().getNotext4().get(i).floatValue());
                        // A color value of 0 sets the flag; any other value clears it.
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
}
