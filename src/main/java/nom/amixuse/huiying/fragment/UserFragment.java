/*
 * Drives the user-center screen: it inflates the layout, wires the tappable rows, and asks a
 * UserPresenter for five data sets (VIP info, member profile, ads, activities and a
 * customer-service link). Each result comes back through a UserMvp.view callback and fills the
 * header, ad banner, product row or activity grid. Login state lives in isLogin and mData. It is
 * set from the member result, restored from ACache when a load fails, and cleared when settings
 * returns request 100 with result 200. The first load waits until the view exists and the page is
 * visible, and pull-to-refresh, the error view, onResume and a login result can reload everything.
 */
package nom.amixuse.huiying.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.banner.CustomBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.mvp.UserMvp;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.utils.DeviceUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.BindingActivity;
import nom.amixuse.huiying.activity.ChangePasswordActivity;
import nom.amixuse.huiying.activity.MessageCenterActivity;
import nom.amixuse.huiying.activity.SettingActivity;
import nom.amixuse.huiying.activity.login.LoginActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyCardActivity;
import nom.amixuse.huiying.activity.person.MyCollectionActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.activity.person.MyOrderActivity;
import nom.amixuse.huiying.activity.person.PlayRecordActivity;
import nom.amixuse.huiying.activity.person.UserDataActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.ProductAdapter;
import nom.amixuse.huiying.adapter.me.MeTimeActAdapter;
import nom.amixuse.huiying.dialog.UserDialogActivity;
import nom.amixuse.huiying.model.CustomerServiceData;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.UserMainData;
import nom.amixuse.huiying.presenter.UserPresenter;
import nom.amixuse.huiying.view.colorfulbanner.BannerImageLoader;
import nom.amixuse.huiying.manage.IMManger;

import retrofit2.HttpException;

