package nom.amixuse.huiying.activity.quotations2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import nom.amixuse.huiying.R;

/**
 * Finds the tab bar and the ViewPager in the source view by id and stores them in the activity's
 * fields. unbind sets both fields back to null.
 */
public class SeatTrackingActivity_ViewBinding implements Unbinder {
  private SeatTrackingActivity target;

  public SeatTrackingActivity_ViewBinding(SeatTrackingActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an XTabLayout. The quoted
    // text names the field in the error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SeatTrackingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
  }
}
