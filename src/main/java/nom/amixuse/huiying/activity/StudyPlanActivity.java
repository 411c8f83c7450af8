/*
 * Builds the study plan screen: a banner, an optional live-class card, overall study progress and
 * a list of planned videos, each with collect, add-to-plan and share actions. Every onStart and
 * every pull-to-refresh calls getData, which merges three API requests and sorts each response by
 * its type in onNext to update the matching views. Once all three finish, onComplete reads the
 * schedule response's error code to either open login or add a plan-making dialog. The fields
 * liveInfo and myplanlist are shared between the responses, so the separator between the live card
 * and the list can be decided whichever response arrives last. Tapping a card that is live fetches
 * room data, copies it into IMManger's static fields, then opens the live screen.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.progressBar.RoundProgressBarWidthNumber;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.goodview.GoodView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.plan.PlanEveryAdapter;
import nom.amixuse.huiying.dialog.ConstituteStudyPlanDialog;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.fragment.homefragment.BannerFragment;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.CourseScheduleIndex;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.IndexDataLive;
import nom.amixuse.huiying.model.Learn_plan_info;
import nom.amixuse.huiying.model.MyPlanList;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

/**
 * Handles clicks on the back, adjust-plan, add-plan, error and live-card views through one onClick
 * switch, and reloads everything from onRefresh when the user pulls down.
 */
