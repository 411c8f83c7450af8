/*
 * Shows a club's homework entries and its group reports in two lists, with a calendar in a bottom
 * sheet that picks the date to load. Loads go through mRunnable or onRefresh, which take the group
 * path when mType is "3" and the homework path otherwise, and pass chat_id and CurrentSelectDate
 * each time. A polling loop on mHandler fetches a quote for each stock in the loaded lists on a
 * pool thread, flags entries whose price has reached the rounded 10% rise over the previous close,
 * and reschedules itself every three seconds while the fragment is visible. A broadcast receiver
 * and the public task methods keep those same lists in step with watch-list changes and chat
 * messages.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.wx.goodview.GoodView;

import java.io.BufferedReader;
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
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.club.LookHomeWorkActivity;
import nom.amixuse.huiying.activity.club.appFive.ClubChatInsideActivity;
import nom.amixuse.huiying.activity.club.MyHomeWorkActivity;
import nom.amixuse.huiying.adapter.club.GroupHomeWorkAdapter;
import nom.amixuse.huiying.adapter.club.appFive.ClubHomeWorksAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.RecyclerViewFragment;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.HomeWorkReplyList;
import nom.amixuse.huiying.model.club.GroupList;
import nom.amixuse.huiying.model.club.HomeWorkList;
import nom.amixuse.huiying.view.CustomCalendar;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Loads data lazily, only once the view exists and the page is visible. Create it through
 * newInstance so that chat_id arrives in the arguments.
 */
