/*
 * Binds ForgetPasswordActivity's views from its layout into the activity's fields, and routes
 * clicks on six of those views to the activity's single onViewClicked method. The constructor does
 * all the lookups and attaches the listeners in one pass. unbind reverses this: it clears the
 * activity's fields, detaches each listener and drops this binding's own references. The binding
 * is used once: after unbind, target is null and a second unbind throws.
 */
package nom.amixuse.huiying.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {

  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared,
   * which is what makes a repeated unbind fail fast.
   */
  public ForgetPasswordActivity target;

  /**
   * The view* fields keep untyped references to each clickable view, so unbind can still detach
   * its listener after the activity's typed fields have been nulled.
   */
  public View viewBack;

  public View viewPasswordVisibility2;

  public View viewClear;

  public View viewPasswordVisibility1;

  public View viewGetCode;

  public View viewLogin;

  /**
   * source is the root view searched for every id. Each required lookup throws if the id is
   * missing from the layout or the view has the wrong class, so the layout must provide every view
   * listed here before the activity can be bound.
   */
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.textviewBack = Utils
        .findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
    // One local is reused for each clickable view: it is looked up once, cast into the typed
    // activity field, saved in a view* field and given a listener.
    View view;
    // The quoted description names the field and method involved; ButterKnife puts it into the
    // exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // All six listeners forward to the same onViewClicked, so the activity must tell them apart by
    // v.getId(); for example, a tap on R.id.tv_get_code and a tap on R.id.bt_login reach the same
    // method with different ids. The anonymous class captures target, so each view keeps the
    // activity reachable until its listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
    // Plain View fields such as underline, view and the vLine dividers take no cast, because no
    // specific widget type is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visibility1, "field 'ivPasswordVisibility1' and method 'onViewClicked'");
    target.ivPasswordVisibility1 = Utils.castView(view, R.id.iv_password_visibility1, "field 'ivPasswordVisibility1'", ImageView.class);
    viewPasswordVisibility1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'et4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visibility2, "field 'ivPasswordVisibility2' and method 'onViewClicked'");
    target.ivPasswordVisibility2 = Utils.castView(view, R.id.iv_password_visibility2, "field 'ivPasswordVisibility2'", ImageView.class);
    viewPasswordVisibility2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vLine4 = Utils.findRequiredView(source, R.id.v_line4, "field 'vLine4'");
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the teardown and a local copy is used instead, so
    // even a partial teardown still counts as unbound.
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
    target.et1 = null;
    target.ivClear = null;
    target.vLine1 = null;
    target.et2 = null;
    target.tvGetCode = null;
    target.vLine2 = null;
    target.et3 = null;
    target.ivPasswordVisibility1 = null;
    target.vLine3 = null;
    target.et4 = null;
    target.ivPasswordVisibility2 = null;
    target.vLine4 = null;
    target.btLogin = null;

    // Setting the listener to null drops the anonymous listener that captured the activity; if
    // this step were missing, the views would still hold the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewPasswordVisibility1.setOnClickListener(null);
    viewPasswordVisibility1 = null;
    viewPasswordVisibility2.setOnClickListener(null);
    viewPasswordVisibility2 = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
