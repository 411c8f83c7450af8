/*
 * Binds and releases the five views of DailyLimitChartFragment that carry @BindView; an instance
 * is created by ButterKnife.bind with the fragment's root view.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class DailyLimitChartFragment_ViewBinding implements Unbinder {
  public DailyLimitChartFragment target;

  /**
   * Each lookup is required and typed, so a missing id or a view of another class fails here
   * rather than leaving a null field.
   */
  public DailyLimitChartFragment_ViewBinding(DailyLimitChartFragment target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.tvNopct = Utils.findRequiredViewAsType(source, R.id.tv_nopct, "field 'tvNopct'", TextView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.linDailyLimitNoHarden = Utils.findRequiredViewAsType(source, R.id.lin_daily_limit_no_harden, "field 'linDailyLimitNoHarden'", LinearLayout.class);
    target.tvIsTodayStockEmpty = Utils.findRequiredViewAsType(source, R.id.tv_is_today_stock_empty, "field 'tvIsTodayStockEmpty'", TextView.class);
  }

  /**
   * Clears target first, so a second unbind throws IllegalStateException instead of running twice;
   * it then nulls each bound field.
   */
  @Override
  public void unbind() {
    DailyLimitChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.tvNopct = null;
    target.rv2 = null;
    target.linDailyLimitNoHarden = null;
    target.tvIsTodayStockEmpty = null;
  }
}
