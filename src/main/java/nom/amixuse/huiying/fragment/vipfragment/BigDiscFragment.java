/*
 * Shows a two-column grid of videos found by the search term passed in the "name" argument,
 * fetched 20 per page. Loading is lazy: onViewCreated and setUserVisibleHint each set a flag and
 * call lazyLoad, which starts a fetch only when both flags are set and then clears them. getdata
 * replaces the list on page 1 and appends on later pages, advances page, and caches the latest
 * response; on failure it shows that cached response or the error view. Pull-to-refresh restarts
 * at page 1 and load-more asks for the next page, with pending requests cancelled in
 * onDestroyView.
 */
package nom.amixuse.huiying.fragment.vipfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.adapter.BigDiscAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ScreenUtils;

public class BigDiscFragment extends BaseFragment implements OnRefreshListener, BigDiscAdapter.OnThemeAndHotListener, OnLoadMoreListener {
    /**
     * Latest response body, from the server or from the cache after an error; its page and
     * totalPage decide whether load-more stays enabled.
     */
    private Course.DataBean data;
    /**
     * loadingView and errorView are swapped in as the adapter's empty view: loading while a fetch
     * is pending, error when a fetch fails and nothing is cached.
     */
    private View errorView, loadingView, emptyView;
    private VideoAdapter mVideoAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefresh;
    /**
     * Search term read from the "name" argument; it is also appended to the cache key, so each
     * term has its own cached entry.
     */
    private String mName;
    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh, and is advanced only after
     * a successful response; page 1 replaces the list, any later page appends to it.
     */
    private int page = 1;
    private ACache mCache;
    /**
     * Lazy-load gates: both must be true for lazyLoad to fetch, and lazyLoad clears both once it
     * does.
     */
    private boolean isViewCreated, isUIVisible;
    /**
     * Collects each request's Disposable so onDestroyView can cancel pending requests before their
     * callbacks touch views that no longer exist.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BigDiscFragment() {
    }

    /**
     * The term is stored in the arguments Bundle, which onCreateView reads back into mName.
     */
    public static BigDiscFragment getInstance(String name) {
        BigDiscFragment bigDiscFragment = new BigDiscFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bigDiscFragment.setArguments(bundle);
        return bigDiscFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bigdisc, container, false);
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Two columns; the image width computed in convert assumes two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starts with no rows; getdata fills it later through setNewData or addData.
        mVideoAdapter = new VideoAdapter(R.layout.item_huiyuan_mf, null);
        // Inflated with the RecyclerView's parent as root but not attached, so the parent supplies
        // layout params while the adapter decides when it is shown.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_box, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_not_goods1);
        textView.setText("暂无数据");
        TextView tvNotGoods2 = (TextView) emptyView.findViewById(R.id.tv_not_goods2);
        tvNotGoods2.setVisibility(View.GONE);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Retry on tap: clears the list, shows the loading view and calls getdata after 200 ms
        // with the current page value.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoAdapter.setNewData(null);
                mVideoAdapter.setEmptyView(loadingView);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getdata();
                    }
                }, 200);
            }
        });
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setAdapter(mVideoAdapter);
        try {
            // A failure here only prints the stack trace and mCache stays null.
            mCache = ACache.get(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Bundle bundle = getArguments();
            // If the fragment was created without arguments, getArguments returns null and the
            // exception is caught, leaving mName null.
            mName = bundle.getString("name");

        } catch (Exception e) {
            e.printStackTrace();
        }
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so the adapter and loadingView exist when
        // lazyLoad uses them.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Loading is triggered from here and from onViewCreated. If the hint arrives before
     * onViewCreated, the load starts once the view is created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            // Hiding only clears this flag; a later visible hint sets it again, but a fetch also
            // needs isViewCreated to be true again.
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        // Example: a visible hint arrives first, so isUIVisible is true and this check fails;
        // onViewCreated then sets isViewCreated, calls again and the fetch starts.
        if (isViewCreated && isUIVisible) {
            mVideoAdapter.setNewData(null);
            mVideoAdapter.setEmptyView(loadingView);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getdata();
                }
            }, 200);
            //恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
            MyLog.e("Fragment状态", "VipFragment可见,加载数据");
        }
    }

    private void getdata() {
        // Asks for page `page` with 20 items for mName. retry(2) resubscribes up to twice, so
        // there can be three attempts before onError. The work runs on the io scheduler and
        // callbacks run on the main thread.
        MainApi.createApi().getSearch(mName, page, 20)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Course>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Course vipKcVideos) {
                        // A response that is not successful changes nothing here; onComplete still
                        // closes the refresh and load-more indicators.
                        if (vipKcVideos.isSuccess()) {
                            data = vipKcVideos.getData();
                            List<DataList> vodAll = vipKcVideos.getData().getVodAll();
                            try {
                                // Each successful page overwrites the entry for this term, so the
                                // cache holds only the most recent page received.
                                mCache.put("video/screenVod" + mName, data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (page == 1)
                                mVideoAdapter.setNewData(vodAll);
                            else
                                mVideoAdapter.addData(vodAll);
                            // Incremented only on success, so a failed load-more asks for the same
                            // page next time.
                            page++;
                            // Example: page 3 of totalPage 3 turns load-more off; only onRefresh
                            // turns it back on.
                            if (data.getPage() >= data.getTotalPage())
                                mRefresh.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The cached page replaces the whole list and load-more is turned off.
                        // With no cached entry, the error view is shown instead.
                        data = (Course.DataBean) mCache.getAsObject("video/screenVod" + mName);
                        if (data != null) {
                            mVideoAdapter.setNewData(data.getVodAll());
                            mRefresh.setEnableLoadMore(false);
                        } else {
                            mVideoAdapter.setEmptyView(errorView);
                        }
                        MyLog.e("searchactivity", "失败");
                        // Both are closed with false because either a refresh or a load-more may
                        // have started this request.
                        mRefresh.finishRefresh(false);
                        mRefresh.finishLoadMore(false);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after onNext without an error, so both indicators are
                        // closed as successful.
                        mRefresh.finishRefresh(true);
                        mRefresh.finishLoadMore(true);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts paging so the next response replaces the list, and turns load-more back on in
        // case the last page had disabled it.
        page = 1;
        mRefresh.setEnableLoadMore(true);
        getdata();
    }


    @Override
    public void onItemClick(String videoId, int type) {
        Intent intent = new Intent(getContext(), VideoActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("type", type);
        startActivity(intent);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses page as already advanced by the last success, so this requests the following page.
        getdata();
    }

    /**
     * Binds each DataList to an item_huiyuan_mf row: a sized thumbnail, text counts, a click that
     * opens the video, and a pay-mode badge.
     */
    private class VideoAdapter extends BaseQuickAdapter<DataList, BaseViewHolder> {
        public VideoAdapter(@LayoutRes int layoutResId, @Nullable List<DataList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataList item) {
            ImageView imageView = helper.getView(R.id.imageView);
            ImageUtils.setImageView(getContext(), item.getThumb(), imageView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Half of the screen width minus 20 dp. Example: 1080 px at density 3 gives (1080 −
            // 60) / 2 = 510 px, and the next line gives a height of 510 / 1.778 ≈ 286 px, close to
            // 16:9.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.getScreenDensity(mContext) * 20) / 2;
            layoutParams.height = (int) (float) (layoutParams.width / 1.778);
            helper
                    .setText(R.id.title, item.getTitle())
                    .setText(R.id.look_tv, item.getBrowse())
                    .setText(R.id.zan_tv, item.getLike_count())
                    .setText(R.id.ping_tv, item.getComment_count())
                    .setOnClickListener(R.id.ll_linearlayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id;
                            int type;
                            // A non-empty is_series is parsed as the type, and Integer.parseInt
                            // throws for text that is not a number. A null or empty value sends
                            // type 0.
                            if (!TextUtils.isEmpty(item.getIs_series())) {
                                id = item.getId();
                                type = Integer.parseInt(item.getIs_series());

                            } else {
                                id = item.getId();
                                type = 0;
                            }
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            intent.putExtra("videoId", id);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                    });
            // Only the values 1 to 4 set a badge; any other value clears vip_iv.
            ((ImageView) helper.getView(R.id.vip_iv)).setImageDrawable(null);
            // The badge is cleared before this check because row holders are reused, and without
            // it a badge from a previous item would stay visible.
            if (!TextUtils.isEmpty(item.getPay_mode())) {
                switch (item.getPay_mode()) {
                    case "1"://免费
                        helper.setImageResource(R.id.vip_iv, R.drawable.vip_mianfei);
                        break;
                    case "2"://会员
                        helper.setImageResource(R.id.vip_iv, R.drawable.vip_vip);
                        break;
                    case "3"://永权
                        helper.setImageResource(R.id.vip_iv, R.drawable.vip_yongquan);
                        break;
                    case "4"://付费
                        helper.setImageResource(R.id.vip_iv, R.drawable.vip_fufei);
                        break;
                }
            }
        }
    }

}
