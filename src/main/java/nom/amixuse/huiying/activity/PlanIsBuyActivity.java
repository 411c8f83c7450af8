/*
 * Lists purchased courses page by page. onCreate binds the views and creates the presenter before
 * initView, which sends the first request for the current page. Pull-to-refresh resets page to 1
 * and load-more raises it by one. Each request passes page and the fixed value "10" as strings.
 * onPlanIsBuyLoaded picks replace or append by checking page itself, and onError and onComplete
 * stop the refresh animations and switch the loading and error views.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import nom.amixuse.huiying.presenter.plan.PlanSonPresenter;
import nom.amixuse.huiying.mvp.plan.PlanSonMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.adapter.plan.PlanIsBuyAdapter;
import nom.amixuse.huiying.model.PurchasedCourseInfo;
import nom.amixuse.huiying.model.WatchRecord;
import nom.amixuse.huiying.model.plan.PlanIsBuy;

public class PlanIsBuyActivity extends BaseActivity implements PlanSonMvp.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.back)
    public LinearLayout back;

    @BindView(R.id.buy_empty_view)
    public LinearLayout buyEmptyView;

    @BindView(R.id.errorView)
    public LinearLayout errorView;

    @BindView(R.id.iv_search)
    public ImageView ivSearch;

    @BindView(R.id.loadingView)
    public LinearLayout loadingView;

    public PlanIsBuyAdapter adapter;
    public PlanSonPresenter presenter;

    @BindView(R.id.rv_plan_is_buy)
    public RecyclerView rvPlanIsBuy;

    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    @BindView(R.id.share)
    public TextView share;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.tv_go_look)
    public TextView tvGoLook;

    @BindView(R.id.whiteBaseTitle)
    public RelativeLayout whiteBaseTitle;

    /**
     * One-based page counter; it is stepped back after a failed or unsuccessful later page, so a
     * retry asks for that same page again.
     */
    public int page = 1;

    public final void initView() {
        this.refresh.setOnRefreshListener(this);
        this.refresh.setOnLoadMoreListener(this);
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.title.setText("已购课程");
        this.adapter = new PlanIsBuyAdapter(this);
        this.rvPlanIsBuy.setLayoutManager(new LinearLayoutManager(this));
        this.rvPlanIsBuy.setAdapter(this.adapter);
        // The page goes out as a string by concatenation, so page 1 is sent as "1".
        this.presenter.getBuyData(this.page + "", "10");
    }

    @OnClick({R.id.back, R.id.tv_go_look})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_go_look) {
            Intent intent = new Intent(this, CourseVideoActivity.class);
            startActivity(intent.putExtra("type", "最近更新").putExtra("name", "分类"));
        }
    }

    @Override // PlanSonMvp.View
    public void onPlanIsBuyLoaded(PlanIsBuy data) {
        if (data.isSuccess()) {
            this.buyEmptyView.setVisibility(View.GONE);
            // Page 1 replaces the adapter's data; an empty first page both clears the list and
            // shows the empty view.
            if (this.page == 1) {
                this.adapter.setData(data.getData().getList());
                if (data.getData().getList().size() == 0) {
                    this.buyEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            this.adapter.addData(data.getData().getList());
            return;
        }
        // This error code sends the user to login whatever the page, and page is not rolled back
        // in that case.
        if (data.getError().equals("2000001")) {
            gotoLogin(this);
        } else if (this.page == 1) {
            this.buyEmptyView.setVisibility(View.VISIBLE);
        } else {
            showToastMessage("没有更多数据了");
            this.page--;
        }
    }

    /**
     * This view only uses the purchased-list callback; the expired and watch-record callbacks do
     * nothing here.
     */
    @Override // PlanSonMvp.View
    public void setExpiredData(PurchasedCourseInfo.Data data) {
    }

    @Override // PlanSonMvp.View
    public void setRecordData(WatchRecord.Data data) {
    }

    @Override // OnLoadMoreListener
    public void onLoadMore(RefreshLayout refresh) {
        // Raised before the request, for example from page 1 this asks for page 2, which
        // onPlanIsBuyLoaded appends.
        this.page = this.page + 1;
        this.presenter.getBuyData(this.page + "", "10");
    }

    @Override // OnRefreshListener
    public void onRefresh(RefreshLayout refresh) {
        this.page = 1;
        this.presenter.getBuyData(this.page + "", "10");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_is_buy);
        ButterKnife.bind(this);
        // The presenter must exist before initView, which calls getBuyData right away.
        this.presenter = new PlanSonPresenter(this);
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * No toast here. The error view is shown, and finishRefresh and finishLoadMore are called as in onComplete.
     */
    @Override // PlanSonMvp.View
    public void onError() {
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
        if (this.page > 1) {
            this.page--;
        }
        this.refresh.finishRefresh();
        this.refresh.finishLoadMore();
    }

    @Override // PlanSonMvp.View
    public void onComplete() {
        // A finished request hides both the loading and error views and stops both refresh
        // animations, whether it succeeded or not.
        this.errorView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.refresh.finishRefresh();
        this.refresh.finishLoadMore();
    }
}
