/*
 * Binds the cancel fragment's empty-message text view and list from its inflated layout through
 * Butter Knife, and clears both on unbind.
 */
package nom.amixuse.huiying.fragment.simulatedstock.operation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

/**
 * @Description 模拟股票撤单
 */
public class SimCancelFragment_ViewBinding implements Unbinder {
    public SimCancelFragment target;

    public SimCancelFragment_ViewBinding(SimCancelFragment target, View source) {
        this.target = target;

        target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SimCancelFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoMessage = null;
        target.rvList = null;
    }
}
