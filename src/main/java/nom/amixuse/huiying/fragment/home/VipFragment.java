/*
 * Shows the VIP tab as one sectioned RecyclerView and keeps the parent HomeFragment's top bar and
 * status bar in step with how far the list is scrolled. Data comes through VipPresenter: getData
 * is called when the fragment is loaded, on pull-to-refresh, on tapping the error view and after a
 * login result, and the presenter answers through the VipMvp.View callbacks. setData starts a
 * fresh section list, setHotData and setOnLineData append to it, and setVouchData appends the
 * final two sections and hands the whole list to the adapter. Further pages of boxes are appended
 * by setBottomData, which tracks the page field.
 */
package nom.amixuse.huiying.fragment.home;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.mvp.vip.VipMvp;
import nom.amixuse.huiying.presenter.vip.VipPresenter;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.course.MoreCourseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.vip.VipRecomAdapter;
import nom.amixuse.huiying.fragment.userfragment.LazyFragment;
import nom.amixuse.huiying.model.AdvInfo;
import nom.amixuse.huiying.model.HotwordsList;
import nom.amixuse.huiying.model.MemberInfo;
import nom.amixuse.huiying.model.PrivilegeList;
import nom.amixuse.huiying.model.VipIndex;
import nom.amixuse.huiying.model.VipIndexData;
import nom.amixuse.huiying.model.VipOnlineList;
import nom.amixuse.huiying.model.VouchList;
import nom.amixuse.huiying.model.vip.VipDataModel;
import nom.amixuse.huiying.model.vip.VipHotPlay;
import nom.amixuse.huiying.model.vip.VipHotPlayChnage;
import nom.amixuse.huiying.model.vip.VipIndexBottomData;
import nom.amixuse.huiying.model.vip.VipOnLine;
import nom.amixuse.huiying.model.vip.VipSectionMultipleItem;
import nom.amixuse.huiying.model.vip.VipVouch;
import nom.amixuse.huiying.model.vip.VipboxList;

public class VipFragment extends LazyFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, VipMvp.View, VipRecomAdapter.ItemOnClickCallBack {
    public static String TAG = VipFragment.class.getSimpleName();
    public RecyclerView recyclerView;
    public SmartRefreshLayout mRefresh;
    public LinearLayout mLoadingView;
    public LinearLayout mErrorView;
    public View mView;
    public VipPresenter mPresenter;
    public List<VipSectionMultipleItem> mVipDataList;
    /**
     * Edge flags for the scroll listener: each stays true until its threshold crossing is handled,
     * so the parent-bar and status-bar calls run once per crossing and not on every scroll event.
     */
    public boolean MaxScroll = true;
    public boolean MinScroll = true;
    /**
     * Distance over which the top bar fades; the listener divides sumY by it, and this matches the
     * 300 threshold used there.
     */
    public float duration = 300F;
    /**
     * Running total of vertical scroll since the last refresh; upward scrolls subtract, so
     * returning to the top brings it back to 0 or below.
     */
    public int sumY = 0;
    public int evaluate = 0xFFFFFF;
    public ArgbEvaluator mEvaluator;
    public int mVibrantColor = Color.parseColor("#FF372A22");
    public VipRecomAdapter mVipAdapter;
    public boolean isRefresh = false;
    /**
     * Next bottom page to request: it starts at 1, setBottomData advances it and setVouchData
     * resets it.
     */
    public int page = 1;
    public VipIndexData mIndexData;
    public HomeFragment mHomeFragment;
    /**
     * Last color pushed to the parent's top bar; onFragmentLoad reuses it when sumY lies between
     * the two thresholds.
     */
    public int bgColor=0x553190E8;

    /**
     * Returns a new fragment on each call, with no shared instance.
     */
    public static VipFragment getInstance() {
        return new VipFragment();
    }



    /**
     * 是否第一次加载
     */
    public boolean first = true;

    @Override
    public void columnMore(int SeriesCoursesId) {
        MyLog.e(TAG,"SeriesCoursesId:"+SeriesCoursesId);
        startActivity(new Intent(getActivity(), MoreCourseActivity.class).putExtra("type", MoreCourseActivity.TYPE_VIP_LIST).putExtra("id",SeriesCoursesId));
    }

    @Override
    public int getLayoutRes() {
        // The presenter is created here, so every path that calls mPresenter relies on
        // getLayoutRes having run first.
        mPresenter = new VipPresenter(this);
        return R.layout.fragment_vip_new;
    }

    @Override
    public void goLogin() {
        Intent intent = new Intent(getContext(), OneClickLoginActivity.class);
        // Request code 194 is matched in onActivityResult to reload after login.
        startActivityForResult(intent, 194);
    }

    @Override
    public void goOpenVip() {

        Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
        intent.putExtra("service_name", "vip");
        startActivity(intent);
    }

    @Override
    public void hotChange() {
        // The loading indicator is hidden in setHotPlayChange, including when the response is
        // empty.
        showLoading("加载中...");
        mPresenter.hotPlayChange();

    }



