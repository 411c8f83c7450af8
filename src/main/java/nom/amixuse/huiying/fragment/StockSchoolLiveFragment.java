/*
 * Shows a home tab with the current and next live lesson, a study-plan card, the purchased courses
 * and the recommended courses, all filled from two network requests. getData merges the two
 * requests and sorts each reply by its type: the live-index reply feeds initLiveData and
 * initBuyAndRecommendData, and the schedule reply feeds initStudyPlanData. Replies are stored in
 * shared fields (liveAll, custom_url, mCourseScheduleIndex) that the click handlers read later.
 * Most clicks first show a loading dialog and then, 250 ms later, make a network call that closes
 * the dialog and decides which screen to open.
 */
package nom.amixuse.huiying.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.progressBar.RoundProgressBarWidthNumber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.StudyPlanActivity;
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.activity.VideoListActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.MasterRecommendAdapter;
import nom.amixuse.huiying.adapter.PurchasedCourseAdapter;
import nom.amixuse.huiying.dialog.ConstituteStudyPlanDialog;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.CourseScheduleIndex;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.IndexDataLive;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.StockSchoolLiveIndex;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.view.BarChartView;
import nom.amixuse.huiying.view.CircleImageView;

import retrofit2.HttpException;

/**
 * Serves as its own refresh, load-more, view-click and recommended-item listener, so every
 * callback lands in one of the methods below.
 */
public class StockSchoolLiveFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, MasterRecommendAdapter.OnClickListener {

    private View mView;
    private TextView tv_live_title, tv_teacher, tv_professional_title, tv_live_time, tv_next_live_title, tv_next_teacher, tv_next_time, title, last_study_time;
    private TextView tv_live_status, study_progress1, study_progress2, totalClasses1, totalClasses2;
    private ImageView iv_no_live, iv_finger;
    private RecyclerView recyclerView_purchased, recyclerView_master_recommend;
    private RelativeLayout rl_no_course;
    private LinearLayout loadingView, errorView, linearLayout1, linearLayout2, linearLayout3, my_plan1, my_plan2, my_plan3;
    private LinearLayout record1, record2, record3, ll_live, ll_three_course, ll_expired_course, ll_PurchasedCourse;
    private CircleImageView user_icon;
    private ZzHorizontalProgressBar pb1, pb2;
    private RoundProgressBarWidthNumber progress;
    private BarChartView barchartView;
    private SmartRefreshLayout refresh;
    private PurchasedCourseAdapter mPurchasedCourseAdapter;
    private MasterRecommendAdapter mRecommendCourseAdapter;
    private boolean isFirst = true;
    /**
     * Live entries from the latest successful live-index reply; index 0 is treated as the current
     * lesson and index 1 as the next one.
     */
    private List<IndexDataLive> liveAll;
    /**
     * Address opened by the three-course banner; when it is empty, the official-website string
     * resource is used instead.
     */
    private String custom_url;
    /**
     * The loading dialog shown by the most recent click, which the network callbacks then close;
     * each new click replaces the reference.
     */
    private Dialog mWeiboDialog;

    /**
     * Latest study-schedule reply. getData writes it and so does getPermission, and
     * getPermission's onComplete reads it to choose where to navigate.
     */
    private CourseScheduleIndex mCourseScheduleIndex; //学习计划

    // 参数
    private boolean isViewCreated;       // 界面是否已创建完成
    public boolean isUIVisible;          // 是否对用户可见
    private boolean isLoad = false;         // 是否加载过
    public boolean isVisibleToUser;
    private StockSchoolLiveIndex.Data mData;

