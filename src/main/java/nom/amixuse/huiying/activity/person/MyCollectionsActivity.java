/*
 * Shows a collection list with an edit mode. The title bar's share view is relabelled 编辑; tapping
 * it reveals the select/delete bar and switches MyCollectionsAdapter into its long-click state.
 * Tapping an item relabels the bar's buttons and turns the delete button red. The activity
 * registers for pull-to-refresh with load-more turned off, and its onRefresh has an empty body.
 */
package nom.amixuse.huiying.activity.person;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.MyCollectionsAdapter;

/**
 * 我的收藏
 */
public class MyCollectionsActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    private MyCollectionsAdapter adapter;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loadingView)
    LinearLayout loadingView;
    @BindView(R.id.errorView)
    LinearLayout errorView;
    @BindView(R.id.tv_not_goods1)
    TextView tvNotGoods1;
    @BindView(R.id.tv_not_goods2)
    TextView tvNotGoods2;
    @BindView(R.id.ll_click_choose)
    LinearLayout llClickChoose;

    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_all_delete)
    TextView tvAllDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collections);
        ButterKnife.bind(this);
        title.setText("我的收藏");
        // The share view is reused as the edit button, and onViewClicked handles it under
        // R.id.share.
        share.setText("编辑");
        initViews();
    }

    private void initViews() {
        // A RecyclerView needs a layout manager before it can lay out any rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        refresh.setOnRefreshListener(this);
        refresh.setEnableLoadMore(false);
        tvNotGoods1.setText("您还未收藏任何课程哦");
        tvNotGoods2.setVisibility(View.GONE);
        // The adapter is built with only the activity; no rows are supplied here.
        adapter = new MyCollectionsAdapter(this);
        recyclerView.setAdapter(adapter);
        loadingView.setVisibility(View.VISIBLE);
        // Long clicks reach an empty handler, so they have no effect at this level.
        adapter.setOnItemLongClickListener(new MyCollectionsAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick() {

            }
        });
        adapter.setOnItemClickListener(new MyCollectionsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick() {
                tvAllSelect.setText("取消全选");
                // The same labels and colour are set on every item click, and nothing in this
                // class resets them.
                tvAllDelete.setText("删除(6)");
                //背景颜色
                tvAllDelete.setBackgroundColor(Color.parseColor("#E93030"));
            }
        });
    }

    @OnClick({R.id.errorView, R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Reveals the bottom bar and passes true to the adapter's setLongclick; nothing in
                // this class passes false again.
                llClickChoose.setVisibility(View.VISIBLE);
                adapter.setLongclick(true);
                break;
            case R.id.errorView:
                // Retry here only swaps the error view for the spinner.
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
