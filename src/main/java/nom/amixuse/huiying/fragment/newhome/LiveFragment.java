/*
 * Shows a live-course page inside a parent home fragment: a pull-to-refresh layout, a card for the
 * current and next live session, a two-column grid of hot series and a child timetable fragment.
 * Views are bound lazily by initView, either from onViewCreated or later from setUserVisibleHint
 * once the page becomes visible, and initView ends by asking the presenter for data. The presenter
 * answers through the LiveMvp.View callbacks: setData fills the cards, onComplete hides the
 * loading and error views and clears isFirst, and onError shows the error view. Clicks on the live
 * card or the hot "change" button show a loading dialog that enterLive or changeHotData later
 * dismiss.
 */
package nom.amixuse.huiying.fragment.newhome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.HotPlayMoreActivity;
import nom.amixuse.huiying.activity.LiveVideoActivity;
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.adapter.newhome.live.LiveVipHotAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.livefragment.TimetableFragment;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.newhome.LiveIndex;
import nom.amixuse.huiying.model.newhome.LiveIndexData;
import nom.amixuse.huiying.mvp.live.LiveMvp;
import nom.amixuse.huiying.presenter.live.LivePresnter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.view.BarChartView;
import nom.amixuse.huiying.view.CircleImageView;

//直播
public class LiveFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener, LiveMvp.View, LiveVipHotAdapter.ItemCallBack {

    private SmartRefreshLayout mRefresh;
    private HomeFragment mHomeFragment;
    private LinearLayout mLoadingView;
    private LinearLayout mErrorView;
    private View mView;
    /**
     * Stays true until onComplete runs with views bound. While true, becoming visible builds the
     * views; after that, becoming visible reloads data instead.
     */
    private boolean isFirst = true;
    /**
     * Set by onRefresh and cleared by setData. While set, setData updates only the live list and
     * leaves the hot grid as it is.
     */
    private boolean refresh = false;
    private LivePresnter mPresnter;
    private TextView mTvDate;
    private TimetableFragment mLiveTableFragment;
    private RecyclerView mRvVipHot;
    private LiveVipHotAdapter mHotAdapter;
    private CircleImageView user_icon;
    private TextView tv_live_title, tv_teacher, tv_professional_title, tv_live_time,
            tv_live_status, tv_next_live_title, tv_next_teacher, tv_next_time;
    private LinearLayout ll_live;

    /**
     * Live list from the last setData, null before the first answer. Index 0 fills the
     * current-session card and index 1 fills the next-session row; the click handlers and
     * enterLive read it too.
     */
    private List<LiveIndexData.LiveList> mGetLive;
    private BarChartView barchartView;
    private ImageView iv_no_live;
    private RelativeLayout rl_no_course;
    private QMUITipDialog mTipDialog;

    /**
     * Returns a new page for each home, so no page keeps the views of an earlier activity.
     */
    public static LiveFragment getInstance() {
        return new LiveFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newhome_live, null);