    @Override
    public void initView(View view) {
        mView = view;
        mLoadingView = view.findViewById(R.id.loadingView);
        mErrorView = view.findViewById(R.id.errorView);
        // Tapping the error view retries the load (see onClick).
        mErrorView.setOnClickListener(this);
        mRefresh = view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.rv_vipcontent);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mEvaluator = new ArgbEvaluator();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                sumY += dy;
                MyLog.e(TAG, String.valueOf(sumY));
                // At or above the top: use the dark color and dark status bar, and re-arm
                // MaxScroll so the next crossing of 300 fires again.
                if (sumY <= 0){
                    bgColor=mVibrantColor;
                    if (MinScroll) {
                        mHomeFragment.setVipTopStateColor();
                        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                        MinScroll = false;
                        MaxScroll = true;
                    }
                }else if (sumY >= 300) {
                    bgColor=0xFFFFFFFF;
                    if (MaxScroll) {
                        mHomeFragment.setTopStateColor(false);
                        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                        MinScroll = true;
                        MaxScroll = false;
                    }
                }else{
                    // Between the thresholds the color is interpolated, for example sumY 150 gives
                    // fraction 0.5, halfway from the dark color to white.
                    float fraction = sumY / duration;
                     bgColor = (int) mEvaluator.evaluate(fraction, Color.parseColor("#FF372A22"), 0xFFFFFFFF);
                }

                // The bar color is pushed on every scroll event, whichever branch set it.
                mHomeFragment.updateTopBgTow(bgColor);
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The adapter starts with no data; setVouchData supplies the list.
        mVipAdapter = new VipRecomAdapter(R.layout.item_huifu_club_header, null);
        recyclerView.setAdapter(mVipAdapter);
        mVipAdapter.setClickCallBack(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 194:
                // Only result code 400 triggers a reload; isRefresh makes setVouchData treat it as
                // a refresh.
                if (resultCode == 400) {
                    showLoading("加载中...");
                    isRefresh = true;
                    mPresenter.getData();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.errorView) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            mPresenter.getData();
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
        // hideLoading runs first, then the view updates are skipped if initView has not found the
        // views.
        if (mRefresh == null || mErrorView == null || mLoadingView == null) {
            return;
        }
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mRefresh.setVisibility(View.VISIBLE);

        mRefresh.finishRefresh();
        // Load-more is re-enabled here after onRefresh turned it off.
        mRefresh.setEnableLoadMore(true);

    }

    @Override
    public void onError() {
        if (mErrorView == null || mLoadingView == null) {
            return;
        }
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentLoad() {

        // The parent is cast to HomeFragment, so this fragment must be hosted inside one.
        if (mHomeFragment == null) {
            mHomeFragment = (HomeFragment) getParentFragment();
        }
        // Only the two extremes reapply the status-bar mode; in between, the stored bgColor is
        // reused as it is.
        if (sumY<=0){
            mHomeFragment.setVipTopStateColor();
            bgColor=mVibrantColor;
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        }else if (sumY>=300){
            bgColor=0xFFFFFFFF;
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            mHomeFragment.setTopStateColor(false);
        }
        mHomeFragment.updateTopBgTow(bgColor);
        LinearLayout linearLayout = mHomeFragment.mLlTopBgScroll;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        mPresenter.getData();

    }

    @Override
    public void onFragmentLoadStop() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current page with a page size of 10; setBottomData decides whether to
        // advance page.
        mPresenter.getBottomData( page+"", "10");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the scroll total so the color calculation starts again from the top of the
        // reloaded list.
        sumY = 0;
        isRefresh = true;
        // Load-more is turned off while the refresh runs and turned back on in onComplete.
        mRefresh.setEnableLoadMore(false);
        mPresenter.getData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHomeFragment = (HomeFragment) getParentFragment();
        mView = view;

    }

    @Override
    public void privilegeLookMore() {
        if (mIndexData != null) {

            WebActivity.openUrl(getContext(), mIndexData.getVipInfoWap(), "汇富VIP", false, "");
        }
    }

