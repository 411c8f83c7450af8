/*
 * Shows the simulated-stock search lists for same-day orders, same-day deals and past deals,
 * chosen through three tab views. The selected index, kept in tab, drives two steps: select
 * restyles the tab views and relabels the four column headers, and initData asks
 * SimSearchPresenter for the matching query key. The presenter answers through simSelectDealResult
 * or onError, which hide the loading dialog and give the rows to SimSearchAdapter together with
 * the current tab. Loads happen on resume and on tab clicks, and only while the hosting
 * SimulatedStockActivity reports isTakePart; otherwise checkLogin is called on that activity.
 */
package nom.amixuse.huiying.fragment.simulatedstock.operation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nom.amixuse.huiying.mvp.simulatedstock.SimOperationMvp;
import nom.amixuse.huiying.presenter.simulatedstock.SimSearchPresenter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.adapter.simulatedstock.SimSearchAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.simulatedstock.SimSelectDeal;

public class SimSearchFragment extends BaseFragment implements SimOperationMvp.searchView {


    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.tv_3)
    public TextView tv3;
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;
    @BindView(R.id.tv_tab2)
    public TextView tvTab2;
    @BindView(R.id.tv_tab3)
    public TextView tvTab3;
    @BindView(R.id.tv_tab4)
    public TextView tvTab4;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public SimSearchAdapter simSearchAdapter;
    /**
     * Index of the selected tab, from 0 to 2. It is passed with each result to the adapter, so the
     * rows are laid out for the headers that select wrote.
     */
    public int tab = 0;

    /**
     * 0-当日委托
     * 1-当日成交
     */


    public SimSearchPresenter simSearchPresenter;

    public SimSearchFragment() {
        // The presenter is created in the constructor, so it exists before any view does, and it
        // holds this fragment as the view it reports back to.
        simSearchPresenter = new SimSearchPresenter(this);
    }

    /**
     * Must run after ButterKnife.bind in onCreateView, because rvList is still null before
     * binding.
     */
    private void init() {
        simSearchAdapter = new SimSearchAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(simSearchAdapter);
    }

    /**
     * Maps tab to a query key: 0 sends "day_entrusted", 1 sends "day_deal" and 2 sends
     * "history_deal". Any other value sends no request.
     */
    public void initData(){
        switch (tab){
            case 0: {
                simSearchPresenter.selectDeal("day_entrusted");
                break;
            }
            case 1: {
                simSearchPresenter.selectDeal("day_deal");
                break;
            }
            case 2: {
                simSearchPresenter.selectDeal("history_deal");
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_search, container,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored tab is applied again before reloading, so the headers and rows agree when the
        // screen comes back. Unlike the click path, no loading dialog is shown here.
        if(getActivity() instanceof SimulatedStockActivity){
            if(((SimulatedStockActivity)getActivity()).isTakePart){
                select(tab);
                initData();
            }else {
                ((SimulatedStockActivity)getActivity()).checkLogin();
            }

        }
    }

    /**
     * Each branch shows the loading dialog before it sends the request. hideLoading in
     * simSelectDealResult or onError closes the dialog.
     */
    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                if(getActivity() instanceof SimulatedStockActivity){
                    if(((SimulatedStockActivity)getActivity()).isTakePart){
                        showLoading("加载中");
                        select(0);
                        initData();
                    }else {
                        ((SimulatedStockActivity)getActivity()).checkLogin();
                    }
                }
                break;
            case R.id.tv_2:
                if(getActivity() instanceof SimulatedStockActivity){
                    if(((SimulatedStockActivity)getActivity()).isTakePart){
                        showLoading("加载中");
                        select(1);
                        initData();
                    }else {
                        ((SimulatedStockActivity)getActivity()).checkLogin();
                    }
                }
                break;
            case R.id.tv_3:
                if(getActivity() instanceof SimulatedStockActivity){
                    if(((SimulatedStockActivity)getActivity()).isTakePart){
                        showLoading("加载中");
                        select(2);
                        initData();
                    }else {
                        ((SimulatedStockActivity)getActivity()).checkLogin();
                    }
                }
                break;
        }
    }

    /**
     * A value outside 0..2 leaves tab and every view unchanged. For example, select(1) gives tv2
     * the selected drawable and orange text, greys out tv1 and tv3, and sets the deal headers.
     * Tabs 1 and 2 share the same headers and differ only in which view is highlighted.
     */
    public void select(int tab) {
        if(tab >= 0 && tab <= 2) {
            this.tab = tab;
            switch (tab) {
                case 0: {
                    tv1.setBackgroundResource(R.drawable.tv_sim_frame_search_select);
                    tv2.setBackgroundResource(R.drawable.tv_sim_frame_search_unselect);
                    tv3.setBackgroundResource(R.drawable.tv_sim_frame_search_unselect);

                    tv1.setTextColor(Color.parseColor("#FC8952"));
                    tv2.setTextColor(Color.parseColor("#999999"));
                    tv3.setTextColor(Color.parseColor("#999999"));

                    tvTab1.setText("委托时间");
                    tvTab2.setText("委托/均价");
                    tvTab3.setText("委托/成交");
                    tvTab4.setText("状态");
                    break;
                }
                case 1: {
                    tv1.setBackgroundResource(R.drawable.tv_sim_frame_search_unselect);
                    tv2.setBackgroundResource(R.drawable.tv_sim_frame_search_select);
                    tv3.setBackgroundResource(R.drawable.tv_sim_frame_search_unselect);

                    tv1.setTextColor(Color.parseColor("#999999"));
                    tv2.setTextColor(Color.parseColor("#FC8952"));
                    tv3.setTextColor(Color.parseColor("#999999"));

                    tvTab1.setText("成交时间");
                    tvTab2.setText("成交价");
                    tvTab3.setText("成交量");
                    tvTab4.setText("成交额");
                    break;
                }
                case 2: {
                    tv1.setBackgroundResource(R.drawable.tv_sim_frame_search_unselect);
                    tv2.setBackgroundResource(R.drawable.tv_sim_frame_search_unselect);
                    tv3.setBackgroundResource(R.drawable.tv_sim_frame_search_select);

                    tv1.setTextColor(Color.parseColor("#999999"));
                    tv2.setTextColor(Color.parseColor("#999999"));
                    tv3.setTextColor(Color.parseColor("#FC8952"));

                    tvTab1.setText("成交时间");
                    tvTab2.setText("成交价");
                    tvTab3.setText("成交量");
                    tvTab4.setText("成交额");
                    break;
                }
            }
        }
    }


    /**
     * hideLoading only dismisses a dialog that is showing, so a result from the resume path, which
     * shows no dialog, also passes through here. On failure the list keeps its previous rows and
     * only the server message is shown.
     */
    @Override
    public void simSelectDealResult(SimSelectDeal simSelectDeal) {
        hideLoading();
        if(simSelectDeal.isSuccess()){
            simSearchAdapter.setList(simSelectDeal.getData().getData(),tab);
        }else {
            showToast(simSelectDeal.getMessage());
        }
    }

    /**
     * Dismisses the loading dialog, shows the error and empties the list for the current tab.
     */
    @Override
    public void onError(Throwable e, String errorMsg) {
        hideLoading();
        // errorMsg names the presenter's method, so a fixed text is shown. An error can arrive
        // after the fragment has detached, with no context for the toast.
        if (getContext() != null) {
            showToast("网络异常，请稍后重试");
        }
        // Clearing the rows for the current tab keeps an earlier tab's data from staying under the
        // new headers.
        simSearchAdapter.setList(new ArrayList<>(), tab);
    }


}
