/*
 * Hosts a tab bar over a ViewPager that shows either a single dragon-tiger list page or a
 * hot-money page plus a dragon-tiger page, chosen by the intent extra "isSingleDragonList". The
 * presenter loads the list data and the trade dates on resume. Results reach the pages through the
 * callbacks they register with setDragonTigerCallback and setSwimCashCallback. Pages call
 * requestData to ask for the data of a chosen date. The dates are cached in dateList, so a page
 * that registers after they arrive still receives them.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.presenter.quotations2.SeatTrackingPresenter;
import nom.amixuse.huiying.mvp.quotations2.SeatTrackingMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.CommonViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.quotations2.seattracking.DragonTigerListFragment;
import nom.amixuse.huiying.fragment.quotations2.seattracking.HotMoneySeriesFragment;
import nom.amixuse.huiying.model.quotations2.DragonTigerListModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;
import nom.amixuse.huiying.model.quotations2.SwimCashModel;

/**
 * 席位追踪Activity
 *
 */
public class SeatTrackingActivity extends BaseQuotationsActivity implements SeatTrackingMvp.view {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * Starts true, and onPause and onDestroy set it to false. onResume loads only while it is
     * true, so data is fetched on the first resume only. After a pause, later resumes skip
     * loading.
     */
    private boolean active = true;//activity是否在工作
    private SeatTrackingPresenter presenter;
    /**
     * Each callback holds the last page that registered for that kind of data, or null until a
     * page registers.
     */
    private DragonTigerCallback dragonTigerCallback;
    private SwimCashCallback swimCashCallback;
    /**
     * Null until the first date response arrives. Each later response replaces it with a fresh
     * copy.
     */
    private List<String> dateList;
    private HotMoneySeriesFragment hotMoneyFragment;
    private DragonTigerListFragment dragonTigerFragment;
    /**
     * Set from the intent in getTitleText. initFragments reads it, so getTitleText must have run
     * before initFragments.
     */
    private boolean singleDragonList = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ButterKnife绑定
        ButterKnife.bind(this);
        //初始化P层
        initPresenter();
        //初始化fragments
        initFragments();
        //设置ViewPager
        setupViewPager();

        active = true;
    }

    /**
     * 配置ViewPager
     */
    private void setupViewPager() {
        //设置适配器
        viewpager.setAdapter(new CommonViewPagerFragmentAdapter(
                getSupportFragmentManager(),fragments,titles
        ));
        //设置ViewPager缓存
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        //绑定XTabLayout
        tab.setupWithViewPager(viewpager);
    }

    /**
     * Replaces any earlier callback. If the dates have already arrived, they are delivered at
     * once, so the page gets them whether it registers before or after the response.
     */
    public void setDragonTigerCallback(DragonTigerCallback dragonTigerCallback) {
        this.dragonTigerCallback = dragonTigerCallback;
        if (dateList != null) {
            dragonTigerCallback.onDateCallback(dateList);
        }
    }

    public void setSwimCashCallback(SwimCashCallback swimCashCallback) {
        this.swimCashCallback = swimCashCallback;
        if (dateList != null) {
            swimCashCallback.onDateCallback(dateList);
        }
    }

    public interface DragonTigerCallback{
        void onDateCallback(List<String> dateList);
        /**
         * ontDataCallback receives the dragon-tiger list for the date the page last asked for.
         */
        void ontDataCallback(DragonTigerListModel model);
    }

    public interface SwimCashCallback{
        void onDataCallback(SwimCashModel model);
        void onDateCallback(List<String> dateList);
    }

    @Override
    public void onDragonTigerList(DragonTigerListModel model) {
        // The first resume loads before the ViewPager has built its pages; the page then loads
        // on its own resume.
        if (dragonTigerCallback != null) {
            dragonTigerCallback.ontDataCallback(model);
        }
    }

    @Override
    public void onSwimCash(SwimCashModel model) {
        // Same rule as the dragon-tiger list.
        if (swimCashCallback != null) {
            swimCashCallback.onDataCallback(model);
        }
    }

    @Override
    public void onSelectDate(SelectDateModel model) {
        // One copy of the dates goes to both callbacks. A page that registers later gets them
        // when it registers.
        dateList = new ArrayList<>(model.getData().getTrade_date());
        if (dragonTigerCallback != null){
            dragonTigerCallback.onDateCallback(dateList);
        }
        if (swimCashCallback != null){
            swimCashCallback.onDateCallback(dateList);
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    @Override
    public void onError(String str) {
        showSnackbar(viewpager,str);
        dismissLoading();
    }

    @Override
    public String getTitleText() {
        // The title and the page layout both depend on this extra; it defaults to false, which
        // gives two pages.
        singleDragonList = getIntent().getBooleanExtra("isSingleDragonList", false);
        if (singleDragonList){
            return "龙虎榜";
        }
        return "席位追踪";
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_tracking;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!active) {
            return;
        }
        // Loads the list data and the trade dates as two separate requests, whose results come
        // back through onDragonTigerList or onSwimCash and onSelectDate.
        presenter.loadData();
        presenter.loadDates();
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
        Log.e("wong","进入龙虎榜onPause");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
        Log.e("wong","进入龙虎榜onDestory");
        //解注册
        presenter.detach();
    }

    /**
     * 按日期请求游资或龙虎榜数据
     */
    public void requestData(boolean isSwimCash, String date) {
        // The hot-money request takes the date as given, even null. The dragon-tiger request gets
        // an empty string instead of null.
        if (isSwimCash){
            presenter.requestSwimCash(date);
        }else{
            if(date==null){
                date="";
            }
            presenter.requestDragonTigerList(date);
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // Cleared first so that a repeated call doesn't add the pages twice.
        fragments.clear();
        titles.clear();
        if (singleDragonList){
            // With a single page the tab bar is hidden and the ViewPager shows only the
            // dragon-tiger list.
            tab.setVisibility(View.GONE);

            dragonTigerFragment = new DragonTigerListFragment();

            fragments.add(dragonTigerFragment);

            titles.add("龙虎榜");
        }else{
            hotMoneyFragment =  new HotMoneySeriesFragment();

            dragonTigerFragment = new DragonTigerListFragment();


            // The pages and titles are added in the same order, because the adapter pairs the
            // fragment and the title at each index. Hot money is tab 0 and the dragon-tiger list
            // is tab 1.
            fragments.add(hotMoneyFragment);
            fragments.add(dragonTigerFragment);

            titles.add("游资系列");
            titles.add("龙虎榜");
        }
    }

    /**
     * 初始化P层
     */
    private void initPresenter() {
        presenter = new SeatTrackingPresenter(this);
    }

}
