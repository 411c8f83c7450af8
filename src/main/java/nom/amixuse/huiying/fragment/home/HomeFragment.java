/*
 * Builds a home screen with a swiping tab strip and a looping animated sort button. initView(View)
 * finds the views, pushes the header below the status bar, builds the animations, schedules the
 * first animation message and calls getTitle. A successful title response flows through
 * initTitleData, then initFragment, then initTab, which fills titleList, urlList and fragmentList
 * in parallel and binds them to the ViewPager and MagicIndicator. AppHandler alternates ANIM_START
 * and ANIM_STOP messages to loop the icon, and receives icon bitmaps that setTopStateColor and
 * setVipTopStateColor decode on worker threads. Lifecycle callbacks cancel the loop, the request
 * and any pending messages.
 */
package nom.amixuse.huiying.fragment.home;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.utils.MyToast;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.fragment.userfragment.LazyFragment;
import nom.amixuse.huiying.model.newhome.HomeTitleAddPlay;
import nom.amixuse.huiying.model.newhome.ThemeList;
import nom.amixuse.huiying.manage.IMManger;

import retrofit2.HttpException;

public class HomeFragment extends LazyFragment implements View.OnClickListener {
    public static String TAG = HomeFragment.class.getSimpleName();
    /**
     * Message codes for AppHandler. ANIM_START and ANIM_STOP drive the icon loop, and codes 3 to 5
     * carry a Bitmap in msg.obj for the three top styles.
     */
    public static final int ANIM_START = 1;
    public static final int ANIM_STOP = 2;
    public static final int TOP_STATE_WHITE = 3;
    public static final int TOP_STATE_BLACK = 4;
    public static final int TOP_STATE_VIP = 5;

    public LinearLayout       mErrorView;
    public ImageView          mIvSort;
    public LinearLayout       mLoadingView;
    public RelativeLayout     mRlContent;
    public LinearLayout       mLlTopBg;
    public LinearLayout       mLlTopBgScroll;
    public CommonNavigator    mCommonNavigator;
    public ViewPager          mVpFragment;
    public RelativeLayout     mLlSort;
    public TextView           mLlSortText;
    public ImageView          mIvSortIcon;
    
    /**
     * titleList and urlList are parallel, so index i in both describes tab i. The first three tabs
     * always carry an empty URL.
     */
    public List<String>            titleList    = new ArrayList<>();
    public List<String>            urlList      = new ArrayList<>();
    /**
     * Holds one page per title at the same index, rebuilt by initFragment and served by
     * MyViewPager.
     */
    public ArrayList<Fragment>     fragmentList = new ArrayList<>();
    public CommonNavigatorAdapter  mCommonNavigatorAdapter;
    /**
     * Built once by initAnim and reused by AppHandler on every cycle of the icon loop.
     */
    public AnimationSet            mAnimSetOut, mAnimSetIn, mAnimSetTextIn, mAnimSetTextOut;
    public RotateAnimation mRotateAnimOut, mRotateAnimIn;
    public TranslateAnimation mTranslateAnimOut, mTranslateAnimIn, mTranslateAnimInTextIn, mTranslateAnimOutText;
    public LinearLayout       linTop;//防止头部布局被状态栏遮挡
    public MagicIndicator     mMagicIndicator;
    public MyViewPager        mMyViewPager;
    /**
     * towColor, threeColor and oneColor are the per-page header colors that onPageScrolled blends.
     * oneColor stays 0, a fully transparent ARGB value, until updateTopBg sets it.
     */
    public int towColor = Color.parseColor("#FF372A22");
    public int threeColor = Color.WHITE;
    public int oneColor;
    /**
     * Text color applied to tab titles on both select and deselect. The top-style setters change
     * it and then rebuild the navigator so the new value is picked up.
     */
    public int yesColor = Color.WHITE;
    /**
     * Holds the last header color computed in onPageScrolled.
     */
    public int mEvaluate;//color表示样式
    /**
     * Read only inside getIndicator, so a new value shows up only when the navigator asks for a
     * new indicator.
     */
    public int indicatorColor = Color.parseColor("#FFFFFF");
    /**
     * Becomes true in initTab once mMyViewPager exists, which lets setUserVisibleHint call it
     * without a null check.
     */
    public boolean first = false;
    public Context context;
    /**
     * Holds the last page selected by the user. initTitleData reselects it after the tabs are
     * rebuilt, for example after a retry.
     */
    public int pageSelectPosition = 0;
    public int mLastSelected;
    /**
     * Holds the subscription of the latest getTitle call so that onDestroyView can dispose it.
     */
    private Disposable mTitleDisposable;

