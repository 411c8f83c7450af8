/*
 * A chat-room screen for one club group: it loads the saved history from the server, joins the
 * group on Tencent IM, and shows live text messages and join notices in a single list. Incoming IM
 * messages and in-app broadcasts are parsed as JSON and sorted by their send_type. Text goes into
 * the list; homework and notice events go to listeners set by the host. Outgoing text is first
 * posted through ChatPresenter, then sent to the IM group, and only appended once the IM send
 * succeeds. mList and selfList are parallel lists: each index pairs a row's content with its kind
 * ("0" join notice, "1" own message, "2" other or history).
 */
package nom.amixuse.huiying.fragment.chat.club;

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

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.club.HuifuNoticeActivity;
import nom.amixuse.huiying.fragment.chat.live.EmotionMainLiveFragment;
import nom.amixuse.huiying.adapter.CloudChatRoomAdapter;
import nom.amixuse.huiying.dialog.HuifuClubSubmitHomeWorkDialog;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.CloudChatNotice;
import nom.amixuse.huiying.model.ClubHistoryChatMessage;
import nom.amixuse.huiying.model.ClubNoticeInfo;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.MessageData;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.mvp.club.ChatMvp;
import nom.amixuse.huiying.presenter.club.ChatPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.view.XCPullToLoadMoreListView;

