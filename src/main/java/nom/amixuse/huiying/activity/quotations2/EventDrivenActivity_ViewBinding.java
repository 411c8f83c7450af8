/*
 * Assigns the event list and refresh layout of EventDrivenActivity from the source view, throwing
 * if either id is missing or has another type. unbind nulls both fields again.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class EventDrivenActivity_ViewBinding implements Unbinder {
    public EventDrivenActivity target;

    public EventDrivenActivity_ViewBinding(EventDrivenActivity target, View source) {
        this.target = target;

        target.eventRecyclerView = Utils.findRequiredViewAsType(source, R.id.event_recyclerView, "field 'eventRecyclerView'", RecyclerView.class);
        target.refreshEventDriven = Utils.findRequiredViewAsType(source, R.id.refresh_event_driven, "field 'refreshEventDriven'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EventDrivenActivity target = this.target;
        // A second unbind throws, because the first one cleared target before nulling the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eventRecyclerView = null;
        target.refreshEventDriven = null;
    }
}
