/*
 * Shows one on-demand course video or a lesson series: an Aliyun player on top, and below it in a
 * scroll view the title, price, lesson grid, recommendations and comments, plus like, collect,
 * study-plan, share and purchase actions. onCreate takes an id and type from a one-shot cache
 * entry or from the intent. loadVideoInfo or loadSeries then fetches the details and a play auth,
 * and setAuthInfoToPlayer hands the auth to the player. loadLivePower fetches the viewer's rights;
 * without full access, a one-second handler tick pauses playback at trialLimit and shows the
 * pay-mode overlay. Network broadcasts, rotation and keyboard events adjust autoplay, layout and
 * the comment panel.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.view.tipsview.OnTipsViewBackClickListener;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.NumberFormatUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.CqrKeyboardListen;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.CLOrientationDetector;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.SkinUtil;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.adapter.MasterRecommendAdapter;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.PlayAuth;
import nom.amixuse.huiying.model.PlaySeries;
import nom.amixuse.huiying.model.PlaySeriesData;
import nom.amixuse.huiying.model.PlaySeriesDataAnthology;
import nom.amixuse.huiying.model.PlaySeriesDataSeriesOne;
import nom.amixuse.huiying.model.PlayVodDataInfo;
import nom.amixuse.huiying.model.TabEntity;
import nom.amixuse.huiying.model.VideoComment;
import nom.amixuse.huiying.model.VodCommentData;
import nom.amixuse.huiying.model.PlayAuth.VodInfo;
import nom.amixuse.huiying.view.HuiyingEditTextView;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;
import nom.amixuse.huiying.view.MyPopupShareWindow;
import nom.amixuse.huiying.view.MyScrollView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * 视频详情播放页面
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshListener, AliyunVodPlayerView.OnAliyunVodPlayerViewListener,
        MasterRecommendAdapter.OnClickListener,AliyunVodPlayerView.ChangeScreenModeInterface  {
    /**
     * Drives the trial check: startHideTimer queues message 0 one second ahead, and
     * handleHideMessage queues it again while the viewer lacks full access. onDestroy sets this to
     * null, which makes startHideTimer and cancelHideTimer do nothing.
     */
    private VideoActivity.ActivityHandler hideHandler = new VideoActivity.ActivityHandler(this);

    /**
     * Log tag; the static AudioVolumeListener also reads it, since that class keeps no activity
     * reference.
     */
    private static String TAG = "VideoActivity";

    /**
     * 阿里云播放器
     */
    private AliyunVodPlayerView mAliyunVodPlayerView;

    /**
     * 九宫格目录
     */
    private RecyclerView anthologyRecycler;

    /**
     * 名师推荐
     */
    private RecyclerView masterRecycler;

    /**
     * 评论
     */
    private RecyclerView commentRecycler;

    /**
     * Section tabs; selectTab keeps them in step with the scroll position, and a tap on a tab
     * scrolls the page to its section (see setupTabs).
     */
    private CommonTabLayout mTabLayout;

    private MasterRecommendAdapter masterAdapter;

    /**
     * Labels in the same order as the sections the tab handler scrolls to: index 0 is the
     * introduction, 1 the recommendations, 2 the student evaluations.
     */
    private String[] tabTitles = {"课程简介", "名师推荐", "学员评价"};

    /**
     * CommentAdapter reads this field directly. Loaders replace the whole list and then call
     * notifyDataSetChanged, and submitComment inserts each new comment at index 0.
     */
    private List<VodCommentData> commentList = new ArrayList<>();

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Every onConfigurationChanged sets this to true. The keyboard listener in onCreate then
     * ignores the first keyboard change after a rotation and clears the flag.
     */
    private boolean fullscreen = false;

    /**
     * Id of the lesson now shown. In series mode it stays null from onCreate until loadSeries
     * copies the lesson id out of the response.
     */
    private String videoId;

    /**
     * 0 means a single video and any other value a series. loadVideoInfo rewrites it from the
     * server's is_series flag, and onRefresh and the retry tip choose their reload path from it.
     */
    private int videoType;

    private SmartRefreshLayout refreshLayout;

    /**
     * TextView inside the inflated tipStub; it is assigned on the first inflation and reused for
     * later error messages.
     */
    private TextView tipView;

    /**
     * Error tip placeholder, which can be inflated only once. After that, setVisibility on the
     * stub is forwarded to the inflated view, so the GONE call at the start of each load hides an
     * earlier tip.
     */
    private ViewStub tipStub;

    private TextView titleView, playCountView, descView, courseMoneyView,
    nextStepView;

    /**
     * OnItemClick shows this spinner and hides the scroll content, and a successful info load
     * swaps them back.
     */
    private ProgressBar loadingBar;
    /**
     * 点赞
     */
    private LinearLayout fabulousLayout, shareLayout;
    /**
     * 点赞数
     */
    private TextView likeCountView, commentCountView;
    /**
     * 点赞图标
     */
    private ImageView likeIcon;
    /**
     * 收藏图标
     */
    private ImageView collectIcon;
    /**
     * 添加学习计划图标
     */
    private ImageView addPlanIcon;
    /**
     * 评论内容EditText
     */
    private HuiyingEditTextView commentEdit;

    private RelativeLayout collectLayout, addPlanLayout;

    /**
     * The price checks in loadVideoInfo, loadSeries and loadLivePower show one of these two rows
     * and hide the other.
     */
    private LinearLayout buySingleLayout, greyPermissionLayout;

    /**
     * Comment input panel. It swaps visibility with cardView: the panel shows while the user
     * types, and the card shows the comment count otherwise.
     */
    private LinearLayout detailLayout;

    private CardView cardView;

    /**
     * Page sections. Their getTop values choose the tab during a scroll and serve as smooth-scroll
     * targets when a tab is tapped; courseContentLayout is shown only for series.
     */
    private LinearLayout courseContentLayout, commentLayout, introLayout, masterLayout, studentEvaluateLayout;

    private Button submitButton;

    /**
     * onCreate uses it once, to read the launch entry stored under the activity key and then
     * delete it.
     */
    private ACache cacheManager;

    /**
     * Created in initViews and used by the like, comment and collect calls; the other requests
     * each build a fresh api through MainApi.createApi().
     */
    private MainApi.Api apiService;

    /**
     * Application instance. The user sets its ready flag by tapping play on the Wi-Fi tip, and
     * that flag lets videoPreparedActions start playback when not on Wi-Fi.
     */
    private MainApplication app;

    private ImageView coverImage;

    private TextView videoTitleView,
            videoUserView, videoMoneyView, buyButton;

    /**
     * Play credentials from getPlayAuth. It is set to null when the lesson changes; while it is
     * null, applyGlobalPlayerConfig leaves the previous vid and auth in GlobalPlayerConfig.
     */
    private VodInfo vodInfo;

    /**
     * Wi-Fi notice over the player. It is resized with the player on rotation and hidden by its
     * play button and by the network receiver.
     */
    private View wifiTipView;

    /**
     * Root view; the skin is applied to it and the share popup is anchored on it.
     */
    private View skinView;

    /**
     * Rights data from loadLivePower, null until the first successful reply. While it is null,
     * several handlers do nothing and the trial tick pauses the player.
     */
    private LivePower.LivePowerData livePower;

    private TextView tipsText;
    /**
     * Seconds to resume from, taken from the server's look time. It is reset to 0 when the viewer
     * lacks access and the saved time passes trialLimit, and seekTimeLimit reads it once the
     * player is prepared.
     */
    private int seekSeconds = 0;

    /**
     * Lesson details from the last info or series load, null until one succeeds. The like, share,
     * price and lesson-grid highlight code all read it.
     */
    private PlayVodDataInfo vodDataInfo;
    // 购买或登录的提示
    private LinearLayout tipsLayout;
    // 存到本地的activity识别号与数据
    private JSONObject cachedConfig;
    // 串联课程目录
    private List<PlaySeriesDataAnthology> anthologyList;

    /**
     * In series mode, first the id used to request the series and later the series id from
     * seriesOne. buyVideoOrLogin purchases this id, and the series error tip reloads with it.
     */
    private String pendingVideoId;

    /**
     * Data from the last successful loadSeries reply.
     */
    private PlaySeriesData seriesData;
    // 串联课程详情
    private PlaySeriesData playSeriesData;
    // 展示评论
    private CommentAdapter commentAdapter;
    // 无观看权限时盖在播放器上的视图
    private View qxView;
    // 是否由滑动触发 tab 切换
    private boolean userScrolling = false;
    // 免费视频
    private View freeView, payView;

    private MyScrollView scrollView;
    /**
     * Sits above the player as status-bar padding: its height equals the status bar in portrait
     * and is 0 in landscape.
     */
    private View topView;

    /**
     * Copied from livePower on each successful rights load. The loaders' price checks read them,
     * so until the first reply both are false and a priced lesson shows the single-purchase row.
     */
    private boolean loggedIn;
    private boolean haveQx;

    /**
     * Lesson grid adapter; its convert highlights the lesson whose title equals vodDataInfo's
     * title.
     */
    private AnthologyAdapter anthologyAdapter;
    /**
     * lastTabIndex and tabSelecting act as a latch, so selectTab calls setCurrentTab once per
     * change of section rather than on every scroll event.
     */
    private int lastTabIndex = 0;
    private boolean tabSelecting = false;

    /**
     * Reset to true in each onStart; it gates Wi-Fi autoplay in videoPreparedActions.
     */
    private boolean canAutoPlay = true;

    /**
     * Orientation helper created at the end of onCreate. onStart enables it,
     * onConfigurationChanged reads the current orientation from it, and the player's screen-mode
     * and lock callbacks drive it.
     */
    private CLOrientationDetector playerController;

    /**
     * Pay-mode panels inside qxView. updatePayModeViews shows one of vipView, tingView, payView
     * and freeView according to the pay mode, and hides the three login layouts for a logged-in
     * viewer.
     */
    private View vipView, tingView , tingNuyView, vipLoginLayout,tingLoginLayout,payLoginLayout;
    private TextView tingNumView;
    private Button buyTingButton,tryTingButton;
    /**
     * Keyboard watcher attached in onCreate and destroyed in onDestroy.
     */
    private CqrKeyboardListen keyboardHelper;
    /**
     * ConnectivityReceiver updates both flags. wifiNetwork starts false, so Wi-Fi autoplay in
     * videoPreparedActions depends on a broadcast having reported Wi-Fi.
     */
    public boolean wifiNetwork = false;
    public boolean mobileNetwork;
    /**
     * Each onStart creates and registers a new receiver; onStop unregisters it only when
     * background play is off.
     */
    private ConnectivityReceiver netConnectionReceiver;



    /**
     * Runs on each one-second tick. With full access (rights and login) it stops ticking.
     * Otherwise it queues the next tick, hides qxView and compares the play position, in whole
     * seconds, with trialLimit. At or past the limit it pauses, unlocks the screen, hides the tips
     * bar, shows the pay-mode overlay and stops. Example: limit 300 and position 301500 ms give
     * 301, so playback stops; 299999 ms gives 299 and ticking goes on. With no rights data yet it
     * only pauses and stops.
     */
    private void handleHideMessage(Message msg) {
        if (livePower != null) {
            if (livePower.isHaveQx() && livePower.isLogin()) {
                cancelHideTimer();
            } else {
                startHideTimer();

                // Hidden on every tick until the limit is reached, so an overlay left from an
                // earlier lesson does not cover the trial.
                qxView.setVisibility(View.GONE);

                if (trialLimit <= (mAliyunVodPlayerView.getCurrentPosition() / 1000)) {
                    mAliyunVodPlayerView.pause();
                    mAliyunVodPlayerView.lockScreen(false);
                    tipsLayout.setVisibility(View.GONE);
                    updatePayModeViews(livePower.getPay_mode());
                    cancelHideTimer();
                }
            }
        } else {
            mAliyunVodPlayerView.pause();
            cancelHideTimer();
        }
    }


   // 在视频加载完成，并且开始播放之后，如果有满足快进条件，就快进
    private void videoPreparedActions() {
        //判断是否是wifi网路
        if (canAutoPlay && wifiNetwork) {
            // On Wi-Fi with autoplay allowed, playback and the trial timer start at once. In every
            // other case playback starts only if the user has already tapped the Wi-Fi tip's play
            // button, which sets the app's ready flag.
            mAliyunVodPlayerView.start();
            startHideTimer();
            if (seekTimeLimit()) {
                // seekSeconds is in seconds and seekTo takes milliseconds, so a saved look time of
                // 125 seeks to 125000. seekTimeLimit may first reset it to 0, and then this seeks
                // to the start.
                mAliyunVodPlayerView.seekTo(seekSeconds * 1000);
            }
        } else {
            if (app.getReady()) {
                mAliyunVodPlayerView.start();
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. It keeps only a weak one and
     * drops messages once the activity has been collected.
     */
    public static class ActivityHandler extends Handler {
       private WeakReference<VideoActivity> activityRef;

        public ActivityHandler(VideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been garbage-collected, and the message is then ignored.
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleHideMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void changeScreenMode() {
        // The player's screen-mode requests go to the orientation helper; onConfigurationChanged
        // does the layout changes.
        playerController.toggleScreen();
    }

    @Override
    public void lockUpScreen(boolean locked) {
        playerController.setIsLock(locked);
    }


    /**
     * 触摸其他区域键盘消失
     */
    private void hideKeyboardIfTouchedOutside(Activity activity, MotionEvent ev, List<View> whitelist) {
        // 只处理按下事件（ACTION_DOWN）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 检查是否在白名单区域内
            boolean touchInWhitelist = false;
            // A null or empty whitelist exempts no area, and the search stops at the first hit.
            if (whitelist != null && !whitelist.isEmpty()) {
                for (int i = 0; i < whitelist.size(); i++) {
                    if (isViewTouched(whitelist.get(i), ev)) {
                        touchInWhitelist = true;
                        break;
                    }
                }
            }
            // 如果点击在白名单区域内，不隐藏键盘
            if (touchInWhitelist) {
                // A touch on the input, the submit button or the comment area leaves the keyboard
                // open, so tapping submit works while typing.
                return;
            }
            // 获取当前焦点视图（通常是 EditText）
            View currentFocusedView = activity.getCurrentFocus();
            // 判断是否点击在当前焦点 EditText 之外
            if (isEditTextTouchedOutside(currentFocusedView, ev)) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                    // 隐藏键盘之后，评论面板， 展现评论数量， 隐藏评论输入控件
                    hideCommentPanelDelayed(100);
                }
            }
        }
    }



    // 根据触摸点判断是否在 EditText 外部
    private boolean isEditTextTouchedOutside(View view, MotionEvent ev) {
        // False for a null focus or one that is not an EditText, so touches never hide the
        // keyboard while some other view has focus.
        boolean isContain = false;
        if (view != null && view instanceof EditText) {
            isContain = !isViewTouched(view, ev);
        }
        return isContain;
    }

    // 判断触摸点是否在指定视图区域内
    private boolean isViewTouched(View view, MotionEvent ev) {
        // A null view or event counts as a miss, so null whitelist entries are harmless.
        if (view == null || ev == null) {
            return false;
        }
        // Compares the raw pointer coordinates with the view's position in its window, with
        // exclusive edges. Example: a 1080x120 view at (0, 500) accepts rawY 560 but not rawY 500
        // or 620.
        int[] location = new int[]{0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return ev.getRawX() > left && ev.getRawX() < right &&
                ev.getRawY() > top && ev.getRawY() < bottom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 调用方法隐藏键盘
        hideKeyboardIfTouchedOutside(this, ev, getTouchWhitelistViews());
        // The keyboard check runs before normal dispatch and never consumes the event, so child
        // views still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

   // 评论输入面板显示时，延时隐藏它并重新显示评论数量卡片
    private void hideCommentPanelDelayed(int delayMillis) {
        // A no-op while either view is still null, that is before initViews has run.
        if (detailLayout == null) return;
        if (cardView == null) return;

        // The panel counts as open only when detailLayout is on screen and the card is not; any
        // other combination leaves both views as they are.
        boolean isPanelVisible = detailLayout.isShown() && !cardView.isShown();
        if (isPanelVisible) {
            // The swap is posted on a new main-thread Handler after delayMillis. Callers pass 100
            // after hiding the keyboard, and 1 from the keyboard listener and from rotation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    detailLayout.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                }
            }, delayMillis);
        }
    }

    /**
     * Rebuilt on every touch event. Entries may be null, which isViewTouched treats as a miss.
     */
    private List<View> getTouchWhitelistViews() {
        List<View> whitelist = new ArrayList<>();
        whitelist.add(commentEdit);  // 输入评论 EditText
        whitelist.add(submitButton); // 发布按钮
        whitelist.add(commentLayout); // 评论区域布局
        return whitelist;
    }

    @Override
    public void onStart() {
        super.onStart();
        // playerController is created in onCreate, which always runs before onStart, so it is
        // non-null here.
        playerController.enable();

        // The connectivity broadcast is sticky, so a newly registered receiver is told the current
        // network state and sets wifiNetwork accordingly.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netConnectionReceiver = new VideoActivity.ConnectivityReceiver();
        registerReceiver(netConnectionReceiver, filter);  // 网络状态监听，只有是 wifi 的情况下才可以自动播放
        // A non-null vodDataInfo means details were loaded before. On returning to the page, for
        // example after login or purchase, the rights for the current lesson are fetched again.
        if (vodDataInfo != null) {
            loadLivePower(videoId);
        }
        canAutoPlay = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Player stop, orientation detection, the receiver and the trial timer are released only
        // when background play is off; onCreate sets that global flag to true.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
            }
            playerController.disable();
            unregisterReceiver(netConnectionReceiver);
            cancelHideTimer();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back from stopped always hides the tips bar; singleTap can show it again.
        tipsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player resumes only when background play is off and qxView is not covering it, so a
        // viewer stopped at the trial limit is not resumed.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground && mAliyunVodPlayerView != null && qxView.getVisibility() != View.VISIBLE) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 记录观看时间
        if (mAliyunVodPlayerView != null) {
            // The position is sent in whole seconds, so 95400 ms becomes "95". Both requests are
            // built before the token check, but they are subscribed only when a token exists.
            Observable<BaseEntity> playRecordRequest = MainApi.createApi().setVodPlayRecord(videoId, Integer.toString(mAliyunVodPlayerView.getCurrentPosition() / 1000));
            Observable<BaseEntity> historyRequest = MainApi.createApi().saveHistory(videoId, Integer.toString(mAliyunVodPlayerView.getCurrentPosition() / 1000));
            if (!TextUtils.isEmpty(MainApplication.getToken())) {
                // merge runs both calls in parallel, and retry(2) resubscribes the merged stream
                // up to twice on error, repeating both calls. Results and errors are ignored.
                Observable.merge(playRecordRequest, historyRequest)
                        .retry(2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Player 销毁
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
        // After this, startHideTimer and cancelHideTimer do nothing. A tick already queued still
        // reaches the handler, which drops it once the activity has been collected.
        hideHandler = null;
        // keyboardHelper is assigned in onCreate; any exception from destroy is only printed.
        try {
            // 移除键盘监听
            keyboardHelper.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // 系统back键
        hideCommentPanelDelayed(100);
        // The panel swap is posted with a delay, and the back press still goes on to super.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // A non-zero result from the first call is passed into the two-argument overload; zero
        // falls back to a black status bar color.
        int statusBarHeight = StatusBarUtils.StatusBarLightMode(this);
        if (statusBarHeight != 0) {
            StatusBarUtils.StatusBarLightMode(this, statusBarHeight);
        } else {
            StatusBarUtils.setStatusBarColor(this, R.color.color_black);
        }

        setContentView(R.layout.activity_video);

        app = (MainApplication) getApplication();

        skinView = findViewById(R.id.activity_skin);
        SkinUtil.apply(findViewById(R.id.activity_skin));


        // Turns background play on for the whole app through this static flag; onStop and onResume
        // act on the player only when it is off.
        GlobalPlayerConfig.PlayConfig.mEnablePlayBackground = true;

        // 缓存管理器，读取缓存的视频 id 和类型
        cacheManager = ACache.get(this);
        // An entry under this key overrides the intent extras. It holds a JSON object with
        // video_id and video_type.
        cachedConfig = cacheManager.getAsJSONObject("activity/VideoActivity");

        if (cachedConfig == null || TextUtils.isEmpty(cachedConfig.toString())) {
            // The id may arrive as a string extra or an int extra: an int extra of 42 becomes
            // "42", and with neither present the id is "0". A missing type defaults to 1, a
            // series.
            String idString = getIntent().getStringExtra("videoId");
            if (idString == null) {
                idString =  "" + getIntent().getIntExtra("videoId", 0);
            }
            videoId = idString;
            videoType = getIntent().getIntExtra("type", 1);
            MyLog.d(TAG, "type:" + videoType);
        } else {
            try {
                // The keys are walked one by one; a missing key leaves its field unset, so without
                // video_type the page stays in single-video mode (0).
                JSONObject OBJVT = new JSONObject(cachedConfig.toString());
                Iterator<String> keys = OBJVT.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = OBJVT.getString(key);
                    if (key.equals("video_id")) {
                        videoId = value;
                    }

                    if (key.equals("video_type")) {
                        videoType = Integer.parseInt(value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cacheManager != null) {
            // Removed right after reading, so the cached launch applies to this start only.
            cacheManager.remove("activity/VideoActivity");
        }

        MyLog.d(TAG, videoId);
        initViews();
        setupPlayerListeners();

        // The first keyboard change after a rotation is skipped through the fullscreen flag; any
        // other keyboard close hides the comment panel after 1 ms.
        keyboardHelper = CqrKeyboardListen.listen(this, new CqrKeyboardListen.OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isOpened, int heightDiff) {
                if (fullscreen) {
                    fullscreen = false;
                    return;
                }

                if (!isOpened) {
                    hideCommentPanelDelayed(1);
                }
            }
        });

        // A single video loads its details and rights in parallel. A series first requests the
        // series, and loadSeries then loads the rights and the play auth itself.
        if (videoType == 0) {
            // 单个视频播放
            loadVideoInfo(videoId, 3);
            loadLivePower(videoId);
        } else {
            // 串联课程，初始化
            pendingVideoId = videoId;
            videoId = null;
            loadSeries(pendingVideoId);
        }
        // Created last in onCreate; onStart, which runs after onCreate, enables it.
        playerController = new CLOrientationDetector(this);
    }

    /**
     * 输出当前视频 id 和类型
     */
    private void logVideoId() {
        MyLog.i(TAG, "id是" + videoId + "\ntype是" + videoType);
    }

    private void initViews() {
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        // On each scroll the tab follows the last section whose top the scroll offset has passed.
        // With masterLayout at 1200 px and studentEvaluateLayout at 2400 px, an offset of 1500
        // picks tab 1, 2600 picks tab 2, and anything above 1200 picks tab 0. Every scroll also
        // sets userScrolling, which selectTab requires before it moves the tab.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                //判断手指滚动
                userScrolling = true;

                if (scrollView.getScrollY() >= studentEvaluateLayout.getTop()) {
                    selectTab(2);
                } else if (scrollView.getScrollY() >= masterLayout.getTop()) {
                    selectTab(1);
                } else if (scrollView.getScrollY() > introLayout.getTop()) {
                    selectTab(0);
                } else {
                    selectTab(0);
                }
            }
        });

        tipStub = (ViewStub) findViewById(R.id.viewStub);
        topView = findViewById(R.id.view_top);

        mTabLayout = (CommonTabLayout) findViewById(R.id.tab);

        // Must follow the mTabLayout lookup, because it sets the tab data and the tap listener on
        // that view.
        setupTabs();

        //目录
        anthologyAdapter = new AnthologyAdapter(R.layout.item_vod_course_content, null);
        // A lesson click switches the player to that lesson. trialLimit is raised to 999999
        // seconds so the timer does not stop it before its own rights arrive. qxView and vodInfo
        // are cleared, the player is reset and hidden until its first frame, the lesson's info and
        // rights are loaded, and the page scrolls to the top.
        anthologyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAliyunVodPlayerView != null) {
                    // A null list, or a position past its end, is ignored.
                    if (anthologyList != null && anthologyList.size() > position) {
                        trialLimit = 999999;
                        qxView.setVisibility(View.GONE);
                        vodInfo = null;
                        mAliyunVodPlayerView.reset();
                        try {
                            mAliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (anthologyList.get(position) != null) {
                            loadVideoInfo(anthologyList.get(position).getId(), 3);// 更新 VideoInfo
                            loadLivePower(anthologyList.get(position).getId());// 更新 LivePower
                        }
                        scrollView.scrollTo(0, 0);
                    }
                }
            }
        });

        anthologyRecycler = (RecyclerView) findViewById(R.id.recyclerView_content);
        // Two-column lesson grid, spaced by the GridSpacingDecoration added below.
        anthologyRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        anthologyRecycler.setAdapter(anthologyAdapter);
        // Gap is 10 times the density; density 2.75 gives 27 px.
        anthologyRecycler.addItemDecoration(new GridSpacingDecoration(2, (int) (ScreenUtils.getScreenDensity(this) * 10), this));

        // 推荐
        masterAdapter = new MasterRecommendAdapter(this);
        masterAdapter.setOnClickListener(this);
        masterRecycler = (RecyclerView) findViewById(R.id.recyclerView_master_recommend);
        // Adds left and right padding per column only; see MasterItemDecoration.
        masterRecycler.addItemDecoration(new MasterItemDecoration(2));
        /**
         * 两列网格，滑动方向为垂直方向
         */
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        masterRecycler.setLayoutManager(layoutManager);
        masterRecycler.setAdapter(masterAdapter);

        commentAdapter = new CommentAdapter(this);
        commentRecycler = (RecyclerView) findViewById(R.id.recyclerView_comment);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.addItemDecoration(new LinearspacingItemDecoration(VideoActivity.this, GridLayoutManager.VERTICAL,
                1, false, 0, 20, 0));


        // 点赞
        fabulousLayout = (LinearLayout) findViewById(R.id.ll_fabulous);
        fabulousLayout.setOnClickListener(this);
        likeIcon = (ImageView) findViewById(R.id.iv_like);

        // 分享
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        shareLayout.setOnClickListener(this);

        // 收藏
        collectLayout = (RelativeLayout) findViewById(R.id.relativeLayout_vod_collect);
        collectLayout.setOnClickListener(this);
        collectIcon = (ImageView) findViewById(R.id.vod_collect);

        // 添加学习计划
        addPlanLayout = (RelativeLayout) findViewById(R.id.relativeLayout_vod_add_plan);
        addPlanLayout.setOnClickListener(this);
        addPlanIcon = (ImageView) findViewById(R.id.vod_add_plan);

        // 单节购买
        buySingleLayout = findViewById(R.id.linearLayout_buy_single);
        // Single-lesson purchase goes through buyVideo, the same path the pay-panel buttons use.
        buySingleLayout.setOnClickListener(this);

        // 已有观看权限
        greyPermissionLayout = findViewById(R.id.linearLayout_grey_have_permission);

        // 发表评论
        findViewById(R.id.linearLayout_comment2).setOnClickListener(this);
        detailLayout = (LinearLayout) findViewById(R.id.ll_layout); // 评论输入面板
        cardView = (CardView) findViewById(R.id.cardView); // 评论数量卡片

        courseContentLayout = findViewById(R.id.linearLayout_course_content);
        commentLayout = findViewById(R.id.linearLayout_comment);
        introLayout = findViewById(R.id.linearLayout_course_introduction);
        masterLayout = findViewById(R.id.linearLayout_master_recommend);
        studentEvaluateLayout = findViewById(R.id.linearLayout_student_evaluate);

        titleView = (TextView) findViewById(R.id.videoTitle);
        playCountView = (TextView) findViewById(R.id.videoPlay);
        descView = (TextView) findViewById(R.id.videoDesc);
        courseMoneyView = (TextView) findViewById(R.id.tvCourseMoney);
        commentCountView = (TextView) findViewById(R.id.tvComment);
        likeCountView = (TextView) findViewById(R.id.tvLike);

        // Pull to refresh reloads the details without resetting the player; load-more is off.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);//更新视频信息
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        loadingBar = (ProgressBar) findViewById(R.id.progressBar);

        commentEdit = (HuiyingEditTextView) findViewById(R.id.commentText);
        // The edit view's key-hide callback swaps the panel back after 100 ms, like the touch and
        // back-press paths.
        commentEdit.setOnKeyBoardHideListener(new HuiyingEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                hideCommentPanelDelayed(100);
            }
        });

        coverImage = (ImageView) findViewById(R.id.iv_video_image);
        videoTitleView = (TextView) findViewById(R.id.tv_video_title);
        videoUserView = (TextView) findViewById(R.id.tv_video_user);
        videoMoneyView = (TextView) findViewById(R.id.tv_video_money);

        wifiTipView = findViewById(R.id.ll_wifi);
        // Play button on the Wi-Fi tip; see the btn_bofang case in onClick.
        findViewById(R.id.btn_bofang).setOnClickListener(this);

        tipsLayout = (LinearLayout) findViewById(R.id.linearLayout_tips);
        tipsText = (TextView) findViewById(R.id.tips);
        nextStepView = (TextView) findViewById(R.id.next_step);
        nextStepView.setOnClickListener(this);

        qxView = findViewById(R.id.ll_qx);
        // This listener only logs, but it makes the overlay consume taps, so they do not reach the
        // player underneath.
        qxView.setOnClickListener(this);

        //免费
        freeView = findViewById(R.id.lin_free);
        findViewById(R.id.free_login).setOnClickListener(this);
        //听课
        tingView = findViewById(R.id.lin_ting);
        tingNuyView = findViewById(R.id.ting_nuy);
        tingNumView = findViewById(R.id.ting_num);
        buyTingButton = findViewById(R.id.bt_buy_ting);
        tryTingButton = findViewById(R.id.bt_shi_ting);
        tingLoginLayout = findViewById(R.id.layout_ting_login);
        findViewById(R.id.bt_buy_video).setOnClickListener(this);

        findViewById(R.id.ting_login).setOnClickListener(this);
        buyTingButton.setOnClickListener(this);
        tryTingButton.setOnClickListener(this);
        //只是vip
        vipView = findViewById(R.id.lin_vip);
        vipLoginLayout = findViewById(R.id.layout_vip_login);
        findViewById(R.id.bt_zhi_vip).setOnClickListener(this);
        findViewById(R.id.bt_zhi_pay).setOnClickListener(this);
        findViewById(R.id.vip_login).setOnClickListener(this);

        //付费观看
        payView = findViewById(R.id.lin_pay);
        payLoginLayout = findViewById(R.id.layout_pay_login);
        findViewById(R.id.bt_buy_zhizun).setOnClickListener(this);
        findViewById(R.id.bt_zhi_buy).setOnClickListener(this);
        findViewById(R.id.pay_login).setOnClickListener(this);


        apiService = MainApi.createApi();

        findViewById(R.id.back).setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        buyButton = (TextView) findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(this);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);


        // setupPlayerListeners runs right after initViews and relies on this lookup.
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);

        mAliyunVodPlayerView.setOnClickListener(this);
        mAliyunVodPlayerView.setOnAliyunVodPlayerViewListener(this);
        mAliyunVodPlayerView.setChangeScreenModeInterface(this);
        // Brightness and volume use static nested listener classes; the brightness one holds the
        // activity only weakly.
        mAliyunVodPlayerView.setOnScreenBrightness(new VideoActivity.BrightnessListener(this));
        // 音量
        AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        // The player and the volume listener share this AudioManager, and the listener writes the
        // music stream.
        mAliyunVodPlayerView.setAudioManager(audioManager);
        mAliyunVodPlayerView.setOnAudio(new VideoActivity.AudioVolumeListener(this, audioManager));// 接口回调设置音量

        mAliyunVodPlayerView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                // 点击继续播放
            }

            @Override
            public void onStopPlay() {
                //点击停止
            }

            @Override
            public void onRefreshSts() {
                // 刷新
            }

            @Override
            public void onWait() {
                // 网慢，资源等待
            }

            // Retry repeats the start-up load for the current mode: a single video reloads its
            // info and rights, while a series moves videoId back into pendingVideoId and reloads
            // the series.
            @Override
            public void onRetryPlay( int retryType) {
                // 点击重试
                if(videoType==0){
                    loadVideoInfo(videoId,3);
                    loadLivePower(videoId);
                }else{
                    pendingVideoId=videoId;
                    videoId=null;
                    loadSeries(pendingVideoId);
                }
            }

            @Override
            public void onReplay() {
                //重新播放
            }

            @Override
            public void onExit() {
                //退出播放器
            }

        });
        // 点击返回回调
        mAliyunVodPlayerView.setOnTipsViewBackClickListener(new OnTipsViewBackClickListener() {
            // The tips view's back button closes the page.
            @Override
            public void onBackClick() {
                finish();
            }
        });

        mAliyunVodPlayerView.setTheme(Theme.Orange);
        // Reserves the status-bar height above the player; onConfigurationChanged sets it again on
        // each rotation.
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        layoutParams.height = IMManger.getStatusBarHeight(this);
        topView.setLayoutParams(layoutParams); // 设置状态栏高度
    }

    /**
     * 赋值监听器
     */
    private void setupPlayerListeners() {
        // 视频准备就绪
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            // Playback start waits for this callback, where autoplay, the trial timer and the
            // resume seek are decided.
            @Override
            public void onPrepared() {
                // 视频播放准备结束
                MyLog.d(TAG, "onPrepared");
                videoPreparedActions();
            }
        });
        // 首帧显示
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // 首帧显示，显示播放画面
                if (mAliyunVodPlayerView != null) {
                    try {
                        mAliyunVodPlayerView.getPlayerView().setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mAliyunVodPlayerView.enableNativeLog();
    }
/**
 * 音量
 */
public static class AudioVolumeListener implements AliyunVodPlayerView.OnAudioListener {
    private AudioManager audioManager;

    public AudioVolumeListener(VideoActivity activity, AudioManager audioManager) {
        new WeakReference<>(activity);
        this.audioManager = audioManager;
    }

    /**
     * The float volume is cast to int, truncating: 7.8 sets index 7 on STREAM_MUSIC. Flag 0 means
     * no system volume UI is shown.
     */
    @Override
    public void OnAudio(float e) {
        //设置系统音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)e,0);
        MyLog.d(TAG,"音量："+e);
    }
}

    /**
     * 静态类调用外部类变量
     */
    public static class BrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        /**
         * Weak reference, so the player's listener does not keep a finished activity alive.
         */
        private WeakReference<VideoActivity> activityRef;

        public BrightnessListener(VideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int level) {
            // If the activity is gone the change is dropped; otherwise the window and the player's
            // own brightness are set to the same level.
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.setWindowBrightness(level);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(level);
                }
            }
        }
    }

    // 设置亮度
    private void setWindowBrightness(int level) {
        // 亮度
        Window window = getWindow();
        // The window attributes are read, edited and written back; the change applies to this
        // window only.
        WindowManager.LayoutParams params = window.getAttributes();
        float f = level / 100F;//screenBrightness：范围是0～1。-1：默认亮度，0～1为具体的亮度值
        // Example: level 45 gives 0.45, and level 100 gives full brightness, 1.0.
        params.screenBrightness = f;
        window.setAttributes(params);
    }

    //推荐 页面跳转
    @Override
    public void OnItemClick(String id, int position) {
        // The page is hidden behind the spinner until a successful loadVideoInfo reply shows the
        // scroll view again; a failed load shows the error tip instead.
        scrollView.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);

        // As with lesson clicks, the trial limit is lifted until loadLivePower sets the real one
        // for the new video.
        trialLimit = 999999;
        qxView.setVisibility(View.GONE);
        loadVideoInfo(id, 3);// 更新 VideoInfo
        loadLivePower(id);// 更新 LivePower

        // The requests run on io threads, so their replies reach the main thread only after this
        // reset has finished.
        mAliyunVodPlayerView.reset();
        try {
            mAliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断Tab的切换
     * @param index
     */
    private void selectTab(int index) {
        // Example: scrolling from section 0 into section 1 sets tabSelecting to false, then to
        // true, and moves the tab once. Later scroll events inside section 1 find tabSelecting
        // already true and do nothing. The tab moves only when the scroll was marked as
        // user-driven.
        if (lastTabIndex != index) {
            tabSelecting = false;
        }

        if (!tabSelecting) {
            tabSelecting = true;
            if (userScrolling) {
                mTabLayout.setCurrentTab(index);
            }
        }
        lastTabIndex = index;
    }

    //tab的点击事件
    private void setupTabs() {
        // Tab positions map to sections by index, so a new title needs a matching branch both in
        // onTabSelect and in the scroll listener.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Cleared on tap; the scroll listener sets it to true again on the next scroll
                // event.
                userScrolling = false;
                // 获取当前是哪个tab
                if (position == 0) {
                    // Scrolls until that section's top reaches the top of the scroll view;
                    // positions outside 0 to 2 do nothing.
                    scrollView.smoothScrollTo(0, introLayout.getTop());
                }

                if (position == 1) {
                    scrollView.smoothScrollTo(0, masterLayout.getTop());
                }

                if (position == 2) {
                    scrollView.smoothScrollTo(0, studentEvaluateLayout.getTop());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id. Several ids share a branch, and unknown ids fall through to
        // default.
        switch (view.getId()) {
            case R.id.submit:
                submitComment();
                break;

            case R.id.relativeLayout_vod_collect:
                collectVideo(view);
                break;

            case R.id.relativeLayout_vod_add_plan:
                addToStudyPlan(videoId, view);
                break;
            case R.id.btn_buy:
                buyVideoOrLogin();
                break;
            case R.id.linearLayout_buy_single:
                buyVideo();
                break;

            case R.id.btn_bofang:
                // Starts playback, hides the Wi-Fi tip and sets the app's ready flag, which lets
                // videoPreparedActions start later lessons without Wi-Fi.
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.start();
                    wifiTipView.setVisibility(View.GONE);
                    app.setReady(true);
                }
                break;
            case R.id.linearLayout_comment2:
                // 点击评论，弹出输入面板
                InputMethodManager mInputMethodManager2 = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is forced open first; 125 ms later the count card gives way to the
                // input panel and the edit text takes focus.
                mInputMethodManager2.showSoftInput(commentEdit, InputMethodManager.SHOW_FORCED);
                mInputMethodManager2.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        cardView.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.VISIBLE);
                        commentEdit.setFocusable(true);
                        commentEdit.setFocusableInTouchMode(true);
                        commentEdit.requestFocus();
                    }
                }, 125);
                break;
            case R.id.next_step:
                handleNextStep();
                break;
            case R.id.ll_share: //分享
                share();
                break;
            case R.id.ll_fabulous: //点赞
                likeVideo(view);
                break;
            // Taps on the overlay end here and are only logged.
            case R.id.ll_qx:
                MyLog.d(TAG, "拦截点击");
                break;
            case R.id.bt_buy_ting:
            case R.id.bt_buy_zhizun:
                // Nothing happens before rights data arrives. A logged-out viewer goes to login,
                // and a logged-in one gets the upgrade page with service "plus".
                if (livePower != null) {
                    if (livePower.getIs_login() == 0) {
                        super.gotoLogin(this);
                    } else {
                        vipIntent();
                    }
                }
                break;
            case R.id.free_login:
            case R.id.ting_login:
            case R.id.vip_login:
            case R.id.pay_login:
                super.gotoLogin(this);
                break;
            case R.id.bt_zhi_vip:
            case R.id.bt_zhi_vip2:
                // Same login check, but this branch opens the upgrade page with service "vip".
                if (livePower != null) {
                    if (livePower.getIs_login() == 0) {
                        super.gotoLogin(this);
                    } else {
                        tingIntent();
                    }
                }
                break;
            case R.id.bt_zhi_buy:
            case R.id.bt_zhi_pay:
            case R.id.bt_buy_video:
                // buyVideo picks between login first and direct payment by whether a token exists.
                buyVideo();
                break;
            case R.id.bt_shi_ting:
                watchWithCoupon();
                break;
            default:
                break;
        }
    }


    /**
     * 跳转升级 plus
     */
    private void vipIntent() {
        // Both upgrade intents open StudentUpgradeActivity and differ only in the service_name
        // extra.
        Intent intent = new Intent(this, StudentUpgradeActivity.class);
        intent.putExtra("service_name", "plus");
        startActivity(intent);
    }


    /**
     * 跳转升级 vip
     */
    private void tingIntent() {
        Intent intent = new Intent(this, StudentUpgradeActivity.class);
        intent.putExtra("service_name", "vip");
        startActivity(intent);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        MyLog.d(TAG, "onConfigurationChanged");

        // getCurrentFocus may return null, which makes the call below throw. The catch then skips
        // hiding the keyboard and panel, and the rotation handling below still runs.
        try {
            View currentFocus = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                // 隐藏键盘和评论输入面板
                hideCommentPanelDelayed(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onConfigurationChanged(newConfig);

        if (mAliyunVodPlayerView != null) {
            // The orientation is read from the helper, not from newConfig.
            boolean isPortrait = !playerController.isLandscape();
            if (isPortrait) {     // 竖屏
                // Set in both branches, so the keyboard listener ignores the first keyboard change
                // after any rotation.
                fullscreen = true;

                // On the three listed device names the action bar is shown again; on every device
                // the full-screen window flag is then cleared.
                if (Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                        || Build.DEVICE.equalsIgnoreCase("Z00A_1")) {
                    getActionBar().show();
                }
                //取消全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mAliyunVodPlayerView.getLayoutParams();
                // Portrait height is width × 10 / 16, so a screen 1080 px wide gives a 675 px
                // player.
                layoutParams.height = (int) (com.aliyun.player.aliyunplayerbase.util.ScreenUtils.getWidth(this) * 10.0F / 16);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                ViewGroup.LayoutParams layoutParams1 = topView.getLayoutParams();
                layoutParams1.height = IMManger.getStatusBarHeight(this);
                topView.setLayoutParams(layoutParams1); // 设置状态栏高度

                qxView.setLayoutParams(layoutParams);//覆盖在播放器上边 获取播放器的参数设置上边和播放器完全重合，点击便会有反应
                wifiTipView.setLayoutParams(layoutParams);
                // Switches the player's controls to small mode and gives the helper the new
                // orientation.
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                playerController.setPortrait(true);
                playerController.setLandscape(false);
            } else {
                fullscreen = true;
                // On the listed devices only the action bar is hidden. Other devices get the
                // full-screen window flag plus sticky immersive system UI that hides the
                // navigation bar.
                if (Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                        || Build.DEVICE.equalsIgnoreCase("Z00A_1")) {
                    getActionBar().hide();
                } else {
                    //实现全屏效果
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    //隐藏虚拟菜单栏
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                ViewGroup.LayoutParams layoutParams = mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                ViewGroup.LayoutParams layoutParams1 = topView.getLayoutParams();
                // No status-bar padding in landscape, where the player fills the screen.
                layoutParams1.height = 0;
                topView.setLayoutParams(layoutParams1); // 设置状态栏高度

                qxView.setLayoutParams(layoutParams); // 覆盖在播放器上方
                wifiTipView.setLayoutParams(layoutParams);
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full, false);
                playerController.setPortrait(false);
                playerController.setLandscape(true);
            }
        }
    }

    /**
     * 提示条“下一步”按钮：未登录去登录，已登录按付费方式用券观看或购买
     */
    private void handleNextStep() {
        // Acts only once rights data exists. For a logged-in viewer, pay mode 3 calls
        // watchWithCoupon, pay mode 4 opens payment, and other modes do nothing. is_login 0 goes
        // to login, and any other is_login value does nothing.
        if (livePower != null) {
            if (livePower.getIs_login() == 1) {
                if (livePower.getPay_mode() == 2) { //会员
                } else if (livePower.getPay_mode() == 3) {
                    watchWithCoupon();
                } else if (livePower.getPay_mode() == 4) {
                    buyVideo();
                }
            } else if(livePower.getIs_login() == 0){
                super.gotoLogin(this);
            }
        }
    }


    private void watchWithCoupon() {
        // On success the rights are reloaded, which hides the tips and overlay once access is
        // granted, and playback resumes. A failure reply shows the server message, and a network
        // error left after two retries is dropped.
        MainApi.createApi().useListenCardVod(videoId).retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            showToastMessage("用券观看成功");
                            loadLivePower(videoId);
                            mAliyunVodPlayerView.start();
                        } else {
                            showToastMessage(baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载视频信息
     * @param id
     */
    private void loadVideoInfo(String id, int refreshType) {
        long mis = System.currentTimeMillis();
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
        String z = sd.format(new Date(mis));

        MyLog.d(TAG, "VideoId:" + id);
        // Info and play auth are fetched in parallel and may arrive in either order; onNext tells
        // them apart by type. retry(2) repeats both requests. onComplete fires only after both
        // finish, so the player gets credentials only once this load's vodInfo is in place.
        // refreshType 2, used by pull-to-refresh, skips that step so playback goes on; every other
        // caller passes 3.
        Observable.merge(MainApi.createApi().getPlayVod(id), MainApi.createApi().getPlayAuth(id))
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hides an error tip from an earlier load, whether it is still a stub or
                        // already inflated.
                        if(tipStub!=null){
                            tipStub.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onNext(Object result) {
                        if (result instanceof PlaySeries) {
                            PlaySeries playSeries = (PlaySeries) result;
                            // A failed reply, or one without data, shows the server message in the
                            // tip and skips the rest; the auth reply may still arrive, and
                            // onComplete still runs.
                            if (!playSeries.isSuccess() || playSeries.getData() == null) {
                                try {
                                    // inflate works only the first time; later calls throw, and
                                    // the catch then shows the already inflated tip through the
                                    // stub.
                                    View v = tipStub.inflate();
                                    tipView = (TextView) v.findViewById(R.id.tv_tip);
                                    tipView.setText(((PlaySeries) result).getMessage());
                                } catch (Exception e) {
                                    tipStub.setVisibility(View.VISIBLE);
                                } finally {
                                    tipView.setText(playSeries.getMessage());
                                }
                                return;
                            }
                            playSeriesData = playSeries.getData();
                            // The server list replaces commentList; CommentAdapter reads the
                            // field, so the notify further down displays it.
                            commentList = playSeriesData.getVodComment();
                            if (playSeriesData != null && playSeriesData.getYouLike() != null) {
                                // Recommendations are appended, so each successful load adds its
                                // list after the items already shown.
                                masterAdapter.addData(playSeriesData.getYouLike());
                            }

                            vodDataInfo = playSeriesData.getVodInfo();
                            // 是否继续看视频
                            if (vodDataInfo.getLooktime() > 1) {
                                // A look time of 0 or 1 leaves seekSeconds unchanged. A larger one
                                // is kept unless rights data is known, the viewer lacks access,
                                // and it exceeds trialLimit: look time 400 with limit 300 becomes
                                // 0. If the rights have not arrived yet the value stays, and
                                // seekTimeLimit checks it again when the player is prepared.
                                seekSeconds = vodDataInfo.getLooktime();
                                if (livePower != null && vodDataInfo.getLooktime() > trialLimit && !livePower.isHaveQx()) {
                                    seekSeconds = 0;
                                }
                            }
                            // 记录视频的 id 和缩略图
                            SharedPreferences sharedPreferences = MainApplication.getFirstLaunchPrefs();
                            // Remembers the last lesson's id and thumbnail in the app's
                            // preferences; commit writes them synchronously on the main thread.
                            if (sharedPreferences != null && vodDataInfo != null) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("lastVodId", vodDataInfo.getId());
                                editor.putString("lastVodImg", vodDataInfo.getThumb());
                                editor.commit();
                            }
                            // 串联课程
                            if (vodDataInfo.getIs_series() == 1) {
                                // The server's is_series flag overrides videoType, which changes
                                // how onRefresh and the retry tip reload.
                                videoType = 1;
                                courseContentLayout.setVisibility(View.VISIBLE);

                                PlaySeriesDataSeriesOne seriesOne = playSeriesData.getSeriesOne();
                                if (seriesOne != null) {
                                    // pendingVideoId now holds the series id, which
                                    // buyVideoOrLogin sends for the full-set purchase.
                                    pendingVideoId = seriesOne.getId();
                                    ImageUtils.setImageView(VideoActivity.this, seriesOne.getThumb(), coverImage);
                                    videoTitleView.setText(seriesOne.getTitle());
                                    videoUserView.setText(String.format("主讲人：%s", seriesOne.getLecturer_name()));
                                    // 串联课程 价格
                                    if (seriesOne.getPrice().equals("0")) {
                                        // A price of "0" as a string means free: the buy button
                                        // gets the grey background, the free label and is
                                        // disabled. Any other string is shown as "¥ " plus the
                                        // price and enables the full-set purchase.
                                        MyLog.d(TAG, "免费");
                                        videoMoneyView.setText("免费");
                                        buyButton.setBackgroundResource(R.drawable.back_radius_4dp);
                                        buyButton.setText("免费");
                                        buyButton.setEnabled(false);
                                    } else {
                                        MyLog.d(TAG, seriesOne.getPrice());
                                        videoMoneyView.setText("¥ " + seriesOne.getPrice());
                                        buyButton.setBackgroundResource(R.drawable.orange_radius_4dp);
                                        buyButton.setText("全套购买");
                                        buyButton.setEnabled(true);
                                    }
                                }
                                // 串联课程内容
                                anthologyList = playSeriesData.getAnthology();
                                // setNewData replaces the grid, and convert highlights the lesson
                                // whose title matches vodDataInfo, set a few lines above.
                                anthologyAdapter.setNewData(anthologyList);
                            } else {
                                videoType = 0;
                                courseContentLayout.setVisibility(View.GONE);
                            }
                            // From here on videoId is the lesson id from the server, which the
                            // like, comment, collect and plan requests use.
                            videoId = vodDataInfo.getId();
                            logVideoId();
                            titleView.setText(vodDataInfo.getTitle());
                            playCountView.setText(vodDataInfo.getBrowse() + "次");
                            descView.setText(String.format("课程介绍：%s", vodDataInfo.getDescription()));
                            // 普通课程、串联课程 设置价格
                            if (vodDataInfo.getPrice() != 0 && (!loggedIn || !haveQx)) {
                                // A priced lesson shows the single-purchase row unless the last
                                // rights reply said logged in with access. loggedIn and haveQx are
                                // false until that reply, and loadLivePower makes the same choice
                                // again when it arrives.
                                greyPermissionLayout.setVisibility(View.GONE);
                                buySingleLayout.setVisibility(View.VISIBLE);
                                courseMoneyView.setText(String.format("价格：¥%s", vodDataInfo.getPrice()));
                            } else {
                                buySingleLayout.setVisibility(View.GONE);
                                greyPermissionLayout.setVisibility(View.VISIBLE);
                            }
                            // The comment count is wrapped in full-width parentheses;
                            // submitComment parses this text later to add one.
                            commentCountView.setText(String.format("（%s）", vodDataInfo.getComment_count()));
                            likeCountView.setText("" + vodDataInfo.getLike_count());
                            // The flags arrive as strings; a null or empty flag leaves the icon's
                            // selected state unchanged.
                            if (!TextUtils.isEmpty(vodDataInfo.getIs_coll())) {
                                // 收藏  1为已收藏
                                collectIcon.setSelected(vodDataInfo.getIs_coll().equals("1"));
                            }
                            if (!TextUtils.isEmpty(vodDataInfo.getIs_like())) {
                                // 点赞  1为已赞
                                likeIcon.setSelected(vodDataInfo.getIs_like().equals("1"));
                            }
                            if (!TextUtils.isEmpty(vodDataInfo.getIs_add())) {
                                //  学习计划  1为已添加
                                addPlanIcon.setSelected(vodDataInfo.getIs_add().equals("1"));
                            }
                            commentAdapter.notifyDataSetChanged();

                            loadingBar.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                        } else if (result instanceof PlayAuth) {
                            PlayAuth playAuth = (PlayAuth) result;
                            if (playAuth.isSuccess()) {
                                // Only stored here; the credentials reach the player in
                                // onComplete.
                                vodInfo = playAuth.getData().getVodInfo();
                            } else {
                                MyToast.ShowToast(playAuth.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                        // Ends the pull-to-refresh animation as successful once both replies are
                        // in.
                        refreshLayout.finishRefresh(true);
                        if (refreshType != 2) {
                            setAuthInfoToPlayer();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        try {
                            View v = tipStub.inflate();
                            // A tap on the tip runs onRefresh, which reloads for the current mode.
                            // When the stub was already inflated, the catch shows the existing
                            // tip, and the click listener set on it earlier stays.
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VideoActivity.this.onRefresh(VideoActivity.this.refreshLayout);
                                }
                            });
                             tipView = (TextView) v.findViewById(R.id.tv_tip);
                        } catch (Exception e) {
                            tipStub.setVisibility(View.VISIBLE);
                        } finally {
                            // HttpException gets the server-error message and any other error the
                            // network-error message.
                            if (error instanceof HttpException) {
                                tipView.setText("服务器异常，请稍后重试");
                            } else {
                                tipView.setText("网络异常，请检查网络");
                            }
                        }
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    //更新播放器的播放凭证
    private void setAuthInfoToPlayer() {
        // Order matters: applyGlobalPlayerConfig writes the static GlobalPlayerConfig fields that
        // buildVidAuth reads.
        applyGlobalPlayerConfig();// 更新 GlobalPlayerConfig
        VidAuth vidAuth = buildVidAuth();// 创建VidAuth 并设置相关信息
        mAliyunVodPlayerView.setAuthInfo(vidAuth);
    }

    //用当前 VodInfo 更新播放配置
    private void applyGlobalPlayerConfig() {
        String previousVid = GlobalPlayerConfig.mVid;
        // The region is fixed. The vid and play auth change only when vodInfo is present;
        // otherwise the previous values stay.
        GlobalPlayerConfig.mRegion = "cn-shanghai";
        if (vodInfo != null) {
            GlobalPlayerConfig.mVid = vodInfo.getAlivod_id();
            GlobalPlayerConfig.mPlayAuth = vodInfo.getPlayAuth();
        }
    }

    /**
     * 赋值到VidAuth
     */
    private VidAuth buildVidAuth() {
        //把播放源传给VidAuth
        VidAuth vidAuth = new VidAuth();
        // Every credential comes from the static config, not from vodInfo directly.
        vidAuth.setVid(GlobalPlayerConfig.mVid);
        vidAuth.setRegion(GlobalPlayerConfig.mRegion);
        vidAuth.setPlayAuth(GlobalPlayerConfig.mPlayAuth);

        // A positive global preview time is passed on through a player config; zero or less adds
        // nothing.
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
            vidPlayerConfigGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidAuth.setPlayConfig(vidPlayerConfigGen);
        }

        // The title is set only when vodDataInfo is loaded and its title is non-empty.
        if (vodDataInfo != null && !TextUtils.isEmpty(vodDataInfo.getTitle())) {
            vidAuth.setTitle(vodDataInfo.getTitle());
        }
        vidAuth.setQuality("OD", false);
        return vidAuth;
    }


    // 试看时长（秒），播放超过后拦截
    private long trialLimit;
    /**
     * Fetches the viewer's rights for vodId. With login and access, the tips, the overlay and the
     * single-purchase row are hidden. Otherwise trialLimit takes the server's limiting time and
     * the one-second tick starts, so handleHideMessage can stop playback at that second; the
     * purchase rows follow the price. A failed reply changes nothing, and errors or completion
     * only end the refresh animation.
     */
    private void loadLivePower(String vodId) {
        MainApi.createApi().vodPower(vodId).retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LivePower>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LivePower livePower) {
                        if (livePower.isSuccess()) {
                            VideoActivity.this.livePower = livePower.getData();
                            // Kept for the price checks in loadVideoInfo and loadSeries, which may
                            // run after this reply.
                            loggedIn = VideoActivity.this.livePower.isLogin();
                            haveQx = VideoActivity.this.livePower.isHaveQx();
                            // 如果登录了且购买了，那就隐藏控件
                            if (VideoActivity.this.livePower.isLogin() && VideoActivity.this.livePower.isHaveQx()) {
                                tipsLayout.setVisibility(View.GONE);
                                qxView.setVisibility(View.GONE);
                                buySingleLayout.setVisibility(View.GONE);
                            } else {
                                greyPermissionLayout.setVisibility(View.VISIBLE);
                                trialLimit = VideoActivity.this.livePower.getLimiting_time();
                                // startHideTimer removes any pending tick first, so calling it
                                // again keeps exactly one tick queued.
                                startHideTimer();

                                if (vodDataInfo != null) {
                                    // Needs vodDataInfo from the info load. If the rights arrive
                                    // first, the info load's own price check decides instead.
                                    if (vodDataInfo.getPrice() == 0) {
                                        buySingleLayout.setVisibility(View.GONE);
                                        greyPermissionLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        greyPermissionLayout.setVisibility(View.GONE);
                                        buySingleLayout.setVisibility(View.VISIBLE);
                                        courseMoneyView.setText(String.format("价格：¥%s", vodDataInfo.getPrice()));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh(true);
                    }
                });
    }

    /**
     * Like-animation popup, created on first use and reused.
     */
    private com.wx.goodview.GoodView likeDialog;

    //点赞
    private void likeVideo(View v) {
        if (likeDialog == null) {
            likeDialog = new com.wx.goodview.GoodView(this);
        }
        // Sends the current like flag as an int. On success the local state flips: with is_like
        // "1" and 12 likes the icon clears, the count becomes 11 and the flag "0"; the reverse
        // adds one and plays the animation. vodDataInfo must already be loaded when the like is
        // tapped, since its flag is parsed here.
        apiService.setVodLike(videoId, Integer.parseInt(vodDataInfo.getIs_like()))
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess() && vodDataInfo != null) {
                            if (Integer.parseInt(vodDataInfo.getIs_like()) == 1) {
                                likeIcon.setSelected(false);
                                try {
                                    vodDataInfo.setLike_count(vodDataInfo.getLike_count() - 1);
                                    likeCountView.setText("" + vodDataInfo.getLike_count());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                vodDataInfo.setIs_like("0");
                            } else {
                                likeIcon.setSelected(true);
                                likeDialog.setImage(R.drawable.vod_like_selecter);
                                if (!isFinishing()) likeDialog.show(v);
                                try {
                                    vodDataInfo.setLike_count(vodDataInfo.getLike_count() + 1);
                                    likeCountView.setText("" + vodDataInfo.getLike_count());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                vodDataInfo.setIs_like("1");
                            }
                        } else {
                            // 没有登录重新去登陆
                            if (baseEntity.getError().equals("2000001")) {
                                // Error code "2000001" leads to login, and other failures show the
                                // server message; a network error left after two retries is
                                // dropped.
                                gotoLogin(VideoActivity.this);
                            } else {
                                showToastMessage(baseEntity.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //提交评论
    private void submitComment() {
        // Empty text shows a prompt instead, while whitespace-only text is sent unchanged.
        if (commentEdit.getText().toString().length() != 0) {
            String content = commentEdit.getText().toString();
            apiService.setVideoComment(videoId, content).retry(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<VideoComment>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(VideoComment videoComment) {
                            if (videoComment.isSuccess()) {
                                showToastMessage("发表成功");
                                try {
                                    // Hiding the keyboard throws when nothing has focus. That
                                    // exception is swallowed, and the comment is still added.
                                    View currentFocus = getCurrentFocus();
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                                        hideCommentPanelDelayed(100);
                                    }
                                } catch (Exception e) {
                                }
                                commentEdit.setText("");
                                // The new comment goes to the top of the list and the adapter
                                // redraws, which also replaces the empty placeholder row.
                                commentAdapter.addComment(videoComment.getData());
                                // The count text, for example "（12）", is parsed by
                                // NumberFormatUtil.parseNumber, one is added, and the result is
                                // written back in the same format.
                                commentCountView.setText(String.format("（%s）", 1 + NumberFormatUtil.parseNumber(commentCountView.getText().toString())));
                            } else {
                                if (videoComment.getError().equals("2000001")) {
                                    gotoLogin(VideoActivity.this);
                                } else {
                                    showToastMessage(videoComment.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            showToastMessage("请输入评论内容...");
        }
    }


    //收藏视频
    private void collectVideo(View v) {
        if (collectDialog == null) {
            collectDialog = new com.wx.goodview.GoodView(this);
        }
        // The server reports the new status after the toggle. Status 1 selects the icon and plays
        // the collect animation; any other status deselects it.
        apiService.setVodColl(videoId).retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Collect collect) {
                        if (collect.isSuccess()) {
                            collectIcon.setSelected(collect.getStatus() == 1);
                            if (collect.getStatus() == 1) {
                                collectDialog.setImage(R.drawable.vod_collect_selected);
                                if (!isFinishing()) collectDialog.show(v);
                            }
                        } else {
                            if (collect.getError().equals("2000001")) {
                                gotoLogin(VideoActivity.this);
                            } else {
                                showToastMessage(collect.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Animation popups, created on first use and reused.
     */
    private com.wx.goodview.GoodView collectDialog;
    private com.wx.goodview.GoodView addPlanDialog;

    // 添加到学习计划
    private void addToStudyPlan(String id, View v) {
        if (addPlanDialog == null) {
            addPlanDialog = new com.wx.goodview.GoodView(this);
        }

        // With no lesson yet (a series before its reply arrives) nothing is sent, though the popup
        // has already been created.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        List<Integer> vodIds = new ArrayList<>();
        // The id must be numeric; it is sent as a one-item list.
        vodIds.add(Integer.parseInt(id));
        MainApi.createApi().addPlan(vodIds).retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Addition addition) {
                        if (addition.isSuccess()) {
                            // Status 1 plays the animation and selects the icon; any other status
                            // clears the icon.
                            if (addition.getStatus() == 1) {
                                addPlanDialog.setImage(R.drawable.add_plan_yes);
                                if (!isFinishing()) addPlanDialog.show(v);
                            }
                            addPlanIcon.setSelected(addition.getStatus() == 1);
                        } else { // 没有登录重新登陆
                            if (addition.getError().equals("2000001")) {
                                gotoLogin(VideoActivity.this);
                            } else {
                                MyToast.ShowToast(addition.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other actions here, network failures show a toast.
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
    // 定义计时器
    private void startHideTimer() {
        // 开始计时
        Handler handler = this.hideHandler;
        // Removing message 0 before queuing a new one keeps at most one tick pending, so repeated
        // starts do not speed up the check.
        if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }
    // 暂停计时
    private void cancelHideTimer() {
        // Drops a pending tick; after onDestroy it does nothing.
        if (this.hideHandler != null)
            this.hideHandler.removeMessages(0);
    }

    // 点击分享， 展示分享弹出页面
    @Override
    public void share() {
        showSharePopup(skinView);
    }

    private void showSharePopup(View view) {
        // vodDataInfo must be loaded. A null title becomes empty, the description passes through
        // unchanged, and the thumbnail is formatted into the shareImageBaseLink string resource.
        MyPopupShareWindow pop = new MyPopupShareWindow(
                this,
                view,
                vodDataInfo.getTitle() == null ? "" : vodDataInfo.getTitle(),
                vodDataInfo.getDescription(),
                String.format(getString(R.string.shareImageBaseLink), vodDataInfo.getThumb()),
                getString(R.string.official_website),
                new ShareCallback() {
                    @Override
                    public void success() {
                        showToastMessage("分享成功");
                    }
                    @Override
                    public void failure() {
                        showToastMessage("分享失败");
                    }
                    @Override
                    public void cancel() {
                        showToastMessage("取消分享");
                    }
                });

        pop.showPopupWindow(true);
    }

    @Override
    public void singleTap(String action) {
        // 操作提示

        // 没有观看权限时，按 action 显示或隐藏购买/登录提示
        if (livePower != null) {
            // The player's single tap passes "gone" or "visible". With full access the tips bar is
            // always hidden; otherwise it follows the action, and showing it fills the text for
            // the current pay mode and login state. Any other action, or missing rights data, does
            // nothing.
            if(livePower.isHaveQx() && livePower.isLogin()) {
                tipsLayout.setVisibility(View.GONE);
            } else {
                if(action.equals("gone")) {
                    tipsLayout.setVisibility(View.GONE);
                } else if(action.equals("visible")) {
                    showLoginTips(livePower.getPay_mode(), livePower.getIs_login() == 1);
                }
            }
        }
    }

    /**
     * Covers the player with qxView and shows the panel for pay mode t: 1 freeView, 2 vipView, 3
     * tingView, 4 payView; other values show qxView and leave the panels as they are. Reads
     * livePower, so that field must be non-null.
     */
    private void updatePayModeViews(int t) {
        qxView.setVisibility(View.VISIBLE);
        switch (t) {
            case 1:// 免费
                vipView.setVisibility(View.GONE);
                tingView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                freeView.setVisibility(View.VISIBLE);

                break;
            case 2://会员
                vipView.setVisibility(View.VISIBLE);
                vipLoginLayout.setVisibility(View.VISIBLE);
                tingView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                freeView.setVisibility(View.GONE);
                break;
            case 3: //听课
                vipView.setVisibility(View.GONE);
                tingLoginLayout.setVisibility(View.VISIBLE);
                tingView.setVisibility(View.VISIBLE);
                freeView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);

                // With zero cards, tingNuyView and buyTingButton show. Otherwise tingNumView gets
                // the count in its message, and tryTingButton shows.
                if (livePower.getCard_count() == 0) {
                    tingNuyView.setVisibility(View.VISIBLE);
                    buyTingButton.setVisibility(View.VISIBLE);
                    tingNumView.setVisibility(View.GONE);
                    tryTingButton.setVisibility(View.GONE);
                } else {
                    tingNuyView.setVisibility(View.GONE);
                    buyTingButton.setVisibility(View.GONE);
                    tingNumView.setText(String.format("本课程需用券观看，您还有%s张听课券可用", livePower.getCard_count()));
                    tingNumView.setVisibility(View.VISIBLE);
                    tryTingButton.setVisibility(View.VISIBLE);
                }
                break;
            case 4: //付费观看
                vipView.setVisibility(View.GONE);
                freeView.setVisibility(View.GONE);
                tingView.setVisibility(View.GONE);
                payView.setVisibility(View.VISIBLE);
                payLoginLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs after the switch, so for a logged-in viewer it overrides the login layouts the
        // switch just made visible.
        if (livePower.getIs_login() == 1) {
            tingLoginLayout.setVisibility(View.GONE);
            payLoginLayout.setVisibility(View.GONE);
            vipLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logged in: the tip text is fixed and the next-step label follows the pay mode, except that
     * mode 1 leaves the label unchanged. Logged out: the label always reads to_login and the tip
     * text follows the pay mode. Modes outside 1 to 4 leave the texts as they were.
     */
    private void showLoginTips(int pay_mode, boolean isLogin) {
        tipsLayout.setVisibility(View.VISIBLE);

        if (isLogin) {
            tipsText.setText(R.string.isLogin);
            switch (pay_mode) {
                case 1:
                    break;
                case 2:
                    nextStepView.setText(R.string.isLogin_vip);
                    break;
                case 3:
                    nextStepView.setText(R.string.isLogin_ting);
                    break;
                case 4:
                    nextStepView.setText(R.string.isLogin_pay);
                    break;
            }
        } else {
            nextStepView.setText(R.string.to_login);
            switch (pay_mode) {
                case 1:
                    tipsText.setText(R.string.notLogin_free);
                    break;
                case 2:
                    tipsText.setText(R.string.notLogin_vip);
                    break;
                case 3:
                    tipsText.setText(R.string.notLogin_ting);
                    break;
                case 4:
                    tipsText.setText(R.string.notLogin_pay);
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadSeries(String id) {
        // The series reply first fills the page on the main thread. Then, on an io thread, the
        // play auth for the lesson the reply names is requested, and the result goes to the player
        // on the main thread. A failed series reply becomes an error carrying its message and
        // reaches the error consumer.
        if (tipStub != null) {
            tipStub.setVisibility(View.GONE);
        }

        Observable<PlaySeries> seriesRequest;
        seriesRequest = apiService.getplaySeries(id);
        MyLog.d(TAG, id + "" + ":  " + "6");

        // This first retry(2) covers only the series request; the later one resubscribes the whole
        // chain, series request and doOnNext included.
        seriesRequest.retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<PlaySeries>() {
                    @Override
                    public void accept(PlaySeries playSeries) throws Exception {
                        if (playSeries.isSuccess()) {
                            seriesData = playSeries.getData();

                            // Recommendations are appended, as in loadVideoInfo.
                            if (seriesData.getYouLike() != null)
                                masterAdapter.addData(seriesData.getYouLike());
                            vodDataInfo = seriesData.getVodInfo();
                            SharedPreferences sharedPreferences = MainApplication.getFirstLaunchPrefs();
                            if (sharedPreferences != null && vodDataInfo != null) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("lastVodid", vodDataInfo.getId());
                                editor.putString("lastVodImg", vodDataInfo.getThumb());
                                editor.commit();
                            }
                            // 是否继续看视频
                            if (vodDataInfo.getLooktime() > 1) {
                                // Same resume rule as loadVideoInfo, except that a look time equal
                                // to trialLimit also resets to 0: look time 300 with limit 300
                                // starts from 0 here.
                                seekSeconds = vodDataInfo.getLooktime();
                                if (livePower != null) {
                                    if (vodDataInfo.getLooktime() >= trialLimit && !livePower.isHaveQx()) {
                                        seekSeconds = 0;
                                    }
                                }
                            }
                            MyLog.d(TAG, seriesData.getSeriesOne().getId() + "");
                            courseContentLayout.setVisibility(View.VISIBLE);

                            // videoId is filled from the reply and the rights for that lesson are
                            // requested. pendingVideoId becomes the series id, used for the
                            // purchase and for the error tip's reload.
                            videoId = vodDataInfo.getId();
                            logVideoId();
                            loadLivePower(videoId);
                            pendingVideoId = seriesData.getSeriesOne().getId();

                            if (vodDataInfo != null && vodDataInfo.getTitle() != null) {
                                titleView.setText(vodDataInfo.getTitle());
                            }
                            playCountView.setText(vodDataInfo.getBrowse() + "次");
                            descView.setText(String.format("课程介绍：%s", vodDataInfo.getDescription()));

                            // Same single-purchase rule as loadVideoInfo, based on the last rights
                            // reply.
                            if (vodDataInfo.getPrice() != 0 && (!loggedIn || !haveQx)) {
                                greyPermissionLayout.setVisibility(View.GONE);
                                buySingleLayout.setVisibility(View.VISIBLE);
                                courseMoneyView.setText(String.format("价格：¥%s", vodDataInfo.getPrice()));
                            } else {
                                buySingleLayout.setVisibility(View.GONE);
                                greyPermissionLayout.setVisibility(View.VISIBLE);
                            }

                            commentCountView.setText(String.format("（%s）", vodDataInfo.getComment_count()));
                            likeCountView.setText("" + vodDataInfo.getLike_count());
                            if (!TextUtils.isEmpty(vodDataInfo.getIs_coll())) {
                                collectIcon.setSelected(vodDataInfo.getIs_coll().equals("1"));
                            }
                            if (!TextUtils.isEmpty(vodDataInfo.getIs_like())) {
                                likeIcon.setSelected(vodDataInfo.getIs_like().equals("1"));
                            }
                            if (!TextUtils.isEmpty(vodDataInfo.getIs_add())) {
                                addPlanIcon.setSelected(vodDataInfo.getIs_add().equals("1"));
                            }

                            //设置串联课程数据
                            PlaySeriesDataSeriesOne seriesOne = seriesData.getSeriesOne();
                            ImageUtils.setImageView(VideoActivity.this, seriesOne.getThumb(), coverImage);
                            videoTitleView.setText(seriesOne.getTitle());
                            videoUserView.setText(String.format("主讲人：%s", seriesOne.getLecturer_name()));
                            if (seriesOne.getPrice().equals("0")) {
                                MyLog.d(TAG, "免费");
                                videoMoneyView.setText("免费");
                                buyButton.setBackgroundResource(R.drawable.back_radius_4dp);
                                buyButton.setText("免费");
                                buyButton.setEnabled(false);
                            } else {
                                MyLog.d(TAG, seriesOne.getPrice());
                                videoMoneyView.setText("¥ " + seriesOne.getPrice());
                                buyButton.setBackgroundResource(R.drawable.orange_radius_4dp);
                                buyButton.setText("全套购买");
                                buyButton.setEnabled(true);
                            }

                            anthologyList = seriesData.getAnthology();
                            anthologyAdapter.setNewData(anthologyList);

                            // 加载评论
                            commentList = seriesData.getVodComment();
                            commentAdapter.notifyDataSetChanged();

                            loadingBar.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                        }
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Function<PlaySeries, ObservableSource<PlayAuth>>() {
                    @Override
                    public ObservableSource<PlayAuth> apply(PlaySeries playSeries) throws Exception {
                        // Runs on io. A successful series reply requests the play auth for
                        // vodDataInfo's lesson; a failed one emits an error with the server
                        // message.
                        return playSeries.isSuccess() ? MainApi.createApi().getPlayAuth(vodDataInfo.getId()) :
                                Observable.<PlayAuth>error(new Throwable(playSeries.getMessage()));
                    }
                })
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayAuth>() {
                    @Override
                    public void accept(PlayAuth playAuth) throws Exception {
                        // The credentials go to the player at once. There is no refresh type here,
                        // so a pull-to-refresh that reloads the series also passes new credentials
                        // to the player.
                        if (playAuth.isSuccess()) {
                            vodInfo = playAuth.getData().getVodInfo();
                            setAuthInfoToPlayer();
                        } else {
                            MyToast.ShowToast(playAuth.getMessage());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        try {
                            // The first failure inflates the tip; tapping it reloads the series
                            // with pendingVideoId as it stands at tap time.
                            View v = tipStub.inflate();
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VideoActivity.this.loadSeries(pendingVideoId);
                                }
                            });
                             tipView = (TextView) v.findViewById(R.id.tv_tip);
                        } catch (Exception e) {
                            tipStub.setVisibility(View.VISIBLE);
                        } finally {
                            if (throwable instanceof HttpException) {
                                tipView.setText("服务器异常，请稍后重试");
                            } else {
                                tipView.setText("网络异常，请检查网络");
                            }
                        }
                    }
                });
    }

    //马上购买视频
    private void buyVideoOrLogin() {
        // Full-set purchase. It needs rights data saying logged in; otherwise, and also before any
        // rights data, it goes to login. Sends pendingVideoId with mVideoType 1.
        if (livePower != null && livePower.isLogin()) {
            Intent it = new Intent(this, MoneyActivity.class)
                    .putExtra("mVideoType", 1)
                    .putExtra("videoId", pendingVideoId);
            startActivity(it);
        } else {
            super.gotoLogin(this);
        }
    }

    //立即购买视频
    private void buyVideo() {
        //未登录时先跳转登录页面，再跳转 MoneyActivity
        Intent i = new Intent(this, MoneyActivity.class)
                .putExtra("mVideoType", 0)
                .putExtra("videoId", videoId);
        // Single purchase with mVideoType 0 and the lesson's videoId. With no token the intent
        // goes through login first (mode 1); otherwise it opens directly (mode 2).
        startWithLoginCheck(i, !TextUtils.isEmpty(MainApplication.getToken()) ? 2 : 1);
    }

    private void startWithLoginCheck(Intent pendingIntent, int fromMainActivity) {

        // Mode 1 keeps the extras but points the intent at OneClickLoginActivity, passing the
        // original target's class name in "className". Mode 2 starts the intent as it is, and any
        // other value starts nothing.
        if (fromMainActivity == 1) {
            ComponentName loginComponent = new ComponentName(this, OneClickLoginActivity.class);
            //传递目标 class 名给登录页
            pendingIntent.putExtra("className", pendingIntent.getComponent().getClassName());
            pendingIntent.setComponent(loginComponent);
            super.startActivity(pendingIntent);
        } else if (fromMainActivity == 2) {
            super.startActivity(pendingIntent);
        }
    }

    // 是否需要快进；没有权限且超过试看时长时从头播放
    private boolean seekTimeLimit() {
        // Returns true whenever there is a saved look time above 1 and rights data exists, even
        // after resetting it: seekSeconds 400, limit 300 and no access give 0 and true, so the
        // caller seeks to the start. Without rights data it returns false and no seek happens.
        if (seekSeconds > 1 && livePower != null) {
            if (seekSeconds >= trialLimit && !livePower.isHaveQx()) {
                seekSeconds = 0;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRefresh( RefreshLayout refreshLayout) {
        // A single video reloads its info as type 2, keeping the player, and its rights. A series
        // with a known lesson does the same for that lesson; before the first series reply videoId
        // is empty, so the whole series is requested again, which also sets the player source.
        if(videoType==0){
            // 单个视频播放
            loadVideoInfo(videoId,2);
            loadLivePower(videoId);
        }else{
            if(!TextUtils.isEmpty(videoId)){
                loadVideoInfo(videoId,2);
                loadLivePower(videoId);
            }else{
                loadSeries(pendingVideoId);
            }
        }
        logVideoId();
    }

    /**
     * 推荐的尺寸格式
     */
    public class MasterItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount; // 列数

        //构造传入列数
        public MasterItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView
                parent, @NonNull RecyclerView.State state) {

            // Only left and right are set, from the position's parity. A view with no adapter
            // position (-1) gives 0 % 2 == 0 and takes the odd-position branch.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = (int) Math.ceil((position) / spanCount);

            // Positions 1, 3, 5… (the right column in two columns) get 8 dp left and 12 dp right;
            // even positions get the mirror: at density 2.75 that is 22 px and 33 px.
            if ((position + 1) % 2 == 0) {  //如果是奇数，距离为左8右12，如果是偶数，距离为左12右8
                outRect.left = (int) (ScreenUtils.getScreenDensity(VideoActivity.this) * 8);
                outRect.right = (int) (ScreenUtils.getScreenDensity(VideoActivity.this) * 12);
            } else {
                outRect.left = (int) (ScreenUtils.getScreenDensity(VideoActivity.this) * 12);
                outRect.right = (int) (ScreenUtils.getScreenDensity(VideoActivity.this) * 8);
            }

        }
    }


    /**
     * 给Item添加间距
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int spanCount;

        public GridSpacingDecoration(int spanCount, int spacing, Context context) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        // 设置item的偏移量
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView
                parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Spreads the gap across the columns: with 2 columns and spacing 27, column 0 gets
            // left 0 and right 27 − 13 = 14, and column 1 gets left 13 and right 0. Every row
            // after the first gets top 27.
            int column = position % spanCount;
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }

    }

    /**
     * 串联课程目录
     */
    public class AnthologyAdapter extends BaseQuickAdapter<PlaySeriesDataAnthology, BaseViewHolder> {
        public AnthologyAdapter(int layoutResId, List<PlaySeriesDataAnthology> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlaySeriesDataAnthology item) {
            int position = helper.getLayoutPosition();
            LinearLayout courseLayout = (LinearLayout) helper.getView(R.id.ll_course);
            TextView courseTitleView = (TextView) helper.getView(R.id.tv_title);

            // Cell width is half of the screen width minus 34 dp: 1080 px at density 2.75 gives
            // (1080 − 93.5) / 2 = 493 px after truncation.
            courseLayout.getLayoutParams().width = (int) ((ScreenUtils.getScreenWidth(VideoActivity.this) -
                    ScreenUtils.getScreenDensity(VideoActivity.this) * 34) / 2);

            helper.setText(R.id.tv_num, position + 1 + "");
            helper.setText(R.id.tv_title, item.getTitle());

            // The current lesson is matched by title, so lessons sharing that title are all
            // highlighted. vodDataInfo and its title must be non-null whenever the grid binds.
            if (vodDataInfo.getTitle().equals(item.getTitle())) {
                courseLayout.setSelected(true);
                courseTitleView.setSelected(true);
                courseTitleView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                courseLayout.setSelected(false);
                courseTitleView.setSelected(false);
                courseTitleView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Non-static inner adapter that reads the activity's commentList. It shows one placeholder row
     * when the list is empty and one row per comment otherwise.
     */
    public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;

        public CommentAdapter(Context context) {
            this.context = context;
        }


        /**
         * Inserts at the front and redraws everything; commentList must be a mutable list.
         */
        public  void addComment(VodCommentData data) {
            commentList.add(0, data);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type follows the whole list, not the position: 0 (placeholder) when it is
            // empty, 1 otherwise.
            if(commentList.size()==0){
                return 0;
            }else{
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            // An empty list still reports one item, so the placeholder row can show.
            if(commentList.size()==0)
                return 1;
            else
                return commentList.size();
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

            int type = getItemViewType(position);

            // Binding goes by holder class; the size check skips comment binding when the list is
            // empty.
            if (holder instanceof CommentViewHolder) {
                if (commentList != null && commentList.size() != 0) {
                    VodCommentData commentData = commentList.get(position);
                    CommentViewHolder viewHolder = (CommentViewHolder) holder;
                    viewHolder.titleText.setText(commentData.getUsername());
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                    spanBuilder.append(commentData.getContent());
                    // Emoji markers of the form "[n|L]", with one or two digits, are handed to
                    // IMManger for the comment text.
                    IMManger.textToGif(viewHolder.descText, "\\[\\d{1,2}\\|L\\]", spanBuilder, context);
                    viewHolder.descText.setText(spanBuilder);
                    // Avatars load through Glide with a circle crop.
                    Glide.with(context)
                            .load(commentData.getHead_img())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(viewHolder.avatar);
                }
            } else if (holder instanceof EmptyViewHolder) {
                EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
                viewHolder.emptyLayout.setVisibility(View.VISIBLE);
                viewHolder.emptyLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.emptyTextOne.setText("快来抢占沙发吧");
                viewHolder.emptyTextTwo.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            // Type 0 inflates the empty box, and any other type a comment row.
            if(viewType == 0){
                return new EmptyViewHolder(getLayoutInflater().inflate(R.layout.empty_box, parent, false));
            }
            return new VideoActivity.CommentAdapter.CommentViewHolder(getLayoutInflater().inflate(R.layout.item_video_comment, parent, false));
        }

        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout emptyLayout;
            private TextView emptyTextOne, emptyTextTwo;

            EmptyViewHolder(View itemView) {
                super(itemView);
                emptyLayout = (LinearLayout) itemView.findViewById(R.id.emptyView);
                emptyTextOne = (TextView) itemView.findViewById(R.id.tv_not_goods1);
                emptyTextTwo = (TextView) itemView.findViewById(R.id.tv_not_goods2);
            }
        }

        public class CommentViewHolder extends RecyclerView.ViewHolder {
            ImageView avatar;
            TextView titleText, descText;

            CommentViewHolder(View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.img);
                titleText = (TextView) itemView.findViewById(R.id.title);
                descText = (TextView) itemView.findViewById(R.id.desc);
            }
        }

    }

    /**
     * 网络广播监听
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread for each connectivity broadcast while registered, including the
         * sticky current state delivered right after registration in onStart.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLog.d("ConnectionReceiver", "网络状态改变");
            ConnectivityManager connectionManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectionManager.getActiveNetworkInfo();
            if (networkinfo != null) {
                if (networkinfo.isConnected()) {
                    // On Wi-Fi it records the network, hides the tip, and resumes playback only
                    // when the viewer has access and the player is not already playing.
                    if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        wifiNetwork = true;
                        wifiTipView.setVisibility(View.GONE);

                        if (livePower != null && livePower.isHaveQx()) {
                            if (!mAliyunVodPlayerView.isPlaying())
                            mAliyunVodPlayerView.start();
                        }

                    } else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // On mobile data it records the network type. The tip is hidden while the
                        // app's ready flag is false and left as it is otherwise.
                        mobileNetwork = true;
                        wifiNetwork = false;
                        if (!app.getReady()) {
                            wifiTipView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Disconnected, or no active network at all: both flags are cleared, the Wi-Fi
                    // tip is hidden, and a no-connection toast shows.
                    wifiNetwork = false;
                    mobileNetwork = false;
                    wifiTipView.setVisibility(View.GONE);
                    showToastMessage("当前无网络连接");
                }
            } else {
                wifiTipView.setVisibility(View.GONE);
                showToastMessage("当前无网络连接");
                wifiNetwork = false;
                mobileNetwork = false;
            }
        }
    }
}
