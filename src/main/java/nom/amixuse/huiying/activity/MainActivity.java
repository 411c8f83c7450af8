/*
 * Hosts the app's main screen: five fragments in a pager, driven by a bottom bar of five tabs
 * whose text and icon highlight is kept in step by the pager's page-change listener. onCreate sets
 * things up in a fixed order. The tab views and fragment list come first, then the pager, which
 * needs both, then the first-use guide overlay, the weekly dialog, the launch requests and the
 * permission request. The presenter reports back through the MainMvp.view methods, and the advert
 * result leads to the version check, either at once or when the advert dialog is dismissed. Resume
 * and pause pair the network receiver and tell the quotations fragment whether it is on screen.
 */
package nom.amixuse.huiying.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.presenter.MainPresenter;
import nom.amixuse.huiying.utils.ActivityUtils;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.SharedPreferencedUtils;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.mvp.MainMvp;

import me.jessyan.autosize.AutoSizeCompat;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.quotations2.StockIndexDetailActivity;
import nom.amixuse.huiying.adapter.FloatListAdapter;
import nom.amixuse.huiying.dialog.ActivityDialog;
import nom.amixuse.huiying.dialog.AppUpdateDialog;
import nom.amixuse.huiying.dialog.EveryWeekJumpDialog;
import nom.amixuse.huiying.fragment.UserFragment;
import nom.amixuse.huiying.fragment.club.NewHuifuClubFragment;
import nom.amixuse.huiying.fragment.home.HomeFragment;
import nom.amixuse.huiying.fragment.planfragment.NewPlanFragment;
import nom.amixuse.huiying.fragment.quotations2.QuotationsHomeFragment2;
import nom.amixuse.huiying.model.AppIndexDialogModel;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Home;
import nom.amixuse.huiying.model.Update;
import nom.amixuse.huiying.model.newhome.VodInfo;
import nom.amixuse.huiying.view.MyViewPager;
import nom.amixuse.huiying.view.shade_guide.GuideImageModel;
import nom.amixuse.huiying.view.shade_guide.GuideOptionModel;
import nom.amixuse.huiying.view.shade_guide.ShadeGuide;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Acts as the MainMvp.view for MainPresenter: each request the presenter makes reports back
 * through one of the result methods, onError or onComplete, the last two with an int type that
 * selects the reaction.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, MainMvp.view {

    public TextView homeText, liveText, circleText, marketText, courseText;
    /**
     * Static, so the chosen tab outlives this instance; setCurrentTab may change it from
     * elsewhere, and onResume then moves the pager to it. Values 0 to 4 are pager pages: 0 home, 1
     * live, 2 course, 3 market, 4 circle.
     */
    public static int currentTab = 0;
    public ImageView homeIconSelected, liveIconSelected, courseIconSelected, circleIconSelected, marketIconSelected;
    public ImageView homeIconUnselected, liveIconUnselected, courseIconUnselected, circleIconUnselected, marketIconUnselected;
    public Bundle titleBundle;
    public MyViewPager viewPager;

    /**
     * Times in ms of the current and previous back press; lastBackTime starts at 0, so the first
     * press always only shows the hint.
     */
    public long currentBackTime;
    public long lastBackTime;


    public NetworkChangeReceiver networkReceiver;
    public ActivityDialog activityDialog;
    /**
     * Set from MainApplication.getFirstLaunchPrefs() in onCreate; onResume and restoreLastVod read
     * the keys lastVodid and lastVodImg from it after a null check.
     */
    public SharedPreferences prefs = null;
    public ACache cacheUtils;
    public JSONObject cachedJson;
    public MainPresenter presenter;
    public ShadeGuide shadeGuide;
    /**
     * 是否首次执行onResume
     */
    public boolean isFirstResume = true;
    /**
     * Id and cover image of the last played video, filled by restoreLastVod and refreshed in
     * onResume when the stored id has changed.
     */
    public String lastVodId;
    public String lastVodImg;
    /**
     * 1 when the advert data asks for the small window, in which case the activity dialog is not
     * shown; 0 when the advert reply carries no data.
     */
    public int isShowSmallWindow;

    /**
     * Builds the fragment list in pager order and binds the home, live, course and circle tab
     * views; the market tab is bound later in initViewPager. Must run before initViewPager, whose
     * adapter and offscreen limit read fragments.
     */
    public final void initFragmentsAndTabs() {
        fragments = new ArrayList<>();
        // The list index is the page index, so the order of these five adds fixes which tab shows
        // which fragment.
        fragments.add(HomeFragment.getInstance());
        fragments.add(NewPlanFragment.getInstance());
        fragments.add(NewHuifuClubFragment.getInstance());
        fragments.add(QuotationsHomeFragment2.getInstance());
        fragments.add(UserFragment.getInstance());
        // 获取控件实例
        findViewById(R.id.ll_home).setOnClickListener(this);
        findViewById(R.id.ll_live).setOnClickListener(this);
        courseTab = findViewById(R.id.ll_course);
        courseTab.setOnClickListener(this);
        findViewById(R.id.ll_circle).setOnClickListener(this);
        homeIconUnselected = findViewById(R.id.iv_unhome);
        liveIconUnselected = findViewById(R.id.iv_unlive);
        courseIconUnselected = findViewById(R.id.iv_uncourse);
        circleIconUnselected = findViewById(R.id.iv_uncircle);
        homeIconSelected = findViewById(R.id.iv_home);
        liveIconSelected = findViewById(R.id.iv_live);
        courseIconSelected = findViewById(R.id.iv_course);
        circleIconSelected = findViewById(R.id.iv_circle);
        homeText = (TextView) findViewById(R.id.tv_home);
        liveText = (TextView) findViewById(R.id.tv_live);
        courseText = (TextView) findViewById(R.id.tv_course);
        circleText = (TextView) findViewById(R.id.tv_circle);
        titleBundle = new Bundle();
        titleBundle.putString("title_show", "yes");
    }

    /**
     * Asks for all three permissions in the array at once, with request code 1, but only when
     * neither coarse location nor phone calls is granted; if either is granted already, nothing is
     * requested.
     */
    public final void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    /**
     * Declared after requestPermissions, but as a field initializer it is set before onCreate
     * runs, so the array is ready when the request is made.
     */
    public String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
    };

    public LinearLayout marketTab, courseTab;// 市场
    public List<Fragment> fragments;

    /**
     * Binds the market tab, creates the activity dialog used by homeAdvListResult, and sets up the
     * pager with every page kept in memory (offscreen limit equals the fragment count), so
     * switching tabs does not recreate pages. Home is highlighted by default.
     */
    public final void initViewPager() {
        marketText = findViewById(R.id.tv_main_market);
        marketIconSelected = findViewById(R.id.img_main_market_select);
        marketIconUnselected = findViewById(R.id.img_main_market_un_select);
        marketTab = findViewById(R.id.ll_market);
        marketTab.setOnClickListener(this);
        activityDialog = new ActivityDialog();
        viewPager = findViewById(R.id.viewPager);
        viewPager.setStopForViewPager(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentTab, false);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(pageChangeListener);
        // 设置第一个Tab选中状态
        viewPager.setOnTouchListener((view, event) -> false);
        homeText.setSelected(true);
        homeIconSelected.setVisibility(View.VISIBLE);
        homeIconUnselected.setVisibility(View.INVISIBLE);
        // setCurrentItem above ran before the listener was added, so no onPageSelected came from
        // it; for a non-home tab the listener is called by hand to move the highlight.
        if (currentTab != 0) {
            pageChangeListener.onPageSelected(currentTab);
            // Only the highlight: no page change has been seen, and the pages do not exist yet.
            lastPageIndex = -1;
        }
    }

    /**
     * Last page reported by the listener, or -1 when none has been; onResume only tells the
     * quotations fragment its visibility once this is known.
     */
    public int lastPageIndex = -1;
    /**
     * Viewpager滑动监听
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            lastPageIndex = position;
            resetTabSelection();
            switch (position) {
                case 0:
                    QMUIStatusBarHelper.setStatusBarDarkMode(MainActivity.this);
                    StatusBarUtils.setTransparent(MainActivity.this);
                    homeText.setSelected(true);
                    homeIconSelected.setVisibility(View.VISIBLE);
                    homeIconUnselected.setVisibility(View.GONE);
                    break;
                case 1:
                    // On API 22 and below, where Android has no light status-bar mode, a
                    // half-transparent bar colour is set instead; from API 23 QMUI switches the
                    // bar to light mode.
                    if (Build.VERSION.SDK_INT <= 22){
                        StatusBarUtils.setStatusBarColor(MainActivity.this, R.color.half_transparent);
                    }else {
                        QMUIStatusBarHelper.setStatusBarLightMode(MainActivity.this);
                    }
                    liveText.setSelected(true);
                    liveIconSelected.setVisibility(View.VISIBLE);
                    liveIconUnselected.setVisibility(View.GONE);
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT <= 22){
                        StatusBarUtils.setStatusBarColor(MainActivity.this, R.color.half_transparent);
                    }else {
                        QMUIStatusBarHelper.setStatusBarLightMode(MainActivity.this);
                    }
                    courseText.setSelected(true);
                    courseIconSelected.setVisibility(View.VISIBLE);
                    courseIconUnselected.setVisibility(View.GONE);
                    break;
                case 3:
                    QMUIStatusBarHelper.setStatusBarDarkMode(MainActivity.this);
                    StatusBarUtils.setTransparent(MainActivity.this);
                    marketText.setSelected(true);
                    marketIconSelected.setVisibility(View.VISIBLE);
                    marketIconUnselected.setVisibility(View.GONE);
                    break;
                // Page 4 is the one the ll_circle tab selects, so the circle views are highlighted
                // here.
                case 4:
                    QMUIStatusBarHelper.setStatusBarLightMode(MainActivity.this);
                    StatusBarUtils.setTransparent(MainActivity.this);
                    circleText.setSelected(true);
                    circleIconUnselected.setVisibility(View.GONE);
                    circleIconSelected.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Sets all five tabs to unselected: text deselected, selected icon gone, unselected icon
     * shown. onPageSelected calls it first, so exactly one tab ends up highlighted.
     */
    public final void resetTabSelection() {
        // 将所有Tab都设置成未选中状态
        homeText.setSelected(false);
        homeIconSelected.setVisibility(View.GONE);
        homeIconUnselected.setVisibility(View.VISIBLE);
        liveText.setSelected(false);
        liveIconSelected.setVisibility(View.GONE);
        liveIconUnselected.setVisibility(View.VISIBLE);
        courseText.setSelected(false);
        courseIconSelected.setVisibility(View.GONE);
        courseIconUnselected.setVisibility(View.VISIBLE);
        marketText.setSelected(false);
        marketIconSelected.setVisibility(View.GONE);
        marketIconUnselected.setVisibility(View.VISIBLE);
        circleText.setSelected(false);
        circleIconSelected.setVisibility(View.GONE);
        circleIconUnselected.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the index; the pager follows it on the next onResume, or in initViewPager when
     * the screen is built.
     */
    public static void setCurrentTab(int i) {
        currentTab = i;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Receives OpenInstall wake-up data for the launch intent (onCreate) and for later intents
     * (onNewIntent), and only logs it. Set to null in onDestroy.
     */
    public AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            String channelCode = appData.getChannel();
            //获取绑定数据
            String bindData = appData.getData();
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        presenter = new MainPresenter(this);
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, null);
        // Order matters here: initFragmentsAndTabs fills the list and tab views that initViewPager
        // and its listener use, and showShadeGuide targets marketTab, which initViewPager binds.
        initFragmentsAndTabs();
        prefs = MainApplication.getFirstLaunchPrefs();
        initViewPager();
        showShadeGuide();
        initEveryWeekDialog();
        loadFirstOpenState();
        requestPermissions();
    }
    public Dialog loadingDialog2;
    public EveryWeekJumpDialog everyWeekDialog;
    /**
     * Picks the dialog instance and gives it a listener whose use button asks the presenter for
     * goods info; the close button does nothing here.
     */
    public final void initEveryWeekDialog() {
        // A dialog still shown before the screen was recreated (e.g. turned) comes back as a new
        // instance; it takes the listener instead of the shared one.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("everyWeekJumpDialog");
        everyWeekDialog = restored instanceof EveryWeekJumpDialog ? (EveryWeekJumpDialog) restored : EveryWeekJumpDialog.getInstance();
        everyWeekDialog.setListener(new EveryWeekJumpDialog.OnDiscountClickListener() {
            @Override
            public void onUseClick() {
                presenter.loadGoodsInfo();
            }

            @Override
            public void onCloseClick() {
            }
        });
    }

    /**
     * 加载首页活动弹窗具体信息；并展示
     *
     * @param model
     */
    @Override
    public void showAppIndexDialog(AppIndexDialogModel model) {
        // A restored dialog still showing (see initEveryWeekDialog) is not shown twice.
        if (everyWeekDialog == null || everyWeekDialog.isAdded()) {
            return;
        }

        // Fills in the discount as text, the type name and the period in days. The tag is the one
        // initEveryWeekDialog looks up, which is how a recreated screen finds the shown dialog.
        everyWeekDialog.setContent(String.valueOf(model.getDiscount()), model.getType_name(), model.getPeriod_day());
        everyWeekDialog.show(getSupportFragmentManager(), "everyWeekJumpDialog");


    }
    /**
     * 加载首次打开
     */
    public final void loadFirstOpenState() {
        // The advert request goes first; its answer in homeAdvListResult leads on to the version
        // check.
        presenter.homeAdvList();
        boolean isFirstOpen = SharedPreferencedUtils.getBoolean(this, "isFirstShowStockIndexDialog", true);
        long currentTimeMillis = System.currentTimeMillis();
        long openTime = SharedPreferencedUtils.getLong(this, "openTime", 0L);
        MyLog.d("121212", "" + openTime);
        // The weekly dialog is requested only from the second launch on, and only when the gap
        // since the stored openTime exceeds 8,640,000 ms. Example: on the first launch the flag is
        // true, so nothing is requested. On the next launch openTime is still 0, so the gap is
        // large; the dialog loads and now is stored. A launch 5,000,000 ms after that requests
        // nothing.
        if (!isFirstOpen && Math.abs(currentTimeMillis - openTime) > 8640000L) {
            presenter.loadAppIndexDialog();
            SharedPreferencedUtils.putLong(this, "openTime", currentTimeMillis);
        }
        // Cleared on every call, so only the very first launch skips the check above.
        SharedPreferencedUtils.putBoolean(this, "isFirstShowStockIndexDialog", false);
    }

    /**
     * 切换到课程页
     */
    public void clickCourseTab() {
        // callOnClick runs onClick for ll_course directly, switching to page 2 just as a tap
        // would.
        courseTab.callOnClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wakeUpAdapter = null;
        activityDialog = null;
        ActivityUtils.removeActivity(MainActivity.this);
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        // The weekly dialog is dismissed only while its window is showing; otherwise the field is
        // left as it is.
        if (everyWeekDialog != null && everyWeekDialog.getDialog() != null && everyWeekDialog.getDialog().isShowing()) {
            everyWeekDialog.dismiss();
            everyWeekDialog = null;

        }
        // Asks the shared NetworkHelper to cancel all its requests as the screen goes away.
        NetworkHelper.getInstance().cancelAll();
    }

    /**
     * Reads this app's versionCode for the comparison in appUpdateResult, then asks the presenter
     * for update info. If the package lookup fails, versionCode keeps its current value (0 if
     * never set), so any positive v_num counts as newer.
     */
    public final void loadVersionInfo() {
        try {
            versionCode = getApplication().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        presenter.appUpdate("android");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets new intents here, so the wake-up data is read again.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
        // Reads jump parameters cached under "activity/MainActivity"; the entry is removed at the
        // end whatever the parse gave, so each cached value is read only once.
        ACache cacheManager = ACache.get(this);
        cacheUtils = cacheManager;
        if (cacheManager != null) {
            cachedJson = cacheManager.getAsJSONObject("activity/MainActivity");
        }
        // 读取缓存的跳转参数，读取后清除
        if (cachedJson != null && !TextUtils.isEmpty(cachedJson.toString())) {
            try {
                // Parses a fresh copy from the cached object's text; a JSONException is printed
                // and ends the walk over the keys.
                JSONObject json = new JSONObject(cachedJson.toString());
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    json.getString(key);
                    key.equals("chat_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cacheUtils != null) {
            cacheUtils.remove("activity/MainActivity");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the static tab, which setCurrentTab may have changed while this screen was
        // paused.
        viewPager.setCurrentItem(currentTab, false);
        // Paired with unregisterReceiver in onPause; the same receiver object is reused on each
        // resume.
        registerNetworkReceiver();
        if (!isFirstResume) {
            // Only on later resumes: takes the stored video id and image when a stored id exists
            // and differs from a non-null current one. A null current id is left for
            // restoreLastVod.
            if (prefs != null && prefs.getString("lastVodid", null) != null &&
                    lastVodId != null && !lastVodId.equals(prefs.getString("lastVodid", null))) {
                lastVodId = prefs.getString("lastVodid", null);
                lastVodImg = prefs.getString("lastVodImg", null);
            }
        } else {
            isFirstResume = false;
        }
        // Uses the last page the listener saw; at -1 no page change has happened yet, and the
        // fragment is told nothing.
        if (lastPageIndex != -1) {
            QuotationsHomeFragment2.getInstance().onFragmentVisibleChanged(lastPageIndex == 3);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances registerNetworkReceiver in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        unregisterReceiver(networkReceiver);
        MyLog.d("MainActivity", "onPause");
        // The quotations page is reported hidden whenever the screen pauses, and onResume reports
        // it again.
        QuotationsHomeFragment2.getInstance().onFragmentVisibleChanged(false);
    }

    /**
     * Builds and shows a first-use overlay pointing at the market tab with 8 dp padding; its next
     * button taps the market tab, which switches to page 3.
     */
    public final void showShadeGuide() {
        shadeGuide = new ShadeGuide.Builder()
                .with(this)
                .saveLabel("mainActivity")
                .targetView(marketTab, ScreenUtils.dip2px(this, 8))
                .canClickView(R.drawable.shape_guide_next, 243, 256,
                        110, 47.5f, GuideOptionModel.CanClickGravity.TOP)
                .showImg(new GuideImageModel(R.drawable.shape_guide_a_desc, 138.5f, 122,
                                210, 67.5f, GuideImageModel.LocationGravity.TOP),
                        new GuideImageModel(R.drawable.shape_guide_a_arrow, 36.5f, 5f,
                                77.5f, 113, GuideImageModel.LocationGravity.TOP))
                .onNextClick(() -> {
                    marketTab.performClick();
                })
                .onCustomDraw((c, rectF) -> {
                    // Draws a white, 1 dp dashed rounded rectangle (15 px dash, 6 px gap, 8 dp
                    // corners) grown by 8 dp on each side of the target, then two small filled
                    // diamonds.
                    Paint paint = new Paint();
                    paint.setColor(0xFFFFFFFF);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(ScreenUtils.dip2px(MainActivity.this, 1));
                    PathEffect effects = new DashPathEffect(new float[]{15, 6}, 0);
                    paint.setPathEffect(effects);
                    int padding = ScreenUtils.dip2px(MainActivity.this, 8);
                    float radius = ScreenUtils.dip2px(MainActivity.this, 8);
                    // rectF is changed in place, so the diamond positions below are measured from
                    // the grown rectangle.
                    rectF.set(rectF.left - padding, rectF.top - padding, rectF.right + padding, rectF.bottom + padding);
                    c.drawRoundRect(rectF, radius, radius, paint);
                    Path path = new Path();
                    // Diamond left of the box: x at 16, 13 and 10 dp left of its edge, y from 15
                    // to 25 dp below its top. That makes it 6 dp wide and 10 dp tall, centred 13
                    // dp left and 20 dp down.
                    path.moveTo(rectF.left - ScreenUtils.dip2px(MainActivity.this, 16), rectF.top + ScreenUtils.dip2px(MainActivity.this, 20));
                    path.lineTo(rectF.left - ScreenUtils.dip2px(MainActivity.this, 13), rectF.top + ScreenUtils.dip2px(MainActivity.this, 15));
                    path.lineTo(rectF.left - ScreenUtils.dip2px(MainActivity.this, 10), rectF.top + ScreenUtils.dip2px(MainActivity.this, 20));
                    path.lineTo(rectF.left - ScreenUtils.dip2px(MainActivity.this, 13), rectF.top + ScreenUtils.dip2px(MainActivity.this, 25));
                    path.close();
                    paint.setStyle(Paint.Style.FILL);
                    c.drawPath(path, paint);


                    Path path2 = new Path();
                    // Second diamond above the right end: x from 28 to 20 dp left of the right
                    // edge, y from 20 to 10 dp above the top. That makes it 8 dp wide and 10 dp
                    // tall, centred 24 dp left and 15 dp up.
                    path2.moveTo(rectF.right - ScreenUtils.dip2px(MainActivity.this, 28), rectF.top - ScreenUtils.dip2px(MainActivity.this, 15));
                    path2.lineTo(rectF.right - ScreenUtils.dip2px(MainActivity.this, 24), rectF.top - ScreenUtils.dip2px(MainActivity.this, 20));
                    path2.lineTo(rectF.right - ScreenUtils.dip2px(MainActivity.this, 20), rectF.top - ScreenUtils.dip2px(MainActivity.this, 15));
                    path2.lineTo(rectF.right - ScreenUtils.dip2px(MainActivity.this, 24), rectF.top - ScreenUtils.dip2px(MainActivity.this, 10));
                    path2.close();
                    c.drawPath(path2, paint);
                })
                .build();
        shadeGuide.show();

    }

    @Override
    public void onError(Throwable th, int type) {
        // Reacts to presenter failures by request type: 3 starts the version check, and 1 shows a
        // server or network message and closes the loading dialog. Other types are only logged
        // below.
        switch (type) {
            case 3:
                loadVersionInfo();
                break;
            case 1:
                // Retrofit raises HttpException when a reply with an error status arrived, so that
                // case gets the server message; any other throwable gets the network message.
                if (th instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                WeiboDialogUtils.closeDialog(loadingDialog2);
                break;
        }
        MyLog.d("222222",th.getMessage()+type);
    }

    public int versionCode;

    @Override
    public void appUpdateResult(Update result) {
        // Offers the update dialog only when the server's v_num is greater than the installed
        // versionCode. Example: installed 35 and v_num 36 shows it; v_num 35, or a missing
        // update_info, shows nothing.
        if (result.isSuccess()) {
            Update.UpdateData data = result.getData();
            if (data != null && data.getUpdate_info() != null && data.getUpdate_info().getV_num() > versionCode) {
                DialogFragment dialogFragment = AppUpdateDialog.newInstance(result);
                dialogFragment.show(getSupportFragmentManager(), "UpdateDialog");
            }
        }
    }

    @Override
    public void homeAdvListResult(Home home) {
        // On success the advert data decides two things: whether the activity dialog is shown, and
        // whether the version check waits for that dialog. With status 1 the check runs on
        // dismissal, otherwise at once; a failed reply leads to it only for error 5000000.
        if (home.isSuccess()) {
            Home.HomeData data = home.getData();
            isShowSmallWindow = data != null ? data.getIs_show_small_window() : 0;
            // When isShowSmallWindow is not 1, the activity dialog is shown (if there is an advert)
            // before the status check below.
            if (isShowSmallWindow == 1) {
                home.getData().getThumb();
            } else if (data != null) {
                activityDialog.show(MainActivity.this.getSupportFragmentManager(), "");
            }
            if (data != null && data.getStatus() == 1) {
                home.getData().getThumb();
                // The version check starts only once the advert dialog closes, so the update
                // prompt comes after it.
                activityDialog.setDismissListener(new ActivityDialog.DismissListener() {

                    @Override
                    public void onDismissed() {
                        loadVersionInfo();
                    }
                });

                Bundle bundle = new Bundle();
                // The whole data object goes to the dialog as its "Adv" argument.
                bundle.putSerializable("Adv", data);
                activityDialog.setArguments(bundle);
            } else {
                loadVersionInfo();
            }
        } else {
            if (home.getError().equals("5000000")) {
                loadVersionInfo();
            }
        }
    }

    @Override
    public void onComplete(int type) {
        // Only type 2 has a reaction: the loading dialog is closed when that request finishes.
        switch (type) {
            case 2:
                WeiboDialogUtils.closeDialog(loadingDialog2);
                break;
        }


    }

    /**
     * 用于恢复上次播放的视频的id 和 img
     * @param data
     */
    public void restoreLastVod(VodInfo data) {
        // Stored values win, and the video passed in fills both fields only when neither id nor
        // image is stored. Example: with nothing stored, data with id 42 gives lastVodId "42" and
        // its thumb. If only one of the two is stored, data is ignored and the other stays null.
        if (prefs != null) {
            lastVodId = prefs.getString("lastVodid", null);
            lastVodImg = prefs.getString("lastVodImg", null);
        }
        if (lastVodId == null && lastVodImg == null) {
            if (data != null) {
                lastVodImg = data.getThumb();
                lastVodId = data.getId() + "";
            }
        }
    }

    @Override
    public Resources getResources() {
        // AutoSize recomputes the global density on every lookup, so resources read through this
        // activity use the adapted metrics.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }

    @Override
    public void onBackPressed() {
        currentBackTime = System.currentTimeMillis();
        // Two presses within 1500 ms exit. Example: a press at 10,000 ms shows the hint and is
        // stored. A press at 11,200 ms (1,200 apart) saves and exits, while one at 11,600 ms
        // (1,600 apart) shows the hint again.
        if (currentBackTime - lastBackTime > 1500) {
            showToast(R.string.tv_back);
            lastBackTime = currentBackTime;
        } else {
            String json = new Gson().toJson(FloatListAdapter.list);
            SharedPreferences.Editor editor = getSharedPreferences("float", Context.MODE_PRIVATE).edit();
            editor.putString("list1", json);
            // commit writes synchronously, so the saved list is on disk before System.exit ends
            // the process; an apply might still be pending then.
            editor.commit();
            System.exit(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself and moves the pager; if the page changes, onPageSelected then
        // clears the other tabs and sets the status bar. Only the market tab reports the
        // quotations page as visible.
        switch (v.getId()) {
            case R.id.ll_home:
                homeText.setSelected(true);
                homeIconSelected.setVisibility(View.VISIBLE);
                homeIconUnselected.setVisibility(View.GONE);
                viewPager.setCurrentItem(0, false);
                currentTab = 0;
                QuotationsHomeFragment2.getInstance().onFragmentVisibleChanged(false);
                break;
            case R.id.ll_live:
                liveText.setSelected(true);
                liveIconSelected.setVisibility(View.VISIBLE);
                liveIconUnselected.setVisibility(View.GONE);
                viewPager.setCurrentItem(1, false);
                currentTab = 1;
                QuotationsHomeFragment2.getInstance().onFragmentVisibleChanged(false);
                break;
            case R.id.ll_course:
                courseText.setSelected(true);
                courseIconSelected.setVisibility(View.VISIBLE);
                courseIconUnselected.setVisibility(View.GONE);
                viewPager.setCurrentItem(2, false);
                currentTab = 2;
                QuotationsHomeFragment2.getInstance().onFragmentVisibleChanged(false);
                break;
            case R.id.ll_circle:
                circleText.setSelected(true);
                circleIconUnselected.setVisibility(View.INVISIBLE);
                // ll_circle selects page 4, the fifth fragment added in initFragmentsAndTabs.
                viewPager.setCurrentItem(4, false);
                circleIconSelected.setVisibility(View.VISIBLE);
                currentTab = 4;
                QuotationsHomeFragment2.getInstance().onFragmentVisibleChanged(false);
                break;
            case R.id.ll_market:
                marketText.setSelected(true);
                marketIconUnselected.setVisibility(View.GONE);
                marketIconSelected.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(3, false);
                currentTab = 3;
                QuotationsHomeFragment2.getInstance().onFragmentVisibleChanged(true);
                break;
            default:
                break;
        }
    }

    /**
     * 或者没有登录
     *
     * @param entity
     */
    @Override
    public void onStockIndexResult(BaseEntity entity) {
        // A not-logged-in reply sends the user to login. A success closes the weekly dialog and
        // opens StockIndexDetailActivity, and any other reply does nothing.
        if (entity.isNoLogin()) {
            MyToast.ShowToast("系统检测您未登录，请登录以后重试！");
            gotoLogin(this);
        } else if (entity.isSuccess()) {
            everyWeekDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, StockIndexDetailActivity.class);
            startActivity(intent);
        }
    }
    public FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(
            getSupportFragmentManager()) {

        @Override
        public int getCount() {
            // Serves the list built in initFragmentsAndTabs, in its order; the count is 0 while
            // that list is missing or empty.
            return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // Left empty, so pages leaving the screen are never removed; with the offscreen limit
        // covering all pages, each fragment stays attached.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fragment already added to the manager is returned as it is, instead of going
            // through the base adapter again.
            Fragment fragment = fragments.get(position);
            if (fragment.isAdded()) {
                return fragment;
            }
            return super.instantiateItem(container, position);
        }
    };
    public final void registerNetworkReceiver() {
        // 注册广播接收者
        IntentFilter filter = new IntentFilter();
        // Listens for CONNECTIVITY_ACTION; the receiver is created once and reused on every
        // resume.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
        }
        registerReceiver(networkReceiver, filter);
    }
    /**
     * Shows the no-network message when there is no active network or it is not connected; a
     * connected Wi-Fi or mobile network shows nothing.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MyLog.d("ConnectionReceiver", "MaicActivity 网络状态改变");
            // 获取到ConnectivityManager
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取NetWorkInfo对象
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            // 检查网络连接
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {

                    // 当前连接的网络可用
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // 切换到wifi网络
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // 切换到流量网络
                    }
                } else {
                    showToastMessage("当前无网络连接");
                }
            } else {  // 获取不到网络状态
                showToastMessage("当前无网络连接");
            }
        }
    }
}
