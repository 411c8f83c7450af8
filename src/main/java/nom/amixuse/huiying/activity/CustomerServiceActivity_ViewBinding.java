/*
 * Binds CustomerServiceActivity's title-bar views and its WebView from an inflated layout into the
 * activity's fields, and gives only the back container a click listener. The constructor fills
 * every field or throws IllegalStateException on a missing or mistyped view. unbind clears the
 * fields and that one listener, and throws if it is called twice.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
    public CustomerServiceActivity target;
    /**
     * The only view given a listener; it is kept here so unbind can remove it.
     */
    public View viewBack;

    public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source){
      this.target = target;
      target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
      // Found as a plain View so that the same instance can be cast for the field and also be
      // given the listener.
      View backView = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = Utils.castView(backView, R.id.back, "field 'back'", LinearLayout.class);
      this.viewBack = backView;
      // Debounced: a repeat tap that comes before clicks are re-enabled on the main thread does
      // not reach onViewClicked.
      backView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
      });
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
      target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
      target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
      target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
      target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
      // unbind only drops this field reference; removing and destroying the WebView is left to the
      // activity's onDestroy.
      target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        CustomerServiceActivity customerServiceActivity = this.target;
        if (customerServiceActivity == null) {
            // Guards against a second unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        customerServiceActivity.ivBack = null;
        customerServiceActivity.textviewBack = null;
        customerServiceActivity.back = null;
        customerServiceActivity.title = null;
        customerServiceActivity.underline = null;
        customerServiceActivity.share = null;
        customerServiceActivity.ivSetting = null;
        customerServiceActivity.function = null;
        customerServiceActivity.view = null;
        customerServiceActivity.baseTitleOrangeTheme = null;
        customerServiceActivity.webView = null;
        // The listener captures the activity, so it is detached to release that reference.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
