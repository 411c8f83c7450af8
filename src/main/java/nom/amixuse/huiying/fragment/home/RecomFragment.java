/*
 * Builds the recommendation tab of the home screen and keeps it in step with a presenter and the
 * parent HomeFragment. initView wires views, adapters and click listeners, and creates the
 * presenter. The presenter answers through setData for a full bind, through the "change" callbacks
 * for single sections, through enterLive for the live room, and through onComplete or onError for
 * the loading and error views. The scroll offset picks the top bar style through mHandler messages
 * and blends the top color toward white. The banner's page scroll sets mVibrantColor, the start
 * color of that blend. initView must run before setData, onClick or onFragmentLoad, because they
 * use the view fields it sets.
 */
package nom.amixuse.huiying.fragment.home;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.presenter.home.RecomePresenter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.mvp.home.RecomeMvp;

import me.haowen.textbanner.TextBanner;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.FinancialInformationActivity;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.activity.MessageCenterActivity;
import nom.amixuse.huiying.activity.ScannerActivity;
import nom.amixuse.huiying.activity.SearchActivity;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.activity.course.MoreCourseActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.person.PlayRecordActivity;
import nom.amixuse.huiying.activity.quotations2.StockIndexDetailActivity;
import nom.amixuse.huiying.activity.web.CustomWebActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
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
import nom.amixuse.huiying.fragment.userfragment.LazyFragment;
import nom.amixuse.huiying.model.IndexDataLive;
import nom.amixuse.huiying.model.PlayLiveData;
import nom.amixuse.huiying.model.newhome.Adv;
import nom.amixuse.huiying.model.newhome.ColumnList;
import nom.amixuse.huiying.model.newhome.HotSearch;
import nom.amixuse.huiying.model.newhome.RecomeData;
import nom.amixuse.huiying.model.newhome.StageCourseList;
import nom.amixuse.huiying.model.newhome.VodHotList;
import nom.amixuse.huiying.view.BarChartView;
import nom.amixuse.huiying.view.JudgeNestedScrollView;
import nom.amixuse.huiying.view.colorfulbanner.BannerImageLoader;

public class RecomFragment extends LazyFragment implements View.OnClickListener, RecomeMvp.View, OnRefreshListener {

    public static final String PACKAGE_URL_SCHEME = "package:";// 方案
    /**
     * Request code for the camera permission request in the scan popup. It goes through
     * ActivityCompat on the host activity, so the answer arrives there and not in this fragment.
     */
    public static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    public static String TAG = RecomFragment.class.getSimpleName();

    public View mView;

    public RecomePresenter mPresenter;
    public SmartRefreshLayout mRefresh;

    public JudgeNestedScrollView mScrollView;

    public LinearLayout mErrorView;
    public LinearLayout mLoadingView;
    public FrameLayout mFlInput;
    public FrameLayout mFlScanner;
    public FrameLayout mFlTime;
    public LinearLayout mLlSeacherMore;
    public TextBanner mSearch;
    public ImageView mIvOther;
    public ImageView mIvTime;
    public ImageView mIvSearch;
    // 顶部
    public Banner mFlBanner;
    /**
     * Ads from the last full bind, in the same order as bannerList and the color list built beside
     * it. A banner click position therefore indexes straight into this list.
     */
    public List<Adv> mAdvList;
    public LinearLayout mBottom;
    public LinearLayout mLlChnage;
    public CardView cv_live;//直播条目
    public RelativeLayout rl_live;//直播条目的点击事件
    public TextView tv_live_title;//直播标题
    public TextView tv_live_time;//直播时间
    public TextView tv_live_status;//直播状态
    public BarChartView barchartView;//滚动视图
    public ImageView iv_no_live;//无直播跳转默认图

    public RecyclerView mRvHot;
    public RecyclerView mRvLike;
    public RecyclerView mRvSpeed;
    public TextView mTvNameSpeed;
    public TextView mTvTitleSpeed;
    public TextView mTvNameShort;
    public TextView mTvTitleShort;
    public TextView mTvNameMin;
    public TextView mTvTitleMin;
    public RecyclerView mRvSpecial;
    public RecyclerView mRvTeacher;
    public RoundedImageView mRivAdv;
    public RecyclerView mRvXiaoBai;
    public RecyclerView mRvNovice;
    public RecyclerView mRvVeteran;
    public RecyclerView mRvKiller;
    public RecyclerView mRvRanking;
    public LikeAdapter mLikeAdapter;

    // 以下持有对应的adapter
    public HotAdapter mHotAdapter;
    public SpeedAdapter mSpeedAdapter;
    public SpecialAdapter mSpecialAdapter;
    public TeacherAdapter mTeacherAdapter;
    public XiaobaiAdapter mXiaobaiAdapter;
    public NoviceAdapter mNoviceAdapter;
    public VeteranAdapter mVeteranAdapter;
    public KillerAdapter mKillerAdapter;
    public RankingAdapter mRankingAdapter;

