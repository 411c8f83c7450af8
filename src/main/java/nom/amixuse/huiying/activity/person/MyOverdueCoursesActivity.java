/*
 * Sets up a screen with the shared title bar, a SmartRefreshLayout and a SwipeMenuRecyclerView,
 * all bound through ButterKnife before initView runs. initView sets the title, registers this
 * activity for refresh and load-more callbacks, and gives the recycler a vertical linear layout
 * with row swiping and long-press dragging turned off.
 */
package nom.amixuse.huiying.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.OverdueCoursesAdapter;

public class MyOverdueCoursesActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.rv_record)
    public SwipeMenuRecyclerView rvRecord;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.errorView)
    public LinearLayout errorView;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.tv_not_goods1)
    public TextView tvNotGoods1;
    @BindView(R.id.tv_not_goods2)
    public TextView tvNotGoods2;
    @BindView(R.id.emptyView)
    public LinearLayout emptyView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_overdue_courses);
        // Binding must come before initView, which writes to title, refresh and rvRecord.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    public final void initView() {
        title.setText("过期课程");

        // This activity receives both pull-down refresh and load-more gestures from the layout.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        new OverdueCoursesAdapter(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // Swipe-to-remove and long-press reordering are both disabled, so rows stay in place under
        // touch gestures.
        rvRecord.setItemViewSwipeEnabled(false);
        rvRecord.setLongPressDragEnabled(false);
    }
}