        mHomeFragment = (HomeFragment) getParentFragment();
        // Created here, before any initView call, because initView ends with getData on this
        // presenter.
        mPresnter = new LivePresnter(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // mView is null until onViewCreated, so a visible hint that arrives earlier leaves the
            // build to onViewCreated.
            if (isFirst && mView != null) {
                initView(mView);
            }
            if (mHomeFragment != null) {
                mHomeFragment.setTopStateColor(false);
            }
            // isFirst only turns false in onComplete, which requires mRefresh to be bound, so
            // initView has run and mRefresh and mLiveTableFragment are set by this point. Each
            // later return to the page reloads the live data and the timetable.
            if (!isFirst) {
                onRefresh(mRefresh);
                mLiveTableFragment.refreshData();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so setUserVisibleHint can build the views later, when the page is shown; built now
        // if the page is already shown.
        mView = view;
        if (isFirst && getUserVisibleHint()) {
            initView(view);
        }
    }

    private void initView(View view) {


        mRefresh = view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnRefreshListener(this);

        mLoadingView = view.findViewById(R.id.loadingView);
        mErrorView = view.findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);

        mTvDate = view.findViewById(R.id.tv_live_date);

        // replace, rather than add, puts a new timetable in place of any earlier one if initView
        // runs again. commitAllowingStateLoss lets the commit go ahead even after the fragment
        // state has been saved.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        mLiveTableFragment = TimetableFragment.getInstance();
        fragmentTransaction.replace(R.id.live_table, mLiveTableFragment).commitAllowingStateLoss();

        mRvVipHot = view.findViewById(R.id.rv_vip_hot);
        // The same RecyclerView can reach initView more than once, so the spacing decoration is
        // only added when none is present.
        if (mRvVipHot.getItemDecorationCount() == 0) {
            mRvVipHot.addItemDecoration(new MyGridItemDecoration(2));
        }
        // Two columns, matching the spanCount given to the decoration above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        mRvVipHot.setLayoutManager(gridLayoutManager);
        mHotAdapter = new LiveVipHotAdapter();
        mRvVipHot.setAdapter(mHotAdapter);
        mHotAdapter.setItemCallBack(this);
        view.findViewById(R.id.ll_hot_change).setOnClickListener(this);
        view.findViewById(R.id.ll_hot_more).setOnClickListener(this);
        ll_live = view.findViewById(R.id.ll_live);
        ll_live.setOnClickListener(this);
        user_icon = view.findViewById(R.id.user_icon);
        tv_live_title = view.findViewById(R.id.tv_live_title);
        tv_live_title.setSelected(true);
        tv_teacher = view.findViewById(R.id.tv_teacher);
        tv_professional_title = view.findViewById(R.id.tv_professional_title);
        tv_live_time = view.findViewById(R.id.tv_live_time);
        barchartView = view.findViewById(R.id.barchartView);
        iv_no_live = view.findViewById(R.id.iv_no_live);
        tv_live_status = view.findViewById(R.id.tv_live_status);
        rl_no_course = view.findViewById(R.id.rl_no_course);
        tv_next_live_title = view.findViewById(R.id.tv_next_live_title);
        tv_next_teacher = view.findViewById(R.id.tv_next_teacher);
        tv_next_time = view.findViewById(R.id.tv_next_time);
        // Built once and reused: shown by the change and live clicks, and dismissed in
        // changeHotData and enterLive.
        mTipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();

        // refresh is false here, so the answer to this first load fills both the live card and the
        // hot grid.
        mPresnter.getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        refresh = true;
        mPresnter.getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry from the error view swaps to the loading view and reloads the same way a pull
            // does.
            case R.id.errorView:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                onRefresh(mRefresh);
                break;

            case R.id.ll_hot_change:
                mTipDialog.show();
                // The new list arrives in changeHotData, which closes the dialog.
                mPresnter.changeHotVod();
                break;

            case R.id.ll_hot_more:
                startActivity(new Intent(getContext(), HotPlayMoreActivity.class));
                break;

            case R.id.ll_live:
                mTipDialog.show();
                // Reads entry 0 without a size check. initLiveData disables ll_live when the list
                // is empty or the first entry is not "直播中", so clicks only land here when that
                // entry exists. The answer arrives in enterLive.
                mPresnter.getLiveData(mGetLive.get(0).getChat_id());
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(LiveIndex index) {
        if (index != null) {
            // Both branches redraw the live card; only a non-refresh load also replaces the hot
            // series list.
            if (refresh) {
                initLiveData(index.getData().getLiveList());
                refresh = false;
            } else {
                initLiveData(index.getData().getLiveList());
                List<LiveIndexData.HotSeriesList> hotSeriesList = index.getData().getHotSeriesList();
                mHotAdapter.setData(hotSeriesList);
            }

            // Course times are in seconds and are turned into milliseconds. The 1000L literal
            // keeps the product in long, where an int product would overflow for any value above
            // 2,147,483. The start shows a full date and the end only the day of the month.
            String startTime = DateUtil.parseDateToStr(new Date(index.getData().getCourseList().getStart_time() * 1000L), "yyyy.MM.dd");
            String endTime = DateUtil.parseDateToStr(new Date(index.getData().getCourseList().getEnd_time() * 1000L), "dd");
            mTvDate.setText("( " + startTime + " — " + endTime + " )");

        }

    }

    @Override
    public void onError() {
        // Null checks cover callbacks that arrive before initView has bound these views.
        if (mErrorView != null && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onComplete() {
        if (mRefresh != null && mErrorView != null && mLoadingView != null) {
            // isFirst is cleared only when the views exist, which setUserVisibleHint relies on
            // before it refreshes.
            isFirst = false;
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
            // Ends the pull animation. It is also called after the first load, when no pull is
            // running.
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void changeHotData(List<LiveIndexData.HotSeriesList> data) {
        // Dismissed before the empty check, so the dialog closes even when nothing comes back. A
        // null or empty list keeps the grid unchanged.
        mTipDialog.dismiss();

        if (data == null || data.size() == 0) {
            return;
        }

        if (mHotAdapter != null) {
            mHotAdapter.setData(data);
        }
    }

    @Override
    public void enterLive(PlayLiveData data) {
        mTipDialog.dismiss();

        if (data == null) return;

        // Only a first entry in the "直播中" state opens the live player, with the player data and
        // that entry as extras. Otherwise "未开始" gives a wait message, any other state an ended
        // message, and a missing list a busy message.
        if (mGetLive != null && mGetLive.size() != 0 && mGetLive.get(0).getLive_msg().equals("直播中")) {
            startActivity(new Intent(getContext(), LiveVideoActivity.class)
                    .putExtra("data", data)
                    .putExtra("live", mGetLive.get(0))
            );
        } else {
            if (mGetLive != null && mGetLive.size() != 0 && mGetLive.get(0) != null) {
                if (mGetLive.get(0).getLive_msg().equals("未开始")) {
                    showToast("老师正在备课，请等待！");

                } else {
                    showToast("直播已结束，敬请期待！");
                }
            } else {
                showToast("服务器繁忙！");
            }

        }
    }

    private void initLiveData(List<LiveIndexData.LiveList> list) {
        // Stored even when empty, so later clicks see the current state rather than an older list.
        mGetLive = list;
        // With no sessions, the no-course panel is shown, the next-session row gets placeholders
        // and the card is disabled so no click reaches get(0).
        if (mGetLive == null || mGetLive.size() == 0) {
            rl_no_course.setVisibility(View.VISIBLE);
            tv_next_live_title.setText("暂无课程");
            tv_next_teacher.setText("— —");
            tv_next_time.setText("");
            ll_live.setEnabled(false);
            return;
        }
        rl_no_course.setVisibility(View.GONE);
        tv_live_title.setText(mGetLive.get(0).getTitle());
        tv_teacher.setText(mGetLive.get(0).getName());
        tv_professional_title.setText(mGetLive.get(0).getJob());
        String startTime = DateUtil.parseDateToStr(new Date(mGetLive.get(0).getLive_start() * 1000L), "HH:mm");
        String endTime = DateUtil.parseDateToStr(new Date(mGetLive.get(0).getLive_end() * 1000L), "HH:mm");
        tv_live_time.setText(String.format("直播时间:　%s - %s", startTime, endTime));
        tv_live_status.setText(mGetLive.get(0).getLive_msg());

        //直播状态
        if (mGetLive.get(0).getLive_msg().equals("直播中")) {
            ll_live.setEnabled(true);
            iv_no_live.setVisibility(View.GONE);
            barchartView.setVisibility(View.VISIBLE);
            barchartView.start();
        } else {
            barchartView.stop();
            barchartView.setVisibility(View.GONE);
            iv_no_live.setVisibility(View.VISIBLE);
            ll_live.setEnabled(false);
        }

        ImageUtils.setIconImageView(getContext(), mGetLive.get(0).getLec_thumb(), user_icon);

        // Any exception while filling the next-session row is printed and leaves that row partly
        // filled, while the current-session card above keeps its values.
        try {
            //next课程
            if (mGetLive.size() == 1) {
                tv_next_live_title.setText("暂无课程");
                tv_next_teacher.setText("— —");
                tv_next_time.setText("");
            } else {
                tv_next_live_title.setText(mGetLive.get(1).getTitle());
                tv_next_teacher.setText(mGetLive.get(1).getName());
                String start = DateUtil.parseDateToStr(new Date(mGetLive.get(1).getLive_start() * 1000L), "HH:mm");
                String end = DateUtil.parseDateToStr(new Date(mGetLive.get(1).getLive_end() * 1000L), "HH:mm");
                tv_next_time.setText(String.format("%s-%s", start, end));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickItem(String vid, int index) {
        // The item's video id and index go to VideoActivity as the "videoId" and "type" extras.
        startActivity(new Intent(getContext(), VideoActivity.class)
                .putExtra("videoId", vid)
                .putExtra("type", index));
    }


    /**
     * Spaces grid items so the outer edges get 12 units and the gap between columns gets 8 + 8 =
     * 16. Units are scaled by the screen density, so at density 2.75 a 12 becomes 33 px.
     */
    private class MyGridItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;

        public MyGridItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Can be RecyclerView.NO_POSITION (-1) for a view being removed. Then (-1 + 1) % 2 is
            // 0 and the view is spaced as a right-column item.
            int position = parent.getChildAdapterPosition(view);
            int row = (int) Math.ceil((double) position / (double) spanCount);

            // With spanCount 2: position 0 gives 1 % 2 = 1, so left 12 and right 8; position 1
            // gives 2 % 2 = 0, so left 8 and right 12. Two neighbours then meet with 8 + 8 between
            // them.
            if ((position + 1) % spanCount == 0) {
                // The density product is truncated by the int cast. At density 2.75, 8 becomes 22
                // px and 12 becomes 33 px.
                outRect.left = (int) (8 * ScreenUtils.getScreenDensity(getContext()));
                outRect.right = (int) (12 * ScreenUtils.getScreenDensity(getContext()));
            } else {
                outRect.left = (int) (12 * ScreenUtils.getScreenDensity(getContext()));
                outRect.right = (int) (8 * ScreenUtils.getScreenDensity(getContext()));
            }

        }

    }
}
