/*
 * Lists the user's favourites fetched from the server and lets each one be opened by a tap or
 * removed through a swipe menu. onCreate wires the views, the swipe menu and the loading, error
 * and no-data views, then calls getdata after a 250 ms delay; pull-to-refresh and taps on the
 * error view call getdata again. getdata replaces the shared list field and the adapter data, and
 * delete removes one row from that same list once the server confirms. The top button's label
 * ("编辑" or "完成") doubles as the edit-mode flag: while it reads "完成", no swipe menu is built, swipe
 * deletes are ignored, and back leaves edit mode instead of closing the screen.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.LoveAdapter;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.model.Love;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;

import retrofit2.HttpException;

/**
 * 我的收藏
 */

public class MyLoveActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * Top-right button whose text is read as the edit-mode state by the swipe handlers, onClick
     * and onBackPressed.
     */
    private TextView mDeleteTop;
    private TextView mDeleteAll;
    private TextView mDelete;
    private SwipeMenuRecyclerView mRecyclerView;
    private SmartRefreshLayout mRefresh;
    private LoveAdapter mAdapter;
    /**
     * Rows from the last successful fetch, passed to the adapter by setNewData; the click handlers
     * and delete index into it, and it is null until a fetch succeeds.
     */
    private List<Love.LoveDataList> list;
    private Dialog mWeiboDialog;
    private LinearLayout mDeleteLayout;
    private View errorView;
    private View loadingView;
    private View noDataView;
    /**
     * Collects the subscriptions made by getdata so onDestroy can dispose them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mylove);
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        mDeleteLayout = findViewById(R.id.delete_bottom);
        mDeleteTop = findViewById(R.id.share);
        mDeleteAll = findViewById(R.id.tv_all);
        mDelete = findViewById(R.id.tv_delete);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Every row gets 15 dp below it, and the first row also gets 15 dp above it, scaled by
        // screen density; at density 3 each gap is 45 px.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView
                    parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) (ScreenUtils.getScreenDensity(MyLoveActivity.this) * 15);
                    outRect.bottom = (int) (ScreenUtils.getScreenDensity(MyLoveActivity.this) * 15);
                } else {
                    outRect.bottom = (int) (ScreenUtils.getScreenDensity(MyLoveActivity.this) * 15);
                }
            }
        });
        mRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        mRefresh = findViewById(R.id.refresh);
        // Only pull-to-refresh is enabled, because the whole list comes from one request with no
        // paging.
        mRefresh.setEnableLoadMore(false);
        title.setText("我的收藏");
        mDeleteTop.setText("编辑");
        mDeleteAll.setText("全选");
        // The edit button starts hidden.
        mDeleteTop.setVisibility(View.GONE);
        mDeleteTop.setOnClickListener(this);
        mDeleteAll.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mRefresh.setOnRefreshListener(this);
        // The adapter starts with no data, so the loading view set as its empty view below stays
        // visible until the first response.
        mAdapter = new LoveAdapter(R.layout.item_love, null, this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list checks guard against taps that arrive before the list has loaded or
                // after it has shrunk.
                if (list != null)
                    if (position < list.size()) {
                        // coll_type picks the destination: "vod" opens the video screen with
                        // coll_id as the video id, "series" opens the series screen, and any other
                        // type is wrapped into an IndexDataNews built from the row's thumb, id,
                        // title and detail url and opened in the web screen.
                        switch (list.get(position).getColl_type()) {
                            case "vod":
                                startActivity(new Intent(MyLoveActivity.this, VideoActivity.class).putExtra("videoId", list.get(position).getColl_id()).putExtra("type", 0));
                                break;
                            case "series":
                                startActivity(new Intent(MyLoveActivity.this, TrainingBattalionActivity.class).putExtra("series_id", list.get(position).getColl_id()));
                                break;
                            default:
                                IndexDataNews indexDataNews = new IndexDataNews();
                                indexDataNews.setNew_thumb(list.get(position).getThumb());
                                indexDataNews.setNew_id(list.get(position).getColl_id());
                                indexDataNews.setNew_title(list.get(position).getTitle());
                                indexDataNews.setDetail_url(list.get(position).getDetail_url());
                                WebActivity.openWithData(MyLoveActivity.this, indexDataNews);
                                break;
                        }
                    }
            }
        });
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu left, SwipeMenu menu, int viewType) {
                // In edit mode ("完成") no item is added, so rows cannot be swiped open.
                if (mDeleteTop.getText().toString().equals("完成")) {
                    return;
                }
                // The delete button is 100 dp wide, for example 300 px at density 3, and fills the
                // row height.
                int width = (int) (ScreenUtils.getScreenDensity(MyLoveActivity.this) * 100);
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyLoveActivity.this)
                        .setText("删除")
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setTextSize(18)
                        .setBackgroundColor(Color.parseColor("#ff0000"))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                menu.addMenuItem(deleteItem);

            }
        });
        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                if (mDeleteTop.getText().toString().equals("完成")) {
                    return;
                }
                // Closes the open menu before the request starts, so the row is not left swiped
                // open.
                menuBridge.closeMenu();

                menuBridge.getDirection();
                menuBridge.getPosition();
                MyLog.e("fsak32gs131", "setSwipeMenuItemClickListener   Position：" + adapterPosition);
                if (list == null)
                    return;
                // Bounds check, because the list can change between the swipe and the tap.
                if (adapterPosition >= list.size())
                    return;
                // Sends the row's server id and type; inside delete the position is used only to
                // capture the row object.
                delete(list.get(adapterPosition).getId(), list.get(adapterPosition).getColl_type(), adapterPosition);
            }
        });
        // The empty-state view is inflated against the recycler's parent without being attached to
        // it. Its padding is removed, its inner layout is stretched to full height, its text is
        // set to "暂无数据" and its second line is hidden.
        noDataView = LayoutInflater.from(this).inflate(R.layout.empty_box, (ViewGroup) mRecyclerView.getParent(), false);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setBackgroundColor(Color.parseColor("#ffffff"));
        LinearLayout linearLayout = noDataView.findViewById(R.id.ll_not_goods1);
        linearLayout.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        linearLayout.setLayoutParams(layoutParams);
        TextView textView1 = noDataView.findViewById(R.id.tv_not_goods1);
        textView1.setText("暂无数据");
        TextView textView2 = noDataView.findViewById(R.id.tv_not_goods2);
        textView2.setVisibility(View.GONE);
        // The loading and error views are swapped in as the adapter's empty view. Tapping the
        // error view shows the loading view again and refetches after 250 ms.
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(this).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter.setEmptyView(loadingView);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getdata();
                    }
                }, 250);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(loadingView);
        // The first fetch runs 250 ms after onCreate; its result replaces the loading view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getdata();
            }
        }, 250);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Fetches all favourites. retry(2) resubscribes up to twice on error, so a request is tried at
     * most three times before onError runs.
     */
    private void getdata() {
        MainApi.createApi().myColl()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Love>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Love loveBaseEntity) {
                        // On success the list and the adapter data are replaced. Error code
                        // "5000000" is treated as an empty collection and shows the no-data view.
                        // Any other failure ends the refresh as failed, shows the error view and a
                        // server-error toast.
                        if (loveBaseEntity.isSuccess()) {
                            Love.LoveData data = loveBaseEntity.getData();
                            list = data.getList();
                            mAdapter.setNewData(list);
                        } else if (loveBaseEntity.getError().equals("5000000")) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(noDataView);
                        } else {
                            mRefresh.finishRefresh(false);
                            mAdapter.setEmptyView(errorView);
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached only after the retries are used up. An HttpException means the
                        // server answered with an error status; any other throwable is reported as
                        // a network problem.
                        mRefresh.finishRefresh(false);
                        mAdapter.setEmptyView(errorView);
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Marks the pull-to-refresh as finished successfully once the stream
                        // completes.
                        mRefresh.finishRefresh(true);
                    }
                });
    }

    /**
     * Deletes one favourite on the server. On success it removes the row holding that favourite,
     * if still listed, and shows the no-data view once the last row is gone.
     */
    private void delete(String id, String coll_type, final int position) {
        // The row is captured now and found again with indexOf on success, because by then the
        // position may no longer point at this row after a refresh or another delete.
        final Love.LoveDataList item = list.get(position);
        MainApi.createApi().setDeleteColl(id, coll_type)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity loveBaseEntity) {
                        if (loveBaseEntity.isSuccess()) {
                            // If the row is no longer found, nothing is removed. For example, with
                            // [A, B, C], deleting B removes index 1 and notifies that index,
                            // leaving [A, C]; when the last row goes, the no-data view is set.
                            int index = list != null ? list.indexOf(item) : -1;
                            if (index >= 0) {
                                list.remove(index);
                                mAdapter.notifyItemRemoved(index);
                            }
                            if (list != null)
                                if (list.size() == 0) {
                                    mAdapter.setEmptyView(noDataView);
                                }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure only shows a toast, and the row stays in the list.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                MyLog.e("sffsfsf121", "mRecyclerView.getLayoutParams().height  " + mRecyclerView.getLayoutParams().height + "      mRecyclerView.getLayoutParams().width  " + mRecyclerView.getLayoutParams().width + "\n" +
                        "noDataView.getLayoutParams().height  " + noDataView.getLayoutParams().height + "            noDataView.getLayoutParams().width  " + noDataView.getLayoutParams().width + "\n" +
                        "mRecyclerView.getChildAt(0).getLayoutParams().height  " + mRecyclerView.getChildAt(0).getLayoutParams().height + "      mRecyclerView.getChildAt(0).getLayoutParams().width  " + mRecyclerView.getChildAt(0).getLayoutParams().width);
                break;
            // Toggles edit mode. "编辑" becomes "完成" and the bottom delete bar is shown; switching
            // back hides the bar and rebinds every row.
            case R.id.share:
                if (mDeleteTop.getText().equals("编辑")) {
                    mDeleteTop.setText("完成");
                    mDeleteLayout.setVisibility(View.VISIBLE);
                } else {
                    mDeleteTop.setText("编辑");
                    mAdapter.notifyDataSetChanged();
                    mDeleteLayout.setVisibility(View.GONE);
                }
                break;
            // Only flips the label between "全选" and "取消全选"; no rows are selected or cleared here.
            case R.id.tv_all:
                if (mDeleteAll.getText().equals("全选")) {
                    mDeleteAll.setText("取消全选");
                } else {
                    mDeleteAll.setText("全选");
                }
                break;
        }
    }

    /**
     * Pull-to-refresh reloads through getdata, whose callbacks finish the refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getdata();
    }

    /**
     * In edit mode, back leaves edit mode the same way tapping "完成" does instead of closing the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (mDeleteTop.getText().equals("编辑")) {
            super.onBackPressed();
        } else {
            mDeleteTop.setText("编辑");
            mAdapter.notifyDataSetChanged();
            mDeleteLayout.setVisibility(View.GONE);
        }
    }
}
