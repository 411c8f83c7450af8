/*
 * Shows a filterable, paged list of courses. A presenter first fetches navigation data, which
 * fills six horizontal filter rows and a "more" row, and then the first page of courses. Chip taps
 * arrive in onClickListener, which stores an id in one of six filter fields and reloads page 1; a
 * "more" chip turns loadByFilter off so that requests search by moreName instead. Pull-to-refresh
 * and load-more read the shared page, totalPage, loadByFilter and filter fields to choose a
 * request, and the presenter answers through the result methods plus onComplete and onError, keyed
 * by request-type strings. The type extra chooses the layout, item view, request kind and spacing.
 */
package nom.amixuse.huiying.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import nom.amixuse.huiying.mvp.CourseVideoMvp;
import nom.amixuse.huiying.presenter.CourseVideoPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SearchActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.CourseFragmentAdapterTo;
import nom.amixuse.huiying.adapter.CourseSortAdapter;
import nom.amixuse.huiying.adapter.CourseSortMoreAdapter;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.Navigation;
import nom.amixuse.huiying.model.NavigationData;

import retrofit2.HttpException;

/**
 * 课程视频页面代码
 */
public class CourseVideoActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, CourseSortAdapter.ClickListener, CourseSortMoreAdapter.MoreClickListener, CourseVideoMvp.view {

    public static String TAG = "CourseVideoActivity";
    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate, so they are null
     * before that call and initViews must run after it.
     */
    @BindView(R.id.emptyView)
    public LinearLayout noDataView;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    @BindView(R.id.ll_course_error)
    public LinearLayout llCourseError;
    @BindView(R.id.tv_not_goods1)
    public TextView tvNotGoods1;
    @BindView(R.id.tv_not_goods2)
    public TextView tvNotGoods2;
    @BindView(R.id.ll_sort)
    public LinearLayout llSort;
    @BindView(R.id.iv_search)
    public ImageView ivSousuo;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    /**
     * rv1 to rv6 each get one CourseSortAdapter in initViews, in the same order as the num values
     * 1 to 6 used by onClickListener; rvSearch holds moreAdapter.
     */
    @BindView(R.id.rv1)
    public RecyclerView rv1;
    @BindView(R.id.rv2)
    public RecyclerView rv2;
    @BindView(R.id.rv3)
    public RecyclerView rv3;
    @BindView(R.id.rv4)
    public RecyclerView rv4;
    @BindView(R.id.rv5)
    public RecyclerView rv5;
    @BindView(R.id.rv6)
    public RecyclerView rv6;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;
    /**
     * Read from the "name" extra. When it equals one of the three names checked in onComplete and
     * onRefresh, the matching preset filter is marked and reapplied.
     */
    public String name;

    /**
     * Every result handler that accepts a page adds one, so after a load this holds the next page
     * to ask for rather than the last page shown.
     */
    public int page = 1;   //加载的页数
    public int totalPage = 0;  //总页数

    /**
     * Created in initViews only when type is not empty; its item layout depends on type.
     */
    public CourseFragmentAdapterTo courseAdapter;
    public CourseSortAdapter vodSortAdapter;
    public CourseSortAdapter columnAdapter;
    public CourseSortAdapter themeAdapter;
    public CourseSortAdapter hotWordAdapter;
    public CourseSortAdapter lecturerAdapter;
    public CourseSortAdapter payModeAdapter;
    public CourseSortMoreAdapter moreAdapter;


    /**
     * Read from the "type" extra. initViews calls type.equals on it directly, so the Intent must
     * carry this extra.
     */
    public String type;

    /**
     * Stays null until a successful navigation result; refreshSortData and onMoreClickListener
     * check it before using it.
     */
    public NavigationData navigationData;
    public CourseVideoPresenter presenter;

