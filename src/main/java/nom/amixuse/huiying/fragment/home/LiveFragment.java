/*
 * Runs the live-course home tab. getLayoutRes finds the parent HomeFragment and creates the
 * presenter, so it has to run before onFragmentLoad, onRefresh or onClick use mPresnter. initView
 * binds the views, attaches the timetable child and sets up the hot grid. Each fetch ends in
 * setData and then onComplete, or in onError. The refresh flag decides whether setData also
 * reloads the hot grid. mGetLive keeps the last live list, which the live-card tap and enterLive
 * both read.
 */
package nom.amixuse.huiying.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.presenter.live.LivePresnter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.mvp.live.LiveMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.MoreCourseActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.adapter.newhome.live.LiveVipHotAdapter;
import nom.amixuse.huiying.fragment.TimetableFragment;
import nom.amixuse.huiying.fragment.userfragment.LazyFragment;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.newhome.LiveIndex;
import nom.amixuse.huiying.model.newhome.LiveIndexData;
import nom.amixuse.huiying.view.BarChartView;
import nom.amixuse.huiying.view.CircleImageView;

/**
 * Home tab for live courses. It shows the first entry of the live list as the current course and
 * the second as the next one, a two-column VIP hot-series grid, and a child timetable fragment.
 * The presenter calls back into this class through LiveMvp.View.
 */
