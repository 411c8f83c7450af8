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

import e.s.a.a.a.j_2;
import e.s.a.a.e.b_2;
import e.s.a.a.e.d_2;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.plan.PlanTimeOutAdapter;
import nom.amixuse.huiying.contract.plan.PlanCourseView;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.PurchasedCourseInfo;
import nom.amixuse.huiying.model.plan.PlanIsBuy;
import nom.amixuse.huiying.presenter.plan.PlanCoursePresenter;

/**
 * 计划过期界面
 */
public class PlanTimeOutActivity extends AppCompatActivity implements View.OnClickListener, PlanCourseView, d_2,
        b_2, PlanTimeOutAdapter.BuyCallBack {

    public int pageIndex = 1;  // 当前页号
    public int pageSize = 10;  // 每页课程数量
    public PlanCoursePresenter presenter;
    public PlanTimeOutAdapter adapter;
    public RecyclerView recyclerView;
    public boolean isLoadingMore = false; // 上拉加载中
    public LinearLayout loadingView, errorView, emptyView;
    /**
     * Starts true so the first page requested from initView is treated as a refresh and replaces
     * the adapter's data.
     */
    public boolean isRefreshing = true;
    public SmartRefreshLayout refreshLayout; // 下拉刷新
    /**
     * Once set, nothing here resets it, so onComplete stops showing the list again even after a
     * later successful refresh.
     */
    public boolean noData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_time_out);

        // The presenter must exist before initView, because initView requests the first page.
        presenter = new PlanCoursePresenter(this); // 绑定Presenter
        initView();

        QMUIStatusBarHelper.setStatusBarLightMode(this);  // 状态栏黑色字体
    }

    public final void initView() {

        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        emptyView = findViewById(R.id.empty);

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.J(this);
        refreshLayout.I(this);

        TextView title = findViewById(R.id.title);
        title.setText("过期课程");

        findViewById(R.id.back).setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_plan_end);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PlanTimeOutAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setBuyCallBack(this); // 购买回调
        presenter.getPurchasedCourses(pageIndex,pageSize);  // 请求课程列表
    }

    /**
     * 立即购买
     * @param type 视频类型
     */
    @Override
    public void goBuy(int type, String videoId) {
        // MoneyActivity receives the video type and id under the keys "mVideoType" and "videoId".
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
    public void getPlanIsBuyResult(PlanIsBuy isBuy) {}

    @Override
    public void getPurchasedCourseResult(PurchasedCourseInfo.Data datas) {
        // A null or empty expired list on any page, including one from load-more, hides the whole
        // list and shows the empty view.
        if (datas.getExpired() != null && datas.getExpired().size() > 0) {
            Log.e("kkikiii","1");
            List<DataList> data = datas.getExpired();
            if (this.isRefreshing) {
                adapter.setData(data);
                this.isRefreshing = false;
                // Last page is detected only by exact equality, e.g. totalPage 3 with pageIndex 3.
                if(datas.getTotalPage()==pageIndex){
                    refreshLayout.a(true);
                    refreshLayout.E(true);
                }else {
                    refreshLayout.E(false);
                    refreshLayout.a(false);
                }
            } else if (this.isLoadingMore) {
                adapter.setMoreData(data);
                if(datas.getTotalPage()==pageIndex){
                    refreshLayout.a(true);
                    refreshLayout.E(true);
                }
                isLoadingMore = false;
            }
        } else {

            noData = true;


            refreshLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        // Views may still be null if a callback arrives before initView has assigned them.
        if (errorView != null && loadingView != null) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        if (refreshLayout != null && errorView != null && loadingView != null) {
            if (!noData) {
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.u();
                refreshLayout.b();

            }
        }
    }


    @Override
    public void onRefresh(@NonNull j_2 refreshlayout) {
        pageIndex = 1;
        presenter.getPurchasedCourses(pageIndex, pageSize);
        // The flag is set after the request call, so the result must not be delivered
        // synchronously inside getPurchasedCourses.
        isRefreshing = true;  //刷新中
    }

    @Override
    public void onLoadMore(@NonNull j_2 refreshlayout) {
        // Incremented before the request and never rolled back on error, so a failed page 2 makes
        // the next load-more ask for page 3.
        pageIndex++;

        presenter.getPurchasedCourses(pageIndex, pageSize);

        isLoadingMore = true;

    }
}
