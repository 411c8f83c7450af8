/*
 * Wires a ZiXuanFragment to its inflated layout. The constructor finds each required view in the
 * source tree, stores it in the fragment's fields, and attaches click listeners to five of them;
 * unbind later undoes all of this. The three index rows (ll_shang, ll_shen, ll_chuang), the login
 * button and the error layout all forward taps to the same target.onClicked, passing in the tapped
 * view. This class keeps its own copies of the five clickable views, because unbind needs them to
 * remove the listeners after the fragment's fields have been nulled. Build one binding per view
 * tree and unbind it once.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.HVScrollView2.MyHVScrollView;

public class ZiXuanFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the binding has already been released.
   */
  public ZiXuanFragment target;

  /**
   * Held apart from target.llShang so that unbind can still remove this view's listener after the
   * fragment field is nulled.
   */
  public View viewLlShang;

  public View viewLlShen;

  public View viewLlChuang;

  public View viewBtnMyStocksJumpLogin;

  public View viewLinErrorMyStock;

  /**
   * If any id is missing from source, or a view has the wrong type, Utils throws an exception
   * whose message includes the quoted description, so the layout must contain every id used here.
   */
  public ZiXuanFragment_ViewBinding(final ZiXuanFragment target, View source) {
    this.target = target;

    target.tvShangBold = Utils.findRequiredViewAsType(source, R.id.tv_shang_bold, "field 'tvShangBold'", TextView.class);
    target.tvShangPriceBold = Utils.findRequiredViewAsType(source, R.id.tv_shang_price_bold, "field 'tvShangPriceBold'", TextView.class);
    target.tvShangGain = Utils.findRequiredViewAsType(source, R.id.tv_shang_gain, "field 'tvShangGain'", TextView.class);
    // Uses findRequiredView plus castView instead of findRequiredViewAsType so the untyped View is
    // kept; the listener is set on it here and cleared on it in unbind.
    viewLlShang = Utils.findRequiredView(source, R.id.ll_shang, "field 'llShang' and method 'onClicked'");
    target.llShang = Utils.castView(viewLlShang, R.id.ll_shang, "field 'llShang'", LinearLayout.class);
    // The debouncing listener drops a burst of repeated clicks, so a fast double tap calls
    // onClicked once.
    viewLlShang.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.tvShenBold = Utils.findRequiredViewAsType(source, R.id.tv_shen_bold, "field 'tvShenBold'", TextView.class);
    target.tvShenPriceBold = Utils.findRequiredViewAsType(source, R.id.tv_shen_price_bold, "field 'tvShenPriceBold'", TextView.class);
    target.tvShenGain = Utils.findRequiredViewAsType(source, R.id.tv_shen_gain, "field 'tvShenGain'", TextView.class);
    viewLlShen = Utils.findRequiredView(source, R.id.ll_shen, "field 'llShen' and method 'onClicked'");
    target.llShen = Utils.castView(viewLlShen, R.id.ll_shen, "field 'llShen'", LinearLayout.class);
    viewLlShen.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.tvChuangBold = Utils.findRequiredViewAsType(source, R.id.tv_chuang_bold, "field 'tvChuangBold'", TextView.class);
    target.tvChuangPriceBold = Utils.findRequiredViewAsType(source, R.id.tv_chuang_price_bold, "field 'tvChuangPriceBold'", TextView.class);
    target.tvChuangGain = Utils.findRequiredViewAsType(source, R.id.tv_chuang_gain, "field 'tvChuangGain'", TextView.class);
    viewLlChuang = Utils.findRequiredView(source, R.id.ll_chuang, "field 'llChuang' and method 'onClicked'");
    target.llChuang = Utils.castView(viewLlChuang, R.id.ll_chuang, "field 'llChuang'", LinearLayout.class);
    viewLlChuang.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // These three views are only looked up and cast; they get no click handler.
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'myScrollview'", MyHVScrollView.class);
    target.linMyStocksIsLoginShow = Utils.findRequiredViewAsType(source, R.id.lin_my_stocks_is_login_show, "field 'linMyStocksIsLoginShow'", LinearLayout.class);
    viewBtnMyStocksJumpLogin = Utils.findRequiredView(source, R.id.btn_my_stocks_jump_login, "field 'btnMyStocksJumpLogin' and method 'onClicked'");
    target.btnMyStocksJumpLogin = Utils.castView(viewBtnMyStocksJumpLogin, R.id.btn_my_stocks_jump_login, "field 'btnMyStocksJumpLogin'", TextView.class);
    viewBtnMyStocksJumpLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.linLoadMyStock = Utils.findRequiredViewAsType(source, R.id.lin_load_my_stock, "field 'linLoadMyStock'", LinearLayout.class);
    viewLinErrorMyStock = Utils.findRequiredView(source, R.id.lin_error_my_stock, "field 'linErrorMyStock' and method 'onClicked'");
    target.linErrorMyStock = Utils.castView(viewLinErrorMyStock, R.id.lin_error_my_stock, "field 'linErrorMyStock'", LinearLayout.class);
    viewLinErrorMyStock.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZiXuanFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment lives on,
    // and any later use of them fails at once with NullPointerException.
    target.tvShangBold = null;
    target.tvShangPriceBold = null;
    target.tvShangGain = null;
    target.llShang = null;
    target.tvShenBold = null;
    target.tvShenPriceBold = null;
    target.tvShenGain = null;
    target.llShen = null;
    target.tvChuangBold = null;
    target.tvChuangPriceBold = null;
    target.tvChuangGain = null;
    target.llChuang = null;
    target.myScrollview = null;
    target.linMyStocksIsLoginShow = null;
    target.btnMyStocksJumpLogin = null;
    target.linLoadMyStock = null;
    target.linErrorMyStock = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so a
    // view still held elsewhere can no longer call back into it.
    viewLlShang.setOnClickListener(null);
    viewLlShang = null;
    viewLlShen.setOnClickListener(null);
    viewLlShen = null;
    viewLlChuang.setOnClickListener(null);
    viewLlChuang = null;
    viewBtnMyStocksJumpLogin.setOnClickListener(null);
    viewBtnMyStocksJumpLogin = null;
    viewLinErrorMyStock.setOnClickListener(null);
    viewLinErrorMyStock = null;
  }
}