    /**
     * Payload of the last full bind. The course and ad click handlers read their links from it, so
     * it stays null until setData first runs without resLoad.
     */
    public RecomeData mData;
    /**
     * Latest vertical offset of mScrollView. onFragmentLoad reads it to restore the top bar style
     * that matches where the user left the page.
     */
    public int sumY = 0;
    /**
     * Pixel span of the top color fade. Scroll offset divided by this gives the blend fraction,
     * and it equals the 300 px point where the bar becomes solid white.
     */
    public float duration = 300;
    public ArgbEvaluator mEvaluator;
    /**
     * Blended color of the current banner page, written by the page listener. The scroll listener
     * uses it as the top bar color at offset 0 and as the start of the fade toward white.
     */
    public int mVibrantColor;
    /**
     * Last color the scroll listener sent to HomeFragment.updateTopBg. onFragmentLoad sends it
     * again when the saved offset is between 1 and 299.
     */
    public int mEvaluate;
    /**
     * Image URLs for the banner, cleared and refilled on each full bind that has ads. Its size
     * becomes count.
     */
    public List<String> bannerList = new ArrayList<String>();
    public ArrayList<String> mHotSearch;
    public MyTextBannerAdapter mTextBannerAdapter;
    public HomeFragment mHomeFragment;
    public BannerImageLoader imageLoader;
    public boolean isInit = true;
    public int currentPos = 0;//当前选中的下标
    /**
     * These two flags act as latches. Applying one style clears its own flag and sets the other,
     * so repeated scroll messages in the same range don't reapply the style on every pixel; both
     * start true.
     */
    public boolean MaxScroll = true; //是否可切换为滑动后的顶部样式
    public boolean MinScroll = true; //是否可切换为顶部初始样式
    public FragmentManager mFragmentManager;
    public PopupWindow popupWindow;
    public boolean firstLoad = true;//首次加载
    /**
     * Number of banner pages; onPageScrolled uses it to wrap from the last page back to page 0.
     */
    public int count; //banner数量
    /**
     * Live entries from the last bind. Only index 0 is read: for the card text, for the tap checks
     * in onClick, and for the chat id in enterLive.
     */
    public List<IndexDataLive> mIndexDataLiveList;

    // A new page for each home: the page keeps its views, so a page shared with an earlier home
    // (the holder's single instance) is shown again before it is attached, and crashes.
    public static RecomFragment getInstance() {
        return new RecomFragment();
    }

    /**
     * Holds one instance, created when this holder class is first initialized. getInstance does
     * not return it.
     */
    public static class RecomHolder {
        public final static RecomFragment mRecomFragment = new RecomFragment();
    }

    /**
     * Every id that initView looks up must exist in this layout, because each lookup result is
     * used without a null check.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_recom;
    }

    /**
     * Applies the top bar style for a scroll range on the looper of the thread that creates the
     * fragment. The change therefore happens after the scroll callback that sent the message has
     * returned.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Offset 0: restore the initial style if it isn't already shown, and resume banner
                // rotation.
                case 1:
                    if (MinScroll) {
                        setTopStateColor(true);
                    }
                    mFlBanner.startAutoPlay();
                    break;
                // Offset 300 or more: switch to the scrolled style once and pause the banner,
                // since it is scrolled away.
                case 2:
                    if (MaxScroll) {
                        setTopStateColor(false);
                    }
                    mFlBanner.stopAutoPlay();
                    break;
                // Offset between 1 and 299: keep or restore the initial style and leave banner
                // playback unchanged.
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
     * When true, the next setData refreshes only the live card and then clears the flag. onRefresh
     * sets it false so that a pull-to-refresh reply does a full bind.
     */
    public boolean resLoad = false;

