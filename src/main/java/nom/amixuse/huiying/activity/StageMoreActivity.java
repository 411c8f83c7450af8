/*
 * Shows a vertical list of courses for one series, whose kind comes from the "type" intent extra.
 * initView wires the views and asks StageMorePresenter for data. The presenter answers through
 * setData or onError, which switch between the loading, error, empty and list views.
 * Pull-to-refresh and a tap on the error view both request the same type again. A tapped course
 * opens VideoActivity with its id and type.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.StageMoreAdapter;
import nom.amixuse.huiying.model.SeriesList;
import nom.amixuse.huiying.mvp.StageMoreMvp;
import nom.amixuse.huiying.presenter.StageMorePresenter;

public class StageMoreActivity extends BaseActivity implements OnRefreshListener, StageMoreMvp.View, View.OnClickListener, StageMoreAdapter.CallBack {
    private SmartRefreshLayout mRefresh;
    private LinearLayout mLoadingView;
    private LinearLayout mErrorView;
    private LinearLayout mEmptyView;
    private RecyclerView mRvSeries;
    private StageMoreAdapter mAdapter;
    private StageMorePresenter mPresenter;
    private String mType;
    /**
     * Decides whether setData replaces the adapter's list. It starts true so the first reply is
     * shown, setData clears it after applying a list, and onRefresh sets it again. A reply that
     * arrives while it is false still updates the title and the visibility of the views, but
     * leaves the list as it was.
     */
    private boolean refresh = true;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        initView();
    }

    private void initView() {
        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        // Only pull-down refresh is used, because requests carry no page number and there is
        // nothing further to load.
        mRefresh.setEnableLoadMore(false);

        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        mEmptyView = findViewById(R.id.emptyView);
        TextView tvNotGoods1 = mEmptyView.findViewById(R.id.tv_not_goods1);
        tvNotGoods1.setText("暂无数据");
        findViewById(R.id.back).setOnClickListener(this);
        mTitle = findViewById(R.id.tv_title);
        mRvSeries = findViewById(R.id.rv_series);
        mRvSeries.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new StageMoreAdapter(this);
        mAdapter.setCallBackListener(this);
        mRvSeries.setAdapter(mAdapter);
        mPresenter = new StageMorePresenter(this);
        // The type is read once here and reused by every later request, both from refresh and from
        // the error view.
        mType = getIntent().getStringExtra("type");
        mPresenter.getData(mType);
    }

    @Override
    public void setData(SeriesList seriesList) {
        // A null reply counts as a failed refresh and shows the empty view rather than the error
        // view.
        if (seriesList == null) {
            mRefresh.finishRefresh(false);
            mLoadingView.setVisibility(View.GONE);
            mRvSeries.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTitle.setText(seriesList.getTitle());
            List<SeriesList.CoursesList> coursesLists = seriesList.getCoursesLists();
            if (refresh) {
                mRefresh.finishRefresh();
                mAdapter.setData(coursesLists);
                refresh = false;
            }
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mRvSeries.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        // Guards against an error callback arriving when the views are not bound; it then does
        // nothing.
        if (mLoadingView == null || mRefresh == null || mErrorView == null) {
            return;
        }
        mLoadingView.setVisibility(View.GONE);
        mRefresh.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        refresh = true;
        mPresenter.getData(mType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.errorView:
                // Swaps the error view for the loading view before asking again, so the screen
                // shows progress while it waits.
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mPresenter.getData(mType);
                break;
        }
    }

    @Override
    public void itemClick(String id, int type) {
        startActivity(new Intent(StageMoreActivity.this, VideoActivity.class).putExtra("videoId", id).putExtra("type", type));
    }
}
