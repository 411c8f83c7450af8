/*
 * Looks up three views by id in the given source view and assigns them to the activity's fields.
 * It fails with an error naming the field if any view is missing or of the wrong type; unbind
 * clears the fields again.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class InstitutionalConcernAndForeignInvestTrackingActivity_ViewBinding implements Unbinder {
    public InstitutionalConcernAndForeignInvestTrackingActivity activity;

    public InstitutionalConcernAndForeignInvestTrackingActivity_ViewBinding(InstitutionalConcernAndForeignInvestTrackingActivity target, View source) {
        this.activity = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.refreshInstitutionalConcern = Utils.findRequiredViewAsType(source, R.id.refresh_institutional_concern, "field 'refreshInstitutionalConcern'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InstitutionalConcernAndForeignInvestTrackingActivity target = activity;
        // A second unbind finds the activity reference already cleared and throws, rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.tab = null;
        target.viewpager = null;
        target.refreshInstitutionalConcern = null;
    }
}
