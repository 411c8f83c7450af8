/*
 * Runs the simulated-stock screen: a ViewPager2 holding five pre-built fragments with swiping
 * turned off, so pages change only through switchPage and the back handling. On every resume it
 * checks for a login token, and refetches the share data. With no token it shows a login dialog;
 * with one it asks the presenter for contest entry, and the presenter answers through onIsEnter,
 * onDealUrl and onError. launch passes its arguments through static fields that the next onResume
 * consumes once to pick a tab index and open page 1, and the share popup opens only after share
 * data has arrived.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.dialog.IndexChartManager;
import nom.amixuse.huiying.mvp.simulatedstock.SimulatedStockMvp;
import nom.amixuse.huiying.presenter.simulatedstock.SimulatedStockPresenter;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.StatusBarUtils;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.fragment.simulatedstock.SimCertFragment;
import nom.amixuse.huiying.fragment.simulatedstock.SimLookUpFragment;
import nom.amixuse.huiying.fragment.simulatedstock.SimMainFragment;
import nom.amixuse.huiying.fragment.simulatedstock.SimMoreFragment;
import nom.amixuse.huiying.fragment.simulatedstock.SimOperationFragment;
import nom.amixuse.huiying.model.quotations2.DealUrl;
import nom.amixuse.huiying.model.simulatedstock.SimIsEnter;
import nom.amixuse.huiying.model.simulatedstock.SimStockKingChampionship;
import nom.amixuse.huiying.view.MyPopupShareWindow;

/**
 * Hosts five simulated-stock pages in a ViewPager2. Each resume runs a login check and, when
 * logged in, a contest-entry check; the results come back through the SimulatedStockMvp.view
 * callbacks.
 */
public class SimulatedStockActivity extends BaseActivity implements SimulatedStockMvp.view {

