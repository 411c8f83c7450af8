/*
 * Binds the views of CourseVideoActivity's layout to that activity's fields through ButterKnife's
 * Unbinder contract. The constructor looks up each required view under a root view, casts it to
 * the declared type and assigns the field. It routes taps on back, the search icon and the error
 * panel to onViewClicked. unbind reverses this: it nulls the activity fields and detaches the
 * three listeners. It works only once, because it clears its own target.
 */
package nom.amixuse.huiying.activity;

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

public class CourseVideoActivity_ViewBinding implements Unbinder {
  private CourseVideoActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity fields are nulled.
   */
  private View backView;

  private View ivSousuoView;

  private View llCourseErrorView;

  @UiThread
  public CourseVideoActivity_ViewBinding(CourseVideoActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole content
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVideoActivity_ViewBinding(final CourseVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so one quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sousuo, "field 'ivSousuo' and method 'onViewClicked'");
    target.ivSousuo = Utils.castView(view, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    ivSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for fields that have no
    // click handler.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RecyclerView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv5, "field 'rv5'", RecyclerView.class);
    target.rv6 = Utils.findRequiredViewAsType(source, R.id.rv6, "field 'rv6'", RecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_course_error, "field 'llCourseError' and method 'onViewClicked'");
    target.llCourseError = Utils.castView(view, R.id.ll_course_error, "field 'llCourseError'", LinearLayout.class);
    llCourseErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.ll_not_goods1, "field 'noDataView'", LinearLayout.class);
    target.tvNotGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
    target.tvNotGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoActivity target = this.target;
    // The target reference doubles as the "bound" flag, so a second unbind call fails here instead
    // of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.share = null;
    target.ivSousuo = null;
    target.refresh = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.rv4 = null;
    target.rv5 = null;
    target.rv6 = null;
    target.tvSearch = null;
    target.rvSearch = null;
    target.llSort = null;
    target.llCourseError = null;
    target.rvCourse = null;
    target.noDataView = null;
    target.tvNotGoods1 = null;
    target.tvNotGoods2 = null;

    // Detaching the listeners releases the anonymous listeners, each of which holds the activity
    // as target.
    backView.setOnClickListener(null);
    backView = null;
    ivSousuoView.setOnClickListener(null);
    ivSousuoView = null;
    llCourseErrorView.setOnClickListener(null);
    llCourseErrorView = null;
  }
}
