/*
 * Builds and runs the recommendation tab of the new home page: a pull-to-refresh scroll page with
 * an ad banner, a live-class card, hot courses, custom-course rows, columns, lecturers, four
 * staged course grids and a ranking row. onCreateView inflates the layout once and caches it,
 * onViewCreated binds views, adapters and listeners and asks RecomePresenter for data, and the
 * presenter answers through the RecomeMvp.View callbacks (setData, onComplete, onError, the change
 * methods, enterLive). The scroll offset sumY and the banner's blended colour mVibrantColor drive
 * the parent HomeFragment's top background and the status-bar theme; scroll events reach
 * setTopStateColor and the banner autoplay through mHandler. The resLoad flag separates a full
 * load from a live-card-only reload that runs when the tab becomes visible again after the first
 * load.
 */
package nom.amixuse.huiying.fragment.newhome;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.haowen.textbanner.TextBanner;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.ColumnActivity;
import nom.amixuse.huiying.activity.CourseVideoActivity;
import nom.amixuse.huiying.activity.CustomWebActivity;
import nom.amixuse.huiying.activity.FinancialInformationActivity;
import nom.amixuse.huiying.activity.LiveVideoActivity;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.activity.MessageActivity;
import nom.amixuse.huiying.activity.PlayRecordActivity;
import nom.amixuse.huiying.activity.ScannerActivity;
import nom.amixuse.huiying.activity.SearchActivity;
import nom.amixuse.huiying.activity.StageMoreActivity;
import nom.amixuse.huiying.activity.WebActivity;
import nom.amixuse.huiying.adapter.MyTextBannerAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.HotAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.KillerAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.LikeAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.NoviceAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.RankingAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.SpecialAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.SpeedAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.TeacherAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.VeteranAdapter;
import nom.amixuse.huiying.adapter.newhome.recom.XiaobaiAdapter;
import nom.amixuse.huiying.colorfulbanner.BannerImageLoader;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.IndexDataLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.newhome.Adv;
import nom.amixuse.huiying.model.newhome.ClassSerialize;
import nom.amixuse.huiying.model.newhome.ColumnList;
import nom.amixuse.huiying.model.newhome.CustomCourseList;
import nom.amixuse.huiying.model.newhome.HotSearch;
import nom.amixuse.huiying.model.newhome.RecomeData;
import nom.amixuse.huiying.model.newhome.StageCourseList;
import nom.amixuse.huiying.model.newhome.StageList;
import nom.amixuse.huiying.model.newhome.VodHotList;
import nom.amixuse.huiying.mvp.home.RecomeMvp;
import nom.amixuse.huiying.presenter.home.RecomePresenter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.view.BarChartView;
import nom.amixuse.huiying.view.JudgeNestedScrollView;

/**
 * 类描述：新版首页-推荐
 */