    public StockSchoolLiveFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the data under the key "LiveIndexData", so the data's type must implement
     * Serializable.
     */
    public static StockSchoolLiveFragment newInstance(StockSchoolLiveIndex.Data data) {
        StockSchoolLiveFragment fragment = new StockSchoolLiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("LiveIndexData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so coming back to this screen fetches the lists
        // and cards again.
        getData("lazyLoad");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All lookups in initView go through the inflated root.
        mView = inflater.inflate(getLayoutRes(), container, false);
        // Must run before the view is returned, because every field used by the network callbacks
        // is assigned here.
        initView();
        return mView;
    }

    private void initView() {
        refresh = mView.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        // Only pull-to-refresh is active. onLoadMore turns load-more off again if it ever fires.
        refresh.setEnableLoadMore(false);
        loadingView = mView.findViewById(R.id.loadingView);
        errorView = mView.findViewById(R.id.errorView);
        errorView.setOnClickListener(this);
        ll_live = mView.findViewById(R.id.ll_live);
        ll_live.setOnClickListener(this);
        user_icon = mView.findViewById(R.id.user_icon);
        tv_live_title = mView.findViewById(R.id.tv_live_title);
        // A TextView needs the selected state to run marquee scrolling when its layout asks for
        // it.
        tv_live_title.setSelected(true);//加入选中状态
        tv_teacher = mView.findViewById(R.id.tv_teacher);
        tv_professional_title = mView.findViewById(R.id.tv_professional_title);
        tv_live_time = mView.findViewById(R.id.tv_live_time);
        barchartView = mView.findViewById(R.id.barchartView);
        iv_no_live = mView.findViewById(R.id.iv_no_live);
        tv_live_status = mView.findViewById(R.id.tv_live_status);
        rl_no_course = mView.findViewById(R.id.rl_no_course);
        tv_next_live_title = mView.findViewById(R.id.tv_next_live_title);
        tv_next_teacher = mView.findViewById(R.id.tv_next_teacher);
        tv_next_time = mView.findViewById(R.id.tv_next_time);

        ll_three_course = mView.findViewById(R.id.ll_three_course);
        ll_three_course.setOnClickListener(this);
        iv_finger = mView.findViewById(R.id.iv_finger);
        // The animation starts and ends at the view's current offset. With an offset of 0 it goes
        // 0 → -50 px → 0 once per second and repeats forever from the moment the view is built.
        float f = iv_finger.getTranslationX();
        ObjectAnimator animation = ObjectAnimator.ofFloat(iv_finger, "translationX", f, -50f, f);
        animation.setDuration(1000).setRepeatCount(ValueAnimator.INFINITE);
        animation.setRepeatMode(ValueAnimator.RESTART);
        animation.start();

        linearLayout1 = mView.findViewById(R.id.linearLayout1);
        my_plan1 = mView.findViewById(R.id.my_plan1);
        my_plan1.setOnClickListener(this);
        record1 = mView.findViewById(R.id.record1);
        record1.setOnClickListener(this);

        linearLayout2 = mView.findViewById(R.id.linearLayout2);
        pb1 = mView.findViewById(R.id.pb1);
        study_progress1 = mView.findViewById(R.id.study_progress1);
        totalClasses1 = mView.findViewById(R.id.totalClasses1);
        my_plan2 = mView.findViewById(R.id.my_plan2);
        my_plan2.setOnClickListener(this);
        record2 = mView.findViewById(R.id.record2);
        record2.setOnClickListener(this);

        linearLayout3 = mView.findViewById(R.id.linearLayout3);
        title = mView.findViewById(R.id.title);
        last_study_time = mView.findViewById(R.id.last_study_time);
        progress = mView.findViewById(R.id.progress);
        pb2 = mView.findViewById(R.id.pb2);
        study_progress2 = mView.findViewById(R.id.study_progress2);
        totalClasses2 = mView.findViewById(R.id.totalClasses2);
        my_plan3 = mView.findViewById(R.id.my_plan3);
        my_plan3.setOnClickListener(this);
        record3 = mView.findViewById(R.id.record3);
        record3.setOnClickListener(this);

        ll_PurchasedCourse = mView.findViewById(R.id.ll_PurchasedCourse);
        ll_expired_course = mView.findViewById(R.id.ll_expired_course);
        ll_expired_course.setOnClickListener(this);
        recyclerView_purchased = mView.findViewById(R.id.recyclerView_purchased);
        // Both lists use the vertical divider below. LinearLayoutManager.VERTICAL is 1, which
        // equals MyDecoration.VERTICAL_LIST, so the orientation check accepts it.
        recyclerView_purchased.setLayoutManager(new LinearLayoutManager(getContext()));
        mPurchasedCourseAdapter = new PurchasedCourseAdapter(getContext());
        recyclerView_purchased.setAdapter(mPurchasedCourseAdapter);
        recyclerView_purchased.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));

