/*
 * Attaches an InsideBaseDataFragment to its inflated layout and is built by ButterKnife.bind in
 * the fragment's onViewCreated. It looks up fifteen required views into the fragment's fields. It
 * wires three of them, the two holder tabs and the more text, to target.onViewClicked. unbind
 * clears the fragment's fields and those three listeners, using its own copies of the clickable
 * views because the fragment's fields are nulled first. A second unbind throws.
 */
package nom.amixuse.huiying.fragment.quotations2.inside;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.view.MoreLineAndBarChart;

import nom.amixuse.huiying.R;

public class InsideBaseDataFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses null to detect a binding that was already released.
   */
  public InsideBaseDataFragment target;

  public View viewTenStockHolder;

  public View viewTenCirculationHolder;

  public View viewMore;

  /**
   * Each id must exist in source with the expected type, or Utils throws an exception naming the
   * field through the quoted description.
   */
  public InsideBaseDataFragment_ViewBinding(final InsideBaseDataFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvController = Utils.findRequiredViewAsType(source, R.id.tv_controller, "field 'tvController'", TextView.class);
    target.tvFoundTime = Utils.findRequiredViewAsType(source, R.id.tv_found_time, "field 'tvFoundTime'", TextView.class);
    target.tvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'tvCapital'", TextView.class);
    target.tvMarketTime = Utils.findRequiredViewAsType(source, R.id.tv_market_time, "field 'tvMarketTime'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.rvPlate = Utils.findRequiredViewAsType(source, R.id.rv_plate, "field 'rvPlate'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Keeps the untyped View in viewTenStockHolder so unbind can remove its listener after
    // target.tvTenStockHolder has been nulled.
    viewTenStockHolder = Utils.findRequiredView(source, R.id.tv_ten_stock_holder, "field 'tvTenStockHolder' and method 'onViewClicked'");
    target.tvTenStockHolder = Utils.castView(viewTenStockHolder, R.id.tv_ten_stock_holder, "field 'tvTenStockHolder'", TextView.class);
    // The debouncing listener drops a burst of repeated clicks, so a fast double tap on a tab
    // calls onViewClicked once.
    viewTenStockHolder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTenCirculationHolder = Utils.findRequiredView(source, R.id.tv_ten_circulation_holder, "field 'tvTenCirculationHolder' and method 'onViewClicked'");
    target.tvTenCirculationHolder = Utils.castView(viewTenCirculationHolder, R.id.tv_ten_circulation_holder, "field 'tvTenCirculationHolder'", TextView.class);
    viewTenCirculationHolder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvHolder = Utils.findRequiredViewAsType(source, R.id.rv_holder, "field 'rvHolder'", RecyclerView.class);
    // All three clickable views share onViewClicked, which tells them apart by view id.
    viewMore = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(viewMore, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chart has no click handler, so it is only looked up and cast.
    target.chartInsideBaseDataStockholder = Utils.findRequiredViewAsType(source, R.id.chart_inside_base_data_stockholder, "field 'chartInsideBaseDataStockholder'", MoreLineAndBarChart.class);
  }

  @Override
  public void unbind() {
    InsideBaseDataFragment target = this.target;
    // Throws on a second call before anything is touched, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected while the fragment instance lives on.
    target.tvName = null;
    target.tvIndustry = null;
    target.tvLocation = null;
    target.tvController = null;
    target.tvFoundTime = null;
    target.tvCapital = null;
    target.tvMarketTime = null;
    target.tvBusiness = null;
    target.rvPlate = null;
    target.tvDate = null;
    target.tvTenStockHolder = null;
    target.tvTenCirculationHolder = null;
    target.rvHolder = null;
    target.tvMore = null;
    target.chartInsideBaseDataStockholder = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views can no longer call back into it.
    viewTenStockHolder.setOnClickListener(null);
    viewTenStockHolder = null;
    viewTenCirculationHolder.setOnClickListener(null);
    viewTenCirculationHolder = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
