/*
 * Lets the user pick a region one level at a time, starting with the list loaded for id "1" and
 * going down until a row of region type "3" is tapped. Each load goes through RegionPresenter,
 * which answers in onRegionLoaded, onError and onComplete. A tapped row waits in pendingRegion
 * until its children arrive, then joins selectedRegions. When a type "3" row is tapped, or a
 * loaded level comes back empty, the queued picks are returned under "key_address" with result
 * code 200 and the screen closes. loadingChildren, pendingRegion and shownRegionId together make a
 * pick count once and let a failed pick be undone.
 */
package nom.amixuse.huiying.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import nom.amixuse.huiying.mvp.RegionMvp;
import nom.amixuse.huiying.presenter.RegionPresenter;
import nom.amixuse.huiying.utils.OnNoDoubleClickListener;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.Region;

/**
 * Hosts the list in a SmartRefreshLayout, where pull-to-refresh reloads the level held in
 * regionId, and serves as the view side of RegionMvp.
 */
public class RegionActivity extends BaseActivity implements OnRefreshListener, RegionMvp.view {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.tv_not_goods1)
    public TextView tvNotGoods1;
    @BindView(R.id.tv_not_goods2)
    public TextView tvNotGoods2;
    @BindView(R.id.emptyView)
    public LinearLayout emptyView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.title)
    public TextView title;
    /**
     * Rows of the level on screen. Each successful load replaces it, and the adapter counts zero
     * rows while it is null.
     */
    public List<Region.RegionData> regions;
    public RegionAdapter adapter;
    public RegionPresenter presenter;
    /**
     * Picks in the order they were made, for example province, city, district. add throws
     * IllegalStateException once four are held. The queue itself is what goes into the result
     * Intent.
     */
    public ArrayBlockingQueue<Region.RegionData> selectedRegions = new ArrayBlockingQueue<Region.RegionData>(4);
    /**
     * Id of the level last requested. loadRegions overwrites it before asking the presenter, and
     * dropPendingRegion restores the shown level's id after a failed child load.
     */
    public String regionId ="1";
    /**
     * Set when a row is picked, cleared when the requested level answers, so only one pick per
     * level is taken.
     */
    private boolean loadingChildren;
    /** The row picked while its children load; it joins selectedRegions only when they arrive. */
    private Region.RegionData pendingRegion;
    /** regionId of the level shown while pendingRegion's children load, kept for a failed load. */
    private String shownRegionId;

    /**
     * Handles every load answer, whether from the first load, a tapped row or a refresh. On
     * success the pending pick is committed first, so any result sent below already holds it.
     */
    @Override
    public void onRegionLoaded(Region region) {
        // Cleared whatever the outcome, so the next tap is accepted.
        loadingChildren = false;
        if (region.isSuccess()){
            if (pendingRegion != null) {
                selectedRegions.add(pendingRegion);
                pendingRegion = null;
            }
            // The list is replaced before notifyDataSetChanged, so the adapter reads the new
            // level.
            regions = region.getData();
            if(regions != null && regions.size() != 0){
                adapter.notifyDataSetChanged();
                // The first row's region_type names the level for the title: "1" gives 0
                // (province), "2" gives 1 (city), "3" gives 2 (district), and anything else gives
                // -1, which leaves the title unchanged. Example: a first row of type "2" sets
                // 选择城市.
                int type = 0;
                String region_type = regions.get(0).getRegion_type();
                switch (region_type){
                    case "1" :
                        type = 0;
                        break;
                    case "2" :
                        type = 1;
                        break;
                    case "3" :
                        type = 2;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type){
                    case 0 :
                        title.setText("选择省份");
                        break;
                    case 1 :
                        title.setText("选择城市");
                        break;
                    case 2 :
                        title.setText("选择地区");
                        break;
                }

            }else {
                // No deeper level left: return the chosen regions
                Intent intent = new Intent();
                // ArrayBlockingQueue is Serializable, so the queue goes in through the
                // Serializable overload of putExtra.
                intent.putExtra("key_address",selectedRegions);
                setResult(200,intent);
                finish();
            }

        }else {
            // A failed answer shows its message and undoes the pick, so the screen stays on the
            // level already shown.
            showToastMessage(region.getMessage());
            dropPendingRegion();
        }
    }
    /** A pick whose children failed to load is left out, and onRefresh reloads the level shown. */
    public final void dropPendingRegion() {
        // Only a pick that is still pending restores regionId. A refresh that fails with nothing
        // pending leaves regionId alone.
        if (pendingRegion != null) {
            regionId = shownRegionId;
            pendingRegion = null;
        }
    }

    public final void loadRegions(String regionId){
        // The id is recorded before the request, so a pull-to-refresh repeats this same request.
        this.regionId = regionId;
        presenter.loadRegion(regionId);

    }

    @Override
    public void onComplete() {
        // Ends the pull-to-refresh animation; onError does the same on failure.
        refresh.finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind. The presenter must be created before
        // initViews, because its first loadRegions call uses it.
        setContentView(R.layout.activity_region);
        ButterKnife.bind(this);
        presenter = new RegionPresenter(this);
        initViews();
    }

    @Override
    public void onError() {
        // A failed request clears the tap guard and undoes any pending pick, so the shown level
        // can be tapped or refreshed again.
        loadingChildren = false;
        dropPendingRegion();
        refresh.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads regionId. After a failed child load, regionId has already been reset to the
        // level on screen.
        loadRegions(regionId);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the activity's own teardown.
        presenter.destroy();
        super.onDestroy();
    }

    public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder>{

        public class RegionViewHolder extends RecyclerView.ViewHolder{
            public TextView addressText;

            public RegionViewHolder(@NonNull View itemView) {
                super(itemView);
                addressText = (TextView) itemView.findViewById(R.id.address);
            }

        }
        @Override
        public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
            // data only sets the label. The click handler reads regions.get(position) again at tap
            // time, so it uses whatever list is current then.
            final Region.RegionData data = regions.get(position);
            holder.addressText.setText(data.getRegion_name());
            holder.addressText.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // While one pick's children load, further taps are ignored, so a fast second
                    // tap cannot queue two rows of one level.
                    if (loadingChildren) {
                        return;
                    }
                    loadingChildren = true;
                    // A row not of type "3" needs another level. The shown level's id is saved for
                    // rollback, the row waits in pendingRegion, and the row's own id becomes the
                    // next request.
                    if (!regions.get(position).getRegion_type().equals("3")){
                        shownRegionId = regionId;
                        pendingRegion = regions.get(position);
                        loadRegions(regions.get(position).getRegion_id());
                    }else {
                        // A type "3" row is added at once and ends the walk without a request,
                        // since no load answer follows to commit it.
                        selectedRegions.add(regions.get(position));
                            Intent intent = new Intent();
                            intent.putExtra("key_address",selectedRegions);
                            setResult(200,intent);
                            finish();
                    }
                }
            });
        }

        @NonNull
        @Override
        public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RegionViewHolder(getLayoutInflater().inflate(R.layout.item_region,parent,false));
        }

        @Override
        public int getItemCount() {
            // Returns zero before the first load answers.
            return regions == null ? 0 : regions.size();
        }
    }

    /**
     * Sets the first title and starts the walk from id "1". Load-more is turned off, so only
     * pull-to-refresh triggers reloads.
     */
    public final void initViews() {
        title.setText("选择省份");
        refresh.setOnRefreshListener(this);
        refresh.setEnableLoadMore(false);
        adapter = new RegionAdapter();

        recyclerView.setAdapter(adapter);
        loadRegions("1");
    }
}
