/*
 * Shows a paged list of used listen cards from the usedListenCard endpoint, twenty per request,
 * with pull-to-refresh and load-more feeding a ListenAdapter. onStart and onRefresh set page to 1
 * and call getData(1), which replaces the adapter's rows, while onLoadMore calls getData(2), which
 * appends them. page grows by one after each successful response. The subscription passed to
 * onSubscribe is not stored, so nothing in this class cancels a request once it starts.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.ListenAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Listen;
import nom.amixuse.huiying.networks.MainApi;

public class ListenYesFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Next page to request; reset to 1 for a full reload and raised only on success.
     */
    private int page = 1;
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private TextView mTextView;
    private TextView mTextView2;
    private View mNotGoodsLayout1;
    private ListenAdapter mListenAdapter;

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
        page = 1;
        // Runs on every start, so returning to the fragment reloads from page 1 and replaces the
        // adapter's rows.
        getData(1);
    }


    private void getData(int type) {

        MainApi.createApi().usedListenCard(page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Listen>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull Listen listen) {
                        // Both indicators are stopped whichever gesture started the request.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (listen.isSuccess()) {
                            List<Listen.ListenDataList> list = listen.getData().getList();
                            // type 1 replaces the rows and turns load-more back on in case an
                            // earlier empty first page turned it off; this list passes 2 as the
                            // adapter's second argument, and the other listen lists pass 1 and 3.
                            if (type == 1) {
                                mListenAdapter.setData(list,2);
                                mNotGoodsLayout1.setVisibility(View.GONE);
                                mRefresh.setEnableLoadMore(true);
                            } else {
                                mListenAdapter.addData(list);
                            }
                            // After the first page loads, page is 2, so the next load-more asks
                            // for page 2; a failure leaves page as it was.
                            page ++;
                        } else {
                            // A failed first page shows the empty-state text, hides the second
                            // line and turns load-more off; a failed later page only toasts the
                            // server message and keeps the rows.
                            if (type == 1) {
                                mNotGoodsLayout1.setVisibility(View.VISIBLE);
                                mTextView.setText("你暂时没有已使用的听课券");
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
                        // Errors only stop the indicators and change neither the rows nor page.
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
        // Reset before getData because the request reads page.
        page = 1;
        getData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Appends using page as the last successful response left it.
        getData(2);
    }
}
