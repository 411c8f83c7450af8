/*
 * Shows a paged news list for the id and title that arrive as extras in the launching intent.
 * onCreate binds the views, initView sets up the presenter, refresh layout, adapter and recycler,
 * and the first request then goes out for page 1. Every request passes through loadNews, which
 * sends the shared page counter and a where flag to the presenter. onNewsListLoaded replaces the
 * list when where is 1 and appends otherwise. onComplete and onError stop the refresh and
 * load-more animations and switch the loading and error views.
 */
package nom.amixuse.huiying.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import nom.amixuse.huiying.mvp.NewsListMvp;
import nom.amixuse.huiying.presenter.NewsListPresenter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.NewsListAdapter;
import nom.amixuse.huiying.model.NewList;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;

import retrofit2.HttpException;

public class NewsListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, NewsListMvp.view {
    @BindView(R.id.back)
    public LinearLayout back;

    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;

    @BindView(R.id.emptyView)
    public LinearLayout emptyView;

    @BindView(R.id.errorView)
    public LinearLayout errorView;

    @BindView(R.id.function)
    public FrameLayout function;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.iv_setting)
    public ImageView ivSetting;

    @BindView(R.id.loadingView)
    public LinearLayout loadingView;

    public NewsListAdapter newsAdapter;
    public NewsListPresenter presenter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R.id.share)
    public TextView share;

    @BindView(R.id.tv_back)
    public TextView textviewBack;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.tv_not_goods1)
    public TextView tvNotGoods1;

    @BindView(R.id.tv_not_goods2)
    public TextView tvNotGoods2;

    @BindView(R.id.underline)
    public View underline;

    @BindView(R.id.view)
    public View view;

    /**
     * Page number sent with every request. It starts at 1, is raised by load-more before the
     * request and lowered again if that request fails, and is reset to 1 by pull-to-refresh and
     * by the error view retry.
     */
    public int page = 1;
    /**
     * Read from the "id" extra in initView; it is null when the intent lacks that extra and is
     * passed on unchanged.
     */
    public String newsId;

    /**
     * Must run after ButterKnife.bind, since every bound field it touches is null before then.
     */
    public final void initView() {
        // The presenter is created only here, so loadNews before initView would find no presenter.
        this.presenter = new NewsListPresenter(this);
        this.title.setText(getIntent().getStringExtra("title"));
        this.newsId = getIntent().getStringExtra("id");
        this.tvNotGoods1.setText("暂无数据");
        // The loading view stays shown until onComplete or onError hides it.
        this.tvNotGoods2.setVisibility(View.GONE);
        this.refresh.setOnRefreshListener(this);
        this.refresh.setOnLoadMoreListener(this);
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.newsAdapter = new NewsListAdapter(this);
        this.recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.newsAdapter);
        this.recyclerView.addItemDecoration(new LinearspacingItemDecoration(this, 1, 1, true, 10, 10, 0));
    }

    @OnClick({R.id.errorView, R.id.back})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only back and errorView are bound to this handler.
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.errorView) {
            // Retries with where=1 from the first page so the result replaces the list.
            this.page = 1;
            loadNews(1, this.newsId);
        }
    }

    /**
     * Does not change page itself; each caller sets page first, and where is passed through to the
     * presenter unchanged.
     */
    public final void loadNews(int where, String id) {
        this.presenter.getNewsList(this.page, id, where);
    }

    @Override // NewsListMvp.view
    public void onNewsListLoaded(NewList data, int where) {
        // On success the empty view is hidden even if the returned list is empty.
        if (data.isSuccess()) {
            this.emptyView.setVisibility(View.GONE);
            if (where == 1) {
                this.newsAdapter.setData(data.getData().getList());
                return;
            } else {
                this.newsAdapter.addData(data.getData().getList());
                return;
            }
        }
        // A failure with any other error code leaves the list, the empty view and load-more as
        // they were.
        if (!data.getError().equals("5000000")) {
            return;
        }
        // On the first page this code shows the empty view but keeps whatever the adapter already
        // holds.
        if (where == 1) {
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // On a later page, the same code turns load-more off and toasts that there is no more data.
        this.refresh.setEnableLoadMore(false);
        showToastMessage("没有更多数据了");
    }

    @Override // OnLoadMoreListener
    public void onLoadMore(RefreshLayout refresh) {
        // Raised before the request, for example from page 2 this asks for page 3 with where=2 so
        // the rows append.
        this.page = this.page + 1;
        loadNews(2, this.newsId);
    }

    @Override // OnRefreshListener
    public void onRefresh(RefreshLayout refresh) {
        // Turns load-more back on after a later page reported 5000000.
        this.refresh.setEnableLoadMore(true);
        this.page = 1;
        loadNews(1, this.newsId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which looks up ids in it.
        setContentView(R.layout.activity_news_lists);
        ButterKnife.bind(this);
        initView();
        // First load uses where=1 with page still at its starting value of 1.
        loadNews(1, this.newsId);
    }

    @Override // NewsListMvp.view
    public void onError(Throwable e) {
        // Rolls back a failed load-more, for example a failed page 3 drops back to 2 so the next
        // load-more asks for 3 again; page never goes below 1 here.
        if (this.page > 1) {
            this.page--;
        }
        this.refresh.finishRefresh();
        this.refresh.finishLoadMore();
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
        // Retrofit throws HttpException for a non-2xx response, so that case gets the server
        // message and any other throwable gets the network message.
        if (e instanceof HttpException) {
            showToastMessage("服务器异常，请稍后重试");
        } else {
            showToastMessage("网络异常，请检查网络");
        }
    }

    @Override // NewsListMvp.view
    public void onComplete() {
        this.refresh.finishRefresh();
        this.refresh.finishLoadMore();
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