    /**
     * 加载底部的数据
     */
    @Override
    public void setBottomData(VipIndexBottomData list) {
        // The load-more spinner is stopped before either branch runs.
        mRefresh.finishLoadMore();
        // A null response ends paging and adds a no-data footer.
        if (list == null) {
            mRefresh.setEnableLoadMore(false);
            View emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.footer_nodatat, (ViewGroup) recyclerView.getParent(), false);
            mVipAdapter.addFooterView(emptyLayout);
        } else {
            if (list.getData().getVipboxList().size() >0){
                for (int i = 0; i < list.getData().getVipboxList().size(); i++) {
                    VipDataModel model = new VipDataModel();
                    model.setColumnList(list.getData().getVipboxList().get(i));
                    // Each box becomes its own section of type 10, added below the existing
                    // sections.
                    VipSectionMultipleItem item = new VipSectionMultipleItem(10, model);

                    mVipAdapter.addData(item);
                }

            }
            // With totalPage 3, pages 1 and 2 advance page, and page 3 ends paging with the
            // footer.
            if (list.getData().getTotalPage() == page) {
                mRefresh.setEnableLoadMore(false);
                View emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.footer_nodatat, (ViewGroup) recyclerView.getParent(), false);
                mVipAdapter.addFooterView(emptyLayout);
            } else {
                page++;
            }
        }
    }

    public void setBottomDataMore(VipboxList list) {

    }

    @Override
    public void setData(VipIndex data) {

        mIndexData = data.getData();
        if (mIndexData == null) {
            return;
        }
        // The list is rebuilt here, and setHotData, setOnLineData and setVouchData append to it,
        // so setData must run before them.
        mVipDataList = new ArrayList<>();
        MemberInfo memberInfo = mIndexData.getMemberInfo();
        VipDataModel model = new VipDataModel();
        model.setMemberInfo(memberInfo);
        // Section type 1 holds member info, 2 holds adverts and 3 holds hot words; sections appear
        // in the order the callbacks add them.
        VipSectionMultipleItem item = new VipSectionMultipleItem(1, model);
        mVipDataList.add(item);

        List<AdvInfo> advInfos = mIndexData.getAdvList();
        VipDataModel advInfoModel = new VipDataModel();
        advInfoModel.setAdvInfo(advInfos);
        VipSectionMultipleItem advInfoItem = new VipSectionMultipleItem(2, advInfoModel);
        mVipDataList.add(advInfoItem);

        List<HotwordsList> hotwordsList = mIndexData.getHotwordsList();
        VipDataModel modelHotWork = new VipDataModel();
        modelHotWork.setHotwordsList(hotwordsList);
        VipSectionMultipleItem itemWork = new VipSectionMultipleItem(3, modelHotWork);
        mVipDataList.add(itemWork);

    }

    /**
     * 加载热播
     */
    @Override
    public void setHotData(VipHotPlay data) {
        if (data == null || data.getData() == null) {
            onError();
            return;
        }
        List<VipOnlineList> hotSeriesList = data.getData().getHotSeriesList();
        VipDataModel model = new VipDataModel();
        model.setHotSeriesList(hotSeriesList);
        // Hot series become section type 9 and appear only after setVouchData passes the list to
        // the adapter.
        VipSectionMultipleItem item = new VipSectionMultipleItem(9, model);
        mVipDataList.add(item);

    }

    @Override
    public void setHotPlayChange(VipHotPlayChnage data) {
        hideLoading();
        if (data == null || data.getData() == null || data.getData().getList() == null) {
            return;
        }
        if (mVipAdapter != null) {
            mVipAdapter.setHotPlayData(data.getData().getList());
        }
    }

    /**
     * 加载在线列表数据
     */
    @Override
    public void setOnLineData(VipOnLine list) {
        if (list == null || list.getData() == null) {
            onError();
            return;
        }
        List<VipOnlineList> vipOnlineList = list.getData().getVipOnlineList();
        VipDataModel model = new VipDataModel();
        model.setVipOnlineList(vipOnlineList);
        // Online courses become section type 4.
        VipSectionMultipleItem item = new VipSectionMultipleItem(4, model);
        mVipDataList.add(item);

    }

    /**
     * 加载 Vouch 数据和特权列表，并刷新列表
     */
    @Override
    public void setVouchData(VipVouch data) {
        // mIndexData is needed here for the listen-card count and the privilege list.
        if (data == null || data.getData() == null || mIndexData == null) {
            onError();
            return;
        }
        List<VouchList> vouchList = data.getData().getVouchList();
        VipDataModel model = new VipDataModel();
        model.setVouchList(vouchList);
        model.setListenCardCount(mIndexData.getListenCardCount());
        // Type 5 holds the vouch list with the listen-card count, and type 8 holds the privileges.
        VipSectionMultipleItem item = new VipSectionMultipleItem(5, model);
        mVipDataList.add(item);
        List<PrivilegeList> privilegeList = mIndexData.getPrivilegeList();
        VipDataModel privilegeModel = new VipDataModel();
        privilegeModel.setPrivilegeList(privilegeList);
        VipSectionMultipleItem privilegeItem = new VipSectionMultipleItem(8, privilegeModel);
        mVipDataList.add(privilegeItem);

        // Both branches replace the adapter data, drop the footers and restart paging.
        if (isRefresh) {
            mVipAdapter.setNewData(mVipDataList);
            mVipAdapter.removeAllFooterView();
            page = 1;
            isRefresh = false;
        } else {
            mVipAdapter.setNewData(mVipDataList);
            mVipAdapter.removeAllFooterView();
            page = 1;
        }

    }

    @Override
    public void vipPrivilege(int pos) {
        if (mIndexData != null) {

            // pos must be a valid index into the privilege list.
            WebActivity.openUrl(getContext(), mIndexData.getPrivilegeList().get(pos).getLink(), "VIP特权", false, "");
        }
    }
}
