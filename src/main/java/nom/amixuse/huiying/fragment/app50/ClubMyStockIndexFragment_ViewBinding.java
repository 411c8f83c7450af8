/*
 * Binds ClubMyStockIndexFragment's rvMyStock to the required RecyclerView under the given root;
 * unbind clears that field once and throws if the binding was already released.
 */
package nom.amixuse.huiying.fragment.app50;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class ClubMyStockIndexFragment_ViewBinding implements Unbinder {
  public ClubMyStockIndexFragment target;

  public ClubMyStockIndexFragment_ViewBinding(ClubMyStockIndexFragment target, View source) {
    this.target = target;

    target.rvMyStock = Utils.findRequiredViewAsType(source, R.id.rv_my_stock, "field 'rvMyStock'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClubMyStockIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyStock = null;
  }
}
