/*
 * Connects a NewRegisterActivity to the views of its inflated layout through ButterKnife. The
 * constructor looks up each required id in the source view, casts the view to the widget type of
 * the matching activity field and stores it there. Six clickable views also get a debouncing
 * listener that forwards to the activity's single onViewClicked. Those six views are kept in this
 * object's own fields so unbind can detach their listeners. unbind is one-shot: it clears all
 * eighteen activity fields and six listeners, and a second call throws.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, and a null here is how a repeated
     * unbind is detected.
     */
    public NewRegisterActivity target;

    /**
     * The clickable views are held here as plain Views, apart from the activity's typed fields, so
     * unbind can still reach them to remove listeners after it has nulled those fields.
     */
    public View viewTvGetCode;

    public View viewIvPasswordVisibility1;

    public View viewIvPasswordVisibility2;

    public View viewBtRegister;

    public View viewLlBack;

    public View viewTvLogin;

    /**
     * The layout must already be set on the activity, because Utils.findRequiredView throws when
     * an id is missing from source, using the quoted field description in the exception message.
     */
    public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view across its lookup, its cast and its
        // listener setup.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etRegister1 = Utils.findRequiredViewAsType(source, R.id.et_register1, "field 'etRegister1'", EditText.class);
        target.etRegister2 = Utils.findRequiredViewAsType(source, R.id.et_register2, "field 'etRegister2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        // DebouncingOnClickListener suppresses quick repeat clicks before doClick runs, so one tap
        // on the get-code view reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views call this same handler, so onViewClicked must tell them
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        target.etRegister3 = Utils.findRequiredViewAsType(source, R.id.et_register3, "field 'etRegister3'", EditText.class);
        target.etRegister4 = Utils.findRequiredViewAsType(source, R.id.et_register4, "field 'etRegister4'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_password_visibility1, "field 'ivPasswordVisibility1' and method 'onViewClicked'");
        target.ivPasswordVisibility1 = Utils.castView(view, R.id.iv_password_visibility1, "field 'ivPasswordVisibility1'", ImageView.class);
        viewIvPasswordVisibility1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRegister5 = Utils.findRequiredViewAsType(source, R.id.et_register5, "field 'etRegister5'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_password_visibility2, "field 'ivPasswordVisibility2' and method 'onViewClicked'");
        target.ivPasswordVisibility2 = Utils.castView(view, R.id.iv_password_visibility2, "field 'ivPasswordVisibility2'", ImageView.class);
        viewIvPasswordVisibility2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
        target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
        viewBtRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        // The id sl_login is cast to CardView, so the layout must declare that view as a CardView
        // or the cast throws during binding.
        target.cvLogin = Utils.findRequiredViewAsType(source, R.id.sl_login, "field 'cvLogin'", CardView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvWarning1 = Utils.findRequiredViewAsType(source, R.id.tv_warning1, "field 'tvWarning1'", TextView.class);
        target.tvWarning2 = Utils.findRequiredViewAsType(source, R.id.tv_warning2, "field 'tvWarning2'", TextView.class);
        target.tvWarning3 = Utils.findRequiredViewAsType(source, R.id.tv_warning3, "field 'tvWarning3'", TextView.class);
    }

    @Override
    public void unbind() {
        NewRegisterActivity target = this.target;
        // unbind works only once; target is nulled just below, so any later call ends here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to the view tree once it is
        // unbound.
        target.tvTitle = null;
        target.etRegister1 = null;
        target.etRegister2 = null;
        target.tvGetCode = null;
        target.etRegister3 = null;
        target.etRegister4 = null;
        target.ivPasswordVisibility1 = null;
        target.etRegister5 = null;
        target.ivPasswordVisibility2 = null;
        target.btRegister = null;
        target.tvProtocol = null;
        target.cvLogin = null;
        target.llBack = null;
        target.tvLogin = null;
        target.rlTitle = null;
        target.tvWarning1 = null;
        target.tvWarning2 = null;
        target.tvWarning3 = null;

        // Listeners are removed through the views saved in this object, because the matching
        // activity fields were already nulled above.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewIvPasswordVisibility1.setOnClickListener(null);
        viewIvPasswordVisibility1 = null;
        viewIvPasswordVisibility2.setOnClickListener(null);
        viewIvPasswordVisibility2 = null;
        viewBtRegister.setOnClickListener(null);
        viewBtRegister = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
    }
}