public class ClubHomeWorksFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * Read from the "chat_id" argument in onCreateView. It stays 0 when there are no arguments,
     * and every load sends it as a string.
     */
    public int chat_id;
    public RecyclerView recyclerView;
    /**
     * Drives the calendar sheet. The history click and both list touch listeners read and change
     * its state, so they must agree on the expanded and collapsed pairing with the dim background.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Gets a translucent dark background while the sheet is expanded and a transparent one when it
     * collapses.
     */
    public CoordinatorLayout calendarLayout;


    /**
     * Used as the group adapter's empty view while a group load is pending after a day click or an
     * error-view retry.
     */
    public View loadingView2;
    /**
     * Starts as today's date in "yyyy-MM-dd" form (onCreateView). After a day click it holds only
     * the digits of the clicked day's string.
     */
    public String CurrentSelectDate;

    /**
     * Built in onCreateView before initView runs. Day clicks and error taps post it 250 ms later,
     * and it reads mType at run time to choose the group or homework load.
     */
    public Runnable mRunnable;
    /**
     * Created at the end of initView and used by the poll to compare prices at one decimal place.
     * Polling needs it to be set before the first quote returns.
     */
    public DecimalFormat mNumberFormat;
    /**
     * Created on the first poll and reused after that, only as a Runnable. It is never started
     * itself; each poll wraps it in a new FutureTask for the pool.
     */
    public Thread mThread;
    public RecyclerView mRvGroup;
    public GroupHomeWorkAdapter mGroupHomeWorkAdapter;
    /**
     * Group reports with their stock infos. The poll worker, the receiver and the click handlers
     * all read and change this list.
     */
    public List<GroupList> mGroupLists;
    /**
     * Homework entries. The poll worker, the receiver, the day-click handler and the task methods
     * all change this list.
     */
    public  List<HomeWorkList> mHomeWorkLists;
    public GoodView mGoodView_like;
    public LinearLayout llSelectItem;

    /**
     * 是否真正可见
     */
    public boolean isUIVisible;
    /**
     * 是否已经实例化完毕
     */
    public boolean isViewCreated;
    public int mIs_allow;

    /**
     * Bound to the looper of the thread that builds the fragment. Message 2 starts a quote pass.
     * The worker sends 0 after a homework pass or 1 after a group pass, and each of those queues
     * the next 2 three seconds later, which forms the loop.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mHomeWorkLists != null) {
                        mHomeWorkLists.size();
                    }
                    // Queues the next poll three seconds after a homework pass finishes.
                    mHandler.sendEmptyMessageDelayed(2, 3000);
                    break;

                case 1:
                    // Pushes the flagged groups into the adapter only when there are some, so an
                    // empty result never clears the list here.
                    if (mGroupLists != null && mGroupLists.size() > 0) {
                        mGroupHomeWorkAdapter.setNewData(mGroupLists);
                    }
                    mHandler.sendEmptyMessageDelayed(2, 3000);
                    break;
                case 2:
                    // Starts one quote pass. getStockData decides whether the loop goes on.
                    getStockData();
                    break;
            }
        }
    };
    /**
     * Becomes false after the first lazyLoad. From then on, each setUserVisibleHint(true) also
     * restarts polling.
     */
    public boolean first = true;

    /**
     * Runs one quote pass over the list for the current mType on the pool thread. When the
     * fragment is detached or hidden, it removes any queued poll and does not reschedule, which
     * ends the loop until visibility restarts it.
     */
    private void getStockData() {
        if (getActivity()==null || !getUserVisibleHint()) {
            mHandler.removeMessages(2);
        }else {
            // Reuses one worker so that repeated polls do not build new ones. Its run reads mType
            // and the lists fresh on each pass.
            if(mThread==null){
                mThread = new Thread() {
                    @Override
                    public void run() {
                        if (mType.equals("3")) {
                            if (mGroupLists != null && mGroupLists.size() > 0) {
                                for (int i = 0; i < mGroupLists.size(); i++) {
                                    // For each group, walks its stocks and stops at the first one
                                    // at limit-up. The group's stop flag then reflects the last
                                    // stock checked, or that limit-up one.
                                    for (int j = 0; j < mGroupLists.get(i).getInfos().size(); j++) {
                                        try {
                                            // Each stock's fetch and parse sits in its own try, so
                                            // a failed request or short reply skips only that
                                            // stock and the pass goes on.
                                            String stockState = getStockState(MainApi.QuoteBaseUrl + "list=" + mGroupLists.get(i).getInfos().get(j).getSina_stock());
                                            String[] s = stockState.split(",");

                                            // The reply is split on commas. The third field is
                                            // taken as the previous close and the fourth as the
                                            // current price, so a reply with fewer than four
                                            // fields throws and is skipped.
                                            double old_close = Double.parseDouble(s[2]);
                                            double max_price = old_close * 1.1;
                                            double now_price = Double.parseDouble(s[3]);

                                            // Both prices are rounded to one decimal before
                                            // comparing. With a previous close of 10.00 the cap is
                                            // 11.0, and current prices of 10.96 or 11.04 both
                                            // format to "11.0", so the group counts as stopped.
                                            if (Double.parseDouble(mNumberFormat.format(now_price)) == Double.parseDouble(mNumberFormat.format(max_price))) {
                                                mGroupLists.get(i).setStop(true);
                                                // The first limit-up stock ends the scan of this
                                                // group's stocks.
                                                break;
                                            } else {
                                                mGroupLists.get(i).setStop(false);
                                            }


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Marks only the last group as the end. The adapter receives
                                    // this flag along with the list.
                                    if (i == mGroupLists.size() - 1) {
                                        mGroupLists.get(i).setIsEnd(true);
                                    } else {
                                        mGroupLists.get(i).setIsEnd(false);
                                    }
                                }
                                // Sent only when the group list has items, so an empty list ends
                                // the polling loop.
                                mHandler.sendEmptyMessage(1);
                            }

                        } else {
                            if (mHomeWorkLists != null && mHomeWorkLists.size() > 0) {
                                for (int i = 0; i < mHomeWorkLists.size(); i++) {
                                    try {

                                        // Each homework entry carries a single stock code and is
                                        // checked the same way as a group stock, with its own try.
                                        String stockState = getStockState(MainApi.QuoteBaseUrl + "list=" + mHomeWorkLists.get(i).getSina_stock());
                                        String[] s = stockState.split(",");


                                        double now_price = Double.parseDouble(s[3]);
                                        double old_close = Double.parseDouble(s[2]);

                                        double max_price = old_close * 1.1;


                                        // The homework model stores the flag as 1 for limit-up and
                                        // 0 otherwise, not as a boolean.
                                        if (Double.parseDouble(mNumberFormat.format(now_price)) == Double.parseDouble(mNumberFormat.format(max_price))) {
                                            mHomeWorkLists.get(i).setStop(1);
                                        } else {
                                            mHomeWorkLists.get(i).setStop(0);
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Like message 1, this is sent only for a non-empty list, so an
                                // empty list ends the loop.
                                mHandler.sendEmptyMessage(0);

                            }

                        }
                    }
                };

            }

            MyLog.e("HomeWork","111111");


            // The FutureTask wraps the worker with a null result because only its side effects on
            // the lists and handler matter.
            ThreadPoolManager.getInstance().execute(new FutureTask<>(mThread, null), null);
        }
    }


    /**
     * Tracks whether the dropdown under ll_select_tab is open; each tap on the tab flips it.
     */
    public boolean llSelectItemIsClick = false;

    /**
     * Selects the data path: "3" loads and polls group reports, any other value uses homework
     * entries. Chat messages whose stub level differs from it are ignored.
     */
    public String mType = "1";



    /**
     * Wires the calendar, refresh layout, both lists, empty and error views, dropdown buttons and
     * bottom sheet. It expects mRunnable to already exist, because click handlers post it.
     */
    private void initView(View view) {

        final TextView tv_select_content = view.findViewById(R.id.tv_select_content);

        // Formats the current month as the calendar title, using the year and month marker
        // characters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        final CustomCalendar customCalendar = view.findViewById(R.id.cal);
        customCalendar.setRenwu(sdf.format(new Date()), null);
        customCalendar.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onLeftRowClick() {
            }

            @Override
            public void onTitleClick(String s, Date date) {
            }

            @Override
            public void onRightRowClick() {
            }

            @Override
            public void onWeekClick(int i, String weekStr) {
            }

            @Override
            public void onDayClick(int i, String dateStr, RecyclerViewFragment.DayFinish dayFinish) {
                // Removes every non-digit character, so a clicked day string with separators
                // becomes one run of digits that is then used as the load date.
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(dateStr);
                CurrentSelectDate = m.replaceAll("").trim();
                // In group mode, clears the list and shows the loading view until the delayed load
                // answers.
                if (mType.equals("3")) {
                    mGroupHomeWorkAdapter.setNewData(null);
                    mGroupHomeWorkAdapter.setEmptyView(loadingView2);
                }
                // Clears the homework list in place, so the poll and the receiver see no old
                // entries before the new load.
                if (mHomeWorkLists!=null){
                    mHomeWorkLists.clear();
                }

                // The 250 ms delay lets the calendar finish handling the click before the load
                // runs.
                mHandler.postDelayed(mRunnable, 250);
            }
        });
        // Handle top view on bottom sheet changed to expanded and collapsed
        calendarLayout=view.findViewById(R.id.relativeLayout);
        final CardView cardView = view.findViewById(R.id.cardView);

        // setClipToOutline exists only from API 21, so the call is guarded here as well as
        // annotated.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutLine(cardView);
        }


        final SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);



        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pulling up at the bottom does not page; it opens the club chat screen instead.
                startActivity(new Intent(getContext(), ClubChatInsideActivity.class));
                refreshLayout.finishLoadMore();
                // After the first pull-up, the layout stays in its no-more-data state, so later
                // pull-ups do not fire this listener again.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGroup = view.findViewById(R.id.rv_group);
        mRvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        View emptyView3 = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) recyclerView.getParent(), false);
        emptyView3.setVisibility(View.VISIBLE);
        emptyView3.setBackgroundColor(Color.parseColor("#ffffff"));
        View emptyView4 = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) recyclerView.getParent(), false);
        emptyView4.setVisibility(View.VISIBLE);
        emptyView4.setBackgroundColor(Color.parseColor("#ffffff"));
        TextView tv_not_goods = emptyView3.findViewById(R.id.tv_not_goods1);
        tv_not_goods.setText("暂无数据");
        TextView tv_none_goods = emptyView3.findViewById(R.id.tv_not_goods2);
        tv_none_goods.setVisibility(View.GONE);

        // Stretches the empty box to full height. The cast requires the box's parent in empty_box2
        // to be a RelativeLayout, or it throws ClassCastException.
        LinearLayout emptyView = emptyView3.findViewById(R.id.emptyView);
        emptyView.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        rl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyView.setLayoutParams(rl);

        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
        // Kept in a field because the day click and the group error view reuse it as the loading
        // state.
        loadingView2 = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view retries the load after the same 250 ms delay as a day
                // click.
                mHandler.postDelayed(mRunnable, 250);
            }
        });
        View errorView2 = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the group list to the loading state before retrying, so the user sees
                // progress.
                mGroupHomeWorkAdapter.setNewData(null);
                mGroupHomeWorkAdapter.setEmptyView(loadingView2);

                mHandler.postDelayed(mRunnable, 250);
            }
        });


        final LinearLayout llBottomSheet = view.findViewById(R.id.linearLayout);

        LinearLayout ll_my_homework = view.findViewById(R.id.ll_my_homework);
        ll_my_homework.setOnClickListener(this);
        LinearLayout ll_history = view.findViewById(R.id.ll_history);
        ll_history.setOnClickListener(this);

        LinearLayout ll_select_tab = view.findViewById(R.id.ll_select_tab);
        // The dropdown starts hidden, and llSelectItemIsClick starts false to match.
        llSelectItem = view.findViewById(R.id.ll_select_item);
        llSelectItem.setVisibility(View.GONE);
        ll_select_tab.setOnClickListener(this);
        Button btn_short_term = view.findViewById(R.id.btn_short_term);
        btn_short_term.setOnClickListener(this);
        Button btn_center_term = view.findViewById(R.id.btn_center_term);
        btn_center_term.setOnClickListener(this);
        Button btn_combination = view.findViewById(R.id.btn_combination);
        btn_combination.setOnClickListener(this);

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's parent is a
        // CoordinatorLayout and the view uses a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);

        // This callback only logs state changes. Collapsing and dimming are handled by the click
        // and touch code.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_DRAGGING");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_SETTLING");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_EXPANDED");
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_COLLAPSED");
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        MyLog.e("Bottom Sheet Behaviour", "STATE_HIDDEN");
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {


            }
        });
        calendarLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Reserves 35 dp under the homework list, converted to pixels by ScreenUtils.dip2px, for
        // the collapsed sheet.
        layoutParams.bottomMargin = ScreenUtils.dip2px(getContext(), 35);
        recyclerView.requestLayout();
        mRvGroup.requestLayout();

        // Any drag on the list collapses an expanded calendar. It returns false, so the list still
        // receives the event and scrolls.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    //在这里面判断，如果打开就隐藏
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));

                        MyLog.e("fs241le1", "现在变成收起状态------");
                    }
                }
                return false;
            }
        });
        mRvGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    //在这里面判断，如果打开就隐藏
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                        MyLog.e("fs241le1", "现在变成收起状态------");

                    }
                }
                return false;
            }
        });
        final List<CloudChatMessage> datas = new ArrayList<>();

        for (int i = 0; i < 13; i++) {
            CloudChatMessage simpleData = new CloudChatMessage();
            datas.add(simpleData);
        }
        ClubHomeWorksAdapter mClubHomeWorksAdapter = new ClubHomeWorksAdapter();
        recyclerView.setAdapter(mClubHomeWorksAdapter);
        //分组报告
        mGroupHomeWorkAdapter = new GroupHomeWorkAdapter(R.layout.item_huifu_homeworks, null, getContext());
        mGroupHomeWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_ismy:
                        if (mGroupLists != null && mGroupLists.size() > 0) {
                            if (mGroupLists.get(position).getInfos() != null && mGroupLists.get(position).getInfos().size() > 0) {
                                // Joins the group's stock codes with commas and no trailing comma;
                                // codes A, B and C give "A,B,C".
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < mGroupLists.get(position).getInfos().size(); i++) {
                                    if (i == mGroupLists.get(position).getInfos().size() - 1) {
                                        stringBuilder.append(mGroupLists.get(position).getInfos().get(i).getSock());
                                    } else {
                                        stringBuilder.append(mGroupLists.get(position).getInfos().get(i).getSock());
                                        stringBuilder.append(",");
                                    }
                                }
                                MyLog.e("code", "" + stringBuilder.toString());
                                // Passes the group's current watch flag so the callee can tell
                                // whether to add or remove.
                                addOrDeleteStock(position, stringBuilder.toString(), mGroupLists.get(position).getIs_my_stock());
                            }
                        }
                        break;
                    case R.id.relativeLayout_vod_like:
                        // Checks the position against the list size, since the list can change
                        // under the adapter between the bind and the click.
                        if (mGroupLists != null && position < mGroupLists.size()) {
                            likeGroup(mGroupLists.get(position).getId() + "", (ImageView) view.findViewById(R.id.vod_like), position);
                        }
                        break;
                }
            }


        });

        mRvGroup.setAdapter(mGroupHomeWorkAdapter);

        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // 每一项之间 设置12dp间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, so
                // such a view also gets the top gap.
                int itemPosition = parent.getChildAdapterPosition(view);

                if (itemPosition != 0) {
                    // 12 times the density: at 2.75 the gap is 33 px. The first item gets no top gap.
                    outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 12);
                }
            }
        });

        mRvGroup.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // 每一项之间 设置12dp间距
        mRvGroup.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);

                if (itemPosition != 0) {
                    outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 12);
                }
            }
        });


        // Locale.US fixes the decimal separator as '.', which Double.parseDouble needs; a locale
        // that uses ',' would make every comparison throw.
        mNumberFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));

    }

    private void addOrDeleteStock(int position, String stockCodes, int is_my_stock) {
    }


    /**
     * Turns off outline clipping on the card so its content and shadow are not cut to the rounded
     * outline.
     */
    @TargetApi(21)
    private void setOutLine(CardView cardView) {
        cardView.setClipToOutline(false);
    }


    /**
     * Stores chat_id in the argument bundle, where onCreateView reads it back after the fragment
     * is created.
     */
    public static ClubHomeWorksFragment newInstance(int chat_id) {
        ClubHomeWorksFragment contentFragment = new ClubHomeWorksFragment();
        Bundle b = new Bundle();
        b.putInt("chat_id", chat_id);
        contentFragment.setArguments(b);

        return contentFragment;
    }

    /**
     * Registered once on the host activity in onCreateView and unregistered in onDestroy. The null
     * check keeps a recreated view from registering it a second time.
     */
    public MyReceiver mMyReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MyLog.e("FSFSFSGSG22R2", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_homeworks, container, false);
        // getArguments() is null when the fragment is not built through newInstance; the exception
        // is caught and chat_id stays 0.
        try {
            chat_id = getArguments().getInt("chat_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRunnable=new Runnable() {
            @Override
            public void run() {
                if (mType.equals("3")) {
                    getGroupHomeWork(mType, "" + chat_id, CurrentSelectDate);
                } else {
                    getHomeWorkList(mType, "" + chat_id, CurrentSelectDate);
                }
            }
        };

        // Listens for the "DELETE_OR_ADD_STOCK" action on the activity, so watch-list changes made
        // elsewhere update these lists.
        if (mMyReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("DELETE_OR_ADD_STOCK");
            mMyReceiver=new MyReceiver();
            getActivity().registerReceiver(mMyReceiver, intentFilter);
        }
        CurrentSelectDate = DateUtil.parseDateToStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd");

        LookHomeWorkActivity lookHomeWorkActivity=new LookHomeWorkActivity();
        lookHomeWorkActivity.getHomeWorkId();


        // Runs after mRunnable and CurrentSelectDate are set, because the listeners it installs
        // use both.
        initView(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity() is null once the fragment is detached; in that case unregistering is
        // skipped.
        if (getActivity()!=null&&mMyReceiver!=null) {
            getActivity().unregisterReceiver(mMyReceiver);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyLog.e("HomeWork",""+hidden);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Together with setUserVisibleHint, this ensures the first load runs once both the view
        // exists and the page is visible, whichever happens last.
        isViewCreated = true;
        if (isUIVisible) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every change to visible tries lazyLoad. After the first load, it also queues a poll
        // three seconds later to resume price checks that stopped while hidden.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad(); //第一次可见时加载数据
            if (!first){
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(2,3000);
                }
            }
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Runs only when both flags are true, then clears them. It therefore fires again only after
     * the view is created anew and the page becomes visible again.
     */
    private void lazyLoad() {
        if (!isViewCreated || !isUIVisible) {
            return;
        }

        // Always loads the homework path, whatever mType is, 200 ms later on a handler bound to
        // the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyLog.e("dfaaxzaaaaa", "" + CurrentSelectDate);
                getHomeWorkList(mType, "" + chat_id, CurrentSelectDate);
            }
        },200);


        isViewCreated = false;
        isUIVisible = false;
        first=false;
        MyLog.e("Fragment状态", "VipFragment可见,加载数据");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh repeats the current mode's load with the same chat_id and selected date.
        if (mType.equals("3")) {
            getGroupHomeWork(mType, "" + chat_id, CurrentSelectDate);
        } else {
            getHomeWorkList(mType, "" + chat_id, CurrentSelectDate);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_homework:
                Intent intent = new Intent(getContext(), MyHomeWorkActivity.class);
                startActivity(intent);
                break;
            // Flips the dropdown between hidden and shown, keeping llSelectItemIsClick in step
            // with its visibility.
            case R.id.ll_select_tab:
                //点击展开下拉框
                if (llSelectItemIsClick) {
                    llSelectItem.setVisibility(View.GONE);
                    llSelectItemIsClick = false;
                } else {
                    llSelectItem.setVisibility(View.VISIBLE);
                    llSelectItemIsClick = true;
                }

                break;
            case R.id.ll_history:
                // The history tab toggles the calendar sheet, dimming the background only while it
                // is expanded.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    MyLog.e("日历状态", "现在变成收起状态");
                } else {
                    calendarLayout.setBackgroundColor(Color.parseColor("#b3000000"));
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    MyLog.e("日历状态", "现在变成展开状态");
                }
                break;
        }
    }


    /**
     * Runs a blocking GET on the calling thread, so it must only be called off the main thread, as
     * the poll worker does. It returns the whole body with line breaks removed and passes any I/O
     * error to the caller.
     */
    public String getStockState(String url) throws Exception {


        URL itemUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) itemUrl.openConnection();
        BufferedReader br = null;
        try {
            conn.connect();
            // The quote reply is decoded as GBK, not as the platform default charset.
            br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "gbk"));
            StringBuilder sb = new StringBuilder();
            String content;
            while ((content = br.readLine()) != null) {
                sb.append(content);
            }
            return sb.toString();
        } finally {
            if (br != null) {
                br.close();
            }
            conn.disconnect();
        }
    }

    private void getHomeWorkList(String type1, String chat_id, String stub_date) {


    }

    private void getGroupHomeWork(String type, String chat_id, String stub_date) {


    }

    private void likeHomeWork(String id, ImageView imageView, int position) {
    }

    private void likeGroup(String id, ImageView imageView, int position) {
    }

    /**
     * Applies a task message only when its stub level equals mType. is_fabu 1 updates the total of
     * the first entry with the same first_task and scrolls to the top; any other value goes to the
     * branch below.
     */
    public void submitTask(CloudChatMessage cloudChatMessage, int is_fabu) {
        if (mType.equals("" + cloudChatMessage.getStub_level())) {
            if (is_fabu == 1) {
                if (mHomeWorkLists == null) {
                    mHomeWorkLists = new ArrayList<>();
                }
                // Updates only the first entry whose first_task matches and stops there. A message
                // whose first_task is not found changes nothing in the list.
                for (int i = 0; i < mHomeWorkLists.size(); i++) {
                    if (mHomeWorkLists.get(i).getFirst_task().equals(cloudChatMessage.getFirst_task())) {
                        mHomeWorkLists.get(i).setTotal(cloudChatMessage.getTotal());
                        break;
                    }
                }
                new com.google.gson.Gson();

                if (recyclerView != null) {
                    // Scrolls to the top so the updated entry is in view.
                    recyclerView.scrollToPosition(0);
                }

            } else {
                if (mHomeWorkLists == null) {
                    mHomeWorkLists = new ArrayList<>();
                }
                boolean isUpdate = false;
                for (int i = 0; i < mHomeWorkLists.size(); i++) {
                    if (mHomeWorkLists.get(i).getFirst_task().equals(cloudChatMessage.getFirst_task())) {
                        // Entries with ismy 1 are skipped, and the search continues past them. For
                        // entries A(ismy 1) and B(ismy 0) with the same first_task, B gets the new
                        // total.
                        if (mHomeWorkLists.get(i).getIsmy() != 1) {
                            mHomeWorkLists.get(i).setTotal(cloudChatMessage.getTotal());
                            isUpdate = true;
                            break;
                        }
                    }

                }
                if (!isUpdate) {
                    new com.google.gson.Gson();
                }
            }

        }
    }

    public void deleteTask(String task_id,CloudChatMessage cloudChatMessage) {
        TextUtils.isEmpty(task_id);
    }

    /**
     * Marks homework entries chosen for a matching task message. It returns early on a null
     * message or on a stub level other than mType.
     */
    public void createChoice(CloudChatMessage cloudChatMessage) {
        if (cloudChatMessage == null) {
            return;
        }
        if (!mType.equals("" + cloudChatMessage.getStub_level())) {
            return;
        }

        if (cloudChatMessage != null) {
            // With no list yet, an empty list is created and nothing is marked.
            if (mHomeWorkLists == null) {
                mHomeWorkLists =new ArrayList<>();
            } else {
                // Every entry whose id, as a string, equals the message's club_task_id is marked,
                // since the loop has no break.
                for (int i = 0; i < mHomeWorkLists.size(); i++) {
                    if (cloudChatMessage.getClub_task_id().equals("" + mHomeWorkLists.get(i).getId())) {
                        mHomeWorkLists.get(i).setIschoice(1);
                    }
                }
            }
        }

    }

    public void cancelChoice(String task_id, CloudChatMessage cloudChatMessage) {
        if (cloudChatMessage == null) {
            return;
        }
        if (!mType.equals("" + cloudChatMessage.getStub_level())) {
            return;
        }
    }


    public void deleteTaskReply(String task_id,CloudChatMessage cloudChatMessage) {
        TextUtils.isEmpty(task_id);
    }

    public void taskReply(HomeWorkReplyList homeWorkReplyList, CloudChatMessage cloudChatMessage) {
    }


    /**
     * Reacts to watch-list broadcasts: the "code" extra lists affected stock codes, and "isDelete"
     * 1 clears the watch flag while 0 sets it.
     */
    public class MyReceiver extends BroadcastReceiver {

        public MyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            // A missing extra defaults to 2, which matches neither branch below, so a matching
            // item's flag stays as it was.
            int isDelete=intent.getIntExtra("isDelete",2);
            if (code!=null&&!TextUtils.isEmpty(code)) {
           // The group list's visibility decides which list is updated.
           if (mRvGroup.getVisibility()==View.VISIBLE){
               if (mGroupLists != null && mGroupLists.size() > 0) {
                   for (int i = 0; i < mGroupLists.size(); i++) {
                       if (mGroupLists.get(i)!=null&&mGroupLists.get(i).getInfos()!=null) {
                           for (int j = 0; j < mGroupLists.get(i).getInfos().size(); j++) {
                               // The match is a substring test, so a code of "X,Y" matches any
                               // stock whose code appears anywhere in it.
                               if (code.contains(mGroupLists.get(i).getInfos().get(j).getSock())) {
                                   MyLog.e("HomeWork","HomeWorkBroadcast");
                                   if (isDelete == 1) {
                                       mGroupLists.get(i).setIs_my_stock(0);
                                   } else if (isDelete == 0) {
                                       mGroupLists.get(i).setIs_my_stock(1);
                                   }
                                   // Redraws only the changed group row instead of the whole list.
                                   mGroupHomeWorkAdapter.notifyItemChanged(i);
                                   // Only the inner loop stops; later groups that hold a matching
                                   // stock are updated as well.
                                   break;
                               }
                           }
                       }

                   }
               }
           }else {
               // In homework mode, only the first matching entry's flag changes, because the break
               // ends the outer loop.
               if (mHomeWorkLists != null && mHomeWorkLists.size() > 0) {
                   for (int i = 0; i < mHomeWorkLists.size(); i++) {
                       if (mHomeWorkLists.get(i)!=null && mHomeWorkLists.get(i).getStock_code()!=null&& code.contains(mHomeWorkLists.get(i).getStock_code())) {
                           if (isDelete == 1) {
                               mHomeWorkLists.get(i).setIs_my_stock(0);
                           } else if (isDelete == 0) {
                               mHomeWorkLists.get(i).setIs_my_stock(1);
                           }
                           break;
                       }

                   }
               }
           }

            }
        }
    }
}
