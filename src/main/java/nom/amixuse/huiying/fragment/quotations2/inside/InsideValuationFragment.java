/*
 * Shows a stock's valuation tab: a header of four figures taken from the real-time price map, plus
 * two line charts fed from the PETTM and PB_track_map date maps. ButterKnife fills the view
 * fields, and init reads the stock code and creates the presenter and the four chart buffers.
 * Nothing loads until onVisible is called with a code. The presenter then delivers a
 * ValuationModel to onDataResult, which fills the header first and then each chart. onDestroyView
 * detaches the presenter and then releases the bound views.
 */
package nom.amixuse.huiying.fragment.quotations2.inside;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nom.amixuse.huiying.view.MoreLineAndBarChart;

import nom.amixuse.huiying.mvp.quotations2.inside.ValuationMvp;
import nom.amixuse.huiying.presenter.quotations2.inside.ValuationPresenter;
import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.quotations2.inside.ValuationModel;

public class InsideValuationFragment extends BaseFragment implements ValuationMvp.view {
    @BindView(R.id.tv_update_time)
    public TextView tvUpdateTime;
    @BindView(R.id.tv_total_market_value)
    public TextView tvTotalMarketValue;
    @BindView(R.id.tv_ttm)
    public TextView tvTtm;
    @BindView(R.id.tv_circulation_market_value)
    public TextView tvCirculationMarketValue;
    @BindView(R.id.tv_market_earnings)
    public TextView tvMarketEarnings;
    @BindView(R.id.v_PETTM)
    public MoreLineAndBarChart vPETTM;
    @BindView(R.id.v_PB)
    public MoreLineAndBarChart vPB;
    public Unbinder unbinder;
    public ValuationPresenter presenter;
    public String stockCode = "";
    public ValuationModel model;
    /**
     * Parallel chart buffers: entry i of each dates list labels entry i of the matching values
     * list, and each pair is cleared and refilled when its map is non-empty.
     */
    public List<String> pbDates;
    public List<Float> pbValues;
    public List<String> peTTMDates;
    public List<Float> peTTMValues;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inside_valuation, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        init();

    }

    private void init() {
        // getArguments() must be non-null, so the fragment needs an arguments Bundle carrying a
        // code entry.
        stockCode = getArguments().getString("code");
        presenter = new ValuationPresenter(this);
        pbDates = new ArrayList<>();
        pbValues = new ArrayList<>();

        peTTMDates = new ArrayList<>();
        peTTMValues = new ArrayList<>();

    }

    /**
     * Assigns, by findViewById, the same seven view fields that the ButterKnife binding assigns.
     */
    private void initView(@NonNull View view) {
        tvUpdateTime = view.findViewById(R.id.tv_update_time);
        tvTotalMarketValue = view.findViewById(R.id.tv_total_market_value);
        tvTtm = view.findViewById(R.id.tv_ttm);
        tvCirculationMarketValue = view.findViewById(R.id.tv_circulation_market_value);
        tvMarketEarnings = view.findViewById(R.id.tv_market_earnings);
        vPETTM = view.findViewById(R.id.v_PETTM);
        vPB = view.findViewById(R.id.v_PB);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Ignored until onViewCreated has created the presenter. After that it records the code and
     * requests a load, whose result comes back in onDataResult.
     */
    public void onVisible(String stockCode_) {
        if (presenter==null){
            return;
        }
        stockCode = stockCode_;
        presenter.loadData(stockCode);
    }

    @Override
    public void onDataResult(ValuationModel model) {
        //顶部数据
        setTopData(model);

        setPETTMData(model);

        setPBData(model);

    }

    @Override
    public void onError(int e, String msg) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Builds the PB chart from the date-to-value map in the map's key iteration order. An empty
     * map returns before anything is cleared, so the chart keeps its previous points. Every key
     * needs a non-null number, because floatValue is called on it.
     */
    private void setPBData(ValuationModel model) {
        if (model.getData().getPB_track_map().size() == 0) {
            return;
        }
        pbValues.clear();
        pbDates.clear();

        Set<String> dateKeys = model.getData().getPB_track_map().keySet();
        Iterator iterator = dateKeys.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            pbDates.add((String) next);
            pbValues.add(Float.valueOf(model.getData().getPB_track_map().get(next).floatValue()));
        }

        // The line colour is set before the data, and invalidate comes last so that the redraw
        // uses the new colour, points and labels.
        vPB.setLinesColors(ContextCompat.getColor(getContext(), R.color.single_stock_valuation_pb_chart_line_color));
        vPB.setLinesData(pbValues);
        vPB.setBottomValues(pbDates);
        vPB.invalidate();

    }

    /**
     * Same steps as setPBData, applied to the PETTM map and the vPETTM chart with its own line
     * colour resource.
     */
    private void setPETTMData(ValuationModel model) {
        if (model.getData().getPETTM().size() == 0) {
            return;
        }
        peTTMValues.clear();
        peTTMDates.clear();

        Set<String> dateKeys = model.getData().getPETTM().keySet();
        Iterator iterator = dateKeys.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            peTTMDates.add((String) next);
            peTTMValues.add(Float.valueOf(model.getData().getPETTM().get(next).floatValue()));
        }

        vPETTM.setLinesColors(ContextCompat.getColor(getContext(), R.color.single_stock_valuation_PETTM_chart_line_color));
        vPETTM.setLinesData(peTTMValues);
        vPETTM.setBottomValues(peTTMDates);
        vPETTM.invalidate();

    }

    /**
     * The update-time label is always blanked. Each capitalisation figure goes through its own new
     * AmountFormatter. Both ratios are printed with two decimals in the device's default locale,
     * so 15.678 shows as 15.68, or as 15,68 where a comma is the decimal separator.
     */
    private void setTopData(ValuationModel model) {
        tvUpdateTime.setText("");
        tvTotalMarketValue.setText(new AmountFormatter().format(model.getData().getReal_time_value_map_of_stock_price().getMarket_cap()));
        tvCirculationMarketValue.setText(new AmountFormatter().format(model.getData().getReal_time_value_map_of_stock_price().getCirculating_market_cap()));
        tvTtm.setText(String.format("%.2f", model.getData().getReal_time_value_map_of_stock_price().getPe_ratio()));
        tvMarketEarnings.setText(String.format("%.2f", model.getData().getReal_time_value_map_of_stock_price().getPe_ratio_lyr()));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
        unbinder.unbind();
    }
}
