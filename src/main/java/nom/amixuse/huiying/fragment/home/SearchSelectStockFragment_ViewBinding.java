/*
 * Sets the three view fields of a SearchSelectStockFragment from the inflated view by id and
 * clears them again in unbind. No click listeners are installed, so unbinding only nulls fields.
 */
package nom.amixuse.huiying.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class SearchSelectStockFragment_ViewBinding implements Unbinder {
    public SearchSelectStockFragment target;

    public SearchSelectStockFragment_ViewBinding(SearchSelectStockFragment target, View source) {
        this.target = target;

        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
        // Each lookup throws if its id is missing or the view has the wrong type, so a layout
        // mismatch fails at bind time.
        target.rvSelectStock = Utils.findRequiredViewAsType(source, R.id.tv_select_stock, "field 'rvSelectStock'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchSelectStockFragment target = this.target;
        // A second unbind throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.tvNoResult = null;
        target.rvSelectStock = null;
    }
}
