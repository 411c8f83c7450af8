/*
 * Shows institutional net buy/sell figures in three parts: a summary header, a three-column grid
 * of net-buy stocks and a vertical ranked list. Outside code delivers each part through its own
 * public callback. Each callback stores the model, toggles the shared empty and loading views and
 * fills its section. Both lists get their adapter on the first delivery and reuse it afterwards.
 * Tapping a stock rebuilds the shared code and name lists from the stored model and opens the
 * stock detail screen.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.quotations2.InstitutionalConcernAndForeignInvestTrackingActivity;
import nom.amixuse.huiying.activity.quotations2.SellAndBuyRankActivity;
import nom.amixuse.huiying.activity.quotations2.SellAndBuyStockActivity;
import nom.amixuse.huiying.adapter.quotations2.kanpan.InstitutionalConcernGridViewAdapter;
import nom.amixuse.huiying.adapter.quotations2.kanpan.InstitutionalConcernTopStockAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;
import nom.amixuse.huiying.model.quotations.SellAndBuyStockModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyHeadModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyRankModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * Suppresses the lint warning about resource IDs used as switch case labels in onClick.
 */
@SuppressLint("NonConstantResourceId")
public class InstitutionalConcernFragment extends BaseFragmentLazyLoad implements View.OnClickListener {

    /**
     * Two-tap state for tv_more: the first tap sets it, and the second opens the full list and
     * clears it.
     */
    public boolean isMore = false;
    public TextView tvSharelistnumBold;
    public TextView tvBuyBold;
    public TextView tvDepartmentNumBold;
    public TextView waiziBold;
    public ImageView dateLeft;
    public LinearLayout dateCenter;
    public TextView tvDateText;
    public ImageView dateRight;
    public RecyclerView gv;
    public LinearLayout rank_more;
    public TextView tvMore;
    public TextView shangbanBold;
    public LinearLayout llPct;
    public ImageView ivPctUp;
    public ImageView ivPctDown;
    public TextView llBuy;
    public RecyclerView rv;
    public LinearLayout linDate;
    public View viewConcernEmptyData;
    public View viewConcernLoading;

    public SellAndBuyHeadModel sellAndBuyHeadModel;
    public SellAndBuyRankModel sellAndBuyRankModel;
    public SellAndBuyStockModel sellAndBuyStockModel;
    public InstitutionalConcernTopStockAdapter institutionalConcernTopStockAdapter;
    public InstitutionalConcernGridViewAdapter institutionalConcernGridViewAdapter;
    public InstitutionalConcernAndForeignInvestTrackingActivity institutionalConcernAndforeignInvestTrackingActivity;
    /**
     * Set only by HeadDataCallback and sent as the "month" extra to both launched activities, so
     * it stays null until head data has arrived.
     */
    public String month;
    /**
     * While true, all three callbacks return at once and leave views and stored models untouched;
     * this class never sets it.
     */
    public boolean isOut = false;
    /**
     * Holds the layout's original net-buy colors so setTopData can restore them after a negative
     * value turned the text green.
     */
    private ColorStateList buyDefaultColors;

