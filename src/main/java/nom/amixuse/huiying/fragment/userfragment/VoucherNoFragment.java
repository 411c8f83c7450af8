/*
 * Shows a paged list of usable vouchers from the usefulCoupon endpoint, twenty per request, with
 * pull-to-refresh and load-more feeding a VoucherAdapter, and opens DetailsVoucher when the
 * adapter reports a voucher click. onStart and onRefresh set page to 1 and call getData(1), which
 * replaces the rows, while onLoadMore calls getData(2), which appends them. Each successful
 * response advances page. The subscription passed to onSubscribe is not stored, so nothing here
 * cancels a request.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.DetailsVoucher;
import nom.amixuse.huiying.adapter.VoucherAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Voucher;
import nom.amixuse.huiying.networks.MainApi;

public class VoucherNoFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener , VoucherAdapter.VoucherDetailsListener{

    /**
     * Next page to request; reset to 1 for a full reload and raised by one on each successful
     * response.
     */
    private int page = 1;
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private TextView mTextView;
    private TextView mTextView2;
    private View mNotGoodsLayout1;
    private VoucherAdapter mVoucherAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview,viewGroup,false);
        mRefresh = view.findViewById(R.id.refresh);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mNotGoodsLayout1 = view.findViewById(R.id.ll_not_goods1);
        mTextView = view.findViewById(R.id.tv_not_goods1);
        mTextView2 = view.findViewById(R.id.tv_not_goods2);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        mVoucherAdapter = new VoucherAdapter();
        mRecyclerView.setAdapter(mVoucherAdapter);
        // Registers this fragment as the adapter's VoucherDetailsListener so item clicks reach
        // VoucherClick.
        mVoucherAdapter.setOnVoucherDetailsItemClickListen(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        // Runs on every start, including a return from DetailsVoucher, so the list reloads from
        // page 1.
        getData(1);
    }


    private void getData(int type) {

        MainApi.createApi().usefulCoupon(page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Voucher>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull Voucher voucher) {
                        // Both indicators are stopped because the observer doesn't know which
                        // gesture started the request.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (voucher.isSuccess()) {
                            List<Voucher.VoucherDataList> list = voucher.getData().getList();
                            if (type == 1) {
                                // Unlike the listen lists, setData takes only the rows; load-more
                                // is turned back on in case an earlier empty first page turned it
                                // off.
                                mVoucherAdapter.setData(list);
                                mNotGoodsLayout1.setVisibility(View.GONE);
                                mRefresh.setEnableLoadMore(true);
                            } else {
                                mVoucherAdapter.addData(list);
                            }
                            // After the first page loads, page is 2, so the first load-more asks
                            // for page 2; a failure leaves page unchanged.
                            page ++;
                        } else {
                            // A failed later page toasts the server message and keeps the rows; a
                            // failed first page shows the empty-state text, hides the second line
                            // and turns load-more off.
                            if (type == 2){
                                showToast(voucher.getMessage());
                            }else if (type == 1) {
                                mNotGoodsLayout1.setVisibility(View.VISIBLE);
                                mTextView.setText("你暂时没有可使用的代金券");
                                mTextView.setTextSize(13);
                                mTextView.setTextColor(Color.parseColor("#777777"));
                                mTextView2.setVisibility(View.GONE);
                                mRefresh.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Errors only stop the indicators; rows and page stay as they were.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Appends using page as the last successful response left it.
        getData(2);
    }

    /**
     * The three values travel as Intent extras under these exact keys, and the end time is a long,
     * so the receiving activity has to read "Use_EndTime" with the long getter.
     */
    @Override
    public void VoucherClick(String minGoodsAmount, String typeMoney, long useEndTime) {
        Intent intent = new Intent(getContext(), DetailsVoucher.class);
        intent.putExtra("Min_goods_amount",minGoodsAmount);
        intent.putExtra("Type_money",typeMoney);
        intent.putExtra("Use_EndTime",useEndTime);
        startActivity(intent);
    }
}