    /**
     * Does nothing for a null view. Otherwise it looks up every view, attaches this fragment as
     * the click and refresh listener, and gives each RecyclerView its layout manager and an empty
     * adapter that setData fills later.
     */
    @Override
    public void initView(View view) {
        if (view == null) {
            return;
        }
        this.mView = view;
        // The presenter holds this fragment as its view. Every data request in this class goes
        // through it, and its replies come back through the RecomeMvp.View methods.
        mPresenter = new RecomePresenter(this);
        // The parent must be a HomeFragment, or this cast throws. The scroll listener, the banner
        // and setTopStateColor all push colors and state into it.
        mHomeFragment = (HomeFragment) getParentFragment();
        mRefresh = view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setPrimaryColors(0, -1);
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

        // 设置搜索条目展示
        mHotSearch = new ArrayList<>();
        mTextBannerAdapter = new MyTextBannerAdapter(getActivity(), R.layout.simple_list_item, mHotSearch);
        mSearch.setAdapter(mTextBannerAdapter);
        view.findViewById(R.id.ll_cloud).setOnClickListener(this);
        view.findViewById(R.id.ll_custome).setOnClickListener(this);
        view.findViewById(R.id.ll_stage).setOnClickListener(this);
        view.findViewById(R.id.ll_news).setOnClickListener(this);

        // 往下滑动标题色发生渐变
        mScrollView = view.findViewById(R.id.scroll_view);
        mEvaluator = new ArgbEvaluator();
        // Maps each scroll offset to a top color. For example, 0 gives mVibrantColor, 150 gives a
        // blend halfway from mVibrantColor to white (150 / 300 = 0.5), and 300 or more gives
        // opaque white. Each event also posts the message for its range to mHandler.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Placeholder value; every branch below overwrites it before use.
            mEvaluate = 0x00ffffff;
            sumY = scrollY;
            MyLog.d(TAG, "scrollY:" + sumY);
            if (sumY <= 0) {
                mHandler.sendEmptyMessage(1);
                mEvaluate = mVibrantColor;
            } else if (sumY >= 300) {
                // Dark status bar icons exist only from API 23. On API 22 and below the bar gets
                // the half transparent color resource instead.
                if (Build.VERSION.SDK_INT <= 22) {
                    StatusBarUtils.setStatusBarColor(getActivity(),
                            R.color.half_transparent);
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                }
                mHandler.sendEmptyMessage(2);
                mEvaluate = 0xffffffff;
            } else {
                mHandler.sendEmptyMessage(3);
                // ArgbEvaluator interpolates each ARGB channel separately, with fraction sumY /
                // 300, which stays between 0 and 1 in this branch.
                mEvaluate = (int) mEvaluator.evaluate(sumY / duration, mVibrantColor,
                        0xffffffff);
            }
            // The parent receives a color on every scroll event, not only when the range changes.
            mHomeFragment.updateTopBg(mEvaluate);
        });

        mFlBanner = view.findViewById(R.id.fl_banner);
        mBottom = view.findViewById(R.id.ll_bottom);

        //直播条目
        cv_live = view.findViewById(R.id.cv_live);
        tv_live_title = view.findViewById(R.id.tv_live_title);
        tv_live_title.setSelected(true);
        tv_live_time = view.findViewById(R.id.tv_live_time);
        //滚动视图
        barchartView = view.findViewById(R.id.barchartView);
        //无直播跳转默认图
        iv_no_live = view.findViewById(R.id.iv_no_live);
        //直播状态
        tv_live_status = view.findViewById(R.id.tv_live_status);
        //直播条目的点击事件
        rl_live = view.findViewById(R.id.rl_live);
        rl_live.setOnClickListener(this);
        mLlChnage = view.findViewById(R.id.ll_change);
        mLlChnage.setOnClickListener(this);
        mRvHot = view.findViewById(R.id.rv_hot);
        mHotAdapter = new HotAdapter();
        // Guards against adding a second spacing decoration to the same RecyclerView, which would
        // double the gaps.
        if (mRvHot.getItemDecorationCount() == 0) {
            mRvHot.addItemDecoration(new MyGridItemDecoration(2));
        }
        // Two columns, which matches the even and odd position split that MyGridItemDecoration
        // uses.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvHot.setLayoutManager(gridLayoutManager);
        mRvHot.setAdapter(mHotAdapter);

        mRvLike = view.findViewById(R.id.rv_like);
        mRvLike.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,
                false));
        mLikeAdapter = new LikeAdapter();
        mRvLike.setAdapter(mLikeAdapter);

        // Three course rows: speed, short and mid. setData fills their text from customCourseList
        // entries 0, 2 and 1, and the look buttons open the audition links of entries 0, 1 and 2.
        mRvSpeed = view.findViewById(R.id.rv_speed);
        mTvNameSpeed = view.findViewById(R.id.tv_name_speed);
        view.findViewById(R.id.tv_look_speed).setOnClickListener(this);
        mTvTitleSpeed = view.findViewById(R.id.tv_title_speed);
        mTvNameShort = view.findViewById(R.id.tv_short_name);
        view.findViewById(R.id.tv_look_short).setOnClickListener(this);
        mTvTitleShort = view.findViewById(R.id.tv_title_short);
        mTvNameMin =  view.findViewById(R.id.tv_name_mid);
        view.findViewById(R.id.tv_look_mid).setOnClickListener(this);
        mTvTitleMin = view.findViewById(R.id.tv_title_min);
        mRvSpeed.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        mSpeedAdapter = new SpeedAdapter();
        mRvSpeed.setAdapter(mSpeedAdapter);

        mRvSpecial = view.findViewById(R.id.rv_special);
        view.findViewById(R.id.ll_special_more).setOnClickListener(this);
        view.findViewById(R.id.ll_special_change).setOnClickListener(this);
        if (mRvSpecial.getItemDecorationCount() == 0) {
            mRvSpecial.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager gridSpecial = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvSpecial.setLayoutManager(gridSpecial);
        mSpecialAdapter = new SpecialAdapter();
        mRvSpecial.setAdapter(mSpecialAdapter);

        mRvTeacher = view.findViewById(R.id.rv_teacher);
        mRvTeacher.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,
                false));
        mTeacherAdapter = new TeacherAdapter();
        mRvTeacher.setAdapter(mTeacherAdapter);

        // Its click reads mData.getAdvInfo() in onClick, so it only means something after a full
        // bind.
        mRivAdv = view.findViewById(R.id.riv_adv);
        mRivAdv.setOnClickListener(this);

        // The four stage sections match stageList indices 0 to 3 in setData and the change types
        // "1" to "4" in setClassChange.
        mRvXiaoBai = view.findViewById(R.id.rv_xiaobai);
        view.findViewById(R.id.ll_xiaobai_more).setOnClickListener(this);
        view.findViewById(R.id.ll_xiaobai_change).setOnClickListener(this);
        if (mRvXiaoBai.getItemDecorationCount() == 0) {
            mRvXiaoBai.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvXiaoBai.setLayoutManager(gridLayoutManager1);
        mXiaobaiAdapter = new XiaobaiAdapter();
        mRvXiaoBai.setAdapter(mXiaobaiAdapter);

        mRvNovice = view.findViewById(R.id.rv_novice);
        view.findViewById(R.id.ll_novice_more).setOnClickListener(this);
        view.findViewById(R.id.ll_novice_change).setOnClickListener(this);
        if (mRvNovice.getItemDecorationCount() == 0) {
            mRvNovice.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager gridNovice = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvNovice.setLayoutManager(gridNovice);
        mNoviceAdapter = new NoviceAdapter();
        mRvNovice.setAdapter(mNoviceAdapter);

        mRvVeteran = view.findViewById(R.id.rv_veteran);
        view.findViewById(R.id.ll_veteran_more).setOnClickListener(this);
        view.findViewById(R.id.ll_veteran_change).setOnClickListener(this);
        if (mRvVeteran.getItemDecorationCount() == 0) {
            mRvVeteran.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager gridVeteran = new GridLayoutManager(getContext(), 2,
                GridLayoutManager.VERTICAL, false);
        mRvVeteran.setLayoutManager(gridVeteran);
        mVeteranAdapter = new VeteranAdapter();
        mRvVeteran.setAdapter(mVeteranAdapter);

        mRvKiller = view.findViewById(R.id.rv_killer);
        view.findViewById(R.id.ll_killer_more).setOnClickListener(this);
        view.findViewById(R.id.ll_killer_change).setOnClickListener(this);
        if (mRvKiller.getItemDecorationCount() == 0) {
            mRvKiller.addItemDecoration(new MyGridItemDecoration(2));
        }
        GridLayoutManager gridKiller = new GridLayoutManager(getContext(), 2,
                GridLayoutManager.VERTICAL, false);
        mRvKiller.setLayoutManager(gridKiller);
        mKillerAdapter = new KillerAdapter();
        mRvKiller.setAdapter(mKillerAdapter);

        mRvRanking = view.findViewById(R.id.rv_ranking);
        mRvRanking.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        mRankingAdapter = new RankingAdapter();
        mRvRanking.setAdapter(mRankingAdapter);
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(ArrayList<String> colorList) {
        // count must match the number of entries in colorList, which setData builds in the same
        // loop as bannerList.
        count = bannerList.size();
        imageLoader = new BannerImageLoader();
        mFlBanner.setImageLoader(imageLoader);
        // 设置图片集合
        mFlBanner.setImages(bannerList);
        // 设置滚动效果
        mFlBanner.setBannerAnimation(Transformer.Default);
        // 设置轮播间隔时间
        mFlBanner.setDelayTime(6000);
        // 设置banner点击事件
        mFlBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                // 点击的下标从0开始
                Adv adv = mAdvList.get(position);
                // This check runs before is_app_jump, so such a link opens the simulated stock
                // screen whatever the flag holds.
                if (adv.getLink().contains("activity.simulated_stock/index")) {
                    startActivity(new Intent(getContext(), SimulatedStockActivity.class));
                    return;
                }
                // With the flag at 1, only a link naming JumpStockIndexBuyActivity opens a screen;
                // any other link does nothing.
                if (adv.getIs_app_jump() == 1) {
                    if (adv.getLink().contains("JumpStockIndexBuyActivity")) {
                        startActivity(new Intent(getContext(), StockIndexDetailActivity.class));
                    }
                    return;
                }
                // A link containing "#" is treated as having no target, the same rule the riv_adv
                // click uses.
                if (!adv.getLink().contains("#")) {
                    WebActivity.openUrl(getContext(), adv.getLink(), adv.getTitle(), true, "");
                }
            }
        });
        // banner设置方法全部调用完毕时最后调用
        mFlBanner.start();
        // Registered after start(). It blends the banner colors as pages move and publishes the
        // result to the parent.
        mFlBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public boolean RUN_ING = true;

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports offsets from 0 up to but not including 1, so this only returns
                // on values outside that range.
                if (positionOffset > 1) {
                    return;
                }
                // 当前页与下一页的背景色按偏移量混合，最后一页接回第一页
                int colorStart = Color.parseColor(colorList.get(position));
                // Next page index with wrap-around. With 3 pages, position 2 blends toward page 0.
                // Color.parseColor throws on a bgcolor string it cannot parse.
                int colorEnd = Color.parseColor(colorList.get(position + 1 == count ? 0 : position + 1));
                // blendARGB takes the end color's share from the offset. At 0.25 the result is 75%
                // of the current page color and 25% of the next.
                mVibrantColor = ColorUtils.blendARGB(colorStart, colorEnd, positionOffset);
                mHomeFragment.updateTopBg(mVibrantColor);
                currentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds the popup on first use only and keeps it, so later taps reuse the same window and
     * listeners.
     */
    private void initPopup() {
        if (popupWindow == null) {
            MyLog.d(TAG, "初始化弹出框");
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_orther, null);
            // The fourth argument makes the window focusable. Together with outside-touchable, a
            // tap outside or the back key dismisses it.
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.PopWindowAnimStyle);
            popupWindow.setOutsideTouchable(true);
            View llScan = inflate.findViewById(R.id.ll_scan);
            llScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scanner opens only when camera permission is already granted; otherwise
                    // the tap only asks for it, and the user must tap again after granting.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Casts the fragment's context to the host Activity that ActivityCompat
                        // needs for the request.
                        ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA},
                                PHOTO_REQUEST_CAMERA);
                    } else {
                        startActivityForResult(new Intent(getContext(), ScannerActivity.class), 0);
                    }
                }
            });
            View ll_msg = inflate.findViewById(R.id.ll_msg);
            ll_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), MessageCenterActivity.class));
                }
            });
        }
    }

    /**
     * 设置顶部文字颜色
     *
     * @param up 是否到达顶部 默认搜你喜欢文字颜色
     */
    private void setTopStateColor(boolean up) {
        if (mTextBannerAdapter == null || mHomeFragment == null || mHomeFragment.mLlTopBgScroll == null) {
            return;
        }
        if (up) {
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
            mTextBannerAdapter.setTextColor(Color.WHITE);
            ImageUtils.setMipmap(getContext(),
                    R.drawable.search_index, mIvSearch);
            ImageUtils.setMipmap(getContext(),
                    R.drawable.history_index_back, mIvTime);
            ImageUtils.setMipmap(getContext(),
                    R.drawable.orther_index_white, mIvOther);
            mHomeFragment.setTopStateColor(true);
            mHomeFragment.mLlTopBgScroll.setVisibility(View.GONE);
            // Marks the initial style as shown, so message 1 or 3 won't reapply it until the
            // scrolled style has been set.
            MinScroll = false;
            MaxScroll = true;
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            mTextBannerAdapter.setTextColor(1);
            ImageUtils.setMipmap(getContext(),
                    R.drawable.search_index_back, mIvSearch);
            ImageUtils.setMipmap(getContext(),
                    R.drawable.history_index, mIvTime);
            ImageUtils.setMipmap(getContext(),
                    R.drawable.orther_index, mIvOther);
            mHomeFragment.setTopStateColor(false);
            mHomeFragment.mLlTopBgScroll.setVisibility(View.VISIBLE);
            // Marks the scrolled style as shown, so message 2 won't reapply it until the initial
            // style returns.
            MinScroll = true;
            MaxScroll = false;
        }
    }

    //进入直播间前的跳转
    @Override
    public void enterLive(PlayLiveData mData) {
        // Runs before the early returns, so the loading dialog shown by the live tap closes even
        // when no room opens.
        hideLoading();//隐藏正在加载的对话框
        if (mData == null) {
            return;
        }
        if (mIndexDataLiveList == null || mIndexDataLiveList.size() == 0) {
            return;
        }
        Log.e("devuser", "进入直播间前的跳转");
        startActivity(new Intent(getContext(), NewLiveVideoActivity.class)
                .putExtra("chatId", mIndexDataLiveList.get(0).getChat_id()));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(RecomeData mData) {
        if (mData == null) {
            return;
        }
        // Partial path: updates the live card the same way as the full bind below, clears resLoad,
        // and leaves mData and all other sections untouched.
        if (resLoad) {
            if (mData.getLive() != null && mData.getLive().size() != 0) {
                cv_live.setVisibility(View.VISIBLE);
                mIndexDataLiveList = mData.getLive();
                if (!TextUtils.isEmpty(mIndexDataLiveList.get(0).getLive_msg())) {
                    tv_live_title.setText(mIndexDataLiveList.get(0).getTitle());
                    // The * 1000L turns seconds into milliseconds as a long, so large second
                    // counts don't overflow int. For example, 3600 becomes 3,600,000 ms before
                    // formatting as HH:mm.
                    String startTime = DateUtil.parseDateToStr(new Date(mIndexDataLiveList.get(0).getLive_start() * 1000L), "HH:mm");
                    String endTime = DateUtil.parseDateToStr(new Date(mIndexDataLiveList.get(0).getLive_end() * 1000L), "HH:mm");
                    tv_live_time.setText(String.format("直播时间：%s - %s", startTime, endTime));
                    tv_live_status.setText(mIndexDataLiveList.get(0).getLive_msg());
                    //未开始显示默认图，直播中显示动态条，结束不显示动态条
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
            resLoad = false;
            return;
        }
        // Full bind: saves the payload for the click handlers before any section is filled.
        this.mData = mData;
        setSearchHot(mData.getHotSearch());

        mAdvList = mData.getAdv();
        // The banner is rebuilt only when ads exist; an empty list leaves the previous banner and
        // colors showing.
        if (mAdvList.size() > 0) { // 广告轮播图
            bannerList.clear();
            ArrayList<String> colorList = new ArrayList<>();
            colorList.clear();
            // One pass fills both lists, so banner image i and background color i come from the
            // same ad.
            for (int i = 0; i < mAdvList.size(); i++) {
                bannerList.add(ImageUtils.getImageUrl(mAdvList.get(i).getThumb()));
                colorList.add(mAdvList.get(i).getBgcolor());
            }
            initBanner(colorList);
        }

        // Same live card logic as the partial path above, so the card also tracks the latest data
        // on a full bind.
        if (mData.getLive() != null && mData.getLive().size() != 0) {
            cv_live.setVisibility(View.VISIBLE);
            mIndexDataLiveList = mData.getLive();
            if (!TextUtils.isEmpty(mIndexDataLiveList.get(0).getLive_msg())) {
                tv_live_title.setText(mIndexDataLiveList.get(0).getTitle());
                String startTime = DateUtil.parseDateToStr(new Date(mIndexDataLiveList.get(0).getLive_start() * 1000L), "HH:mm");
                String endTime = DateUtil.parseDateToStr(new Date(mIndexDataLiveList.get(0).getLive_end() * 1000L), "HH:mm");
                tv_live_time.setText(String.format("直播时间：%s - %s", startTime, endTime));
                tv_live_status.setText(mIndexDataLiveList.get(0).getLive_msg());

                //未开始显示默认图，直播中显示动态条，结束不显示动态条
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

        // 绑定数据
        mHotAdapter.setData(mData.getVodHotList());
        mLikeAdapter.setData(mData.getGuessLikeList());

        // Entries 0, 2 and 1 feed the speed, mid and short rows. Each row's name text is built
        // from its first serialized lesson's piece and start date plus the class title in 《》.
        if (mData.getCustomCourseList() != null) {
            mSpeedAdapter.setData(mData.getCustomCourseList().get(0).getClass_serialize());
            if (mData.getCustomCourseList().get(0) != null) {
                mTvNameSpeed.setText(mData.getCustomCourseList().get(0).getClass_serialize().get(0).getCourse_piece()
                        + "《" + mData.getCustomCourseList().get(0).getClass_title() + "》"
                        + mData.getCustomCourseList().get(0).getClass_serialize().get(0).getStart_date() + "开讲");
                mTvTitleSpeed.setText(mData.getCustomCourseList().get(0).getClass_title());
                mTvNameMin.setText(mData.getCustomCourseList().get(2).getClass_serialize().get(0).getCourse_piece()
                        + "《" + mData.getCustomCourseList().get(2).getClass_title() + "》"
                        + mData.getCustomCourseList().get(2).getClass_serialize().get(0).getStart_date() + "开讲");
                mTvTitleMin.setText(mData.getCustomCourseList().get(2).getClass_title());
                mTvNameShort.setText(mData.getCustomCourseList().get(1).getClass_serialize().get(0).getCourse_piece()
                        + "《" + mData.getCustomCourseList().get(1).getClass_title() + "》"
                        + mData.getCustomCourseList().get(1).getClass_serialize().get(0).getStart_date() + "开讲");
                mTvTitleShort.setText(mData.getCustomCourseList().get(1).getClass_title());
            }
        }

        mSpecialAdapter.setData(mData.getColumnList());
        mTeacherAdapter.setData(mData.getLecturerList());
        // A missing ad or a null link hides the ad image. The riv_adv click handler reads the same
        // advInfo.
        if (mData.getAdvInfo() == null || mData.getAdvInfo().getLink() == null) {
            mRivAdv.setVisibility(View.GONE);
        } else {
            ImageUtils.setImageView(getContext(), mData.getAdvInfo().getThumb(), mRivAdv);
            mRivAdv.setVisibility(View.VISIBLE);
        }

        // Stage entries 0 to 3 go to the xiaobai, novice, veteran and killer adapters, the same
        // order as change types "1" to "4".
        if (mData.getStageList() != null) {
            mXiaobaiAdapter.setData(mData.getStageList().get(0).getStageCourseList());
            mNoviceAdapter.setData(mData.getStageList().get(1).getStageCourseList());
            mVeteranAdapter.setData(mData.getStageList().get(2).getStageCourseList());
            mKillerAdapter.setData(mData.getStageList().get(3).getStageCourseList());
            mRankingAdapter.setData(mData.getStageRankList());
        }
    }

    /**
     * A null list changes nothing. An empty list shows the default hint and stops rotation. A list
     * of one keyword stops rotation, since there is nothing to cycle through.
     */
    public void setSearchHot(List<HotSearch> list) { // 搜索信息轮播
        if (list != null) {
            mHotSearch.clear();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Keywords replace those in mHotSearch, the list the adapter was built on. The
                    // notifyDataChange call below is what makes them visible.
                    mHotSearch.add(list.get(i).getKeyword());
                }
                if (list.size() == 1) {
                    mSearch.stopAutoPlay();
                }
            } else {
                // The default hint text is used when the server sends no keywords.
                mTextBannerAdapter.setDefText("搜你喜欢");
                mSearch.stopAutoPlay();
            }
            mTextBannerAdapter.notifyDataChange();
        }
    }

    @Override
    public void setHotChange(List<VodHotList> list) {
        hideLoading();
        hideLoading();
        if (list == null) {
            return;
        }
        if (mHotAdapter != null) {
            mHotAdapter.setData(list);
        }
    }

    @Override
    public void setSpecialChange(List<ColumnList> list) {
        hideLoading();
        if (list == null) {
            return;
        }
        if (mSpecialAdapter != null) {
            mSpecialAdapter.setData(list);
        }
    }

    @Override
    public void setClassChange(List<StageCourseList> list, String type) {
        hideLoading();
        if (list == null) {
            return;
        }
        // 根据请求的类型展示数据
        if (type.equals("1")) {
            mXiaobaiAdapter.setData(list);
        } else if (type.equals("2")) {
            mNoviceAdapter.setData(list);
        } else if (type.equals("3")) {
            mVeteranAdapter.setData(list);
        } else if (type.equals("4")) {
            mKillerAdapter.setData(list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // A null token removes every pending message and posted runnable, including scroll
            // style messages and the delayed live room request.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (barchartView != null) {
            // Stops the bar chart animation before the reference is dropped.
            barchartView.stop();
            barchartView = null;
        }
    }

    @Override
    public void onError() {
        if (mErrorView != null && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        if ((mRefresh != null && mErrorView != null && mLoadingView != null)) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
            mRefresh.finishRefresh(true);
            firstLoad = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens course entry 0's audition page, or shows the "coming soon" toast when there is
            // no data or no link.
            case R.id.tv_look_speed:
                if (mData != null && mData.getCustomCourseList() != null && mData.getCustomCourseList().get(0).getAudition_url() != null) {
                    CustomWebActivity.start4(getActivity(),
                            mData.getCustomCourseList().get(0).getAudition_url(), "定制课程", false, "");
                } else {
                    MyToast.ShowToast("敬请期待！");
                }
                break;
            case R.id.tv_look_short:
                if (mData != null && mData.getCustomCourseList() != null && mData.getCustomCourseList().get(1).getAudition_url() != null) {
                    CustomWebActivity.start4(getActivity(),
                            mData.getCustomCourseList().get(1).getAudition_url(), "定制课程", false, "");
                } else {
                    MyToast.ShowToast("敬请期待！");
                }
                break;
            case R.id.tv_look_mid:
            // The custom course shortcut shares the mid row's handler, so both open entry 2's
            // audition link.
            case R.id.ll_custome:
                if (mData != null && mData.getCustomCourseList() != null && mData.getCustomCourseList().get(2).getAudition_url() != null) {
                    CustomWebActivity.start4(getActivity(),
                            mData.getCustomCourseList().get(2).getAudition_url(), "定制课程", false, "");
                } else {
                    MyToast.ShowToast("敬请期待！");
                }
                break;
            case R.id.ll_stage:
                startActivity(new Intent(getContext(), CourseVideoActivity.class).putExtra("type",
                        "高级课").putExtra("name", "高级课"));
                break;
            case R.id.ll_news:
                startActivity(new Intent(getContext(), FinancialInformationActivity.class));
                break;
            case R.id.fl_input:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.iv_time:
                startActivity(new Intent(getContext(), PlayRecordActivity.class));
                break;
            case R.id.iv_othe:
                // Creates the popup on first tap and only shows it when it isn't already open.
                initPopup();
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(v);
                }
                break;
            // Retry after an error: swaps the error view for the loading view and starts a full
            // reload, which ends in onComplete or onError.
            case R.id.errorView: // 重新加载
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mPresenter.getData();
                break;
            case R.id.ll_cloud:
                // Switches the host MainActivity to its course tab; any other host ignores the
                // tap.
                if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
                    return;
                }
                ((MainActivity) getActivity()).clickCourseTab();
                break;
            case R.id.rl_live://点击直播
                Log.e("devuser", "点击直播返回的判断条件"
                        + (mIndexDataLiveList != null ? mIndexDataLiveList.get(0).getLive_msg() : null));
                // Not-started and ended statuses only show a toast. Any other status, or no
                // entries, falls through to the checks below.
                if (mIndexDataLiveList != null) {
                    if (mIndexDataLiveList.get(0).getLive_msg().equals("未开始")) {
                        MyToast.ShowToast("老师正在备课，请等待！");
                        break;
                    } else if (mIndexDataLiveList.get(0).getLive_msg().equals("已结束")) {
                        MyToast.ShowToast("课程已结束，请期待！");
                        break;
                    }
                }
                if (mIndexDataLiveList == null || mIndexDataLiveList.size() == 0) {
                    MyToast.ShowToast("敬请期待！");
                    break;
                }
                // The live room request runs 250 ms after the loading dialog appears; enterLive
                // receives the reply and closes the dialog.
                showLoading("加载中···");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the list again when the runnable runs; if it is empty by then,
                        // chat id 1 is sent instead.
                        mPresenter.getLiveRoomData(mIndexDataLiveList == null || mIndexDataLiveList.size() == 0 ? 1 :
                                mIndexDataLiveList.get(0).getChat_id(), null);
                    }
                }, 250);
                break;
            // Each "change" button shows the loading dialog and asks the presenter for a new set;
            // the reply lands in the matching set...Change method.
            case R.id.ll_change: // 换一批
                showLoading("加载中···");
                mPresenter.hotChange();
                break;
            case R.id.ll_special_more:
                startActivity(new Intent(getActivity(),
                        MoreCourseActivity.class).putExtra("type", MoreCourseActivity.TYPE_VIP_EXTRA));
                break;
            case R.id.ll_special_change: // 换一批
                showLoading("加载中···");
                mPresenter.specialChnage();
                break;
            case R.id.ll_xiaobai_more: // 小白课程默认更多
                startActivity(new Intent(getActivity(),
                        MoreCourseActivity.class).putExtra("type", MoreCourseActivity.TYPE_SERIES));
                break;
            case R.id.ll_xiaobai_change: // 小白课程换一批
                showLoading("加载中···");
                // The type string sent here comes back unchanged in setClassChange to pick the
                // xiaobai grid; the other stage buttons send "2", "3" and "4".
                mPresenter.classChnage("1");
                break;
            case R.id.ll_novice_more: // 新手课程更多
                startActivity(new Intent(getActivity(),
                        MoreCourseActivity.class).putExtra("type", MoreCourseActivity.TYPE_SPECIAL));
                break;
            case R.id.ll_novice_change: // 新手课程换一批
                showLoading("加载中···");
                mPresenter.classChnage("2");
                break;
            case R.id.ll_veteran_more: // 老兵课程更多
                startActivity(new Intent(getActivity(),
                        MoreCourseActivity.class).putExtra("type", MoreCourseActivity.TYPE_VIP_HOT));
                break;
            case R.id.ll_veteran_change: // 老兵课程换一批
                showLoading("加载中···");
                mPresenter.classChnage("3");
                break;
            case R.id.ll_killer_more: // 杀手课程更多
                startActivity(new Intent(getActivity(),
                        MoreCourseActivity.class).putExtra("type", MoreCourseActivity.TYPE_HOT_MORE));
                break;
            case R.id.ll_killer_change: // 杀手课程换一批
                showLoading("加载中···");
                mPresenter.classChnage("4");
                break;
            case R.id.riv_adv:
                // Skips when there is no ad or its link contains "#", the same rule the banner
                // uses.
                if (mData.getAdvInfo() == null || mData.getAdvInfo().getLink().contains("#")) {
                    break;
                }

                WebActivity.openUrl(getContext(), mData.getAdvInfo().getLink(), mData.getAdvInfo().getTitle(), true, "");
                break;
            default:
                break;
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        resLoad = false;
        mPresenter.getData();
    }

    @Override
    public void onFragmentLoad() {
        if (mFlBanner == null) {
            return;
        }
        int scrollY = sumY;
        // Three ranges. Offset 0 gives the initial style with the banner color. Offset 300 or more
        // gives the scrolled style with the banner paused. For example, an offset of 120 gives the
        // initial style with the last faded color in mEvaluate.
        if (scrollY >= 300 || scrollY == 0) {
            if (scrollY == 0) {
                // Called directly rather than through mHandler, so the style is reapplied whatever
                // the latch flags hold.
                setTopStateColor(true);
                mHomeFragment.updateTopBg(mVibrantColor);
                mFlBanner.startAutoPlay();
                if (Build.VERSION.SDK_INT <= 22) {
                    StatusBarUtils.setStatusBarColor(getActivity(), R.color.half_transparent);
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                }
            } else {
                if (Build.VERSION.SDK_INT <= 22) {
                    StatusBarUtils.setStatusBarColor(getActivity(),
                            R.color.half_transparent);
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                }
                setTopStateColor(false);
                mFlBanner.stopAutoPlay();
            }
        } else {
            // Middle range: dark status bar, the last blended color and the initial style,
            // matching what the scroll listener showed.
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
            mHomeFragment.updateTopBg(mEvaluate);
            setTopStateColor(true);
            mFlBanner.startAutoPlay();
        }
        // Requests data on every call to this method.
        mPresenter.getData();// 进入刷新
    }

    @Override
    public void onFragmentLoadStop() {
        if (mFlBanner != null) {
            mFlBanner.stopAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSearch != null) {
            mSearch.stopAutoPlay();
        }
    }

    /**
     * Adds spacing to a two-column grid from the position's parity alone. The outer edges get 12
     * dp and each side of the middle gap gets 8 dp, so the columns sit 16 dp apart.
     */
    public class MyGridItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;

        public MyGridItemDecoration(int i) {
            this.spanCount = i;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view without an adapter position yields -1, and (-1 + 1) % 2 == 0 treats it as the
            // second column.
            int position = parent.getChildAdapterPosition(view);
            double co = Math.ceil(position / (double) (spanCount));
            // Zero-based odd positions are the right column. For example, position 3 gives (3 + 1)
            // % 2 == 0, so it gets 8 dp on its left and 12 dp on its right.
            if ((position + 1) % 2 == 0) { // 第二列
                // At density 2.75 this gives 8 * 2.75 = 22 px.
                outRect.left = (int) (ScreenUtils.getScreenDensity(getContext()) * 8);
                outRect.right = (int) (ScreenUtils.getScreenDensity(getContext()) * 12);
            } else { //第一列
                // Even positions are the left column: 12 dp at the outer left edge and 8 dp toward
                // the gap.
                outRect.left = (int) (ScreenUtils.getScreenDensity(getContext()) * 12);
                outRect.right = (int) (ScreenUtils.getScreenDensity(getContext()) * 8);
            }
        }
    }
}
