/*
 * Shows a club's stock homework for a chosen calendar day, either as a flat per-stock list (types
 * "1" and "2") or as grouped entries (type "3"), each in its own RecyclerView. Tab clicks,
 * calendar day clicks, pull-to-refresh, the error views and the lazy first load all ask
 * HomeWorkPresenter for data, and its callbacks store the list and start a quote pass. That pass
 * runs on a pool thread and fetches one quote line per stock over HTTP. It flags rows whose latest
 * price equals the previous close plus ten percent, then posts to mHandler, which shows the rows
 * and schedules the next pass three seconds later. Public methods that take CloudChatMessage
 * objects, plus a broadcast receiver, patch rows in place: choice marks, totals, replies,
 * deletions and watchlist flags.
 */
package nom.amixuse.huiying.fragment.club;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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

import nom.amixuse.huiying.manage.ThreadPoolManager;
import nom.amixuse.huiying.mvp.club.HomeWorkMvp;
import nom.amixuse.huiying.presenter.club.HomeWorkPresenter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.LookGroupActivity;
import nom.amixuse.huiying.activity.club.LookHomeWorkActivity;
import nom.amixuse.huiying.adapter.club.ClubHomeWorkAdapter;
import nom.amixuse.huiying.adapter.club.GroupHomeWorkAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.RecyclerViewFragment;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.HomeWorkReplyList;
import nom.amixuse.huiying.model.club.Group;
import nom.amixuse.huiying.model.club.GroupList;
import nom.amixuse.huiying.model.club.HomeWork;
import nom.amixuse.huiying.model.club.HomeWorkList;
import nom.amixuse.huiying.view.CustomCalendar;
import nom.amixuse.huiying.networks.MainApi;

import retrofit2.HttpException;

/**
 * Acts as the presenter's view, so the presenter's results and failures arrive through the
 * overridden result, onError and onComplete methods below.
 */
public class ClubHomeWorkFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, HomeWorkMvp.view {

