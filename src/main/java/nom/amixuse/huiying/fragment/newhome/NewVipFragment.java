/*
 * Shows a VIP page inside a parent HomeFragment, building its views lazily the first time the page
 * is both visible and has a view, then asking VipPresenter for data that comes back through the
 * VipMvp.View callbacks. setData starts a fresh section list from the index data, setHotData and
 * setOnLineData append to it, and setVouchData appends the last sections and hands the whole list
 * to VipRecomAdapter, so setData must have run first. Bottom sections are paged in by load-more,
 * with page counting up until the reported total. Scrolling fades the parent's top bar from a
 * starting colour to white over the first 300 pixels and switches the status bar mode at each end.
 */
package nom.amixuse.huiying.fragment.newhome;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.course.MoreCourseActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.vip.VipRecomAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.home.HomeFragment;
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
import nom.amixuse.huiying.mvp.vip.VipMvp;
import nom.amixuse.huiying.presenter.vip.VipPresenter;
import nom.amixuse.huiying.utils.MyLog;

/*
 * 类的作用：VIP界面
 * */
public class NewVipFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, VipMvp.View, VipRecomAdapter.ItemOnClickCallBack {
    private View mView;
    private SmartRefreshLayout mRefresh;
    private LinearLayout mLoadingView;
    private LinearLayout mErrorView;
    private ArgbEvaluator mEvaluator; //估值计算器
    private RecyclerView recyclerView;
    private static String TAG = "NewVipFragment";
    /**
     * MaxScroll and MinScroll make the scroll listener change the status bar mode and parent top
     * state once per arrival at each end rather than on every scroll event; reaching one end
     * clears its own flag and sets the other.
     */
    private boolean MaxScroll =true;
    private boolean MinScroll =true;
    /**
     * Divisor for the colour fade fraction; it equals the 300 px threshold in the scroll listener,
     * so in the middle band the fraction stays between 0 and 1.
     */
    private float duration = 300;
    /**
     * Running sum of every dy the scroll listener sees, used as the list's vertical offset;
     * onRefresh puts it back to 0.
     */
    private int sumY = 0; //y轴偏移量
    /**
     * Returns a new page for each home, so no page keeps the views of an earlier activity.
     */
    public static NewVipFragment getInstance() {
        return new NewVipFragment();
    }
    private HomeFragment mHomeFragment;
    private int evaluate = 0xffffff;
    private int mVibrantColor = Color.parseColor("#FF372A22");
    private VipPresenter mPresenter;
    /**
     * Set by onRefresh and after login; setVouchData reads it to also drop the footer and reset
     * page to 1, then clears it.
     */
    private boolean isRefresh = false;
    /**
     * Next bottom page to ask for in onLoadMore; starts at 1 and advances in setBottomData.
     */
    private int page = 1;
    private VipRecomAdapter mVipAdapter;
    /**
     * Rebuilt by setData and appended to by the other data callbacks; null until the first setData
     * that has index data.
     */
    private List<VipSectionMultipleItem> mVipDataList;
    private VipIndexData mIndexData;
    private QMUITipDialog mTipDialog;//加载动画
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_new, null);
        mPresenter = new VipPresenter(this);
        // One loading dialog is reused for hot-play changes and post-login reloads; onComplete and
        // setHotPlayChange dismiss it.
        mTipDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中...").create();
        return view;
    }
    //fragment可见性变化时回调,首次可见时初始化视图
    int bgColor = 0x553190E8;
    /**
     * Whether initView still has to run for the current view; onViewCreated sets it to true so a
     * recreated view is set up again.
     */
    private boolean first = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Needs both a visible page and a created view; a visibility call before onViewCreated is
        // skipped here and replayed from onViewCreated.
        if (getUserVisibleHint() && mView != null) {
            if (first) {
                initView(mView);
                first = false;
            }
            if (mHomeFragment == null) {
                mHomeFragment = (HomeFragment) getParentFragment();//得到父级fragment
            }
            // Restores the top bar to match the offset: at or above the top it uses the starting
            // colour and dark status bar, at 300 or more white and light status bar, and in
            // between it keeps the last faded bgColor.
            if (sumY<=0){
                mHomeFragment.setVipTopStateColor();
                bgColor=mVibrantColor;
                QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
            }else
            if (sumY>=300){
                bgColor=0xffffffff;
                QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                mHomeFragment.setTopStateColor(false);

            }
            mHomeFragment.updateTopBgTow(bgColor);
            // Hides the parent's scroll background view, when it exists, while this page is shown.
            if (mHomeFragment.mLlTopBgScroll != null)
                mHomeFragment.mLlTopBgScroll.setVisibility(View.GONE);
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取父Fragment，为了改变它的导航栏背景色
        mHomeFragment = (HomeFragment) getParentFragment();
        this.mView = view;
        first = true;
        // Replays the visibility callback for a page that was already visible before its view
        // existed, so initView runs now.
        if (getUserVisibleHint()) setUserVisibleHint(true);
    }
    /*===========================================================================================================
     * 下面都是初始化事件
     */
    private void initView(View view) {
        mLoadingView = (LinearLayout) view.findViewById(R.id.loadingView);
        mErrorView = (LinearLayout) view.findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        //添加适配器
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_vipcontent);//.RecycleView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//垂直显示
        mEvaluator =new ArgbEvaluator();//设置背景色变换
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                sumY += dy;
                MyLog.e(TAG,String.valueOf(sumY));
                //设置透明度
                if (sumY<=0){
                    bgColor=mVibrantColor;
                    // After the top state has been applied once, later events at the top skip this
                    // until the 300 end has been reached and set MinScroll again.
                    if (MinScroll) {
                        mHomeFragment.setVipTopStateColor();
                        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                        MinScroll=false;
                        MaxScroll=true;
                    }
                }else
                if (sumY>=300){
                    bgColor=0xffffffff;
                    if (MaxScroll) {
                        mHomeFragment.setTopStateColor(false);
                        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                        MinScroll=true;
                        MaxScroll=false;
                    }
                } else{
                    // Example: after dy of 100 then 50, sumY is 150, the fraction is 150/300 =
                    // 0.5, so the bar is halfway between the starting colour and white.
                    bgColor=(int)mEvaluator.evaluate((float)sumY/duration,Color.parseColor("#FF372A22"),0xffffffff);}
                // The colour goes to the parent on every scroll event, including the fixed colours
                // at both ends.
                mHomeFragment.updateTopBgTow(bgColor);

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter starts with no data; setVouchData supplies the section list later.
        mVipAdapter = new VipRecomAdapter(R.layout.item_huifu_club_header, null);
        recyclerView.setAdapter(mVipAdapter);
        mVipAdapter.setClickCallBack(this);
        // First data request; the presenter answers through setData and the other view callbacks.
        mPresenter.getData();
    }
    /*===========================================================================================================
     * [v 渲染View事件]
     */
    @Override
    public void setData(VipIndex index) {
        //头部数据
        mIndexData = index.getData();
        // Without index data the previous list, if any, is left as it is and the adapter is not
        // updated.
        if (mIndexData == null) return;
        //添加数据
        mVipDataList = new ArrayList<>();
        //VIP信息
        MemberInfo memberInfo = mIndexData.getMemberInfo();
        VipDataModel vipInfoModel = new VipDataModel();
        vipInfoModel.setMemberInfo(memberInfo);
        // The first argument of VipSectionMultipleItem is the section type; the index gives types
        // 1, 2 and 3, the other callbacks 9, 4, 5, 8 and 10.
        mVipDataList.add(new VipSectionMultipleItem(1, vipInfoModel));
        //视频广告
        List<AdvInfo> advList = mIndexData.getAdvList();
        VipDataModel vipAdvModel = new VipDataModel();
        vipAdvModel.setAdvInfo(advList);
        mVipDataList.add(new VipSectionMultipleItem(2, vipAdvModel));
        //热词搜索
        List<HotwordsList> hotwordsList = mIndexData.getHotwordsList();
        VipDataModel vipHotwordsModel = new VipDataModel();
        vipHotwordsModel.setHotwordsList(hotwordsList);
        mVipDataList.add(new VipSectionMultipleItem(3, vipHotwordsModel));
    }
    @Override
    public void setHotData(VipHotPlay data) {
        // A missing response shows the error view and adds no section; otherwise this appends to
        // mVipDataList, which setData must already have built.
        if (data==null||data.getData()==null){
            onError();
            return;
        }
        //更多热播动态
        List<VipOnlineList> hotSeriesList = data.getData().getHotSeriesList();
        VipDataModel vipDataModel = new VipDataModel();
        vipDataModel.setHotSeriesList(hotSeriesList);
        mVipDataList.add(new VipSectionMultipleItem(9, vipDataModel));
    }

    @Override
    public void setOnLineData(VipOnLine data) {
        // Same rule as setHotData: no data shows the error view, otherwise a type 4 section is
        // appended to the list from setData.
        if (data==null||data.getData()==null){
            onError();
            return;
        }
        //热播动态
        List<VipOnlineList> vipOnlineList = data.getData().getVipOnlineList();
        VipDataModel vipDataModel = new VipDataModel();
        vipDataModel.setVipOnlineList(vipOnlineList);
        mVipDataList.add(new VipSectionMultipleItem(4, vipDataModel));
    }

    @Override
    public void setVouchData(VipVouch data) {
        if (data==null||data.getData()==null){
        onError();
        return;
    }
    //VIP抵用券
    List<VouchList> vouchList = data.getData().getVouchList();
    VipDataModel vouchDataModel = new VipDataModel();
    vouchDataModel.setVouchList(vouchList);
    // Reads mIndexData, so setData must have stored non-null index data before this runs.
    vouchDataModel.setListenCardCount(mIndexData.getListenCardCount());
    mVipDataList.add(new VipSectionMultipleItem(5, vouchDataModel));
    //VIP权限
        List<PrivilegeList> privilegeList = mIndexData.getPrivilegeList();
        VipDataModel privilegeDataModel = new VipDataModel();
        privilegeDataModel.setPrivilegeList(privilegeList);
        mVipDataList.add(new VipSectionMultipleItem(8, privilegeDataModel));

        // Only this callback hands the list to the adapter. On a refresh the footer from an
        // earlier last page is also removed and paging restarts at 1.
        if (isRefresh) {
        mVipAdapter.setNewData(mVipDataList);
        mVipAdapter.removeAllFooterView();
        page = 1;
        isRefresh = false;
    } else {
        mVipAdapter.setNewData(mVipDataList);
    }
    }

    @Override
    public void setBottomData(VipIndexBottomData data) {
        // Ends the load-more spinner before either outcome.
        mRefresh.finishLoadMore();
        if (data == null || data.getData() == null) {
            //没有了
            mRefresh.setEnableLoadMore(false);//设置加载禁用可用
            mVipAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.footer_nodatat, (ViewGroup) recyclerView.getParent(), false));
            return;
        } else {
            //循环嵌套数据
            for (int i = 0; i < data.getData().getVipboxList().size(); i++) {
                VipDataModel vipDataModel = new VipDataModel();
                vipDataModel.setColumnList(data.getData().getVipboxList().get(i));
                mVipAdapter.addData(new VipSectionMultipleItem(10, vipDataModel));
            }
        }
        // Example: with totalPage 3, the calls for pages 1 and 2 move page to 2 and 3; the page 3
        // call adds the footer and stops load-more.
        if (data.getData().getTotalPage() == page) {
            mRefresh.setEnableLoadMore(false);//设置加载禁用可用
            mVipAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.footer_nodatat, (ViewGroup) recyclerView.getParent(), false));
        } else {
            page++;
        }
}
    @Override
    public void setBottomDataMore(VipboxList list) {

    }

    @Override
    public void setHotPlayChange(VipHotPlayChnage data) {
        // Dismissed before the checks, so an empty answer still clears the dialog.
        mTipDialog.dismiss();
        // An empty answer leaves the current hot-play items unchanged.
        if (data==null||data.getData()==null||data.getData().getList()==null) return;
        if (mVipAdapter!=null)
        mVipAdapter.setHotPlayData(data.getData().getList());
    }

    /*===========================================================================================================
     * [v 异常处理]
     */
    @Override
    public void onError() {
        // These views exist only after initView, so an error before that changes nothing.
        if (mErrorView!=null&&mLoadingView!=null){
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onComplete() {
        if (mTipDialog.isShowing())mTipDialog.dismiss(); //加载框消失
        // Shows the list and turns load-more back on, which onRefresh and the end of paging had
        // turned off.
        if (mRefresh != null&&mErrorView!=null&&mLoadingView!=null) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
            mRefresh.finishRefresh();//完成
            mRefresh.setEnableLoadMore(true);//设置加载禁用可用
        }
    }

    /*===========================================================================================================
     * [i OnClickListener点击事件]
     */
    @Override
    public void onClick(View v) {
        // Only the error view is handled; tapping it swaps back to the loading view and asks for
        // the index data again.
        switch (v.getId()) {
            case R.id.errorView:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mPresenter.getData();
                break;
        }
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the offset makes later scrolls and visibility checks count from the top again;
        // load-more stays blocked until onComplete.
        sumY=0;
        isRefresh = true;
        mRefresh.setEnableLoadMore(false);//设置加载禁用可用 禁止加载
        mPresenter.getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page number and the page size of 10 are both passed as strings.
        mPresenter.getBottomData(page+"","10");
    }

    /*===========================================================================================================
     * VIP适配器点击事件
     */
    @Override
    public void goLogin() {
        // Request code 194 is matched in onActivityResult.
        startActivityForResult(new Intent(getContext(), OneClickLoginActivity.class),194);
    }
    @Override
    public void goOpenVip() {
        Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
        // Tells the upgrade screen which service to open, here the VIP one.
        intent.putExtra("service_name", "vip");
        startActivity(intent);
    }
    @Override
    public void hotChange() {
        //在线换一换
        mTipDialog.show();
        mPresenter.hotPlayChange();
    }
    @Override
    public void vipPrivilege(int position) {
        if (mIndexData==null)return;
        // position indexes the index data's privilege list directly, so it must lie within that
        // list.
        WebActivity.openUrl(getContext(), mIndexData.getPrivilegeList().get(position).getLink(), "VIP特权", false, "");
    }
    @Override
    public void privilegeLookMore() {
        if (mIndexData==null)return;
        WebActivity.openUrl(getContext(), mIndexData.getVipInfoWap(), "汇富VIP", false, "");
    }
    @Override
    public void columnMore(int id) {
        MyLog.e(TAG,"SeriesCoursesId:"+id);
        Intent intent = new Intent(getActivity(), MoreCourseActivity.class);
        intent.putExtra("type", MoreCourseActivity.TYPE_VIP_LIST);
        intent.putExtra("id",id);
        // Opens the course list of type TYPE_VIP_LIST for the tapped column id.
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the login screen with result code 400 reloads; the refresh flag makes
        // setVouchData reset the footer and paging.
        if (requestCode==194&&resultCode== 400){
            //如果登录成功更新数据
            mTipDialog.show();
            // The reload runs 250 ms later on a Handler bound to the looper of the thread that
            // delivered this result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRefresh = true;
                    mPresenter.getData();
                }
            }, 250);
        }
    }
}
