/*
 * Builds a study-plan screen: a header with progress and shortcut entries, then a two-page pager
 * for planned and recommended courses with a tab indicator, and a filter row that pins to the top
 * once the header scrolls away. Views are bound only the first time the fragment becomes visible
 * to the user, and that binding starts the first data request. After that the presenter's
 * callbacks run in a chain: setData asks for preference data, setPlanPreferenceData asks for the
 * recommend list, and setRecomData hands it to the second page. Shared fields keep the per-tab
 * scroll offsets, the active tab and whether the filter row is pinned, so that switching tabs can
 * restore each page's scroll position.
 */
package nom.amixuse.huiying.fragment.planfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import nom.amixuse.huiying.mvp.plan.PlanMvp;
import nom.amixuse.huiying.presenter.plan.PlanPresenter;
import nom.amixuse.huiying.utils.MyToast;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.AdjustPlanActivity;
import nom.amixuse.huiying.activity.PlanIsBuyActivity;
import nom.amixuse.huiying.activity.PlanTimeOutActivity;
import nom.amixuse.huiying.activity.SearchActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.person.PlayRecordActivity;
import nom.amixuse.huiying.activity.web.CustomWebActivity;
import nom.amixuse.huiying.adapter.ScreenAdapter;
import nom.amixuse.huiying.dialog.ConstituteStudyPlanDialog;
import nom.amixuse.huiying.dialog.CourseScheduleDialog;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.HotwordsList;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.plan.CourseList;
import nom.amixuse.huiying.model.plan.IsPlanData;
import nom.amixuse.huiying.model.plan.PreferenceData;
import nom.amixuse.huiying.view.AutofitViewPager;
import nom.amixuse.huiying.view.InterceptScrollView;
import nom.amixuse.huiying.manage.IMManger;

/**
 * Serves as the presenter's view and also receives pull-to-refresh, hot-word filter clicks, reload
 * requests from the recommend page and live-entry requests from the planned page.
 */
public class NewPlanFragment extends BaseFragment implements View.OnClickListener, PlanMvp.View, OnRefreshListener, ScreenAdapter.OnCourseFenAdapterListener, PlanRecomFragment.DataChangeListener, PlannedFragment.EnterLiveCallBack {

    public LinearLayout mLlPreference;
    public RecyclerView mRvScreen1;
    public RecyclerView mRvScreen2;
    public RelativeLayout mTopBar;
    public LinearLayout mLoadingView;
    public LinearLayout mErrorView;
    public SmartRefreshLayout mRefresh;
    public LinearLayout mLlTopContent;
    // 切换显示顶部tab
    public LinearLayout container_top;
    /**
     * Normal parent of mLlType, where it sits at child index 1; container_top holds it while it is
     * pinned.
     */
    public LinearLayout container_normal;
    /**
     * Placeholder set to INVISIBLE while the filter row is pinned, so it still takes up layout
     * space, and to GONE otherwise.
     */
    public View viewPlace;

    public MagicIndicator mMagicIndicator;
    public AutofitViewPager mVpContent;
    public LinearLayout mLlScreen;
    public LinearLayout mLlType;
    public TextView mTvScreen;
    public RelativeLayout mRlContent;
    public InterceptScrollView mScrollView;
    public CommonNavigatorAdapter mCommonNavigatorAdapter;
    /**
     * The length sets the indicator's tab count and the scrollMap keys; MyViewPager.getCount
     * returns 2 on its own, so both must stay in step.
     */
    public String[] titles = {"已计划", "推荐"};
    public LinearLayout mLlContent;
    public LinearLayout mNoLoginView;
    public CardView mCvMenu;
    public ZzHorizontalProgressBar mProgressBar;
    public TextView mTvCount;
    public TextView mTvProgres;
    public int toolBarPositionY = 0;//吸附title的bar的位置
    public int lasetScrollY = 0;
    /**
     * Records whether the user expanded the filter row, so it can be shown again on returning to
     * tab 0.
     */
    public boolean canLook = false;// 筛选判定