public class LiveFragment extends LazyFragment implements OnRefreshListener,
        View.OnClickListener, LiveMvp.View, LiveVipHotAdapter.ItemCallBack {
    public View mView;
    public RecyclerView mRvVipHot;
    /**
     * Created and attached in initView; onFragmentLoad calls refreshData on it each time, but
     * pull-to-refresh does not.
     */
    public TimetableFragment mLiveTableFragment;

    public CircleImageView user_icon;
    public TextView tv_live_title;
    public TextView tv_live_status;
    public TextView tv_teacher;
    public TextView tv_professional_title;
    public TextView tv_live_time;

    public LinearLayout ll_live;
    public SmartRefreshLayout mRefresh;
    /**
     * Taken from getParentFragment in getLayoutRes; the cast gives null when there is no parent,
     * so onFragmentLoad checks it before use.
     */
    public HomeFragment mHomeFragment;
    public LivePresnter mPresnter;

    public LiveVipHotAdapter mHotAdapter;

    public LinearLayout mErrorView;
    public LinearLayout mLoadingView;
    public BarChartView barchartView;

    //更新课表日期
    public TextView mTvDate;

    //后面的课程
    public TextView tv_next_teacher;
    public TextView tv_next_live_title;
    public ImageView iv_no_live;
    public TextView tv_next_time;
    public RelativeLayout rl_no_course;

    //直播信息
    public List<LiveIndexData.LiveList> mGetLive;

    /**
     * Set to false by onComplete once the first load has finished.
     */
    public boolean isFirst = true;

    //是否在刷新
    public boolean refresh = false;

    /**
     * Builds a new fragment on every call; no instance is cached.
     */
    public static LiveFragment getInstance() {
        LiveFragment newTabFragment = new LiveFragment();
        return newTabFragment;
    }

    @Override
    public void onFragmentLoadStop() {

    }

    /**
     * Besides returning the layout, this sets mHomeFragment and creates the presenter, so every
     * later call that uses mPresnter depends on it having run.
     */
    @Override
    public int getLayoutRes() {
        mHomeFragment = ((HomeFragment) getParentFragment());
        mPresnter = new LivePresnter(LiveFragment.this);
        return R.layout.fragment_newhome_live;
    }

    @Override
    public void initView(View view) {
        this.mView = view;
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnRefreshListener(this);
        mLoadingView = view.findViewById(R.id.loadingView);
        mErrorView = view.findViewById(R.id.errorView);
        // A tap on the error panel retries the full load (see onClick).
        mErrorView.setOnClickListener(this);
        mTvDate = view.findViewById(R.id.tv_live_date);
        //直播表
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The fragment is stored as it is attached so onFragmentLoad can refresh it.
        // commitAllowingStateLoss lets the commit go through even after the host's state has been
        // saved.
        transaction.replace(R.id.live_table, mLiveTableFragment = TimetableFragment.getInstance());
        transaction.commitAllowingStateLoss();

        //Vip专享
        mRvVipHot = view.findViewById(R.id.rv_vip_hot);
        // The guard keeps the spacing from being added twice if initView runs again on the same
        // RecyclerView.
        if (mRvVipHot.getItemDecorationCount() == 0) {
            mRvVipHot.addItemDecoration(new MyGridItemDecoration(2));
        }
        // Two columns, the same count given to MyGridItemDecoration above.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvVipHot.setLayoutManager(layoutManager);
        mHotAdapter = new LiveVipHotAdapter();
        mRvVipHot.setAdapter(mHotAdapter);
        mHotAdapter.setItemCallBack(this);
        view.findViewById(R.id.ll_hot_change).setOnClickListener(this);
        view.findViewById(R.id.ll_hot_more).setOnClickListener(this);

        //直播间
        ll_live = (LinearLayout) view.findViewById(R.id.ll_live);
        ll_live.setOnClickListener(this);
        user_icon = (CircleImageView) view.findViewById(R.id.iv_user_icon);
        tv_live_title = (TextView) view.findViewById(R.id.tv_live_title);
        //选中跑马灯样式
        tv_live_title.setSelected(true);
        tv_teacher = (TextView) view.findViewById(R.id.tv_teacher);
        tv_professional_title = (TextView) view.findViewById(R.id.tv_professional_title);
        tv_live_time = (TextView) view.findViewById(R.id.tv_live_time);
        barchartView = (BarChartView) view.findViewById(R.id.barchartView);
        iv_no_live = (ImageView) view.findViewById(R.id.iv_no_live);
        tv_live_status = (TextView) view.findViewById(R.id.tv_live_status);

        rl_no_course = (RelativeLayout) view.findViewById(R.id.rl_no_course);
        //下一节课
        tv_next_live_title = (TextView) view.findViewById(R.id.tv_next_live_title);
        tv_next_teacher = (TextView) view.findViewById(R.id.tv_next_teacher);
        tv_next_time = (TextView) view.findViewById(R.id.tv_next_time);
    }

    @Override
    public void onFragmentLoad() {
        //设置导航栏字体颜色
        if (mHomeFragment != null) {
            mHomeFragment.setTopStateColor(false);
        }
        // While refresh is still false, setData also reloads the hot-series grid along with the
        // live cards.
        mPresnter.getData();
        mLiveTableFragment.refreshData();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //请求直播数据
        refresh = true;
        // With refresh true, setData updates only the live cards and the date range, and keeps the
        // hot grid's current batch; setData then clears the flag.
        mPresnter.getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.errorView:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                // Clearing the flag makes the retry reload the hot grid as well.
                refresh = false;
                mPresnter.getData();
                break;
            case R.id.ll_live://进入直播间
                showLoading("加载中...");
                // initLiveData enables the card only when the first entry's status is "直播中". The
                // presenter's answer arrives in enterLive, which also hides this dialog.
                mPresnter.getLiveData(mGetLive.get(0).getChat_id());
                break;
            case R.id.ll_hot_change://换一批
                showLoading("加载中...");
                // The new batch arrives in changeHotData, which dismisses this dialog.
                mPresnter.changeHotVod();
                break;
            case R.id.ll_hot_more://更多视频
                startActivity(new Intent(getContext(), MoreCourseActivity.class)
                        .putExtra("type", MoreCourseActivity.TYPE_VIP_BOX));
                break;
        }
    }

    @Override
    public void onError() {
        // The views may not be bound yet, so nothing changes until they are; only the loading and
        // error panels are swapped.
        if (mErrorView != null && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        // Ends both the first-load state (loading and error panels hidden, content shown) and any
        // running pull-to-refresh animation.
        if (mRefresh != null && mErrorView != null && mLoadingView != null) {
            isFirst = false;
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
            mRefresh.finishRefresh();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(LiveIndex data) {
        if (data != null) {
            // On a pull refresh only the live list is reapplied. A first load or a retry also
            // replaces the hot-series grid.
            if (refresh) {
                //初始化直播信息
                initLiveData(data.getData().getLiveList());
                refresh = false;
            } else {
                //初始化直播信息
                initLiveData(data.getData().getLiveList());
                //热门系列
                List<LiveIndexData.HotSeriesList> hotCount = data.getData().getHotSeriesList();
                mHotAdapter.setData(hotCount);
            }

            // The timestamps are in seconds. Multiplying by 1000L keeps the product a long:
            // 1,700,000,000 × 1000 would overflow an int. The end shows only its day, so a range
            // from day 03 to day 09 reads "( yyyy.MM.03 — 09 )".
            String startTimeStr = DateUtil.parseDateToStr(new Date(data.getData().getCourseList().getStart_time() * 1000L), "yyyy.MM.dd");
            String endTimeStr = DateUtil.parseDateToStr(new Date(data.getData().getCourseList().getEnd_time() * 1000L), "dd");
            mTvDate.setText("( " + startTimeStr + " — " + endTimeStr + " )");
        }

    }

    /**
     * Fills the current-course card from entry 0 and the next-course row from entry 1. It keeps
     * the list in mGetLive for the live-card tap and for enterLive.
     */
    private void initLiveData(List<LiveIndexData.LiveList> list) {
        mGetLive = list;
        // With no entries only the no-course overlay and the next-course placeholders are set. The
        // current card keeps its earlier text but is disabled, so it can't be tapped.
        if (mGetLive == null || mGetLive.size() == 0) {
            rl_no_course.setVisibility(View.VISIBLE);
            //没有直播课
            tv_next_live_title.setText("暂无课程");
            tv_next_teacher.setText("— —");
            tv_next_time.setText("");
            ll_live.setEnabled(false);
            return;
        } else {
            rl_no_course.setVisibility(View.GONE);
        }
        tv_live_title.setText(mGetLive.get(0).getTitle());
        tv_teacher.setText(mGetLive.get(0).getName());
        tv_professional_title.setText(mGetLive.get(0).getJob());
        //播放时间   直播开始时间 format 二个参数 一个是时间戳 一个是需要显示的格式
        String live_start_time = DateUtil.parseDateToStr(new Date(mGetLive.get(0).getLive_start() * 1000L), "HH:mm");
        String live_end_time = DateUtil.parseDateToStr(new Date(mGetLive.get(0).getLive_end() * 1000L), "HH:mm");
        tv_live_time.setText( "直播时间:\u3000" + live_start_time + " - " + live_end_time);

        //直播状态
        tv_live_status.setText(mGetLive.get(0).getLive_msg());
        // Only the exact status "直播中" counts as live. Then the bar animation runs and the card
        // becomes tappable. Any other status stops the animation, shows the idle image and
        // disables the card.
        if (!mGetLive.get(0).getLive_msg().equals("直播中")) {
            barchartView.stop();
            barchartView.setVisibility(View.GONE);
            iv_no_live.setVisibility(View.VISIBLE);
            ll_live.setEnabled(false);
        } else {
            ll_live.setEnabled(true);
            iv_no_live.setVisibility(View.GONE);
            barchartView.setVisibility(View.VISIBLE);
            barchartView.start();
        }
        //头像
        ImageUtils.setImageView(getContext(), mGetLive.get(0).getLec_thumb(), user_icon);
        try {
            // 下一节直播
            if (mGetLive.size() == 1) {
                tv_next_live_title.setText("暂无课程");
                tv_next_teacher.setText("— —");
                tv_next_time.setText("");
            } else {
                tv_next_live_title.setText(mGetLive.get(1).getTitle());
                tv_next_teacher.setText(mGetLive.get(1).getName());
                String start_time = DateUtil.parseDateToStr(new Date(mGetLive.get(1).getLive_start() * 1000L), "HH:mm");
                String end_time = DateUtil.parseDateToStr(new Date(mGetLive.get(1).getLive_end() * 1000L), "HH:mm");
                tv_next_time.setText(start_time + "-" + end_time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void changeHotData(List<LiveIndexData.HotSeriesList> data) {
        // The dialog is dismissed before the empty check, so an empty or null answer leaves the
        // current batch on screen without a spinner.
        hideLoading();
        if (data == null || data.size() == 0)
            return;
        if (mHotAdapter != null)
            mHotAdapter.setData(data);
    }

    @Override
    public void onClickItem(String videoId, int pos) {
        // The id from the tapped hot-series item is passed to the player under the key "videoId".
        startActivity(new Intent(getContext(), NewVideoActivity.class).putExtra("videoId", videoId));
    }

    @Override
    public void enterLive(PlayLiveData data) {
        hideLoading();
        if (data == null)
            return;
        if (mGetLive != null && mGetLive.size() > 0)
            Log.e("wong", "点击直播返回的判断信息 " + mGetLive.get(0).getLive_msg() + "返回的数组长度" + mGetLive.size());
        // The choice is made from the cached mGetLive, not from data. Only when the first entry
        // reads "直播中" is the live room opened with that entry's chat id. Otherwise the toast
        // covers a missing list, the "未开始" status, or any other status.
        if (mGetLive == null || mGetLive.size() == 0 || !mGetLive.get(0).getLive_msg().equals("直播中")) {
            if (mGetLive == null || mGetLive.size() == 0 || mGetLive.get(0) == null) {
                showToast("服务器繁忙！");
            } else if (mGetLive.get(0).getLive_msg().equals("未开始"))
                showToast("老师正在备课，请等待！");
            else
                showToast("直播已结束，敬请期待！");
        } else {
            startActivity(new Intent(getContext(), NewLiveVideoActivity.class).putExtra("chatId", mGetLive.get(0).getChat_id()));
        }

    }

    /**
     * Sets only horizontal offsets, so each column has a wider outer margin than its inner gap;
     * vertical spacing is left at zero.
     */
    public class MyGridItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;

        public MyGridItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childPosition = parent.getChildAdapterPosition(view);
            int rowNumber = (int) Math.ceil(childPosition * 1.0 / spanCount);

            // (position + 1) % 2 == 0 holds for positions 1, 3, 5…, which is the right column. It
            // gets 8dp inside and 12dp outside; positions 0, 2, 4… mirror that.
            if ((childPosition + 1) % 2 == 0) {
                // At density 2.75 this side gets 22 px and the outer side 33 px.
                outRect.left = (int) (8 * ScreenUtils.getScreenDensity(getContext()));
                outRect.right = (int) (12 * ScreenUtils.getScreenDensity(getContext()));

            } else {
                outRect.left = (int) (12 * ScreenUtils.getScreenDensity(getContext()));
                outRect.right = (int) (8 * ScreenUtils.getScreenDensity(getContext()));
            }
        }
    }

}
