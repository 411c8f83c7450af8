/*
 * Runs the live chat input bar: an edit box, an emoji panel, a login overlay and a rate-limited
 * flower button. onCreateView reads flags and icon ids from args and finds the views. It then
 * builds an EmotionKeyboard tied to the emoji panel, the content view and one input box, fills the
 * emoji pager, and wires the shared emoji click manager to that same box. Send, login and flower
 * actions go out through OnClickListener. Whether MainApplication holds a token decides which
 * views show and whether the box accepts input. A weakly held Handler counts down the flower
 * cooldown one second at a time.
 */
package nom.amixuse.huiying.fragment.chat.live;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.HorizontalRecyclerviewAdapter;
import nom.amixuse.huiying.adapter.NoHorizontalScrollerVPAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.EmotionKeyboard;
import nom.amixuse.huiying.fragment.chat.Fragment1;
import nom.amixuse.huiying.fragment.chat.FragmentFactory;
import nom.amixuse.huiying.model.ImageModel;
import nom.amixuse.huiying.utils.GlobalOnItemClickManagerLiveUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.SharedPreferencedUtils;
import nom.amixuse.huiying.view.NoHorizontalScrollerViewPager;

public class EmotionMainLiveFragment extends BaseFragment implements GlobalOnItemClickManagerLiveUtils.EmotionSendCallBack {

    private EmotionKeyboard mEmotionKeyboard;
    /**
     * Receives the send, login and flower actions. Every caller checks it for null, so those taps
     * do nothing until setOnClickListener is called.
     */
    private OnClickListener mOnClickListener;

    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    /**
     * Index of the selected tab in the horizontal emoji tab strip, mirrored into SharedPreferences
     * under CURRENT_POSITION_FLAG.
     */
    private int CurrentPosition = 0;

    private NoHorizontalScrollerViewPager emotionViewPager;
    private NoHorizontalScrollerViewPager additionViewPager;
    private RecyclerView recyclerview_horizontal;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;

    /**
     * Replaced from args in onCreateView. When false, contentView serves as the input box and must
     * be an EditText.
     */
    private boolean isBindToBarEditText = true;

    private boolean isHidenBarEditTextAndBtn = false;//隐藏输入框
    private boolean isShownRedPacketBtn = false;//观看直播,有登录才显示的布局

    private int EmojiImageResourceId = R.drawable.ic_expression;
    private int RedPacketResourceId = R.drawable.image_orange_evenelope;

    private LinearLayout mLinearLayout;
    private TextView mLogin;
    private EditText bar_edit_text;
    private LinearLayout rl_editbar_bg;

    /**
     * Set through bindToContentView, which must be called before onCreateView. onCreateView binds
     * this view into the keyboard, and when the bar box is not used it casts this view to
     * EditText.
     */
    private View contentView;

    private LinearLayout mBar_image_flower;

    private String mChatType;

    public static final String LIVE_CHAT_ROOM = "live chat room";
    public static final String HUIFU_CHAT_ROOM = "huifu chat room";



    /**
     * Created together with the fragment, so this Handler uses the Looper of the thread that
     * constructs the fragment.
     */
    private WatchingTimer mWatchingTimer = new WatchingTimer(this);

    /**
     * Flowers left in the current burst and seconds left in the cooldown. RecordWatchingTime puts
     * both back to 3 and 20.
     */
    private int flowerCount = 3;
    private int secondCount = 20;

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener {
        void login();

        void send(EditText editText);

        void sendFlower();
    }

    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    public static final String IS_SHOWN_REDPACKET_BTN = "is shown red packet btn";
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    public static final String RESOURCE_EMOTION_KEY = "resource emotion key";
    public static final String RESOURCE_RED_PACKET = "resource red packet";
    public static final String CHAT_TYPE = "chat type";

    private LinearLayout emotion_button;

    // 存储fragments, 用于viewpager的数据源
    List<Fragment> fragments = new ArrayList<>();

