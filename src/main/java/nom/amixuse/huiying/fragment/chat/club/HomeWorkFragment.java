/*
 * Shows a chat club's homework entries for a chosen calendar day, either as single entries (mType
 * "1" or "2", in recyclerView) or as groups (mType "3", in mRvGroup), fetched through
 * HomeWorkPresenter, which reports back through the view callbacks further down. A fetch result is
 * stored in mHomeWorkLists or mGroupLists and handed to getStockData. getStockData checks each
 * entry's quote on a pool thread and then posts message 0 or 1 to mHandler. Fetch results reach
 * the adapter only through that handler, which also schedules message 2 three seconds later, so
 * quotes are re-checked in a loop while the fragment stays visible. The public methods submitTask,
 * cancelChoice, createChoice, deleteTask, deleteTaskReply and taskReply patch mHomeWorkLists in
 * place from incoming chat messages, and MyReceiver syncs the is_my_stock flag from
 * "DELETE_OR_ADD_STOCK" broadcasts.
 */
package nom.amixuse.huiying.fragment.chat.club;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.goodview.GoodView;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.LookGroupActivity;
import nom.amixuse.huiying.activity.club.LookHomeWorkActivity;
import nom.amixuse.huiying.adapter.club.ClubHomeWorkAdapter;
import nom.amixuse.huiying.adapter.club.GroupHomeWorkAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.RecyclerViewFragment;
import nom.amixuse.huiying.manage.ThreadPoolManager;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.HomeWorkReplyList;
import nom.amixuse.huiying.model.club.Group;
import nom.amixuse.huiying.model.club.GroupList;
import nom.amixuse.huiying.model.club.HomeWork;
import nom.amixuse.huiying.model.club.HomeWorkList;
import nom.amixuse.huiying.mvp.club.HomeWorkMvp;
import nom.amixuse.huiying.presenter.club.HomeWorkPresenter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.view.CustomCalendar;
import nom.amixuse.huiying.networks.MainApi;

import retrofit2.HttpException;

/**
 * Serves as the HomeWorkMvp view: list, like and my-stock results arrive through the *Result
 * methods, and onError and onComplete act only on the tags "HomeWork" and "GroupHome"; any other
 * tag is ignored.
 */
public class HomeWorkFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, HomeWorkMvp.view {

    private LinearLayout linearLayout;
    private BottomSheetBehavior bottomSheetBehavior;
    private RecyclerView recyclerView;
    private View errorView;
    private View emptyView;
    private View loadingView;
    private SmartRefreshLayout refresh;
    private RoundedImageView image;
    private CoordinatorLayout calendarLayout;
    private CustomCalendar cal;
    private ClubHomeWorkAdapter mHomeWorkAdapter;
    private GroupHomeWorkAdapter mGroupHomeWorkAdapter;
    /**
     * Tab labels; a tap selects exactly one of the three and sets mType to "1", "2" or "3" to
     * match.
     */
    private TextView mTvShort, mTvMid, mTvCom;
    /**
     * Starts as today's date in yyyy-MM-dd form; a calendar day tap replaces it with only the
     * digits of the tapped day label. Every list request sends the current value.
     */
    private String CurrentSelectDate;
    /**
     * "1" and "2" load entry lists into recyclerView, "3" loads group lists into mRvGroup.
     * Incoming chat messages are only applied when their stub_level, turned into a string, equals
     * this value.
     */
    private String mType = "1";
    /**
     * Replaced whole by each successful entry fetch and then edited in place by the chat update
     * methods; item click handlers index it with the adapter position, so its order must match
     * what the adapter shows.
     */
    private List<HomeWorkList> mHomeWorkLists;
    private List<GroupList> mGroupLists;
    private GoodView mGoodView_like;
    private RecyclerView mRvGroup;
    private String workId;
    private View emptyView2;
    private View errorView2;
    private View loadingView2;
    /**
     * Read from the fragment arguments and sent as a string group_id with every list request;
     * stays 0 if the arguments cannot be read.
     */
    private int chat_id;
    /**
     * Taken from the entry list result only, yet both adapters check it: 1 lets tv_look open a
     * detail screen, any other value shows a toast instead.
     */
    private int mIs_allow;
    /**
     * US symbols keep '.' as the decimal separator in the formatted text, which Double.parseDouble
     * needs when the rounded prices are read back.
     */
    private DecimalFormat mNumberFormat;
    /**
     * Built once and never started itself; getStockData wraps it in a FutureTask on each pass, and
     * its synchronized run keeps two pool passes from running through it at once.
     */
    private Thread mThread;
    /**
     * Shallow copy of mHomeWorkLists made on the main thread before each pass, so clearing or
     * replacing the real list (for example on a tab switch) does not change the size under the
     * worker's loop; the elements are shared, so setStop is still seen by the adapter's items.
     */
    private volatile List<HomeWorkList> mStockCheckLists;
    /**
     * Registered once in onCreateView and unregistered in onDestroy.
     */
    private MyReceiver mMyReceiver;

    /**
     * Created in onCreateView before initView, so every listener that fetches data already has it.
     */
    private HomeWorkPresenter homeWorkPresenter;

    /**
     * 返回一个新的实例
     */
    public static HomeWorkFragment newInstance(int chat_id) {
        HomeWorkFragment fragment = new HomeWorkFragment();
        Bundle args = new Bundle();
        // Read back under the same "chat_id" key in onCreateView.
        args.putInt("chat_id", chat_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MyLog.e("FSFSFSGSG22R2", "onCreateView");
        View mView = inflater.inflate(R.layout.fragment_homework,container,false);
        // Missing arguments raise an exception here that is only logged, leaving chat_id at 0.
        try {
            Bundle bundle = getArguments();
            chat_id = bundle.getInt("chat_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        homeWorkPresenter = new HomeWorkPresenter(this);

        // Reloads whichever list matches the current mType and date; the day click and both error
        // views post it with a 250 ms delay through mHandler.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mType.equals("3")) {
                    getGroupHomeWork(mType, chat_id + "", CurrentSelectDate);
                } else {
                    getHomeWorkList(mType, chat_id + "", CurrentSelectDate);
                }
            }
        };

        IntentFilter mIntentFilter = new IntentFilter("DELETE_OR_ADD_STOCK");
        // The null check keeps a recreated view from registering a second receiver on the same
        // fragment.
        if (mMyReceiver == null) {
            mMyReceiver = new MyReceiver();
            getActivity().registerReceiver(mMyReceiver,mIntentFilter);
        }

        CurrentSelectDate = DateUtil.parseDateToStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        // This id is passed along with every add or remove stock request made from either list.
        workId = new LookHomeWorkActivity().getHomeWorkId();

        initView(mView);
        return mView;
    }

