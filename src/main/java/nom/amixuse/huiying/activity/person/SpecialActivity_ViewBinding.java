/*
 * Fills SpecialActivity's view fields from the given root and routes taps on the back button and
 * the error panel to the activity's onViewClicked. All binding happens in the constructor. unbind
 * undoes it once, nulling every field and detaching both listeners; a second call throws. The two
 * clickable views are kept in this object because unbind clears the activity's fields before it
 * detaches their listeners.
 */
package nom.amixuse.huiying.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import nom.amixuse.huiying.R;

/** Binds SpecialActivity's view fields and click handlers (ButterKnife finds this class by name). */
public class SpecialActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it first so that later calls are rejected.
   */
  private SpecialActivity target;

  /**
   * Views that get click listeners here, remembered so unbind can set their listeners back to
   * null.
   */
  private View viewback;
  private View viewerrorView;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Searches for views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException with the quoted description if the layout
    // lacks this id. After a successful bind, none of the fields set here is null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share one handler, which receives the tapped view to tell the back
        // button from the error panel. Taps that come too close together are dropped by the
        // debouncing listener.
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.lecturer = Utils.findRequiredViewAsType(source, R.id.lecturer, "field 'lecturer'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws otherwise. The untyped
    // reference is kept for unbinding.
    target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
    viewerrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
    target.tvNotGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.whiteBaseTitle = Utils.findRequiredViewAsType(source, R.id.whiteBaseTitle, "field 'whiteBaseTitle'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // Reached on any call after the first, since the first call sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivSearch = null;
    target.headerTitle = null;
    target.title = null;
    target.total = null;
    target.category = null;
    target.lecturer = null;
    target.description = null;
    target.errorView = null;
    target.tvNotGoods1 = null;
    target.tvNotGoods2 = null;
    target.loadingView = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.refresh = null;
    target.whiteBaseTitle = null;
    target.linearLayout = null;
    target.share = null;
    // Detaching the listeners removes the references these views hold, through the anonymous
    // listeners, back to the activity.
    viewback.setOnClickListener(null);
    viewback = null;
    viewerrorView.setOnClickListener(null);
    viewerrorView = null;
  }
}