    /**
     * The emoji click manager calls this, and it is given this callback only in bar mode. Without
     * a token the host is asked to log in. With a token, the panel closes only if the box holds
     * text, and that check runs before send, which gets the box either way.
     */
    @Override
    public void sendEmotion() {
        //判断是否登录,弹出登录框
        if (!TextUtils.isEmpty(MainApplication.getToken())) {
            if (mOnClickListener != null) {
                if (!TextUtils.isEmpty(bar_edit_text.getText().toString())){
                    hideAll();
                }
                mOnClickListener.send(bar_edit_text);

            }
        } else {
            if (mOnClickListener != null) {
                mOnClickListener.login();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        MyLog.e("EmotionMainFragment","onCreateView");
        View view = inflater.inflate(R.layout.fragment_main_emotion_live, container, false);

        // args must already be set, since each flag and icon id read here replaces the field's
        // initial value.
        isHidenBarEditTextAndBtn = args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN);
        isBindToBarEditText = args.getBoolean(BIND_TO_EDITTEXT);
        isShownRedPacketBtn = args.getBoolean(IS_SHOWN_REDPACKET_BTN);
        EmojiImageResourceId = args.getInt(RESOURCE_EMOTION_KEY);
        RedPacketResourceId = args.getInt(RESOURCE_RED_PACKET);

        // Falls back to LIVE_CHAT_ROOM when args has no chat type.
        mChatType = args.getString(CHAT_TYPE,LIVE_CHAT_ROOM);
        // emotion_button is looked up only on this path, mBar_image_flower always. initView and
        // loginTips use them afterwards.
        mBar_image_flower = view.findViewById(R.id.bar_image_flower);
        if (isShownRedPacketBtn) {
            emotion_button = view.findViewById(R.id.emotion_button);
            //需要判断显示
            if (!TextUtils.isEmpty(MainApplication.getToken())) {
                emotion_button.setVisibility(View.VISIBLE);
            } else {
                emotion_button.setVisibility(View.GONE);
            }

        }

        // initView needs mBar_image_flower from above. It also assigns bar_edit_text, which the
        // keyboard and the click manager use below.
        initView(view);
        // The panel and emotion button are looked up again here. When not bound to the bar, the
        // input box is contentView itself.
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(view.findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(contentView)    //绑定内容视图
                .bindToEditText(!isBindToBarEditText ? (EditText)contentView : (EditText) view.findViewById(R.id.bar_edit_text))//输入框
                .bindToEmotionButton(view.findViewById(R.id.emotion_button))//表情按钮
                .build();

        initDatas();
        GlobalOnItemClickManagerLiveUtils instance = GlobalOnItemClickManagerLiveUtils.getInstance(getActivity());

        // Only in bar mode does the manager call back into sendEmotion. Otherwise it inserts emoji
        // into contentView, and the keyboard is bound to that view a second time.
        if(isBindToBarEditText){
            //EditText调用了系统输入法，拿到EditText对象。
            instance.attachToEditText(bar_edit_text);
            instance.setEmotionSendCallBack(this);
        } else {
                instance.attachToEditText((EditText)contentView);
                mEmotionKeyboard.bindToEditText((EditText)contentView);
        }

        return view;
    }


    /**
     * Each lifecycle override from here to onDetach only calls super and logs the stage name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MyLog.e("EmotionMainFragment","onPause");
    }


    @Override
    public void onResume() {
        super.onResume();
        MyLog.e("EmotionMainFragment","onResume");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.e("EmotionMainFragment","onCreate");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MyLog.e("EmotionMainFragment","onAttach");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.e("EmotionMainFragment","onDestroy");
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyLog.e("EmotionMainFragment","onActivityCreated");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        MyLog.e("EmotionMainFragment","onAttachFragment");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLog.e("EmotionMainFragment","onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MyLog.e("EmotionMainFragment","onDetach");
    }

    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    protected void initView(View view) {
        emotionViewPager = view.findViewById(R.id.vp_emotionview_layout);
        additionViewPager = view.findViewById(R.id.vp_additionview_layout);
        recyclerview_horizontal = view.findViewById(R.id.recyclerview_horizontal);
        recyclerview_horizontal.setVisibility(View.GONE);
        bar_edit_text = view.findViewById(R.id.bar_edit_text);

        // Forces the soft keyboard open on tap, then asks for focus. When logged out the box is
        // not focusable, so the focus request fails.
        bar_edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager= (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(bar_edit_text,InputMethodManager.SHOW_FORCED);
                bar_edit_text.requestFocus();
            }
        });

        // Each tap spends one flower. At zero the toast shows the seconds still left. Reaching
        // zero starts the one-second countdown. Later taps at zero leave the pending tick alone.
        mBar_image_flower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickListener != null){
                    if (flowerCount == 0){
                        MyToast.ShowToast("由于您操作频繁，请"+ secondCount + "秒后再发送");
                        return;
                    } else {
                        mOnClickListener.sendFlower();
                        flowerCount--;
                    }
                    // Example: from 3, taps leave 2 and then 1, and each of those only clears any
                    // pending tick. The third tap leaves 0 and schedules the first tick. Twenty
                    // ticks later both counts are restored.
                    if (flowerCount == 0) {
                        startRecordWatchingTime();
                    } else {
                        stopRecordWatchingTime();
                    }
                }
            }
        });

        bar_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the IME send action is consumed; other actions return false and get default
                // handling. Here send runs before the text check, so the panel closes only if text
                // is still in the box after send.
                if (id == EditorInfo.IME_ACTION_SEND ) {
                    if (!TextUtils.isEmpty(MainApplication.getToken())) {
                        if (mOnClickListener != null) {
                            mOnClickListener.send(bar_edit_text);
                            if (!TextUtils.isEmpty(bar_edit_text.getText().toString())) {
                                hideAll();
                            }
                        }
                    } else {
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
                // The flower button shows only when the box is empty and a token exists. Any typed
                // text hides it.
                if (TextUtils.isEmpty(s.toString()) || s.toString() == null) {
                    if (!TextUtils.isEmpty(MainApplication.getToken())) {
                        mBar_image_flower.setVisibility(View.VISIBLE);
                    } else {
                        mBar_image_flower.setVisibility(View.GONE);
                    }
                } else {
                    mBar_image_flower.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLinearLayout = view.findViewById(R.id.linearLayout);
        // mLinearLayout is the overlay shown when logged out, and tapping it asks the host to log
        // in.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickListener != null){
                    mOnClickListener.login();
                }
            }
        });
        rl_editbar_bg = view.findViewById(R.id.rl_editbar_bg);
        //是否隐藏输入框
        if( isHidenBarEditTextAndBtn){
            bar_edit_text.setVisibility(View.GONE);
        } else {
            bar_edit_text.setVisibility(View.VISIBLE);
        }

        // Without a token, the box becomes unfocusable with TYPE_NULL so no soft keyboard opens,
        // and the login overlay shows. loginTips applies the same two states later when login
        // changes.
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
     * Builds one tab model per fragment in the emoji pager, so the eight fragments give eight
     * tabs. The first tab is the classic set and starts selected; the rest are labelled by index.
     * The strip itself stays hidden, as initView set it to GONE.
     */
    protected void initDatas() {

        replaceFragment();
        List<ImageModel> datas = new ArrayList<>();
        for (int i=0; i < fragments.size(); i++){
            if (i ==0 ){
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_face_input_2);
                imageModel.flag = "经典笑脸";
                imageModel.isSelected = true;
                datas.add(imageModel);
            } else {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_add_input);
                imageModel.flag = "其他笑脸"+ i;
                imageModel.isSelected = false;
                datas.add(imageModel);
            }
        }

        // Stores 0 so the saved selection matches the first tab marked selected, because
        // onItemClick reads the previous selection back from storage.
        CurrentPosition = 0;
        SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, CurrentPosition);

        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(getActivity(), datas);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> data) {

                // The previous selection comes from SharedPreferences, not CurrentPosition. Both
                // tabs are redrawn and the pager jumps without animation. Tapping the already
                // selected tab clears and then sets the same model, so it stays selected.
                int LastPosition = SharedPreferencedUtils.getInteger(getActivity(), CURRENT_POSITION_FLAG, 0);
                //将上一次的选中状态设置为un选中
                ImageModel oldImageModel = data.get(LastPosition);
                oldImageModel.isSelected = false;
                //保存当前选中的位置
                CurrentPosition = position;
                //将当前项设置为选中
                ImageModel newImageModel = data.get(CurrentPosition);
                newImageModel.isSelected = true;
                //保存当前选中的位置
                SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, CurrentPosition);
                //更新Item提升视觉体验
                horizontalRecyclerviewAdapter.notifyItemChanged(LastPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                //切换到相应的viewpager
                emotionViewPager.setCurrentItem(position,false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> data) {
            }

        });
    }

    /**
     * The list is cleared first so a repeated onCreateView does not append to it. Index 0 is the
     * emoji grid fragment from the factory, followed by seven Fragment1 pages, eight in all. The
     * adapter is built on the activity's support fragment manager.
     */
    private void replaceFragment() {

        EmotiomLiveComplateFragment emotionFragment0 = (EmotiomLiveComplateFragment) FragmentFactory.getSingleFactoryInstance().getEmotionFragment(1, 1);

        fragments.clear();
        fragments.add(emotionFragment0);
        for (int i = 0; i < 7; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("Interge", "Fragment-"+i);
            Fragment1 fragment = (Fragment1)Fragment1.newInstance(Fragment1.class,
                    bundle);
            fragments.add(fragment);
        }

        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getActivity().getSupportFragmentManager(),fragments);
        emotionViewPager.setAdapter(adapter);
    }


    /**
     * mEmotionKeyboard is assigned in onCreateView, so call this only after the view exists. It
     * returns whatever the keyboard reports for the back press.
     */
    public boolean isInterceptBackPress() {
        return mEmotionKeyboard.interceptBackPress();
    }

    /**
     * Does nothing until onCreateView has built the keyboard.
     */
    public void hideAll() {
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.hideAll();
        }
    }

    /**
     * Applies the logged-in or logged-out state to whichever views exist. The emotion button and
     * the flower button change only when emotion_button was found, which needs the red packet
     * flag. The hint changes only when mLinearLayout is present.
     */
    public void loginTips(boolean isLogin) {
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
     * Being static with a weak reference, it keeps queued ticks from holding the fragment. Once
     * the fragment is collected, a tick is dropped and no further one is posted. Each tick takes
     * one second off secondCount before RecordWatchingTime decides whether to go on.
     */
    private static class WatchingTimer extends Handler {

        private WeakReference<EmotionMainLiveFragment> mWeakReference;

        WatchingTimer(EmotionMainLiveFragment emotionMainLiveFragment) {
            mWeakReference = new WeakReference<>(emotionMainLiveFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            EmotionMainLiveFragment emotionMainLiveFragment = mWeakReference.get();
            if (emotionMainLiveFragment != null) {
                emotionMainLiveFragment.secondCount--;
                emotionMainLiveFragment.RecordWatchingTime(msg);
            }
            super.handleMessage(msg);
        }

    }

    /**
     * Messages with what 0 are removed before posting, so at most one tick is pending, one second
     * out.
     */
    private void startRecordWatchingTime() {
        if (mWatchingTimer != null) {
            mWatchingTimer.removeMessages(0);
            mWatchingTimer.sendEmptyMessageDelayed(0, 1*1000);
        }
    }

    private void stopRecordWatchingTime() {
        if (mWatchingTimer != null) {
            mWatchingTimer.removeMessages(0);
        }
    }

    /**
     * Posts another one-second tick until secondCount reaches 0, then restores 3 flowers and 20
     * seconds and clears the queue. Starting from 20, the twentieth tick brings it to 0, about
     * twenty seconds after the third tap.
     */
    private void RecordWatchingTime(Message message) {
        if (secondCount == 0) {
            secondCount = 20;
            flowerCount = 3;
            stopRecordWatchingTime();
        } else {
            startRecordWatchingTime();
        }
    }
}