    /**
     * Lazy loading runs only once both flags are true, whichever of onViewCreated or
     * setUserVisibleHint comes last.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    /**
     * Cleared by the first lazy load; after that every return to visibility also schedules a quote
     * refresh three seconds later.
     */
    private boolean first=true;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Covers the case where the page became visible before its view existed.
        if (isUIVisible) lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the view already exists, lazyLoad clears first before the check below, so the very
        // first visible call also schedules message 2; if the view does not exist yet, first stays
        // true and nothing is scheduled.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
            if(!first)
                if(mHandler!=null)
                    mHandler.sendEmptyMessageDelayed(2, 3000);
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Shows the loading view and fetches the entry list (always the entry list, whatever mType is)
     * after 200 ms, then resets both flags so the next visibility change alone does not reload.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            mHomeWorkAdapter.setNewData(null);
            mHomeWorkAdapter.setEmptyView(loadingView);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLog.e("dfaaxzaaaaa", "" + CurrentSelectDate);
                    getHomeWorkList(mType, chat_id + "", CurrentSelectDate);
                }
            },200);
            //加载完后将isViewCreate、isUIVisibale置为false，防止重复加载数据
            isViewCreated = false;
            isUIVisible = false;
            first=false;
            MyLog.e("Fragment状态", "VipFragment可见,加载数据");
        }
    }

    private Runnable mRunnable;

    /**
     * Wires up the views, both adapters with their click handlers, the calendar, the bottom sheet
     * and the spacing; it must run before any fetch result arrives, since the callbacks use these
     * fields without null checks.
     */
    private void initView(View mView) {
        image = mView.findViewById(R.id.image);
        image.setOnClickListener(this);
        cal = mView.findViewById(R.id.cal);
        mTvShort = mView.findViewById(R.id.tv_short);
        mTvShort.setSelected(true);
        mTvShort.setOnClickListener(this);
        mTvMid = mView.findViewById(R.id.tv_mid);
        mTvMid.setOnClickListener(this);
        mTvCom = mView.findViewById(R.id.tv_com);
        mTvCom.setOnClickListener(this);
        // The calendar is seeded with the current year and month, formatted with the 年 and 月
        // characters.
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月");
        cal.setRenwu(sf.format(new Date()), null);
        cal.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onTitleClick(String day, Date date) {

            }

            @Override
            public void onDayClick(int weekCount, String day, RecyclerViewFragment.DayFinish dayFinish) {
                // Removes every non-digit character, so a label made of year, month and day
                // numbers separated by 年, 月 and 日 becomes one run of digits.
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(day);
                CurrentSelectDate = m.replaceAll("").trim();
                if (mType.equals("3")) {
                    mGroupHomeWorkAdapter.setNewData(null);
                    mGroupHomeWorkAdapter.setEmptyView(loadingView2);
                } else {
                    mHomeWorkAdapter.setNewData(null);
                    mHomeWorkAdapter.setEmptyView(loadingView);
                }
                // The entry list is cleared on every day tap, even in group mode.
                if (mHomeWorkLists != null) {
                    mHomeWorkLists.clear();
                }
                // The delay lets the loading view show before the reload; a retry posted earlier
                // but not yet run stays queued alongside this one.
                mHandler.postDelayed(mRunnable,250);
            }

            @Override
            public void onWeekClick(int position, String day) {

            }

            @Override
            public void onLeftRowClick() {

            }

            @Override
            public void onRightRowClick() {

            }
        });
        calendarLayout = mView.findViewById(R.id.relativeLayout);
        CardView cardView = mView.findViewById(R.id.cardView);
        // setClip ToOutline exists only from API 21, hence the version check around setOutLine.
        if (Build.VERSION.SDK_INT >= 21) {
            setOutLine(cardView);
        }
        refresh = mView.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        refresh.setEnableLoadMore(false);//是否启用上拉加载功能
        refresh.setEnableRefresh(true);//是否启用下拉刷新功能
        recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGroup = mView.findViewById(R.id.rv_group);
        mRvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        // Empty, loading and error views are inflated against recyclerView's parent for layout
        // params but not attached; the adapters attach them through setEmptyView.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        emptyView2 = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) recyclerView.getParent(), false);
        emptyView2.setVisibility(View.VISIBLE);
        emptyView2.setBackgroundColor(Color.parseColor("#ffffff"));
        // Only the first empty view gets the "暂无数据" (no data) text and has its second text line
        // hidden.
        TextView tv_not_goods1 = emptyView.findViewById(R.id.tv_not_goods1);
        tv_not_goods1.setText("暂无数据");
        TextView tv_not_goods2 = emptyView.findViewById(R.id.tv_not_goods2);
        tv_not_goods2.setVisibility(View.GONE);
        LinearLayout empty_view = emptyView.findViewById(R.id.ll_not_goods1);
        empty_view.setPadding(0, 0, 0, 0);
        // The cast requires ll_not_goods1's parent in empty_box2 to be a RelativeLayout; any other
        // parent would throw a ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        empty_view.setLayoutParams(params);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
        loadingView2 = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the entry error view shows loading and reloads the current type after 250 ms;
        // errorView2 does the same for the group list.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(loadingView);
                mHandler.postDelayed(mRunnable,250);
            }
        });
        errorView2 = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupHomeWorkAdapter.setNewData(null);
                mGroupHomeWorkAdapter.setEmptyView(loadingView2);
                mHandler.postDelayed(mRunnable,250);
            }
        });
        linearLayout = mView.findViewById(R.id.linearLayout);
        // BottomSheetBehavior.from needs linearLayout to be a CoordinatorLayout child with a
        // bottom sheet behaviour, otherwise it throws.
        bottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
        // The callback only logs state changes; the icon and dimming are switched by the image
        // click and the list touch listeners instead.
        bottomSheetBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_COLLAPSED: {
                                MyLog.e("Bottom Sheet Behaviour", "STATE_COLLAPSED");
                            }
                            break;
                            case BottomSheetBehavior.STATE_DRAGGING: {
                                MyLog.e("Bottom Sheet Behaviour", "STATE_DRAGGING");
                            }
                            break;
                            case BottomSheetBehavior.STATE_EXPANDED: {
                                MyLog.e("Bottom Sheet Behaviour", "STATE_EXPANDED");
                            }
                            break;
                            case BottomSheetBehavior.STATE_HIDDEN: {
                                MyLog.e("Bottom Sheet Behaviour", "STATE_HIDDEN");
                            }
                            break;
                            case BottomSheetBehavior.STATE_SETTLING: {
                                MyLog.e("Bottom Sheet Behaviour", "STATE_SETTLING");
                            }
                            break;
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });
        calendarLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Only recyclerView gets the 35 dp bottom margin; mRvGroup is just asked to lay out again.
        mLayoutParams.bottomMargin = ScreenUtils.dip2px(getContext(), 35);
        recyclerView.requestLayout();
        mRvGroup.requestLayout();
        // Any drag on the list collapses an expanded calendar sheet and resets the icon and the
        // dimmed background.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            image.setImageResource(R.mipmap.calendar_more);
                            calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                            MyLog.e("fs241le1", "现在变成收起状态------");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works
                // while the sheet collapses.
                return false;
            }
        });
        mRvGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            image.setImageResource(R.mipmap.calendar_more);
                            calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                            MyLog.e("fs241le1", "现在变成收起状态------");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
        List<CloudChatMessage> mList = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            CloudChatMessage mMessage = new CloudChatMessage();
            mList.add(mMessage);
        }

        // Starts with no data; rows appear only when handler message 0 delivers a fetched list or
        // a chat update fills it.
        mHomeWorkAdapter = new ClubHomeWorkAdapter(R.layout.item_huifu_homework, null, getContext());
        mHomeWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_ismy:
                        // The current is_my_stock value is passed along so addOrDeleteStockResult
                        // knows which way to flip it.
                        addOrDeleteStock(position,mHomeWorkLists.get(position).getStock_code(), mHomeWorkLists.get(position).getIs_my_stock());
                        break;
                    case R.id.tv_look:
                        if (mIs_allow == 1) {
                            Intent intent = new Intent(getActivity(), LookHomeWorkActivity.class);
                            intent.putExtra("id", mHomeWorkLists.get(position).getId() + "");
                            getActivity().startActivity(intent);
                        } else {
                            MyToast.ShowToast("请在规定的时间点查看作业！");
                        }
                        break;
                    case R.id.relativeLayout_vod_like:
                        // The bounds check skips taps on rows the list no longer holds.
                        if(mHomeWorkLists!=null && position < mHomeWorkLists.size()){
                            likeHomeWork(mHomeWorkLists.get(position).getId() + "", (ImageView) view.findViewById(R.id.vod_like), position);
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(mHomeWorkAdapter);

        mGroupHomeWorkAdapter = new GroupHomeWorkAdapter(R.layout.item_huifu_homework, null, getContext());
        mGroupHomeWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_ismy:
                        // All stock codes of the group are joined with commas into one code, e.g.
                        // "600000" and "000001" give "600000,000001", and added or removed
                        // together.
                        if(mGroupLists!=null && mGroupLists.size()>0){
                            if(mGroupLists.get(position).getInfos()!=null && mGroupLists.get(position).getInfos().size()>0){
                                StringBuilder mStringBuilder = new StringBuilder();
                                for (int i = 0; i < mGroupLists.get(position).getInfos().size(); i++) {
                                    if(i == mGroupLists.get(position).getInfos().size()-1){
                                        mStringBuilder.append(mGroupLists.get(position).getInfos().get(i).getSock());
                                    }else{
                                        mStringBuilder.append(mGroupLists.get(position).getInfos().get(i).getSock()+",");
                                    }
                                }
                                MyLog.e("code", mStringBuilder.toString());
                                addOrDeleteStock(position,mStringBuilder.toString(),mGroupLists.get(position).getIs_my_stock());
                            }
                        }
                        break;
                    case R.id.tv_look:
                        if (mIs_allow == 1) {
                            Intent intent = new Intent(getActivity(), LookGroupActivity.class);
                            intent.putExtra("id", mGroupLists.get(position).getId() + "");
                            getActivity().startActivity(intent);
                        } else {
                            MyToast.ShowToast("请在规定的时间点查看作业！");
                        }
                        break;
                    case R.id.relativeLayout_vod_like:
                        if(mGroupLists!=null && position < mGroupLists.size()){
                            likeGroup(mGroupLists.get(position).getId() + "", (ImageView) view.findViewById(R.id.vod_like), position);
                        }
                        break;
                }
            }
        });
        mRvGroup.setAdapter(mGroupHomeWorkAdapter);

        // Row spacing is set by the decoration below; the grey background shows through the gaps.
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row except the first gets a top gap of 12 times the density (33 px at 2.75).
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = (int) (12 * ScreenUtils.getScreenDensity(getContext()));   //设定偏移
            }
        });

        mRvGroup.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Group rows get the same spacing rule as the entry list.
        mRvGroup.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = (int) (12 * ScreenUtils.getScreenDensity(getContext()));   //设定偏移
            }
        });
        // Two decimal places are used for the limit price comparison.
        mNumberFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
    }

    @TargetApi(21)
    private void setOutLine(CardView cardView) {
        cardView.setClipToOutline(false);
    }

    /**
     * Thin wrapper; the result comes back through getHomeWorkListResult or onError with tag
     * "HomeWork".
     */
    private void getHomeWorkList(String new_stub_level, String group_id, String date) {
        homeWorkPresenter.getHomeWorkList(new_stub_level, group_id, date);
    }

    /**
     * Thin wrapper; the result comes back through getGroupHomeWorkResult or onError with tag
     * "GroupHome".
     */
    private void getGroupHomeWork(String new_stub_level, String group_id, String date) {
        homeWorkPresenter.getGroupHomeWork(new_stub_level, group_id, date);
    }

    /**
     * Built with no explicit Looper, so it handles messages on the thread that constructs the
     * fragment; the worker posts 0 and 1 here so the adapter is only touched on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 0 shows the entry list after a quote pass; an empty or null list leaves the
                // adapter as it was.
                case 0:
                    if (mHomeWorkLists != null && mHomeWorkLists.size() > 0) {
                        mHomeWorkAdapter.setNewData(mHomeWorkLists);
                    }
                    // Removing pending refreshes first keeps at most one message 2 queued, so the
                    // three-second polling never doubles up.
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 3000);
                    break;
                // 1 shows the group list after a quote pass, with the same rescheduling as case 0.
                case 1:
                    if (mGroupLists != null && mGroupLists.size() > 0) {
                        mGroupHomeWorkAdapter.setNewData(mGroupLists);
                    }
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 3000);
                    break;
                // 2 starts the next quote pass.
                case 2:
                    getStockData();
                    break;
            }
        }
    };

    /**
     * Starts one quote pass on the thread pool; the pass marks limit-up entries and posts message
     * 0 or 1, which in turn schedules the next pass, giving a three-second loop. The loop ends
     * when the fragment is hidden, when the activity is gone, or when the list is null or empty,
     * since no message is then sent.
     */
    private void getStockData() {
        // When not visible, the queued refresh is dropped and fetched data stays out of the
        // adapter until a later pass runs.
        if (getActivity() != null && getUserVisibleHint()) {
            // The same Thread object serves every pass; it reads mType and the lists when it runs,
            // not when it is built.
            if (mThread == null) {
                mThread = new Thread() {
                    @Override
                    public synchronized void run() {
                        if (mType.equals("3")) {
                            if (mGroupLists != null && mGroupLists.size() > 0) {
                                for (int i = 0; i < mGroupLists.size(); i++) {
                                    // Within a group the first stock found at the limit sets stop
                                    // and ends the inner loop; if none is, the last stock checked
                                    // leaves stop false.
                                    for (int j = 0; j < mGroupLists.get(i).getInfos().size(); j++) {
                                        try {
                                            // Each stock's quote symbol is appended to the quote
                                            // base URL; a failed request or parse throws into the
                                            // catch below, so only that stock is skipped and its
                                            // flag is left unchanged.
                                            String result = getStockState(MainApi.QuoteBaseUrl + "list=" + mGroupLists.get(i).getInfos().get(j).getSina_stock());
                                            // Fields 2 and 3 of the comma-separated quote text are
                                            // read as the previous close and the current price.
                                            String[] split = result.split(",");
                                            //收盘价
                                            double yestoday = Double.parseDouble(split[2]);
                                            //涨停价儿
                                            double top = yestoday * 1.1;
                                            //当前价格
                                            double now = Double.parseDouble(split[3]);
                                            // Both prices are rounded to the cent before comparing.
                                            // With a close of 10.00, top is 11.00, and only a
                                            // current price of 11.00 sets stop.
                                            if (Double.parseDouble(mNumberFormat.format(now)) == Double.parseDouble(mNumberFormat.format(top))) {
                                                mGroupLists.get(i).setStop(true);
                                                break;
                                            } else {
                                                mGroupLists.get(i).setStop(false);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Only the last group is flagged as the end, every other group
                                    // gets false.
                                    if (i == mGroupLists.size() - 1) {
                                        mGroupLists.get(i).setIsEnd(true);
                                    } else {
                                        mGroupLists.get(i).setIsEnd(false);
                                    }
                                }
                                // The group pass works on mGroupLists directly rather than on a
                                // snapshot.
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            // Read once into a local so the whole pass uses one snapshot even if
                            // getStockData replaces the field meanwhile.
                            List<HomeWorkList> mCheckLists = mStockCheckLists;
                            if (mCheckLists != null && mCheckLists.size() > 0) {
                                for (int i = 0; i < mCheckLists.size(); i++) {
                                    try {
                                        String result = getStockState(MainApi.QuoteBaseUrl + "list=" + mCheckLists.get(i).getSina_stock());
                                        String[] split = result.split(",");
                                        //收盘价
                                        double yestoday = Double.parseDouble(split[2]);
                                        //涨停价儿
                                        double top = yestoday * 1.1;
                                        //当前价格
                                        double now = Double.parseDouble(split[3]);
                                        // Example: a close of 9.87 gives top 10.857, formatted to
                                        // 10.86; a current price of 10.86 sets stop 1, while 10.85
                                        // sets stop 0.
                                        if (Double.parseDouble(mNumberFormat.format(now)) == Double.parseDouble(mNumberFormat.format(top))) {
                                            mCheckLists.get(i).setStop(1);
                                        } else {
                                            mCheckLists.get(i).setStop(0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                mHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                };
            }
            // Taken before every submission, so each pass sees the list as it stood when that pass
            // was scheduled.
            mStockCheckLists = mHomeWorkLists != null ? new ArrayList<>(mHomeWorkLists) : null;
            MyLog.e("HomeWork", "111111");
            // The Thread is only used as a Runnable here; the FutureTask returns null and no one
            // waits on it.
            FutureTask futureTask = new FutureTask(mThread, null);
            ThreadPoolManager.getInstance().execute(futureTask, null);
        } else {
            mHandler.removeMessages(2);
        }
    }

    private void likeHomeWork(String id, ImageView mImageView, int position) {
        homeWorkPresenter.likeHomeWork(id, mImageView, position);
    }

    private void likeGroup(String id, ImageView mImageView, int position) {
        homeWorkPresenter.likeGroup(id, mImageView, position);
    }

    /**
     * The result comes back through addOrDeleteStockResult together with position and the old
     * is_my_stock value.
     */
    private void addOrDeleteStock(int position,String code, int isMyStock) {
        homeWorkPresenter.addOrDeleteStock(position,code,isMyStock,workId);
    }

    /**
     * 收到作业提交消息时更新列表
     */
    public void submitTask(CloudChatMessage itemData, int isAddOrDelete) {
        // Messages for another stub_level than the current tab are ignored.
        if (mType.equals(itemData.getStub_level()+"")) {
            boolean isHave = false;
            // 1 adds an entry for the current user: a row with the same first_task gets the new
            // total, and a copy is still inserted at the top in any case.
            if (isAddOrDelete == 1) {
                if (mHomeWorkLists == null) {
                    mHomeWorkLists = new ArrayList<>();
                    // A null list is replaced by a new empty one handed to the adapter, so the
                    // insert below has a list to go into.
                    mHomeWorkAdapter.setNewData(mHomeWorkLists);
                }
                for (int i = 0; i < mHomeWorkLists.size(); i++) {
                    if (mHomeWorkLists.get(i).getFirst_task().equals(itemData.getFirst_task())) {
                        mHomeWorkLists.get(i).setTotal(itemData.getTotal());
                        mHomeWorkAdapter.notifyItemChanged(i);
                        isHave = true;
                        break;
                    }
                }
                // Gson turns the chat message into JSON and back into a HomeWorkList, so only
                // fields with matching names carry over.
                Gson mGson = new Gson();
                if (mHomeWorkAdapter != null) {
                    String content = mGson.toJson(itemData, new TypeToken<CloudChatMessage>() {}.getType());
                    HomeWorkList mHomeWorkList = null;
                    if (content != null && !TextUtils.isEmpty(content)) {
                        mHomeWorkList = mGson.fromJson(content, HomeWorkList.class);
                    }
                    if(mHomeWorkList != null){
                        // The inserted row is marked with total -1 and ismy 1.
                        mHomeWorkList.setTotal(-1);
                        mHomeWorkList.setIsmy(1);
                        // Codes starting with "6" get the "sh" prefix and all others "sz", e.g.
                        // "600000" becomes "sh600000" and "000001" becomes "sz000001"; the quote
                        // pass uses this value.
                        if(mHomeWorkList.getStock_code().startsWith("6")){
                            mHomeWorkList.setSina_stock("sh"+mHomeWorkList.getStock_code());
                        }else{
                            mHomeWorkList.setSina_stock("sz"+mHomeWorkList.getStock_code());
                        }
                        // Inserted at position 0, followed by a full refresh and a scroll back to
                        // the top so the new row is shown.
                        mHomeWorkLists.add(0,mHomeWorkList);
                        mHomeWorkAdapter.notifyDataSetChanged();
                    }
                }
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            } else {
                // Any other value is someone else's submission: the first non-own row with the
                // same first_task gets the new total, otherwise a new row is put at the top.
                if (mHomeWorkLists == null) {
                    mHomeWorkLists = new ArrayList<>();
                    mHomeWorkAdapter.setNewData(mHomeWorkLists);
                }
                //先判断是否已经存在发布的作业，如果存在，直接增加总参与人数
                for (int i = 0; i < mHomeWorkLists.size(); i++) {
                    if (mHomeWorkLists.get(i).getFirst_task().equals(itemData.getFirst_task())) {
                        // Rows with ismy 1 are skipped, so the current user's own entry never
                        // takes another user's total.
                        if(mHomeWorkLists.get(i).getIsmy()!=1){
                            mHomeWorkLists.get(i).setTotal(itemData.getTotal());
                            mHomeWorkAdapter.notifyItemChanged(i);
                            isHave = true;
                            break;
                        }
                    }
                }
                // No matching row was updated, so the message becomes a new entry.
                if (!isHave) {
                    Gson mGson = new Gson();
                    if (mHomeWorkAdapter != null) {
                        String content = mGson.toJson(itemData, new TypeToken<CloudChatMessage>() {}.getType());
                        HomeWorkList mHomeWorkList = null;
                        if (content != null && !TextUtils.isEmpty(content)) {
                            mHomeWorkList = mGson.fromJson(content, HomeWorkList.class);
                        }
                        if(mHomeWorkList != null){
                            if(mHomeWorkList.getStock_code().startsWith("6")){
                                mHomeWorkList.setSina_stock("sh"+mHomeWorkList.getStock_code());
                            }else{
                                mHomeWorkList.setSina_stock("sz"+mHomeWorkList.getStock_code());
                            }
                            mHomeWorkLists.add(0,mHomeWorkList);
                            mHomeWorkAdapter.setNewData(mHomeWorkLists);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only logs; loading is driven by setUserVisibleHint rather than hide and show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyLog.e("HomeWork", hidden + "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mType.equals("3")) {
            getGroupHomeWork(mType, chat_id + "", CurrentSelectDate);
        } else {
            getHomeWorkList(mType, chat_id + "", CurrentSelectDate);
        }
    }

    /**
     * The tv_short, tv_mid and tv_com taps switch type, swap which RecyclerView is visible, clear
     * the old data, show loading and fetch at once; the image tap toggles the calendar sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_short:
                mTvShort.setSelected(true);
                mTvMid.setSelected(false);
                mTvCom.setSelected(false);
                mType = "1";
                // The list is cleared in place before the new fetch replaces the reference.
                if (mHomeWorkLists != null) {
                    mHomeWorkLists.clear();
                }
                recyclerView.setVisibility(View.VISIBLE);
                mRvGroup.setVisibility(View.GONE);
                MyLog.e("HomeWork", CurrentSelectDate);
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(loadingView);
                getHomeWorkList("1", chat_id + "", CurrentSelectDate);
                break;
            case R.id.tv_mid:
                mTvShort.setSelected(false);
                mTvMid.setSelected(true);
                mTvCom.setSelected(false);
                mType = "2";
                if (mHomeWorkLists != null) {
                    mHomeWorkLists.clear();
                }
                recyclerView.setVisibility(View.VISIBLE);
                mRvGroup.setVisibility(View.GONE);
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(loadingView);
                MyLog.e("HomeWork", CurrentSelectDate);
                getHomeWorkList("2", chat_id + "", CurrentSelectDate);
                break;
            case R.id.tv_com:
                mTvShort.setSelected(false);
                mTvMid.setSelected(false);
                mTvCom.setSelected(true);
                // Group mode hides recyclerView, which MyReceiver later uses to tell which list to
                // update.
                mType = "3";
                if (mGroupLists != null) {
                    mGroupLists.clear();
                }
                recyclerView.setVisibility(View.GONE);
                mRvGroup.setVisibility(View.VISIBLE);
                mGroupHomeWorkAdapter.setNewData(null);
                mGroupHomeWorkAdapter.setEmptyView(loadingView2);
                MyLog.e("HomeWork", CurrentSelectDate);
                getGroupHomeWork("3", chat_id + "", CurrentSelectDate);
                break;
            case R.id.image:
                // Collapsing the sheet restores the expand icon and a fully transparent
                // background.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    image.setImageResource(R.mipmap.calendar_more);
                    calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    MyLog.e("日历状态", "现在变成收起状态");
                } else {
                    // Expanding the sheet dims the area behind it with a semi-transparent black.
                    calendarLayout.setBackgroundColor(Color.parseColor("#b3000000"));
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    image.setImageResource(R.mipmap.calendar_collapse);
                    MyLog.e("日历状态", "现在变成展开状态");
                }
                break;
        }
    }

    /**
     * Fetches the quote text for one stock on the calling thread; getStockData only calls it from
     * the pool thread. Any connect, read or decode failure is thrown to the caller.
     */
    public String getStockState(String path) throws
            Exception {
        URL mURL = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
        // A slow quote service costs each stock at most 15 s to connect and 20 s per read.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(20000);
        BufferedReader reader = null;
        try {
            conn.connect();
            InputStream is = conn.getInputStream();
            // The response is decoded as GBK.
            InputStreamReader streamReader = new InputStreamReader(is, "gbk");
            reader = new BufferedReader(streamReader);
            String line = null;
            StringBuilder sb = new StringBuilder();
            // Lines are joined with no separator, so a line break inside the text leaves no trace
            // in the fields.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
            conn.disconnect();
        }
    }

    /**
     * Clears the choice mark on the row whose id equals taskId, only when the message's stub_level
     * matches the current tab; a null message, an empty id or an empty list does nothing.
     */
    public void cancelChoice(String taskId, CloudChatMessage answer_data) {
        if (answer_data == null) return;
        boolean isFind = mType.equals(answer_data.getStub_level()+"");
        if (isFind) {
            if (TextUtils.isEmpty(taskId)) return;
            if (mHomeWorkAdapter == null) return;
            if (mHomeWorkLists == null || mHomeWorkLists.size() == 0)
                return;
            for (int i = 0; i < mHomeWorkLists.size(); i++) {
                // The id is compared as text, so a numeric id is turned into a string first.
                if (taskId.equals(mHomeWorkLists.get(i).getId()+"")) {
                    mHomeWorkLists.get(i).setIschoice(0);
                    if (mHomeWorkLists.size() == 0) {
                        mHomeWorkAdapter.setEmptyView(emptyView);
                        break;
                    } else {
                        if (mHomeWorkAdapter != null) {
                            mHomeWorkAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets the choice mark on the row whose id equals the message's club_task_id; only the first
     * matching row is changed.
     */
    public void createChoice(CloudChatMessage answer_data) {
        if (answer_data == null) return;
        boolean isFind = mType.equals(answer_data.getStub_level()+"");
        if (isFind) {
            if (answer_data == null) return;
            if (mHomeWorkAdapter == null) return;
            // With no list yet, an empty one is created and nothing is marked.
            if (mHomeWorkLists == null) {
                mHomeWorkLists = new ArrayList<>();
                mHomeWorkAdapter.setNewData(mHomeWorkLists);
            } else {
                for (int i = 0; i < mHomeWorkLists.size(); i++) {
                    if (answer_data.getClub_task_id().equals(mHomeWorkLists.get(i).getId()+"")) {
                        mHomeWorkLists.get(i).setIschoice(1);
                        if (mHomeWorkAdapter != null) {
                            mHomeWorkAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces or removes an entry after a task deletion message. Unlike the other updaters it
     * does not check the current tab. A first pass rebuilds the row that matches the message by
     * id, username and first_task; a second pass then handles the row whose id equals taskId.
     */
    public void deleteTask(String taskId, CloudChatMessage answer_data) {
        if (TextUtils.isEmpty(taskId) || mHomeWorkAdapter == null) return;
        if (mHomeWorkLists == null || mHomeWorkLists.size() == 0)
            return;
        boolean isSuccess = false;
        if (answer_data != null && answer_data.getClub_task_id() != null) {
            for (int j = 0; j < mHomeWorkLists.size(); j++) {
                // All three fields must match for the row to be rebuilt from the message.
                if (mHomeWorkLists.get(j).getId().equals(answer_data.getClub_task_id()) &&
                        mHomeWorkLists.get(j).getUsername().equals(answer_data.getU_name()) &&
                        mHomeWorkLists.get(j).getFirst_task().equals(answer_data.getFirst_task())) {
                    // The old row is taken out only to keep its like state; the rebuilt row goes
                    // back at the same index j.
                    HomeWorkList oldData = mHomeWorkLists.remove(j);
                    HomeWorkList data = new HomeWorkList();
                    data.setId(answer_data.getClub_task_id());
                    data.setStock_code(answer_data.getStock_code());
                    if(answer_data.getStock_code().startsWith("6")){
                        data.setSina_stock("sh"+answer_data.getStock_code());
                    }else{
                        data.setSina_stock("sz"+answer_data.getStock_code());
                    }
                    data.setStock_name(answer_data.getStock_name());
                    data.setFirst_task(answer_data.getFirst_task());
                    data.setIs_like(oldData.getIs_like());
                    data.setReplyList(answer_data.getReplyList());
                    data.setIschoice(answer_data.getIschoice());
                    data.setTotal(answer_data.getTotal());
                    data.setIs_my_stock(answer_data.getIs_my_stock());
                    data.setTactics_name(answer_data.getTactics_name());
                    data.setContent(answer_data.getContent());
                    data.setChat_id(answer_data.getChat_id());
                    data.setDiv_id(answer_data.getDiv_id());
                    data.setLike_count(answer_data.getCm_like_count());
                    // getU_id must hold a whole number, otherwise parseInt throws a
                    // NumberFormatException out of this method.
                    data.setUser_id(Integer.parseInt(answer_data.getU_id()));
                    data.setUsername(answer_data.getU_name());
                    data.setStub_level(answer_data.getStub_level());
                    data.setSend_time(answer_data.getSend_time());
                    mHomeWorkLists.add(j, data);
                    mHomeWorkAdapter.notifyDataSetChanged();
                    isSuccess = true;
                    break;
                }
            }
        }
        // The first row whose id equals taskId is either updated in place from the message (when
        // the first pass changed nothing and the message has a club_task_id) or removed.
        for (int i = 0; i < mHomeWorkLists.size(); i++) {
            if (taskId.equals(mHomeWorkLists.get(i).getId() +"")) {
                if (!isSuccess && answer_data != null && answer_data.getClub_task_id() != null) {
                    HomeWorkList mSubitTaskDataData = mHomeWorkLists.get(i);
                    mSubitTaskDataData.setId(answer_data.getClub_task_id());
                    mSubitTaskDataData.setFirst_task(answer_data.getFirst_task());
                    mSubitTaskDataData.setStock_code(answer_data.getStock_code());
                    if(answer_data.getStock_code().startsWith("6")){
                        mSubitTaskDataData.setSina_stock("sh"+answer_data.getStock_code());
                    }else{
                        mSubitTaskDataData.setSina_stock("sz"+answer_data.getStock_code());
                    }
                    mSubitTaskDataData.setStock_name(answer_data.getStock_name());
                    // The like state is set to the value the row already has, so it stays as it
                    // was.
                    mSubitTaskDataData.setIs_like(mSubitTaskDataData.getIs_like());
                    mSubitTaskDataData.setReplyList(answer_data.getReplyList());
                    mSubitTaskDataData.setIschoice(answer_data.getIschoice());
                    mSubitTaskDataData.setTotal(answer_data.getTotal());
                    mSubitTaskDataData.setIs_my_stock(answer_data.getIs_my_stock());
                    mSubitTaskDataData.setTactics_name(answer_data.getTactics_name());
                    mSubitTaskDataData.setContent(answer_data.getContent());
                    mSubitTaskDataData.setChat_id(answer_data.getChat_id());
                    mSubitTaskDataData.setDiv_id(answer_data.getDiv_id());
                    mSubitTaskDataData.setLike_count(answer_data.getCm_like_count());
                    mSubitTaskDataData.setUser_id(Integer.parseInt(answer_data.getU_id()));
                    mSubitTaskDataData.setUsername(answer_data.getU_name());
                    mSubitTaskDataData.setSend_time(answer_data.getSend_time());
                    mHomeWorkAdapter.notifyItemChanged(i);
                } else {
                    // Reached when the first pass already rebuilt a row or the message carries no
                    // club_task_id.
                    mHomeWorkLists.remove(i);
                }
                // An emptied list swaps in the empty view; otherwise the whole list is redrawn.
                if (mHomeWorkLists.size() == 0) {
                    mHomeWorkAdapter.setNewData(null);
                    mHomeWorkAdapter.setEmptyView(emptyView);
                    break;
                } else {
                    mHomeWorkAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Finds the first entry holding a reply with this id and drops that entry's whole reply list,
     * not just the one reply, then stops.
     */
    public void deleteTaskReply(String reply_delete_id, CloudChatMessage answer_data) {
        if (TextUtils.isEmpty(reply_delete_id) || mHomeWorkAdapter == null) return;
        if (mHomeWorkLists == null || mHomeWorkLists.size() == 0)
            return;
        for (int i = 0; i < mHomeWorkLists.size(); i++) {
            if (mHomeWorkLists.get(i).getReplyList() != null && mHomeWorkLists.get(i).getReplyList().size() != 0) {
                for (int j = 0; j < mHomeWorkLists.get(i).getReplyList().size(); j++) {
                    if (reply_delete_id.equals(mHomeWorkLists.get(i).getReplyList().get(j).getTask_reply_id()+"")) {
                        mHomeWorkLists.get(i).setReplyList(null);
                        mHomeWorkAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Every row whose id equals the reply's club_task_id gets its reply list replaced by a
     * one-item list holding a copy of this reply; the loop does not stop at the first match.
     */
    public void taskReply(HomeWorkReplyList answer_data, CloudChatMessage message) {
        if (mHomeWorkAdapter == null) return;
        if (mHomeWorkLists == null) return;
        if (mHomeWorkLists.size() == 0) return;
        if (!TextUtils.isEmpty(answer_data.getClub_task_id())) {
            for (int i = 0; i < mHomeWorkLists.size(); i++) {
                if (answer_data.getClub_task_id().equals(mHomeWorkLists.get(i).getId()+"")) {
                    List<HomeWorkReplyList> mReplyList = new ArrayList<>();
                    HomeWorkReplyList reply = new HomeWorkReplyList();
                    // A missing user id is stored as "0".
                    reply.setUser_id(answer_data.getUser_id() != null ? answer_data.getUser_id() : "0");
                    reply.setAdd_time(answer_data.getAdd_time());
                    reply.setContent(answer_data.getContent());
                    reply.setClub_task_id(answer_data.getClub_task_id());
                    reply.setTask_reply_id(answer_data.getTask_reply_id());
                    mReplyList.add(reply);
                    mHomeWorkLists.get(i).setReplyList(mReplyList);
                    mHomeWorkAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A null response, or one whose getError() is empty, shows the empty view; only a response
     * with a non-empty error field is checked for isSuccess.
     */
    @Override
    public void getHomeWorkListResult(HomeWork mHomeWork) {
        if (mHomeWork == null || TextUtils.isEmpty(mHomeWork.getError())) {
            mHomeWorkAdapter.setNewData(null);
            mHomeWorkAdapter.setEmptyView(emptyView);
        } else {
            if (mHomeWork.isSuccess()) {
                if (mHomeWork.getData() != null && mHomeWork.getData().getList() != null && mHomeWork.getData().getList().size() != 0) {
                    // The new list replaces the old reference, so any snapshot already taken by a
                    // running pass still points at the previous list.
                    mHomeWorkLists = mHomeWork.getData().getList();
                    mIs_allow = mHomeWork.getData().getIs_allow();
                    // The adapter is not filled here; getStockData runs a quote pass first and
                    // message 0 then shows the list.
                    getStockData();
                } else {
                    mHomeWorkAdapter.setNewData(null);
                    mHomeWorkAdapter.setEmptyView(emptyView);
                }
            } else {
                MyToast.DebugToast(mHomeWork.getMessage());
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(emptyView);
            }
        }
    }

    /**
     * Follows the same response checks as getHomeWorkListResult, using the group adapter and
     * emptyView2.
     */
    @Override
    public void getGroupHomeWorkResult(Group mGroup) {
        if (mGroup == null || TextUtils.isEmpty(mGroup.getError())) {
            MyLog.e("mGroupLists", "4");
            mGroupHomeWorkAdapter.setNewData(null);
            mGroupHomeWorkAdapter.setEmptyView(emptyView2);
        } else {
            if (mGroup.isSuccess()) {
                if (mGroup.getData() != null && mGroup.getData().getList() != null && mGroup.getData().getList().size() != 0) {
                    MyLog.e("mGroupLists", "1");
                    mGroupLists = mGroup.getData().getList();
                    // As with entries, the list shows only after the quote pass posts message 1.
                    getStockData();
                } else {
                    MyLog.e("mGroupLists", "2");
                    mGroupHomeWorkAdapter.setNewData(null);
                    mGroupHomeWorkAdapter.setEmptyView(emptyView2);
                }
            } else {
                MyLog.e("mGroupLists", "3");
                MyToast.DebugToast(mGroup.getMessage());
                mGroupHomeWorkAdapter.setNewData(null);
                mGroupHomeWorkAdapter.setEmptyView(emptyView2);
            }
        }
    }

    /**
     * Acts only on a non-null response whose getError() is non-empty, the same test the list
     * results use; status 1 plays a "+1" animation over the like icon.
     */
    @Override
    public void likeHomeWorkResult(Collect mCollect,ImageView mImageView, int position) {
        if (mCollect != null && !TextUtils.isEmpty(mCollect.getError())) {
            if (mCollect.isSuccess()) {
                if(mCollect.getStatus() == 1){
                    if (mGoodView_like == null) {
                        mGoodView_like = new GoodView(getContext());
                    }
                    mGoodView_like.setText("+1");
                    mGoodView_like.setTextInfo("+1", getContext().getResources().getColor(R.color.color_theme_orange), 16);
                    mGoodView_like.show(mImageView);
                }
                // Like count and like state are taken from the server response rather than counted
                // locally.
                mHomeWorkLists.get(position).setLike_count(mCollect.getLikeCount());
                mHomeWorkLists.get(position).setIs_like(mCollect.getStatus());
                mHomeWorkAdapter.notifyItemChanged(position);
            } else {
                MyToast.DebugToast(mCollect.getMessage());
            }
        }
    }

    /**
     * Unlike the entry like, the group like count is changed locally: +1 when the new status is 1,
     * −1 otherwise.
     */
    @Override
    public void likeGroupResult(Collect mCollect, ImageView mImageView, int position) {
        if (mCollect.isSuccess()) {
            if (mCollect.getStatus() == 1) {
                if (mGoodView_like == null) {
                    mGoodView_like = new GoodView(getContext());
                }
                mGoodView_like.setText("+1");
                mGoodView_like.setTextInfo("+1", getContext().getResources().getColor(R.color.color_theme_orange), 16);
                mGoodView_like.show(mImageView);
                // Example: a count of 5 becomes 6 after a like, and 5 becomes 4 after an unlike.
                mGroupLists.get(position).setLike_count(mGroupLists.get(position).getLikeCount()+1);
            }else{
                mGroupLists.get(position).setLike_count(mGroupLists.get(position).getLikeCount()-1);
            }
            mGroupLists.get(position).setIs_like(mCollect.getStatus());
            mGroupHomeWorkAdapter.notifyItemChanged(position);
        } else {
            MyToast.ShowToast("稍后重试！");
        }
    }

    /**
     * isMyStock is the state before the request, so 1 (was in the list) becomes 0 and anything
     * else becomes 1. position indexes the list of the tab that is current when the result
     * arrives.
     */
    @Override
    public void addOrDeleteStockResult(BaseEntity mBaseEntity, int position,int isMyStock) {
        if (mBaseEntity.isSuccess()) {
            if (mType.equals("3")) {
                if (isMyStock == 1) {
                    MyToast.ShowToast("删除成功");
                    mGroupLists.get(position).setIs_my_stock(0);
                    mGroupHomeWorkAdapter.notifyItemChanged(position);
                } else {
                    MyToast.ShowToast("加入成功");
                    mGroupLists.get(position).setIs_my_stock(1);
                    mGroupHomeWorkAdapter.notifyItemChanged(position);
                }
            } else {
                if (isMyStock == 1) {
                    MyToast.ShowToast("删除成功");
                    mHomeWorkLists.get(position).setIs_my_stock(0);
                    mHomeWorkAdapter.notifyItemChanged(position);
                } else {
                    MyToast.ShowToast("加入成功");
                    mHomeWorkLists.get(position).setIs_my_stock(1);
                    mHomeWorkAdapter.notifyItemChanged(position);
                }
            }
            // Other screens are told that the my-stock list changed.
            Intent intent_update = new Intent("MY_STOCK_UPDATE");
            getActivity().sendBroadcast(intent_update);
        } else {
            // On failure the server message is shown whichever way the request went.
            if (isMyStock == 1) {
                MyToast.ShowToast(mBaseEntity.getMessage());
            } else {
                MyToast.ShowToast(mBaseEntity.getMessage());
            }
        }
    }

    /**
     * A network failure shows a toast; with no data yet, the error view (tap to retry) replaces
     * the list and pull-to-refresh is turned off, otherwise the old rows stay and refresh stays
     * on.
     */
    @Override
    public void onError(String tag, Throwable e) {
        switch (tag) {
            case "HomeWork":
                if (e instanceof HttpException) {     //   HTTP错误
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                MyLog.e("HomeWork", "5");
                if (mHomeWorkLists == null || mHomeWorkLists.size() == 0) {
                    mHomeWorkAdapter.setNewData(null);
                    mHomeWorkAdapter.setEmptyView(errorView);
                    refresh.setEnableRefresh(false);
                } else {
                    refresh.setEnableRefresh(true);
                }
                // The refresh spinner is ended as failed in both cases.
                refresh.finishRefresh(false);
                break;
            case "GroupHome":
                if (e instanceof HttpException) {     //   HTTP错误
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                MyLog.e("mGroupLists", "5");
                if (mGroupLists == null || mGroupLists.size() == 0) {
                    mGroupHomeWorkAdapter.setNewData(null);
                    mGroupHomeWorkAdapter.setEmptyView(errorView2);
                    refresh.setEnableRefresh(false);
                } else {
                    refresh.setEnableRefresh(true);
                }
                refresh.finishRefresh(false);
                break;
        }
    }

    /**
     * Marks a finished pull-to-refresh as successful for both tags.
     */
    @Override
    public void onComplete(String tag) {
        switch (tag) {
            case "HomeWork":
                refresh.finishRefresh(true);
                break;
            case "GroupHome":
                refresh.finishRefresh(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreateView; it is skipped when the activity is
        // already gone.
        if(getActivity()!=null && mMyReceiver!=null)
            getActivity().unregisterReceiver(mMyReceiver);
    }

    /**
     * Syncs the is_my_stock flag of visible rows with "DELETE_OR_ADD_STOCK" broadcasts, which
     * carry a "code" extra and an "isDelete" extra.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            // With no isDelete extra the value is 2, which changes no flag but still redraws the
            // matched rows.
            int isDelete = intent.getIntExtra("isDelete",2);
            if(code !=null && !TextUtils.isEmpty(code)){
                // A visible mRvGroup means group mode, so the group list is updated; otherwise the
                // entry list is.
                if(mRvGroup.getVisibility() == View.VISIBLE){
                    if(mGroupLists!=null && mGroupLists.size()>0){
                        for (int i = 0; i < mGroupLists.size(); i++) {
                            if(mGroupLists.get(i)!=null && mGroupLists.get(i).getInfos()!=null){
                                for (int j = 0; j < mGroupLists.get(i).getInfos().size(); j++) {
                                    // Matching is by substring, so a comma-joined code list
                                    // matches each code it contains.
                                    if(code.contains(mGroupLists.get(i).getInfos().get(j).getSock())){
                                        MyLog.e("HomeWork", "HomeWorkBroadcast");
                                        if (isDelete == 1) {
                                            mGroupLists.get(i).setIs_my_stock(0);
                                        } else if(isDelete == 0){
                                            mGroupLists.get(i).setIs_my_stock(1);
                                        }
                                        mGroupHomeWorkAdapter.notifyItemChanged(i);
                                        // Each group is updated at most once, on its first
                                        // matching stock.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }else{
                    if(mHomeWorkLists!=null && mHomeWorkLists.size()>0){
                        for (int i = 0; i < mHomeWorkLists.size(); i++) {
                            // A row needs a quote symbol to be considered, but is matched on its
                            // stock code; every matching row is updated, with no early stop.
                            if(mHomeWorkLists.get(i)!=null && mHomeWorkLists.get(i).getSina_stock()!=null){
                                if(code.contains(mHomeWorkLists.get(i).getStock_code())){
                                    if (isDelete == 1) {
                                        mHomeWorkLists.get(i).setIs_my_stock(0);
                                    } else if(isDelete == 0){
                                        mHomeWorkLists.get(i).setIs_my_stock(1);
                                    }
                                    mHomeWorkAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
