/*
 * Connects the views of a dragon-tiger detail layout to the activity's fields and sends clicks on
 * the date row to the activity's onViewClicked. The constructor looks up each view in the source
 * view and assigns it, failing at once if a view is absent or has the wrong type. unbind reverses
 * this by nulling the same fields and detaching the click listener, and it may run only once per
 * instance.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.zaldavex.kchartlib.chart.KChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class DragonTigerListInsidePageActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * is detected.
     */
    public DragonTigerListInsidePageActivity target;

    // Kept so unbind() can clear the click listener of ll_date.
    public View llDateView;

    /**
     * Each lookup throws an IllegalStateException naming the field when the id is missing from
     * source or the view cannot be cast. A layout without any of these ids therefore fails here,
     * not at first use.
     */
    public DragonTigerListInsidePageActivity_ViewBinding(final DragonTigerListInsidePageActivity target, View source) {
        this.target = target;

        View view;
        target.tvTodayPrice = Utils.findRequiredViewAsType(source, R.id.tv_dragon_tiger_detail_today_price, "field 'tvTodayPrice'", TextView.class);
        target.tvPct = Utils.findRequiredViewAsType(source, R.id.tv_pct, "field 'tvPct'", TextView.class);
        target.tvDateBold = Utils.findRequiredViewAsType(source, R.id.tv_date_bold, "field 'tvDateBold'", TextView.class);
        target.tvMarketValueBold = Utils.findRequiredViewAsType(source, R.id.tv_market_value_bold, "field 'tvMarketValueBold'", TextView.class);
        target.tvChangeBold = Utils.findRequiredViewAsType(source, R.id.tv_change_bold, "field 'tvChangeBold'", TextView.class);
        target.tvTodayBuyBold = Utils.findRequiredViewAsType(source, R.id.tv_today_buy_bold, "field 'tvTodayBuyBold'", TextView.class);
        target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
        target.rvTigerDetailReanson = Utils.findRequiredViewAsType(source, R.id.rv_tiger_detail_reanson, "field 'rvTigerDetailReanson'", RecyclerView.class);
        // The date row is first looked up untyped, so the same view can be cast into the field and
        // also given the click listener.
        view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
        target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        llDateView = view;
        // The debouncing listener drops clicks that arrive before the pending one is delivered, so
        // a quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.refreshDragonTigerDetail = Utils.findRequiredViewAsType(source, R.id.refresh_dragon_tiger_detail, "field 'refreshDragonTigerDetail'", SmartRefreshLayout.class);
        target.kChartView = Utils.findRequiredViewAsType(source, R.id.k_chart, "field 'kChartView'", KChartView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
        DragonTigerListInsidePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call fails the check above.
        this.target = null;

        target.tvTodayPrice = null;
        target.tvPct = null;
        target.tvDateBold = null;
        target.tvMarketValueBold = null;
        target.tvChangeBold = null;
        target.tvTodayBuyBold = null;
        target.tvRelated = null;
        target.rvTigerDetailReanson = null;
        target.llDate = null;
        target.rlDate = null;
        target.llData = null;
        target.refreshDragonTigerDetail = null;
        target.kChartView = null;
        target.tvError = null;

        // Removing the listener drops the anonymous class, and the activity reference it captured,
        // from the date row.
        llDateView.setOnClickListener(null);
        llDateView = null;
    }
}
