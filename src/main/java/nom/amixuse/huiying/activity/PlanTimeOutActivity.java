/*
 * Shows the user's expired courses as a paged list that supports pull-to-refresh and load-more,
 * and opens a purchase screen when an item's buy callback fires. PlanSonPresenter fetches pages,
 * and the results come back through setExpiredData, onError and onComplete. Those callbacks share
 * pageIndex with onRefresh and onLoadMore. The flags isRefreshing and isLoadingMore decide whether
 * a page replaces the adapter's data or is appended to it. The loading, error, empty and refresh
 * views are switched so that one of them is shown at a time.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.plan.PlanTimeOutAdapter;
import nom.amixuse.huiying.mvp.plan.PlanSonMvp;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.PurchasedCourseInfo;
import nom.amixuse.huiying.model.WatchRecord;
import nom.amixuse.huiying.model.plan.PlanIsBuy;
import nom.amixuse.huiying.presenter.plan.PlanSonPresenter;

/**
 * 计划过期界面
 */
public class PlanTimeOutActivity extends AppCompatActivity implements View.OnClickListener, PlanSonMvp.View, OnRefreshListener,
        OnLoadMoreListener, PlanTimeOutAdapter.BuyCallBack {

    /**
     * Reset to 1 by onRefresh, raised by one in onLoadMore, and lowered again in onError when a
     * load-more request fails.
     */
    public int pageIndex = 1;  // 当前页号
    public int pageSize = 10;  // 每页课程数量
    public PlanSonPresenter presenter;
    public PlanTimeOutAdapter adapter;
    public RecyclerView recyclerView;
    public boolean isLoadingMore = false; // 上拉加载中
    public LinearLayout loadingView, errorView, emptyView;
    /**
     * Starts true so that the first response, requested from initView, replaces the adapter's data
     * rather than being appended.
     */
    public boolean isRefreshing = true;
    public SmartRefreshLayout refreshLayout; // 下拉刷新
    /**
     * Once set, onComplete stops touching the views, so the empty view stays visible.
     */
    public boolean noData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_time_out);

        presenter = new PlanSonPresenter(this); // 绑定Presenter
        initView();

        QMUIStatusBarHelper.setStatusBarLightMode(this);  // 状态栏黑色字体
    }

    public final void initView() {

        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        emptyView = findViewById(R.id.empty);

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        TextView title = findViewById(R.id.title);
        title.setText("过期课程");

        findViewById(R.id.back).setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_plan_end);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PlanTimeOutAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setBuyCallBack(this); // 购买回调
        // The first load goes through the same path as a refresh, because isRefreshing is already
        // true and pageIndex is 1.
        presenter.getExpiredData(pageIndex,pageSize);  // 请求课程列表
    }

    /**
     * 立即购买
     * @param type 视频类型
     */
    @Override
    public void goBuy(int type, String videoId) {
        // The video type and id are passed as extras for MoneyActivity to read.
        Intent intent = new Intent(PlanTimeOutActivity.this, MoneyActivity.class);
        intent.putExtra("mVideoType", type);
        intent.putExtra("videoId" ,videoId);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    public void onPlanIsBuyLoaded(PlanIsBuy data) {}

    @Override
    public void setRecordData(WatchRecord.Data data) {}

    @Override
    public void setExpiredData(PurchasedCourseInfo.Data datas) {
        // A null or empty expired list from load-more marks the end of the data; otherwise it hides
        // the whole list and shows the empty view.
        if (datas.getExpired() != null && datas.getExpired().size() > 0) {
            Log.e("kkikiii","1");
            List<DataList> data = datas.getExpired();
            // A refresh result replaces the list, and load-more is enabled again whether or not
            // more pages exist.
            if (this.isRefreshing) {
                adapter.setData(data);
                this.isRefreshing = false;
                // For example, with totalPage 1 and pageIndex 1 the footer shows no more data;
                // with totalPage 3 it allows further loading.
                if(datas.getTotalPage()==pageIndex){
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(true);
                }else {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                }
            } else if (this.isLoadingMore) {
                adapter.setMoreData(data);
                // Only the last page switches the footer to no-more-data; earlier pages leave it
                // unchanged.
                if(datas.getTotalPage()==pageIndex){
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(true);
                }
                isLoadingMore = false;
            }
        } else if (this.isLoadingMore) {
            refreshLayout.setNoMoreData(true);
            isLoadingMore = false;
        } else {

            noData = true;


            refreshLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        // Rolling back the page number makes the next load-more ask for the same page again, for
        // example 2 rather than 3.
        if (isLoadingMore) {
            pageIndex--;
            isLoadingMore = false;
        }
        if (errorView != null && loadingView != null) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        if (refreshLayout != null && errorView != null && loadingView != null) {
            // When the empty view is showing, the refresh and load-more animations are not
            // finished here.
            if (!noData) {
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refreshing always starts again from the first page.
        pageIndex = 1;
        presenter.getExpiredData(pageIndex, pageSize);
        // Tells setExpiredData to replace the list when this result arrives.
        isRefreshing = true;  //刷新中
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request and rolled back in onError if the request fails.
        pageIndex++;

        presenter.getExpiredData(pageIndex, pageSize);

        // Tells setExpiredData to append the returned page, or to mark the end if the page is
        // empty.
        isLoadingMore = true;

    }
}
