/*
 * Connects SimCertFragment's vp and rvPoint fields to the views in its inflated layout and clears
 * them on unbind. findRequiredViewAsType throws if an id is missing or the view has another type,
 * and the message names the field.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class SimCertFragment_ViewBinding implements Unbinder {
    public SimCertFragment target;

    @UiThread
    public SimCertFragment_ViewBinding(SimCertFragment target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
        target.rvPoint = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'rvPoint'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SimCertFragment target = this.target;
        // unbind may be called only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.rvPoint = null;
    }
}
