/*
 * Looks up the phone-number and code EditTexts in the given view and stores them in
 * RegisterActivity's fields; unbind clears them.
 */
package nom.amixuse.huiying.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class RegisterActivity_ViewBinding implements Unbinder {
	public RegisterActivity target;

	public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
		this.target = target;

		target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'mPhoneNumber'", EditText.class);
		target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
	}

	@Override
	public void unbind() {
		RegisterActivity target = this.target;
		// A second unbind call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPhoneNumber = null;
		target.mEtCode = null;
	}
}
