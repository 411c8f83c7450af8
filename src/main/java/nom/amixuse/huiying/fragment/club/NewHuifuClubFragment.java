/*
 * Shows the club home screen as a pull-to-refresh list: a presenter fetches club data and calls
 * back into setData, setCommentData, setExpireTime, onComplete and onError, and the fragment turns
 * the results into header views and section items for NewHuifuClubAdapter. setData must run before
 * setCommentData, because it creates mHuifuDataList, which setCommentData extends, hands to the
 * adapter, and then follows with the membership expiry request. The first fetch starts when the
 * page first becomes visible, and later fetches come from pull-to-refresh or a tap on the error
 * view. An expiry dialog found while the page is hidden is remembered in isExpire and shown on the
 * next visible call.
 */
package nom.amixuse.huiying.fragment.club;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.banner.CustomBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.mvp.club.ClubIndexMvp;
import nom.amixuse.huiying.presenter.club.ClubIndexPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.club.ClubTigerListActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.club.NewHuifuClubAdapter;
import nom.amixuse.huiying.dialog.UpdateDialog;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.ClubSummary;
import nom.amixuse.huiying.model.IconAndString;
import nom.amixuse.huiying.model.UniqueFeature;
import nom.amixuse.huiying.model.club.ClubMainData;
import nom.amixuse.huiying.model.club.CommentMainData;
import nom.amixuse.huiying.model.club.NewHuifuClubDataModel;
import nom.amixuse.huiying.model.club.NewHuifuClubSectionMultipleItem;
import nom.amixuse.huiying.view.MarqueeText;
import nom.amixuse.huiying.manage.IMManger;

public class NewHuifuClubFragment extends BaseFragment implements ClubIndexMvp.View, OnRefreshListener, View.OnClickListener {
    /**
     * Root view from onCreateView, kept in onViewCreated so initView can find its children.
     */
    public View mView;
    /**
     * Shared instance returned by getInstance; onDestroy clears it only when it still points at
     * the fragment being destroyed, so a newer instance stays registered.
     */
    public static NewHuifuClubFragment newHuifuClubFragment;
    public SmartRefreshLayout mRefreshLayout;
    /**
     * 加载中
     */
    public LinearLayout mLoadingView;
    /**
     * 加载失败
     */
    public LinearLayout mErrorView;
    public NewHuifuClubAdapter mHuifuClubAdapter;
    public RecyclerView recyclerView;
    public CustomBanner mBanner;

    public List<UniqueFeature> mUniqueFeatureList;
    public RelativeLayout relHuiFuTop;

    public MarqueeText mMarqueeText;

    /**
     * Latest non-null club data from setData; null until the first successful load, and read by
     * loadingWap and startActivitys.
     */
    public ClubMainData mData = null;
    /**
     * Member info from setExpireTime, passed on to enterRoom; stays null until an expiry response
     * carrying info arrives.
     */
    public ClubSummary.Info mInfo;
    public ClubIndexPresenter mPresenter;
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * True until the page is first shown; setUserVisibleHint uses it to fetch once, and on later
     * visible calls only checks for a deferred expiry dialog.
     */
    public boolean first = true;
    /**
     * Section items rebuilt by each setData call and completed by setCommentData; every section
     * adds a title item followed by one content item.
     */
    public ArrayList<NewHuifuClubSectionMultipleItem> mHuifuDataList;


