/*
 * Shows a market news feed with a banner, three category buttons and a paged news list that
 * supports pull-to-refresh and load-more. About 250 ms after the activity is created, one merged
 * request loads the first news page and the category list together. The scroll view is revealed
 * and the loading dialog closed only when that request ends. Refresh and load-more then go through
 * getdata, and all paths share the page counter. Category taps read indexes 0 to 2 of mList, which
 * any NewsType response fills. Every subscription goes into mDisposables, and onDestroyView clears
 * it together with the pending delayed load.
 */
package nom.amixuse.huiying.fragment.homefragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.NewsListActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.EconomicRecyclerAdapter;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.model.NewList;
import nom.amixuse.huiying.model.NewsType;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;
import nom.amixuse.huiying.view.MyScrollView;

import retrofit2.HttpException;

/**
 * 行情咨询
 *
 */
public class MarketNewsDetailFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView recycler = null;
    private EconomicRecyclerAdapter mEconomicRecyclerAdapter;
    private static final String KEY_TYPE_DATA = "key_type_data";
    private static final String KEY_TYPE = "key_type";

    /**
     * Made visible only in getInfo's onComplete, so it stays hidden if the first load fails.
     */
    private MyScrollView mMyscrollView;
    private TextView tvToday, tvTicai, tvEveryday;

    /**
     * Created in onActivityCreated and closed by getInfo's onError or onComplete, and again in
     * onDestroyView.
     */
    private Dialog mWeiboDialog;

    /**
     * Holds the delayed first load; onDestroyView removes its callbacks so getInfo cannot run
     * after the view is gone.
     */
    private Handler mHandler;

    /**
     * clear() in onDestroyView disposes in-flight requests but keeps the container usable if the
     * view is created again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The 1-based page the next news request asks for; it rises by one only after a successful
     * response and is reset to 1 by onRefresh.
     */
    private int page = 1;

    /**
     * Category list from getNewsType; onClick maps entry 0 to today, 1 to ticai and 2 to everyday,
     * and it stays null until a successful response arrives.
     */
    private List<NewsType.DataList> mList;

    public static MarketNewsDetailFragment newInstance() {
        return new MarketNewsDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_news_detail, container, false);

        view.findViewById(R.id.today).setOnClickListener(this);
        view.findViewById(R.id.ticai).setOnClickListener(this);
        view.findViewById(R.id.everyday).setOnClickListener(this);

        mMyscrollView = view.findViewById(R.id.myscrollView);

        tvToday = view.findViewById(R.id.tvToday);
        tvTicai = view.findViewById(R.id.tvTicai);
        tvEveryday = view.findViewById(R.id.tvEveryday);

        mSmartRefreshLayout = view.findViewById(R.id.refresh);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        recycler = view.findViewById(R.id.recyclerView);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        mEconomicRecyclerAdapter = new EconomicRecyclerAdapter(getContext());
        recycler.setAdapter(mEconomicRecyclerAdapter);

        recycler.addItemDecoration(new LinearspacingItemDecoration(getContext(), 1, 1, true, 10, 10, 0));

        mEconomicRecyclerAdapter.setOnEconomicListener(mOnEconomicListener);

        updateTabState();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The banner child fragment is attached before the first data request starts.
        handleNewsData();
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadingTips));
        mHandler = new Handler();
        // The 250 ms delay postpones getInfo; the runnable is dropped in onDestroyView if the view
        // is torn down first.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                getInfo();
            }
        }, 250);
    }

    /**
     * First load: fetches one page of news and the category list in one merged stream. retry(2)
     * on each request resubscribes only that request up to twice, so each may run up to three times. Results
     * can arrive in either order, so onNext tells them apart by type.
     */
    private void getInfo() {
        Observable.merge(MainApi.createApi().newsList(page, 10).retry(2),
                MainApi.createApi().getNewsType("1", "3").retry(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Both refresh indicators are stopped whatever the result, so a failed
                        // response does not leave a spinner running.
                        if (o instanceof NewList) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            NewList newList = (NewList) o;
                            if (newList.isSuccess()) {
                                List<IndexDataNews> list = newList.getData().getList();
                                mEconomicRecyclerAdapter.setData(list);
                                // For example, page goes from 1 to 2 here, so the first load-more
                                // requests page 2.
                                page++;
                            } else {
                                // Only this exact error string turns load-more off; any other
                                // failure leaves it on and keeps page unchanged, so the next
                                // load-more asks for the same page again.
                                if(newList.getError().equals("5000000")){
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } else if (o instanceof NewsType) {
                            NewsType newsType = (NewsType) o;
                            if (newsType.isSuccess()) {
                                mList = newsType.getData().getList();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // merge without delayError ends the whole stream on the first error, so a
                        // result from the other request may never arrive. The scroll view also
                        // stays hidden because only onComplete reveals it.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after both merged requests have completed.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        mMyscrollView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * item 1 replaces the adapter's data, as on refresh, and any other value appends it, as on
     * load-more. Both use the current page.
     */
    private void getdata(int item) {
        MainApi.createApi().newsList(page, 10)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull NewList newList) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (newList.isSuccess()) {
                            List<IndexDataNews> list = newList.getData().getList();
                            if (item == 1) {
                                mEconomicRecyclerAdapter.setData(list);
                            } else {
                                mEconomicRecyclerAdapter.addData(list);
                            }

                            page++;
                        } else {
                            // As in getInfo, only this error string disables load-more.
                            if(newList.getError().equals("5000000")){
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request only stops the indicators; page and the list stay as
                        // they were, so retrying asks for the same page.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reloads the category list in the background when onClick finds it too short. Errors are
     * ignored, so the user has to tap again once it has loaded.
     */
    private void getNewsType() {
        MainApi.createApi().getNewsType("1", "3")
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsType>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull NewsType newsType) {
                        if (newsType.isSuccess()) {
                            mList = newsType.getData().getList();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        updateTabState();
    }

    @Override
    public void onDestroyView() {
        // The delayed first load is removed before the subscriptions are cleared, so no new
        // request starts after the clear.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mDisposables.clear();
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        super.onDestroyView();
    }

    private void updateTabState() {
    }

    private void handleNewsData() {
        // replace rather than add, so running this again swaps the banner instead of stacking a
        // second one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.banner, BannerFragment.newInstance("财经资讯"))
                .commit();
    }

    @Override
    public void onClick(View v) {
        // Starting an activity needs an attached host, so taps that arrive while detached are
        // ignored.
        if (getActivity() == null) {
            return;
        }
        // today and ticai need at least two categories. If fewer are loaded, a fetch starts and
        // this tap does not navigate.
        if (mList == null || mList.size() < 2) {
            getNewsType();
            return;
        }
        switch (v.getId()) {
            case R.id.today:
                startActivity(new Intent(getContext(), NewsListActivity.class)
                        .putExtra("title", mList.get(0).getName())
                        .putExtra("id", mList.get(0).getId()));
                break;
            case R.id.ticai:
                startActivity(new Intent(getContext(), NewsListActivity.class)
                        .putExtra("title", mList.get(1).getName())
                        .putExtra("id", mList.get(1).getId()));
                break;
            case R.id.everyday:
                // everyday needs a third category, so it checks the size again before reading
                // index 2.
                if (mList.size() < 3) {
                    getNewsType();
                    break;
                }
                startActivity(new Intent(getContext(), NewsListActivity.class)
                        .putExtra("title", mList.get(2).getName())
                        .putExtra("id", mList.get(2).getId()));
                break;
        }
    }

    private EconomicRecyclerAdapter.OnEconomicListener mOnEconomicListener = new EconomicRecyclerAdapter.OnEconomicListener() {
        @Override
        public void onItemClick(IndexDataNews dataList) {
            // Tapping a news item opens the web screen with that item's data.
            WebActivity.openWithData(getContext(), dataList);
        }
    };


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // page is reset before getdata so the request asks for page 1. Load-more is re-enabled
        // because an earlier error code or end of data may have switched it off.
        page = 1;
        getdata(1);
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests whatever page the last successful response left in page and appends it.
        getdata(2);
    }
}
