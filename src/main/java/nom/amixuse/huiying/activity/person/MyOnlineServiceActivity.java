/*
 * Hosts a chat screen made of a pull-to-load list and an emoji input panel fragment. onCreate
 * calls initChatViews, which wires the list, its adapter, touch and scroll listeners, and the
 * back-to-bottom button. It then calls initEmotionFragment to add the input panel. onResume tells
 * the panel whether a login token exists. The panel's login action opens login and leaves the chat
 * group, first through IMManger and then, on success, through ChatRoomPresenter. atBottom is
 * shared by the scroll listener callbacks.
 */
package nom.amixuse.huiying.activity.person;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.tencent.imsdk.TIMCallBack;

import java.util.HashMap;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.presenter.ChatRoomPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.CloudChatRoomAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.live.EmotionMainLiveFragment;
import nom.amixuse.huiying.model.CloudChatNotice;
import nom.amixuse.huiying.view.XCPullToLoadMoreListView;

public class MyOnlineServiceActivity extends BaseActivity  implements View.OnClickListener,
        CloudChatRoomAdapter.OnClickListener,EmotionMainLiveFragment.OnClickListener{

    /**
     * Starts true. Any change in scroll state sets it false, and onScroll sets it true again once
     * the last row is fully visible.
     */
    public boolean atBottom = true;

    public XCPullToLoadMoreListView pullListView;

    public ListView listView;
    public CloudChatRoomAdapter chatAdagter;
    public RelativeLayout emotionContainer;
    public EmotionMainLiveFragment emotionFragment;
    public Button goBackButton;
    public int chatRoomId;
    /**
     * Created with the activity and used only when leaving the room after quitting the IM group.
     */
    public ChatRoomPresenter chatPresenter = new ChatRoomPresenter();

    // 聊天室触摸监听，滑动时关闭键盘与表情面板
    public View.OnTouchListener touchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction()== MotionEvent.ACTION_MOVE){
                MyLog.i("点中", "触摸移动时的操作"+"  " + event.getY());
                // emotionFragment is created at the end of initChatViews, before any touch on the
                // list can arrive.
                emotionFragment.hideAll();  // 触摸的时候,关闭键盘与表情面板
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_online_service);

        initChatViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-empty token counts as logged in. An empty or missing token makes the panel show
        // its login tips.
        if (!TextUtils.isEmpty(MainApplication.getToken())){
            if (emotionFragment != null){
                emotionFragment.loginTips(true);
            }
        }else {
            if (emotionFragment != null){
                emotionFragment.loginTips(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化聊天框
     */
    public final void initEmotionFragment(){
        // Options under string keys that configure EmotionMainLiveFragment's input bar and icons.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is shown red packet btn", true);
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putInt("resource emotion key", R.drawable.ic_face_input_2);
        bundle.putInt("resource red packet", R.drawable.image_red_evenelope);
        bundle.putString("chat type", "huifu chat room");
        //创建实例
        emotionFragment = (EmotionMainLiveFragment) BaseFragment.newInstance(EmotionMainLiveFragment.class, bundle);
        // The panel is tied to the layout container before the fragment is committed.
        emotionFragment.bindToContentView(emotionContainer);
        emotionFragment.setOnClickListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever fragment is in fl_emotionview_main.
        transaction.replace(R.id.fl_emotionview_main, emotionFragment);
        transaction.commit();
    }


    @Override
    public void send(EditText bar_edit_text) {
        // Text that is empty after trimming spaces is rejected with a toast. Otherwise the text
        // goes to clearInputText, which empties the field.
        if (bar_edit_text.getText().toString().trim().equals("")){
            MyToast.ShowToast("不能发送空白信息");
        }else {
            clearInputText(bar_edit_text.getText().toString(), bar_edit_text);
        }
    }

    @Override
    public void sendFlower() {
    }

    public void additionClick(String type) {

    }

    @Override
    public void login() {
        // 到登录界面去登录
        gotoLogin(this);

        // 退出直播聊天室群组
        exitChatRoomGroup();
    }

    /**
     * 初始化聊天
     */
    public final void initChatViews(){
        HashMap<String, Object> values = new HashMap<>();
        // The loop fields are filled in order: list, container, button, adapter, then the panel
        // last.
        pullListView = (XCPullToLoadMoreListView) this.findViewById(R.id.xcp_listView);

        pullListView.setOnRefreshListener(new XCPullToLoadMoreListView.OnRefreshListener(){
            @Override
            public void onPullDownLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);
            }
        });

        // Must be found before initEmotionFragment, which binds the panel to this container.
        emotionContainer = this.findViewById(R.id.relativeLayout);


        // The inner ListView carries the adapter and the listeners; the pull wrapper only handles
        // load-more.
        listView = pullListView.getListView();
        listView.setOnTouchListener(touchListener);
        goBackButton = this.findViewById(R.id.go_back_bottom);
        goBackButton.setOnClickListener(this);

        chatAdagter = new CloudChatRoomAdapter(this,false);
        chatAdagter.setOnClickListener(this);
        listView.setAdapter(chatAdagter);
        // TRANSCRIPT_MODE_NORMAL scrolls to new items only when the last item is already in view.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);

        //滚动监听到底部
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                MyLog.d("ListView", "##### isBottem ######" + atBottom);
                // Any scroll state change, whether starting or stopping, marks the list as not at
                // the bottom.
                atBottom = false;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reaching the top is only logged.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = listView.getChildAt(0);
                    if (null != firstVisibleItemView && firstVisibleItemView.getTop() == 0) {
                        MyLog.d("ListView", "##### 滚动到顶部 #####");
                    }
                } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
                    if (null != lastVisibleItemView && lastVisibleItemView.getBottom() == listView.getHeight()) {
                        MyLog.d("ListView", "##### 滚动到底部 ######");
                        // Hides the back-to-bottom button once the user is at the bottom.
                        if (goBackButton.isShown()){
                            //已经展示就更改
                            goBackButton.setVisibility(View.GONE);
                        }
                        atBottom = true;
                    }
                }
            }
        });

        initEmotionFragment();
    }


    public final void exitChatRoomGroup(){

        // Quits the group stored in IMManger.roomId. Only on success is the presenter told to
        // leave chatRoomId; a failure is just logged with its code and reason.
        IMManger.quitGroup(IMManger.roomId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.i("连接情况", "直播聊天室退出群组失败"+ "  错误码：" +i + "   原因：" +s);
            }
            @Override
            public void onSuccess() {
                MyLog.i("连接情况", "退出--直播聊天室--群组成功");

                chatPresenter.leaveRoom(chatRoomId);
            }

        });

    }

    public final void clearInputText(String str, EditText editText){
        // A null field is ignored; the text argument is not used.
        if (editText != null){
            editText.setText("");
        }
    }



    @Override
    public void click(View v) {

    }

    @Override
    public void broadcastCallback(CloudChatNotice broadcastList) {

    }

    @Override
    public void onClick(View v) {

    }
}
