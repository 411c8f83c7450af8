/*
 * Binds SimMoreFragment's four layout views (tab bar, list, end-of-list label and refresh layout)
 * into its fields and clears them on unbind. No click listeners are attached.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class SimMoreFragment_ViewBinding implements Unbinder {
    public SimMoreFragment target;

    /**
     * Every lookup is required and typed, so a missing id or a view of the wrong class fails at
     * bind time.
     */
    public SimMoreFragment_ViewBinding(SimMoreFragment target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
        target.tvNoBottom = Utils.findRequiredViewAsType(source, R.id.tv_no_bottom, "field 'tvNoBottom'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    /**
     * Clears target first, so a repeated call throws IllegalStateException. Then it nulls the four
     * fields so the fragment keeps no views.
     */
    @Override
    public void unbind() {
        SimMoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.rvBottom = null;
        target.tvNoBottom = null;
        target.refresh = null;
    }
}
