/*
 * Runs a video course page: it loads the page data for the static VideoInfo.videoId, fills the
 * introduction, series list, like, collect and plan states, recommendations and reviews, and then
 * asks for playback permission. Page state is shared through VideoInfo's static fields. The
 * base-data response writes some of them, the permission response writes the rest, and the trial
 * timer reads them. onCreate must bind the views before init(), and init() must create the
 * adapters before allListener() attaches click handlers to them. For a viewer without both login
 * and permission, WatchingTimer fires once a second until the player position reaches the trial
 * limit, then the player pauses and a mask for VideoInfo.payMode is shown.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.video.CourseListAdapter;
import nom.amixuse.huiying.adapter.video.EvaluateAdapter;
import nom.amixuse.huiying.adapter.video.RecommendAdapter;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.TabEntity;
import nom.amixuse.huiying.model.video.VideoData;
import nom.amixuse.huiying.model.video.VideoInfo;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.AndroidBugWorkaround;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;
import nom.amixuse.huiying.view.MyPopupShareWindow;
import nom.amixuse.huiying.view.MyScrollView;
import nom.amixuse.huiying.view.NoHorizontalScrollerViewPager;

public class NewVideoActivity extends BaseActivity {
    @BindView(R.id.aliyun_player)
    AliyunVodPlayerView aliyunPlayer;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    @BindView(R.id.tv_bottom_tip_action)
    TextView tvBottomTipAction;
    @BindView(R.id.ll_bottom_tips)
    LinearLayout llBottomTips;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;
    @BindView(R.id.ll_bottom_buy)
    LinearLayout llBottomBuy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.rl_mask)
    RelativeLayout rlMask;
    @BindView(R.id.tv_mask_open_vip)
    TextView tvMaskOpenVip;
    @BindView(R.id.tv_mask_open_plus)
    TextView tvMaskOpenPlus;
    @BindView(R.id.tv_mask_buy)
    TextView tvMaskBuy;
    @BindView(R.id.tv_mask_use_ticket)
    TextView tvMaskUseTicket;
    @BindView(R.id.tv_mask_tip1)
    TextView tvMaskTip1;
    @BindView(R.id.tv_mask_tip2)
    TextView tvMaskTip2;
    @BindView(R.id.ll_mask_tip3_login)
    LinearLayout llMaskTip3Login;
    @BindView(R.id.tv_mask_login)
    TextView tvMaskLogin;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.iv_plan)
    ImageView ivPlan;
    @BindView(R.id.ll_add_plan)
    LinearLayout llAddPlan;
    @BindView(R.id.tv_introduction_title)
    TextView tvIntroductionTitle;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.tv_video_introduction)
    TextView tvVideoIntroduction;
    @BindView(R.id.ll_course_introduction)
    LinearLayout llCourseIntroduction;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.iv_list_image)
    RoundedImageView ivListImage;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.tv_list_teacher)
    TextView tvListTeacher;
    @BindView(R.id.tv_list_price)
    TextView tvListPrice;
    @BindView(R.id.tv_list_buy)
    TextView tvListBuy;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_course_list)
    LinearLayout llCourseList;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.iv_emotion)
    ImageView ivEmotion;
    @BindView(R.id.ll_emotion_layout)
    LinearLayout llEmotionLayout;
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager vpEmotionviewLayout;
    @BindView(R.id.ll_bottom_write)
    LinearLayout llBottomWrite;
    /**
     * Tag passed to every MyLog.e call in this activity.
     */
    private static String TAG = "NewVideoActivity";
    /**
     * Order matters: onTabSelect maps position 0, 1 and 2 to the introduction, recommendation and
     * review sections in this order.
     */
    private String[] tabTitle = new String[]{"课程简介", "名师推荐", "学员评价"};
    private RecommendAdapter masterRecommendAdapter;
    private CourseListAdapter courseListAdapter;
    private EvaluateAdapter evaluateAdapter;
    /**
     * Holds the last successful base-data response and is replaced on each success; it stays null
     * until then, and shareVideo returns early while it is null.
     */
    private VideoData data;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Built during field initialisation, which runs on the thread constructing the activity, so
     * the Handler's no-argument constructor ties it to that thread's looper.
     */
    private WatchingTimer mWatchingTimer = new WatchingTimer(this);
    /**
     * Filled by init() with the write bar, its text field and the emoji icon, in that order.
     */
    private List<View> evaluateList = new ArrayList<>();
    @BindView(R.id.rl_authority)
    RelativeLayout rlAuthority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video);
        // The id goes into the static VideoInfo before any request, because getBaseData reads it
        // from there; getStringExtra gives null when the extra is absent.
        VideoInfo.videoId = getIntent().getStringExtra("videoId");
        // Binding must come before init(), which dereferences the bound views straight away.
        ButterKnife.bind(this);
        init();
        allListener();
        getBaseData();
    }

    private void init() {
        // Starting state: only the loading view and the normal bottom bar are visible until the
        // first response decides between content and error.
        loadingView.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        llBottomWrite.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        llBottomWrite.setFocusableInTouchMode(true);
        AndroidBugWorkaround.assistActivity(llVideo);
        evaluateList.add(llBottomWrite);
        evaluateList.add(etEvaluate);
        evaluateList.add(ivEmotion);
        // One TabEntity per title with 0 for both icon arguments, so the tab count always equals
        // tabTitle.length.
        for (String title : tabTitle) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        tab.setTabData(tabEntities);
        // Recommendations lay out two per row, scrolling vertically.
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        masterRecommendAdapter = new RecommendAdapter(this);
        rvRecommend.setAdapter(masterRecommendAdapter);
        // The two-argument GridLayoutManager defaults to vertical orientation, matching the
        // recommendation grid.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        courseListAdapter = new CourseListAdapter(this);
        rvList.setAdapter(courseListAdapter);
        // The spacing is 10 scaled by the density and then cast to int, so 2.75 gives 27 px.
        rvList.addItemDecoration(new CourseListAdapter.MyDecoration(2, (int) (10 * ScreenUtils.getScreenDensity(this)), this));
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        evaluateAdapter = new EvaluateAdapter(this);
        rvEvaluate.setAdapter(evaluateAdapter);
        rvEvaluate.addItemDecoration(new LinearspacingItemDecoration(this, 1, 1, false, 0, 20, 0));
    }

    private void allListener() {
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // getTop is read at tap time, so the scroll target follows the current layout
                // after data changes section heights; any position other than 0 or 1 falls to the
                // review section.
                if (position == 0) {
                    scrollView.smoothScrollTo(0, llCourseIntroduction.getTop());
                } else if (position == 1) {
                    scrollView.smoothScrollTo(0, llRecommend.getTop());
                } else {
                    scrollView.smoothScrollTo(0, llEvaluate.getTop());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Picking a recommendation reloads this same page in place by replacing the static id and
        // re-running getBaseData; no new activity is started.
        masterRecommendAdapter.setOnClickListener(vodId -> {
            VideoInfo.videoId = vodId;
            getBaseData();
        });
        // Same in-place reload for a series episode; the index argument is ignored.
        courseListAdapter.setOnClickListener((vodId, index) -> {
            VideoInfo.videoId = vodId;
            getBaseData();
        });
    }

    /**
     * The loading view is shown here. A failed base-data load hides it; otherwise only the
     * permission request's onError or onComplete takes it away.
     */
    private void getBaseData() {
        // Each reload, including the in-place ones from the adapters, resets to the loading state
        // before the request.
        loadingView.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        MyLog.e(TAG, "视频id：" + VideoInfo.videoId + "，获取视频页的基础数据中...");
        // retry(2) resubscribes up to twice, so a failing request is tried three times before
        // onError; the call runs on the io scheduler and callbacks run on the main thread.
        MainApi.createApi().getVideoData(VideoInfo.videoId).retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VideoData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(VideoData data) {
                // Both the success flag and a non-null payload are required; anything else shows
                // the error view.
                if (data.isSuccess() && data.getData() != null) {
                    MyLog.e(TAG, "----------获取视频页的基础数据成功----------");
                    NewVideoActivity.this.data = data;
                    // The id is overwritten with the one in the response, so the permission
                    // request and saved preferences use the server's id, not the intent's.
                    VideoInfo.videoId = NewVideoActivity.this.data.getData().getVodInfo().getId();
                    MyLog.e(TAG, "VideoInfo，视频id：" + VideoInfo.videoId);
                    // The permission request starts only after a successful base load and runs
                    // alongside the rest of this method's UI filling.
                    getPlayerQx(VideoInfo.videoId);
                    VideoInfo.isSeries = NewVideoActivity.this.data.getData().getVodInfo().getIs_series();
                    MyLog.e(TAG, "VideoInfo，专题散课（0为散课，1为专题）：" + VideoInfo.isSeries);
                    // When looktime is 0 or less, lastLookTime is 0.
                    VideoInfo.lastLookTime = 0;
                    if (NewVideoActivity.this.data.getData().getVodInfo().getLooktime() > 0) {//观看记录
                        VideoInfo.lastLookTime = NewVideoActivity.this.data.getData().getVodInfo().getLooktime();
                        MyLog.e(TAG, "VideoInfo，上次播放时间：" + VideoInfo.lastLookTime);
                        // tryAndLookTime and isHaveQx are read as they stand at this moment; the
                        // vodPower request started above sets them only in its own onNext.
                        // Example: looktime 900 with tryAndLookTime 600 and no permission resets
                        // the resume point to 0.
                        if (NewVideoActivity.this.data.getData().getVodInfo().getLooktime() > VideoInfo.tryAndLookTime && !VideoInfo.isHaveQx) {
                            MyLog.e(TAG, "VideoInfo，上次播放时间大于试看时间，并且没有观看权限，播放时间置0");
                            VideoInfo.lastLookTime = 0;
                        }
                    }
                    // The last viewed id and thumbnail go to the first-launch preferences;
                    // commit() writes synchronously on the main thread before continuing.
                    SharedPreferences.Editor editor = MainApplication.getFirstLaunchPrefs().edit();
                    editor.putString("lastVodId", VideoInfo.videoId);
                    editor.putString("lastVodImg", NewVideoActivity.this.data.getData().getVodInfo().getThumb());
                    editor.commit();
                    if (VideoInfo.isSeries == 1) {//专题
                        MyLog.e(TAG, "该视频为专题课");
                        llCourseList.setVisibility(View.VISIBLE);
                        ImageUtils.setImageView(NewVideoActivity.this, NewVideoActivity.this.data.getData().getSeriesOne().getThumb(), ivListImage);
                        tvListTitle.setText(NewVideoActivity.this.data.getData().getSeriesOne().getTitle());
                        tvListTeacher.setText(String.format("主讲人：%s", NewVideoActivity.this.data.getData().getSeriesOne().getLecturer_name()));
                        // The price is compared as text, so only exactly "0" counts as free; a
                        // value such as "0.00" takes the paid branch and shows the enabled
                        // full-set purchase button.
                        if (NewVideoActivity.this.data.getData().getSeriesOne().getPrice().equals("0")) {
                            MyLog.e(TAG, "该专题免费");
                            tvListBuy.setBackgroundResource(R.drawable.back_radius_4dp);
                            tvListBuy.setText("免费");
                            tvListBuy.setEnabled(false);
                        } else {
                            MyLog.e(TAG, "该专题价格：" + NewVideoActivity.this.data.getData().getSeriesOne().getPrice());
                            tvListBuy.setBackgroundResource(R.drawable.orange_radius_4dp);
                            tvListBuy.setText("全套购买");
                            tvListBuy.setEnabled(true);
                        }
                        // The series episodes feed the two-column course list.
                        courseListAdapter.setData(NewVideoActivity.this.data.getData().getAnthology());
                    } else {//散课
                        MyLog.e(TAG, "该视频为散课");
                        // For a standalone lesson the list panel is hidden, but courseListAdapter
                        // keeps whatever data an earlier series page gave it.
                        llCourseList.setVisibility(View.GONE);
                    }
                    // String.valueOf turns the field into text whatever its type, so the check
                    // matches "1" only. Example: is_like 1 with like_count 25 shows "25" and a
                    // selected icon; any other value shows the plain like label.
                    if (!TextUtils.isEmpty(String.valueOf(NewVideoActivity.this.data.getData().getVodInfo().getIs_like())) && String.valueOf(NewVideoActivity.this.data.getData().getVodInfo().getIs_like()).equals("1")) {
                        MyLog.e(TAG, "已点赞，点赞数：" + NewVideoActivity.this.data.getData().getVodInfo().getLike_count());
                        tvLike.setText(String.valueOf(NewVideoActivity.this.data.getData().getVodInfo().getLike_count()));
                        ivLike.setSelected(true);
                    } else {
                        MyLog.e(TAG, "未点赞");
                        tvLike.setText("点赞");
                        ivLike.setSelected(false);
                    }
                    // The selected state changes only when the text form is non-empty; it is true
                    // only for "1".
                    if (!TextUtils.isEmpty(String.valueOf(NewVideoActivity.this.data.getData().getVodInfo().getIs_coll()))) {
                        ivCollect.setSelected(String.valueOf(NewVideoActivity.this.data.getData().getVodInfo().getIs_coll()).equals("1"));
                    }
                    if (!TextUtils.isEmpty(String.valueOf(NewVideoActivity.this.data.getData().getVodInfo().getIs_plan()))) {
                        ivPlan.setSelected(String.valueOf(NewVideoActivity.this.data.getData().getVodInfo().getIs_plan()).equals("1"));
                    }
                    tvIntroductionTitle.setText(NewVideoActivity.this.data.getData().getVodInfo().getTitle());
                    // The browse count is shown with a counting suffix, for example 1200 becomes
                    // "1200次".
                    tvPlayNum.setText(NewVideoActivity.this.data.getData().getVodInfo().getBrowse() + "次");
                    tvVideoIntroduction.setText("课程介绍：" + NewVideoActivity.this.data.getData().getVodInfo().getDescription());
                    masterRecommendAdapter.setData(NewVideoActivity.this.data.getData().getGuessYouLike());
                    evaluateAdapter.setData(NewVideoActivity.this.data.getData().getGetVodComment());
                } else {
                    showBaseDataError();
                }
            }

            @Override
            public void onError(Throwable e) {
                showBaseDataError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Switches to the error view and ends any pull-to-refresh as failed; it is used for both an
     * unsuccessful reply and a stream error.
     */
    private void showBaseDataError() {
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        refresh.finishRefresh(false);
    }

    /**
     * Fetches playback permission for vodId, stores login, permission, price, ticket count and
     * trial limit in VideoInfo, then either hides the trial UI or starts the trial timer and sets
     * up the buy bar.
     */
    private void getPlayerQx(String vodId) {
        MyLog.e(TAG, "视频id：" + vodId + "，获取播放权限信息中...");
        MainApi.createApi().vodPower(vodId).retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LivePower>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(@NonNull LivePower power) {
                // When isSuccess is false onNext changes nothing, yet onComplete still reveals the
                // content once the stream completes.
                if (power.isSuccess()) {
                    MyLog.e(TAG, "获取播放权限信息成功");
                    VideoInfo.isLogin = power.getData().isLogin();
                    VideoInfo.isHaveQx = power.getData().isHaveQx();
                    VideoInfo.price = power.getData().getPrice();
                    VideoInfo.cardCount = power.getData().getCard_count();
                    // The trial limit is compared later with the player position divided by 1000.
                    VideoInfo.tryAndLookTime = power.getData().getLimiting_time();
                    // Only the combination of login and permission skips the trial; either one
                    // missing starts the timer.
                    if (VideoInfo.isLogin && VideoInfo.isHaveQx) {
                        MyLog.e(TAG, "已登录并且有播放权限");
                        tvBottomTip.setVisibility(View.GONE);
                        rlMask.setVisibility(View.GONE);
                    } else {
                        MyLog.e(TAG, "未登录或者没有权限");
                        // The first tick is one second away; RecordWatchingTime keeps rescheduling
                        // it from there.
                        startRecordWatchingTime();
                        // Again a text comparison: "0" shows a grey free button with no price,
                        // anything else shows an orange buy button.
                        if (VideoInfo.price.equals("0")) {
                            MyLog.e(TAG, "课程：免费");
                            llBottomBuy.setBackgroundResource(R.color.grey);
                            tvBottomBuy.setText("免费");
                            tvBottomPrice.setVisibility(View.GONE);
                        } else {
                            MyLog.e(TAG, "课程：付费，价格：" + VideoInfo.price);
                            llBottomBuy.setBackgroundResource(R.color.color_theme_orange);
                            tvBottomBuy.setText("购买");
                            tvBottomPrice.setVisibility(View.VISIBLE);
                            // For example, price "99" is shown as "价格：¥99".
                            tvBottomPrice.setText("价格：¥" + VideoInfo.price);
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Same effect as showBaseDataError, applied when the permission request fails
                // after all retries.
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                refresh.finishRefresh(false);
            }

            // On the success path this is where the loading view finally goes away and the
            // pull-to-refresh is finished as successful.
            @Override
            public void onComplete() {
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                refresh.finishRefresh(true);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setTip(int payMode) {
        llBottomTips.setVisibility(View.VISIBLE);
        if (VideoInfo.isLogin) {
            MyLog.e(TAG, "----------试看中，未登录----------");
            tvBottomTip.setText("试看10分钟，观看完整版请");
            switch (payMode) {
                case 1:
                    MyLog.e(TAG, "试看：免费课程");
                    break;
                case 2:
                    MyLog.e(TAG, "试看：VIP课程");
                    tvBottomTipAction.setText("开通VIP会员");
                    break;
                case 3:
                    MyLog.e(TAG, "试看：用券课程");
                    tvBottomTipAction.setText("用券观看");
                    break;
                case 4:
                    MyLog.e(TAG, "试看：付费课程");
                    tvBottomTipAction.setText("立即购买");
                    break;
            }
        } else {
            MyLog.e(TAG, "----------试看中，已登录----------");
            tvBottomTipAction.setText("登录");
            switch (payMode) {
                case 1:
                    MyLog.e(TAG, "试看：免费课程");
                    tvBottomTip.setText("免费试看10分钟，观看完整版请");
                    break;
                case 2:
                    MyLog.e(TAG, "试看：VIP课程");
                    tvBottomTip.setText("试看10分钟，观看完整版请开通VIP会员，已是会员请");
                    break;
                case 3:
                    MyLog.e(TAG, "试看：用券课程");
                    tvBottomTip.setText("试看10分钟，观看完整版请用券观看，已是会员请");
                    break;
                case 4:
                    MyLog.e(TAG, "试看：付费课程");
                    tvBottomTip.setText("试看10分钟，观看完整版请立即购买，已是会员请");
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setMask(int payMode) {
        llBottomTips.setVisibility(View.GONE);
        rlMask.setVisibility(View.VISIBLE);
        MyLog.e(TAG, "----------试看结束----------");
        switch (payMode) {
            case 1:
                MyLog.e(TAG, "弹出遮罩：免费课程");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip1.setText("试看结束，本课需登录观看！");
                tvMaskTip2.setVisibility(View.GONE);
                llMaskTip3Login.setVisibility(View.VISIBLE);
                tvMaskOpenVip.setVisibility(View.GONE);
                tvMaskOpenPlus.setVisibility(View.GONE);
                tvMaskUseTicket.setVisibility(View.GONE);
                tvMaskBuy.setVisibility(View.GONE);
                break;
            case 2:
                MyLog.e(TAG, "弹出遮罩：VIP课程");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip1.setText("本课程为星河VIP课程，请购买观看！");
                tvMaskTip2.setVisibility(View.GONE);
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.VISIBLE);
                tvMaskOpenPlus.setVisibility(View.GONE);
                tvMaskUseTicket.setVisibility(View.GONE);
                tvMaskBuy.setVisibility(View.VISIBLE);
                // For modes 2 to 4 a logged-in viewer gets the tip bar back under the mask with
                // the mode's text.
                if (VideoInfo.isLogin) {
                    llBottomTips.setVisibility(View.VISIBLE);
                    tvBottomTip.setText("试看10分钟，观看完整版请开通VIP会员，已是会员请");
                }
                break;
            case 3:
                MyLog.e(TAG, "弹出遮罩：用券课程");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip1.setText("试看结束，本课需要用券观看！");
                tvMaskTip2.setVisibility(View.VISIBLE);
                // The ticket count is inserted as is, for example cardCount 3 gives "…您还有3张听课券可用".
                tvMaskTip2.setText("本课程需用券观看，您还有" + VideoInfo.cardCount + "张听课券可用");
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.GONE);
                tvMaskOpenPlus.setVisibility(View.VISIBLE);
                tvMaskUseTicket.setVisibility(View.VISIBLE);
                tvMaskBuy.setVisibility(View.VISIBLE);
                if (VideoInfo.isLogin) {
                    llBottomTips.setVisibility(View.VISIBLE);
                    tvBottomTip.setText("试看10分钟，观看完整版请用券观看，已是会员请");
                }
                break;
            case 4:
                MyLog.e(TAG, "弹出遮罩：付费课程");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip1.setText("本课程为付费课程，请购买观看！");
                tvMaskTip2.setVisibility(View.GONE);
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.GONE);
                tvMaskOpenPlus.setVisibility(View.VISIBLE);
                tvMaskUseTicket.setVisibility(View.GONE);
                tvMaskBuy.setVisibility(View.VISIBLE);
                if (VideoInfo.isLogin) {
                    llBottomTips.setVisibility(View.VISIBLE);
                    tvBottomTip.setText("试看10分钟，观看完整版请立即购买，已是会员请");
                }
                break;
        }
    }

    /**
     * Runs on each timer tick. The next tick is scheduled before the position check, so the loop
     * continues unless the limit is reached or both login and permission are now true.
     */
    private void RecordWatchingTime(Message msg) {
        if (VideoInfo.isHaveQx && VideoInfo.isLogin) {
            stopRecordWatchingTime();
        } else {
            startRecordWatchingTime();
            // The mask is hidden on every running tick, so it stays up only after setMask shows it
            // and the timer stops.
            rlMask.setVisibility(View.GONE);
            MyLog.e(TAG, "阿里云记录的当前播放位置：" + aliyunPlayer.getCurrentPosition());
            // Example: tryAndLookTime 600 and a position of 600000 gives 600, which reaches the
            // limit, so playback pauses and the mask for the stored payMode appears.
            if (VideoInfo.tryAndLookTime <= (aliyunPlayer.getCurrentPosition() / 1000)) {
                aliyunPlayer.pause();
                aliyunPlayer.lockScreen(false);
                setMask(VideoInfo.payMode);
                // This removes the tick queued a few lines above, ending the loop until
                // startRecordWatchingTime is called again.
                stopRecordWatchingTime();
            }
        }
    }

    /**
     * Holds the activity only through a WeakReference, so queued ticks do not keep it alive; a
     * tick arriving after the activity is collected is dropped.
     */
    private static class WatchingTimer extends Handler {
        private WeakReference<NewVideoActivity> mWeakReference;

        WatchingTimer(NewVideoActivity activity) {
            mWeakReference = new WeakReference<NewVideoActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NewVideoActivity activity = mWeakReference.get();
            if (activity != null)
                activity.RecordWatchingTime(msg);
            super.handleMessage(msg);
        }
    }

    private void startRecordWatchingTime() {
        if (mWatchingTimer != null) {
            // Removing any pending what=0 message first keeps at most one tick queued, and each
            // call restarts the one-second delay.
            mWatchingTimer.removeMessages(0);
            mWatchingTimer.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer stops before the player is destroyed, so no tick can read the player's
        // position afterwards.
        stopRecordWatchingTime();
        aliyunPlayer.onDestroy();
        super.onDestroy();
    }

    private void stopRecordWatchingTime() {
        if (mWatchingTimer != null) {
            // Only what=0 messages are removed, which is the only kind this activity posts.
            mWatchingTimer.removeMessages(0);
        }
    }

    @OnClick({R.id.tv_mask_login, R.id.tv_mask_open_vip, R.id.tv_mask_open_plus, R.id.tv_mask_use_ticket,
            R.id.tv_mask_buy, R.id.tv_bottom_tip_action, R.id.ll_like, R.id.ll_share, R.id.tv_write_evaluation,
            R.id.ll_collect, R.id.ll_add_plan, R.id.ll_bottom_buy, R.id.tv_submit, R.id.tv_list_buy})
    public void onViewClicked(View view) {
        // Only the share and write-review branches run code; the other listed ids either hit empty
        // cases or have no case.
        switch (view.getId()) {
            case R.id.ll_collect:// 收藏
                break;
            case R.id.ll_add_plan:// 加入学习计划
                break;
            case R.id.ll_like:// 点赞
                break;
            case R.id.ll_share:// 分享
                shareVideo();
                break;
            case R.id.tv_write_evaluation:// 写评价
                // INVISIBLE rather than GONE keeps the normal bar's space in the layout while the
                // write bar replaces it; evaluateToMenu reverses this.
                llBottom.setVisibility(View.INVISIBLE);
                llBottomWrite.setVisibility(View.VISIBLE);
                etEvaluate.setFocusable(true);
                etEvaluate.setFocusableInTouchMode(true);
                etEvaluate.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)
                        this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focus is requested first because showSoftInput targets the view that now holds
                // focus; flag 0 asks for no special behaviour.
                inputManager.showSoftInput(etEvaluate, 0);
                break;
            case R.id.tv_submit:
                break;
        }
    }

    private void shareVideo() {
        // Sharing needs the loaded title, description and thumbnail, so it does nothing before the
        // first successful load.
        if (data == null) {
            return;
        }
        // The share image link is built by putting the thumbnail into the shareImageBaseLink
        // format string; the popup is anchored to llVideo and every result is reported with a
        // toast.
        MyPopupShareWindow myPopupShareWindow = new MyPopupShareWindow(this, llVideo,
                data.getData().getVodInfo().getTitle(), data.getData().getVodInfo().getDescription(),
                String.format(getString(R.string.shareImageBaseLink), data.getData().getVodInfo().getThumb()),
                getString(R.string.official_website), new ShareCallback() {
            @Override
            public void success() {
                showToast("分享成功");
            }

            @Override
            public void failure() {
                showToast("分享失败");
            }

            @Override
            public void cancel() {
                showToast("取消分享");
            }
        });
        myPopupShareWindow.showPopupWindow(true);
    }

    private void evaluateToMenu() {
        // Switches back only when the write bar is showing and the normal bar is not; in any other
        // state it does nothing, so repeated calls are harmless.
        if (!llBottom.isShown() && llBottomWrite.isShown()) {
            llBottom.setVisibility(View.VISIBLE);
            llBottomWrite.setVisibility(View.GONE);
        }
    }
}
