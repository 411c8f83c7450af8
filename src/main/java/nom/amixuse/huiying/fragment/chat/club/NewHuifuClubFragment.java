/*
 * Builds a club home page as a scrollable list whose data comes from ClubIndexPresenter through
 * the ClubIndexMvp.View callbacks. setData turns the loaded data into titled sections.
 * setCommentData appends a comments section, hands the whole list to NewHuifuClubAdapter, and then
 * asks for the membership expiry. setExpireTime shows a renewal dialog at once if the page is
 * visible, or leaves a flag that setUserVisibleHint acts on later. The banner, shortcut row and
 * notice marquee headers are added only while no pull-to-refresh has happened, so later refreshes
 * rebuild just the sections.
 */
package nom.amixuse.huiying.fragment.chat.club;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.banner.CustomBanner;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.ClubTigerListActivity;
import nom.amixuse.huiying.activity.WebActivity;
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
import nom.amixuse.huiying.mvp.club.ClubIndexMvp;
import nom.amixuse.huiying.presenter.club.ClubIndexPresenter;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.view.MarqueeText;

public class NewHuifuClubFragment extends BaseFragment implements ClubIndexMvp.View, OnRefreshListener, View.OnClickListener {
    private LinearLayoutManager mLinearLayoutManager;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLoadingView;
    private LinearLayout mErrorView;
    private RecyclerView recyclerView;
    private ClubIndexPresenter mPresenter;
    /**
     * Five fixed feature entries built by initHeader. setData adds them as the last section before
     * the comments.
     */
    private List<UniqueFeature> mUniqueFeatureList;
    private NewHuifuClubAdapter mHuifuClubAdapter;
    /**
     * Section list rebuilt from scratch on each non-null setData. It reaches the adapter only in
     * setCommentData, which first appends the comments section to it.
     */
    private ArrayList<NewHuifuClubSectionMultipleItem> mHuifuDataList;
    private View mView;
    private CustomBanner mBanner;
    private UpdateDialog mDialog;
    private ArrayList<String> bannerList;
    private MarqueeText mMarqueeText;
    private ClubSummary.Info mInfo;
    private RelativeLayout relHuiFuTop;
    private View errorView;
    private View loadingView;
    /**
     * Copy of the last visibility hint. setExpireTime reads it to decide whether the renewal
     * dialog can be shown now.
     */
    private boolean isVisibleToUser;
    /**
     * Shared instance handed out by getInstance; onDestroy clears it again.
     */
    private static NewHuifuClubFragment newHuifuClubFragment;
    /**
     * Set when an expiry arrives while the page is hidden. The next visible hint shows the dialog
     * and clears it.
     */
    private boolean isExpire;
    /**
     * True until the first visible hint has started a load, so page switching does not reload the
     * data.
     */
    private boolean first = true;
    /**
     * Last non-null load result. loadingWap and startActivitys read their URLs and rank list from
     * it.
     */
    private ClubMainData mData = null;
    /**
     * Becomes true on the first pull-to-refresh and is never reset. Every later setData therefore
     * skips building the header views.
     */
    private boolean isRefresh = false;
    private QMUITipDialog mTipDialog;
    /**
     * Bound to the looper of the thread that creates the fragment. It is used only to delay
     * dismissing the tip dialog in applyAssistant.
     */
    private Handler mHandler = new Handler();

