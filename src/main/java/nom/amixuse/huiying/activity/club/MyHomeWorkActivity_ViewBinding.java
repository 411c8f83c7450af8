/*
 * Resolves each of MyHomeWorkActivity's view fields by id within source. Butter Knife throws
 * IllegalStateException naming the field when an id is missing or the view has the wrong type.
 * Only back and errorView take clicks, and their views are kept here so unbind can remove those
 * listeners after nulling the activity's fields. A second unbind throws.
 */
package nom.amixuse.huiying.activity.club;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

/**
 * Binds MyHomeWorkActivity's views and routes its clicks to onViewClicked; unbind reverses it.
 */
public class MyHomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what makes a repeated unbind fail.
   */
  public MyHomeWorkActivity target;

  public View backView;

  /**
   * Holds R.id.errorView, the only view besides back with a click listener, so unbind can detach
   * it.
   */
  public View errorViewView;

  /**
   * A failed lookup throws from here, and the fields assigned before it stay set on the activity.
   */
  public MyHomeWorkActivity_ViewBinding(final MyHomeWorkActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    // errorView is bound both as a field and as a click source. Its clicks go to the same
    // onViewClicked as back, which receives the clicked View and so can tell the two apart.
    view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
    target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
    errorViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv, refresh, the two tvNotGoods texts and emptyView are looked up with no listeners.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvNotGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
    target.tvNotGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyHomeWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    target.ivBack = null;
    target.textviewBack = null;
    target.back = null;
    target.title = null;
    target.underline = null;
    target.share = null;
    target.ivSetting = null;
    target.function = null;
    target.view = null;
    target.baseTitleOrangeTheme = null;
    target.loadingView = null;
    target.errorView = null;
    target.rv = null;
    target.refresh = null;
    target.tvNotGoods1 = null;
    target.tvNotGoods2 = null;
    target.emptyView = null;

    // Listeners are detached through the stored views, since the activity fields are already null.
    // Each listener captures target, so this removes the views' path back to the activity.
    backView.setOnClickListener(null);
    backView = null;

    errorViewView.setOnClickListener(null);
    errorViewView = null;
  }
}
