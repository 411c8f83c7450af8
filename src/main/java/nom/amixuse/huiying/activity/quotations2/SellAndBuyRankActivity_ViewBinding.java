package nom.amixuse.huiying.activity.quotations2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

/**
 * Finds the refresh layout, the list and the back icon in the source view by id and stores them in
 * the activity's fields. unbind sets all three back to null. The activity also looks up the same
 * three views with findViewById in setupViews.
 */
public class SellAndBuyRankActivity_ViewBinding implements Unbinder {
  private SellAndBuyRankActivity target;

  public SellAndBuyRankActivity_ViewBinding(SellAndBuyRankActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a SmartRefreshLayout. The
    // quoted text names the field in the error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_rank_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SellAndBuyRankActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rv = null;
    target.ivBack = null;
  }
}
