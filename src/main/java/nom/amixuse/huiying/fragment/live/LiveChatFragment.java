/*
 * Runs the chat panel of a live room: it shows the room's history, joins the room's
 * instant-messaging group, shows incoming chat and control messages, and sends the user's text and
 * flower messages. onCreateView binds the views and reads ChatId, then init sets up the list, the
 * login-dependent input area and the emotion keyboard, and getMessage asks the presenter for
 * history. Once history arrives or fails, joinRoomListener logs into IM, either with stored
 * credentials or as a tourist through the presenter, and then joins the group; a successful join
 * registers the message listener. An outgoing message goes first to the server through the
 * presenter, then to the IM group, and is added to the list only after the IM send succeeds.
 * onDestroy removes the listener and leaves the group.
 */
package nom.amixuse.huiying.fragment.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nom.amixuse.huiying.fragment.chat.EmotionKeyboard;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.mvp.live.ChatLiveMvp;
import nom.amixuse.huiying.presenter.live.ChatLivePresenter;
import nom.amixuse.huiying.utils.EmotionUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.live.ChatLiveAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.HistoryMessage;
import nom.amixuse.huiying.model.MessageData;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.RobWord;

import retrofit2.HttpException;

/**
 * 直播间聊天
 */
public class LiveChatFragment extends BaseFragment implements ChatLiveMvp.view {
    public static String TAG = "LiveChatFragment";
    /**
     * Holds the instance most recently built by getInstance. onDestroy clears it only if it still
     * points to the instance being destroyed.
     */
    public static LiveChatFragment liveChatFragment;
    public EmotionKeyboard emotionKeyboardBuilder;
    public ChatLivePresenter chatLivePresenter;
    public ChatLiveFragmentInterface chatLiveFragmentInterface;
    public ChatLiveAdapter chatLiveAdapter;
    public Activity activity;
    public ViewGroup rootView;
    /**
     * Read from the arguments in onCreateView and reused for history, rob-word state, tourist
     * join, sending and leaving the group.
     */
    public int ChatId;
    /**
     * Set by the scroll listener to true when the list cannot scroll further down. It starts as
     * false, so until the first scroll callback, incoming notices show the jump-to-bottom button
     * instead of scrolling the list.
     */
    public boolean isScrollToBottom = false;
    /**
     * Views where an ACTION_DOWN leaves the keyboard and the emotion panel open. init fills it
     * with the whole input area.
     */
    public List<View> evaluateList = new ArrayList<>();
    /**
     * The subscription of the send request in flight, with its text in editTextContent.
     * onSubscribe uses the pair to drop a second identical send while the first is still running.
     */
    public Disposable mDisposable;
    public String editTextContent;
    public RobWord robWord;
    public TIMMessageListener mTIMMessageListener;
    /**
     * flowerNum flowers may be sent in each countdown of secondNum one-second ticks. For example,
     * three clicks use up 3, and a fourth click before the countdown reaches 0 is refused with the
     * remaining seconds.
     */
    public int flowerNum = 3, secondNum = 20;
    /**
     * Created with the field so it exists before any flower click. Only message what=0 is ever
     * posted to it.
     */
    public WatchingTimer mWatchingTimer = new WatchingTimer(this);

    @SuppressLint("HandlerLeak")
    public class WatchingTimer extends Handler {
        /**
         * handleMessage reads the fragment through this reference and skips the tick once it has
         * been cleared.
         */
        public WeakReference<LiveChatFragment> mWeakReference;

