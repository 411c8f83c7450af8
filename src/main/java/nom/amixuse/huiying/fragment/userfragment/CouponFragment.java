/*
 * Shows a paged list of coupons for one category, passed in the arguments as "tag", and loads it
 * from MainApi with pull-to-refresh and load-more. The first request is lazy: it fires only once
 * both the view exists and the page is visible to the user, whichever of the two happens second.
 * getData takes a type, where 1 replaces the adapter's items and 2 appends to them. The response
 * callbacks switch the adapter's empty view between the loading, empty and error layouts. Item
 * clicks read their details from list, which a successful type-1 load sets.
 */
package nom.amixuse.huiying.fragment.userfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CouponDetailsActivity;
import nom.amixuse.huiying.adapter.CouponAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Voucher;

import retrofit2.HttpException;

/**
 * Description：优惠券fragment
 */

public class CouponFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    public static String TAG = CouponFragment.class.getSimpleName();
    public CouponAdapter mCouponAdapter;
    public SmartRefreshLayout refresh;
    /**
     * Page number for the next request, starting at 1; each request asks for 20 items.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public List<Voucher.VoucherDataList> list;
    public View emptyView, errorView, loadingView;//空布局
    public boolean isViewCreated;  //Fragment的View加载完毕的标记
    public boolean isUIVisible;    //Fragment对用户可见的标记
    /**
     * Coupon category read from the arguments. The values 1, 2 and 3 choose usefulCoupon,
     * usedCoupon or expiredCoupon in getData, and any other value sends no request.
     */
    public int tag;

    /**
     * The category is stored in the arguments bundle, so it is still there when the system
     * recreates the fragment.
     */
    public static CouponFragment getInstance(int uploadTag) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", uploadTag);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
        }
        initView(view);
        // The loading layout stays in place until the first response replaces it.
        mCouponAdapter.setEmptyView(loadingView);
        return view;
    }

    private void initView(View view) {
        refresh = view.findViewById(R.id.refresh);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setEnableLoadMore(true);
        refresh.setOnLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mCouponAdapter = new CouponAdapter(R.layout.mien_item_voucher, null,tag);
        mCouponAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Clicks are ignored when list is null or the position is past its end.
            if (list != null && position < list.size()) {
                Intent intent = new Intent(getContext(), CouponDetailsActivity.class);
                intent.putExtra("title", list.get(position).getType_name());
             intent.putExtra("Min_goods_amount", list.get(position).getMin_goods_amount());
                intent.putExtra("Type_money", list.get(position).getType_money());
                intent.putExtra("Use_EndTime", list.get(position).getUse_end_date());
                intent.putExtra("tag",tag);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mCouponAdapter);

        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_box, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        LinearLayout emptyView1 = emptyView.findViewById(R.id.emptyView);
        emptyView1.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyView1.getLayoutParams();
        // The empty message fills the list area.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyView1.setLayoutParams(layoutParams);
        TextView textView = emptyView.findViewById(R.id.tv_not_goods1);
        textView.setText("暂无数据");
        ((TextView) emptyView.findViewById(R.id.tv_not_goods2)).setVisibility(View.GONE);

        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the error layout shows loading again and refetches with type 1, using the
        // current page.
        errorView.setOnClickListener(v -> {
            mCouponAdapter.setEmptyView(loadingView);
            getData(1);
        });

        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * The request is retried up to two more times before onError is called. It runs on the io
     * scheduler and delivers results on the main thread.
     */
    private void getData(int type) {
        Observable<Voucher> observable = null;
        switch (tag) {
            case 1:
                observable = MainApi.createApi().usefulCoupon(page, 20);
                break;
            case 2:
                observable = MainApi.createApi().usedCoupon(page,20);
                break;
            case 3:
                observable = MainApi.createApi().expiredCoupon(page,20);
                break;
        }
        if (observable != null) {
            observable.retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Voucher>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(Voucher voucher) {
                    // A response whose error field is empty is skipped entirely. A successful
                    // type-1 response also stores its items in list for item clicks.
                    if (!TextUtils.isEmpty(voucher.getError())) {
                        if (voucher.isSuccess()) {
                            if (type == 1) {
                                list = voucher.getData().getList();
                                mCouponAdapter.setNewData(list);
                            } else if (type == 2) {
                                mCouponAdapter.addData(voucher.getData().getList());
                            }
                        } else {
                            //数据没了
                            if (voucher.getError().equals("5000000")) {
                                // A failed response with error "5000000" means no more data.
                                // Load-more stays off until onRefresh turns it back on. On a
                                // first-page load the items are cleared and the empty layout is
                                // shown; on load-more only a toast appears.
                                refresh.setEnableLoadMore(false);
                                if (type == 1) {
                                    list = null;
                                    mCouponAdapter.setNewData(null);
                                    mCouponAdapter.setEmptyView(emptyView);
                                } else if (type == 2) {
                                    showToast("没有更多数据了");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Both finish calls are made because the same observer serves refresh and
                    // load-more.
                    refresh.finishRefresh(false);
                    refresh.finishLoadMore(false);
                    if (type == 2) {
                        // Undoes the increment made in onLoadMore, so the next load-more asks for
                        // the same page again. For example, if the request for page 3 fails, page
                        // goes back to 2.
                        page--;
                    }
                    if (e instanceof HttpException) {
                        showToast("服务器异常，请稍后重试");
                    } else {
                        showToast("网络异常，请检查网络");
                    }
                    // The error layout only replaces an empty list, so rows already loaded stay
                    // visible.
                    if (list == null || list.size() == 0) {
                        mCouponAdapter.setEmptyView(errorView);
                    }

                }

                @Override
                public void onComplete() {
                    // onComplete runs after onNext, so a load that left list empty ends on the
                    // empty layout.
                    refresh.finishRefresh(true);
                    refresh.finishLoadMore(true);
                    if (list == null || list.size() == 0) {
                        mCouponAdapter.setEmptyView(emptyView);
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists. In that case only the flag is set, and
        // onViewCreated starts the load later.
        if (isVisibleToUser) {    //若为可视状态，设置UI可见标记为true，并调用业务处理方法
            isUIVisible = true;
            lazyLoad();
        } else {   //若为不可视状态，设置UI可见标记为false
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        //View创建完毕且页面可见时才加载数据
        if (isViewCreated && isUIVisible) {
            // Old items are cleared and the loading layout is shown before the first page is
            // requested again.
            mCouponAdapter.setNewData(null);
            mCouponAdapter.setEmptyView(loadingView);
            page = 1;
            getData(1);
            //恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
            MyLog.e(TAG, "VipFragment可见,加载数据");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set here so that whichever of visibility or view creation comes second
        // triggers lazyLoad.
        isViewCreated = true;
        if (isUIVisible)
            lazyLoad();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is incremented before the request. Only onRefresh and lazyLoad reset it to 1.
        page++;
        // page is increased before the request. Only onRefresh and lazyLoad reset it to 1.
        getData(2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Turns load-more back on after a "5000000" response switched it off.
        refresh.setEnableLoadMore(true);
        page = 1;
        getData(1);
    }


}