public class NewChatFragment extends BaseFragment implements View.OnClickListener,
        CloudChatRoomAdapter.OnClickListener,
        EmotionMainLiveFragment.OnClickListener,
        HuifuClubSubmitHomeWorkDialog.SubmitHomeWorkListener,
        ChatMvp.view {
    /**
     * Bundle key for the group id. newInstance stores it as a boxed Integer, and onCreateView
     * reads it back with getInt.
     */
    private static final String CHATID = "ChatId";
    private int ChatId;
    private int is_tutor = 0;
    private XCPullToLoadMoreListView xcp_listView;
    private ListView mListView;
    private CloudChatRoomAdapter mCloudChatRoomAdapter;
    /**
     * Row payloads handed to the adapter: JSON strings for messages and plain nicknames for join
     * notices. It is always changed together with selfList, so the two stay the same length and
     * aligned by index.
     */
    private List<String> mList;
    /**
     * Row kind for the entry at the same index in mList: "0" welcome notice, "1" sent by this
     * user, "2" received or history.
     */
    private List<String> selfList;
    private Button go_back_bottom;
    /**
     * Nickname to join time in epoch seconds, filled on join events. A nickname already present is
     * not welcomed again while this fragment lives.
     */
    private Map<String, String> map;

    private boolean isExist = false;
    private String mSystemTime;
    /**
     * True while the list rests at its last row. Any non-idle scroll clears it, and reaching the
     * exact bottom sets it again. A new text message shows go_back_bottom only when this is false.
     */
    private boolean isBottem = true;

    private EmotionMainLiveFragment emotionMainFragment;
    private RelativeLayout mRelativeLayout;
    private View mView;
    /**
     * The page from the latest history response. It stays null until the first response arrives,
     * and join events use that null to decide whether to queue welcomes in the pending lists.
     */
    private List<CloudChatMessage> clubHistorylist;
    /**
     * Subscription of the send request still in flight, if any. onSubscribe compares it with
     * editTextContent to drop a repeated send of the same text.
     */
    private Disposable mDisposable;
    private String editTextContent;
    private MyReceiver mMyReceiver;

    /**
     * Lets the host show the member count, join and leave names, and react when the first history
     * page has been laid out.
     */
    public interface LiveChatCallback {
        //人数更新回调
        void onNum(long Num);
        //用户进入或退出回调，true进入，false退出
        void onAudienceNum(boolean join, String audience);
        //接收到历史消息时回调
        void finishReceiveHistoryMessage();
    }

    private LiveChatCallback callback;

    public void setCallback(LiveChatCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from additionClick only when a logged-in non-tutor taps the assistant entry.
     */
    public interface ApplyAssistantCallBack {
        void applyAssistant();
    }

    private ApplyAssistantCallBack mApplyAssistantCallBack;

    public void setApplyAssistantCallBackListener(ApplyAssistantCallBack applyAssistantCallBack) {
        this.mApplyAssistantCallBack = applyAssistantCallBack;
    }

    //发送作业的回调
    @Override
    public void onSubmitHomeWorkMessage(CloudChatMessage cloudChatMessages) {
        if (mHomeWorkListener != null) {
            mHomeWorkListener.submitTask(cloudChatMessages, 1);
        }
    }

    //作业相关的回调
    public interface HomeWorkListener {
        //老师回复作业时触发
        void taskReply(String data, CloudChatMessage cloudChatMessages);

        //作业取消加精时触发
        void cancelTaskChoice(String id, CloudChatMessage cloudChatMessages);

        //作业加精时触发
        void createTaskChoice(CloudChatMessage cloudChatMessage);

        //会员提交作业时触发
        //type=0,代表广播过来的信息
        //type=1,代表通过homeWorkListener过来的信息
        void submitTask(CloudChatMessage cloudChatMessage, int type);

        //删除会员的作业时触发
        void deleteTask(String id, CloudChatMessage cloudChatMessage);

        //删除该老师回复时触发
        void deleteTaskReply(String task_reply_id, CloudChatMessage cloudChatMessage);
    }

    //设置作业的回调
    private HomeWorkListener mHomeWorkListener;
    public void setHomeWorkListener(HomeWorkListener homeWorkListener) {
        this.mHomeWorkListener = homeWorkListener;
    }

    //列表上触摸移动时，隐藏表情等面板
    private View.OnTouchListener mListener = new View.OnTouchListener() {
        // Each move gesture over the list hides the emoji and input panels. It returns false so
        // the ListView still gets the event and scrolls as usual.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                //触摸移动时的操作
                case MotionEvent.ACTION_MOVE:
                    MyLog.e("点中", "触摸移动时的操作  " + event.getY());
                    emotionMainFragment.hideAll();
                    break;
            }
            return false;
        }
    };

    //公告加减精时的回调
    public interface NoticeListener {
        void createNotice(ClubNoticeInfo clubNoticeInfo);
        void deleteNotice(String new_id);
    }
    private NoticeListener mNoticeListener;
    public void setNoticeListener(NoticeListener noticeListener) {
        this.mNoticeListener = noticeListener;
    }

    /**
     * Builds the fragment with the group id and the tutor flag. is_tutor == 1 makes the assistant
     * entry show a "you already are" toast instead of applying.
     */
    public static NewChatFragment newInstance(int ChatId, int is_tutor) {
        NewChatFragment newChatFragment = new NewChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CHATID, ChatId);
        bundle.putInt("is_tutor", is_tutor);
        newChatFragment.setArguments(bundle);
        return newChatFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the arguments, registers the homework receiver, builds the list and the input
        // panel, and then asks for the first history page (type 1).
        mView = inflater.inflate(R.layout.fragment_new_live_chat, container,  false);
        map = new HashMap<>();
        // With no arguments, getArguments() is null and the exception is caught. ChatId then stays
        // 0 and is_tutor stays at its field default 0.
        try {
            ChatId = getArguments().getInt(CHATID);
            is_tutor = getArguments().getInt("is_tutor", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //注册广播
        IntentFilter intentFilter=new IntentFilter("UPDATE_HOMEWORK");
        // If the view is recreated while a receiver from an earlier onCreateView is still
        // registered, it is dropped first so that each UPDATE_HOMEWORK broadcast is handled once.
        if (mMyReceiver != null) {
            getActivity().unregisterReceiver(mMyReceiver);
        }
        mMyReceiver = new MyReceiver();
        // From API 33 on, a runtime receiver has to declare whether it is exported. Older versions
        // guard delivery with the app-scoped permission string instead.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(mMyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mMyReceiver, intentFilter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // initView must run before initEmotionMainFragment, because the panel binds to
        // mRelativeLayout, which initView looks up.
        initView(mView);
        initEmotionMainFragment();
        getHistoryMessage(1);
        return mView;
    }

    private void initView(View view) {
        // The presenter reports back through the ChatMvp.view methods further down
        // (touristJoinResult, getHistoryMessageResult, onComplete, onError and others).
        chatPresenter = new ChatPresenter(this);
        xcp_listView = view.findViewById(R.id.xcp_listView);
        xcp_listView.setOnRefreshListener(new XCPullToLoadMoreListView.OnRefreshListener() {
            @Override
            public void onPullDownLoadMore() {  //下拉刷新

                // Pull-down waits 200 ms and then requests an older page with type 2. onComplete
                // puts that page in front of the current rows.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHistoryMessage(2);
                    }
                }, 200);

            }
        });
        mList = new ArrayList<>();
        selfList = new ArrayList<>();
        mRelativeLayout = view.findViewById(R.id.relativeLayout);
        mListView = xcp_listView.getListView();
        mListView.setOnTouchListener(mListener);
        go_back_bottom = view.findViewById(R.id.go_back_bottom);
        go_back_bottom.setOnClickListener(this);
        mCloudChatRoomAdapter = new CloudChatRoomAdapter(getContext(), false);
        mCloudChatRoomAdapter.setOnClickListener(this);
        mListView.setAdapter(mCloudChatRoomAdapter);
        // In normal transcript mode the ListView follows new rows only when its last row is
        // already visible. Otherwise the user stays where they are and go_back_bottom is offered.
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                MyLog.d("ListView", "##### isBottem ######" + isBottem);
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isBottem = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top check only logs. The bottom check counts only when the last child's
                // bottom edge equals the list height exactly; then the jump button is hidden and
                // isBottem is set again.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        MyLog.d("ListView", "##### 滚动到顶部 #####");
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = mListView.getChildAt(mListView.getChildCount() - 1);
                    if ((lastVisibleItemView != null) && (lastVisibleItemView.getBottom() == mListView.getHeight())) {
                        MyLog.d("ListView", "##### 滚动到底部 ######");
                        if (go_back_bottom.isShown())
                            go_back_bottom.setVisibility(View.GONE);
                        isBottem = true;
                    }
                }


            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Joining happens on every onStart. onDestroy undoes it through outGroup and by removing
        // the message listener.
        join();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty app token switches the input panel to its logged-in state, and an empty one
        // to its prompt-to-login state. This is re-checked on each resume, so it picks up a login
        // made on another screen.
        String token = MainApplication.getToken();
        if (!TextUtils.isEmpty(token)) {
            if (emotionMainFragment!=null) {
                emotionMainFragment.loginTips(true);
            }
        } else {
            if (emotionMainFragment!=null) {
                emotionMainFragment.loginTips(false);
            }
        }
    }

    private Activity mActivity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void join() {

        //注册群事件变化通知
        TIMManager.getInstance().getUserConfig().setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
                final String nickName = timGroupTipsElem.getOpUserInfo().getNickName();
                MyLog.e("setRefreshListener", " onGroupTipsEvent  " + timGroupTipsElem.getMemberNum() + "  " + nickName);
                if (callback != null) {
                    callback.onNum(timGroupTipsElem.getMemberNum());
                }

                MyLog.e("登录情况", "setGroupEvent成功   onGroupTipsEvent, type: " + timGroupTipsElem.getTipsType() + "    onGroupTypeEvent, type: " + timGroupTipsElem.getType());
                if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Join) {
                    MyLog.e("直播聊天室Join情况：", "  timGroupTipsElem.getOpUser(): " + timGroupTipsElem.getOpUser() + "     getUserList: " + timGroupTipsElem.getUserList() + "     timGroupTipsElem.getOpUserInfo().getNickName(): " + nickName);

                    if (!TextUtils.isEmpty(nickName)) {
                        if (callback != null) {
                            callback.onAudienceNum(true, nickName);
                        }
                        // Nicknames containing "游客" still count in onAudienceNum but get no
                        // welcome row and no map entry.
                        if (nickName.contains("游客")) {
                            return;
                        }

                        // Join time in whole seconds, for example 1234567 ms becomes "1234". It is
                        // stored only as the map value.
                        mSystemTime = String.valueOf(System.currentTimeMillis()/1000);
                        MyLog.e("消息", "用户进入聊天室   " + nickName + "    时间：" + mSystemTime);

                        isExist = false;

                        // Checks whether this nickname has already been welcomed. A second join by
                        // the same name sets isExist and adds nothing.
                        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                        while (iterator.hasNext()){

                            Map.Entry<String, String> next = iterator.next();
                            if (next.getKey().toString().equals(nickName)) {
                                isExist = true;
                                MyLog.e("进入房间情况", nickName + "---已经在hashMap中，不再显示");
                                break;
                            }
                        }

                        if (isExist == false) {

                            MyLog.e("进入房间情况", nickName + "---第一次进入，给予显示");
                            map.put(nickName, mSystemTime);

                            /**
                             * onGroupTipsEvent欢迎消息可能先于historyMessage到达，所以先保存到mPendingList中，然后在整表设置
                             */
                            if (clubHistorylist != null) {
                                mList.add(nickName);
                                selfList.add("0");
                                mCloudChatRoomAdapter.addList(mList, selfList);
                                mCloudChatRoomAdapter.notifyDataSetChanged();
                            } else {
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
                    if (!TextUtils.isEmpty(nickName)) {
                        MyLog.e("消息", "用户退出聊天室   " + nickName);
                        if (callback != null) {
                            callback.onAudienceNum(false, nickName);
                        }
                    }
                }
            }
        });



        // A logged-in IM user joins the group directly. Otherwise the server is asked for tourist
        // credentials: touristJoinResult, then loginIm, then joinGroup.
        preferences = getActivity().getSharedPreferences("userlogin", Context.MODE_PRIVATE);
        if (TIMManager.getInstance().getLoginUser() != null && !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            chatPresenter.joinGroup();
        } else {
            chatPresenter.touristJoin(ChatId);
        }
    }

    private void loginIm(final PlayLiveData data) {
        //这是直播间的登录
        TIMManager.getInstance().login(data.getTourist(), data.getUser_sig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.e("连接情况99", "im登录失败  错误码：" + i + "   原因：" + s);

            }

            @Override
            public void onSuccess() {
                MyLog.e("im账号:", IMManger.getUserInfo());
                    chatPresenter.joinGroup();
            }
        });
    }

    private void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        bundle.putBoolean("is shown red packet btn", true);
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putInt("resource emotion key", R.drawable.ic_face_input_2);
        bundle.putInt("resource red packet", R.mipmap.image_red_evenelope);
        bundle.putString("chat type", "huifu chat room");

        emotionMainFragment = (EmotionMainLiveFragment) EmotionMainLiveFragment.newInstance(EmotionMainLiveFragment.class, bundle);
        // Binding to the content layout lets the panel resize or overlay the chat area while it
        // opens and closes.
        emotionMainFragment.bindToContentView(mRelativeLayout);
        emotionMainFragment.setOnClickListener(this);

        //替换fragment
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        fragmentTransaction.commit();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back_bottom:
                // Jumps to the last adapter row. The button is hidden here, and isBottem is set
                // again by onScroll once the bottom edge lines up.
                mListView.setSelection(mCloudChatRoomAdapter.getCount() - 1);
                if (go_back_bottom.isShown()) {
                    go_back_bottom.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void click(View view) {
        emotionMainFragment.hideAll();
    }


    @Override
    public void send(EditText editText) {
        if (editText.getText().toString().trim().equals("")) {
            MyToast.ShowToast("不能发送空白信息");
        } else {
            sendMessagetoGroup(editText.getText().toString(), editText);
        }
    }

    @Override
    public void login() {
        // Opens login and leaves the group, so that the next onStart rejoins under the new
        // identity.
        startLogin(getContext());
        outGroup();
    }

    @Override
    public void sendFlower() {
    }

    /**
     * Handles the extra-panel entries by their display labels: notice opens the notice screen,
     * homework opens the submit dialog, and assistant applies if allowed.
     */
    public void additionClick(String flag) {
        switch (flag) {
            case "公告":
                startActivity(new Intent(getContext(), HuifuNoticeActivity.class));
                break;
            case "作业":
                // Asks the host, by broadcast, to show the homework entry as pressed before the
                // dialog opens.
                Intent mIntent_homework = new Intent("UPDATE_BG");
                mIntent_homework.putExtra("name", "作业");
                mIntent_homework.putExtra("type", "pressed");
                getActivity().sendBroadcast(mIntent_homework);
                HuifuClubSubmitHomeWorkDialog mHuifuClubSubmitHomeWorkDialog = HuifuClubSubmitHomeWorkDialog.newInstance(ChatId);
                mHuifuClubSubmitHomeWorkDialog.setListener(this);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(mHuifuClubSubmitHomeWorkDialog, "HuifuClubSubmitHomeWorkDialog");
                mHuifuClubSubmitHomeWorkDialog.setDialogHelper(getActivity().getSupportFragmentManager());
                // Allowing state loss lets the dialog commit even if the activity has already
                // saved its state. The dialog could then be lost on restore, but no exception is
                // thrown.
                fragmentTransaction.commitAllowingStateLoss();
                break;

            case "助教":
                String token = MainApplication.getToken();
                // Without a token the tap does nothing. A non-tutor gets the pressed-state
                // broadcast and the apply callback only when a callback is set.
                if (!TextUtils.isEmpty(token)) {
                    if (is_tutor == 1) {
                        MyToast.ShowToast("你已经是助教了，不用再申请了");
                    } else {
                        if (mApplyAssistantCallBack != null) {
                            Intent mIntent_xuexian = new Intent("UPDATE_BG");
                            mIntent_xuexian.putExtra("name", "助教");
                            mIntent_xuexian.putExtra("type", "pressed");
                            getActivity().sendBroadcast(mIntent_xuexian);
                            mApplyAssistantCallBack.applyAssistant();
                        }
                    }
                }
                break;
        }
    }

    private void sendMessagetoGroup(String content, EditText editText) {
        if (editText != null) {
            // The box is cleared right away. The text to send is already in content, and the
            // presenter also gets the box for its result callback.
            editText.setText("");
        }

        chatPresenter.sendMessagetoGroup(content, ChatId, editText);

    }

    //type=1代表第一次获取历史消息，type=2代表下拉刷新刷新历史消息
    private void getHistoryMessage(int type) {
        chatPresenter.getHistoryMessage(ChatId, type == 2);
    }

    //撤回消息
    private void DeleteMessage(String msgId) {
        try {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).contains(msgId)) {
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

    public void setHide() {
        if (emotionMainFragment != null) {
            emotionMainFragment.hideAll();
        }
    }

    /**
     * Sends the server-confirmed JSON to the IM group. The message is appended locally, as kind
     * "1", only on IM success, so a failed send leaves the list unchanged.
     */
    private void sendMessageToTXY(final String msg, final EditText editText) {
        IMManger.sendMessagetoGroup(msg, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                MyLog.e("直播聊天室：", "发送失败  " + desc + "  " + code);
                switch (code) {
                    case 6200:  //网络问题
                        MyToast.ShowToast("当前无网络连接");
                        break;
                    case 6004:  //腾讯IM在其它终端登录了
                        MyToast.ShowToast("您的账号已在其他终端登录，请重新登录");
                        break;
                    case 10017:  //被禁言了
                    case 10016:
                        MyToast.ShowToast("亲您已被禁言了");
                        break;
                    default:
                        MyToast.DebugToast("出错了，请联系客服处理，错误码：" + code + "     错误原因：" + desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                mList.add(msg);
                selfList.add("1");
                mCloudChatRoomAdapter.addList(mList, selfList);
                mCloudChatRoomAdapter.notifyDataSetChanged();
                // Scrolls to the new own message even when the user had scrolled up.
                mListView.setSelection(mCloudChatRoomAdapter.getCount() - 1);
            }
        });
    }


    private SharedPreferences preferences;

    @Override
    public void onPause() {
        super.onPause();
    }

    private ChatPresenter chatPresenter;

    private List<String> mPendingList;
    private List<String> mPendingSelfList;

    @Override
    public void touristJoinResult(PlayLive playLive) {
        if (playLive != null) {
            if (playLive.isSuccess()) {
                final PlayLiveData data = playLive.getData();
                if (data != null) {
                    loginIm(data);
                }
            }
        }
    }

    @Override
    public void getHistoryMessageResult(ClubHistoryChatMessage clubHistoryChatMessage2, boolean isLoadMore) {
        if (clubHistoryChatMessage2 != null) {
            if (clubHistoryChatMessage2.getData() != null) {
                this.clubHistorylist = clubHistoryChatMessage2.getData().getList();
            }


        }
    }

    @Override
    public void sendMessagetoGroupResult(Message message, EditText editText) {
        if (message.isSuccess()) {
            String s = new Gson().toJson(message.getData(), new TypeToken<MessageData>() {
            }.getType());
            MyLog.e("fslp1m13v", s);
            sendMessageToTXY(s, editText);
        } else {
            if (message.getError().equals("2000001")) {
                startLogin(getContext());
            } else {
                showToast(message.getMessage());
            }
        }
    }

    @Override
    public void onError(String flag, Throwable e) {
        switch (flag) {
            // A failed group join shows a dialog that can't be cancelled, and its only button
            // finishes the activity. Nothing is shown if the activity is already gone or
            // finishing.
            case "joinGroup":
                if (this.mActivity == null) {
                    return;
                }
                AlertDialog alertDialog = new AlertDialog.Builder(this.mActivity).setMessage("加入聊天室失败，请稍后重试").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mActivity.finish();
                    }
                }).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                if (!this.mActivity.isFinishing() && !alertDialog.isShowing()) {
                    alertDialog.show();
                }
                break;
            case "getHistory":
                // A failed history load ends the pull-down spinner in its failure state.
                if (xcp_listView != null) {
                    xcp_listView.onRefreshFail();
                }
                break;
            case "sendMessage":
                // A failed send releases the stored subscription, so the next send is treated as a
                // fresh one in onSubscribe.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                MyToast.DebugToast(e.getMessage());
                break;
        }
    }

    @Override
    public void onSuccess(String flag) {
        switch (flag) {
            case "joinGroup":
                // Incoming IM messages are listened to only after the group join succeeds, so
                // nothing is parsed before membership is confirmed.
                IMManger.addMessageListener(mTIMMessageListener);
                break;
        }
    }

    @Override
    public void onSubscribe(String flag, Disposable disposable, String content) {
        switch (flag) {
            case "sendMessage":
                //处理多次点击情况
                if (mDisposable != null) {
                    //如果上次点击已完成，赋值其余参数
                    if (mDisposable.isDisposed()) {
                        mDisposable = disposable;
                        editTextContent = content;
                    } else {
                        if (!TextUtils.isEmpty(editTextContent)) {
                            //如果编辑框内的内容一样，则取消本次订阅
                            if (editTextContent.equals(content)) {
                                disposable.dispose();
                            }
                        }
                    }
                } else {
                    mDisposable = disposable;
                    editTextContent = content;
                }
                break;
        }
    }

    @Override
    public void onComplete(String flag, int type) {
        switch (flag) {
            case "getHistory":
                // For type 1 the page is appended in order as kind "2", then any queued welcomes,
                // and the list scrolls to the end. The history callback fires only in this branch.
                if (clubHistorylist != null && clubHistorylist.size() != 0) {
                    if (type == 1) {
                        for (int i = 0; i < this.clubHistorylist.size(); i++) {
                            String item = new Gson().toJson(this.clubHistorylist.get(i));
                            MyLog.e("直播聊天室", "历史消息  第" + (i + 1) + "条为" + item);
                            mList.add(item);
                            selfList.add("2");
                        }
                        /**
                         * 把之前欢迎消息的，赋值给整表
                         */
                        if (mPendingList != null && mPendingList.size() != 0) {
                            if (mPendingSelfList != null && mPendingSelfList.size() != 0) {
                                mList.addAll(mPendingList);
                                selfList.addAll(mPendingSelfList);
                            }
                        }
                        mCloudChatRoomAdapter.addList(mList, selfList);
                        mCloudChatRoomAdapter.notifyDataSetChanged();
                        mListView.setSelection(mCloudChatRoomAdapter.getCount() - 1);
                        if (callback != null) {
                            callback.finishReceiveHistoryMessage();
                        }
                    } else if (type == 2) {
                        // For type 2 the page is inserted at index 0 from its last item back.
                        // Example: page [A,B,C] in front of [X] becomes [A,B,C,X], keeping server
                        // order.
                        for (int i = this.clubHistorylist.size() - 1; i >= 0; i--) {
                            String item = new Gson().toJson(this.clubHistorylist.get(i));
                            MyLog.e("直播聊天室", "历史消息  第" + (i + 1) + "条为" + item);
                            mList.add(0, item);
                            selfList.add(0, "2");
                        }
                        mCloudChatRoomAdapter.addList(mList, selfList);
                        mCloudChatRoomAdapter.notifyDataSetChanged();
                        if (xcp_listView != null) {
                            xcp_listView.onRefreshComplete();
                        }
                    }
                } else {
                    // An empty older page tells the pull-down view there is no more data. An empty
                    // first page still shows any welcomes queued before it.
                    if (type == 2) {
                        if (xcp_listView != null) {
                            xcp_listView.onRefreshNoMoreData();
                        }
                    } else if (type == 1 && mPendingList != null && mPendingSelfList != null) {
                        mList.addAll(mPendingList);
                        selfList.addAll(mPendingSelfList);
                        mCloudChatRoomAdapter.addList(mList, selfList);
                        mCloudChatRoomAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "sendMessage":
                //关闭订阅
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                break;
        }
    }

    @Override
    public void broadcastCallback(CloudChatNotice cloudChatMessages) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tear-down mirrors the join: stop parsing messages, leave the IM group and the
        // server-side group, and drop the broadcast receiver if the activity still exists.
        TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
        outGroup();
        if (mMyReceiver != null && getActivity() != null)
            getActivity().unregisterReceiver(mMyReceiver);
    }

    private void outGroup() {
        // The server is told about the exit only after the IM quit succeeds. If the IM quit fails,
        // it is only logged.
        IMManger.quitGroup(IMManger.roomId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.e("连接情况", "直播聊天室退出群组失败  错误码：" + i + "   原因：" + s);
            }

            @Override
            public void onSuccess() {
                MyLog.e("连接情况", "退出--直播聊天室--群组成功");

                chatPresenter.outGroup(ChatId);

            }
        });
    }



    //接受消息处理
    private TIMMessageListener mTIMMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            //每条消息的元素单独交给IMManger解析
            List<TIMElem> TIMElemList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                TIMElem timElem = list.get(i).getElement(0);
                MyLog.e("腾讯IM原始消息", timElem.toString());
                // One list is reused for each message, cleared first, so IMManger.getString sees
                // exactly one element at a time.
                TIMElemList.clear();
                TIMElemList.add(timElem);
                MyLog.e("腾讯IM原始消息", TIMElemList.toString());
                if (timElem.getType() == TIMElemType.Text) {

                    CharSequence stringBuffer = IMManger.getString(TIMElemList, getContext());
                    String json = stringBuffer.toString();
                    MyLog.e("腾讯IM原始消息-json格式化", json);
                    String substring = null;
                    try {
                        // Example: "x{"a":1}y" gives "{"a":1}". Without a "{" the call throws, the
                        // error is caught, and substring stays null, so the message is skipped.
                        substring = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    CloudChatMessage cloudChatMessages = null;
                    if (!TextUtils.isEmpty(substring)) {
                        try {
                            cloudChatMessages = new Gson().fromJson(substring, new TypeToken<CloudChatMessage>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            MyLog.e("消息转换错误", e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    if (cloudChatMessages == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(cloudChatMessages.getSend_type())) {
                        continue;
                    }
                    //跟发过来的消息类型做匹配
                    if (cloudChatMessages.getSend_type().equals("clear")) {
                        DeleteMessage(cloudChatMessages.getDiv_id());
                        MyLog.e("新消息", "删除消息-----" + substring);
                    } else if (cloudChatMessages.getSend_type().equals("text")) {
                        //过滤掉内容为空的文本消息
                        if (cloudChatMessages.getSend_type().equals("text") && TextUtils.isEmpty(cloudChatMessages.getContent())) {
                            continue;
                        }
                        //如果不在底部，直接右下角显示跳转到底部功能
                        if (!isBottem) {
                            go_back_bottom.setVisibility(View.VISIBLE);
                        }
                        mList.add(substring);
                        // The SDK's isSelf flag marks this user's messages echoed back by IM as
                        // kind "1"; all others are kind "2".
                        if (list.get(i).isSelf()) {
                            selfList.add("1");
                        } else {
                            selfList.add("2");
                        }
                        mCloudChatRoomAdapter.addList(mList, selfList);
                        mCloudChatRoomAdapter.notifyDataSetChanged();
                        MyLog.e("新消息", "普通消息-----" + substring);
                    } else if (cloudChatMessages.getSend_type().equals("submit_task")) {
                        if (mHomeWorkListener != null) {
                            mHomeWorkListener.submitTask(cloudChatMessages, 0);
                        }
                        MyLog.e("新消息", "作业提交-----" + substring);
                    } else if (cloudChatMessages.getSend_type().equals("task_reply")) {
                        if (mHomeWorkListener != null) {
                            //老师回复作业
                            mHomeWorkListener.taskReply(substring, cloudChatMessages);
                        }
                        MyLog.e("新消息", "老师回复作业-----" + substring);
                    } else if (cloudChatMessages.getSend_type().equals("delete_task_reply")) {
                        if (mHomeWorkListener != null) {
                            //删除老师的回复
                            mHomeWorkListener.deleteTaskReply(cloudChatMessages.getTask_reply_id(), cloudChatMessages);
                        }
                        MyLog.e("新消息", "删除讲师的回复-----" + substring);
                    } else if (cloudChatMessages.getSend_type().equals("delete_task")) {
                        if (mHomeWorkListener != null) {
                            //删除学员的作业
                            mHomeWorkListener.deleteTask(cloudChatMessages.getDel_this_id() + "", cloudChatMessages);
                        }
                        MyLog.e("新消息", "删除学员的作业-----" + substring);
                    } else if (cloudChatMessages.getSend_type().equals("cancel_task_choice")) {
                        if (mHomeWorkListener != null) {
                            //作业取消加精
                            mHomeWorkListener.cancelTaskChoice(cloudChatMessages.getClub_task_id(), cloudChatMessages);
                        }
                        MyLog.e("新消息", "作业取消加精-----" + substring);
                    } else if (cloudChatMessages.getSend_type().equals("create_task_choice")) {
                        if (mHomeWorkListener != null) {
                            //作业加精
                            mHomeWorkListener.createTaskChoice(cloudChatMessages);
                        }
                        MyLog.e("新消息", "作业加精-----" + substring);
                    } else if (cloudChatMessages.getSend_type().equals("create_notice")) {
                        if (mNoticeListener != null) {
                            //公告加精
                            ClubNoticeInfo clubNoticeInfo = new Gson().fromJson(substring, new TypeToken<ClubNoticeInfo>() {
                            }.getType());
                            mNoticeListener.createNotice(clubNoticeInfo);
                        }
                        MyLog.e("新消息", "创建通知消息-----" + substring);
                    } else if (cloudChatMessages.getSend_type().equals("cancel_notice")) {
                        if (mNoticeListener != null) {
                            //取消公告加精
                            mNoticeListener.deleteNotice(cloudChatMessages.getNew_id());
                        }
                        MyLog.e("新消息", "删除通知消息-----" + substring);
                    } else {
                        MyLog.e("新消息", "未知类型的消息-----" + substring);
                    }

                }
            }
            return false;
        }
    };


    //更新作业广播
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String content =  intent.getStringExtra("data");
            String substring = null;
            try {
                // A missing "data" extra makes content null. The exception is caught, substring
                // stays null, and the receiver returns below.
                substring = content.substring(content.indexOf("{"), content.lastIndexOf("}") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            CloudChatMessage cloudChatMessages = null;
            if (!TextUtils.isEmpty(substring)) {
                try {
                    cloudChatMessages = new Gson().fromJson(substring, new TypeToken<CloudChatMessage>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    MyLog.e("消息转换错误", e.getMessage());
                    e.printStackTrace();
                }
            }

            if (cloudChatMessages == null) {
                return;
            }
            if (TextUtils.isEmpty(cloudChatMessages.getSend_type())) {
                return;
            }
            //跟发过来的消息类型做匹配
            if (cloudChatMessages.getSend_type().equals("submit_task")) {
                if (mHomeWorkListener != null) {
                    mHomeWorkListener.submitTask(cloudChatMessages, 0);
                }
                MyLog.e("新消息", "作业提交-----" + substring);
            } else if (cloudChatMessages.getSend_type().equals("task_reply")) {
                if (mHomeWorkListener != null) {
                    //老师回复作业
                    mHomeWorkListener.taskReply(substring, cloudChatMessages);
                }
                MyLog.e("新消息", "老师回复作业-----" + substring);
            } else if (cloudChatMessages.getSend_type().equals("delete_task_reply")) {
                if (mHomeWorkListener != null) {
                    //删除老师的回复
                    mHomeWorkListener.deleteTaskReply(cloudChatMessages.getTask_reply_id(), cloudChatMessages);
                }
                MyLog.e("新消息", "删除讲师的回复-----" + substring);
            } else if (cloudChatMessages.getSend_type().equals("delete_task")) {
                if (mHomeWorkListener != null) {
                    //删除学员的作业
                    mHomeWorkListener.deleteTask(cloudChatMessages.getDel_this_id() + "", cloudChatMessages);
                }
                MyLog.e("新消息", "删除学员的作业-----" + substring);
            } else if (cloudChatMessages.getSend_type().equals("cancel_task_choice")) {
                if (mHomeWorkListener != null) {
                    //作业取消加精
                    mHomeWorkListener.cancelTaskChoice(cloudChatMessages.getClub_task_id(), cloudChatMessages);
                }
                MyLog.e("新消息", "作业取消加精-----" + substring);
            } else if (cloudChatMessages.getSend_type().equals("create_task_choice")) {
                if (mHomeWorkListener != null) {
                    //作业加精
                    mHomeWorkListener.createTaskChoice(cloudChatMessages);
                }
                MyLog.e("新消息", "作业加精-----" + substring);
            } else if (cloudChatMessages.getSend_type().equals("create_notice")) {
                if (mNoticeListener != null) {
                    //公告加精
                    ClubNoticeInfo clubNoticeInfo = new Gson().fromJson(substring, new TypeToken<ClubNoticeInfo>() {
                    }.getType());
                    mNoticeListener.createNotice(clubNoticeInfo);
                }
                MyLog.e("新消息", "创建通知消息-----" + substring);
            } else if (cloudChatMessages.getSend_type().equals("cancel_notice")) {
                if (mNoticeListener != null) {
                    //取消公告加精
                    mNoticeListener.deleteNotice(cloudChatMessages.getNew_id());
                }
                MyLog.e("新消息", "删除通知消息-----" + substring);
            } else {
                MyLog.e("新消息", "未知类型的消息-----" + substring);
            }
        }
    }
}
