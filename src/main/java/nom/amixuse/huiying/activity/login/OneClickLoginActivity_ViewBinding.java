/*
 * Wires OneClickLoginActivity's view fields and click handling to the views in its layout through
 * ButterKnife. The constructor looks up each view by resource id, requiring it to exist and to
 * have the field's type. Ten of the views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so that one method handles every click and tells them apart by the View it
 * receives. Those ten views are kept in the private view fields so unbind can detach their
 * listeners; unbind clears everything once and throws if it is called again.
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import nom.amixuse.huiying.R;

public class OneClickLoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which marks the bindings as cleared.
   */
  private OneClickLoginActivity target;

  /**
   * Each of these view fields holds one view that received a click listener, kept only so unbind
   * can remove that listener.
   */
  private View view7f0903ba;

  private View view7f09090e;

  private View view7f0902be;

  private View view7f09084f;

  private View view7f090303;

  private View view7f0900f2;

  private View view7f09084a;

  private View view7f09090f;

  private View view7f090312;

  private View view7f090340;

  @UiThread
  public OneClickLoginActivity_ViewBinding(OneClickLoginActivity target) {
    // Searches the whole window from the decor view, so it must run after the activity's layout is
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneClickLoginActivity_ViewBinding(final OneClickLoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // Views that also need a listener are found first and then cast separately, and their
    // description names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0903ba = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view7f09090e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Layout-only views get a field but no listener.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etLogin1 = Utils.findRequiredViewAsType(source, R.id.et_login1, "field 'etLogin1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etLogin2 = Utils.findRequiredViewAsType(source, R.id.et_login2, "field 'etLogin2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f09084f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visibility, "field 'ivPasswordVisibility' and method 'onViewClicked'");
    target.ivPasswordVisibility = Utils.castView(view, R.id.iv_password_visibility, "field 'ivPasswordVisibility'", ImageView.class);
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'llPhoneLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f09084a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register2, "field 'tvRegister2' and method 'onViewClicked'");
    target.tvRegister2 = Utils.castView(view, R.id.tv_register2, "field 'tvRegister2'", TextView.class);
    view7f09090f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llForgetRegister = Utils.findRequiredViewAsType(source, R.id.ll_forget_register, "field 'llForgetRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQQLogin' and method 'onViewClicked'");
    target.ivQQLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQQLogin'", ImageView.class);
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    view7f090340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // Plain View fields need no cast, so only the presence check applies.
    target.vTabLeft = Utils.findRequiredView(source, R.id.v_tab_left, "field 'vTabLeft'");
    target.vTabRight = Utils.findRequiredView(source, R.id.v_tab_right, "field 'vTabRight'");
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below after the field is nulled.
    OneClickLoginActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to views from the old layout.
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

    // Removing each listener drops the anonymous class that holds target, and then the view
    // reference itself is cleared.
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
    view7f09090e.setOnClickListener(null);
    view7f09090e = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f09084f.setOnClickListener(null);
    view7f09084f = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f09084a.setOnClickListener(null);
    view7f09084a = null;
    view7f09090f.setOnClickListener(null);
    view7f09090f = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
  }
}
