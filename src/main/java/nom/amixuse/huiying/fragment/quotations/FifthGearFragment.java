/*
 * Shows a five-level order book: five buy and five sell prices, each with its volume, in twenty
 * cached TextViews. onCreateView inflates the layout and stores every view in a field.
 * onViewCreated then registers setData as the host activity's five-level listener, so updates only
 * arrive once the fields are filled. setData writes each price as "--" when it is 0, otherwise as
 * its float string (12.5 shows "12.5"), and passes each volume through AmountFormatter.
 * setTextColors recolors all twenty views and, like setData, needs the views created first.
 */
package nom.amixuse.huiying.fragment.quotations;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.NewQuotationLandActivity;
import nom.amixuse.huiying.activity.NewQuotationsActivity;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;

//五档盘口
public class FifthGearFragment extends Fragment {
    /**
     * Price views for levels 1 to 5 on each side, filled by setData and recolored by
     * setTextColors.
     */
    public TextView tv_buy5, tv_buy4, tv_buy3, tv_buy2, tv_buy1, tv_sell1, tv_sell2, tv_sell3, tv_sell4, tv_sell5;
    /**
     * Volume views matching the price views level by level, filled with AmountFormatter output.
     */
    public TextView tv_sellNum1, tv_sellNum2, tv_sellNum3, tv_sellNum4, tv_sellNum5, tv_buyNum1, tv_buyNum2, tv_buyNum3, tv_buyNum4, tv_buyNum5;

    /**
     * Builds the view hierarchy and caches all twenty TextViews, so later updates can skip
     * repeated lookups.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's returned view is added to the container for
        // it.
        View inflate = inflater.inflate(R.layout.fragment_fifthgear, container, false);
        tv_sell1 = inflate.findViewById(R.id.tv_sell1);
        tv_sell2 = inflate.findViewById(R.id.tv_sell2);
        tv_sell3 = inflate.findViewById(R.id.tv_sell3);
        tv_sell4 = inflate.findViewById(R.id.tv_sell4);
        tv_sell5 = inflate.findViewById(R.id.tv_sell5);
        tv_buy1 = inflate.findViewById(R.id.tv_buy1);
        tv_buy2 = inflate.findViewById(R.id.tv_buy2);
        tv_buy3 = inflate.findViewById(R.id.tv_buy3);
        tv_buy4 = inflate.findViewById(R.id.tv_buy4);
        tv_buy5 = inflate.findViewById(R.id.tv_buy5);

        // Volume views are looked up separately from price views, since each level has its own
        // price and volume.
        tv_buyNum1 = inflate.findViewById(R.id.tv_buyNum1);
        tv_buyNum2 = inflate.findViewById(R.id.tv_buyNum2);
        tv_buyNum3 = inflate.findViewById(R.id.tv_buyNum3);
        tv_buyNum4 = inflate.findViewById(R.id.tv_buyNum4);
        tv_buyNum5 = inflate.findViewById(R.id.tv_buyNum5);
        tv_sellNum1 = inflate.findViewById(R.id.tv_sellNum1);
        tv_sellNum2 = inflate.findViewById(R.id.tv_sellNum2);
        tv_sellNum3 = inflate.findViewById(R.id.tv_sellNum3);
        tv_sellNum4 = inflate.findViewById(R.id.tv_sellNum4);
        tv_sellNum5 = inflate.findViewById(R.id.tv_sellNum5);
        return inflate;
    }

    /**
     * Listener registration happens here rather than in onCreateView, so every field is already
     * assigned when the first update can arrive.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires an "isPro" boolean argument: true means the host must be a
        // NewQuotationsActivity, false a NewQuotationLandActivity, or the cast fails.
        if (getArguments().getBoolean("isPro")) {
            ((NewQuotationsActivity) getActivity()).setFiveGradeListener((this::setData));//监听五档数据
        } else {
            ((NewQuotationLandActivity) getActivity()).setFiveGradeListener(this::setData);//监听五档数据
        }
    }

    // 实时数据
    @SuppressLint("SetTextI18n")
    public void setData(TimeChartAndFiveModel.DataBean.FiveGradeDataBean data) {

        // 买1
        tv_buy1.setText(data.getBuyPrice1() == 0 ? "--" : (float) data.getBuyPrice1() + "");
        // 买2
        tv_buy2.setText(data.getBuyPrice2() == 0 ? "--" : (float) data.getBuyPrice2() + "");
        // 买3
        tv_buy3.setText(data.getBuyPrice3() == 0 ? "--" : (float) data.getBuyPrice3() + "");
        // 买4
        tv_buy4.setText(data.getBuyPrice4() == 0 ? "--" : (float) data.getBuyPrice4() + "");
        // 买5
        tv_buy5.setText(data.getBuyPrice5() == 0 ? "--" : (float) data.getBuyPrice5() + "");
        // 卖1
        tv_sell1.setText(data.getSellPrice1() == 0 ? "--" : (float) data.getSellPrice1() + "");
        // 卖2
        tv_sell2.setText(data.getSellPrice2() == 0 ? "--" : (float) data.getSellPrice2() + "");
        // 卖3
        tv_sell3.setText(data.getSellPrice3() == 0 ? "--" : (float) data.getSellPrice3() + "");
        // 卖4
        tv_sell4.setText(data.getSellPrice4() == 0 ? "--" : (float) data.getSellPrice4() + "");
        // 卖5
        tv_sell5.setText(data.getSellPrice5() == 0 ? "--" : (float) data.getSellPrice5() + "");
        // Volumes have no 0-to-"--" replacement like prices; each is handed straight to a fresh
        // AmountFormatter, so its output decides how 0 or large values read.
        tv_buyNum1.setText(new AmountFormatter().format(data.getBuyVolume1()));
        tv_buyNum2.setText(new AmountFormatter().format(data.getBuyVolume2()));
        tv_buyNum3.setText(new AmountFormatter().format(data.getBuyVolume3()));
        tv_buyNum4.setText(new AmountFormatter().format(data.getBuyVolume4()));
        tv_buyNum5.setText(new AmountFormatter().format(data.getBuyVolume5()));
        tv_sellNum1.setText(new AmountFormatter().format(data.getSellVolume1()));
        tv_sellNum2.setText(new AmountFormatter().format(data.getSellVolume2()));
        tv_sellNum3.setText(new AmountFormatter().format(data.getSellVolume3()));
        tv_sellNum4.setText(new AmountFormatter().format(data.getSellVolume4()));
        tv_sellNum5.setText(new AmountFormatter().format(data.getSellVolume5()));
    }

    // 设置数字颜色
    public void setTextColors(int color){
        // color is a color resource id, resolved against the host activity for each view; this
        // needs the fragment attached and onCreateView already run, as every field is
        // dereferenced.
        tv_buy1.setTextColor(ContextCompat.getColor(getActivity(), color));
        tv_buy2.setTextColor(ContextCompat.getColor(getActivity(), color));
        tv_buy3.setTextColor(ContextCompat.getColor(getActivity(), color));
        tv_buy4.setTextColor(ContextCompat.getColor(getActivity(), color));
        tv_buy5.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sell1.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sell2.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sell3.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sell4.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sell5.setTextColor(ContextCompat.getColor(getActivity(),color));
        // Volume views get the same resolved color as prices, so the whole panel changes color
        // together.
        tv_buyNum1.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_buyNum2.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_buyNum3.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_buyNum4.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_buyNum5.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sellNum1.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sellNum2.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sellNum3.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sellNum4.setTextColor(ContextCompat.getColor(getActivity(),color));
        tv_sellNum5.setTextColor(ContextCompat.getColor(getActivity(),color));
    }

}