/**
 * Acts as click, long-click and pull-to-refresh listener for its own views, and as the view side
 * of UserMvp so the presenter can hand results back to it.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, View.OnLongClickListener, UserMvp.view {

    /**
     * Holds the single instance handed out by getInstance; it is created on the first call and
     * returned unchanged afterwards.
     */
    public static UserFragment mUserFragment;
    public static String TAG = "UserFragment";
    public static final long TIME_INTERVAL = 1000L;
    public ImageView mUserIcon;
    public TextView mUserName;
    public SmartRefreshLayout mRefresh;
    public ACache mCache;
    public Activity mActivity;
    public RecyclerView mRvProduct;

    public ProductAdapter mProductAdapter;
    /**
     * Logged-in member shown in the header; null while logged out, and mirrored in ACache under
     * "My/mymember" so a failed load can still show the last profile.
     */
    public UserMainData.DataBean.MemberBean mData;
    public ImageView mIvAdv;
    public View mAdvLine;
    public List<UserMainData.DataBean.AdvListBean> mAdvListBeans;
    public CustomBanner adv_banner;
    public BannerImageLoader imageLoader;
    public boolean isViewCreated;
    public boolean isUIVisible;
    /**
     * Gates onClick. It becomes true in getMemberBeanResult when a real username arrives, or in
     * onError code 3 when a member is already loaded and a token exists.
     */
    public boolean isLogin = false;
    /**
     * Stays true until the first completion with code 3; while true, onResume does not reload a
     * logged-out page.
     */
    public boolean isFirst = true;
    public ImageView iv_information;
    public ImageView iv_isVip;
    public LinearLayout mLayout_isOpen;
    public ImageView iv_isPlus;
    public ImageView iv_isClub;
    public LinearLayout mLoadingView;
    public LinearLayout mErrorView;
    public int count;
    /**
     * Stays null until getKefuResult succeeds; while null, a tap on the service row fetches the
     * link instead of opening a page.
     */
    public String mKfUrl = null;
    public Button btnTest;
    public String target;
    public MeTimeActAdapter meTimeActAdapter;

    public List<UserMainData.DataBean.ActivityListBean> mActivityListBeans = new ArrayList<>();
    public UserDialogActivity mUserDialogActivity;
    public boolean first = true;
    /**
     * Image URLs built from mAdvListBeans in the same order, so one banner position indexes both
     * lists.
     */
    public List<String> bannerList = new ArrayList<>();
    public String mPlusInfoWap;
    public RecyclerView recMeTimeAct;
    public TextView tvMeTimeAct;
    public long mLastClickTime = 0;
    public UserPresenter userPresenter;
    public View mView;

    public static UserFragment getInstance() {
        if (mUserFragment == null)
            mUserFragment = new UserFragment();
        return mUserFragment;
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * 获取个人中心的数据
     */
    private void getUserData() {
        //获取vip信息
        userPresenter.loadUserVip();
        //获取个人中心数据
        userPresenter.loadMemberList();
        //获取广告数据
        userPresenter.loadAdvList();
        //获取活动信息
        userPresenter.loadActivityList(1);
        // Fetches the customer-service link used by the ll_service row. The five requests are
        // issued one after another, and each result is handled by its own callback.
        userPresenter.loadCustomerService();
    }

    /**
     * Binds bannerList to the banner and sets its turning and click behaviour; setAdvData calls it
     * after each refill of the list.
     */
    private void initBanner() {
        // An empty URL list hides the banner.
        if (bannerList.size() == 0) {
            adv_banner.setVisibility(CustomBanner.GONE);
        }

        // 1.设置自定义的布局
        adv_banner.setPages(new CustomBanner.ViewCreator<String>() {
            // 2.实现创建视图的方法
            @Override
            public View createView(Context context, int position) {
                // Each page is a bare ImageView; updateUI fills it when the page is bound to a
                // position.
                ImageView imageView = new ImageView(context);
                return imageView;
            }

            // 3.实现绑定数据的方法
            @Override
            public void updateUI(Context context, View view, int position, final String imagePath) {
                ImageView idImageView = (ImageView) view;
                // Glide loads the URL stored at this position into the page's ImageView.
                Glide.with(context).load(bannerList.get(position))
                        .into(idImageView);
            }
        }, bannerList);


        // With two or more pages the banner turns every 4000 ms; with zero or one page it stays
        // still.
        if (bannerList.size() > 1) {
            //自动轮播，传入轮播间隔
            adv_banner.startTurning(4000);
        } else {
            //禁止自动轮播
            adv_banner.stopTurning();
        }

        adv_banner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int position, Object data) {
                // The page position also indexes mAdvListBeans, because bannerList was built from
                // it in the same order; the ad's link opens with its title.
                WebActivity.openUrl(getContext(), mAdvListBeans.get(position).getLink(), mAdvListBeans.get(position).getTitle(), true, "");
            }
        });

    }

    /**
     * Looks up every view field and routes taps to onClick, so it must run before any presenter
     * callback touches these fields.
     */
    private void initView(View view) {
        mErrorView = view.findViewById(R.id.errorView);
        mLoadingView = view.findViewById(R.id.loadingView);

        // The error view is clickable even when logged out, because onClick exempts its id from
        // the login check.
        mErrorView.setOnClickListener(this);

        mRefresh = view.findViewById(R.id.refresh);
        StatusBarUtils.setStatusBarPadding(getActivity(), mRefresh);
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this);
        // Refresh header colours: 0 is a transparent background and -1 is the int form of opaque
        // white, 0xFFFFFFFF.
        mRefresh.setPrimaryColors(0, -1);
        adv_banner = view.findViewById(R.id.adv_banner);
        iv_isVip = view.findViewById(R.id.iv_isVip);
        iv_isPlus = view.findViewById(R.id.iv_isPlus);
        iv_isClub = view.findViewById(R.id.iv_isClub);
        iv_information = view.findViewById(R.id.iv_information);
        iv_information.setOnClickListener(this);

        view.findViewById(R.id.ll_service).setOnClickListener(this);
        recMeTimeAct = view.findViewById(R.id.rec_me_time_act);
        tvMeTimeAct = view.findViewById(R.id.tv_me_time_act);

        view.findViewById(R.id.iv_setting).setOnClickListener(this);
        // Returning false leaves a long press on the settings icon unconsumed.
        view.findViewById(R.id.iv_setting).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        view.findViewById(R.id.iv_shop_cart).setOnClickListener(this);

        mUserIcon = view.findViewById(R.id.iv_user_icon);
        mUserIcon.setOnClickListener(this);
        // The avatar's long press goes to onLongClick below, which also returns false.
        mUserIcon.setOnLongClickListener(this);

        mUserName = view.findViewById(R.id.tv_user_name);
        mUserName.setOnClickListener(this);

        view.findViewById(R.id.ll_fenandguan).setOnClickListener(this);
        mLayout_isOpen = view.findViewById(R.id.ll_isOpen);

        view.findViewById(R.id.my_order).setOnClickListener(this);
        view.findViewById(R.id.my_history).setOnClickListener(this);
        view.findViewById(R.id.my_favorite).setOnClickListener(this);
        view.findViewById(R.id.ll_my_money).setOnClickListener(this);
        view.findViewById(R.id.ll_listen_voucher).setOnClickListener(this);
        view.findViewById(R.id.ll_account_binding).setOnClickListener(this);
        view.findViewById(R.id.ll_password).setOnClickListener(this);


        mRvProduct = view.findViewById(R.id.rv_product);
        mIvAdv = view.findViewById(R.id.iv_adv);

    }

    /**
     * Loads data only when the view is created and the page is visible. It then clears both flags,
     * so a later visibility change cannot trigger this path again until onViewCreated runs once
     * more. After that, reloads come only from refresh, onResume or a login result.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            getUserData();
            isViewCreated = false;
            isUIVisible = false;
            MyLog.d(TAG, "Fragment状态 StockSchool可见,加载数据");
        } else {
            if (!TextUtils.isEmpty(MainApplication.getToken())) {
                if (!isLogin) {
                } else {
                }

            }

        }
    }


    /**
     * An empty ad list returns early and leaves the current banner as it is. For example, three
     * ads give three URLs, and the banner turns automatically.
     */
    private void setAdvData(UserMainData bean) {
        if (bean.getData().getAdv_list().size() <= 0) {
            return;
        }
        mAdvListBeans = null;
        mAdvListBeans = bean.getData().getAdv_list();
        if (bannerList == null) {
            bannerList = new ArrayList<>();
            for (int i = 0; i < mAdvListBeans.size(); i++) {
                bannerList.add(ImageUtils.getImageUrl(mAdvListBeans.get(i).getThumb()));
            }
        } else {
            // The list is cleared before refilling so that positions match the new ad list and no
            // old URLs remain.
            bannerList.clear();
            for (int i = 0; i < mAdvListBeans.size(); i++) {
                bannerList.add(ImageUtils.getImageUrl(mAdvListBeans.get(i).getThumb()));
            }
        }
        initBanner();
    }

    /**
     * A null member returns without touching any view, as happens in onError code 2 when nothing
     * is cached. For each flag, 0 selects the "close" drawable and any other value selects the
     * "open" one.
     */
    private void setUserInfo(UserMainData.DataBean.MemberBean memberBean) {
        if (memberBean == null) {
            return;
        }
        mUserName.setText(memberBean.getUsername());
        if (memberBean.getIs_vip() == 0) {
            iv_isVip.setImageResource(R.drawable.mine_vip_close);
        } else {
            iv_isVip.setImageResource(R.drawable.mine_vip_open);
        }
        if (memberBean.getIs_plus() == 0) {
            iv_isPlus.setImageResource(R.drawable.mine_plus_close);
        } else {
            iv_isPlus.setImageResource(R.drawable.mine_plus_open);
        }
        if (memberBean.getIs_club() == 0) {
            iv_isClub.setImageResource(R.drawable.mine_club_close);
        } else {
            iv_isClub.setImageResource(R.drawable.mine_club_open);
        }
        // A nonzero notice_status shows the message icon with the unread mark.
        if (memberBean.getNotice_status() == 0) {
            iv_information.setImageResource(R.drawable.information);
        } else {
            iv_information.setImageResource(R.drawable.haveinformation);
        }
        // The membership row is shown only once a member is set, and onActivityResult hides it
        // again on logout.
        mLayout_isOpen.setVisibility(View.VISIBLE);
        // CircleCrop crops the avatar into a circle before Glide draws it.
        Glide.with(this).load(memberBean.getHead_img())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mUserIcon);

    }

    @Override
    public void onClick(View v) {
        // Logged-in users, and anyone tapping the error view, get the per-view action; any other
        // tap goes to a login screen.
        if (isLogin || v.getId() == R.id.errorView) {
            switch (v.getId()) {
                case R.id.iv_information:
                    startActivity(new Intent(getContext(), MessageCenterActivity.class));
                    break;
                case R.id.iv_setting:
                    // Request code 100 is matched in onActivityResult, where result 200 resets the
                    // header to logged out.
                    startActivityForResult(new Intent(getContext(), SettingActivity.class), 100);
                    break;
                case R.id.iv_user_icon:
                case R.id.tv_user_name:
                case R.id.ll_fenandguan:
                    startActivity(new Intent(getContext(), UserDataActivity.class));
                    break;
                case R.id.ll_account_binding:
                    startActivity(new Intent(getContext(), BindingActivity.class));
                    break;
                case R.id.ll_listen_voucher:
                    startActivity(new Intent(getContext(), MyCardActivity.class));
                    break;
                case R.id.my_favorite:
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                    break;
                case R.id.my_history:
                    startActivity(new Intent(getContext(), PlayRecordActivity.class));
                    break;
                case R.id.my_order:
                    startActivity(new Intent(getContext(), MyOrderActivity.class));
                    break;
                case R.id.ll_password:
                    startActivity(new Intent(getContext(), ChangePasswordActivity.class));
                    break;
                case R.id.ll_my_money:
                    startActivity(new Intent(getContext(), MyMoneyActivity.class));
                    break;
                case R.id.errorView:
                    mErrorView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    // Reruns all five loads; the loading view stays until onComplete or onError
                    // with code 2 swaps it out.
                    onRefresh(mRefresh);
                    break;
                case R.id.ll_service:
                    // The first tap without a link only starts the fetch; the page opens on a
                    // later tap once getKefuResult has stored the URL.
                    if (mKfUrl == null) {
                        userPresenter.loadCustomerService();
                        return;
                    }
                    MyLog.d(TAG, "onClick: " + mKfUrl);
                    WebActivity.openUrl(getContext(), mKfUrl, "客服", false, "");
                    break;
            }
        } else {
            MyLog.d(TAG, "goToLogin");
            goToLogin();
        }
    }

    /**
     * Ignores its argument and reloads everything; other methods also call it directly with
     * mRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getUserData();
    }

    @Override
    public void onComplete(int msgWhat) {
        // Code 2 reveals the refresh content and hides the loading and error views; code 3 hides
        // the loading dialog and ends the refresh as successful. The null checks cover callbacks
        // that arrive before the views are bound.
        switch (msgWhat) {
            case 2:
                if (mRefresh != null && mErrorView != null && mLoadingView != null) {
                    mRefresh.finishRefresh();
                    mErrorView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                    mRefresh.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                hideLoading();
                if (mRefresh != null)
                    mRefresh.finishRefresh(true);
                // Clearing isFirst lets onResume reload the page while logged out.
                isFirst = false;
                break;
        }
    }

    @Override
    public void onError(Throwable e, int msgWhat) {
        Log.e(TAG, "e:" + e.getMessage());
        switch (msgWhat) {
            case 3:
                // Keeps the user treated as logged in if a member is already loaded and a token
                // exists, so the rows stay usable after a failed refresh.
                if (mData != null && !TextUtils.isEmpty(MainApplication.getToken())) {
                    isLogin = true;
                }

                // Retrofit raises HttpException when the server replied with a non-2xx status; any
                // other error is reported as a network problem.
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");

                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                hideLoading();
                if (mRefresh != null)
                    mRefresh.finishRefresh(false);
                break;
            case 2:
                // Falls back to the cached member; if nothing is cached, setUserInfo returns early
                // and the header stays as it was.
                mData = (UserMainData.DataBean.MemberBean) mCache.getAsObject("My/mymember");
                setUserInfo(mData);
                if (mErrorView != null && mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                    // The error view replaces the loading view, and tapping it retries through
                    // onClick.
                    mErrorView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // && binds tighter than ||, so this reads (!isFirst && !isLogin) || isDebug. For example,
        // isFirst false with isLogin false reloads, while isLogin true reloads only in debug
        // builds.
        if (!isFirst && !isLogin || MainApplication.isDebug) {
            onRefresh(mRefresh);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Creates the presenter before returning the view, so it exists by the time onViewCreated
     * starts the first load.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        userPresenter = new UserPresenter(this);
        mActivity = getActivity();
        mView = view;
        initView(view);
        // The cast expects the refresh layout's parent to be a LinearLayout; its top margin is set
        // to the status-bar height, on top of the padding set in initView.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRefresh.getLayoutParams(); //取mRefresh当前的布局参数
        linearParams.setMargins(0, IMManger.getStatusBarHeight(getContext()), 0, 0);
        mRefresh.setLayoutParams(linearParams);

        // A failure here only prints the stack trace, and mCache then stays null.
        try {
            mCache = ACache.get(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Marks the view as ready; data loads here only if the visibility hint has already arrived.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * A ViewPager can call this before the view exists; lazyLoad then does nothing and waits for
     * onViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //--------------------Viewpager嵌套Fragment时解决懒加载解决---------------------
        if (this.getUserVisibleHint()) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
        //------------------------------------------------------
    }

    //跳到登录页面
    public void goToLogin() {
        normalLogin();
    }

    /**
     * 如果是8以下的系统的话跳转到原来的登录界面
     */
    public void normalLogin() {
        Log.e("LoginCheck", "android系统版本号:" + DeviceUtils.getSystemVersion());
        // Android 8.1 and older use LoginActivity with request 550. Newer releases use
        // OneClickLoginActivity with request 200. onActivityResult handles both.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 550);
        } else {
            startActivityForResult(new Intent(getContext(), OneClickLoginActivity.class), 200);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings (request 100) returning 200 resets the header to the logged-out look. Either
        // login (request 200 or 550) returning 400 reloads all data behind a loading indicator.
        if (requestCode == 100 && resultCode == 200) {
            mUserName.setText("登录/注册");
            mUserIcon.setImageResource(R.drawable.mine_head_portrait);
            iv_information.setImageResource(R.drawable.information);
            isLogin = false;
            mData = null;
            // Removing the cached member stops a later onError code 2 from restoring the
            // logged-out profile.
            mCache.remove("My/mymember");
            mLayout_isOpen.setVisibility(View.GONE);
        } else if ((requestCode == 200 || requestCode == 550) && resultCode == 400) {
            showLoading("加载中...");
            getUserData();
        }
        // Passes the current isLogin to the product row. After a login, getMemberBeanResult
        // rebuilds the adapter with the new state anyway.
        if (mProductAdapter != null) {
            mProductAdapter.setLogin(isLogin);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void getUserBeanResult(MyVip myVip) {
        // Stores the VIP member only in the cache; nothing in this class reads that key back.
        mCache.put("My/userBean/invite", myVip.getData().getMember());
    }

    @Override
    public void getMemberBeanResult(UserMainData bean) {
        // Logs only whether a token exists, masking its value.
        MyLog.d(TAG, "token" + (TextUtils.isEmpty(MainApplication.getToken()) ? "" : "******"));
        // A username containing "登录" counts as the logged-out placeholder, the same text the
        // logout path writes as "登录/注册"; a null username also counts as logged out.
        if (bean.getData().getMember().getUsername() != null && !bean.getData().getMember().getUsername().contains("登录")) {
            mData = bean.getData().getMember();
            isLogin = true;
            mCache.put("My/mymember", mData);
            setUserInfo(mData);

        } else {
            isLogin = false;
            mUserName.setText("登录/注册");
            mUserIcon.setImageResource(R.drawable.mine_head_portrait);
        }
        // A new layout manager and adapter are built on every member result, so each reload
        // rebuilds the product row from the current isLogin and mData.
        mRvProduct.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mProductAdapter = new ProductAdapter(isLogin, this, mData);
        mRvProduct.setAdapter(mProductAdapter);
    }

    @Override
    public void getAdvListBeanResult(UserMainData bean) {
        // Only a successful response replaces the ads; a failed one leaves the old banner showing.
        if (bean.isSuccess()) {
            setAdvData(bean);
        }
    }

    @Override
    public void getActivityListBeanResult(UserMainData bean, int page_size) {
        // The title is shown first and hidden again when the list is empty, so each result sets
        // its visibility afresh.
        mActivityListBeans = bean.getData().getActivity_list();
        tvMeTimeAct.setVisibility(View.VISIBLE);
        if (mActivityListBeans.size() == 0) {
            tvMeTimeAct.setVisibility(View.GONE);
        }
        // Later results reuse the existing adapter, so the layout manager and click listener below
        // are set up only once.
        if (meTimeActAdapter != null) {
            meTimeActAdapter.setListBeans(mActivityListBeans);
            meTimeActAdapter.notifyDataSetChanged();
            return;
        }
        // The first result builds a four-column grid.
        recMeTimeAct.setLayoutManager(new GridLayoutManager(getContext(), 4));
        meTimeActAdapter = new MeTimeActAdapter(mActivityListBeans);
        recMeTimeAct.setAdapter(meTimeActAdapter);
        meTimeActAdapter.setOnItemClickListener((data, position) -> {
            // An empty token always leads to a toast and the login screen, whatever isLogin says.
            if (TextUtils.isEmpty(MainApplication.getToken())) {
                MyToast.ShowToast(getResources().getString(R.string.notLogin));
                goToLogin();
                return;
            }
            // The "_self" target shows the activity in a dialog fragment that receives the bean
            // under the "Adv" key; any other target opens its link in a web page.
            if (data.getTarget().equals("_self")) {
                mUserDialogActivity = new UserDialogActivity();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Adv", data);
                mUserDialogActivity.setArguments(bundle);
                mUserDialogActivity.show(getActivity().getSupportFragmentManager(), "");
            } else {
                MyLog.d(TAG, "点击进入活动时的链接：" + data.getLink());
                WebActivity.openUrl(getContext(), data.getLink(), data.getTitle(), true, "");
            }
        });
    }

    @Override
    public void getKefuResult(CustomerServiceData bean) {
        // A failed response leaves mKfUrl unchanged, null on the first try, so the next tap on the
        // service row fetches again.
        if (bean.isSuccess()) {
            mKfUrl = bean.getData().getKf_url();
            mPlusInfoWap = bean.getData().getPlusInfoWap();
        }
    }

}
