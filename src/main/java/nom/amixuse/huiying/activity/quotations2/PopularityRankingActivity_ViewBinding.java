/*
 * Finds the list view and the refresh layout in the source view by id and stores them in the
 * activity's fields. unbind sets both fields back to null.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class PopularityRankingActivity_ViewBinding implements Unbinder {
  private PopularityRankingActivity target;

  public PopularityRankingActivity_ViewBinding(PopularityRankingActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if no view has this id or its type differs. The
    // quoted field text is used in that error message.
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.refPopularityStocks = Utils.findRequiredViewAsType(source, R.id.ref_popularity_stocks, "field 'refPopularityStocks'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PopularityRankingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRank = null;
    target.refPopularityStocks = null;
  }
}