        recyclerView_master_recommend = mView.findViewById(R.id.recyclerView_master_recommend);
        mRecommendCourseAdapter = new MasterRecommendAdapter(getContext());
        mRecommendCourseAdapter.setOnClickListener(this);
        recyclerView_master_recommend.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_master_recommend.setAdapter(mRecommendCourseAdapter);
        recyclerView_master_recommend.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));

    }

    @Override
    public void loadData() {
        // Same request path as onStart. The tag string is only written to the log.
        getData("lazyLoad");
    }

    /**
     * Fires the live-index and schedule requests together. merge sends each reply to onNext in
     * whatever order it arrives, and onComplete runs only after both have finished. retry(2)
     * resubscribes the whole merged source, so one failure repeats both requests, up to three
     * attempts in total.
     */
    private void getData(String type) {

        MyLog.e("e1rfs2141fg21", "getData----" + type);
        // Clears the earlier schedule reply, so nothing left from a previous load stays in the
        // field while the new requests run.
        mCourseScheduleIndex = null;
        Observable liveObservable = MainApi.createApi().getStockSchoolLiveIndex();
        Observable CourseScheduleIndexObservable = MainApi.createApi().getStudyCoursesIndex();
        Observable.merge(liveObservable, CourseScheduleIndexObservable).retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object object) {
                        // Replies arrive as Object, so the concrete class decides which part of
                        // the screen to update. Any other type is ignored.
                        if (object instanceof StockSchoolLiveIndex) {
                            StockSchoolLiveIndex result = (StockSchoolLiveIndex) object;
                            if (result.isSuccess()) {
                                custom_url = result.getData().getCustom_url();
                                liveAll = result.getData().getLiveAll();
                                initLiveData(result.getData().getLiveAll());
                                initBuyAndRecommendData(result.getData().getCourseAll(), result.getData().getRecomended());
                            }
                        } else if (object instanceof CourseScheduleIndex) {
                            CourseScheduleIndex courseScheduleIndex = (CourseScheduleIndex) object;
                            mCourseScheduleIndex = courseScheduleIndex;
                            if (courseScheduleIndex.isSuccess()) {
                                initStudyPlanData(courseScheduleIndex.getData());
                            } else {
                                // These two error codes (the ones getPermission maps to the login
                                // screen and to the plan dialog) show the make-a-plan card and
                                // hide the other two plan cards. Any other error leaves the cards
                                // as they were.
                                if (courseScheduleIndex.getError().equals("2000001") || courseScheduleIndex.getError().equals("3000006")) {
                                    linearLayout1.setVisibility(View.VISIBLE);
                                    linearLayout2.setVisibility(View.GONE);
                                    linearLayout3.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The views are checked for null because the callback can arrive after the
                        // view has been torn down. The refresh indicator ends as failed and the
                        // error view takes over; tapping the error view retries.
                        if (refresh != null && errorView != null) {
                            refresh.finishRefresh(false);
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs only when both requests ended without error. It reveals the refresh
                        // layout and hides both the loading and error views.
                        if (refresh != null && loadingView != null && errorView != null) {
                            refresh.setVisibility(View.VISIBLE);
                            refresh.finishRefresh(true);
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            isFirst = false;
                        }
                    }
                });
    }

    /**
     * Shows exactly one of the three plan cards: the second card when the schedule is 0, the third
     * card for any other value. If the data or either of its two parts is null, it returns and
     * leaves the card visibility unchanged.
     */
    private void initStudyPlanData(CourseScheduleIndex.Data data) {
        if (null == data) return;
        if (data.getPlanStudyMes() == null || data.getLastStudyMes() == null) {
            return;
        }
        if (data.getPlanStudyMes().getSchedule() == 0) {
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout3.setVisibility(View.GONE);
            // The total lesson count fills the "共%s节" template, so a total of 12 is written into
            // the %s slot.
            totalClasses1.setText(String.format("共%s节", data.getPlanStudyMes().getTotal()));
        } else {
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.VISIBLE);
            title.setText(data.getLastStudyMes().getTitle());
            // A time of 0 hides the label with INVISIBLE rather than GONE, so the label still
            // takes up its space in the layout. The time is in seconds, and the long literal makes
            // the multiplication run in long arithmetic, so it cannot wrap.
            if (data.getLastStudyMes().getLast_study_time() != 0) {
                last_study_time.setVisibility(View.VISIBLE);
                last_study_time.setText(String.format("上次学习：%s",
                        DateUtil.parseDateToStr(new Date(data.getLastStudyMes().getLast_study_time() * 1000L),
                                "yyyy-MM-dd HH:mm")));
            } else {
                last_study_time.setVisibility(View.INVISIBLE);
            }
            // Both progress values are cut down to int. A percent of 66.9 shows as 66.
            progress.setProgress((int) data.getLastStudyMes().getPercent());
            pb2.setProgress((int) data.getPlanStudyMes().getSchedule());
            // Limits the schedule to the range 0..100 before it goes into the text. A schedule of
            // 130 is stored back as 100 and shown as "（100%）".
            if (data.getPlanStudyMes().getSchedule() > 100) {
                data.getPlanStudyMes().setSchedule(100);
            } else if (data.getPlanStudyMes().getSchedule() < 0) {
                data.getPlanStudyMes().setSchedule(0);
            }
            // "%%" gives a literal percent sign. A schedule of 45.7 becomes (int) 45 and reads
            // "（45%）".
            study_progress2.setText(String.format("（%s%%）", String.valueOf((int) data.getPlanStudyMes().getSchedule())));
            totalClasses2.setText(String.format("共%s节", data.getPlanStudyMes().getTotal()));
        }
    }

    /*
     * 解析用户已购课程和老师推荐课程数据
     */
    private void initBuyAndRecommendData(StockSchoolLiveIndex.CourseAll courseAllData, List<DataList> recommendData) {
        // The purchased section appears only when the valid-course list is neither null nor empty.
        // The recommended list is always passed to its adapter.
        if (null != courseAllData.getVaild() && courseAllData.getVaild().size() != 0) {
            ll_PurchasedCourse.setVisibility(View.VISIBLE);
            mPurchasedCourseAdapter.addData(courseAllData.getVaild());
        } else {
            ll_PurchasedCourse.setVisibility(View.GONE);
        }
        mRecommendCourseAdapter.addData(recommendData);
    }

    /*
     * 解析直播数据
     */
    private void initLiveData(List<IndexDataLive> liveAll) {

        // With no entries, both slots show placeholders and the live card is disabled. A disabled
        // view does not deliver clicks, so onClick's ll_live branch is not reached from this card.
        if (liveAll == null || liveAll.size() == 0) {
            rl_no_course.setVisibility(View.VISIBLE);
            tv_next_live_title.setText("暂无课程");
            tv_next_teacher.setText("— —");
            tv_next_time.setText("");
            ll_live.setEnabled(false);
        } else {
            rl_no_course.setVisibility(View.GONE);
            tv_live_title.setText(liveAll.get(0).getTitle());
            tv_teacher.setText(liveAll.get(0).getName());
            tv_professional_title.setText(liveAll.get(0).getJob());

            // Start and end are seconds multiplied into milliseconds and shown as hours and
            // minutes only. For example, a start of 20:00 and an end of 21:30 are written as
            // "20:00 - 21:30" into the template.
            tv_live_time.setText(String.format("直播时间:　%s - %s",
                    DateUtil.parseDateToStr(new Date(liveAll.get(0).getLive_start() * 1000L), "HH:mm"),
                    DateUtil.parseDateToStr(new Date(liveAll.get(0).getLive_end() * 1000L), "HH:mm")));

            tv_live_status.setText(liveAll.get(0).getLive_msg());
            // The server's status text decides the live state. Only an exact match with this
            // literal enables the card and starts the bar-chart animation; any other text stops
            // and hides the chart and shows the idle image.
            if (liveAll.get(0).getLive_msg().equals("直播中")) {
                ll_live.setEnabled(true);
                iv_no_live.setVisibility(View.GONE);
                barchartView.setVisibility(View.VISIBLE);
                barchartView.start();
            } else {
                barchartView.stop();
                barchartView.setVisibility(View.GONE);
                iv_no_live.setVisibility(View.VISIBLE);
                ll_live.setEnabled(false);
            }

            ImageUtils.setIconImageView(getContext(), liveAll.get(0).getLec_thumb(), user_icon);

            // The second entry fills the "next lesson" slot. With only one entry, that slot gets
            // the same placeholders as the empty case.
            try {
                if (liveAll.size() == 1) {
                    tv_next_live_title.setText("暂无课程");
                    tv_next_teacher.setText("— —");
                    tv_next_time.setText("");
                } else {
                    tv_next_live_title.setText(liveAll.get(1).getTitle());
                    tv_next_teacher.setText(liveAll.get(1).getName());
                    tv_next_time.setText(String.format("%s-%s",
                            DateUtil.parseDateToStr(new Date(liveAll.get(1).getLive_start() * 1000L), "HH:mm"),
                            DateUtil.parseDateToStr(new Date(liveAll.get(1).getLive_end() * 1000L), "HH:mm")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyLog.e("sr2r42141r1", "StockSchoolLiveFragment    " + hidden);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh uses the same path as the first load. onComplete or onError ends the
        // refresh indicator.
        getData("onRefresh");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_expired_course://过期课程
                startActivity(new Intent(getContext(), VideoListActivity.class)
                        .putExtra("titleName", "过期课程")
                        .putExtra("ResourceId", R.layout.item_expired_course));
                break;
            // Retry after a failed load: the error view is swapped for the loading view, and
            // getData's callbacks later hide the loading view again.
            case R.id.errorView:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                getData(null);
                break;
            case R.id.ll_three_course:
                // Falls back to the official-website string resource when the server sent no
                // custom address.
                WebActivity.openUrl(getContext(),
                        !TextUtils.isEmpty(custom_url) ? custom_url : getString(R.string.official_website),
                        null, true, null);
                break;

            case R.id.ll_live:
                // Repeats the non-empty check because liveAll can change after the card was
                // enabled. The 250 ms delay lets the loading dialog appear before the request
                // begins.
                if (liveAll != null && liveAll.size() != 0) {
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getContext(), getString(R.string.loadingTips));
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getLiveRoomData();
                        }
                    }, 250);
                }
                break;
            case R.id.my_plan1://制定学习规划
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getContext(), getString(R.string.loadingTips));
                Handler planHandler = new Handler();
                planHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passes no target activity, so for this card the outcome comes from the
                        // login, plan-dialog and message branches of getPermission.
                        getPermission(null, 1);
                    }
                }, 250);
                break;
            case R.id.my_plan2:
            case R.id.my_plan3:
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getContext(), getString(R.string.loadingTips));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Tag 1 opens the plan screen only when the schedule reply's error code is
                        // "2000000".
                        getPermission(new Intent(getActivity(), StudyPlanActivity.class), 1);
                    }
                }, 250);
                break;
            case R.id.record1:
            case R.id.record2:
            case R.id.record3:
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getContext(), getString(R.string.loadingTips));
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Tag 2 opens the recent-study list for every error code except the one
                        // that leads to login.
                        getPermission(new Intent(getActivity(), VideoListActivity.class)
                                .putExtra("titleName", "最近学习")
                                .putExtra("ResourceId", R.layout.item_purchased_course), 2);
                    }
                }, 250);
                break;
        }

    }

    /**
     * Asks for the study schedule again and, once the request completes, routes on the reply's
     * error code. Tag 1 uses the full code table, and tag 2 only separates the login case from
     * everything else. The dialog opened by onClick is closed on every outcome. If the reply
     * carries an empty error code, nothing opens.
     */
    private void getPermission(Intent intent, int tag) {
        //判断是否有权限
        MainApi.Api api = MainApi.createApi();
        api.getStudyCoursesIndex()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseScheduleIndex>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CourseScheduleIndex courseScheduleIndex) {
                        mCourseScheduleIndex = courseScheduleIndex;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        // An HttpException means the server answered with an error status and gets
                        // the server message. Any other failure is reported as a network problem.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        // Reads the shared field, which this request's onNext has just set. If
                        // onNext never ran, the field can still hold getData's reply.
                        if (mCourseScheduleIndex != null && !TextUtils.isEmpty(mCourseScheduleIndex.getError())) {
                            if (tag == 1) {
                                switch (mCourseScheduleIndex.getError()) {
                                    case "2000000":
                                        try {
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "2000001": //未登录
                                        startLogin(getActivity());
                                        break;
                                    case "3000006"://未设置
                                        // Code "3000006" opens the plan-setup dialog as a child of
                                        // this fragment instead of opening a screen.
                                        new ConstituteStudyPlanDialog().show(getChildFragmentManager(), "ConstituteStudyPlanDialog");
                                        break;
                                    default:
                                        MyToast.ShowToast(mCourseScheduleIndex.getMessage());
                                        break;
                                }
                            } else if (tag == 2) {
                                switch (mCourseScheduleIndex.getError()) {
                                    case "2000001": //未登录
                                        startLogin(getActivity());
                                        break;
                                    default:
                                        try {
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Mode 1 redirects the intent to the one-click login screen and passes the intended class name
     * as "className". The intent must name an explicit component, because the class name is read
     * from getComponent(). Mode 2 launches the intent unchanged, and any other value does nothing.
     */
    private void startActivityAfterLogin(Intent intent, int springIndex) {
        if (springIndex == 1) {
            ComponentName componentName = new ComponentName(getActivity(), OneClickLoginActivity.class);
            intent.putExtra("className", intent.getComponent().getClassName());
            MyLog.e("af423j", intent.getComponent().getClassName());
            intent.setComponent(componentName);
            super.startActivity(intent);
        } else if (springIndex == 2) {
            super.startActivity(intent);
        }
    }

    private void getLiveRoomData() {
        MainApi.Api api = MainApi.createApi();
        // Uses the chat id of the current lesson, or 1 when no live entries are loaded.
        api.getPlayLiveChat(liveAll == null || liveAll.size() == 0 ? 1 : liveAll.get(0).getChat_id())
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull PlayLive playLiveData) {
                        if (playLiveData.isSuccess()) {
                            PlayLiveData data = playLiveData.getData();
                            // Copies the stream address, room id, account type and app id into
                            // static fields on IMManger. Any code that reads those fields sees
                            // this room until the next successful call.
                            IMManger.baseurl = data.getFlow_address();
                            IMManger.roomId = data.getRoom_id();
                            IMManger.ACCOUNT_TYPE = data.getAccountType();
                            IMManger.SDK_APPID = data.getAppid();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("livedata", data);
                            // Opens the live screen with only the chat id, again only when a
                            // current lesson exists.
                            if (liveAll != null && liveAll.size() != 0) {
                                startActivity(new Intent(getContext(), NewLiveVideoActivity.class)
                                        .putExtra("chatId", liveAll.get(0).getChat_id()));
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // The dialog is closed on both error and completion, so it does not stay
                        // open after a failed call.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onComplete() {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more is turned off in initView. If it still fires, the user is told there is
        // nothing more and load-more is turned off again.
        MyToast.ShowToast("没有更多数据了");
        refresh.finishLoadMore(true);
        refresh.setEnableLoadMore(false);
    }

    @Override
    public void OnItemClick(String videoId, int type) {
        // Forwards a recommended-course tap as the video id and type given by the adapter.
        getContext().startActivity(new Intent(getContext(), VideoActivity.class).putExtra("videoId", videoId).putExtra("type", type));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only this flag is reset. The view fields keep their old references, which is why the
        // network callbacks check for null before touching them.
        isViewCreated = false;
    }

    /**
     * Draws dividers with the theme's list-divider drawable. VERTICAL_LIST puts inset horizontal
     * lines between rows, and HORIZONTAL_LIST puts vertical lines to the right of each child.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL_LIST = 0;
        public static final int VERTICAL_LIST = 1;
        private int mOrientation;
        public final int[] ATRRS = new int[]{
                android.R.attr.listDivider
        };
        private Drawable mDivider;
        private Context mContext;

        public MyDecoration(Context context, int orientation) {
            mContext = context;
            // Reads the theme's listDivider drawable. recycle hands the TypedArray back, so it
            // must not be used after this point.
            TypedArray ta =
                    context.obtainStyledAttributes(ATRRS);
            mDivider = ta.getDrawable(0);
            ta.recycle();
            setOrientation(orientation);
        }

        public void setOrientation(int orientation) {
            // Accepts only 0 or 1 and throws for anything else.
            if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
                throw new IllegalArgumentException("invalid orientation");
            }
            mOrientation = orientation;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (mOrientation == HORIZONTAL_LIST) {
                drawHorizontalLine(c, parent
                        , state);
            } else {
                drawVerticalLine(c, parent, state);
            }
        }

        public void drawVerticalLine(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // The line is inset 18 dp on both sides. At a density of 3, that gives left = 54 px
            // and right = width - 54 px.
            int left = (int) (ScreenUtils.getScreenDensity(mContext) * 18f);
            int right = parent.getWidth() - (int) (ScreenUtils.getScreenDensity(mContext) * 18f);
            int childCount = parent.getChildCount();
            // Stops one short of the child count, so no line is drawn under the last visible
            // child.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each line starts 10 dp below the child plus its bottom margin. getItemOffsets
                // adds a 20 dp gap above each following item, so the line sits in the middle of
                // that gap; at a density of 2, that is 20 px into a 40 px gap.
                int top = child.getBottom() + (int) (ScreenUtils.getScreenDensity(mContext) * 10f) + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }

        public void drawHorizontalLine(Canvas canvas, RecyclerView parent
                , RecyclerView.State state) {
            // Each vertical line spans the parent's height inside its padding and is as wide as
            // the drawable.
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left + mDivider.getIntrinsicWidth();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter position 0 gets no top gap. A view that has no adapter position yet returns
            // -1 and gets no gap either.
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = parent.getChildCount();
            if (mOrientation == VERTICAL_LIST) {
                if (itemPosition > 0) {
                    outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * 20f);
                }
            } else {
                // In horizontal mode, each item leaves the drawable's width on the right and 10 dp
                // at the bottom.
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), (int) (ScreenUtils.getScreenDensity(mContext) * 10f));
            }
        }
    }

    /**
     * onCreateView inflates the layout from this resource.
     */
    private int getLayoutRes() {
        return R.layout.fragment_stockschool_live;
    }

}
