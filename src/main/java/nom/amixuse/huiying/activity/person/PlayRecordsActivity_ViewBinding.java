/*
 * Fills PlayRecordsActivity's six view fields from the source layout and nulls them again in
 * unbind. No click listeners are attached, so the binding has only the fields to clear.
 */
package nom.amixuse.huiying.activity.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class PlayRecordsActivity_ViewBinding implements Unbinder {
    public PlayRecordsActivity target;

    /**
     * Each lookup is required, so a layout without one of these ids fails here with an
     * IllegalStateException naming that field.
     */
    public PlayRecordsActivity_ViewBinding(PlayRecordsActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        target.tvAllDelete = Utils.findRequiredViewAsType(source, R.id.tv_all_delete, "field 'tvAllDelete'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_play_records, "field 'rvRecord'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlayRecordsActivity target = this.target;
        // A repeated unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.share = null;
        target.tvAllSelect = null;
        target.tvAllDelete = null;
        target.rvRecord = null;
    }
}
