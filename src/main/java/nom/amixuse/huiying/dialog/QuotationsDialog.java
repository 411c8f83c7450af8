/*
 * Shows one stock's quote figures in a full-screen, title-less dialog fragment. onCreateView
 * inflates the layout, and initView binds eighteen text fields and a close button. setInfoBean
 * then stores the quote bean and calls setData, which writes every field. Volume, turnover and
 * share counts are scaled into 万 or 亿 with two decimals; the other figures are shown as given or
 * with a % or 亿 suffix. Because setData writes straight into the bound views, setInfoBean only
 * works once the view has been created.
 */
package nom.amixuse.huiying.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;

public class QuotationsDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_upStop;
    private TextView tv_downStop;
    private TextView tv_volume;
    private TextView tv_turnover;
    private TextView tv_floatShare;
    private TextView tv_circMv;
    private TextView tv_totalShare;
    private TextView tv_cap;
    private TextView tv_avgPrice;
    private TextView tv_amplitude;
    private TextView tv_ratio;
    private TextView tv_pbMRQ;
    private TextView tv_Pequiet;
    private TextView tv_Pemove;
    private TextView tv_open;
    private TextView tv_height;
    private TextView tv_low;
    private TextView tv_turn;
    /**
     * Quote data last passed to setInfoBean; every line of setData reads from it, so it must be
     * non-null when setData runs.
     */
    private MarketChartDetailData.DataBean.InfoBean infoBean;

    /**
     * Must run after onCreateView, because setData writes straight into the views that initView
     * binds.
     */
    public void setInfoBean(MarketChartDetailData.DataBean.InfoBean infoBean) {
        this.infoBean = infoBean;
        setData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_quotations, container, false);
        initView(inflate);

        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // No-title is requested before super.onActivityCreated, because DialogFragment sets the
        // dialog's content view there, and Window.requestFeature throws once content has been
        // added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // MATCH_PARENT in both directions, so the window fills the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView(View view) {
        // The close icon routes to onClick, which dismisses the dialog.
        view.findViewById(R.id.iv_land_dialog_close).setOnClickListener(this);
        tv_upStop = view.findViewById(R.id.tv_land_dialog_upStop);//涨停价
        tv_downStop = view.findViewById(R.id.tv_land_dialog_downStop);//跌停价
        tv_volume = view.findViewById(R.id.tv_land_dialog_volume);//成交量
        tv_turnover = view.findViewById(R.id.tv_land_dialog_turnover);//成交额
        tv_floatShare = view.findViewById(R.id.tv_land_dialog_floatShare);//流通股
        tv_circMv = view.findViewById(R.id.tv_land_dialog_circMv);//流通值
        tv_totalShare = view.findViewById(R.id.tv_land_dialog_totalShare);//总股本
        tv_cap = view.findViewById(R.id.tv_land_dialog_cap);//总市值
        tv_avgPrice = view.findViewById(R.id.tv_land_dialog_avgPrice);//均价
        tv_amplitude = view.findViewById(R.id.tv_land_dialog_amplitude);//振幅
        tv_ratio = view.findViewById(R.id.tv_land_dialog_ratio);//量比
        tv_pbMRQ = view.findViewById(R.id.tv_land_dialog_pbMRQ);//市净率
        tv_Pequiet = view.findViewById(R.id.tv_land_dialog_Pequiet);//静态市盈率
        tv_Pemove = view.findViewById(R.id.tv_land_dialog_Pemove);//动态市盈率
        tv_open = view.findViewById(R.id.tv_land_dialog_open);//今开
        tv_height = view.findViewById(R.id.tv_land_dialog_height);//最高
        tv_low = view.findViewById(R.id.tv_land_dialog_low);//最低
        tv_turn = view.findViewById(R.id.tv_land_dialog_turn);//换手率
    }

    private void setData() {
        Log.e("222222", "setData: " + infoBean.getUp_stop());
        // Appending "" hands setText a String, so a number is displayed rather than treated as a
        // string resource id when it is an int.
        tv_upStop.setText(infoBean.getUp_stop() + "");
        tv_downStop.setText(infoBean.getDown_stop() + "");
        //成交量
        float volume = infoBean.getVolume_hundred() / 100.0f;
        // The raw figure is first divided by 100: 2500000 becomes 25000, which lies between 10000
        // and 100000000, so it prints as "2.50万" (25000 / 10000). A volume of exactly 10000 falls
        // to the last branch and prints as "10000.00" with no unit.
        if (volume > 10000 && volume < 100000000) {
            tv_volume.setText(String.format("%.2f", volume / 10000) + "万");
        } else if (infoBean.getVolume_hundred() > 100000000) {
            tv_volume.setText(String.format("%.2f", volume / 100000000) + "亿");
        } else {
            tv_volume.setText(String.format("%.2f", volume));
        }
        //成交额
        if (infoBean.getTurnover() > 10000 && infoBean.getTurnover() < 100000000) {
            // Turnover uses the same thresholds: 35000000 gives "3500.00万" and 250000000 gives
            // "2.50亿". A value of 10000 or less, or exactly 100000000, is printed bare.
            tv_turnover.setText(String.format("%.2f", infoBean.getTurnover() / 10000) + "万");
        } else if (infoBean.getTurnover() > 100000000) {
            tv_turnover.setText(String.format("%.2f", infoBean.getTurnover() / 100000000) + "亿");
        } else {
            tv_turnover.setText(String.format("%.2f", infoBean.getTurnover()));
        }
        //流通股
        if (infoBean.getFloat_share() > 10000) {
            // Above 10000 the value is divided by 10000 and labelled 亿; otherwise it keeps the 万
            // label. So 25000 shows "2.50亿" and 8000 shows "8000.00万". The next two blocks apply
            // the same rule to circulating value and total share capital.
            tv_floatShare.setText(String.format("%.2f", infoBean.getFloat_share() / 10000) + "亿");
        } else {
            tv_floatShare.setText(String.format("%.2f", infoBean.getFloat_share()) + "万");
        }
        //流通值
        if (infoBean.getCirc_mv() > 10000) {
            tv_circMv.setText(String.format("%.2f", infoBean.getCirc_mv() / 10000) + "亿");
        } else {
            tv_circMv.setText(String.format("%.2f", infoBean.getCirc_mv()) + "万");
        }
        //总股本
        if (infoBean.getTotal_share() > 10000) {
            tv_totalShare.setText(String.format("%.2f", infoBean.getTotal_share() / 10000) + "亿");
        } else {
            tv_totalShare.setText(String.format("%.2f", infoBean.getTotal_share()) + "万");
        }
        // Cap gets a 亿 suffix with no rounding or scaling, unlike the three share figures above.
        tv_cap.setText(infoBean.getCap() + "亿");
        tv_avgPrice.setText(infoBean.getAvg_price() + "");
        tv_amplitude.setText(infoBean.getAmplitude() + "%");
        tv_ratio.setText(infoBean.getRatio() + "");
        tv_pbMRQ.setText(infoBean.getPbMRQ() + "");
        tv_Pequiet.setText(infoBean.getPEQUIET() + "");
        tv_Pemove.setText(infoBean.getPEMOVE() + "");
        // Open, low and turnover rate go through "%.2f", while high and the ratios use default
        // number-to-string conversion, so decimal places can differ between fields.
        tv_open.setText(String.format("%.2f", infoBean.getOpen()));
        tv_height.setText(infoBean.getHigh() + "");
        tv_low.setText(String.format("%.2f", infoBean.getLow()));
        tv_turn.setText(String.format("%.2f", infoBean.getTurn()) + "%");
    }

    @Override
    public void onClick(View v) {
        // Exceptions from dismissing, for example when getDialog() returns null, are caught and
        // ignored, so a tap on close never crashes.
        try {
            getDialog().dismiss();
        } catch (Exception e) {

        }
    }
}
