/*
 * Shows a page with a top bar, a two-page ViewPager with a tab strip, and a sort button whose icon
 * loops through a shrink-and-grow animation. onCreateView binds the views. init then offsets the
 * top bar and asks the presenter for data; initAnim builds four reusable animation sets, and
 * initHandle creates the Handler that drives the loop. The presenter answers through
 * getHomeTitleAndPlayResult, onError and onComplete: a successful result builds the pager and tab
 * strip, and a failure shows a toast or the error view. onStart starts the animation loop, onStop
 * cancels its pending steps, and a static field backs the single instance returned by getInstance.
 */
package nom.amixuse.huiying.fragment.app50;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import nom.amixuse.huiying.mvp.home.StockSchoolMvp;
import nom.amixuse.huiying.presenter.home.StockSchoolPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.app50.home.HomeLiveFragment;
import nom.amixuse.huiying.fragment.app50.home.HomeRecommendFragment;
import nom.amixuse.huiying.model.newhome.HomeTitleAddPlay;
import nom.amixuse.huiying.manage.IMManger;

import retrofit2.HttpException;

public class StockSchoolFragment extends BaseFragment implements StockSchoolMvp.view {


    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.iv_message)
    public ImageView ivMessage;
    /**
     * Created lazily by getInstance(). After that, calls return this same instance until it is
     * destroyed.
     */
    public static StockSchoolFragment stockSchoolFragment = null;
    /**
     * Built along with the fragment and given this as its view; it reports back through the
     * StockSchoolMvp.view callbacks below.
     */
    public StockSchoolPresenter stockSchoolPresenter = new StockSchoolPresenter(this);
    public static String TAG = "StockSchoolFragment";
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_title_bold)
    public TextView tvTitleBold;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.mi_tab)
    public MagicIndicator miTab;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.rl_sort)
    public RelativeLayout rlSort;
    /**
     * Child pages for the pager, read by position in MyViewPager and refilled on each successful
     * load.
     */
    public ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    public CommonNavigator commonNavigator;
    public CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Tab titles; the size of this list, not of fragmentArrayList, sets how many tabs the
     * indicator draws.
     */
    public List<String> titleList = new ArrayList<>();
    public List<String> urlList = new ArrayList<>();
    public MyViewPager myViewPager;
    /**
     * -1 is 0xFFFFFFFF as an ARGB int, so titles and the indicator line are drawn opaque white.
     */
    public int textColor = -1;
    public int indicatorColor = -1;
    /**
     * Created in initHandle, so it is null until onCreateView has run; onStart and onStop check
     * for this.
     */
    public Handler handler;
    /**
     * Handler message codes. ANIM_SMALL and ANIM_BIG alternate to loop the sort button animation;
     * SORT_WHITE and SORT_BLACK swap its icon drawable.
     */
    public static final int ANIM_SMALL = 100;
    public static final int ANIM_BIG = 200;
    public static final int SORT_WHITE = 300;
    public static final int SORT_BLACK = 400;
    /**
     * Each of these four sets is built once in initAnim and reused on every pass of the loop.
     */
    public AnimationSet animationSetImageToBig;
    public AnimationSet animationSetImageToSmall;
    public AnimationSet animSetTextHide;
    public AnimationSet animSetTextShow;
    @BindView(R.id.iv_sort_small)
    public ImageView ivSortSmall;
    @BindView(R.id.tv_sort_small)
    public TextView tvSortSmall;
    @BindView(R.id.iv_sort_big)
    public ImageView ivSortBig;
    @BindView(R.id.ll_sort_small)
    public LinearLayout llSortSmall;
    @BindView(R.id.errorView)
    public LinearLayout errorView;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;


    public StockSchoolFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the same object on every call until onDestroy clears the static field, after which
     * the next call creates a new one.
     */
    public static StockSchoolFragment getInstance() {
        if (stockSchoolFragment == null) {
            stockSchoolFragment = new StockSchoolFragment();
        }
        return stockSchoolFragment;
    }

    private void init() {
        // The cast requires llTop's parent to be a LinearLayout. The top margin is set to the
        // status bar height, so the bar starts just below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        layoutParams.setMargins(0, IMManger.getStatusBarHeight(getContext()), 0, 0);
        llTop.setLayoutParams(layoutParams);
        // The page starts in the loading state; onComplete or onError later hides the loading
        // view.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The small icon and its text start hidden; the first ANIM_SMALL pass reveals them when it
        // ends.
        ivSortSmall.setVisibility(View.GONE);
        tvSortSmall.setVisibility(View.GONE);
        vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tvTitleBold.getPaint().setFakeBoldText(true);
        // The result arrives later through getHomeTitleAndPlayResult, followed by onComplete, or
        // through onError.
        stockSchoolPresenter.getHomeTitleAndPlay();
    }

    /**
     * 初始化动画
     */
    private void initAnim() {
        //小图标放大、旋转的动画
        ScaleAnimation anim = new ScaleAnimation(0.59f, 1f, 0.59f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Rotates from -360 to 0 degrees about the view's centre: one full turn that ends upright.
        RotateAnimation rotateAnimation = new RotateAnimation(-360f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //把图片从文字处移回原位
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        //组合动画的各子动画不共用插值器
        animationSetImageToBig = new AnimationSet(false);
        animationSetImageToBig.addAnimation(rotateAnimation);
        animationSetImageToBig.addAnimation(translateAnimation);
        animationSetImageToBig.addAnimation(anim);
        // Setting the duration on the set applies it to every child, so the turn, the slide in
        // from one own-width to the left and the growth from 0.59 to full size all run together
        // for 1800 ms. For a 40 px wide icon, the slide starts 40 px left of its resting place.
        animationSetImageToBig.setDuration(1800);

        //大图标缩小、旋转的动画
        anim = new ScaleAnimation(1f, 0.59f, 1f, 0.59f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Mirror of the set above: a turn from 0 to -360, a slide one width to the left, and a
        // shrink to 0.59, also over 1800 ms.
        rotateAnimation = new RotateAnimation(0, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //把图片移动到文字处
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        //组合动画的各子动画不共用插值器
        animationSetImageToSmall = new AnimationSet(false);
        animationSetImageToSmall.addAnimation(rotateAnimation);
        animationSetImageToSmall.addAnimation(translateAnimation);
        animationSetImageToSmall.addAnimation(anim);
        animationSetImageToSmall.setDuration(1800);


        //文字消失
        AlphaAnimation animationTextHide = new AlphaAnimation(1f, 0f);//透明度
        // The text slides left by 0.59 of its own width while fading out, over 1400 ms.
        TranslateAnimation translateAnimationTextHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.59f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        //组合动画的各子动画不共用插值器
        animSetTextHide = new AnimationSet(false);
        animSetTextHide.addAnimation(translateAnimationTextHide);
        animSetTextHide.addAnimation(animationTextHide);
        animSetTextHide.setDuration(1400);

        //文字显示
        AlphaAnimation animationTextShow = new AlphaAnimation(0f, 1f);//透明度
        TranslateAnimation translateAnimationTextShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.59f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        //组合动画的各子动画不共用插值器
        animSetTextShow = new AnimationSet(false);
        animSetTextShow.addAnimation(translateAnimationTextShow);
        animSetTextShow.addAnimation(animationTextShow);
        // Fades the text in and slides it back over 1800 ms, the same length as the icon's shrink
        // that starts it.
        animSetTextShow.setDuration(1800);

    }

    /**
     * 初始化handle，以做一些动画
     */
    private void initHandle() {

        // Built without an explicit Looper, so it uses the looper of the calling thread, the one
        // running onCreateView. Returning true marks every message as handled.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case ANIM_SMALL:
                    MyLog.e(TAG, "分类按钮动画：小图标+“分类”文字");
                    // One loop pass: ANIM_SMALL shrinks the big icon toward the text and then
                    // shows the small icon and text. Two seconds later, ANIM_BIG grows the icon
                    // back and then waits three seconds before the next pass. A full cycle is 1800
                    // + 2000 + 1800 + 3000 = 8600 ms.
                    ivSortBig.startAnimation(animationSetImageToSmall);
                    // The listener is attached after startAnimation but before the animation
                    // starts on the next drawn frame. Each pass replaces the listener from the
                    // previous pass.
                    animationSetImageToSmall.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {//动画开始时把文字进行移动和透明度的变换
                            tvSortSmall.startAnimation(animSetTextShow);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            ivSortBig.setVisibility(View.GONE);
                            tvSortSmall.setVisibility(View.VISIBLE);
                            ivSortSmall.setVisibility(View.VISIBLE);
                            // This delayed post keeps the loop going; onStop removes it if the
                            // fragment stops first.
                            handler.sendEmptyMessageDelayed(ANIM_BIG, 2000);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
                case ANIM_BIG:
                    MyLog.e(TAG, "分类按钮动画：大图标");
                    ivSortBig.startAnimation(animationSetImageToBig);
                    animationSetImageToBig.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                            // When the big icon starts growing back, the small icon and the text
                            // are taken off screen.
                            ivSortSmall.setVisibility(View.GONE);
                            tvSortSmall.startAnimation(animSetTextHide);
                            tvSortSmall.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ivSortBig.setVisibility(View.VISIBLE);
                            // The wait before the next shrink is 3000 ms, longer than the 2000 ms
                            // pause in the shrunken state.
                            handler.sendEmptyMessageDelayed(ANIM_SMALL, 3000);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
                // Both icons get the same drawable, so the small and big forms always match.
                case SORT_WHITE:
                    MyLog.e(TAG, "切换为白色图标");
                    ivSortBig.setImageResource(R.drawable.more_index_white);
                    ivSortSmall.setImageResource(R.drawable.more_index_white);
                    break;
                case SORT_BLACK:
                    MyLog.e(TAG, "切换为黑色图标");
                    ivSortBig.setImageResource(R.drawable.more_index);
                    ivSortSmall.setImageResource(R.drawable.more_index);
                default:
                    break;
            }
            return true;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (handler != null) {
            // Sends ANIM_SMALL each time the fragment starts. On first creation, onCreateView has
            // already set the handler by this point.
            handler.sendEmptyMessage(ANIM_SMALL);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Both loop codes are removed, so no delayed step fires while the fragment is stopped.
            handler.removeMessages(ANIM_SMALL);
            handler.removeMessages(ANIM_BIG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points to this instance, so destroying
        // another instance does not drop the shared one.
        if (stockSchoolFragment == this) {
            stockSchoolFragment = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_stock_school, container, false);
        // Binding must come first, because init, initAnim and initHandle all use the bound views.
        ButterKnife.bind(this, view);
        init();
        initAnim();
        initHandle();
        return view;

    }


    @Override
    public void getHomeTitleAndPlayResult(HomeTitleAddPlay result) {
        // On failure only the server message is shown, and the pager is left as it was.
        if (result.isSuccess()) {
            initViewPager(result);
        } else {
            showToast(result.getMessage());
        }
    }



    private void initViewPager(HomeTitleAddPlay result) {
        titleList.clear();
        urlList.clear();
        // The tab titles are added only when data and its theme list are both present. Otherwise
        // titleList stays empty, so the strip shows no tabs while the pager still holds two pages.
        if (result.getData() != null && result.getData().getThemeList() != null) {
            titleList.add("推荐");
            urlList.add("");
            titleList.add("直播");
        }
        // The two pages are added whether or not titles were found.
        fragmentArrayList.clear();
        fragmentArrayList.add(HomeRecommendFragment.getInstance());
        fragmentArrayList.add(HomeLiveFragment.getInstance());

        // The child fragment manager is used because the pages are nested inside this fragment.
        myViewPager = new MyViewPager(getChildFragmentManager());
        vp.setAdapter(myViewPager);
        // The limit equals the page count, two here, so both pages stay alive during swipes.
        vp.setOffscreenPageLimit(fragmentArrayList.size());
        //初始化指示器
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With no titles the count is 0, and the indicator draws nothing.
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20 dp line under the tab instead of matching the
                // title width; its height and corner radius are both 3 dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dip2px(context, 3f));
                indicator.setLineWidth(ScreenUtils.dip2px(context, 20f));
                indicator.setRoundRadius(ScreenUtils.dip2px(context, 3f));
                // The leading edge accelerates and the trailing edge decelerates with factor 2, so
                // the line stretches during a swipe and then catches up.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(indicatorColor);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                final TextView textView = new TextView(context);
                textView.setText(titleList.get(index));
                textView.setTextSize(14);
                textView.setTextColor(textColor);
                textView.setGravity(Gravity.CENTER);
                // These padding values are raw pixels, not dp, so the spacing varies with screen
                // density.
                textView.setPadding(30, 0, 30, 0);
                commonPagerTitleView.setContentView(textView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    /**
                     * 待选中的动画
                     * @param index
                     * @param totalCount
                     */
                    @Override
                    public void onSelected(int index, int totalCount) {
                        //切换时，点击中的文字的颜色
                        textView.setTextColor(textColor);
                        //切换时，点击中的文字的大小
                        textView.setTextSize(18);
                        // The selected tab is drawn at 18 sp in bold and reverts to 14 sp regular
                        // when deselected; the colour is the same in both states.
                        textView.getPaint().setFakeBoldText(true);
                    }

                    /**
                     * 待不选中的动画
                     * @param index
                     * @param totalCount
                     */
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        //切换时，未选中的文字的颜色
                        textView.setTextColor(textColor);
                        //切换时，未点击的文字大小
                        textView.setTextSize(14);
                        textView.getPaint().setFakeBoldText(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                });
                // Tapping a title moves the pager to that title's index.
                commonPagerTitleView.setOnClickListener(v -> vp.setCurrentItem(index));
                return commonPagerTitleView;
            }
        };
        commonNavigator = new CommonNavigator(getActivity());
        // When the tab strip scrolls, the selected tab is kept near 55% of the strip's width.
        commonNavigator.setScrollPivotX(0.55f);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        miTab.setNavigator(commonNavigator);
        // Links the pager and the indicator, so swipes move the tab line and change the selected
        // title.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(miTab, vp);
    }

    @Override
    public void onError(Throwable throwable) {
        // An HttpException means the server answered with an error status; any other throwable is
        // reported as a network problem.
        if (throwable instanceof HttpException)
            showToast("服务器异常，请稍后重试");
        else
            showToast("网络异常，请检查网络");
        // The error view replaces the loading view.
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // A completed load hides both the error view and the loading view, revealing the content.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_sort, R.id.iv_search, R.id.iv_scan, R.id.iv_message, R.id.iv_head, R.id.errorView})
    public void onViewClicked(View view) {
        // Each case only logs which control was tapped.
        switch (view.getId()) {
            case R.id.rl_sort:
                MyLog.e(TAG, "点击了分类");
                break;
            case R.id.iv_search:
                MyLog.e(TAG, "点击了搜索");
                break;
            case R.id.iv_scan:
                MyLog.e(TAG, "点击了扫码");
                break;
            case R.id.iv_message:
                MyLog.e(TAG, "点击了消息");
                break;
            case R.id.iv_head:
                MyLog.e(TAG, "点击了头像");
                break;
            case R.id.errorView:
                MyLog.e(TAG, "点击了错误页面");
                break;
            default:
                break;
        }
    }

    /**
     * An inner class so it can read fragmentArrayList directly; the state adapter saves page state
     * and may drop the views of pages it removes.
     */
    public class MyViewPager extends FragmentStatePagerAdapter {
        public MyViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentArrayList.get(i);
        }

        @Override
        public int getCount() {
            // Guards against a null list and reports 0 pages in that case.
            return fragmentArrayList != null ? fragmentArrayList.size() : 0;
        }
    }

}
