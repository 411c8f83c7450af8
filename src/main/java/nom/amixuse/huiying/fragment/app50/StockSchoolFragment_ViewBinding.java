/*
 * Binds the views of a StockSchoolFragment layout into that fragment's fields, routes clicks on
 * six of them to its onViewClicked method, and later undoes both. The constructor looks up each id
 * in the source view and casts it to the field's type. For each clickable view it also keeps a
 * reference and attaches a debounced listener. unbind nulls the fragment's fields and detaches
 * those listeners through the kept references. It can succeed only once per binding, because it
 * clears target first and throws if target is already null.
 */
package nom.amixuse.huiying.fragment.app50;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import nom.amixuse.huiying.R;

public class StockSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public StockSchoolFragment target;

  /**
   * Each Ref field keeps a clickable view itself, so unbind can still detach its listener after
   * the fragment's own field has been nulled.
   */
  public View errorViewRef;
  public View ivHeadRef;
  public View ivMessageRef;
  public View ivScanRef;
  public View ivSearchRef;
  public View rlSortRef;

  public StockSchoolFragment_ViewBinding(final StockSchoolFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source or the view has another type, so a layout missing any of these ids
    // fails here at bind time.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    View view;
    // The local view is reused for each clickable id in the same order of steps: look it up, cast
    // it into the fragment field, keep it in the matching Ref field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
    target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
    errorViewRef = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after an accepted
    // one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners hand the clicked view to the same method, which must tell them apart
        // by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleBold = Utils.findRequiredViewAsType(source, R.id.tv_title_bold, "field 'tvTitleBold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
    target.ivSortBig = Utils.findRequiredViewAsType(source, R.id.iv_sort_big, "field 'ivSortBig'", ImageView.class);
    target.ivSortSmall = Utils.findRequiredViewAsType(source, R.id.iv_sort_small, "field 'ivSortSmall'", ImageView.class);
    target.tvSortSmall = Utils.findRequiredViewAsType(source, R.id.tv_sort_small, "field 'tvSortSmall'", TextView.class);
    target.llSortSmall = Utils.findRequiredViewAsType(source, R.id.ll_sort_small, "field 'llSortSmall'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'rlSort' and method 'onViewClicked'");
    target.rlSort = Utils.castView(view, R.id.rl_sort, "field 'rlSort'", RelativeLayout.class);
    rlSortRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StockSchoolFragment target = this.target;
    // A second call to unbind reaches this check with target already null and throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the binding drops its hold on the fragment, while the
    // rest of the method works through the local copy.
    this.target = null;

    target.loadingView = null;
    target.errorView = null;
    target.ivHead = null;
    target.ivMessage = null;
    target.tvTitleBold = null;
    target.ivScan = null;
    target.ivSearch = null;
    target.miTab = null;
    target.ivSortBig = null;
    target.ivSortSmall = null;
    target.tvSortSmall = null;
    target.llSortSmall = null;
    target.llTop = null;
    target.vp = null;
    target.rlSort = null;

    // The anonymous listeners each capture target, so setting them to null stops these views from
    // keeping the fragment reachable.
    errorViewRef.setOnClickListener(null);
    errorViewRef = null;
    ivHeadRef.setOnClickListener(null);
    ivHeadRef = null;
    ivMessageRef.setOnClickListener(null);
    ivMessageRef = null;
    ivScanRef.setOnClickListener(null);
    ivScanRef = null;
    ivSearchRef.setOnClickListener(null);
    ivSearchRef = null;
    rlSortRef.setOnClickListener(null);
    rlSortRef = null;
  }
}
