/*
 * Plays one course video in the Aliyun player view and fills the page below it with the video's
 * introduction, its series list, recommendations and comments. Loading is a chain of presenter
 * callbacks. loadVideoData leads to onVideoDataResult, which requests permissions. onPowerResult
 * then requests a play credential, and onPlayAuthResult calls startPlayback to bind the page and
 * set the player source. Per-video state lives in static VideoInfo fields that each step reads and
 * writes, so a step must run after the one that fills the fields it reads. Users without full
 * access get a trial: a one-second handler tick compares the playing position with the trial
 * length and covers the video with a mask when the trial runs out.
 */
package nom.amixuse.huiying.activity.course;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.VidAuth;
import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nom.amixuse.huiying.fragment.chat.EmotionKeyboard;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.mvp.PlayVideoMvp;
import nom.amixuse.huiying.presenter.PlayVideoPresenter;
import nom.amixuse.huiying.utils.NumberFormatUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.EmotionUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.StatusBarUtils;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.video.CourseListAdapter;
import nom.amixuse.huiying.adapter.video.EvaluateAdapter;
import nom.amixuse.huiying.adapter.video.RecommendAdapter;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.PlayAuth;
import nom.amixuse.huiying.model.TabEntity;
import nom.amixuse.huiying.model.VideoComment;
import nom.amixuse.huiying.model.video.VideoData;
import nom.amixuse.huiying.model.video.VideoInfo;
import nom.amixuse.huiying.view.HuiyingEditTextView;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

/**
 * Serves as the presenter's view, the pull-to-refresh listener and the player view's listener for
 * single taps and its share button; like, collect, plan, comment, coupon and purchase actions all
 * go through the same presenter.
 */
public class NewVideoActivity extends BaseActivity implements OnRefreshListener, AliyunVodPlayerView.OnAliyunVodPlayerViewListener, PlayVideoMvp.View {

