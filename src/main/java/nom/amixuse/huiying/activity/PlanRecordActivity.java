/*
 * Shows the user's paged watch history in a pull-to-refresh list. Requests go through the
 * presenter with the current page and limit, and answers come back through setRecordData, onError
 * and onComplete. The two flags refresh and loadMore tell those callbacks which kind of request an
 * answer belongs to. A refresh answer replaces the adapter's rows, and a load-more answer appends
 * to them. The page counter is shared between the refresh and load-more handlers and the
 * callbacks. The back button closes the screen, and the tv_golook button opens CourseVideoActivity
 * with type and name extras.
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
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.adapter.plan.PlanRecordAdapter;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.PurchasedCourseInfo;
import nom.amixuse.huiying.model.WatchRecord;
import nom.amixuse.huiying.model.plan.PlanIsBuy;
import nom.amixuse.huiying.mvp.plan.PlanSonMvp;
import nom.amixuse.huiying.presenter.plan.PlanSonPresenter;

public class PlanRecordActivity extends AppCompatActivity implements View.OnClickListener, PlanSonMvp.View, OnLoadMoreListener, OnRefreshListener {

    private PlanSonPresenter mPresenter;
    private LinearLayout mLoadingView, mErrorView, mEmptyView;
    private RecyclerView mRvPlanRecord;
    private PlanRecordAdapter mRecordAdapter;
    private SmartRefreshLayout mRefresh;
    /**
     * True only while a load-more request is in flight, so that setRecordData appends the answer
     * and onError rolls the page back.
     */
    private boolean loadMore = false;
    /**
     * Set on start and on every pull-to-refresh, and cleared once a non-empty first page has been
     * shown.
     */
    private boolean refresh = true;// 正在刷新
    private int page = 1; // 页码
    private int limit = 10;//条数
    /**
     * Holds the latest answer so that onComplete can decide whether to reveal the list.
     */
    private WatchRecord.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_record);

        mPresenter = new PlanSonPresenter(this);
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);    //设置亮色状态栏

    }

    private void initView() {
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mEmptyView = findViewById(R.id.emptyView);

        findViewById(R.id.tv_golook).setOnClickListener(this);
        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        //头部信息
        ((TextView) findViewById(R.id.title)).setText("播放记录");
        findViewById(R.id.back).setOnClickListener(this);

        mRvPlanRecord = findViewById(R.id.rv_plan_record);
        mRvPlanRecord.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecordAdapter = new PlanRecordAdapter(this);
        mRvPlanRecord.setAdapter(mRecordAdapter);

        // The first request uses page 1 with refresh already true, so its result replaces the
        // adapter contents.
        mPresenter.getRecordData(page, limit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                //返回
                finish();
                break;
            case R.id.tv_golook:
                //去逛逛
                startActivity(new Intent(this, CourseVideoActivity.class)
                        .putExtra("type", "最近更新").putExtra("name", "分类"));
        }
    }


    @Override
    public void onPlanIsBuyLoaded(PlanIsBuy data) {

    }

    @Override
    public void setRecordData(WatchRecord.Data data) {

        this.data = data;
        if (data.getViewplan() != null && data.getViewplan().size() > 0) {//视频数据不为空
            Log.e("dsadafadasfvx", "1");
            List<DataList> viewplan = data.getViewplan();
            // A first page sets load-more state from the total. For example, totalPage 3 with page
            // 1 enables load-more, while totalPage 1 marks no more data.
            if (refresh) {
                mRecordAdapter.setData(viewplan);
                refresh = false;
                if (data.getTotalPage() == page) {
                    mRefresh.setNoMoreData(true);
                    mRefresh.setEnableLoadMore(false);
                } else {
                    mRefresh.setEnableLoadMore(true);
                    mRefresh.setNoMoreData(false);
                }
            } else {
                // Rows are appended only on a load-more answer. An answer arriving with both flags
                // false changes nothing here.
                if (loadMore) {
                    mRecordAdapter.setMoreData(viewplan);
                    // After two load-mores page is 3, so a totalPage of 3 ends paging at this
                    // point.
                    if (data.getTotalPage() == page) {
                        mRefresh.setNoMoreData(true);
                        mRefresh.setEnableLoadMore(false);
                    }
                    loadMore = false;
                }
            }

        } else if (loadMore) {
            // An empty page from load-more marks the end of the records.
            mRefresh.setNoMoreData(true);
            loadMore = false;
        } else {
            // An empty answer outside load-more hides the whole refresh list and shows the empty
            // view instead.
            Log.e("dsadafadasfvx", "2");
            //没有播放记录
            mRefresh.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setExpiredData(PurchasedCourseInfo.Data data) {

    }

    @Override
    public void onError() {
        // Only a load-more has moved the page forward, so only that case steps it back, for
        // example from 2 to 1.
        if (loadMore) {
            page--;
            loadMore = false;
        }
        if (mErrorView != null && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        if (mRefresh != null && mErrorView != null && mLoadingView != null) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            // The list is revealed only when the last answer had rows, which keeps the empty view
            // in place otherwise.
            if (data.getViewplan() != null && data.getViewplan().size() > 0) {
                mRefresh.setVisibility(View.VISIBLE);
            }
            // Both spinners are stopped, because either a refresh or a load-more may have started
            // this request.
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent and is rolled back in onError if the
        // request fails.
        page++;
        loadMore = true;
        mPresenter.getRecordData(page, limit);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh = true;
        // Restarting at page 1 with refresh set makes the next answer replace all rows and reset
        // the load-more state.
        page = 1;
        mPresenter.getRecordData(page, limit);
    }
}
