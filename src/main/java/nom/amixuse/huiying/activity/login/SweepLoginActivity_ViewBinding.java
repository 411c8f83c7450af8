/*
 * Generated-style ButterKnife binder for SweepLoginActivity: the constructor looks up every view
 * the activity declares, writes each one into the activity's fields, and attaches click listeners
 * to the back, login and cancel views that all forward to the activity's single onViewClicked. The
 * three clickable views are also kept in this binder so that unbind can detach their listeners
 * later. unbind must be called at most once, after the constructor; it nulls the activity's fields
 * and this binder's references.
 */
package nom.amixuse.huiying.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class SweepLoginActivity_ViewBinding implements Unbinder {
    public SweepLoginActivity target;
    /**
     * The three views that got click listeners, kept so unbind can remove exactly those listeners.
     */
    public View viewBack;
    public View viewLogin;
    public View viewCancel;

    /**
     * Every lookup is a required one, so a layout without any of these ids makes ButterKnife throw
     * during construction instead of leaving a field null.
     */
    public SweepLoginActivity_ViewBinding(final SweepLoginActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
        // The view is fetched as a plain View first so the same reference can be cast into the
        // field, stored in viewBack and given a listener.
        View backView = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(backView, R.id.back, "field 'back'", LinearLayout.class);
        this.viewBack = backView;
        // Each listener is a DebouncingOnClickListener, which ignores a click that arrives while
        // an earlier debounced click is still pending; all three forward to onViewClicked, which
        // must tell the views apart by id.
        backView.setOnClickListener(new DebouncingOnClickListener() {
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
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        View loginView = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(loginView, R.id.bt_login, "field 'btLogin'", Button.class);
        this.viewLogin = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cancelView = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
        target.btCancel = Utils.castView(cancelView, R.id.bt_cancel, "field 'btCancel'", Button.class);
        this.viewCancel = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, so unbind is single-use.
        SweepLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.btLogin = null;
        target.btCancel = null;
        // Listeners are cleared because each anonymous listener captures the activity; leaving
        // them attached would keep the activity reachable from its views.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewLogin.setOnClickListener(null);
        this.viewLogin = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
    }
}
