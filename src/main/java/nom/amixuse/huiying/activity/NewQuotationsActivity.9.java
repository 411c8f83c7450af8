package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.github.zaldavex.kchartlib.chart.KChartView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base.common.dialog.BuyTipDialog;
import app.base.common.presenter.QuotationsPresenter;
import app.base.common.view.quotations.QuotationsView;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.QuotationIndexAdapter;
import nom.amixuse.huiying.model.quotations.DayKLineData;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.KDetailHYKLineModel;

/**
 * 行情
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements QuotationsView, KChartView.b_2 {
    public static String logTag = "NewQuotationsActivity";
    /**
     * 当前标题
     */
    public String currentTitle = "";//当前标题
    /**
     * The default "q" matches setChartType(0).
     */
    public String adjustType = "q";//复权类型

    public String mainQuotationIndex;//当前主图指标

    public QuotationsPresenter presenter = new QuotationsPresenter(this);
    public String stockCode = "";//当前股票代码
    public QuotationIndexAdapter quotationIndexAdapter;//行情的指标adapter
    public List<String> bottomIndexNames = new ArrayList<>();//底部指标的集合
    @BindView(R.id.tv_bottom_index)
    public TextView tvBottomIndex;//底部的指标选择
    public PopupWindow bottomIndexPopup;//底部的指标弹窗
    public List<String> centerIndexNames = new ArrayList<>();
    @BindView(R.id.tv_center_index)
    public TextView tvCenterIndex;

    public PopupWindow centerIndexPopup;

    /**
     * Keyed by index display name. A missing entry means the id list is not loaded yet, and
     * switchMainIndex then reloads it.
     */
    public Map<String, Integer> indexIdMap;
    /**
     * A missing entry means permission was never checked. False means the buy tip is shown instead
     * of the index.
     */
    public Map<String, Boolean> functionPermissions;
    public int currentIndexPosition = 0;//当前的k线图index位置
    public DayKLineData dayKLineData = null;//日K数据

    public BuyTipDialog buyDialog;//购买的弹窗提示
    public boolean detailPaused = false;

    public KDetailBullBearProphetModel bullBearProphetModel = null;//牛熊先知的model
    public KDetailHYKLineModel hyKLineModel = null;//K线指标的model

    public boolean isLandscape = false;

    /**
     * 按当前主图指标检查数据和权限，需要时重新请求k线数据
     */
    public final void switchMainIndex(int hisNum) {
        Log.e("wong", "switchMainIndexFunctionValue 进入判断的时候 " + mainQuotationIndex);

        Log.e("wong", "island" + isLandscape + "isStop" + detailPaused);
        if (detailPaused) return;
        if (isLandscape) return;
        if ("MA".equals(mainQuotationIndex)) return;
        if (TextUtils.isEmpty(mainQuotationIndex)) return;
        // Each paid index goes through the same gates in order: day K data, then index id, then
        // permission, then cached data. Only when all pass does a fresh K-line request go out.
        switch (mainQuotationIndex) {
            case "huiying_k_line":
                if (dayKLineData == null) {
                    hyKLineModel = null;
                    return;
                }
                Integer statusValue = indexIdMap.get("汇盈K线");
                if (null == statusValue) {
                    presenter.loadIndexList();
                    return;
                }
                Boolean permission = functionPermissions.get("汇盈K线");
                if (null == permission) {
                    Log.e("wong", "进入不知道有没有权限 ,指标id是 " + String.valueOf(indexIdMap.get("汇盈K线")));
                    presenter.checkIndexPermission(indexIdMap.get("汇盈K线"));
                    return;
                }
                if (!permission) {
                    currentTitle = "汇盈K线";

                    //更改指标显示
                    quotationIndexAdapter.setSelectItem(6);
                    selectTopIndex(3);
                    // Clearing the index makes later calls stop at the empty check. The buy tip is
                    // then not shown again until another main index is chosen.
                    mainQuotationIndex = "";

                    buyDialog.showBuyTip();
                    return;
                }
                // Cached data is reused only when its length matches the day bars and it belongs
                // to the current stock. For example, 240 day bars and 240 points for the same code
                // skip the request. A different code with 240 points still requests again.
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
                    presenter.loadIndexList();
                    return;
                }
                Boolean bull_permission = functionPermissions.get("牛熊先知");
                if (null == bull_permission) {
                    Log.e("wong", "进入不知道有没有权限 ,指标id是 " + String.valueOf(indexIdMap.get("牛熊先知")));
                    presenter.checkIndexPermission(indexIdMap.get("牛熊先知"));
                    return;
                }
                if (!bull_permission) {
                    currentTitle = "牛熊先知";

                    selectTopIndex(3);
                    //更改指标显示
                    quotationIndexAdapter.setSelectItem(6);
                    mainQuotationIndex = "";

                    buyDialog.showBuyTip();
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
            // Unlike the two cases above, this one looks up both maps by the index name itself.
            case "牛熊K线": {
                if (dayKLineData == null) {
                    Log.e("wong", "进入1");
                    // This index shares the bull/bear model, so clearing it here also drops the
                    // data used by bull_bear_prophet.
                    bullBearProphetModel = null;
                    return;
                }
                Integer def_status_weight = indexIdMap.get(mainQuotationIndex);
                if (null == def_status_weight) {
                    Log.e("wong", "进入加载指标数据失败");
                    presenter.loadIndexList();
                    return;
                }
                Boolean def_permission = functionPermissions.get(mainQuotationIndex);
                if (null == def_permission) {
                    Log.e(logTag, "无权限");
                    Log.e("wong", "进入不知道有没有权限 ,指标id是 " + String.valueOf(indexIdMap.get(mainQuotationIndex)));
                    presenter.checkIndexPermission(indexIdMap.get(mainQuotationIndex));
                    return;
                }
                if (!def_permission) {
                    currentTitle = mainQuotationIndex;
                    Log.e("wong", "进入无权限");
                    selectTopIndex(3);
                    mainQuotationIndex = "";


                    buyDialog.showBuyTip();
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
                // Any other main index needs no permission check or extra request.
                return;
        }
        Log.e("wong", "switchMainIndexFunctionValue 绘制牛K前 " + mainQuotationIndex);
        requestKLineData(hisNum);
    }

    public final void setChartType(int KType) {
        //设置复权方式
        switch (KType) {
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
        ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // This returns null when there is no active network, so both the null and the
        // not-connected branches show the same toast.
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            // 网络连接
            if (mNetworkInfo.isConnected()) {
                // Connected types other than Wi-Fi and mobile only pass through silently.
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
        // The position must be a valid index into bottomIndexNames, otherwise get throws.
        bottomIndexPopup.dismiss();
        tvBottomIndex.setText(bottomIndexNames.get(position));
        selectBottomIndex(position);
    }


    @Override
    public void r1(int index) {
        currentIndexPosition = index;
        if (dayKLineData == null) return;
    }

    public final Bitmap captureViewBitmap(View v) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. ARGB_8888 uses 4 bytes per pixel, so 1080x1920 takes about 8.3 MB.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        v.draw(c);
        return returnedBitmap;
    }


    public final void onCenterIndexSelected(int position) {
        centerIndexPopup.dismiss();
        Log.e("wong", "进入了中间指标选择");
        // The position must be a valid index into centerIndexNames.
        tvCenterIndex.setText(centerIndexNames.get(position));
        selectCenterIndex(position);

    }
}
