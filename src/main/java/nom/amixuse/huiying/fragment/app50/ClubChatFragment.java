/*
 * Runs a club group chat screen that loads stored history through the presenter, renders it in a
 * vertically flipped list, and only after the first non-empty history batch arrives joins the
 * Tencent IM group, as a logged-in user, with stored credentials, or as a tourist. Outgoing text
 * goes to the app server first; only when the server accepts it is the returned message JSON sent
 * to the IM group and appended locally. Incoming IM text elements and "UPDATE_HOMEWORK" broadcasts
 * are cut down to their JSON body and parsed into CloudChatMessage, whose send_type picks either
 * an adapter update or a Callback method. Shared state includes the static reused instance,
 * isScrollToBottom for auto-scroll decisions, and the disposable/editTextContent pair that drops
 * duplicate sends.
 */
package nom.amixuse.huiying.fragment.app50;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nom.amixuse.huiying.fragment.chat.EmotionKeyboard;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.mvp.club.ChatMvp;
import nom.amixuse.huiying.presenter.club.ChatPresenter;
import nom.amixuse.huiying.utils.EmotionUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.club.ClubChatAdapter;
import nom.amixuse.huiying.dialog.HuifuClubSubmitHomeWorkDialog;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.ClubHistoryChatMessage;
import nom.amixuse.huiying.model.ClubNoticeInfo;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.MessageData;
import nom.amixuse.huiying.model.PlayLive;

import retrofit2.HttpException;

/**
 *
 * function: 部落聊天
 */
public class ClubChatFragment extends BaseFragment implements OnLoadMoreListener, ChatMvp.view {

