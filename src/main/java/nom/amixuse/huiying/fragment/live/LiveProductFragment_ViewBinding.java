/*
 * Binds a product fragment's loading view, error view and list by resource id, and clears those
 * fields on unbind. Each lookup throws if the view is missing or has the wrong type. Calling
 * unbind a second time throws because the target is already cleared.
 */
package nom.amixuse.huiying.fragment.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class LiveProductFragment_ViewBinding implements Unbinder {
    public LiveProductFragment target;

    public LiveProductFragment_ViewBinding(LiveProductFragment target, View source) {
        this.target = target;
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveProductFragment target = this.target;
        // The first unbind sets target to null, so a repeated call fails here rather than clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.errorView = null;
        target.rv = null;
    }
}
