/*
 * Binds SendFeedBackActivity's back view, title, header views and both input fields, and routes
 * back-view clicks to onViewClicked through a debouncing listener. unbind clears the fields,
 * removes that listener and throws if called twice.
 */
package nom.amixuse.huiying.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class SendFeedBackActivity_ViewBinding implements Unbinder {
  public SendFeedBackActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  public View backView;

  public SendFeedBackActivity_ViewBinding(final SendFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back view; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    SendFeedBackActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.view = null;
    target.baseTitleOrangeTheme = null;
    target.etInput = null;
    target.etPhone = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
