/*
 * Looks up each view CourseVideoActivity needs under the given root, stores it in the activity's
 * field, and sends taps on the back button, the error panel and the search icon to the activity's
 * onViewClicked. The constructor does all of the binding at once. unbind reverses it only once: it
 * nulls every field and removes the three click listeners. The clickable views are also kept in
 * this object, so unbind can still reach them after the activity's fields are cleared.
 */
package nom.amixuse.huiying.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import nom.amixuse.huiying.R;

/** Binds CourseVideoActivity's view fields and click handlers (ButterKnife finds this class by name). */
public class CourseVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private CourseVideoActivity target;

  /**
   * These views get click listeners here and are remembered so unbind can detach them. Each
   * listener captures the target, so a listener left attached keeps the activity reachable from
   * its view.
   */
  private View viewback;
  private View viewll_course_error;
  private View viewiv_search;

  @UiThread
  public CourseVideoActivity_ViewBinding(CourseVideoActivity target) {
    // Binds against the window's decor view, so each id is searched for in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVideoActivity_ViewBinding(final CourseVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException naming the field if the id is missing
    // from the layout. A layout edit that drops any of these ids therefore fails here, at bind
    // time, instead of leaving a null field.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'noDataView'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout. The untyped reference is kept below
    // for unbinding.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call this same handler, which has to tell them apart by the
        // view it receives. The debouncing listener drops taps that come too quickly after the
        // previous one.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_error, "field 'llCourseError' and method 'onViewClicked'");
    target.llCourseError = Utils.castView(view, R.id.ll_course_error, "field 'llCourseError'", LinearLayout.class);
    viewll_course_error = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
    target.tvNotGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSousuo' and method 'onViewClicked'");
    target.ivSousuo = Utils.castView(view, R.id.iv_search, "field 'ivSousuo'", ImageView.class);
    viewiv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RecyclerView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv5, "field 'rv5'", RecyclerView.class);
    target.rv6 = Utils.findRequiredViewAsType(source, R.id.rv6, "field 'rv6'", RecyclerView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoActivity target = this.target;
    // Because this.target is cleared just below, every call after the first ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.refresh = null;
    target.back = null;
    target.title = null;
    target.share = null;
    target.rvCourse = null;
    target.llCourseError = null;
    target.tvNotGoods1 = null;
    target.tvNotGoods2 = null;
    target.llSort = null;
    target.ivSousuo = null;
    target.tvSearch = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.rv4 = null;
    target.rv5 = null;
    target.rv6 = null;
    target.rvSearch = null;
    // Removing each listener drops the reference from the view back to the target that this
    // binding created.
    viewback.setOnClickListener(null);
    viewback = null;
    viewll_course_error.setOnClickListener(null);
    viewll_course_error = null;
    viewiv_search.setOnClickListener(null);
    viewiv_search = null;
  }
}
