/*
 * Shows the user's used vouchers as a paged list of 20 per request, with pull-to-refresh and
 * load-more. onStart and onRefresh reset the page counter to 1 and call getData(1), which replaces
 * the list; onLoadMore calls getData(2), which appends. Each request's subscription is kept in a
 * CompositeDisposable that is cleared when the view is destroyed. A failed first page shows an
 * empty-state message and turns off load-more, and a network failure shows a toast. Tapping an
 * item opens DetailsVoucher.
 */
package nom.amixuse.huiying.fragment.userfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.DetailsVoucher;
import nom.amixuse.huiying.adapter.VoucherAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Voucher;
import nom.amixuse.huiying.networks.MainApi;

public class VoucherYesFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, VoucherAdapter.VoucherDetailsListener {

    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private VoucherAdapter mVoucherAdapter;
    /*暂无数据*/
    private View mNotGoodsLayout1;
    private TextView mTextView, mTextView2;
    /**
     * Next 1-based page to request; reset to 1 before every first-page load and increased by one
     * after each successful response.
     */
    private int page = 1;
    /**
     * Holds every request's subscription; clear() disposes them but leaves the container usable,
     * so a recreated view can add new ones.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_recyclerview, container, false);
        mRefresh = inflate.findViewById(R.id.refresh);
        mRecyclerView = inflate.findViewById(R.id.recyclerView);
        mNotGoodsLayout1 = inflate.findViewById(R.id.ll_not_goods1);
        /*暂无数据*/
        mTextView = inflate.findViewById(R.id.tv_not_goods1);
        mTextView2 = inflate.findViewById(R.id.tv_not_goods2);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        mVoucherAdapter = new VoucherAdapter();
        mRecyclerView.setAdapter(mVoucherAdapter);
        mVoucherAdapter.setOnVoucherDetailsItemClickListen(this);

        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from the first page each time the fragment becomes visible, including on return
        // from DetailsVoucher.
        page = 1;
        getData(1);
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops a late response from calling into the
        // released refresh layout and adapter.
        mDisposables.clear();
        super.onDestroyView();
    }

    /**
     * type 1 replaces the list with the first page, and type 2 appends the next page; both must be
     * called from the main thread's view callbacks.
     */
    private void getData(final int type) {
        MainApi.createApi().usedCoupon(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Voucher>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering here, at subscription time, lets onDestroyView cancel a
                        // request that is still in flight.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Voucher voucher) {
                        // Both are called whatever the result, so whichever indicator the user
                        // started stops.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (voucher.isSuccess()) {
                            List<Voucher.VoucherDataList> list = voucher.getData().getList();
                            if (type == 1) {
                                mNotGoodsLayout1.setVisibility(View.GONE);
                                // A successful first page turns load-more back on after an earlier
                                // failure turned it off.
                                mRefresh.setEnableLoadMore(true);
                                mVoucherAdapter.setData(list);
                            } else {
                                mVoucherAdapter.addData(list);
                            }
                            // Moves forward only on success; a failed load-more asks for the same
                            // page again.
                            page++;
                        } else if (type == 2) {
                            showToast(voucher.getMessage());
                        } else if (type == 1) {
                            mNotGoodsLayout1.setVisibility(View.VISIBLE);
                            mTextView.setText("你暂时没有已使用的代金券");
                            mTextView.setTextSize(13);
                            mTextView.setTextColor(Color.parseColor("#777777"));
                            mTextView2.setVisibility(View.GONE);
                            mRefresh.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a network or parse failure the list and page counter are left
                        // unchanged; only the indicators stop and a toast appears.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        showToast("网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData(2);
    }

    /**
     * Passes the clicked voucher's minimum amount, value and end time to DetailsVoucher under
     * these extra keys.
     */
    @Override
    public void VoucherClick(String minGoodsAmount, String typeMoney, long useEndTime) {
        Intent intent = new Intent(getContext(), DetailsVoucher.class);
        intent.putExtra("Min_goods_amount", minGoodsAmount);
        intent.putExtra("Type_money", typeMoney);
        intent.putExtra("Use_EndTime", useEndTime);
        startActivity(intent);
    }
}
