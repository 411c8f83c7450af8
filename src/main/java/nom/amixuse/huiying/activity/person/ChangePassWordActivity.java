/*
 * Password reset form that checks a phone number, SMS code and a password entered twice. The
 * "type" extra selects the password kind: type 1 uses text input types, types 2 and 3 use number
 * input types and are the only ones whose submit builds a request. For those, the form is packed
 * into a PayPwd, turned into JSON with Gson, RSA-encrypted with a public key from the assets and
 * Base64-encoded. The two eye icons share one visibility flag, so tapping either shows or hides
 * both password fields together.
 */
package nom.amixuse.huiying.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.security.PublicKey;

import nom.amixuse.huiying.utils.Base64Utils;
import nom.amixuse.huiying.utils.RSAUtils;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.PayPwd;

public class ChangePassWordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.et_phonenumber)
    public EditText etPhoneNumber;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.et_password)
    public EditText etPassWord;
    @BindView(R.id.et_nextPassword)
    public EditText etNextPwd;
    @BindView(R.id.btn_commit)
    public Button BtnCommit;
    @BindView(R.id.iv_eye1)
    public ImageView ivEye1;
    @BindView(R.id.iv_eye2)
    public ImageView ivEye2;
    /**
     * 1 by default; 2 and 3 switch the fields to number input and enable the encrypted submit.
     */
    public int passwordType;
    /**
     * Shared by both eye icons, so the two fields always have the same visibility.
     */
    public boolean passwordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_word);
        // Must follow setContentView so the @BindView fields can be found in the inflated layout.
        ButterKnife.bind(this);
        passwordType = getIntent().getIntExtra("type", 1);
        title.setText("重置密码");
    }

    @OnClick({R.id.back, R.id.iv_eye1, R.id.iv_eye2, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.btn_commit:
                submit();
                return;
            case R.id.iv_eye1:
                // The low bits pick the input class: 145 (shown) and 129 (hidden) are text class,
                // 146 (shown) and 18 (hidden) are number class, so a type 2 or 3 field keeps a
                // numeric keyboard either way.
                if (!this.passwordVisible) {
                    this.ivEye1.setImageResource(R.drawable.password_show);
                    this.ivEye2.setImageResource(R.drawable.password_show);
                    int i = this.passwordType;
                    if (i == 1) {
                        this.etPassWord.setInputType(145);
                        this.etNextPwd.setInputType(145);
                    } else if (i == 2 || i == 3) {
                        this.etPassWord.setInputType(146);
                        this.etNextPwd.setInputType(146);
                    }
                } else {
                    this.ivEye1.setImageResource(R.drawable.password_hide);
                    this.ivEye2.setImageResource(R.drawable.password_hide);
                    int i2 = this.passwordType;
                    if (i2 == 1) {
                        this.etPassWord.setInputType(129);
                        this.etNextPwd.setInputType(129);
                    } else if (i2 == 2 || i2 == 3) {
                        this.etPassWord.setInputType(18);
                        this.etNextPwd.setInputType(18);
                    }
                }
                this.etPassWord.setFocusable(true);
                this.etPassWord.setFocusableInTouchMode(true);
                this.etPassWord.requestFocus();
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                this.etPassWord.setSelection(this.etPassWord.getEditableText().toString().length());
                this.passwordVisible = !this.passwordVisible;
                return;
            case R.id.iv_eye2:
                if (!this.passwordVisible) {
                    this.ivEye1.setImageResource(R.drawable.password_show);
                    this.ivEye2.setImageResource(R.drawable.password_show);
                    int i = this.passwordType;
                    if (i == 1) {
                        this.etPassWord.setInputType(145);
                        this.etNextPwd.setInputType(145);
                    } else if (i == 2 || i == 3) {
                        this.etPassWord.setInputType(146);
                        this.etNextPwd.setInputType(146);
                    }
                } else {
                    this.ivEye1.setImageResource(R.drawable.password_hide);
                    this.ivEye2.setImageResource(R.drawable.password_hide);
                    int i2 = this.passwordType;
                    if (i2 == 1) {
                        this.etPassWord.setInputType(129);
                        this.etNextPwd.setInputType(129);
                    } else if (i2 == 2 || i2 == 3) {
                        this.etPassWord.setInputType(18);
                        this.etNextPwd.setInputType(18);
                    }
                }
                // Same toggle as the first icon, but focus and cursor go to the confirm field that
                // sits next to this icon.
                this.etNextPwd.setFocusable(true);
                this.etNextPwd.setFocusableInTouchMode(true);
                this.etNextPwd.requestFocus();
                this.etNextPwd.setSelection(this.etNextPwd.getEditableText().toString().length());
                this.passwordVisible = !this.passwordVisible;
                return;
            default:
                return;
        }
    }

    /**
     * Checks run in order and stop at the first failure; an empty field shows that field's own
     * hint as the toast text.
     */
    public final void submit() {
        if (this.etPhoneNumber.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(this.etPhoneNumber.getHint().toString());
        } else if (this.etPhoneNumber.getText().toString().trim().length() > 0 && this.etPhoneNumber.getText().toString().trim().length() < 11) {
            MyToast.ShowToast("请输入正确的手机号码");
        } else if (this.etCode.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(this.etCode.getHint().toString());
        } else if (this.etPassWord.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(this.etPassWord.getHint().toString());
        } else if (this.etNextPwd.getText().toString().trim().length() == 0) {
            MyToast.ShowToast(this.etNextPwd.getHint().toString());
        } else if (!this.etPassWord.getText().toString().trim().equals(this.etNextPwd.getText().toString().trim())) {
            MyToast.ShowToast("两次输入的密码不一致");
        } else if (this.passwordType != 1) {
            int i = this.passwordType;
            if (i == 2 || i == 3) {
                try {
                    PayPwd payPwd = new PayPwd();
                    payPwd.setPassword(this.etPassWord.getText().toString().trim());
                    // "yes" marks the payload as encrypted; the whole object is serialized as JSON
                    // before encryption.
                    payPwd.setEncrypt("yes");
                    payPwd.setMobile_phone(this.etPhoneNumber.getText().toString().trim());
                    payPwd.setPhone_code(this.etCode.getText().toString().trim());
                    // The key is read from assets/rsa_public_key.pem. Any failure here, including
                    // a missing file, is caught below, printed and shown to the user.
                    PublicKey publicKey = RSAUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
                    // The JSON bytes are RSA-encrypted with the loaded key and then
                    // Base64-encoded.
                    Base64Utils.encode(RSAUtils.encryptData(new Gson().toJson(payPwd).getBytes(), publicKey));
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.ShowToast("提交失败，请重试");
                }
            }
        }
    }

    /**
     * Empty bodies; these exist only because the class implements the refresh and load-more
     * listener interfaces.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
