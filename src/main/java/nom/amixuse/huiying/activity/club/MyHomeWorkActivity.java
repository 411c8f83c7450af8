/*
 * Shows the current user's homework in pages of 20 for a chat id taken from the intent, through
 * MyHomeWorkPresenter. pageNo is shared between requests and responses. Pull-to-refresh resets it
 * to 1 and onHomeWorkLoaded replaces the list, while load-more advances it and the response is
 * appended. loadMoreFailed makes the next load-more ask for the failed page again instead of
 * skipping it. onComplete and onError end the refresh state and toggle the loading and error
 * views.
 */
package nom.amixuse.huiying.activity.club;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import nom.amixuse.huiying.mvp.club.MyHomeWorkMvp;
import nom.amixuse.huiying.presenter.club.MyHomeWorkPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.MyHomeWorkAdapter;
import nom.amixuse.huiying.model.ClubHomeWork;

import retrofit2.HttpException;

/**
 * 我的作业列表页面
 */
public class MyHomeWorkActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MyHomeWorkMvp.view {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView textviewBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.function)
    FrameLayout function;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_base_title_orange_theme)
    RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.loadingView)
    LinearLayout loadingView;
    @BindView(R.id.errorView)
    LinearLayout errorView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_not_goods1)
    TextView tvNotGoods1;
    @BindView(R.id.tv_not_goods2)
    TextView tvNotGoods2;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    private MyHomeWorkAdapter adapter;
    /**
     * onHomeWorkLoaded uses this value to choose between replacing the list (1) and appending to
     * it (above 1).
     */
    private int pageNo = 1;//客户端默认初始页为1
    /**
     * True only after an error on a page above 1; it stops onLoadMore from advancing past a page
     * that never loaded.
     */
    private boolean loadMoreFailed;
    /**
     * Read from the intent extra "chatId", defaulting to 5.
     */
    private int chatId;
    private MyHomeWorkPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_homework);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onHomeWorkLoaded(ClubHomeWork clubHomeWork) {
        // A null response changes nothing here; the views are then settled by onComplete or
        // onError.
        if (clubHomeWork != null) {
            // On page 1 a failed or empty response shows the empty view; otherwise the adapter's
            // data is replaced.
            if (pageNo == 1) {
                if (clubHomeWork.isSuccess()) {
                    if (clubHomeWork.getData() == null || clubHomeWork.getData().getList() == null || clubHomeWork.getData().getList().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setData(clubHomeWork.getData().getList());
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {//加载更多
                // On a later page, a failed or empty response is treated as the end of the list.
                // Load-more stays disabled until onRefresh turns it back on.
                if (clubHomeWork.isSuccess() && clubHomeWork.getData() != null && clubHomeWork.getData().getList() != null && clubHomeWork.getData().getList().size() != 0) {
                    adapter.addData(clubHomeWork.getData().getList());
                } else {
                    showToastMessage("已加载全部作业");
                    refresh.setEnableLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            showToastMessage("服务器异常，请稍后重试");
        } else {
            showToastMessage("网络异常，请检查网络");
        }
        // Example: an error while loading page 3 sets the flag to true, so the next load-more asks
        // for page 3 again. An error on page 1 leaves it false.
        loadMoreFailed = pageNo > 1;
        // Both finish calls are made because the code does not record whether a refresh or a
        // load-more started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // A successful page clears the retry flag, so the next load-more advances normally.
        loadMoreFailed = false;
        refresh.finishRefresh();
        refresh.finishLoadMore();
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void initViews() {
        presenter = new MyHomeWorkPresenter(this);
        //获取传过来的id
        chatId = getIntent().getIntExtra("chatId", 5);

        //设置初始状态
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        //设置标题
        title.setText("我的作业");

        //设置空数据显示
        tvNotGoods1.setText("暂无数据");
        tvNotGoods2.setVisibility(View.GONE);

        //设置刷新
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        //设置recyclerview
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyHomeWorkAdapter();
        rv.setAdapter(adapter);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int postion = parent.getChildAdapterPosition(view);
                if (postion != 0)
                    outRect.top = (int) (ScreenUtils.getScreenDensity(MyHomeWorkActivity.this) * 12);
            }
        });
        //加载作业数据
        loadPage();
    }

    private void loadPage() {
        // Always asks for 20 items of the current page for chatId.
        presenter.loadMyHomeWork(pageNo, 20, chatId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 and re-enabling load-more undoes the end-of-list state set in
        // onHomeWorkLoaded.
        pageNo = 1;
        refresh.setEnableLoadMore(true);
        loadPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, but not after a failed page, which is requested again.
        if (!loadMoreFailed) {
            pageNo++;
        }
        // The flag is cleared before the request, so one failed page is retried only once unless
        // it fails again.
        loadMoreFailed = false;
        loadPage();
    }

    @OnClick({R.id.back, R.id.errorView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.errorView:
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                // The retry asks for the current pageNo again, so after a failed page 3 the error
                // view fetches page 3.
                loadPage();
                break;
        }
    }
}
