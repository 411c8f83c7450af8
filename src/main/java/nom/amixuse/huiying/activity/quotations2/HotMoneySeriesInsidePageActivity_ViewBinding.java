/*
 * Assigns the stock list and refresh layout of HotMoneySeriesInsidePageActivity from the source
 * view, throwing if either id is missing or has another type. unbind nulls both fields again.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class HotMoneySeriesInsidePageActivity_ViewBinding implements Unbinder {
    public HotMoneySeriesInsidePageActivity target;

    public HotMoneySeriesInsidePageActivity_ViewBinding(HotMoneySeriesInsidePageActivity target, View source) {
        this.target = target;

        target.recHotMoneySeriesInside = Utils.findRequiredViewAsType(source, R.id.rec_hot_money_series_inside, "field 'recHotMoneySeriesInside'", RecyclerView.class);
        target.refHotMoneySeriesInside = Utils.findRequiredViewAsType(source, R.id.ref_hot_money_series_inside, "field 'refHotMoneySeriesInside'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HotMoneySeriesInsidePageActivity target = this.target;
        // Clearing target before the fields makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recHotMoneySeriesInside = null;
        target.refHotMoneySeriesInside = null;
    }
}
