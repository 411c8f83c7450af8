/*
 * Shows foreign investment tracking: a header with counts and a net buy amount, a three-column
 * grid of net buy or sell stocks, and a ranked list of listed stocks. The host pushes data in
 * through HeadDataCallback, topDataCallback and bottomDataCallback. Each callback stores its model
 * and fills its part of the screen, with adapters created on first data and refreshed after that.
 * The isOut flag is set when a click opens SellAndBuyStockActivity or SellAndBuyRankActivity and
 * is cleared in onResume; while it is set, the three setters ignore incoming models.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Objects;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.quotations2.SellAndBuyRankActivity;
import nom.amixuse.huiying.activity.quotations2.SellAndBuyStockActivity;
import nom.amixuse.huiying.adapter.quotations2.kanpan.ForeignInvestmentTrackTopStockAdapter;
import nom.amixuse.huiying.adapter.quotations2.kanpan.ForeignInvestmentTrackingGridViewAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;
import nom.amixuse.huiying.model.quotations.SellAndBuyStockModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyHeadModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyRankModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

public class ForeignInvestmentTrackingFragment extends BaseFragmentLazyLoad implements View.OnClickListener{
    public TextView tvForeignTopNum,tvForeignBuyNum,tvForeignDepartmentNum,tvForeignOutPriceStock,tvForeignMore;
    public RecyclerView gridForeignStock,recForeignTopStock;
    public LinearLayout rank_more;
    public View viewEmpty,viewLoading;
    /**
     * Toggled by tv_foreign_more: the first tap only sets it, and the next tap clears it and opens
     * the full stock list.
     */
    public boolean isMore = false;
    /**
     * True from a click that opens another screen until onResume; setBuyStock, setTopData and
     * setTopStock return at once while it holds.
     */
    public boolean isOut = false;
    public SellAndBuyStockModel sellAndBuyStockModel;
    public SellAndBuyHeadModel sellAndBuyHeadModel;
    public SellAndBuyRankModel sellAndBuyRankModel;
    public ForeignInvestmentTrackingGridViewAdapter foreignInvestmentTrackingGridViewAdapter;
    public ForeignInvestmentTrackTopStockAdapter foreignInvestmentTrackTopStockAdapter;
    /**
     * Month of the latest header data, passed as the month extra to both detail screens; it stays
     * null until HeadDataCallback runs.
     */
    public String month;
    public final ArrayList<String>stockCodes = new ArrayList<>();
    public final ArrayList<String>stockNames = new ArrayList<>();
    /**
     * Text colours captured in initView before any change, so setTopData can restore them after a
     * negative net buy has turned the text green.
     */
    private ColorStateList defaultBuyNumColors;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_foreign_investment_tracking,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Updates the empty and loading views even when isOut makes setBuyStock skip the grid; a count
     * of 0 or below shows the empty view.
     */
    public void topDataCallback(SellAndBuyStockModel sellAndBuyStockModel){
        boolean hasData = sellAndBuyStockModel.getData().getCount() > 0;
        viewEmpty.setVisibility(hasData?View.GONE:View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
        setBuyStock(sellAndBuyStockModel);
    }
    /**
     * The month is stored before the isOut check in setTopData, so it is kept even while the
     * header text is not updated.
     */
    public void HeadDataCallback(SellAndBuyHeadModel sellAndBuyHeadModel,String month) {
        this.month = month;
        setTopData(sellAndBuyHeadModel);
    }
    public void bottomDataCallback(SellAndBuyRankModel sellAndBuyRankModel){
        setTopStock(sellAndBuyRankModel);
    }

    private void setBuyStock(SellAndBuyStockModel sellAndBuyStockModel){
        if(isOut)return;
        this.sellAndBuyStockModel = sellAndBuyStockModel;
        // Fewer than six stocks hides the more link; for example, a count of 5 hides it and a
        // count of 6 shows it.
        if(sellAndBuyStockModel.getData().getCount() < 6){
            tvForeignMore.setVisibility(View.GONE);
        }else{
            tvForeignMore.setVisibility(View.VISIBLE);
        }
        if(foreignInvestmentTrackingGridViewAdapter != null){
            foreignInvestmentTrackingGridViewAdapter.setForeignInvestmentTrackingData(sellAndBuyStockModel.getData().getNetbuy_data());
            foreignInvestmentTrackingGridViewAdapter.notifyDataSetChanged();
        }else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
            gridForeignStock.setLayoutManager(gridLayoutManager);
            foreignInvestmentTrackingGridViewAdapter = new ForeignInvestmentTrackingGridViewAdapter(sellAndBuyStockModel.getData().getNetbuy_data());
            gridForeignStock.setAdapter(foreignInvestmentTrackingGridViewAdapter);
            foreignInvestmentTrackingGridViewAdapter.setOnItemClickListener(position -> {
                stockCodes.clear();
                stockNames.clear();
                // Reads this.sellAndBuyStockModel at tap time, so the position indexes into the
                // latest list rather than the one the adapter was built with.
                for(SellAndBuyStockModel.DataBean.NetbuyDataBean netbuyDataBean: this.sellAndBuyStockModel.getData().getNetbuy_data()){
                    stockCodes.add(netbuyDataBean.getCode());
                    stockNames.add(netbuyDataBean.getName());
                }
                ActivityLauncher.startStockDetail(getActivity(), stockCodes.get(position), stockNames.get(position), position, stockCodes, stockNames, null, false, null);
            });
        }
    }
    private void setTopData(SellAndBuyHeadModel sellAndBuyHeadModel) {
        if (isOut) return;
        this.sellAndBuyHeadModel = sellAndBuyHeadModel;
        tvForeignTopNum.setText(String.valueOf(sellAndBuyHeadModel.getData().getOn_listed_stocks_num()));
        // A net buy string containing "-" sets the text colour to the quotation green; otherwise
        // the default colour is restored.
        if(sellAndBuyHeadModel.getData().getNet_buy().contains("-")){
            // requireNonNull throws if the fragment has no context at this point.
            tvForeignBuyNum.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_quotation_stock_text_green));
        }else{
            tvForeignBuyNum.setTextColor(defaultBuyNumColors);
        }
        tvForeignBuyNum.setText(sellAndBuyHeadModel.getData().getNet_buy());
        tvForeignDepartmentNum.setText(String.valueOf(sellAndBuyHeadModel.getData().getOn_listed_institutions_num()));
    }

    private void setTopStock(SellAndBuyRankModel sellAndBuyRankModel) {
        if(isOut)return;
        this.sellAndBuyRankModel = sellAndBuyRankModel;
        if(foreignInvestmentTrackTopStockAdapter != null){
            foreignInvestmentTrackTopStockAdapter.setConceptInsidePageData(sellAndBuyRankModel.getData().getOnlist_data());
            foreignInvestmentTrackTopStockAdapter.notifyDataSetChanged();
        }else {
            recForeignTopStock.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
            foreignInvestmentTrackTopStockAdapter = new ForeignInvestmentTrackTopStockAdapter(sellAndBuyRankModel.getData().getOnlist_data());
            recForeignTopStock.setAdapter(foreignInvestmentTrackTopStockAdapter);
            foreignInvestmentTrackTopStockAdapter.setOnItemClickListener(position -> {
                stockCodes.clear();
                stockNames.clear();
                // Names here come from getDisplay_name rather than getName; the lists are rebuilt
                // from the current this.sellAndBuyRankModel on each tap.
                for(SellAndBuyRankModel.DataBean.OnlistDataBean onlistDataBean: this.sellAndBuyRankModel.getData().getOnlist_data()){
                    stockCodes.add(onlistDataBean.getCode());
                    stockNames.add(onlistDataBean.getDisplay_name());
                }
                ActivityLauncher.startStockDetail(getActivity(), stockCodes.get(position), stockNames.get(position), position, stockCodes, stockNames, null, false, null);
            });
        }
    }

    /**
     * Empty: this fragment loads nothing on visibility and relies on the host calling the three
     * data callbacks.
     */
    @Override
    public void onFragmentVisibleChange(boolean b) {

    }

    /**
     * Views are looked up by id here rather than through ButterKnife, so defaultBuyNumColors must
     * be read after tv_foreign_buy_num is found and before any data colours it.
     */
    public void initView(View view){
        tvForeignTopNum = view.findViewById(R.id.tv_foreign_top_num);
        tvForeignBuyNum = view.findViewById(R.id.tv_foreign_buy_num);
        tvForeignDepartmentNum = view.findViewById(R.id.tv_foreign_department_num);
        tvForeignOutPriceStock = view.findViewById(R.id.tv_foreign_out_price_stock);
        gridForeignStock = view.findViewById(R.id.grid_foreign_stock);
        tvForeignMore = view.findViewById(R.id.tv_foreign_more);
        recForeignTopStock = view.findViewById(R.id.rec_foreign_top_stock);
        viewEmpty = view.findViewById(R.id.view_foreign_investment_empty);
        viewLoading = view.findViewById(R.id.view_foreign_investment_loading);
        rank_more = view.findViewById(R.id.rank_more);
        tvForeignMore.setOnClickListener(this);
        rank_more.setOnClickListener(this);
        tvForeignBuyNum.getPaint().setFakeBoldText(true);
        defaultBuyNumColors = tvForeignBuyNum.getTextColors();
        tvForeignOutPriceStock.getPaint().setFakeBoldText(true);
        tvForeignTopNum.getPaint().setFakeBoldText(true);
        tvForeignOutPriceStock.getPaint().setFakeBoldText(true);
        tvForeignDepartmentNum.getPaint().setFakeBoldText(true);
        // Without arguments, the grid title is set to its fixed net buy and sell text and the more
        // link starts hidden.
        if(getArguments() == null){
            tvForeignOutPriceStock.setText("净买净卖股票");
            tvForeignMore.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both branches set isOut before startActivity, so data arriving while the other screen is
        // on top does not touch these views; both pass pageType waizi and the stored month.
        switch (v.getId()){
            case R.id.tv_foreign_more:
                if(isMore){
                    isMore = false;
                    isOut = true;
                    tvForeignMore.setText("更多");
                    Intent intent = new Intent(getContext(), SellAndBuyStockActivity.class);
                    intent.putExtra("pageType","waizi");
                    intent.putExtra("month",month);
                    startActivity(intent);
                }else {
                    isMore = true;
                }
                break;
            case R.id.rank_more:
                isOut = true;
                Intent intent = new Intent(getContext(), SellAndBuyRankActivity.class);
                intent.putExtra("pageType","waizi");
                intent.putExtra("month",month);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isOut = false;
    }
}
