/*
 * Runs the chat room of a live stream. It loads the room's history through ChatLivePresenter and
 * joins the Tencent IM group, either directly, with a stored user id and signature, or as a
 * tourist. It then feeds incoming group messages and join notices into CloudChatRoomAdapter. Rows
 * sit in two parallel lists: mList holds message JSON or a nickname, and selfList holds a matching
 * flag ("0" join notice, "1" own message, "2" others or history). Every add or remove changes both
 * lists at the same index. The presenter reports back through tagged ChatLiveMvp.view callbacks,
 * and the host learns about member counts, joins and leaves, and history completion through
 * LiveChatCallback.
 */
package nom.amixuse.huiying.fragment.chat.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.CloudChatRoomAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.CloudChatNotice;
import nom.amixuse.huiying.model.HistoryMessage;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.MessageData;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.RobWord;
import nom.amixuse.huiying.mvp.live.ChatLiveMvp;
import nom.amixuse.huiying.presenter.live.ChatLivePresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.view.XCPullToLoadMoreListView;

import retrofit2.HttpException;

/**
 * Listens for clicks on its own buttons, on adapter rows and on the emotion panel, and is the view
 * side of ChatLiveMvp. Presenter results therefore arrive in the tag-keyed onError, onSuccess,
 * onSubscribe and onComplete methods below.
 */
public class NewChatLiveFragment extends BaseFragment implements View.OnClickListener, CloudChatRoomAdapter.OnClickListener, EmotionMainLiveFragment.OnClickListener, ChatLiveMvp.view {

