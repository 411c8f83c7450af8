/*
 * Plays one live-stream chat room, named by the chatId intent extra, and gates the picture behind
 * login, payment and a free-preview timer. Startup is a chain of presenter calls: resetLayout
 * requests audience data, getAudienceNumResult stores playLive and requests live info,
 * getLiveInfoResult stores liveInfo and requests viewing rights, and getLiveVideoQxResult stores
 * livePower and calls startPlayback, which builds the tab pager once, starts the stream and
 * installs gesture handling. After the player reports playback begun, a one-second handler tick
 * counts preview seconds until the local plus server total passes 600; showMask then stops the
 * stream and offers the matching purchase, ticket, VIP, login or reservation action. Pay and login
 * actions set the static isJumping flag before leaving, so onPause pauses and onResume reruns the
 * whole chain to pick up new rights. Network broadcasts, sensor orientation and the lock button
 * steer playback and the portrait/landscape layout.
 */
package nom.amixuse.huiying.activity.course;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.view.gesture.GestureDialogManager;
import com.aliyun.player.alivcplayerexpand.view.gesture.GestureView;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.OrientationWatchDog;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nom.amixuse.huiying.activity.CheckLiveActivity;
import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.mvp.live.LiveVideoMvp;
import nom.amixuse.huiying.fragment.live.LiveChatFragment;
import nom.amixuse.huiying.fragment.live.LiveProductFragment;
import nom.amixuse.huiying.fragment.live.LiveRelatedFragment;
import nom.amixuse.huiying.fragment.live.LiveStockConsultFragment;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Live;
import nom.amixuse.huiying.model.LiveInfo;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.TabEntity;
import nom.amixuse.huiying.model.video.VideoInfo;
import nom.amixuse.huiying.presenter.live.LiveVideoPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.util.layout.RootLayoutListener;

import retrofit2.HttpException;

/**
 * Acts as the presenter's view, receiving each step of the request chain through the *Result
 * callbacks, and as the chat fragment's host, receiving join/leave events through onAudienceNum.
 */
public class NewLiveVideoActivity extends BaseActivity implements LiveChatFragment.ChatLiveFragmentInterface, LiveVideoMvp.view {
    /**
     * Static, so the value set by the last getLiveInfoResult is shared across instances;
     * startPlayback reads the title from it, so it must be set before playback starts.
     */
    public static LiveInfo liveInfo;

