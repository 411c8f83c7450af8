/*
 * Runs a club chat screen. It loads server history into a list drawn upside down, then joins the
 * IM group as either a logged-in user or a tourist, and appends live group messages to the list.
 * Outgoing text goes through the presenter to the app server first, and only a successful server
 * reply is forwarded to the IM group and shown locally. Homework and notice events arrive either
 * as IM text or as an UPDATE_HOMEWORK broadcast; both are parsed into CloudChatMessage and handed
 * to the host through Callback. Presenter results come back through the ChatMvp.view methods,
 * which are keyed by observer method name strings.
 */
package nom.amixuse.huiying.fragment.club;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.presenter.club.ChatPresenter;
import nom.amixuse.huiying.utils.EmotionUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.mvp.club.ChatMvp;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.club.ClubChatAdapter;
import nom.amixuse.huiying.dialog.HuifuClubSubmitHomeWorkDialog;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.EmotionKeyboard;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.ClubHistoryChatMessage;
import nom.amixuse.huiying.model.ClubNoticeInfo;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.MessageData;
import nom.amixuse.huiying.model.PlayLive;

import retrofit2.HttpException;

/**
 * 社团聊天
 */
public class ClubChatFragment extends BaseFragment implements OnLoadMoreListener,
        ChatMvp.view {

    @BindView(R.id.iv_emotion)
    public ImageView ivEmotion;
    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;
    @BindView(R.id.et_message)
    public EditText etMessage;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.fl_emotion)
    public FrameLayout flEmotion;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.footer)
    public ClassicsFooter footer;
    @BindView(R.id.ll_scroll_to_bottom)
    public LinearLayout llScrollToBottom;
    @BindView(R.id.ll_mask)
    public LinearLayout llMask;
    @BindView(R.id.ll_edit)
    public LinearLayout llEdit;
    @BindView(R.id.ll_message)
    public LinearLayout llMessage;
    /**
     * emotionKeyboardBuilder drives the function panel in flEmotion and emojiKeyboard drives the
     * emoji grid. Both are built in init, and emotionKeyboardBuilder is hidden in onPause,
     * onDestroy, after a send and on outside touches, so init must have run before any of these.
     */
    public EmotionKeyboard emotionKeyboardBuilder, emojiKeyboard;
    public static String TAG = ClubChatFragment.class.getSimpleName();
    /**
     * Every use of callback is null-checked, so homework, notice and apply events are silently
     * dropped until setCallback is called.
     */
    public Callback callback;
    public ClubChatAdapter clubChatAdapter;
    public ChatPresenter clubChatPresenter;
    /**
     * Assigned only when the presenter reports a successful joinGroup; onDestroy removes it from
     * TIMManager.
     */
    public TIMMessageListener mTIMMessageListener;
    public Activity activity;
    /**
     * Read from the arguments and used as the key for history paging, tourist join, sending and
     * leaving on the server side.
     */
    public int chatId;
    /**
     * A value of 1 makes the apply-assistant entry show a toast; any other value lets it call
     * callback.applyAssistant.
     */
    public int isTutor = 0;//是否是助教


    public EmotionKeyboard getEmotionKeyboardBuilder() {
        return emotionKeyboardBuilder;
    }

    /**
     * putSerializable stores the chatId as a boxed Integer, which getInt in onCreateView still
     * reads back as an int.
     */
    public static ClubChatFragment getInstance(int chatId, int isTutor) {
        ClubChatFragment chatFragment = new ClubChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatId", chatId);
        bundle.putInt("isTutor", isTutor);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club_chat, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        // Arguments are read before init and the history request because both use chatId and
        // isTutor.
        if (getArguments() != null) {
            chatId = getArguments().getInt("chatId");
            isTutor = getArguments().getInt("isTutor");
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_HOMEWORK");
        myReceiver = new MyReceiver();
        // Registered as not exported, so only broadcasts sent by this app reach the receiver. It
        // is unregistered in onDestroyView.
        if (Build.VERSION.SDK_INT >= 33) {
            Objects.requireNonNull(getActivity()).registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            Objects.requireNonNull(getActivity()).registerReceiver(myReceiver, filter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // init creates clubChatPresenter, so it must run before setListener and the history
        // request below.
        init();
        setListener();
        // The first page is requested with isLoadMore false. Its result calls joinRoomListener, so
        // joining the IM room waits until history has been handled.
        clubChatPresenter.getHistoryMessage(chatId, false);

        return view;
    }

    private void init() {
        clubChatPresenter = new ChatPresenter(this);
        // Without a token the mask covers the input area, and tapping it leads to login through
        // onViewClicked.
        if (!TextUtils.isEmpty(MainApplication.getToken())) {
            llMask.setVisibility(View.GONE);
        } else {
            llMask.setVisibility(View.VISIBLE);
        }
        clubChatAdapter = new ClubChatAdapter(getContext());
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChat.setHasFixedSize(true);
        // Keeps up to 50 off-screen rows bound, so scrolling back through recent messages does not
        // rebind them.
        rvChat.setItemViewCacheSize(50);
        rvChat.setAdapter(clubChatAdapter);
        //列表和加载布局整体倒置，使加载更多出现在顶部，用于加载历史消息
        footer.findViewById(InternalClassics.ID_IMAGE_ARROW).setScaleY(-1f);
        rvChat.setScaleY(-1f);

        // Only load-more is used, which the flip turns into a pull at the top for older history.
        // Auto load-more is off, so older pages load only when the user pulls.
        refresh.setEnableRefresh(false);
        refresh.setEnableAutoLoadMore(false);
        refresh.setEnableNestedScroll(false);
        refresh.setEnableScrollContentWhenLoaded(false);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableOverScrollDrag(false);
        // Flipping the outer layout moves the load-more footer to the top; rvChat and the footer
        // arrow are each flipped once more inside it, so they still point the right way while history
        // loads from above.
        refresh.getLayout().setScaleY(-1f);

        // Load-more is allowed whenever the base decider's canRefresh check passes for the
        // content, and over-scroll drag is switched off again each time it passes.
        refresh.setScrollBoundaryDecider(new com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter() {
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
        // Re-applies the over-scroll setting on a later pass of the UI message queue, after setup
        // has finished.
        refresh.post(() -> refresh.setEnableOverScrollDrag(false));
        // Starts hidden. It becomes visible when a message or join notice arrives while the list
        // is not at the newest item.
        llScrollToBottom.setVisibility(View.GONE);

        // Touches inside these views do not close the keyboard or panels (see
        // hideInputWhenTouchOtherView). The list is cleared first so that views from an earlier
        // onCreateView do not remain in it.
        evaluateList.clear();
        evaluateList.add(llMessage);
        evaluateList.add(llEdit);
        evaluateList.add(ivAdd);
        evaluateList.add(ivEmotion);
        evaluateList.add(etMessage);
        evaluateList.add(tvSend);
        evaluateList.add(flEmotion);

        // The host activity's layout must contain R.id.linearLayout, since both keyboards bind
        // their root to it.
        ViewGroup contentView = activity.findViewById(R.id.linearLayout);
        // The add button opens the function panel (its entries: 0 submit homework, 1 apply for assistant).
        emotionKeyboardBuilder = EmotionKeyboard.with(activity).setEmotionView(flEmotion).bindToContent(contentView)
                .bindToEditText(etMessage).bindToEmotionButton(ivAdd).build();
        // The emoji button opens the emoji grid below the function panel; paired, at most one is open.
        EmotionKeyboard.Builder emoji = new EmotionKeyboard.Builder(activity);
        emoji.setType(EmotionUtils.EMOTION_CLASSIC_TYPE);
        emoji.bindEditText(etMessage);
        emoji.setEmojiMap(EmotionUtils.EMOTION_CLASSIC_MAP2);
        // The emoji grid is looked up as a sibling of flEmotion inside flEmotion's parent.
        emoji.bindEmotionLayout(((View) flEmotion.getParent()).findViewById(R.id.fl_emoji));
        emoji.bindEmotionButton(ivEmotion);
        emoji.bindRootView(contentView);
        // The grid's own send key goes through the same click path as tvSend, so the empty-text
        // check and server-first sending apply to it too.
        emoji.setOnSendClick(() -> onViewClicked(tvSend));
        emoji.setup();
        emojiKeyboard = new EmotionKeyboard(emoji).pairWith(emotionKeyboardBuilder);
        // The function entries are the children of flEmotion's first child, and each child's index
        // selects its action in the switch below.
        ViewGroup funcs = (ViewGroup) flEmotion.getChildAt(0);
        for (int i = 0; i < funcs.getChildCount(); i++) {
            final int pos = i;
            funcs.getChildAt(i).setOnClickListener(v -> {
            switch (pos) {
                case 0:
                    // The dialog's result is forwarded with type 1. Incoming submit_task events
                    // use type 0, which lets the host tell its own submission from a broadcast
                    // one.
                    HuifuClubSubmitHomeWorkDialog dialog = HuifuClubSubmitHomeWorkDialog.newInstance(chatId);
                    dialog.setListener(imgs -> {
                        if (callback != null) {
                            callback.submitTask(imgs, 1);
                        }
                    });
                    FragmentTransaction df = getActivity().getSupportFragmentManager().beginTransaction();
                    df.add(dialog, "HuifuClubSubmitHomeWorkDialog");
                    dialog.setDialogHelper(getActivity().getSupportFragmentManager());
                    // commitAllowingStateLoss lets the dialog be added even after the activity
                    // state has been saved; the cost is that the transaction may not survive a
                    // state restore.
                    df.commitAllowingStateLoss();
                    break;
                case 1:
                    // Without a token this entry does nothing.
                    if (!TextUtils.isEmpty(MainApplication.getToken())){
                        if (isTutor == 1) {
                            showToast("你已经是助教了，不用再申请了");
                        } else {
                            if (callback != null) {
                                callback.applyAssistant();
                            }
                        }
                    }
                    break;
            }
        });
        }
    }

    /**
     * Registers the group tips listener and then picks a join path. If an IM user is already
     * logged in, it joins the group directly. If a userId and usersig are stored, it logs in and
     * then joins. Otherwise it uses touristJoin, whose result (touristJoinResult) logs in with
     * tourist credentials and then joins.
     */
    private void joinRoomListener() {
        //监听用户进入房间
        TIMManager.getInstance().getUserConfig().setGroupEventListener(timGroupTipsElem -> {
            MyLog.e(TAG, "当前聊天室实际人数：" + timGroupTipsElem.getMemberNum());
            MyLog.e(TAG, "用户名：" + timGroupTipsElem.getOpUserInfo().getNickName());
            String nickName = timGroupTipsElem.getOpUserInfo().getNickName();
            if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Join) {
                //用户加入聊天室
                MyLog.e(TAG, "用户进入聊天室");
                if (!TextUtils.isEmpty(nickName)) {
                    // Nicknames containing 游客 are not announced.
                    if (nickName.contains("游客")) {
                        return;
                    }
                    // If the user has scrolled away from the newest item, the return button is
                    // shown and the list stays put. Otherwise the list follows the new row.
                    if (!isScrollToBottom) {
                        llScrollToBottom.setVisibility(View.VISIBLE);
                    }
                    clubChatAdapter.addMessage(nickName, 0);
                    if (isScrollToBottom) {
                        rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
                    }
                }
            } else if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Quit) {
                //用户退出聊天室
                MyLog.e(TAG, "用户退出聊天室");
            }
        });

        //读取保存的IM账号和签名，判断是登录状态还是访客状态进入
        SharedPreferences shared = null;
        // Without an activity the preferences cannot be read, so the tourist path is taken
        // straight away.
        if (null != activity) {
            shared = activity.getSharedPreferences("userlogin", 0);
        } else {
            clubChatPresenter.touristJoin(chatId);
            return;
        }
        if (TIMManager.getInstance().getLoginUser() != null && !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            //表示成功登录IM
            clubChatPresenter.joinGroup();
        } else if (shared != null) {
            //读取登录密钥
            String userId = shared.getString("userId", "");
            String usersig = shared.getString("usersig", "");
            // Both the stored userId and usersig must be non-empty to log in as a user; if either
            // is missing, the tourist path is used.
            if (userId != null && !userId.equals("") && usersig != null && !usersig.equals("")) {
                //是登录状态进入
                loginIm(userId, usersig);
            } else {
                //是访客状态,调用访客接口
                clubChatPresenter.touristJoin(chatId);
            }
        } else {
            //调用访客接口
            clubChatPresenter.touristJoin(chatId);
        }
    }

    /**
     * A successful login continues to joinGroup. A failed login only shows a toast and leaves the
     * room unjoined.
     */
    private void loginIm(String userId, String usersig) {
        TIMManager.getInstance().login(userId, usersig, new TIMCallBack() {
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
     * Leaves the IM group first and calls the server exit only if that succeeds, so a failed IM
     * quit skips the server exit. Called from the mask click and from onDestroy.
     */
    private void outGroup() {
        IMManger.quitGroup(IMManger.roomId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.e(TAG, "俱乐部聊天室退出群组失败，错误码：" + i + "，原因：" + s);
            }

            @Override
            public void onSuccess() {
                MyLog.e(TAG, "退出俱乐部聊天室群组成功");
                clubChatPresenter.outGroup(chatId);
            }
        });
    }

    /**
     * Holds the last value computed in onScrolled and starts false, so messages that arrive before
     * any scroll event show the return button.
     */
    public boolean isScrollToBottom = false;

    private void setListener() {
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True when the list cannot scroll any further toward the last adapter item, which
                // is the newest message that addMessage appends and scrollToPosition targets.
                isScrollToBottom = !rvChat.canScrollVertically(1);
                if (isScrollToBottom) {
                    llScrollToBottom.setVisibility(View.GONE);
                }
            }
        });
        etMessage.setOnEditorActionListener((view, actionId, keyEvent) -> {
            // Unspecified, done, next and send actions all trigger a send. Returning true consumes
            // the action so the IME does not also handle it.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessageToServer(etMessage.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next older page. Its result closes the footer instead of joining the room
        // again.
        clubChatPresenter.getHistoryMessage(chatId, true);
    }

    /**
     * 获取历史信息返回
     *
     * @param history
     * @param isLoadMore
     */
    @Override
    public void getHistoryMessageResult(ClubHistoryChatMessage history, boolean isLoadMore) {
        // A missing or empty list returns here, after closing the footer or starting the room join.
        if (history.getData().getList() == null || history.getData().getList().size() == 0) {
            if (isLoadMore) {
                refresh.finishLoadMore();
            } else {
                joinRoomListener();
            }
            return;
        }
        // Each history entry is turned back into JSON and tagged type 1, the same form in which
        // live text messages are added (addMessage(json, 1)).
        List<String> msgData = new ArrayList<>();
        List<Integer> type = new ArrayList<>();
        for (int i = 0; i < history.getData().getList().size(); i++) {
            Gson gson = new Gson();
            msgData.add(gson.toJson(history.getData().getList().get(i)));
            type.add(1);
        }
        // The adapter receives isLoadMore so it can place the batch relative to the rows it
        // already holds.
        clubChatAdapter.addHistory(msgData, type, isLoadMore);
        msgData.clear();
        type.clear();
        // On the first load the list jumps to the newest message, the host is told history is
        // done, and the room join starts. Later pages only finish the footer animation.
        if (!isLoadMore) {
            //首次进来加载，滚动最新数据的位置
            rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
            if (callback != null) {
                callback.finishReceiveHistoryMessage();
            }
            joinRoomListener();
        } else {
            refresh.finishLoadMore();
        }
    }

    /**
     * 点击发送消息、回到底部和登录遮罩
     *
     * @param view
     */
    @OnClick({R.id.tv_send, R.id.ll_scroll_to_bottom, R.id.ll_mask})
    public void onViewClicked(View view) {
        // All three bound views and the emoji grid's send key arrive here, routed by view id.
        switch (view.getId()) {
            case R.id.tv_send:
                sendMessageToServer(etMessage.getText().toString());
                break;
            case R.id.ll_scroll_to_bottom:
                rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
                llScrollToBottom.setVisibility(View.GONE);
                break;
            case R.id.ll_mask:
                // Opens login and also leaves the current group, since the tourist session is
                // being replaced.
                startLogin(getContext());
                outGroup();
                break;
        }
    }

    /**
     * The empty check runs on the trimmed field content, not on s: input of only spaces is
     * rejected, while a message with surrounding spaces is sent untrimmed. The presenter answers
     * through sendMessagetoGroupResult.
     */
    private void sendMessageToServer(String s) {
        if (etMessage.getText().toString().trim().length() == 0) {
            showToast("消息为空，无法发送");
            return;
        }
        //发送到自己服务器
        clubChatPresenter.sendMessagetoGroup(s, chatId, etMessage);
    }

    /**
     * Sends the server-returned JSON to the IM group. Only on IM success is the message appended,
     * the list scrolled, the panels hidden and the input cleared, so a failure at either step
     * keeps the typed text.
     */
    private void sendMessageToIM(String data) {
        IMManger.sendMessagetoGroup(data, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                MyLog.e("直播聊天室：", "发送失败  " + desc + "  " + code);
                // A few error codes get their own toast; any other code is shown together with its
                // description.
                if (code == 6004) {
                    showToast("您的账号已在其他终端登录，请重新登录");
                } else if (code == 10016 || code == 10017) {
                    showToast("亲您已被禁言了");
                } else if (code == 6200) {
                    showToast("当前无网络连接");
                } else {
                    showToast("出错了，请联系客服处理，错误码：" + code + "     错误原因：" + desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                clubChatAdapter.addMessage(data, 1);
                rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
                emotionKeyboardBuilder.hideAll();
                etMessage.setText("");
            }
        });
    }

    @Override
    public void onSubscribe(String observerMethod, io.reactivex.disposables.Disposable disposable, String editTextContent) {
        // Tracks one pending send with the text it carries. Example: tapping send twice with "hi"
        // stores the first subscription and disposes the second, because the text matches and the
        // first is still active. A different text while the first is active is neither stored nor
        // disposed. Once the stored one is disposed, the next subscription replaces it.
        switch (observerMethod) {
            case "sendMsg":
                if (this.disposable != null) {
                    if (this.disposable.isDisposed()) {
                        this.disposable = disposable;
                        this.editTextContent = editTextContent;
                    } else {
                        if (!TextUtils.isEmpty(this.editTextContent)
                                && this.editTextContent.equals(editTextContent)) {
                            //重复订阅
                            disposable.dispose();
                        }
                    }
                } else {
                    this.disposable = disposable;
                    this.editTextContent = editTextContent;
                }
                break;
        }
    }

    /**
     * Shared between onSubscribe, onError and onComplete to track the send currently in flight.
     */
    public io.reactivex.disposables.Disposable disposable;
    public String editTextContent;

    @Override
    public void onError(String observerMethod, Throwable e) {
        // A joinGroup failure shows a dialog that cannot be dismissed by the back key or by
        // touching outside, and confirming it finishes the activity. The sendMessage branch
        // disposes the tracked send and chooses its toast by exception type.
        switch (observerMethod) {
            case "joinGroup":
                if (activity == null) {
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setMessage("加入聊天室失败，请稍后重试")
                        .setPositiveButton("确定", (dialogInterface, i) -> activity.finish()).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                if (!activity.isFinishing() && !dialog.isShowing()) dialog.show();
                break;
            case "sendMessage":
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                if (e instanceof HttpException) {
                    showToast("服务器异常，请稍后重试");
                } else {
                    showToast("网络异常，请检查网络");
                }
                break;
        }
    }

    @Override
    public void sendMessagetoGroupResult(Message message, EditText editText) {
        // On success the server's message data is serialized as MessageData and relayed to the IM
        // group. The error string 2000001 opens login; any other failure shows the server's
        // message text.
        if (message.isSuccess()) {
            Gson gson = new Gson();
            String s = gson.toJson(message.getData(), new TypeToken<MessageData>() {
            }.getType());
            sendMessageToIM(s);
        } else {
            if (message.getError().equals("2000001")) {
                startLogin(getContext());
            } else {
                showToast(message.getMessage());
            }
        }
    }

    @Override
    public void onComplete(String observerMethod, int type) {
        // Disposing the finished send marks it done, so the next onSubscribe for sendMsg replaces
        // it instead of treating it as a duplicate.
        switch (observerMethod) {
            case "sendMsg":
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                break;
        }
    }

    /**
     * Host hooks for homework, notice and assistant actions. Events from IM and from the broadcast
     * receiver reach the host through the same methods.
     */
    public interface Callback {
        void taskReply(String msgData, CloudChatMessage imMessage);

        void deleteTask(String taskId, CloudChatMessage imMessage);

        void deleteTaskReply(String taskId, CloudChatMessage imMessage);

        void finishReceiveHistoryMessage();

        void submitTask(CloudChatMessage imMessage, int type);

        void cancelTaskChoice(String task_id, CloudChatMessage imMessage);

        void createTaskChoice(CloudChatMessage imMessage);

        void createNotice(ClubNoticeInfo noticeInfo);

        void deleteNotice(String new_id);

        void applyAssistant();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onPause() {
        super.onPause();
        emotionKeyboardBuilder.hideAll();
    }

    public MyReceiver myReceiver;

    /**
     * Handles the same homework and notice types as the IM listener, read from the broadcast's
     * data extra. It has no text or clear cases, so those types are ignored here.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String imData = intent.getStringExtra("data");
            String json = null;
            CloudChatMessage imMessage = null;
            try {
                // The JSON is cut from the first { through the last }; for example abc{"a":1}xyz
                // yields {"a":1}. With no braces, or a null extra, the call throws, the exception
                // is caught and json stays null, so nothing is dispatched.
                json = imData.substring(imData.indexOf("{"), imData.lastIndexOf("}") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(json)) {
                try {
                    imMessage = new Gson().fromJson(json, new TypeToken<CloudChatMessage>() {
                    }.getType());
                } catch (JsonSyntaxException err) {
                    MyLog.e(TAG, "gson消息转换错误");
                    err.printStackTrace();
                }
            }
            // A message that failed to parse, or that has no send_type, is dropped.
            if (imMessage != null && !TextUtils.isEmpty(imMessage.getSend_type())) {
                switch (imMessage.getSend_type()) {
                    case "submit_task":
                        MyLog.e(TAG, "作业提交");
                        if (callback != null) {
                            // Type 0 marks an incoming submission, as opposed to type 1 from the
                            // local homework dialog.
                            callback.submitTask(imMessage, 0);
                        }
                        break;
                    case "task_reply":
                        MyLog.e(TAG, "老师回复作业");
                        if (callback != null) {
                            callback.taskReply(json, imMessage);
                        }
                        break;
                    case "delete_task_reply":
                        MyLog.e(TAG, "删除讲师的回复");
                        if (callback != null) {
                            callback.deleteTaskReply(imMessage.getTask_reply_id(), imMessage);
                        }
                        break;
                    case "delete_task":
                        MyLog.e(TAG, "删除学员的作业");
                        if (callback != null) {
                            callback.deleteTask(String.valueOf(imMessage.getDel_this_id()), imMessage);
                        }
                        break;
                    case "cancel_task_choice":
                        MyLog.e(TAG, "作业取消加精");
                        if (callback != null) {
                            callback.cancelTaskChoice(imMessage.getClub_task_id(), imMessage);
                        }
                        break;
                    case "create_task_choice":
                        MyLog.e(TAG, "作业加精");
                        if (callback != null) {
                            callback.createTaskChoice(imMessage);
                        }
                        break;
                    case "create_notice":
                        MyLog.e(TAG, "创建通知消息");
                        if (callback != null) {
                            // The same JSON is parsed a second time, as ClubNoticeInfo, for the
                            // notice callback.
                            callback.createNotice(new Gson().fromJson(json, new TypeToken<ClubNoticeInfo>() {
                            }.getType()));
                        }
                        break;
                    case "cancel_notice":
                        MyLog.e(TAG, "删除通知消息");
                        if (callback != null) {
                            callback.deleteNotice(imMessage.getNew_id());
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(myReceiver);
        }
        // Hides the function panel before the view goes away, then leaves the room.
        emotionKeyboardBuilder.hideAll();
        // The room's messages are no longer heard. Leaving the group here also runs the server
        // exit on success.
        TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
        outGroup();
    }

    @Override
    public void touristJoinResult(PlayLive playLive) {
        if (playLive != null && playLive.isSuccess()) {
            loginIm(playLive.getData().getTourist(), playLive.getData().getUser_sig());
        }
    }

    @Override
    public void onSuccess(String observerMethod) {
        switch (observerMethod) {
            case "joinGroup":
                IMManger.addMessageListener(mTIMMessageListener = timMessages -> {
                    List<TIMElem> timElemList = new ArrayList<>();
                    for (int index = 0; index < timMessages.size(); index++) {
                        //遍历消息
                        TIMMessage timMessage = timMessages.get(index);
                        //配置参数得到消息体
                        TIMElem elem = timMessage.getElement(0);
                        // The one list is reused for every message and cleared each time, so
                        // getString sees a single element.
                        timElemList.clear();
                        if (elem != null) {
                            MyLog.e(TAG, "IM原始消息：" + elem.toString());
                            timElemList.add(elem);
                            if (elem.getType() == TIMElemType.Text) {
                                // Only text elements are converted. After conversion they get the
                                // same brace slicing and Gson parsing as broadcast data.
                                String imData = IMManger.getString(timElemList, getContext()).toString();
                                MyLog.e(TAG, "json格式化后的Im消息：" + imData);
                                String json = null;
                                CloudChatMessage imMessage = null;
                                try {
                                    json = imData.substring(imData.indexOf("{"), imData.lastIndexOf("}") + 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(json)) {
                                    try {
                                        imMessage = new Gson().fromJson(json, new TypeToken<CloudChatMessage>() {
                                        }.getType());
                                    } catch (JsonSyntaxException err) {
                                        MyLog.e(TAG, "gson消息转换错误");
                                        err.printStackTrace();
                                    }
                                }
                                if (imMessage != null && !TextUtils.isEmpty(imMessage.getSend_type())) {
                                    switch (imMessage.getSend_type()) {
                                        case "text":
                                            MyLog.e(TAG, "普通消息");
                                            // A text message with empty content adds no row.
                                            if (TextUtils.isEmpty(imMessage.getContent())) {
                                                break;
                                            }
                                            if (!isScrollToBottom) {
                                                llScrollToBottom.setVisibility(View.VISIBLE);
                                            }
                                            clubChatAdapter.addMessage(json, 1);
                                            if (isScrollToBottom) {
                                                rvChat.scrollToPosition(clubChatAdapter.getItemCount() - 1);
                                            }
                                            break;
                                        case "clear":
                                            MyLog.e(TAG, "删除消息");
                                            // Removes the row matching the message's div id.
                                            clubChatAdapter.deleteMessage(imMessage.getDiv_id());
                                            break;
                                        case "submit_task":
                                            MyLog.e(TAG, "作业提交");
                                            if (callback != null) {
                                                callback.submitTask(imMessage, 0);
                                            }
                                            break;
                                        case "task_reply":
                                            MyLog.e(TAG, "老师回复作业");
                                            if (callback != null) {
                                                callback.taskReply(json, imMessage);
                                            }
                                            break;
                                        case "delete_task_reply":
                                            MyLog.e(TAG, "删除讲师的回复");
                                            if (callback != null) {
                                                callback.deleteTaskReply(imMessage.getTask_reply_id(), imMessage);
                                            }
                                            break;
                                        case "delete_task":
                                            MyLog.e(TAG, "删除学员的作业");
                                            if (callback != null) {
                                                callback.deleteTask(String.valueOf(imMessage.getDel_this_id()), imMessage);
                                            }
                                            break;
                                        case "cancel_task_choice":
                                            MyLog.e(TAG, "作业取消加精");
                                            if (callback != null) {
                                                callback.cancelTaskChoice(imMessage.getClub_task_id(), imMessage);
                                            }
                                            break;
                                        case "create_task_choice":
                                            MyLog.e(TAG, "作业加精");
                                            if (callback != null) {
                                                callback.createTaskChoice(imMessage);
                                            }
                                            break;
                                        case "create_notice":
                                            MyLog.e(TAG, "创建通知消息");
                                            if (callback != null) {
                                                callback.createNotice(new Gson().fromJson(json, new TypeToken<ClubNoticeInfo>() {
                                                }.getType()));
                                            }
                                            break;
                                        case "cancel_notice":
                                            MyLog.e(TAG, "删除通知消息");
                                            if (callback != null) {
                                                callback.deleteNotice(imMessage.getNew_id());
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    return false;
                });
                break;
        }
    }

    /**
     * Matches tokens such as [12|L]: one or two digits followed by |L, inside brackets.
     */
    private static final String EMOJI_REGEX = "\\[\\d{1,2}\\|L]";
    private static final int EMOJI_PACKAGE_VALUE = 0;
    /**
     * Filled in init with the input bar, its buttons, the field and the function panel.
     */
    public List<View> evaluateList = new ArrayList<>();

    /**
     * 事件传递到activity
     *
     * @param event
     */
    public void dispatchTouchEvent(MotionEvent event) {
        // The host activity must forward its touch events here; the fragment receives no touches
        // on its own to hide the keyboard.
        hideInputWhenTouchOtherView(event);
    }

    /**
     * 当软键盘弹出的时候，点击其他区域隐藏软键盘
     */
    private void hideInputWhenTouchOtherView(MotionEvent event) {
        // Only ACTION_DOWN is checked. A touch inside any view in evaluateList returns early,
        // leaving the keyboard and panels as they are.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (evaluateList != null && !evaluateList.isEmpty()) {
                MyLog.e(TAG, "表情布局列表长度：" + evaluateList.size());
                for (int i = 0; i < evaluateList.size(); i++) {
                    if (isTouchingView(evaluateList.get(i), event)) {
                        MyLog.e(TAG, "点击表情布局中的第" + evaluateList.get(i) + "项，不切换菜单");
                        return;
                    }
                }
            }
            // Throws if the fragment has no activity.
            View currentFocus = Objects.requireNonNull(activity).getCurrentFocus();
            // The keyboard and panels are hidden only when the focused view is an EditText and the
            // touch falls outside it.
            if (isShouldHideInput(currentFocus, event)) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    MyLog.e(TAG, "点击表情布局以外的部分，隐藏键盘");
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                emotionKeyboardBuilder.hideAll();
            }
        }
    }

    /**
     * 是否应该隐藏输入法
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // A focused view that is not an EditText, or no focused view, never triggers hiding.
        if (v instanceof EditText) {
            return !isTouchingView(v, event);
        }
        return false;
    }

    /**
     * 是否正在点击指定视图
     *
     * @param view  指定视图
     * @param event MotionEvent事件
     * @return true 是 false 不是
     */
    private boolean isTouchingView(View view, MotionEvent event) {
        // Compares the touch's raw coordinates with the view's bounds from getLocationInWindow,
        // using strict inequalities. Example: a view at left 100 with width 50 counts x values
        // strictly between 100 and 150, so a touch at exactly 100 is outside.
        if (view == null || event == null) {
            return false;
        }
        int[] leftTop = {0, 0};
        //获取视图当前的location位置
        view.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return event.getRawX() > left && event.getRawX() < right
                && event.getRawY() > top && event.getRawY() < bottom;
    }

}
