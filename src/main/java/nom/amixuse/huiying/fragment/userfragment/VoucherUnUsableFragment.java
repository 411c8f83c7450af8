/*
 * Lists the coupons that cannot be used for the given cart item ids and goods id, 10 per page, in
 * a pull-to-refresh RecyclerView. page always holds the next page to request. It is reset to 1 on
 * start and refresh, and raised after each successful response, so load more only calls getData.
 * Type 1 replaces the adapter data and type 2 appends to it.
 */
package nom.amixuse.huiying.fragment.userfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import nom.amixuse.huiying.networks.MainApi;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.VoucherUsableAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Usable;

public class VoucherUnUsableFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Next page to fetch. For example, after page 1 succeeds page is 2, so load more requests page
     * 2.
     */
    public int page = 1;
    /**
     * Cart ids and goods id are sent as they are, so the setters must run before onStart to affect
     * the first request.
     */
    public List<String> mSoppingIds;//购物车商品ids
    public String mGoodsId;//商品id
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefresh;
    public VoucherUsableAdapter mUsableAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        mRefresh = view.findViewById(R.id.refresh);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        mUsableAdapter = new VoucherUsableAdapter();
        // The adapter is put in its non-checking mode, unlike the usable list.
        mUsableAdapter.isCheck(false);
        mRecyclerView.setAdapter(mUsableAdapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads page 1.
        page = 1;
        getData(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is not changed here because the previous success already advanced it.
        getData(2);
    }

    private void getData(final int loadType) {
        MainApi.createApi().noUsableCoupon(mSoppingIds, mGoodsId, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Usable>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Usable usable) {
                        // Both indicators are finished before the result is checked, so an
                        // unsuccessful response still stops the spinners.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (usable.isSuccess()) {
                            List<Usable.UsableDataList> mUsableDataLists = usable.getData().getList();
                            if (loadType == 1) {
                                mUsableAdapter.setData(mUsableDataLists);
                            } else {
                                mUsableAdapter.addData(mUsableDataLists);
                            }
                            // Only a successful response advances the page. A failed one leaves
                            // it, and the next attempt asks for the same page.
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only finish the indicators as failed. The adapter and page stay
                        // unchanged.
                        mRefresh.finishRefresh(false);
                        mRefresh.finishLoadMore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setShoppingIds(List<String> mSoppingIds){
        this.mSoppingIds = mSoppingIds;
    }

    public void setGoodsId(String mGoodsId){
        this.mGoodsId = mGoodsId;
    }
}
