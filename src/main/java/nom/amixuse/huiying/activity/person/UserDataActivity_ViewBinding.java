/*
 * Binds the user-profile activity's views from a root view and wires seven of them to that
 * activity's onViewClicked(View). The constructor finds each view by id with required lookups,
 * stores the typed views directly into the activity's fields, and keeps its own references to the
 * clickable views along with the target activity. Clicks pass through debouncing listeners to the
 * one shared handler. unbind() undoes all of this once: it clears the activity fields, detaches
 * the listeners and drops its references, and a second call throws.
 */
package nom.amixuse.huiying.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class UserDataActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that is how a repeated unbind is
     * detected.
     */
    public UserDataActivity target;
    /**
     * The binding keeps its own references to the clickable views, apart from the activity's
     * fields, so unbind() can still detach their listeners after those fields are cleared.
     */
    public View viewBack;
    public View viewIvUserIcon;
    public View viewRlIcon;
    public View viewRlSex;
    public View viewRlBindingPhone;
    public View viewRlSign;
    public View viewRlAddress;

    /**
     * Required lookups fail at once when an id is missing from the layout, so a layout change that
     * drops one of these views breaks here rather than later in use. Each clickable view is found
     * once as a plain View, cast to its declared type for the activity field, and kept in this
     * binding for later listener removal.
     */
    public UserDataActivity_ViewBinding(UserDataActivity userDataActivity, View view) {
        this.target = userDataActivity;
        userDataActivity.errorView = Utils.findRequiredViewAsType(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
        userDataActivity.loadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        // The same found view serves both the field and the click listener, so the field and the
        // listener always refer to one view object.
        View findRequiredView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        userDataActivity.back = Utils.castView(findRequiredView, R.id.back, "field 'back'", LinearLayout.class);
        this.viewBack = findRequiredView;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap reaches onViewClicked only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Each of the seven listeners calls the same handler and passes the clicked view
                // as its argument.
                userDataActivity.onViewClicked(view2);
            }
        });
        userDataActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        userDataActivity.ivSetting = Utils.findRequiredViewAsType(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
        userDataActivity.ivUserIcon = Utils.castView(findRequiredView2, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        this.viewIvUserIcon = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userDataActivity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.rl_icon, "field 'rlIcon' and method 'onViewClicked'");
        userDataActivity.rlIcon = Utils.castView(findRequiredView3, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
        this.viewRlIcon = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userDataActivity.onViewClicked(view2);
            }
        });
        // Display-only views such as these text fields get no listener and no separate reference
        // in this binding.
        userDataActivity.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        userDataActivity.tvSex = Utils.findRequiredViewAsType(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
        userDataActivity.rlSex = Utils.castView(findRequiredView4, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
        this.viewRlSex = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userDataActivity.onViewClicked(view2);
            }
        });
        userDataActivity.tvBindingPhone = Utils.findRequiredViewAsType(view, R.id.tv_binding_phone, "field 'tvBindingPhone'", TextView.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.rl_binding_phone, "field 'rlBindingPhone' and method 'onViewClicked'");
        userDataActivity.rlBindingPhone = Utils.castView(findRequiredView5, R.id.rl_binding_phone, "field 'rlBindingPhone'", RelativeLayout.class);
        this.viewRlBindingPhone = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userDataActivity.onViewClicked(view2);
            }
        });
        userDataActivity.tvSignature = Utils.findRequiredViewAsType(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.rl_sign, "field 'rlSign' and method 'onViewClicked'");
        userDataActivity.rlSign = Utils.castView(findRequiredView6, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
        this.viewRlSign = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userDataActivity.onViewClicked(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        userDataActivity.rlAddress = Utils.castView(findRequiredView7, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        this.viewRlAddress = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userDataActivity.onViewClicked(view2);
            }
        });
    }

    /**
     * Call this at most once per binding. The null check on target turns a second call into an
     * IllegalStateException before anything is touched.
     */
    @Override
    public void unbind() {
        UserDataActivity userDataActivity = this.target;
        if (userDataActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent, even if a later step fails.
        this.target = null;
        userDataActivity.errorView = null;
        userDataActivity.loadingView = null;
        userDataActivity.back = null;
        userDataActivity.title = null;
        userDataActivity.ivSetting = null;
        userDataActivity.ivUserIcon = null;
        userDataActivity.rlIcon = null;
        userDataActivity.tvUserName = null;
        userDataActivity.tvSex = null;
        userDataActivity.rlSex = null;
        userDataActivity.tvBindingPhone = null;
        userDataActivity.rlBindingPhone = null;
        userDataActivity.tvSignature = null;
        userDataActivity.rlSign = null;
        userDataActivity.rlAddress = null;
        // Listeners are removed from the kept views so the views no longer call into the activity,
        // and then the references are dropped.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewIvUserIcon.setOnClickListener(null);
        this.viewIvUserIcon = null;
        this.viewRlIcon.setOnClickListener(null);
        this.viewRlIcon = null;
        this.viewRlSex.setOnClickListener(null);
        this.viewRlSex = null;
        this.viewRlBindingPhone.setOnClickListener(null);
        this.viewRlBindingPhone = null;
        this.viewRlSign.setOnClickListener(null);
        this.viewRlSign = null;
        this.viewRlAddress.setOnClickListener(null);
        this.viewRlAddress = null;
    }
}