    @BindView(R.id.vp2)
    public ViewPager2 vp2;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_share)
    public TextView tvShare;

    /**
     * The order in which initViews adds pages fixes the ViewPager2 indices: 0 main, 1 operation, 2
     * look-up, 3 cert, 4 more; switchPage and handleBack rely on these numbers.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Built along with the activity; on recreation adoptRestoredFragments replaces these with the
     * instances the FragmentManager restored.
     */
    public SimMainFragment mainFragment = new SimMainFragment();
    public SimOperationFragment operationFragment = new SimOperationFragment();
    public SimLookUpFragment lookUpFragment = new SimLookUpFragment();
    public SimCertFragment certFragment = new SimCertFragment();
    public SimMoreFragment moreFragment = new SimMoreFragment();

    public int tabIndex = 0;
    /**
     * Set to true by onIsEnter when the server reports entry; nothing in this class sets it back
     * to false.
     */
    public boolean isTakePart = false;
    public SimulatedStockPresenter stockPresenter = new SimulatedStockPresenter(this);
    public IndexChartManager loginDialog, joinDialog;
    /**
     * Contest link from the last successful entry check; the join dialog's confirm button opens it
     * only when it is non-null.
     */
    public String advLink;
    /**
     * Share data, reset to null on each resume so a share tap waits for the fresh response.
     */
    public DealUrl dealUrl;
    public SimStockKingChampionship.DataBeanX.DataBean championship;

    public String title;
    public String subtitle;

    /**
     * Hand-off from launch to the next onResume, held in statics because the Intent carries no
     * extras; clearing pendingLaunch makes the hand-off happen once.
     */
    public static boolean pendingLaunch;
    public static String pendingTitle;
    public static String pendingSubtitle;
    public static int pendingMode;

    /**
     * Example: mode0TakePart true stores mode 1, which onResume turns into tab index 0 on page 1;
     * false stores mode 2, giving tab index 1 on page 1.
     */
    public static void launch(Context context, String title, String subtitle, boolean mode0TakePart) {
        Intent intent = new Intent(context, SimulatedStockActivity.class);
        pendingTitle = title;
        pendingSubtitle = subtitle;
        if (mode0TakePart){
            pendingMode = 1;
        }else {
            pendingMode = 2;
        }
        pendingLaunch = true;
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews fills the fragments list, so the adapter gets the restored
        // fragments rather than the fresh field instances.
        if (savedInstanceState != null) {
            adoptRestoredFragments();
        }
        setContentView(R.layout.activity_simulated_stock);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login check runs here and again inside switchPage, so a launched resume can issue
        // two entry checks.
        checkLogin();
        dealUrl = null;
        stockPresenter.getDealUrl();
        // Cleared before switching so later resumes keep the page the user is on.
        if (pendingLaunch) {
            pendingLaunch = false;
            subtitle = pendingSubtitle;
            title = pendingTitle;
            if (pendingMode == 1) {
                setTabIndex(0);
                switchPage(1);
            } else if (pendingMode == 2) {
                setTabIndex(1);
                switchPage(1);
            }
        }
    }

    private void adoptRestoredFragments() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof SimMainFragment) mainFragment = (SimMainFragment) f;
            else if (f instanceof SimOperationFragment) operationFragment = (SimOperationFragment) f;
            else if (f instanceof SimLookUpFragment) lookUpFragment = (SimLookUpFragment) f;
            else if (f instanceof SimCertFragment) certFragment = (SimCertFragment) f;
            else if (f instanceof SimMoreFragment) moreFragment = (SimMoreFragment) f;
        }
    }

    public final void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_theme_orange);
        int statusBarColor = StatusBarUtils.StatusBarLightMode(this);
        // A non-zero result from the light-mode probe is passed back as the light-mode setting;
        // zero falls back to a black status bar.
        if (statusBarColor != 0) {
            StatusBarUtils.StatusBarLightMode(this, statusBarColor);
        } else {
            StatusBarUtils.setStatusBarColor(this, R.color.color_black);
        }
        fragments.add(mainFragment);
        fragments.add(operationFragment);
        fragments.add(lookUpFragment);
        fragments.add(certFragment);
        fragments.add(moreFragment);
        SimulatedStockPageAdapter adapter = new SimulatedStockPageAdapter(this);
        vp2.setAdapter(adapter);
        // With swipes off, only switchPage moves between pages.
        vp2.setUserInputEnabled(false);
        //登录弹窗
        IndexChartManager.Builder builder = new IndexChartManager.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("系统检测到您未登录，请登录后重试");
        builder.setNegativeText("取消");
        builder.setPositiveText("登录");
        builder.setNegativeListener(view -> {
        });
        builder.setPositiveListener(view -> gotoLogin(this));
        loginDialog = builder.build();
        //参赛弹窗
        IndexChartManager.Builder builder2 = new IndexChartManager.Builder(this);
        builder2.setTitle("温馨提示");
        builder2.setMessage("系统检测到您未参赛，是否参赛？");
        builder2.setNegativeText("取消");
        builder2.setPositiveText("确定");
        builder2.setNegativeListener(view -> {
        });
        builder2.setPositiveListener(view -> {
            // advLink is filled by onIsEnter on a successful entry check; until then the confirm
            // button does nothing.
            if (advLink != null) {
                WebActivity.openUrl(this, advLink, "炒股大赛", false, "");
            }
        });
        joinDialog = builder2.build();
    }

    public void switchPage(int pageIndex) {
        // Valid indices are 0 to 4 for five pages; 5 or -1 is logged and ignored, with no login
        // check.
        if (pageIndex >= fragments.size() || pageIndex < 0) {
            Log.e(tag, "索引值有误");
            return;
        }
        // Every page change re-runs the login check, so the login or join dialog can reappear on
        // each switch.
        checkLogin();
        vp2.setCurrentItem(pageIndex, false);
    }

    public boolean returnToFirstPage = false;

    /**
     * Example: on page 2 with returnToFirstPage set, back goes to page 4 and clears the flag; the
     * next back goes to page 0, and the one after that leaves the activity.
     */
    public final void handleBack() {
        if (vp2.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            if (returnToFirstPage) {
                switchPage(4);
                // 重置标志
                returnToFirstPage = false;
            } else {
                switchPage(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                handleBack();
                break;
            case R.id.tv_share:
                //分享
                showShareWindow();
                break;
        }
    }

    /**
     * An empty or null token shows the login dialog; otherwise the answer arrives later through
     * onIsEnter or onError.
     */
    public void checkLogin() {
        if (TextUtils.isEmpty(MainApplication.getToken())) {
            loginDialog.show();
        } else {
            stockPresenter.getIsEnter();
        }
    }

    public SimStockKingChampionship.DataBeanX.DataBean getChampionship() {
        return championship;
    }

    public void setChampionship(SimStockKingChampionship.DataBeanX.DataBean championship) {
        this.championship = championship;
    }

    /**
     * Only raises the flag; the page change waits for the next back press handled in handleBack.
     */
    public void requestReturnToFirstPage() {
        returnToFirstPage = true;
    }

    @Override
    public void onIsEnter(SimIsEnter simIsEnter) {
        // A failed response changes nothing, advLink included. isEnter of 1 marks entry and
        // notifies the main and operation fragments; any other value shows the join dialog.
        if (simIsEnter.isSuccess()) {
            if (simIsEnter.getData().getIsEnter() != 1) {
                //未参赛
                joinDialog.show();
            } else {
                isTakePart = true;
                mainFragment.isTakePart();
                operationFragment.isTakePart();
            }
            advLink = simIsEnter.getData().getAdvInfo().getLink();
        }
    }

    @Override
    public void onError(Throwable e, String method) {
        // Every failed request, whatever its method name, gets the same toast.
        showToastMessage("网络异常，请稍后重试");
    }

    @Override
    public void onDealUrl(DealUrl dealUrl) {
        // An unsuccessful response leaves dealUrl null, so the next share tap requests it again.
        if (dealUrl.isSuccess()) {
            this.dealUrl = dealUrl;
        }
    }

    /**
     * Hands back the pre-built fragments by position instead of creating new ones, so its count
     * and order follow the fragments list.
     */
    public class SimulatedStockPageAdapter extends FragmentStateAdapter {

        public SimulatedStockPageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public final void showShareWindow() {
        // With no share data yet, this requests it, shows a loading toast and returns; the user
        // must tap share again once onDealUrl has stored it.
        if (dealUrl == null) {
            stockPresenter.getDealUrl();
            showToastMessage("加载中");
            return;
        }
        MyPopupShareWindow popupShareWindow = new MyPopupShareWindow(this, null, dealUrl.getData().getTitle(), dealUrl.getData().getDescription(), dealUrl.getData().getShare_thumb(), dealUrl.getData().getShare_url(), new ShareCallback() {
            // Only success is reported to the user; cancel and failure stay silent.
            @Override
            public void success() {
                showToastMessage("分享成功");
            }

            @Override
            public void cancel() {
            }

            @Override
            public void failure() {
            }
        });
        popupShareWindow.showPopupWindow(true);
    }
}
