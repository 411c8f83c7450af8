/*
 * Shows one list of club homework entries in a pull-to-refresh RecyclerView, with the "type"
 * argument choosing between a picked list (CHOICENESS), a dated task list (HOMEWORK) and a paged
 * list of the user's own tasks (MY_HOMEWORK). onCreateView reads the arguments and initView builds
 * the calendar sheet, the empty, loading and error views and the one adapter that matches the
 * type. The first load waits until both onViewCreated and setUserVisibleHint(true) have run, then
 * lazyLoad shows the loading view and calls getdata after a short delay. getdata sends the request
 * on the io scheduler and, on the main thread, fills the adapter or shows the empty or error view
 * and ends the refresh animation. Public methods such as submitTask, createChoice, cancelChoice,
 * taskReply, deleteTaskReply and deleteTask patch the shown rows in place without a reload.
 */
package nom.amixuse.huiying.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.wx.goodview.GoodView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.HuifuClubHomeWorkAdapter;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.ClubHomeWork;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.HomeWorkReplyList;
import nom.amixuse.huiying.model.Proclamation;
import nom.amixuse.huiying.model.ProclamationList;
import nom.amixuse.huiying.view.CustomCalendar;

import retrofit2.HttpException;

//这里的每个fragment中都只包含一个recyclerview

public class RecyclerViewFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener {

    /**
     * Set to true only in onViewCreated and reset by lazyLoad once it has started a load; together
     * with isUIVisible it gates that single first load.
     */
    public boolean isViewCreated; //Fragment的View加载完毕的标记
    /**
     * Tracks the last value passed to setUserVisibleHint. lazyLoad needs both flags true, so
     * whichever of the two callbacks arrives second starts the load.
     */
    public boolean isUIVisible;   //Fragment对用户可见的标记

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; it delays mRunnable after a day click or an error-view tap.
     */
    public Handler mHandler = new Handler();
    /**
     * Wraps getdata so the day-click and error-view listeners can post the same reload with a 250
     * ms delay.
     */
    public Runnable mRunnable;
    /**
     * The picked calendar day with every non-digit character removed, sent with the CHOICENESS and
     * HOMEWORK requests. It stays null until a day is clicked, unless set from outside, so the
     * first load sends null.
     */
    public String CurrentSelectDate;

    public com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;
    public RecyclerView recyclerView;
    /**
     * Rows for HOMEWORK and MY_HOMEWORK. The like, reply and delete handlers index this list by
     * adapter position, and deleteTask checks its size right after adapter.remove, so the code
     * relies on the adapter holding this same list object.
     */
    public List<CloudChatMessage> homeWorkList;
    /**
     * Rows for CHOICENESS, used in the same way as homeWorkList with mHomeWorkChoicenessAdapter.
     */
    public List<CloudChatMessage> homeWorkChoicenessList;
    public List<CloudChatMessage> mChatMessageList;
    public List<Proclamation> mProclamationList;
    public List<String> time;

    public View emptyView; //空布局，没有数据时显示
    /**
     * Set as the adapter's empty view right after setNewData(null), so it shows while a request is
     * in flight.
     */
    public View loadingView; //加载时显示的布局
    public View errorView;  //请求失败时显示的布局

    /**
     * Read from the "type" argument with a default of 1 (CHOICENESS). It picks the request, the
     * adapter and row layout, and whether the calendar shows; a value of 0 only changes where the
     * loading view sits.
     */
    public int mType;
    /**
     * Sent with every request, so all lists are scoped to one chat.
     */
    public int chat_id;
    /**
     * Read from a "tag" argument that newInstance does not put, so it is 0 for fragments built
     * there.
     */
    public int tag;
    /**
     * Page size and page number for the MY_HOMEWORK request only. Loading more is turned off in
     * initView, so each load fetches just the page held in page.
     */
    public int limit = 20;
    public int page = 1;
    /**
     * Created on the first like that comes back with status 1, then reused to float "+1" over the
     * like icon.
     */
    public GoodView mGoodView_like;
    public LinearLayout linearLayout;
    /**
     * Drives the calendar sheet held in linearLayout. onClick and the list's touch listener move
     * it between expanded and collapsed.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public RoundedImageView image;
    public CustomCalendar cal;
    public CoordinatorLayout calendarLayout;
    public int marginTop;
    public boolean direction;
    public int mFirstY;
    public int mCurrentY;
    public int relativeLayoutHight;
    public int mBottomOriginalTopMargin;
    public int viewHight;
    /**
     * Only one of the two adapters is created for a given mType (CHOICENESS gets this one,
     * HOMEWORK and MY_HOMEWORK get mHomeWorkAdapter); the other stays null.
     */
    public HuifuClubHomeWorkAdapter mHomeWorkChoicenessAdapter;
    public HuifuClubHomeWorkAdapter mHomeWorkAdapter;
    /**
     * Values of mType, passed in as the "type" argument.
     */
    public static final int CHOICENESS = 1;
    public static final int HOMEWORK = 2;
    public static final int MY_HOMEWORK = 3;

