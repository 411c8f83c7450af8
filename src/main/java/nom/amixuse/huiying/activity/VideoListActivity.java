/*
 * Shows one paged list of course videos whose source comes from the launching Intent: a stage
 * course id, a hot-video flag, or one of two title strings, checked in that order. onCreate wires
 * the views and posts a delayed first load. Pull-to-refresh resets to page 1 and load-more
 * advances the page, and all three go through getData with a mode flag. getData runs the chosen
 * request on an IO thread and handles the typed response on the main thread. On first load or
 * refresh it replaces the shared list field; on load-more it appends to the adapter. The adapter's
 * empty-view slot is switched between loading, empty and error views to show request state.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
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
import nom.amixuse.huiying.adapter.VideoBaseAdapter;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.HotVodList;
import nom.amixuse.huiying.model.PurchasedCourseInfo;
import nom.amixuse.huiying.model.StageCourseInfo;
import nom.amixuse.huiying.model.WatchRecord;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;

import retrofit2.HttpException;

public class VideoListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Set to 1 by the isHotVod extra; it selects the hot-video request only when no stage course
     * id was passed.
     */
    private int isHotVod = 0;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private View loadingView;
    /**
     * Page number sent with each request, starting at 1; load-more increments it before the call
     * and onError undoes that increment.
     */
    private int page = 1;
    /**
     * Page size for every request except the expired-course one, which asks for 10 rows.
     */
    private int limit = 20;
    private TextView title;
    private String titleName, id;
    /**
     * Request chosen by getData; it stays null when no source matches the Intent, and getData then
     * returns without loading.
     */
    private Observable mObservable = null;
    /**
     * LOAD_MORE appends to the adapter, while REFRESH and FIRST_LOAD replace the list field and
     * let onComplete push it into the adapter.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    private static final int FIRST_LOAD = 3;
    private VideoBaseAdapter mVideoBaseAdapter;
    private View emptyView, errorView;
    /**
     * Rows from the latest first load or refresh; item clicks index into it, and onComplete hands
     * it to the adapter.
     */
    private List<DataList> list;
    /**
     * Item layout taken from the Intent; besides being passed to the adapter, it decides which id
     * field an item click opens.
     */
    private int ResourceId;
    /**
     * Runs the delayed first load, both from onCreate and when the error view is tapped; onDestroy
     * removes any pending run.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private int totalPage;//总的页数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no ResourceId extra the course-video item layout is used, which is also the layout
        // whose clicks fall back from course_id to id.
        ResourceId = getIntent().getIntExtra("ResourceId", R.layout.item_course_video_list);
        titleName = getIntent().getStringExtra("titleName");
        id = getIntent().getStringExtra("stage_course_id");
        isHotVod = getIntent().getIntExtra("isHotVod", 0);
        setContentView(R.layout.activity_video_list);

        findViewById(R.id.back).setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText(titleName);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Load-more stays off until a successful response reports a total page count above its
        // current page.
        refresh.setEnableLoadMore(false);
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                getData(FIRST_LOAD);
            }
        };

        // The adapter starts with no rows, so its empty view (loading, empty or error) is what
        // shows until onComplete sets data.
        mVideoBaseAdapter = new VideoBaseAdapter(ResourceId, null,this);
        mVideoBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips clicks on positions the list field does not cover, for example while a
                // refresh has just cleared it.
                if (list == null || position >= list.size()) return;
                String id = null;
                // The id field depends on the item layout: course_id with id as fallback, vod_id
                // for purchased items, id for expired items; any other layout leaves id null and
                // the click is ignored.
                if (ResourceId == R.layout.item_course_video_list) {
                    id = list.get(position).getCourse_id();
                    if (TextUtils.isEmpty(id)) id = list.get(position).getId();
                } else if (ResourceId == R.layout.item_purchased_course) {
                    id = list.get(position).getVod_id();
                } else if (ResourceId == R.layout.item_expired_course) {
                    id = list.get(position).getId();
                }
                if (TextUtils.isEmpty(id)) return;
                startActivity(new Intent(VideoListActivity.this, VideoActivity.class).putExtra("videoId", id).putExtra("type", 0));
            }
        });
        mVideoBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click opens the payment screen for the row's id, with mVideoType 0.
                if (list != null && position < list.size()) {
                    startActivity(new Intent(VideoListActivity.this, MoneyActivity.class)
                            .putExtra("mVideoType", 0)
                            .putExtra("videoId", list.get(position).getId()));
                }
            }
        });


        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mVideoBaseAdapter);
        // Adds 10dp above and below each row and draws a divider line in the gap; see
        // MyDecoration.
        recyclerView.addItemDecoration(new MyDecoration(VideoListActivity.this, MyDecoration.VERTICAL_LIST));

        // The empty view is inflated against the RecyclerView's parent but not attached; the
        // adapter shows it only when setEmptyView selects it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_box, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        LinearLayout linearLayout = emptyView.findViewById(R.id.ll_not_goods1);
        linearLayout.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        // -1 is MATCH_PARENT, so the empty-state block fills the view's height.
        layoutParams.height = -1;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setVisibility(View.VISIBLE);
        TextView tv_not_goods1 = emptyView.findViewById(R.id.tv_not_goods1);
        tv_not_goods1.setText("暂无数据");
        TextView textView2 = emptyView.findViewById(R.id.tv_not_goods2);
        textView2.setVisibility(View.GONE);

        errorView = LayoutInflater.from(this).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the error view shows the loading view again and repeats the delayed first load
        // with the current page value.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoBaseAdapter.setEmptyView(loadingView);
                mHandler.postDelayed(mRunnable, 250);
            }
        });

        loadingView = LayoutInflater.from(this).inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
        mVideoBaseAdapter.setEmptyView(loadingView);
        // The 250ms delay lets the loading view show before the request starts; FIRST_LOAD then
        // runs from mRunnable.
        mHandler.postDelayed(mRunnable, 250);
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
    protected void onDestroy() {
        // Removing the pending runnable and disposing subscriptions keeps callbacks from touching
        // views after the activity is gone.
        mHandler.removeCallbacks(mRunnable);
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; onError lowers it again so a failed load-more can
        // be retried for the same page.
        page = page + 1;
        //分页加载，继续追加数据
        getData(LOAD_MORE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and clears the current rows first, so old rows do not show
        // while the new page loads.
        page = 1;
        if (list != null) {
            list.clear();
            mVideoBaseAdapter.notifyDataSetChanged();
        }
        getData(REFRESH);
    }

    private void getData(final int what) {
        // The stage course id wins over the hot flag, which wins over the title; only the titles
        // 最近学习 and 过期课程 pick a request.
        if (!TextUtils.isEmpty(id))
            mObservable = MainApi.createApi().getStageCourseInfo(id, page, limit);
        else if (isHotVod == 1)
            mObservable = MainApi.createApi().getHotVodList(page, limit);
        else if (!TextUtils.isEmpty(titleName)) {
            if (titleName.equals("最近学习")) {
                mObservable = MainApi.createApi().getWatchingRecord(page, limit);
            } else if (titleName.equals("过期课程")) {
                // The expired-course request asks for 10 rows per page instead of limit.
                mObservable = MainApi.createApi().getExpiredCourseMsg(page, 10);
            }
        }
        // A load that has no source ends here and leaves whatever view is current, such as the
        // loading view, on screen.
        if (mObservable == null) return;
        // retry(2) resubscribes after an error up to twice, so a request is tried three times in
        // all before onError runs.
        mObservable.retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Handling depends on the runtime type of the response; each branch reads
                        // its rows from a differently named getter.
                        if (o instanceof StageCourseInfo) {
                            StageCourseInfo info = (StageCourseInfo) o;
                            if (info.isSuccess()) {
                                // On load-more the rows go straight into the adapter; otherwise
                                // they only replace the list field, and onComplete shows them.
                                if (what == LOAD_MORE) mVideoBaseAdapter.addData(info.getData().getList());
                                else list = info.getData().getList();
                                // Load-more stays enabled while more pages remain: totalPage 3
                                // with page 2 enables it, while page 3 of 3 disables it.
                                if (info.getData().getTotalPage() > info.getData().getPage())
                                    refresh.setEnableLoadMore(true);
                                else refresh.setEnableLoadMore(false);
                            } else if (info.getError().equals("5000000")) {
                                refresh.setEnableLoadMore(false);
                                if (what == LOAD_MORE) {
                                    MyToast.ShowToast(info.getMessage());
                                } else {
                                    mVideoBaseAdapter.setEmptyView(emptyView);
                                }
                            }
                        } else if (o instanceof PurchasedCourseInfo) {
                            PurchasedCourseInfo info = (PurchasedCourseInfo) o;
                            if (info.isSuccess()) {
                                if (what == LOAD_MORE) mVideoBaseAdapter.addData(info.getData().getExpired());
                                else list = info.getData().getExpired();
                                if (info.getData().getTotalPage() > info.getData().getPage())
                                    refresh.setEnableLoadMore(true);
                                else refresh.setEnableLoadMore(false);
                            } else if (info.getError().equals("5000000")) {
                                refresh.setEnableLoadMore(false);
                                if (what == LOAD_MORE) {
                                    MyToast.ShowToast(info.getMessage());
                                } else {
                                    mVideoBaseAdapter.setEmptyView(emptyView);
                                }
                            }
                        } else if (o instanceof WatchRecord) {
                            WatchRecord info = (WatchRecord) o;
                            if (info.isSuccess()) {
                                if (what == LOAD_MORE) mVideoBaseAdapter.addData(info.getData().getViewplan());
                                else list = info.getData().getViewplan();
                                if (info.getData().getTotalPage() > info.getData().getPage())
                                    refresh.setEnableLoadMore(true);
                                else refresh.setEnableLoadMore(false);
                            } else if (info.getError().equals("5000000")) {
                                refresh.setEnableLoadMore(false);
                                if (what == LOAD_MORE) {
                                    MyToast.ShowToast(info.getMessage());
                                } else {
                                    mVideoBaseAdapter.setEmptyView(emptyView);
                                }
                            }
                        } else if (o instanceof HotVodList) {
                            HotVodList info = (HotVodList) o;
                            if (info.isSuccess()) {
                                if (what == LOAD_MORE) mVideoBaseAdapter.addData(info.getData().getList());
                                else list = info.getData().getList();
                                if (info.getData().getTotalPage() > info.getData().getPage())
                                    refresh.setEnableLoadMore(true);
                                else refresh.setEnableLoadMore(false);
                            } else {
                                refresh.setEnableLoadMore(false);
                                if (what == LOAD_MORE) {
                                    MyToast.ShowToast(info.getMessage());
                                } else {
                                    mVideoBaseAdapter.setEmptyView(emptyView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Both finish calls are made because the failed request may have come from
                        // either gesture; false marks it as failed.
                        refresh.finishRefresh(false);
                        refresh.finishLoadMore(false);
                        // Rolls back the increment made in onLoadMore so the next load-more asks
                        // for the same page again.
                        if (what == LOAD_MORE) page = page - 1;
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // The error view replaces the adapter's empty view, and tapping it
                        // restarts a first load.
                        mVideoBaseAdapter.setEmptyView(errorView);
                    }

                    @Override
                    public void onComplete() {
                        // Load-more results are already in the adapter, so only first load and
                        // refresh push the list field in here, or show the empty view when it has
                        // no rows.
                        if (what != LOAD_MORE) {
                            if (list != null && list.size() != 0) {
                                mVideoBaseAdapter.setNewData(list);
                            } else {
                                mVideoBaseAdapter.setEmptyView(emptyView);
                            }
                        }

                        // Both are finished with success whatever the mode, ending the refresh or
                        // load-more animation.
                        refresh.finishRefresh(true);
                        refresh.finishLoadMore(true);
                    }
                });
    }

    /**
     * Item decoration that spaces rows and draws the theme's list divider between them,
     * horizontally or vertically.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL_LIST = 0;
        public static final int VERTICAL_LIST = 1;
        /**
         * Reads the theme's android:listDivider attribute to get the divider drawable.
         */
        public final int[] ATRRS = new int[]{
                android.R.attr.listDivider
        };
        private Drawable mDivider;
        private int mOrientation;
        private Context mContext;

        public MyDecoration(Context context, int orientation) {
            mContext = context;
            final TypedArray a = context.obtainStyledAttributes(ATRRS);
            mDivider = a.getDrawable(0);
            // The TypedArray is recycled right after the drawable is read from it.
            a.recycle();
            setOrientation(orientation);
        }

        public void setOrientation(int mOrientation) {
            // Only HORIZONTAL_LIST and VERTICAL_LIST are accepted; any other value throws.
            if (mOrientation != HORIZONTAL_LIST && mOrientation != VERTICAL_LIST) {
                throw new IllegalArgumentException("invalid orientation");
            }
            this.mOrientation = mOrientation;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // A horizontal list gets vertical lines between items, and a vertical list gets
            // horizontal lines.
            if (mOrientation == HORIZONTAL_LIST) {
                drawVerticalLine(c, parent, state);
            } else {
                drawHorizontalLine(c, parent, state);
            }
        }

        public void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {//item分割线水平绘制
            // The line is inset 18dp from each side, converted to pixels with the screen density.
            int left = (int) (18 * ScreenUtils.getScreenDensity(mContext));
            int right = parent.getWidth() - (int) (18 * ScreenUtils.getScreenDensity(mContext));
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // The view type is asked for index i among visible children, and drawing stops at
                // the first type-2 item.
                int itemViewType = parent.getAdapter().getItemViewType(i);
                if (itemViewType == 2) break;//如果到附加布局就不绘制分割线
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line sits 10dp below the child's bottom, in the middle of the 20dp gap: at
                // density 3, a child ending at 500px gets a line at 530px, and the next row begins
                // at 560px.
                int top = child.getBottom() + (int) (10 * ScreenUtils.getScreenDensity(mContext)) + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        public void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {//item分割线竖直绘制
            // Vertical dividers span the parent's height minus its top and bottom padding.
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // Each vertical line starts at the child's right edge plus its right margin and is
                // as wide as the divider's intrinsic width.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDivider.getIntrinsicWidth();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            parent.getChildCount();
            if (mOrientation == VERTICAL_LIST) {
                // Vertical lists get 10dp above and below each item, so adjacent rows are 20dp
                // apart, which leaves room for the line drawn in drawHorizontalLine.
                outRect.set(0, (int) (10 * ScreenUtils.getScreenDensity(mContext)), 0, (int) (10 * ScreenUtils.getScreenDensity(mContext)));
            } else {
                // Horizontal lists reserve the divider's width on the right of each item and 10dp
                // below it.
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), (int) (10 * ScreenUtils.getScreenDensity(mContext)));
            }
        }
    }
}
