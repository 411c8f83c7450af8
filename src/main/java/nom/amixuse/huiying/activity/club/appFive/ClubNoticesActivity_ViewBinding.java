/*
 * Implements ButterKnife's Unbinder for ClubNoticesActivity. The constructor finds the list, back
 * container, title and top bar by id in the source view and stores them in the activity. unbind
 * releases them again.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class ClubNoticesActivity_ViewBinding implements Unbinder {
    public ClubNoticesActivity target;

    public ClubNoticesActivity_ViewBinding(ClubNoticesActivity target, View source) {
        this.target = target;

        // Throws at bind time if rv_notices is missing or is not a RecyclerView; the field text
        // names the field in that message.
        target.rvNotices = Utils.findRequiredViewAsType(source, R.id.rv_notices, "field 'rvNotices'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.relProductTop = Utils.findRequiredViewAsType(source, R.id.rel_product_top, "field 'relProductTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ClubNoticesActivity target = this.target;
        // Guards against a double unbind, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNotices = null;
        target.back = null;
        target.title = null;
        target.relProductTop = null;
    }
}
