/*
 * Shows a paged leaderboard of simulated-stock results with three tabs that pick a ranking scope.
 * Each tab selection, resume, pull-to-refresh or load-more sets page and asks SimMorePresenter for
 * that page of the selected scope. The presenter replies through simStockKingChampionshipResult or
 * onError. The first page replaces the adapter's list, later pages append to it, and load-more is
 * turned off when the reply reaches last_page. Tapping a row hands that entry to the hosting
 * SimulatedStockActivity and switches it to another page.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import nom.amixuse.huiying.presenter.simulatedstock.SimMorePresenter;
import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.adapter.simulatedstock.SimMainBottomAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.simulatedstock.SimStockKingChampionship;

/**
 * Acts as the presenter's view and as both listeners of the refresh layout, so every request and
 * reply passes through this class.
 */
public class SimMoreFragment extends BaseFragment implements SimMvp.moreView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tab)
    public XTabLayout tab;
    @BindView(R.id.rv_bottom)
    public RecyclerView rvBottom;
    @BindView(R.id.tv_no_bottom)
    public TextView tvNoBottom;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    public SimMainBottomAdapter simMainBottomAdapter;
    /**
     * Built at field initialisation with this as its view, so it already exists before
     * onCreateView and the first request.
     */
    public SimMorePresenter simMorePresenter = new SimMorePresenter(this);

    /**
     * Tab positions 0, 1 and 2 map in initData to the scopes "all", "month" and "day", so this
     * order must match that switch.
     */
    public final String[] tabTitle = new String[]{"总收益榜", "本月收益榜", "本日收益榜"};
    /**
     * page is the 1-based page last requested (stepped back when a later page fails), and allPage
     * is the last_page value from the most recent successful result.
     */
    public int page = 1;
    public int allPage = 1;

    /**
     * Needs the ButterKnife-bound fields, so it runs only from onCreateView after bind. The
     * empty-list label starts hidden until a reply shows the last page.
     */
    private void init() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        tvNoBottom.setVisibility(View.GONE);
        simMainBottomAdapter = new SimMainBottomAdapter();
        // Vertical scrolling is turned off in the list itself, so vertical gestures are left to
        // the enclosing layout. Its load-more gesture is what moves to the next page.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvBottom.setLayoutManager(linearLayoutManager);
        rvBottom.setAdapter(simMainBottomAdapter);
        // The row click works only when the host is SimulatedStockActivity, and in any other host
        // it is ignored. The bean is handed over before the page switch.
        simMainBottomAdapter.setOnClickListener(bean->{
            if (getActivity() instanceof SimulatedStockActivity){
                ((SimulatedStockActivity) getActivity()).requestReturnToFirstPage();
                ((SimulatedStockActivity) getActivity()).setChampionship(bean);
                ((SimulatedStockActivity) getActivity()).switchPage(2);
            }
        });


        // Pager without content, only used to supply the tab titles
        ViewPager viewPager = new ViewPager(getContext());
        // The pager holds only empty placeholder fragments and exists to give the tab bar its
        // three titles. getCount must not exceed tabTitle's length, or getPageTitle would index
        // past the array.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitle[position];
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        tab.setupWithViewPager(viewPager);
        // The listener is added after setupWithViewPager, so the tab selected during setup does
        // not start a load. The first request comes from onResume.
        tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tabItem) {
                // A new scope starts again at page 1, so its reply replaces the old scope's rows
                // instead of being appended to them.
                page = 1;
                allPage = 1;
                initData();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tabItem) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tabItem) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_more, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void initData() {
        // Position -1, meaning no tab is selected, falls to default and sends no request.
        switch (tab.getSelectedTabPosition()) {
            case 0:
                simMorePresenter.getSimStockKingChampionship("all", page);
                break;
            case 1:
                simMorePresenter.getSimStockKingChampionship("month", page);
                break;
            case 2:
                simMorePresenter.getSimStockKingChampionship("day", page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 and the reply replaces the list. allPage is not reset
        // here because the reply overwrites it.
        page = 1;
        initData();
    }

    @Override
    public void onError(Throwable e, String message) {
        // Both indicators are closed whichever gesture started the request, because one handler
        // serves refresh and load-more alike.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Undoes the advance made in onLoadMore, so the next load-more asks for the same page
        // again. For example, a failed page 3 leaves page at 2. Page 1 is never lowered.
        if (page > 1) {
            page -= 1;
        }
    }

    @Override
    public void simStockKingChampionshipResult(SimStockKingChampionship championship) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (championship.isSuccess()) {
            // Page 1 replaces the rows and later pages append. For example, with last_page 3, page
            // 2's rows are added and load-more stays on.
            if (page==1){
                simMainBottomAdapter.setList(championship.getData().getData());
            }else {
                simMainBottomAdapter.addList(championship.getData().getData());
            }
            allPage = championship.getData().getLast_page();
            // When the page just shown equals last_page, for example page 3 of 3, the end label
            // appears and load-more is disabled. Any other page hides the label and enables it
            // again.
            if (page == allPage) {
                tvNoBottom.setVisibility(View.VISIBLE);
                refresh.setEnableLoadMore(false);
            } else {
                tvNoBottom.setVisibility(View.GONE);
                refresh.setEnableLoadMore(true);
            }

        } else {
            // An unsuccessful reply only shows the server message, and the rows and page stay as
            // they were.
            showToast(championship.getMessage());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page advances before the request is sent. An error result steps it back.
        page += 1;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1, so the reply replaces the list and sets the
        // end-of-list state again.
        page = 1;
        initData();
    }
}
