/*
 * Lists play records in a swipe-menu RecyclerView. A full load fills the adapter with this week's
 * records followed by earlier ones, and each pull-up loads a further page of 20 earlier records.
 * PlayRecordPresenter runs the requests and reports through onPlayRecordData, onEarlierData,
 * onClearResult, onError and onComplete, which update the adapter, the refresh layout and the
 * loading, error and empty views. Swiping a row reveals a delete item that sends the row's id and
 * position to the presenter. The id is remembered in pendingDeletes, so the row can be found again
 * when the result arrives.
 */
package nom.amixuse.huiying.activity.person;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.mvp.PlayRecordMvp;
import nom.amixuse.huiying.presenter.PlayRecordPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.PlayRecordAdapter;
import nom.amixuse.huiying.model.Earlier;
import nom.amixuse.huiying.model.PlayRecord;
import nom.amixuse.huiying.model.PlayRecordWeek;

import retrofit2.HttpException;

/**
 * 观看记录
 */
public class PlayRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, PlayRecordMvp.view {

    public static String TAG = "PlayRecordActivity";
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.errorView)
    public LinearLayout errorView;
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
    @BindView(R.id.tv_not_goods1)
    public TextView tvNotGoods1;
    @BindView(R.id.tv_not_goods2)
    public TextView tvNotGoods2;
    @BindView(R.id.emptyView)
    public LinearLayout emptyView;
    @BindView(R.id.rv_record)
    public SwipeMenuRecyclerView rvRecord;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    public PlayRecordAdapter adapter;

    public PlayRecordPresenter presenter;

    /**
     * Holds the next page for the earlier-records request. It starts at 2, returns to 2 on
     * refresh, and grows only after a successful earlier load, so a failed load asks for the same
     * page again.
     */
    public int page = 2;

    /**
     * Id of the row for each pending delete, keyed by the position list sent with the request.
     */
    private final Map<List<Integer>, String> pendingDeletes = new IdentityHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        ButterKnife.bind(this);
        initView();
        loadRecords();
    }

    public final void initView() {
        presenter = new PlayRecordPresenter(this);
        title.setText("播放记录");
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        adapter = new PlayRecordAdapter(this);

        rvRecord.setLayoutManager(new LinearLayoutManager(this));

        //是否可以滑动
        rvRecord.setItemViewSwipeEnabled(false);

        rvRecord.setLongPressDragEnabled(false);
        //给RecyclerView设置间距
        rvRecord.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first row gets top spacing, so rows are separated by a single bottom
                // gap each. The value is 15 dp converted to pixels: at a density of 3.0 this is 45
                // pixels.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) (ScreenUtils.getScreenDensity(PlayRecordActivity.this) * 15);
                }
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(PlayRecordActivity.this) * 15);
            }
        });

        //设置删除按钮
        rvRecord.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            // Gives the delete item a width of 100 dp, which is 300 pixels at a density of 3.0.
            // Its height of -1 has the value of MATCH_PARENT, so the item fills the row height.
            int size = (int) (ScreenUtils.getScreenDensity(PlayRecordActivity.this) * 100);
            //创建菜单
            SwipeMenuItem deleteItem = new SwipeMenuItem(PlayRecordActivity.this);
            //文本
            deleteItem.setText("删除");
            //文字颜色
            deleteItem.setTextColor(Color.WHITE);
            //文字大小
            deleteItem.setTextSize(18);
            //背景颜色
            deleteItem.setBackgroundColor(Color.parseColor("#ff0000"));
            //设置宽度
            deleteItem.setWidth(size);
            //设置高度
            deleteItem.setHeight(-1);
            //设置菜单
            swipeRightMenu.addMenuItem(deleteItem);
        });

        //点击事件
        rvRecord.setSwipeMenuItemClickListener((menuBridge, position) -> {
            // Closes the opened menu before the request starts, so the row does not stay swiped
            // open while the delete is pending.
            menuBridge.closeMenu();
            MyLog.d(TAG, "setSwipeMenuItemClickListener   Position：" + position);

            List<String> ids = new ArrayList<>();
            List<Integer> positions = new ArrayList<>();
            // The id is read from the item at the swiped position.
            ids.add(adapter.getData().get(position).getId());
            positions.add(position);
            // Keying the id by this list object lets onClearResult find the row again, even if the
            // adapter was reloaded before the response arrived.
            pendingDeletes.put(positions, ids.get(0));
            deleteRecords(ids, positions);
        });

        rvRecord.setAdapter(adapter);
    }

    public final void loadRecords() {
        // Fetches the combined week and earlier view without touching page. Callers that need
        // paging to restart reset page themselves, as onRefresh does.
        presenter.getPlayRecord();
    }

    public final void loadEarlierRecords() {
        presenter.getEarlierPlayRecord(page, 20);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting here makes the next pull-up ask for page 2 again. Load-more is re-enabled
        // because onEarlierData turns it off on one error code.
        page = 2;
        refresh.setEnableLoadMore(true);
        loadRecords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadEarlierRecords();
    }

    @OnClick({R.id.errorView, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.errorView:
                // Swaps the error view for the loading view before retrying. onComplete or onError
                // then hides the loading view again.
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadRecords();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    public final void deleteRecords(List<String> ids, List<Integer> position) {
        // With a null or empty id list no request is made, so onClearResult is never called for
        // it.
        if (ids == null || ids.size() == 0) return;
        presenter.deletePlayRecord(ids, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again each time the activity resumes, in addition to the load
        // started in onCreate.
        loadRecords();
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onPlayRecordData(PlayRecord resultBody) {
        if (resultBody.isSuccess()) {
            emptyView.setVisibility(View.GONE);
            // setData followed by addData places this week's records first and the earlier records
            // after them in one list. The positions used for deletes refer to this combined list.
            adapter.setData(resultBody.getData().getWeekPlay());
            adapter.addData(resultBody.getData().getEarlierPlay());
            MyLog.d(TAG, resultBody.getData().getWeekPlay().toString());
        } else if (resultBody.getError().equals("2000001")) {
            gotoLogin(this);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            showToastMessage(resultBody.getMessage());
        }
    }

    @Override
    public void onEarlierData(Earlier resultBody) {
        if (resultBody.isSuccess()) {
            adapter.addData(resultBody.getData());
            // The page advances only on success: a successful load of page 2 makes the next
            // request ask for page 3.
            page = page + 1;
        } else if (resultBody.getError().equals("5000000")) {
            // This error code disables further pull-up loading until onRefresh turns it back on.
            refresh.setEnableLoadMore(false);
        } else {
            showToastMessage(resultBody.getMessage());
        }
    }

    @Override
    public void onClearResult(Earlier resultBody, List<Integer> position) {
        // The entry is removed whatever the outcome, so failed deletes leave nothing behind. The
        // id is null when the list did not come from the swipe handler, and then the positions are
        // used as received.
        String id = pendingDeletes.remove(position);
        if (resultBody.isSuccess()) {
            // The row is looked up again by its id, since the list may have changed since the swipe.
            if (id != null) {
                // The received list is cleared and refilled with the row's current index. For
                // example, a row swiped at 5 that moved to 3 after a reload is removed at 3. If
                // the id is no longer in the data, the list stays empty and nothing is removed.
                position.clear();
                List<?> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (id.equals(((PlayRecordWeek) data.get(i)).getId())) {
                        position.add(i);
                        break;
                    }
                }
            }
            if (!position.isEmpty()) adapter.clearData(position);
        } else {
            showToastMessage(resultBody.getMessage());
        }
    }

    @Override
    public void onError(String requestName, Throwable throwable) {
        // Branches on the request name supplied by the presenter. An earlierPlayRecord failure
        // only stops the spinners and keeps the current list. A getPlayRecord failure also
        // replaces the loading view with the error view and shows a toast. Other names are
        // ignored.
        switch (requestName) {
            case "earlierPlayRecord":
                refresh.finishRefresh();
                refresh.finishLoadMore();
                break;
            case "getPlayRecord":
                refresh.finishRefresh();
                refresh.finishLoadMore();
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);

                // HttpException means the server answered with an error status. Other throwables,
                // such as a failed connection, get the network message.
                if (throwable instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        // Stops both the refresh and load-more animations, whichever one started the request, and
        // hides the loading and error overlays.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }
}
