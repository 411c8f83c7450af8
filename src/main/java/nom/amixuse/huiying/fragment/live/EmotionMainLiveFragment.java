/*
 * Runs the live room's bottom input bar: a text field, an emoji panel managed by EmotionKeyboard,
 * and a gift button limited to three sends before a 20-second cooldown. onCreateView reads the
 * argument flags, looks up the gift button, wires listeners in initView, builds the keyboard,
 * fills the panel pager and tab strip in initDatas, then connects
 * GlobalOnItemClickManagerLiveUtils to the active edit text. The host supplies an OnClickListener
 * for send, gift and login, and must call bindToContentView before the view is created because the
 * keyboard binds to contentView. Login state means a non-empty MainApplication.getToken() and can
 * be switched later through loginTips.
 */
package nom.amixuse.huiying.fragment.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.GlobalOnItemClickManagerLiveUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.SharedPreferencedUtils;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.HorizontalRecyclerviewAdapter;
import nom.amixuse.huiying.adapter.NoHorizontalScrollerVPAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.EmotionKeyboard;
import nom.amixuse.huiying.fragment.chat.Fragment1;
import nom.amixuse.huiying.fragment.chat.FragmentFactory;
import nom.amixuse.huiying.model.ImageModel;
import nom.amixuse.huiying.view.NoHorizontalScrollerViewPager;

/**
 * desc   : 直播间 - 底部输入的  表情和点赞
 */
public class EmotionMainLiveFragment extends BaseFragment implements GlobalOnItemClickManagerLiveUtils.EmotionSendCallBack {

    /**
     * Keys read from args in onCreateView; CHAT_TYPE holds HUIFU_CHAT_ROOM or LIVE_CHAT_ROOM, with
     * LIVE_CHAT_ROOM as the default.
     */
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    public static final String IS_SHOWN_REDPACKET_BTN = "is shown red packet btn";
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    public static final String RESOURCE_EMOTION_KEY = "resource emotion key";
    public static final String RESOURCE_RED_PACKET = "resource red packet";
    public static final String CHAT_TYPE = "chat type";
    public static final String HUIFU_CHAT_ROOM = "huifu chat room";
    public static final String LIVE_CHAT_ROOM = "live chat room";
    /**
     * Key under which the selected tab index is kept in SharedPreferencedUtils so the tab click
     * handler can find the previous tab.
     */
    public static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";

    // 底部的两个ViewPage普通表情 +更多功能
    public NoHorizontalScrollerViewPager emotionViewPager;// 表情部分的ViewPage
    public NoHorizontalScrollerViewPager additionViewPager;// 功能部分

    /**
     * Set through bindToContentView; when isBindToBarEditText is false it is cast to EditText and
     * used as the input target.
     */
    public View contentView;

    // 表情集合;多功能集合
    public List<Fragment> fragments = new ArrayList<>();
    // 未登录时的登录提示条
    public LinearLayout mLinearLayout;

    // edit_text颜表情键
    public LinearLayout emotion_button;
    public EmotionKeyboard mEmotionKeyboard;

    public RecyclerView recyclerview_horizontal;

    public EditText bar_edit_text;

    public OnClickListener mOnClickListener;

    public LinearLayout rl_editbar_bg;

    /**
     * Index of the selected panel tab, reset to 0 each time initDatas rebuilds the tabs.
     */
    public int CurrentPosition = 0;

    public boolean isBindToBarEditText = true;
    public boolean isHidenBarEditTextAndBtn = false;
    public boolean isShownRedPacketBtn = false;
    public TextView mLogin;  //登录
    public int EmojiImageResourceId = R.drawable.ic_expression; //表情键资源ID

    public HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;

    public int RedPacketResourceId = R.drawable.image_orange_evenelope;

    public LinearLayout mBar_image_flower; // 发送“礼物”内容

    public String mChatType;

    /**
     * Created in the constructor, so cooldown ticks run on the looper of the thread that
     * constructs the fragment.
     */
    public WatchingTimer mWatchingTimer  ;

    public int flowerCount   = 3;  // 冷却前可连续送礼物的次数
    public int secondCount   = 20; // 冷却剩余秒数