    public ScreenAdapter mScreenAdapter;
    public IsPlanData mPlanData;
    public PlanPresenter mPresenter;

    public LayoutInflater mInflater;
    /**
     * Cleared by onComplete after the first successful load; until then onStart does not refresh.
     */
    public boolean isFirst = true;
    public View mView;
    public boolean firstShow = true;
    /**
     * Maps a tab index to the scroll offset that tab last had, seeded with 0 for each title in
     * initView.
     */
    public ArrayMap<Integer, Integer> scrollMap = new ArrayMap<>();
    /**
     * Shared instance handed out by getInstance.
     */
    public static NewPlanFragment mNewPlanFragment;
    public PlanRecomFragment mRecomFragment;

    /**
     * Creates the instance on the first call and returns that same object on every call after it.
     */
    public static NewPlanFragment getInstance() {
        if (mNewPlanFragment == null) mNewPlanFragment = new NewPlanFragment();
        return mNewPlanFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_new_plan, null);
        this.mInflater = inflater;
        // Created before any view is bound; its callbacks can only arrive after initView calls
        // getData.
        mPresenter = new PlanPresenter(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so initView can run later, from setUserVisibleHint, rather than here.
        mView = view;
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    /**
     * True until the first visible call has bound the views.
     */
    public boolean first = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (first) {
                initView(mView);
                // Pushes the top bar down by the status bar height so it does not sit under the
                // status bar.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTopBar.getLayoutParams();
                lp.setMargins(0, IMManger.getStatusBarHeight(getContext()), 0, 0);
                mTopBar.setLayoutParams(lp);
                first = false;
            } else {
                // Set by setData when it found no plan while the fragment was not visible; cleared
                // here so the dialog opens only once.
                if (isNoPlan) {
                    isNoPlan = false;
                    ConstituteStudyPlanDialog dialog = new ConstituteStudyPlanDialog();
                    final FragmentTransaction mFragTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    mFragTransaction.add(dialog, "ConstituteStudyPlanDialog");
                    // Allows the commit to go through even after the activity state has been
                    // saved.
                    mFragTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    public PlannedFragment mPlannedFragment;

    /**
     * Fixed two-page adapter: page 0 is the planned list and page 1 the recommend list. Each
     * created page is also stored in a field, and those fields stay null until the pager asks for
     * that page.
     */
    public class MyViewPager extends FragmentStatePagerAdapter {
        public MyViewPager(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                mPlannedFragment = PlannedFragment.getInstance();
                return mPlannedFragment;
            } else {
                mRecomFragment = PlanRecomFragment.getInstance();
                return mRecomFragment;
            }
        }

    }

    /**
     * Binds views and click targets, sets up the filter list and tabs, and then sends the first
     * request. getData comes last so that its callbacks find every view already bound.
     */
    private void initView(View view) {
        mTopBar = view.findViewById(R.id.rl_topbar);
        view.findViewById(R.id.course_schedule).setOnClickListener(this);
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        mRlContent = view.findViewById(R.id.rl_content);
        mLoadingView = view.findViewById(R.id.loadingView);
        mErrorView = view.findViewById(R.id.errorView);
        mRefresh = view.findViewById(R.id.refresh);
        // Only pull-down refresh is used; there is no load-more paging.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this);
        mCvMenu = view.findViewById(R.id.cv_menu);
        mLlContent = view.findViewById(R.id.ll_content);
        mNoLoginView = view.findViewById(R.id.loginView);
        view.findViewById(R.id.tv_login).setOnClickListener(this);
        mErrorView.setOnClickListener(this);
        view.findViewById(R.id.ll_plan).setOnClickListener(this);
        view.findViewById(R.id.ll_buy).setOnClickListener(this);
        view.findViewById(R.id.ll_record).setOnClickListener(this);
        view.findViewById(R.id.ll_timeout).setOnClickListener(this);
        mLlTopContent = view.findViewById(R.id.ll_top);
        container_top = view.findViewById(R.id.container_top);
        container_normal = view.findViewById(R.id.container_normal);
        viewPlace = view.findViewById(R.id.view_place);
        mProgressBar = view.findViewById(R.id.pb1);
        mTvCount = view.findViewById(R.id.tv_count);
        mTvProgres = view.findViewById(R.id.tv_progres);
        view.findViewById(R.id.ll_adj_plan).setOnClickListener(this);
        mVpContent = view.findViewById(R.id.vp_content);
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mScrollView = view.findViewById(R.id.nestedScrollView);
        mLlScreen = view.findViewById(R.id.ll_screen);
        mLlScreen.setOnClickListener(this);
        mLlType = view.findViewById(R.id.ll_type);
        mTvScreen = view.findViewById(R.id.tv_screen);
        mLlPreference = view.findViewById(R.id.ll_preference);
        mLlPreference.setOnClickListener(this);
        mRvScreen2 = view.findViewById(R.id.id_rv_screen2);

        // Horizontal list of hot-word filter chips; a tap reaches onItemClick1.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvScreen2.setLayoutManager(mLayoutManager);
        mScreenAdapter = new ScreenAdapter(getContext());
        mRvScreen2.setAdapter(mScreenAdapter);
        mScreenAdapter.setOnCourseFenListener(this);
        for (int i = 0; i < titles.length; i++) {
            //scrollMap的下标，对应tab id和滑动的高度
            scrollMap.put(i, 0);
        }
        initTab();
        mPresenter.getData();
    }

    /**
     * Index of the selected page, used to know which tab's offset to save when a swipe settles.
     */
    public int currentTab;
    /**
     * Latest vertical scroll offset of mScrollView, written by its scroll listener.
     */
    public int currentScrollY;

    /**
     * Connects the pager, the indicator and the scroll view, and sets up the listeners that save
     * and restore per-tab offsets and pin the filter row.
     */
    private void initTab() {
        mVpContent.setAdapter(new MyViewPager(getChildFragmentManager()));
        // A limit of 3 is above the two pages, so neither page is dropped once it has been
        // created.
        mVpContent.setOffscreenPageLimit(3);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed-width underline 20dp wide and 3dp high; its start and end edges move with
                // different interpolators as pages change.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFFC8952"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses a custom layout with its image hidden; the selected title is
                // 15sp and darker, the others 13sp and lighter.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                ImageView titleImg = customLayout.findViewById(R.id.title_img);
                final TextView titleText = customLayout.findViewById(R.id.title_text);
                titleText.setText(titles[index]);
                commonPagerTitleView.setContentView(customLayout);
                titleImg.setVisibility(View.GONE);
                titleText.setTextAppearance(getContext(), R.style.textStyle);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextSize(15);
                        titleText.setTextColor(Color.parseColor("#FF666666"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextSize(13);
                        titleText.setTextColor(Color.parseColor("#FF999999"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // Tapping a title switches the page; the indicator follows through the binding
                // below.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpContent.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.55f);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(mMagicIndicator, mVpContent);

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public boolean isFirst = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mLlPreference.setVisibility(View.GONE);
                    mLlScreen.setVisibility(View.VISIBLE);
                    if (canLook)
                        mLlType.setVisibility(View.VISIBLE);
                    else
                        mLlType.setVisibility(View.GONE);
                } else {
                    mLlScreen.setVisibility(View.GONE);
                    mLlPreference.setVisibility(View.VISIBLE);
                    mLlType.setVisibility(View.GONE);
                }
                // While the filter row is pinned the scroll position is left alone. Otherwise the
                // scroll view is moved to the offset saved for the selected tab.
                if (!isTabLayoutSuspend) mScrollView.scrollTo(0, scrollMap.get(position));
                // Remembers the selected page so the next settle can save its offset under this
                // index.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滑动前的tab ID
                if (state == ViewPager.SCROLL_STATE_DRAGGING) currentTab = mVpContent.getCurrentItem();
                    //滑动后的下个tab ID
                else if (state == ViewPager.SCROLL_STATE_SETTLING && currentTab != mVpContent.getCurrentItem())
                    scrollMap.put(currentTab, currentScrollY);//保留滑动前tab的高度
            }
        });

        mScrollView.setScrollChangedListener(new InterceptScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                currentScrollY = t;
                // 滑到顶部了
                if (t >= mLlTopContent.getBottom()) {
                    // 移除筛选到顶部
                    if (mLlType.getVisibility() == View.VISIBLE && mLlType.getParent() == container_normal) {
                        container_normal.removeView(mLlType);
                        container_top.addView(mLlType);
                        viewPlace.setVisibility(View.INVISIBLE);
                        isTabLayoutSuspend = true;
                    }else{
                        // The row was not moved this time, so the flag just reports whether the
                        // row already sits in container_top.
                        isTabLayoutSuspend = mLlType.getParent() == container_top;
                    }
                    mVpContent.setStopForViewPager(true);
                } else if (t < mLlTopContent.getBottom()) {
                    if (mLlType.getVisibility() == View.VISIBLE && mLlType.getParent() == container_top) {
                        container_top.removeView(mLlType);
                        // Index 1 puts the row back into the slot it came from in
                        // container_normal.
                        container_normal.addView(mLlType, 1);
                        viewPlace.setVisibility(View.GONE);
                    }
                    isTabLayoutSuspend = false;
                    mVpContent.setStopForViewPager(false);
                }
            }
        });
    }

