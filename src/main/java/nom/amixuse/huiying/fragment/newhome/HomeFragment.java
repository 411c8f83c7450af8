/*
 * Builds the home screen: it fetches tab titles and URLs from the network, creates one child page
 * per title, and binds those pages to a ViewPager and a MagicIndicator tab strip. The title, URL
 * and fragment lists share indices and are rebuilt in one order: onCreateView runs initView, which
 * calls initAnim and then getTitle; a successful reply runs initTitleData, then initFragment, then
 * initTab. While the pages scroll, the top bar's color is blended between stops that callers can
 * set through updateTopBg and updateTopBgTow. A Handler runs a repeating roll animation on the
 * sort button and applies icon bitmaps that background threads load in setTopStateColor and
 * setVipTopStateColor.
 */
package nom.amixuse.huiying.fragment.newhome;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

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
import nom.amixuse.huiying.activity.CourseVideoActivity;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.model.newhome.HomeTitleAddPlay;
import nom.amixuse.huiying.model.newhome.ThemeList;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.manage.IMManger;

import retrofit2.HttpException;

/**
 * @description 主页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private MagicIndicator mMagicIndicator;
    private CommonNavigator mCommonNavigator;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private ViewPager mVpFragment;
    /**
     * Top bar whose background onPageScrolled repaints with the blended color on every scroll
     * frame.
     */
    public LinearLayout mLlTopBg;

    private List<String> titleList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private int mEvaluate;
    /**
     * Start color of the page 0 to page 1 blend. It stays 0 until updateTopBg sets it.
     */
    private int oneColor;
    /**
     * End of the first blend and start of the second one; updateTopBgTow can replace it.
     */
    private int towColor = Color.parseColor("#FF372A22");
    private int threeColor = Color.parseColor("#FFFFFFFF");

    private RelativeLayout mRlContent;
    public LinearLayout mLlTopBgScroll;
    private View mView;
    private LinearLayout mLoadingView;
    private LinearLayout mErrorView;
    /**
     * Text color for every tab title except index 1. It is read in the title listeners and changed
     * by setTopStateColor and setVipTopStateColor.
     */
    private int yesColor = Color.parseColor("#FFFFFFFF");
    /**
     * Color of the indicator line, read only when getIndicator builds the line, so a change takes
     * effect the next time the indicator is built.
     */
    private int indicatorColor = Color.parseColor("#FFFFFF");
    private static String TAG = "HomeFragment";
    /**
     * Becomes true in initTab, so setUserVisibleHint touches mMyViewPager only after the adapter
     * exists.
     */
    private boolean first = false;
    private MyViewPager mMyViewPager;
    private Context context;
    public ImageView mIvSort;
    public ImageView mIvSortIcon;
    private RelativeLayout mLlSort;
    public TextView mLlSortText;

    /**
     * Handler message codes: 1 and 2 drive the sort-button loop, and 3 to 5 carry a loaded icon
     * bitmap in msg.obj.
     */
    private static final int TOP_STATE_WHITE = 3;
    private static final int TOP_STATE_BLACK = 4;
    private static final int TOP_STATE_VIP = 5;
    private static final int ANIM_START = 1;
    private static final int ANIM_STOP = 2;

    /**
     * These animation sets are built once in initAnim and reused on every loop cycle.
     */
    private AnimationSet mAnimSetIn;
    private AnimationSet mAnimSetOut;
    private TranslateAnimation mTranslateAnimIn;
    private TranslateAnimation mTranslateAnimOut;
    private RotateAnimation mRotateAnimIn;
    private RotateAnimation mRotateAnimOut;

    private TranslateAnimation mTranslateAnimInTextIn;
    private AnimationSet mAnimSetTextIn;
    private TranslateAnimation mTranslateAnimOutText;
    private AnimationSet mAnimSetTextOut;

    private int mLastSelected;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case ANIM_START:
                    MyLog.e(TAG, "handler:1");
                    // Skips the roll if initAnim has not yet built the sets.
                    if (mAnimSetIn != null) {
                        mIvSort.startAnimation(mAnimSetIn);
                        // Each ANIM_START replaces the listener on the shared set, so only one
                        // in-listener is attached at a time.
                        mAnimSetIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The label slides and fades in for the same 1800 ms that the icon
                                // takes to roll left and shrink.
                                mLlSortText.startAnimation(mAnimSetTextIn);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // When the roll ends, the large icon hides, the label and small
                                // icon are shown, and two seconds later ANIM_STOP rolls it back.
                                mIvSort.setVisibility(View.GONE);
                                mLlSortText.setVisibility(View.VISIBLE);
                                mIvSortIcon.setVisibility(View.VISIBLE);
                                mHandler.sendEmptyMessageDelayed(ANIM_STOP, 2000);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    break;
                case ANIM_STOP:
                    MyLog.e(TAG, "handler:2");
                    // The icon rolls back from the left while the small icon hides and the label
                    // starts its 1400 ms slide out.
                    mIvSort.startAnimation(mAnimSetOut);
                    mAnimSetOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            mIvSortIcon.setVisibility(View.GONE);
                            mLlSortText.startAnimation(mAnimSetTextOut);
                            mLlSortText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mIvSort.setVisibility(View.VISIBLE);
                            // One cycle, traced from onStart: roll-in at 6 s ends at 7.8 s,
                            // roll-out starts at 9.8 s and ends at 11.6 s, and the next roll-in
                            // starts at 19.6 s.
                            mHandler.sendEmptyMessageDelayed(ANIM_START, 8000);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
                case TOP_STATE_WHITE:
                    // A non-null bitmap is set as the image content of both icons; if it is null,
                    // the bundled drawable is set as their background instead.
                    Bitmap image = (Bitmap) msg.obj;
                    if (image != null) {
                        MyLog.e(TAG, "handler:3，image != null");
                        mIvSort.setImageBitmap(image);
                        mIvSortIcon.setImageBitmap(image);
                    } else {
                        MyLog.e(TAG, "handler:3，image == null");
                        mIvSort.setBackgroundResource(R.drawable.more_index_white);
                        mIvSortIcon.setBackgroundResource(R.drawable.more_index_white);
                    }
                    break;
                // Same handling as case 3, using the dark variant.
                case TOP_STATE_BLACK:
                    Bitmap imageBlack = (Bitmap) msg.obj;
                    if (imageBlack != null) {
                        MyLog.e(TAG, "handler:4，imageBlack != null");
                        mIvSort.setImageBitmap(imageBlack);
                        mIvSortIcon.setImageBitmap(imageBlack);
                    } else {
                        MyLog.e(TAG, "handler:4，imageBlack == null");
                        mIvSort.setBackgroundResource(R.drawable.more_index);
                        mIvSortIcon.setBackgroundResource(R.drawable.more_index);
                    }
                    break;
                // Same handling as case 3, using the VIP variant.
                case TOP_STATE_VIP:
                    Bitmap imageVip = (Bitmap) msg.obj;
                    if (imageVip != null) {
                        MyLog.e(TAG, "handler:5，imageVip != null");
                        mIvSort.setImageBitmap(imageVip);
                        mIvSortIcon.setImageBitmap(imageVip);
                    } else {
                        MyLog.e(TAG, "handler:5，imageVip == null");
                        mIvSort.setBackgroundResource(R.drawable.more_index_vip);
                        mIvSortIcon.setBackgroundResource(R.drawable.more_index_vip);
                    }
                    break;
            }
        }
    };
    private LinearLayout linTop;

    /**
     * Fragments need a public no-argument constructor so that the framework can recreate them.
     */
    public HomeFragment() {
    }

    /**
     * Returns a new instance each time, so no home keeps the view tree and pages of an earlier
     * activity. Its pages reach it as their parent fragment.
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across calls. On a later call it is detached from its old
        // parent, because a view can belong to only one parent before it is returned again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(this.mView);
            }
        } else {
            // Inflation and initView run only on the first call, so the title request is also made
            // only once per fragment instance.
            mView = inflater.inflate(R.layout.fragment_newhome4, container, false);
            initView();

            //设置首页相关布局高度
            RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) linTop.getLayoutParams();
            // A top margin equal to the status bar height keeps the tab row below the status bar.
            parmas.setMargins(0, IMManger.getStatusBarHeight(getContext()), 0, 0);
            linTop.setLayoutParams(parmas);

        }
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mHandler != null) {
            // The first roll starts 6 s after each start; onStop clears pending rolls, so the loop
            // does not stack.
            mHandler.sendEmptyMessageDelayed(ANIM_START, 6000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHandler != null) {
            // Clearing both messages stops the loop while the fragment is stopped. onStart
            // restarts it. A running roll is ended first, so the message its end posts is cleared
            // too.
            if (mIvSort != null) {
                mIvSort.clearAnimation();
            }
            mHandler.removeMessages(ANIM_START);
            mHandler.removeMessages(ANIM_STOP);
        }
    }

    private void initView() {
        // initView is reached only after inflation, so this check returns only when no view
        // exists.
        if (mView == null) {
            return;
        }

        linTop = mView.findViewById(R.id.lin_top);
        mLoadingView = (LinearLayout) mView.findViewById(R.id.loadingView);
        mErrorView = (LinearLayout) mView.findViewById(R.id.errorView);
        // Both the error view and the sort button send their clicks to onClick.
        mErrorView.setOnClickListener(this);
        mRlContent = mView.findViewById(R.id.rl_content);
        mLlTopBg = mView.findViewById(R.id.ll_top);
        mLlTopBgScroll = mView.findViewById(R.id.ll_top_scoll);
        mMagicIndicator = mView.findViewById(R.id.magic_indicator);
        mLlSort = mView.findViewById(R.id.ll_sort);
        mLlSort.setOnClickListener(this);
        mIvSort = mView.findViewById(R.id.iv_sort);
        mLlSortText = mView.findViewById(R.id.ll_sort_text);
        mIvSortIcon = mView.findViewById(R.id.iv_sort_icon);
        mVpFragment = mView.findViewById(R.id.vp_fragment);

        // The animations are built before the request starts, so they exist before onStart can
        // post ANIM_START.
        initAnim();
        getTitle();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebuilds pager items after the tabs exist; getItemPosition returning POSITION_NONE makes
        // every page count as changed.
        if (first == true){
            mMyViewPager.notifyDataSetChanged();
        }
    }

    /**
     * 请求头部分类title标题
     * retry() : 出现错误就让其重试n次
     */
    private void getTitle() {
        // retry(2) resubscribes up to two more times after an error, so onError fires only after
        // three failed attempts. The request runs on the io scheduler, and the results arrive on
        // the main thread.
        MainApi.createApi().getHomeTitleAndPlay().retry(2).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HomeTitleAddPlay>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeTitleAddPlay homeTitle) {
                        if (mErrorView == null || mLoadingView == null) {
                            return;
                        }
                        // On success the lists and pages are built; the loading view is hidden
                        // later, in onComplete. If the server does not report success, the error
                        // view appears, and tapping it retries.
                        if (homeTitle.isSuccess()) {
                            mErrorView.setVisibility(View.GONE);
                            initTitleData(homeTitle);
                        } else {
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpException marks an HTTP error status from the server; any other
                        // failure, such as no connection, gets the network message.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        if (mErrorView == null || mLoadingView == null) {
                            return;
                        }
                        mLoadingView.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        // Completion hides the loading view. The error view is left as onNext
                        // set it.
                        if (mErrorView == null || mLoadingView == null) {
                            return;
                        }
                        mLoadingView.setVisibility(View.GONE);
                    }
                });
    }

    private void initTitleData(HomeTitleAddPlay homeTitle) {
        // Clearing first means a retry rebuilds the lists instead of appending to them. If data or
        // the theme list is null, the method returns with both lists empty, before any pages or
        // tabs are made.
        titleList.clear();
        urlList.clear();
        if (homeTitle.getData() == null || homeTitle.getData().getThemeList() == null) {
            return;
        }
        // The first three tabs are fixed and get empty URLs, because native pages serve them.
        // Index 3 is the series entry. Example: two themes give six titles, with the themes at
        // indices 4 and 5, and the URLs at the same indices.
        titleList.add("推荐");
        urlList.add("");
        titleList.add("vip");
        urlList.add("");
        titleList.add("直播");
        urlList.add("");
        titleList.add(homeTitle.getData().getSeriesInfo().getSub_title());
        urlList.add(homeTitle.getData().getSeriesInfo().getUrl());
        for (int i = 0; i < homeTitle.getData().getThemeList().size(); i++) {
            ThemeList list = homeTitle.getData().getThemeList().get(i);
            titleList.add(list.getTitle());
            urlList.add(list.getUrl());
        }
        ((MainActivity) getActivity()).setPlayData(homeTitle.getData().getVodInfo());

        // Must run before initTab, because the adapter and the offscreen limit both read
        // fragmentList.
        initFragment();
        initTab();
        if (mRlContent == null || mErrorView == null || mLoadingView == null) {
            return;
        }
        mRlContent.setVisibility(View.VISIBLE);
    }

    private void initTab() {
        first=true;
        if (getChildFragmentManager() != null) {
            mMyViewPager = new MyViewPager(getChildFragmentManager());
            mVpFragment.setAdapter(mMyViewPager);
            // The offscreen limit equals the page count, so every page is kept alive; with six
            // pages, the limit is 6.
            mVpFragment.setOffscreenPageLimit(fragmentList.size());
        }

        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Same size as fragmentList, because initFragment makes one fragment per title.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                final ImageView image = customLayout.findViewById(R.id.title_img);
                final TextView titleText = customLayout.findViewById(R.id.title_text);
                titleText.setText(titleList.get(index));
                commonPagerTitleView.setContentView(customLayout);
                // Tab 1 shows only its image, and every other tab shows only its text.
                if (index == 1) {
                    titleText.setVisibility(View.GONE);
                } else
                    image.setVisibility(View.GONE);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        // Selecting a tab sets its text to size 14 with textStyle; deselecting
                        // resets only the color, so the size and style set here stay on the text.
                        if (i != 1) {
                            titleText.setTextSize(14);
                            titleText.setTextColor(yesColor);
                            titleText.setTextAppearance(context, R.style.textStyle);
                        }
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        if (i != 1) {
                            titleText.setTextColor(yesColor);
                        }
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                        // v runs from 0 to 1 as the tab is left, so the scale shrinks from 1.5
                        // toward 1.0; at v = 0.5 it is 1.25. This has a visible effect only on tab
                        // 1, whose image is shown.
                        image.setScaleX(1.5f + (-0.49999994f) * v);
                        image.setScaleY(1.5f + (-0.49999994f) * v);
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                        // An entering tab grows from 0.8 to 1.1; at v = 0.5 the scale is 0.95.
                        image.setScaleX(0.8f + 0.3f * v);
                        image.setScaleY(0.8f + 0.3f * v);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps the pager to that title's page.
                        mVpFragment.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(indicatorColor);
                return indicator;
            }
        };
        mCommonNavigator = new CommonNavigator(getActivity());
        mCommonNavigator.setScrollPivotX(0.55f);
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);

        //绑定ViewPager和指示器
        ViewPagerHelper.bind(mMagicIndicator, mVpFragment);

        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private boolean isFirst = true;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the left page of the current scroll, and v is the offset from 0 to 1.
                // Moving from page 0 to page 1 blends oneColor into towColor, and at v = 0.5 each
                // ARGB channel is halfway between the two.
                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                if (i == 0) {
                    mEvaluate = (int) argbEvaluator.evaluate(v, oneColor, towColor);
                } else if (i == 1) {
                    mEvaluate = (int) argbEvaluator.evaluate(v, towColor, threeColor);
                } else if (i == 2) {
                    mEvaluate = (int) argbEvaluator.evaluate(v, threeColor, Color.parseColor("#FFFFFFFF"));
                } else
                    mEvaluate = (int) argbEvaluator.evaluate(v, Color.parseColor("#FFFFFFFF"), Color.parseColor("#F5F5F5"));

                //更新背景
                mLlTopBg.setBackgroundColor(mEvaluate);
            }

            @Override
            public void onPageSelected(int position) {
                // Only the field changes here, so the indicator shows the new color the next time
                // it is built. Pages from index 2 up also switch the status bar to light mode;
                // pages 0 and 1 do not switch it back here.
                if (position == 0){
                    indicatorColor = Color.parseColor("#FFFFFF");//白色
                }else if (position == 1){
                    indicatorColor = Color.parseColor("#FFFBC593");//灰黄色
                }else {
                    indicatorColor = Color.parseColor("#FFFC8952");//橙色
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initAnim() {
        // Out set: over 1800 ms the icon turns from -360 to 0 degrees, moves from one width left
        // back to its place, and grows from 0.59 to full size around its center.
        ScaleAnimation scale1 = new ScaleAnimation(0.59f, 1f, 0.59f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimOut = new RotateAnimation(-360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mTranslateAnimOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        // With false, each child keeps its own interpolator, and setDuration on the set applies
        // the 1800 ms to every child.
        mAnimSetOut = new AnimationSet(false);
        mAnimSetOut.addAnimation(mRotateAnimOut);
        mAnimSetOut.addAnimation(mTranslateAnimOut);
        mAnimSetOut.addAnimation(scale1);
        mAnimSetOut.setDuration(1800);

        // In set: the exact reverse, rolling one width left while shrinking to 0.59.
        ScaleAnimation scale2 = new ScaleAnimation(1f, 0.59f, 1f, 0.59f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimIn = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mTranslateAnimIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        mAnimSetIn = new AnimationSet(false);
        mAnimSetIn.addAnimation(mRotateAnimIn);
        mAnimSetIn.addAnimation(mTranslateAnimIn);
        mAnimSetIn.addAnimation(scale2);
        mAnimSetIn.setDuration(1800);

        // The label enters from 0.59 of its own width to the left, matching the shrunken icon
        // scale, and fades in over 1800 ms.
        mTranslateAnimInTextIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.59f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0f, 1f);
        mAnimSetTextIn = new AnimationSet(false);
        mAnimSetTextIn.addAnimation(mTranslateAnimInTextIn);
        mAnimSetTextIn.addAnimation(alphaAnimationIn);
        mAnimSetTextIn.setDuration(1800);
        mTranslateAnimOutText = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.59f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimationOut = new AlphaAnimation(1f, 0f);

        mAnimSetTextOut = new AnimationSet(false);
        mAnimSetTextOut.addAnimation(mTranslateAnimOutText);
        mAnimSetTextOut.addAnimation(alphaAnimationOut);
        // The label's exit lasts 1400 ms, so it finishes 400 ms before the icon's 1800 ms
        // roll-out.
        mAnimSetTextOut.setDuration(1400);
    }

    /**
     * One fragment per title, at the same index. Tabs 0 to 2 get the recommend, VIP and live
     * pages, and every later tab gets a WebFragment for its URL.
     */
    private void initFragment() {
        fragmentList.clear();
        for (int i = 0; i < titleList.size(); i++) {
            if (i == 0)
                fragmentList.add(RecomFragment.getInstance());
            else if (i == 1)
                fragmentList.add(NewVipFragment.getInstance());
            else if (i == 2)
                fragmentList.add(LiveFragment.getInstance());
            else {
                WebFragment webFragment = WebFragment.getInstance(urlList.get(i));
                fragmentList.add(webFragment);
            }
        }
    }

    /**
     * Pager adapter over fragmentList. It hands back fragments that are already attached, never
     * removes a page, and treats every item as changed when notified.
     */
    class MyViewPager extends FragmentStatePagerAdapter {

        public MyViewPager(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 before the titles load, so the pager shows no pages.
            if (fragmentList != null && fragmentList.size() > 0) {
                return fragmentList.size();
            }
            return 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            Fragment fragment = fragmentList.get(position);
            // When the pager asks again for a page whose fragment is already added, the same
            // instance is returned instead of letting the base class add it again.
            if (fragment.isAdded()) {
                return fragment;
            }
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as changed, and
            // instantiateItem then returns the pages that are still added.
            return POSITION_NONE;
        }
    }

    /**
     * Sets the start color of the first blend and paints it at once; the next scroll frame blends
     * from the new value.
     */
    public void updateTopBg(int backgroundColor) {
        oneColor = backgroundColor;
        if (mLlTopBg != null) {
            mLlTopBg.setBackgroundColor(oneColor);
        }
    }

    /**
     * Sets the second stop and paints it at once; the stop is shared by the 0 to 1 blend and the 1
     * to 2 blend.
     */
    public void updateTopBgTow(int backgroundColor) {
        towColor = backgroundColor;
        if (mLlTopBg != null) {
            mLlTopBg.setBackgroundColor(towColor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sort:
                // Opens CourseVideoActivity with the string extra "type".
                startActivity(new Intent(getContext(), CourseVideoActivity.class).putExtra("type", "分类"));
                break;
            case R.id.errorView:
                // Shows loading again and repeats the whole request; initTitleData clears the
                // lists before refilling them.
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                getTitle();
                break;
        }
    }

    /**
     * Sets the title and indicator colors for a light or dark top bar and refreshes the tab strip.
     * A background thread then loads the matching icon bitmap and posts it with code 3 or 4, so
     * the Handler applies it on its own thread.
     */
    public void setTopStateColor(boolean isWhite) {
        if (isWhite) {
            yesColor = Color.parseColor("#FFFFFFFF");
            indicatorColor = Color.parseColor("#ffffff");
            if (mCommonNavigatorAdapter != null)
                mCommonNavigatorAdapter.notifyDataSetChanged();
            new Thread() {
                @Override
                public void run() {
                    Bitmap image = ImageUtils.getImage(getContext(), R.drawable.more_index_white);
                    Message msg = new Message();
                    msg.what = TOP_STATE_WHITE;
                    msg.obj = image;
                    mHandler.sendMessage(msg);
                }
            }.start();

            mLlSortText.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            yesColor = Color.parseColor("#FF414141");
            indicatorColor = Color.parseColor("#FFFC8952");
            if (mCommonNavigatorAdapter != null)
                mCommonNavigatorAdapter.notifyDataSetChanged();

            new Thread() {
                @Override
                public void run() {
                    Bitmap image = ImageUtils.getImage(getContext(), R.drawable.more_index);
                    Message msg = new Message();
                    msg.what = TOP_STATE_BLACK;
                    msg.obj = image;
                    mHandler.sendMessage(msg);
                }
            }.start();

            mLlSortText.setTextColor(Color.parseColor("#FF000000"));
        }
    }

    /**
     * VIP variant: it changes only the title color, leaving the indicator color as it is, and
     * posts the VIP icon with code 5.
     */
    public void setVipTopStateColor() {
        yesColor = Color.parseColor("#FFFBC593");
        if (mCommonNavigatorAdapter != null)
            mCommonNavigatorAdapter.notifyDataSetChanged();

        new Thread() {
            @Override
            public void run() {
                Bitmap image = ImageUtils.getImage(getContext(), R.drawable.more_index_vip);
                Message msg = new Message();
                msg.what = TOP_STATE_VIP;
                msg.obj = image;
                mHandler.sendMessage(msg);
            }
        }.start();

        if (mLlSortText != null) {
            mLlSortText.setTextColor(Color.parseColor("#FFFBC593"));
        }
    }
}
