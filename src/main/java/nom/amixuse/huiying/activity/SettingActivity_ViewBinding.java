/*
 * Connects SettingActivity's annotated fields and click handling to its inflated layout through
 * ButterKnife. The constructor finds each view by id under source, checks its type and assigns it
 * to the activity. Eight views also get a debouncing click listener that forwards to
 * onViewClicked, and this object keeps those eight views in its fields. unbind clears all 21
 * assigned activity fields, detaches the eight listeners, and throws if it is called again.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and the null check at the start of unbind relies on that.
     */
    public SettingActivity target;

    public View viewBack;
    public View viewRlPush;
    public View viewRlRemove;
    public View viewRlFeedback;
    public View viewRlAboutMe;
    public View viewLoginOut;
    public View viewRlClearAccount;
    public View viewText111;

    /**
     * Runs inside ButterKnife.bind, so the layout must already be set. Every lookup is required
     * and throws IllegalStateException with the quoted field text if an id is missing or the view
     * has another type.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        this.viewBack = view;
        // Only the first click is forwarded until a re-enable posted to the main thread runs. A
        // fast double tap on login_out therefore calls logout once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // underline and view are declared as plain View, so no type check or cast is needed for
        // them.
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_push, "field 'rlPush' and method 'onViewClicked'");
        target.rlPush = Utils.castView(view, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
        this.viewRlPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvClearMessage = Utils.findRequiredViewAsType(source, R.id.tv_clearMessage, "field 'tvClearMessage'", TextView.class);
        target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_remove, "field 'rlRemove' and method 'onViewClicked'");
        target.rlRemove = Utils.castView(view, R.id.rl_remove, "field 'rlRemove'", RelativeLayout.class);
        this.viewRlRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listener is attached to the switches here. SettingActivity attaches its own
        // checked-change listeners in onCreate, after bind has assigned them.
        target.switchVideoPlayBackground = Utils.findRequiredViewAsType(source, R.id.switch_video_play_background, "field 'switchVideoPlayBackground'", Switch.class);
        view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
        target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        this.viewRlFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_me, "field 'rlAboutMe' and method 'onViewClicked'");
        target.rlAboutMe = Utils.castView(view, R.id.rl_about_me, "field 'rlAboutMe'", RelativeLayout.class);
        this.viewRlAboutMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
        target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
        this.viewLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clearAccount, "field 'rl_clearAccount' and method 'onViewClicked'");
        target.rl_clearAccount = Utils.castView(view, R.id.rl_clearAccount, "field 'rl_clearAccount'", RelativeLayout.class);
        this.viewRlClearAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // text111 is wired to onViewClicked like the other clickable views, so it reaches whatever
        // that switch does for its id.
        view = Utils.findRequiredView(source, R.id.text111, "field 'text111' and method 'onViewClicked'");
        target.text111 = Utils.castView(view, R.id.text111, "field 'text111'", TextView.class);
        this.viewText111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchFloatControl = Utils.findRequiredViewAsType(source, R.id.switch_float_control, "field 'switchFloatControl'", Switch.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field before anything else, so a second call
        // fails at once with "Bindings already cleared."
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled so the activity stops holding references to
        // the torn-down views.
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
        target.rlPush = null;
        target.tvClearMessage = null;
        target.ivView = null;
        target.rlRemove = null;
        target.switchVideoPlayBackground = null;
        target.rlFeedback = null;
        target.rlAboutMe = null;
        target.loginOut = null;
        target.rl_clearAccount = null;
        target.text111 = null;
        target.switchFloatControl = null;

        // Each stored view drops its listener, which had captured the activity. This breaks that
        // reference from the view side.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewRlPush.setOnClickListener(null);
        this.viewRlPush = null;
        this.viewRlRemove.setOnClickListener(null);
        this.viewRlRemove = null;
        this.viewRlFeedback.setOnClickListener(null);
        this.viewRlFeedback = null;
        this.viewRlAboutMe.setOnClickListener(null);
        this.viewRlAboutMe = null;
        this.viewLoginOut.setOnClickListener(null);
        this.viewLoginOut = null;
        this.viewRlClearAccount.setOnClickListener(null);
        this.viewRlClearAccount = null;
        this.viewText111.setOnClickListener(null);
        this.viewText111 = null;
    }
}