    public static String TAG = "NewLiveVideoActivity";

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_screen_mode)
    public ImageView ivScreenMode;
    @BindView(R.id.rl_video_parent)
    public RelativeLayout rlVideoParent;
    @BindView(R.id.tx_player)
    public TXCloudVideoView txPlayer;

    @BindView(R.id.iv_player_state)
    public ImageView ivPlayerState;
    @BindView(R.id.rl_control)
    public RelativeLayout rlControl;
    @BindView(R.id.progressBar)
    public RelativeLayout progressBar;
    @BindView(R.id.v_top)
    public View vTop;
    @BindView(R.id.tv_audience_num)
    public TextView tvAudienceNum;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.tab)
    public CommonTabLayout tab;
    @BindView(R.id.rl_mask)
    public RelativeLayout rlMask;
    @BindView(R.id.tv_mask_tip1)
    public TextView tvMaskTip1;
    @BindView(R.id.tv_mask_tip2)
    public TextView tvMaskTip2;
    @BindView(R.id.ll_mask_tip3_login)
    public LinearLayout llMaskTip3Login;
    @BindView(R.id.ll_wifi)
    public LinearLayout llWifi;
    @BindView(R.id.tv_wifi_play)
    public TextView tvWifiPlay;
    @BindView(R.id.iv_lock)
    public ImageView ivLock;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.rl_bottom_control)
    public RelativeLayout rlBottomControl;
    @BindView(R.id.ll_root_view)
    public LinearLayout llRootView;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    @BindView(R.id.tv_mask_use_ticket)
    public TextView tvMaskUseTicket;
    @BindView(R.id.tv_mask_buy)
    public TextView tvMaskBuy;
    @BindView(R.id.tv_mask_appointment)
    public TextView tvMaskAppointment;
    @BindView(R.id.tv_mask_open_vip)
    public TextView tvMaskOpenVip;
    @BindView(R.id.tv_mask_open_plus)
    public TextView tvMaskOpenPlus;
    @BindView(R.id.tv_look_time)
    public TextView tvLookTime;
    @BindView(R.id.ll_bottom_tips)
    public LinearLayout llBottomTips;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;
    @BindView(R.id.tv_bottom_tip_action)
    public TextView tvBottomTipAction;
    @BindView(R.id.tv_mask_login)
    public TextView tvMaskLogin;

    /**
     * Created in initPlayer, so initPlayer must run before resetLayout, which calls into it.
     */
    public LiveVideoPresenter livePresenter;

    /**
     * Four tab labels; their count also sets the pager size, and each index maps to one fragment
     * case in LiveChatPagerAdapter.getItem.
     */
    public final String[] titles = new String[]{"聊天", "相关", "咨询", "产品"};
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public LiveChatPagerAdapter pagerAdapter;
    public LivePower livePower;
    /**
     * Read from the "chatId" intent extra in initPlayer; it is -1 when the extra is absent, and
     * every presenter request passes it on.
     */
    public int chatId;
    /**
     * Set once the check-code screen has been launched or has returned result 200, so
     * startPlayback opens that screen at most once per instance.
     */
    public boolean hasCheckedCode = false;
    /**
     * Written only by onNetworkChanged; while false, startPlayback plays only if the user has
     * already accepted mobile data through mainApplication.getReady().
     */
    public boolean isWifiConnected = false;
    public TXLivePlayer player;
    public LiveChatFragment chatFragment;
    public GestureDialogManager gestureDialogManager;
    public OrientationWatchDog orientationWatchDog;
    /**
     * Mirrors the current configuration as set by adjustLayoutForOrientation; back and the
     * screen-mode button use it to choose between leaving full screen and finishing.
     */
    public boolean isLandscape = false;
    public PlayLive playLive;
    /**
     * Static and set by handlePayAction before any other screen opens; onPause then pauses
     * regardless of background play, and onResume clears it and reloads everything through
     * resetLayout.
     */
    public static boolean isJumping;
    /**
     * Cleared after the check-code screen has been started once, so handlePayAction(3) cannot open
     * it again.
     */
    public boolean canShowCheck = true;
    /**
     * Seconds counted locally since the last report; stopTimer sends this value to the server and
     * resets it to 0.
     */
    public int watchSeconds = 0;
    /**
     * Preview seconds already used according to the server (looktime), added to watchSeconds when
     * checking the 600-second limit.
     */
    public int serverWatchSeconds = 0;
    /**
     * Counts network-disconnect player events; it is reset to 0 after passing 5.
     */
    public int disconnectCount = 0;
    public AudioManager audioManager;
    /**
     * Turns every message it receives into a preview-timer tick. Holding the activity through a
     * WeakReference means a pending delayed message does not keep a destroyed activity reachable;
     * if the activity is gone the tick is skipped.
     */
    public static class TimerHandler extends Handler {
        public WeakReference<NewLiveVideoActivity> activityRef;

        public TimerHandler(NewLiveVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewLiveVideoActivity activity = activityRef.get();
            if (activity != null) {
                // Any message, whatever its what value, counts as one tick; startTimer sends only
                // what=0.
                activity.onTimerTick();
            }
            super.handleMessage(msg);
        }
    }
    public TimerHandler timerHandler = new TimerHandler(this);

    /**
     * Forwards connectivity broadcasts to onNetworkChanged through a weak reference; it is
     * registered in onResume and unregistered in onPause.
     */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        public WeakReference<NewLiveVideoActivity> activityRef;

        public NetworkChangeReceiver(NewLiveVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            NewLiveVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetworkChanged(context, intent);
            }
        }
    }

    public NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver(this);
    /**
     * Last requested screen mode; setScreenMode updates it, and exitFullScreen acts only while it
     * is Full.
     */
    public AliyunScreenMode screenMode = AliyunScreenMode.Small;

    /**
     * Bridges OrientationWatchDog sensor callbacks to the activity through a weak reference.
     * Landscape and reverse landscape both go to full screen, and portrait goes back to the small
     * layout; the sensor flag is passed as isUser, and each target method does nothing when it is
     * false.
     */
    public static class ActivityOrientationListener implements OrientationWatchDog.OnOrientationListener {
        public WeakReference<NewLiveVideoActivity> activityRef;

        public ActivityOrientationListener(NewLiveVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void changedToLandForwardScape(boolean sensor) {
            NewLiveVideoActivity activity = activityRef.get();
            if (activity != null) {
                NewLiveVideoActivity.forwardLandscape(activity, sensor);
            }
        }

        @Override
        public void changedToLandReverseScape(boolean sensor) {
            NewLiveVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.enterReverseLandscape(sensor);
            }
        }

        @Override
        public void changedToPortrait(boolean sensor) {
            NewLiveVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.exitFullScreen(sensor);
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static Handler getHandler(NewLiveVideoActivity activity) {
        return activity.mainHandler;
    }

    public Handler mainHandler = new Handler();

    public static LivePower getLivePower(NewLiveVideoActivity activity) {
        return activity.livePower;
    }

    public static AudioManager getAudioManager(NewLiveVideoActivity activity) {
        return activity.audioManager;
    }

    public static LiveChatFragment getChatFragment(NewLiveVideoActivity activity) {
        return activity.chatFragment;
    }

    public static TXLivePlayer getPlayer(NewLiveVideoActivity activity) {
        return activity.player;
    }

    public static GestureDialogManager getGestureDialogManager(NewLiveVideoActivity activity) {
        return activity.gestureDialogManager;
    }

    public static int getChatId(NewLiveVideoActivity activity) {
        return activity.chatId;
    }

    public static String[] getTitles(NewLiveVideoActivity activity) {
        return activity.titles;
    }

    /**
     * Used by the orientation listener for normal landscape; it only delegates to enterFullScreen.
     */
    public static void forwardLandscape(NewLiveVideoActivity activity, boolean isUser) {
        activity.enterFullScreen(isUser);
    }

    public static int getDisconnectCount(NewLiveVideoActivity activity) {
        return activity.disconnectCount;
    }

    /**
     * Returns the value just stored, so callers can chain it.
     */
    public static int setDisconnectCount(NewLiveVideoActivity activity, int count) {
        activity.disconnectCount = count;
        return count;
    }

    /**
     * Adds count and returns the new total, which the disconnect handler compares against 5.
     */
    public static int incrementDisconnectCount(NewLiveVideoActivity activity, int count) {
        activity.disconnectCount += count;
        return activity.disconnectCount;
    }
    public static void startTiming(NewLiveVideoActivity activity) {
        activity.startTimer();
    }

    public static void refreshChatFragment(NewLiveVideoActivity activity) {
        activity.bindChatFragment();
    }

    public static void onPlayInterrupted(NewLiveVideoActivity activity) {
        activity.onRequestFailed();
    }

    /**
     * Stores the fragment so the activity can reach the chat fragment for keyboard, touch and key
     * handling, and returns it so getItem can hand it to the pager.
     */
    public static LiveChatFragment setChatFragment(NewLiveVideoActivity activity, LiveChatFragment chatFragment) {
        activity.chatFragment = chatFragment;
        return activity.chatFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window, including the video.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // A non-zero result from the first call selects the light-status-bar mode to apply; on 0
        // the status bar falls back to a plain black colour.
        int statusBarType = StatusBarUtils.StatusBarLightMode(this);
        if (statusBarType != 0) {
            StatusBarUtils.StatusBarLightMode(NewLiveVideoActivity.this, statusBarType);
        } else {
            StatusBarUtils.setStatusBarColor(NewLiveVideoActivity.this, R.color.color_black);
        }
        setContentView(R.layout.activity_new_live_video);
        // Views must be bound before initPlayer and resetLayout, because both read bound views.
        ButterKnife.bind(this);
        hideFloatView();
        // Must run before resetLayout: it creates livePresenter and reads chatId, both of which
        // resetLayout uses.
        initPlayer();
        resetLayout();
    }


    /**
     * Returns the screen to its loading state and restarts the request chain from the audience
     * request. It is called at creation, after a jump to another screen, after a successful
     * reservation or ticket use, and from the error view, so every path reloads rights and the
     * stream address from scratch.
     */
    public final void resetLayout() {
        rlControl.setVisibility(View.GONE);
        rlMask.setVisibility(View.GONE);
        llBottomTips.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);
        llWifi.setVisibility(View.GONE);
        livePresenter.getAudienceNum(chatId);
        // Caches the background-play preference (false by default) in a static field that onPause
        // checks to decide whether to pause when the screen is left.
        VideoInfo.enablePlayBackground = MainApplication.getFirstLaunchPrefs().getBoolean("videoPlayBackground", false);
    }

    public final void initPlayer() {
        chatId = getIntent().getIntExtra("chatId", -1);
        MyLog.e(TAG, "设备id：" + MainApplication.getImei());
        livePresenter = new LiveVideoPresenter(this);
        mainApplication = (MainApplication) getApplication();
        ViewGroup.LayoutParams layoutParams = vTop.getLayoutParams();
        // Sizes the top spacer to the status bar height so the video sits below it in portrait;
        // adjustLayoutForOrientation sets it to 0 in landscape.
        layoutParams.height = IMManger.getStatusBarHeight(this);
        vTop.setLayoutParams(layoutParams);
        llRootView.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(llRootView, (isSmallScreen, width, height, offset) -> {
            MyLog.e(TAG, "根视图横竖屏变化");
        }));
        // Both selectors start unselected: lock off, and player-state showing the pause icon,
        // which means playing.
        ivLock.setSelected(false);
        ivPlayerState.setSelected(false);


        player = new TXLivePlayer(this);
        player.setRenderMode(1);
        player.setPlayerView(txPlayer);
        // Translates player events into UI state. The begin event hides the spinner, error and
        // mask and starts the preview timer; the end event stops the stream and shows the ended
        // mask; the disconnect event counts failures; progress and prepared events are only
        // logged.
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                MyLog.e(getTag(), "播放器回调：" + event);
                switch (event) {
                    case 2004:
                        MyLog.e(getTag(), "视频播放开始");
                        llError.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        rlMask.setVisibility(View.GONE);
                        startTiming(NewLiveVideoActivity.this);
                        break;
                    case 2005:
                        MyLog.e(getTag(), "视频播放进度回调");
                        break;
                    case 2006:
                        MyLog.e(getTag(), "视频播放结束");
                        // The ended mask is shown only if the player still reports playing;
                        // otherwise the event changes nothing.
                        if (getPlayer(NewLiveVideoActivity.this).isPlaying()) {
                            getPlayer(NewLiveVideoActivity.this).pause();
                            getPlayer(NewLiveVideoActivity.this).stopPlay(true);
                            rlMask.setVisibility(View.VISIBLE);
                            tvMaskTip1.setText("直播已结束！");
                            tvMaskTip1.setVisibility(View.VISIBLE);
                            tvMaskTip2.setVisibility(View.GONE);
                            llMaskTip3Login.setVisibility(View.GONE);
                        }
                        break;
                    case 2007:
                        MyLog.e(getTag(), "视频播放准备完成，如果resume，会有begin事件");
                        break;
                    case -2301:
                        MyLog.e(getTag(), "视频播放网络断开");
                        // Every disconnect adds 1; on the sixth one in a row the count exceeds 5,
                        // the user gets a toast and the counter starts again at 0, so the toast
                        // repeats every sixth disconnect.
                        incrementDisconnectCount(NewLiveVideoActivity.this,1);
                        if ( getDisconnectCount(NewLiveVideoActivity.this)> 5) {
                            showToastMessage("直播可能已经结束了哦");
                            setDisconnectCount(NewLiveVideoActivity.this,0);
                        }
                        onPlayInterrupted(NewLiveVideoActivity.this);
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        // The watchdog is created here, but sensor watching starts only in startPlayback, 250 ms
        // after playback is set up.
        orientationWatchDog = new OrientationWatchDog(this);
        orientationWatchDog.setOnOrientationListener(new ActivityOrientationListener(this));

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        gestureDialogManager = new GestureDialogManager(this);
    }

    /**
     * Registers the network receiver (paired with the unregister in onPause), reapplies the
     * orientation layout, and then either reloads everything after a jump or resumes a paused
     * player.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyLog.e(TAG, "onResume");
        adjustLayoutForOrientation();
        if (chatFragment != null) {
            chatFragment.getEmotionKeyboardBuilder().updateLayout();
        }
        IntentFilter networkChangeFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, networkChangeFilter);
        // Coming back from a login, pay or check screen: the rights may have changed, so the whole
        // chain is rerun instead of a plain resume.
        if (isJumping) {
            isJumping = false;
            resetLayout();
        } else if (player != null && !player.isPlaying()) {
            player.resume();
        }
    }

    public MainApplication mainApplication;


    /**
     * Applies the layout for the current configuration orientation and does nothing until the
     * player exists. Portrait keeps a 16:9 video box, for example a 1080-pixel-wide screen gives a
     * height of 1080 * 9 / 16 = 607, restores the status-bar spacer and refreshes the chat list
     * after layout; landscape fills the screen, shows the lock button, hides the chat keyboards
     * and zeroes the spacer.
     */
    public final void adjustLayoutForOrientation() {
        if (player != null) {
            final int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                MyLog.e(TAG, "转到竖屏");
                isLandscape = false;
                ivLock.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rlVideoParent.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlVideoParent.getLayoutParams();
                params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;

                ViewGroup.LayoutParams layoutParams = vTop.getLayoutParams();
                layoutParams.height = IMManger.getStatusBarHeight(this);
                vTop.setLayoutParams(layoutParams);
                // Posted so the chat list redraws after the root view has finished laying out in
                // the new size.
                llRootView.post(() -> {
                    if (chatFragment != null && chatFragment.getChatLiveAdapter() != null) {
                        chatFragment.getChatLiveAdapter().notifyDataSetChanged();
                    }
                });
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                MyLog.e(TAG, "转到横屏");
                isLandscape = true;
                ivLock.setVisibility(View.VISIBLE);
                // The chat input is not visible in landscape, so its keyboard and emotion panel
                // are closed first.
                if (chatFragment != null) {
                    chatFragment.getEmotionKeyboardBuilder().hideKeyboard();
                    chatFragment.getEmotionKeyboardBuilder().hideEmotionPanel();
                }
                // On the devices listed in isStrangePhone the fullscreen window flag and immersive
                // system-UI flags are skipped, and only the layout size changes.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    rlVideoParent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlVideoParent.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                ViewGroup.LayoutParams layoutParams = vTop.getLayoutParams();
                layoutParams.height = 0;
                vTop.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Matches Build.DEVICE case-insensitively against a fixed list; two of the entries also
     * require a specific Build.MANUFACTURER.
     */
    public final boolean isStrangePhone() {
        return ("mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE) || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE) || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)) || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER)));
    }

    /**
     * Single dispatcher for every bound button. The selected state of ivLock means the controls
     * are locked, and the selected state of ivPlayerState means the user has paused.
     */
    @OnClick({R.id.iv_player_state, R.id.iv_back, R.id.iv_screen_mode, R.id.ll_error, R.id.iv_lock, R.id.tv_wifi_play, R.id.tv_mask_use_ticket, R.id.tv_mask_buy, R.id.tv_mask_appointment, R.id.tv_mask_open_vip, R.id.tv_mask_open_plus, R.id.tv_bottom_tip_action, R.id.tv_mask_login, R.id.ll_mask_tip3_login})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_lock:
                // Unlocking brings back the title and bottom control bars; locking hides them so
                // taps do not reach them until unlocked.
                if (ivLock.isSelected()) {
                    ivLock.setSelected(false);
                    ivLock.setImageResource(R.drawable.ic_player_screen_unlock);
                    rlTitle.setVisibility(View.VISIBLE);
                    rlBottomControl.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setSelected(true);
                    ivLock.setImageResource(R.drawable.ic_player_screen_lock);
                    rlTitle.setVisibility(View.GONE);
                    rlBottomControl.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_player_state:
                // Selected means paused: tapping resumes and shows the pause icon, otherwise it
                // pauses and shows the play icon. onDoubleTap uses the same toggle.
                if (ivPlayerState.isSelected()) {
                    ivPlayerState.setSelected(false);
                    ivPlayerState.setImageResource(R.drawable.ic_player_pause);
                    player.resume();
                } else {
                    ivPlayerState.setSelected(true);
                    ivPlayerState.setImageResource(R.drawable.ic_player_play);
                    player.pause();
                }
                break;
            case R.id.iv_back:
                // In landscape, back only leaves full screen; the activity finishes only from
                // portrait.
                if (isLandscape) {
                    exitFullScreen(true);
                } else {
                    finish();
                }
                break;
            case R.id.iv_screen_mode:
                if (isLandscape) {
                    exitFullScreen(true);
                } else {
                    enterFullScreen(true);

                }
                break;
            case R.id.ll_error:
                resetLayout();
                break;
            // The user accepts mobile data: the choice is stored on the application through
            // setReady(true), so later startPlayback calls on mobile data resume without asking
            // again.
            case R.id.tv_wifi_play:
                progressBar.setVisibility(View.VISIBLE);
                player.resume();
                mainApplication.setReady(true);
                llWifi.setVisibility(View.GONE);
                break;
            case R.id.tv_mask_use_ticket:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("确定使用听课券吗？");
                // The ticket is spent only after confirmation; useListenCardResult then reloads
                // the screen on success.
                dialog.setPositiveButton("确定", (dialog1, which) -> livePresenter.useListenCard(String.valueOf(playLive.getData().getLive_id()), chatId));
                dialog.setNegativeButton("取消", null);
                dialog.show();
                break;
            case R.id.tv_mask_buy:
                // A logged-in user goes to the purchase screen (type 2), anyone else to login
                // (type 0).
                if (livePower.getData().isLogin()) {
                    handlePayAction(2);
                } else {
                    handlePayAction(0);
                }
                break;
            case R.id.tv_bottom_tip_action:
                // Chooses the action by pay_mode for a logged-in user: 2 opens VIP, 3 asks to use
                // a ticket, 4 or 5 opens purchase. Any other mode does nothing; users who are not
                // logged in always go to login.
                if (livePower.getData().isLogin()) {
                    if (livePower.getData().getPay_mode() == 2) {
                        //VIP会员
                        handlePayAction(1);
                        break;
                    }
                    if (livePower.getData().getPay_mode() == 3) {
                        AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
                        dialog1.setMessage("确定使用听课券吗？");
                        dialog1.setPositiveButton("确定", (dialog2, which) -> livePresenter.useListenCard(String.valueOf(playLive.getData().getLive_id()), chatId));
                        dialog1.setNegativeButton("取消", null);
                        dialog1.show();
                        break;

                    }
                    if (livePower.getData().getPay_mode() == 4 || livePower.getData().getPay_mode() == 5) {
                        handlePayAction(2);
                        break;
                    }


                } else {
                    handlePayAction(0);
                    break;
                }
                break;
            case R.id.tv_mask_appointment:
                // Reserves this live using the live_id from playLive; the outcome arrives in
                // setReservationResult.
                livePresenter.setReservation(String.valueOf(playLive.getData().getLive_id()), chatId);
                break;
            case R.id.tv_mask_open_vip:
                handlePayAction(1);
                break;
            case R.id.tv_mask_open_plus:
                handlePayAction(4);
                break;
            case R.id.tv_mask_login:
            case R.id.ll_mask_tip3_login:
                handlePayAction(0);
                break;
        }
    }

    /**
     * Leaves for another screen by type: 0 login, 1 VIP upgrade, 2 purchase, 3 check-code screen,
     * 4 plus upgrade. isJumping is set first for every type, so the return trip reloads the
     * rights. Type 2 opens nothing when playLive is null, and type 3 opens its screen only while
     * canShowCheck is true and the activity is not finishing.
     */
    public final void handlePayAction(int type) {
        isJumping = true;
        switch (type) {
            case 0:
                gotoLogin(this);
                break;
            case 1:
                //跳转至VIP开通页面
                startActivity(new Intent(this, StudentUpgradeActivity.class).putExtra("service_name", "vip"));
                break;
            case 2:
                //跳转至购买页面
                if (playLive != null) {
                    startActivity(new Intent(this, MoneyActivity.class).putExtra("mVideoType", 2).putExtra("videoId", String.valueOf(playLive.getData().getLive_id())).putExtra("mChat_id", chatId));
                }
                break;
            case 3:
                if (!canShowCheck) {
                    break;
                }
                if (isFinishing()) {
                    break;
                }
                // Request code 333 is matched in onActivityResult, where result 200 marks the code
                // as checked and result 203 finishes this activity.
                startActivityForResult(new Intent(this, CheckLiveActivity.class).putExtra("chat_id", chatId), 333);
                canShowCheck = false;
                break;
            case 4:
                //跳转PlusVip
                startActivity(new Intent(this, StudentUpgradeActivity.class).putExtra("service_name", "plus"));
                break;
        }
    }


    /**
     * Unregisters the receiver registered in onResume. The player keeps playing in the background
     * only when background play is enabled and no jump is under way; otherwise it pauses, and
     * stopTimer reports the counted seconds.
     */
    @Override
    public void onPause() {
        super.onPause();
        MyLog.e(TAG, "onPause");
        unregisterReceiver(networkReceiver);
        if (player != null) {
            if (isJumping || !VideoInfo.enablePlayBackground) {
                MyLog.e(TAG, "isJump：" + isJumping);
                MyLog.e(TAG, "enablePlayBackground：" + VideoInfo.enablePlayBackground);
                player.pause();
                stopTimer();
            }
        }
    }

    /**
     * Releases the stream, the render view and the orientation sensor listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stopPlay(true);
        txPlayer.onDestroy();
        if (orientationWatchDog != null) {
            orientationWatchDog.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (isLandscape) {
            exitFullScreen(true);
        } else {
            finish();
        }
    }

    /**
     * Runs stopTimer so the seconds watched since the last report reach the server, pauses the
     * player and closes any open chat keyboard or emotion panel.
     */
    @Override
    public void finish() {
        super.finish();
        stopTimer();
        player.pause();
        if (chatFragment != null) {
            chatFragment.getEmotionKeyboardBuilder().hideKeyboard();
            chatFragment.getEmotionKeyboardBuilder().hideEmotionPanel();
        }
    }

    /**
     * Connects the chat fragment's callbacks back to this activity; the pager adapter calls it
     * right after creating the fragment.
     */
    public final void bindChatFragment() {
        if (chatFragment != null) {
            chatFragment.setChatLiveFragmentInterface(this);
        }
    }

    /**
     * Reapplies the orientation layout whenever focus changes, since system bars and window size
     * may differ after returning to the window.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        adjustLayoutForOrientation();
        if (chatFragment != null) {
            chatFragment.getEmotionKeyboardBuilder().updateLayout();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustLayoutForOrientation();
        if (chatFragment != null) {
            chatFragment.getEmotionKeyboardBuilder().updateLayout();
        }
    }

    /**
     * The chat fragment gets the key first; if it handles it, the activity's default handling is
     * skipped.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (chatFragment != null && chatFragment.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reacts to the active network: Wi-Fi resumes the player and hides the mobile-data prompt,
     * mobile data pauses a playing stream and shows that prompt, and any other connected type or a
     * disconnected network only shows a toast. When there is no active network info at all,
     * nothing happens.
     */
    public void onNetworkChanged(Context context, Intent intent) {
        MyLog.e(getTag(), "网络状态发生改变");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    MyLog.e(getTag(), "当前是Wifi连接");
                    isWifiConnected = true;
                    llWifi.setVisibility(View.GONE);
                    player.resume();
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    MyLog.e(getTag(), "当前是移动网络");
                    isWifiConnected = false;
                    if (player.isPlaying()) {
                        player.pause();
                    }
                    llWifi.setVisibility(View.VISIBLE);
                } else {
                    isWifiConnected = false;
                    showToastMessage("当前无网络连接");
                }
            } else {
                isWifiConnected = false;
                showToastMessage("当前无网络连接");
            }

        }
    }

    /**
     * Runs once the rights reply succeeds, and runs again after each reload. It needs playLive,
     * liveInfo and livePower to be set, which the request chain guarantees. The tab pager is built
     * only on the first call; each call updates the title, audience count and preview tips,
     * restarts the stream and then either opens the check-code screen or decides between resuming
     * and asking about mobile data.
     */
    public final void startPlayback() {
        // Delayed 250 ms after playback setup before listening to the orientation sensor.
        llRootView.postDelayed(() -> orientationWatchDog.startWatch(), 250);
        IMManger.roomId = playLive.getData().getRoom_id();
        if (pagerAdapter == null) {
            for (String title : getTitles(NewLiveVideoActivity.this)) {
                tabEntities.add(new TabEntity(title, 0, 0));
            }
            pagerAdapter = new LiveChatPagerAdapter(getSupportFragmentManager());
            // A limit of 3 off-screen pages keeps all four tab fragments alive, so the chat
            // fragment is not destroyed while another tab is shown.
            vp.setOffscreenPageLimit(3);
            vp.setAdapter(pagerAdapter);
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tab.setCurrentTab(position);
                    if (position != 0) {
                        if (getChatFragment(NewLiveVideoActivity.this) != null) {
                            if (getChatFragment(NewLiveVideoActivity.this).getEmotionKeyboardBuilder() != null) {
                                getChatFragment(NewLiveVideoActivity.this).getEmotionKeyboardBuilder().hideKeyboard();
                                getChatFragment(NewLiveVideoActivity.this).getEmotionKeyboardBuilder().hideEmotionPanel();
                            }
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            tab.setTabData(tabEntities);
            tab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabReselect(int position) {

                }

                @Override
                public void onTabSelect(int position) {
                    vp.setCurrentItem(position);
                }
            });
            tab.setCurrentTab(0);
            vp.setCurrentItem(0);
        }
        tvTitle.setText(liveInfo.getData().getInfo().getTitle());
        tvAudienceNum.setText(String.valueOf(playLive.getData().getOnlinenum()));
        llBottomTips.setVisibility(View.VISIBLE);
        // Server-side preview seconds are reloaded on every call, so a reload after a jump
        // continues from the server's total.
        serverWatchSeconds = livePower.getData().getLooktime();
        updateBottomTips();
        // Stops any stream already running, so a reload does not play two streams.
        if (player.isPlaying()) {
            player.pause();
            player.stopPlay(true);
        }
        player.startPlay(playLive.getData().getFlow_address(), 0);
        Log.e("devlog", "直播拉流地址:" + playLive.getData().getFlow_address());
        // The check-code screen takes priority: when the live requires a code that has not been
        // checked, playback is not resumed here. hasCheckedCode is set at once, so a later reload
        // skips this branch.
        if (playLive.getData().getIs_check_code() == 1 && !hasCheckedCode) {
            handlePayAction(3);
            hasCheckedCode = true;
        } else {
            if (isWifiConnected) {
                player.resume();
            } else {
                // On a non-Wi-Fi network the stream resumes only if the user already accepted
                // mobile data; otherwise it stays paused behind the mobile-data prompt and the
                // spinner is hidden.
                if (mainApplication.getReady()) {
                    player.resume();
                    llWifi.setVisibility(View.GONE);
                } else {
                    player.pause();
                    llWifi.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
        // A gesture overlay is added on top of the video view at child index 1 to capture taps and
        // vertical swipes.
        GestureView gestureView = new GestureView(this);
        txPlayer.addView(gestureView, 1);
        gestureView.setOnGestureListener(new GestureView.GestureListener() {
            @Override
            public void onSingleTap() {

                // While locked, a tap only toggles the lock button and shows the preview tip bar
                // unless the user has full rights (logged in with rights) or the live needs no
                // login.
                if (ivLock.isSelected()) {
                    if ((getLivePower(NewLiveVideoActivity.this).getData().isHaveQx() && getLivePower(NewLiveVideoActivity.this).getData().isLogin()) || !getLivePower(NewLiveVideoActivity.this).getData().isNeedLogin()) {
                        llBottomTips.setVisibility(View.GONE);
                    } else {
                        llBottomTips.setVisibility(View.VISIBLE);
                    }
                    if (ivLock.isShown()) {
                        ivLock.setVisibility(View.GONE);
                    } else {
                        ivLock.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (rlControl.isShown()) {
                        rlControl.setVisibility(View.GONE);
                        if ((getLivePower(NewLiveVideoActivity.this).getData().isHaveQx() && getLivePower(NewLiveVideoActivity.this).getData().isLogin()) || !getLivePower(NewLiveVideoActivity.this).getData().isNeedLogin()) {
                        } else {
                            llBottomTips.setVisibility(View.VISIBLE);
                        }
                        getHandler(NewLiveVideoActivity.this).removeMessages(0);
                    } else {
                        rlControl.setVisibility(View.VISIBLE);
                        llBottomTips.setVisibility(View.GONE);
                        getHandler(NewLiveVideoActivity.this).postDelayed(this::onSingleTap, 3000);
                    }
                }
            }

            @Override
            public void onDoubleTap() {
                // Ignored while locked; otherwise it toggles pause and play exactly like the
                // player-state button.
                if (ivLock.isSelected()) {
                    return;
                }
                if (ivPlayerState.isSelected()) {
                    ivPlayerState.setSelected(false);
                    ivPlayerState.setImageResource(R.drawable.ic_player_pause);
                    getPlayer(NewLiveVideoActivity.this).resume();
                } else {
                    ivPlayerState.setSelected(true);
                    ivPlayerState.setImageResource(R.drawable.ic_player_play);
                    getPlayer(NewLiveVideoActivity.this).pause();
                }
            }

            @Override
            public void onHorizontalDistance(float startX, float endX) {
            }

            @Override
            public void onLeftVerticalDistance(float startY, float endY) {
                if (ivLock.isSelected()) {
                    return;
                }
                // Converts the drag into a percentage of the view height, for example a 300-pixel
                // drag on a 600-pixel view gives 300 * 100 / 600 = 50.
                int deltaY = ((int) (endY - startY)) * 100 / txPlayer.getHeight();
                if (getGestureDialogManager(NewLiveVideoActivity.this) != null) {
                    getGestureDialogManager(NewLiveVideoActivity.this).showBrightnessDialog(txPlayer, BrightnessDialog.getActivityBrightness(NewLiveVideoActivity.this));
                    // The dialog turns the delta into a brightness percent; only values above 0
                    // are applied, divided by 100 into the 0-1 window brightness scale.
                    int brightness = getGestureDialogManager(NewLiveVideoActivity.this).updateBrightnessDialog(deltaY);
                    if (brightness > 0) {
                        WindowManager.LayoutParams lpt = getWindow().getAttributes();
                        lpt.screenBrightness = (float) brightness / 100;
                        getWindow().setAttributes(lpt);
                    }
                }
            }

            @Override
            public void onRightVerticalDistance(float startY, float endY) {
                if (ivLock.isSelected()) {
                    return;
                }
                // Maps the current music volume onto 0-100 by a divisor of 15, for example volume
                // 9 gives 100 * 9 / 15 = 60; the new percent is scaled back the same way, so 40
                // becomes 40 * 15 / 100 = 6.
                int nowVolume = 100 * getAudioManager(NewLiveVideoActivity.this).getStreamVolume(AudioManager.STREAM_MUSIC) / 15;
                int deltaY = ((int) (endY - startY)) * 100 / txPlayer.getHeight();
                if (getGestureDialogManager(NewLiveVideoActivity.this) != null) {
                    getGestureDialogManager(NewLiveVideoActivity.this).showVolumeDialog(txPlayer, nowVolume);
                    float volume = getGestureDialogManager(NewLiveVideoActivity.this).updateVolumeDialog(deltaY);
                    getAudioManager(NewLiveVideoActivity.this).setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume * 15 / 100, 0);
                }

            }

            @Override
            public void onGestureEnd() {
                if (getGestureDialogManager(NewLiveVideoActivity.this) != null) {
                    getGestureDialogManager(NewLiveVideoActivity.this).dismissBrightnessDialog();
                    getGestureDialogManager(NewLiveVideoActivity.this).dismissVolumeDialog();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void updateBottomTips() {
        if ((livePower.getData().isHaveQx() && livePower.getData().isLogin()) || !livePower.getData().isNeedLogin()) {
            llBottomTips.setVisibility(View.GONE);
            return;
        }
        if (livePower.getData().isLogin()) {
            tvBottomTip.setText("试看10分钟，观看完整版请");
            switch (livePower.getData().getPay_mode()) {
                case 2:
                    tvBottomTipAction.setText("开通VIP会员");
                    break;
                case 3:
                    tvBottomTipAction.setText("用券观看");
                    break;
                case 5:
                case 4:
                    tvBottomTipAction.setText("立即购买");
                    break;
            }
        } else {
            tvBottomTipAction.setText("登录");
            switch (livePower.getData().getPay_mode()) {
                case 2:
                    tvBottomTip.setText("试看10分钟，观看完整版请开通VIP会员");
                    break;
                case 3:
                    tvBottomTip.setText("试看10分钟， 观看完整版请用券观看");
                    break;
                case 5:
                case 4:
                    tvBottomTip.setText("试看10分钟， 观看完整版请立即购买");
                    break;
                case 1:
                    tvBottomTip.setText("试看10分钟，观看完整版请");
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showMask() {
        llBottomTips.setVisibility(View.GONE);
        rlMask.setVisibility(View.VISIBLE);
        player.stopPlay(true);
        switch (livePower.getData().getPay_mode()) {
            case 1:
                tvMaskTip1.setText("试看结束，本课程需登录观看！");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip2.setVisibility(View.GONE);
                llMaskTip3Login.setVisibility(View.VISIBLE);
                tvMaskBuy.setVisibility(View.GONE);
                tvMaskUseTicket.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.GONE);
                tvMaskOpenPlus.setVisibility(View.GONE);
                tvMaskAppointment.setVisibility(View.GONE);
                break;
            case 2:
                tvMaskTip1.setText("本课程为星辰VIP课程，请购买观看！");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip2.setVisibility(View.GONE);
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskBuy.setVisibility(View.GONE);
                tvMaskUseTicket.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.VISIBLE);
                tvMaskOpenPlus.setVisibility(View.GONE);
                tvMaskAppointment.setVisibility(View.GONE);
                break;
            case 3:
                tvMaskTip1.setText("试看结束，本课需要用券观看！");
                tvMaskTip2.setText("本课程需用券观看，您还有" + livePower.getData().getCard_count() + "张听课券可用");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip2.setVisibility(View.VISIBLE);
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskBuy.setVisibility(View.VISIBLE);
                tvMaskUseTicket.setVisibility(View.VISIBLE);
                tvMaskOpenVip.setVisibility(View.GONE);
                tvMaskOpenPlus.setVisibility(View.VISIBLE);
                tvMaskAppointment.setVisibility(View.GONE);
                break;
            case 4:
                MyLog.e(TAG, "遮罩：付费课程");
                tvMaskTip1.setText("本课程为付费课程，请购买观看！");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip2.setVisibility(View.GONE);
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskBuy.setVisibility(View.VISIBLE);
                tvMaskUseTicket.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.GONE);
                tvMaskOpenPlus.setVisibility(View.VISIBLE);
                tvMaskAppointment.setVisibility(View.GONE);
                break;
            case 5:
                MyLog.e(TAG, "遮罩：精品课程");
                tvMaskTip1.setText("本课程为精品课程，请购买观看！");
                tvMaskTip1.setVisibility(View.VISIBLE);
                tvMaskTip2.setVisibility(View.GONE);
                llMaskTip3Login.setVisibility(View.GONE);
                tvMaskBuy.setVisibility(View.VISIBLE);
                tvMaskUseTicket.setVisibility(View.GONE);
                tvMaskOpenVip.setVisibility(View.GONE);
                tvMaskOpenPlus.setVisibility(View.GONE);
                tvMaskAppointment.setVisibility(View.GONE);
                break;
        }
        // A reservation value of 1 or 2 overrides the pay_mode setup, leaving only the reservation
        // button and its message.
        if (livePower.getData().getIs_reservation() == 1 || livePower.getData().getIs_reservation() == 2) {
            tvMaskTip1.setText("本课程为内部课，您可预约免费观看");
            tvMaskTip1.setVisibility(View.VISIBLE);
            tvMaskTip2.setVisibility(View.GONE);
            llMaskTip3Login.setVisibility(View.GONE);
            tvMaskBuy.setVisibility(View.GONE);
            tvMaskUseTicket.setVisibility(View.GONE);
            tvMaskOpenVip.setVisibility(View.GONE);
            tvMaskAppointment.setVisibility(View.VISIBLE);
            tvMaskOpenPlus.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing pending messages before posting keeps exactly one tick queued, even when the begin
     * event fires again after a stall.
     */
    public final void startTimer() {
        MyLog.e(TAG, "正在计时：" + watchSeconds);
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @SuppressLint("SetTextI18n")
    public void onTimerTick() {
        if (livePower != null) {
            if ((livePower.getData().isLogin() && livePower.getData().isHaveQx()) || !livePower.getData().isNeedLogin()) {
                MyLog.e(TAG, "已登录并且有权限");
                stopTimer();
            } else {
                watchSeconds++;
                MyLog.e(TAG, "已经观看了" + (watchSeconds + serverWatchSeconds) + "秒");
                tvLookTime.setText("(" + (watchSeconds + serverWatchSeconds) / 60 + ":" + (watchSeconds + serverWatchSeconds) % 60 + ")");
                if (watchSeconds + serverWatchSeconds > 600) {
                    showMask();
                    stopTimer();
                } else {
                    startTimer();
                }
            }
        }
    }

    /**
     * Reports the locally counted seconds for this live and device, then zeroes them so the next
     * count starts fresh; the report is skipped when playLive is still null, and the count is then
     * kept.
     */
    public final void stopTimer() {
        MyLog.e(TAG, "停止计时，lookTime：" + watchSeconds);
        if (playLive != null) {
            livePresenter.setLivePlayerTime(MainApplication.getImei(), String.valueOf(playLive.getData().getLive_id()), watchSeconds, chatId);
            watchSeconds = 0;
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
        }
    }

    /**
     * The chat fragment sees every touch first, but this does not consume it, and normal dispatch
     * always follows.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (chatFragment != null) {
            chatFragment.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == 200) {
            hasCheckedCode = true;
        } else if (requestCode == 333 && resultCode == 203) {
            finish();
        }
    }


    /**
     * Only a true isUser flag causes a change; sensor callbacks pass their sensor flag here. Full
     * screen asks for normal landscape, and the resulting configuration is laid out by
     * adjustLayoutForOrientation.
     */
    public final void enterFullScreen(final boolean isUser) {
        if (!isUser) {
            return;
        }
        setScreenMode(AliyunScreenMode.Full, false);
    }

    /**
     * 设置屏幕模式
     */
    public void setScreenMode(final AliyunScreenMode mode, final boolean isReverse) {
        AliyunScreenMode destMode = mode;
        // A locked screen always stays in full mode, whatever mode is requested.
        if (ivLock.isSelected()) {
            destMode = AliyunScreenMode.Full;
        }
        if (mode != screenMode) {
            screenMode = destMode;
        }

        if (destMode == AliyunScreenMode.Full) {
            //横屏状态
            if (isReverse) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (destMode == AliyunScreenMode.Small) {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 反向的横屏
     */
    public void enterReverseLandscape(boolean isUser) {
        if (!isUser) {
            return;
        }

        setScreenMode(AliyunScreenMode.Full, true);
    }

    /**
     * 退出全屏
     *
     * @param isUser 是否主动点击按钮,或手动设置
     */
    public void exitFullScreen(boolean isUser) {
        if (ivLock.isSelected())
            return;
        if (screenMode == AliyunScreenMode.Full) {
            if (isUser) {
                setScreenMode(AliyunScreenMode.Small, false);
            }
        }
    }

    @Override
    public void onAudienceNum(boolean isIn,String nickname) {
        if (isIn) {
            playLive.getData().setOnlinenum(playLive.getData().getOnlinenum() + 1);
            MyLog.e(TAG, "加群用户：" + nickname);
        } else {
            playLive.getData().setOnlinenum(playLive.getData().getOnlinenum() - 1);
            MyLog.e(TAG, "退群用户：" + nickname);
        }
        tvAudienceNum.setText(String.valueOf(playLive.getData().getOnlinenum()));

    }

    @Override
    public void getLiveDataResult(Live live) {
    }

    /**
     * Step three of the request chain: a successful rights reply is stored and starts playback,
     * while a failed one goes to onRequestFailed.
     */
    @Override
    public void getLiveVideoQxResult(Object object) {
        // getLiveVideoQx merges the rights reply with the rob-word reply; only the rights reply
        // is handled here.
        if (!(object instanceof LivePower)) {
            return;
        }
        LivePower livePower = (LivePower) object;
        Log.e("devlog", "livePower1:"+livePower.isSuccess());
        if (livePower.isSuccess()) {
            this.livePower = livePower;
            Log.e("devlog", "直播拉流地址1:"+playLive.getData().getFlow_address());
            startPlayback();
        } else {
            onRequestFailed();
        }
    }

    @Override
    public void setLivePlayerTimeResult(LivePower livePower) {
        if (livePower.isSuccess()) {
            MyLog.e(TAG, "此次播放时长已上传服务器");
        }
    }

    @Override
    public void getLiveInfoResult(LiveInfo liveInfo) {
        Log.e("devlog", "|请求2:"+liveInfo.getError());
        if (liveInfo.getError() == 2000000) {
            this.liveInfo = liveInfo;
            Log.e("devlog", "|请求getLiveVideoQx:");
            livePresenter.getLiveVideoQx(MainApplication.getImei(), chatId);
        } else {
            onRequestFailed();
        }
    }

    @Override
    public void setReservationResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            showToastMessage("预约成功");
            resetLayout();
        } else {
            if (baseEntity.getError().equals("2000001")) {
                handlePayAction(0);
            } else {
                showToastMessage(baseEntity.getMessage());
            }
        }
    }

    @Override
    public void useListenCardResult(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            showToastMessage("用券观看成功");
            resetLayout();
        } else {
            if (baseEntity.getError().equals("2000001")) {
                handlePayAction(0);
            } else {
                showToastMessage(baseEntity.getMessage());
            }
        }
    }

    @Override
    public void getAudienceNumResult(PlayLive playLive) {
        Log.e("devlog", "|流地址:"+playLive.getData().getFlow_address());
        Log.e("devlog", "|请求:"+playLive.isSuccess());
        if (playLive.isSuccess()) {
            this.playLive = playLive;
            livePresenter.getLiveInfo(String.valueOf(playLive.getData().getLive_id()));
        } else {
            onRequestFailed();
        }
    }

    @Override
    public void onComplete(String cosKey) {
    }

    public final void onRequestFailed() {
    }

    @Override
    public void onError(String apiKey, Throwable e) {
        switch (apiKey) {
            case "getLiveChatData":
            case "getPlayLiveChat":
            case "getLivePower":
                onRequestFailed();
                break;
            case "setReservation":
            case "useListenCard":
            case "setLivePlay":
                MyLog.e(TAG, e.getMessage());
                if (e instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
        }
    }

    /**
     * Inner class, so it can reach the activity's chatId and titles. The pager calls getItem only
     * when a page's fragment does not yet exist, and the chat fragment created there is registered
     * with the activity.
     */
    public class LiveChatPagerAdapter extends FragmentPagerAdapter {

        public LiveChatPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return getTitles(NewLiveVideoActivity.this).length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Stores the new chat fragment on the activity and binds its callbacks right
                    // away, so later keyboard, touch and join/leave handling reach this instance.
                    fragment = setChatFragment(NewLiveVideoActivity.this, LiveChatFragment.getInstance(getChatId(NewLiveVideoActivity.this)));
                    refreshChatFragment(NewLiveVideoActivity.this);
                    break;
                case 1:
                    fragment = LiveRelatedFragment.getInstance();
                    break;
                case 2:
                    fragment = LiveStockConsultFragment.newInstance(getChatId(NewLiveVideoActivity.this));
                    break;
                case 3:
                    fragment = LiveProductFragment.getInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitles(NewLiveVideoActivity.this)[position];
        }
    }
}