    /**
     * Pull-to-refresh container; load-more is switched off, and refresh is turned off while an
     * error view is the only content.
     */
    public SmartRefreshLayout refresh;
    /**
     * Current tab: "1" and "2" load the flat homework list into recyclerView, "3" loads grouped
     * homework into mRvGroup. Every load, retry and quote pass branches on this value.
     */
    public String mType = "1";
    /**
     * List for type "3"; it is made visible only by the tv_com tab.
     */
    public RecyclerView mRvGroup;
    public RecyclerView recyclerView;
    /**
     * Copied from the last flat-list response; only the value 1 lets the "look" buttons open the
     * detail screens, otherwise a toast is shown.
     */
    public int mIs_allow;
    public TextView mTvShort;
    public TextView mTvMid;
    public TextView mTvCom;
    public CoordinatorLayout calendarLayout;
    public ClubHomeWorkAdapter mHomeWorkAdapter;
    public GroupHomeWorkAdapter mGroupHomeWorkAdapter;
    public RoundedImageView image;
    /**
     * Rows of the flat list. The adapter is handed this same list, so in-place edits here only
     * reach the screen after a notify call.
     */
    public List<HomeWorkList> mHomeWorkLists;
    public List<GroupList> mGroupLists;
    /**
     * The second set of status views belongs to the grouped list, so each adapter has its own
     * empty, error and loading view.
     */
    public View emptyView, errorView, loadingView;
    public View emptyView2, errorView2, loadingView2;
    /**
     * Read from the fragment arguments; stays 0 if the arguments are missing, because the read is
     * wrapped in a catch.
     */
    public int chat_id;
    public GoodView mGoodView_like;
    /**
     * Day sent with every request. It starts as "yyyy-MM-dd" and becomes a digits-only string
     * after a calendar click.
     */
    public String CurrentSelectDate;
    /**
     * Read once when the view is created and sent with every add-to/remove-from watchlist request.
     */
    public String workId;
    /**
     * Formats to two decimals with US symbols, so the output always uses a '.' separator that
     * Double.parseDouble can read back whatever the device locale.
     */
    public DecimalFormat mNumberFormat;
    public HomeWorkPresenter homeWorkPresenter;
    public boolean isViewCreated;//标志位，标志已经初始化完成。
    public boolean isUIVisible;//是否被用户可见
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Factory that stores chat_id in the argument bundle so it survives fragment recreation;
     * onCreateView reads it back.
     */
    public static ClubHomeWorkFragment newInstance(int chat_id) {
        ClubHomeWorkFragment fragment = new ClubHomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chat_id", chat_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        MyLog.e("FSFSFSGSG22R2", "onCreateView");
        try {
            // getArguments() is null when the fragment was built without newInstance; the catch
            // leaves chat_id at 0 in that case.
            chat_id = getArguments().getInt("chat_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        homeWorkPresenter = new HomeWorkPresenter(this);
        // Built before initView because the calendar and error-view click handlers post this
        // runnable. It reloads whichever list matches mType at the moment it runs, not when it was
        // posted.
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
        //选择监听广播
        // 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter("DELETE_OR_ADD_STOCK");
        // The null check keeps a recreated view from registering a second receiver; onDestroy
        // unregisters it and clears the field.
        if (mMyReceiver == null) {
            mMyReceiver = new MyReceiver();
            getActivity().registerReceiver(mMyReceiver, intentFilter);
        }
        CurrentSelectDate = DateUtil.parseDateToStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        // The id comes from a fresh LookHomeWorkActivity instance's getHomeWorkId and is kept for
        // the watchlist calls.
        workId = new LookHomeWorkActivity().getHomeWorkId();
        initView(view);
        return view;
    }

    /**
     * Runs on the thread that created the fragment, so the quote thread can post messages here to
     * touch views. Messages 0 and 1 show the flat or grouped rows and re-arm message 2; message 2
     * starts the next quote pass. Together they form a three-second polling loop.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mHomeWorkLists != null && mHomeWorkLists.size() > 0) {
                        mHomeWorkAdapter.setNewData(mHomeWorkLists);
                    }
                    // Removing any pending 2 first keeps exactly one future pass queued, however
                    // many times a pass finishes.
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 3000);
                    break;
                case 1:
                    if (mGroupLists != null && mGroupLists.size() > 0) {
                        mGroupHomeWorkAdapter.setNewData(mGroupLists);
                    }
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 3000);
                    break;
                case 2:
                    // getStockData itself removes message 2 and stops when the fragment has no
                    // activity or is not visible, which ends the loop.
                    getStockData();
                    break;
            }
        }
    };

    private void initView(View view) {
        image = view.findViewById(R.id.image);
        image.setOnClickListener(this);
        CustomCalendar cal = view.findViewById(R.id.cal);
        mTvShort = view.findViewById(R.id.tv_short);
        mTvShort.setSelected(true);
        mTvShort.setOnClickListener(this);
        mTvMid = view.findViewById(R.id.tv_mid);
        mTvMid.setOnClickListener(this);
        mTvCom = view.findViewById(R.id.tv_com);
        mTvCom.setOnClickListener(this);
        // 设置当前时间
        cal.setRenwu(new SimpleDateFormat("yyyy年MM月").format(new Date()), null);
        //设置日历点击事件
        cal.setOnClickListener(new CustomCalendar.onClickListener() {
            /**
             * 日历标题点击事件
             */
            @Override
            public void onTitleClick(String info, Date date) {
            }

            /**
             * 日历天数点击事件
             */
            @Override
            public void onDayClick(int day, String data, RecyclerViewFragment.DayFinish duedate) {
                // Strips every non-digit from the clicked day's text, so the date becomes one
                // unbroken digit string with no separators.
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(data);
                String str = matcher.replaceAll("").trim();
                CurrentSelectDate = str;
                // Clears the visible list and shows its loading view before the reload, so rows of
                // the previous day never stay on screen.
                if (mType.equals("3")) {
                    mGroupHomeWorkAdapter.setNewData(null);
                    mGroupHomeWorkAdapter.setEmptyView(loadingView2);
                } else {
                    mHomeWorkAdapter.setNewData(null);
                    mHomeWorkAdapter.setEmptyView(loadingView);
                }
                // The flat list is cleared whatever the tab, so a late quote pass has no old rows
                // to post back.
                if (mHomeWorkLists != null) mHomeWorkLists.clear();
                // The 250 ms delay lets the loading view appear before mRunnable fires the request
                // for the new date.
                mHandler.postDelayed(mRunnable, 250);
            }

            /**
             * 周标题处点击事件
             */
            @Override
            public void onWeekClick(int raw, String day) {
            }

            @Override
            public void onRightRowClick() {
            }

            @Override
            public void onLeftRowClick() {
            }
        });
        calendarLayout = view.findViewById(R.id.relativeLayout);
        CardView cardView = view.findViewById(R.id.cardView);
        if (Build.VERSION.SDK_INT >= 21) {
            // Only called on API 21 and above, because clip-to-outline does not exist before that
            // level.
            setOutLine(cardView);
        }
        refresh = view.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGroup = view.findViewById(R.id.rv_group);
        mRvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated against the list's parent with attachToRoot false, so the views get proper
        // layout params but stay detached until an adapter shows them.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        emptyView2 = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) recyclerView.getParent(), false);
        emptyView2.setVisibility(View.VISIBLE);
        emptyView2.setBackgroundColor(Color.parseColor("#ffffff"));
        // Only emptyView gets this text, the hidden second line and the full-height sizing;
        // emptyView2 keeps the layout's defaults.
        TextView tv_not_goods1 = emptyView.findViewById(R.id.tv_not_goods1);
        tv_not_goods1.setText("暂无数据");
        TextView tv_not_goods2 = emptyView.findViewById(R.id.tv_not_goods2);
        tv_not_goods2.setVisibility(View.GONE);
        LinearLayout emptyViewlayout = emptyView.findViewById(R.id.emptyView);
        emptyViewlayout.setPadding(0, 0, 0, 0);
        // This cast needs the empty box's root to sit inside a RelativeLayout, and MATCH_PARENT
        // lets the message fill the list area.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyViewlayout.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        emptyViewlayout.setLayoutParams(params);

        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
        loadingView2 = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the error view is the retry path for the flat list while pull-to-refresh is
        // disabled after a failed first load.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(loadingView);
                mHandler.postDelayed(mRunnable, 250);
            }
        });
        errorView2 = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        // Same retry for the grouped list. It posts the shared runnable, which still picks its
        // request from mType.
        errorView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGroupHomeWorkAdapter.setNewData(null);
                mGroupHomeWorkAdapter.setEmptyView(loadingView2);
                mHandler.postDelayed(mRunnable, 250);
            }
        });

        LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
        // The calendar sits in a bottom sheet; the callback below only logs state changes, and
        // expand/collapse is driven by the image button and list touches.
        bottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {

                    case BottomSheetBehavior.STATE_HIDDEN:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_HIDDEN");
                        break;

                    case BottomSheetBehavior.STATE_DRAGGING:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_DRAGGING");
                        break;

                    case BottomSheetBehavior.STATE_EXPANDED:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_EXPANDED");
                        break;

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_COLLAPSED");
                        break;

                    case BottomSheetBehavior.STATE_SETTLING:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_SETTLING");
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
        // The extra 35 dp bottom margin keeps the last rows clear of the collapsed calendar sheet;
        // the cast needs recyclerView's parent to be a RelativeLayout.
        calendarLayout.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) recyclerView.getLayoutParams()).bottomMargin = ScreenUtils.dip2px(getContext(), 35);
        recyclerView.requestLayout();
        mRvGroup.requestLayout();
        List<CloudChatMessage> result_data = new ArrayList<>();
        // Any drag on the flat list collapses an open calendar, restores the expand icon and makes
        // the backdrop transparent. Returning false leaves the event to the list, so it still
        // scrolls.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        image.setImageResource(R.drawable.calendar_more);
                        calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                        MyLog.e("fs241le1", "现在变成收起状态------");
                    }
                }
                return false;
            }
        });
        // Same collapse-on-drag rule for the grouped list.
        mRvGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        image.setImageResource(R.drawable.calendar_more);
                        calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                        MyLog.e("fs241le1", "现在变成收起状态------");
                    }
                }
                return false;
            }
        });

        for (int i = 0; i < 13; i++) {
            result_data.add(new CloudChatMessage());
        }
        // Starts with no data; rows arrive through setNewData from the handler or from the
        // chat-driven methods.
        mHomeWorkAdapter = new ClubHomeWorkAdapter(R.layout.item_huifu_homework, null, getContext());
        mHomeWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_look:
                        // mIs_allow comes from the last list response, so viewing is allowed or
                        // refused for all rows at once.
                        if (mIs_allow == 1) {
                            Intent intent = new Intent(getActivity(), LookHomeWorkActivity.class);
                            intent.putExtra("id", mHomeWorkLists.get(position).getId() + "");
                            getActivity().startActivity(intent);
                        } else {
                            MyToast.ShowToast("请在规定的时间点查看作业！");
                        }
                        break;
                    case R.id.relativeLayout_vod_like:
                        // Guards the like tap against a position past the list, which can happen
                        // if the list was cleared while the row was still shown.
                        if (mHomeWorkLists == null || position >= mHomeWorkLists.size()) {
                            return;
                        } else {
                            likeHomeWork(mHomeWorkLists.get(position).getId() + "", view.findViewById(R.id.vod_like), position);
                        }
                        break;
                    case R.id.iv_ismy:
                        // Sends the row's current watchlist flag; addOrDeleteStockResult uses that
                        // flag to decide whether the call was an add or a remove.
                        addOrDeleteStock(position, mHomeWorkLists.get(position).getStock_code(), mHomeWorkLists.get(position).getIs_my_stock());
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
                        if (mGroupLists == null || position >= mGroupLists.size()) {
                            return;
                        } else {
                            likeGroup(mGroupLists.get(position).getId() + "", view.findViewById(R.id.vod_like), position);
                        }
                        break;
                    case R.id.iv_ismy:
                        // A group with no infos has no stock codes to send, so the tap does
                        // nothing.
                        if (mGroupLists == null || mGroupLists.size() <= 0 || mGroupLists.get(position).getInfos() == null || mGroupLists.get(position).getInfos().size() <= 0) {
                            return;
                        }
                        // Joins every info's code with commas and no trailing comma; three infos
                        // A, B, C give "A,B,C", sent as one code string for the whole group.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < mGroupLists.get(position).getInfos().size(); i++) {
                            if (i == mGroupLists.get(position).getInfos().size() - 1) {
                                stringBuilder.append(mGroupLists.get(position).getInfos().get(i).getSock());
                            } else {
                                stringBuilder.append(mGroupLists.get(position).getInfos().get(i).getSock()).append(",");
                            }
                        }
                        MyLog.e("code", stringBuilder.toString());
                        addOrDeleteStock(position, stringBuilder.toString(), mGroupLists.get(position).getIs_my_stock());
                        break;
                }
            }
        });
        mRvGroup.setAdapter(mGroupHomeWorkAdapter);

        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row except the first gets a top gap of 12 times the density (33 px at 2.75).
                int pos = parent.getChildAdapterPosition(view);
                if (pos != 0) {
                    outRect.top = (int) (12 * ScreenUtils.getScreenDensity(getContext()));
                }
            }
        });
        // The grouped list uses the same background and the same gap rule as the flat list.
        mRvGroup.setBackgroundColor(Color.parseColor("#F5F5F5"));
        mRvGroup.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos != 0) {
                    outRect.top = (int) (12 * ScreenUtils.getScreenDensity(getContext()));
                }
            }
        });
        mNumberFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // The image button toggles the calendar sheet. Expanding dims the area behind it
                // with a translucent black backdrop and swaps the icon; collapsing restores a
                // transparent backdrop.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    image.setImageResource(R.drawable.calendar_more);
                    calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    MyLog.e("日历状态", "现在变成收起状态");
                } else {
                    calendarLayout.setBackgroundColor(Color.parseColor("#b3000000"));
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    image.setImageResource(R.drawable.calendar_collapse);
                    MyLog.e("日历状态", "现在变成展开状态");
                }
                break;
            // Each tab marks itself selected, clears the others, sets mType, swaps which
            // RecyclerView is visible, shows the loading view and requests that type right away
            // without delay.
            case R.id.tv_short:
                mTvShort.setSelected(true);
                mTvMid.setSelected(false);
                mTvCom.setSelected(false);
                mType = "1";
                if (mHomeWorkLists != null) mHomeWorkLists.clear();
                recyclerView.setVisibility(View.VISIBLE);
                mRvGroup.setVisibility(View.GONE);
                MyLog.e("HomeWork", CurrentSelectDate);
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(loadingView);
                getHomeWorkList(mType, chat_id + "", CurrentSelectDate);
                break;
            case R.id.tv_mid:
                mTvShort.setSelected(false);
                mTvMid.setSelected(true);
                mTvCom.setSelected(false);
                mType = "2";
                if (mHomeWorkLists != null) mHomeWorkLists.clear();
                recyclerView.setVisibility(View.VISIBLE);
                mRvGroup.setVisibility(View.GONE);
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(loadingView);
                MyLog.e("HomeWork", CurrentSelectDate);
                getHomeWorkList(mType, chat_id + "", CurrentSelectDate);
                break;
            case R.id.tv_com:
                mTvShort.setSelected(false);
                mTvMid.setSelected(false);
                mTvCom.setSelected(true);
                mType = "3";
                if (mGroupLists != null) mGroupLists.clear();
                recyclerView.setVisibility(View.GONE);
                mRvGroup.setVisibility(View.VISIBLE);
                mGroupHomeWorkAdapter.setNewData(null);
                mGroupHomeWorkAdapter.setEmptyView(loadingView2);
                MyLog.e("HomeWork", CurrentSelectDate);
                getGroupHomeWork(mType, chat_id + "", CurrentSelectDate);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setOutLine(CardView button) {
        // Turns off clipping to the outline so the card's content is not cut to its rounded shape.
        button.setClipToOutline(false);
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
     * Assigned in onCreateView; posted with a delay by the calendar click and both error views.
     */
    public Runnable mRunnable;

    @Override
    public void getHomeWorkListResult(HomeWork homeWork) {
        if (homeWork != null && !TextUtils.isEmpty(homeWork.getError())) {
            if (homeWork.isSuccess()) {
                if (homeWork.getData() != null && homeWork.getData().getList() != null && homeWork.getData().getList().size() != 0) {
                    mHomeWorkLists = homeWork.getData().getList();
                    mIs_allow = homeWork.getData().getIs_allow();
                    getStockData();
                } else {
                    mHomeWorkAdapter.setNewData(null);
                    mHomeWorkAdapter.setEmptyView(emptyView);
                }
            } else {
                MyToast.ShowToast(homeWork.getMessage());
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(emptyView);
            }
        } else {
            mHomeWorkAdapter.setNewData(null);
            mHomeWorkAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        switch (tag) {
            case "HomeWork":
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                MyLog.e("HomeWork", "5");
                // With nothing on screen the error view becomes the only retry control and
                // pull-to-refresh is turned off. If rows are already shown they stay, and refresh
                // stays on.
                if (mHomeWorkLists == null || mHomeWorkLists.size() == 0) {
                    mHomeWorkAdapter.setNewData(null);
                    mHomeWorkAdapter.setEmptyView(errorView);
                    refresh.setEnableRefresh(false);
                } else {
                    refresh.setEnableRefresh(true);
                }
                // Passing false ends the refresh spinner as failed.
                refresh.finishRefresh(false);
                break;
            case "GroupHome":
                if (e instanceof HttpException) {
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

    @Override
    public void onComplete(String tag) {
        switch (tag) {
            case "HomeWork":
                refresh.setEnableRefresh(true);
                refresh.finishRefresh(true);
                break;
            case "GroupHome":
                refresh.setEnableRefresh(true);
                refresh.finishRefresh(true);
                break;
        }
    }

    @Override
    public void likeHomeWorkResult(Collect collect, ImageView mIv_like, int position) {
        if (collect != null && !TextUtils.isEmpty(collect.getError())) {
            if (collect.isSuccess()) {
                if (collect.getStatus() == 1) {
                    if (mGoodView_like == null) {
                        mGoodView_like = new GoodView(getContext());
                    }
                    mGoodView_like.setText("+1");
                    mGoodView_like.setTextInfo("+1", getContext().getResources().getColor(R.color.color_theme_orange), 16);
                    mGoodView_like.show(mIv_like);
                }
                mHomeWorkLists.get(position).setLike_count(collect.getLikeCount());
                mHomeWorkLists.get(position).setIs_like(collect.getStatus());
                mHomeWorkAdapter.notifyItemChanged(position);
            } else {
                MyToast.ShowToast(collect.getMessage());
            }
        }
    }

    @Override
    public void addOrDeleteStockResult(BaseEntity baseEntity, int position, int isMyStock) {

        if (baseEntity.isSuccess()) {
            // mType picks which list the position indexes, so switching tabs while the call is
            // pending changes which row is updated.
            if (mType.equals("3")) {
                if (isMyStock == 1) {//有了就删除
                    MyToast.ShowToast("删除成功");
                    mGroupLists.get(position).setIs_my_stock(0);
                    mGroupHomeWorkAdapter.notifyItemChanged(position);
                } else {//没有就添加
                    MyToast.ShowToast("加入成功");
                    mGroupLists.get(position).setIs_my_stock(1);
                    mGroupHomeWorkAdapter.notifyItemChanged(position);
                }
            } else {
                if (isMyStock == 1) {//有了就删除
                    MyToast.ShowToast("删除成功");
                    mHomeWorkLists.get(position).setIs_my_stock(0);
                    mHomeWorkAdapter.notifyItemChanged(position);
                } else {//没有就添加
                    MyToast.ShowToast("加入成功");
                    mHomeWorkLists.get(position).setIs_my_stock(1);
                    mHomeWorkAdapter.notifyItemChanged(position);
                }
            }
            //发送广播
            Intent intent = new Intent("MY_STOCK_UPDATE");
            getActivity().sendBroadcast(intent);
        } else {
            if (isMyStock == 1) {
                //有了就删除失败
                MyToast.ShowToast(baseEntity.getMessage());
            } else { //没有就添加失败
                MyToast.ShowToast(baseEntity.getMessage());
            }
        }
    }

    @Override
    public void likeGroupResult(Collect collect, ImageView mIv_like, int position) {
        if (collect.isSuccess()) {
            if (collect.getStatus() == 1) {
                if (mGoodView_like == null) {
                    mGoodView_like = new GoodView(getContext());
                }
                mGoodView_like.setText("+1");
                mGoodView_like.setTextInfo("+1", getContext().getResources().getColor(R.color.color_theme_orange), 16);
                mGoodView_like.show(mIv_like);
                mGroupLists.get(position).setLike_count(mGroupLists.get(position).getLikeCount() + 1);
            } else {
                mGroupLists.get(position).setLike_count(mGroupLists.get(position).getLikeCount() - 1);
            }
            mGroupLists.get(position).setIs_like(collect.getStatus());
            mGroupHomeWorkAdapter.notifyItemChanged(position);
        } else {
            MyToast.ShowToast("稍后重试！");
        }
    }

    @Override
    public void getGroupHomeWorkResult(Group group) {
        if (group != null && !TextUtils.isEmpty(group.getError())) {
            if (group.isSuccess()) {
                if (group.getData() != null && group.getData().getList() != null && group.getData().getList().size() != 0) {
                    MyLog.e("mGroupLists", "1");
                    mGroupLists = group.getData().getList();
                    getStockData();
                } else {
                    MyLog.e("mGroupLists", "2");
                    mGroupHomeWorkAdapter.setNewData(null);
                    mGroupHomeWorkAdapter.setEmptyView(emptyView2);
                }
            } else {
                MyLog.e("mGroupLists", "3");
                MyToast.ShowToast(group.getMessage());
                mGroupHomeWorkAdapter.setNewData(null);
                mGroupHomeWorkAdapter.setEmptyView(emptyView2);
            }
        } else {
            MyLog.e("mGroupLists", "4");
            mGroupHomeWorkAdapter.setNewData(null);
            mGroupHomeWorkAdapter.setEmptyView(emptyView2);
        }
    }

    /**
     * 加入或删除自选股
     */
    private void addOrDeleteStock(int position, String code, int isMyStock) {
        // workId from onCreateView goes with every watchlist change, and the result comes back
        // through addOrDeleteStockResult with the same position and flag.
        homeWorkPresenter.addOrDeleteStock(position, code, isMyStock, workId);
    }

    /**
     * 获取作业列表
     *
     * @param type      类型（字符串）
     */
    private void getHomeWorkList(String type, String chat_id, String date) {
        // The presenter answers through getHomeWorkListResult, or through onError/onComplete with
        // tag "HomeWork".
        homeWorkPresenter.getHomeWorkList(type, chat_id, date);
    }

    /**
     * 获得分组对应的作业内容
     *
     * @param type      类型（字符串）
     */
    private void getGroupHomeWork(String type, String chat_id, String date) {
        // The presenter answers through getGroupHomeWorkResult, or through onError/onComplete with
        // tag "GroupHome".
        homeWorkPresenter.getGroupHomeWork(type, chat_id, date);
    }

    /**
     * 作业点赞
     *
     * @param id   id
     * @param view view
     */
    private void likeHomeWork(String id, ImageView view, int position) {
        // The icon and position are passed through so likeHomeWorkResult can animate that icon and
        // update that row.
        homeWorkPresenter.likeHomeWork(id, view, position);
    }

    /**
     * 作业点赞
     *
     * @param id   id
     * @param view view     position
     */
    private void likeGroup(String id, ImageView view, int position) {
        // Result arrives in likeGroupResult with the same icon and position.
        homeWorkPresenter.likeGroup(id, view, position);
    }

    /**
     * Created once and then reused as a plain Runnable: each pass wraps it in a new FutureTask for
     * the pool instead of starting it as a thread.
     */
    public Thread mThread;
    /**
     * Volatile snapshot of the flat list, written on the main thread just before a pass is queued
     * and read by the pass on the pool thread.
     */
    private volatile List<HomeWorkList> mStockCheckLists;

    /**
     * Runs one quote pass. It stops the polling loop when there is no activity or the fragment is
     * not visible, otherwise it refreshes the snapshot and queues the shared runnable. The pass
     * reports back through message 1 (grouped) or 0 (flat).
     */
    private void getStockData() {
        if (getActivity() == null || !this.getUserVisibleHint()) {
            mHandler.removeMessages(2);
            return;
        }
        if (mThread == null) {
            mThread = new Thread() {
                @Override
                public synchronized void run() {
                    // mType is read when the pass runs, so a tab switch between queuing and
                    // running changes which list is checked.
                    if (mType.equals("3")) {
                        if (mGroupLists != null && mGroupLists.size() > 0) {
                            for (int x = 0; x < mGroupLists.size(); x++) {
                                // Each stock of a group is fetched in turn. A failed fetch or
                                // parse is only logged and the loop moves on to the next stock.
                                for (int y = 0; y < mGroupLists.get(x).getInfos().size(); y++) {
                                    try {
                                        String s = getStockState(MainApi.QuoteBaseUrl + "list=" + mGroupLists.get(x).getInfos().get(y).getSina_stock());
                                        // Fields are split on commas: index 2 is read as the
                                        // previous close and index 3 as the latest price. A reply
                                        // with fewer fields throws and is caught below.
                                        String[] arr = s.split(",");
                                        //此处得到涨停价格
                                        double limitUpPrice = Double.parseDouble(arr[2]) * 1.1;//昨日收盘 * 1.1
                                        //得到当前价格
                                        double latestPrice = Double.parseDouble(arr[3]);//最新

                                        // Both prices are rounded with "#0.00" and parsed back, so
                                        // the equality test compares values to the cent. A
                                        // previous close of 10.00 gives a limit of 11.00, and only
                                        // a latest price of 11.00 marks the row.
                                        double newsPrice = Double.parseDouble(mNumberFormat.format(latestPrice));
                                        double upsPrice = Double.parseDouble(mNumberFormat.format(limitUpPrice));
                                        if (newsPrice == upsPrice) {//最新==涨停
                                            mGroupLists.get(x).setStop(true);
                                            // Leaves the inner loop at the first stock at its
                                            // limit, so the group stays marked; later stocks in
                                            // that group are not fetched.
                                            break;
                                        } else {
                                            mGroupLists.get(x).setStop(false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Marks only the last group as the end of the list.
                                if (x == mGroupLists.size() - 1) {
                                    mGroupLists.get(x).setIsEnd(true);
                                } else {
                                    mGroupLists.get(x).setIsEnd(false);
                                }
                            }
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        // Works on the snapshot copy, so rows added to or removed from
                        // mHomeWorkLists during the pass do not disturb this loop. The row objects
                        // are shared, though, so setStop changes the rows on screen.
                        List<HomeWorkList> mCheckLists = mStockCheckLists;
                        if (mCheckLists != null && mCheckLists.size() > 0) {
                            for (int x = 0; x < mCheckLists.size(); x++) {
                                try {
                                    String s = getStockState(MainApi.QuoteBaseUrl + "list=" + mCheckLists.get(x).getSina_stock());
                                    String[] arr = s.split(",");
                                    //此处得到涨停价格
                                    double limitUpPrice = Double.parseDouble(arr[2]) * 1.1;//昨日收盘 * 1.1
                                    //得到当前价格
                                    double latestPrice = Double.parseDouble(arr[3]);//最新
                                    double newsPrice = Double.parseDouble(mNumberFormat.format(latestPrice));
                                    double upsPrice = Double.parseDouble(mNumberFormat.format(limitUpPrice));
                                    // A previous close of 12.34 gives a limit of 13.574, formatted
                                    // to 13.57; a latest price of 13.57 sets 1 and any other price
                                    // sets 0.
                                    if (newsPrice == upsPrice) {//最新==涨停
                                        mCheckLists.get(x).setStop(1);
                                    } else {
                                        mCheckLists.get(x).setStop(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            mHandler.sendEmptyMessage(0);
                            //发送通知刷新
                        }
                    }
                }
            };//在这里执行多个请求，执行完毕之后，进行通知回调
        }
        // ArrayList's copy constructor copies the row references into a new list, and a null list
        // gives a null snapshot, which the pass skips.
        mStockCheckLists = mHomeWorkLists != null ? new ArrayList<>(mHomeWorkLists) : null;
        MyLog.e("HomeWork", "111111");
        // FutureTask with a null result just runs the runnable; the pool manager executes it off
        // the main thread.
        FutureTask futureTask = new FutureTask<>(mThread, null);
        ThreadPoolManager.getInstance().execute(futureTask, null);
    }

    /**
     * 获取股票行情
     *
     * @param url 新浪股票接口
     * @return 接口返回的文本
     */
    public String getStockState(String url) throws Exception {
        // Blocking network read, so it must only be called off the main thread, as the quote pass
        // does.
        String line = null;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Gives up after 15 seconds to connect or 20 seconds waiting for data; the timeout
        // exception reaches the caller, which catches it per stock.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        InputStreamReader isr = null;
        try {
            connection.connect();
            InputStream in = connection.getInputStream();
            // The reply is decoded as GBK, not UTF-8.
            isr = new InputStreamReader(in, "gbk");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            while (true) {
                line = br.readLine();
                if (line != null) {
                    // Lines are joined with no separator, so a multi-line reply becomes one string
                    // before the comma split.
                    builder.append(line);
                } else {
                    break;
                }
            }
            return builder.toString();
        } finally {
            // Closing the reader also closes the stream; disconnect always runs, even when reading
            // throws.
            if (isr != null) isr.close();
            connection.disconnect();
        }
    }

    /**
     * True until the first lazy load. After that, becoming visible again restarts the polling
     * loop.
     */
    public boolean first = true;

    /**
     * 懒加载：视图创建完成且对用户可见时才加载数据
     */
    private void lazyLoad() {
        // Loads only when the view exists and the fragment is visible. Clearing both flags
        // afterwards makes this a one-time load, and later visibility changes only restart
        // polling.
        if (isViewCreated && isUIVisible) {
            mHomeWorkAdapter.setNewData(null);
            mHomeWorkAdapter.setEmptyView(loadingView);
            // The 200 ms delay lets the loading view show first; the request uses the current
            // mType and date.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLog.e("dfaaxzaaaaa", "" + CurrentSelectDate);
                    getHomeWorkList(mType, chat_id + "", CurrentSelectDate);
                }
            }, 200);
            isViewCreated = false;
            isUIVisible = false;
            first = false;
            MyLog.e("Fragment状态", "VipFragment可见,加载数据");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyLog.e("HomeWork", "" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
            // On the first visible call lazyLoad has already set first to false, so polling is
            // scheduled then as well as on every later return to the page.
            if (!first) {
                if (mHandler != null)
                    mHandler.sendEmptyMessageDelayed(2, 3000);
            }
        } else {
            isUIVisible = false;
        }
    }

    /**
     * 作用是判断view是否初始化完成
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Covers the case where the fragment became visible before its view was built.
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (isUIVisible) {
            lazyLoad();
        }
    }

    public MyReceiver mMyReceiver;

    /**
     * 加入自选广播接收者
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            int isDelete = intent.getIntExtra("isDelete", 2);

            if (code == null || TextUtils.isEmpty(code)) {
                return;
            }
            // The list to patch is chosen by which RecyclerView is showing, not by mType.
            if (mRvGroup.getVisibility() == View.VISIBLE) {
                if (mGroupLists != null && mGroupLists.size() > 0) {
                    for (int i = 0; i < mGroupLists.size(); i++) {
                        if (mGroupLists.get(i) == null || mGroupLists.get(i).getInfos() == null) {
                            continue;
                        }
                        for (int j = 0; j < mGroupLists.get(i).getInfos().size(); j++) {
                            // Substring match: a group is matched when the broadcast code contains
                            // any one of its stock codes, so a code list updates every group that
                            // shares a stock. The break stops at the first match within a group.
                            if (code.contains(mGroupLists.get(i).getInfos().get(j).getSock())) {
                                MyLog.e("HomeWork", "HomeWorkBroadcast");
                                if (isDelete == 1) {
                                    mGroupLists.get(i).setIs_my_stock(0);
                                } else if (isDelete == 0) {
                                    mGroupLists.get(i).setIs_my_stock(1);
                                }
                                mGroupHomeWorkAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            } else {
                if (mHomeWorkLists != null && mHomeWorkLists.size() > 0) {
                    for (int i = 0; i < mHomeWorkLists.size(); i++) {
                        // Every flat row whose stock code is contained in the broadcast code is
                        // updated; there is no break, so duplicates are all changed.
                        if (mHomeWorkLists.get(i) != null && mHomeWorkLists.get(i).getSina_stock() != null && code.contains(mHomeWorkLists.get(i).getStock_code())) {
                            if (isDelete == 1) {
                                mHomeWorkLists.get(i).setIs_my_stock(0);
                            } else if (isDelete == 0) {
                                mHomeWorkLists.get(i).setIs_my_stock(1);
                            }
                            mHomeWorkAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, the counterpart of the registration in onCreateView, and nulls
        // the field so a later view creation registers again.
        if (getActivity() != null && mMyReceiver != null)
            getActivity().unregisterReceiver(mMyReceiver);
        mMyReceiver = null;
    }

    /**
     * 取消选择
     */
    public void cancelChoice(String id, CloudChatMessage message) {
        // Only messages whose stub level equals the current tab apply; a level of 2 is compared as
        // "2" against mType.
        if (message == null || !mType.equals(String.valueOf(message.getStub_level())))
            return;
        if (TextUtils.isEmpty(id) || mHomeWorkAdapter == null || mHomeWorkLists == null || mHomeWorkLists.size() == 0) return;
        for (int i = 0; i < mHomeWorkLists.size(); i++) {
            // Clears the choice mark on the first row whose id matches and redraws just that row.
            if (!id.equals(mHomeWorkLists.get(i).getId() + "")) continue;
            mHomeWorkLists.get(i).setIschoice(0);
            if (mHomeWorkLists.size() == 0) {
                mHomeWorkAdapter.setEmptyView(emptyView);
                return;
            }
            if (mHomeWorkAdapter != null) {
                mHomeWorkAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 设置选择状态
     */
    public void createChoice(CloudChatMessage message) {
        // Same tab filter as cancelChoice.
        if (message == null || !mType.equals(String.valueOf(message.getStub_level())))
            return;
        if (message == null || mHomeWorkAdapter == null) return;
        // With no list yet, an empty list is created and given to the adapter, so there is no row
        // to mark and the message is dropped.
        if (mHomeWorkLists == null) {
            mHomeWorkLists = new ArrayList<>();
            mHomeWorkAdapter.setNewData(mHomeWorkLists);
        } else {
            for (int i = 0; i < mHomeWorkLists.size(); i++) {
                // Marks the first row whose id equals the message's task id.
                if (!message.getClub_task_id().equals(mHomeWorkLists.get(i).getId() + ""))
                    continue;
                mHomeWorkLists.get(i).setIschoice(1);
                if (mHomeWorkAdapter != null) {
                    mHomeWorkAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 提交任务或任务回复
     */
    public void submitTask(CloudChatMessage message, int state) {
        // Ignores messages for other tabs. state 1 is the current user's own submission; any other
        // value is someone else's.
        if (!mType.equals(String.valueOf(message.getStub_level()))) return;
        if (state == 1) {//表示的是自己的默认为最新的，上面的
            if (mHomeWorkLists == null) {
                mHomeWorkLists = new ArrayList<>();
                mHomeWorkAdapter.setNewData(mHomeWorkLists);
            }
            //找到原始数据
            for (int i = 0; i < mHomeWorkLists.size(); i++) {
                // First updates the total on the first row with the same first_task.
                if (mHomeWorkLists.get(i).getFirst_task().equals(message.getFirst_task())) {
                    mHomeWorkLists.get(i).setTotal(message.getTotal());
                    mHomeWorkAdapter.notifyItemChanged(i);
                    break;
                }
            }
            Gson gson = new Gson();
            if (mHomeWorkAdapter != null) {
                // Round-trips the message through JSON so every field whose JSON name matches a
                // HomeWorkList field is copied into a new row.
                String json = gson.toJson(message, new TypeToken<CloudChatMessage>() {
                }.getType());
                if (json != null && !TextUtils.isEmpty(json)) {
                    HomeWorkList homeWorkList = gson.fromJson(json, HomeWorkList.class);
                    if (homeWorkList != null) {
                        // The new own row gets total -1 and the own flag 1, which later keeps
                        // other users' updates from overwriting its total.
                        homeWorkList.setTotal(-1);
                        homeWorkList.setIsmy(1);//标识是自己，发送
                        // The quote prefix is chosen from the code's first digit: a code starting
                        // with 6 gets "sh", every other code gets "sz".
                        if (homeWorkList.getStock_code().startsWith("6")) {//沪市
                            homeWorkList.setSina_stock("sh" + homeWorkList.getStock_code());
                        } else {//深市
                            homeWorkList.setSina_stock("sz" + homeWorkList.getStock_code());
                        }
                        // Own submissions go to the top, and the list scrolls there so the user
                        // sees it.
                        mHomeWorkLists.add(0, homeWorkList);
                        mHomeWorkAdapter.notifyDataSetChanged();
                    }
                }
            }
            if (recyclerView != null)
                recyclerView.scrollToPosition(0);
        } else { //其他人的。在这个循环里进行处理
            boolean updated = false;
            if (mHomeWorkLists == null) {
                mHomeWorkLists = new ArrayList<>();
                mHomeWorkAdapter.setNewData(mHomeWorkLists);
            }
            //找到原始数据
            for (int i = 0; i < mHomeWorkLists.size(); i++) {
                if (mHomeWorkLists.get(i).getFirst_task().equals(message.getFirst_task())) {
                    // Someone else's update changes the total on the first matching row that is
                    // not the user's own and then stops; only when no row was updated is the
                    // message added as a new top row.
                    if (mHomeWorkLists.get(i).getIsmy() != 1) {//不是自己的才更新
                        mHomeWorkLists.get(i).setTotal(message.getTotal());
                        updated = true;
                        mHomeWorkAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            if (updated) return;
            Gson gson = new Gson();
            if (mHomeWorkAdapter == null) return;
            String json = gson.toJson(message, new TypeToken<CloudChatMessage>() {
            }.getType());
            if (json == null || TextUtils.isEmpty(json)) return;
            HomeWorkList homeWorkList = gson.fromJson(json, HomeWorkList.class);
            if (homeWorkList == null) return;
            //添加
            if (homeWorkList.getStock_code().startsWith("6")) {//沪市
                homeWorkList.setSina_stock("sh" + homeWorkList.getStock_code());
            } else {//深市
                homeWorkList.setSina_stock("sz" + homeWorkList.getStock_code());
            }
            // setNewData on the same list rebinds the adapter to it so the inserted row shows.
            mHomeWorkLists.add(0, homeWorkList);
            mHomeWorkAdapter.setNewData(mHomeWorkLists);
        }
    }


    /**
     * 作业已回复的显示
     */
    public void taskReply(HomeWorkReplyList reply, CloudChatMessage message) {
        // Needs an adapter, rows and a task id on the reply; otherwise nothing changes.
        if (mHomeWorkAdapter == null) return;
        if (mHomeWorkLists == null || mHomeWorkLists.size() == 0) return;
        if (TextUtils.isEmpty(reply.getClub_task_id())) return;
        for (int i = 0; i < mHomeWorkLists.size(); i++) {
            if (!reply.getClub_task_id().equals(mHomeWorkLists.get(i).getId() + ""))
                continue;
            // Every row with a matching id has its reply list replaced by a one-item copy of this
            // reply; a missing user id is stored as "0".
            List<HomeWorkReplyList> replyLists = new ArrayList<>();
            HomeWorkReplyList replyItem = new HomeWorkReplyList();
            replyItem.setUser_id(reply.getUser_id() != null ? reply.getUser_id() : "0");
            replyItem.setAdd_time(reply.getAdd_time());
            replyItem.setContent(reply.getContent());
            replyItem.setClub_task_id(reply.getClub_task_id());
            replyItem.setTask_reply_id(reply.getTask_reply_id());
            replyLists.add(replyItem);
            mHomeWorkLists.get(i).setReplyList(replyLists);
            mHomeWorkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除作业回复
     */
    public void deleteTaskReply(String id, CloudChatMessage message) {
        // Needs a reply id, an adapter and at least one row.
        if (TextUtils.isEmpty(id) || mHomeWorkAdapter == null) return;
        if (mHomeWorkLists == null || mHomeWorkLists.size() == 0) return;
        for (int i = 0; i < mHomeWorkLists.size(); i++) {
            if (mHomeWorkLists.get(i).getReplyList() == null || mHomeWorkLists.get(i).getReplyList().size() == 0)
                continue;
            for (int j = 0; j < mHomeWorkLists.get(i).getReplyList().size(); j++) {
                // Reply ids are compared as strings. On the first hit the row's whole reply list
                // is cleared, not just that one reply, and the method returns.
                if (!id.equals(mHomeWorkLists.get(i).getReplyList().get(j).getTask_reply_id() + ""))
                    continue;
                mHomeWorkLists.get(i).setReplyList(null);
                mHomeWorkAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 删除作业
     */
    public void deleteTask(String id, CloudChatMessage message) {
        // Removes the task with this id, or replaces it with the data carried by the message.
        if (TextUtils.isEmpty(id) || mHomeWorkAdapter == null) return;
        if (mHomeWorkLists == null || mHomeWorkLists.size() == 0) return;
        //是否需要补充数据(第一个)
        boolean isinsert = true;
        if (message != null && message.getClub_task_id() != null) {
            for (int i = 0; i < mHomeWorkLists.size(); i++) {
                // A row counts as the message's task only when id, username and first_task all
                // match. It is replaced at the same index with a row built from the message,
                // keeping only the old like state.
                if (mHomeWorkLists.get(i).getId().equals(message.getClub_task_id()) && mHomeWorkLists.get(i).getUsername().equals(message.getU_name()) && mHomeWorkLists.get(i).getFirst_task().equals(message.getFirst_task())) {
                    HomeWorkList oldData = mHomeWorkLists.remove(i);
                    HomeWorkList homeWorkList = new HomeWorkList();
                    homeWorkList.setId(message.getClub_task_id());
                    homeWorkList.setStock_code(message.getStock_code());
                    if (message.getStock_code().startsWith("6")) {
                        homeWorkList.setSina_stock("sh" + message.getStock_code());
                    } else {
                        homeWorkList.setSina_stock("sz" + message.getStock_code());
                    }
                    homeWorkList.setStock_name(message.getStock_name());
                    homeWorkList.setFirst_task(message.getFirst_task());
                    homeWorkList.setIs_like(oldData.getIs_like());
                    homeWorkList.setReplyList(message.getReplyList());
                    homeWorkList.setIschoice(message.getIschoice());
                    homeWorkList.setTotal(message.getTotal());
                    homeWorkList.setIs_my_stock(message.getIs_my_stock());
                    homeWorkList.setTactics_name(message.getTactics_name());
                    homeWorkList.setContent(message.getContent());
                    homeWorkList.setChat_id(message.getChat_id());
                    homeWorkList.setDiv_id(message.getDiv_id());
                    homeWorkList.setLike_count(message.getCm_like_count());
                    // Integer.parseInt throws NumberFormatException if the message's user id is
                    // not a plain integer, leaving the row removed but not yet reinserted.
                    homeWorkList.setUser_id(Integer.parseInt(message.getU_id()));
                    homeWorkList.setUsername(message.getU_name());
                    homeWorkList.setStub_level(message.getStub_level());
                    homeWorkList.setSend_time(message.getSend_time());
                    mHomeWorkLists.add(i, homeWorkList);
                    mHomeWorkAdapter.notifyDataSetChanged();
                    isinsert = false;
                    break;
                }
            }
        }
        // Second pass: acts on the first row whose id equals the deleted id.
        for (int i = 0; i < mHomeWorkLists.size(); i++) {
            if (!id.equals(mHomeWorkLists.get(i).getId() + ""))
                continue;
            // With a replacement already inserted, or no message data, the row is removed.
            // Otherwise it is overwritten in place from the message, and its like state is left as
            // it was.
            if (!isinsert || message == null || message.getClub_task_id() == null) {
                mHomeWorkLists.remove(i);
            } else {
                HomeWorkList homeWorkList = mHomeWorkLists.get(i);
                homeWorkList.setId(message.getClub_task_id());
                homeWorkList.setFirst_task(message.getFirst_task());
                homeWorkList.setStock_code(message.getStock_code());
                if (message.getStock_code().startsWith("6")) {
                    homeWorkList.setSina_stock("sh" + message.getStock_code());
                } else {
                    homeWorkList.setSina_stock("sz" + message.getStock_code());
                }
                homeWorkList.setStock_name(message.getStock_name());
                homeWorkList.setIs_like(homeWorkList.getIs_like());
                homeWorkList.setReplyList(message.getReplyList());
                homeWorkList.setIschoice(message.getIschoice());
                homeWorkList.setTotal(message.getTotal());
                homeWorkList.setIs_my_stock(message.getIs_my_stock());
                homeWorkList.setTactics_name(message.getTactics_name());
                homeWorkList.setContent(message.getContent());
                homeWorkList.setChat_id(message.getChat_id());
                homeWorkList.setDiv_id(message.getDiv_id());
                homeWorkList.setLike_count(message.getCm_like_count());
                homeWorkList.setUser_id(Integer.parseInt(message.getU_id()));
                homeWorkList.setUsername(message.getU_name());
                homeWorkList.setSend_time(message.getSend_time());
                mHomeWorkAdapter.notifyItemChanged(i);
            }
            // If removing the last row empties the list, the adapter shows emptyView instead of a
            // blank list.
            if (mHomeWorkLists.size() == 0) {
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(emptyView);
                return;
            }
            mHomeWorkAdapter.notifyDataSetChanged();
            return;
        }
    }

}
