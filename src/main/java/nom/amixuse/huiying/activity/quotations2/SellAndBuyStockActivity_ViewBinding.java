/*
 * Butter Knife binding for the activity: the constructor finds three required views in the given
 * root and assigns them to the activity's fields, and unbind clears those fields again.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class SellAndBuyStockActivity_ViewBinding implements Unbinder {
  public SellAndBuyStockActivity target;

  public SellAndBuyStockActivity_ViewBinding(SellAndBuyStockActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_rank_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SellAndBuyStockActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.gv = null;
    target.ivBack = null;
  }
}
