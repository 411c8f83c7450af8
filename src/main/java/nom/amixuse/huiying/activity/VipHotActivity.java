/*
 * Shows the paged VIP hot-video list with pull-to-refresh and load-more, and opens the video
 * screen when an item is chosen. Every load goes through getData with a page number, 20 rows and a
 * mode flag. Load-more appends through the adapter, while first load and refresh replace its data.
 * Request state is shown by toggling the loading, error and empty layouts already in the content
 * view. Load-more stops once a page returns fewer than 20 rows, and onDestroy disposes every
 * subscription getData made.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.vip.HotMoreAdapter;
import nom.amixuse.huiying.adapter.vip.SeriesAdapter;
import nom.amixuse.huiying.model.HotMore;
import nom.amixuse.huiying.model.newhome.LiveIndexData;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class VipHotActivity extends BaseActivity implements View.OnClickListener, SeriesAdapter.CallBack, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mRefresh;
    private RecyclerView mRvVipHot;
    private LinearLayout mLoadingView, mEmptyView, mErrorView;
    private static final int FIRST_LOAD = 3;
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    /**
     * Page number starting at 1; onLoadMore raises it before the request, and both failure paths
     * lower it again.
     */
    private int page = 1;
    private HotMoreAdapter mMoreAdapter;
    /**
     * Holds only the rows of the most recent successful response, not the whole list; onComplete
     * uses it for the empty check.
     */
    private List<LiveIndexData.HotSeriesList> mHotLists;
    public static final int VIP_HOT = 1;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_hot);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions stops callbacks from reaching views after the activity is
        // destroyed.
        mDisposables.dispose();
        super.onDestroy();
    }

    private void initView() {
        mLoadingView = (LinearLayout) findViewById(R.id.loadingView);
        mErrorView = (LinearLayout) findViewById(R.id.errorView);
        mEmptyView = (LinearLayout) findViewById(R.id.emptyView);
        TextView tv_not_goods1 = mEmptyView.findViewById(R.id.tv_not_goods1);
        tv_not_goods1.setText("暂无数据");
        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        mRvVipHot = findViewById(R.id.rv_vip_hot);
        TextView title = findViewById(R.id.title);
        title.setText("VIP热播");
        title.setVisibility(View.VISIBLE);
        mRvVipHot.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mMoreAdapter = new HotMoreAdapter(this);
        mRvVipHot.setAdapter(mMoreAdapter);
        //热播更多监听
        mMoreAdapter.setCallBackListener(new HotMoreAdapter.CallBack() {
            @Override
            public void itemClick(String serviceId, int type) {
                startActivity(new Intent(VipHotActivity.this, VideoActivity.class).putExtra("videoId", serviceId).putExtra("type", type));
            }
        });
        // The first load, refresh and load-more all ask for 20 rows. The end-of-list
        // checks below assume 20-row pages.
        getData(page + "", "20", FIRST_LOAD);
    }

    /**
     * Page and row count are sent as strings; the mode flag decides between appending and
     * replacing and whether the page is rolled back on failure.
     */
    private void getData(String page, String rows, int which) {
        // retry(2) resubscribes after an error up to twice, giving three attempts before onError.
        MainApi.createApi().getHotMore(page, rows).retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotMore>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull HotMore hotMore) {
                        if (hotMore.isSuccess()) {
                            mHotLists = hotMore.getData().getList();
                            if (which == LOAD_MORE) {
                                mMoreAdapter.moreData(hotMore.getData().getList());
                                // A short page ends load-more: 20 rows leave it on, while 13 rows
                                // mark no more data.
                                if (hotMore.getData().getList().size() < 20) {
                                    mRefresh.setNoMoreData(true);
                                }
                            } else {
                                // First load and refresh replace the adapter's data; a short first
                                // page does not switch load-more off here.
                                mMoreAdapter.setData(hotMore.getData().getList());
                            }
                        } else {
                            if (which == LOAD_MORE) {
                                // A failed load-more response rolls the page back so the same page
                                // is asked for next time.
                                VipHotActivity.this.page--;
                            }
                            // On failure, error code "5000000", absent data or a short page ends load-more.
                            if (hotMore.getError().equals("5000000") || hotMore.getData() == null || hotMore.getData().getList().size() < 20) {
                                mRefresh.setNoMoreData(true);
                            } else {
                                if (hotMore.getData().getList().size() < 20) {
                                    mRefresh.setNoMoreData(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or HTTP errors on load-more also undo the page increment.
                        if (which == LOAD_MORE) {
                            VipHotActivity.this.page--;
                        }
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // The views are checked for null before use; on failure both gestures
                        // finish with false and the error layout replaces the loading one.
                        if (mRefresh != null && mErrorView != null) {
                            mRefresh.finishRefresh(false);
                            mRefresh.finishLoadMore(false);
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion also follows a failed response, so the loading and error
                        // layouts are hidden and the list is shown in either case.
                        if (mRefresh != null && mLoadingView != null && mErrorView != null) {
                            mRefresh.setVisibility(View.VISIBLE);
                            mRefresh.finishLoadMore(true);
                            mRefresh.finishRefresh(true);
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.GONE);
                        }
                        // The empty layout replaces the list only when the last page had no rows
                        // and the adapter reports zero items; an empty load-more page on top of 20
                        // shown rows keeps the list visible.
                        if ((mHotLists == null || mHotLists.size() == 0) && mMoreAdapter.getItemCount() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void itemClick(String serviceId, int type) {
        startActivity(new Intent(VipHotActivity.this, VideoActivity.class).putExtra("videoId", serviceId).putExtra("type", type));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, and its response replaces the adapter data.
        page = 1;
        getData(page + "", "20", REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before requesting; getData lowers it again if the load fails.
        page++;
        getData(page + "", "20", LOAD_MORE);
    }
}