        public WatchingTimer(LiveChatFragment liveChatFragment) {
            mWeakReference = new WeakReference<>(liveChatFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // secondNum here is the enclosing fragment's field, so each tick takes one second off
            // the flower countdown before deciding whether to schedule the next one.
            LiveChatFragment liveChatFragment = mWeakReference.get();
            if (liveChatFragment != null) {
                secondNum -= 1;
                liveChatFragment.RecordWatchingTime(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * At 0 or below, both counters go back to 20 and 3 and the timer stops until the next flower
     * click. Otherwise the next one-second tick is queued. For example, from 20 it takes 20 ticks
     * to refill the flowers.
     */
    private void RecordWatchingTime(Message msg) {
        if (secondNum <= 0) {
            secondNum = 20;
            flowerNum = 3;
            stopRecordWatchingTime();
        } else {
            startRecordWatchingTime(); //保证计时正常进行

        }
    }

    /**
     * Any pending tick is removed before a new one is posted, so at most one tick is queued.
     * Because of this, each flower click restarts the current one-second wait instead of adding
     * another tick.
     */
    private void startRecordWatchingTime() {
        MyLog.d(TAG, "startRecordWatchingTime，second：" + secondNum);
        if (null != mWatchingTimer) {
            mWatchingTimer.removeMessages(0);
            mWatchingTimer.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Only the pending tick is removed. The counters are reset by RecordWatchingTime, not here.
     */
    private void stopRecordWatchingTime() {
        MyLog.d(TAG, "stopRecordWatchingTime");
        if (null != mWatchingTimer) {
            mWatchingTimer.removeMessages(0);
        }
    }

    @BindView(R.id.rv_message)
    public RecyclerView rvMessage; //消息列表
    @BindView(R.id.et_message)
    public EditText etMessage; //输入框
    @BindView(R.id.ll_all_edit_view)
    public LinearLayout llAllEditView; //整个消息输入框集合
    @BindView(R.id.ll_message)
    public LinearLayout llMessage;
    @BindView(R.id.ll_emotion_button)
    public LinearLayout llEmotionButton; //表情按钮
    @BindView(R.id.ll_emotion_flower)
    public LinearLayout llEmotionFlower; //鲜花按钮
    @BindView(R.id.fl_emotion)
    public FrameLayout flEmotion; //表情主界面
    @BindView(R.id.ll_scroll_to_bottom)
    public LinearLayout llScrollToBottom;
    @BindView(R.id.ll_edit_text_mask)
    public LinearLayout llEditTextMask; //编辑框蒙层
    @BindView(R.id.iv_qiang)
    public ImageView ivQiang; //抢字按钮

    /**
     * 获取实例并传递聊天室ID
     *
     * @return LiveChatFragment
     */
    public static LiveChatFragment getInstance(int ChatId) {
        // Each call creates a new instance with the new ChatId as its arguments.
        liveChatFragment = new LiveChatFragment();
        // ChatId is stored as a boxed Integer and read back with getInt in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ChatId", ChatId);
        liveChatFragment.setArguments(bundle);
        return liveChatFragment;
    }

    /**
     * The order matters: views must be bound before init uses them, and ChatId must be read before
     * getMessage. init calls activity.findViewById, so it needs the activity to be available here.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLog.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_chat_live, container, false);
        ButterKnife.bind(this, view);
        ChatId = getArguments().getInt("ChatId");
        if (getActivity() != null) {
            activity = getActivity();
        }
        init();
        setListener();
        getMessage();
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        // rootView comes from the host activity's layout and is handed to the emotion keyboard in
        // setEmotion, so the host layout must contain ll_root_view.
        rootView = activity.findViewById(R.id.ll_root_view);
        chatLivePresenter = new ChatLivePresenter(this);
        ivQiang.setVisibility(View.GONE);
        llScrollToBottom.setVisibility(View.GONE);
        // A non-empty token counts as logged in. When logged out, the mask covers the edit box, so
        // a tap on it goes to onViewClicked and starts login, and the emotion and flower buttons
        // are disabled.
        if (!TextUtils.isEmpty(MainApplication.getToken())) { //如果登录了
            llEditTextMask.setVisibility(View.GONE);
            llEmotionButton.setEnabled(true);
            llEmotionFlower.setEnabled(true);
        } else { //如果没有登录
            llEditTextMask.setVisibility(View.VISIBLE);
            llEmotionButton.setEnabled(false);
            llEmotionFlower.setEnabled(false);
        }
        chatLiveAdapter = new ChatLiveAdapter(getActivity());
        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMessage.setHasFixedSize(true); //列表大小固定
        rvMessage.setItemViewCacheSize(10);
        rvMessage.setAdapter(chatLiveAdapter);
        // Clearing first keeps the list from gaining duplicate entries when the view is created
        // again.
        evaluateList.clear();
        evaluateList.add(llAllEditView);
        evaluateList.add(llMessage);
        evaluateList.add(etMessage);
        evaluateList.add(llEmotionButton);
        evaluateList.add(llEmotionFlower);
        evaluateList.add(flEmotion);
        // Called last because the keyboard builder needs rootView, the bound views, and the
        // listeners it registers.
        setEmotion();
    }

    /**
     * 根据登录状态刷新输入区域
     */
    @Override
    public void onResume() {
        // Repeats the login check from init, so after coming back from the login screen the mask
        // is removed and the buttons are enabled without rebuilding the view.
        super.onResume();
        if (!TextUtils.isEmpty(MainApplication.getToken())) { //如果登录了
            llEditTextMask.setVisibility(View.GONE);
            llEmotionButton.setEnabled(true);
            llEmotionFlower.setEnabled(true);
        } else { //如果没有登录
            llEditTextMask.setVisibility(View.VISIBLE);
            llEmotionButton.setEnabled(false);
            llEmotionFlower.setEnabled(false);
        }
    }

    /**
     * Activity的事件分派方法
     *
     * @param event 事件
     */
    public void dispatchTouchEvent(MotionEvent event) {
        // Fragments get no touch dispatch of their own, so this only runs when the hosting
        // activity forwards its events here.
        hideInputWhenTouchOtherView(event);
    }

    /**
     * Only ACTION_DOWN is checked. A touch inside any view in evaluateList returns early.
     * Otherwise the keyboard and the emotion panel are hidden only when the focused view is an
     * EditText and the touch falls outside it. requireNonNull throws if activity was never set.
     */
    private void hideInputWhenTouchOtherView(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (evaluateList != null && !evaluateList.isEmpty()) {
                MyLog.d(TAG, "表情布局列表长度：" + evaluateList.size());
                for (int i = 0; i < evaluateList.size(); i++) {
                    if (isTouchingView(evaluateList.get(i), event)) {
                        MyLog.d(TAG, "点击表情布局中的第" + evaluateList.get(i) + "项，不切换菜单");
                        return; //表情布局包含的就让它不进行下面切换隐藏的操作，有一个符合条件就直接返回，菜单就不被切换掉
                    }
                }
            }
            View view = Objects.requireNonNull(activity).getCurrentFocus();
            if (isShouldHideInput(view, event)) { //点击了表情布局以外的部分，所以设置成隐藏
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    MyLog.d(TAG, "点击表情布局以外的部分，隐藏键盘");
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                emotionKeyboardBuilder.hideEmotionLayout(); //隐藏整个表情布局
            }
        }
    }

    /**
     * 判断是否是EditText
     *
     * @param v     View
     * @param event 事件
     * @return boolean
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Any focused view that is not an EditText returns false, so no hiding happens.
        if (v instanceof EditText) {
            return !isTouchingView(v, event); //判断点击的坐标是否在输入框内
        }
        return false;
    }

    /**
     * 判断某一个点是否在view的内部
     *
     * @param view  View
     * @param event 事件
     * @return boolean
     */
    private boolean isTouchingView(View view, MotionEvent event) {
        // The comparisons are strict, so the border pixels do not count. For example, a view with
        // left 100 and width 50 matches raw x from 101 to 149, but not 100 or 150. A null view or
        // event returns false.
        boolean isTouchingView = false;
        if (view != null && event != null) {
            int[] location = {0, 0};
            view.getLocationInWindow(location); //获取当前控件的位置
            int leftEdge = location[0]; //控件最左端时x轴的点
            int topEdge = location[1];
            int bottomEdge = view.getHeight() + topEdge;
            int rightEdge = view.getWidth() + leftEdge;
            //点击的点是否在view的区域内
            if (event.getRawX() > leftEdge && event.getRawX() < rightEdge
                    && event.getRawY() > topEdge && event.getRawY() < bottomEdge) {
                isTouchingView = true;
            }
        }
        return isTouchingView;
    }

    /**
     * 控制表情布局
     */
    @SuppressLint("SetTextI18n")
    public void setEmotion() {
        // Type 1 and the regex set up token parsing: the regex matches tokens such as [5|L] or
        // [12|L], a one- or two-digit number followed by |L inside brackets.
        MyLog.d(TAG, "getActivity：" + activity);
        EmotionKeyboard.Builder builder = new EmotionKeyboard.Builder(activity);
        builder.setType(1);
        builder.bindEditText(etMessage);
        builder.setEmojiMap(EmotionUtils.EMOTION_CLASSIC_MAP2);
        builder.setEmojiRegex("\\[\\d{1,2}\\|L]");
        builder.bindEmotionLayout(flEmotion);
        builder.bindEmotionButton(llEmotionButton);
        builder.bindFlowerButton(llEmotionFlower);
        builder.bindRootView(rootView);
        // The countdown starts before the limit check, so even a refused click keeps the timer
        // running. The flower token is sent with isFlower true so that the empty-input check in
        // sendMessageToServer is skipped, and flowerNum is lowered only after the request has been
        // handed to the presenter.
        builder.setOnFlowerClick(() -> {
            //发鲜花
            startRecordWatchingTime();
            if (flowerNum <= 0) {
                showToast("您发送的太快了，请过" + secondNum + "秒再发！");
                return;
            }
            sendMessageToServer("[17|L]", true);
            MyLog.d(TAG, "发送鲜花");
            flowerNum--;
        });
        // The send button and the keyboard action in setListener both read the current edit text,
        // so both go through the same empty check.
        builder.setOnSendClick(() -> sendMessageToServer(etMessage.getText().toString(), false));
        builder.setup();
        emotionKeyboardBuilder = new EmotionKeyboard(builder);
    }

    /**
     * 输入框监听事件
     */
    private void setListener() {
        // The listener only hides the jump button when the bottom is reached. The button is shown
        // by the join and text handlers when a message arrives while the list is scrolled up.
        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //recyclerView.canScrollVertically(1)的值表示是否能向上滚动，false表示已经滚动到底部
                //recyclerView.canScrollVertically(-1)的值表示是否能向下滚动，false表示已经滚动到顶部
                MyLog.d(TAG, "是否滑动到底部：" + !rvMessage.canScrollVertically(1));
                // canScrollVertically(1) is false when no more content lies below, so at the last
                // item this becomes true.
                isScrollToBottom = !rvMessage.canScrollVertically(1);
                if (isScrollToBottom) {
                    llScrollToBottom.setVisibility(View.GONE);
                }
            }
        });
        // Returning true consumes the action, so the keyboard does not move focus or run its
        // default action. Action 0 (unspecified) is included, which is the value reported for a
        // plain Enter key.
        etMessage.setOnEditorActionListener((v, actionId, event) -> {
            // 修改回车键功能
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessageToServer(etMessage.getText().toString(), false);
                return true;
            }
            return false;
        });
    }

    /**
     * 点击抢字或者蒙层事件
     *
     * @param view View
     */
    @OnClick({R.id.iv_qiang, R.id.ll_edit_text_mask, R.id.ll_scroll_to_bottom})
    public void onViewClicked(View view) {
        // A rob-word click does nothing until liveShowQiangResult has stored a successful result.
        // A mask click sets the live activity's static isJumping flag before starting login.
        switch (view.getId()) {
            case R.id.iv_qiang:
                MyLog.d(TAG, "点击抢字");
                if (robWord != null) {
                    WebActivity.openWithData(getContext(), robWord.getData());
                }
                break;
            case R.id.ll_edit_text_mask:
                NewLiveVideoActivity.isJumping = true;
                startLogin(getContext()); //如果没登录就进行登录
                break;
            case R.id.ll_scroll_to_bottom: //快速回滚到底部
                // Jumps without animation to the last adapter position, then hides the button,
                // since the list is now at the bottom.
                rvMessage.scrollToPosition(chatLiveAdapter.getItemCount() - 1);
                llScrollToBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Each history item is turned back into JSON and added with type 1, the same type used for
     * live text messages, so the adapter parses both the same way. The rob-word query and the room
     * join always run afterwards, even when the data is null.
     */
    @Override
    public void getHistoryMessageResult(HistoryMessage historyMessage) {
        if (historyMessage != null && historyMessage.getData() != null) {
            for (int i = 0; i < historyMessage.getData().size(); i++) {
                MyLog.d(TAG, "历史消息" + i + "：" + new Gson().toJson(historyMessage.getData().get(i)));
                chatLiveAdapter.addMessage(new Gson().toJson(historyMessage.getData().get(i)), 1);
            }
            rvMessage.scrollToPosition(chatLiveAdapter.getItemCount() - 1); //默认滑动到最底部
        }
        chatLivePresenter.liveShowQiang(ChatId);
        joinRoomListener();
    }

    /**
     * A failed or empty result changes nothing, so the button keeps the GONE state set in init.
     * Only key "1" shows it; any other key hides it.
     */
    @Override
    public void liveShowQiangResult(RobWord robWord) {
        if (robWord.isSuccess() && robWord.getData() != null) {
            this.robWord = robWord;
            if (robWord.getData().getKey().equals("1")) {
                isShowQiang(true);
            } else {
                isShowQiang(false);
            }
        }
    }

    /**
     * The server must accept the message before it is pushed to IM. The accepted data is
     * serialized as MessageData and that JSON is what the group receives. Error "2000001" sends
     * the user to login, and any other failure shows the server's text.
     */
    @Override
    public void sendMessagetoGroupResult(nom.amixuse.huiying.model.Message message) {
        if (message.isSuccess()) {
            sendMessageToIM(new Gson().toJson(message.getData(), new TypeToken<MessageData>() {
            }.getType()));
        } else if (message.getError().equals("2000001")) {
            NewLiveVideoActivity.isJumping = true;
            startLogin(getContext());
        } else {
            showToast(message.getMessage());
        }
    }

    /**
     * Anything short of a successful result with data is ignored, which leaves the user outside
     * the IM group.
     */
    @Override
    public void touristJoinResult(PlayLive playLive) {
        if (playLive != null && playLive.isSuccess() && playLive.getData() != null) {
            loginIm(playLive.getData().getTourist(), playLive.getData().getUser_sig());
        }
    }

    /**
     * 获取历史消息
     */
    private void getMessage() {
        // The result goes to getHistoryMessageResult and a failure goes to onError with "history";
        // both continue into the room join.
        chatLivePresenter.getHistoryMessage(ChatId, 1); //加载历史消息
    }

    /**
     * Called from the rob-word query result and from the |go_buying| and |hide_buying| control
     * messages.
     */
    public void isShowQiang(boolean isShow) {
        if (isShow) {
            ivQiang.setVisibility(View.VISIBLE);
        } else {
            ivQiang.setVisibility(View.GONE);
        }
    }

    /**
     * 加入聊天室并且拿取当前群组在线成员
     */
    private void joinRoomListener() {
        //当前聊天室实际人数
        //注意，当前聊天室实际人数，只会在客户进入和退出时返回
        TIMManager.getInstance().getUserConfig()
                .setGroupEventListener(timGroupTipsElem -> {
                    // On Join, a non-empty nickname is always reported to
                    // chatLiveFragmentInterface. Names containing 游客 stop there, so tourists
                    // change the audience count but add no chat notice. Other names are added as
                    // type 0 items. On Quit, only the interface is told, even when the name is
                    // empty.
                    MyLog.d(TAG, "当前聊天室实际人数：" + timGroupTipsElem.getMemberNum());
                    MyLog.d(TAG, "用户名：" + timGroupTipsElem.getOpUserInfo().getNickName());
                    String userName = timGroupTipsElem.getOpUserInfo().getNickName();
                    if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Join) {
                        MyLog.d(TAG, "用户进入聊天室");
                        if (!TextUtils.isEmpty(userName)) {
                            if (chatLiveFragmentInterface != null) {
                                chatLiveFragmentInterface.onAudienceNum(true, userName);
                            }
                            if (userName.contains("游客")) {
                                return;
                            }
                            if (!isScrollToBottom) { //如果聊天列表没有滑动到底部
                                llScrollToBottom.setVisibility(View.VISIBLE);
                            }
                            chatLiveAdapter.addMessage(userName, 0);
                            if (isScrollToBottom) { //如果聊天列表在底部，就滑动到最新消息
                                rvMessage.scrollToPosition(chatLiveAdapter.getItemCount() - 1);
                            }
                        }
                    } else if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Quit) {
                        MyLog.d(TAG, "用户退出聊天室");
                        if (chatLiveFragmentInterface != null) {
                            chatLiveFragmentInterface.onAudienceNum(false, userName);
                        }
                    }
                });
        // An IM session that already exists goes straight to joinGroup. Otherwise the userId and
        // usersig saved in the userlogin preferences are used, and if either is missing the
        // presenter requests tourist credentials, which come back through touristJoinResult.
        if (activity != null) {
            //获取存储中用户信息
            SharedPreferences sp = activity.getSharedPreferences("userlogin", Context.MODE_PRIVATE);
            String user = TIMManager.getInstance().getLoginUser();
            if (user == null || TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {  //未登录过IM,登录
                if (sp != null) {
                    String ID = sp.getString("userId", ""); //获取存储的用户信息ID
                    String SIG = sp.getString("usersig", ""); //获取存储的用户信息SIG
                    if (ID != null && !ID.equals("") && SIG != null && !SIG.equals("")) {
                        loginIm(ID, SIG);
                    } else { //获取不到用户信息
                        chatLivePresenter.touristJoin(ChatId);
                    }
                } else {
                    chatLivePresenter.touristJoin(ChatId); //获取不到用户信息
                }
            } else { //登录过IM
                chatLivePresenter.joinGroup();
            }
        } else {
            chatLivePresenter.touristJoin(ChatId); //activity为null
        }
    }

    /**
     * 登录IM
     *
     * @param usernameChat 账号
     * @param userSig      用户签名
     */
    private void loginIm(String usernameChat, String userSig) {
        // A successful login always continues to joinGroup. A failure only logs and shows a toast,
        // with no retry, so the user stays out of the room until they re-enter.
        TIMManager.getInstance().login(usernameChat, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLog.d(TAG, "IM登录失败  错误码：" + code + "   原因：" + desc);
                showToast("进入直播间失败，请退出重进");
            }

            @Override
            public void onSuccess() {
                MyLog.d(TAG, "IM登录成功，IM账号:" + IMManger.getUserInfo());
                chatLivePresenter.joinGroup();
            }
        });
    }