    /**
     * Creates the shared instance on the first call; later calls return the same object until
     * onDestroy clears it.
     */
    public static NewHuifuClubFragment getInstance() {
        if (newHuifuClubFragment == null) {
            newHuifuClubFragment = new NewHuifuClubFragment();
        }
        return newHuifuClubFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (newHuifuClubFragment == this) {
            newHuifuClubFragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_huifu_club, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;

        // The presenter is also made lazily in setUserVisibleHint, since that callback may come
        // first; whichever runs, one exists, and this line replaces any earlier one.
        mPresenter = new ClubIndexPresenter(this);
        initView();
        // The cast needs relHuiFuTop to sit in a LinearLayout; its top margin becomes the status
        // bar height, e.g. a 72 px status bar gives a 72 px top margin.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) relHuiFuTop.getLayoutParams();
        param.setMargins(0, IMManger.getStatusBarHeight(getContext()), 0, 0);//4个参数按顺序分别是左上右下
        relHuiFuTop.setLayoutParams(param);
    }

    private void initView() {
        mRefreshLayout = mView.findViewById(R.id.refresh);
        // Only pull-down refresh is used; load more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mLoadingView = mView.findViewById(R.id.loadingView);
        mErrorView = mView.findViewById(R.id.errorView);
        // Tapping the error view goes to onClick, which retries the fetch.
        mErrorView.setOnClickListener(this);
        relHuiFuTop = mView.findViewById(R.id.rel_huifu_top);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created with no data; rows arrive later through setNewData in setCommentData.
        mHuifuClubAdapter = new NewHuifuClubAdapter(R.layout.item_huifu_club_header, null, getActivity(), this);
        recyclerView.setAdapter(mHuifuClubAdapter);
        initHeader();
    }

    /**
     * 初始化数据
     */
    private void initHeader() {
        // Builds the fixed five-entry feature list from three parallel arrays; the loop bound of 5
        // must match each array's length, or an index goes out of range or an entry is dropped.
        mUniqueFeatureList = new ArrayList<>();
        String[] titles = new String[]{"提醒", "精选", "互动", "服务", "定制"};
        String[] descriptions = new String[]{"及时提醒仓位增减，以及当日大盘走势预判", "学员作业精选，让您轻松、简单地炒股挣钱", "短线班、中线班实时互动交流。", "名师、客服针对性提高炒股技巧。", "包教包会一套星源炒股挣钱经典战法。"};
        int[] iconRes = new int[]{R.drawable.ic_remind, R.drawable.ic_finger_jing, R.drawable.ic_huifu_club_message, R.drawable.ic_assistant_kefu, R.drawable.ic_huifu_club_note};
        for (int i = 0; i < 5; i++) {
            UniqueFeature uniqueFeature = new UniqueFeature();
            uniqueFeature.setDescription(descriptions[i]);
            uniqueFeature.setTitle(titles[i]);
            uniqueFeature.setImgRes(iconRes[i]);
            mUniqueFeatureList.add(uniqueFeature);
        }

    }

    /**
     * 打开新手上路(0)、本月活动(1)、优惠专区(2)网页
     */
    private void loadingWap(int i) {
        // Cases 0 to 2 read URLs from mData, so setData must have set it; any other index leaves
        // url null and ends in the 敬请期待 toast.
        String url = null;
        String title;
        switch (i) {
            case 0:
                url = mData.getGuideUrl();
                title = "新手上路";
                break;
            case 1:
                url = mData.getActivityUrl();
                title = "本月活动";
                break;
            case 2:
                url = mData.getPromotionUrl();
                title = "优惠专区";
                break;
            default:
                title = null;
                break;
        }
        // A URL containing # is treated as not yet available and only shows the toast; a null URL
        // does the same.
        if (url != null && url.contains("#")) {
            MyToast.ShowToast("敬请期待！");
        } else if (url != null && title != null) {
            WebActivity.openUrl(getActivity(), url, title, true, "");
        } else {
            MyToast.ShowToast("敬请期待！");
        }
    }


    @Override
    public void setData(ClubMainData data) {
        // A null result keeps the earlier data for the sections still shown, and the error view is
        // shown.
        if (data == null) {
            onError();
            return;
        }
        // Stored before anything is built, so click handlers and startActivitys see the new lists.
        mData = data;
        //准备数据
        mHuifuDataList = new ArrayList<>();
        /*
         * 轮播图和滚动通告
         *
         */
        if (!isRefresh) {
            final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_framelayout, (ViewGroup) recyclerView.getParent(), false);
            mBanner = headerView.findViewById(R.id.banner);
            if (data.getAdvList() != null && data.getAdvList().size() > 0) {
                // Image URLs are kept in bannerList, which the page creator reads by position and
                // setUserVisibleHint checks before restarting the carousel.
                bannerList = new ArrayList<>();
                for (int i = 0; i < data.getAdvList().size(); i++) {
                    bannerList.add(ImageUtils.getImageUrl(data.getAdvList().get(i).getThumb()));
                }
                //设置需要轮播图片的数据
                mBanner.setPages(new CustomBanner.ViewCreator<String>() {
                    @Override
                    public View createView(Context context, int position) {
                        //动态的创建一个ImageView作为页面的View
                        ImageView imageView = new ImageView(context);
                        // Each page is full width and 180 dp tall, e.g. 495 px at density 2.75.
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getActivity(), 180f)));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置缩放类型
                        return imageView;
                    }

                    @Override
                    public void updateUI(Context context, View view, int position, String url) {
                        // Loads from bannerList by position rather than from the url argument.
                        Glide.with(context).load(bannerList.get(position)).into((ImageView) view);
                    }
                }, bannerList);