    /**
     * Log tag, also read by the static nested listener classes through getTag.
     */
    private static String TAG = "NewVideoActivity";
    @BindView(R.id.aliyun_player)
    AliyunVodPlayerView aliyunPlayer;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    /**
     * Cover over the player for when the trial ends; checkTryWatchTime decides when it shows, and
     * applyMaskForPayMode decides which of its texts and buttons appear.
     */
    @BindView(R.id.rl_mask)
    RelativeLayout rlMask;
    @BindView(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    @BindView(R.id.tv_bottom_tip_action)
    TextView tvBottomTipAction;
    @BindView(R.id.progressBar)
    RelativeLayout progressBar;
    /**
     * Player container whose size adjustOrientation switches between a 16:9 strip in portrait and
     * the full window in landscape.
     */
    @BindView(R.id.rl_aliyun_parent)
    RelativeLayout rlAliyunParent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_mask_tip3_login)
    LinearLayout llMaskTip3Login;
    @BindView(R.id.tv_mask_tip1)
    TextView tvMaskTip1;
    @BindView(R.id.tv_mask_tip2)
    TextView tvMaskTip2;
    @BindView(R.id.tv_mask_login)
    TextView tvMaskLogin;
    @BindView(R.id.tv_mask_open_vip)
    TextView tvMaskOpenVip;
    @BindView(R.id.tv_mask_open_plus)
    TextView tvMaskOpenPlus;
    @BindView(R.id.tv_mask_use_ticket)
    TextView tvMaskUseTicket;
    @BindView(R.id.tv_mask_buy)
    TextView tvMaskBuy;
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
    @BindView(R.id.ll_bottom_buy)
    LinearLayout llBottomBuy;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.iv_plan)
    ImageView ivPlan;
    @BindView(R.id.ll_add_plan)
    LinearLayout llAddPlan;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.tv_introduction_title)
    TextView tvIntroductionTitle;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.tv_video_introduction)
    TextView tvVideoIntroduction;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.et_evaluate)
    HuiyingEditTextView etEvaluate;
    @BindView(R.id.tv_write_evaluation)
    TextView tvWriteEvaluation;
    /**
     * Spacer that adjustOrientation sets to the status bar height in portrait and to zero in
     * landscape.
     */
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.ll_course_introduction)
    LinearLayout llCourseIntroduction;
    @BindView(R.id.ll_course_list)
    LinearLayout llCourseList;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_bottom_write)
    LinearLayout llBottomWrite;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.fl_emotion)
    FrameLayout flEmotion;
    @BindView(R.id.iv_emotion)
    ImageView ivEmotion;
    /**
     * Trial tip row under the player; updatePlayPermission, updateTipText and singleTap decide
     * whether it shows.
     */
    @BindView(R.id.ll_bottom_tips)
    LinearLayout llBottomTips;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    //数据请求
    private PlayVideoPresenter videoApi;
    /**
     * Last successful page data, null until the first onVideoDataResult; bindVideoInfo,
     * showShareWindow, buildVidAuth and series purchase read it, so they must only run after it is
     * set.
     */
    private VideoData videoData;
    /**
     * The order must match the sections the tab listener scrolls to: index 0 is the introduction,
     * 1 the recommendations and 2 the comments.
     */
    private String[] tabTitles = {"课程简介", "名师推荐", "学员评价"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    private CourseListAdapter courseListAdapter;
    private EvaluateAdapter evaluateAdapter;

    // 播放状态相关变量
    private boolean isLandscape = false;
    /**
     * Built on the main thread together with the activity, so the trial-check ticks it delivers
     * run checkTryWatchTime on the UI thread.
     */
    private PlayTimerHandler handler = new PlayTimerHandler(this);
    /**
     * Views where a press does not close the comment keyboard; initViews fills the list and
     * handleTouchOutside reads it.
     */
    private List<View> emotionViews = new ArrayList<>();
    private EmotionKeyboard emojiPanel;    //表情布局
    /**
     * Created on the first like click, before the request whose success makes onLikeResult show
     * it.
     */
    private com.wx.goodview.GoodView likeDialog;
    private com.wx.goodview.GoodView collectDialog;
    private com.wx.goodview.GoodView planDialog;
    /**
     * Set to false while the smooth scroll from a tab tap runs, so the scroll listener does not
     * change the selected tab mid-scroll; the listener sets it back once the chosen section is
     * reached.
     */
    private boolean autoSwitchTab = true;
    /**
     * Index of the selected tab, kept in step by both the tab listener and the scroll listener.
     */
    private int currentTab = 0;

    /**
     * Read by seekToLastWatch: true sets a new VidAuth source and seeks to the last position, and
     * false keeps the current source and position.
     */
    private boolean needResetPlayer = false;  // 明确标记是否需要重置播放器
    /**
     * Set by openPurchasePage before it leaves the page. While it is true, onStop saves the
     * position and stops the player even when background play is on. onResume then reloads the
     * video and clears the flag.
     */
    private boolean returningFromLogin = false;  // 标记是否从登录或购买页面返回

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridges that let the static listener classes reach private instance methods through
     * the activity they hold.
     */
    public static void setActivityBrightness(NewVideoActivity activity, int brightness) {
        activity.setWindowBrightness(brightness);
    }

    public static void reloadVideo(NewVideoActivity activity, boolean reset) {
        activity.resetVideo(reset);
    }

    /**
     * On success the page reloads without a new source and the current source resumes. Error
     * "2000001" opens the login page, as in the other action callbacks, and any other failure
     * shows the server message.
     */
    @Override
    public void onTicketResult(BaseEntity iBaseEntity) {
        if (iBaseEntity.isSuccess()) {
            showToastMessage("用券观看成功");
            resetVideo(false);
            aliyunPlayer.start();
        } else if (iBaseEntity.getError().equals("2000001")) {
            openPurchasePage(0);
        } else {
            showToastMessage(iBaseEntity.getMessage());
        }
    }

    /**
     * Inspects each touch before normal dispatch; the event is still passed on whatever
     * handleTouchOutside does.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handleTouchOutside(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only ACTION_DOWN is inspected. A press inside any view in emotionViews keeps the keyboard
     * open. Otherwise, if the focused view is an EditText and the press lies outside it, the soft
     * keyboard is hidden and the normal bottom bar comes back.
     */
    private void handleTouchOutside(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 判断是否点击在表情布局上
            if (emotionViews != null && !emotionViews.isEmpty()) {
                MyLog.e(TAG, "表情布局列表长度：" + emotionViews.size());
                for (int i = 0; i < emotionViews.size(); i++) {
                    if (isTouchInsideView(emotionViews.get(i), ev)) {
                        MyLog.e(TAG, "点击表情布局中的第" + emotionViews.get(i) + "项，不切换菜单");
                        return;
                    }
                }
            }
            // 点击了表情布局以外的部分，关闭键盘以及对应的用来代替表情键盘的布局
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    MyLog.e(TAG, "点击表情布局以外的部分，隐藏键盘，切换菜单");
                    // v cannot be null here, because isTouchOutsideEditText returns true only for
                    // an EditText.
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    restoreBottomBar();
                }
            }
        }
    }

    /**
     * Compares the touch's raw coordinates with the view's position in its window. The bounds are
     * strict, so edge pixels count as outside. Example: a view at (0, 1000) sized 1080×150
     * contains a press at raw (500, 1075) but not one at y 1150.
     */
    private boolean isTouchInsideView(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom;
    }

    /**
     * A focused view that is null or is not an EditText returns false, so the keyboard stays as it
     * is.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            return !isTouchInsideView(v, ev);
        }
        return false;
    }

    /**
     * Status 1 from the server means the video is now in the plan, and any other status means it
     * was removed; the plan icon follows that.
     */
    @Override
    public void onPlanResult(Addition iBasePlan) {
        if (iBasePlan.isSuccess()) {
            if (iBasePlan.getStatus() == 1) {
                ivPlan.setSelected(true);
                showToastMessage("加入计划成功");
            } else {
                ivPlan.setSelected(false);
                showToastMessage("已在计划中移除");
            }
        } else {
            if (iBasePlan.getError().equals("2000001")) {
                openPurchasePage(0);
            } else {
                showToastMessage(iBasePlan.getMessage());
            }
        }
    }

    //初始化界面
    private void initViews() {
        // Must run after ButterKnife.bind, since it touches the bound views. It also creates the
        // presenter and the adapters that initListeners and loadVideoData depend on.
        MyLog.e(TAG, "init");
        videoApi = new PlayVideoPresenter(this);
        ViewGroup.LayoutParams layoutParams = vTop.getLayoutParams();
        layoutParams.height = IMManger.getStatusBarHeight(this);
        vTop.setLayoutParams(layoutParams);
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int screenBrightness = getScreenBrightness();
        //控件状态
        loadingView.setVisibility(View.VISIBLE);      //加载中。。。显示
        refresh.setVisibility(View.GONE);             //视频加载刷新，隐藏
        errorView.setVisibility(View.GONE);           //视频网络加载异常，隐藏
        //编辑布局状态
        llBottomWrite.setVisibility(View.GONE);       //编辑布局，隐藏
        llBottom.setVisibility(View.VISIBLE);         //视频底部布局，显示
        llBottomWrite.setFocusableInTouchMode(true);     //可以获得焦点
        //遮罩状态
        rlMask.setVisibility(View.GONE);              //视频的综合遮盖布局，隐藏
        //用户状况及试看提示状态
        llBottomTips.setVisibility(View.GONE);   //试看提示，隐藏
        progressBar.setVisibility(View.VISIBLE);    //圈圈显示
        //参数初始化
        VideoInfo.isHaveQx = false;
        VideoInfo.isLogin = false;
        VideoInfo.tryAndLookTime = 0;
        VideoInfo.lastLookTime = 0;
        VideoInfo.cardCount = 0;
        VideoInfo.payMode = 0;
        // Background play preference; when it is true, onStop leaves the player running unless a
        // login or purchase page is being opened.
        VideoInfo.enablePlayBackground = MainApplication.getFirstLaunchPrefs().getBoolean("videoPlayBackground", false);
        // The first load must set a player source, so seekToLastWatch is allowed to build one.
        needResetPlayer = true;
        // The write bar and its edit box, emoji button and send button all count as keyboard area
        // for handleTouchOutside.
        emotionViews.add(llBottomWrite);
        emotionViews.add(etEvaluate);
        emotionViews.add(ivEmotion);
        emotionViews.add(tvSubmit);
        
        //Tab切换便捷跳转
        for (String tabTitle : tabTitles) {
            tabEntities.add(new TabEntity(tabTitle, 0, 0));
        }
        tab.setTabData(tabEntities);
        refresh.setOnRefreshListener(this);
        //名师推荐列表
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false));
        recommendAdapter = new RecommendAdapter(this);
        rvRecommend.setAdapter(recommendAdapter);
        //课程列表
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        courseListAdapter = new CourseListAdapter(this);
        rvList.setAdapter(courseListAdapter);
        // The spacing passed is 10 times the screen density, e.g. 30 at density 3.
        rvList.addItemDecoration(new CourseListAdapter.MyDecoration(2,
                (int) (ScreenUtils.getScreenDensity(this) * 10), this));
        //学员评价列表
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        evaluateAdapter = new EvaluateAdapter(this);
        rvEvaluate.setAdapter(evaluateAdapter);
        LinearspacingItemDecoration e = new LinearspacingItemDecoration(this,
                1, 1, false, 0, 20, 0);
        rvEvaluate.addItemDecoration(e);
        //阿里云播放器
        aliyunPlayer.setKeepScreenOn(true);       //防止息屏
        aliyunPlayer.setAutoPlay(true);           //直接播放
        aliyunPlayer.setTheme(Theme.Orange);      //设置播放器皮肤
        aliyunPlayer.setOnAliyunVodPlayerViewListener(this);    //设置监听参数
        // Player callbacks are static classes that hold the activity weakly, so the player does
        // not keep a finished activity alive.
        aliyunPlayer.setOnCompletionListener(new CompletionListener(this));
        aliyunPlayer.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        aliyunPlayer.setAudioManager(mAudioManager);                    //保存mAudioManager为全局对象
        aliyunPlayer.setOnAudio(new AudioListener(mAudioManager));      //音量监听函数
        aliyunPlayer.setScreenBrightness(screenBrightness);             //保存屏幕亮度为全局对象
        aliyunPlayer.setOnScreenBrightness(new ScreenBrightnessListener(this));//屏幕亮度监听函数
        aliyunPlayer.setOnErrorListener(new ErrorListener(this));       //播放错误监听函数
        aliyunPlayer.setOnTipClickListener(new TipClickListener(this));
        // The tips back button finishes the activity, and the finish override pauses playback
        // first.
        aliyunPlayer.setOnTipsViewBackClickListener(this::finish);      //返回按钮，退出当前Activity
        aliyunPlayer.enableNativeLog();
        //表情键盘
        emojiPanel = EmotionKeyboard.with(this).setEmotionView(flEmotion).bindToContent(llVideo)
                .bindToEditText(etEvaluate).bindToEmotionButton(ivEmotion).build();
    }

    //试看时间判定，由定时器每秒调用
    private void checkTryWatchTime() {
        // Each tick either ends the timer, when the user has full access, or schedules the next
        // tick one second later and then checks. The trial ends when the played seconds reach
        // tryAndLookTime. Example: with tryAndLookTime 600 and a position of 600400 ms, 600 ≤ 600,
        // so the video pauses, the mask shows and the tick just scheduled is cancelled. A
        // tryAndLookTime of 0 never ends the trial.
        MyLog.e(TAG, "观看时长监听");
        if (VideoInfo.isHaveQx && VideoInfo.isLogin) {
            //有权限
            stopWatchTimer();
        } else {
            startWatchTimer();
            // While the trial still runs, every tick keeps the mask hidden.
            rlMask.setVisibility(View.GONE);
            MyLog.e(TAG, "tryAndLookTime：" + VideoInfo.tryAndLookTime);
            MyLog.e(TAG, "aliyunPlayer.getCurrentPosition() / 1000：" + aliyunPlayer.getCurrentPosition() / 1000);
            if (VideoInfo.tryAndLookTime <= aliyunPlayer.getCurrentPosition() / 1000 &&
                    VideoInfo.tryAndLookTime > 0) {
                //视频播放试看结束
                MyLog.e(TAG, "显示遮罩");
                //暂停视频
                aliyunPlayer.pause();
                // The player is unlocked so its controls work under the mask.
                aliyunPlayer.lockScreen(false); //解锁播放器
                //创建遮罩
                rlMask.setVisibility(View.VISIBLE);
                llBottomTips.setVisibility(View.GONE);  //隐藏下方提示布局
                //关闭定时器
                stopWatchTimer();
            }
        }
    }

    //生命周期，点击切换横竖屏时调用该方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MyLog.e(TAG, "生命周期：onConfigurationChanged");
        // adjustOrientation reads the current configuration itself rather than newConfig.
        adjustOrientation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //设置沉浸式
        int statusBarType = StatusBarUtils.StatusBarLightMode(this);
        // A non-zero type from StatusBarLightMode is applied as the light status bar mode; zero
        // falls back to a black status bar.
        if (statusBarType != 0) {
            StatusBarUtils.StatusBarLightMode(this, statusBarType);
        } else {
            StatusBarUtils.setStatusBarColor(this,
                    R.color.color_black);
        }
        //设置主内容，关闭原生悬浮球
        setContentView(R.layout.activity_new_video);
        hideFloatView();
        // The intent's videoId seeds the shared VideoInfo before any request; onVideoDataResult
        // later replaces it with the id the server returns.
        VideoInfo.videoId = getIntent().getStringExtra("videoId");
        //视图初始化
        ButterKnife.bind(this);
        // The order matters. Views must be bound before initViews, initViews creates the adapters
        // that initListeners attaches to, and it creates the presenter that loadVideoData uses for
        // the first request.
        initViews();
        initListeners();
        loadVideoData();
    }

    @Override
    public void finish() {
        // Pauses playback before the activity finishes; the player's tips back button also ends
        // here.
        aliyunPlayer.pause();   //关闭视频
        super.finish();
    }

    /**
     * Device names, some paired with a manufacturer, for which adjustOrientation skips the
     * fullscreen flags and system UI flags in landscape.
     */
    private boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    //生命周期，关闭
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.e(TAG, "生命周期：onDestroy");
        // Cancels the pending tick so no trial check runs after destruction.
        stopWatchTimer();
        if (aliyunPlayer != null) {
            MyLog.e(TAG, "onDestroy：记录本次观看时间：" + aliyunPlayer.getCurrentPosition() / 1000);
            // Reports the position in whole seconds before the player is destroyed, e.g. 125400 ms
            // sends "125".
            videoApi.keepLookTime(VideoInfo.videoId, Integer.toString(aliyunPlayer.getCurrentPosition() / 1000));
            aliyunPlayer.onDestroy();
        }
    }

    @Override
    public void onLikeResult(BaseEntity iBaseEntity) {
        // The server toggles the like, so the outcome is worked out from the is_like value held
        // before the request: 1 means the like was removed, anything else means it was added.
        // Example: like_count 12 with is_like 1 becomes 11 with is_like 0. A failure, or a success
        // that arrives while videoData is null, goes to the error branch.
        if (iBaseEntity.isSuccess() && videoData != null) {
            /*点赞结果回调函数*/
            if (videoData.getData().getVodInfo().getIs_like() == 1) {
                //取消点赞
                ivLike.setSelected(false);
                videoData.getData().getVodInfo().setLike_count(videoData.getData().getVodInfo().getLike_count() - 1);
                videoData.getData().getVodInfo().setIs_like(0);
                tvLike.setText(String.valueOf(videoData.getData().getVodInfo().getLike_count()));
                showToastMessage("取消点赞");
            } else {
                //点赞
                ivLike.setSelected(true);
                // likeDialog exists here because the like click creates it before it sends the
                // request.
                likeDialog.setImage(R.drawable.vod_like_selecter);
                if (!isFinishing()) {
                    likeDialog.show(ivLike);
                }
                videoData.getData().getVodInfo().setLike_count(videoData.getData().getVodInfo().getLike_count() + 1);
                tvLike.setText(String.valueOf(videoData.getData().getVodInfo().getLike_count()));
                videoData.getData().getVodInfo().setIs_like(1);
                showToastMessage("点赞成功");
            }
        } else {
            if (iBaseEntity.getError().equals("2000001")) {
                openPurchasePage(0);
            } else {
                showToastMessage(iBaseEntity.getMessage());
            }
        }
    }

    //请求错误时调用该方法
    @Override
    public void onError(Throwable throwable, String apiKey) {
        // The three load-chain keys show the error view and end any pull-to-refresh as failed.
        // User-action keys only show a toast: one message for a retrofit HttpException, which is
        // an HTTP error status, and another for any other failure. Unlisted keys are ignored.
        switch (apiKey) {
            case "getVideoData":
            case "vodPower":
            case "getPlayAuth":
                //转圈圈取消，加载错误显示
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                refresh.finishRefresh(false);
                break;
            case "useListenCardVod":
            case "setVodLike":
            case "setVodColl":
            case "addPlan":
            case "setVideoComment":
                MyLog.e(TAG, throwable.getMessage());
                if (throwable instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
        }
    }

    /**
     * Back in landscape switches the player to portrait and is consumed. In portrait it is
     * consumed only when the emotion keyboard's interceptBackPress returns true, in which case the
     * normal bottom bar returns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回按钮的时候判断播放状态，如果全屏播放则切换成小屏
        if (this.isLandscape && keyCode == KeyEvent.KEYCODE_BACK) {
            aliyunPlayer.changedToPortrait(true);
            return true;
        } else if (!this.isLandscape && keyCode == KeyEvent.KEYCODE_BACK && emojiPanel.interceptBackPress()) {
            // 键盘打开时，点击返回键，关闭键盘
            restoreBottomBar();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyLog.e(TAG, "生命周期：onPause");
    }

    //网络刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //网络刷新时保持原位
        needResetPlayer = false;
        // Pull-to-refresh reloads only the page data. With needResetPlayer false, seekToLastWatch
        // leaves the current source and position alone.
        loadVideoData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.e(TAG, "生命周期：onResume");

        // Layout is reapplied on each resume in case the orientation changed while the activity
        // was away.
        adjustOrientation();


        // 如果是从登录或购买页面返回，需要重新设置播放器并开始播放
        if (returningFromLogin) {
            // Login or purchase may have changed the user's access, so the whole load chain runs
            // again with a new source. resetVideo runs while returningFromLogin is still true, so
            // it also pauses and shows the spinner; the flag is cleared only afterwards.
            resetVideo(true);
            aliyunPlayer.changedToPortrait(true);
            aliyunPlayer.startOrientationWatchDog();
            returningFromLogin = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MyLog.e(TAG, "生命周期：onStart");
    }

    //生命周期，被覆盖或被锁屏时调用该方法
    @Override
    public void onStop() {
        super.onStop();
        MyLog.e(TAG, "生命周期：onStop");
        // When background play is off, or a login or purchase page is opening, the position is
        // saved in seconds and the player is stopped. When background play is on and no such page
        // is opening, playback continues.
        if (!VideoInfo.enablePlayBackground || returningFromLogin) {
            MyLog.e(TAG, "onDestroy：记录本次观看时间：" + aliyunPlayer.getCurrentPosition() / 1000);
            videoApi.keepLookTime(VideoInfo.videoId, Integer.toString(aliyunPlayer.getCurrentPosition() / 1000));
            if (aliyunPlayer != null) {
                aliyunPlayer.onStop();
            }
        }
    }

    //多个控件监听器
    @OnClick({R.id.error_view, R.id.ll_bottom_buy, R.id.ll_like, R.id.ll_collect, R.id.ll_add_plan,
            R.id.tv_list_buy, R.id.tv_bottom_tip_action, R.id.tv_mask_buy, R.id.tv_mask_open_plus,
            R.id.tv_mask_open_vip, R.id.tv_mask_login, R.id.tv_mask_use_ticket, R.id.tv_submit,
            R.id.tv_write_evaluation, R.id.ll_share})
    public void onViewClicked(View view) {
        // Each purchase or login route goes through openPurchasePage, which pauses the video and
        // marks that the return should reload.
        switch (view.getId()) {
            case R.id.error_view:
                //重新按钮点击方法
                resetVideo(true);
                break;
            case R.id.tv_mask_login:
                //非试看的登录按钮，处理逻辑不一样，需要分开写
                MyLog.e(TAG, "点击登录");
                openPurchasePage(0);
                break;
            case R.id.tv_bottom_tip_action:
                //遮罩下方提示点击方法
                MyLog.e(TAG, "点击遮罩下方提示");
                // Logged-in users get the action that matches payMode: 2 opens the VIP page, 3
                // asks before spending a coupon and 4 opens the single purchase. payMode 1 or any
                // other value does nothing here. Guests go to login.
                if (VideoInfo.isLogin) {
                    if (VideoInfo.payMode == 2) {
                        openPurchasePage(1);  //VIP课程-弹出开通VIP页面
                    } else if (VideoInfo.payMode == 3) {
                        // The coupon is spent only after the user confirms, and onTicketResult
                        // handles the answer.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("确定使用听课券吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoApi.useCoupon(VideoInfo.videoId);//用券课程
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    } else if (VideoInfo.payMode == 4) {
                        openPurchasePage(3);  //付费课程-单独购买
                    }
                } else {
                    openPurchasePage(0);   //未登录-跳登陆页
                }
                break;
            case R.id.tv_mask_buy:
            case R.id.ll_bottom_buy:
                // 遮罩处购买、底部提示和布局的购买方法
                MyLog.e(TAG, "点击购买散课");
                if (VideoInfo.isLogin) {
                    openPurchasePage(3);
                } else {
                    openPurchasePage(0);   //未登录-跳登陆页
                }
                break;
            case R.id.tv_list_buy:
                //课程列表购买方法
                MyLog.e(TAG, "点击购买专题");
                if (VideoInfo.isLogin) {
                    // The break inside the if stops logged-in users here; guests fall through to
                    // the login page.
                    openPurchasePage(4);
                    break;
                }
                //未登录-跳登陆页
                openPurchasePage(0);
                break;
            case R.id.ll_like:
                //视频点赞
                MyLog.e(TAG, "点赞");
                if (likeDialog == null) {
                    likeDialog = new com.wx.goodview.GoodView(this);
                }
                // Without page data the current is_like value is unknown, so no request is sent.
                if (videoData == null) {
                    break;
                }
                // Sends the current is_like so the server can toggle it; onLikeResult reads the
                // same value to update the count.
                videoApi.addLike(VideoInfo.videoId, videoData.getData().getVodInfo().getIs_like());
                break;
            case R.id.ll_collect:
                //视频收藏
                MyLog.e(TAG, "点击收藏");
                if (collectDialog == null) {
                    collectDialog = new com.wx.goodview.GoodView(this);
                }
                videoApi.collection(VideoInfo.videoId);
                break;
            case R.id.ll_add_plan:
                //视频加入计划
                MyLog.e(TAG, "点击加入计划");
                if (planDialog == null) {
                    planDialog = new com.wx.goodview.GoodView(this);
                }
                // Returns before parsing when no id is set; Integer.parseInt needs the id to be a
                // decimal integer string.
                if (TextUtils.isEmpty(VideoInfo.videoId)) {
                    return;
                }
                List<Integer> ids = new ArrayList<>();
                ids.add(Integer.parseInt(VideoInfo.videoId));
                videoApi.addPlan(ids);
                break;
            case R.id.tv_write_evaluation:
                //底部view切换数据展示
                MyLog.e(TAG, "点击写评论");
                // The normal bar becomes INVISIBLE rather than GONE. restoreBottomBar detects this
                // state through isShown and reverses it.
                llBottom.setVisibility(View.INVISIBLE);
                llBottomWrite.setVisibility(View.VISIBLE);
                etEvaluate.setFocusable(true);
                etEvaluate.setFocusableInTouchMode(true);
                etEvaluate.requestFocus();
                emojiPanel.showSoftInput();
                emojiPanel.interceptBackPress();
                break;
            case R.id.tv_submit:
                //评价提交当前点击事件
                MyLog.e(TAG, "发送评论");
                // An empty box sends nothing. Any non-empty text is sent, even if it is only
                // spaces.
                if (Objects.requireNonNull(etEvaluate.getText()).toString().length() != 0) {
                    videoApi.sendComment(VideoInfo.videoId, etEvaluate.getText().toString());
                }
                break;
            case R.id.tv_mask_open_vip:
                //点击开通VIP页面
                MyLog.e(TAG, "点击开vip");
                if (VideoInfo.isLogin) {
                    openPurchasePage(1);  //开通VIP会员
                } else {
                    openPurchasePage(0);   //未登录-跳登陆页
                }
                break;
            case R.id.tv_mask_open_plus:
                //点击开通plus页面
                MyLog.e(TAG, "点击开plus");
                if (VideoInfo.isLogin) {
                    openPurchasePage(2);  //开通plus
                } else {
                    openPurchasePage(0);   //未登录-跳登陆页
                }
                break;
            case R.id.tv_mask_use_ticket:
                //点击使用听课券
                MyLog.e(TAG, "点击用券观看");
                // Same confirmation as the tip-row coupon action; the answer arrives in
                // onTicketResult.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定使用听课券吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoApi.useCoupon(VideoInfo.videoId);//用券课程
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            case R.id.ll_share:
                // Uses the same share window as the player's share button.
                MyLog.e(TAG, "竖屏分享视频");
                showShareWindow();
                break;
        }
    }

    /**
     * The player reports its control overlay as "gone" or "visible", and during a trial the tip
     * row follows it. With full access the tip stays hidden. Taps before page data arrive are
     * ignored.
     */
    @Override
    public void singleTap(String sta) {
        //点击视频范围之一
        if (videoData != null) {
            if (VideoInfo.isHaveQx && VideoInfo.isLogin) {
                //隐藏试看提示
                llBottomTips.setVisibility(View.GONE);
            } else {
                //试看时显示试看提示
                if (sta.equals("gone")) {
                    llBottomTips.setVisibility(View.GONE);
                } else if (sta.equals("visible")) {
                    llBottomTips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void share() {
        /*分享监听函数*/
        showShareWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        MyLog.e(TAG, "生命周期：onWindowFocusChanged");

        adjustOrientation();
    }

    /**
     * 生成列表项点击
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {

        //导航
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap turns off automatic tab switching until the smooth scroll reaches the
                // chosen section. Position 2 and any unexpected value both scroll to the comments.
                autoSwitchTab = false;
                switch (position) {
                    case 0:
                        scrollView.smoothScrollTo(0, llCourseIntroduction.getTop());
                        currentTab = 0;
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, llRecommend.getTop());
                        currentTab = 1;
                        break;
                    case 2:
                    default:
                        scrollView.smoothScrollTo(0, llEvaluate.getTop());
                        currentTab = 2;
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //滑动变色
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // First turns automatic switching back on once the scroll reaches the section
                    // of the tapped tab. For the comments, reaching the end of the content also
                    // counts, because it is the last section.
                    switch (currentTab) {
                        case 0:
                            if (scrollY == llCourseIntroduction.getTop()) {
                                autoSwitchTab = true;
                            }
                            break;
                        case 1:
                            if (scrollY == llRecommend.getTop()) {
                                autoSwitchTab = true;
                            }
                            break;
                        case 2:
                            if (scrollY == llEvaluate.getTop() || scrollView.getChildAt(0).getBottom() == scrollView.getMeasuredHeight() + scrollY) {
                                autoSwitchTab = true;
                            }
                            break;
                    }
                    // Then picks the tab from the scroll position, checking the last section
                    // first. Example: with the recommendations at 1200, the comments at 2400 and
                    // scrollY at 1500, tab 1 is selected. setCurrentTab is called only when the
                    // tab actually changes.
                    if (autoSwitchTab) {
                        if (scrollView.getScrollY() >= llEvaluate.getTop() || scrollView.getChildAt(0).getBottom() == scrollView.getMeasuredHeight() + scrollY) {
                            //对评论两部分进行处理
                            if (currentTab != 2) {
                                tab.setCurrentTab(2);
                                currentTab = 2;
                            }
                        } else if (scrollView.getScrollY() >= llRecommend.getTop()) {
                            // 对名师推荐两部分进行处理
                            if (currentTab != 1) {
                                tab.setCurrentTab(1);
                                currentTab = 1;
                            }
                        } else {
                            // 对课程简介两部分进行处理
                            if (currentTab != 0) {
                                tab.setCurrentTab(0);
                                currentTab = 0;
                            }
                        }
                    }
                }
        );

        //名师推荐数据处理
        recommendAdapter.setOnClickListener(v -> {
            // Choosing a recommended video switches the page to it with a new player source.
            VideoInfo.videoId = v;
            resetVideo(true);
        });

        //整个系列课程数据处理
        courseListAdapter.setOnClickListener((v, position) -> {
            // A series item also records its index, which bindVideoInfo recomputes from the series
            // list once the data arrives.
            VideoInfo.videoId = v;
            VideoInfo.position = position;
            resetVideo(true);
        });
    }

    /**
     * Swaps only when the write bar is showing and the normal bar is not, so extra calls from
     * touch, back key, orientation or comment success change nothing.
     */
    private void restoreBottomBar() {
        if (!llBottom.isShown() && llBottomWrite.isShown()) {
            llBottom.setVisibility(View.VISIBLE);
            llBottomWrite.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoDataResult(VideoData iVideoData) {
        // A failed or empty result shows the error view and ends any refresh as failed. On
        // success, the page data and the server's id, series flag and payMode go into the shared
        // fields before permissions are requested, because onPowerResult and the later steps read
        // them.
        if (!iVideoData.isSuccess() || iVideoData.getData() == null) {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
            refresh.finishRefresh(false);
            return;
        }
        if (iVideoData.isSuccess()) {
            if (iVideoData.getData() != null) {
                /*视频页基础数据回调函数*/
                MyLog.e(TAG, "获取视频页的基础数据成功");
                videoData = iVideoData;
                VideoInfo.videoId = videoData.getData().getVodInfo().getId();
                VideoInfo.isSeries = videoData.getData().getVodInfo().getIs_series();
                VideoInfo.payMode = videoData.getData().getVodInfo().getPay_mode();
                MyLog.e(TAG, "VideoInfo，视频id：" + VideoInfo.videoId);
                MyLog.e(TAG, "VideoInfo，专题散课（0为散课，1为专题）：" + VideoInfo.isSeries);
                //还要去获取视频的播放权限信息
                loadPlayPermission(VideoInfo.videoId);
            }
        }
    }

    @Override
    public void onPlayAuthResult(PlayAuth iPlayAuth) {
        // Stores the player video id and credential that buildVidAuth later combines, shows the
        // page and hides the spinners, then starts playback. A failed result changes nothing.
        if (iPlayAuth.isSuccess()) {
            /*视频播放凭证回调函数*/
            VideoInfo.vid = iPlayAuth.getData().getVodInfo().getAlivod_id();
            VideoInfo.videoAuth = iPlayAuth.getData().getVodInfo().getPlayAuth();

            //参数设置
            errorView.setVisibility(View.GONE);           //加载错误，隐藏
            loadingView.setVisibility(View.GONE);         //加载中，隐藏
            refresh.setVisibility(View.VISIBLE);          //视频加载刷新，显示
            progressBar.setVisibility(View.GONE);         //视频加载更新，隐藏
            refresh.finishRefresh(true);
            startPlayback();
        }
    }

    /**
     * The orientation watchdog starts 250 ms later through the player view's message queue.
     */
    private void startPlayback() {
        // 延迟250ms启动转屏监听
        aliyunPlayer.postDelayed(() -> aliyunPlayer.startOrientationWatchDog(), 250);
        //视频播放记录参数全局化
        SharedPreferences.Editor editor = MainApplication.getFirstLaunchPrefs().edit();
        // Saves this video's id and thumbnail under lastVodId and lastVodImg in the shared
        // first-launch preferences.
        editor.putString("lastVodId", VideoInfo.videoId);
        editor.putString("lastVodImg", videoData.getData().getVodInfo().getThumb());
        editor.apply();
        // bindVideoInfo runs first and fills the page. updatePlayPermission then sets
        // lastLookTime, which seekToLastWatch reads next.
        bindVideoInfo();
        updatePlayPermission();
        // A player that is already playing keeps its current source and position.
        if (!aliyunPlayer.isPlaying()) {
            seekToLastWatch();
        }
    }

    @Override
    public void onPowerResult(LivePower iLivePower) {
        // Fills in login state, access, price, coupon count and trial length, then requests the
        // play credential. A failed result ends the chain here, and the loading view stays
        // visible.
        if (iLivePower.isSuccess()) {
            MyLog.e(TAG, "获取播放权限信息成功");
            VideoInfo.isLogin = iLivePower.getData().isLogin();
            VideoInfo.isHaveQx = iLivePower.getData().isHaveQx();
            VideoInfo.price = String.valueOf(iLivePower.getData().getPrice());
            VideoInfo.cardCount = iLivePower.getData().getCard_count();
            VideoInfo.tryAndLookTime = iLivePower.getData().getLimiting_time();
            loadPowerInfo();
        }
    }

    @Override
    public void onCollectResult(Collect iBaseCollect) {
        // Status 1 means the video is now collected, and any other status means the collection was
        // removed.
        if (iBaseCollect.isSuccess()) {
            //收藏结果View显示
            if (iBaseCollect.getStatus() == 1) {
                ivCollect.setSelected(true);
                showToastMessage("收藏成功");
            } else {
                ivCollect.setSelected(false);
                showToastMessage("取消收藏");
            }
        } else {
            //收藏结果人性化日志显示
            if (iBaseCollect.getError().equals("2000001")) {
                openPurchasePage(0);
            } else {
                showToastMessage(iBaseCollect.getMessage());
            }
        }
    }

    @Override
    public void onCommentResult(VideoComment iVideoComment) {
        // Builds a local comment item from the content, avatar and name the server returns, and
        // appends it so the list updates without a reload.
        if (iVideoComment.isSuccess()) {
            /*评论结果回调函数*/
            //评论结果，评论框显示相应数据
            VideoData.DataBean.GetVodCommentBean bean = new VideoData.DataBean.GetVodCommentBean();
            bean.setContent(iVideoComment.getData().getContent());
            bean.setHead_img(iVideoComment.getData().getHead_img());
            bean.setUsername(iVideoComment.getData().getUsername());
            View view = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden and the write bar swapped back only when some view has focus.
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                restoreBottomBar();
            }

            //评论结果，评论框后续内容处理
            showToastMessage("发表成功");
            etEvaluate.setText("");
            // The new count is read back from the bracketed text that bindVideoInfo wrote, using
            // NumberFormatUtil.parseNumber, and written back one higher.
            evaluateAdapter.addData(bean);
            //同步评论数量显示
            tvEvaluateNum.setText(String.format("（%s）", NumberFormatUtil.parseNumber(tvEvaluateNum.getText().toString()) + 1));
        } else if (iVideoComment.getError().equals("2000001")) {
            openPurchasePage(0);
        } else {
            showToastMessage(iVideoComment.getMessage());
        }
    }

    //设置窗口亮度
    private void setWindowBrightness(int brightness) {
        // Divides by 100 to get the window's brightness fraction, e.g. 40 becomes 0.4. Only this
        // window changes, not the system setting.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 100.0f;
        window.setAttributes(lp);
    }

    /**
     * 分享
     */
    @SuppressLint("StringFormatInvalid")
    private void showShareWindow() {
        // Needs videoData. The image link is the shareImageBaseLink format string filled with the
        // thumbnail, and the page link is the official_website string.
        String title = videoData.getData().getVodInfo().getTitle();     //分享标题
        //分享
        MyPopupShareWindow window = new MyPopupShareWindow(this, llVideo,
                title, videoData.getData().getVodInfo().getDescription(),
                String.format(getString(R.string.shareImageBaseLink),
                        videoData.getData().getVodInfo().getThumb()),
                getString(R.string.official_website),
                new ShareCallback() {
                    @Override
                    public void cancel() {
                        showToastMessage("取消分享");
                    }

                    @Override
                    public void failure() {
                        showToastMessage("分享失败");
                    }

                    @Override
                    public void success() {
                        showToastMessage("分享成功");
                    }
                });
        window.showPopupWindow(true);
        // Playback pauses when the share window appears.
        window.setIsShowView(() -> {
            if (aliyunPlayer.isPlaying()) {
                aliyunPlayer.pause();
            }
        });
    }

    //控制从新开始定时监听的时机
    private void startWatchTimer() {
        // Removing before sending keeps at most one pending tick. Calls from updatePlayPermission
        // and from each tick therefore do not stack into faster checks.
        if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    //控制关闭定时监听的时机
    private void stopWatchTimer() {
        // Cancels the pending tick. Without a new startWatchTimer call the trial check stops.
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * Called on configuration change, resume and window focus change, so all three end in the same
     * layout for the current orientation.
     */
    private void adjustOrientation() {
        if (aliyunPlayer != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                MyLog.e(TAG, "转到竖屏");
                isLandscape = false;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rlAliyunParent.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAliyunParent.getLayoutParams();
                // Keeps a 16:9 strip. A 1080 px wide screen gives 9 × 1080 / 16 = 607.5, which is
                // stored as 607.
                layoutParams.height = (int) (9 * com.aliyun.player.aliyunplayerbase.util.ScreenUtils.getWidth(this) / 16.0f);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ViewGroup.LayoutParams layoutParams1 = vTop.getLayoutParams();
                layoutParams1.height = IMManger.getStatusBarHeight(this);
                vTop.setLayoutParams(layoutParams1);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                MyLog.e(TAG, "转到横屏");
                isLandscape = true;
                // Entering landscape ends any comment editing: the write bar closes and the
                // keyboard is hidden.
                llBottomWrite.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    // 如果转横屏软键盘是显示的，则隐藏软键盘
                    MyLog.e(TAG, "如果转横屏软键盘是显示的，则隐藏软键盘");
                    inputManager.hideSoftInputFromWindow(etEvaluate.getWindowToken(), 0);
                }
                // Devices listed in isStrangePhone keep the status and navigation bars in
                // landscape.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    rlAliyunParent.setSystemUiVisibility(5894);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAliyunParent.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ViewGroup.LayoutParams layoutParams1 = vTop.getLayoutParams();
                // The spacer collapses so the player can fill the whole height.
                layoutParams1.height = 0;
                vTop.setLayoutParams(layoutParams1);
            }
        }
    }

    /**
     * 直接读取当前设置中心获取屏幕亮度
     */
    private int getScreenBrightness() {
        // Reads the system brightness setting. The default passed for an unset value is 255, and
        // any exception returns 0.
        ContentResolver contentResolver = getContentResolver();
        int defVal = 0;
        try {
            return Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    /**
     * Each target first pauses the video and sets returningFromLogin, so onStop and onResume treat
     * the return as a possible change of access. 0 opens login, 1 the VIP upgrade, 2 the plus
     * upgrade, 3 the single purchase of this video, and 4 the series purchase, which needs
     * videoData. Other values only pause and set the flag.
     */
    private void openPurchasePage(int position) {
        aliyunPlayer.pause();
        returningFromLogin = true;
        switch (position) {
            case 0:
                //登陆页面
                gotoLogin(this);
                break;
            case 1:
                //开通VIP会员
                startActivity(new Intent(this, StudentUpgradeActivity.class)
                        .putExtra("service_name", "vip"));
                break;
            case 2:
                //开通plus
                startActivity(new Intent(this, StudentUpgradeActivity.class)
                        .putExtra("service_name", "plus"));
                break;
            case 3:
                //单独购买
                startActivity(new Intent(this, MoneyActivity.class)
                        .putExtra("mVideoType", 0)
                        .putExtra("videoId", VideoInfo.videoId));
                break;
            case 4:
                //购买专题
                startActivity(new Intent(this, MoneyActivity.class)
                        .putExtra("mVideoType", 1)
                        .putExtra("videoId", videoData.getData().getSeriesOne().getId()));
                break;
        }
    }

    /**
     * Second step of the load chain; the answer arrives in onPowerResult.
     */
    private void loadPlayPermission(String id) {
        MyLog.e(TAG, "视频id：" + id + "，获取播放权限信息中...");
        videoApi.getPowerData(id);    //获取播放权限信息
    }

    /**
     * Third step. It uses the shared VideoInfo.videoId, which onVideoDataResult set, and the
     * answer arrives in onPlayAuthResult.
     */
    private void loadPowerInfo() {
        videoApi.getPlayAuth(VideoInfo.videoId);
    }

    /**
     * Sets a fresh VidAuth source only when needResetPlayer is true. lastLookTime is in seconds,
     * so 300 seeks to 300000 ms, and 0 leaves playback at the start.
     */
    private void seekToLastWatch() {
        MyLog.e(TAG, "播放就绪，onPrepared");
        MyLog.e(TAG, "seekTo：" + VideoInfo.lastLookTime);
        // 仅在需要时重置播放器
        if (!needResetPlayer) {
            MyLog.e(TAG, "不需要重置播放器的");
            return;
        }
        aliyunPlayer.setAuthInfo(buildVidAuth());
        if (VideoInfo.lastLookTime != 0) {
            aliyunPlayer.seekTo((int) (VideoInfo.lastLookTime * 1000));
        }
    }

    /**
     * 重置视频 - 仅以视频id为标准
     */
    private void resetVideo(boolean needReset) {
        // The argument decides whether seekToLastWatch later sets a new source. true is used when
        // another video is chosen and on retry. false is used on a playback error and when the
        // same video's permission may have changed.
        needResetPlayer = needReset;
        // Pauses and shows the spinner only when a new source will be set or a login or purchase
        // page is returning. Error and ticket reloads leave the player as it is.
        if (needReset || returningFromLogin) {
            aliyunPlayer.pause();
            progressBar.setVisibility(View.VISIBLE);
        }
        //设置加载控件
        loadingView.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        //遮罩
        rlMask.setVisibility(View.GONE);
        //Tab，重置为第一个Tab，不受其他作用
        tab.setCurrentTab(0);
        // The scroll jumps back to the introduction together with tab 0. The trial timer then
        // stops, and updatePlayPermission restarts it if the new data still calls for a trial.
        scrollView.scrollTo(0, llCourseIntroduction.getTop());
        //计时器功能关闭
        stopWatchTimer();
        //加载网络数据
        loadVideoData();
    }

    /**
     * Entry point of the load chain. It always requests the shared VideoInfo.videoId, so callers
     * set that field first.
     */
    private void loadVideoData() {
        MyLog.e(TAG, "视频id：" + VideoInfo.videoId + "，获取视频页的基础数据中...");
        videoApi.getVideoData(VideoInfo.videoId);
    }

    /**
     * Fills the page from videoData: texts, series block, like, collect and plan icons,
     * recommendations and comments. It expects the series list and series info whenever isSeries
     * is 1.
     */
    @SuppressLint("SetTextI18n")
    private void bindVideoInfo() {
        //0.初始化文字信息
        tvIntroductionTitle.setText(videoData.getData().getVodInfo().getTitle());
        tvPlayNum.setText(videoData.getData().getVodInfo().getBrowse() + "次");
        tvVideoIntroduction.setText("课程介绍：" + videoData.getData().getVodInfo().getDescription());
        //1.课程系列信息初始化
        if (VideoInfo.isSeries == 1) {
            //1为专题
            MyLog.e(TAG, "该视频为专题课");
            // Finds this video's index in the series list. With no match, VideoInfo.position keeps
            // its earlier value, and with duplicate ids the last match wins.
            for (int i = 0; i < videoData.getData().getAnthology().size(); i++) {
                if (VideoInfo.videoId.equals(String.valueOf(videoData.getData().getAnthology().get(i).getId()))) {
                    VideoInfo.position = i;
                    MyLog.e(TAG, "position：" + VideoInfo.position);
                }
            }
            llCourseList.setVisibility(View.VISIBLE);
            //底部介绍初始化
            ImageUtils.setImageView(this, videoData.getData().getSeriesOne().getThumb(),
                    ivListImage);
            tvListTitle.setText(videoData.getData().getSeriesOne().getTitle());
            tvListTeacher.setText(String.format("主讲人：%s", videoData.getData().getSeriesOne().getLecturer_name()));
            tvListPrice.setText(videoData.getData().getSeriesOne().getPrice() + "元");
            // A series price of exactly "0" shows a disabled free button; any other string enables
            // whole-series purchase.
            if (videoData.getData().getSeriesOne().getPrice().equals("0")) {
                MyLog.e(TAG, "该专题免费");
                tvListBuy.setBackgroundResource(R.drawable.back_radius_4dp);
                tvListBuy.setText("免费");
                tvListBuy.setEnabled(false);
            } else {
                MyLog.e(TAG, "该专题价格：" + videoData.getData().getSeriesOne().getPrice());
                tvListBuy.setBackgroundResource(R.drawable.orange_radius_4dp);
                tvListBuy.setText("全套购买");
                tvListBuy.setEnabled(true);
            }

            //专题课程数据绑定
            courseListAdapter.setData(videoData.getData().getAnthology());
        } else {
            //否则为散课
            MyLog.e(TAG, "该视频为散课");
            llCourseList.setVisibility(View.GONE);
        }
        //2.底部View信息初始化
        //点赞结果处理
        if (!TextUtils.isEmpty(String.valueOf(videoData.getData().getVodInfo().getIs_like())) &&
                String.valueOf(videoData.getData().getVodInfo().getIs_like()).equals("1")) {
            MyLog.e(TAG, "已点赞，点赞数：" + videoData.getData().getVodInfo().getLike_count());
            ivLike.setSelected(true);
        } else {
            MyLog.e(TAG, "未点赞");
            ivLike.setSelected(false);
        }
        tvLike.setText(String.valueOf(videoData.getData().getVodInfo().getLike_count()));
        //收藏结果处理
        if (!TextUtils.isEmpty(String.valueOf(videoData.getData().getVodInfo().getIs_coll()))) {
            ivCollect.setSelected(String.valueOf(videoData.getData().getVodInfo().getIs_coll()).equals("1"));
        }
        //计划结果处理
        if (!TextUtils.isEmpty(String.valueOf(videoData.getData().getVodInfo().getIs_plan()))) {
            ivPlan.setSelected(String.valueOf(videoData.getData().getVodInfo().getIs_plan()).equals("1"));
        }
        //3.名师推荐信息初始化
        recommendAdapter.setData(videoData.getData().getGuessYouLike());
        //4.学员评论信息初始化
        evaluateAdapter.setData(videoData.getData().getGetVodComment());
        // The count shown is the number of comments in the loaded list; onCommentResult later
        // raises it from this text.
        tvEvaluateNum.setText("（" + videoData.getData().getGetVodComment().size() + "）");
    }

    /**
     * Full access clears the trial limit and resumes from the server's looktime. Otherwise the
     * resume point is kept only if it lies within the trial: with tryAndLookTime 600, a looktime
     * of 300 resumes at 300, while 900 restarts at 0. A price of "0" shows a disabled free button,
     * any other price an enabled buy button, and the trial timer starts. The mask and tip text are
     * set in both cases.
     */
    @SuppressLint("SetTextI18n")
    private void updatePlayPermission() {
        //需要判断用户登录和播放权限两个参数、播放时间，才能确定播放模式；其中，播放时间还要判定播放记录
        if (VideoInfo.isLogin && VideoInfo.isHaveQx) {
            MyLog.e(TAG, "已登录并且有播放权限");
            VideoInfo.tryAndLookTime = 0;
            //底部提示隐藏
            llBottomTips.setVisibility(View.GONE);
            //底部提示变更
            llBottomBuy.setBackgroundResource(R.color.grey);
            tvBottomBuy.setText("免费");
            llBottomBuy.setSelected(false);
            llBottomBuy.setEnabled(false);
            tvBottomPrice.setVisibility(View.GONE);
            rlMask.setVisibility(View.GONE);
            // The full-access resume point comes directly from the server's looktime.
            VideoInfo.lastLookTime = videoData.getData().getVodInfo().getLooktime();
            MyLog.e(TAG, "VideoInfo，上次播放时间：" + VideoInfo.lastLookTime);
        } else {
            MyLog.e(TAG, "未登录或者没有权限");
            //底部提示显示
            llBottomTips.setVisibility(View.VISIBLE);
            // A looktime of zero or less always starts from the beginning.
            if (videoData.getData().getVodInfo().getLooktime() > 0) {
                //上次播放时间超过试看时间时，从头播放
                if (videoData.getData().getVodInfo().getLooktime() > VideoInfo.tryAndLookTime) {
                    MyLog.e(TAG, "VideoInfo，上次播放时间大于试看时间，并且没有观看权限或者未登录，播放时间置0");
                    VideoInfo.lastLookTime = 0;
                } else {
                    VideoInfo.lastLookTime = videoData.getData().getVodInfo().getLooktime();
                }
            } else {
                VideoInfo.lastLookTime = 0;
            }
            MyLog.e(TAG, "VideoInfo，上次播放时间：" + VideoInfo.lastLookTime);
            //底部提示变更并显示
            if (VideoInfo.price.equals("0")) {
                //免费
                MyLog.e(TAG, "课程：免费");
                llBottomBuy.setBackgroundResource(R.color.grey);
                tvBottomBuy.setText("免费");
                llBottomBuy.setSelected(false);
                llBottomBuy.setEnabled(false);
                tvBottomPrice.setVisibility(View.GONE);
            } else {
                MyLog.e(TAG, "课程：付费，价格：" + VideoInfo.price);
                llBottomBuy.setBackgroundResource(R.color.color_theme_orange);
                tvBottomBuy.setText("购买");
                llBottomBuy.setSelected(true);
                llBottomBuy.setEnabled(true);
                tvBottomPrice.setVisibility(View.VISIBLE);
                tvBottomPrice.setText("价格：¥" + VideoInfo.price);
            }
            //定时器开始
            startWatchTimer();
        }
        //遮罩布局
        applyMaskForPayMode(VideoInfo.payMode);
        //不管是否能观看，都需要隐藏或者显示底部的提示
        updateTipText(VideoInfo.payMode);
    }

    /**
     * Only chooses the mask's texts and buttons; checkTryWatchTime decides when rlMask becomes
     * visible. payMode values outside 1 to 4 leave the previous setup in place.
     */
    @SuppressLint("SetTextI18n")
    private void applyMaskForPayMode(int payMode) {
        MyLog.e(TAG, "----------试看" + "结束" + "----------");
        switch (payMode) {
            case 1:
                //免费课程
                MyLog.e(TAG, "遮罩：免费课程");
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
                //VIP
                MyLog.e(TAG, "遮罩：VIP课程");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip1.setText("本课程为星河VIP课程，请购买观看！");
                tvMaskTip2.setVisibility(View.GONE);
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.VISIBLE);
                tvMaskOpenPlus.setVisibility(View.GONE);
                tvMaskUseTicket.setVisibility(View.GONE);
                tvMaskBuy.setVisibility(View.VISIBLE);
                break;
            case 3:
                //用券
                MyLog.e(TAG, "遮罩：用券课程");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip1.setText("试看结束，本课需要用券观看！");
                tvMaskTip2.setVisibility(View.VISIBLE);
                tvMaskTip2.setText("本课程需用券观看，您还有" + VideoInfo.cardCount + "张听课券可用");
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.GONE);
                tvMaskOpenPlus.setVisibility(View.VISIBLE);
                tvMaskUseTicket.setVisibility(View.VISIBLE);
                tvMaskBuy.setVisibility(View.VISIBLE);
                break;
            case 4:
                //付费课程
                MyLog.e(TAG, "遮罩：付费课程");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip1.setText("本课程为付费课程，请购买观看！");
                tvMaskTip2.setVisibility(View.GONE);
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.GONE);
                tvMaskOpenPlus.setVisibility(View.VISIBLE);
                tvMaskUseTicket.setVisibility(View.GONE);
                tvMaskBuy.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Logged-in users get a fixed prefix and an action label that depends on payMode, and the tip
     * row is hidden for payMode 1. Guests always get the login action and a prefix that depends on
     * payMode. Unlisted payMode values leave the earlier text.
     */
    @SuppressLint("SetTextI18n")
    public void updateTipText(int payMode) {
        if (VideoInfo.isLogin) {
            MyLog.e(TAG, "----------试看中，已登录----------");
            tvBottomTip.setText("试看10分钟，观看完整版请");
            switch (payMode) {
                case 1:
                    //试看：免费课程
                    MyLog.e(TAG, "试看：免费课程");
                    llBottomTips.setVisibility(View.GONE);
                    break;
                case 2:
                    //试看：VIP课程
                    MyLog.e(TAG, "试看：VIP课程");
                    tvBottomTipAction.setText("开通VIP会员");
                    break;
                case 3:
                    //试看：用券课程
                    MyLog.e(TAG, "试看：用券课程");
                    tvBottomTipAction.setText("用券观看");
                    break;
                case 4:
                    //试看：付费课程
                    MyLog.e(TAG, "试看：付费课程");
                    tvBottomTipAction.setText("立即购买");
                    break;
            }
        } else {
            MyLog.e(TAG, "----------试看中，未登录----------");
            tvBottomTipAction.setText("登录");
            switch (payMode) {
                case 1:
                    //试看：免费课程
                    MyLog.e(TAG, "试看：免费课程");
                    tvBottomTip.setText("免费试看10分钟，观看完整版请");
                    break;
                case 2:
                    //试看：VIP课程
                    MyLog.e(TAG, "试看：VIP课程");
                    tvBottomTip.setText("试看10分钟，观看完整版请开通VIP会员，已是会员请");
                    break;
                case 3:
                    //试看：用券课程
                    MyLog.e(TAG, "试看：用券课程");
                    tvBottomTip.setText("试看10分钟，观看完整版请用券观看，已是会员请");
                    break;
                case 4:
                    //试看：付费课程
                    MyLog.e(TAG, "试看：付费课程");
                    tvBottomTip.setText("试看10分钟，观看完整版请立即购买，已是会员请");
                    break;
            }
        }
    }

    /**
     * Combines the vid and credential from onPlayAuthResult with the title from videoData, using a
     * fixed region.
     */
    private VidAuth buildVidAuth() {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(VideoInfo.vid);
        vidAuth.setRegion("cn-shanghai");
        vidAuth.setPlayAuth(VideoInfo.videoAuth);
        vidAuth.setTitle(videoData.getData().getVodInfo().getTitle());
        // The quality argument is fixed and is not taken from the server data.
        vidAuth.setQuality("OD", false);
        return vidAuth;
    }

    /**
     * 播放器监听器通过弱引用持有Activity
     */
    private static class CompletionListener implements IPlayer.OnCompletionListener {

        /**
         * A weak reference, so this listener does not keep a finished activity alive; callbacks
         * that arrive after collection do nothing.
         */
        private WeakReference<NewVideoActivity> activityWeakReference;

        public CompletionListener(NewVideoActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            NewVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                // When playback reaches the end, the player shows its replay control.
                activity.aliyunPlayer.showReplay();
            }
        }
    }

    /**
     * Sends every player error to resetVideo(false) through a weak reference.
     */
    private static class ErrorListener implements IPlayer.OnErrorListener {

        private WeakReference<NewVideoActivity> activityWeakReference;

        public ErrorListener(NewVideoActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            NewVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                // Any playback error reloads the page but keeps the failed source, so a source that
                // always fails is not set again without end. The player's retry tip sets it again.
                activity.resetVideo(false);
            }
        }
    }

    /**
     * Only retry does any work; the other tip callbacks only log.
     */
    private static class TipClickListener implements TipsView.OnTipClickListener {

        private WeakReference<NewVideoActivity> activityWeakReference;

        public TipClickListener(NewVideoActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onContinuePlay() {
            MyLog.e(getTag(), "MyOnTipClickListener：onContinuePlay");
        }

        @Override
        public void onExit() {
            MyLog.e(getTag(), "MyOnTipClickListener：onExit");
        }

        @Override
        public void onRefreshSts() {
            MyLog.e(getTag(), "MyOnTipClickListener：onRefreshSts");
        }

        @Override
        public void onReplay() {
            MyLog.e(getTag(), "MyOnTipClickListener：onReplay");
        }

        @Override
        public void onRetryPlay(int errorCode) {
            MyLog.e(getTag(), "MyOnTipClickListener：onRetryPlay");
            // Retry reloads with reset true, so seekToLastWatch sets the source again and seeks.
            reloadVideo(activityWeakReference.get(), true);
        }

        @Override
        public void onStopPlay() {
            MyLog.e(getTag(), "MyOnTipClickListener：onStopPlay");
        }

        @Override
        public void onWait() {
            MyLog.e(getTag(), "MyOnTipClickListener：onWait");
        }
    }

    /**
     * Holds the AudioManager itself rather than the activity, so it needs no weak reference.
     */
    private static class AudioListener implements AliyunVodPlayerView.OnAudioListener {

        private AudioManager audioManager;

        public AudioListener(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        @Override
        public void OnAudio(float audio) {
            // The player's float volume is truncated to a music-stream index, e.g. 7.8 sets 7;
            // flags 0 shows no system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int) audio, 0);
            MyLog.e(getTag(), "音量：" + audio);
        }
    }

    /**
     * Applies a brightness gesture to the window through setActivityBrightness, then stores the
     * value back in the player.
     */
    private static class ScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {

        private WeakReference<NewVideoActivity> activityWeakReference;

        public ScreenBrightnessListener(NewVideoActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            NewVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                setActivityBrightness(activity, brightness);
                AliyunVodPlayerView aliyunPlayer = activity.aliyunPlayer;
                if (aliyunPlayer != null) {
                    aliyunPlayer.setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * Every message runs one trial check, whatever its what value; startWatchTimer and
     * stopWatchTimer use only what 0.
     */
    private static class PlayTimerHandler extends Handler {

        private WeakReference<NewVideoActivity> activityWeakReference;

        public PlayTimerHandler(NewVideoActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                // The tick is dropped once the activity has been collected, which ends the timer
                // chain.
                activity.checkTryWatchTime();
            }
            super.handleMessage(msg);
        }
    }
}
