/*
 * Binds the views of VipRecomActivity. The constructor looks up the four annotated views under a
 * source view and assigns them to the activity; unbind later nulls those fields and drops the
 * activity reference.
 */
package nom.amixuse.huiying.activity.vip;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class VipRecomActivity_ViewBinding implements Unbinder {
  public VipRecomActivity activity;

  public VipRecomActivity_ViewBinding(VipRecomActivity target, View source) {
    this.activity = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LinearLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vipcontent, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipRecomActivity target = this.activity;
    // A second unbind finds the reference already cleared and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mRefresh = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.recyclerView = null;
  }
}