    /**
     * Views bound by ButterKnife in onCreateView; every method that touches them assumes that
     * binding has already run.
     */
    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;
    @BindView(R.id.ll_scroll_to_bottom)
    public LinearLayout llScrollToBottom;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.et_message)
    public EditText etMessage;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.ll_edit)
    public LinearLayout llEdit;
    @BindView(R.id.iv_emotion)
    public ImageView ivEmotion;
    @BindView(R.id.ll_message)
    public LinearLayout llMessage;
    @BindView(R.id.fl_emotion)
    public FrameLayout flEmotion;
    @BindView(R.id.footer)
    public ClassicsFooter footer;
    @BindView(R.id.ll_mask)
    public LinearLayout llMask;
    public EmotionKeyboard emotionKeyboardBuilder;
    /**
     * Text of the send currently in flight, compared in onSubscribe to drop an identical second
     * send.
     */
    public String editTextContent;//输入框的内容
    public static String TAG = "ClubChatFragment";
    /**
     * 是否滚动到底部
     */
    public boolean isScrollToBottom = false;
    // 0 不是  1 是
    public int isTutor = 0;
    /**
     * 表情布局子View的集合
     */
    public List<View> evaluateList = new ArrayList<>();
    /**
     * Single shared instance handed out by getInstance; it outlives any one view, which is why
     * receivers and the input-bar view list are reset when the view is rebuilt.
     */
    public static ClubChatFragment clubChatFragment;
    /**
     * Subscription of the send request currently tracked; disposed on completion or error so the
     * next send is accepted.
     */
    public Disposable disposable;//记录当前接收Disposable对象
    public Activity activity;
    /**
     * 接收广播
     */
    public MyReceiver myReceiver;
    public int chatId;
    public ChatPresenter clubChatPresenter;
    /**
     * Kept so onDestroy can remove the same listener instance that was registered after joining
     * the group.
     */
    public TIMMessageListener mTIMMessageListener;
    public ClubChatAdapter clubChatAdapter;
    /**
     * Receiver of homework, notice and assistant events; every call site checks for null, so
     * events arriving before setCallback are dropped.
     */
    public Callback callback;


    /**
     * Reuses the static instance when it exists and overwrites its arguments on every call, so the
     * last caller's chatId and isTutor win.
     */
    public static ClubChatFragment getInstance(int chatId, int isTutor) {
        if (clubChatFragment == null) {
            clubChatFragment = new ClubChatFragment();
        }
        Bundle bundle = new Bundle();
        // The int is boxed as an Integer here; Bundle.getInt in onCreateView still reads it back
        // as an int.
        bundle.putSerializable("chatId", chatId);
        bundle.putInt("isTutor", isTutor);
        clubChatFragment.setArguments(bundle);
        return clubChatFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club_chat, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        if (getArguments() != null) {
            chatId = getArguments().getInt("chatId");
            isTutor = getArguments().getInt("isTutor");
        }

        //接收作业更新广播
        IntentFilter homeworkFilter = new IntentFilter("UPDATE_HOMEWORK");
        // The reused instance may build its view more than once, so any earlier receiver is
        // unregistered first to avoid handling each broadcast twice.
        if (myReceiver != null) {
            Objects.requireNonNull(getActivity()).unregisterReceiver(myReceiver);
        }
        myReceiver = new MyReceiver();
        // From API 33 the runtime receiver is registered as not exported; below that, senders must
        // hold a permission named after this package.
        if (Build.VERSION.SDK_INT >= 33) {
            // 仅接收本应用发出的广播
            Objects.requireNonNull(getActivity()).registerReceiver(myReceiver, homeworkFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            Objects.requireNonNull(getActivity()).registerReceiver(myReceiver, homeworkFilter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // init creates the presenter and adapter, so it must run before setListener and before the
        // history request that follows.
        init();
        setListener();
        //加载历史消息
        clubChatPresenter.getHistoryMessage(chatId, false);
        return view;
    }

    /**
     * 分发界面监听
     */
    public void dispatchTouchEvent(MotionEvent event) {
        // Only the touch position matters here; the event is not consumed and keeps travelling to
        // the views.
        hideInputWhenTouchOtherView(event);
    }

    /**
     * 根据触摸事件，收起界面底部输入框和键盘
     */
    private void hideInputWhenTouchOtherView(MotionEvent event) {
        // Only the finger-down moment is checked, so a drag that starts inside the input bar never
        // collapses it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (evaluateList != null && (!evaluateList.isEmpty())) {
                //需要作是否点击表情布局的判断
                MyLog.e(TAG, "表情布局列表长度：" + evaluateList.size());
                // A touch on any input-bar view, including the emoji panel, leaves the keyboard
                // and emoji panel as they are.
                for (int i = 0; i < evaluateList.size(); i++) {
                    if (isTouchingView(evaluateList.get(i), event)) {
                        MyLog.e(TAG, "点击表情布局中的第" + evaluateList.get(i) + "项，不切换菜单");
                        return;
                    }
                }
            }
            // The focused view decides; when focus is not on an EditText nothing is hidden even
            // for touches elsewhere.
            View v = Objects.requireNonNull(activity).getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    MyLog.e(TAG, "点击表情布局以外的部分，隐藏键盘");
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // The emoji panel is collapsed together with the soft keyboard so the input bar
                // returns to its closed state.
                emotionKeyboardBuilder.hideEmotionLayout();
            }
        }
    }

    private void init() {
        clubChatPresenter = new ChatPresenter(this);
        // Without a token the mask covers the input bar; tapping it opens login through
        // onViewClicked.
        if (!TextUtils.isEmpty(MainApplication.getToken())) {
            llMask.setVisibility(View.GONE);
        } else {
            llMask.setVisibility(View.VISIBLE);
        }
        clubChatAdapter = new ClubChatAdapter(getContext());
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChat.setHasFixedSize(true);
        // Keeps up to 50 off-screen rows bound, so scrolling back over recent messages does not
        // rebind them.
        rvChat.setItemViewCacheSize(50);
        rvChat.setAdapter(clubChatAdapter);
        // The footer arrow gets its own flip so it points the same way after the refresh layout is
        // flipped below.
        footer.findViewById(InternalClassics.ID_IMAGE_ARROW).setScaleY(-1f);
        // The refresh layout is flipped vertically as well, placing its load-more footer at the
        // visual top, so pulling there loads older history.
        rvChat.setScaleY(-1f);
        // Pull-to-refresh, auto load and over-scroll are all switched off so that only a
        // deliberate pull on the footer calls onLoadMore.
        refresh.setEnableRefresh(false);
        refresh.setEnableAutoLoadMore(false);
        refresh.setEnableNestedScroll(false);
        refresh.setEnableScrollContentWhenLoaded(false);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableOverScrollDrag(false);
        refresh.getLayout().setScaleY(-1f);
        // Load-more is allowed when the adapter's refresh-boundary check passes for the content;
        // each time it passes, over-scroll drag is switched off again.
        refresh.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                MyLog.e(TAG, "canRefresh：" + super.canRefresh(content));
                if (super.canRefresh(content)) {
                    refresh.setEnableOverScrollDrag(false);
                }
                return super.canRefresh(content);
            }
        });
        refresh.setOnLoadMoreListener(this);
        // Posting repeats the setting after the layout has run, so any change applied during
        // layout does not leave over-scroll drag on.
        refresh.post(() -> refresh.setEnableOverScrollDrag(false));
        llScrollToBottom.setVisibility(View.GONE);
        // Cleared before refilling because init can run again on the reused instance; without this
        // the list would grow with stale views.
        evaluateList.clear();
        evaluateList.add(llMessage);
        evaluateList.add(llEdit);
        evaluateList.add(ivAdd);
        evaluateList.add(ivEmotion);
        evaluateList.add(etMessage);
        evaluateList.add(tvSend);
        evaluateList.add(flEmotion);
        // The activity must contain a view with id linearLayout; it is handed to the emotion
        // keyboard as the content area.
        ViewGroup container = activity.findViewById(R.id.linearLayout);
        EmotionKeyboard.Builder builder = new EmotionKeyboard.Builder(activity);
        builder.setMode(0);
        builder.bindEditText(etMessage);
        builder.setEmojiMap(EmotionUtils.EMOTION_CLASSIC_MAP2);
        // Matches emoji tags such as "[7|L]" or "[12|L]": a bracket, one or two digits, "|L" and a
        // closing bracket; "[123|L]" is not matched.
        builder.setEmojiRegex("\\[\\d{1,2}\\|L]");
        builder.setEmotionLayout(flEmotion);
        builder.setEmotionButton(ivEmotion);
        builder.setAddButton(ivAdd);
        builder.setContentLayout(container);
        // position 0 opens the homework dialog; position 1 applies for assistant, only with a
        // login token and only when isTutor is not 1.
        builder.setOnAddonClickListener((position, view, bean) -> {
            // position 0：提交作业，1：申请成为助教
            switch (position) {
                case 0:
                    HuifuClubSubmitHomeWorkDialog dialog = HuifuClubSubmitHomeWorkDialog.newInstance(chatId);
                    // A locally submitted homework reaches the callback with type 1, unlike
                    // homework received from the room, which uses type 0.
                    dialog.setListener(value -> {
                        if (callback != null) {
                            callback.submitTask(value, 1);
                        }
                    });
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(dialog, "HuifuClubSubmitHomeWorkDialog");
                    dialog.show(getActivity().getSupportFragmentManager());
                    transaction.commitAllowingStateLoss();
                    break;
                case 1:
                    if (!TextUtils.isEmpty(MainApplication.getToken())) {
                        if (isTutor == 1) {
                            showToast("你已经是助教了，不用再申请了");
                            return;
                        }
                        // 申请成为助教
                        if (callback != null) {
                            callback.applyAssistant();
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        // prepare runs on the fully configured builder before the EmotionKeyboard is built from
        // it.
        builder.prepare();

        emotionKeyboardBuilder = new EmotionKeyboard(builder);

    }

    /**
     * 焦点在输入框上且没有点击输入框时，需要隐藏键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText holding focus can need hiding, and only when the touch falls outside
        // it.
        if ((v instanceof EditText)) {
            return !isTouchingView(v, event);
        }
        return false;
    }

    /**
     * 根据当前坐标和控件位置比较判断是否在控件上面
     */
    private boolean isTouchingView(View v, MotionEvent event) {
        // Bounds are exclusive: a 300x50 view at window position (100, 200) counts a touch at raw
        // (150, 220) as inside, but not one at raw x 100 on its left edge.
        if (v != null && event != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom;
        }
        return false;
    }

    /**
     * 直播聊天室进入监听
     */
    private void joinRoomListener() {
        // Join tips add a one-line notice to the list as type 0; quit tips are only logged.
        TIMManager.getInstance().getUserConfig().setGroupEventListener(timGroupTipsElem -> {
            MyLog.e(TAG, "当前聊天室实际人数：" + timGroupTipsElem.getMemberNum());
            MyLog.e(TAG, "用户名：" + timGroupTipsElem.getOpUserInfo().getNickName());
            String userName = timGroupTipsElem.getOpUserInfo().getNickName();
            if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Join) {
                MyLog.e(TAG, "用户进入聊天室");
                //处理用户进入聊天室广播
                if (!TextUtils.isEmpty(userName)) {
                    // Join notices for nicknames containing the tourist marker are dropped, so
                    // visitors do not flood the list.
                    if (userName.contains("游客")) {
                        return;
                    }
                    // The jump bar is shown before adding when the user has scrolled away; when
                    // already at the bottom the list follows the new row instead.
                    if (!isScrollToBottom) {
                        llScrollToBottom.setVisibility(View.VISIBLE);
                    }
                    clubChatAdapter.addMessage(userName, 0);
                    if (isScrollToBottom) {
                        rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
                    }
                }
            } else if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Quit) {
                MyLog.e(TAG, "用户退出聊天室");
            }
        });
        // Chooses how to enter the group: an existing IM login joins at once; stored userId and
        // usersig both non-empty log in to IM first; anything else, including no activity,
        // requests tourist credentials.
        if (activity != null) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("userlogin", Context.MODE_PRIVATE);
            if (TIMManager.getInstance().getLoginUser() != null && !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                //登陆后执行加入群组
                clubChatPresenter.joinGroup();
            } else if (sharedPreferences != null) {
                String userId = sharedPreferences.getString("userId", "");
                String userSig = sharedPreferences.getString("usersig", "");
                // An empty value for either stored field is treated as no account; for example
                // userId "42" with usersig "" still goes the tourist way.
                if (userId == null || userId.equals("") || (userSig == null || userSig.equals(""))) {
                    //获取游客信息
                    clubChatPresenter.touristJoin(chatId);
                } else {
                    //登陆IM 账号
                    loginIm(userId, userSig);
                }
            } else {
                //获取游客信息
                clubChatPresenter.touristJoin(chatId);
            }
        } else {
            clubChatPresenter.touristJoin(chatId);
        }
    }

    /**
     * IM登录
     */
    private void loginIm(String userId, String sig) {
        // Joining the group happens only inside onSuccess; a failed login just shows a toast and
        // the room stays unjoined.
        TIMManager.getInstance().login(userId, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLog.e(TAG, "IM登录失败  错误码：" + code + "   原因：" + desc);
                showToast("进入直播间失败，请退出重进");
            }

            @Override
            public void onSuccess() {
                MyLog.e(TAG, "IM登录成功，IM账号:" + IMManger.getUserInfo());
                clubChatPresenter.joinGroup();
            }
        });
    }

    /**
     * 离开聊天室的群组
     */
    private void outGroup() {
        // The server is told about leaving only after the IM group quit succeeds; an IM failure is
        // logged and the server step is skipped.
        IMManger.quitGroup(IMManger.roomId, new TIMCallBack() {
            @Override
            public void onError(int code, String s) {
                MyLog.e(TAG, "俱乐部聊天室退出群组失败，错误码：" + code + "，原因：" + s);
            }

            @Override
            public void onSuccess() {
                MyLog.e(TAG, "退出俱乐部聊天室群组成功");
                clubChatPresenter.outGroup(chatId);
            }
        });
    }


    /**
     * 发送消息到IM
     */
    private void sendMessageToIM(String messageJson) {
        // The message is appended locally only after IM accepts it, so a failed send leaves the
        // list and the input text untouched.
        IMManger.sendMessagetoGroup(messageJson, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                MyLog.e("直播聊天室：", "发送失败  " + desc + "  " + code);
                //发送消息失败
                switch (code) {
                    // Both codes are shown as the muted message; 6200 and 6004 get their own
                    // toasts, and any other code is shown with its description.
                    case 10017:
                    case 10016:
                        showToast("亲您已被禁言了");
                        break;
                    case 6200:
                        showToast("当前无网络连接");
                        break;
                    case 6004://其他设备登陆
                        showToast("您的账号已在其他终端登录，请重新登录");
                        break;
                    default:
                        showToast("出错了，请联系客服处理，错误码：" + code + "     错误原因：" + desc);
                        break;
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Added as type 1, the same type used for received chat rows, then the list jumps
                // to the newest item.
                clubChatAdapter.addMessage(messageJson, 1);
                rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
                emotionKeyboardBuilder.hideEmotionLayout();
                emotionKeyboardBuilder.hideSoftInput();
                // The input is cleared last, after the panels are closed, so a failed send keeps
                // the typed text.
                etMessage.setText("");

            }
        });
    }

    /**
     * 发送消息到服务器
     */
    private void sendMessageToServer(String content) {
        // Checks the trimmed field text rather than the argument; both callers pass that same
        // text, so "   " is rejected with a toast.
        if (etMessage.getText().toString().trim().length() == 0) {
            showToast("消息为空，无法发送");
            return;
        }
        // The EditText is passed through so the presenter's result callback receives it back.
        clubChatPresenter.sendMessagetoGroup(content, chatId, etMessage);
    }


    private void setListener() {
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //是否还能向下滚动
                isScrollToBottom = !rvChat.canScrollVertically(1);
                if (isScrollToBottom) {
                    llScrollToBottom.setVisibility(View.GONE);
                }
            }
        });
        etMessage.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                // Enter-key events arriving with IME_ACTION_UNSPECIFIED send too, and returning
                // true keeps the editor from acting on them further.
                case EditorInfo.IME_ACTION_UNSPECIFIED:
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_NEXT:
                case EditorInfo.IME_ACTION_SEND:
                    sendMessageToServer(etMessage.getText().toString());
                    return true;
                default:
                    return false;
            }
        });
    }

    /**
     * A pull on the footer requests older history with isLoadMore true; getHistoryMessageResult
     * then ends the footer animation in both the empty and non-empty cases.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        /**
         * 加载历史消息
         */
        clubChatPresenter.getHistoryMessage(chatId, true);
    }

    @Override
    public void getHistoryMessageResult(ClubHistoryChatMessage history, boolean isLoadMore) {
        // A null or empty list adds no history and does not call the callback. A pending
        // load-more is still finished.
        if (history.getData().getList() != null && history.getData().getList().size() != 0) {
            // Each history item is turned back into a JSON string so the adapter receives the same
            // string form it gets for live chat rows, each tagged 1.
            Gson gson = new Gson();
            List<String> data = new ArrayList<>();
            List<Integer> toId = new ArrayList<>();
            for (int i = 0; i < history.getData().getList().size(); i++) {
                data.add(gson.toJson(history.getData().getList().get(i)));
                toId.add(1);
            }
            clubChatAdapter.addHistory(data, toId, isLoadMore);
            data.clear();
            toId.clear();
            // Only the first batch scrolls to the newest item, notifies the callback and starts
            // joining the room, so an empty first batch never joins the IM group.
            if (!isLoadMore) {
                rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
                if (callback != null) {
                    callback.finishReceiveHistoryMessage();
                }
                //加入聊天室监听
                joinRoomListener();
            } else {
                refresh.finishLoadMore();
            }
        } else if (isLoadMore) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void sendMessagetoGroupResult(Message message, EditText editText) {
        // The IM copy is built from the server's returned data, not from the raw input text, and
        // is sent only after the server reports success.
        if (message.isSuccess()) {
            //消息发送成功
            String msg = new Gson().toJson(message.getData(), new TypeToken<MessageData>() {
            }.getType());
            sendMessageToIM(msg);
        } else {
            // That specific error string opens the login screen; any other error shows the
            // server's message text.
            if (message.getError().equals("2000001")) {
                startLogin(getContext());
            } else {
                showToast(message.getMessage());
            }
        }
    }

    @Override
    public void touristJoinResult(PlayLive playLive) {
        if (playLive != null && playLive.isSuccess()) {
            // Tourist credentials from the server are used exactly like stored ones, so a
            // successful tourist login also ends in joinGroup.
            loginIm(playLive.getData().getTourist(), playLive.getData().getUser_sig());
        }
    }

    @Override
    public void onError(String observerMethod, Throwable e) {
        // Only "sendMessage" and "joinGroup" failures are shown; both dispose the tracked send
        // subscription first so a later send is not taken as a duplicate.
        switch (observerMethod) {
            case "sendMessage":
            case "joinGroup":
                if (disposable != null && (!disposable.isDisposed())) {
                    disposable.dispose();
                }
                if (e instanceof HttpException) {
                    showToast("服务器异常，请稍后重试");
                } else {
                    showToast("网络异常，请检查网络");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubscribe(String observerMethod, Disposable d, String content) {
        // Example: sending "hi" twice before the first finishes disposes the second; sending "ho"
        // while "hi" is still active goes ahead but stays untracked, since disposable still refers
        // to the "hi" request.
        if (Objects.equals("sendMsg", observerMethod)) {//如果是发送消息
            if (disposable != null) {//如果已经建立联系
                if (disposable.isDisposed()) {//上一次已解除订阅，则记录最新的disposable
                    disposable = d;
                    editTextContent = content;
                } else {//上一次还没有解除，判断两次的内容是否一样
                    if (!TextUtils.isEmpty(editTextContent) && editTextContent.equals(content)) {//内容一样则取消本次订阅
                        d.dispose();
                    }
                }
            } else {//如果没有联系则初始化disposable
                disposable = d;
                editTextContent = content;
            }
        }
    }

    @Override
    public void onComplete(String observerMethod, int type) {
        switch (observerMethod) {
            // Disposing the finished send lets the next onSubscribe record a new disposable even
            // when the text is the same.
            case "sendMsg":
                if (disposable != null) {
                    if (!disposable.isDisposed()) {//是否解除了订阅
                        disposable.dispose();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String observerMethod) {
        switch (observerMethod) {
            case "joinGroup":
                // The message listener is registered only after the group join succeeds, and the
                // reference is kept for removal in onDestroy.
                IMManger.addMessageListener(mTIMMessageListener = timMessages -> {
                    List<TIMElem> timElemList = new ArrayList<>();
                    for (int i = 0; i < timMessages.size(); i++) {
                        // timElemList is cleared for each message. formatElems therefore
                        // receives only the current element.
                        TIMElem elem = timMessages.get(i).getElement(0);
                        // Only the first element of each message is looked at; messages whose
                        // first element is not text are ignored.
                        if (elem != null) {
                            MyLog.e(TAG, "IM原始消息：" + elem.toString());
                            timElemList.clear();
                            timElemList.add(elem);
                            if (elem.getType() == TIMElemType.Text) {
                                //文本消息
                                String jsonIMString = IMManger.getString(timElemList, getContext()).toString();
                                MyLog.e(TAG, "json格式化后的Im消息：" + jsonIMString);
                                //即消息内容，Content里面的内容
                                String data = null;
                                //解析提取messageinfo到data
                                try {
                                    // Takes everything from the first "{" to the last "}"
                                    // inclusive, so "x{\"a\":1}y" gives {"a":1}; without a "{" the
                                    // call throws, the exception is caught and the message is
                                    // skipped.
                                    data = jsonIMString.substring(jsonIMString.indexOf("{"), jsonIMString.lastIndexOf("}") + 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(data)) {
                                    CloudChatMessage explain = null;
                                    try {
                                        explain = new Gson().fromJson(data, new TypeToken<CloudChatMessage>() {
                                        }.getType());
                                    } catch (JsonSyntaxException e) {
                                        MyLog.e(TAG, "gson消息转换错误");
                                        e.printStackTrace();
                                    }
                                    // A body that fails to parse or has no send_type skips only
                                    // this message; the rest of the batch is still handled.
                                    if (explain == null || TextUtils.isEmpty(explain.getSend_type())) {
                                        continue;
                                    }
                                    switch (explain.getSend_type()) {
                                        case "clear":
                                            //删除消息
                                            MyLog.e(TAG, "删除消息");
                                            // "clear" removes the row whose div_id matches, so a
                                            // removal also reaches clients already showing it.
                                            clubChatAdapter.deleteMessage(explain.getDiv_id());
                                            break;
                                        case "text":
                                            //普通聊天消息
                                            MyLog.e(TAG, "普通消息");
                                            if (TextUtils.isEmpty(explain.getContent())) {
                                                // An empty text content skips only this message.
                                                // Later messages in the same batch are still
                                                // handled.
                                                continue;
                                            }
                                            //处理聊天信息，添加到聊天列表
                                            if (!isScrollToBottom) {
                                                llScrollToBottom.setVisibility(View.VISIBLE);
                                            }
                                            // The raw JSON body is stored, not the parsed object,
                                            // matching the string form used for history rows.
                                            clubChatAdapter.addMessage(data, 1);
                                            if (isScrollToBottom) {
                                                rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
                                            }
                                            break;
                                        case "submit_task":
                                            MyLog.e(TAG, "作业提交");
                                            if (callback != null) {
                                                // Type 0 marks homework received from the room,
                                                // unlike the type 1 used for the local dialog.
                                                callback.submitTask(explain, 0);
                                            }
                                            break;
                                        case "delete_task":
                                            //删除学员的作业
                                            MyLog.e(TAG, "删除学员的作业");
                                            if (callback != null) {
                                                callback.deleteTask(String.valueOf(explain.getDel_this_id()), explain);
                                            }
                                            break;
                                        case "task_reply":
                                            //老师回复作业
                                            MyLog.e(TAG, "老师回复作业");
                                            if (callback != null) {
                                                callback.taskReply(data, explain);
                                            }
                                            break;
                                        case "delete_task_reply":
                                            //删除讲师的回复
                                            MyLog.e(TAG, "删除讲师的回复");
                                            if (callback != null) {
                                                callback.deleteTaskReply(explain.getTask_reply_id(), explain);
                                            }
                                            break;
                                        case "create_task_choice":
                                            //作业加精
                                            MyLog.e(TAG, "作业加精");
                                            if (callback != null) {
                                                callback.createTaskChoice(explain);
                                            }
                                            break;
                                        case "cancel_task_choice":
                                            //作业取消加精
                                            MyLog.e(TAG, "作业取消加精");
                                            if (callback != null) {
                                                callback.cancelTaskChoice(explain.getClub_task_id(), explain);
                                            }
                                            break;
                                        case "create_notice":
                                            //创建通知消息
                                            MyLog.e(TAG, "创建通知消息");
                                            if (callback != null) {
                                                // The same JSON body is parsed a second time, as
                                                // ClubNoticeInfo, because the callback takes that
                                                // type rather than CloudChatMessage.
                                                callback.createNotice(new Gson().fromJson(data, new TypeToken<ClubNoticeInfo>() {
                                                }.getType()));
                                            }
                                            break;
                                        case "cancel_notice":
                                            //删除通知消息
                                            MyLog.e(TAG, "删除通知消息");
                                            if (callback != null) {
                                                callback.deleteNotice(explain.getNew_id());
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // Returning false lets the new messages continue to any other registered
                    // message listeners.
                    return false;
                });

                break;
            case "sendMessage":
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_mask, R.id.tv_send, R.id.ll_scroll_to_bottom})
    public void onViewClicked(View view) {
        // The mask case opens login and also leaves the group, so after logging in the room is
        // entered again under the new identity.
        switch (view.getId()) {
            case R.id.tv_send:
                //发送消息到消息服务器，上传发送到腾讯云
                sendMessageToServer(etMessage.getText().toString());
                break;
            case R.id.ll_scroll_to_bottom:
                // Jumps to the newest row and hides the bar; the scroll listener then keeps
                // isScrollToBottom in step.
                rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
                llScrollToBottom.setVisibility(View.GONE);
                break;
            case R.id.ll_mask:
                startLogin(getContext());
                outGroup();
                break;
            default:
                break;
        }
    }

    /**
     * 自定义广播接收器
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "data" extra makes the substring below throw; that exception is caught and
            // the broadcast is ignored.
            String des = intent.getStringExtra("data");
            //即消息内容，Content里面的内容
            String data = null;
            //解析提取messageinfo到data
            try {
                data = des.substring(des.indexOf("{"), des.lastIndexOf("}") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(data)) {
                CloudChatMessage explain = null;
                try {
                    explain = new Gson().fromJson(data, new TypeToken<CloudChatMessage>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    MyLog.e(TAG, "gson消息转换错误");
                    e.printStackTrace();
                }
                if (explain == null || TextUtils.isEmpty(explain.getSend_type())) {
                    return;
                }
                // Handles the same homework and notice types as the IM listener, but "clear" and
                // "text" are ignored here, so broadcasts never add chat rows.
                switch (explain.getSend_type()) {
                    case "submit_task":
                        MyLog.e(TAG, "作业提交");
                        if (callback != null) {
                            callback.submitTask(explain, 0);
                        }
                        break;
                    case "task_reply":
                        //老师回复作业
                        MyLog.e(TAG, "老师回复作业");
                        if (callback != null) {
                            callback.taskReply(data, explain);
                        }
                        break;
                    case "delete_task_reply":
                        //删除讲师的回复
                        MyLog.e(TAG, "删除讲师的回复");
                        if (callback != null) {
                            callback.deleteTaskReply(explain.getTask_reply_id(), explain);
                        }
                        break;
                    case "delete_task":
                        //删除学员的作业
                        MyLog.e(TAG, "删除学员的作业");
                        if (callback != null) {
                            callback.deleteTask(String.valueOf(explain.getDel_this_id()), explain);
                        }
                        break;
                    case "create_task_choice":
                        //作业加精
                        MyLog.e(TAG, "作业加精");
                        if (callback != null) {
                            callback.createTaskChoice(explain);
                        }
                        break;
                    case "cancel_task_choice":
                        //作业取消加精
                        MyLog.e(TAG, "作业取消加精");
                        if (callback != null) {
                            callback.cancelTaskChoice(explain.getClub_task_id(), explain);
                        }
                        break;
                    case "create_notice":
                        //创建通知消息
                        MyLog.e(TAG, "创建通知消息");
                        if (callback != null) {
                            callback.createNotice(new Gson().fromJson(data, new TypeToken<ClubNoticeInfo>() {
                            }.getType()));
                        }
                        break;
                    case "cancel_notice":
                        //删除通知消息
                        MyLog.e(TAG, "删除通知消息");
                        if (callback != null) {
                            callback.deleteNotice(explain.getNew_id());
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only while an activity is attached; the field is nulled afterwards so a
        // rebuilt view does not try to unregister it again.
        if (myReceiver != null) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(myReceiver);
            }
        }
        myReceiver = null;
        // Panels are closed before the group is left so no keyboard remains over the host after
        // the chat is gone.
        emotionKeyboardBuilder.hideEmotionLayout();
        emotionKeyboardBuilder.hideSoftInput();
        // The room's messages are no longer heard. Leaving the group on destroy also triggers the
        // server-side quit through outGroup.
        TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
        outGroup();
    }

    public EmotionKeyboard getEmotionKeyboardBuilder() {
        return emotionKeyboardBuilder;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing both panels on pause keeps the keyboard from staying open over another screen.
        emotionKeyboardBuilder.hideSoftInput();
        emotionKeyboardBuilder.hideEmotionLayout();
    }

    /**
     * Only one callback is held; a later call replaces the earlier one.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to apply homework, notice and assistant events; most methods also
     * receive the parsed CloudChatMessage so the host can read any other fields it needs.
     */
    public interface Callback {
        // 申请成为助教
        void applyAssistant();

        // 0 收到的作业消息，1 本地提交的作业
        void submitTask(CloudChatMessage value, int type);

        // 创建通知消息
        void createNotice(ClubNoticeInfo clubNoticeInfo);

        // 删除通知消息
        void deleteNotice(String newId);

        // 学生作业加精
        void createTaskChoice(CloudChatMessage explain);

        // 学生取消作业加精
        void cancelTaskChoice(String clubTaskId, CloudChatMessage explain);

        // 删除讲师的回复
        void deleteTaskReply(String taskReplyId, CloudChatMessage explain);

        // 老师回复作业
        void taskReply(String value, CloudChatMessage explain);

        // 删除学生的作业
        void deleteTask(String delThisId, CloudChatMessage explain);

        /**
         * Called once per history load that is not load-more and returns a non-empty list, before
         * the room is joined.
         */
        void finishReceiveHistoryMessage();
    }
}
