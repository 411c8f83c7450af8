/*
 * Shows a membership screen with the user's avatar and title, an action button, a pull-to-refresh
 * container and horizontal and grid lists, switching between loading, error and content states in
 * place. Data loading goes through a presenter that calls back into the view methods, and
 * onComplete and onError close any loading dialog and end the refresh. A fetch starts 250 ms after
 * the first resume, on every later resume, on pull-to-refresh, on a tap of the error view and
 * after a login result. Click handling routes to login, upgrade, web, video and list screens, and
 * switchFragment swaps a members or non-members privilege panel into a frame.
 */
package nom.amixuse.huiying.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CourseVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.activity.VipHotActivity;
import nom.amixuse.huiying.activity.WebActivity;
import nom.amixuse.huiying.adapter.vip.OptionAdapter;
import nom.amixuse.huiying.adapter.vip.VipHotAdapter;
import nom.amixuse.huiying.adapter.vip.VipOnLineAdapter;
import nom.amixuse.huiying.adapter.vip.VipVolumeAdapter;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.fragment.newhome.HomeFragment;
import nom.amixuse.huiying.fragment.vipfragment.AdvancedKeFragment;
import nom.amixuse.huiying.fragment.vipfragment.GrowKeFragment;
import nom.amixuse.huiying.fragment.vipfragment.KillerKeFragment;
import nom.amixuse.huiying.fragment.vipfragment.RuMengKeFragment;
import nom.amixuse.huiying.fragment.vipfragment.VipPrivilegeFragmentNo;
import nom.amixuse.huiying.fragment.vipfragment.VipPrivilegeFragmentYes;
import nom.amixuse.huiying.model.HotSeriesInfo;
import nom.amixuse.huiying.model.MemberInfo;
import nom.amixuse.huiying.model.VipIndex;
import nom.amixuse.huiying.model.vip.VipHotPlay;
import nom.amixuse.huiying.model.vip.VipHotPlayChnage;
import nom.amixuse.huiying.model.vip.VipIndexBottomData;
import nom.amixuse.huiying.model.vip.VipOnLine;
import nom.amixuse.huiying.model.vip.VipVouch;
import nom.amixuse.huiying.model.vip.VipboxList;
import nom.amixuse.huiying.mvp.vip.VipMvp;
import nom.amixuse.huiying.presenter.vip.VipPresenter;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.view.CircleImageView;

public class VipFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, VipMvp.View{

    /**
     * Holds the one instance that getInstance hands out.
     */
    private static VipFragment mVipFragment = null;
    private SmartRefreshLayout mRefresh;
    private LinearLayout mErrorView;
    private LinearLayout mLoadingView;
    private ImageView mIvAdv;
    private Button openVip;
    private RecyclerView mRvOption;
    private OptionAdapter mOptionAdapter;
    private VipPresenter mPresenter;
    private HotSeriesInfo mSeriesInfo;
    private Dialog mWeiboDialog;
    private VipIndex mVipData;
    private VipHotAdapter mVipHotAdapter;
    private RecyclerView mRvHotVip;
    private RecyclerView mRvOnLine;
    private VipOnLineAdapter mOnLineAdapter;
    private TextView mTvPrivilege;
    private View view_status_bar;
    private TextView mTitle;
    private CircleImageView mUserIcon;
    private String mType;
    private VipVolumeAdapter mVipVolumeAdapter;
    private HomeFragment mHomeFragment;
    private View mHotLine;
    private View mVolumeLine;
    private View mOnLine_line;
    private LinearLayout mVipHot;
    private LinearLayout mVolume;
    private RuMengKeFragment mRuMengKeFragment;
    private GrowKeFragment mGrowKeFragment;
    private AdvancedKeFragment mAdvancedKeFragment;
    private KillerKeFragment mKillerKeFragment;
    private LinearLayout mOnLine;
    private FrameLayout mFlPrivilege;
    private VipPrivilegeFragmentYes mVipPrivilegeFragmentYes;
    private VipPrivilegeFragmentNo mPrivilegeFragmentNo;
    /**
     * Set by setUserInfo: true for a non-member with an avatar, false when the member info looks
     * logged out.
     */
    private boolean mIsLogin;
    private Activity mActivity;

