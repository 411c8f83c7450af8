/*
 * Fills MyIndexPermissionActivity's RecyclerView field from the inflated view tree and clears it
 * again on unbind, after which a second unbind throws.
 */
package nom.amixuse.huiying.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class MyIndexPermissionActivity_ViewBinding implements Unbinder {
  public MyIndexPermissionActivity target;

  public MyIndexPermissionActivity_ViewBinding(MyIndexPermissionActivity target, View source) {
    this.target = target;

    // Throws with a message naming the field if the layout has no rv_permission view or that view
    // is not a RecyclerView.
    target.rvPermission = Utils.findRequiredViewAsType(source, R.id.rv_permission, "field 'rvPermission'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyIndexPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPermission = null;
  }
}
