/*
 * Assigns the five views EventDrivenInsidePageActivity shows (title, time, body, stock list and
 * refresh layout) from the source view. It throws an IllegalStateException naming the field if an
 * id is missing or the view has another type. unbind nulls the same five fields.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class EventDrivenInsidePageActivity_ViewBinding implements Unbinder {
    public EventDrivenInsidePageActivity target;

    public EventDrivenInsidePageActivity_ViewBinding(EventDrivenInsidePageActivity target, View source) {
        this.target = target;

        target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEventData = Utils.findRequiredViewAsType(source, R.id.tv_event_data, "field 'tvEventData'", TextView.class);
        target.rcEventShare = Utils.findRequiredViewAsType(source, R.id.rc_event_share, "field 'rcEventShare'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EventDrivenInsidePageActivity target = this.target;
        // target is checked and cleared first, so unbinding twice throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEventTitle = null;
        target.tvTime = null;
        target.tvEventData = null;
        target.rcEventShare = null;
        target.refresh = null;
    }
}
