/*
 * Binds LoginActivity's layout into the activity: it fills the typed fields, including a
 * TabLayout, a ShadowLayout and two CheckBoxes, and wires ten clickable views to the activity's
 * onViewClicked. The constructor performs every lookup and attaches every listener. unbind clears
 * the activity's fields, then detaches each listener through the view* fields the constructor
 * kept. After unbind, target is null, so the binding cannot be reused or unbound twice.
 */
package nom.amixuse.huiying.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.enjoytoday.shadow.ShadowLayout;

import com.google.android.material.tabs.TabLayout;

import nom.amixuse.huiying.R;

public class LoginActivity_ViewBinding implements Unbinder {

  /**
   * Non-null only while bound; unbind uses a null value here to detect a repeated call.
   */
  public LoginActivity target;

  /**
   * Each of the ten view* fields keeps the raw View that has a click listener, independent of the
   * activity's typed field, so unbind can detach the listener after that typed field has been
   * nulled.
   */
  public View viewBack;

  public View viewRegister;

  public View viewClear;

  public View viewGetCode;

  public View viewPasswordVisibility;

  public View viewLogin;

  public View viewForgetPassword;

  public View viewRegister2;

  public View viewWechatLogin;

  public View viewQQLogin;

  /**
   * Looks up every id under source. A missing id or a view of the wrong class makes the lookup
   * throw, so binding fails at once rather than leaving a field null. Lookups run in layout-field
   * order; clickable and non-clickable views are interleaved.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // A single local is reused for each clickable view: find it, cast it into the activity's
    // field, remember it in a view* field, then attach the listener.
    View view;
    // The description string appears in the exception message if R.id.ll_back is absent; it names
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    // Every listener here calls the same target.onViewClicked(v), so the activity must branch on
    // v.getId(); for example, a tap on tv_register and a tap on tv_register2 arrive as two
    // different ids. DebouncingOnClickListener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etLogin1 = Utils.findRequiredViewAsType(source, R.id.et_login1, "field 'etLogin1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etLogin2 = Utils.findRequiredViewAsType(source, R.id.et_login2, "field 'etLogin2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visibility, "field 'ivPasswordVisibility' and method 'onViewClicked'");
    target.ivPasswordVisibility = Utils.castView(view, R.id.iv_password_visibility, "field 'ivPasswordVisibility'", ImageView.class);
    viewPasswordVisibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'llPhoneLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register2, "field 'tvRegister2' and method 'onViewClicked'");
    target.tvRegister2 = Utils.castView(view, R.id.tv_register2, "field 'tvRegister2'", TextView.class);
    viewRegister2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llForgetRegister = Utils.findRequiredViewAsType(source, R.id.ll_forget_register, "field 'llForgetRegister'", LinearLayout.class);
    // QQ and WeChat are looked up in this order, but unbind detaches them in the same order too,
    // so the order of listener removal does not depend on the order of declaration.
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQQLogin' and method 'onViewClicked'");
    target.ivQQLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQQLogin'", ImageView.class);
    viewQQLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here on are bound for the activity to read or style; none of them gets a
    // click listener from this binding.
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // Views bound with findRequiredView stay typed as View, so a layout change to their widget
    // class cannot break the cast.
    target.vTabLeft = Utils.findRequiredView(source, R.id.v_tab_left, "field 'vTabLeft'");
    target.vTabRight = Utils.findRequiredView(source, R.id.v_tab_right, "field 'vTabRight'");
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    target.slLogin = Utils.findRequiredViewAsType(source, R.id.sl_login, "field 'slLogin'", ShadowLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.cbBottom = Utils.findRequiredViewAsType(source, R.id.cb_bottom, "field 'cbBottom'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is taken into a local and the field is cleared first, so the binding is marked
    // unbound before any field is touched.
    this.target = null;

    target.tab = null;
    target.llBack = null;
    target.tvRegister = null;
    target.rlTitle = null;
    target.etLogin1 = null;
    target.ivClear = null;
    target.etLogin2 = null;
    target.tvGetCode = null;
    target.ivPasswordVisibility = null;
    target.llPhoneLogin = null;
    target.btLogin = null;
    target.tvForgetPassword = null;
    target.tvRegister2 = null;
    target.llForgetRegister = null;
    target.ivQQLogin = null;
    target.ivWechatLogin = null;
    target.tvProtocol = null;
    target.cb = null;
    target.iv1 = null;
    target.iv2 = null;
    target.vTabLeft = null;
    target.vTabRight = null;
    target.vLine1 = null;
    target.vLine2 = null;
    target.rlBackground = null;
    target.slLogin = null;
    target.lin = null;
    target.cbBottom = null;

    // The anonymous listeners capture the activity, so they are set to null on the views here;
    // without this, each view would keep the activity reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewPasswordVisibility.setOnClickListener(null);
    viewPasswordVisibility = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewRegister2.setOnClickListener(null);
    viewRegister2 = null;
    viewQQLogin.setOnClickListener(null);
    viewQQLogin = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
  }
}
