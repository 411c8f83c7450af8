/*
 * Shows a paged list of expired listen cards from the expiredListenCard endpoint, twenty per
 * request, with pull-to-refresh and load-more feeding a ListenAdapter. onStart and onRefresh reset
 * page to 1 and call getData(1) to replace the rows, and onLoadMore calls getData(2) to append
 * them. Every successful response advances page. Each request's subscription is added to one
 * CompositeDisposable that onDestroyView clears. A new request does not cancel an earlier one, so
 * a refresh and a load-more can both be in flight.
 */
package nom.amixuse.huiying.fragment.userfragment;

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
import nom.amixuse.huiying.adapter.ListenAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Listen;
import nom.amixuse.huiying.networks.MainApi;

public class ListenOverdueFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Next page to request; 1 before a full reload, raised by one after each successful response.
     */
    private int page = 1;
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private TextView mTextView;
    private TextView mTextView2;
    private View mNotGoodsLayout1;
    private ListenAdapter mListenAdapter;
    /**
     * Cleared rather than disposed, because clear() disposes the held subscriptions but keeps the
     * container open, so requests made after the view is created again can still be added.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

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
        mListenAdapter = new ListenAdapter();
        mRecyclerView.setAdapter(mListenAdapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before getData, which reads page when it builds the request.
        page = 1;
        getData(1);
    }

    @Override
    public void onDestroyView() {
        // Disposes every request added so far, so no callback reaches the refresh layout or
        // adapter of a view being torn down.
        mDisposables.clear();
        super.onDestroyView();
    }


    private void getData(int type) {

        MainApi.createApi().expiredListenCard(page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Listen>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Added as soon as the request subscribes, before any onNext, so a request
                        // still running when the view goes away is covered by the clear.
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Listen listen) {
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (listen.isSuccess()) {
                            List<Listen.ListenDataList> list = listen.getData().getList();
                            // type 1 hides the empty-state layout and turns load-more back on
                            // before replacing the rows; this list passes 3 as the adapter's
                            // second argument, and the other listen lists pass 1 and 2.
                            if (type == 1) {
                                mNotGoodsLayout1.setVisibility(View.GONE);
                                mRefresh.setEnableLoadMore(true);
                                mListenAdapter.setData(list,3);
                            } else {
                                mListenAdapter.addData(list);
                            }
                            // After the first page loads, page is 2, so the next onLoadMore
                            // requests page 2.
                            page ++;
                        } else {
                            // A failed first page shows the empty-state text, hides the second
                            // line and turns load-more off; a failed later page toasts the server
                            // message and keeps the rows.
                            if (type == 1) {
                                mNotGoodsLayout1.setVisibility(View.VISIBLE);
                                mTextView.setText("你暂时没有已过期的听课券");
                                mTextView.setTextSize(13);
                                mTextView.setTextColor(Color.parseColor("#777777"));
                                mTextView2.setVisibility(View.GONE);
                                mRefresh.setEnableLoadMore(false);
                            } else if (type==2){
                                showToast(listen.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Errors only stop the indicators; page is unchanged, so the next
                        // load-more asks for the same page.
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
}