                // Auto-scrolling every 4000 ms happens only with two or more images; a single
                // image stays still.
                if (bannerList.size() > 1) {
                    mBanner.startTurning(4000);
                } else {
                    mBanner.stopTurning();
                }

                mBanner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position, Object data1) {
                        //进行具体的跳转
                        if (data.getAdvList().get(position).getLink() != null && data.getAdvList().get(position).getLink().contains("#")) {
                            MyToast.ShowToast("敬请期待！");
                        } else if (data.getAdvList().get(position).getLink() != null) {
                            WebActivity.openUrl(getActivity(), data.getAdvList().get(position).getLink(), data.getAdvList().get(position).getTitle(), true, "");
                        } else {
                            MyToast.ShowToast("敬请期待！");
                        }
                    }
                });
            }
            // Added even when the ad list is null or empty, in which case no pages are set on the
            // banner.
            mHuifuClubAdapter.addHeaderView(headerView);
            //滚动通告
            final View marqueeMessageView = LayoutInflater.from(getActivity()).inflate(R.layout.item_huifu_club_marquee_messgae, (ViewGroup) headerView.getParent(), false);
            mMarqueeText = marqueeMessageView.findViewById(R.id.early_plate_tips);
            marqueeMessageView.findViewById(R.id.iv_notice_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    marqueeMessageView.setVisibility(View.GONE);
                }
            });
            if (data.getClubNoticeInfo() != null && data.getClubNoticeInfo().getNew_desc() != null) {
                // Two full-width spaces indent the scrolling text; without notice text the view
                // keeps its layout default.
                mMarqueeText.setText(String.format("\u3000\u3000%s", data.getClubNoticeInfo().getNew_desc()));
            }
            mHuifuClubAdapter.addHeaderView(marqueeMessageView);
            //各项buttons  Title Type
            final View button = LayoutInflater.from(getActivity()).inflate(R.layout.item_recyclerview, (ViewGroup) recyclerView.getParent(), false);
            LinearLayout rootLayout = button.findViewById(R.id.relativeLayout);
            rootLayout.setBackgroundColor(Color.WHITE);
            mHuifuClubAdapter.addHeaderView(button);

            LinearLayout linearLayout = button.findViewById(R.id.lin_club_enter);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.enterRoom(getActivity(), null, mInfo, 0);
                }
            });
        }

        //精选
        if (data.getClubTaskList() != null && data.getClubTaskList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "星源精选", "精选投顾投资观点"));
            NewHuifuClubDataModel clubDataModel = new NewHuifuClubDataModel();
            clubDataModel.setClubTaskList(data.getClubTaskList());
            NewHuifuClubSectionMultipleItem clubMultipleItem = new NewHuifuClubSectionMultipleItem(3, clubDataModel);
            // Only this section sets the more flag on its content item.
            clubMultipleItem.setMore(true);
            mHuifuDataList.add(clubMultipleItem);
        }
        //今日风口
        if (data.getTodaySockList() != null && data.getTodaySockList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "今日风口", "属于阶段性热点，操作上以短线为主"));
            NewHuifuClubDataModel clubDataModel = new NewHuifuClubDataModel();
            clubDataModel.setTodaySockList(data.getTodaySockList());
            NewHuifuClubSectionMultipleItem clubMultipleItem = new NewHuifuClubSectionMultipleItem(10, clubDataModel);
            mHuifuDataList.add(clubMultipleItem);
        }
        //中长线机会
        if (data.getLongSockList() != null && data.getLongSockList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "中长线机会", "属于阶段性热点，操作上以短线为主"));
            NewHuifuClubDataModel clubDataModel = new NewHuifuClubDataModel();
            clubDataModel.setLongSockList(data.getLongSockList());
            NewHuifuClubSectionMultipleItem clubMultipleItem = new NewHuifuClubSectionMultipleItem(11, clubDataModel);
            mHuifuDataList.add(clubMultipleItem);
        }
        //股市雷区
        if (data.getDangrel_list() != null && data.getDangrel_list().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "股市雷区", "智能扫雷，规避亏损"));
            NewHuifuClubDataModel clubDataModel = new NewHuifuClubDataModel();
            clubDataModel.setDangrelList(data.getDangrel_list());
            NewHuifuClubSectionMultipleItem clubMultipleItem = new NewHuifuClubSectionMultipleItem(12, clubDataModel);
            mHuifuDataList.add(clubMultipleItem);
        }
        //经典案例
        if (data.getClassicCaseList() != null && data.getClassicCaseList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "经典案例", "旗开得胜，战果累累，用实力显真章"));
            NewHuifuClubDataModel clubDataModel = new NewHuifuClubDataModel();
            clubDataModel.setClassicCaseList(data.getClassicCaseList());
            NewHuifuClubSectionMultipleItem clubMultipleItem = new NewHuifuClubSectionMultipleItem(6, clubDataModel);
            mHuifuDataList.add(clubMultipleItem);
        }
        //名师团队
        if (data.getLecturerList() != null && data.getLecturerList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "名师团队", "实战经验丰富，平均股龄10年以上"));
            NewHuifuClubDataModel clubDataModel = new NewHuifuClubDataModel();
            clubDataModel.setLecturerList(data.getLecturerList());
            NewHuifuClubSectionMultipleItem clubMultipleItem = new NewHuifuClubSectionMultipleItem(7, clubDataModel);
            mHuifuDataList.add(clubMultipleItem);
        }
        //俱乐部特色
        if (mUniqueFeatureList != null && mUniqueFeatureList.size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "俱乐部的特色", "360度全方位服务，教您全面提升炒股技能"));
            NewHuifuClubDataModel clubDataModel = new NewHuifuClubDataModel();
            clubDataModel.setUniqueFeature(mUniqueFeatureList);
            NewHuifuClubSectionMultipleItem clubMultipleItem = new NewHuifuClubSectionMultipleItem(8, clubDataModel);
            mHuifuDataList.add(clubMultipleItem);
        }


    }

    /**
     * 获取会员的到期时间
     */
    @Override
    public void setExpireTime(ClubSummary data) {
        if (data == null) {
            return;
        }
        // Only info whose expire flag is 1 leads to a dialog; any other value leaves isExpire as
        // it was.
        if (data.getData() != null && data.getData().getInfo() != null) {
            mInfo = data.getData().getInfo();
            if (mInfo != null && mInfo.getIs_club_expire() == 1) {
                // When the page is visible the renewal dialog is shown now; otherwise isExpire
                // records it for setUserVisibleHint to show when the page is next visible.
                if (isVisibleToUser) {
                    mDialog = new UpdateDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", mInfo.getClub_expire_view());
                    mDialog.setArguments(bundle);
                    // Committed with state loss allowed, so the commit does not throw if the
                    // activity has already saved its state.
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    //调用add()方法
                    fragmentTransaction.add(mDialog, "RenewalsDialog");
                    fragmentTransaction.commitAllowingStateLoss();
                    isExpire = false;
                } else {
                    isExpire = true;
                }

            }
        }
    }

    @Override
    public void setCommentData(CommentMainData data) {

        // Without comment data the sections from setData are shown as built, and the expiry
        // request is skipped.
        if (data == null) {
            mHuifuClubAdapter.setNewData(mHuifuDataList);
            return;
        }
        //学员好评(口碑相传)
        if (data.getList() != null && data.getList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "学员好评", "口碑相传"));
            NewHuifuClubDataModel clubDataModel = new NewHuifuClubDataModel();
            clubDataModel.setCommentList(data.getList());
            NewHuifuClubSectionMultipleItem clubMultipleItem = new NewHuifuClubSectionMultipleItem(9, clubDataModel);
            mHuifuDataList.add(clubMultipleItem);
        }
        // This is where the built list reaches the adapter, replacing the previous rows.
        mHuifuClubAdapter.setNewData(mHuifuDataList);

        // The expiry request follows the list being shown, and is made only on this path.
        mPresenter.getExpireTime();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getData();
        // Set after the request starts; from then on setData rebuilds only the section items, not
        // the headers.
        isRefresh = true;
    }

    /**
     * False until the first pull-to-refresh and never reset here, so headers are built once per
     * fragment instance.
     */
    public boolean isRefresh = false;


    @Override
    public void onComplete() {
        // The presenter may answer before initView has found these views, hence the null checks.
        if (mRefreshLayout != null && mErrorView != null && mLoadingView != null) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onError() {
        // On failure the loading view is swapped for the error view, and any running refresh is
        // finished.
        if (mErrorView != null && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void applyAssistant(String url) {
        // Shows the given URL in an UpdateDialog tagged Assistant on the activity's fragment
        // manager.
        UpdateDialog dialog = UpdateDialog.newInstance(url);
        dialog.show(getActivity().getSupportFragmentManager(), "Assistant");
    }

    /**
     * Set when an expiry was found while the page was hidden; cleared once the dialog is shown.
     */
    public boolean isExpire;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for setExpireTime, which uses it to choose between showing the dialog now and
        // deferring it.
        this.isVisibleToUser = getUserVisibleHint();
        if (getUserVisibleHint()) {
            //判断是否第一次可见，第一次则自动刷新数据
            if (first) {
                // This can run before onViewCreated, so the presenter is created here when
                // missing.
                if (mPresenter == null) {
                    mPresenter = new ClubIndexPresenter(this);
                }
                mPresenter.getData();
                first = false;
            } else {
                // A deferred expiry dialog is shown once, on the next visible call, and the flag
                // is cleared.
                if (isExpire && mInfo != null) {
                    mDialog = new UpdateDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", mInfo.getClub_expire_view());
                    mDialog.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    //调用add()方法
                    fragmentTransaction.add(mDialog, "RenewalsDialog");
                    fragmentTransaction.commitAllowingStateLoss();
                    isExpire = false;
                }
            }

            // The carousel turns only while the page is visible and has two or more images; hiding
            // the page stops it.
            if (mBanner != null && bannerList != null && bannerList.size() > 1) {
                mBanner.startTurning(4000);
            }

        } else {
            if (mBanner != null) {
                mBanner.stopTurning();
            }
        }
    }

    public boolean isVisibleToUser;

    @Override
    public void onClick(View v) {
        // Only the error view is given this listener, so any click is a retry: swap to the loading
        // view and fetch again.
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mPresenter.getData();
    }

    /**
     * Most recent renewal dialog; a new one replaces it each time one is shown.
     */
    public UpdateDialog mDialog;

    /**
     * Only 1 is handled: it opens the rank list when setData has provided a non-empty one,
     * otherwise a no-data toast; other values do nothing.
     */
    public void startActivitys(int i) {
        switch (i) {

            case 1://短线排名
                if (mData != null && mData.getRankList() != null && mData.getRankList().size() > 0) {
                    ClubTigerListActivity.start(getActivity(), mData.getRankList());
                } else {
                    MyToast.ShowToast("暂没数据");
                }
                break;
        }

    }

    public void lookChoice() {
        // Same room entry as the header button, but with 1 as the last argument.
        mPresenter.enterRoom(getActivity(), null, mInfo, 1);
    }


    /**
     * Cell adapter for IconAndString items: each cell is a quarter of the screen wide, and layout
     * position 3 is drawn highlighted.
     */
    public class HuifuClubFunctionAdapter extends BaseQuickAdapter<IconAndString, BaseViewHolder> {
        /**
         * Text color of tv_name as first inflated, read once so a reused holder can drop the white
         * highlight text.
         */
        private ColorStateList mNameColors;

        public HuifuClubFunctionAdapter(int layoutResId, @Nullable List<IconAndString> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, IconAndString o) {
            // The cast holds only while the linearLayout view is the item root placed directly in
            // the RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((LinearLayout) helper.getView(R.id.linearLayout)).getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            // Integer division, e.g. a 1080 px screen gives 270 px cells; any remainder, at most 3
            // px, is left over.
            int cellWidth = screenWidth / 4;

            layoutParams.width = cellWidth;

            CardView cardView = (CardView) helper.getView(R.id.cardView);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // 20 times the density: density 2.75 gives 55 px top and bottom.
            layoutParams1.setMargins(0, (int) (ScreenUtils.getScreenDensity(getActivity()) * 20), 0, (int) (ScreenUtils.getScreenDensity(getActivity()) * 20));

            TextView nameView = (TextView) helper.getView(R.id.tv_name);
            if (mNameColors == null) {
                mNameColors = nameView.getTextColors();
            }

            // The cell at layout position 3 is highlighted in the theme orange. Other cells are
            // set back to a white card and the original text color because holders are reused
            // across positions.
            if (helper.getLayoutPosition() == 3) {
                cardView.setCardBackgroundColor(getResources().getColor(R.color.color_theme_orange));
                helper.setTextColor(R.id.tv_name, Color.WHITE);
            } else {
                cardView.setCardBackgroundColor(Color.WHITE);
                nameView.setTextColor(mNameColors);
            }
        }
    }


    /**
     * Image URLs of the banner, set only when the first load has ads; null otherwise, which keeps
     * setUserVisibleHint from starting the carousel.
     */
    public ArrayList<String> bannerList;


}