    /**
     * Returns a new instance on every call and sets no arguments.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }


    @Override
    public void onFragmentLoad() {

    }

    /**
     * Created together with the fragment, so it exists before any view callback schedules
     * messages.
     */
    public AppHandler mHandler = new AppHandler(this);

    /**
     * Runs the icon animation loop and applies decoded icon bitmaps. It holds the fragment only
     * through a WeakReference, so queued delayed messages do not keep the fragment strongly
     * reachable.
     */
    public static class AppHandler extends Handler {

        public WeakReference<HomeFragment> activity;

        public AppHandler(HomeFragment activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final HomeFragment fragment = activity.get();

            switch (msg.what) {
                // Expand step: the icon shrinks, spins and slides left while the text fades in.
                // When it ends, the large icon is hidden and the text and small icon are shown.
                case ANIM_START:
                    MyLog.e(TAG, "handler:1");
                    //开始动画，icon移动，显示文字
                    if (fragment.mAnimSetIn != null) {
                        fragment.mIvSort.startAnimation(fragment.mAnimSetIn);
                        fragment.mAnimSetIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                fragment.mLlSortText.startAnimation(fragment.mAnimSetTextIn);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                fragment.mIvSort.setVisibility(View.GONE);
                                fragment.mLlSortText.setVisibility(View.VISIBLE);
                                fragment.mIvSortIcon.setVisibility(View.VISIBLE);
                                // The text stays visible for 2 s before the collapse step. A full
                                // loop therefore takes 1.8 s expand + 2 s hold + 1.8 s collapse +
                                // 8 s pause = 13.6 s.
                                sendEmptyMessageDelayed(ANIM_STOP, 2 * 1000);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    break;
                // Collapse step, the reverse of ANIM_START. The small icon is hidden as soon as
                // the collapse begins, and the next expand is queued 8 s after it ends.
                case ANIM_STOP:
                    MyLog.e(TAG, "handler:2");
                    //结束动画，icon移动，隐藏文字
                    fragment.mIvSort.startAnimation(fragment.mAnimSetOut);

                    fragment.mAnimSetOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            //动画开始时隐藏
                            fragment.mIvSortIcon.setVisibility(View.GONE);
                            fragment.mLlSortText.startAnimation(fragment.mAnimSetTextOut);
                            fragment.mLlSortText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            fragment.mIvSort.setVisibility(View.VISIBLE);
                            sendEmptyMessageDelayed(ANIM_START, 8 * 1000);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
                // These three cases work the same way. A decoded bitmap goes into both icons as
                // their image. A null bitmap makes both icons fall back to the matching drawable
                // resource, set as their background.
                case TOP_STATE_WHITE:

                    Bitmap image = (Bitmap) msg.obj;
                    if (image != null) {
                        MyLog.e(TAG, "handler:3，image != null");
                        fragment.mIvSort.setImageBitmap(image);
                        fragment.mIvSortIcon.setImageBitmap(image);
                    } else {
                        MyLog.e(TAG, "handler:3，image == null");
                        fragment.mIvSort.setBackgroundResource(R.drawable.more_index_white);
                        fragment.mIvSortIcon.setBackgroundResource(R.drawable.more_index_white);
                    }
                    break;
                case TOP_STATE_BLACK:
                    Bitmap imageBlack = (Bitmap) msg.obj;
                    if (imageBlack != null) {
                        MyLog.e(TAG, "handler:4，imageBlack != null");
                        fragment.mIvSort.setImageBitmap(imageBlack);
                        fragment.mIvSortIcon.setImageBitmap(imageBlack);
                    } else {
                        MyLog.e(TAG, "handler:4，imageBlack == null");
                        fragment.mIvSort.setBackgroundResource(R.drawable.more_index);
                        fragment.mIvSortIcon.setBackgroundResource(R.drawable.more_index);
                    }
                    break;
                case TOP_STATE_VIP:
                    Bitmap imageVip = (Bitmap) msg.obj;
                    if (imageVip != null) {
                        MyLog.e(TAG, "handler:5，imageVip != null");
                        fragment.mIvSort.setImageBitmap(imageVip);
                        fragment.mIvSortIcon.setImageBitmap(imageVip);
                    } else {
                        MyLog.e(TAG, "handler:5，imageVip == null");
                        fragment.mIvSort.setBackgroundResource(R.drawable.more_index_vip);
                        fragment.mIvSortIcon.setBackgroundResource(R.drawable.more_index_vip);
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutRes() {
        // Layout resource that the base class inflates into mView.
        return R.layout.fragment_newhome4;
    }

    @Override
    public void initView(@Nullable View view) {
        // mView comes from LazyFragment. Without an inflated view there is nothing to bind, so
        // setup stops here.
        if (mView == null) {
            return;
        }

        // A View can have only one parent. The reused mView is detached from any previous
        // container so it can be attached again without an IllegalStateException.
        ViewGroup parent = ((ViewGroup) mView.getParent());
        if (parent != null) {
            parent.removeView(mView);
        }

        initView();

        // Adds a top margin equal to the status bar height so the header sits below the status
        // bar. The cast requires linTop's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linTop.getLayoutParams();
        layoutParams.setMargins(0, IMManger.getStatusBarHeight(getContext()), 0, 0);
        linTop.setLayoutParams(layoutParams);

        // Builds the animations before the first ANIM_START is delivered, 6 s later.
        initAnim();

        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(ANIM_START, 6 * 1000);
        }

        getTitle();
    }

    /*获取标题*/
    private void getTitle() {
        // retry(2) resubscribes up to twice after an error, so at most three requests are made
        // before onError runs. The request runs on the IO scheduler, and the callbacks run on the
        // main thread because they touch views.
        MainApi.createApi().getHomeTitleAndPlay()
                .retry(2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeTitleAddPlay>() {
                    // Tracks this subscription only. It is set when the server answers but reports
                    // failure, so that onComplete leaves the error view showing.
                    private boolean mFailed;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mTitleDisposable = d;

                    }

                    @Override
                    public void onNext(HomeTitleAddPlay homeTitle) {
                        // A success builds the tabs and shows the content. Hiding the loading view
                        // is left to onComplete.
                        if (homeTitle.isSuccess()) {
                            initTitleData(homeTitle);
                        } else {
                            mFailed = true;
                            if (mErrorView != null && mLoadingView != null) {
                                mLoadingView.setVisibility(View.GONE);
                                mErrorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retrofit raises HttpException for non-2xx responses. Every other
                        // throwable, including ones not caused by the network, gets the network
                        // message.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        //设置缺省UI
                        if (mErrorView != null && mLoadingView != null) {
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        //隐藏缺省UI
                        if (!mFailed && mErrorView != null && mLoadingView != null) {
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Looks up every view the fragment uses and routes clicks on the error view and the sort
     * button to onClick.
     */
    private void initView() {
        if (mView == null) {
            return;
        }
        linTop = (LinearLayout) mView.findViewById(R.id.lin_top);
        mLoadingView = (LinearLayout) mView.findViewById(R.id.loadingView);
        mErrorView = (LinearLayout) mView.findViewById(R.id.errorView);
        // Tapping the error view retries the title request.
        mErrorView.setOnClickListener(this);
        mRlContent = (RelativeLayout) mView.findViewById(R.id.rl_content);
        mLlTopBg = (LinearLayout) mView.findViewById(R.id.ll_top);
        mLlTopBgScroll = (LinearLayout) mView.findViewById(R.id.ll_top_scoll);
        mMagicIndicator = (MagicIndicator) mView.findViewById(R.id.magic_indicator);

        mLlSort = (RelativeLayout) mView.findViewById(R.id.ll_sort);
        mLlSort.setOnClickListener(this);
        mIvSort = (ImageView) mView.findViewById(R.id.iv_sort);
        mLlSortText = (TextView) mView.findViewById(R.id.ll_sort_small);
        mIvSortIcon = (ImageView) mView.findViewById(R.id.iv_sort_icon);

        mVpFragment = (ViewPager) mView.findViewById(R.id.vp_fragment);
    }


    private void initAnim() {
        // Out set: the icon grows from 59% to full size, turns from -360° to 0° and slides from
        // one own-width to the left back to its place, all around its center. The in set below
        // does the exact reverse. For example, a 40 px icon moves 40 px left, ends 23.6 px wide
        // and makes one full counterclockwise turn in 1.8 s.
        ScaleAnimation scaleAnimationOut = new ScaleAnimation(0.59f, 1.0f, 0.59f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        mRotateAnimOut = new RotateAnimation(-360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        mTranslateAnimOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);

        // With false, each child keeps its own default interpolator. setDuration on the set
        // applies 1800 ms to every child.
        mAnimSetOut = new AnimationSet(false);
        mAnimSetOut.addAnimation(mRotateAnimOut);
        mAnimSetOut.addAnimation(mTranslateAnimOut);
        mAnimSetOut.addAnimation(scaleAnimationOut);
        mAnimSetOut.setDuration(1800);

        ScaleAnimation scaleAnimationIn = new ScaleAnimation(1.0f, 0.59f, 1.0f, 0.59f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        mRotateAnimIn = new RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        mTranslateAnimIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, -1.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);

        mAnimSetIn = new AnimationSet(false);
        mAnimSetIn.addAnimation(mRotateAnimIn);
        mAnimSetIn.addAnimation(mTranslateAnimIn);
        mAnimSetIn.addAnimation(scaleAnimationIn);
        mAnimSetIn.setDuration(1800);

        // The text slides in from 0.59 of its own width to the left while fading in. At 1.8 s it
        // runs as long as the icon's expand.
        mTranslateAnimInTextIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.59f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0.0f, 1.0f);

        mAnimSetTextIn = new AnimationSet(false);
        mAnimSetTextIn.addAnimation(mTranslateAnimInTextIn);
        mAnimSetTextIn.addAnimation(alphaAnimationIn);
        mAnimSetTextIn.setDuration(1800);

        mTranslateAnimOutText = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, -0.59f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation alphaAnimationOut = new AlphaAnimation(1.0f, 0.0f);

        mAnimSetTextOut = new AnimationSet(false);
        mAnimSetTextOut.addAnimation(mTranslateAnimOutText);
        mAnimSetTextOut.addAnimation(alphaAnimationOut);
        // The text fade-out lasts 1.4 s, shorter than the icon's 1.8 s collapse.
        mAnimSetTextOut.setDuration(1400);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry path: switches back to the loading view and issues a fresh request. The new
            // subscription replaces mTitleDisposable.
            case R.id.errorView:
                //显示loading动画
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                //开始初始化页面
                getTitle();
                break;
            case R.id.ll_sort:
                // Opens CourseVideoActivity with a "type" extra.
                startActivity(new Intent(getContext(), CourseVideoActivity.class).putExtra("type", "分类"));
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the tab list as three fixed tabs, then the series tab, then one tab per theme. For
     * example, two themes give 3 + 1 + 2 = 6 tabs. The lists are cleared even when data or the
     * theme list is null, and in that case no page or tab is rebuilt. The host activity must be
     * MainActivity, because it receives the vod info before the pages are built.
     */
    private void initTitleData(HomeTitleAddPlay homeTitle) {
        titleList.clear();
        urlList.clear();
        if (homeTitle.getData() != null && homeTitle.getData().getThemeList() != null) {
            titleList.add("推荐");
            urlList.add("");
            titleList.add("vip");
            urlList.add("");
            titleList.add("直播");
            urlList.add("");
            titleList.add(homeTitle.getData().getSeriesInfo().getSub_title());
            urlList.add(homeTitle.getData().getSeriesInfo().getUrl());

            // Appends each theme's title and URL at the same index, which keeps the two lists
            // aligned.
            for (int i = 0; i < homeTitle.getData().getThemeList().size(); i++) {

                ThemeList themeList = homeTitle.getData().getThemeList().get(i);
                titleList.add(themeList.getTitle());
                urlList.add(themeList.getUrl());
            }

            ((MainActivity) getActivity()).restoreLastVod(homeTitle.getData().getVodInfo());
            initFragment();
            initTab();
            // Reselects the last tab the user had, which is 0 on first load.
            mVpFragment.setCurrentItem(pageSelectPosition);

            // Only reveals the content. The placeholders are handled by the subscriber callbacks.
            if (mRlContent != null && mErrorView != null && mLoadingView != null) {
                mRlContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps index 0, 1 and 2 to the fixed recommend, VIP and live pages. Every later index becomes
     * a WebFragment for the URL at that index, so fragmentList ends up the same size as titleList.
     */
    private void initFragment() {
        fragmentList.clear();
        for (int i = 0; i < titleList.size(); i++) {
            if (i == 0) {
                fragmentList.add(RecomFragment.getInstance());
            } else if (i == 1) {
                fragmentList.add(VipFragment.getInstance());
            } else if (i == 2) {
                fragmentList.add(LiveFragment.getInstance());
            } else {
                WebFragment fragment = WebFragment.getInstance(urlList.get(i));
                fragmentList.add(fragment);
            }
        }
    }


    private void initTab() {
        // Marks that mMyViewPager exists, for setUserVisibleHint.
        first = true;
        if (null != getChildFragmentManager()) {
            mMyViewPager = new MyViewPager(getChildFragmentManager());
            mVpFragment.setAdapter(mMyViewPager);
            // Uses the page count as the offscreen limit so every page stays alive. With 6 pages,
            // all 6 remain created while swiping.
            mVpFragment.setOffscreenPageLimit(fragmentList.size());
        }
        //导航
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a fixed 20 dp by 3 dp line with 3 dp rounded corners. Its
                // leading edge accelerates and its trailing edge decelerates during a swipe.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(indicatorColor);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                final ImageView titleImg = (ImageView) customLayout.findViewById(R.id.title_img);
                TextView titleText = (TextView) customLayout.findViewById(R.id.title_text);
                titleText.setText(titleList.get(index));
                commonTitleView.setContentView(customLayout);
                if (index == 1) {
                    titleText.setVisibility(View.GONE);
                } else {
                    titleImg.setVisibility(View.GONE);
                }
                commonTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Skips tab 1, whose text is hidden. Select and deselect both use
                        // yesColor, so selected titles differ only in size and style.
                        if (index != 1) {
                            titleText.setTextSize(14);
                            titleText.setTextColor(yesColor);
                            titleText.setTextAppearance(context, R.style.textStyle);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (index != 1) {
                            titleText.setTextColor(yesColor);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        //减少 scaleX 到 1.0，放大恢复到原来大小
                        titleImg.setScaleX(1.5f + (-0.49999994f) * leavePercent);
                        titleImg.setScaleY(1.5f + (-0.49999994f) * leavePercent);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        //扩大 scaleX
                        titleImg.setScaleX(0.8f + 0.3f * enterPercent);
                        titleImg.setScaleY(0.8f + 0.3f * enterPercent);
                    }
                });

                commonTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that title's page.
                        mVpFragment.setCurrentItem(index);
                    }
                });

                return commonTitleView;
            }
        };

        mCommonNavigator = new CommonNavigator(getActivity());
        // Sets the horizontal pivot that the navigator uses when scrolling toward the selected
        // title to 0.55 of its width.
        mCommonNavigator.setScrollPivotX(0.55f);
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Forwards pager scroll and selection events to the indicator so the line and titles
        // follow the swipe.
        ViewPagerHelper.bind(mMagicIndicator, mVpFragment);
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public boolean isFirst = true;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Blends the header color between the current page and the next one by
                // positionOffset. For example, position 0 at offset 0.5 gives the midpoint of
                // oneColor and towColor. Pages 3 and later blend from white to a fixed constant.
                ArgbEvaluator evaluator = new ArgbEvaluator();
                if (position == 0) {
                    mEvaluate = (int) evaluator.evaluate(positionOffset, oneColor, towColor);
                } else if (position == 1) {
                    mEvaluate = (int) evaluator.evaluate(positionOffset, towColor, threeColor);
                } else if (position == 2) {
                    mEvaluate = (int) evaluator.evaluate(positionOffset, threeColor, Color.WHITE);
                }else{
                    mEvaluate = (int) evaluator.evaluate(positionOffset, Color.WHITE, Color.parseColor("#F5F5F5"));
                }

                // Applied on every scroll frame, so it replaces any color that updateTopBg or
                // updateTopBgTow painted directly.
                mLlTopBg.setBackgroundColor(mEvaluate);
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that initTitleData can restore this page after a rebuild.
                pageSelectPosition = position;
                if (position == 0) {
                    indicatorColor = Color.parseColor("#FFFFFF");
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                }else if (position == 1) {
                    indicatorColor = Color.parseColor("#FFFBC593");
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                }else{
                    indicatorColor = Color.parseColor("#FFFC8952");
                    // Light status bar icons are a system feature only from API 23. On API 22 and
                    // below, pages from index 2 on set a tinted status bar color instead.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        StatusBarUtils.setStatusBarColor(getActivity(), R.color.half_transparent);
                    }else{
                        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //viewpager适配器
    public class MyViewPager extends FragmentStatePagerAdapter {

        /**
         * Serves the instances already stored in fragmentList instead of creating pages by
         * position.
         */
        public MyViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 for an empty list, so the pager shows no pages until initFragment has
            // filled it.
            return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page that is already attached is returned as is. Only pages not yet added go
            // through the state adapter's normal add.
            Fragment fragment = fragmentList.get(position);
            if (fragment.isAdded()) {
                return fragment;
            }
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Each notifyDataSetChanged makes the pager treat every page as changed and request it
            // again through instantiateItem.
            return POSITION_NONE;//不缓存fragment
        }
    }


    /**
     * Switches the tab strip between the light and dark header styles. It updates the title and
     * indicator colors, rebuilds the navigator so they take effect, and decodes the matching icon
     * off the main thread. AppHandler applies the decoded icon through the TOP_STATE_WHITE or
     * TOP_STATE_BLACK message.
     */
    public void setTopStateColor(boolean isWhite) {
        if (isWhite) {
            yesColor = Color.WHITE;
            indicatorColor = Color.parseColor("#ffffff");
            if (mCommonNavigatorAdapter != null) {
                mCommonNavigatorAdapter.notifyDataSetChanged();
            }

            // Decodes the icon on a new worker thread. The Message hands the bitmap to mHandler,
            // which sets it on the views from its own looper.
            new Thread() {
                @Override
                public void run() {
                    Bitmap image = ImageUtils.getImage(getContext(), R.drawable.more_index_white);
                    Message message = new Message();
                    message.what = TOP_STATE_WHITE;
                    message.obj = image;
                    mHandler.sendMessage(message);
                }
            }.start();
            mLlSortText.setTextColor(Color.WHITE);
        } else {
            yesColor = Color.parseColor("#FF414141");
            indicatorColor = Color.parseColor("#FFFC8952");
            if (mCommonNavigatorAdapter != null) {
                mCommonNavigatorAdapter.notifyDataSetChanged();
            }

            new Thread() {
                @Override
                public void run() {
                    Bitmap image = ImageUtils.getImage(getContext(), R.drawable.more_index);
                    Message message = new Message();
                    message.what = TOP_STATE_BLACK;
                    message.obj = image;
                    mHandler.sendMessage(message);
                }
            }.start();
            mLlSortText.setTextColor(Color.BLACK);
        }
    }

    /**
     * VIP header style. It changes the title and text colors and the icon but leaves
     * indicatorColor as it is.
     */
    public void setVipTopStateColor() {
        yesColor = Color.parseColor("#FFFBC593");
        if (mCommonNavigatorAdapter != null) {
            mCommonNavigatorAdapter.notifyDataSetChanged();
        }


        new Thread() {
            @Override
            public void run() {
                Bitmap image = ImageUtils.getImage(getContext(), R.drawable.more_index_vip);
                Message message = new Message();
                message.what = TOP_STATE_VIP;
                message.obj = image;
                mHandler.sendMessage(message);
            }
        }.start();
        if (mLlSortText != null) {
            mLlSortText.setTextColor(Color.parseColor("#FFFBC593"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the icon loop 6 s after the fragment becomes started again.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(ANIM_START, 6 * 1000);
        }

    }

    @Override
    public void onStop() {
        // Stops the icon loop while the fragment is stopped by clearing the running animation and
        // dropping queued loop messages. Pending bitmap messages are kept.
        super.onStop();
        if (mHandler != null) {
            if (mIvSort != null) {
                mIvSort.clearAnimation();
            }
            mHandler.removeMessages(ANIM_START);
            mHandler.removeMessages(ANIM_STOP);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the tabs exist, each visibility change makes the pager request every page again,
        // because getItemPosition returns POSITION_NONE.
        if (first) {
            mMyViewPager.notifyDataSetChanged();
        }
    }

    /**
     * Sets the color that page 0 blends from and paints the header with it at once.
     */
    public void updateTopBg(int color) {
        this.oneColor = color;
        if (mLlTopBg != null) {
            mLlTopBg.setBackgroundColor(color);
        }
    }

    /**
     * Sets page 1's blend color and paints the header with it at once.
     */
    public void updateTopBgTow(int color) {
        this.towColor = color;
        if (mLlTopBg != null) {
            mLlTopBg.setBackgroundColor(color);
        }
    }

    @Override
    public void onFragmentLoadStop() {
        // Drops queued loop messages but leaves any animation already running on the icon.
        if (mHandler != null) {
            mHandler.removeMessages(ANIM_START);
            mHandler.removeMessages(ANIM_STOP);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops callbacks from the title request from reaching views that no longer
        // exist.
        if (mTitleDisposable != null) {
            mTitleDisposable.dispose();
        }
        if (mHandler != null) {
            // A null token removes every pending message and callback, including queued bitmap
            // messages.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