    /**
     * Packs type and chat_id into the arguments bundle that onCreateView reads back; for example,
     * newInstance(HOMEWORK, 7) yields the dated task list for chat 7 with the calendar shown.
     */
    public static RecyclerViewFragment newInstance(int type, int chat_id) {
        RecyclerViewFragment f = new RecyclerViewFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("chat_id", chat_id);
        f.setArguments(b);
        return f;
    }

    /**
     * Sends one request chosen by mType; any other value, such as 0, sends nothing. A reply counts
     * only when it is non-null and getError() is non-empty, and isSuccess() then decides between
     * showing rows and toasting the server message. onError keeps rows that are already shown, or
     * else shows errorView.
     */
    private void getdata() {
        if (mType == CHOICENESS) {
            // retry(2) resubscribes up to two more times, so up to three attempts are made before
            // onError is reached.
            MainApi.createApi().getChoiceList(chat_id,CurrentSelectDate).retry(2) //失败重连两次
                    .subscribeOn(Schedulers.io()) //请求是在io线程执行
                    .observeOn(AndroidSchedulers.mainThread())//在UI线程处理结果
                    .subscribe(new Observer<ClubHomeWork>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onNext(ClubHomeWork clubHomeWork) {
                            // A null reply, or one whose error field is empty, falls to the outer
                            // else and shows only the empty view.
                            if (clubHomeWork != null && !TextUtils.isEmpty(clubHomeWork.getError())) {
                                if (clubHomeWork.isSuccess()) {
                                    if (clubHomeWork.getData() != null) {
                                        // Only a non-empty list replaces the rows; a null or empty
                                        // list shows emptyView instead.
                                        if (clubHomeWork.getData().getList()!=null&&clubHomeWork.getData().getList().size()!=0){
                                            homeWorkChoicenessList = clubHomeWork.getData().getList();
                                            mHomeWorkChoicenessAdapter.setNewData(homeWorkChoicenessList);
                                            // Turns pull-to-refresh back on, since the failure
                                            // paths below turn it off.
                                            refresh.setEnableRefresh(true);
                                        } else {
                                            mHomeWorkChoicenessAdapter.setEmptyView(emptyView);
                                        }
                                    } else {
                                        mHomeWorkChoicenessAdapter.setEmptyView(emptyView);
                                    }
                                } else {
                                    // The server answered but reported failure: its message is
                                    // toasted, emptyView is set and pull-to-refresh is turned off.
                                    MyToast.ShowToast(clubHomeWork.getMessage());
                                    mHomeWorkChoicenessAdapter.setEmptyView(emptyView);
                                    refresh.setEnableRefresh(false);
                                }
                            } else {
                                mHomeWorkChoicenessAdapter.setEmptyView(emptyView);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // When rows are already on screen, a failure keeps them and only
                            // toasts. A Retrofit HttpException (a non-2xx HTTP reply) gets the
                            // server-error text; any other Throwable, such as a lost connection,
                            // gets the network text.
                            if (homeWorkChoicenessList != null && homeWorkChoicenessList.size() != 0) {
                                refresh.setEnableRefresh(true);
                                if (e instanceof HttpException) {
                                    MyToast.ShowToast("服务器异常，请稍后重试");
                                } else {
                                    MyToast.ShowToast("网络异常，请检查网络");
                                }
                            } else {
                                // With no rows to keep, errorView takes over and pull-to-refresh
                                // is disabled, so a tap on errorView is the way to retry.
                                mHomeWorkChoicenessAdapter.setEmptyView(errorView);
                                refresh.setEnableRefresh(false);
                            }
                            // In RxJava, onError and onComplete are exclusive, so each request
                            // ends with exactly one of finishRefresh(false) or finishRefresh(true).
                            refresh.finishRefresh(false);
                        }
                        @Override
                        public void onComplete() {
                            // Success path: stops the refresh header and marks the refresh as
                            // successful.
                            refresh.finishRefresh(true);
                        }
                    });
        } else if (mType == HOMEWORK){
            // Handled like CHOICENESS, but without retry, so the first failure reaches onError. A
            // successful reply here also leaves the pull-to-refresh setting as it was.
            MainApi.createApi().showTaskList(chat_id,CurrentSelectDate)
                    .subscribeOn(Schedulers.io()) //请求是在io线程执行
                    .observeOn(AndroidSchedulers.mainThread())//在UI线程处理结果
                    .subscribe(new Observer<ClubHomeWork>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onNext(ClubHomeWork clubHomeWork) {
                            if (clubHomeWork != null && !TextUtils.isEmpty(clubHomeWork.getError())) {
                                if (clubHomeWork.isSuccess()) {
                                    if (clubHomeWork.getData() != null && clubHomeWork.getData().getList()!=null&&clubHomeWork.getData().getList().size()!=0){
                                        homeWorkList = clubHomeWork.getData().getList();
                                        mHomeWorkAdapter.setNewData(homeWorkList);
                                    } else {
                                        mHomeWorkAdapter.setEmptyView(emptyView);
                                    }
                                } else {
                                    MyToast.ShowToast(clubHomeWork.getMessage());
                                    mHomeWorkAdapter.setEmptyView(emptyView);
                                }
                            } else {
                                mHomeWorkAdapter.setEmptyView(emptyView);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // With rows on screen a failure only toasts and keeps pull-to-refresh
                            // on. With none, errorView is shown and pull-to-refresh is disabled.
                            if (homeWorkList != null && homeWorkList.size() != 0) {
                                if (e instanceof HttpException) {
                                    MyToast.ShowToast("服务器异常，请稍后重试");
                                } else {
                                    MyToast.ShowToast("网络异常，请检查网络");
                                }
                                refresh.setEnableRefresh(true);
                            } else {
                                mHomeWorkAdapter.setEmptyView(errorView);
                                refresh.setEnableRefresh(false);
                            }
                            refresh.finishRefresh(false);
                        }
                        @Override
                        public void onComplete() {
                            refresh.finishRefresh(true);
                        }
                    });
        } else if (mType == MY_HOMEWORK){
            // Asks for one page of the user's own tasks by page, limit and chat_id;
            // CurrentSelectDate is not sent, which fits the calendar being hidden for this type.
            MainApi.createApi().myTaskList(page,limit,chat_id)//页码 每页的数据量 chat_id
                    .retry(2) //失败重连两次
                    .subscribeOn(Schedulers.io()) //请求是在io线程执行
                    .observeOn(AndroidSchedulers.mainThread())//在UI线程处理结果
                    .subscribe(new Observer<ClubHomeWork>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onNext(ClubHomeWork clubHomeWork) {
                            if (clubHomeWork != null && !TextUtils.isEmpty(clubHomeWork.getError())) {
                                if (clubHomeWork.isSuccess()) {
                                    if (clubHomeWork.getData() != null && clubHomeWork.getData().getList()!=null&&clubHomeWork.getData().getList().size()!=0){
                                        homeWorkList = clubHomeWork.getData().getList();
                                        mHomeWorkAdapter.setNewData(homeWorkList);
                                    } else {
                                        mHomeWorkAdapter.setEmptyView(emptyView);
                                    }
                                } else {
                                    MyToast.ShowToast(clubHomeWork.getMessage());
                                    mHomeWorkAdapter.setEmptyView(emptyView);
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Unlike the other two branches, the toast shows on every failure,
                            // even when errorView is about to replace an empty list.
                            if (e instanceof HttpException) {
                                MyToast.ShowToast("服务器异常，请稍后重试");
                            } else {
                                MyToast.ShowToast("网络异常，请检查网络");
                            }
                            if(homeWorkList!=null&&homeWorkList.size()!=0){
                                refresh.setEnableRefresh(true);
                            } else {
                                mHomeWorkAdapter.setEmptyView(errorView);
                                refresh.setEnableRefresh(false);
                            }
                            refresh.finishRefresh(false);
                        }
                        @Override
                        public void onComplete() {
                            refresh.finishRefresh(true);
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLog.d("FSFSFSGSG22R2","onCreateView     ");
        View view = inflater.inflate(R.layout.fragment_single_recyclerview, container, false);
        // Reading happens inside try, so if getArguments() returns null the exception is caught
        // and mType, chat_id and tag keep their field default of 0.
        try{
            // Falls back to 1 (CHOICENESS) when the bundle exists but has no "type" key.
            mType= getArguments().getInt("type", 1);
            chat_id= getArguments().getInt("chat_id");
            tag = getArguments().getInt("tag");
        } catch(Exception exception){
            exception.printStackTrace();
        }

        // Must exist before initView, because the listeners built there post it.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                getdata();
            }
        };
        // Runs after the arguments are read, because initView branches on mType to build the
        // calendar and the adapter.
        initView(view);
        return view;
    }
    /**
     * Wires every view once per created view: calendar, card, refresh layout, the three state
     * views, the bottom sheet and its touch collapse, the adapter for mType and the row spacing.
     * The three state views are inflated here and only later handed to an adapter through
     * setEmptyView.
     */
    private void initView(View view) {
        image=(RoundedImageView)view.findViewById(R.id.image);
        image.setOnClickListener(this);
        cal=(CustomCalendar)view.findViewById(R.id.cal);


        // The pattern gives a four-digit year, 年, a two-digit month and 月, built from the current
        // time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        cal.setRenwu(simpleDateFormat.format(new Date()),null);


        // Only onDayClick acts; the other calendar callbacks are left empty.
        cal.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onRightRowClick() {

            }

            @Override
            public void onLeftRowClick() {

            }

            @Override
            public void onTitleClick(String s, Date date) {

            }

            @Override
            public void onDayClick(int i, String longData, DayFinish isFinish) {
                // Drops every character that is not 0-9 and keeps the digits in order; for example
                // "ab12-34cd" becomes "1234".
                Pattern p= Pattern.compile("[^0-9]");
                Matcher m= p.matcher(longData);
                CurrentSelectDate=m.replaceAll("").trim();

                // The adapter is emptied before the loading view is set, because the adapter shows
                // its empty view only while it has no data. The backing list is also dropped so
                // that a failed request finds no rows and shows errorView instead of keeping
                // stale rows behind a toast.
                if (mType == CHOICENESS) {
                    mHomeWorkChoicenessAdapter.setNewData(null);
                    mHomeWorkChoicenessAdapter.setEmptyView(loadingView);
                    if(homeWorkChoicenessList!=null){
                        homeWorkChoicenessList = null;
                    }
                }else if (mType == HOMEWORK || mType == MY_HOMEWORK) {
                    mHomeWorkAdapter.setNewData(null);
                    mHomeWorkAdapter.setEmptyView(loadingView);
                    if(homeWorkList!=null){
                        homeWorkList = null;
                    }
                }
                // The 250 ms delay gives loadingView a chance to show before getdata runs.
                mHandler.postDelayed(mRunnable, 250);
            }

            @Override
            public void onWeekClick(int i, String s) {

            }
        });


        // Holds the bottom-sheet calendar; it is hidden for MY_HOMEWORK and tinted while the sheet
        // is expanded.
        calendarLayout=(CoordinatorLayout)view.findViewById(R.id.relativeLayout);
        CardView cardView=(CardView)view.findViewById(R.id.cardView);
        // setOutLine calls setClipToOutline, a method added in API 21, so it runs only from API 21
        // up.
        if (Build.VERSION.SDK_INT >= 21) {
            setOutLine(cardView);
        }


        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        // With load-more off, each request replaces the whole list.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated against the RecyclerView's parent without attaching, so it gets layout params
        // from that parent while the adapter decides where to show it.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Shows the text "暂无数据" (no data) and hides the second line of the empty layout.
        final TextView tv_not_goods = (TextView) emptyView.findViewById(R.id.tv_not_goods1);
        tv_not_goods.setText("暂无数据");
        final TextView tv_not_goods2 = (TextView) emptyView.findViewById(R.id.tv_not_goods2);
        tv_not_goods2.setVisibility(View.GONE);
        final LinearLayout emptyLayout = (LinearLayout) emptyView.findViewById(R.id.emptyView);
        emptyLayout.setPadding(0, 0, 0, 0);
        // The cast requires emptyLayout to sit inside a RelativeLayout in its layout file;
        // MATCH_PARENT height lets the empty message fill the list area.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyLayout.setLayoutParams(p);

        // Inflated with the RecyclerView's parent as root, so its params come from that parent,
        // which the cast of recyclerView's params below also requires to be a RelativeLayout; this
        // is what makes the cast on loadingView's params work.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout loading_monkey = (LinearLayout) loadingView.findViewById(R.id.loading_monkey);
        // Only for mType 0, the loading content is centred horizontally and placed 35 dp from the
        // top.
        if(mType == 0){
            loading_monkey.setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams loadingLayoutParams = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
            loadingLayoutParams.topMargin = ScreenUtils.dip2px(getContext(), 35);
            loading_monkey.setLayoutParams(loadingLayoutParams);
        }

        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        // A tap clears the rows, shows loadingView and reloads after 250 ms. The backing list
        // needs no reset here, because every onError branch sets errorView only when that list is
        // null or empty.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == CHOICENESS) {
                    mHomeWorkChoicenessAdapter.setNewData(null);
                    mHomeWorkChoicenessAdapter.setEmptyView(loadingView);
                } else {
                    mHomeWorkAdapter.setNewData(null);
                    mHomeWorkAdapter.setEmptyView(loadingView);
                }
                mHandler.postDelayed(mRunnable, 250);
            }
        });
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        bottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
        // The callback only logs state changes; the icon and background are switched by onClick
        // and the touch listener.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        MyLog.d("Bottom Sheet Behaviour", "STATE_COLLAPSED");
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        MyLog.d("Bottom Sheet Behaviour", "STATE_DRAGGING");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        MyLog.d("Bottom Sheet Behaviour", "STATE_EXPANDED");
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        MyLog.d("Bottom Sheet Behaviour", "STATE_HIDDEN");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        MyLog.d("Bottom Sheet Behaviour", "STATE_SETTLING");
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {


            }
        });

        // Every type except MY_HOMEWORK gets the calendar, a 35 dp bottom margin on the list and
        // the drag-to-collapse listener.
        if (mType!=MY_HOMEWORK) {
            calendarLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            // The cast needs the RecyclerView's parent to be a RelativeLayout; requestLayout
            // applies the changed margin.
            layoutParams.bottomMargin=ScreenUtils.dip2px(getContext(), 35);
            recyclerView.requestLayout();
            // Any finger movement on the list collapses an expanded calendar and restores the
            // expand icon and transparent background, the same result as the collapse branch of
            // onClick.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            //获取手指第一次接触屏幕的Y坐标
                            mFirstY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                image.setImageResource(R.drawable.calendar_more);
                                calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                                MyLog.d("fs241le1", "现在变成收起状态------");
                            }
                            break;
                        default:
                            break;

                    }
                    // Returning false leaves the event to the RecyclerView, so scrolling still
                    // works.
                    return false;
                }

            });

        }else {
            calendarLayout.setVisibility(View.GONE);

        }
        // Both adapters start with null data and only react to taps on the like area. The position
        // check skips a tap when the backing list has been nulled or shortened, for example by
        // onDayClick.
        if (mType == CHOICENESS) {
            // CHOICENESS rows use item_huifu_homework, while the other types use item_my_homework.
            mHomeWorkChoicenessAdapter = new HuifuClubHomeWorkAdapter(R.layout.item_huifu_homework, null, mType, getContext());
            mHomeWorkChoicenessAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.relativeLayout_vod_like) {
                        if (homeWorkChoicenessList != null && position < homeWorkChoicenessList.size()) {
                            likeHomeWork(homeWorkChoicenessList.get(position).getId(), (ImageView) view.findViewById(R.id.vod_like), position);
                        }
                    }
                }
            });
            recyclerView.setAdapter(mHomeWorkChoicenessAdapter);
        } else if (mType == HOMEWORK||mType==MY_HOMEWORK) {
            List<CloudChatMessage> cloudChatMessages = new ArrayList<>();
            for (int i = 0; i < 13; i++) {
                cloudChatMessages.add(new CloudChatMessage());
            }
            mHomeWorkAdapter = new HuifuClubHomeWorkAdapter(R.layout.item_my_homework, null, mType, getContext());
            mHomeWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.relativeLayout_vod_like) {
                        if (homeWorkList != null && position < homeWorkList.size()) {
                            likeHomeWork(homeWorkList.get(position).getId(), (ImageView) view.findViewById(R.id.vod_like), position);
                        }
                    }
                }
            });
            recyclerView.setAdapter(mHomeWorkAdapter);
        }
        // 设置recyclerview背景为灰色
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // The first adapter position gets no top offset and every later row is pushed down, giving
        // gaps only between rows.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    //首行不加间距
                } else {
                    // 12 times the density: a density of 2.75 gives 33 px.
                    outRect.top = (int) (12 * ScreenUtils.getScreenDensity(getContext()));
                }
            }
        });

    }

    /**
     * Marks the view as ready and loads at once if the fragment was already reported visible.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyLog.d("FSFSFSGSG22R2","onViewCreated     ");
        isViewCreated = true;
        if (isUIVisible) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyLog.d("FSFSFSGSG22R2","setUserVisibleHint     "+isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }

    }

    /**
     * Loads only when both flags are true, then clears both. For example: hint true before the
     * view exists (nothing), then onViewCreated loads; swiping away and back sets isUIVisible
     * again, but isViewCreated stays false, so there is no second load.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            // Any mType other than CHOICENESS uses mHomeWorkAdapter here.
            if (mType == CHOICENESS) {
                mHomeWorkChoicenessAdapter.setNewData(null);
                mHomeWorkChoicenessAdapter.setEmptyView(loadingView);
            } else {
                mHomeWorkAdapter.setNewData(null);
                mHomeWorkAdapter.setEmptyView(loadingView);
            }
            // A fresh Handler with a 200 ms delay, separate from mHandler and mRunnable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getdata();
                }
            }, 200);
            //恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
            MyLog.d("Fragment状态","VipFragment可见,加载数据");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyLog.d("FAFSDT63562",""+hidden);
    }

    /**
     * A pull reloads without clearing the rows, so on failure onError sees them and only toasts.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getdata();
    }

    /**
     * Puts a new task at the top of the homework list and scrolls to it. When no list exists yet,
     * one is created and handed to the adapter, so addData lands the item in the list that the
     * like, reply and delete handlers read.
     */
    public void submitTask(CloudChatMessage cloudChatMessage) {
        new com.google.gson.Gson().toJson(cloudChatMessage);

        if (homeWorkList == null) {
            homeWorkList = new ArrayList<>();
            mHomeWorkAdapter.setNewData(homeWorkList);
        }
        if (mHomeWorkAdapter != null) {
            mHomeWorkAdapter.addData(0, cloudChatMessage);
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * The CHOICENESS version of submitTask. It does nothing for other types, for a null message or
     * before the adapter exists.
     */
    public void createChoice(CloudChatMessage cloudChatMessage) {
        if (mType == CHOICENESS) {
            if (cloudChatMessage == null || mHomeWorkChoicenessAdapter == null) return;
            if (homeWorkChoicenessList == null) {
                homeWorkChoicenessList = new ArrayList<>();
                mHomeWorkChoicenessAdapter.setNewData(homeWorkChoicenessList);
            }
            mHomeWorkChoicenessAdapter.addData(0, cloudChatMessage);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Removes the first CHOICENESS row whose id equals task_id and stops. emptyView is set once
     * the backing list has no rows left, which relies on the adapter removing from that same list.
     */
    public void cancelChoice(String task_id) {
        if (mType == CHOICENESS) {
            if (TextUtils.isEmpty(task_id) || mHomeWorkChoicenessAdapter == null) return;
            if (homeWorkChoicenessList != null && homeWorkChoicenessList.size() != 0) {
                for (int i = 0; i < homeWorkChoicenessList.size(); i++) {
                    if (task_id.equals(homeWorkChoicenessList.get(i).getId())) {
                        mHomeWorkChoicenessAdapter.remove(i);
                        if (homeWorkChoicenessList.size() == 0) {
                            mHomeWorkChoicenessAdapter.setEmptyView(emptyView);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * For each row whose id equals the reply's club task id, the row's reply list is replaced by a
     * one-element list holding this reply and the row is redrawn. For example, with row ids "5",
     * "8", "5" and club task id "5", rows 0 and 2 change. MY_HOMEWORK lists are left alone.
     */
    public void taskReply(HomeWorkReplyList replyList) {
        if (mType == CHOICENESS) {
            if (mHomeWorkChoicenessAdapter != null && homeWorkChoicenessList != null && homeWorkChoicenessList.size() != 0) {
                if (TextUtils.isEmpty(replyList.getClub_task_id())) return;
                for (int i = 0; i < homeWorkChoicenessList.size(); i++) {
                    if (replyList.getClub_task_id().equals(homeWorkChoicenessList.get(i).getId())) {
                        List<HomeWorkReplyList> homeWorkReplyLists = new ArrayList<>();
                        homeWorkReplyLists.add(replyList);
                        homeWorkChoicenessList.get(i).setReplyList(homeWorkReplyLists);
                        mHomeWorkChoicenessAdapter.notifyItemChanged(i);
                    }
                }
            }
        } else if (mType == HOMEWORK) {
            if (mHomeWorkAdapter != null && homeWorkList != null && homeWorkList.size() != 0) {
                if (TextUtils.isEmpty(replyList.getClub_task_id())) return;
                for (int i = 0; i < homeWorkList.size(); i++) {
                    if (replyList.getClub_task_id().equals(homeWorkList.get(i).getId())) {
                        List<HomeWorkReplyList> homeWorkReplyLists = new ArrayList<>();
                        homeWorkReplyLists.add(replyList);
                        homeWorkList.get(i).setReplyList(homeWorkReplyLists);
                        mHomeWorkAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Finds the first row whose reply list holds a reply with this id, sets that row's whole reply
     * list to null and redraws it. This fits taskReply keeping one reply per row. It applies only
     * to CHOICENESS and HOMEWORK.
     */
    public void deleteTaskReply(String task_reply_id) {
        if (!TextUtils.isEmpty(task_reply_id)) {
            if (mType == CHOICENESS) {
                if (mHomeWorkChoicenessAdapter != null && homeWorkChoicenessList != null && homeWorkChoicenessList.size() != 0) {
                    for (int i = 0; i < homeWorkChoicenessList.size(); i++) {
                        if (homeWorkChoicenessList.get(i).getReplyList() != null && homeWorkChoicenessList.get(i).getReplyList().size() != 0) {
                            for (int j = 0; j < homeWorkChoicenessList.get(i).getReplyList().size(); j++) {
                                if (task_reply_id.equals(homeWorkChoicenessList.get(i).getReplyList().get(j).getTask_reply_id())) {
                                    homeWorkChoicenessList.get(i).setReplyList(null);
                                    mHomeWorkChoicenessAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        }
                    }
                }
            } else if (mType == HOMEWORK) {
                if (mHomeWorkAdapter != null && homeWorkList != null && homeWorkList.size() != 0) {
                    for (int i = 0; i < homeWorkList.size(); i++) {
                        if (homeWorkList.get(i).getReplyList() != null && homeWorkList.get(i).getReplyList().size() != 0) {
                            for (int j = 0; j < homeWorkList.get(i).getReplyList().size(); j++) {
                                if (task_reply_id.equals(homeWorkList.get(i).getReplyList().get(j).getTask_reply_id())) {
                                    homeWorkList.get(i).setReplyList(null);
                                    mHomeWorkAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks each row of the CHOICENESS or HOMEWORK list for an id equal to task_id and removes it
     * through the adapter, then sets emptyView when no rows remain. MY_HOMEWORK lists are not
     * touched.
     */
    public void deleteTask(String task_id) {
        if (!TextUtils.isEmpty(task_id)) {
            if (mType == CHOICENESS) {
                if (mHomeWorkChoicenessAdapter != null && homeWorkChoicenessList != null && homeWorkChoicenessList.size() != 0) {
                    for (int i = 0; i < homeWorkChoicenessList.size(); i++) {
                        if (task_id.equals(homeWorkChoicenessList.get(i).getId())) {
                            mHomeWorkChoicenessAdapter.remove(i);
                            if (homeWorkChoicenessList.size() == 0) {
                                mHomeWorkChoicenessAdapter.setEmptyView(emptyView);
                            }
                        }
                    }
                }
            } else if (mType == HOMEWORK) {
                if (mHomeWorkAdapter != null && homeWorkList != null && homeWorkList.size() != 0) {
                    for (int i = 0; i < homeWorkList.size(); i++) {
                        if (task_id.equals(homeWorkList.get(i).getId())) {
                            mHomeWorkAdapter.remove(i);
                            if (homeWorkList.size() == 0) {
                                mHomeWorkAdapter.setEmptyView(emptyView);
                            }
                        }
                    }
                }
            }
        }
    }



    private void transformData(List<ProclamationList> mList) {
        if (mList == null || mList.size() == 0) return;
        if (mProclamationList == null) {
            mProclamationList = new ArrayList<>();
        } else {
            mProclamationList.clear();
        }
        for (int i = 0; i < mList.size(); i++) {
            mProclamationList.add(new Proclamation(true, mList.get(i).getDate() + "|" + mList.get(i).getWeek()));
            if (mList.get(i).getList() != null && mList.get(i).getList().size() != 0) {
                for (int j = 0; j < mList.get(i).getList().size(); j++) {
                    mProclamationList.add(new Proclamation(mList.get(i).getList().get(j)));
                }
            }
        }
    }

    /**
     * Sends a like for one task. On success, status 1 floats "+1" over the icon, and any
     * successful status copies the returned like count and status onto the row at position and
     * redraws it. Only HOMEWORK and CHOICENESS rows are updated.
     */
    private void likeHomeWork(final String task_id, final ImageView vod_like, int position) {
        MainApi.createApi().likeTask(task_id)
                .retry(2) //失败重连两次
                .subscribeOn(Schedulers.io()) //请求是在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//在UI线程处理结果
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Collect collect) {
                        if (collect != null && !TextUtils.isEmpty(collect.getError())) {
                            if (collect.isSuccess()) {
                                // Only status 1 plays the "+1" animation; other statuses only
                                // update the row below.
                                if (collect.getStatus() == 1) {
                                    if (mGoodView_like == null) {
                                        mGoodView_like = new GoodView(getContext());
                                    }
                                    mGoodView_like.setText("+1");
                                    // The "+1" uses the theme orange colour at size 16.
                                    mGoodView_like.setTextInfo("+1", getContext().getResources().getColor(R.color.color_theme_orange), 16);
                                    mGoodView_like.show(vod_like);
                                }
                                // position is checked again against the current list, because the
                                // list can be replaced or nulled while the request runs.
                                if (mType == HOMEWORK && homeWorkList != null && position < homeWorkList.size()) {
                                    homeWorkList.get(position).setCm_like_count(collect.getLikeCount());
                                    homeWorkList.get(position).setIs_like(collect.getStatus());
                                    mHomeWorkAdapter.notifyItemChanged(position);
                                } else if (mType == CHOICENESS && homeWorkChoicenessList != null && position < homeWorkChoicenessList.size()) {
                                    homeWorkChoicenessList.get(position).setCm_like_count(collect.getLikeCount());
                                    homeWorkChoicenessList.get(position).setIs_like(collect.getStatus());
                                    mHomeWorkChoicenessAdapter.notifyItemChanged(position);
                                }
                            } else {
                                MyToast.ShowToast(collect.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Only the calendar icon is registered with this listener; it toggles the sheet. Expanding
     * dims the background with #b3000000 (black at alpha 0xb3, about 70% opaque), and collapsing
     * sets it fully transparent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                image.setImageResource(R.drawable.calendar_more);
                calendarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                MyLog.d("日历状态", "现在变成收起状态");
            } else {
                calendarLayout.setBackgroundColor(Color.parseColor("#b3000000"));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                image.setImageResource(R.drawable.calendar_collapse);
                MyLog.d("日历状态", "现在变成展开状态");
            }
        }
    }

    /**
     * Draws the theme's listDivider across the full width of the RecyclerView for some of its
     * attached children.
     */
    public class ItemDecoration extends RecyclerView.ItemDecoration {

        public ItemDecoration(Context mContext) {
            // Field initializers run before the constructor body, so ATRRS is already filled here.
            // Index 0 of the TypedArray is listDivider, the only attribute requested.
            TypedArray ta = mContext.obtainStyledAttributes(ATRRS);
            mDivider = ta.getDrawable(0);
            this.mContext = mContext;
            // The TypedArray is recycled once the drawable has been read from it.
            ta.recycle();
        }

        public Context mContext;
        public final int[] ATRRS = new int[]{
                android.R.attr.listDivider
        };

        public Drawable mDivider;

        //在item之间绘制系统默认样式的分割线
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int right = parent.getWidth();
            int childCount = parent.getChildCount();

            // Visits children 1 through childCount-2, so the first and last attached children get
            // no divider; for example, 5 children yields indices 1, 2 and 3.
            for (int i = 1; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                // Children whose adapter view type is 0 are skipped.
                if (parent.getAdapter().getItemViewType(position) == 0) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // The divider starts at the child's top plus its bottom margin and is as tall as
                // the drawable's intrinsic height.
                int top = view.getTop() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(0, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Holds a day number with its finished and total counts.
     */
    public class DayFinish {
        public int day;
        public int all;
        public int finish;

        /**
         * The parameter order is (day, finish, all), unlike the field order; for example, new
         * DayFinish(3, 2, 5) gives day 3, finish 2 and all 5.
         */
        public DayFinish(int day, int finish, int all) {
            this.day = day;
            this.all = all;
            this.finish = finish;
        }
    }

    /**
     * Turns off outline clipping so the card's content is not clipped to its outline; the API 21
     * annotation matches the SDK check before the only call.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setOutLine(CardView cardView) {
        cardView.setClipToOutline(false);
    }

}
