/*
 * Shows discount tickets in a pull-to-refresh list fed by TicketPresenter, which answers through
 * the TicketMvp.view callbacks onResult, onComplete and onError. Pages of 10 are requested. Page 1
 * replaces the adapter list and later pages append to it. The server's last page, kept in
 * totalPage, decides when load more reports no more data. Views are bound with ButterKnife in
 * onViewCreated and unbound in onDestroyView.
 */
package nom.amixuse.huiying.fragment.userfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import nom.amixuse.huiying.mvp.TicketMvp;
import nom.amixuse.huiying.presenter.TicketPresenter;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.me.MyStockDiscountTicketAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.MyDiscountTicketModel;

public class TicketFragment extends BaseFragment implements TicketMvp.view, OnRefreshLoadMoreListener {

    /**
     * getInstance returns this same object on every call, so totalPage carries over between uses.
     * initValue starts page again at 1.
     */
    public static TicketFragment instance;

    @BindView(R.id.view_ticket_loading)
    public View viewLoading;
    @BindView(R.id.view_ticket_empty)
    public View viewEmpty;
    @BindView(R.id.refresh_ticket)
    public SmartRefreshLayout refreshTicket;
    @BindView(R.id.rec_ticket)
    public RecyclerView recTicket;

    public Unbinder unbinder;

    /**
     * Page size sent with every request.
     */
    public final int pageSize = 10;

    public int page = 1;
    /**
     * Stays 0 until the first result arrives. Since page 1 is at least 0, onComplete before any
     * result reports no more data.
     */
    public int totalPage = 0;

    public TicketPresenter presenter;
    public MyStockDiscountTicketAdapter adapter;

    /**
     * Creates the instance on the first call only. Later calls return the same object with its
     * page state intact.
     */
    public static TicketFragment getInstance(){
        if(instance == null){
            instance = new TicketFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onViewCreated. A new view is bound again when onViewCreated
        // runs next.
        unbinder.unbind();
    }

    private void initValue(){
        // A new presenter is made for every created view.
        presenter = new TicketPresenter(this);
        refreshTicket.setOnRefreshLoadMoreListener(this);
        page = 1;
        getData();

        adapter = new MyStockDiscountTicketAdapter();

        recTicket.setLayoutManager(new LinearLayoutManager(getContext()));
        recTicket.setAdapter(adapter);
    }

    private void getData(){
        presenter.getTicketList(page,pageSize);
    }

    @Override
    public void onComplete() {
        viewLoading.setVisibility(View.GONE);
        // Example: with last_page 3, reaching page 3 calls finishLoadMoreWithNoMoreData and the
        // footer stops offering more. At page 2, load more stays available.
        if(page>=totalPage){
            refreshTicket.finishRefresh();
            refreshTicket.finishLoadMoreWithNoMoreData();
        }else{
            refreshTicket.finishRefresh();
            refreshTicket.finishLoadMore();
        }
    }

    @Override
    public void onError(String msg) {
        refreshTicket.finishRefresh();
        refreshTicket.finishLoadMore();
        // Undoes the increment of a failed load more so the same page is requested again. A failed
        // page 1 stays at 1.
        if(page>1){
            page--;
        }
        MyToast.ShowToast(msg);
    }

    @Override
    public void onResult(MyDiscountTicketModel model) {
        // Shows the empty view when the first page has no items.
        viewEmpty.setVisibility(model.getData().size()> 0 || this.page > 1? View.GONE:View.VISIBLE);
        totalPage = model.getLast_page();
        if (this.page == 1) {
            // The first page replaces the list, and later pages are appended. notifyDataSetChanged
            // then redraws the whole list in both cases.
            adapter.setList(model.getData());
        } else {
            adapter.addAllList(model.getData());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.page = 1;
        // Clears the no-more-data state that onComplete may have set on the last page.
        refreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before requesting, so onComplete and onResult see the page just asked for.
        this.page++;
        getData();
    }
}