    /**
     * Room id read from the arguments and passed to every presenter request for this room; it
     * stays 0 if the arguments are missing.
     */
    private int ChatId;
    private RelativeLayout mRelativeLayout;
    private ListView mListView;
    private Button go_back_bottom;
    private CloudChatRoomAdapter mCloudChatRoomAdapter;
    private LiveChatCallback callback;
    private static NewChatLiveFragment fragment;
    /**
     * Latest page of history from the server. While it is still null, join notices are parked in
     * the pending lists instead of the adapter lists.
     */
    private List<CloudChatMessage> mHistoryMessage;
    /**
     * Maps a nickname to its first join time in epoch seconds; a nickname already present is never
     * announced again.
     */
    private Map<String, String> map;
    /**
     * Row content handed to the adapter: message JSON for chat rows, a bare nickname for join
     * notices.
     */
    private List<String> mList;
    /**
     * Per-row flag kept index-aligned with mList: "0" join notice, "1" sent by this user, "2"
     * others or history.
     */
    private List<String> selfList;
    private String mSystemTime;
    private boolean isExist = false;
    private SharedPreferences preferences;
    private View mView;
    /**
     * Subscription of the send request in flight; together with editTextContent it drops a second
     * identical send while the first is unfinished.
     */
    private Disposable mDisposable;
    private String editTextContent;
    /**
     * True while the list cannot scroll further down. When false, an incoming text message shows
     * the go-back-to-bottom button and the user's scroll position is left alone.
     */
    private boolean isBottem = true;
    private Activity mActivity;
    /**
     * Never changed from 1 in this class, so the emotion panel always receives the live-chat
     * drawables and chat type.
     */
    private int mType = 1;
    private EmotionMainLiveFragment emotionMainFragment;
    private XCPullToLoadMoreListView xcp_listView;
    private ChatLivePresenter chatLivePresenter;
    private TextView mQiang;
    private RobWord.RobWordData mRobWord;
    // 历史消息返回前进入聊天室的用户，待历史消息返回后拼接
    private List<String> mPendingList;
    /**
     * Join notices (nickname, "0") queued in arrival order until onComplete merges them after the
     * first history page.
     */
    private List<String> mPendingSelfList;
    /**
     * 直播聊天室滑动时隐藏表情面板
     */
    private View.OnTouchListener mListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any finger movement on the list closes the emotion panel.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                MyLog.e("点中", "触摸移动时的操作  " + event.getY());
                emotionMainFragment.hideAll();
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            return false;
        }
    };

    /**
     * The id is stored as a boxed Integer, which getInt in onCreateView reads back as an int.
     */
    public static NewChatLiveFragment newInstance(int ChatId) {
        NewChatLiveFragment fragment = new NewChatLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ChatId", ChatId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_new_live_chat, container, false);
        try {
            // If there are no arguments, the exception is caught and ChatId keeps its default of
            // 0.
            ChatId = getArguments().getInt("ChatId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run before initEmotionMainFragment, because the panel binds to
        // mRelativeLayout, which initView looks up.
        initView(mView);
        initEmotionMainFragment();
        // History is requested here, before onStart joins the IM group. Join notices that arrive
        // before the history is stored go to the pending lists.
        getHistoryMessage();
        return mView;
    }

    private void initView(View view) {
        chatLivePresenter = new ChatLivePresenter(this);
        xcp_listView = (XCPullToLoadMoreListView) view.findViewById(R.id.xcp_listView);
        /*下拉刷新*/
        xcp_listView.setOnRefreshListener(new XCPullToLoadMoreListView.OnRefreshListener() {
            @Override
            public void onPullDownLoadMore() {
                // A pull-down only ends the refresh animation after 200 ms; no older history page
                // is requested from here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xcp_listView.onRefreshComplete();
                    }
                }, 200);
            }

        });
        map = new HashMap<>();
        mList = new ArrayList<>();
        selfList = new ArrayList<>();
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        mListView = xcp_listView.getListView();
        mListView.setOnTouchListener(mListener);
        go_back_bottom = (Button) view.findViewById(R.id.go_back_bottom);
        go_back_bottom.setOnClickListener(this);
        mQiang = (TextView) view.findViewById(R.id.qiang);
        mQiang.setOnClickListener(this);
        // Adapter for the room rows; it receives the full mList/selfList pair every time they
        // change.
        mCloudChatRoomAdapter = new CloudChatRoomAdapter(getContext(), true);
        mCloudChatRoomAdapter.setOnClickListener(this);
        mListView.setAdapter(mCloudChatRoomAdapter);
        // In normal transcript mode, the list follows new rows only when its last row is already
        // visible.
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                MyLog.d("ListView", "##### isBottem ######" + isBottem);
                // canScrollVertically(1) is false when nothing lies below, so isBottem is
                // refreshed whenever the scroll state changes.
                isBottem = !absListView.canScrollVertically(1);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 判断是否滚动到顶部
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        MyLog.d("ListView", "##### 滚动到顶部 #####");
                    }
                }
                // 判断是否滚动到底部
                else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = mListView.getChildAt(mListView.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == mListView.getHeight()) {
                        MyLog.d("ListView", "##### 滚动到底部 ######");
                        if (go_back_bottom.isShown()) {
                            go_back_bottom.setVisibility(View.GONE);
                        }
                        isBottem = true;
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a restarted fragment installs a fresh group event listener and
        // joins the group again.
        join();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty app token tells the emotion panel the user is logged in; otherwise it shows
        // the login prompt.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public void setCallback(LiveChatCallback callback) {
        this.callback = callback;
    }

    @Override
    public void touristJoinResult(@NonNull PlayLive playLive) {
        // Second step of the tourist path: the server returns a tourist id and signature, which
        // are used to log into IM. A failed or empty reply ends the join without any message.
        if (playLive != null) {
            boolean success = playLive.isSuccess();
            if (success) {
                PlayLiveData data = playLive.getData();
                if (data != null) {
                    loginIm(data.getTourist(), data.getUser_sig());
                }

            }
        }
    }

    @Override
    public void sendMessagetoGroupResult(Message message) {
        // The server takes the text first. Its returned data is serialized back to JSON, and only
        // that JSON is posted to the IM group and later shown. Error "2000001" opens the login
        // screen; other failures toast the server's message.
        if (message.isSuccess()) {
            String json = new Gson().toJson(message.getData(), new TypeToken<MessageData>() {
            }.getType());
            MyLog.e("fslp1m13v", json);
            sendMessageToTXY(json);
        } else {
            if (message.getError().equals("2000001")) {
                startLogin(getContext());
            } else {
                showToast(message.getMessage());
            }
        }
    }

    @Override
    public void liveShowQiangResult(RobWord robWord) {
    }

    @Override
    public void getHistoryMessageResult(HistoryMessage message) {
        // Stores the page and sets send_type "text" on every entry, so history rows carry the same
        // type as live text rows. The rows themselves are added in onComplete.
        if (message != null && message.getData() != null) {
            mHistoryMessage = message.getData();
            if (mHistoryMessage != null) {
                for (int i = 0; i < mHistoryMessage.size(); i++) {
                    mHistoryMessage.get(i).setSend_type("text");
                }
            }
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        switch (tag) {
            case "0":
                break;
            case "sendMessagetoGroup":
                // 发送消息出错，取消当前请求
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }

                break;
            // If joining fails, a dialog that cannot be cancelled appears; its only button
            // finishes the host activity.
            case "joinGroup":
                if (mActivity == null) {
                    return;
                }
                AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                        .setMessage("加入聊天室失败，请稍后重试")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mActivity.finish();
                            }
                        })
                        .create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                if (!mActivity.isFinishing() && !alertDialog.isShowing()) {
                    alertDialog.show();
                }
                break;
            case "history":
                // A failed history load ends the pull-to-refresh state with a failure.
                if (xcp_listView != null) {
                    xcp_listView.onRefreshFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String tag) {
        switch (tag) {
            case "0":

                break;
            case "joinGroup":
                // The listener is removed first so that a repeated join, for example after onStart
                // runs again, does not leave two registrations delivering every message twice.
                TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
                IMManger.addMessageListener(mTIMMessageListener);
                if (callback != null) {
                    callback.ResumeLive();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubscribe(String tag, Disposable d, String content) {

        // Deduplicates sends. If "hi" is still in flight and "hi" is sent again, the new
        // subscription is disposed at once. A different text, or any text after the old request
        // ended, replaces the stored pair.
        switch (tag) {
            case "0":

                break;
            case "sendMessagetoGroup":
                if (mDisposable != null) {
                    if (mDisposable.isDisposed()) {
                        mDisposable = d;
                        editTextContent = content;
                    } else {
                        if (!TextUtils.isEmpty(editTextContent) && editTextContent.equals(content)) {
                            d.dispose();
                        }
                    }
                } else {
                    mDisposable = d;
                    editTextContent = content;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(String tag, int pageNumber) {
        switch (tag) {
            case "sendMessagetoGroup":
                // 请求完成，取消订阅
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                break;
            case "history":
                // An empty page on a load-more (page 2) signals that no more data exists. An empty
                // first page leaves the lists untouched and never calls
                // finishReceiveHistoryMessage.
                if (mHistoryMessage == null || mHistoryMessage.size() == 0) {
                    if (pageNumber == 2) {
                        if (xcp_listView != null) {
                            xcp_listView.onRefreshNoMoreData();
                        }
                    }
                    return;
                }
                if (pageNumber == 1) {
                    //从后面加入
                    for (int i = 0; i < mHistoryMessage.size(); i++) {
                        String mjson = new Gson().toJson(mHistoryMessage.get(i));
                        MyLog.e("直播聊天室", "历史消息  第" + (i + 1) + "条为" + mjson);
                        mList.add(mjson);
                        selfList.add("2");
                    }
                    // 拼接历史消息返回前进入聊天室的用户
                    if (mPendingList != null && mPendingList.size() != 0 &&
                            mPendingSelfList != null && mPendingSelfList.size() != 0) {
                        mList.addAll(mPendingList);
                        selfList.addAll(mPendingSelfList);
                    }
                    mCloudChatRoomAdapter.addList(mList, selfList);
                    mCloudChatRoomAdapter.notifyDataSetChanged();
                    // After the first page, the list jumps to its last row.
                    mListView.setSelection(mCloudChatRoomAdapter.getCount() - 1);
                    xcp_listView.onRefreshComplete();
                    if (callback != null) {
                        callback.finishReceiveHistoryMessage();
                    }
                } else if (pageNumber == 2) {
                    // 加载更多，插入到列表头部
                    for (int i = mHistoryMessage.size() - 1; i >= 0; i--) {
                        String mjson = new Gson().toJson(mHistoryMessage.get(i));
                        MyLog.e("直播聊天室", "历史消息 第" + (i + 1) + "条为" + mjson);
                        mList.add(0, mjson);
                        selfList.add(0, "2");
                    }
                    mCloudChatRoomAdapter.addList(mList, selfList);
                    mCloudChatRoomAdapter.notifyDataSetChanged();
                    xcp_listView.onRefreshComplete();
                }
                break;
            default:
                break;
        }
    }

    public EmotionMainLiveFragment getEmotionMainFragment() {
        return emotionMainFragment;
    }

    //添加群事件监听器并加入群组
    private void join() {
        // Group tips events, both joins and quits, are handled here on the IM user config before
        // the group is joined.
        TIMManager.getInstance().getUserConfig().setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
                String nickName = timGroupTipsElem.getOpUserInfo().getNickName();
                MyLog.e("setRefreshListener", "onGroupTipsEvent" + timGroupTipsElem.getMemberNum() + " " + nickName);
                if (callback != null) {
                    // Every tips event carries the current member count, which is forwarded to the
                    // host.
                    callback.onNum(timGroupTipsElem.getMemberNum());
                }
                MyLog.e("登录情况", "setGroupEvent成功" + "   onGroupTipsEvent, type: " + timGroupTipsElem.getTipsType() + " onGroupTypeEvent, type: " + timGroupTipsElem.getType());
                //如果事件是进群
                if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Join) {
                    MyLog.e("直播聊天室Join情况：", "timGroupTipsElem.getOpUser():" + timGroupTipsElem.getOpUser() + " getUserList: " + timGroupTipsElem.getUserList() + " timGroupTipsElem.getOpUserInfo().getNickName(): " + nickName);
                    if (!TextUtils.isEmpty(nickName)) {
                        if (callback != null) {
                            callback.onAudienceNum(true, nickName);
                        }
                        // Nicknames containing "游客" still reach onAudienceNum but get no join row.
                        if (nickName.contains("游客")) {
                            return;
                        }
                        // Join time is kept in whole seconds.
                        mSystemTime = String.valueOf(System.currentTimeMillis() / 1000);
                        MyLog.e("消息", "用户进入聊天室 " + nickName + " 时间：" + mSystemTime);
                        isExist = false;// 每次标识都是false ,只有在hashMap中存在名字时，才是true
                        // 循环遍历hashMap中已经存在的，都有谁  如果已经不在hashMap中，就显示文本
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
                            // Once history has been stored, the notice goes straight into the
                            // adapter lists; before that, it waits in the pending lists for
                            // onComplete.
                            if (mHistoryMessage != null) {
                                mList.add(nickName);
                                selfList.add("0");
                                mCloudChatRoomAdapter.addList(mList, selfList);
                                mCloudChatRoomAdapter.notifyDataSetChanged();
                            } else {
                                //历史消息还没有返回，先存到集合里，等待历史数据回来后进行拼接
                                if (mPendingList == null) {
                                    mPendingList = new ArrayList<>();
                                }
                                if (mPendingSelfList == null) {
                                    mPendingSelfList = new ArrayList<>();
                                }
                                mPendingList.add(nickName);
                                mPendingSelfList.add("0");
                            }
                        }
                    }
                } else if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Quit) {
                    //如果事件是退群
                    if (!TextUtils.isEmpty(nickName)) {
                        MyLog.e("消息", "用户退出聊天室 " + nickName);
                        if (callback != null) {
                            callback.onAudienceNum(false, nickName);
                        }
                    }
                }
            }

        });
        // Stored login from the "userlogin" preferences supplies the IM user id and signature.
        preferences = getActivity().getSharedPreferences("userlogin", Context.MODE_PRIVATE);
        //如果IM已登录，直接加入群组
        if (TIMManager.getInstance().getLoginUser() != null && !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            chatLivePresenter.joinGroup();
        } else {
            //如果IM没有登录，查看本地登录信息
            if (preferences != null) {
                String UserId = preferences.getString("userId", "");
                String userSig = preferences.getString("usersig", "");

                // Both stored values must be non-empty to log in as that user. Otherwise the room
                // is joined as a tourist, whose credentials arrive in touristJoinResult.
                if (UserId != null && userSig != null) {
                    //如果本地有登录信息，登录IM
                    if (!TextUtils.isEmpty(userSig) && !TextUtils.isEmpty(UserId)) {
                        loginIm(UserId, userSig);
                    } else {
                        //否则以游客身份加入
                        chatLivePresenter.touristJoin(ChatId);
                    }
                } else {
                    //否则以游客身份加入
                    chatLivePresenter.touristJoin(ChatId);
                }
            } else {
                chatLivePresenter.touristJoin(ChatId);
            }
        }
    }

    //登录IM
    private void loginIm(String userId, String userSig) {
        // A failed IM login is only logged, so the group is not joined and no messages arrive. A
        // successful login moves on to joinGroup.
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.e("连接情况99", "im登录失败  错误码：" + i + "   原因：" + s);
            }

            @Override
            public void onSuccess() {
                MyLog.e("im账号:", IMManger.getUserInfo());
                chatLivePresenter.joinGroup();
            }
        });
    }

    private void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        // Arguments read by EmotionMainLiveFragment: show the red packet button, bind to its edit
        // text, and keep the bar's input visible.
        bundle.putBoolean("is shown red packet btn", true);
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putBoolean("hide bar's editText and btn", false);
        // With mType at 1, the live-chat emoji and envelope drawables and the "live chat room"
        // type are chosen.
        bundle.putInt("resource emotion key", mType == 1 ? R.drawable.ic_expression : R.drawable.ic_face_input_2);
        bundle.putInt("resource red packet", mType == 1 ? R.drawable.image_orange_evenelope : R.mipmap.image_red_evenelope);
        bundle.putString("chat type", mType == 1 ? "live chat room" : "huifu chat room");
        emotionMainFragment = (EmotionMainLiveFragment) EmotionMainLiveFragment.newInstance(EmotionMainLiveFragment.class, bundle);
        emotionMainFragment.bindToContentView(mRelativeLayout);
        emotionMainFragment.setOnClickListener(this);
        // The panel is added through the host activity's fragment manager, replacing whatever
        // occupies fl_emotionview_main.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        //提交修改
        transaction.commit();
    }

    public void hideQiang() {
        if (mQiang != null) {
            mQiang.setVisibility(View.GONE);
        }
    }

    public void showQiang() {
        if (mQiang != null) {
            mQiang.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the data that a click on the qiang button later passes to WebActivity.openWithData.
     */
    public void qiangInfo(RobWord info) {
        mRobWord = info.getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back_bottom:
                // Jumps to the last row and hides the button that offered the jump.
                mListView.setSelection(mCloudChatRoomAdapter.getCount() - 1);
                if (go_back_bottom.isShown()) {
                    go_back_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.qiang:
                MyLog.e("qiang", "点击了抢");
                WebActivity.openWithData(getContext(), mRobWord);
                break;
        }
    }


    @Override
    public void click(View view) {
        // Any click on an adapter row closes the emotion panel.
        emotionMainFragment.hideAll();
    }

    @Override
    public void send(EditText et) {
        // Whitespace-only input is rejected, but accepted text is sent untrimmed.
        if (et.getText().toString().trim().equals("")) {
            MyToast.ShowToast("不能发送空白信息");
        } else {
            sendMessagetoGroup(et.getText().toString(), et);
        }
    }

    @Override
    public void login() {
        // Going to login also leaves the IM group and tells the server.
        startLogin(getContext());
        outGroup();
    }

    @Override
    public void sendFlower() {
        // Sends a fixed token through the same server-then-IM path; the null input means no field
        // is cleared.
        sendMessagetoGroup("[17|L]", null);
    }

    /**
     * 向群组发送消息
     */
    private void sendMessagetoGroup(String text, EditText et) {
        // The input is cleared right away, before the server answers.
        if (et != null) {
            et.setText("");
        }
        chatLivePresenter.sendMessagetoGroup(text, ChatId);
    }

    /**
     * 获取历史消息
     */
    private void getHistoryMessage() {
        chatLivePresenter.getHistoryMessage(ChatId, 1);
    }


    /**
     * 管理员删除单条消息
     */
    private void DeleteMessage(String DiV) {
        // Removes only the first row whose text contains the id, from both lists at the same
        // index. If rows 3 and 7 contain it, only row 3 goes.
        try {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).contains(DiV)) {
                    mList.remove(i);
                    selfList.remove(i);
                    mCloudChatRoomAdapter.addList(mList, selfList);
                    mCloudChatRoomAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //真正添加消息监听器
    private TIMMessageListener mTIMMessageListener = new TIMMessageListener() {

        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            // Only the first element of each IM message is read, and only text elements are
            // processed.
            for (int i = 0; i < list.size(); i++) {
                List<TIMElem> mElems = new ArrayList<>();
                TIMElem elem = list.get(i).getElement(0);
                if (elem != null && elem.toString() != null) {
                    MyLog.e("腾讯IM原始消息", elem.toString());
                    mElems.add(elem);
                    MyLog.e("腾讯IM原始消息", mElems.toString());
                    if (elem.getType() == TIMElemType.Text) {
                        SpannableStringBuilder spannableString = IMManger.getString(mElems, getContext());
                        if (spannableString != null) {
                            String json = spannableString.toString();
                            MyLog.e("腾讯IM原始消息-json格式化", json);
                            CloudChatMessage data = null;
                            try {
                                // Keeps the span from the first "{" to the last "}", so "x{...}y"
                                // becomes "{...}". With no "{", indexOf returns -1, substring
                                // throws, json becomes null and the message is skipped.
                                String temp = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
                                json = temp;
                            } catch (Exception e) {
                                e.printStackTrace();
                                json = null;
                            }
                            if (!TextUtils.isEmpty(json)) {
                                try {
                                    data = new Gson().fromJson(json, new TypeToken<CloudChatMessage>() {
                                    }.getType());
                                } catch (com.google.gson.JsonSyntaxException ep) {
                                    MyLog.e("消息转换错误", ep.getMessage());
                                    ep.printStackTrace();
                                }
                            }
                            // Messages that fail to parse or have no send_type are skipped, and
                            // the loop moves on to the next message.
                            if (data == null || TextUtils.isEmpty(data.getSend_type())) {
                                continue;
                            }
                            // send_type selects the action: delete a row, show or hide the qiang
                            // button, pass stock items to NewChatLiveStockConsultFragment, or
                            // append a text row.
                            if (data.getSend_type().equals("clear")) {
                                DeleteMessage(data.getDiv_id());
                                MyLog.e("新消息", "删除消息-----" + json);
                            } else if (data.getSend_type().equals("|go_buying|")) {
                                showQiang();
                                MyLog.e("新消息", "显示抢字-----" + json);
                            } else if (data.getSend_type().equals("|hide_buying|")) {
                                hideQiang();
                                MyLog.e("新消息", "隐藏抢字-----" + json);
                            } else if (data.getSend_type().equals("stock")) {
                                //股票咨询列表：时间为消息的时间戳
                                NewChatLiveStockConsultFragment.addList(list.get(i).timestamp() * 1000, json);
                                MyLog.e("新消息", "股票咨询-----" + json);
                            } else if (data.getSend_type().equals("answer_stock")) {
                                //股票回答：按消息的md5_key处理
                                NewChatLiveStockConsultFragment.answerList(data.getMd5_key());
                                MyLog.e("新消息", "回答股票-----" + json);
                            } else if (data.getSend_type().equals("text")) {
                                if (data.getSend_type().equals("text")) {
                                    // Text messages with empty content are dropped.
                                    if (TextUtils.isEmpty(data.getContent())) {
                                        continue;
                                    }
                                }
                                // If the user has scrolled up, the go-back button appears instead
                                // of the list moving.
                                if (!isBottem) {
                                    go_back_bottom.setVisibility(View.VISIBLE);
                                }
                                mList.add(json);
                                // isSelf decides whether the row is flagged as this user's ("1")
                                // or another's ("2").
                                if (list.get(i).isSelf()) {
                                    selfList.add("1");
                                } else {
                                    selfList.add("2");
                                }
                                mCloudChatRoomAdapter.addList(mList, selfList);
                                mCloudChatRoomAdapter.notifyDataSetChanged();
                                MyLog.e("新消息", "普通消息-----" + json);
                            }
                        }
                    }
                }
            }
            // Returning false lets the IM SDK keep passing these messages to any other registered
            // listeners.
            return false;
        }
    };

    //文本，图片发送
    private void sendMessageToTXY(String message) {
        // Sends the server-approved JSON to the room's IM group. Known error codes map to user
        // toasts; any other code goes to MyToast.DebugToast with its reason.
        IMManger.sendMessagetoGroup(message, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                MyLog.e("直播聊天室：", "发送失败  " + s + "  " + i);
                switch (i) {
                    case 10016:
                    case 10017:
                        MyToast.ShowToast("亲您已被禁言了");
                        break;
                    case 6004:
                        MyToast.ShowToast("您的账号已在其他终端登录，请重新登录");
                        break;
                    case 6200:
                        MyToast.ShowToast("当前无网络连接");
                        break;
                    default:
                        MyToast.DebugToast("出错了，请联系客服处理，错误码：" + i + " 错误原因：" + s);
                        break;
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // On success, the same JSON is appended as an own row ("1") and the list jumps to
                // it.
                mList.add(message);
                Log.e("fgshjtyjgfdgd", message);
                selfList.add("1");
                mCloudChatRoomAdapter.addList(mList, selfList);
                mCloudChatRoomAdapter.notifyDataSetChanged();
                mListView.setSelection(mCloudChatRoomAdapter.getCount() - 1);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before leaving, so no messages reach the adapter of a destroyed
        // fragment.
        TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
        outGroup();
    }

    private void outGroup() {
        /**
         * 直播退出群组
         */
        IMManger.quitGroup(IMManger.roomId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.e("连接情况", "直播聊天室退出群组失败 " + "错误码：" + i + " 原因：" + s);
            }

            @Override
            public void onSuccess() {
                MyLog.e("连接情况", "退出--直播聊天室--群组成功");
                // 通知服务端退出群组
                chatLivePresenter.outGroup(ChatId);
            }
        });
    }

    @Override
    public void broadcastCallback(CloudChatNotice notice) {

    }

    /**
     * Implemented by the host and set through setCallback. This class calls onNum, ResumeLive,
     * onAudienceNum and finishReceiveHistoryMessage, but never PauseLive.
     */
    public interface LiveChatCallback {
        //获取人数
        void onNum(long i);

        //关闭直播
        void PauseLive();

        //开启直播
        void ResumeLive();

        //观众进出
        void onAudienceNum(boolean in, String name);

        //获取完所有历史数据
        void finishReceiveHistoryMessage();
    }

}
