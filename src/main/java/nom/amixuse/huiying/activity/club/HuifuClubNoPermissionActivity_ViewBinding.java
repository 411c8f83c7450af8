/*
 * Binds HuifuClubNoPermissionActivity's views and clicks: the constructor finds each required view
 * in source, writes it to the target's public fields, and hooks back, cv_go_home_page and cv_open
 * to the target's onViewClicked. unbind reverses this by clearing the fields and listeners, and
 * works only once. The three view fields keep the clickable views so their listeners can be
 * removed later.
 */
package nom.amixuse.huiying.activity.club;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class HuifuClubNoPermissionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings are already cleared.
   */
  public HuifuClubNoPermissionActivity target;

  public View backView;

  public View cvGoHomePageView;

  public View cvOpenView;

  public HuifuClubNoPermissionActivity_ViewBinding(final HuifuClubNoPermissionActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws, with the given description, when the id is missing or
    // the view has another type, so layout and field types must stay in step.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_go_home_page, "field 'cvGoHomePage' and method 'onViewClicked'");
    target.cvGoHomePage = Utils.castView(view, R.id.cv_go_home_page, "field 'cvGoHomePage'", CardView.class);
    cvGoHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_open, "field 'cvOpen' and method 'onViewClicked'");
    target.cvOpen = Utils.castView(view, R.id.cv_open, "field 'cvOpen'", CardView.class);
    cvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HuifuClubNoPermissionActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.top = null;
    target.cvGoHomePage = null;
    target.cvOpen = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the target.
    backView.setOnClickListener(null);
    backView = null;
    cvGoHomePageView.setOnClickListener(null);
    cvGoHomePageView = null;
    cvOpenView.setOnClickListener(null);
    cvOpenView = null;
  }
}
