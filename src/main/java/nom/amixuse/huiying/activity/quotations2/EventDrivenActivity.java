/*
 * Shows event-driven entries as grouped rows and opens a detail screen for a tapped entry. The
 * presenter is created in onCreate. It is asked for data on every resume and on each
 * pull-to-refresh. It answers through setEventData, then through onError or onComplete, which end
 * the refresh animation as failed or succeeded. The adapter is built from the first result and is
 * only fed new data after that.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.mvp.quotations2.Activity.EventDrivenAMvp;
import nom.amixuse.huiying.presenter.quotations2.Activity.EventDrivenAPresenter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.eventdriven.EventDriven1Adapter;
import nom.amixuse.huiying.model.JumpActivityKeyAndValueModel;
import nom.amixuse.huiying.model.quotations2.EventDrivenModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

public class EventDrivenActivity extends BaseQuotationsActivity implements EventDrivenAMvp.view {
    @BindView(R.id.event_recyclerView)
    public RecyclerView eventRecyclerView;
    @BindView(R.id.refresh_event_driven)
    public SmartRefreshLayout refreshEventDriven;

    public EventDrivenAPresenter presenter;
    public EventDriven1Adapter adapter;
    /**
     * The latest result. The click handler reads it at tap time, so the positions match the list
     * currently shown.
     */
    public EventDrivenModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because initPresenter configures refreshEventDriven.
        ButterKnife.bind(this);

        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the data is reloaded each time the screen becomes
        // visible, not only when it is created.
        presenter.loadEventDriven();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    public void initPresenter() {
        presenter = new EventDrivenAPresenter(this);
        refreshEventDriven.setEnableLoadMore(false);
        refreshEventDriven.setEnableRefresh(true);
        // Pull-to-refresh sends the same request as onResume. Loading more at the bottom was
        // switched off two lines earlier.
        refreshEventDriven.setOnRefreshListener(refreshLayout -> presenter.loadEventDriven());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_event_driven;
    }

    @Override
    public String getTitleText() {
        return "事件驱动";
    }

    @Override
    public void setEventData(EventDrivenModel eventData) {
        this.model = eventData;
        // The first result creates the layout manager, the adapter and the click listener. Later
        // results only swap the list and redraw, so the listener is attached once.
        if (adapter != null) {
            adapter.setEventDrivenData(eventData.getData().getEven_driven());
            adapter.notifyDataSetChanged();
        } else {
            eventRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            adapter = new EventDriven1Adapter(eventData.getData().getEven_driven());
            eventRecyclerView.setAdapter(adapter);
            adapter.setOnBaseEventItemClicksListener(new EventDriven1Adapter.OnBaseEventItemClicksListener() {
                @Override
                public void onEventItemClick(int groupPosition, int childPosition) {
                    // The tapped entry is found by group index, then by child index within that
                    // group's list. Its id is passed under the key eventId, which
                    // EventDrivenInsidePageActivity reads from its intent.
                    ActivityLauncher.startActivity(EventDrivenActivity.this,
                            EventDrivenInsidePageActivity.class,
                            new JumpActivityKeyAndValueModel("eventId", model.getData().getEven_driven().get(groupPosition).getEven_driven().get(childPosition).getId()));
                }

                @Override
                public void onStockItemClick(int groupPosition, int childPosition, int stockPosition) {

                }
            });
        }
    }

    @Override
    public void onError(String error) {
        refreshEventDriven.finishRefresh(false);
    }

    @Override
    public void onComplete() {
        refreshEventDriven.finishRefresh(true);
    }
}
