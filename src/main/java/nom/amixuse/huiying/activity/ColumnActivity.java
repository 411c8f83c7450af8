/*
 * Shows a paged list of course columns with pull-to-refresh and load-more. ColumnPresenter.getData
 * takes the page number as a string and answers through setData or onError. The page and refresh
 * fields carry the paging state between request and answer: initial load, refresh and error retry
 * reset to page 1 with refresh set, while load-more moves to the next page with refresh cleared.
 * setData then either hands the list to addData or appends it with addMoreData. Tapping an item
 * opens VideoActivity.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.ColumnMoreAdapter;
import nom.amixuse.huiying.model.newhome.ColumnList;
import nom.amixuse.huiying.model.newhome.SpecialChange;
import nom.amixuse.huiying.mvp.ColumnMvp;
import nom.amixuse.huiying.presenter.ColumnPresenter;
import nom.amixuse.huiying.utils.StatusBarUtils;

/**
 * 功能：栏目页面
 */
public class ColumnActivity extends AppCompatActivity implements OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener, ColumnMvp.View, ColumnMoreAdapter.CallBack {

    private SmartRefreshLayout mRefresh;
    private TextView mTitle;
    private RecyclerView mRvSeries;
    private LinearLayout mLoadingView, mErrorView, mEmptyView;

    private ColumnMoreAdapter mAdapter;
    /**
     * One-based number of the last page requested; it is sent to the presenter as a decimal
     * string, so page 3 goes out as "3".
     */
    private int page = 1;
    /**
     * Tells setData whether the next result replaces the list (addData) or is appended
     * (addMoreData). It starts true so the first load in initView takes the replace path.
     */
    private boolean refresh = true;
    private ColumnPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);

        //设置全屏
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //去除默认的半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //让布局延伸到状态栏下
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏为透明色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // The value returned here decides the branch: a non-zero value is passed back to the
            // two-argument overload, and zero falls back to setting the transparent colour
            // resource.
            int result = StatusBarUtils.StatusBarLightMode(this);
            if (result != 0) {
                StatusBarUtils.StatusBarLightMode(this, result);
            } else {
                StatusBarUtils.setStatusBarColor(this, R.color.transparent);
            }
        }
        // Must follow setContentView, because initView looks up views in that layout.
        initView();
    }

    private void initView() {
        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        mEmptyView = findViewById(R.id.emptyView);
        ((TextView) mEmptyView.findViewById(R.id.tv_not_goods1)).setText("暂无数据");
        findViewById(R.id.back).setOnClickListener(this);
        mTitle = findViewById(R.id.tv_title);
        mTitle.setText("课程专栏");
        mRvSeries = findViewById(R.id.rv_series);
        mRvSeries.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new ColumnMoreAdapter(this);
        mAdapter.setCallBackListener(this);
        mRvSeries.setAdapter(mAdapter);
        mPresenter = new ColumnPresenter(this);
        // First fetch, done once the adapter and presenter exist. It uses page 1 with refresh
        // still true.
        mPresenter.getData(page + "");
    }

    @Override
    public void setData(SpecialChange.HotVodData data) {
        // A null result on a refresh shows the empty view instead of the list; on a load-more it
        // only ends the load-more.
        if(data == null) {
            mLoadingView.setVisibility(View.GONE);
            if(refresh) {
                mRefresh.finishRefresh(false);
                mRvSeries.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRefresh.finishLoadMore(false);
            }
        } else {
            List<ColumnList> list = data.getList();
            if(refresh) {
                mRefresh.finishRefresh();
                mAdapter.addData(list);
                // Cleared after a successful refresh, so later results append unless onRefresh or
                // the error retry sets it again.
                refresh = false;
            } else {
                mRefresh.finishLoadMore();
                mAdapter.addMoreData(list);
            }
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mRvSeries.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.VISIBLE);
            // Load-more is turned off only when the page just loaded equals the total page count.
            // With totalPage 3, loading page 3 disables it. A pull-to-refresh then loads page 1,
            // which differs from 3 and turns it back on.
            if(page == data.getTotalPage()) {
                mRefresh.setEnableLoadMore(false);
            } else {
                mRefresh.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onError() {
        // Checks that the views have been looked up before changing them, so a call that arrives
        // before initView has done so changes nothing.
        if(mLoadingView != null && mRefresh != null && mErrorView != null) {
            mLoadingView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        refresh = true;
        mPresenter.getData(page + "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request is sent, so setData compares the new page
        // with the total.
        page = page + 1;
        refresh = false;
        mPresenter.getData(page + "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            // Retry hides the error view, shows the loading view and reloads from page 1 as a
            // refresh. The result then replaces the list instead of being appended.
            case R.id.errorView:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                page = 1;
                refresh = true;
                mPresenter.getData(page + "");
                break;
        }
    }

    @Override
    public void itemClick(String videoId, int id) {
        // The item's videoId and its int id go to VideoActivity as the "videoId" and "type"
        // extras.
        startActivity(new Intent(this, VideoActivity.class).putExtra("videoId", videoId)
        .putExtra("type", id));
    }
}
