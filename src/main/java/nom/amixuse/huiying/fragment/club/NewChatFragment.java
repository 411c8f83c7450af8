/*
 * Runs a group chat room screen: a pull-to-load list backed by CloudChatRoomAdapter, an embedded
 * emoji input fragment, and an IM group joined through ChatPresenter when no IM user is logged in.
 * Incoming IM text messages and "UPDATE_HOMEWORK" broadcasts are parsed as JSON into
 * CloudChatMessage and routed by send_type, either into the chat list or out to the homework and
 * notice listeners. Rows live in two parallel lists, mList for the row strings and selfList for an
 * origin marker per row, and both are edited together and handed whole to the adapter. Join
 * notices that arrive before history are buffered and appended when the history load completes,
 * and onDestroy quits the group, drops the message listener and unregisters the receiver.
 */
package nom.amixuse.huiying.fragment.club;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.mvp.club.ChatMvp;
import nom.amixuse.huiying.presenter.club.ChatPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.club.HuifuNoticeActivity;
import nom.amixuse.huiying.adapter.CloudChatRoomAdapter;
import nom.amixuse.huiying.dialog.HuifuClubSubmitHomeWorkDialog;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.live.EmotionMainLiveFragment;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.CloudChatNotice;
import nom.amixuse.huiying.model.ClubHistoryChatMessage;
import nom.amixuse.huiying.model.ClubNoticeInfo;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.MessageData;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.view.XCPullToLoadMoreListView;

import retrofit2.HttpException;

/**
 * Acts as ChatMvp.view, so ChatPresenter reports each request back through onSubscribe, onSuccess,
 * onError and onComplete, keyed by a method tag string such as "sendMessage", "joinGroup" or
 * "getHistory".
 */
public class NewChatFragment extends BaseFragment implements View.OnClickListener, CloudChatRoomAdapter.OnClickListener, EmotionMainLiveFragment.OnClickListener, HuifuClubSubmitHomeWorkDialog.SubmitHomeWorkListener, ChatMvp.view {
    public EmotionMainLiveFragment emotionMainFragment;//表情主界面

    public View mView;
    /**
     * Holder for the lazily created shared instance from getInstance; instances built by
     * newInstance are not stored here.
     */
    public static NewChatFragment newChatFragment = null;
    public RelativeLayout mRelativeLayout;
    public XCPullToLoadMoreListView xcp_listView;
    public ListView mListView;
    public CloudChatRoomAdapter mCloudChatRoomAdapter;
    public Button go_back_bottom;

    public MyReceiver mMyReceiver;

    public List<String> mList;
    /**
     * Index i in selfList describes the same row as index i in mList, so both lists must keep the
     * same length; DeleteMessage removes the same index from each.
     */
    public List<String> selfList;  //标记每条消息的来源：1自己发的，2别人发的，0进入提示

    /**
     * Subscription of the latest "sendMessage" request; together with editTextContent it lets
     * onSubscribe drop a repeated send of the same text while the first is still running, and
     * onError and onComplete dispose it.
     */
    public Disposable mDisposable;
    public String editTextContent;
    public ChatPresenter clubChatPresenter;//聊天presenter
    public int ChatId;

    public LiveChatCallback callback;

    public SharedPreferences preferences;
    public Activity mActivity;

    /**
     * Nicknames already shown with an entry notice, mapped to their join time in epoch seconds; it
     * is recreated in onCreateView and nothing in the Quit branch removes entries.
     */
    public Map<String, String> map;
    public boolean isExist = false;
    public String mSystemTime;
    /**
     * Set by getHistoryMessageResult; while it is still null, join notices are buffered in the
     * pending lists instead of being shown.
     */
    public List<CloudChatMessage> clubHistorylist;
    /**
     * Created lazily on the first buffered join; its rows are merged into mList only in the
     * first-load branch of onComplete for "getHistory".
     */
    public List<String> mPendingList;
    public List<String> mPendingSelfList;

    /**
     * True while the list sits at its last row; when false, an incoming text message shows
     * go_back_bottom.
     */
    public boolean isBottem = true;


    /**
     * A value of 1 blocks the assistant application in additionClick; onCreateView reads it with 1
     * as the default when the key is absent.
     */
    public int is_tutor = 0;

    public HomeWorkListener mHomeWorkListener;
    public NoticeListener mNoticeListener;

    @Override
    public void onSubscribe(String methodTag, Disposable disposable, String requestUrl) {
        // The third argument is kept as the request's text. With no earlier subscription, or one
        // already disposed, the new one is remembered; if the earlier one is still running and the
        // text is the same, the new subscription is disposed at once. Example: tapping send twice
        // with "hi" leaves only the first request alive, while a different text sent during a
        // running request keeps running but is not stored.
        switch (methodTag) {
            case "sendMessage":
                if (mDisposable != null) {
                    if (mDisposable.isDisposed()) {
                        this.mDisposable = disposable;
                        this.editTextContent = requestUrl;
                    } else {
                        if (!TextUtils.isEmpty(editTextContent) && editTextContent.equals(requestUrl))
                            disposable.dispose();
                    }
                } else {
                    this.mDisposable = disposable;
                    this.editTextContent = requestUrl;
                }
                break;
        }
    }

