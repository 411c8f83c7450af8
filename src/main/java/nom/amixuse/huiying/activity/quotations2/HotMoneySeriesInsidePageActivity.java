/*
 * Lists the stocks of one hot-money series for a given date and opens a stock's detail screen when
 * a row is tapped. The series name and date come from intent extras read in getTitleText. The
 * presenter loads the list with them on every resume and on every pull-to-refresh, since the
 * activity is its own refresh listener. Results arrive in setModelData, and onError or onComplete
 * hide the loading indicator and end the refresh.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Objects;

import nom.amixuse.huiying.mvp.quotations2.Activity.HotMoneySeriesInsidePageAMvp;
import nom.amixuse.huiying.presenter.quotations2.Activity.HotMoneySeriesInsidePageAPresenter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.hotmoneyseries.HotMoneySeriesInsidePageAdapter;
import nom.amixuse.huiying.model.quotations2.SwimCashInsideModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

@SuppressLint("NonConstantResourceId")
public class HotMoneySeriesInsidePageActivity extends BaseQuotationsActivity implements HotMoneySeriesInsidePageAMvp.view, OnRefreshListener {
    @BindView(R.id.rec_hot_money_series_inside)
    public RecyclerView recHotMoneySeriesInside;
    @BindView(R.id.ref_hot_money_series_inside)
    public SmartRefreshLayout refHotMoneySeriesInside;
    public HotMoneySeriesInsidePageAPresenter presenter;
    public SwimCashInsideModel model;
    public HotMoneySeriesInsidePageAdapter adapter;
    /**
     * These stay null until getTitleText runs. Load requests pass whatever the fields hold at that
     * moment.
     */
    public String name, date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initRefresh registers this activity as listener before the presenter exists. That works
        // because onRefresh reads presenter only when a refresh fires.
        initRefresh();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadStockList(date, name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_money_series_inside_page;
    }

    @Override
    public String getTitleText() {
        // Also reads the intent extras that the requests use.
        name = this.getIntent().getStringExtra("name");
        date = this.getIntent().getStringExtra("date");
        // If the name extra is missing, the title ends in the text null, because string
        // concatenation prints a null reference that way.
        return "游资系列：" + name;
    }

    @Override
    public void setModelData(SwimCashInsideModel model) {
        this.model = model;
        showStockList();
    }

    public final void showStockList() {
        if (adapter != null) {
            adapter.setHotMoneySeriesInsidePageData(model.getData().getStock_list());
            adapter.notifyDataSetChanged();
        } else {
            // The divider is added only on the first result. Adding it on every result would stack
            // decorations and draw repeated dividers. requireNonNull throws if the drawable cannot
            // be loaded.
            DividerItemDecoration recItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            recItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider2)));
            recHotMoneySeriesInside.addItemDecoration(recItemDecoration);
            recHotMoneySeriesInside.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            adapter = new HotMoneySeriesInsidePageAdapter(model.getData().getStock_list());
            recHotMoneySeriesInside.setAdapter(adapter);
            // The tapped row's code and display name are read from the current model at tap time.
            // The remaining arguments are passed as 0 and null.
            adapter.setOnItemClickListener(position -> ActivityLauncher.startStockDetail(this, model.getData().getStock_list().get(position).getCode(), model.getData().getStock_list().get(position).getDisplay_name(), 0, null, null, null, null, null));
        }
    }

    @Override
    public void onError(String error) {
        showSnackbar(recHotMoneySeriesInside, error);
        // Both the error path and the success path hide the loading indicator and end the refresh,
        // so neither is left running.
        dismissLoading();
        refHotMoneySeriesInside.finishRefresh();
    }

    @Override
    public void onComplete() {
        dismissLoading();
        refHotMoneySeriesInside.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadStockList(date, name);
    }

    public void initPresenter() {
        presenter = new HotMoneySeriesInsidePageAPresenter(this);
    }

    public void initRefresh() {
        refHotMoneySeriesInside.setEnableLoadMore(false);
        refHotMoneySeriesInside.setOnRefreshListener(this);
    }
}
