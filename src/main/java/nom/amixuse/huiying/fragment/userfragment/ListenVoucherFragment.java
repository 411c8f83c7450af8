/*
 * Shows one of three paged lists of listen cards inside a pull-to-refresh RecyclerView. The
 * integer "tag" argument picks the endpoint: 1 is usable, 2 is used and 3 is expired. The first
 * load waits until the view exists and the fragment is visible. onViewCreated and
 * setUserVisibleHint each set one flag and call lazyLoad, which acts only when both are true.
 * Refresh and the first load fetch with type 1 to replace the adapter data, and load more fetches
 * with type 2 to append. The adapter's empty view switches among the loading, empty and error
 * placeholders as requests start, return nothing or fail.
 */
package nom.amixuse.huiying.fragment.userfragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.ListenVoucherAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Listen;
import nom.amixuse.huiying.model.Voucher;

import retrofit2.HttpException;

public class ListenVoucherFragment extends BaseFragment implements OnLoadMoreListener,OnRefreshListener {

    /**
     * Selects the endpoint in getData. A value other than 1, 2 or 3, including the default 0 when
     * no arguments were set, leaves the observable null, so no request is sent.
     */
    public int tag;
    /**
     * lazyLoad clears both flags once it fires, and only onViewCreated sets isViewCreated again.
     * So after the first load, becoming visible again does not reload until the view is recreated.
     */
    public boolean isViewCreated, isUIVisible;
    public SmartRefreshLayout refresh;
    public RecyclerView recyclerView;
    /**
     * 1-based page sent with a page size of 20. It is reset to 1 for refresh and the first load,
     * raised before each load more, and lowered again when a load more fails.
     */
    public int page = 1;
    public ListenVoucherAdapter mListenVoucherAdapter;
    public TextView tv_history;
    /**
     * Replaced by an empty list at each subscription and filled only by type 1 results. Its size
     * decides whether a failure or completion shows the error or the empty view.
     */
    public List<Listen.ListenDataList> list;
    public View emptyView;
    public View errorView;
    public View loadingView;
    public List<Voucher.VoucherDataList> mLists;

    /**
     * Stores tag in the arguments bundle, and onCreateView reads it back from there.
     */
    public static ListenVoucherFragment getInstance(int tag) {
        ListenVoucherFragment fragment = new ListenVoucherFragment();
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        // tag must be read before initView, because the adapter created there is given tag.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
        }
        initView(view);
        // The loading placeholder stays until a response replaces the data or sets another empty
        // view.
        mListenVoucherAdapter.setEmptyView(loadingView);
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
        // Starts with null data, so the list is empty until getData delivers items.
        mListenVoucherAdapter = new ListenVoucherAdapter(R.layout.mien_item_listen, null,tag);
        recyclerView.setAdapter(mListenVoucherAdapter);
        emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.empty_box, (ViewGroup) recyclerView.getParent(), false);
        // The placeholder's inner layout loses its padding and is stretched to full height so it
        // fills the list area. This assumes its parent is a RelativeLayout, or the cast below
        // fails.
        emptyView.setVisibility(View.VISIBLE);
        LinearLayout emptyView2 = emptyView.findViewById(R.id.emptyView);
        emptyView2.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyView2.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyView2.setLayoutParams(layoutParams);
        TextView tvNotGoods1 = emptyView.findViewById(R.id.tv_not_goods1);
        TextView tvNotGoods2 = emptyView.findViewById(R.id.tv_not_goods2);
        tvNotGoods1.setText("暂无数据");
        tvNotGoods2.setVisibility(View.GONE);
        errorView = LayoutInflater.from(getContext())
                .inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the error placeholder shows the loading view, then requests with type 1 after
        // 250 ms using the current page value.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListenVoucherAdapter.setEmptyView(loadingView);
                // 间隔 .25 秒后再调用加载接口。
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(1);
                    }
                }, 250);
            }
        });
        loadingView = LayoutInflater.from(getContext())
                .inflate(R.layout.loading_view, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (isUIVisible) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Clears the list, shows loading and restarts at page 1 before the delayed request, so stale
     * items are not shown while waiting.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            mListenVoucherAdapter.setNewData(null);
            mListenVoucherAdapter.setEmptyView(loadingView);
            page = 1;
            // 间隔 0.2 秒后再调用加载接口。
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData(1);
                }
            }, 200);
            isViewCreated = false;
            isUIVisible = false;
            MyLog.e("Fragment状态", "VipFragment可见,加载数据");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load more is switched back on here because a "5000000" response switches it off.
        refresh.setEnableLoadMore(true);
        page = 1;
        getData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(2);
    }

    /**
     * type 1 replaces the adapter data and type 2 appends to it. retry(2) subscribes again up to
     * two more times after an error before onError runs, and each new subscription resets list.
     */
    private void getData(final int type) {
        Observable<Listen> observable = null;
        switch (tag) {
            case 1:
                observable = MainApi.createApi().usefulListenCard(page, 20);
                break;
            case 2:
                observable = MainApi.createApi().usedListenCard(page, 20);
                break;
            case 3:
                observable = MainApi.createApi().expiredListenCard(page, 20);
                break;
        }
        if (observable != null) {
            observable
                    .retry(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Listen>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            list = new ArrayList<>();
                        }

                        @Override
                        public void onNext(Listen listen) {
                            if (listen != null) {
                                // A response is applied only when its error field is non-empty.
                                // isSuccess then chooses between using the data and the "5000000"
                                // code, which is treated as no more data.
                                if (!TextUtils.isEmpty(listen.getError())) {
                                    if (listen.isSuccess()) {
                                        if (type == 1) {
                                            list.addAll(listen.getData().getList());
                                            mListenVoucherAdapter.setNewData(list);
                                        } else if (type == 2) {
                                            mListenVoucherAdapter.addData(listen.getData().getList());
                                        }
                                    } else if (listen.getError().equals("5000000")) {
                                        // On "5000000", load more is disabled. A type 1 load
                                        // clears the list and shows the empty view, and a type 2
                                        // load only shows a toast.
                                        refresh.setEnableLoadMore(false);
                                        if (type == 1) {
                                            mListenVoucherAdapter.setNewData(null);
                                            mListenVoucherAdapter.setEmptyView(emptyView);
                                        } else if (type == 2) {
                                            MyToast.ShowToast("没有更多数据了");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both indicators are finished as failed, because the same observer
                            // serves refresh and load more.
                            refresh.finishRefresh(false);
                            refresh.finishLoadMore(false);
                            if (type == 2) {
                                // Undoes the increment from onLoadMore. For example, a failed
                                // request for page 3 returns page to 2, so the next load more asks
                                // for page 3 again.
                                page--;
                            }
                            if (e instanceof HttpException) {
                                //处理服务器错误
                                MyToast.ShowToast("服务器异常，请稍后重试");
                            } else {
                                //处理其他异常
                                MyToast.ShowToast("网络异常，请检查网络");
                            }
                            // The error placeholder replaces loading only when no items were
                            // collected in this subscription.
                            if (list == null || list.size() == 0) {
                                mListenVoucherAdapter.setEmptyView(errorView);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Null checks guard against the fields not being set when the stream
                            // completes.
                            if (refresh != null) {
                                refresh.finishRefresh(true);
                                refresh.finishLoadMore(true);
                            }
                            if (list == null || list.size() == 0) {
                                if (mListenVoucherAdapter != null)
                                    mListenVoucherAdapter.setEmptyView(emptyView);
                            }
                        }
                    });
        }
    }

}
