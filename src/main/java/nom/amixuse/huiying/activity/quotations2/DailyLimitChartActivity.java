/*
 * Shows a five-tab chart of daily-limit stocks for a chosen trading date, and lets the user change
 * the date with arrows or a picker dialog. Tab swipes or taps set dateType, and date changes set
 * selectedDate. Both then go to the presenter through reloadData or loadModel. Results come back
 * through the view callbacks: onDateListLoaded fills dateList, and onDataLoaded stores the model,
 * updates the date label and forwards the model to the one registered OnModelLoadedListener.
 * onCreate must bind views before building fragments, the pager and the picker, and onResume
 * triggers a reload every time the screen returns.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nom.amixuse.huiying.dialog.DateSelectDialog;
import nom.amixuse.huiying.mvp.quotations2.HardenAtlasMvp;
import nom.amixuse.huiying.presenter.quotations2.HardenAtlasPresenter;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.HardenAtlasViewPagerFragmentAdapter;
import nom.amixuse.huiying.fragment.quotations2.DailyLimitChartFragment;
import nom.amixuse.huiying.model.quotations2.HardenAtlasModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;

@SuppressLint("NonConstantResourceId")
public class DailyLimitChartActivity extends BaseQuotationsActivity implements HardenAtlasMvp.view, OnTabSelectListener, OnRefreshListener {

    @BindView(R.id.date_left)
    public View dateLeft;
    @BindView(R.id.date_center)
    public LinearLayout dateCenter;
    @BindView(R.id.tv_date_text)
    public TextView tvDateText;
    @BindView(R.id.date_right)
    public View dateRight;
    @BindView(R.id.tab)
    public SlidingTabLayout tab;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.ref_daily_limit_chart)
    public SmartRefreshLayout refDailyLimitChart;
    // 涨停数据Presenter
    public HardenAtlasPresenter presenter;
    // 日期选择列表
    public DateSelectDialog datePicker;
    /**
     * Filled by onDateListLoaded. It is reversed only when the picker already exists, so index 0
     * is then the newest date, which is the order the arrow buttons step through.
     */
    public final List<String> dateList = new ArrayList<>();
    /**
     * Position in dateList. -1 means no arrow or picker choice yet, so the first left click moves
     * to index 1, the date before the newest.
     */
    public int dateIndex = -1;
    /**
     * The date passed to loadModel. Arrows, the picker and the default in onDateListLoaded set it,
     * and onDataLoaded overwrites it with the date each loaded model reports.
     */
    public String selectedDate = "";
    /**
     * Tab position plus one as a string, from "1" for the first tab to "5" for the last. It is
     * sent with every model request.
     */
    public String dateType = "1";
    // 所有Fragment
    public ArrayList<DailyLimitChartFragment> fragments;
    // 所有Tab
    public final String[] tabTitles = {"一板", "二板", "三板", "四板", "更高"};
    /**
     * currentPage follows onPageSelected at once, while lastPage only catches up when scrolling
     * goes idle. Comparing the two lets only a real page change trigger a reload.
     */
    public int lastPage = 0;
    public int currentPage = 0;

    /**
     * Keeps selectedDate in step with the date the arrows show and returns it for the label.
     */
    private String selectDateAt(int index) {
        selectedDate = dateList.get(index);
        return selectedDate;
    }

    // 初始化fragments
    public final void initFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            DailyLimitChartFragment fragment = new DailyLimitChartFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its tab index under "SN", so the five fragments get 0 to 4 in
            // tab order.
            bundle.putInt("SN", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    // 初始化ViewPager
    public final void initViewPager() {
        // The presenter is created here, so initViewPager must run before onResume's reloadData or
        // any picker callback uses it.
        presenter = new HardenAtlasPresenter(this);
        refDailyLimitChart.setOnRefreshListener(this);
        refDailyLimitChart.setEnableLoadMore(false);
        HardenAtlasViewPagerFragmentAdapter adapter = new HardenAtlasViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles));
        vp.setAdapter(adapter);
        // Keeps all five pages alive, so the fragment fetched by index after a swipe has not been
        // destroyed.
        vp.setOffscreenPageLimit(fragments.size());
        tab.setViewPager(vp, tabTitles);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 页面切换结束时
                        if (lastPage == currentPage) {
                            return;
                        } else {
                            lastPage = currentPage;
                            switch (lastPage) {
                                case 0:
                                    dateType = "1";
                                    break;
                                case 1:
                                    dateType = "2";
                                    break;
                                case 2:
                                    dateType = "3";
                                    break;
                                case 3:
                                    dateType = "4";
                                    break;
                                case 4:
                                    dateType = "5";
                                    break;
                                default:
                                    break;
                            }
                            fragments.get(lastPage).setData();
                            reloadData();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // A tapped tab goes to onTabSelect, which moves the pager, so taps reach the same
        // idle-state handler as swipes.
        tab.setOnTabSelectListener(this);
    }

    // 重新读取数据
    public final void reloadData() {
        // Asks for the date list first, then calls refresh, then asks for the model for the
        // current selectedDate and dateType.
        presenter.loadDates();
        presenter.refresh();
        presenter.loadModel(selectedDate, dateType);
    }

    // tab被点击的回调
    @Override
    public void onTabSelect(int position) {
        tab.setCurrentTab(position);
    }

    /**
     * Receives each loaded model from onDataLoaded. The activity holds only one listener, and
     * setModelListener replaces it.
     */
    public interface OnModelLoadedListener {
        void onModelLoaded(HardenAtlasModel model);
    }

    public OnModelLoadedListener modelListener;
    public HardenAtlasModel hardenModel;

    public final void notifyModelListener() {
        if (modelListener != null) {
            modelListener.onModelLoaded(hardenModel);
        }
    }

    @Override
    public void onDateListLoaded(SelectDateModel model) {
        // An empty date list leaves the previous dates and selection untouched.
        if (model.getData().getTrade_date().isEmpty()) return;
        // 保存交易日期列表，默认选中最后一个日期
        dateList.clear();
        dateList.addAll(model.getData().getTrade_date());
        // Until an arrow or the picker has chosen a date, the last element of the received list
        // becomes the default. This is read from the model, so the later reversal does not change
        // it.
        if (dateIndex < 0) {
            selectedDate = model.getData().getTrade_date().get(model.getData().getTrade_date().size() - 1);
        }
        // Without a picker the list keeps its received order and is not reversed.
        if (datePicker == null) {
            return;
        }
        // Reversal puts the newest date first. Received [a, b, c] becomes [c, b, a], and a first
        // left click from index -1 steps to b.
        Collections.reverse(dateList);
        datePicker.setDates(dateList);
    }

    /**
     * On selection the picker's position becomes dateIndex, so the arrow buttons continue from the
     * picked entry.
     */
    public final void initDatePicker() {
        DateSelectDialog.Builder builder = new DateSelectDialog.Builder(this);
        builder.setCloseText("关闭弹窗");
        builder.setOnDateSelectedListener((date, position) -> {
            selectedDate = date;
            dateIndex = position;
            tvDateText.setText(date);
            // 更新日期之后重新获取数据
            presenter.loadModel(date, dateType);
        });
        datePicker = builder.build();
    }

    public void setModelListener(OnModelLoadedListener modelListener) {
        this.modelListener = modelListener;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onDataLoaded(HardenAtlasModel model) {
        // The model is stored before the listener is notified, so a listener that reads
        // hardenModel sees the same value.
        hardenModel = model;
        notifyModelListener();
        tvDateText.setText(model.getData().getDate());
        // The server-reported date replaces the selection, so later reloads ask for the date
        // actually shown.
        selectedDate = model.getData().getDate();
    }

    @OnClick({R.id.date_left, R.id.date_center, R.id.date_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date_left:
                if (dateList.size() == 0) {
                    return;
                }
                // With size 4, the first left click moves index -1 to 0 and then to 1. The toast
                // appears once the index reaches 3, the oldest entry.
                if (dateIndex < 0) {
                    dateIndex = 0;
                }
                if (dateIndex >= dateList.size() - 1) {
                    MyToast.ShowToast("已经是最早的数据了！");
                    return;
                } else {
                    dateIndex++;
                    tvDateText.setText(selectDateAt(dateIndex));
                }
                reloadData();
                break;
            case R.id.date_center:
                // The picker is built in onCreate, so it exists here and opens at the current
                // selection.
                datePicker.show(selectedDate);
                break;
            case R.id.date_right:
                if (dateList.size() == 0) {
                    return;
                }
                // Index 0 is the newest date, and -1 means nothing has been chosen yet, so in both
                // cases there is nothing newer to step to.
                if (dateIndex <= 0) {
                    MyToast.ShowToast("已经是最新的数据了！");
                    return;
                } else {
                    dateIndex--;
                    tvDateText.setText(selectDateAt(dateIndex));
                }
                reloadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        // Both completion and error stop the pull-to-refresh spinner and hide the loading
        // indicator from the base class.
        if (refDailyLimitChart != null) {
            refDailyLimitChart.finishRefresh();
        }
        dismissLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the init methods run, because all of them touch bound views.
        ButterKnife.bind(this);
        initFragments();
        initViewPager();
        initDatePicker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching after destruction keeps late presenter results from reaching this activity.
        presenter.detach();
    }

    @Override
    public void onError(String message) {
        showSnackbar(vp, message);
        if (refDailyLimitChart != null) {
            refDailyLimitChart.finishRefresh();
        }
        dismissLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh calls refresh directly and then runs the full reload, which calls
        // refresh again.
        presenter.refresh();
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display after onCreate and again each time the screen returns, so data is
        // always requested on resume.
        reloadData();
    }

    // Title文字
    @Override
    public String getTitleText() {
        return "涨停图谱";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_limit_chart;
    }

    @Override
    public void onTabReselect(int page) {
    }
}
