/*
 * Shows two stock lists for one board tier of the daily limit-up chart: today's limit-up stocks in
 * rv1, and yesterday's stocks that did not hit the limit in rv2. When the fragment becomes
 * visible, it registers a listener on its host DailyLimitChartActivity. Each model that listener
 * receives is stored in hardenAtlasModel and fed first to setStockList, then to
 * setYesterdayStockList. Both lists create their adapter once and later swap its data. A tap on a
 * row rebuilds the shared codes and names lists from the current model and opens stock detail at
 * that position.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.quotations2.DailyLimitChartActivity;
import nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.DailyLimitChart.DailyLimitChartAdapter1;
import nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.DailyLimitChart.DailyLimitChartAdapter2;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;
import nom.amixuse.huiying.model.quotations2.HardenAtlasModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

@SuppressLint("NonConstantResourceId")
public class DailyLimitChartFragment extends BaseFragmentLazyLoad {
    public Unbinder unbinder;
    @BindView(R.id.rv1)public RecyclerView rv1;
    @BindView(R.id.tv_nopct)public TextView tvNopct;
    @BindView(R.id.rv2)public RecyclerView rv2;
    @BindView(R.id.lin_daily_limit_no_harden)public LinearLayout linDailyLimitNoHarden;
    @BindView(R.id.tv_is_today_stock_empty)public TextView tvIsTodayStockEmpty;
    /**
     * Chinese numeral chosen from the SN argument in initView and spliced into the tvNopct label;
     * stays empty when SN is 0 or outside 1 to 4.
     */
    public String witchFragmentText = "";
    public HardenAtlasModel hardenAtlasModel;
    public DailyLimitChartAdapter1 dailyLimitChartAdapter1;
    public DailyLimitChartAdapter2 dailyLimitChartAdapter2;
    public DailyLimitChartActivity dailyLimitChartActivity;
    /**
     * Shared by both row click listeners: each tap clears these lists and refills them from
     * whichever list was tapped, so they line up index for index with that list when passed to the
     * detail screen.
     */
    public final ArrayList<String>codes = new ArrayList<>();
    public final ArrayList<String>names = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_limit_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
    }
    @Override
    public void onFragmentVisibleChange(boolean b) {
        if(b){
            if(dailyLimitChartActivity != null){
                setData();
            }
        }
    }
    /**
     * getInt returns 0 when there are no arguments or no SN key, and SN 0 hides the
     * lin_daily_limit_no_harden section; the host activity is cached here for setData to use.
     */
    public void initView(){
        int which = 0;
        if(getArguments() != null){
            which =  getArguments().getInt("SN");
        }
        if(which != 0){
            switch (which){
                case 1:witchFragmentText = "一";break;
                case 2:witchFragmentText = "二";break;
                case 3:witchFragmentText = "三";break;
                case 4:witchFragmentText = "四";break;
            }
        }else{
            linDailyLimitNoHarden.setVisibility(View.GONE);
        }
        dailyLimitChartActivity = (DailyLimitChartActivity) getActivity();
    }
    /**
     * Results arrive through the activity's listener; the field is assigned first because both
     * list builders read hardenAtlasModel rather than a parameter.
     */
    public void setData(){
        dailyLimitChartActivity.setModelListener(model -> {
            this.hardenAtlasModel = model;
            setStockList();
            setYesterdayStockList();
        });
    }

    /**
     * True once at least one model has arrived through the listener registered in setData.
     */
    public boolean isLoadedData() {
        return hardenAtlasModel != null;
    }

    /**
     * An empty limit-up list hides rv1 and shows tvIsTodayStockEmpty instead; the adapter is still
     * created or updated so that it holds the empty list.
     */
    private void setStockList(){
        if(hardenAtlasModel.getData().getLimit_chart().size() == 0){
            rv1.setVisibility(View.GONE);
            tvIsTodayStockEmpty.setVisibility(View.VISIBLE);
        }else{
            rv1.setVisibility(View.VISIBLE);
            tvIsTodayStockEmpty.setVisibility(View.GONE);
        }
        // The adapter is created once. Later models swap its data and notify, and attach it to a
        // recreated list when needed.
        if(dailyLimitChartAdapter1 != null) {
            dailyLimitChartAdapter1.setLimitChartBeans(hardenAtlasModel.getData().getLimit_chart());
            dailyLimitChartAdapter1.notifyDataSetChanged();
            if(rv1.getAdapter() != dailyLimitChartAdapter1){
                rv1.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                rv1.setAdapter(dailyLimitChartAdapter1);
            }
        }else {
            rv1.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            dailyLimitChartAdapter1 = new DailyLimitChartAdapter1(hardenAtlasModel.getData().getLimit_chart());
            rv1.setAdapter(dailyLimitChartAdapter1);
            dailyLimitChartAdapter1.setOnDailyLimitTodayItemClickListener(position -> {
                codes.clear();
                names.clear();
                // Reads the hardenAtlasModel field at tap time, so after a refresh the position
                // maps into the newest list; the position must be a valid index of that list.
                for(HardenAtlasModel.DataBean.LimitChartBean limitChartBean : hardenAtlasModel.getData().getLimit_chart()){
                    codes.add(limitChartBean.getCode());
                    names.add(limitChartBean.getName());
                }
                ActivityLauncher.startStockDetail(getActivity(), codes.get(position), names.get(position), position, codes, names, null, false, null);
            });
        }
    }
    /**
     * Sets the label first, so that SN 2 with three entries gives 未涨停的昨日二板个股(3). It then updates
     * rv2 with the same create-once, swap-later pattern as rv1.
     */
    private void setYesterdayStockList(){
        tvNopct.setText("未涨停的昨日"+witchFragmentText+"板个股("+hardenAtlasModel.getData().getLast_day_no_limit_chart().size()+")");
        if(dailyLimitChartAdapter2 != null) {
            dailyLimitChartAdapter2.setDailyLimitChartData(hardenAtlasModel.getData().getLast_day_no_limit_chart());
            dailyLimitChartAdapter2.notifyDataSetChanged();
            if(rv2.getAdapter() != dailyLimitChartAdapter2){
                rv2.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                rv2.setAdapter(dailyLimitChartAdapter2);
            }
        }else {
            rv2.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            dailyLimitChartAdapter2 = new DailyLimitChartAdapter2(hardenAtlasModel.getData().getLast_day_no_limit_chart());
            dailyLimitChartAdapter2.setDailyLimitChartData(hardenAtlasModel.getData().getLast_day_no_limit_chart());
            rv2.setAdapter(dailyLimitChartAdapter2);
            dailyLimitChartAdapter2.setListener(position -> {
                codes.clear();
                names.clear();
                for(HardenAtlasModel.DataBean.LastDayNoLimitUpStockBean lastDayNoLimitUpStockBean : hardenAtlasModel.getData().getLast_day_no_limit_chart()){
                    codes.add(lastDayNoLimitUpStockBean.getCode());
                    names.add(lastDayNoLimitUpStockBean.getName());
                }
                ActivityLauncher.startStockDetail(getActivity(), codes.get(position), names.get(position), position, codes, names, null, null, null);
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
