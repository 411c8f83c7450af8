/*
 * Completes password recovery by setting a new password for the phone number and SMS code passed
 * in by ForgetPasswordActivity. Each of the two password fields has its own show/hide toggle.
 * commit checks that both fields are filled and identical, then sends the reset request on an io
 * thread and handles the reply on the main thread. On success, the stored "userpsd" entry is
 * cleared and result 200 is returned, which also closes the previous screen.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

//忘记密码
public class ForgetPasswordActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView password_visibility;
    private ImageView password_nextVisibility;
    private EditText mEtPassword;
    private EditText mEtNextPassword;
    /**
     * Each flag records whether its field is showing plain text right now; it is flipped only
     * after the input type has been switched.
     */
    private boolean isShowPassword = false; //第一个输入框
    private boolean isShowNextPassword = false; //第二个输入框

    /**
     * Set from the "phone" and "code" extras in onCreate, and sent with every reset request from
     * commit.
     */
    private String mPhone, mCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forgetpassword2);

        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phone");
        mCode = intent.getStringExtra("code");

        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("重置密码");

        findViewById(R.id.btn_commit).setOnClickListener(this);

        mEtPassword = findViewById(R.id.et_password);
        mEtNextPassword = findViewById(R.id.et_nextPassword);

        password_visibility = findViewById(R.id.password_visibility);
        password_visibility.setOnClickListener(this);
        password_nextVisibility = findViewById(R.id.password_nextVisibility);
        password_nextVisibility.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
            case R.id.password_visibility:  //密码 显示/隐藏
                // Switches between the visible-password and password input variations, and swaps
                // the eye icon to match the new state.
                if (!isShowPassword) { //不可见 --》 可见
                    password_visibility.setImageResource(R.drawable.password_show);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {  //可见 --》 不可见
                    password_visibility.setImageResource(R.drawable.password_hide);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Focus is requested again and the cursor is moved to the end of the text, so
                // typing continues after the existing characters once the input type changes.
                mEtPassword.setFocusable(true);
                mEtPassword.setFocusableInTouchMode(true);
                mEtPassword.requestFocus();
                mEtPassword.setSelection(mEtPassword.getEditableText().toString().length());
                isShowPassword = !isShowPassword;
                break;
            case R.id.password_nextVisibility: //确认密码  显示/隐藏
                if (!isShowNextPassword) {
                    password_nextVisibility.setImageResource(R.drawable.password_show);
                    mEtNextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    password_nextVisibility.setImageResource(R.drawable.password_hide);
                    mEtNextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Same steps as for the first field, but using the confirmation field's own flag
                // and icon.
                mEtNextPassword.setFocusable(true);
                mEtNextPassword.setFocusableInTouchMode(true);
                mEtNextPassword.requestFocus();
                mEtNextPassword.setSelection(mEtNextPassword.getEditableText().toString().length());
                isShowNextPassword = !isShowNextPassword;
                break;
        }
    }

    private void commit() {
        if (mEtPassword.getText().length() == 0) {
            MyToast.ShowToast(mEtPassword.getHint().toString());
            return;
        }
        if (mEtNextPassword.getText().length() == 0) {
            MyToast.ShowToast(mEtNextPassword.getHint().toString());
            return;
        }
        // The comparison uses the raw text, but trimmed text is sent. For example, "abc1 " in both
        // fields passes the check and "abc1" is sent twice.
        if (!mEtPassword.getText().toString().equals(mEtNextPassword.getText().toString())) {
            MyToast.ShowToast("您输入的密码不一致");
            return;
        }
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) lets the
        // callbacks touch views and finish the activity.
        MainApi.createApi().forgetPassword(mPhone, mCode,
                mEtPassword.getText().toString().trim(),
                mEtNextPassword.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            showToastMessage(baseEntity.getMessage());
                            // Only the saved password under "userlogin" is removed; commit()
                            // writes it synchronously before the activity finishes.
                            SharedPreferences sharedPreferences = getSharedPreferences("userlogin", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                            editor.remove("userpsd");
                            editor.commit();
                            // 200 is the value ForgetPasswordActivity.onActivityResult checks for
                            // request code 1 to close itself as well.
                            setResult(200, new Intent());
                            finish();
                        } else {
                            showToastMessage(baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToastMessage("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