    // 顶部tab是否悬停在顶部了
    public boolean isTabLayoutSuspend;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.course_schedule:
                new CourseScheduleDialog().show(getChildFragmentManager(), "CourseScheduleDialog");
                break;
            case R.id.tv_login:
                startLogin(getContext());
                break;
            case R.id.ll_plan:
                if (mPlanData != null && mPlanData.getIs_login() == 1) {
                    CustomWebActivity.start4(getActivity(), mPlanData.getAudition_url(), "定制课程", false, "");
                } else {
                    startLogin(getContext());
                }
                break;
            case R.id.ll_buy:
                if (mPlanData != null && mPlanData.getIs_login() == 1) {
                    startActivity(new Intent(getContext(), PlanIsBuyActivity.class));
                } else {
                    startLogin(getContext());
                }
                break;
            case R.id.ll_record:
                if (mPlanData != null && mPlanData.getIs_login() == 1) {
                    startActivity(new Intent(getContext(), PlayRecordActivity.class));
                } else {
                    startLogin(getContext());
                }
                break;
            case R.id.ll_timeout:
                if (mPlanData != null && mPlanData.getIs_login() == 1) {
                    startActivity(new Intent(getContext(), PlanTimeOutActivity.class));
                } else {
                    startLogin(getContext());
                }
                break;
            case R.id.ll_adj_plan:
                if (mPlanData != null && mPlanData.getIs_login() == 1) {
                    startActivity(new Intent(getContext(), AdjustPlanActivity.class));
                } else {
                    startLogin(getContext());
                }
                break;
            case R.id.ll_screen:
                // Toggles the type row and its label, and records the choice in canLook for later
                // tab switches.
                if (mLlType.getVisibility() == View.VISIBLE) {
                    mLlType.setVisibility(View.GONE);
                    mTvScreen.setText("筛选");
                    canLook = false;
                } else {
                    mLlType.setVisibility(View.VISIBLE);
                    mTvScreen.setText("收起");
                    canLook = true;
                }
                break;
            case R.id.ll_preference:
                // The recommend page may not have been created by the pager yet, so the instance
                // is fetched directly.
                if (mRecomFragment == null) {
                    mRecomFragment = PlanRecomFragment.getInstance();
                }
                mRecomFragment.showPreference();
                break;
            case R.id.errorView:
                // Tapping the error view retries: it shows the loading view and reloads the whole
                // chain.
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                onRefresh(mRefresh);
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        if (mRlContent == null) return;
        if (mErrorView == null || mLoadingView == null) return;
        isFirst = false;
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mRlContent.setVisibility(View.VISIBLE);
        mRefresh.finishRefresh(true);
    }

    @Override
    public void onError() {
        if (mErrorView == null || mLoadingView == null) return;
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mRefresh.finishRefresh(false);
    }

    @Override
    public void setData(IsPlanData planData) {
        mPlanData = planData;
        if (planData != null && planData.getIs_login() == 0) {
            mNoLoginView.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
            mVpContent.setVisibility(View.GONE);
            container_top.setVisibility(View.GONE);
            return;
        } else if (planData != null && planData.getIs_login() == 1) {
            mNoLoginView.setVisibility(View.GONE);
            mLlContent.setVisibility(View.VISIBLE);
            mVpContent.setVisibility(View.VISIBLE);
            container_top.setVisibility(View.VISIBLE);
            // If the planned page has not been created yet, its data is not delivered in this
            // round.
            if (mPlannedFragment != null) {
                mPlannedFragment.setLiveInfo(planData.getLiveInfo());
                mPlannedFragment.setData(planData.getList());
                mPlannedFragment.setEnterLiveCallBack(this);
            }
            List<HotwordsList> hotwordsList = planData.getHotwordsList();
            // With no hot words, both the filter toggle and the type row are hidden.
            if (hotwordsList != null && hotwordsList.size() > 0) {
                mScreenAdapter.setData(hotwordsList);
            } else {
                mLlScreen.setVisibility(View.GONE);
                mLlType.setVisibility(View.GONE);
            }
            mProgressBar.setProgress(planData.getTotalPercentage());
            mTvCount.setText("共" + planData.getMyplanLimit() + "节");
            mTvProgres.setText("学习进度（" + planData.getTotalPercentage() + "%" + "）");
            // Chains the next request. Its result reaches setPlanPreferenceData, which then
            // loads the recommend list.
            mPresenter.getPlanPreferenceData();

        }
        // With no plan, the setup dialog opens now if the fragment is visible; otherwise isNoPlan
        // postpones it to the next visible call of setUserVisibleHint.
        if (planData != null && planData.getIs_myplan() == 0) {
            if (getUserVisibleHint()) {
                ConstituteStudyPlanDialog dialog = new ConstituteStudyPlanDialog();
                FragmentTransaction mFragTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragTransaction.add(dialog, "ConstituteStudyPlanDialog");
                mFragTransaction.commitAllowingStateLoss();
            } else {
                isNoPlan = true;
            }
        }
    }

    @Override
    public void setPlanPreferenceData(PreferenceData preferenceData) {
        if (preferenceData == null)
            mLlPreference.setEnabled(false);
        else {
            if (preferenceData.getList() != null && preferenceData.getList().size() > 0) {
                mLlPreference.setEnabled(true);
                mRecomFragment.setPreferenceData(preferenceData);
            }
        }
        mPresenter.getRecomData();
    }

    @Override
    public void setSearchHotData(List<CourseList> mList) {
        hideLoading();
        if (mPlannedFragment != null) {
            mPlannedFragment.setData(mList);
        }
    }

    @Override
    public void setRecomData(List<DataList> list) {
        hideLoading();
        if (mRecomFragment != null) {
            mRecomFragment.setVodData(list);
            mRecomFragment.setChangeListener(this);
        }
    }

    //PlanRecomFragment.DataChangeListener
    @Override
    public void getNewData() {
        showLoading("加载中...");
        mPresenter.getRecomData();
    }

    // 筛选分类item点击后加载数据
    @Override
    public void onItemClick1(String id, String title) {
        showLoading("加载中...");
        mPresenter.getSearchHotData(id);
    }

    /**
     * Marks a plan dialog that could not be shown because the fragment was hidden.
     */
    public boolean isNoPlan = false;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getData();
    }

    @Override
    public void onEnterLive(PlayLive planElement) {
        hideLoading();
        if (planElement != null && planElement.isSuccess()) {
            if (mPlanData.getLiveInfo() != null)
                startActivity(new Intent(getActivity(), NewLiveVideoActivity.class).putExtra("chatId", mPlanData.getLiveInfo().getChat_id()));
        } else {
            MyToast.ShowToast("进入直播失败");
        }
    }

    @Override
    public void enterLive(int position) {
        showLoading("加载中...");
        mPresenter.enterLive(position);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (!isFirst) {
            onRefresh(mRefresh);
        }
    }
}