public class RecomFragment extends BaseFragment implements View.OnClickListener, RecomeMvp.View,
        OnRefreshListener {
    private static String TAG = "RecomFragment";

    /**
     * Last vertical offset reported by the scroll view, 0 at the top; setUserVisibleHint reads it
     * to restore the top-bar look when the tab is shown again.
     */
    private int sumY = 0;
    /**
     * Scroll distance over which the top colour blends from the banner colour to opaque white:
     * with 300, scrollY 150 gives fraction 0.5. The 300 thresholds in the scroll listener and
     * setUserVisibleHint are separate literals and do not follow this field.
     */
    private float duration = 300;//滑动距离
    /**
     * Colour blended from the banner background colours in onPageScrolled and used as the top
     * background while the page sits at the top; it stays 0 until the banner first reports a
     * scroll.
     */
    private int mVibrantColor;//动态颜色
    private ArgbEvaluator mEvaluator;//过度色值
    /**
     * Banner image URLs, rebuilt from mAdvList in setData in the same order, so a banner position
     * indexes both lists.
     */
    private List<String> bannerList = new ArrayList<>();
    private boolean isInit = true;
    private int currentPos = 0;
    private BannerImageLoader imageLoader;
    /**
     * Number of banner images; onPageScrolled uses it to wrap the last page's target colour back
     * to the first.
     */
    private int count;

    /**
     * Cached root view; onCreateView hands it back on later calls, so views, adapters and loaded
     * data outlive a recreated fragment view.
     */
    private View mView;
    private RecomePresenter mPresenter;
    private FragmentManager mFragmentManager;
    /**
     * Parent fragment that owns the top background and top bar; assigned in onViewCreated and used
     * by the scroll listener and setTopStateColor.
     */
    private HomeFragment mHomeFragment;

    private FrameLayout mFlScanner;//扫码
    private FrameLayout mFlTime;
    private FrameLayout mFlInput;//搜索框

    private TextBanner mSearch;//搜索框用来展示热搜
    private ImageView mIvOther;
    private ImageView mIvTime;
    private ImageView mIvSearch;
    private MyTextBannerAdapter mTextBannerAdapter;
    /**
     * Keyword list shared with mTextBannerAdapter; setSearchHot changes it in place so the adapter
     * keeps a valid reference.
     */
    private ArrayList<String> mHotSearch;//热搜
    private JudgeNestedScrollView mScrollView;
    private QMUITipDialog mTipDialog;
    private QMUIPopup mQMUIPopup;
    private Banner mFlBanner;
    private RoundedImageView mRivAdv;
    private LinearLayout mBottom;
    private CardView cv_live;
    private RelativeLayout rl_live;
    /**
     * Live entries from the latest data; only index 0 is shown on the card, opened by rl_live and
     * passed to the live room.
     */
    private List<IndexDataLive> mIndexDataLiveList;

    private SmartRefreshLayout mRefresh;
    private LinearLayout mLoadingView;
    private LinearLayout mErrorView;

    private TextView tv_live_title, tv_live_time, tv_live_status;

    private BarChartView barchartView;
    private ImageView iv_no_live;

    private LinearLayout mLlChnage;
    private RecyclerView mRvHot;
    private HotAdapter mHotAdapter;

    private RecyclerView mRvLike;
    private LikeAdapter mLikeAdapter;

    private RecyclerView mRvSpeed;
    private SpeedAdapter mSpeedAdapter;
    private TextView mTvNameSpeed;
    private TextView mTvTitleSpeed;
    private TextView mTvNameShort;
    private TextView mTvTitleShort;
    private TextView mTvNameMin;
    private TextView mTvTitleMin;

    private RecyclerView mRvSpecial;
    private SpecialAdapter mSpecialAdapter;
    private RecyclerView mRvTeacher;
    private TeacherAdapter mTeacherAdapter;
    private LinearLayout mLlSeacherMore;

    private RecyclerView mRvXiaoBai;
    private XiaobaiAdapter mXiaobaiAdapter;
    private RecyclerView mRvNovice;
    private NoviceAdapter mNoviceAdapter;
    private RecyclerView mRvVeteran;
    private VeteranAdapter mVeteranAdapter;
    private RecyclerView mRvKiller;
    private KillerAdapter mKillerAdapter;
    private RecyclerView mRvRanking;
    private RankingAdapter mRankingAdapter;

    /**
     * Banner ads in the same order as bannerList, so a banner click position selects its ad.
     */
    private List<Adv> mAdvList;

    /**
     * Last fully loaded data, read by the click handlers; a live-only refresh does not replace it.
     */
    private RecomeData mData;

    /**
     * Guards that keep setTopStateColor from re-applying the current look: MinScroll true means
     * the light look is showing and the dark one may be applied, MaxScroll true means the reverse.
     * Both start true so the first scroll event applies a look.
     */
    private boolean MaxScroll = true;
    private boolean MinScroll = true;
    /**
     * firstLoad stays true until the first onComplete; resLoad is true while a live-only reload is
     * in flight and makes setData take its refresh branch.
     */
    private boolean firstLoad = true;
    private boolean resLoad = false;

    /**
     * Applies the theme change and banner autoplay that the scroll listener picks: 1 at the top
     * gives the dark look and starts autoplay, 2 at 300 px or more gives the light look and stops
     * it, 3 in between gives the dark look and leaves autoplay as it is. The no-argument Handler
     * binds to the looper of the thread that builds the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // Applies the dark look only if the light one is showing, so a stream of
                    // scroll events does not reload the icons each time.
                    if (MinScroll) {
                        setTopStateColor(true);
                    }
                    mFlBanner.startAutoPlay();
                    break;
                case 2:
                    if (MaxScroll) {
                        setTopStateColor(false);
                    }
                    mFlBanner.stopAutoPlay();
                    break;
                case 3:
                    if (MinScroll) {
                        setTopStateColor(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns a new page for each home, so no page keeps the views of an earlier activity.
     */
    public static RecomFragment getInstance() {
        return new RecomFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // A cached view may still sit in the container of a previous view; a view can have only
        // one parent, so it is detached first or adding it again would throw
        // IllegalStateException.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        // Inflating with a null root means the container's layout params are not applied to the
        // root view.
        mView = inflater.inflate(R.layout.fragment_home_recom, null);
        // The presenter and the loading dialog are created only together with the view, so a
        // returned cached view reuses both.
        mPresenter = new RecomePresenter(this);
        mTipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mFlBanner is null until onViewCreated, so a hint change that comes earlier only records
        // the hint.
        if (mFlBanner != null) {
            if (getUserVisibleHint() && mHomeFragment != null) {
                // Between 1 and 299 px the colour last computed by the scroll listener, mEvaluate,
                // is shown again rather than recomputed.
                if (sumY < 300 && sumY != 0) {
                    mHomeFragment.updateTopBg(mEvaluate);
                    setTopStateColor(true);
                    mFlBanner.startAutoPlay();
                } else if (sumY == 0) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                    setTopStateColor(true);
                    mHomeFragment.updateTopBg(mVibrantColor);
                    mFlBanner.startAutoPlay();
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                    setTopStateColor(false);
                    mFlBanner.stopAutoPlay();
                }
                // After the first load has completed and no reload is pending, showing the tab
                // again sets resLoad and refetches, so setData refreshes only the live card;
                // setData clears resLoad again.
                if (!firstLoad && !resLoad) {
                    if ( mPresenter != null){
                        resLoad = true;
                        mPresenter.getData();
                    }
                }
            } else {
                mFlBanner.stopAutoPlay();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The hot-search text banner rotates only between onStart and onStop.
        if (mSearch != null) {
            mSearch.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSearch != null) {
            mSearch.stopAutoPlay();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab must be nested in a HomeFragment: the cast fails for any other parent, and the
        // scroll listener calls updateTopBg on this reference without a check.
        mHomeFragment = (HomeFragment) getParentFragment();
        mRefresh = view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        // Transparent refresh header background with white foreground, so the header shows over
        // the coloured top area.
        mRefresh.setPrimaryColors(Color.TRANSPARENT, Color.WHITE);
        mLoadingView = view.findViewById(R.id.loadingView);
        mErrorView = view.findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);


        mFlInput = view.findViewById(R.id.fl_input);
        mSearch = view.findViewById(R.id.search);
        mIvOther = view.findViewById(R.id.iv_othe);
        mIvTime = view.findViewById(R.id.iv_time);
        mIvSearch = view.findViewById(R.id.iv_search);

        mFlInput.setOnClickListener(this);
        mIvOther.setOnClickListener(this);
        mIvTime.setOnClickListener(this);

        // Created empty and filled later by setSearchHot; the adapter keeps this same list.
        mHotSearch = new ArrayList<>();
        mTextBannerAdapter = new MyTextBannerAdapter(getActivity(), R.layout.simple_list_item, mHotSearch);
        mSearch.setAdapter(mTextBannerAdapter);

        //顶部入口跳转
        view.findViewById(R.id.ll_cloud).setOnClickListener(this);
        view.findViewById(R.id.ll_custome).setOnClickListener(this);
        view.findViewById(R.id.ll_stage).setOnClickListener(this);
        view.findViewById(R.id.ll_news).setOnClickListener(this);

        mScrollView = view.findViewById(R.id.scroll_view);

        mEvaluator = new ArgbEvaluator();

        // Each scroll event records the offset, picks a Handler message by band and pushes a top
        // colour to HomeFragment. Example: scrollY 150 with duration 300 gives fraction 0.5, a
        // colour halfway between mVibrantColor and opaque white. The float field makes the
        // division fractional.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Every branch below overwrites this starting value.
            mEvaluate = 0x00FFFFFF;
            sumY = scrollY;
            MyLog.e(TAG, "scrollY:" + scrollY);
            if (sumY <= 0) {
                mHandler.sendEmptyMessage(1);
                mEvaluate = mVibrantColor;
            } else if (sumY >= 300) {
                mHandler.sendEmptyMessage(2);
                mEvaluate = 0xFFFFFFFF;
            } else {
                mHandler.sendEmptyMessage(3);
                mEvaluate = (int) mEvaluator.evaluate(scrollY / duration, mVibrantColor, 0xFFFFFFFF);
            }
            mHomeFragment.updateTopBg(mEvaluate);
        });

        mFlBanner = view.findViewById(R.id.fl_banner);
        mBottom = view.findViewById(R.id.ll_bottom);
        cv_live = view.findViewById(R.id.cv_live);

        tv_live_title = view.findViewById(R.id.tv_live_title);
        // Marquee ellipsizing, if the layout sets it, scrolls only while the view is selected.
        tv_live_title.setSelected(true);
        tv_live_time = view.findViewById(R.id.tv_live_time);

        barchartView = view.findViewById(R.id.barchartView);
        iv_no_live = view.findViewById(R.id.iv_no_live);
        tv_live_status = view.findViewById(R.id.tv_live_status);
        rl_live = view.findViewById(R.id.rl_live);
        rl_live.setOnClickListener(this);

        mLlChnage = view.findViewById(R.id.ll_change);
        mLlChnage.setOnClickListener(this);

        mRvHot = view.findViewById(R.id.rv_hot);
        mHotAdapter = new HotAdapter();
        // onViewCreated can run again on the same cached view, so the decoration is added only
        // once; a second one would double the margins.
        if (mRvHot.getItemDecorationCount() == 0) {
            mRvHot.addItemDecoration(new MyGridItemDecoration(2));
        }
        // Two columns, matching the two-column spacing of MyGridItemDecoration.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvHot.setLayoutManager(manager);
        mRvHot.setAdapter(mHotAdapter);

        mRvLike = view.findViewById(R.id.rv_like);
        mRvLike.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mLikeAdapter = new LikeAdapter();
        mRvLike.setAdapter(mLikeAdapter);

        mRvSpeed = view.findViewById(R.id.rv_speed);
        // The three rows below show customCourseList entries 0 (speed), 1 (short) and 2 (mid), the
        // same indexes the tv_look_* clicks open.
        mTvNameSpeed = view.findViewById(R.id.tv_name_speed);
        view.findViewById(R.id.tv_look_speed).setOnClickListener(this);
        mTvTitleSpeed = view.findViewById(R.id.tv_title_speed);
        mTvNameShort = view.findViewById(R.id.tv_short_name);
        view.findViewById(R.id.tv_look_short).setOnClickListener(this);
        mTvTitleShort = view.findViewById(R.id.tv_title_short);
        mTvNameMin = view.findViewById(R.id.tv_name_mid);
        view.findViewById(R.id.tv_look_mid).setOnClickListener(this);
        mTvTitleMin = view.findViewById(R.id.tv_title_min);

        mRvSpeed.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mSpeedAdapter = new SpeedAdapter();
        mRvSpeed.setAdapter(mSpeedAdapter);

        mRvSpecial = view.findViewById(R.id.rv_special);
        view.findViewById(R.id.ll_special_more).setOnClickListener(this);
        view.findViewById(R.id.ll_special_change).setOnClickListener(this);
        if (mRvSpecial.getItemDecorationCount() == 0) {
            mRvSpecial.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvSpecial.setLayoutManager(manager1);
        mSpecialAdapter = new SpecialAdapter();
        mRvSpecial.setAdapter(mSpecialAdapter);

        mRvTeacher = view.findViewById(R.id.rv_teacher);
        mRvTeacher.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mTeacherAdapter = new TeacherAdapter();
        mRvTeacher.setAdapter(mTeacherAdapter);

        mRivAdv = view.findViewById(R.id.riv_adv);
        mRivAdv.setOnClickListener(this);

        mRvXiaoBai = view.findViewById(R.id.rv_xiaobai);
        view.findViewById(R.id.ll_xiaobai_more).setOnClickListener(this);
        view.findViewById(R.id.ll_xiaobai_change).setOnClickListener(this);
        if (mRvXiaoBai.getItemDecorationCount() == 0) {
            mRvXiaoBai.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvXiaoBai.setLayoutManager(manager2);
        mXiaobaiAdapter = new XiaobaiAdapter();
        mRvXiaoBai.setAdapter(mXiaobaiAdapter);

        mRvNovice = view.findViewById(R.id.rv_novice);
        view.findViewById(R.id.ll_novice_more).setOnClickListener(this);
        view.findViewById(R.id.ll_novice_change).setOnClickListener(this);
        if (mRvNovice.getItemDecorationCount() == 0) {
            mRvNovice.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager manager3 = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvNovice.setLayoutManager(manager3);
        mNoviceAdapter = new NoviceAdapter();
        mRvNovice.setAdapter(mNoviceAdapter);

        mRvVeteran = view.findViewById(R.id.rv_veteran);
        view.findViewById(R.id.ll_veteran_more).setOnClickListener(this);
        view.findViewById(R.id.ll_veteran_change).setOnClickListener(this);
        if (mRvVeteran.getItemDecorationCount() == 0) {
            mRvVeteran.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager manager4 = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvVeteran.setLayoutManager(manager4);
        mVeteranAdapter = new VeteranAdapter();
        mRvVeteran.setAdapter(mVeteranAdapter);

        mRvKiller = view.findViewById(R.id.rv_killer);
        view.findViewById(R.id.ll_killer_more).setOnClickListener(this);
        view.findViewById(R.id.ll_killer_change).setOnClickListener(this);
        if (mRvKiller.getItemDecorationCount() == 0) {
            mRvKiller.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager manager5 = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvKiller.setLayoutManager(manager5);
        mKillerAdapter = new KillerAdapter();
        mRvKiller.setAdapter(mKillerAdapter);

        mRvRanking = view.findViewById(R.id.rv_ranking);
        mRvRanking.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRankingAdapter = new RankingAdapter();
        mRvRanking.setAdapter(mRankingAdapter);

        // First fetch, with resLoad still false, so setData takes the full branch.
        mPresenter.getData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(RecomeData data) {
        // A null result is ignored; whatever the page showed stays.
        if (data == null) {
            return;
        }
        // Live-only refresh started by setUserVisibleHint: only the live card is updated, and
        // mData, the banner and the lists keep their earlier content.
        if (resLoad == true) {//刷新
            if (data.getLive() != null && data.getLive().size() != 0) {
                cv_live.setVisibility(View.VISIBLE);
                mIndexDataLiveList = data.getLive();
                // The card text and chart change only when the first entry has a status text;
                // without one the card is shown with its earlier text.
                if (!TextUtils.isEmpty(mIndexDataLiveList.get(0).getLive_msg())) {
                    tv_live_title.setText(mIndexDataLiveList.get(0).getTitle());
                    // Start and end are seconds; multiplying by 1000L makes the product a long in
                    // milliseconds, so values above about 2.1 million seconds do not overflow int.
                    tv_live_time.setText(String.format("直播时间：%s - %s",DateUtil.parseDateToStr(new Date(mIndexDataLiveList.get(0).getLive_start() * 1000L), "HH:mm"),DateUtil.parseDateToStr(new Date(mIndexDataLiveList.get(0).getLive_end() * 1000L), "HH:mm")));
                    tv_live_status.setText(mIndexDataLiveList.get(0).getLive_msg());
                    // Ended and not-started hide the bar chart and show the idle image, live
                    // starts the chart; any other status leaves the chart as it was.
                    if (mIndexDataLiveList.get(0).getLive_msg().equals("已结束")) {
                        barchartView.stop();
                        barchartView.setVisibility(View.GONE);
                        iv_no_live.setVisibility(View.VISIBLE);
                    } else if (mIndexDataLiveList.get(0).getLive_msg().equals("直播中")) {
                        barchartView.start();
                        iv_no_live.setVisibility(View.GONE);
                        barchartView.setVisibility(View.VISIBLE);
                    } else if (mIndexDataLiveList.get(0).getLive_msg().equals("未开始")) {
                        barchartView.stop();
                        barchartView.setVisibility(View.GONE);
                        iv_no_live.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                cv_live.setVisibility(View.GONE);
            }
            // Cleared here so the next setData, such as one from a pull-to-refresh, takes the full
            // branch.
            resLoad = false;
        } else {
            // Full load: every section is rebuilt and mData replaced.
            mData = data;
            setSearchHot(data.getHotSearch());
            mAdvList = data.getAdv();
            // An empty ad list leaves the banner with its earlier images and colours.
            if (mAdvList.size() > 0) {
                bannerList.clear();
                // Colours run parallel to bannerList; each must be a string Color.parseColor
                // accepts, such as "#RRGGBB", or onPageScrolled throws IllegalArgumentException
                // while scrolling.
                ArrayList<String> mColorList = new ArrayList<>();//颜色集合
                mColorList.clear();
                for (int i = 0; i < mAdvList.size(); i++) {
                    bannerList.add(ImageUtils.getImageUrl(mAdvList.get(i).getThumb()));
                    mColorList.add(mAdvList.get(i).getBgcolor());
                }
                initBanner(mColorList);
            }
            if (data.getLive() != null && data.getLive().size() != 0) {
                cv_live.setVisibility(View.VISIBLE);
                mIndexDataLiveList = data.getLive();
                if (!TextUtils.isEmpty(mIndexDataLiveList.get(0).getLive_msg())) {
                    tv_live_title.setText(mIndexDataLiveList.get(0).getTitle());
                    tv_live_time.setText(String.format("直播时间：%s - %s",DateUtil.parseDateToStr(new Date(mIndexDataLiveList.get(0).getLive_start() * 1000L), "HH:mm"),DateUtil.parseDateToStr(new Date(mIndexDataLiveList.get(0).getLive_end() * 1000L), "HH:mm")));
                    tv_live_status.setText(mIndexDataLiveList.get(0).getLive_msg());
                    if (mIndexDataLiveList.get(0).getLive_msg().equals("已结束")) {
                        barchartView.stop();
                        barchartView.setVisibility(View.GONE);
                        iv_no_live.setVisibility(View.VISIBLE);
                    } else if (mIndexDataLiveList.get(0).getLive_msg().equals("直播中")) {
                        barchartView.start();
                        iv_no_live.setVisibility(View.GONE);
                        barchartView.setVisibility(View.VISIBLE);
                    } else if (mIndexDataLiveList.get(0).getLive_msg().equals("未开始")) {
                        barchartView.stop();
                        barchartView.setVisibility(View.GONE);
                        iv_no_live.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                cv_live.setVisibility(View.GONE);
            }

            mHotAdapter.setData(data.getVodHotList());

            mLikeAdapter.setData(data.getGuessLikeList());

            // Expects at least three custom-course entries, each with a non-empty class_serialize,
            // as indexes 0, 1 and 2 are read without size checks.
            if (data.getCustomCourseList() != null) {
                mSpeedAdapter.setData(data.getCustomCourseList().get(0).getClass_serialize());
                if (data.getCustomCourseList().get(0) != null) {
                    // The row text is the first serialized piece, the class title in 《》, its start
                    // date and the suffix 开讲.
                    mTvNameSpeed.setText(data.getCustomCourseList().get(0).getClass_serialize().get(0).getCourse_piece() + "《" + data.getCustomCourseList().get(0).getClass_title() + "》" + data.getCustomCourseList().get(0).getClass_serialize().get(0).getStart_date() + "开讲");
                    mTvTitleSpeed.setText(data.getCustomCourseList().get(0).getClass_title());
                    mTvNameMin.setText(data.getCustomCourseList().get(2).getClass_serialize().get(0).getCourse_piece() + "《" + data.getCustomCourseList().get(2).getClass_title() + "》" + data.getCustomCourseList().get(2).getClass_serialize().get(0).getStart_date() + "开讲");
                    mTvTitleMin.setText(data.getCustomCourseList().get(2).getClass_title());
                    mTvNameShort.setText(data.getCustomCourseList().get(1).getClass_serialize().get(0).getCourse_piece() + "《" + data.getCustomCourseList().get(1).getClass_title() + "》" + data.getCustomCourseList().get(1).getClass_serialize().get(0).getStart_date() + "开讲");
                    mTvTitleShort.setText(data.getCustomCourseList().get(1).getClass_title());
                }
            }

            mSpecialAdapter.setData(data.getColumnList());

            mTeacherAdapter.setData(data.getLecturerList());

            // No ad, or an ad with no link, hides the ad image entirely.
            if (data.getAdvInfo() == null || data.getAdvInfo().getLink() == null) {
                mRivAdv.setVisibility(View.GONE);
            } else {
                ImageUtils.setImageView(getContext(), data.getAdvInfo().getThumb(), mRivAdv);
                mRivAdv.setVisibility(View.VISIBLE);
            }

            // Stage entries 0 to 3 feed the same four grids that types "1" to "4" address in
            // setClassChange and StageMoreActivity, so the list needs at least four entries; the
            // ranking row is set only when a stage list is present.
            if (data.getStageList() != null) {
                mXiaobaiAdapter.setData(data.getStageList().get(0).getStageCourseList());
                mNoviceAdapter.setData(data.getStageList().get(1).getStageCourseList());
                mVeteranAdapter.setData(data.getStageList().get(2).getStageCourseList());
                mKillerAdapter.setData(data.getStageList().get(3).getStageCourseList());
                mRankingAdapter.setData(data.getStageRankList());
            }

        }
    }

    /**
     * 网络错误时调用
     */
    @Override
    public void onError() {
        // Swaps the loading view for the error view; tapping the error view retries through
        // onClick.
        if (mErrorView != null && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        // Ends the loading state and the pull-to-refresh animation; firstLoad is cleared only
        // here, which lets setUserVisibleHint start live-only reloads.
        if (mRefresh != null && mErrorView != null && mLoadingView != null) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
            mRefresh.finishRefresh(true);
            firstLoad = false;
        }
    }

    @Override
    public void setHotChange(List<VodHotList> data) {
        // Dismissed before the null check so the spinner shown by the change button closes even
        // when no data comes back.
        mTipDialog.dismiss();
        if (data == null) {
            return;
        }
        if (mHotAdapter != null) {
            mHotAdapter.setData(data);
        }
    }

    @Override
    public void setSpecialChange(List<ColumnList> data) {
        mTipDialog.dismiss();
        if (data == null) {
            return;
        }
        if (mSpecialAdapter != null) {
            mSpecialAdapter.setData(data);
        }
    }

    /**
     * 刷新课程数据
     */
    @Override
    public void setClassChange(List<StageCourseList> data, String type) {
        mTipDialog.dismiss();
        if (data == null) {
            return;
        }
        // Types "1" to "4" match the arguments onClick passes to classChnage; any other type
        // changes nothing.
        if (type.equals("1")) {
            mXiaobaiAdapter.setData(data);
        } else if (type.equals("2")) {
            mNoviceAdapter.setData(data);
        } else if (type.equals("3")) {
            mVeteranAdapter.setData(data);
        } else if (type.equals("4")) {
            mKillerAdapter.setData(data);
        }
    }

    /**
     * 进入直播间
     */
    @Override
    public void enterLive(PlayLiveData playLiveData) {
        // Closes the spinner shown by the rl_live click before opening the room.
        mTipDialog.dismiss();
        if (playLiveData == null) {
            return;
        }
        // The room opens with the presenter's room data and the first live entry; with no live
        // entries the call only closes the dialog.
        if (mIndexDataLiveList != null && mIndexDataLiveList.size() != 0) {
            startActivity(new Intent(getContext(), LiveVideoActivity.class)
                    .putExtra("data", playLiveData)
                    .putExtra("live", mIndexDataLiveList.get(0)));
        }
    }

    // 设置热搜关键词
    public void setSearchHot(List<HotSearch> list) {
        // A null list leaves the current keywords; an empty one clears them, shows the default
        // text and stops rotation.
        if (list != null) {
            mHotSearch.clear();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    mHotSearch.add(list.get(i).getKeyword());
                }
                // A single keyword has nothing to rotate to, so autoplay is stopped.
                if (list.size() == 1) {
                    mSearch.stopAutoPlay();
                }
            } else {
                mTextBannerAdapter.setDefText("搜你喜欢");
                mSearch.stopAutoPlay();
            }
            // The adapter is told about the in-place change to mHotSearch once, after all edits.
            mTextBannerAdapter.notifyDataChange();
        }
    }

    // 根据主题修改状态栏，导航栏的状态
    private void setTopStateColor(boolean dark) {
        // Does nothing before onViewCreated has set the adapter and the parent, or while the
        // parent's scroll background view is missing.
        if (mTextBannerAdapter == null || mHomeFragment == null || mHomeFragment.mLlTopBgScroll == null) {
            return;
        }
        // Dark mode is the look over the coloured banner: white text and icons, dark status bar,
        // parent's scroll background hidden. Light mode is the look over white content.
        if (dark) {
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
            mTextBannerAdapter.setTextColor(Color.WHITE);
            ImageUtils.setMipmap(getContext(), R.drawable.search_index, mIvSearch);
            ImageUtils.setMipmap(getContext(), R.drawable.history_index_back, mIvTime);
            ImageUtils.setMipmap(getContext(), R.drawable.orther_index_white, mIvOther);
            mHomeFragment.setTopStateColor(true);
            mHomeFragment.mLlTopBgScroll.setVisibility(View.GONE);
            // Flipping both flags lets mHandler apply the opposite look next and skip repeats of
            // this one.
            MinScroll = false;
            MaxScroll = true;
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            mTextBannerAdapter.setTextColor(1);
            ImageUtils.setMipmap(getContext(), R.drawable.search_index_back, mIvSearch);
            ImageUtils.setMipmap(getContext(), R.drawable.history_index, mIvTime);
            ImageUtils.setMipmap(getContext(), R.drawable.orther_index, mIvOther);
            mHomeFragment.setTopStateColor(false);
            mHomeFragment.mLlTopBgScroll.setVisibility(View.VISIBLE);
            MinScroll = true;
            MaxScroll = false;
        }
    }

    private void initBanner(ArrayList<String> colorList) {
        // Saved for onPageScrolled, which needs it to wrap from the last image back to the first.
        count = bannerList.size();//图片张数
		/*轮播图自定义加载器*/
        imageLoader = new BannerImageLoader();
        mFlBanner.setImageLoader(imageLoader);
        //设置图片集合
        mFlBanner.setImages(bannerList);
        //设置banner样式
        mFlBanner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        mFlBanner.setDelayTime(6000);
        //设置点击监听事件
        mFlBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes mAdvList directly, which works because bannerList was
                // built from it in the same order.
                Adv banner = mAdvList.get(position);
                if (banner != null) {
                    // Links containing "#" open nothing.
                    if (!banner.getLink().contains("#")) {
                        WebActivity.webActivity(getContext(), banner.getLink(), banner.getTitle(),true,"");
                    }
                }
            }
        });
        //启动
        mFlBanner.start();
        //设置ViewPager滑动监听
        mFlBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean RUN_ING = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Offsets stay within 0 to 1, so this guard only skips out-of-range values.
                if (positionOffset > 1) {
                    return;
                }

                //设置颜色渐变时使用的当前颜色
                int currentColor = Color.parseColor(colorList.get(position));
                //如果滑动，要显示的颜色
                int targetColor;
                //如果到最后一张的时候，下一个颜色就是第一张的颜色
                if (position + 1 == count) {
                    targetColor = Color.parseColor(colorList.get(0));
                } else {
                    //如果不是最后一张，下一个颜色就是position+1个颜色
                    targetColor = Color.parseColor(colorList.get(position + 1));
                }
                //颜色渐变并赋值
                mVibrantColor = ColorUtils.blendARGB(currentColor, targetColor, positionOffset);

                // The parent's top background follows the banner colour while it slides; the next
                // scroll event may override it.
                mHomeFragment.updateTopBg(mVibrantColor);
                currentPos = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Last top colour chosen by the scroll listener; setUserVisibleHint shows it again for the
     * middle scroll band.
     */
    private int mEvaluate;

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.fl_input://搜索框
                intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_time:
                startActivity(new Intent(getContext(), PlayRecordActivity.class));
                break;
            //点击其他，弹出（扫描，我的消息）
            case R.id.iv_othe:
                // The popup is built on first use and reused afterwards.
                initPopu(v);
                mQMUIPopup.show(v);
                break;
            // Retry after a failed load: hides the error view, shows the loading view and
            // refetches.
            case R.id.errorView: // 点击错误的试图，刷新
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mPresenter.getData();
                break;
            case R.id.ll_cloud://前往俱乐部
                // Switches to the course tab only when hosted by MainActivity; in any other host
                // the tap does nothing.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).clickCourseTab();
                }
                break;
            case R.id.ll_stage://高级课
                startActivity(new Intent(getContext(), CourseVideoActivity.class).putExtra("type", "高级课").putExtra("name", "高级课"));
                break;
            case R.id.ll_news://财经资讯
                startActivity(new Intent(getContext(), FinancialInformationActivity.class));
                break;
            case R.id.ll_custome://定制课程
                // Without loaded data or custom courses a toast says it is coming soon; otherwise
                // entry 2's audition page opens when it has a URL.
                if (mData == null || mData.getCustomCourseList() == null){
                    MyToast.ShowToast("敬请期待！");
                } else {
                    if (mData.getCustomCourseList().get(2).getAudition_url() != null) {
                        CustomWebActivity.webActivity(getActivity(), mData.getCustomCourseList().get(2).getAudition_url(), "定制课程", false, "");
                    } else {
                        MyToast.ShowToast("敬请期待！");
                    }
                }
                break;
            case R.id.rl_live://直播
                // A null live list gives a toast; otherwise the first entry's status picks a toast
                // for not started or ended, and any other status opens the room.
                if (mIndexDataLiveList == null) {
                    MyToast.ShowToast("敬请期待！");
                } else {
                    if (mIndexDataLiveList.get(0).getLive_msg().equals("未开始")) {
                        MyToast.ShowToast("老师正在备课，请等待！");
                    } else if (mIndexDataLiveList.get(0).getLive_msg().equals("已结束")) {
                        MyToast.ShowToast("课程已结束，请期待！");
                    } else {
                        // The dialog shows at once and the room request starts 250 ms later on
                        // mHandler; enterLive dismisses the dialog.
                        mTipDialog.show();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Falls back to chat id 1 when the live list is empty at the time
                                // the delayed task runs.
                                mPresenter.getLiveRoomData(mIndexDataLiveList != null && mIndexDataLiveList.size() != 0 ?
                                        mIndexDataLiveList.get(0).getChat_id() : 1, null);
                            }
                        }, 250);
                    }
                }
                break;
            case R.id.riv_adv://广告位
                // The ad image is visible only when the ad and its link are non-null, as set in
                // setData; links containing "#" open nothing.
                if (mData.getAdvInfo() != null) {
                    if (!mData.getAdvInfo().getLink().contains("#")) {
                        WebActivity.webActivity(getContext(), mData.getAdvInfo().getLink(), mData.getAdvInfo().getTitle(),true,"");
                    }
                }
                break;
            case R.id.ll_change://热门课程换一批
                // Each change button shows the loading dialog and asks the presenter for a new
                // batch; the matching set*Change callback dismisses it.
                mTipDialog.show();
                mPresenter.hotChange();
                break;
            case R.id.ll_special_more://进入专栏
                startActivity(new Intent(getActivity(), ColumnActivity.class));
                break;
            case R.id.ll_special_change://换一批专栏
                mTipDialog.show();
                mPresenter.specialChnage();
                break;
            case R.id.ll_xiaobai_more://小白课进入
                // Types "1" to "4" open the stage lists in the same order as the four grids.
                startActivity(new Intent(getActivity(), StageMoreActivity.class)
                        .putExtra("type", "1"));
                break;
            case R.id.ll_xiaobai_change://小白课换一批
                mTipDialog.show();
                mPresenter.classChnage("1");
                break;
            case R.id.ll_novice_more://新手课进入
                startActivity(new Intent(getActivity(), StageMoreActivity.class)
                        .putExtra("type", "2"));
                break;
            case R.id.ll_veteran_more://老手课进入
                startActivity(new Intent(getActivity(), StageMoreActivity.class)
                        .putExtra("type", "3"));
                break;
            case R.id.ll_killer_more://杀手课进入
                startActivity(new Intent(getActivity(), StageMoreActivity.class)
                        .putExtra("type", "4"));
                break;
            case R.id.ll_novice_change://新手课换一批
                mTipDialog.show();
                mPresenter.classChnage("2");
                break;
            case R.id.ll_veteran_change://老手课换一批
                mTipDialog.show();
                mPresenter.classChnage("3");
                break;
            case R.id.ll_killer_change://杀手课换一批
                mTipDialog.show();
                mPresenter.classChnage("4");
                break;
            case R.id.tv_look_speed://定制课程试听
                // Each tv_look_* button opens the audition page of the custom-course entry its row
                // shows: speed 0, short 1, mid 2.
                if (mData == null || mData.getCustomCourseList() == null){
                    MyToast.ShowToast("敬请期待！");
                } else {
                    if (mData.getCustomCourseList().get(0).getAudition_url() != null) {
                        CustomWebActivity.webActivity(getActivity(), mData.getCustomCourseList().get(0).getAudition_url(), "定制课程", false, "");
                    } else {
                        MyToast.ShowToast("敬请期待！");
                    }
                }
                break;
            case R.id.tv_look_short://定制课程试听
                if (mData == null || mData.getCustomCourseList() == null){
                    MyToast.ShowToast("敬请期待！");
                } else {
                    if (mData.getCustomCourseList().get(1).getAudition_url() != null) {
                        CustomWebActivity.webActivity(getActivity(), mData.getCustomCourseList().get(1).getAudition_url(), "定制课程", false, "");
                    } else {
                        MyToast.ShowToast("敬请期待！");
                    }
                }
                break;
            case R.id.tv_look_mid://定制课程试听
                if (mData == null || mData.getCustomCourseList() == null){
                    MyToast.ShowToast("敬请期待！");
                } else {
                    if (mData.getCustomCourseList().get(2).getAudition_url() != null) {
                        CustomWebActivity.webActivity(getActivity(), mData.getCustomCourseList().get(2).getAudition_url(), "定制课程", false, "");
                    } else {
                        MyToast.ShowToast("敬请期待！");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 弹出扫码和消息提示框
     */
    private void initPopu(View v) {
        // Built once; later calls return at once and the same popup is shown again.
        if (mQMUIPopup == null) {
            final View popupView = View.inflate(getActivity(), R.layout.dialog_orther, null);
            mQMUIPopup = QMUIPopups.popup(getContext(), QMUIDisplayHelper.dp2px(getContext(), 90))
                    .preferredDirection(1)
                    .view(popupView)
                    .edgeProtection(QMUIDisplayHelper.dp2px(getContext(), 10))
                    .offsetYIfBottom(QMUIDisplayHelper.dp2px(getContext(), 5))
                    .shadow(true)
                    .arrow(true)
                    .animStyle(3);
            //跳转扫一扫
            popupView.findViewById(R.id.ll_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With camera permission granted the scanner starts with request code 0;
                    // otherwise the permission is requested from the host activity with
                    // PHOTO_REQUEST_CAMERA.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(getContext(), ScannerActivity.class), 0);
                    } else {
                        // The context is cast to Activity, so the fragment must be attached to an
                        // activity here.
                        ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, PHOTO_REQUEST_CAMERA);
                    }
                }
            });
            //跳转消息
            popupView.findViewById(R.id.ll_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                }
            });
        }
    }

    /**
     * Request code for the camera permission asked for by the scan entry.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 相机权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * Adds side margins to two-column grids so the outer edges get 12 dp and the gap between the
     * columns 16 dp, 8 dp from each item.
     */
    private class MyGridItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;

        public MyGridItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter position 0 is the left column: an even position gives (position + 1) odd and
            // takes the else branch with 12 dp on the left. Position 3 gives 4, which is even, so
            // it is a right-column item with 8 dp left and 12 dp right.
            int itemPos = parent.getChildAdapterPosition(view);
            double max = Math.ceil((double) itemPos / spanCount);
            // The column is chosen with % 2, not spanCount, so the split assumes two columns.
            if ((itemPos + 1) % 2 == 0) {
                // Density 2.75 gives 8 * 2.75 = 22 px.
                outRect.left = (int) (8 * ScreenUtils.getScreenDensity(getContext()));
                outRect.right = (int) (12 * ScreenUtils.getScreenDensity(getContext()));
            } else {
                outRect.left = (int) (12 * ScreenUtils.getScreenDensity(getContext()));
                outRect.right = (int) (8 * ScreenUtils.getScreenDensity(getContext()));
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always does a full reload that rebuilds every section; onComplete ends
        // the refresh animation.
        resLoad = false;
        mPresenter.getData();
    }
}
