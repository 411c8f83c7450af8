/*
 * Binds SimOperationFragment's tab bar and ViewPager from its layout and clears both fields on
 * unbind. No listeners are involved.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import nom.amixuse.huiying.R;

public class SimOperationFragment_ViewBinding implements Unbinder {
    public SimOperationFragment target;

    /**
     * Both lookups are required and typed, so the layout must contain tab and vp views of these
     * classes.
     */
    public SimOperationFragment_ViewBinding(SimOperationFragment target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    /**
     * Clears target before nulling the fields, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SimOperationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.vp = null;
    }
}