    public interface LiveChatCallback {
        void onNum(long num);

        void onAudienceNum(boolean isJoin, String name);

        void finishReceiveHistoryMessage();
    }

    /**
     * An instance made here has no arguments, so in onCreateView getArguments() returns null, the
     * try block's exception is caught, and ChatId and is_tutor stay 0.
     */
    public static NewChatFragment getInstance() {
        if (newChatFragment == null) {
            newChatFragment = new NewChatFragment();
        }

        return newChatFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Keeps the Activity so onError can build and show the join-failure dialog and finish the
     * Activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    public void setCallback(LiveChatCallback callback) {
        this.callback = callback;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_new_live_chat, container, false);
        map = new HashMap<>();

        try {
            Bundle arguments = getArguments();
            // Keys match the ones written by newInstance.
            ChatId = arguments.getInt("ChatId");
            is_tutor = arguments.getInt("is_tutor", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter mIntentFilter = new IntentFilter("UPDATE_HOMEWORK");
        // Unregisters any receiver left from an earlier view so a repeated onCreateView does not
        // leave two receivers delivering the same broadcast.
        if (mMyReceiver != null)
            getActivity().unregisterReceiver(mMyReceiver);
        mMyReceiver = new MyReceiver();
        // From API 33 a runtime receiver must declare whether it is exported; below that, a
        // permission named after the package restricts which senders may deliver
        // "UPDATE_HOMEWORK".
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(mMyReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mMyReceiver, mIntentFilter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // Order matters: initView creates the presenter and sets mRelativeLayout, which
        // initEmotionMainFragment binds to, before any history is requested.
        initView(mView);
        initEmotionMainFragment();
        getHistoryMessage(1);

        return mView;
    }

    //聊天记录
    @Override
    public void getHistoryMessageResult(ClubHistoryChatMessage clubHistoryChatMessage, boolean isLoadMore) {
        // Only stores the list; rows are built later in onComplete for "getHistory", and
        // isLoadMore plays no part here.
        if (clubHistoryChatMessage != null && clubHistoryChatMessage.getData() != null) {
            clubHistorylist = clubHistoryChatMessage.getData().getList();
        }
    }

    @Override
    public void touristJoinResult(PlayLive playLive) {
        // A successful tourist join returns the credentials used to log that tourist into IM.
        if (playLive != null && playLive.isSuccess()) {
            //获取到游客信息
            PlayLiveData data = playLive.getData();
            if (data != null) {
                //游客登录IM
                loginIm(data);
            }
        }
    }

    @Override
    public void sendMessagetoGroupResult(Message message, EditText editText) {
        // On success, the returned MessageData is serialized back to JSON, and that JSON string is
        // what goes to the IM group and later into mList as the row text.
        if (message.isSuccess()) {
            Gson converter = new Gson();

            MessageData data = message.getData();
            String s = converter.toJson(data, new TypeToken<MessageData>() {
            }.getType());
            MyLog.e("fslp1m13v", s);
            sendMessageToTXY(s, editText);

        } else {
            String error = message.getError();
            // The error code "2000001" sends the user to login; any other failure shows the
            // server's message text.
            if (error.equals("2000001")) {
                startLogin(getContext());
            } else {
                String s = message.getMessage();
                showToast(s);
            }
        }
    }

    private void getHistoryMessage(int page) {

    }

    @Override
    public void broadcastCallback(CloudChatNotice notice) {

    }

    private void initView(View view) {

        clubChatPresenter = new ChatPresenter(this);

        xcp_listView = view.findViewById(R.id.xcp_listView);
        xcp_listView.setOnRefreshListener(new XCPullToLoadMoreListView.OnRefreshListener() {
            @Override
            public void onPullDownLoadMore() {

                // The Handler binds to the calling thread's looper and runs the history request
                // for page 2 on it 200 ms after the pull.
                Handler mHandler = new Handler();
                Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        getHistoryMessage(2);
                    }
                };
                mHandler.postDelayed(mRunnable, 200);
            }
        });

        mList = new ArrayList<>();
        selfList = new ArrayList<>();

        mRelativeLayout = view.findViewById(R.id.relativeLayout);
        mListView = xcp_listView.getListView();
        // Lets a drag on the list close the emoji and keyboard panels.
        mListView.setOnTouchListener(mListener);

        go_back_bottom = view.findViewById(R.id.go_back_bottom);
        go_back_bottom.setOnClickListener(this);

        mCloudChatRoomAdapter = new CloudChatRoomAdapter(getContext(), false);
        mCloudChatRoomAdapter.setOnClickListener(this);
        mListView.setAdapter(mCloudChatRoomAdapter);
        // In normal transcript mode the list follows new rows to the bottom only when the last row
        // is already visible.
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                MyLog.d("ListView", "##### isBottem ######" + isBottem);
                // A scroll state change other than idle clears the at-bottom flag. onScroll sets it
                // again only when the last row's bottom meets the list's bottom edge.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    isBottem = false;

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The checks are an if/else chain, so when the first row is at index 0 the bottom
                // check is skipped; with only a few rows that all fit, onScroll never sets
                // isBottem back to true.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        // 滚动到顶部
                        MyLog.d("ListView", "##### 滚动到顶部 #####");
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = mListView.getChildAt(mListView.getChildCount() - 1);
                    // The bottom is reached only when the last child's bottom equals the list
                    // height exactly, which hides the jump button and marks the list as at bottom.
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == mListView.getHeight()) {
                        // 滚动到底部
                        MyLog.d("ListView", "##### 滚动到底部 ######");
                        if (go_back_bottom.isShown())
                            go_back_bottom.setVisibility(View.GONE);

                        isBottem = true;
                    }
                }
            }
        });

    }

    /**
     * Returns false so the ListView still gets the event and scrolls; only ACTION_MOVE hides the
     * panels.
     */
    public View.OnTouchListener mListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                MyLog.e("点中", "触摸移动时的操作  " + event.getY());
                emotionMainFragment.hideAll();
            }


            return false;
        }
    };

    @Override
    public void send(EditText mEditText) {
        // Whitespace-only input is rejected by the trimmed check, but the untrimmed text is what
        // is passed on.
        if (mEditText.getText().toString().trim().equals("")) {
            MyToast.ShowToast("不能发送空白信息");
        } else {

            sendMessagetoGroup(mEditText.getText().toString(), mEditText);

        }
    }

    @Override
    public void sendFlower() {
    }

    /**
     * The type is a button label. "助教" needs a login token and is_tutor other than 1, and sends
     * the UPDATE_BG broadcast only when an assistant callback is set; "作业" broadcasts UPDATE_BG
     * and opens the homework dialog for ChatId; "公告" opens the notice screen.
     */
    public void additionClick(String type) {

        switch (type) {
            case "助教":
                if (TextUtils.isEmpty(MainApplication.getToken())) {
                    return;
                }

                if (is_tutor == 1) {
                    MyToast.ShowToast("你已经是助教了，不用再申请了");
                    return;
                }
                if (mApplyAssistantCallBack != null) {

                    Intent mIntent1 = new Intent("UPDATE_BG");
                    mIntent1.putExtra("name", "助教");
                    mIntent1.putExtra("type", "pressed");
                    getActivity().sendBroadcast(mIntent1);
                    mApplyAssistantCallBack.applyAssistant();
                }

                break;

            case "作业":
                Intent mIntent = new Intent("UPDATE_BG");
                mIntent.putExtra("name", "作业");
                mIntent.putExtra("type", "pressed");
                getActivity().sendBroadcast(mIntent);

                HuifuClubSubmitHomeWorkDialog mHuifuClubSubmitHomeWorkDialog = HuifuClubSubmitHomeWorkDialog.newInstance(ChatId);
                mHuifuClubSubmitHomeWorkDialog.setListener(this);
                FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                localFragmentTransaction.add(mHuifuClubSubmitHomeWorkDialog, "HuifuClubSubmitHomeWorkDialog");
                mHuifuClubSubmitHomeWorkDialog.setDialogHelper(getActivity().getSupportFragmentManager());
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, where commit() would throw.
                localFragmentTransaction.commitAllowingStateLoss();
                break;

            case "公告":
                Intent intent = new Intent(getContext(), HuifuNoticeActivity.class);
                startActivity(intent);
                break;
        }


    }

    /**
     * 初始化表情管理器
     */
    private void initEmotionMainFragment() {
        // 构建传递参数
        Bundle bundle = new Bundle();
        bundle.putBoolean("is shown red packet btn", true);
        bundle.putBoolean("bind_to_edittext", true);// 设置绑定的edittext
        bundle.putBoolean("hide bar's editText and btn", false);// 隐藏工具bar的编辑框和发送按钮
        bundle.putInt("resource emotion key", R.drawable.ic_face_input_2);
        bundle.putInt("resource red packet", R.drawable.image_red_evenelope);
        bundle.putString("chat type", "huifu chat room");
        // The bundle keys, spaces included, must match the keys EmotionMainLiveFragment reads.
        emotionMainFragment = BaseFragment.newInstance(EmotionMainLiveFragment.class, bundle);
        // Needs mRelativeLayout, so initView must run first.
        emotionMainFragment.bindToContentView(mRelativeLayout);
        emotionMainFragment.setOnClickListener(this);

        FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Uses the activity's fragment manager, so the emoji fragment goes into the activity's
        // fl_emotionview_main container rather than this fragment's child manager.
        localFragmentTransaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        localFragmentTransaction.commit();
    }

    @Override
    public void click(View v) {
        //                隐藏键盘区 + 按钮的默认区
        emotionMainFragment.hideAll();
    }


    /**
     * 组件点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_bottom:
                //滚动到最后一条消息处，并点击了后底部按钮消失
                mListView.setSelection(mCloudChatRoomAdapter.getCount() - 1);
                if (go_back_bottom.isShown())
                    go_back_bottom.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * 游客登录IM
     *
     * @param playLiveData
     */
    private void loginIm(PlayLiveData playLiveData) {

        //登录im聊天室
        TIMManager.getInstance().login(
                playLiveData.getTourist(),
                playLiveData.getUser_sig(),
                new TIMCallBack() {
                    // Logs in with the tourist id and signature from PlayLiveData; both outcomes
                    // are only logged.
                    @Override
                    public void onError(int i, String s) {
                        MyLog.e("连接情况99", "im登录失败  错误码：" + i + "   原因：" + s);
                    }

                    @Override
                    public void onSuccess() {
                        MyLog.e("im账号:", IMManger.getUserInfo());
                    }
                }
        );
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on each start, so the group event listener is set again and the join check is
        // repeated whenever the fragment becomes visible.
        join();
    }

    private void join() {
        TIMManager.getInstance().getUserConfig().setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {

                // The acting user's nickname drives both the join notices and the audience
                // callbacks below.
                String nickName = timGroupTipsElem.getOpUserInfo().getNickName();

                MyLog.e("setRefreshListener", " onGroupTipsEvent  " + timGroupTipsElem.getMemberNum() + "  " + nickName);

                if (callback != null) {
                    // The member count is reported for every tips event, before the event type is
                    // checked.
                    callback.onNum(timGroupTipsElem.getMemberNum());
                }

                MyLog.e("登录情况", "setGroupEvent成功" + "   onGroupTipsEvent, type: " + timGroupTipsElem.getTipsType() + "    onGroupTypeEvent, type: " + timGroupTipsElem.getType());

                if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Join) {
                    MyLog.e("直播聊天室Join情况：", "  timGroupTipsElem.getOpUser(): " + timGroupTipsElem.getOpUser() + "     getUserList: " + timGroupTipsElem.getUserList() + "     timGroupTipsElem.getOpUserInfo().getNickName(): " + nickName);
                    //用户进入聊天室(游客除外）
                    if (TextUtils.isEmpty(nickName)) {
                        // An empty nickname stops the event before any audience callback; names
                        // containing "游客" are reported to the callback but never shown as rows.
                        return;
                    }

                    if (callback != null) {
                        callback.onAudienceNum(true, nickName);
                    }
                    if (nickName.contains("游客"))
                        return;

                    // Join time is kept in whole seconds since the epoch as a string.
                    mSystemTime = String.valueOf(System.currentTimeMillis() / 1000);
                    MyLog.e("消息", "用户进入聊天室   " + nickName + "    时间：" + mSystemTime);


                    isExist = false;
                    // Scans the map keys for the nickname, the same test as containsKey. Example:
                    // "A" joins, quits and joins again; the second join finds "A" and adds no row,
                    // because the Quit branch never removes it.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (entry.getKey().toString().equals(nickName)) {
                            isExist = true;
                            MyLog.e("进入房间情况", nickName + "---已经在hashMap中，不再显示");
                            break;
                        }
                    }

                    if (!isExist) {
                        MyLog.e("进入房间情况", nickName + "---第一次进入，给予显示");
                        map.put(nickName, mSystemTime);

                        // Marker "0" marks an entry notice whose row text is the bare nickname
                        // rather than JSON.
                        if (clubHistorylist != null) {

                            mList.add(nickName);
                            selfList.add("0");

                            mCloudChatRoomAdapter.addList(mList, selfList);
                            mCloudChatRoomAdapter.notifyDataSetChanged();
                        } else {
                            // 历史消息还没到，先暂存
                            if (mPendingList == null)
                                mPendingList = new ArrayList<>();
                            if (mPendingSelfList == null)
                                mPendingSelfList = new ArrayList<>();
                            mPendingList.add(nickName);
                            mPendingSelfList.add("0");
                        }
                    }

                } else if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Quit) {
                    if (TextUtils.isEmpty(nickName)) {
                        return;
                    }
                    MyLog.e("消息", "用户退出聊天室   " + nickName);

                    //用户退出聊天室
                    if (callback != null) {
                        callback.onAudienceNum(false, nickName);
                    }

                }
            }
        });

        preferences = getActivity().getSharedPreferences("userlogin", Context.MODE_PRIVATE);

        // joinGroup is requested only when no IM user is logged in, and the message listener is
        // added only in onSuccess for "joinGroup", so this path is what registers it.
        if (TIMManager.getInstance().getLoginUser() == null || TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            clubChatPresenter.joinGroup();
        }
    }

    /**
     * 请求成功的回调
     *
     * @param action
     */
    @Override
    public void onSuccess(String action) {
        // Registers the IM message listener only after the server confirms the join.
        switch (action) {
            case "joinGroup":
                IMManger.addMessageListener(mTIMMessageListener);
                break;
        }
    }

    /**
     * 请求失败的回调
     *
     * @param action
     * @param e
     */
    @Override
    public void onError(String action, Throwable e) {
        // "joinGroup" shows a dialog that cannot be dismissed and closes the activity on confirm;
        // "getHistory" resets the pull header; "sendMessage" releases the request and picks a
        // toast by error type.
        switch (action) {
            case "joinGroup":
                if (mActivity == null) {
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage("加入聊天室失败，请稍后重试").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mActivity.finish();
                    }
                }).create();

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // Not showing on a finishing activity avoids attaching a dialog to a window that
                // is going away.
                if (!mActivity.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case "getHistory":

                if (xcp_listView != null) {
                    xcp_listView.onRefreshFail();
                }
                break;

            case "sendMessage":
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }

                // An HttpException means the server answered with an error status; any other
                // throwable is reported as a network problem.
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                break;
        }
    }

    @Override
    public void onComplete(String requestUrl, int type) {
        switch (requestUrl) {
            case "sendMessage":
                //释放掉网络请求
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                break;

            case "getHistory":

                // Empty or missing history does nothing: buffered join notices stay pending and
                // the pull header is not completed.
                if (clubHistorylist == null || clubHistorylist.size() == 0) {

                } else if (mList.isEmpty()) {
                    // mList being empty marks the first load, whose rows are appended in server
                    // order with marker "2".
                    for (int i = 0; i < clubHistorylist.size(); i++) {
                        Gson converter = new Gson();
                        String s = converter.toJson(clubHistorylist.get(i));
                        MyLog.e("直播聊天室", "历史消息  第" + (i + 1) + "条为" + s);

                        mList.add(s);
                        selfList.add("2");
                    }

                    // Buffered join notices are appended after the history so they appear below
                    // it.
                    if (mPendingList != null && mPendingList.size() != 0 && mPendingSelfList != null && mPendingSelfList.size() != 0) {
                        mList.addAll(mPendingList);
                        selfList.addAll(mPendingSelfList);
                    }

                    mCloudChatRoomAdapter.addList(mList, selfList);
                    mCloudChatRoomAdapter.notifyDataSetChanged();

                    // The first load scrolls to the newest row before telling the callback that
                    // history is shown.
                    mListView.setSelection(mCloudChatRoomAdapter.getCount() - 1);
                    if (callback != null) {
                        callback.finishReceiveHistoryMessage();
                    }
                } else {
                    // Later pages are inserted at index 0 walking backwards so their order is
                    // kept. Example: list [h3,h4] and page [h1,h2]: i=1 gives [h2,h3,h4], then i=0
                    // gives [h1,h2,h3,h4].
                    for (int i = clubHistorylist.size() - 1; i >= 0; i--) {
                        Gson converter = new Gson();
                        String s = converter.toJson(clubHistorylist.get(i));
                        MyLog.e("直播聊天室", "历史消息  第" + (i + 1) + "条为" + s);

                        mList.add(0, s);
                        selfList.add(0, "2");
                    }

                    mCloudChatRoomAdapter.addList(mList, selfList);
                    mCloudChatRoomAdapter.notifyDataSetChanged();

                    if (xcp_listView != null) {
                        xcp_listView.onRefreshComplete();
                    }
                }

                break;
        }
    }

    /**
     * Clears the input field when one is given.
     */
    private void sendMessagetoGroup(String text, EditText mEditText) {


        if (mEditText != null)
            mEditText.setText("");
    }

    private void sendMessageToTXY(final String toString, final EditText mEditText) {

        // Sends the JSON string to the room id held by IMManger; only a successful send adds the
        // row.
        IMManger.sendMessagetoGroup(toString, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                MyLog.e("直播聊天室：", "发送失败  " + s + "  " + i);
                // Codes 6004 and 6200 and the pair 10016/10017 map to fixed toasts; any other code
                // is shown with the SDK's reason text.
                switch (i) {
                    case 6004://被踢或用户注销
                        MyToast.ShowToast("您的账号已在其他终端登录，请重新登录");
                        break;

                    case 6200://当前无网络
                        MyToast.ShowToast("当前无网络连接");

                        break;

                    case 10016:
                    case 10017:
                        MyToast.ShowToast("亲您已被禁言了");
                        break;

                    default:
                        MyToast.ShowToast("出错了，请联系客服处理，错误码：" + i + "     " + "错误原因：" + s);
                        break;
                }

            }

            @Override
            public void onSuccess(TIMMessage timMessage) {

                // A successful send is shown as the user's own row with marker "1", and the list
                // jumps to it.
                mList.add(toString);
                selfList.add("1");

                mCloudChatRoomAdapter.addList(mList, selfList);
                mCloudChatRoomAdapter.notifyDataSetChanged();

                mListView.setSelection(mCloudChatRoomAdapter.getCount() - 1);

            }
        });


    }

    /**
     * Only the first element of each IM message is inspected, and only text elements are handled;
     * other element types are skipped.
     */
    public TIMMessageListener mTIMMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {

            //获取到单人或者多人发送的消息，一起显示在聊天List中
            List<TIMElem> list = new ArrayList<>();
            for (int i = 0; i < msgs.size(); i++) {

                TIMMessage timMessage = msgs.get(i);
                TIMElem timElem = timMessage.getElement(0);

                MyLog.e("腾讯IM原始消息", timElem.toString());

                // The one-element list is reused for each message as the input IMManger.getString
                // expects.
                list.clear();
                list.add(timElem);
                MyLog.e("腾讯IM原始消息", list.toString());
                //文本消息
                if (timElem.getType() == TIMElemType.Text) {
                    //将接收到消息转换成data里bean类适用的String
                    String jsObject = IMManger.getString(list, getContext()).toString();
                    MyLog.e("腾讯IM原始消息-json格式化", jsObject);
                    String sendMessage = null;
                    try {
                        // Takes the text from the first "{" to the last "}" as the JSON object; if
                        // "{" is missing, indexOf gives -1 and substring throws, which is caught
                        // and leaves sendMessage null so the message is skipped.
                        sendMessage = jsObject.substring(jsObject.indexOf("{"), jsObject.lastIndexOf("}") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Gson converter = new Gson();
                    CloudChatMessage mCloudChatMessage = null;
                    if (!TextUtils.isEmpty(sendMessage)) {
                        try {
                            mCloudChatMessage = converter.fromJson(sendMessage, new TypeToken<CloudChatMessage>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            MyLog.e("消息转换错误", e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    // Messages that fail to parse or carry no send_type are dropped without
                    // affecting the rest of the batch.
                    if (mCloudChatMessage == null || TextUtils.isEmpty(mCloudChatMessage.getSend_type())) {
                        continue;
                    }
                    if (mCloudChatMessage.getSend_type().equals("clear")) {
                        // "clear" removes a displayed row by its div_id instead of adding one.
                        DeleteMessage(mCloudChatMessage.getDiv_id());
                        MyLog.e("新消息", "删除消息-----" + sendMessage);

                    } else if (mCloudChatMessage.getSend_type().equals("text")) {

                        // A text message with empty content adds no row.
                        if (mCloudChatMessage.getSend_type().equals("text") && TextUtils.isEmpty(mCloudChatMessage.getContent())) {
                            continue;
                        }

                        // Shows the jump button only when the user has scrolled away from the
                        // bottom.
                        if (!isBottem)
                            go_back_bottom.setVisibility(View.VISIBLE);

                        mList.add(sendMessage);
                        // The message's isSelf flag picks marker "1" for the user's own messages
                        // and "2" for others.
                        if (msgs.get(i).isSelf()) {
                            //本人发的
                            selfList.add("1");
                        } else {
                            //别人发的
                            selfList.add("2");
                        }

                        mCloudChatRoomAdapter.addList(mList, selfList);
                        mCloudChatRoomAdapter.notifyDataSetChanged();
                        MyLog.e("新消息", "普通消息-----" + sendMessage);

                    } else if (mCloudChatMessage.getSend_type().equals("submit_task")) {//学员的作业提交
                        if (mHomeWorkListener != null) {
                            // Mode 0 marks a task that came from the chat stream;
                            // onSubmitHomeWorkMessage uses mode 1 for one submitted from the local
                            // dialog.
                            mHomeWorkListener.submitTask(mCloudChatMessage, 0);
                        }

                        MyLog.e("新消息", "作业提交-----" + sendMessage);

                    } else if (mCloudChatMessage.getSend_type().equals("task_reply")) {//老师的回复
                        if (mHomeWorkListener != null) {
                            mHomeWorkListener.taskReply(sendMessage, mCloudChatMessage);
                        }

                        MyLog.e("新消息", "老师回复作业-----" + sendMessage);

                    } else if (mCloudChatMessage.getSend_type().equals("delete_task_reply")) { //删除老师的回复
                        if (mHomeWorkListener != null) {
                            mHomeWorkListener.deleteTaskReply(mCloudChatMessage.getTask_reply_id(), mCloudChatMessage);
                        }

                        MyLog.e("新消息", "删除讲师的回复-----" + sendMessage);

                    } else if (mCloudChatMessage.getSend_type().equals("delete_task")) {//删除学员的作业
                        if (mHomeWorkListener != null) {
                            // Concatenating with "" turns the id into the String the listener
                            // expects, whatever its declared type.
                            mHomeWorkListener.deleteTask(mCloudChatMessage.getDel_this_id() + "", mCloudChatMessage);
                        }

                        MyLog.e("新消息", "删除学员的作业-----" + sendMessage);

                    } else if (mCloudChatMessage.getSend_type().equals("cancel_task_choice")) {//作业取消加精
                        if (mHomeWorkListener != null) {
                            mHomeWorkListener.cancelTaskChoice(mCloudChatMessage.getClub_task_id(), mCloudChatMessage);
                        }

                        MyLog.e("新消息", "作业取消加精-----" + sendMessage);

                    } else if (mCloudChatMessage.getSend_type().equals("create_task_choice")) {//作业加精
                        if (mHomeWorkListener != null) {
                            mHomeWorkListener.createTaskChoice(mCloudChatMessage);
                        }

                        MyLog.e("新消息", "作业加精-----" + sendMessage);

                    } else if (mCloudChatMessage.getSend_type().equals("create_notice")) {
                        if (mNoticeListener != null) {
                            // The same JSON is parsed a second time as ClubNoticeInfo to give the
                            // notice listener its full fields.
                            ClubNoticeInfo mNoticeInfo = new Gson().fromJson(sendMessage, new TypeToken<ClubNoticeInfo>() {
                            }.getType());

                            mNoticeListener.createNotice(mNoticeInfo);
                        }

                        MyLog.e("新消息", "创建通知消息-----" + sendMessage);

                    } else if (mCloudChatMessage.getSend_type().equals("cancel_notice")) {
                        if (mNoticeListener != null) {

                            mNoticeListener.deleteNotice(mCloudChatMessage.getNew_id());
                        }

                        MyLog.e("新消息", "删除通知消息-----" + sendMessage);

                    } else {

                        MyLog.e("新消息", "未知类型的消息-----" + sendMessage);

                    }
                }
            }


            // Returning false leaves the messages available to any other registered IM message
            // listeners.
            return false;
        }
    };

    /**
     * Without a homework listener, all task-related messages are only logged.
     */
    public void setHomeWorkListener(HomeWorkListener homeWorkListener) {
        this.mHomeWorkListener = homeWorkListener;
    }

    @Override
    public void onSubmitHomeWorkMessage(CloudChatMessage mCloudChatMessage) {
        // Mode 1 marks a task submitted from this device's dialog.
        if (mHomeWorkListener != null) {
            mHomeWorkListener.submitTask(mCloudChatMessage, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The emoji bar's login tips follow whether a login token is present each time the
        // fragment resumes.
        if (!TextUtils.isEmpty(MainApplication.getToken())) {
            if (emotionMainFragment != null) {

                emotionMainFragment.loginTips(true);
            }


        } else {
            if (emotionMainFragment != null) {
                emotionMainFragment.loginTips(false);

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //退出群聊
        outGroup();

        TIMManager.getInstance().removeMessageListener(mTIMMessageListener);

        // Clearing mMyReceiver after unregistering means onCreateView will not try to unregister
        // it again.
        if (mMyReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mMyReceiver);
            mMyReceiver = null;
        }
    }

    /**
     * Only a successful IM quit goes on to notify the server through the presenter with ChatId; a
     * failure is only logged.
     */
    private void outGroup() {
        IMManger.quitGroup(IMManger.roomId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.e("连接情况", "直播聊天室退出群组失败  错误码：" + i + "   原因：" + s);
            }

            @Override
            public void onSuccess() {
                MyLog.e("连接情况", "退出--直播聊天室--群组成功");

                clubChatPresenter.outGroup(ChatId);
            }
        });
    }

    @Override
    public void login() {
        // Starts the login screen and then leaves the group.
        startLogin(getContext());

        //退出群聊
        outGroup();
    }

    public void setNoticeListener(NoticeListener mNoticeListener) {
        this.mNoticeListener = mNoticeListener;
    }

    public interface NoticeListener {
        void createNotice(ClubNoticeInfo mNoticeInfo);

        void deleteNotice(String newId);
    }

    public interface HomeWorkListener {
        void submitTask(CloudChatMessage mCloudChatMessage, int mode);

        void taskReply(String sendMessage, CloudChatMessage mCloudChatMessage);

        void deleteTaskReply(String delTaskId, CloudChatMessage mCloudChatMessage);

        void deleteTask(String delTaskId, CloudChatMessage mCloudChatMessage);

        void cancelTaskChoice(String taskId, CloudChatMessage mCloudChatMessage);

        void createTaskChoice(CloudChatMessage mCloudChatMessage);
    }


    /**
     * Removes only the first row whose string contains delId anywhere, then stops, so removing
     * while iterating never shifts the index it reads next; a null id throws inside contains and
     * the catch leaves both lists as they were.
     */
    private void DeleteMessage(String delId) {
        try {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).contains(delId)) {
                    mList.remove(i);
                    selfList.remove(i);
                    mCloudChatRoomAdapter.addList(mList, selfList);
                    mCloudChatRoomAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets a host close the emoji and keyboard panels; it does nothing before the emoji fragment
     * exists.
     */
    public void setHide() {
        if (emotionMainFragment != null)
            emotionMainFragment.hideAll();
    }


    /**
     * When this is null, tapping "助教" passes the checks but sends no broadcast and starts no
     * application.
     */
    public ApplyAssistantCallBack mApplyAssistantCallBack;

    public interface ApplyAssistantCallBack {
        void applyAssistant();
    }

    public void setApplyAssistantCallBackListener(ApplyAssistantCallBack mCallBack) {
        this.mApplyAssistantCallBack = mCallBack;
    }

    /**
     * Builds a separate instance carrying the arguments onCreateView reads; it is not stored in
     * the static singleton.
     */
    public static NewChatFragment newInstance(int CommunityId, int is_tutor) {
        NewChatFragment newChatFragment = new NewChatFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("ChatId", CommunityId);
        bundle.putInt("is_tutor", is_tutor);

        newChatFragment.setArguments(bundle);
        return newChatFragment;
    }


    /**
     * Handles "UPDATE_HOMEWORK" broadcasts that carry the message in the "data" extra, routing
     * homework and notice types as the IM listener does; "clear" and "text" are only logged as
     * unknown here.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getStringExtra("data");
            String sendMessage = null;
            try {
                // A missing "data" extra makes indexOf throw on null; the catch leaves sendMessage
                // null, so the method returns at the send_type check.
                sendMessage = s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Gson converter = new Gson();
            CloudChatMessage mCloudChatMessage = null;
            if (!TextUtils.isEmpty(sendMessage)) {
                try {
                    mCloudChatMessage = converter.fromJson(sendMessage, new TypeToken<CloudChatMessage>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    MyLog.e("消息转换错误", e.getMessage());
                    e.printStackTrace();
                }
            }

            // Unparsed messages, or ones with no send_type, are ignored.
            if (mCloudChatMessage == null || TextUtils.isEmpty(mCloudChatMessage.getSend_type())) {
                return;
            }

            if (mCloudChatMessage.getSend_type().equals("submit_task")) {//学员的作业提交
                if (mHomeWorkListener != null) {
                    mHomeWorkListener.submitTask(mCloudChatMessage, 0);
                }

                MyLog.e("新消息", "作业提交-----" + sendMessage);

            } else if (mCloudChatMessage.getSend_type().equals("task_reply")) {//老师的回复
                if (mHomeWorkListener != null) {
                    mHomeWorkListener.taskReply(sendMessage, mCloudChatMessage);
                }

                MyLog.e("新消息", "老师回复作业-----" + sendMessage);

            } else if (mCloudChatMessage.getSend_type().equals("delete_task_reply")) { //删除老师的回复
                if (mHomeWorkListener != null) {
                    mHomeWorkListener.deleteTaskReply(mCloudChatMessage.getTask_reply_id(), mCloudChatMessage);
                }

                MyLog.e("新消息", "删除讲师的回复-----" + sendMessage);

            } else if (mCloudChatMessage.getSend_type().equals("delete_task")) {//删除学员的作业
                if (mHomeWorkListener != null) {
                    mHomeWorkListener.deleteTask(mCloudChatMessage.getDel_this_id() + "", mCloudChatMessage);
                }

                MyLog.e("新消息", "删除学员的作业-----" + sendMessage);

            } else if (mCloudChatMessage.getSend_type().equals("cancel_task_choice")) {//作业取消加精
                if (mHomeWorkListener != null) {
                    mHomeWorkListener.cancelTaskChoice(mCloudChatMessage.getClub_task_id(), mCloudChatMessage);
                }

                MyLog.e("新消息", "作业取消加精-----" + sendMessage);

            } else if (mCloudChatMessage.getSend_type().equals("create_task_choice")) {//作业加精
                if (mHomeWorkListener != null) {
                    mHomeWorkListener.createTaskChoice(mCloudChatMessage);
                }

                MyLog.e("新消息", "作业加精-----" + sendMessage);

            } else if (mCloudChatMessage.getSend_type().equals("create_notice")) {
                if (mNoticeListener != null) {
                    ClubNoticeInfo mNoticeInfo = new Gson().fromJson(sendMessage, new TypeToken<ClubNoticeInfo>() {
                    }.getType());

                    mNoticeListener.createNotice(mNoticeInfo);
                }

                MyLog.e("新消息", "创建通知消息-----" + sendMessage);

            } else if (mCloudChatMessage.getSend_type().equals("cancel_notice")) {
                if (mNoticeListener != null) {

                    mNoticeListener.deleteNotice(mCloudChatMessage.getNew_id());
                }

                MyLog.e("新消息", "删除通知消息-----" + sendMessage);

            } else {

                MyLog.e("新消息", "未知类型的消息-----" + sendMessage);

            }

        }
    }


}
