/*
 * Binds the change-password screen's views to fields of a ChangePassWordActivity and sends clicks
 * on five of them to its onViewClicked. The constructor finds each view by id in the source view
 * and casts it to the field's type. Each clickable view is also kept in a field of its own, so
 * unbind can later remove its listener. unbind reverses the work: it nulls every target field and
 * every stored view, and may run only once per binding.
 */
package nom.amixuse.huiying.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

/**
 * 更改密码页面ViewBinding
 */
public class ChangePassWordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    public ChangePassWordActivity target;

    /**
     * Kept only so unbind can remove the click listener; the target field holds the same view cast
     * to its type.
     */
    public View backView;
    public View codeView;
    public View eye1View;
    public View eye2View;
    public View commitView;

    public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description if the layout lacks the id,
        // so a renamed or removed view in the layout breaks binding when the screen is created
        // rather than later.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // All five clickable views call the same onViewClicked, which has to tell them apart by
        // view id. The listener is debounced, so a rapid repeat tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step and need no separate stored
        // reference.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhoneNumber'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassWord'", EditText.class);
        target.etNextPwd = Utils.findRequiredViewAsType(source, R.id.et_nextPassword, "field 'etNextPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onViewClicked'");
        target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
        eye1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onViewClicked'");
        target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
        eye2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'BtnCommit' and method 'onViewClicked'");
        target.BtnCommit = Utils.castView(view, R.id.btn_commit, "field 'BtnCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local before clearing the field lets the rest of the method work on the
        // target, while a second unbind call sees null and throws.
        ChangePassWordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.etPhoneNumber = null;
        target.etCode = null;
        target.etPassWord = null;
        target.etNextPwd = null;
        target.tvCode = null;
        target.ivEye1 = null;
        target.ivEye2 = null;
        target.BtnCommit = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that point at the target.
        backView.setOnClickListener(null);
        backView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        eye1View.setOnClickListener(null);
        eye1View = null;
        eye2View.setOnClickListener(null);
        eye2View = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
