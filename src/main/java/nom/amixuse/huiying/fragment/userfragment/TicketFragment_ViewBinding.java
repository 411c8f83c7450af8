/*
 * Looks up the four TicketFragment views by id in the given root view and assigns them to the
 * fragment's fields. unbind sets those fields back to null. The required-view lookups throw
 * IllegalStateException when an id is absent or a view has the wrong type.
 */
package nom.amixuse.huiying.fragment.userfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class TicketFragment_ViewBinding implements Unbinder {
  public TicketFragment target;

  public TicketFragment_ViewBinding(TicketFragment target, View source) {
    this.target = target;

    target.viewLoading = Utils.findRequiredView(source, R.id.view_ticket_loading, "field 'viewLoading'");
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_ticket_empty, "field 'viewEmpty'");
    target.refreshTicket = Utils.findRequiredViewAsType(source, R.id.refresh_ticket, "field 'refreshTicket'", SmartRefreshLayout.class);
    target.recTicket = Utils.findRequiredViewAsType(source, R.id.rec_ticket, "field 'recTicket'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TicketFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLoading = null;
    target.viewEmpty = null;
    target.refreshTicket = null;
    target.recTicket = null;
  }
}