public class StudyPlanActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * Shown while loading. onError swaps it for mErrorView, onComplete hides both and reveals the
     * refresh container, and tapping mErrorView swaps back and reloads.
     */
    private LinearLayout mLoadingView;
    private LinearLayout mErrorView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private RoundedImageView image;
    private TextView title_live;
    private TextView description;
    private LinearLayout relativeLayout_ConstituteStudyPlan;
    private RecyclerView mRvEveryBodyAdapter;
    private PlanEveryAdapter mPlanEveryAdapter;
    private TextView study_progress;
    private ZzHorizontalProgressBar pb;
    private TextView totalClasses;
    private VideoAdapter mVideoListAdapter;
    /**
     * The last non-empty plan list received, or null once the server reports an empty list or
     * error 5000000. The live-info branch of getData reads it to decide whether the separator is
     * shown.
     */
    private List<DataList> myplanlist;
    /**
     * Kept after onNext, whatever its success flag, so that onComplete can inspect its error code
     * after all three merged requests have finished.
     */
    private CourseScheduleIndex mCourseScheduleIndex;
    private LinearLayout linearLayout_live;
    private TextView class_begin_time;
    /**
     * Loading dialog created only when a live card is tapped. It is closed by getLiveData's
     * onError and onComplete and also by getData's onComplete.
     */
    private Dialog mWeiboDialog;
    /**
     * Assigned only when a live-info response carries a non-null title. The branch that hides the
     * card leaves it unchanged. It supplies the chat id and live status used by onClick and
     * getLiveData.
     */
    private IndexDataLive liveInfo;
    private SharedPreferences preferences;
    /**
     * Visible only when both a non-empty plan list and a live title are present. Both response
     * branches recompute it, so arrival order does not matter.
     */
    private View separatorView;
    /**
     * Two divider styles built from the same theme drawable. Type 1 puts a line and top offset on
     * every item; type 2 skips the first. initView attaches mDecoration2.
     */
    private MyDecoration mDecoration1, mDecoration2;
    /**
     * Holds getData's subscription so onDestroy can dispose it, and results that arrive after
     * destruction are not delivered to the released views.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan);
        preferences = getSharedPreferences("userlogin", MODE_PRIVATE);
        // Runs before the click wiring and before onStart's getData, because both use the view
        // fields that initView fills.
        initView();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.adjust_plan).setOnClickListener(this);
        findViewById(R.id.linearLayout_add_plan).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("我的计划");
        // Starts the banner with no ad list. The Learn_plan_info branch of getData later replaces
        // this fragment with one built from the server's ad list.
        getSupportFragmentManager().beginTransaction().add(R.id.banner, BannerFragment.newInstance(true, null)).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that pending getData callbacks stop before the
        // activity tears down its views.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads here rather than in onCreate, so coming back from AdjustPlanActivity, the video
        // screens or the course list re-queries the plan and progress.
        getData();
    }

    /**
     * Both values are dp counts that MyDecoration multiplies by screen density. For example, at
     * density 3 the last row gets 15 × 3 = 45 px of bottom space, and horizontal lists get 10 × 3
     * = 30 px.
     */
    private static final int VERTICAL_ITEM_SPACE = 15;
    private static final int HORIZONTAL_ITEM_SPACE = 10;

    /**
     * merge emits each of the three responses as soon as it arrives, in no fixed order, hence the
     * instanceof dispatch in onNext. retry(2) resubscribes the whole merged stream up to two more
     * times, repeating all three requests. If any request still fails, onError runs and onComplete
     * does not.
     */
    private void getData() {
        Observable.merge(MainApi.createApi().getMyPlanList(0, 1, 20),
                MainApi.createApi().getStudyCoursesIndex(),
                MainApi.createApi().getLearn_planInfo())
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered so onDestroy can cancel the in-flight requests.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        if (o instanceof MyPlanList) {
                            MyPlanList data = (MyPlanList) o;
                            if (data.isSuccess()) {
                                // A non-empty list hides the plan-making prompt and fills the
                                // adapter. The separator also needs a live title, which may or may
                                // not have arrived yet.
                                if (data.getData().getMyplanlist() != null && data.getData().getMyplanlist().size() != 0) {
                                    myplanlist = data.getData().getMyplanlist();
                                    relativeLayout_ConstituteStudyPlan.setVisibility(View.GONE);
                                    mVideoListAdapter.addData(data.getData().getMyplanlist());
                                    if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getTitle())) {
                                        separatorView.setVisibility(View.VISIBLE);
                                    } else {
                                        separatorView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // An empty or missing list clears the adapter (addData(null)
                                    // sets its count to 0) and shows the plan-making prompt
                                    // instead.
                                    myplanlist = null;
                                    mVideoListAdapter.addData(null);
                                    separatorView.setVisibility(View.GONE);
                                    relativeLayout_ConstituteStudyPlan.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Only error code 5000000 resets the list and shows the prompt.
                                // Any other failure leaves the list and views as they were.
                                if (data.getError().equals("5000000")) {
                                    myplanlist = null;
                                    relativeLayout_ConstituteStudyPlan.setVisibility(View.VISIBLE);
                                    mVideoListAdapter.addData(null);
                                    separatorView.setVisibility(View.GONE);
                                }
                            }
                        } else if (o instanceof CourseScheduleIndex) {
                            mCourseScheduleIndex = (CourseScheduleIndex) o;
                            if (mCourseScheduleIndex.isSuccess()) {
                                if (mCourseScheduleIndex.getData().getPlanStudyMes() != null) {
                                    // Clamps the schedule into 0..100 before display. For example,
                                    // 130.5 becomes 100 and -2 becomes 0. The later int cast
                                    // truncates, so 67.9 shows as 67.
                                    if (mCourseScheduleIndex.getData().getPlanStudyMes().getSchedule() > 100) {
                                        mCourseScheduleIndex.getData().getPlanStudyMes().setSchedule((double) 100);
                                    } else if (mCourseScheduleIndex.getData().getPlanStudyMes().getSchedule() < 0) {
                                        mCourseScheduleIndex.getData().getPlanStudyMes().setSchedule((double) 0);
                                    }
                                    // %d takes the truncated integer and %% prints a literal
                                    // percent sign after it. The same integer drives the progress
                                    // bar.
                                    study_progress.setText(String.format("学习进度（%d%%）", (int) mCourseScheduleIndex.getData().getPlanStudyMes().getSchedule()));
                                    pb.setProgress((int) mCourseScheduleIndex.getData().getPlanStudyMes().getSchedule());
                                    // Uses %s, so whatever type getTotal returns is rendered
                                    // through String.valueOf.
                                    totalClasses.setText(String.format("共%s节", mCourseScheduleIndex.getData().getPlanStudyMes().getTotal()));
                                }
                            }
                        } else if (o instanceof Learn_plan_info) {
                            Learn_plan_info data = (Learn_plan_info) o;
                            if (data.isSuccess()) {
                                // A non-null title decides whether the live card is shown. Only in
                                // that case is liveInfo replaced and the card's image, texts and
                                // start time filled in.
                                if (data.getData().getLiveInfo().getTitle() != null) {
                                    liveInfo = data.getData().getLiveInfo();
                                    ImageUtils.setImageView(StudyPlanActivity.this, data.getData().getLiveInfo().getL_thumb(), image);
                                    title_live.setText(data.getData().getLiveInfo().getTitle());
                                    description.setText(data.getData().getLiveInfo().getDescription());
                                    // live_start is in seconds and Date expects milliseconds. The
                                    // 1000L literal makes the product a long, so a large seconds
                                    // value does not overflow int arithmetic.
                                    class_begin_time.setText(String.format("开课时间：%s"
                                            , DateUtil.parseDateToStr(new Date(data.getData().getLiveInfo().getLive_start() * 1000L)
                                                    , "yyyy-MM-dd HH:mm")));
                                    linearLayout_live.setVisibility(View.VISIBLE);
                                    // Checks the plan list from the other response, so the
                                    // separator appears only when both the card and the list have
                                    // content.
                                    if (myplanlist != null && myplanlist.size() != 0)
                                        separatorView.setVisibility(View.VISIBLE);
                                    else
                                        separatorView.setVisibility(View.GONE);
                                } else {
                                    linearLayout_live.setVisibility(View.GONE);
                                    separatorView.setVisibility(View.GONE);
                                }
                                // Swaps the banner for one carrying the server's ad list.
                                // commitAllowingStateLoss lets the commit proceed even if the
                                // response arrives after state was saved, and any exception from
                                // the transaction is printed instead of propagating out of onNext.
                                try {
                                    getSupportFragmentManager().beginTransaction().replace(R.id.banner,
                                            BannerFragment.newInstance(true, ((Learn_plan_info) o).getData().getAdvList())).commitAllowingStateLoss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // HttpException means the server answered with an error status. Every
                        // other throwable, such as I/O or parsing failures, gets the network
                        // message.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // Ends the pull-to-refresh animation as failed, then shows the error view,
                        // whose tap handler retries.
                        refresh.finishRefresh(false);
                        if (mErrorView != null && mLoadingView != null) {
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after all three requests succeeded, so every response has
                        // been handled in onNext by now.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        refresh.finishRefresh(true);
                        //判断后端返回的错误码
                        //"error":"2000001"
                        //"message":"用户未登录"
                        if (mCourseScheduleIndex != null && !TextUtils.isEmpty(mCourseScheduleIndex.getError()))
                            switch (mCourseScheduleIndex.getError()) {
                                case "2000001":
                                    // gotoLogin is provided by BaseActivity.
                                    gotoLogin(StudyPlanActivity.this);
                                    break;
                                case "3000006"://没有定制学习计划
                                    //定制课程计划
                                    if (mCourseScheduleIndex.getError().equals("3000006")) {
                                        // The dialog is added by tag through a transaction.
                                        // Allowing state loss lets the commit go through even if
                                        // this callback runs after the activity's state was saved.
                                        ConstituteStudyPlanDialog mDialog = new ConstituteStudyPlanDialog();
                                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.add(mDialog, "ConstituteStudyPlanDialog");
                                        fragmentTransaction.commitAllowingStateLoss();
                                    }
                                    break;
                                default:
                                    // Any other non-empty code surfaces the server's message as a
                                    // toast.
                                    MyToast.ShowToast(mCourseScheduleIndex.getMessage());
                                    break;
                            }
                        // Reveals the content once loading succeeded, hiding both placeholders.
                        if (mLoadingView != null && mErrorView != null && refresh != null) {
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.GONE);
                            refresh.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Looks up and wires every view that getData, onClick and the adapters use. Load-more is
     * disabled, so the only reload triggers are pull-to-refresh, onStart and the error view.
     */
    private void initView() {
        mLoadingView = (LinearLayout) findViewById(R.id.loadingView);
        mErrorView = (LinearLayout) findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
        separatorView = findViewById(R.id.view);

        // Created before the RecyclerView is found so it can be attached right away. getData later
        // feeds it through addData.
        mVideoListAdapter = new VideoAdapter();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mVideoListAdapter);

        mDecoration1 = new MyDecoration(this, MyDecoration.VERTICAL_LIST, 1);
        mDecoration2 = new MyDecoration(this, MyDecoration.VERTICAL_LIST, 2);

        // Only the type-2 decoration is attached. Item 0 gets no top offset, and the line drawing
        // starts from the second visible child.
        recyclerView.addItemDecoration(mDecoration2);

        linearLayout_live = (LinearLayout) findViewById(R.id.linearLayout_live);
        linearLayout_live.setOnClickListener(this);

        relativeLayout_ConstituteStudyPlan = (LinearLayout) findViewById(R.id.relativeLayout_ConstituteStudyPlan);

        mRvEveryBodyAdapter = (RecyclerView) findViewById(R.id.rv_everybody);
        // A horizontal list with its own adapter. Nothing in this class passes data to
        // mPlanEveryAdapter.
        mRvEveryBodyAdapter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPlanEveryAdapter = new PlanEveryAdapter();
        mRvEveryBodyAdapter.setAdapter(mPlanEveryAdapter);

        study_progress = (TextView) findViewById(R.id.study_progress);
        pb = (ZzHorizontalProgressBar) findViewById(R.id.pb);
        totalClasses = (TextView) findViewById(R.id.totalClasses);
        title_live = (TextView) findViewById(R.id.title_live);
        description = (TextView) findViewById(R.id.description);
        class_begin_time = (TextView) findViewById(R.id.class_begin_time);
        image = (RoundedImageView) findViewById(R.id.image);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.errorView:
                // Shows the loading view again before re-running getData. onComplete or onError
                // then replaces it.
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                getData();
                break;
            case R.id.adjust_plan:
                startActivity(new Intent(StudyPlanActivity.this, AdjustPlanActivity.class));
                break;
            case R.id.linearLayout_live:
                // Only when the status text equals the exact live-now string does it show the
                // loading dialog and fetch room data. Any other non-empty status is shown as a
                // toast, and a null or empty status does nothing.
                if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getLive_msg()) && liveInfo.getLive_msg().equals("直播中")) {
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this,
                            getString(R.string.loadingTips));
                    // The no-argument Handler posts to the current (main) thread's looper, so
                    // getLiveData starts 250 ms later on the main thread while the dialog is
                    // already showing.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //进入API
                            getLiveData();
                        }
                    }, 250);
                } else if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getLive_msg()))
                    MyToast.ShowToast(liveInfo.getLive_msg());
                break;
            case R.id.linearLayout_add_plan://去加入计划
                // Opens the course list with a type extra, from which the user can add videos to
                // the plan.
                startActivity(new Intent(StudyPlanActivity.this, CourseVideoActivity.class).putExtra("type", "最近更新"));
                break;
        }
    }

    /**
     * Uses liveInfo's chat id when a titled live exists, and falls back to chat id 4 otherwise.
     * Results are observed on the main thread so toasts and startActivity run there.
     */
    private void getLiveData() {
        MainApi.createApi().getPlayLiveChat(liveInfo != null && !TextUtils.isEmpty(liveInfo.getTitle()) ? liveInfo.getChat_id() : 4)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayLive>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PlayLive s) {
                        if (s.isSuccess()) {
                            PlayLiveData data = s.getData();
                            // Copies stream address, room id, account type and app id into
                            // IMManger's public static fields before the live screen starts, so
                            // those statics hold this room's values.
                            IMManger.baseurl = data.getFlow_address();
                            IMManger.roomId = data.getRoom_id();
                            IMManger.ACCOUNT_TYPE = data.getAccountType();
                            IMManger.SDK_APPID = data.getAppid();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("livedata", data);
                            // The started activity receives only the chatId extra. Nothing is
                            // started when liveInfo is null or the response is unsuccessful.
                            if (liveInfo != null)
                                startActivity(new Intent(StudyPlanActivity.this, NewLiveVideoActivity.class)
                                        .putExtra("chatId", liveInfo.getChat_id()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // The loading dialog is closed on failure here and on success in
                        // onComplete, so it does not stay open either way.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onComplete() {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);

                    }
                });
    }


    /**
     * ITEM
     */
    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
        /**
         * Mirrors dataList's size so getItemCount matches the list. addData keeps the two in step.
         */
        private int size = 0;
        private List<DataList> dataList;

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(StudyPlanActivity.this).inflate(R.layout.item_purchased_course, parent, false));
        }

        /**
         * Together with currentIndex, records which row's action panel (linearLayout2) is open.
         * isShow false or currentIndex -1 means none is open.
         */
        private boolean isShow;
        private int currentIndex = -1;

        /**
         * Like-style popups, created on the first collect or add click and reused afterwards.
         */
        private GoodView mGoodView_coll, mGoodView_add;

        /**
         * Returns early when no list is set or the position is past its end. Each click listener
         * captures this bind's position, and addData's notifyDataSetChanged rebinds every row so
         * those captured positions match the current list.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            if (dataList == null) return;
            if (position >= dataList.size()) return;
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the video screen for this row's vod id with type 0.
                    startActivity(new Intent(StudyPlanActivity.this, VideoActivity.class).putExtra("videoId", dataList.get(position).getVod_id()).putExtra("type", 0));
                }
            });
            ImageUtils.setImageView(StudyPlanActivity.this, dataList.get(position).getThumb(), holder.image);
            // Resets alpha on every bind because holders are recycled between rows.
            holder.image.setAlpha((float) 1.0);
            // Shows the category tag only when is_series is "1". An empty is_series leaves the
            // tag's visibility as the recycled holder had it.
            if (!TextUtils.isEmpty(dataList.get(position).getIs_series()))
                holder.category.setVisibility(dataList.get(position).getIs_series().equals("1") ? View.VISIBLE : View.GONE);
            holder.title.setText(dataList.get(position).getTitle());
            // The schedule is truncated to an int, so 49.9 shows as 49.
            holder.progressBar.setProgress((int) dataList.get(position).getSchedule());
            holder.description.setText(dataList.get(position).getDescription());
            // A last-study time of 0 hides the line. Otherwise the seconds value is multiplied by
            // 1000L to get milliseconds and formatted as date and time.
            if (dataList.get(position).getLast_study_time() == 0) {
                holder.other.setVisibility(View.GONE);
            } else {
                holder.other.setVisibility(View.VISIBLE);
                holder.other.setText(String.format("上次学习:%s",
                        DateUtil.parseDateToStr(new Date(dataList.get(position).getLast_study_time() * 1000L), "yyyy-MM-dd HH:mm")));
            }
            holder.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVodColl(v, holder, position, dataList.get(position).getVod_id()
                            , dataList.get(position).getIs_series());
                }
            });
            // The star reflects is_coll == "1". An empty is_coll keeps whatever selection the
            // recycled holder had.
            if (!TextUtils.isEmpty(dataList.get(position).getIs_coll()))
                holder.iv_star.setSelected(dataList.get(position).getIs_coll().equals("1"));
            //回显
            if (holder.iv_star.isSelected()) {
                holder.iv_star.setSelected(true);
            } else {
                holder.iv_star.setSelected(false);
            }
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAddPlan(v, holder, position, dataList.get(position).getVod_id());
                }
            });
            // The heart reflects is_add == "1". An empty is_add keeps the recycled holder's state.
            if (!TextUtils.isEmpty(dataList.get(position).getIs_add()))
                holder.iv_heart.setSelected(dataList.get(position).getIs_add().equals("1"));
            //回显
            if (holder.iv_heart.isSelected()) {
                holder.iv_heart.setSelected(true);
            } else {
                holder.iv_heart.setSelected(false);
            }
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareVideo(holder.linearLayout, dataList.get(position));
                }
            });
            holder.menuButton.setVisibility(View.GONE);
            holder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this row's panel, then rebinds every row so any other open panel
                    // closes. Only one panel can be open because currentIndex holds a single
                    // position.
                    currentIndex = position;
                    isShow = true;
                    notifyDataSetChanged();
                }
            });
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes any open panel by clearing both flags and rebinding all rows.
                    currentIndex = -1;
                    isShow = false;
                    notifyDataSetChanged();
                }
            });
            // A panel is visible only when isShow is set and this row is currentIndex. Every other
            // row is hidden explicitly so recycled holders do not keep a stale open panel.
            if (!isShow)
                holder.linearLayout2.setVisibility(View.GONE);
            else {//当前显示项
                if (currentIndex == position)
                    holder.linearLayout2.setVisibility(View.VISIBLE);
                else
                    holder.linearLayout2.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return size;
        }

        /**
         * Replaces the list reference and count together. Null yields an empty list view, and the
         * full notifyDataSetChanged rebinds every visible row.
         */
        public void addData(List<DataList> list) {
            if (list != null) size = list.size();
            else size = 0;
            dataList = list;
            notifyDataSetChanged();
        }

        /**
         * 加入学习计划
         */
        private void setAddPlan(View v, final MyViewHolder holder, final int position, @NonNull String vod_id) {
            if (TextUtils.isEmpty(vod_id)) return;
            if (mGoodView_add == null) mGoodView_add = new GoodView(StudyPlanActivity.this);
            List<Integer> vodIds = new ArrayList<>();
            vodIds.add(Integer.parseInt(vod_id));
            MainApi.createApi().addPlan(vodIds)
                    .retry(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Addition>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Addition addition) {
                            // Status 1 plays the added animation. Both the heart and the item's
                            // is_add are set from the status, so a later rebind shows the same
                            // state. For example, status 0 clears the heart and stores "0".
                            if (addition.isSuccess()) {
                                if (addition.getStatus() == 1) {
                                    mGoodView_add.setImage(R.drawable.vod_add_plan_selected);
                                    mGoodView_add.show(v);
                                }
                                holder.iv_heart.setSelected(addition.getStatus() == 1);
                                dataList.get(position).setIs_add(String.valueOf(addition.getStatus()));
                            } else {
                                // Error code 2000001 sends the user to login. Any other error
                                // shows the server message.
                                if (addition.getError().equals("2000001"))
                                    gotoLogin(StudyPlanActivity.this);
                                else MyToast.ShowToast(addition.getMessage());
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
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

        /**
         * setColl 收藏课程
         */
        private void setVodColl(View v, final MyViewHolder holder, final int position, String vod_id
                , @NonNull String is_series) {
            if (v == null || holder == null || vod_id == null || is_series == null) return;
            if (mGoodView_coll == null) mGoodView_coll = new GoodView(StudyPlanActivity.this);
            Observable<Collect> categoryBeanObservable = null;
            if (is_series.equals("0"))
                categoryBeanObservable = MainApi.createApi().setVodColl(vod_id);
            else if (is_series.equals("1"))
                categoryBeanObservable = MainApi.createApi().setSeriesColl(vod_id);
            if (categoryBeanObservable == null) return;
            categoryBeanObservable.retry(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Collect>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Collect collect) {
                            if (collect.isSuccess()) {
                                // The star follows the returned status, and status 1 alone
                                // triggers the collected animation.
                                holder.iv_star.setSelected(collect.getStatus() == 1 ? true : false);
                                if (collect.getStatus() == 1) {
                                    mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                    mGoodView_coll.show(v);
                                }
                                // Writes the status back into the item so rebinding after scroll
                                // or refresh keeps the star in step with the server.
                                dataList.get(position).setIs_coll(String.valueOf(collect.getStatus()));
                            } else {
                                if (collect.getError().equals("2000001"))
                                    gotoLogin(StudyPlanActivity.this);
                                else MyToast.ShowToast(collect.getMessage());
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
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


        /**
         * 分享视频
         *
         * @param video 视频数据
         */
        private void shareVideo(View v, DataList video) {
            new MyPopupShareWindow(StudyPlanActivity.this,
                    v,
                    video.getTitle(),
                    video.getDescription(),
                    String.format(getString(R.string.shareImageBaseLink), video.getThumb()),
                    getString(R.string.shareVideoBaseLink) + video.getVod_id(),
                    new ShareCallback() {
                        @Override
                        public void success() {
                            MyToast.ShowToast("分享成功");
                        }

                        @Override
                        public void failure() {
                            MyToast.ShowToast("分享失败");
                        }

                        @Override
                        public void cancel() {
                            MyToast.ShowToast("取消分享");
                        }
                    }).showPopupWindow(true);
        }

        /**
         * Looks up every row view once per holder so binds reuse them. menuButton is bound from
         * the imageView10 id.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout linearLayout;
            private RoundedImageView image;
            private TextView category;
            private TextView title;
            private TextView description;
            private TextView other;
            private RoundProgressBarWidthNumber progressBar;
            private LinearLayout menuButton, linearLayout2, collect, add, share, close;
            private ImageView iv_star, iv_heart;

            public MyViewHolder(View itemView) {
                super(itemView);
                linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
                image = (RoundedImageView) itemView.findViewById(R.id.image);
                category = (TextView) itemView.findViewById(R.id.category);
                title = (TextView) itemView.findViewById(R.id.title);
                description = (TextView) itemView.findViewById(R.id.description);
                other = (TextView) itemView.findViewById(R.id.other);
                progressBar = (RoundProgressBarWidthNumber) itemView.findViewById(R.id.progressBar);
                menuButton = (LinearLayout) itemView.findViewById(R.id.imageView10);
                linearLayout2 = (LinearLayout) itemView.findViewById(R.id.linearLayout2);
                collect = (LinearLayout) itemView.findViewById(R.id.collect);
                add = (LinearLayout) itemView.findViewById(R.id.add);
                share = (LinearLayout) itemView.findViewById(R.id.share);
                close = (LinearLayout) itemView.findViewById(R.id.close);
                iv_star = (ImageView) itemView.findViewById(R.id.iv_star);
                iv_heart = (ImageView) itemView.findViewById(R.id.iv_heart);
            }
        }

    }


    /**
     * 自定义分割线
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL_LIST = 0;
        public static final int VERTICAL_LIST = 1;
        /**
         * A single-attribute array so obtainStyledAttributes returns the theme's listDivider
         * drawable at index 0.
         */
        public final int[] ATRRS = new int[]{android.R.attr.listDivider};
        /**
         * Selects the divider rule: 1 draws and offsets above every item, 2 skips the first. Any
         * other value draws no horizontal lines and adds no vertical offsets.
         */
        private int type;
        private Drawable mDivider;
        private Context mContext;
        private int mOrientation;

        /**
         * @param mContext 上下文
         * @param orention 分割线的方向
         */
        public MyDecoration(Context mContext, int orention, int type) {
            this.type = type;
            this.mContext = mContext;
            // The TypedArray must be recycled once the drawable has been read. The drawable itself
            // is kept for every draw.
            TypedArray a = mContext.obtainStyledAttributes(ATRRS);
            mDivider = a.getDrawable(0);
            a.recycle();
            setOrientation(orention);
        }


        /**
         * Accepts only HORIZONTAL_LIST or VERTICAL_LIST and throws IllegalArgumentException for
         * any other value, so the constructor fails fast on a bad orientation.
         */
        public void setOrientation(int orention) {
            if (orention != HORIZONTAL_LIST && orention != VERTICAL_LIST) {
                throw new IllegalArgumentException("invalid orientation");
            }
            mOrientation = orention;
        }


        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // A horizontal list is split by vertical lines, and any vertical list by horizontal
            // ones.
            if (mOrientation == HORIZONTAL_LIST) {
                drawVerticalLine(c, parent, state);
            } else {
                drawHorizontalLine(c, parent, state);
            }
        }

        /**
         * 绘制横向分割线
         *
         * @param c      画布
         * @param parent recycleView
         * @param state  状态
         */
        public void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int left = (int) (ScreenUtils.getScreenDensity(mContext) * 18);
            final int right = parent.getWidth() - (int) (ScreenUtils.getScreenDensity(mContext) * 18);
            final int childSize = parent.getChildCount();
            if (type == 1)
                for (int i = 0; i < childSize; i++) {
                    final View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getTop() - (int) (ScreenUtils.getScreenDensity(mContext) * 10);
                    final int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            else if (type == 2)
                for (int i = 1; i < childSize; i++) {
                    final View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getTop() - (int) (ScreenUtils.getScreenDensity(mContext) * 10);
                    final int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
        }

        /**
         * 绘制纵向分割线
         *
         * @param c      画布
         * @param parent recycleView
         * @param state  状态
         */
        public void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childSize = parent.getChildCount();
            for (int i = 0; i < childSize; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + layoutParams.rightMargin;
                final int right = left + mDivider.getIntrinsicWidth();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        /**
         * Vertical lists get a 20 dp top gap (type 2 skips adapter position 0), and the last
         * adapter item gets VERTICAL_ITEM_SPACE below it. For example, at density 2 that is 40 px
         * above and 30 px below the last row. Horizontal lists reserve the divider width on the
         * right and HORIZONTAL_ITEM_SPACE below.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPos = parent.getChildAdapterPosition(view);
            int childCount = parent.getChildCount();
            if (mOrientation == VERTICAL_LIST) {
                if (type == 1) {
                    outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * 20);
                    if (itemPos == parent.getAdapter().getItemCount() - 1)
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(mContext) * VERTICAL_ITEM_SPACE);
                } else if (type == 2) {
                    if (itemPos != 0)
                        outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * 20);
                    if (itemPos == parent.getAdapter().getItemCount() - 1)
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(mContext) * VERTICAL_ITEM_SPACE);
                }
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), (int) (ScreenUtils.getScreenDensity(mContext) * HORIZONTAL_ITEM_SPACE));
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }
}
