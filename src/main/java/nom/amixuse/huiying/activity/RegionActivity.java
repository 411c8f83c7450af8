/*
 * Lets the user pick a region by drilling down one level at a time, and returns the chosen path to
 * the caller. Each level is fetched from MainApi with the id of the item tapped on the level above
 * and shown in a RecyclerView. A tap records the item in pendingData and sets loadingChildren; the
 * response adds that item to addressDatas and shows the next level. The walk ends when a level
 * comes back empty or a type "3" item is tapped, and the queue is then returned with result code
 * 200. parentId tracks the level on screen so pull-to-refresh can reload it, and every
 * subscription is held in mDisposables until onDestroy.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Region;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.OnNoDoubleClickListener;

public class RegionActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    private RecyclerView mRecyclerView;
    /**
     * Children of the current level, replaced by each successful response; the adapter reads this
     * field directly and counts it as empty while it is still null before the first reply.
     */
    private List<Region.RegionData> mData;
    private RegionAdapter mRegionAdapter;
    private SmartRefreshLayout mRefresh;
    private TextView mTitle;

    /**
     * Selected path in tap order, returned as the result extra; it holds at most four items.
     * Example: tapping type "1" item P, then type "2" item C, then type "3" item D yields [P, C,
     * D].
     */
    private ArrayBlockingQueue<Region.RegionData> addressDatas = new ArrayBlockingQueue<>(4);

    /**
     * Id whose children are shown or being requested; pull-to-refresh reloads it, and both failure
     * paths roll it back.
     */
    private String parentId = "1";

    /** Item tapped for the next request; it joins addressDatas only when that request succeeds. */
    private Region.RegionData pendingData;
    /**
     * Set when an item is tapped, cleared when the requested level answers, so only one item per
     * level is taken.
     */
    private boolean loadingChildren;

    /**
     * Collects each request's Disposable in onSubscribe so onDestroy can cancel all of them at
     * once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mTitle.setText("选择省份");
        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setEnableLoadMore(false);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRegionAdapter = new RegionAdapter();
        mRecyclerView.setAdapter(mRegionAdapter);

        getRegionData("1");
    }

    /**
     * Loads the children of regionId and makes it the current level. A failed request is resubscribed up
     * to three more times, so up to four attempts, before onError runs.
     */
    private void getRegionData(String regionId) {
        // The prior id and the tapped item are captured before the request so the callbacks can
        // roll back or commit them. Clearing pendingData here means a refresh, which also passes
        // through this method, never adds an item a second time.
        final String previousId = parentId;
        final Region.RegionData tapped = pendingData;
        pendingData = null;
        parentId = regionId;
        MainApi.createApi()
                .getRegion(regionId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Region>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Region region) {
                        mRefresh.finishRefresh();
                        loadingChildren = false;
                        if (region.isSuccess()) {
                            if (tapped != null) {
                                // Committing only on success keeps a failed tap out of the path,
                                // so the user can simply tap again.
                                addressDatas.add(tapped);
                            }
                            mData = region.getData();
                            // An empty child list ends the walk, with the tapped item as the last
                            // entry of the returned path.
                            if (mData == null || mData.size() == 0){
                                // no deeper level: return the selected path
                                Intent intent = new Intent();
                                intent.putExtra("key_address", addressDatas);
                                setResult(200, intent);
                                finish();
                            }else {
                                mRegionAdapter.notifyDataSetChanged();

                                // The heading follows the type of the first child; a type outside
                                // "1" to "3" leaves the previous heading in place.
                                if (mData.get(0).getRegion_type().equals("1")) {
                                    mTitle.setText("选择省份");
                                } else if (mData.get(0).getRegion_type().equals("2")) {
                                    mTitle.setText("选择城市");
                                } else if (mData.get(0).getRegion_type().equals("3")) {
                                    mTitle.setText("选择地区");
                                }

                            }
                        } else {
                            showToastMessage(region.getMessage());
                            parentId = previousId;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure stops the spinner and restores the previous parent id, so the
                        // list keeps showing the previous level.
                        mRefresh.finishRefresh();
                        loadingChildren = false;
                        parentId = previousId;
                        showToastMessage("网络异常，请检查网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.AddressHolder> {

        @Override
        public int getItemCount() {
            // Zero rows until the first response arrives, so the list starts out empty rather than
            // failing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressHolder(getLayoutInflater().inflate(R.layout.item_region, parent, false));
        }

        @Override
        public void onBindViewHolder(AddressHolder holder, int position) {
            Region.RegionData rd = mData.get(position);
            holder.address.setText(rd.getRegion_name());
            holder.address.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Any type other than "3" loads the next level. The tapped item is recorded
                    // once that request succeeds.
                    if (loadingChildren) {
                        return;
                    }
                    loadingChildren = true;
                    if (!mData.get(position).getRegion_type().equals("3")) {
                        pendingData = mData.get(position);
                        getRegionData(mData.get(position).getRegion_id());
                    }else {
                        // A type "3" item is final, so it is added at once without a request and
                        // the path is returned immediately.
                        addressDatas.add(mData.get(position));
                        Intent intent = new Intent();
                        intent.putExtra("key_address", addressDatas);
                        setResult(200, intent);
                        finish();
                    }
                }
            });
        }

        class AddressHolder extends RecyclerView.ViewHolder {
            TextView address;

            public AddressHolder(View itemView) {
                super(itemView);
                address = itemView.findViewById(R.id.address);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the current level; pendingData is null by then, so the path stays as it is.
        getRegionData(parentId);
    }

    @Override
    protected void onDestroy() {
        // Disposing drops callbacks still in flight, so none of them update the views or call
        // finish after destruction.
        mDisposables.dispose();
        super.onDestroy();
    }
}
