/*
 * Shows system messages in a pull-to-refresh list, with an empty view when there are none.
 * onCreate wires the views, shows the empty view and calls initData, and each pull-to-refresh
 * calls initData again. On a successful response, mListBeans is cleared and refilled, a new
 * MsgAdapter is bound to it, and the empty view or the list is shown. Every subscription goes into
 * one CompositeDisposable that onDestroy clears.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.MsgAdapter;
import nom.amixuse.huiying.model.UserMsgData;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

//消息中心
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView rv_messager;
    private SmartRefreshLayout mRefreshLayout;
    private View empty;
    private ScrollView scroll_view;
    private MsgAdapter mAdapter;
    /**
     * Kept as the same list object across fetches; each success clears and refills it instead of
     * replacing it.
     */
    private List<UserMsgData.DataBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Collects the subscription from every fetch, since a refresh can start a new one before an
     * older one ends.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_messager);
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        TextView tv_not_goods1 = findViewById(R.id.tv_not_goods1);
        tv_not_goods1.setText("暂无数据");
        TextView tv_not_goods2 = findViewById(R.id.tv_not_goods2);
        tv_not_goods2.setVisibility(View.GONE);
        empty = findViewById(R.id.empty);


        mRefreshLayout = findViewById(R.id.refresh);
        // Load-more is turned off, and onLoadMore does nothing.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        rv_messager = findViewById(R.id.recyclerView);
        scroll_view = findViewById(R.id.scroll_view);


        title.setText("系统消息");
        // The list has just been created and has no items yet, so this shows the empty view until
        // the first response arrives.
        if (mListBeans.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            rv_messager.setVisibility(View.GONE);

        } else {
            rv_messager.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }

        initData();


    }

    private void initData() {
        // Up to three attempts in total because of retry(2).
        MainApi.createApi().getListBean()
                .retry(2)
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new Observer<UserMsgData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserMsgData response) {
                        if (response.isSuccess()) {
                            List<UserMsgData.DataBean.ListBean> list = response.getData().getList();

                            // The old items are dropped first, so a refresh replaces the list
                            // rather than adding to it.
                            mListBeans.clear();
                            mListBeans.addAll(list);
                            // A new adapter and layout manager are set on every successful
                            // response.
                            mAdapter = new MsgAdapter();
                            mAdapter.setData(mListBeans);
                            rv_messager.setAdapter(mAdapter);
                            rv_messager.setLayoutManager(new LinearLayoutManager(MessageCenterActivity.this));
                            boolean isEmpty = mListBeans.isEmpty();
                            empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                            rv_messager.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Ends the refresh indicator as failed. HTTP errors get the server-error
                        // toast; anything else gets the network-error toast.
                        mRefreshLayout.finishRefresh(false);
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh as successful even when isSuccess was false and nothing
                        // changed.
                        mRefreshLayout.finishRefresh(true);
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Turns load-more off again, then refetches the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposes every collected subscription so no callback touches the views after
        // destruction.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

}