    /**
     * The six filter ids below start empty, are sent together on every requestCourses call, and
     * are reset to empty when a "more" chip switches to search mode.
     */
    public String vodSortId = "";
    public String columnId = "";
    public String hotWordId = "";
    public String themeId = "";
    public String lecturerId = "";
    public String payModeId = "";
    /**
     * True: refresh and load-more use requestCourses with the six ids. False: they use
     * requestMoreCourses with moreName.
     */
    public boolean loadByFilter = true;
    /**
     * Search term for the "more" mode, set by onMoreClickListener before loadByFilter is turned
     * off.
     */
    public String moreName;
    public boolean silentRefresh = false; // 为 true 时下一次 loadPage 不弹出加载框

    /**
     * The error panel is tappable. Tapping it is the only way back after a failed first load,
     * because onError turns off both refresh and load-more.
     */
    @OnClick({R.id.back, R.id.iv_search, R.id.ll_course_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(CourseVideoActivity.this, SearchActivity.class));
                break;
            case R.id.ll_course_error:
                showLoadingDialog("加载中...");
                llCourseError.setVisibility(View.GONE);
                // Starts again from navigation; its result triggers the first course request, and
                // onComplete or onError closes the dialog shown just above.
                loadNavigation();
                break;
        }
    }

    /**
     * Called when a request finishes. getVideo2, getAllSeries2 and getSearch only close the
     * refresh header and footer. The other types re-enable both gestures and refill the filter
     * rows from the cached navigation data.
     */
    @Override
    public void onComplete(String requestType) {
        switch (requestType) {
            case "getCourseNavigation":
                refresh.setEnableLoadMore(true);
                refresh.setEnableRefresh(true);
                llCourseError.setVisibility(View.GONE);
                dismissLoading();
                rvCourse.setVisibility(View.VISIBLE);
                // Rows are refilled from navigationData; nothing happens here if navigation has
                // not arrived yet.
                refreshSortData();
                // name comes from the Intent. For these three names the preset filter has already
                // been applied to the first page request, and updateBg marks the chip matching
                // type in its row. rv4, rv5 and rv6 hold the hot word, lecturer and pay mode
                // adapters, matching num 4, 5 and 6.
                if (name != null) {
                    switch (name) {
                        case "热词":
                            hotWordAdapter.updateBg(type, rv4);
                            break;
                        case "讲师":
                            lecturerAdapter.updateBg(type, rv5);
                            break;
                        case "价格":
                            payModeAdapter.updateBg(type, rv6);
                            break;
                    }
                }
                break;
            case "getVideo2":
            case "getAllSeries2":
            case "getSearch":
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                dismissLoading();
                break;
            case "getAllSeries":
                refresh.setEnableLoadMore(true);
                refresh.setEnableRefresh(true);
                refreshSortData();
                break;
            case "getVideo":
                refresh.setEnableLoadMore(true);
                refresh.setEnableRefresh(true);
                dismissLoading();
                refreshSortData();
        }
    }

    /**
     * Navigation failures and plain getVideo or getAllSeries failures hide the list and show the
     * error panel with refresh and load-more switched off. The other types only end the refresh
     * indicators with a failed state.
     */
    @Override
    public void onError(String requestType, Throwable error) {
        switch (requestType) {
            case "getCourseNavigation":
                noDataView.setVisibility(View.GONE);
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.VISIBLE);
                refresh.setEnableLoadMore(false);
                refresh.setEnableRefresh(false);
                dismissLoading();
                llCourseError.setVisibility(View.VISIBLE);
                // HttpException is what Retrofit raises for a non-2xx HTTP response; any other
                // throwable, such as an I/O failure, gets the network message.
                if (error instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                break;
            case "getVideo":
            case "getAllSeries":
                noDataView.setVisibility(View.GONE);
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.VISIBLE);
                refresh.setEnableLoadMore(false);
                refresh.setEnableRefresh(false);
                dismissLoading();
                if (error instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                break;
            case "getVideo2":
            case "getAllSeries2":
            case "getSearch":
                refresh.finishRefresh(false);
                refresh.finishLoadMore(false);
                dismissLoading();
                break;
        }
    }

    /**
     * Replaces the list with the first page of series and adds one to page only when items
     * arrived; an empty list leaves both the adapter and page unchanged.
     */
    @Override
    public void getAllSeriesResult(Course seriesCourse) {
        if (seriesCourse.isSuccess()) {
            totalPage = seriesCourse.getData().getTotalPage();
            noDataView.setVisibility(View.GONE);
            rvCourse.setVisibility(View.VISIBLE);
            llCourseError.setVisibility(View.GONE);
            if (seriesCourse.getData().getVodAll() != null && seriesCourse.getData().getVodAll().size() != 0) {
                page++;
                courseAdapter.setNewData(seriesCourse.getData().getVodAll());
            }
        } else {
            // Only this error code switches to the empty view. Any other failure leaves the views
            // as they were.
            if (seriesCourse.getError().equals("5000000")) {
                refresh.setEnableLoadMore(false);
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getVideoResult(Course courseDetail, boolean isRefresh) {
        MyLog.e(TAG, "getVideo.error：" + courseDetail.getError());
        // Both indicators are closed before the result is inspected, so they stop whether the
        // request succeeded or not.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (courseDetail.isSuccess()) {
            totalPage = courseDetail.getData().getTotalPage();
            if (courseDetail.getData().getVodAll() != null && courseDetail.getData().getVodAll().size() != 0) {
                rvCourse.setVisibility(View.VISIBLE);
                llCourseError.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                page++;
                // isRefresh replaces the list and a later page appends. An empty page leaves page
                // unchanged and shows a toast; on a refresh it also empties the list.
                if (isRefresh) courseAdapter.setNewData(courseDetail.getData().getVodAll());
                else courseAdapter.addData(courseDetail.getData().getVodAll());
            } else {
                if (isRefresh) courseAdapter.setNewData(null);
                showToastMessage("已加载全部");
            }
        } else {
            // For this error code load-more is disabled. A refresh shows the empty view, and a
            // failed load-more only shows the toast.
            if (courseDetail.getError().equals("5000000")) {
                refresh.setEnableLoadMore(false);
                if (isRefresh) {
                    noDataView.setVisibility(View.VISIBLE);
                    rvCourse.setVisibility(View.GONE);
                    llCourseError.setVisibility(View.GONE);
                } else {
                    showToastMessage("已加载全部");
                }

            }
            // Any failed refresh empties the list, so old rows are not left under a new filter.
            if (isRefresh) courseAdapter.setNewData(null);
        }
    }

    /**
     * Pushes the cached navigation data into the six row adapters and moreAdapter, the same way
     * getCourseNavigationResult does, so onComplete can restore the rows later.
     */
    public final void refreshSortData() {
        if (navigationData != null) {
            MyLog.e(TAG, "课程导航栏加载成功");
            if (navigationData == null) {
                llCourseError.setVisibility(View.VISIBLE);
            } else {
                vodSortAdapter.setData(navigationData.getVodSort());
                columnAdapter.setData(navigationData.getColumnName());
                themeAdapter.setData(navigationData.getThemeName());
                hotWordAdapter.setData(navigationData.getHotWordName());
                lecturerAdapter.setData(navigationData.getLecturerName());
                payModeAdapter.setData(navigationData.getPayMode());
                moreAdapter.setData(navigationData);
                llCourseError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters here: views must be bound before initViews touches them, the extras must be
     * read before initViews reads type, and the loading dialog shown here is closed by onComplete
     * or onError for getCourseNavigation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_video);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        initViews();
        showLoadingDialog("加载中...");
        loadNavigation();
    }

    /**
     * 初始化视图和各个列表的适配器
     */
    public final void initViews() {

        // The presenter gets this activity as its view, so every response comes back through the
        // callbacks in this class.
        presenter = new CourseVideoPresenter(this);

        ivSousuo.setVisibility(View.VISIBLE);

        noDataView.setVisibility(View.GONE);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        title = findViewById(R.id.title);
        // A type of "高级课" becomes the title itself; any other value shows "分类".
        if (type.equals("高级课")) title.setText(type);
        else title.setText("分类");

        // An empty type leaves courseAdapter null, and requestCourses then sends nothing, so the
        // list stays empty.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("高级课"))
                courseAdapter = new CourseFragmentAdapterTo(R.layout.item_high_grade_course, null, this);
            else courseAdapter = new CourseFragmentAdapterTo(R.layout.item_video, null, this);
        }

        // The numbers 1 to 6 match the num cases in onClickListener, which write vodSortId,
        // columnId, themeId, hotWordId, lecturerId and payModeId in that order.
        vodSortAdapter = new CourseSortAdapter(this, 1);
        columnAdapter = new CourseSortAdapter(this, 2);
        themeAdapter = new CourseSortAdapter(this, 3);
        hotWordAdapter = new CourseSortAdapter(this, 4);
        lecturerAdapter = new CourseSortAdapter(this, 5);
        payModeAdapter = new CourseSortAdapter(this, 6);
        moreAdapter = new CourseSortMoreAdapter(this);


        rv1.setAdapter(vodSortAdapter);
        rv2.setAdapter(columnAdapter);
        rv3.setAdapter(themeAdapter);
        rv4.setAdapter(hotWordAdapter);
        rv5.setAdapter(lecturerAdapter);
        rv6.setAdapter(payModeAdapter);
        rvSearch.setAdapter(moreAdapter);

        // Registering the activity routes every chip tap in the six rows to onClickListener and
        // every tap in the "more" row to onMoreClickListener.
        vodSortAdapter.setOnClickListener(this);
        columnAdapter.setOnClickListener(this);
        themeAdapter.setOnClickListener(this);
        hotWordAdapter.setOnClickListener(this);
        lecturerAdapter.setOnClickListener(this);
        payModeAdapter.setOnClickListener(this);
        moreAdapter.setOnMoreClickListener(this);


        rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv4.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv5.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv6.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // "高级课" gets a single-column list with CourseDividerDecoration. Every other type gets a
        // two-column grid with GridSpacingItemDecoration.
        if (type.equals("高级课")) {
            rvCourse.setLayoutManager(new LinearLayoutManager(this));
            rvCourse.addItemDecoration(new CourseDividerDecoration(this, type));
        } else {
            rvCourse.addItemDecoration(new GridSpacingItemDecoration(2));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
            rvCourse.setLayoutManager(gridLayoutManager);
        }

        rvCourse.setAdapter(courseAdapter);

        // The empty view shows one line of text, and its second line is hidden.
        tvNotGoods1.setText("暂无数据");
        tvNotGoods2.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 加载页面分页
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When the screen was opened with a preset filter name, the matching filter is applied
        // again through onClickListener before the list reloads. silentRefresh stops that call
        // from showing a loading dialog on top of the pull-to-refresh indicator. onClickListener
        // already resets paging and calls loadPage(1), so the request below is skipped.
        if (name != null) {
            silentRefresh = true; // 下面的筛选点击不弹出加载框
            switch (name) {
                case "热词":
                    onClickListener(hotWordId, name, 4);
                    return;
                case "讲师":
                    onClickListener(lecturerId, name, 5);
                    return;
                case "价格":
                    onClickListener(payModeId, name, 6);
                    return;
            }
        }
        // Without a preset name, paging is reset and page 1 is requested with the flag set to
        // true, so the result replaces the list instead of appending.
        page = 1;
        totalPage = 0;
        // The same flag that onMoreClickListener toggles decides between the filter request and
        // the name search.
        if (loadByFilter) {
            requestCourses(vodSortId, columnId, hotWordId, themeId, lecturerId, payModeId, 1, true);
        } else {
            requestMoreCourses(moreName, 1, true);
        }
    }

    /**
     * Sends the current page with the flag set to false, so the result is appended. Example:
     * totalPage 3 and page 2 after the first load; pages 2 and 3 load, page becomes 4, and the
     * next pull hits the no-more-data branch.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        MyLog.e("121212", "total:" + totalPage + " page:" + page);
        // totalPage 0 means no page count has arrived yet, so loading is allowed. Otherwise
        // loading stops once page passes totalPage.
        if (totalPage != 0 && page > totalPage) {
            // 已经是最后一页
            refreshlayout.setNoMoreData(true);
            return;
        }
        if (loadByFilter) {
            requestCourses(vodSortId, columnId, hotWordId, themeId, lecturerId, payModeId, page, false);
        } else {
            // Search mode passes 2 as the mode, which getSearchResult treats as append; the page
            // number itself is read from the page field inside requestMoreCourses.
            requestMoreCourses(moreName, 2, false);
        }
    }

    /**
     * Any chip tap resets paging and stores the id in the field chosen by num. An unknown num
     * changes no id but still reloads page 1 with the current filters.
     */
    @Override
    public void onClickListener(String id, String name, int num) {
        MyLog.e(TAG, "id:" + id + "|num:" + num);
        loadByFilter = true;
        totalPage = 0;
        page =1;
        switch (num) {
            case 1:
                vodSortId = id;
                break;
            case 2:
                columnId = id;
                break;
            case 3:
                themeId = id;
                break;
            case 4:
                hotWordId = id;
                break;
            case 5:
                lecturerId = id;
                break;
            case 6:
                payModeId = id;
                break;
            default:
                break;
        }
        // Re-enabling is needed because the error-code branches of the result methods turn
        // load-more off.
        refresh.setNoMoreData(false);
        refresh.setEnableLoadMore(true);
        // loadPage reads page, which is now 1, and uses up a pending silentRefresh set by
        // onRefresh.
        loadPage(1);
        moreAdapter.setHideAll(true);
    }

    /**
     * Has three cases. From filter mode, it switches to searching by moreName and clears all six
     * filter ids. In search mode, tapping the same name again returns to filter mode and reloads
     * filter page 1. Tapping a different name switches the search term.
     */
    @Override
    public void onMoreClickListener(String moreName) {
        if (loadByFilter) {
            loadByFilter = false;
            this.moreName = moreName;
            page = 1;
            totalPage = 0;
            refresh.setEnableLoadMore(true);
            refresh.setNoMoreData(false);
            // loadPage(2) uses only moreName, so it does not matter that the filter ids are
            // cleared after it.
            loadPage(2);
            if (navigationData != null) {
                vodSortId = "";
                columnId = "";
                themeId = "";
                hotWordId = "";
                lecturerId = "";
                payModeId = "";
                vodSortAdapter.setHideAll(false);
                columnAdapter.setHideAll(false);
                themeAdapter.setHideAll(false);
                hotWordAdapter.setHideAll(false);
                lecturerAdapter.setHideAll(false);
                payModeAdapter.setHideAll(false);
            }
        } else {
            // this.moreName was set when loadByFilter was turned off, so it is not null here.
            if (this.moreName.equals(moreName)) {
                loadByFilter = true;
                page = 1;
                // The ids were cleared when search mode began, so this reload runs with every
                // filter empty unless a chip was tapped since.
                loadPage(1);
            } else {
                this.moreName = moreName;
                page = 1;
                totalPage = 0;
                refresh.setNoMoreData(false);
                refresh.setEnableLoadMore(true);
                loadPage(2);
                if (navigationData != null) {
                    vodSortId = "";
                    columnId = "";
                    themeId = "";
                    hotWordId = "";
                    lecturerId = "";
                    payModeId = "";
                    vodSortAdapter.setData(navigationData.getVodSort());
                }
            }
        }
    }

    /**
     * The response arrives in getCourseNavigationResult, and completion or failure arrives in
     * onComplete or onError as "getCourseNavigation".
     */
    public final void loadNavigation() {
        presenter.getCourseNavigation();
    }

    /**
     * "高级课" uses getAllSeries, which takes no column id; any other non-empty type uses getVideo.
     * showLoading is true for a fresh list and false for load-more, matching the replace or append
     * flag of the result methods.
     */
    public final void requestCourses(String vodSort, String columnName, String hotWord, String themeName, String lecturerName, String payMode, int page, boolean showLoading) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("高级课"))
                presenter.getAllSeries(vodSort, hotWord, themeName, lecturerName, payMode, page, showLoading);
            else
                presenter.getVideo(vodSort, columnName, hotWord, themeName, lecturerName, payMode, page, showLoading);
        }
    }

    /**
     * The pageSize argument comes back to getSearchResult as a mode: 1 replaces the list and any
     * other value appends.
     */
    public final void requestMoreCourses(String name, int pageSize, boolean showLoading) {
        presenter.getSearch(name, page, 20, pageSize, showLoading);
    }

    /**
     * Type 1 sends the filter request and type 2 the search; any other value only touches the
     * dialog flag. Inside this method the int parameter hides the String field type, but
     * requestCourses still reads the field.
     */
    public final void loadPage(int type) {
        if (!silentRefresh) {
            showLoadingDialog("加载中...");
        }
        // Reset after the check, so a single silentRefresh silences only the next call.
        silentRefresh = false;
        if (type == 1) {
            requestCourses(vodSortId, columnId, hotWordId, themeId, lecturerId, payModeId, page, true);
        } else if (type == 2) {
            requestMoreCourses(moreName, 1, true);
        }
    }

    /**
     * On success, each of the hot word, lecturer and pay mode lists is scanned for the first entry
     * whose title equals type, and that entry's id becomes the preset filter. For example, if type
     * matches the second lecturer's title, lecturerId gets that id and the first request is
     * already filtered. The rows are then filled.
     */
    @Override
    public void getCourseNavigationResult(Navigation navigation) {
        if (navigation.isSuccess()) {
            for (int i = 0; i < navigation.getData().getHotWordName().size(); i++) {
                if (navigation.getData().getHotWordName().get(i).getTitle().equals(type)) {
                    hotWordId = navigation.getData().getHotWordName().get(i).getId();
                    break;
                }
            }
            for (int i = 0; i < navigation.getData().getLecturerName().size(); i++) {
                if (navigation.getData().getLecturerName().get(i).getTitle().equals(type)) {
                    lecturerId = navigation.getData().getLecturerName().get(i).getId();
                    break;
                }
            }
            for (int i = 0; i < navigation.getData().getPayMode().size(); i++) {
                if (navigation.getData().getPayMode().get(i).getTitle().equals(type)) {
                    payModeId = navigation.getData().getPayMode().get(i).getId();
                    break;
                }
            }
            MyLog.e(TAG, "课程导航栏加载成功");
            navigationData = navigation.getData();
            if (navigationData == null) {
                llCourseError.setVisibility(View.VISIBLE);
            } else {
                vodSortAdapter.setData(navigationData.getVodSort());
                columnAdapter.setData(navigationData.getColumnName());
                themeAdapter.setData(navigationData.getThemeName());
                hotWordAdapter.setData(navigationData.getHotWordName());
                lecturerAdapter.setData(navigationData.getLecturerName());
                payModeAdapter.setData(navigationData.getPayMode());
                moreAdapter.setData(navigationData);
                llCourseError.setVisibility(View.GONE);
            }
        }
        // Runs even when navigation failed, in which case the ids stay empty. Only "高级课" takes the
        // series request; the other two branches send the same video request.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("最近更新")) {
                presenter.getVideo(vodSortId, columnId, hotWordId, themeId, lecturerId, payModeId, 1);
            } else if (type.equals("高级课")) {
                presenter.getAllSeries(vodSortId, hotWordId, themeId, lecturerId, payModeId, 1);
            } else {
                presenter.getVideo(vodSortId, columnId, hotWordId, themeId, lecturerId, payModeId, 1);
            }
        }
    }

    /**
     * On success page is increased even when the list is empty. On failure the list is cleared
     * only for a fresh load. The refresh indicators are closed by onComplete and onError under
     * "getSearch".
     */
    @Override
    public void getSearchResult(Course courseDetail, int pageSize, boolean showLoading) {
        if (courseDetail.isSuccess()) {
            totalPage = courseDetail.getData().getTotalPage();
            noDataView.setVisibility(View.GONE);
            rvCourse.setVisibility(View.VISIBLE);
            llCourseError.setVisibility(View.GONE);
            page++;
            if (pageSize == 1) courseAdapter.setNewData(courseDetail.getData().getVodAll());
            else courseAdapter.addData(courseDetail.getData().getVodAll());
        } else {
            if (courseDetail.getError().equals("5000000")) {
                refresh.setEnableLoadMore(false);
                noDataView.setVisibility(View.VISIBLE);
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.GONE);
            }
            if (showLoading) courseAdapter.setNewData(null);
        }
    }

    /**
     * On success the list is shown even when no items came back, but the adapter and page change
     * only when items arrived.
     */
    @Override
    public void getVideoResult(Course courseDetail) {
        MyLog.e(TAG, "getVideo.error：" + courseDetail.getError());
        if (courseDetail.isSuccess()) {
            totalPage = courseDetail.getData().getTotalPage();
            rvCourse.setVisibility(View.VISIBLE);
            llCourseError.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            if (courseDetail.getData().getVodAll() != null && courseDetail.getData().getVodAll().size() != 0) {
                page++;
                courseAdapter.setNewData(courseDetail.getData().getVodAll());
            }
        } else if (courseDetail.getError().equals("5000000")) {
            refresh.setEnableLoadMore(false);
            rvCourse.setVisibility(View.GONE);
            llCourseError.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like the two-argument getVideoResult, except that the error code shows the empty view
     * for both fresh loads and load-more.
     */
    @Override
    public void getAllSeriesResult(Course vodAllSeries, boolean showLoading) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (vodAllSeries.isSuccess()) {
            totalPage = vodAllSeries.getData().getTotalPage();
            if (vodAllSeries.getData().getVodAll() != null && vodAllSeries.getData().getVodAll().size() != 0) {
                rvCourse.setVisibility(View.VISIBLE);
                llCourseError.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                page++;
                if (showLoading) courseAdapter.setNewData(vodAllSeries.getData().getVodAll());
                else courseAdapter.addData(vodAllSeries.getData().getVodAll());
            } else {
                if (showLoading) courseAdapter.setNewData(null);
                showToastMessage("已加载全部");
            }
        } else {
            if (vodAllSeries.getError().equals("5000000")) {
                refresh.setEnableLoadMore(false);
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            if (showLoading) courseAdapter.setNewData(null);
        }
    }

    /**
     * Reads the theme's list divider drawable once. For "高级课" it adds 15-unit scaled gaps and
     * draws nothing of its own. For other types it skips position 0, spaces later items and draws
     * inset divider lines. initViews attaches it only for "高级课".
     */
    public class CourseDividerDecoration extends RecyclerView.ItemDecoration {

        public final int[] dividerAttrs = new int[]{
                android.R.attr.listDivider
        };
        public Drawable divider;
        public Context context;
        public String type;

        public CourseDividerDecoration(Context context, String type) {
            this.context = context;
            this.type = type;
            // obtainStyledAttributes returns a TypedArray that must be recycled once the drawable
            // has been read.
            TypedArray a = context.obtainStyledAttributes(dividerAttrs);
            divider = a.getDrawable(0);
            a.recycle();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Views being removed report NO_POSITION (-1), which matches none of the position
            // checks below, so such a view gets only the bottom gap.
            int itemPosition = parent.getChildAdapterPosition(view);
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if (type.equals("高级课")) {
                if (itemPosition == 1) {
                    // The scaled size is cast to int, so at 2.75 the 15 becomes 41 px.
                    outRect.top = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 15);
                }
                // Every item gets this bottom gap, including item 0.
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 15);
            } else {
                // Both branches below set the same offsets: nothing for position 0, a 15 top and
                // 20 bottom for position 1, and a 20 bottom for the rest.
                if (type.equals("最近更新")) {
                    if (itemPosition == 0) {
                        return;
                    }
                    if (itemPosition == 1) {
                        outRect.top = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 15);
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 20);
                    } else {
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 20);
                    }
                } else {
                    if (itemPosition == 0) {
                        return;
                    }
                    if (itemPosition == 1) {
                        outRect.top = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 15);
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 20);
                    } else {
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 20);
                    }
                }
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (TextUtils.isEmpty(type)) return;
            if (type.equals("高级课")) {
                super.onDraw(c, parent, state);
            } else {
                if (type.equals("最近更新")) {
                    int left, right;
                    left = (int) (ScreenUtils.getScreenDensity(context) * 18);
                    right = parent.getWidth() - (int) (ScreenUtils.getScreenDensity(context) * 18);
                    final int childCount = parent.getChildCount();
                    // The loop skips the first and last attached child views, not adapter
                    // positions. Example: with 5 children, dividers are drawn under children 1, 2
                    // and 3.
                    for (int i = 1; i < childCount - 1; i++) {
                        final View child = parent.getChildAt(i);
                        int itemPosition = parent.getChildAdapterPosition(child);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        // The line sits 10 scaled units below the child plus its bottom margin.
                        // Example at density 2: bottom 300 and margin 0 give top 320, and bottom
                        // is 320 plus the drawable's intrinsic height.
                        final int top = child.getBottom() + (int) (ScreenUtils.getScreenDensity(context) * 10) + params.bottomMargin;
                        final int bottom = top + divider.getIntrinsicHeight();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                } else {
                    int left, right;
                    left = (int) (ScreenUtils.getScreenDensity(context) * 18);
                    right = parent.getWidth() - (int) (ScreenUtils.getScreenDensity(context) * 18);
                    final int childCount = parent.getChildCount();
                    for (int i = 1; i < childCount - 1; i++) {
                        final View child = parent.getChildAt(i);
                        int itemPosition = parent.getChildAdapterPosition(child);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        final int top = child.getBottom() + (int) (ScreenUtils.getScreenDensity(context) * 10) + params.bottomMargin;
                        final int bottom = top + divider.getIntrinsicHeight();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                }
            }
        }
    }

    /**
     * Gives every grid cell an 8-unit top gap and, by the parity of its position, wider outer-side
     * padding. The spacing depends only on whether the position is even or odd, not on spanCount.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;

        public GridSpacingItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Views being removed report -1 here, which counts as the second column.
            int position = parent.getChildAdapterPosition(view);
            double count = position;
            double span = spanCount;
            //计算出当前位置共跨越几行，向上取整
            int rowIndex = (int) Math.ceil(count / span);
            // Position 0 gives colIndex 1, so the left column gets left 12 and right 8; position 1
            // gives 0 and the mirror, left 8 and right 12. At density 3 these become 36 and 24 px.
            int colIndex = (position + 1) % 2;//计算当前位置列索引

            outRect.top = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 8);

            if (colIndex == 0) {
                //设置左间距最小   右间距最大
                outRect.left = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 8);
                outRect.right = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 12);
            } else {
                //    设置左间距最大   右间距最小
                outRect.left = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 12);
                outRect.right = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 8);
            }
        }
    }
}
