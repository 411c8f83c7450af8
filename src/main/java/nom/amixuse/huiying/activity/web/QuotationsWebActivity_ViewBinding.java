/*
 * Connects the activity's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each required view by id and casts it to the field's type. For the back and
 * share views it installs a debouncing click listener that forwards to onViewClicked, and it keeps
 * those two views so unbind can detach their listeners. unbind nulls every field and both
 * listeners.
 */
package nom.amixuse.huiying.activity.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import nom.amixuse.huiying.R;

public class QuotationsWebActivity_ViewBinding implements Unbinder {
  private QuotationsWebActivity target;

  private View viewLlBack;

  private View viewTvShare;

  public QuotationsWebActivity_ViewBinding(final QuotationsWebActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuotationsWebActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.loadingView = null;
    target.tvShare = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
