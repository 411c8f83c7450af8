/*
 * Shows a filterable, paged list of video courses with six horizontal filter rows, a keyword row,
 * pull-to-refresh, load-more and a four-page highlight guide. onCreate reads the "type" and "name"
 * extras and asks the presenter for the navigation data. getCourseNavigationResult then copies
 * matching hot-word, lecturer and pay-mode ids into the filter fields, fills the row adapters and
 * requests page 1, through the presenter for "最近更新" and "高级课" and directly through MainApi for
 * other types. Filter taps, keyword taps, onRefresh and onLoadMore share the page counter, the
 * filter ids, likeName and mIsAllCourse to choose between a filtered listing and a keyword search.
 * Result handlers advance page, replace or append list data and switch between list, no-data view
 * and retry panel, while onError and onComplete act on the presenter's tag string.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.CourseFragmentAdapterTo;
import nom.amixuse.huiying.adapter.CourseSortAdapter;
import nom.amixuse.huiying.adapter.CourseSortMoreAdapter;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.Navigation;
import nom.amixuse.huiying.model.NavigationData;
import nom.amixuse.huiying.mvp.CourseVideoMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.presenter.CourseVideoPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.manage.IMManger;

import retrofit2.HttpException;

public class CourseVideoActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, CourseSortAdapter.ClickListener, CourseSortMoreAdapter.MoreClickListener, CourseVideoMvp.view {
    private static String TAG = "CourseVideoActivity";
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_not_goods2)
    TextView tvNotGoods2;
    @BindView(R.id.tv_not_goods1)
    TextView tvNotGoods1;
    @BindView(R.id.ll_not_goods1)
    LinearLayout noDataView;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    /**
     * Retry panel, shown when loading fails; tapping it reloads the navigation through
     * onViewClicked.
     */
    @BindView(R.id.ll_course_error)
    LinearLayout llCourseError;
    /**
     * Created in initView. Every request except the generic first course page goes through it, and
     * its answers come back through the CourseVideoMvp.view callbacks below.
     */
    private CourseVideoPresenter courseVideoPresenter;
    /**
     * rv1 to rv6 hold the six filter rows; each gets the CourseSortAdapter built with the same
     * number in initView.
     */
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.rv4)
    RecyclerView rv4;
    @BindView(R.id.rv5)
    RecyclerView rv5;
    @BindView(R.id.rv6)
    RecyclerView rv6;
    /**
     * Course list. Its layout manager, decoration and item layout depend on type: a one-column
     * list for "高级课", a two-column grid otherwise.
     */
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    /**
     * Hosts pull-to-refresh and load-more; its enable flags are switched by the result, onError
     * and onComplete callbacks.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    //第一个条目index
    private int firstVisibleItem;
    /**
     * Next page number to request for the current listing. It is reset to 1 for each new filter,
     * search or plain refresh and advanced by the result handlers after a response; see each
     * handler for when.
     */
    private int page = 1;
    /**
     * Filter ids, one per row; an empty string means that row adds no filter. onClickListener sets
     * them, getCourseNavigationResult presets the hot-word, lecturer and pay-mode ids from type,
     * and starting a keyword search clears them when navigation data is present.
     */
    private String sort = "";
    private String column_id = "";
    private String hot_id = "";
    private String theme_id = "";
    private String lecturer_id = "";
    private String pay_mode = "";
    /**
     * True while the list shows a filtered listing, false while it shows a keyword search for
     * likeName; onRefresh and onLoadMore branch on it.
     */
    private boolean mIsAllCourse = true;
    /**
     * Six filter-row adapters, created with row numbers 1 to 6 and filled from the navigation data
     * in the order sort, column, theme, hot word, lecturer, pay mode.
     */
    public CourseSortAdapter mCourseSortAdapter1;
    public CourseSortAdapter mCourseSortAdapter2;
    public CourseSortAdapter mCourseSortAdapter3;
    public CourseSortAdapter mCourseSortAdapter4;
    public CourseSortAdapter mCourseSortAdapter5;
    public CourseSortAdapter mCourseSortAdapter6;
    /**
     * Keyword row adapter; it receives the whole NavigationData and reports taps to
     * onMoreClickListener.
     */
    private CourseSortMoreAdapter mCourseSortMoreAdapter;
    /**
     * Course list adapter. Its item layout is chosen in initView from type; it is not created when
     * type is empty.
     */
    private CourseFragmentAdapterTo mVideoAdapter;
    //当前点击分类项目的名字
    private String type;
    //当前点击筛选项目的名字
    private String name;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    /**
     * One-shot flag: when true, the next setLoading call skips the loading dialog and then clears
     * it. onRefresh sets it so a pull does not also pop up the dialog.
     */
    private boolean isLoad = false;
    /**
     * Keyword of the active search; it matters only while mIsAllCourse is false.
     */
    private String likeName;
    /**
     * Navigation data from the last successful getCourseNavigationResult. It is null until then,
     * which makes initData do nothing and keeps onMoreClickListener from clearing the filter ids.
     */
    private NavigationData mNavigation;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_video);
        ButterKnife.bind(this);
        // initView calls type.equals right away, so callers must supply a "type" extra. name is
        // optional and only acts when it is one of the row labels handled in onRefresh and
        // onComplete.
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        initView();
        // The dialog stays up until a later callback calls dismissLoading.
        showLoadingDialog("加载中...");
        getData();
    }

    /**
     * Wires the presenter, refresh listeners, adapters and layout managers. It must run before
     * getData, because the navigation callbacks write into these adapters.
     */
    private void initView() {
        courseVideoPresenter = new CourseVideoPresenter(this);
        ivSousuo.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        //分类标题
        title = (TextView) findViewById(R.id.title);
        if (type.equals("高级课")) {
            //目前仅有高级课和分类标题的RecyclerView的布局不一致。所以适配器有区别。
            title.setText(type);
        } else {
            title.setText("分类");
        }
        //全部视频课的适配器，这个只需要初始化适配器。在获取网络数据后设置数据。
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("高级课")) {
                // The adapter starts with no data; setNewData and addData in the result handlers
                // fill it.
                mVideoAdapter = new CourseFragmentAdapterTo(R.layout.item_high_grade_course, null, this);
            } else {
                mVideoAdapter = new CourseFragmentAdapterTo(R.layout.item_video, null, this);
            }
        }
        mCourseSortAdapter1 = new CourseSortAdapter(this, 1);
        mCourseSortAdapter2 = new CourseSortAdapter(this, 2);
        mCourseSortAdapter3 = new CourseSortAdapter(this, 3);
        mCourseSortAdapter4 = new CourseSortAdapter(this, 4);
        mCourseSortAdapter5 = new CourseSortAdapter(this, 5);
        mCourseSortAdapter6 = new CourseSortAdapter(this, 6);
        mCourseSortMoreAdapter = new CourseSortMoreAdapter(this);
        rv1.setAdapter(mCourseSortAdapter1);
        rv2.setAdapter(mCourseSortAdapter2);
        rv3.setAdapter(mCourseSortAdapter3);
        rv4.setAdapter(mCourseSortAdapter4);
        rv5.setAdapter(mCourseSortAdapter5);
        rv6.setAdapter(mCourseSortAdapter6);
        rvSearch.setAdapter(mCourseSortMoreAdapter);
        mCourseSortAdapter1.setOnClickListener(this);
        mCourseSortAdapter2.setOnClickListener(this);
        mCourseSortAdapter3.setOnClickListener(this);
        mCourseSortAdapter4.setOnClickListener(this);
        mCourseSortAdapter5.setOnClickListener(this);
        mCourseSortAdapter6.setOnClickListener(this);
        mCourseSortMoreAdapter.setOnMoreClickListener(this);
        // The filter rows and the keyword row scroll horizontally.
        rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv4.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv5.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv6.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //兼容全部视频课 两个列表的RecyclerView需要一个布局一个xml，并添加不同的布局管理器。
        if (type.equals("高级课")) {
            // The one-column list gets MyDecoration spacing; the grid branch below gets
            // MyGridItemDecoration with two columns.
            rvCourse.setLayoutManager(new LinearLayoutManager(this));
            rvCourse.addItemDecoration(new MyDecoration(this, type));
        } else {
            rvCourse.addItemDecoration(new MyGridItemDecoration(2));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            rvCourse.setLayoutManager(gridLayoutManager);
        }
        rvCourse.setAdapter(mVideoAdapter);
        //设置没有数据时显示的view。
        tvNotGoods1.setText("暂无数据");
        tvNotGoods2.setVisibility(View.GONE);
    }

    /**
     * Pushes the cached mNavigation into the six row adapters and the keyword adapter and hides
     * the retry panel. The onComplete paths call it after getCourseNavigationResult has already
     * filled the rows, so it re-applies the same data; before the first successful navigation
     * result it does nothing.
     */
    private void initData() {
        if (this.mNavigation != null) {
            MyLog.e(TAG, "课程导航栏加载成功");
            NavigationData mNavigation = this.mNavigation;
            if (mNavigation == null) {
                llCourseError.setVisibility(View.VISIBLE);
            } else {
                mCourseSortAdapter1.setData(mNavigation.getVodSort());
                mCourseSortAdapter2.setData(mNavigation.getColumnName());
                mCourseSortAdapter3.setData(mNavigation.getThemeName());
                mCourseSortAdapter4.setData(mNavigation.getHotWordName());
                mCourseSortAdapter5.setData(mNavigation.getLecturerName());
                mCourseSortAdapter6.setData(mNavigation.getPayMode());
                mCourseSortMoreAdapter.setData(mNavigation);
                llCourseError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the chain: the navigation result arrives in getCourseNavigationResult, which issues
     * the first course request. The retry panel also calls it.
     */
    private void getData() {
        courseVideoPresenter.getCourseNavigation();
    }

    /**
     * Waits 500 ms, then shows the guide when type is "高级课" and the "firstOpen" preference is true
     * or missing, and stores false so later visits skip it. setGuideView reads view positions such
     * as title.getBottom(), which are 0 before layout, so it needs to run after layout.
     */
    private void guide() {
        //开屏引导页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = MainApplication.getFirstLaunchPrefs();
                if (sp != null) {
                    boolean isFirstOpen = sp.getBoolean("firstOpen", true);
                    // 如果是第一次启动且为高级课，显示引导页
                    if (isFirstOpen && type.equals("高级课")) {
                        // The flag is cleared inside this if, so visits with another type leave it
                        // true for a later "高级课" visit; commit writes it synchronously.
                        setGuideView();
                        // 记录引导页已显示
                        sp.edit().putBoolean("firstOpen", false).commit();
                    }
                }
            }
        }, 500);
    }

    /**
     * Builds four guide pages over screen rectangles computed from the title position, density and
     * screen width rather than from the target views' bounds. Page 1 circles a spot near the right
     * end of a band under the title, and pages 2 to 4 outline the first three quarters of that
     * band. Each page fades in and out over 600 ms and keeps its final alpha.
     */
    private void setGuideView() {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(600); //设置动画持续时间
        alphaAnimation.setFillAfter(true);
        //透明动画
        Animation alphaAnimation1 = new AlphaAnimation(1, 0);
        alphaAnimation1.setDuration(600); //设置动画持续时间
        alphaAnimation1.setFillAfter(true);
        // top is title bottom + 15dp + 45dp + status bar height, and bottom adds another 76dp.
        // Each dp term is truncated to int on its own. With density 3, title bottom 150px and a
        // 72px status bar: top = 150 + 45 + 135 + 72 = 402 and bottom = 402 + 228 = 630.
        float top = title.getBottom() + (int) (ScreenUtils.getScreenDensity(this) * 15) + (int) (ScreenUtils.getScreenDensity(this) * 45) + IMManger.getStatusBarHeight(this);
        float bottom = title.getBottom() + (int) (ScreenUtils.getScreenDensity(this) * 15) + (int) (ScreenUtils.getScreenDensity(this) * 45) + IMManger.getStatusBarHeight(this) + (int) (ScreenUtils.getScreenDensity(this) * 76);
        // right is the screen width in px. Page 1's circle box spans right - 40 - 28dp to right -
        // 13dp + 40 across and bottom - 15dp - 40 to bottom + 40 down; at width 1080, density 3
        // and bottom 630 that is 956 to 1081 by 545 to 670. Pages 2 to 4 take 0 to 270, 270 to 540
        // and 540 to 810 between top and bottom, because right / 4 is integer-divided before the
        // multiply.
        int right = ScreenUtils.getScreenWidth(this);
        // Page 1 draws a dashed white circle whose radius is half the highlight width plus 10px.
        // Its tip layout is placed below the highlight with a 5dp margin.
        HighlightOptions options1 = new HighlightOptions.Builder()
                //如果设置.addOnHighlightDrewListener之后，框框形状的参数，以及颜色等参数均无效。
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint1 = new Paint();
                        paint1.setColor(Color.WHITE);
                        paint1.setStyle(Paint.Style.STROKE);
                        paint1.setStrokeWidth(5);
                        // The dash pattern is 20px on and 20px off, starting at phase 0.
                        paint1.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                        //getRect后的矩形中有的东西，例如rectF.width()/2,rectF.height()/2,均可作为内部参数。
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2 + 10, paint1);
                    }
                })
                .setRelativeGuide(new MyGuide(R.layout.guide_stock_school, Gravity.BOTTOM, (int) (ScreenUtils.getScreenDensity(this) * 5))
                ).build();
        // Options 2 to 4 differ only in their tip layout, and each draws a dashed white rounded
        // rectangle with a 30px corner radius over its highlight rect.
        HighlightOptions options2 = new HighlightOptions.Builder()
                //如果设置.addOnHighlightDrewListener之后，框框形状的参数，以及颜色等参数均无效。
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint1 = new Paint();
                        paint1.setColor(Color.WHITE);
                        paint1.setStyle(Paint.Style.STROKE);
                        paint1.setStrokeWidth(5);
                        paint1.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                        canvas.drawRoundRect(rectF, 30, 30, paint1);
                    }
                })
                .setRelativeGuide(new MyGuide(R.layout.guide_stock_school2, Gravity.BOTTOM, (int) (ScreenUtils.getScreenDensity(this) * 5))
                ).build();
        HighlightOptions options3 = new HighlightOptions.Builder()
                //如果设置.addOnHighlightDrewListener之后，框框形状的参数，以及颜色等参数均无效。
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint1 = new Paint();
                        paint1.setColor(Color.WHITE);
                        paint1.setStyle(Paint.Style.STROKE);
                        paint1.setStrokeWidth(5);
                        paint1.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                        canvas.drawRoundRect(rectF, 30, 30, paint1);
                    }
                })
                .setRelativeGuide(new MyGuide(R.layout.guide_stock_school3, Gravity.BOTTOM, (int) (ScreenUtils.getScreenDensity(this) * 5))
                ).build();
        HighlightOptions options4 = new HighlightOptions.Builder()
                //如果设置.addOnHighlightDrewListener之后，框框形状的参数，以及颜色等参数均无效。
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint1 = new Paint();
                        paint1.setColor(Color.WHITE);
                        paint1.setStyle(Paint.Style.STROKE);
                        paint1.setStrokeWidth(5);
                        paint1.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                        canvas.drawRoundRect(rectF, 30, 30, paint1);
                    }
                })
                .setRelativeGuide(new MyGuide(R.layout.guide_stock_school4, Gravity.BOTTOM, (int) (ScreenUtils.getScreenDensity(this) * 5))
                ).build();
        // The label identifies this guide to NewbieGuide, and alwaysShow(true) lets it appear on
        // every call, so showing it only once rests on the "firstOpen" flag in guide().
        NewbieGuide.with(this).setLabel("stock_school_guide_view")
                .alwaysShow(true)
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                        // When the guide moves to page index 1, the second page, course item 1 is
                        // looked up and its linearLayout2 made visible. findViewByPosition gives
                        // null when that item is not laid out, and then nothing changes.
                        if (page == 1) {
                            View view = rvCourse.getLayoutManager().findViewByPosition(1);
                            LinearLayout linearLayout2 = null;
                            if (view != null) {
                                linearLayout2 = view.findViewById(R.id.linearLayout2);
                            }
                            if (linearLayout2 != null) {
                                linearLayout2.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(new RectF(right - 40 - (int) (ScreenUtils.getScreenDensity(this) * 28), bottom - (int) (ScreenUtils.getScreenDensity(this) * 15) - 40, right - (int) (ScreenUtils.getScreenDensity(this) * 13) + 40, bottom + 40), HighLight.Shape.CIRCLE, options1)
                        .setEnterAnimation(alphaAnimation)
                        .setExitAnimation(alphaAnimation1))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(new RectF(0, top, right / 4, bottom), HighLight.Shape.ROUND_RECTANGLE, 30, options2)
                        .setEnterAnimation(alphaAnimation)
                        .setExitAnimation(alphaAnimation1))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(new RectF(right / 4, top, right / 4 * 2, bottom), HighLight.Shape.ROUND_RECTANGLE, 30, options3)
                        .setEnterAnimation(alphaAnimation)
                        .setExitAnimation(alphaAnimation1))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(new RectF(right / 4 * 2, top, right / 4 * 3, bottom), HighLight.Shape.ROUND_RECTANGLE, 30, options4)
                        .setEnterAnimation(alphaAnimation)
                        .setExitAnimation(alphaAnimation1))
                .show();
    }

    /**
     * RelativeGuide that the four pages use to place their tip layouts; it changes only how the
     * margins are offset.
     */
    private class MyGuide extends RelativeGuide {

        public MyGuide(@LayoutRes int layoutRes, int direction, int marginPx) {
            super(layoutRes, direction, marginPx);
        }

        /**
         * Clears the horizontal margins before applying the default offset.
         */
        @Override
        protected void offsetMargin(MarginInfo marginInfo, ViewGroup highLight, View rectFHasView) {
            marginInfo.leftMargin = 0;
            marginInfo.rightMargin = 0;
            super.offsetMargin(marginInfo, highLight, rectFHasView);
            // Logs the resulting margins and the views involved.
            MyLog.e(TAG, marginInfo.toString() + "|" + highLight.toString() + "|" + rectFHasView.toString());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-applies a filter preselected from the intent's name. isLoad is set first so that call
        // skips the loading dialog. That call requests page 1 itself, so the request below is skipped.
        if (name != null) {
            isLoad = true;
            switch (name) {
                case "热词":
                    onClickListener(hot_id, name, 4);
                    return;
                case "讲师":
                    onClickListener(lecturer_id, name, 5);
                    return;
                case "价格":
                    onClickListener(pay_mode, name, 6);
                    return;
                default:
                    break;
            }
        }
        // Plain pull: restart at page 1 in the current mode. searchCourse reads the field page, so
        // the field has to be reset before the call.
        page = 1;
        if (mIsAllCourse) {
            loadMore(sort, column_id, hot_id, theme_id, lecturer_id, pay_mode, page, true);
        } else {
            searchCourse(likeName, 1, true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the number held in page, which the result handlers advanced after the last
        // response that counted; isRefresh false makes the filter handlers append.
        if (mIsAllCourse) {
            loadMore(sort, column_id, hot_id, theme_id, lecturer_id, pay_mode, page, false);
        } else {
            // num 2 makes getSearchResult append instead of replace; the page number itself comes
            // from page.
            searchCourse(likeName, 2, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Serves both refresh and load-more; isRefresh tells the result handler whether to replace or
     * append. "高级课" goes to getAllSeries, which takes no column id, and other types go to
     * getVideo. Nothing is sent when type is empty.
     */
    private void loadMore(String sort, String column_id, String hid, String tid, String lid, String pay_mode, int page, boolean isRefresh) {
        //如果分类为视频类型分类(防止空指针)
        if (!TextUtils.isEmpty(type)) {
            //传输除了type之外的参数后，调用接口。
            if (type.equals("高级课")) {
                courseVideoPresenter.getAllSeries(sort, hid, tid, lid, pay_mode, page, isRefresh);
            } else {
                courseVideoPresenter.getVideo(sort, column_id, hid, tid, lid, pay_mode, page, isRefresh);
            }
        }
    }

    /**
     * Called from a filter row with the tapped entry's id and the row number. It stores the id in
     * that row's filter field, returns to filtered mode and reloads page 1 with replace. The other
     * rows keep their ids, so filters combine; a num outside 1 to 6 changes no filter but still
     * reloads.
     */
    @Override
    public void onClickListener(String id, String name, int num) {
        MyLog.e(TAG, "id:" + id + "|num:" + num);
        mIsAllCourse = true;
        page = 1;
        // num follows the row numbers in initView: 1 sort, 2 column, 3 theme, 4 hot word, 5
        // lecturer, 6 pay mode.
        switch (num) {
            case 1:
                sort = id;
                break;
            case 2:
                column_id = id;
                break;
            case 3:
                theme_id = id;
                break;
            case 4:
                hot_id = id;
                break;
            case 5:
                lecturer_id = id;
                break;
            case 6:
                pay_mode = id;
                break;
            default:
                break;
        }
        refresh.setEnableLoadMore(true);
        setLoading(1);
        // Turns on the keyword adapter's hide-all state; starting a search turns the same state
        // off on the six row adapters.
        mCourseSortMoreAdapter.setHideAll(true);
    }


    /**
     * Keyword taps toggle between filtered listing and search. From filtered mode a tap starts a
     * search. In search mode, tapping the same keyword returns to the filtered listing, and
     * another keyword starts a new search.
     */
    @Override
    public void onMoreClickListener(String likeName) {
        if (mIsAllCourse) {
            //点击筛选
            mIsAllCourse = false;
            this.likeName = likeName;
            page = 1;
            refresh.setEnableLoadMore(true);
            // The search goes out before the filter ids are cleared below; searchCourse passes
            // only likeName, page, the size 20, num and isRefresh, so the ids play no part in this
            // request.
            setLoading(2);
            // Clearing depends on mNavigation: before navigation has loaded, the old filter ids
            // stay in place for the next filtered listing.
            if(mNavigation!=null){
                pay_mode = "";
                lecturer_id = "";
                theme_id = "";
                hot_id = "";
                column_id = "";
                sort = "";
                mCourseSortAdapter1.setHideAll(false);
                mCourseSortAdapter2.setHideAll(false);
                mCourseSortAdapter3.setHideAll(false);
                mCourseSortAdapter4.setHideAll(false);
                mCourseSortAdapter5.setHideAll(false);
                mCourseSortAdapter6.setHideAll(false);
            }
        } else {
            // Same keyword again: leave search mode and reload page 1 of the filtered listing with
            // the ids as they stand, which are empty if they were cleared when the search began.
            if (this.likeName.equals(likeName)) {
                //再次点击删除
                mIsAllCourse = true;
                page = 1;
                //刷新视频
                setLoading(1);
            } else {
                //点击筛选
                this.likeName = likeName;
                page = 1;
                refresh.setEnableLoadMore(true);
                setLoading(2);
                // On a switch to another keyword only row 1's data is reset here; the first search
                // instead turned off hide-all on all six rows.
                if(mNavigation!=null){
                    pay_mode = "";
                    lecturer_id = "";
                    theme_id = "";
                    hot_id = "";
                    column_id = "";
                    sort = "";
                    mCourseSortAdapter1.setData(mNavigation.getVodSort());
                }
            }
        }
    }

    /**
     * Asks for 20 items of the page held in the field page, not a parameter. getSearchResult
     * replaces the list when its num is 1 and appends otherwise; callers pass 1 for a fresh search
     * and 2 for load-more.
     */
    private void searchCourse(String likeName, int num, boolean isRefresh) {
        courseVideoPresenter.getSearch(likeName, page, 20, num, isRefresh);
    }

    /**
     * Shared entry for a fresh page-1 load: num 1 reloads the filtered listing, num 2 reruns the
     * search, and other values only affect the dialog flag. Callers set page to 1 first. For
     * example, onRefresh sets isLoad, so its onClickListener call reaches setLoading(1) without a
     * dialog.
     */
    private void setLoading(int num) {
        if (!isLoad) {
            showLoadingDialog("加载中...");
        }
        // Cleared before the request so the next call shows the dialog again.
        isLoad = false;
        if (num == 1) {
            loadMore(sort, column_id, hot_id, theme_id, lecturer_id, pay_mode, page, true);
        } else if (num == 2) {
            searchCourse(likeName, 1, true);
        }
    }


    /**
     * Search icon opens SearchActivity, back closes the screen, and the retry panel hides itself
     * and repeats the navigation request, which leads again to the first course request in
     * getCourseNavigationResult.
     */
    @OnClick({R.id.iv_sousuo, R.id.back, R.id.ll_course_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sousuo:
                startActivity(new Intent(CourseVideoActivity.this, SearchActivity.class));
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.ll_course_error:
                showLoadingDialog("加载中...");
                llCourseError.setVisibility(View.GONE);
                getData();
                break;
        }
    }

    /**
     * On success, type is looked up by title in the hot-word, lecturer and pay-mode lists, and the
     * first match's id becomes that filter, so a caller can open the screen preset to one entry by
     * passing its title as type. The first course page is requested afterwards as long as type is
     * not empty, even when isSuccess is false and the ids stay empty.
     */
    @Override
    public void getCourseNavigationResult(Navigation navigation) {
        if (navigation.isSuccess()) {
            // For example, if type equals the title of the third hot-word entry, hot_id takes that
            // entry's id and the loop stops; with no match the field keeps its value.
            for (int i = 0; i < navigation.getData().getHotWordName().size(); i++) {
                if ((navigation.getData().getHotWordName().get(i).getTitle()).equals(type)) {
                    hot_id = navigation.getData().getHotWordName().get(i).getId();
                    break;
                }
            }
            for (int i = 0; i < navigation.getData().getLecturerName().size(); i++) {
                if ((navigation.getData().getLecturerName().get(i).getTitle()).equals(type)) {
                    lecturer_id = navigation.getData().getLecturerName().get(i).getId();
                    break;
                }
            }
            for (int i = 0; i < navigation.getData().getPayMode().size(); i++) {
                if ((navigation.getData().getPayMode().get(i).getTitle()).equals(type)) {
                    pay_mode = navigation.getData().getPayMode().get(i).getId();
                    break;
                }
            }
            MyLog.e(TAG, "课程导航栏加载成功");
            // Cached for initData and onMoreClickListener.
            mNavigation = navigation.getData();
            if (mNavigation == null) {
                llCourseError.setVisibility(View.VISIBLE);
            } else {
                mCourseSortAdapter1.setData(mNavigation.getVodSort());
                mCourseSortAdapter2.setData(mNavigation.getColumnName());
                mCourseSortAdapter3.setData(mNavigation.getThemeName());
                mCourseSortAdapter4.setData(mNavigation.getHotWordName());
                mCourseSortAdapter5.setData(mNavigation.getLecturerName());
                mCourseSortAdapter6.setData(mNavigation.getPayMode());
                mCourseSortMoreAdapter.setData(mNavigation);
                llCourseError.setVisibility(View.GONE);
            }
        }
        //如果分类标题不为空
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("最近更新")) {
                // Sends a literal page 1. On a non-empty result the handler moves page from its
                // start value 1 to 2, ready for load-more.
                courseVideoPresenter.getVideo(sort, column_id, hot_id, theme_id, lecturer_id, pay_mode, 1);
            } else {
                //如果是高级课type判定，执行另外的接口（直播，回放）
                if (type.equals("高级课")) {
                    //直播和回放接口，除了type，其余相同
                    courseVideoPresenter.getAllSeries(sort, hot_id, theme_id, lecturer_id, pay_mode, 1);
                } else {
                    // Other types fetch the first page straight from MainApi. retry(2)
                    // resubscribes up to two more times before onError runs; the call runs on the
                    // io scheduler and the callbacks run on the main thread so they can touch the
                    // views.
                    MainApi.createApi()
                            .getVideo(sort, column_id, hot_id, theme_id, lecturer_id, pay_mode, 1).retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Course>() {

                                @Override
                                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull Course mVideoBean) {
                                    // Same handling as getVideoResult(Course): the page replaces
                                    // the adapter data, and page advances only when the page had
                                    // items.
                                    if (mVideoBean.isSuccess()) {
                                        noDataView.setVisibility(View.GONE);
                                        rvCourse.setVisibility(View.VISIBLE);
                                        llCourseError.setVisibility(View.GONE);
                                        //如果数据不为空
                                        if (mVideoBean.getData().getVodAll() != null && mVideoBean.getData().getVodAll().size() != 0) {
                                            page++;
                                            mVideoAdapter.setNewData(mVideoBean.getData().getVodAll());
                                        }
                                        //数据请求错误 或者 其他问题（一般因为分类下没有数据）
                                    } else {
                                        // Error "5000000" shows the no-data panel; any other error
                                        // code leaves the views unchanged.
                                        if (mVideoBean.getError().equals("5000000")) {
                                            rvCourse.setVisibility(View.GONE);
                                            llCourseError.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                @Override
                                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                    // Same handling as the presenter's "getCourseNavigation"
                                    // error: retry panel, pull and load-more off, and a toast
                                    // chosen by whether e is a retrofit HttpException.
                                    noDataView.setVisibility(View.GONE);
                                    rvCourse.setVisibility(View.GONE);
                                    llCourseError.setVisibility(View.VISIBLE);
                                    refresh.setEnableLoadMore(false);
                                    refresh.setEnableRefresh(false);
                                    dismissLoading();
                                    llCourseError.setVisibility(View.VISIBLE);
                                    if (e instanceof HttpException) {
                                        MyToast.ShowToast("服务器异常，请稍后重试");
                                    } else {
                                        MyToast.ShowToast("网络异常，请检查网络");
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    // Turns pull and load-more back on after success, since an
                                    // earlier error may have turned them off.
                                    refresh.setEnableLoadMore(true);
                                    refresh.setEnableRefresh(true);
                                    dismissLoading();
                                    initData();
                                    //打印当前RecyclerView中一共有多少个item(知道最后还有多少个)
                                    MyLog.e(TAG, "mRecyclerView.getAdapter().getItemCount()   " + rvCourse.getAdapter().getItemCount() + "     mRecyclerView.getLayoutManager().findViewByPosition(1)  " + rvCourse.getLayoutManager().findViewByPosition(1));
                                }
                            });
                }
            }
        }
    }

    /**
     * Handles a first-page response: non-empty data replaces the list and advances page, while an
     * empty success keeps both the list and page as they are.
     */
    @Override
    public void getAllSeriesResult(Course mAllSeries) {
        if (mAllSeries.isSuccess()) {
            noDataView.setVisibility(View.GONE);
            rvCourse.setVisibility(View.VISIBLE);
            llCourseError.setVisibility(View.GONE);
            //如果数据不为空
            if (mAllSeries.getData().getVodAll() != null && mAllSeries.getData().getVodAll().size() != 0) {
                page++;
                mVideoAdapter.setNewData(mAllSeries.getData().getVodAll());
            }
            //数据请求错误 或者 其他问题（一般因为分类下没有数据）
        } else {
            if (mAllSeries.getError().equals("5000000")) {
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles refresh (isRefresh true) and load-more responses for "高级课". Both indicators are
     * finished first, so header and footer stop whatever the outcome.
     */
    @Override
    public void getAllSeriesResult(Course mAllSeries, boolean isRefresh) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (mAllSeries.isSuccess()) {
            if (mAllSeries.getData().getVodAll() != null && mAllSeries.getData().getVodAll().size() != 0) {
                rvCourse.setVisibility(View.VISIBLE);
                llCourseError.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                // page advances only for a non-empty page, so after an empty page the next
                // load-more asks for the same page number.
                page++;
                if (isRefresh) {
                    mVideoAdapter.setNewData(mAllSeries.getData().getVodAll());
                } else {
                    mVideoAdapter.addData(mAllSeries.getData().getVodAll());
                }
                // Turns load-more on while the returned page does not exceed totalPage; this
                // method does not turn it off. For example, page 3 of totalPage 3 still enables
                // it.
                if (mAllSeries.getData().getPage() <= mAllSeries.getData().getTotalPage()) {
                    refresh.setEnableLoadMore(true);
                }
            } else {
                // An empty successful page shows a toast. A refresh also empties the list, while a
                // load-more keeps the items already listed.
                if (isRefresh) {
                    mVideoAdapter.setNewData(null);
                }
                showToast("已加载全部");
            }
        } else {
            // Error "5000000" brings up the no-data panel. Any failed refresh empties the list,
            // while a failed load-more keeps it.
            if (mAllSeries.getError().equals("5000000")) {
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            if (isRefresh) {
                mVideoAdapter.setNewData(null);
            }
        }
    }

    /**
     * Same rules as getAllSeriesResult(Course), for the first page of the getVideo listing.
     */
    @Override
    public void getVideoResult(Course mVideoBean) {
        if (mVideoBean.isSuccess()) {
            rvCourse.setVisibility(View.VISIBLE);
            llCourseError.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            //如果数据不为空
            if (mVideoBean.getData().getVodAll() != null && mVideoBean.getData().getVodAll().size() != 0) {
                page++;
                mVideoAdapter.setNewData(mVideoBean.getData().getVodAll());
            }
            //数据请求错误 或者 其他问题（一般因为分类下没有数据）
        } else {
            if (mVideoBean.getError().equals("5000000")) {
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same rules as getAllSeriesResult(Course, boolean), for the getVideo listing.
     */
    @Override
    public void getVideoResult(Course mVideoBean, boolean isRefresh) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (mVideoBean.isSuccess()) {
            if (mVideoBean.getData().getVodAll() != null && mVideoBean.getData().getVodAll().size() != 0) {
                rvCourse.setVisibility(View.VISIBLE);
                llCourseError.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                page++;
                if (isRefresh) {
                    mVideoAdapter.setNewData(mVideoBean.getData().getVodAll());
                } else {
                    mVideoAdapter.addData(mVideoBean.getData().getVodAll());
                }
                if (mVideoBean.getData().getPage() <= mVideoBean.getData().getTotalPage()) {
                    refresh.setEnableLoadMore(true);
                }
            } else {
                if (isRefresh) {
                    mVideoAdapter.setNewData(null);
                }
                showToast("已加载全部");
            }
        } else {
            if (mVideoBean.getError().equals("5000000")) {
                noDataView.setVisibility(View.VISIBLE);
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.GONE);
            }
            if (isRefresh) {
                mVideoAdapter.setNewData(null);
            }
        }
    }

    /**
     * num 1 replaces the list and any other value appends. Unlike the filter handlers, page
     * advances on every successful response, even an empty one. Load-more is disabled only on
     * error "5000000".
     */
    @Override
    public void getSearchResult(Course mSearch, int num, boolean isRefresh) {
        if (mSearch.isSuccess()) {
            // The list view is shown even when the search returned no items.
            noDataView.setVisibility(View.GONE);
            rvCourse.setVisibility(View.VISIBLE);
            llCourseError.setVisibility(View.GONE);
            page++;
            if (num == 1) {
                mVideoAdapter.setNewData(mSearch.getData().getVodAll());
            } else {
                mVideoAdapter.addData(mSearch.getData().getVodAll());
            }
        } else {
            if (mSearch.getError().equals("5000000")) {
                refresh.setEnableLoadMore(false);
                noDataView.setVisibility(View.VISIBLE);
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.GONE);
            }
            if (isRefresh) {
                mVideoAdapter.setNewData(null);
            }
        }
    }

    /**
     * Acts on the tag of the failed request. Navigation and first-page failures show the retry
     * panel and turn off pull and load-more until a navigation request completes again. Search,
     * refresh and load-more failures only finish the indicators as failed and close the dialog,
     * leaving the current list. Unknown tags do nothing.
     */
    @Override
    public void onError(String tag, Throwable e) {
        switch (tag) {
            case "getCourseNavigation":
                noDataView.setVisibility(View.GONE);
                rvCourse.setVisibility(View.GONE);
                llCourseError.setVisibility(View.VISIBLE);
                refresh.setEnableLoadMore(false);
                refresh.setEnableRefresh(false);
                dismissLoading();
                llCourseError.setVisibility(View.VISIBLE);
                if (e instanceof HttpException) {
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
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                break;
            case "getSearch":
            case "getVideo2":
            case "getAllSeries2":
                refresh.finishRefresh(false);
                refresh.finishLoadMore(false);
                dismissLoading();
                break;
        }
    }

    /**
     * Success counterpart of onError, keyed on the same tags.
     */
    @Override
    public void onComplete(String tag) {
        switch (tag) {
            case "getCourseNavigation":
                refresh.setEnableLoadMore(true);
                refresh.setEnableRefresh(true);
                llCourseError.setVisibility(View.GONE);
                dismissLoading();
                rvCourse.setVisibility(View.VISIBLE);
                // Re-applies the navigation rows that getCourseNavigationResult already filled.
                initData();
                // Once the navigation has loaded, a filter preselected through name has already
                // been applied to the first page request. updateBg then marks the entry titled type in that row.
                if (name != null) {
                    switch (name) {
                        case "热词":
                            mCourseSortAdapter4.updateBg(type, rv4);
                            break;
                        case "讲师":
                            mCourseSortAdapter5.updateBg(type, rv5);
                            break;
                        case "价格":
                            mCourseSortAdapter6.updateBg(type, rv6);
                            break;
                    }
                }
                break;
            case "getVideo":
                // Pull and load-more come back on after the first course page, undoing any earlier
                // lock from onError.
                refresh.setEnableLoadMore(true);
                refresh.setEnableRefresh(true);
                dismissLoading();
                initData();
                break;
            case "getAllSeries":
                refresh.setEnableLoadMore(true);
                refresh.setEnableRefresh(true);
                initData();
                break;
            case "getSearch":
            case "getVideo2":
            case "getAllSeries2":
                // true marks the refresh or load-more as succeeded; the dialog is closed because
                // setLoading may have shown it.
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                dismissLoading();
                break;
        }
    }

    /**
     * Spacing and divider for the one-column course list, with behaviour keyed on the type given
     * to the constructor.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        //属性数组
        public final int[] ATTRS = new int[]{android.R.attr.listDivider};
        //当前类型
        private String mType;
        private Context mContext;
        private Drawable mDivider;

        public MyDecoration(Context context, String type) {
            this.mContext = context;
            this.mType = type;
            //获得分割线图片
            TypedArray a = context.obtainStyledAttributes(ATTRS);
            // The platform list divider from the theme, read once; recycle returns the TypedArray,
            // and the drawable is kept in mDivider.
            mDivider = a.getDrawable(0);
            a.recycle();
        }

        /**
         * Offsets are in px scaled by density. For "高级课", item 1 gets 15dp above and every item
         * 15dp below, which at density 3 is 45px. An empty type leaves the offsets zero.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //获取item的位置
            int position = parent.getChildAdapterPosition(view);
            if (TextUtils.isEmpty(mType)) {
                return;
            }
            //设置item底部的矩形范围
            if (mType.equals("高级课")) {
                if (position == 1) {
                    outRect.top = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 15);
                }
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 15);
            } else if (mType.equals("最近更新")) {
                // Item 0 gets no offsets, item 1 gets 15dp above, and every item from 1 on gets
                // 20dp below. At 2.75 the 20dp gap is 55px.
                if (position == 0) {
                    return;
                }
                if (position == 1) {
                    outRect.top = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 15);
                    outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 20);
                } else {
                    outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 20);
                }
            } else {
                if (position == 0) {
                    return;
                }
                if (position == 1) {
                    outRect.top = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 15);
                    outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 20);
                } else {
                    outRect.bottom = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 20);
                }
            }
        }

        /**
         * For "高级课" only the base method runs, so no divider is drawn. The other types draw the
         * divider under visible children, counted by on-screen child index rather than adapter
         * position.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (TextUtils.isEmpty(mType)) {
                return;
            }
            //绘制
            if (mType.equals("高级课")) {
                super.onDraw(c, parent, state);
            } else if (mType.equals("最近更新")) {
                int left = (int) (ScreenUtils.getScreenDensity(mContext) * 18);
                int right = parent.getWidth() - (int) (ScreenUtils.getScreenDensity(mContext) * 18);
                // Child indexes 1 to childCount - 2 are used, so the first and last visible rows
                // get no divider; with 5 children, dividers go under children 1, 2 and 3. Each
                // divider lies 10dp below the child plus its bottom margin, is inset 18dp on both
                // sides and is as tall as the drawable's intrinsic height.
                int childCount = parent.getChildCount();
                //只要不是第一个和最后一个就行了
                for (int i = 1; i < childCount - 1; i++) {
                    View child = parent.getChildAt(i);
                    //获取item的位置。
                    int adapterPosition = parent.getChildAdapterPosition(child);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + (int) (ScreenUtils.getScreenDensity(mContext) * 10) + params.bottomMargin;
                    int bottom = top + mDivider.getIntrinsicHeight();

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            } else {
                // Same drawing as the "最近更新" branch.
                int left = (int) (ScreenUtils.getScreenDensity(mContext) * 18);
                int right = parent.getWidth() - (int) (ScreenUtils.getScreenDensity(mContext) * 18);
                int childCount = parent.getChildCount();
                //只要不是第一个和最后一个就行了
                for (int i = 1; i < childCount - 1; i++) {
                    View child = parent.getChildAt(i);
                    //获取item的位置。
                    int adapterPosition = parent.getChildAdapterPosition(child);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + (int) (ScreenUtils.getScreenDensity(mContext) * 10) + params.bottomMargin;
                    int bottom = top + mDivider.getIntrinsicHeight();

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    /**
     * Column spacing for the grid: outer edges get 12dp and each side of the middle gap 8dp,
     * giving a 16dp gap. At density 3 that is 36px outside, 24 + 24 = 48px between columns and
     * 24px above each item.
     */
    private class MyGridItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;

        public MyGridItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //设置item的四周间距
            //获取item的位置
            int position = parent.getChildAdapterPosition(view);
            int currentLine = (int) Math.ceil(position / (double) spanCount);
            //判断当前item位于第几列
            int currentSpan = (position + 1) % 2;

            // The scaled size is truncated to int: 2.75 gives 22px and 3 gives 24px.
            outRect.top = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 8);

            // Positions 0, 2 and 4 give currentSpan 1 and take the first-column margins; 1, 3 and
            // 5 give 0 and take the second-column ones.
            if (currentSpan == 0) {
                //第二列
                outRect.left = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 8);
                outRect.right = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 12);
            } else {
                //第一列
                outRect.left = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 12);
                outRect.right = (int) (ScreenUtils.getScreenDensity(CourseVideoActivity.this) * 8);
            }
        }
    }
}