    public EmotionMainLiveFragment () {
        mWatchingTimer = new WatchingTimer(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MyLog.d("EmotionMainFragment", "onCreateView");

        View view = inflater.inflate(R.layout.fragment_main_emotion_live, container, false);

        // 是否隐藏输入框
        isHidenBarEditTextAndBtn = args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN);
        // 将表情布局绑定到自定义EditView
        isBindToBarEditText = args.getBoolean(BIND_TO_EDITTEXT);
        isShownRedPacketBtn = args.getBoolean(IS_SHOWN_REDPACKET_BTN);
        // 表情资源
        EmojiImageResourceId = args.getInt(RESOURCE_EMOTION_KEY);
        RedPacketResourceId = args.getInt(RESOURCE_RED_PACKET);
        // 聊天室类型 慧复聊天室OR直播间聊天室
        mChatType = args.getString(CHAT_TYPE, LIVE_CHAT_ROOM);

        // 初始化“颜表情”
        // This lookup must run before initView, which attaches a click listener to
        // mBar_image_flower.
        mBar_image_flower = view.findViewById(R.id.bar_image_flower);
        // emotion_button is looked up only when the red-packet flag is set; otherwise it stays
        // null and loginTips leaves it and the gift button untouched.
        if (isShownRedPacketBtn) {
            emotion_button = view.findViewById(R.id.emotion_button);
            if (!TextUtils.isEmpty(MainApplication.getToken())) {
                emotion_button.setVisibility(View.VISIBLE);
            } else {
                emotion_button.setVisibility(View.GONE);
            }
        }

        // 初始化视图
        initView(view);
        // 初始化：表情键盘
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(view.findViewById(R.id.ll_emotion_layout))
                .bindToContent(contentView)
                .bindToEditText((EditText) (isBindToBarEditText ? view.findViewById(R.id.bar_edit_text) : contentView))
                .bindToEmotionButton(view.findViewById(R.id.emotion_button)).build();

        // 初始化数据
        initDatas();

        GlobalOnItemClickManagerLiveUtils clickManager =  GlobalOnItemClickManagerLiveUtils.getInstance(getActivity());
        // Emoji taps are inserted into whichever edit text is active; the send callback is
        // registered here only in bar mode.
        if (isBindToBarEditText) {

            // 填装表情
            clickManager.attachToEditText(bar_edit_text);

            // 设置监听器
            clickManager.setEmotionSendCallBack(this);

        } else {
            // 填装表情
            clickManager.attachToEditText((EditText) contentView);

            // 绑定
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }


        return view;
    }

    /**
     * Builds eight panel pages: the emotion grid fragment from FragmentFactory, then seven
     * Fragment1 pages tagged with their index under "Interge". Clearing first keeps a second call
     * from stacking pages, and initDatas sizes the tab strip from this list.
     */
    private void replaceFragment() {

        // 添加表情面板
        EmotiomLiveComplateFragment fragment1 = (EmotiomLiveComplateFragment) FragmentFactory.getSingleFactoryInstance().getEmotionFragment(1,1);
        fragments.clear();
        fragments.add(fragment1);

        for (int i = 0; i < 7; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("Interge", "Fragment-" + i);
            Fragment1 fragment = (Fragment1) BaseFragment.newInstance(Fragment1.class,bundle);
            fragments.add(fragment);
        }

        NoHorizontalScrollerVPAdapter noHorizontalScrollerVPAdapter = new NoHorizontalScrollerVPAdapter(getActivity().getSupportFragmentManager(),fragments);
        emotionViewPager.setAdapter(noHorizontalScrollerVPAdapter);
    }

