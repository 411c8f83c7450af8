/*
 * Shows one event's title, time, HTML body and related stocks, and passes a stock's code to the
 * presenter's addOptional on request. The event id comes from the intent extra eventId. The
 * presenter loads the detail on each resume and on pull-to-refresh and returns it through
 * setModelData, which fills the header first and the stock list second. The add-stock result comes
 * back in onOptionalResult, which shows its message and reloads the detail.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.mvp.quotations2.Activity.EventDrivenInsidePageAMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.eventdriven.EventDrivenInsidePageAdapter;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations2.EventDrivenInsidePageModel;

import nom.amixuse.huiying.presenter.quotations2.Activity.EventDrivenInsidePageAPresenter;

public class EventDrivenInsidePageActivity extends BaseQuotationsActivity implements EventDrivenInsidePageAMvp.view {
    @BindView(R.id.tv_event_title)
    public TextView tvEventTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_event_data)
    public TextView tvEventData;
    @BindView(R.id.rc_event_share)
    public RecyclerView rcEventShare;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Created in initData, which runs after initRefresh. The refresh lambda reads this field only
     * when a refresh fires, so that order works.
     */
    public EventDrivenInsidePageAPresenter presenter;
    public EventDrivenInsidePageModel model;
    public String eventId;
    public EventDrivenInsidePageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initRefresh();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadEventDetail(eventId);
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

    public void initData() {
        presenter = new EventDrivenInsidePageAPresenter(this);
        eventId = "";
        // getStringExtra returns null when the extra is absent, replacing the empty default set
        // just above. Whatever value ends up here is what every load request passes.
        eventId = this.getIntent().getStringExtra("eventId");
    }

    public void initRefresh() {
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> presenter.loadEventDetail(eventId));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_event_driven_inside_page;
    }

    @Override
    public String getTitleText() {
        return "事件驱动";
    }

    @Override
    public void setModelData(EventDrivenInsidePageModel data) {
        this.model = data;
        showEventInfo();
        showStockList();
    }

    public final void showStockList() {
        // The first result builds the layout manager, the adapter and its listener. Later results
        // only replace the data and redraw.
        if (adapter != null) {
            adapter.setEventDrivenInsidePageData(model.getData().getEven_driven_inside().getStock());
            adapter.notifyDataSetChanged();
        } else {
            rcEventShare.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            adapter = new EventDrivenInsidePageAdapter(model.getData().getEven_driven_inside().getStock());
            rcEventShare.setAdapter(adapter);
            adapter.setOnItemClickListener(new EventDrivenInsidePageAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {

                }

                // The presenter reports the outcome through onOptionalResult, which reloads the
                // detail so the list reflects the change.
                @Override
                public void onAddStockClick(int position) {
                    // position indexes the stock list of the current model.
                    presenter.addOptional(model.getData().getEven_driven_inside().getStock().get(position).getCode());
                }
            });
        }
    }

    public final void showEventInfo() {
        tvEventTitle.setText(model.getData().getEven_driven_inside().getTitle());
        tvTime.setText(model.getData().getEven_driven_inside().getCreate_time());
        // Html.fromHtml turns the body's markup into styled text, so the tags are not shown raw.
        tvEventData.setText(Html.fromHtml(model.getData().getEven_driven_inside().getContent()));
    }

    @Override
    public void onError(String error) {
        // The error text goes into a snackbar anchored to the body view, then the refresh is ended
        // as failed.
        showSnackbar(tvEventData, error);
        refresh.finishRefresh(false);
    }

    @Override
    public void onComplete() {
        refresh.finishRefresh(true);
    }

    @Override
    public void onOptionalResult(AddOptionalData optionalResult) {
        // The message is read from the result's data. The reload that follows is an ordinary
        // detail request that ends in onComplete or onError.
        showSnackbar(refresh, optionalResult.getData().getMessage());
        presenter.loadEventDetail(eventId);
    }
}