    /**
     * Shared by both item click listeners; each tap clears and refills them, and the same list
     * objects go to startStockDetail.
     */
    public final ArrayList<String> stockCodes = new ArrayList<>();
    public final ArrayList<String> stockNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_institutional_concern, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds every view field; a callback arriving before this point would dereference null
        // views.
        initView(view);
    }

    /**
     * Intentionally empty: becoming visible triggers no loading here.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    private void initView(View view) {
        tvSharelistnumBold = view.findViewById(R.id.tv_sharelistnum_bold);
        tvBuyBold = view.findViewById(R.id.tv_buy_bold);
        tvDepartmentNumBold = view.findViewById(R.id.tv_department_num_bold);
        waiziBold = view.findViewById(R.id.waizi_bold);
        dateLeft = view.findViewById(R.id.date_left);
        dateCenter = view.findViewById(R.id.date_center);
        tvDateText = view.findViewById(R.id.tv_date_text);
        dateRight = view.findViewById(R.id.date_right);
        gv = view.findViewById(R.id.gv);
        rank_more = view.findViewById(R.id.rank_more);
        tvMore = view.findViewById(R.id.tv_more);
        shangbanBold = view.findViewById(R.id.shangban_bold);
        llPct = view.findViewById(R.id.ll_pct);
        ivPctUp = view.findViewById(R.id.iv_pct_up);
        ivPctDown = view.findViewById(R.id.iv_pct_down);
        llBuy = view.findViewById(R.id.ll_buy);
        rv = view.findViewById(R.id.rv);
        linDate = view.findViewById(R.id.lin_date);
        viewConcernEmptyData = view.findViewById(R.id.view_concern_empty_data);
        viewConcernLoading = view.findViewById(R.id.view_concern_loading);

        tvBuyBold.getPaint().setFakeBoldText(true);
        // Read before any data arrives, so this is the layout color and not the green set for
        // negative values.
        buyDefaultColors = tvBuyBold.getTextColors();
        waiziBold.getPaint().setFakeBoldText(true);
        shangbanBold.getPaint().setFakeBoldText(true);
        tvSharelistnumBold.getPaint().setFakeBoldText(true);
        tvDepartmentNumBold.getPaint().setFakeBoldText(true);

        tvMore.setOnClickListener(this);
        dateCenter.setOnClickListener(this);
        rank_more.setOnClickListener(this);

        // Without arguments the page shows net buy/sell stocks and hides the date bar and "more"
        if (getArguments() == null){
            waiziBold.setText("净买净卖股票");
            linDate.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        }
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        institutionalConcernAndforeignInvestTrackingActivity = (InstitutionalConcernAndForeignInvestTrackingActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // dateCenter is registered as a listener but matches no case, so its taps do nothing here.
        switch (v.getId()) {
            case R.id.tv_more:
                // The first tap only sets the flag; the next tap opens the full list
                if (isMore) {
                    isMore = false;
                    // Opens with pageType "jigou" and the current month, then resets the label.
                    intent = new Intent(getContext(), SellAndBuyStockActivity.class);
                    intent.putExtra("pageType", "jigou");
                    intent.putExtra("month", month);
                    startActivity(intent);
                    tvMore.setText("更多");
                } else {
                    isMore = true;
                }
                break;
            // Unlike tv_more, this opens the ranking on the first tap.
            case R.id.rank_more:
                intent = new Intent(getContext(), SellAndBuyRankActivity.class);
                intent.putExtra("pageType", "jigou");
                intent.putExtra("month", month);
                startActivity(intent);
                break;
        }
    }

    /**
     * Parses on_listed_stocks_num as a double, so "12" gives 12.0 and hides the empty view. "0"
     * shows the empty view, and a non-numeric or null value throws before any view changes. All
     * three callbacks share one empty view, so the last one to arrive decides whether it shows.
     */
    public void HeadDataCallback(SellAndBuyHeadModel sellAndBuyHeadModel,String month) {
        if (isOut){
            return;
        }
        this.sellAndBuyHeadModel = sellAndBuyHeadModel;
        boolean hasData = Double.parseDouble(sellAndBuyHeadModel.getData().getOn_listed_stocks_num()) > 0;
        viewConcernEmptyData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        viewConcernLoading.setVisibility(View.GONE);
        this.month = month;
        setTopData(this.sellAndBuyHeadModel);
    }

    /**
     * Stores the model before setTopStocks because the item click listener reads this field, not
     * its parameter.
     */
    public void bottomDataCallback(SellAndBuyRankModel sellAndBuyRankModel) {
        if (isOut){
            return;
        }
        this.sellAndBuyRankModel = sellAndBuyRankModel;
        boolean hasData = this.sellAndBuyRankModel.getData().getCount() > 0;
        viewConcernEmptyData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        viewConcernLoading.setVisibility(View.GONE);
        setTopStocks(this.sellAndBuyRankModel);
    }

    /**
     * Uses the reported count, not the list size, both for the empty view and in setBuyStocks.
     */
    public void topDataCallback(SellAndBuyStockModel sellAndBuyStockModel) {
        if (isOut){
            return;
        }
        this.sellAndBuyStockModel = sellAndBuyStockModel;
        boolean hasData = this.sellAndBuyStockModel.getData().getCount() > 0;
        viewConcernEmptyData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        viewConcernLoading.setVisibility(View.GONE);
        setBuyStocks(this.sellAndBuyStockModel);
    }
    private void setTopData(SellAndBuyHeadModel headModel) {
        tvSharelistnumBold.setText(String.valueOf(headModel.getData().getOn_listed_stocks_num()));
        // A "-" anywhere in the net-buy string marks it negative, so "-1.2" turns green. Other
        // values get the saved default colors back, so a recycled view never keeps green from
        // earlier data.
        if (headModel.getData().getNet_buy().contains("-")){
            // requireNonNull throws if the fragment is detached when data arrives.
            tvBuyBold.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_quotation_stock_text_green));
        } else {
            tvBuyBold.setTextColor(buyDefaultColors);
        }
        tvBuyBold.setText(headModel.getData().getNet_buy());
        tvDepartmentNumBold.setText(String.valueOf(headModel.getData().getOn_listed_institutions_num()));
    }

    private void setTopStocks(SellAndBuyRankModel rankModel) {
        // Later deliveries only swap the data, so the layout manager and click listener are set
        // once.
        if (institutionalConcernTopStockAdapter != null) {
            institutionalConcernTopStockAdapter.setConceptInsidePageData(rankModel.getData().getOnlist_data());
            institutionalConcernTopStockAdapter.notifyDataSetChanged();
        } else {
            rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            institutionalConcernTopStockAdapter = new InstitutionalConcernTopStockAdapter(rankModel.getData().getOnlist_data());
            rv.setAdapter(institutionalConcernTopStockAdapter);
            // Reads sellAndBuyRankModel at tap time, so after a refresh positions map into the
            // newest list. Codes and names are filled from one pass over the same list, so their
            // indices stay aligned with position.
            institutionalConcernTopStockAdapter.setOnItemClickListener(position -> {
                stockCodes.clear();
                stockNames.clear();
                for (SellAndBuyRankModel.DataBean.OnlistDataBean datum : sellAndBuyRankModel.getData().getOnlist_data()) {
                    stockCodes.add(datum.getCode());
                    stockNames.add(datum.getDisplay_name());
                }
                ActivityLauncher.startStockDetail(getActivity(), stockCodes.get(position), stockNames.get(position), position, stockCodes, stockNames, null,Boolean.FALSE,null);
            });
        }
    }

    private void setBuyStocks(SellAndBuyStockModel stockModel) {
        // Fewer than six items hides "more": a count of 5 hides it and 6 shows it. This can
        // override the GONE set in initView when arguments were absent.
        if (stockModel.getData().getCount() < 6){
            tvMore.setVisibility(View.GONE);
        }else {
            tvMore.setVisibility(View.VISIBLE);
        }
        if (institutionalConcernGridViewAdapter != null) {
            institutionalConcernGridViewAdapter.setForeignInvestmentTrackingData(stockModel.getData().getNetbuy_data());
            institutionalConcernGridViewAdapter.notifyDataSetChanged();
        }else {
            // Three columns, so six items fill two rows.
            gv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            institutionalConcernGridViewAdapter = new InstitutionalConcernGridViewAdapter(stockModel.getData().getNetbuy_data());
            gv.setAdapter(institutionalConcernGridViewAdapter);
            institutionalConcernGridViewAdapter.setOnItemClickListener(position -> {
                stockCodes.clear();
                stockNames.clear();
                // Uses getName here, whereas the ranked list uses getDisplay_name for the same
                // purpose.
                for (SellAndBuyStockModel.DataBean.NetbuyDataBean datum : sellAndBuyStockModel.getData().getNetbuy_data()) {
                    stockCodes.add(datum.getCode());
                    stockNames.add(datum.getName());
                }
                ActivityLauncher.startStockDetail(getActivity(), stockCodes.get(position), stockNames.get(position), position, stockCodes, stockNames, null,Boolean.FALSE,null);
            });
        }
    }

    /**
     * Reports loaded when shangbanBold has non-empty text. This class only bolds that view and
     * never sets its text, so the result depends on the layout or on other callers.
     */
    public boolean isLoaded() {
        return !TextUtils.isEmpty(shangbanBold.getText());
    }
}
