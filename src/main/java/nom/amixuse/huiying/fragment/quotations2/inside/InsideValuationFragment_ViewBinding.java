/*
 * Connects InsideValuationFragment to its layout: the constructor assigns the seven annotated view
 * fields from the inflated view, and unbind nulls them when the fragment's onDestroyView calls it.
 */
package nom.amixuse.huiying.fragment.quotations2.inside;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.view.MoreLineAndBarChart;

import nom.amixuse.huiying.R;

/**
 * No click listeners are registered, so unbinding only has view fields to clear.
 */
public class InsideValuationFragment_ViewBinding implements Unbinder {
    public InsideValuationFragment target;


    @UiThread
    public InsideValuationFragment_ViewBinding(InsideValuationFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view found is not of the
        // requested class; the quoted text names the field in the message.
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.tvTotalMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_total_market_value, "field 'tvTotalMarketValue'", TextView.class);
        target.tvTtm = Utils.findRequiredViewAsType(source, R.id.tv_ttm, "field 'tvTtm'", TextView.class);
        target.tvCirculationMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_circulation_market_value, "field 'tvCirculationMarketValue'", TextView.class);
        target.tvMarketEarnings = Utils.findRequiredViewAsType(source, R.id.tv_market_earnings, "field 'tvMarketEarnings'", TextView.class);
        target.vPETTM = Utils.findRequiredViewAsType(source, R.id.v_PETTM, "field 'vPETTM'", MoreLineAndBarChart.class);
        target.vPB = Utils.findRequiredViewAsType(source, R.id.v_PB, "field 'vPB'", MoreLineAndBarChart.class);

    }

    @Override
    public void unbind() {
        InsideValuationFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpdateTime = null;
        target.tvTotalMarketValue = null;
        target.tvTtm = null;
        target.tvCirculationMarketValue = null;
        target.tvMarketEarnings = null;
        target.vPETTM = null;
        target.vPB = null;


    }
}
