/*
 * Shows the VIP picks screen: a pull-to-refresh list of course groups under a banner child
 * fragment. Loading starts once the activity is created and again on every pull, and getdata
 * fetches vipChoice off the main thread, rebuilds the shared mLists from the response's three
 * series and hands it to the adapter. A successful response is also stored in ACache under one
 * key, and when the request fails the stored copy is shown instead. Tapping a course opens
 * VideoActivity with that course's id and type.
 */
package nom.amixuse.huiying.fragment.vipfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.adapter.CourseMainfeiAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.homefragment.BannerFragment;
import nom.amixuse.huiying.model.VipSelect;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ACache;

public class VipSelectFragment extends BaseFragment implements OnRefreshListener, CourseMainfeiAdapter.OnGridViewItemClickListener {
    private CourseMainfeiAdapter mAdapter;
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    /**
     * Rows for the adapter, one inner list per series; emptied when each load subscribes and
     * refilled by setData before being passed to mAdapter.
     */
    private List<List<VipSelect.DataList>> mLists;
    /**
     * Last data set shown, whether it came from the network or from the cache.
     */
    private VipSelect.VipSelectData data;
    /**
     * Stays null if ACache.get throws; the cache write and read below are both wrapped in try
     * blocks, so a null cache only prints a stack trace.
     */
    private ACache mCache;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_select, container, false);
        mRefresh = view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        // Only pull-down refresh is used; vipChoice takes no page argument, so there is nothing to
        // append.
        mRefresh.setEnableLoadMore(false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mAdapter = new CourseMainfeiAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLists = new ArrayList<>();
        mRecyclerView.setAdapter(mAdapter);
        try {
            mCache = ACache.get(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.setOnGridViewItemClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // replace, not add, so a recreated view holds one banner in frame_banner rather than a
        // stack of them.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_banner, BannerFragment.newInstance("VIP精选")).commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has built mRefresh, mAdapter and mLists,
        // which the callbacks all use.
        getdata();
    }

    private void getdata(){
        // retry(2) resubscribes to the request up to two more times before onError runs; results
        // come back on the main thread because the callbacks touch views.
        MainApi.createApi().vipChoice()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipSelect>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Clearing at subscribe time makes each load start from empty, so a
                        // refresh does not append a second copy of the three series.
                        mLists.clear();
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull VipSelect vipSelect) {
                        // The spinner stops on any response, whether or not it reports success.
                        mRefresh.finishRefresh();
                        // On an unsuccessful response nothing is cached and the adapter is not
                        // given the cleared list, so the rows already on screen stay visible.
                        if (vipSelect.isSuccess()){
                            try {
                                // This key must match the one read in onError, or the offline
                                // fallback finds nothing.
                                mCache.put("video/vipChoice",vipSelect.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            data = vipSelect.getData();
                            setData(data);
                            mAdapter.setData(mLists);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        try {
                            // If the cache yields null, setData adds nothing and the adapter gets
                            // an empty list; any exception from the cast or read is caught so the
                            // spinner below still stops.
                            data = (VipSelect.VipSelectData) mCache.getAsObject("video/vipChoice");
                            setData(data);
                            mAdapter.setData(mLists);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Kept outside the try so a failed cache read cannot leave the refresh
                        // spinner running.
                        mRefresh.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void setData(VipSelect.VipSelectData data) {
        // Null data leaves mLists empty, as it was cleared on subscribe.
        if (data == null) return;
        // The add order fixes row positions: 0 hot, 1 new, 2 experience-card courses.
        mLists.add(data.getSeriesHot()); //热门课程
        mLists.add(data.getSeriesNew()); //最新课程
        mLists.add(data.getSeriesTicket()); //体验卡课程
    }

    @Override
    public void onItemClickListener(String id, int type) {
        Intent intent = new Intent(getContext(), VideoActivity.class);
        intent.putExtra("videoId",id);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @Override
    public void onRefresh(@io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
        // A pull simply repeats the full load, which clears and rebuilds mLists.
        getdata();
    }
}
