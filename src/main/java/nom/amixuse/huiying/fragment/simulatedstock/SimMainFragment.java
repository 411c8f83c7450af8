/*
 * Drives the main screen of a simulated stock trading feature: it shows the user's assets and
 * profit, an earnings chart, the user's own rank, a certificate badge and a three-tab championship
 * leaderboard, and its buttons hand control to other pages of the host activity. Loading runs one
 * way: initData fires five presenter requests, the presenter calls back the matching result
 * methods, and each result method either fills a list or chart or shows its empty placeholder.
 * State shared across methods includes isBenyue (month or all-time earnings), the selected tab
 * (leaderboard period) and the red dot's visibility, which doubles as the "has a certificate"
 * flag. Most actions first check the host's isTakePart and otherwise call checkLogin. onCreateView
 * must bind views before init, and init must run before any callback touches the popups or
 * adapters.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;
import nom.amixuse.huiying.presenter.simulatedstock.SimMainPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.adapter.simulatedstock.SimMainBottomAdapter;
import nom.amixuse.huiying.adapter.simulatedstock.SimMyRankAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.simulatedstock.SimMyCert;
import nom.amixuse.huiying.model.simulatedstock.SimMyEarningsList;
import nom.amixuse.huiying.model.simulatedstock.SimMyRank;
import nom.amixuse.huiying.model.simulatedstock.SimMyStockAssetsInfo;
import nom.amixuse.huiying.model.simulatedstock.SimStockKingChampionship;
import nom.amixuse.huiying.view.SimYieldView;

public class SimMainFragment extends BaseFragment implements SimMvp.view, OnRefreshListener {

    /**
     * Log tag for request errors and for the tab position logged when the leaderboard reloads.
     */
    public static String TAG = "MainSimFragment";

    @BindView(R.id.sv)
    public ScrollView sv;

    /*收益*/
    @BindView(R.id.v_yield)
    public SimYieldView vYield;
    @BindView(R.id.tv_no_yield)
    public TextView tvNoYield;

    /*证书 图标*/
    @BindView(R.id.rl_my_credentials)
    public RelativeLayout rlMyCredentials;
    @BindView(R.id.v_red_point)
    public View vRedPoint;

    /*规则申明*/
    @BindView(R.id.iv_ask)
    public ImageView ivAsk;
    //规则申明 弹窗
    public PopupWindow profitLossPopup;
    public View profitLostView;

    /*用户数据*/
    //资产展示
    @BindView(R.id.tv_all_assets)
    public TextView tvAllAssets;
    //总盈亏
    @BindView(R.id.tv_all_profit)
    public TextView tvAllProfit;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    //当前盈亏
    @BindView(R.id.tv_now_profit_or_loss)
    public TextView tvNowProfitOrLoss;
    @BindView(R.id.tv_benqyue)
    public TextView tvBenyue;
    //持仓市值
    @BindView(R.id.tv_all_market_value)
    public TextView tvAllMarketValue;
    /**
     * True asks for month earnings and false for all-time, read by getProfit; it starts true, so
     * the first load requests month data, and only the two toggle clicks change it.
     */
    public boolean isBenyue = true;
    //我的排名
    @BindView(R.id.rv_myself)
    public RecyclerView rvMyself;
    @BindView(R.id.tv_no_my_rank)
    public TextView tvNoMyRank;
    /**
     * Receives the rows from simMyRankResult; created in init.
     */
    public SimMyRankAdapter simMyRankAdapter;
    //更多排名
    @BindView(R.id.tv_more)
    public TextView tvMore;
    //刷新
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    //重置按钮
    @BindView(R.id.tv_reset)
    public TextView tvReset;
    //重置规则申明 弹窗
    public PopupWindow resetPopup;
    public View resetView;
    //重置结果申明 弹窗
    public PopupWindow resetResultPopup;
    public View resetResultView;

    /*交易头部菜单*/
    @BindView(R.id.ll_buy)
    public LinearLayout llBuy;
    @BindView(R.id.ll_sell)
    public LinearLayout llSell;
    @BindView(R.id.ll_cancel)
    public LinearLayout llCancel;
    @BindView(R.id.ll_hold)
    public LinearLayout llHold;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;

    /*底部Tab*/
    //Tab
    @BindView(R.id.tab)
    public XTabLayout tab;
    /**
     * Index order must match getStockKingChampionship's switch: 0 requests "all", 1 "month", 2
     * "day"; the pager's getCount of 3 relies on this array having three entries.
     */
    public final String[] tabTitle = {"总收益榜", "本月收益榜", "本日收益榜"};
    //列表
    @BindView(R.id.rv_bottom)
    public RecyclerView rvBottom;
    @BindView(R.id.tv_no_bottom)
    public TextView tvNoBottom;
    public SimMainBottomAdapter simMainBottomAdapter;

    /**
     * Built at field initialisation with this fragment as its view, so every request made through
     * it reports back to the result methods and onError below.
     */
    public SimMainPresenter simMainPresenter = new SimMainPresenter(this);

    @Override
    public void onError(Throwable e, String tag) {
        // The tag identifies which request failed, so one handler serves all five loaders and the
        // reset.
        Log.e(TAG, "onError: " + tag, e);
        // An error can arrive after the fragment has detached, with no context for the toast.
        if (getContext() != null) {
            showToast("网络异常，请稍后重试");
        }
    }

    //页面可见时 刷新页面数据
    public void isTakePart() {
        // Doing nothing unless resumed means an outside call while paused or before the first
        // resume is skipped; onResume loads the data itself once the page becomes visible.
        if (isResumed()) {
            initData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_main_simulated, container, false);
        // Binding must come before init, which dereferences the bound views and would otherwise
        // hit null fields.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /*--------------------------------------------------------------- 初始化方法 start --------------------------------------------------------------- */

    //初始化
    @SuppressLint("SetTextI18n")
    private void init() {
        // Pull-to-refresh calls onRefresh below.
        refresh.setOnRefreshListener(this);
        // Data-driven views start hidden; each result callback decides between the view and its
        // "no data" text.
        vYield.setVisibility(View.GONE);
        rvMyself.setVisibility(View.GONE);
        rvBottom.setVisibility(View.GONE);
        vRedPoint.setVisibility(View.GONE);

        //初始化 我的排名
        simMyRankAdapter = new SimMyRankAdapter();
        // Vertical scrolling is switched off here and nested scrolling below, so the list lays out
        // its rows inside the outer ScrollView and lets that ScrollView do the scrolling.
        rvMyself.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvMyself.setAdapter(simMyRankAdapter);
        rvMyself.setNestedScrollingEnabled(false);
        //初始化 模拟炒股大赛排行榜 列表
        simMainBottomAdapter = new SimMainBottomAdapter();
        rvBottom.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvBottom.setAdapter(simMainBottomAdapter);
        rvBottom.setNestedScrollingEnabled(false);
        //设置 点击跳转 事件
        simMainBottomAdapter.setOnClickListener(bean -> {
            // The instanceof check is also false when the fragment has no activity, so a tap after
            // detach does nothing; otherwise the tapped row's bean is handed to the host before it
            // switches to page 2.
            if (getActivity() instanceof SimulatedStockActivity) {
                ((SimulatedStockActivity) getActivity()).setChampionship(bean);
                ((SimulatedStockActivity) getActivity()).switchPage(2);
            }
        });

        //初始化 规则申明 弹窗
        profitLostView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sim_profit_and_loss, null);
        // Each popup inflates its own copy of the same layout, because one view instance can have
        // only one parent and each popup needs separate texts and click handlers.
        resetView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sim_profit_and_loss, null);
        resetResultView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sim_profit_and_loss, null);
        // Width is the screen width minus dip2px of 40; for example, with a screen width of 1080
        // and dip2px returning 120, the popup is 960 wide. The final true makes the popup
        // focusable.
        profitLossPopup = new PopupWindow(profitLostView, ScreenUtils.getScreenWidth(getContext())
                - (ScreenUtils.dip2px(getContext(), 40f)), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        profitLossPopup.setOutsideTouchable(true);
        profitLostView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            if (profitLossPopup.isShowing()) {
                profitLossPopup.dismiss();
            }
        });
        // The rules popup is informational, so only its confirm button stays.
        profitLostView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        // Every way of closing (button, outside touch, back) ends here and restores full window
        // alpha, undoing the 0.5 set before each show.
        profitLossPopup.setOnDismissListener(() -> setBackgroundAlpha(1f));

        //设置文字
        resetPopup = new PopupWindow(resetView, ScreenUtils.getScreenWidth(getContext())
                - (ScreenUtils.dip2px(getContext(), 40f)), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Reset confirmation reuses the layout with custom text and a relabelled confirm button.
        resetPopup.setOutsideTouchable(true);
        ((TextView) resetView.findViewById(R.id.tv_text1)).setText("每月可重置一次，重置后资金恢复初始值100万，所持股票基金将被清空!");
        ((TextView) resetView.findViewById(R.id.tv_sure)).setText("立即重置");
        //设置点击事件
        resetView.findViewById(R.id.tv_text2).setVisibility(View.GONE);
        // Only the first text line is used, so the other two are hidden.
        resetView.findViewById(R.id.tv_text3).setVisibility(View.GONE);
        // Confirming starts the reset through the presenter only for a user who is taking part;
        // the outcome arrives later in simResetFundResult. Otherwise the host's login check runs
        // instead.
        resetView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            if (getActivity() instanceof SimulatedStockActivity) {
                if (((SimulatedStockActivity) getActivity()).isTakePart) {
                    simMainPresenter.resetFund();
                } else {
                    ((SimulatedStockActivity) getActivity()).checkLogin();
                }
            }
            // Dismissing in both branches fires the dismiss listener, which resets alpha to 1;
            // simResetFundResult dims the window again when it shows the result.
            resetPopup.dismiss();
        });
        resetView.findViewById(R.id.tv_cancel).setOnClickListener(view -> resetPopup.dismiss());
        resetPopup.setOnDismissListener(() -> setBackgroundAlpha(1f));

        //结果申明
        resetResultPopup = new PopupWindow(resetResultView, ScreenUtils.getScreenWidth(getContext())
                - (ScreenUtils.dip2px(getContext(), 40f)), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        resetResultPopup.setOutsideTouchable(true);
        // The result popup keeps only the first text line and the confirm button; its text is
        // filled in by simResetFundResult.
        resetResultView.findViewById(R.id.tv_text2).setVisibility(View.GONE);
        resetResultView.findViewById(R.id.tv_text3).setVisibility(View.GONE);
        resetResultView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        resetResultView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            resetResultPopup.dismiss();
        });
        resetResultPopup.setOnDismissListener(() -> setBackgroundAlpha(1f));

        /*初始化 tab和viewPager*/
        ViewPager pager = new ViewPager(getContext());
        // This pager is not placed in the view hierarchy here; it gives the tab strip three titled
        // tabs, while the leaderboard itself is the single rvBottom list reloaded on each tab
        // change.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Fragment getItem(int position) {
                // Pages are bare fragments; no page content is shown through the pager.
                return new Fragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab labels come from tabTitle by position.
                return tabTitle[position];
            }

            @Override
            public int getCount() {
                // Fixed at three to match tabTitle; a larger count would make getPageTitle index
                // past the array.
                return 3;
            }
        });


        // Creates one tab per pager page, titled by getPageTitle.
        tab.setupWithViewPager(pager);
        tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Each newly selected tab triggers one leaderboard request for its period;
                // reselecting the current tab sends nothing.
                getStockKingChampionship();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to this page reloads all five sections for a participating user; a user who
        // is not taking part gets the host's login check instead.
        if (getActivity() instanceof SimulatedStockActivity) {
            if (((SimulatedStockActivity) getActivity()).isTakePart) {
                initData();
            } else {
                ((SimulatedStockActivity) getActivity()).checkLogin();
            }
        }
    }

    /*--------------------------------------------------------------- 初始化方法 end --------------------------------------------------------------- */

    /*--------------------------------------------------------------- 点击 start --------------------------------------------------------------- */

    @OnClick({R.id.iv_ask, R.id.ll_buy, R.id.ll_sell, R.id.ll_cancel, R.id.ll_hold, R.id.ll_search, R.id.rl_my_credentials,
            R.id.tv_all, R.id.tv_benqyue, R.id.tv_more, R.id.tv_reset})
    public void onViewClicked(View view) {
        // Trade buttons and display toggles dispatch by view id; most branches gate on the host's
        // isTakePart.
        switch (view.getId()) {
            //规则申明 弹窗
            case R.id.iv_ask:
                // Dim first; the popup's dismiss listener restores alpha.
                setBackgroundAlpha(0.5f);
                profitLossPopup.showAtLocation(profitLossPopup.getContentView(), Gravity.CENTER, 0, 0);
                break;
            //买入
            case R.id.ll_buy:
                // Buy, sell, cancel, hold and search each set tab index 0 to 4 on the host and
                // then switch to page 1; only the index differs between them.
                if (getActivity() instanceof SimulatedStockActivity) {
                    ((SimulatedStockActivity) getActivity()).setTabIndex(0);
                    ((SimulatedStockActivity) getActivity()).switchPage(1);
                }
                break;
            //卖出
            case R.id.ll_sell:
                if (getActivity() instanceof SimulatedStockActivity) {
                    ((SimulatedStockActivity) getActivity()).setTabIndex(1);
                    ((SimulatedStockActivity) getActivity()).switchPage(1);
                }
                break;
            //撤单
            case R.id.ll_cancel:
                if (getActivity() instanceof SimulatedStockActivity) {
                    ((SimulatedStockActivity) getActivity()).setTabIndex(2);
                    ((SimulatedStockActivity) getActivity()).switchPage(1);
                }
                break;
            //持仓
            case R.id.ll_hold:
                if (getActivity() instanceof SimulatedStockActivity) {
                    ((SimulatedStockActivity) getActivity()).setTabIndex(3);
                    ((SimulatedStockActivity) getActivity()).switchPage(1);
                }
                break;
            //查询
            case R.id.ll_search:
                if (getActivity() instanceof SimulatedStockActivity) {
                    ((SimulatedStockActivity) getActivity()).setTabIndex(4);
                    ((SimulatedStockActivity) getActivity()).switchPage(1);
                }
                break;
            //证书
            case R.id.rl_my_credentials:
                if (getActivity() instanceof SimulatedStockActivity) {
                    if (((SimulatedStockActivity) getActivity()).isTakePart) {
                        // The red dot's visibility acts as the certificate flag set by
                        // simMyCertResult; it starts hidden in init, so a tap before that result
                        // arrives shows the "no certificate" toast.
                        if (vRedPoint.getVisibility() == View.VISIBLE) {
                            ((SimulatedStockActivity) getActivity()).switchPage(3);
                        } else {
                            showToast("您当前暂无证书");
                        }
                    } else {
                        ((SimulatedStockActivity) getActivity()).checkLogin();
                    }
                }
                break;
            //总收益
            case R.id.tv_all:
                if (getActivity() instanceof SimulatedStockActivity) {
                    if (((SimulatedStockActivity) getActivity()).isTakePart) {
                        // Switching to all-time reloads the chart with "all" and moves the
                        // highlight from the month label to the all label.
                        isBenyue = false;
                        getProfit();
                        // A resource id of 0 removes the background.
                        tvBenyue.setBackgroundResource(0);   //设置圆角颜色
                        tvAll.setBackgroundResource(R.drawable.tv_sim_frame_orange);   //设置圆角颜色
                        tvBenyue.setTextColor(Color.parseColor("#4D4D4D"));
                        tvAll.setTextColor(Color.parseColor("#FC8952"));
                    } else {
                        ((SimulatedStockActivity) getActivity()).checkLogin();
                    }
                }
                break;
            //本月收益
            case R.id.tv_benqyue:
                if (getActivity() instanceof SimulatedStockActivity) {
                    if (((SimulatedStockActivity) getActivity()).isTakePart) {
                        // Mirror of the all-time branch: request month data and move the highlight
                        // back to the month label.
                        isBenyue = true;
                        getProfit();
                        tvBenyue.setBackgroundResource(R.drawable.tv_sim_frame_orange);   //设置圆角颜色
                        tvBenyue.setTextColor(Color.parseColor("#FC8952"));
                        tvAll.setTextColor(Color.parseColor("#4D4D4D"));
                        tvAll.setBackgroundResource(0);
                    } else {
                        ((SimulatedStockActivity) getActivity()).checkLogin();
                    }
                }
                break;
            //更多排名 button
            case R.id.tv_more:
                // More rankings opens host page 4 for participants.
                if (getActivity() instanceof SimulatedStockActivity) {
                    if (((SimulatedStockActivity) getActivity()).isTakePart) {
                        ((SimulatedStockActivity) getActivity()).switchPage(4);
                    } else {
                        ((SimulatedStockActivity) getActivity()).checkLogin();
                    }
                }
                break;
            //资金重置
            case R.id.tv_reset:
                // Reset is offered only to participants; the confirmation popup does the actual
                // request.
                if (getActivity() instanceof SimulatedStockActivity) {
                    if (((SimulatedStockActivity) getActivity()).isTakePart) {
                        setBackgroundAlpha(0.5f);
                        resetPopup.showAtLocation(resetPopup.getContentView(), Gravity.CENTER, 0, 0);
                    } else {
                        ((SimulatedStockActivity) getActivity()).checkLogin();
                    }
                }
                break;
        }
    }

    /*--------------------------------------------------------------- 点击 end --------------------------------------------------------------- */

    /*--------------------------------------------------------------- 网络请求  方法 start --------------------------------------------------------------- */

    //初始化数据
    private void initData() {
        // The five requests are independent, and each callback updates only its own section, so
        // the order in which the responses arrive does not matter.
        simMainPresenter.getMyCert();                    //我的证书
        getProfit();                                     //模拟收益 境界
        simMainPresenter.getMyRank();                    //我的排名
        getStockKingChampionship();                      //模拟炒股大赛排名
        simMainPresenter.getMyStockAssetsInfo();         //获取用户数据
    }

    //获取模拟收益 境界
    private void getProfit() {
        // The period string is chosen from isBenyue; the second argument is always the empty
        // string here.
        if (isBenyue) {
            simMainPresenter.getMyEarningsList("month", "");
        } else {
            simMainPresenter.getMyEarningsList("all", "");
        }
    }

    //获取模拟炒股大赛的排行榜
    private void getStockKingChampionship() {
        // Logged at error level even though it is informational.
        Log.e(TAG, "翻页：" + tab.getSelectedTabPosition());
        // Any position other than 0, 1 or 2 sends no request.
        switch (tab.getSelectedTabPosition()) {
            case 0:
                // Always page 1, so this screen shows only the first page of each leaderboard.
                simMainPresenter.getStockKingChampionship("all", 1);
                break;
            case 1:
                simMainPresenter.getStockKingChampionship("month", 1);
                break;
            case 2:
                simMainPresenter.getStockKingChampionship("day", 1);
                break;
        }
    }

    /*--------------------------------------------------------------- 网络请求  方法 finish --------------------------------------------------------------- */

    /*--------------------------------------------------------------- 网络请求结果回调 start --------------------------------------------------------------- */

    //用户数据
    @SuppressLint("SetTextI18n")
    @Override
    public void simMyStockAssetsInfoResult(SimMyStockAssetsInfo simMyStockAssetsInfo) {
        // A failed response leaves the previously shown values in place.
        if (simMyStockAssetsInfo.isSuccess()) {
            tvAllAssets.setText(simMyStockAssetsInfo.getData().getTotal_assets());
            // Three-way colouring by sign: for example, "12.5" parses above 0 and gets the first
            // colour, "-3" the second, and "0" the third; the raw string is then shown with "%"
            // appended.
            if (Float.parseFloat(simMyStockAssetsInfo.getData().getTotal_earnings()) > 0) {
                tvAllProfit.setTextColor(Color.parseColor("#E93030"));
            } else if (Float.parseFloat(simMyStockAssetsInfo.getData().getTotal_earnings()) < 0) {
                tvAllProfit.setTextColor(Color.parseColor("#31A426"));
            } else {
                tvAllProfit.setTextColor(Color.parseColor("#333333"));
            }
            tvAllProfit.setText(simMyStockAssetsInfo.getData().getTotal_earnings() + "%");

            // Market value is shown as the server string, unformatted.
            tvAllMarketValue.setText(simMyStockAssetsInfo.getData().getFreight_space_assets());

            // Same three-way colouring by sign for day profit, but the value is shown without a
            // percent sign.
            if (Float.parseFloat(simMyStockAssetsInfo.getData().getDay_profit()) > 0) {
                tvNowProfitOrLoss.setTextColor(Color.parseColor("#E93030"));
            } else if (Float.parseFloat(simMyStockAssetsInfo.getData().getDay_profit()) < 0) {
                tvNowProfitOrLoss.setTextColor(Color.parseColor("#31A426"));
            } else {
                tvNowProfitOrLoss.setTextColor(Color.parseColor("#333333"));
            }
            tvNowProfitOrLoss.setText(simMyStockAssetsInfo.getData().getDay_profit());
        }
    }

    //模拟炒股大赛排名
    @Override
    public void simStockKingChampionshipResult(SimStockKingChampionship simStockKingChampionship) {
        // Only a successful response changes visibility; a failure keeps the current list.
        if (simStockKingChampionship.isSuccess()) {
            // A null or empty list swaps the list for the "no data" text; otherwise the adapter
            // gets the new rows and the list is shown.
            if (simStockKingChampionship.getData().getData() != null && simStockKingChampionship.getData().getData().size() > 0) {
                simMainBottomAdapter.setList(simStockKingChampionship.getData().getData());
                rvBottom.setVisibility(View.VISIBLE);
                tvNoBottom.setVisibility(View.GONE);
            } else {
                rvBottom.setVisibility(View.GONE);
                tvNoBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    //模拟炒股 我的排名
    @Override
    public void simMyRankResult(SimMyRank simMyRank) {
        // Same list-or-placeholder rule as the leaderboard, for the user's own rank rows.
        if (simMyRank.isSuccess()) {
            if (simMyRank.getData() != null && simMyRank.getData().size() > 0) {
                simMyRankAdapter.setList(simMyRank.getData());
                rvMyself.setVisibility(View.VISIBLE);
                tvNoMyRank.setVisibility(View.GONE);
            } else {
                rvMyself.setVisibility(View.GONE);
                tvNoMyRank.setVisibility(View.VISIBLE);
            }
        }
    }

    //模拟炒股 收益 境界
    @Override
    public void simMyEarningsListResult(SimMyEarningsList simMyEarningsList) {
        if (simMyEarningsList.isSuccess()) {
            // The chart needs more than one entry: a list of exactly one entry shows the
            // placeholder just as an empty or null list does.
            if (simMyEarningsList.getData().getList() != null && simMyEarningsList.getData().getList().size() > 1) {
                // The whole data object goes to the chart view, not only the list.
                vYield.setDataBean(simMyEarningsList.getData());
                vYield.setVisibility(View.VISIBLE);
                tvNoYield.setVisibility(View.GONE);
            } else {
                vYield.setVisibility(View.GONE);
                tvNoYield.setVisibility(View.VISIBLE);
            }
        }
    }

    //模拟炒股 证书
    @Override
    public void simMyCertResult(SimMyCert simMyCert) {
        if (simMyCert.isSuccess()) {
            // Any certificate shows the red dot, which also unlocks the certificate page in
            // onViewClicked.
            if (simMyCert.getData().size() > 0) {
                vRedPoint.setVisibility(View.VISIBLE);
            } else {
                vRedPoint.setVisibility(View.GONE);
            }
        }
    }

    //获取资金重置 回调
    @Override
    public void simResetFundResult(BaseEntity base) {
        // Success shows a fixed message and reloads every section; failure shows the server's
        // message and reloads nothing.
        if (base.isSuccess()) {
            ((TextView) resetResultView.findViewById(R.id.tv_text1)).setText("资金重置成功，账户恢复初始状态！");
            initData();                                     //重置后 重新加载页面的数据
        } else {
            ((TextView) resetResultView.findViewById(R.id.tv_text1)).setText(base.getMessage());
        }
        // The reset popup's dismiss listener already restored alpha to 1, so the window is dimmed
        // again before the result popup appears.
        setBackgroundAlpha(0.5f);
        resetResultPopup.showAtLocation(resetResultPopup.getContentView(), Gravity.CENTER, 0, 0);
    }

    /*--------------------------------------------------------------- 网络请求结果回调 finish --------------------------------------------------------------- */

    /*--------------------------------------------------------------- 内部辅助方法 start --------------------------------------------------------------- */

    //弹窗 背景透明度修改
    private void setBackgroundAlpha(float bgAlpha) {
        // Dismiss listeners and callbacks can run after the fragment detaches, when there is no
        // window to change.
        if (getActivity() == null) {
            return;
        }
        // Alpha applies to the whole activity window, dimming everything behind a popup: 0.5 while
        // one is shown and 1 after it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same gate as onResume: participants reload all sections, others get the login check.
        if (getActivity() instanceof SimulatedStockActivity) {
            if (((SimulatedStockActivity) getActivity()).isTakePart) {
                initData();
            } else {
                ((SimulatedStockActivity) getActivity()).checkLogin();
            }

        }

        // The spinner closes after a fixed 500 ms whether or not the requests have answered, so
        // results may still arrive after it hides.
        new Handler(Looper.getMainLooper()).postDelayed(() -> refresh.finishRefresh(), 500);
    }

    /*--------------------------------------------------------------- 内部辅助方法 finish --------------------------------------------------------------- */

}