    /**
     * 退出群组
     */
    private void outGroup() {
        // The server is told about leaving only after IM confirms the quit. If the IM quit fails,
        // only a log line is written.
        IMManger.quitGroup(IMManger.roomId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLog.d("连接情况", "直播聊天室退出群组失败 错误码：" + code + " 原因：" + desc);
            }

            @Override
            public void onSuccess() {
                MyLog.d("连接情况", "退出--直播聊天室--群组成功");
                chatLivePresenter.outGroup(ChatId); //平台侧处理
            }
        });
    }

    /**
     * 发送消息到IM
     *
     * @param message 消息
     */
    private void sendMessageToIM(String message) {
        // The send targets IMManger.roomId, so the join must already have set it. The error codes
        // are turned into the toasts shown, and any other code is shown to the user together with
        // its text.
        IMManger.sendMessagetoGroup(message, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                MyLog.d(TAG, "发送到IM失败，错误码i：" + i + "，s：" + s);
                switch (i) {
                    case 6200:
                        showToast("当前无网络连接");
                        break;
                    case 6004:
                        showToast("您的账号已在其他终端登录，请重新登录");
                        break;
                    case 10017:
                    case 10016:
                        showToast("您已被禁言");
                        break;
                    default:
                        showToast("出现了未知错误，请联系客服处理，错误码为：" + i + "，错误原因：" + s);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The message is added locally only after IM accepts it. Unlike incoming messages,
                // it always scrolls to the bottom. The panel and keyboard are closed and the input
                // cleared, ready for the next message.
                chatLiveAdapter.addMessage(message, 1); //添加消息到缓存列表
                rvMessage.scrollToPosition(chatLiveAdapter.getItemCount() - 1);
                emotionKeyboardBuilder.hideEmotionLayout();
                emotionKeyboardBuilder.hideKeyboard();
                etMessage.setText("");
            }
        });
    }

    /**
     * 发送消息到服务器
     *
     * @param message  消息
     * @param isFlower 是否为鲜花
     */
    private void sendMessageToServer(String message, boolean isFlower) {
        // The check reads the edit box, not the message argument, so text made only of spaces, for
        // example "   ", is refused. A flower is never refused here, even with an empty box.
        if (etMessage.getText().toString().trim().length() == 0 && !isFlower) {
            showToast("消息为空，无法发送"); //发送消息为空
            return;
        }
        chatLivePresenter.sendMessagetoGroup(message, ChatId);
    }

    /**
     * This works as a lock on duplicate sends. If nothing is tracked, or the tracked request is
     * finished, the new one is tracked. While one is in flight, a new request with the same text
     * is disposed at once. For example, double-tapping send with "hi" makes only one request. A
     * request with different text runs without being tracked.
     */
    @Override
    public void onSubscribe(String action, Disposable disposable, String message) {
        if ("sendMessagetoGroup".equals(action)) {
            if (mDisposable == null) {
                mDisposable = disposable;
                editTextContent = message;
            } else if (mDisposable.isDisposed()) {
                MyLog.d(TAG, "上锁");
                mDisposable = disposable;
                editTextContent = message;
            } else {
                if (!TextUtils.isEmpty(editTextContent) && editTextContent.equals(message)) {
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * Disposing on completion releases the lock, so the next onSubscribe sees a disposed request
     * and tracks the new one.
     */
    @Override
    public void onComplete(String action, int loadCount) {
        switch (action) {
            case "sendMessagetoGroup":
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A history failure continues the same way a success does, so the room join is not blocked. A
     * join failure shows a dialog that cannot be dismissed, and its button closes the activity. A
     * send failure releases the duplicate lock before the toast.
     */
    @Override
    public void onError(String action, Throwable error) {
        switch (action) {
            case "history": //历史
                chatLivePresenter.liveShowQiang(ChatId);
                joinRoomListener();
                break;
            case "joinGroup": //加入群聊
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setMessage("加入聊天室失败，请稍后重试")
                        .setPositiveButton("确定", (dialog, which) -> {
                            Objects.requireNonNull(activity).finish();
                        })
                        .create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                // The dialog is not shown while the activity is finishing, which avoids showing a
                // window over a closing screen.
                if (!Objects.requireNonNull(activity).isFinishing() && !alertDialog.isShowing()) {
                    alertDialog.show();
                }
                break;
            case "sendMessagetoGroup":
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                MyLog.d(TAG, "发送消息失败，错误信息：" + error.getMessage());
                if (error instanceof HttpException) {
                    showToast("服务器异常，请稍后重试");
                } else {
                    showToast("网络异常，请检查网络");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener is kept in mTIMMessageListener so that onDestroy can remove it. Only the first
     * element of each message is read, and only text elements are handled.
     */
    @Override
    public void onSuccess(String action) {
        switch (action) {
            case "joinGroup": //加入群聊
                IMManger.addMessageListener(mTIMMessageListener = list -> {
                    // list1 holds only the current element, and it is passed to toJson on each
                    // text element.
                    List<TIMElem> list1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        TIMElem timElem = list.get(i).getElement(0);
                        if (timElem == null) {
                            continue;
                        }
                        MyLog.d(TAG, "IM原始消息：" + timElem.toString());
                        list1.clear();
                        list1.add(timElem);
                        if (timElem.getType() == TIMElemType.Text) {
                            // getString expects a list, which is why list1 is refilled with the
                            // single current element each time.
                            String IMText = IMManger.getString(list1, getContext()).toString();
                            MyLog.d(TAG, "json格式化后的Im消息：" + IMText);
                            String IMTextFormat = null;
                            try {
                                //截取需要的json格式,防止因为格式不对报错
                                IMTextFormat = IMText.substring(IMText.indexOf("{"), IMText.lastIndexOf("}") + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            CloudChatMessage cloudChatMessage = null;
                            if (!TextUtils.isEmpty(IMTextFormat)) {
                                try {
                                    cloudChatMessage = new Gson().fromJson(IMTextFormat, new TypeToken<CloudChatMessage>() {
                                    }.getType());
                                } catch (JsonSyntaxException e) {
                                    MyLog.d(TAG, "gson消息转换错误");
                                    e.printStackTrace();
                                }
                            }
                            // Messages that fail to parse, or have no send_type, are ignored. The
                            // other types either delete, toggle the rob-word button, forward to
                            // LiveStockConsultFragment, or add a chat line.
                            if (cloudChatMessage != null && !TextUtils.isEmpty(cloudChatMessage.getSend_type())) {
                                switch (cloudChatMessage.getSend_type()) { //区分消息类型
                                    case "clear":
                                        //删除消息
                                        MyLog.d(TAG, "删除消息");
                                        // Removes the entry whose id matches div_id.
                                        chatLiveAdapter.deleteMessage(cloudChatMessage.getDiv_id()); //根据id判断
                                        break;
                                    case "|hide_buying|":
                                        //隐藏抢字
                                        MyLog.d(TAG, "隐藏抢字");
                                        isShowQiang(false);
                                        break;
                                    case "|go_buying|":
                                        //显示抢字
                                        MyLog.d(TAG, "显示抢字");
                                        isShowQiang(true);
                                        break;
                                    case "answer_stock":
                                        //回答股票
                                        MyLog.d(TAG, "回答股票");
                                        LiveStockConsultFragment.answerList(cloudChatMessage.getMd5_key());
                                        break;
                                    case "stock":
                                        //股票咨询
                                        MyLog.d(TAG, "股票咨询");
                                        // The IM timestamp is multiplied by 1000 before being
                                        // passed on, so a timestamp of 12 arrives as 12000.
                                        LiveStockConsultFragment.addList(list.get(i).timestamp() * 1000, IMTextFormat);
                                        break;
                                    case "text": //普通消息
                                        MyLog.d(TAG, "普通消息");
                                        if (TextUtils.isEmpty(cloudChatMessage.getContent())) {
                                            // An empty text message skips only this element.
                                            // Later elements in list are still processed.
                                            continue;
                                        }
                                        // Same placement rule as join notices: if the user has
                                        // scrolled up, the button is shown and the view stays put;
                                        // at the bottom, the list follows the new message.
                                        if (!isScrollToBottom) { //如果聊天列表没有滑动到底部
                                            llScrollToBottom.setVisibility(View.VISIBLE);
                                        }
                                        chatLiveAdapter.addMessage(IMTextFormat, 1);
                                        if (isScrollToBottom) { //如果聊天列表在底部，就滑动到最新消息
                                            rvMessage.scrollToPosition(chatLiveAdapter.getItemCount() - 1);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    // Returning false lets other registered IM listeners receive the same
                    // messages.
                    return false;
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取ChatAdapter实例
     */
    public ChatLiveAdapter getChatLiveAdapter() {
        // Null until onCreateView has run init.
        return chatLiveAdapter;
    }

    /**
     * 获取EmotionKeyboard类型的实例
     *
     * @return EmotionKeyboard
     */
    public EmotionKeyboard getEmotionKeyboardBuilder() {
        // Null until setEmotion has run, so callers must wait for onCreateView.
        return emotionKeyboardBuilder;
    }

    /**
     * removeMessageListener is given null if the group was never joined. Leaving the group runs
     * asynchronously after the view is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.d(TAG, "onDestroy");
        // The keyboard and panel are hidden before leaving the group; emotionKeyboardBuilder is
        // created during onCreateView. The room's messages are no longer heard.
        emotionKeyboardBuilder.hideKeyboard();
        emotionKeyboardBuilder.hideEmotionLayout();
        TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
        outGroup();
        // The check leaves a newer instance made by getInstance in place.
        if (liveChatFragment == this) {
            liveChatFragment = null;
        }
    }

    /**
     * isPlus is true for a join and false for a quit. Without a listener set through
     * setChatLiveFragmentInterface, the audience count is never reported.
     */
    public interface ChatLiveFragmentInterface {
        void onAudienceNum(boolean isPlus, String userName);
    }

    /**
     * Passing null stops the join and quit reports.
     */
    public void setChatLiveFragmentInterface(ChatLiveFragmentInterface chatLiveFragmentInterface) {
        this.chatLiveFragmentInterface = chatLiveFragmentInterface;
    }

    /**
     * 按返回键并且当前表情布局可见,隐藏表情布局,并不finish
     *
     * @param keyCode keyCode
     * @param event   事件
     * @return boolean
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 如果返回键按下
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && emotionKeyboardBuilder.isEmotionLayoutShowing()) {
            //隐藏表情布局
            emotionKeyboardBuilder.hideEmotionLayout();
            // True means the back release only closed the emotion panel. False leaves the back key
            // to the caller, for example to finish the screen.
            return true;
        }
        return false;
    }
}
