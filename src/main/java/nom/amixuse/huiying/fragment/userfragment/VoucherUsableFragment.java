/*
 * Lists the coupons usable for the given cart item ids and goods id, 10 per page, in a
 * pull-to-refresh RecyclerView where items can be checked. page holds the next page to request. It
 * is reset to 1 on start and refresh and raised after each successful response, so load more only
 * calls getData. When an item is checked, the adapter calls onItemCheck, which passes the
 * position, coupon id and promotion id on to the listener given to setOnItemListener.
 * Subscriptions are kept in a CompositeDisposable and cleared when the view is destroyed.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import nom.amixuse.huiying.networks.MainApi;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.VoucherUsableAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Usable;

public class VoucherUsableFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, VoucherUsableAdapter.OnCallbackListener {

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
    /**
     * onItemCheck calls this without a null check, so it must be set through setOnItemListener
     * before any item is checked.
     */
    public OnCallbackListener mOnCallbackListener;
    /**
     * Holds each request's Disposable so onDestroyView can stop responses from reaching views that
     * no longer exist.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        mRefresh = view.findViewById(R.id.refresh);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        mUsableAdapter = new VoucherUsableAdapter();
        // Check mode is turned on, and item checks are reported back to this fragment.
        mUsableAdapter.isCheck(true);
        mRecyclerView.setAdapter(mUsableAdapter);
        mUsableAdapter.setOnItemListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads page 1.
        this.page = 1;
        getData(1);
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending requests but keeps the container usable, so a recreated view
        // can add new subscriptions.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.page = 1;
        getData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is not changed here because the previous success already advanced it.
        getData(2);
    }

    @Override
    public void onItemCheck(int position, String id, String promotionId) {
        mOnCallbackListener.onItemCheck(position, id, promotionId);
    }

    private void getData(final int loadType) {
        MainApi.createApi().usableCoupon(mSoppingIds, mGoodsId, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Usable>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is added so onDestroyView can dispose it.
                        mDisposables.add(d);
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
                            // Only a success advances the page. Otherwise the server's message is
                            // shown and the same page is requested next time.
                            page++;
                        }else{
                            showToast(usable.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure finishes both indicators and shows a generic toast. The
                        // adapter and page stay unchanged.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        showToast("加载失败，请重试");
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

    public void setOnItemListener(OnCallbackListener mOnCallbackListener){
        this.mOnCallbackListener = mOnCallbackListener;
    }

    public interface OnCallbackListener{

        void onItemCheck(int position, String couponId, String promotionId);

    }
}
