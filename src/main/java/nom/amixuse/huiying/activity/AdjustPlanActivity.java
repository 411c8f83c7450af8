/*
 * Shows a learning plan as two lists on one screen and keeps them in step with the server through
 * AdjustPlanPresenter, whose results come back through the AdjustPlanMvp.view callbacks below.
 * onStart, a pull to refresh and a tap on the error or empty view all ask again for both lists,
 * while pulling up asks for the next recover page. The adapters call delete or recovery through
 * AdjustPlanAdapter.CallBack, and the matching result callbacks then move the course from one list
 * to the other. An inner ItemDecoration spaces the rows of both lists and draws lines between
 * them.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.presenter.AdjustPlanPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.mvp.AdjustPlanMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.adapter.AdjustPlanAdapter;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.MyPlanList;

/**
 * Courses move between two lists here: deleteList holds the planned courses (each can be deleted),
 * recoverList the removed ones. A successful delete moves a course from deleteList into recoverList,
 * and a successful recover moves it back. Only the recover list pages; the delete list
 * is always fetched as one request of page 1, size 20.
 */
public class AdjustPlanActivity extends BaseActivity implements View.OnClickListener, AdjustPlanMvp.view,
        AdjustPlanAdapter.CallBack, OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in initViews, which onCreate runs; onStart, onRefresh and the retry taps all use it,
     * and since onCreate always precedes onStart it is set before the first request.
     */
    public AdjustPlanPresenter planPresenter;
    public AdjustPlanAdapter deleteAdapter;
    public AdjustPlanAdapter recoverAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Reassigned to the server's list on each successful first-page fetch and edited in place by
     * delete and recover results; the adapter is handed the list again after every change.
     */
    public List<DataList> deleteList = new ArrayList<>();
    public List<DataList> recoverList = new ArrayList<>();
    public LinearLayout loadingView;
    public LinearLayout errorView;
    public LinearLayout emptyView;
    /**
     * This is the 1-based recover page. onLoadMore raises it, and onStart, onRefresh and
     * onError set it back to 1 whatever the request was.
     */
    public int page = 1;
    /**
     * Static accessor that lets the anonymous dialog listener in delete reach the presenter
     * through AdjustPlanActivity.this.
     */
    public static AdjustPlanPresenter getPresenter(AdjustPlanActivity context){
        return context.planPresenter;
    }

    /**
     * The course is appended to recoverList before that same course is removed from deleteList,
     * found as the object and not by position, since the list may have changed since the tap. On
     * failure neither list changes and only the server message is shown.
     */
    @Override
    public void deletePlanResult(DataList deleteData, BaseEntity baseEntity, int position) {
        if (baseEntity.isSuccess()) {
            recoverList.add(deleteData);
            recoverAdapter.setData(recoverList);
            deleteList.remove(deleteData);
            deleteAdapter.setData(deleteList);
        }else {
            showToastMessage(baseEntity.getMessage());
        }
    }

    /**
     * Handles the first recover page: the list is replaced, not appended, and load-more is turned
     * on only when the page number differs from the total. With page 1 and a total of 1,
     * no-more-data is set and load-more is off; with a total of 3 it stays on. A total of 0 does
     * not equal 1, so that case also leaves load-more on. For the one error code compared below
     * the list is emptied, and any other failure leaves it as it was.
     */
    @Override
    public void getMyPlanListResult(MyPlanList list) {
        if (list.isSuccess()) {
            this.recoverList = list.getData().getMyplanlist();
            recoverAdapter.setData(recoverList);
            if (page == list.getData().getTotalPage()) {
                refreshLayout.setNoMoreData(true);
                refreshLayout.setEnableLoadMore(false);
            }else {
                refreshLayout.setNoMoreData(false);
                refreshLayout.setEnableLoadMore(true);
            }
        } else if (list.getError().equals("5000000")) {
            recoverList.clear();
            recoverAdapter.setData(recoverList);
        }
    }

    /**
     * Mirror of deletePlanResult with the two lists swapped: the course goes into deleteList, then
     * leaves recoverList by equals match, and a failure only shows the server message.
     */
    @Override
    public void recoverPlanResult(DataList recoverData, BaseEntity baseEntity, int position) {
        if (baseEntity.isSuccess()) {
            deleteList.add(recoverData);
            deleteAdapter.setData(deleteList);
            recoverList.remove(recoverData);
            recoverAdapter.setData(recoverList);
        }else {
            showToastMessage(baseEntity.getMessage());
        }
    }

    @Override
    public void getPlanListResult(MyPlanList planList) {
    }

    /**
     * Same pattern for the deletable list, without paging: a success replaces deleteList, the
     * error code compared below empties it, and any other failure keeps the list already shown.
     */
    @Override
    public void getDeletePlanListResult(MyPlanList list) {
        if (list.isSuccess()) {
            deleteList = list.getData().getMyplanlist();
            deleteAdapter.setData(deleteList);
        } else if (list.getError().equals("5000000")) {
            deleteList.clear();
            deleteAdapter.setData(deleteList);
        }
    }

    /**
     * Asks for confirmation before deleting; only the positive button sends the request, and the
     * neutral button with a null listener just closes the dialog. The id goes out as a one-element
     * Integer list parsed from the string vod_id, so a non-numeric id throws NumberFormatException
     * inside the click handler.
     */
    @Override
    public void delete(DataList data, int position) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("确定要从计划内删除此课程吗");
        builder.setNeutralButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<Integer> vodIds = new ArrayList<>();
                vodIds.add(Integer.parseInt(data.getVod_id()));
                getPresenter(AdjustPlanActivity.this).deletePlan(data, vodIds, position);
            }
        });
        builder.show();

    }
    public final void initViews() {
        //返回
        findViewById(R.id.back).setOnClickListener(this);
        //添加课程
        TextView share = findViewById(R.id.share);
        // The header's share button is reused as an add-course entry; onClick opens
        // CourseVideoActivity for it.
        share.setText("添加课程");
        findViewById(R.id.share).setOnClickListener(this);
        //头部标题
        TextView title = findViewById(R.id.title);
        title.setText("调整计划");
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        emptyView = findViewById(R.id.empty);
        // Both placeholder views act as retry buttons; onClick hides the tapped one, shows the
        // spinner and re-requests both lists.
        errorView.setOnClickListener(this);
        emptyView.setOnClickListener(this);

        planPresenter = new AdjustPlanPresenter(this);
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        RecyclerView deleteView = findViewById(R.id.recyclerView_delete);
        deleteView.setLayoutManager(new LinearLayoutManager(this));
        deleteAdapter = new AdjustPlanAdapter(this, R.layout.item_adjust_plan_delete);
        deleteAdapter.setCallBack(this);
        // The header is inflated with a null parent, so the layout_ attributes on its root are not
        // turned into layout params.
        View deleteHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_history_recovery_record, null);
        deleteAdapter.addHeaderView(deleteHeaderView);
        deleteView.setAdapter(deleteAdapter);
        // Orientation 1 selects horizontal lines and vertical spacing in DividerItemDecoration.
        deleteView.addItemDecoration(new DividerItemDecoration(this, 1));
        // With nested scrolling off, this RecyclerView does not dispatch nested scroll events to
        // its parent layouts.
        deleteView.setNestedScrollingEnabled(false);

        RecyclerView recoverView = findViewById(R.id.recyclerView_recover);
        recoverView.setLayoutManager(new LinearLayoutManager(this));
        recoverAdapter = new AdjustPlanAdapter(this, R.layout.item_adjust_plan_recover);
        recoverAdapter.setCallBack(this);
        View recoverHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_history_delete_record, null);
        recoverAdapter.addHeaderView(recoverHeaderView);

        recoverView.setAdapter(recoverAdapter);
        recoverView.addItemDecoration(new DividerItemDecoration(this, 1));
        recoverView.setNestedScrollingEnabled(false);
    }

    /**
     * Runs on every return to the screen, not only the first, so both lists are reloaded from page
     * 1 after coming back from the add-course screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        planPresenter.getDeletePlanList(0,1,20);
        planPresenter.getMyPlanList(1,1,20);
    }

    /**
     * Unlike delete, recovering sends the request at once with no confirmation dialog; the same
     * parseInt rule applies to vod_id.
     */
    @Override
    public void recovery(DataList recoverData, int position) {
        ArrayList<Integer> vodIds = new ArrayList<>();
        vodIds.add(Integer.parseInt(recoverData.getVod_id()));
        planPresenter.recoverPlan(recoverData, vodIds, position);
    }

    /**
     * Appends the next page through setMoreData instead of replacing the list. When page reaches
     * the total, load-more is switched off with a toast: with 3 pages, the pull that makes page 3
     * is the last. On the error code compared below, page goes back to 1 and load-more is also
     * switched off; other failures change nothing.
     */
    @Override
    public void loadMoreListResult(MyPlanList list) {
        if (list.isSuccess()) {
            List<DataList> recoverMoreList = list.getData().getMyplanlist();
            recoverAdapter.setMoreData(recoverMoreList);
            if (list.getData().getTotalPage() == page) {
                MyToast.ShowToast("没有更多数据");
                refreshLayout.setEnableLoadMore(false);
            }
        } else if (list.getError().equals("5000000")) {
            page = 1;
            MyToast.ShowToast("没有更多数据");
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                intent = new Intent(this, CourseVideoActivity.class);
                intent.putExtra("type", "最近更新");
                startActivity(intent);
                break;
            // Retry from the error view: the spinner stays until onComplete or onError hides it.
            case R.id.errorView:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                planPresenter.getDeletePlanList(0,1,20);
                planPresenter.getMyPlanList(1,1,20);
                break;
            case R.id.empty:
                emptyView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                planPresenter.getDeletePlanList(0,1,20);
                planPresenter.getMyPlanList(1,1,20);
                break;
        }
    }

    /**
     * Hides the spinner, reveals the refresh layout and ends both the refresh and load-more
     * animations as successful; the null checks make a call before initViews has run do nothing.
     */
    @Override
    public void onComplete() {
        if (loadingView != null && refreshLayout != null) {
            loadingView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(true);
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(true);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_plan);
        initViews();
    }

    /**
     * Shows the error view, whose tap retries both lists, and ends both animations as failed. page
     * returns to 1 even when the failed request was a load-more, so if page 3 fails the next pull
     * up asks for page 2.
     */
    @Override
    public void onError() {
        if (errorView != null && loadingView != null) {
            refreshLayout.finishRefresh(false);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        page = 1;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Moves to the next page before asking for it: from page 1 the first pull up requests page 2.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        requestRecoverPage();
    }

    /**
     * Resets paging and reloads both lists; getMyPlanListResult then decides again whether
     * load-more is allowed.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        planPresenter.getDeletePlanList(0,1,20);
        planPresenter.getMyPlanList(1,1,20);
    }

    /**
     * Load-more pages hold 20 items, the same size the first load asks for.
     */
    public final void requestRecoverPage() {
        planPresenter.loadMorePlanList(1, page, 20);
    }

    /**
     * Draws the theme's list divider between rows and reserves spacing around them. As an inner
     * class, each instance also keeps a reference to the enclosing activity.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        public final int[] ATTRS = new int[]{android.R.attr.listDivider};

        public int orientation;

        public Drawable divider;

        public Context context;

        public DividerItemDecoration(Context context,int orientation) {
            this.context = context;
            // Reads the drawable the current theme sets for android:listDivider; the TypedArray is
            // recycled straight after, as TypedArray requires, and only the drawable is kept.
            TypedArray ta = this.context.obtainStyledAttributes(ATTRS);
            this.divider = ta.getDrawable(0);
            ta.recycle();
            setOrientation(orientation);
        }

        /**
         * Any value other than 0 or 1 is rejected with IllegalArgumentException, so onDraw only
         * ever sees those two.
         */
        public void setOrientation(int orientation) {
            //0绘制竖直分隔线，1绘制水平分隔线
            if (orientation != 0 && orientation != 1) {
                throw new IllegalArgumentException("invalid orientation");
            }
            this.orientation = orientation;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (orientation == 0) {
                drawVerticalLine(c, parent, state);
            } else {
                drawHorizontalLine(c, parent, state);
            }
        }

        /**
         * Only children currently laid out are visited, so rows scrolled off screen get no line.
         * Each line starts just past the child's right edge and right margin, is as wide as the
         * drawable's intrinsic width and runs between the parent's top and bottom padding.
         */
        public void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            //childCount是当前可见的item数量
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                //获得RecyclerView中可见的view的布局参数信息
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                //设置divider的边界值，即在屏幕中的显示位置
                divider.setBounds(left, top, right, bottom);
                //将分隔线绘制在指定的画板上
                divider.draw(c);
            }
        }

        public void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Lines are inset by 18 times the ScreenUtils.getScreenDensity value on each side; if
            // that returns 3, a 1080 px wide list gets lines from 54 to 1026 px.
            final int left = (int) (ScreenUtils.getScreenDensity(context) * 18);
            final int right = parent.getWidth() - (int) (ScreenUtils.getScreenDensity(context) * 18);
            final int childCount = parent.getChildCount();
            //last item不绘制分隔线
            for (int i = 0; i < childCount - 1; i++) {
                // Rows whose view type is 0 get no line, matching getItemOffsets, which gives them
                // no spacing.
                if (parent.getAdapter().getItemViewType(i) != 0) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The line sits 10 scaled units below the child plus its bottom margin, inside
                    // the 10-unit bottom gap that getItemOffsets reserves; with a scale of 2 it
                    // starts 20 px below the row.
                    final int top = child.getBottom() + (int) (ScreenUtils.getScreenDensity(context) * 10) + params.bottomMargin;
                    final int bottom = top + divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }

        /**
         * In orientation 1 each row gets 10 units above and below, but the row at position 1 gets
         * 15 above and the last row gets 15 below. When the adapter count is 2, position 1 is also
         * the last row, so it gets 15 on both sides, which is 45 px each with a scale of 3.
         * Orientation 0 reserves the divider's width on the right and 10 units below.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            // Returning leaves outRect untouched, and RecyclerView passes it in as zero, so view
            // type 0 rows take no extra space.
            if (parent.getAdapter().getItemViewType(itemPosition) == 0) {
                return;
            }
            MyLog.e("AdjustPlanActivity", "childCount：" + parent.getChildCount() + "        getItemCount()：" + parent.getAdapter().getItemCount());
            if (orientation == 1) {
                if (itemPosition == 1) {
                    if (parent.getAdapter().getItemCount() != 2) {
                        outRect.set(0, (int) (ScreenUtils.getScreenDensity(context) * 15), 0, (int) (ScreenUtils.getScreenDensity(context) * 10));
                    } else {
                        outRect.set(0, (int) (ScreenUtils.getScreenDensity(context) * 15), 0, (int) (ScreenUtils.getScreenDensity(context) * 15));
                    }
                } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, (int) (ScreenUtils.getScreenDensity(context) * 10), 0, (int) (ScreenUtils.getScreenDensity(context) * 15));
                } else {
                    outRect.set(0, (int) (ScreenUtils.getScreenDensity(context) * 10), 0, (int) (ScreenUtils.getScreenDensity(context) * 10));
                }
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), (int) (ScreenUtils.getScreenDensity(context) * 10));
            }
        }
    }
}
