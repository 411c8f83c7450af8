/*
 * Shows the user's collected items in a swipe-to-delete list with pull-to-refresh, and opens each
 * one by its collection type. refreshData asks CollectionPresenter for the list. The presenter
 * reports back through the CollectionMvp.view callbacks onCollectionResult, onDeleteResult,
 * onError and onComplete, which switch between the loading, error, empty and list views. A swipe
 * delete first records the row in pendingDeletes under its position and then sends the request;
 * the delete result uses that record to find the row to drop. initView must run after
 * ButterKnife.bind, because it uses the bound views and creates the presenter that every
 * refreshData call needs.
 */
package nom.amixuse.huiying.activity.person;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.presenter.CollectionPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.mvp.CollectionMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.CollectionAdapter;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collection;
import nom.amixuse.huiying.model.IndexDataNews;

import retrofit2.HttpException;

public class MyCollectionActivity extends BaseActivity implements OnRefreshListener, CollectionMvp.view {

    /**
     * Log tag used by the swipe menu click handler.
     */
    private static String TAG = MyCollectionActivity.class.getSimpleName();
    private CollectionAdapter adapter;
    private CollectionPresenter presenter;
    /**
     * Rows from the last successful load. It is null until then, which is why both click handlers
     * check it and the position bounds before indexing.
     */
    private List<Collection.CollectionDataList> collectionList;
    /**
     * Rows waiting on a delete result, keyed by the adapter position that was swiped when the
     * request was sent. An entry is removed when its result arrives, and all entries are dropped
     * when a delete request fails.
     */
    private final Map<Integer, Collection.CollectionDataList> pendingDeletes = new HashMap<>();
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
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, so changes made elsewhere show up.
        // On first launch this runs right after the load already started in initView.
        refreshData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.back, R.id.errorView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Retry shows the spinner and hides the error view before the new request; onComplete
            // or onError then decides which view stays.
            case R.id.errorView:
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                refreshData();
                break;
        }
    }


    private void refreshData() {
        /**
         * 获取收藏列表
         */
        presenter.getMyCollection();
    }

    private void initView() {
        presenter = new CollectionPresenter(this);
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Spacing in pixels comes from screen density. At density 3.0 the first row gets 45 px
        // above it, and every row gets 45 px below it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) (ScreenUtils.getScreenDensity(MyCollectionActivity.this) * 15);
                }
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(MyCollectionActivity.this) * 15);
            }
        });
        title.setText("我的收藏");
        refresh.setOnRefreshListener(this);
        refresh.setEnableLoadMore(false);
        adapter = new CollectionAdapter(R.layout.item_collection, null, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (collectionList != null) {
                    if (position < collectionList.size()) {
                        // "vod" opens the video screen with coll_id as videoId, and "series" opens
                        // SpecialActivity with coll_id as series_id. Any other type is rebuilt as
                        // an IndexDataNews and shown in WebActivity.
                        switch (collectionList.get(position).getColl_type()) {
                            case "vod":
                                startActivity(new Intent(MyCollectionActivity.this, NewVideoActivity.class).putExtra("videoId", collectionList.get(position).getColl_id()));
                                break;
                            case "series":
                                startActivity(new Intent(MyCollectionActivity.this, SpecialActivity.class).putExtra("series_id", collectionList.get(position).getColl_id()));
                                break;
                            default:
                                IndexDataNews entity = new IndexDataNews();
                                entity.setNew_thumb(collectionList.get(position).getThumb());
                                entity.setNew_id(collectionList.get(position).getColl_id());
                                entity.setNew_title(collectionList.get(position).getTitle());
                                entity.setDetail_url(collectionList.get(position).getDetail_url());
                                WebActivity.openWithData(MyCollectionActivity.this, entity);
                        }
                    }
                }
            }
        });
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Adds one red delete item on the right of every row. It is 100 dp wide, so 200 px
                // at density 2.0.
                int width = (int) (ScreenUtils.getScreenDensity(MyCollectionActivity.this) * 100);
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyCollectionActivity.this);
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(18);
                // 各种文字和图标属性设置。
                deleteItem.setBackgroundColor(Color.parseColor("#ff0000"));
                deleteItem.setWidth(width);
                // -1 is the value Android uses for MATCH_PARENT.
                deleteItem.setHeight(-1);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before the guards, so it also closes when the position no
                // longer matches a loaded row.
                menuBridge.closeMenu();
                MyLog.e(TAG, "setSwipeMenuItemClickListener，Position：" + position);
                if (collectionList == null) {
                    return;
                }
                if (position >= collectionList.size()) {
                    return;
                }
                // Sends the row's id, not its coll_id, together with its type and position.
                removeCollection(collectionList.get(position).getId(), collectionList.get(position).getColl_type(), position);
            }
        });
        tvNotGoods1.setText("您还未收藏任何课程哦");
        tvNotGoods2.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        loadingView.setVisibility(View.VISIBLE);
        refreshData();
    }

    /**
     * Records the row only once per position. A second swipe on the same position while its
     * request is pending keeps the first record. The position is passed on so that onDeleteResult
     * can look the row up by it.
     */
    private void removeCollection(String coll_id, String coll_type, int position) {
        if (!pendingDeletes.containsKey(position)) {
            pendingDeletes.put(position, collectionList.get(position));
        }
        presenter.deleteCollection(coll_id, coll_type, position);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshData();
    }

    @Override
    public void onCollectionResult(Collection entity) {
        if (entity.isSuccess()) {
            // Replaces the whole list, so positions stored in pendingDeletes may no longer point
            // at the same rows; this is why onDeleteResult searches by item.
            collectionList = entity.getData().getList();
            adapter.setNewData(collectionList);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // Only this error code switches to the empty view; any other failure leaves the views
            // as they were.
            if (entity.getError().equals("5000000")) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDeleteResult(BaseEntity entity, int position) {
        // The entry is taken out before the outcome is checked, so failed deletes leave no stale
        // record behind.
        Collection.CollectionDataList item = pendingDeletes.remove(position);
        if (entity.isSuccess()) {
            showToastMessage("删除成功");
            // The row is removed locally when it can still be found, and the list is reloaded
            // otherwise. Once the list is empty, the empty view takes its place.
            int index = (item != null && collectionList != null) ? collectionList.indexOf(item) : -1;
            if (index < 0) {
                refreshData();
                return;
            }
            collectionList.remove(index);
            adapter.notifyItemRemoved(index);
            if (collectionList != null && collectionList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            showToastMessage("删除失败");
        }
    }

    @Override
    public void onError(Throwable e, String errorTag) {
        switch (errorTag) {
            // A failed list load ends the pull-to-refresh as failed and swaps the spinner for the
            // tappable error view.
            case "getMyCollection":
                refresh.finishRefresh(false);
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                // Retrofit raises HttpException for non-2xx HTTP responses, so those get the
                // server message. Anything else, such as a connection failure, gets the network
                // message.
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
            case "setDeleteColl":
                // Clears every pending record, not just the failed one. A delete still in flight
                // then finds no record and, if it succeeds, falls back to refreshData.
                pendingDeletes.clear();
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
        }
    }

    @Override
    public void onComplete(String requestTag) {
        switch (requestTag) {
            case "getMyCollection":
                // A finished list load ends the refresh as successful and hides both status views,
                // leaving the list or empty view chosen in onCollectionResult.
                refresh.finishRefresh(true);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
            // Delete outcomes are handled entirely in onDeleteResult and onError.
            case "setDeleteColl":
                break;
        }
    }
}
