/*
 * Shows a ranked list of popular stocks in a pull-to-refresh list and lets the user open a stock
 * or add it to their own stock list. onCreate binds the views, then initView sets up the refresh
 * control and creates the presenter, and initLists creates the code and name lists. The presenter
 * fetches the ranking on every onResume, on every pull-down and after every add. Each result
 * arrives in onPopularityStocks, which rebuilds the lists and creates the adapter once, then only
 * updates it. onComplete and onError stop the refresh spinner, and onDestroy detaches the
 * presenter.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import nom.amixuse.huiying.presenter.quotations2.Activity.PopularityRankingAPresenter;
import nom.amixuse.huiying.mvp.quotations2.Activity.PopularityRankingAMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.popularityranking.PopularityStocksAdapter;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations2.PopularityStocksModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * 人气排行榜Activity
 *
 */
@SuppressLint("NonConstantResourceId")
public class PopularityRankingActivity extends BaseQuotationsActivity implements PopularityRankingAMvp.view ,OnRefreshListener {

    /**
     * Filled by ButterKnife.bind in onCreate and set back to null when the binding is unbound.
     */
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.ref_popularity_stocks)
    SmartRefreshLayout refPopularityStocks;

    private PopularityRankingAPresenter presenter;//人气排行榜p层

    //recyclerView的可用数据
    private PopularityStocksAdapter adapter;
    /**
     * stockCodes and stockNames are parallel lists in adapter order, so an adapter position
     * indexes both. The stock detail screen receives both lists whole.
     */
    private ArrayList<String> stockCodes;
    private ArrayList<String> stockNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it configures refPopularityStocks. It also
        // creates the presenter that onResume calls.
        initView();
        // The lists exist before onResume fires the first request, so onPopularityStocks can clear
        // them right away.
        initLists();
    }

    @Override
    public String getTitleText() {
        return "人气排行榜";
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_popularity_ranking;
    }

    /**
     * 初始化recyclerViewList
     */
    private void initLists() {
        stockCodes = new ArrayList<>();
        stockNames = new ArrayList<>();
    }


    /**
     * 初始化View相关
     */
    private void initView() {
        //设置刷新控件
        refPopularityStocks.setEnableLoadMore(false);
        // Load-more is off, so pulling down is the only gesture that reloads the ranking.
        refPopularityStocks.setEnableRefresh(true);
        //设置刷新监听
        refPopularityStocks.setOnRefreshListener(this);
        presenter = new PopularityRankingAPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, such as after the detail screen closes, so the
        // ranking is reloaded each time.
        presenter.requestPopularityStocks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }


    @Override
    public void onComplete() {
        // Ends the refresh animation whether the request came from a pull or from onResume.
        refPopularityStocks.finishRefresh();
    }

    @Override
    public void onPopularityStocks(PopularityStocksModel model) {
        //establish data list used by recyclerView
        stockCodes.clear();
        stockNames.clear();
        // The lists are cleared first so that refreshes don't pile up entries. For a ranking of 3
        // stocks, indexes 0 to 2 hold their codes and names in ranking order.
        for (int i = 0; i < model.getData().getPopularity_list().size(); i++) {
            stockCodes.add(model.getData().getPopularity_list().get(i).getCode());
            stockNames.add(model.getData().getPopularity_list().get(i).getName());
        }

        // After the first response the adapter gets the new list and redraws. The click listener
        // set below stays valid because it reads the stockCodes and stockNames fields, which are
        // refilled in place and never replaced.
        if (adapter != null){
            adapter.setPopularityRankingData(model.getData().getPopularity_list());
            adapter.notifyDataSetChanged();
            return;
        }

        // Reached only on the first response, when the layout manager, adapter and listener are
        // created.
        rvRank.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new PopularityStocksAdapter(model.getData().getPopularity_list());

        rvRank.setAdapter(adapter);

        adapter.setListener(new PopularityStocksAdapter.OnPopularityStocksItemClickListener() {
            @Override
            public void onAddMyStockClick(int position) {

                //添加自选
                presenter.addOptional(stockCodes.get(position));
            }

            @Override
            public void onItemClick(int position) {
                // Passes the tapped index together with the full lists, so the detail screen knows
                // every ranked stock and where this one sits.
                ActivityLauncher.startStockDetail(PopularityRankingActivity.this, stockCodes.get(position),
                        stockNames.get(position), position,
                        stockCodes, stockNames, null, false, null);

            }
        });
    }

    @Override
    public void onError(String str) {
        // Shows the error text and stops the spinner, because onComplete may not follow an error.
        showSnackbar(refPopularityStocks, str);
        refPopularityStocks.finishRefresh();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down sends the same request as onResume.
        presenter.requestPopularityStocks();
    }

    @Override
    public void onAddOptional(AddOptionalData data) {
        //处理添加自选
        showSnackbar(refPopularityStocks, data.getData().getMessage());
        //添加完成后重新请求数据
        presenter.requestPopularityStocks();
    }

}