    /**
     * Creates the shared instance on first call; every later call returns that same object.
     */
    public static VipFragment getInstance(){
        if (mVipFragment == null){
            mVipFragment = new VipFragment();
        }
        return mVipFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_vip, null);
        // Kept so setUserVisibleHint can restyle the parent home's top bar; it is only assigned
        // here.
        mHomeFragment = (HomeFragment) getParentFragment();
        // The activity is kept for initView's status bar sizing.
        mActivity = getActivity();
        initView(view);
        // The presenter is created after the views and before onResume, which uses it to fetch
        // data.
        mPresenter = new VipPresenter(this);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first resume defers the fetch by 250 ms and clears isFirst only when that task runs.
        // Each later resume refreshes at once.
        if (isFirst) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getData();
                    isFirst = false;
                }
            }, 250);
        } else {
            onRefresh(mRefresh);
        }
        Log.e("dasdasdasdsaas","1");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible, it restyles the parent home fragment's top bar and shows
        // its scrolling background layer.
        if (getUserVisibleHint()) {
            mHomeFragment.setTopStateColor(false);
            mHomeFragment.mLlTopBgScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts true so that the first onResume takes the delayed-fetch path.
     */
    private boolean isFirst = true;

    private void initView(View view) {
        view_status_bar = (View) view.findViewById(R.id.view_status_bar);
        // Sizes the status bar placeholder for the activity before painting it white.
        StatusBarUtils.setStatusViewAttr(view_status_bar, mActivity);
        view_status_bar.setBackgroundColor(getResources().getColor(R.color.white));
        view.findViewById(R.id.login).setOnClickListener(this);
        view.findViewById(R.id.iv_sousuo).setOnClickListener(this);
        mTitle = (TextView) view.findViewById(R.id.title);
        mUserIcon = (CircleImageView) view.findViewById(R.id.ic_login);
        openVip = (Button) view.findViewById(R.id.openVIP);
        openVip.setOnClickListener(this);
        mLoadingView = (LinearLayout)view.findViewById(R.id.loadingView);
        mErrorView = (LinearLayout)view.findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);

        mRefresh = (SmartRefreshLayout)view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        // Only pull-down refresh is used; load-more is turned off.
        mRefresh.setEnableLoadMore(false);


        mIvAdv = (ImageView)view.findViewById(R.id.iv_adv);
        mIvAdv.setOnClickListener(this);

        mRvOption = (RecyclerView)view.findViewById(R.id.rv_option);
        mRvOption.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false));
        mOptionAdapter = new OptionAdapter();
        mRvOption.setAdapter(mOptionAdapter);


        view.findViewById(R.id.tv_hot_more).setOnClickListener(this);
        mRvHotVip = (RecyclerView) view.findViewById(R.id.rv_vip_hot);
        mVipHot = (LinearLayout) view.findViewById(R.id.vip_hot);
        mHotLine = (View) view.findViewById(R.id.hot_line);
        // Two columns, matching the span count of the grid manager below; the decoration picks the
        // column from position parity.
        mRvHotVip.addItemDecoration(new MyGridItemDecoration(2));
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRvHotVip.setLayoutManager(manager);
        mVipHotAdapter = new VipHotAdapter();
        mRvHotVip.setAdapter(mVipHotAdapter);

        mRvOnLine = (RecyclerView) view.findViewById(R.id.rv_online);
        mRvOnLine.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mOnLineAdapter = new VipOnLineAdapter();
        mRvOnLine.setAdapter(mOnLineAdapter);
        mOnLine = (LinearLayout) view.findViewById(R.id.on_line);
        mOnLine_line = (View) view.findViewById(R.id.online);

        mTvPrivilege = (TextView) view.findViewById(R.id.tv_vip_privilege);
        mFlPrivilege = (FrameLayout) view.findViewById(R.id.fl_vip_privilege);
        mTvPrivilege.setOnClickListener(this);

        RecyclerView rvVolume = (RecyclerView) view.findViewById(R.id.rv_volume);
        rvVolume.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mVipVolumeAdapter = new VipVolumeAdapter();
        // Taps on a volume item are forwarded to goToLook with the item's video id and type.
        mVipVolumeAdapter.setCallBack(new VipVolumeAdapter.VolumeCallBack() {
            @Override
            public void itemOnClick(String videoId,int type) {
                goToLook(videoId,type);
            }
        });
        rvVolume.setAdapter(mVipVolumeAdapter);
        view.findViewById(R.id.tv_volume_more).setOnClickListener(this);
        //优惠券
        mVolume = (LinearLayout) view.findViewById(R.id.volume);
        mVolumeLine = (View) view.findViewById(R.id.volume_line);
    }

    /**
     * Opens the video screen with the id and type as extras named videoId and type.
     */
    private void goToLook(String videoId,int type) {
        startActivity(new Intent(getContext(), VideoActivity.class)
            .putExtra("videoId", videoId)
            .putExtra("type", type));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Retry: swaps the error view for the loading view before fetching again.
            case R.id.errorView:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mPresenter.getData();
                break;
            case R.id.login:
                // Opens login only when no token is stored; a logged-in user's tap does nothing.
                if (TextUtils.isEmpty(MainApplication.getToken())) {
                    toLogin();
                }
                break;
            case R.id.openVIP:
                // Every branch opens the upgrade screen with service_name set to vip. They differ
                // only in when they fire: either the server error field equals that code, or the
                // button label that setUserInfo set for non-members or for renewal is showing and
                // data has loaded. With mVipData null or any other label, the tap does nothing.
                if (mVipData != null && !TextUtils.isEmpty(mVipData.getError()) && mVipData.getError().equals("2000001")) {
                    Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
                    if (mVipData != null) {
                        intent.putExtra("service_name", "vip");
                        startActivity(intent);
                    }
                } else if (openVip.getText().toString().equals("开通") && mVipData != null && mVipData.getData().getMemberInfo().getHead_img() == null) {
                    Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
                    if (mVipData != null) {
                        intent.putExtra("service_name", "vip");
                        startActivity(intent);
                    }
                } else if (openVip.getText().toString().equals("开通") && mVipData != null && mVipData.getData().getMemberInfo().getHead_img() != null) {
                    Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
                    if (mVipData != null) {
                        intent.putExtra("service_name", "vip");
                        startActivity(intent);
                    }
                } else if (openVip.getText().toString().equals("续费") && mVipData != null) {
                    Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
                    intent.putExtra("service_name", "vip");
                    startActivity(intent);
                }
                break;
            case R.id.tv_hot_more:
                getActivity().startActivity(new Intent(getActivity(), VipHotActivity.class));
                break;
            case R.id.tv_vip_privilege:
                // Needs mVipData loaded, since the web link is read from its data.
                WebActivity.webActivity(getContext(), mVipData.getData().getVipInfoWap(), "汇富VIP", false, "");
                break;
            case R.id.tv_volume_more:
                // mType is set here and sent as the type extra.
                mType = "用券";
                startActivity(new Intent(getContext(), CourseVideoActivity.class).putExtra("type",mType));
                break;
        }
    }

    @Override
    public void setData(VipIndex vipIndex) {

    }

    @Override
    public void setHotData(VipHotPlay play) {

    }

    @Override
    public void setHotPlayChange(VipHotPlayChnage chnage) {

    }

    @Override
    public void setOnLineData(VipOnLine onLine) {

    }

    @Override
    public void setVouchData(VipVouch vouch) {

    }

    @Override
    public void setBottomData(VipIndexBottomData data) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The fetch result arrives through onComplete or onError, which end this refresh.
        mPresenter.getData();
    }

    @Override
    public void setBottomDataMore(VipboxList list) {
    }

    @Override
    public void onError() {
        // Closes the loading dialog opened after login, if there is one, before showing the error
        // state.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        if (mRefresh != null && mErrorView != null) {
            // finishRefresh(false) ends the pull animation as a failed refresh.
            mRefresh.finishRefresh(false);
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        // On success, closes any loading dialog, shows the content and hides both the loading view
        // and the error view.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        if (mRefresh != null && mLoadingView != null && mErrorView != null) {
            mRefresh.setVisibility(View.VISIBLE);
            mRefresh.finishRefresh(true);
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Spaces the items of the two-column hot grid. The column is taken from position parity, which
     * matches the grid layout only while each item spans one column.
     */
    private class MyGridItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;

        public MyGridItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition gives the item's adapter position, independent of scroll.
            int position = parent.getChildAdapterPosition(view);
            int rawCont = (int) Math.ceil(position / (double) spanCount);
            // Odd positions (right column) get 8 dp left and 12 dp right; even positions get the
            // mirror. At density 2.75 top is 27 px, left 22 px, right 33 px.
            if ((position + 1) % 2 == 0) {
                // Each offset is dp times screen density, truncated to whole pixels by the int
                // cast; every item gets 10 dp on top.
                outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 10);
                outRect.left = (int) (ScreenUtils.getScreenDensity(getContext()) * 8);
                outRect.right = (int) (ScreenUtils.getScreenDensity(getContext()) * 12);
            } else {
                outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 10);
                outRect.left = (int) (ScreenUtils.getScreenDensity(getContext()) * 12);
                outRect.right = (int) (ScreenUtils.getScreenDensity(getContext()) * 8);
            }
        }
    }

    /**
     * Chooses the privilege panel by is_maturity: the members panel hides the privilege link and
     * the non-members panel shows it. Each panel is created once and kept. The first time, it is
     * placed into the frame with replace; after that it is only shown. commitAllowingStateLoss
     * lets the commit go through even after state has been saved. Requires mVipData to be loaded.
     */
    private void switchFragment(MemberInfo memberInfo) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (memberInfo.getIs_maturity()) {
            if (mVipPrivilegeFragmentYes == null) {
                mVipPrivilegeFragmentYes = VipPrivilegeFragmentYes.newInstance();
            }
            if (!mVipPrivilegeFragmentYes.isAdded()) {
                transaction.replace(R.id.fl_vip_privilege, mVipPrivilegeFragmentYes).commitAllowingStateLoss();
                mTvPrivilege.setVisibility(View.GONE);
            } else {
                transaction.show(mVipPrivilegeFragmentYes).commitAllowingStateLoss();
            }
            // Hands the list over 500 ms later, giving the just-committed panel time to be added
            // and build its views before setData runs. This step is skipped when the list is null.
            if (mVipData.getData().getPrivilegeList() != null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVipPrivilegeFragmentYes.setData(mVipData.getData().getPrivilegeList());
                        mVipPrivilegeFragmentYes.setVipInfoWap(mVipData.getData().getVipInfoWap());
                    }
                }, 500);
            }
        } else {
            if (mPrivilegeFragmentNo == null) {
                mPrivilegeFragmentNo = VipPrivilegeFragmentNo.newInstance();
            }
            if (!mPrivilegeFragmentNo.isAdded()) {
                transaction.replace(R.id.fl_vip_privilege, mPrivilegeFragmentNo).commitAllowingStateLoss();
                mTvPrivilege.setVisibility(View.VISIBLE);
            } else {
                transaction.show(mPrivilegeFragmentNo).commitAllowingStateLoss();
            }
            // Same delayed hand-off as above, but the non-members panel receives only the list and
            // not the wap link.
            if (mVipData.getData().getPrivilegeList() != null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPrivilegeFragmentNo.setData(mVipData.getData().getPrivilegeList());

                    }
                }, 500);
            }
        }
        // Closes the loading dialog opened after login, if it is still showing.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * Sets the avatar, title text, title colour and button label from member info, and does
     * nothing until data has loaded.
     */
    private void setUserInfo() {
        if (mVipData == null) {
            return;
        }
        MemberInfo memberInfo = mVipData.getData().getMemberInfo();
        //判断是否会员
        if (memberInfo.getIs_maturity() == false && memberInfo.getHead_img() != null) {
            ImageUtils.setIconImageView(getContext(), memberInfo.getHead_img(), mUserIcon);
            openVip.setText("开通");
            mTitle.setText(memberInfo.getText());
            mTitle.setTextColor(Color.parseColor("#FC8952"));
            mIsLogin = true;
        }  else if (memberInfo.getHead_img() == null && memberInfo.getUsername() == null) {
            mUserIcon.setImageResource(R.drawable.head_vip);
            openVip.setText("开通");
            mTitle.setText("登录/注册");
            mTitle.setTextColor(Color.parseColor("#FF404040"));
            mIsLogin = false;
        } else {
            ImageUtils.setIconImageView(getContext(), memberInfo.getHead_img(), mUserIcon);
            openVip.setText("续费");
            mTitle.setText(memberInfo.getText());
            mTitle.setTextColor(Color.parseColor("#FC8952"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login screen started by toLogin uses request code 194, and only result code 400
        // triggers a reload. The dialog shown here is closed by onComplete, onError or
        // switchFragment.
        if (requestCode == 194 && resultCode == 400) {
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getData();
                }
            }, 250);
        }
    }
    public void toLogin() {
        Intent intent = new Intent(getContext(), OneClickLoginActivity.class);
        // Request code 194 is the value onActivityResult checks for.
        startActivityForResult(intent, 194);
    }
}