    public static NewHuifuClubFragment getInstance() {
        // Lazily creates one shared fragment. Later calls return the same object until onDestroy
        // releases it.
        if (newHuifuClubFragment == null) {
            newHuifuClubFragment = new NewHuifuClubFragment();
        }
        return newHuifuClubFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance in the field if an older one is destroyed
        // after it.
        if (newHuifuClubFragment == this) {
            newHuifuClubFragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is returned unattached, and the fragment manager adds it to the container.
        View inflate = inflater.inflate(R.layout.fragment_huifu_club, null);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        mPresenter = new ClubIndexPresenter(this);
        // initView must run first, because the margin code below reads relHuiFuTop, which initView
        // looks up.
        initView();
        // 获取状态栏高度
        LinearLayout.LayoutParams linearParams =
                (LinearLayout.LayoutParams) relHuiFuTop.getLayoutParams(); //取控件当前的布局参数
        // The parent of rel_huifu_top must be a LinearLayout for the cast above. The top margin
        // equal to the status bar height keeps the header from sitting under the status bar.
        linearParams.setMargins(0, IMManger.getStatusBarHeight(getContext()), 0, 0);

        relHuiFuTop.setLayoutParams(linearParams);
        // Shared loading tip used by entering the room, lookChoice and applyAssistant. The
        // presenter receives it in enterRoom.
        mTipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = getUserVisibleHint();
        // The visibility hint can arrive before onViewCreated, which is why the presenter may
        // still need to be created here.
        if (getUserVisibleHint()) {
            if (first) {
                //加载数据
                if (mPresenter == null) {
                    mPresenter = new ClubIndexPresenter(this);
                }
                mPresenter.getData();
                first = false;
            } else {
                // This shows the renewal dialog that setExpireTime deferred while the page was
                // hidden, then clears the flag so it appears only once.
                if (isExpire && mInfo != null) {
                    mDialog = new UpdateDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", mInfo.getClub_expire_view());
                    mDialog.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(mDialog, "RenewalsDialog");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state; the transaction may then be lost on restore.
                    fragmentTransaction.commitAllowingStateLoss();
                    isExpire = false;
                }
            }

            // Banner rotation resumes only with more than one page, as in setData, and stops
            // whenever the page is hidden.
            if (mBanner != null && bannerList != null && bannerList.size() > 1) {
                mBanner.startTurning(4000);
            }
        } else {
            if (mBanner != null) {
                mBanner.stopTurning();
            }
        }
    }

    private void initView() {
        // Only pull-to-refresh is enabled. This fragment handles the refresh in onRefresh and the
        // error view's click in onClick.
        mRefreshLayout = mView.findViewById(R.id.refresh);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mLoadingView = mView.findViewById(R.id.loadingView);
        mErrorView = mView.findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        relHuiFuTop = mView.findViewById(R.id.rel_huifu_top);
        recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data. It is filled only when setCommentData calls setNewData.
        mHuifuClubAdapter = new NewHuifuClubAdapter(R.layout.item_huifu_club_header, null, getActivity(), this);
        recyclerView.setAdapter(mHuifuClubAdapter);
        initHeader();
    }

    private void initHeader() {

        mUniqueFeatureList = new ArrayList<>();
        // Title, Description and ImageResources are parallel arrays read by the same index. The
        // loop runs over Title.length, so the other two arrays must be at least as long.
        String[] Title = {"提醒", "精选", "互动", "服务", "定制"};
        String[] Description = {"及时提醒仓位增减，以及当日大盘走势预判", "学员作业精选，让您轻松、简单地炒股挣钱",
                "短线班、中线班实时互动交流。", "名师、客服针对性提高炒股技巧。",
                "包教包会一套汇富炒股挣钱经典战法。"};
        int[] ImageResources = {R.drawable.ic_remind, R.drawable.ic_finger_jing,
                R.drawable.ic_huifu_club_message, R.drawable.ic_assistant_kefu, R.drawable.ic_huifu_club_note};

        for (int i = 0; i < Title.length; i++) {
            UniqueFeature uniqueFeature = new UniqueFeature();
            uniqueFeature.setDescription(Description[i]);
            uniqueFeature.setTitle(Title[i]);
            uniqueFeature.setImgRes(ImageResources[i]);
            mUniqueFeatureList.add(uniqueFeature);
        }
    }


    @Override
    public void setData(ClubMainData data) {
        // A null result keeps the previous data, which loadingWap and startActivitys read for the
        // entries still shown.
        if (data == null) {
            onError();
            return;
        }
        // mData is stored before the header listeners are built. Their callbacks can therefore
        // rely on it being non-null.
        mData = data;
        mHuifuDataList = new ArrayList<>();
        // 横幅广告
        if (!isRefresh) {
            // Inflated against the list's parent so its layout params are generated, but it is not
            // attached there; addHeaderView places it in the list.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_framelayout, (ViewGroup) recyclerView.getParent(), false);
            mBanner = view.findViewById(R.id.banner);
            // With an empty or missing advert list the banner view is still added as a header,
            // just without pages, and bannerList stays null.
            if (data.getAdvList() != null && data.getAdvList().size() > 0) {
                bannerList = new ArrayList<>();
                for (int i = 0; i < data.getAdvList().size(); i++) {
                    // Each page URL is built from the advert thumbnail. updateUI later loads it by
                    // page index, so page i shows advert i.
                    bannerList.add(ImageUtils.getImageUrl(data.getAdvList().get(i).getThumb()));
                }
                mBanner.setPages(new CustomBanner.ViewCreator() {
                    @Override
                    public View createView(Context context, int position) {
                        ImageView imageView = new ImageView(context);
                        // Every page is full width and 180 dp tall; FIT_XY stretches the image to
                        // fill that box.
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getActivity(), 180));
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return imageView;

                    }

                    @Override
                    public void updateUI(Context context, View view, int position, Object item) {
                        Glide.with(context)
                                .load(bannerList.get(position))
                                .into((ImageView) view);
                    }
                }, bannerList);

                // Pages turn every 4000 ms, but only when there are at least two of them.
                if (bannerList.size() > 1) {
                    mBanner.startTurning(4000);
                } else {
                    mBanner.stopTurning();
                }

                mBanner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position, Object value) {
                        // The listener captures this load's data. Because headers are built only
                        // before the first refresh, clicks keep using the adverts from that load.
                        // A link containing "#" or a null link shows the coming-soon toast; any
                        // other link opens in WebActivity with the advert title.
                        if (data.getAdvList().get(position).getLink() != null && data.getAdvList().get(position).getLink().contains("#")) {
                            MyToast.ShowToast("敬请期待！");
                        } else if (data.getAdvList().get(position).getLink() != null) {
                            WebActivity.webActivity(getActivity(), data.getAdvList().get(position).getLink(), data.getAdvList().get(position).getTitle(), true, "");
                        } else {
                            MyToast.ShowToast("敬请期待！");
                        }

                    }
                });
            }

            // 添加Header
            mHuifuClubAdapter.addHeaderView(view);

            // 添加Header: 功能
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_recyclerview, (ViewGroup) recyclerView.getParent(), false);
            RelativeLayout relativeLayout = view1.findViewById(R.id.relativeLayout);
            relativeLayout.setBackgroundColor(Color.WHITE);
            mHuifuClubAdapter.addHeaderView(view1);
            // This local list shadows the recyclerView field. From here on, recyclerView means the
            // horizontal shortcut row inside the header, including for the marquee inflate below.
            RecyclerView recyclerView = view1.findViewById(R.id.recyclerView);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);

            List<IconAndString> mList = new ArrayList<>();
            mList.add(new IconAndString("新手上路", R.drawable.club_new));
            mList.add(new IconAndString("本月活动", R.drawable.club_activity));
            mList.add(new IconAndString("优惠专区", R.drawable.club_discount));
            mList.add(new IconAndString("进入俱乐部", R.drawable.club_enter));
            HuifuClubFunctionAdapter functionAdapter = new HuifuClubFunctionAdapter(R.layout.item_huifu_club_function, mList);
            functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Index 3, the last of the four shortcuts, enters the club room through the
                    // presenter with mode 0. The other three open pages via loadingWap.
                    if (position == 3) {
                        mTipDialog.show();
                        mPresenter.enterRoom(getActivity(), mTipDialog, mInfo, 0);
                    } else {
                        loadingWap(position);
                    }

                }
            });
            recyclerView.setAdapter(functionAdapter);

            final View marqueeMessageView = LayoutInflater.from(getActivity()).inflate(R.layout.item_huifu_club_marquee_messgae, (ViewGroup) recyclerView.getParent(), false);
            mMarqueeText = marqueeMessageView.findViewById(R.id.early_plate_tips);
            marqueeMessageView.findViewById(R.id.iv_notice_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing only hides the notice header; it stays in the adapter's header list
                    // until the fragment is rebuilt.
                    marqueeMessageView.setVisibility(View.GONE);
                }
            });
            if (data.getClubNoticeInfo() != null && data.getClubNoticeInfo().getNew_desc() != null) {
                // The notice is prefixed with two full-width spaces as an indent. Without a notice
                // description the marquee keeps its layout text.
                mMarqueeText.setText(String.format("　　%s", data.getClubNoticeInfo().getNew_desc()));
            }


            mHuifuClubAdapter.addHeaderView(marqueeMessageView);

        }
        // 第一个item - 汇富精选
        if (data.getClubTaskList() != null && data.getClubTaskList().size() > 0) {
            // Each section is a title row (the true flag, a title and a subtitle) followed by a
            // content item that carries an int code and a model holding just that section's list.
            // Sections are skipped when their list is null or empty, and they always keep this
            // order.
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "汇富精选", "精选投顾投资观点"));
            NewHuifuClubDataModel newHuifuClubDataModel = new NewHuifuClubDataModel();
            newHuifuClubDataModel.setClubTaskList(data.getClubTaskList());
            NewHuifuClubSectionMultipleItem mNewHuifuClubSectionMultipleItem = new NewHuifuClubSectionMultipleItem(3, newHuifuClubDataModel);
            // Only this section's content item is marked with setMore(true).
            mNewHuifuClubSectionMultipleItem.setMore(true);
            mHuifuDataList.add(mNewHuifuClubSectionMultipleItem);
        }

        // 第二个item - 今日风口
        if (data.getTodaySockList() != null && data.getTodaySockList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "今日风口", "属于阶段性热点，操作上以短线为主"));
            NewHuifuClubDataModel newHuifuClubDataModel = new NewHuifuClubDataModel();
            newHuifuClubDataModel.setTodaySockList(data.getTodaySockList());
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(10, newHuifuClubDataModel));
        }

        // 第三个item - 中长线机会
        if (data.getLongSockList() != null && data.getLongSockList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "中长线机会", "属于阶段性热点，操作上以短线为主"));
            NewHuifuClubDataModel newHuifuClubDataModel = new NewHuifuClubDataModel();
            newHuifuClubDataModel.setLongSockList(data.getLongSockList());
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(11, newHuifuClubDataModel));
        }

        // 第四个item - 股市雷区
        if (data.getDangrel_list() != null && data.getDangrel_list().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "股市雷区", "智能扫雷，规避亏损"));
            NewHuifuClubDataModel newHuifuClubDataModel = new NewHuifuClubDataModel();
            newHuifuClubDataModel.setDangrelList(data.getDangrel_list());
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(12, newHuifuClubDataModel));
        }

        // 第五个item - 经典案例
        if (data.getClassicCaseList() != null && data.getClassicCaseList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "经典案例", "旗开得胜，战果累累，用实力显真章"));
            NewHuifuClubDataModel newHuifuClubDataModel = new NewHuifuClubDataModel();
            newHuifuClubDataModel.setClassicCaseList(data.getClassicCaseList());
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(6, newHuifuClubDataModel));
        }

        // 第六个item - 名师团队
        if (data.getLecturerList() != null && data.getLecturerList().size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "名师团队", "实战经验丰富，平均股龄10年以上"));
            NewHuifuClubDataModel newHuifuClubDataModel = new NewHuifuClubDataModel();
            newHuifuClubDataModel.setLecturerList(data.getLecturerList());
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(7, newHuifuClubDataModel));
        }

        // 第七个item - 俱乐部特色
        if (mUniqueFeatureList != null && mUniqueFeatureList.size() > 0) {
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "俱乐部的特色", "360度全方位服务，教您全面提升炒股技能"));

            NewHuifuClubDataModel newHuifuClubDataModel = new NewHuifuClubDataModel();
            newHuifuClubDataModel.setUniqueFeature(mUniqueFeatureList);
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(8, newHuifuClubDataModel));
        }


    }

    /**
     * 加载
     *
     * @param position 位置
     */
    private void loadingWap(int position) {
        String url = null;
        String titleName = null;
        // Positions 0–2 match the first three shortcuts. Any other position leaves url null and
        // falls through to the toast.
        switch (position) {
            case 0:
                url = mData.getGuideUrl();
                titleName = "新手上路";
                break;
            case 1:
                url = mData.getActivityUrl();
                titleName = "本月活动";
                break;
            case 2:
                url = mData.getPromotionUrl();
                titleName = "优惠专区";
                break;
            default:
                break;
        }

        // A URL containing "#" is treated as not ready. For example, position 1 with an activity
        // URL containing "#" shows "敬请期待！" rather than opening WebActivity.
        if (url != null && url.contains("#")) {
            MyToast.ShowToast("敬请期待！");
        } else if (url != null && titleName != null) {
            WebActivity.webActivity(getActivity(), url, titleName, true, "");
        } else {
            MyToast.ShowToast("敬请期待！");
        }
    }

    @Override
    public void onError() {
        // Views may not exist yet when the presenter calls back, so nothing changes until they are
        // bound. Any running refresh is finished.
        if (mErrorView != null && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout != null) {
            // finishRefresh(false) ends the refresh animation as failed, whether or not the error
            // view was shown.
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onComplete() {
        // All three views must be bound, otherwise the call is ignored entirely, including the
        // refresh finish.
        if (mRefreshLayout != null && mErrorView != null && mLoadingView != null) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void setCommentData(CommentMainData data) {
        if (data == null) {
            // Without comments the sections from setData are still published, but the expiry
            // request below is skipped.
            mHuifuClubAdapter.setNewData(mHuifuDataList);
            return;
        }
        // 学员好评
        if (data.getList() != null && data.getList().size() > 0) {
            // The comments section always goes after the seven sections added in setData, because
            // it is appended to the same list afterwards.
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(true, "学员好评", "口碑相传"));
            NewHuifuClubDataModel newHuifuClubDataModel = new NewHuifuClubDataModel();
            newHuifuClubDataModel.setCommentList(data.getList());
            mHuifuDataList.add(new NewHuifuClubSectionMultipleItem(9, newHuifuClubDataModel));
        }
        // 视图加载完毕
        mHuifuClubAdapter.setNewData(mHuifuDataList);
        // The expiry check runs only after the list is on screen, so any renewal dialog appears
        // over loaded content.
        mPresenter.getExpireTime();
    }

    @Override
    public void setExpireTime(ClubSummary mainData) {
        if (mainData == null) {
            return;
        }
        if (mainData.getData() != null && mainData.getData().getInfo() != null) {
            mInfo = mainData.getData().getInfo();
            // Only an expiry value of 1 triggers the dialog; any other value leaves isExpire
            // unchanged. mInfo is kept in any case, because room entry passes it to the presenter.
            if (mInfo != null && mInfo.getIs_club_expire() == 1) {
                if (isVisibleToUser) {
                    mDialog = new UpdateDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", mInfo.getClub_expire_view());
                    mDialog.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(mDialog, "RenewalsDialog");
                    fragmentTransaction.commitAllowingStateLoss();
                    isExpire = false;
                } else {
                    // Deferred here, and shown by setUserVisibleHint the next time the page
                    // becomes visible.
                    isExpire = true;
                }
            }
        }
    }

    /**
     * 注释：recycleview的holder行跳转到页面
     */
    public void startActivitys(int type) {
        // Called with a row type code. Only type 1 does anything: it opens the rank list if the
        // last load had entries, otherwise it shows a no-data toast.
        switch (type) {
            // 跳转到老虎榜界面
            case 1:
                if (mData != null && mData.getRankList() != null && mData.getRankList().size() > 0) {
                    ClubTigerListActivity.newInstance(getActivity(), mData.getRankList());
                } else {
                    MyToast.ShowToast("暂没数据");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // isRefresh is set after the request is issued. From then on, every setData rebuilds only
        // the sections and keeps the existing headers.
        mPresenter.getData();
        isRefresh = true;
    }


    @Override
    public void onClick(View view) {
        // This retry handler is attached to the error view in initView. It swaps the error view
        // for the loading view and reloads.
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mPresenter.getData();
    }

    @Override
    public void applyAssistant(String couponTemplateId) {
        // The tip is shown over the new UpdateDialog and dismissed 150 ms later through mHandler.
        // This local dialog shadows the mDialog field, which keeps the renewal dialog.
        mTipDialog.show();
        UpdateDialog mDialog;
        mDialog=UpdateDialog.newInstance(couponTemplateId);
        mDialog.show(getActivity().getSupportFragmentManager(), "Assistant");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTipDialog.dismiss();
            }
        }, 150);
    }

    public void lookChoice() {
        mTipDialog.show();
        // Same room entry as the fourth shortcut, but with mode 1.
        mPresenter.enterRoom(getActivity(), mTipDialog, mInfo, 1);
    }

    private class HuifuClubFunctionAdapter extends BaseQuickAdapter<IconAndString, BaseViewHolder> {
        /**
         * Text colours of the first name view bound. Recycled holders that once showed the
         * highlighted white text can then be restored to the layout's original colours.
         */
        private ColorStateList mNameColors;

        public HuifuClubFunctionAdapter(@LayoutRes int layoutResId, @Nullable List<IconAndString> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IconAndString item) {
            helper.setText(R.id.tv_name, item.getName()).setImageResource(R.id.iv_src, item.getImgSrc());
            LinearLayout linearLayout = helper.getView(R.id.linearLayout);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
            // Each shortcut takes a quarter of the screen width, so the four items fill one row.
            // For example, a 1080 px screen gives 270 px each.
            layoutParams.width = ScreenUtils.getScreenWidth(getActivity()) / 4;
            CardView cardView = helper.getView(R.id.cardView);
            TextView nameView = helper.getView(R.id.tv_name);
            if (mNameColors == null) {
                mNameColors = nameView.getTextColors();
            }
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // A vertical margin of 20 dp: 55 px at density 2.75.
            layoutParams1.setMargins(0, (int) (ScreenUtils.getScreenDensity(getActivity()) * 20), 0, (int) (ScreenUtils.getScreenDensity(getActivity()) * 20));
            // The item at layout position 3 is highlighted with the orange card and white text.
            // Every other position is reset to white, because holders are reused across positions.
            if (helper.getLayoutPosition() == 3) {
                cardView.setCardBackgroundColor(getResources().getColor(R.color.color_theme_orange));
                helper.setTextColor(R.id.tv_name, Color.WHITE);
            } else {
                cardView.setCardBackgroundColor(Color.WHITE);
                nameView.setTextColor(mNameColors);
            }
        }
    }
}
