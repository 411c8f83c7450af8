/*
 * Binds SimItemCertFragment's ivCert to the iv_cert view of its layout and sets it to null on
 * unbind. A missing or wrongly typed view makes binding throw.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class SimItemCertFragment_ViewBinding implements Unbinder {
    public SimItemCertFragment target;

    @UiThread
    public SimItemCertFragment_ViewBinding(SimItemCertFragment target, View source) {
        this.target = target;

        target.ivCert = Utils.findRequiredViewAsType(source, R.id.iv_cert, "field 'ivCert'", ImageView.class);
    }

    @Override
    public void unbind() {
        SimItemCertFragment target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCert = null;
    }
}