    /**
     * 初始化数据
     */
    public void initDatas() {

        // 初始化fragment
        replaceFragment();

        List<ImageModel> mList = new ArrayList<>();

        // One tab per page: tab 0 gets the face icon and starts selected, the rest get the add
        // icon, so flags run 经典笑脸, 其他笑脸1 … 其他笑脸7.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                ImageModel mImageModel = new ImageModel();
                mImageModel.icon = getResources().getDrawable(R.drawable.ic_face_input_2);
                mImageModel.flag = "经典笑脸";
                mImageModel.isSelected = true;
                mList.add(mImageModel);

            } else {
                ImageModel mImageModel = new ImageModel();
                mImageModel.icon = getResources().getDrawable(R.drawable.ic_add_input);
                mImageModel.flag = "其他笑脸" + i;
                mImageModel.isSelected = false;
                mList.add(mImageModel);
            }
        }

        // Storing 0 keeps the saved index in step with tab 0 being the selected model, which the
        // click handler relies on to clear the right tab.
        CurrentPosition = 0;
        SharedPreferencedUtils.setInteger(getActivity(),CURRENT_POSITION_FLAG,CurrentPosition);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(getActivity(), mList);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);

        // One span in horizontal orientation lays the tabs out as a single strip.
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> list) {

                // The previous tab is read from SharedPreferencedUtils rather than CurrentPosition. Both
                // are updated together, so they must stay in sync.
                int sCurrentPosition = SharedPreferencedUtils.getInteger(getActivity(),CURRENT_POSITION_FLAG, 0);
                // Trace: with tab 0 selected and a tap on tab 3, tab 0 is cleared, tab 3 set, 3
                // stored, both rows redrawn, and the pager jumps to page 3 without smooth
                // scrolling.
                list.get(sCurrentPosition).isSelected = false;

                CurrentPosition = position;
                list.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(getActivity(),CURRENT_POSITION_FLAG,CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(sCurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);

                emotionViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> list) {

            }
        });

    }

    /**
     * 初始化views
     *
     * @param view
     */
    public void initView(View view) {

        emotionViewPager = view.findViewById(R.id.vp_emotionview_layout);
        additionViewPager = view.findViewById(R.id.vp_additionview_layout);
        recyclerview_horizontal = view.findViewById(R.id.recyclerview_horizontal);
        // The tab strip starts GONE even though initDatas still fills it.
        recyclerview_horizontal.setVisibility(View.GONE); //影藏 表情更多功能键
        bar_edit_text = view.findViewById(R.id.bar_edit_text);
        bar_edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field forces the soft keyboard open and moves focus there.
                InputMethodManager m = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(bar_edit_text, InputMethodManager.SHOW_FORCED);
                //设置可获得焦点
                bar_edit_text.requestFocus();
            }
        });

        // 送礼物
        mBar_image_flower.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Gift trace: each send drops flowerCount 3 → 2 → 1 and cancels any queued tick;
                // the send that reaches 0 starts the one-second timer. While it is 0, a tap only
                // shows the remaining seconds. Without a listener, taps do nothing.
                if(mOnClickListener != null){
                    if (flowerCount == 0) {
                        MyToast.ShowToast("由于您操作频繁，请" + secondCount + "秒后再发送");
                        return;
                    } else {
                        mOnClickListener.sendFlower();
                        flowerCount --;
                    }
                    if (flowerCount == 0) {
                        startRecordWatchingTime();
                    }else {
                        stopRecordWatchingTime();
                    }
                }
            }
        });

        bar_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击键盘的发送键时触发
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    if (!TextUtils.isEmpty(MainApplication.getToken())) {   // 登录状态发送数据
                        if (mOnClickListener != null) {
                            mOnClickListener.send(bar_edit_text);
                            // Emptiness is checked after send, so the panels close only if the
                            // listener left text in the field.
                            if (!TextUtils.isEmpty(bar_edit_text.getText().toString())) {
                                hideAll();
                            }
                        }
                    } else {  //未登录 去登录
                        if (mOnClickListener != null) {
                            mOnClickListener.login();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        bar_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed text and the gift button never show together: empty text shows the button
                // only when logged in, and any text hides it.
                if (TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(MainApplication.getToken())) {
                        mBar_image_flower.setVisibility(View.VISIBLE);
                    } else {
                        mBar_image_flower.setVisibility(View.GONE);
                    }
                } else if (s.toString() != null) {
                    mBar_image_flower.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLinearLayout = view.findViewById(R.id.linearLayout);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null){
                    mOnClickListener.login();
                }
            }
        });

        rl_editbar_bg = view.findViewById(R.id.rl_editbar_bg);


        // 是否隐藏输入框
        if (isHidenBarEditTextAndBtn) {
            bar_edit_text.setVisibility(View.GONE);
        } else {
            bar_edit_text.setVisibility(View.VISIBLE);
        }

        // 登录状态可输入，未登录显示登录提示条
        if (!TextUtils.isEmpty(MainApplication.getToken())) {
            mLinearLayout.setVisibility(View.GONE);
            bar_edit_text.setFocusable(true);
            bar_edit_text.setFocusableInTouchMode(true);
            bar_edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
            bar_edit_text.setHint("输入内容发送可与主讲人互动~");
        } else {
            mLinearLayout.setVisibility(View.VISIBLE);
            bar_edit_text.setFocusable(false);
            bar_edit_text.setFocusableInTouchMode(false);
            bar_edit_text.setInputType(InputType.TYPE_NULL);
            bar_edit_text.setHint("");
        }
    }


    /**
     * 设置监听
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 将表情布局绑定到内容的根布局
     *
     * @param view 内容布局的根布局
     */
    public void bindToContentView(View view) {
        contentView = view;
    }

    /**
     * 隐藏所有表情
     */
    public void hideAll() {
        // The null check lets this run before the keyboard is built.
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.hideAll();
        }
    }

    /**
     * 拦截back按键
     *
     * @return
     */
    public boolean isInterceptBackPress() {
        // Call only after onCreateView, since mEmotionKeyboard is assigned there.
        return mEmotionKeyboard.interceptBackPress();
    }

    /**
     * send receives the edit text itself, so reading and clearing it is up to the host; login is
     * called when a send or the login strip is tapped while logged out.
     */
    public interface OnClickListener {
        /**
         * 发送消息
         */
        void send(EditText editText);
        /**
         * 发送礼物
         */
        void sendFlower();

        /**
         * 登录
         * **/
        void login();

    }

    /**
     * These lifecycle overrides only call through to the superclass and log the event.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyLog.d("EmotionMainFragment", "onActivityCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MyLog.d("EmotionMainFragment", "onAttach");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        MyLog.d("EmotionMainFragment", "onAttachFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.d("EmotionMainFragment", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.d("EmotionMainFragment", "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLog.d("EmotionMainFragment", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MyLog.d("EmotionMainFragment", "onDetach");
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.d("EmotionMainFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MyLog.d("EmotionMainFragment", "onPause");
    }

    @Override
    public void sendEmotion() {
        if (!TextUtils.isEmpty(MainApplication.getToken())) {   // 登录状态发送数据
            if (mOnClickListener != null) {
                if (!TextUtils.isEmpty(bar_edit_text.getText().toString())) {
                    hideAll();
                }
                mOnClickListener.send(bar_edit_text);
            }
        } else {  //未登录 去登录
            if (mOnClickListener != null) {
                mOnClickListener.login();
            }
        }

    }


    /**
     * 控制登录状态下显示聊天框，非登录状态显示登录条
     * **/
    public void loginTips(boolean isLogin){
        // Null checks let this run before onCreateView; the hint changes only inside the
        // mLinearLayout check, and the gift button only when emotion_button exists.
        if (isLogin) {
            if (mLinearLayout != null) {
                mLinearLayout.setVisibility(View.GONE);
                bar_edit_text.setHint("输入内容发送可与主讲人互动~");
            }
            if (bar_edit_text != null) {
                bar_edit_text.setFocusable(true);
                bar_edit_text.setFocusableInTouchMode(true);
                bar_edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            if (emotion_button != null) {
                emotion_button.setVisibility(View.VISIBLE);
                mBar_image_flower.setVisibility(View.VISIBLE);
            }

        } else {
            if (mLinearLayout != null) {
                mLinearLayout.setVisibility(View.VISIBLE);
                bar_edit_text.setHint("");
            }
            if (bar_edit_text != null) {
                bar_edit_text.setFocusable(false);
                bar_edit_text.setFocusableInTouchMode(false);
                bar_edit_text.setInputType(InputType.TYPE_NULL);
            }

            if (emotion_button != null) {
                emotion_button.setVisibility(View.GONE);
                mBar_image_flower.setVisibility(View.GONE);
            }
        }
    }



    /**
     * 送礼物冷却计时，每秒触发一次
     */
    public static class WatchingTimer extends Handler {
        /**
         * The weak reference lets the fragment be collected while a tick is queued; a tick that
         * finds it gone changes nothing.
         */
        public WeakReference<EmotionMainLiveFragment> mWeakReference;

        public WatchingTimer(EmotionMainLiveFragment object) {
            mWeakReference = new WeakReference<EmotionMainLiveFragment>(object);
        }

        @Override
        public void handleMessage(Message msg) {
            EmotionMainLiveFragment watchingTimer = mWeakReference.get();
            if (watchingTimer != null) {
                // Each tick takes one second off before RecordWatchingTime decides whether to
                // queue the next.
                watchingTimer.secondCount --;
                watchingTimer.RecordWatchingTime(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Twenty ticks after the third gift, secondCount has gone 20 → 0; it then resets to 20,
     * flowerCount to 3, and no tick is queued. Otherwise the next tick is scheduled.
     */
    private void RecordWatchingTime(Message msg) {
        if (secondCount == 0) { // 冷却结束，重置次数
            secondCount = 20;
            flowerCount = 3;
            stopRecordWatchingTime();
        } else {

            startRecordWatchingTime();
        }
    }

    private void startRecordWatchingTime() {
        if (mWatchingTimer != null) {
            // Removing any queued tick before posting keeps at most one pending, so repeated
            // starts don't speed up the countdown.
            mWatchingTimer.removeMessages(0);
            mWatchingTimer.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void stopRecordWatchingTime() {
        if (mWatchingTimer != null) {
            mWatchingTimer.removeMessages(0);
        }
    }
}
