/*
 * Registration screen that takes a username and a password typed twice, and registers them
 * together with the phone and code extras from the launching Intent. submitRegistration checks the
 * fields, waits for OpenInstall's install callback and then calls the register API. On success, a
 * dialog offers two buttons that both go through registerAccount, which waits on OpenInstall again
 * and logs in through InstallLoginListener and LoginResultObserver. A successful login saves
 * token, user id and user signature in the "userlogin" preferences, calls bingAccount with the
 * user id and starts the IM login, whose callbacks end in finishWithResult. Every subscription
 * goes into one CompositeDisposable that onDestroy clears.
 */
package nom.amixuse.huiying.activity.login;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.CheckPhoneActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.person.MyCardActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Login;

public class RegisterActivity2 extends BaseActivity implements View.OnClickListener {
    public EditText usernameField;
    public EditText passwordField;
    public EditText nextPasswordField;
    /**
     * Filled from the "phone" and "code" Intent extras in onCreate and passed unchanged to the
     * register call; each is null when the launching Intent lacks that extra.
     */
    public String phone, code;
    public Button commitButton;
    public TextView alertText;
    public TextView warningText;
    /**
     * Both start false to match the hidden-password input type, and each is flipped after its
     * toggle is tapped, so it always records what the field currently shows.
     */
    public boolean passwordVisible = false;
    public boolean nextPasswordVisible = false;
    public ImageView passwordVisibilityToggle;
    public ImageView nextPasswordVisibilityToggle;
    public String message;
    /**
     * Set to true only in the register success branch; registerAccount checks it before it tries
     * to log in.
     */
    public boolean registerSuccess = false;
    /**
     * Holds the register and login subscriptions; clear() in onDestroy disposes them, so results
     * that arrive after the screen is destroyed are not delivered to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // 获取安装信息后用新注册的账号登录
    public class InstallLoginListener extends AppInstallAdapter {
        /**
         * The activity is kept for toasts, dialogs and navigation, and openCard picks where a
         * successful login goes. The credentials themselves are read straight from the enclosing
         * activity's fields.
         */
        public final RegisterActivity2 activity;
        public final boolean openCard;

        public InstallLoginListener(RegisterActivity2 activity, boolean openCard) {
            this.activity = activity;
            this.openCard = openCard;
        }

        @Override
        public void onInstall(AppData appData) {
            // Trimmed username and password are sent. retry(2L) resubscribes on error up to twice,
            // so at most three attempts are made before onError runs. Work runs on the io
            // scheduler and results come back on the main thread, so the observer can touch views.
            MainApi.createApi().login(usernameField.getText().toString().trim(),
                            passwordField.getText().toString().trim())
                    .retry(2L).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginResultObserver(this));
        }
    }

    // 内部类来处理登录结果
    public class LoginResultObserver implements Observer<Login> {
        public final InstallLoginListener listener;

        public LoginResultObserver(InstallLoginListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(Login entity) {
            // A null result shows a toast and stops here; none of the branches below run.
            if (entity == null) {
                listener.activity.showToastMessage("登录失败！");
                return;
            }
            if (entity.isSuccess()) {
                // 账号密码登录成功 , 获取用户信息，连接IM
                logoutIm(); //登出
                CloudPushServiceUtils loadingDialog = new CloudPushServiceUtils();
                loadingDialog.bingAccount(entity.getData().getUser_id());
                MyLog.d(tag, "token:" + (entity.getData().getToken() != null ? "***" : "null"));
                // The IM manager's cached id and signature are blanked before the new values are
                // written to preferences and used for the IM login.
                IMManger.userId = "";
                IMManger.userSig = "";
                // commit() writes synchronously, so the new token, user id and user signature are
                // on disk before the next screen starts.
                SharedPreferences.Editor editor = listener.activity.getSharedPreferences("userlogin", Context.MODE_PRIVATE).edit();
                editor.putString("token", entity.getData().getToken());
                editor.putString("userId", entity.getData().getUser_id());
                editor.putString("usersig", entity.getData().getUser_sig());
                editor.commit();
                MyLog.d(tag, "账号密码登录成功，跳转IM登录");
                loginIm(entity.getData().getUser_id(), entity.getData().getUser_sig());
                // finish() runs right after loginIm has only started the IM login, so this screen
                // closes before the IM callbacks fire. With openCard set, MyCardActivity is opened
                // first.
                if (listener.openCard) {
                    listener.activity.startActivity(new Intent(listener.activity, MyCardActivity.class));
                    listener.activity.finish();
                } else if (!listener.openCard) {
                    listener.activity.finish();
                }

            } else if (entity.getError().equals("5000001")) {
                // 未绑定手机号，跳转绑定界面
                listener.activity.dismissLoading();
                Intent intent = new Intent(listener.activity, CheckPhoneActivity.class);
                intent.putExtra("username", usernameField.getText().toString().trim());
                intent.putExtra("password", passwordField.getText().toString().trim());
                intent.putExtra("islogin", true);
                listener.activity.startActivityForResult(intent, 302);
                listener.activity.showToastMessage("系统检测您没有绑定手机号，请绑定手机号！");
            } else if (entity.getError().equals("5000000")) {
                // 账号密码错误
                listener.activity.dismissLoading();
                MyLog.d(tag, "账号或密码不正确");
                listener.activity.showToastMessage("账号或密码不正确，请重新输入！");
            } else {
                //登录失败，跳出
                listener.activity.dismissLoading();
                MyLog.d(tag, "登录失败，错误码为：" + entity.getError());
                listener.activity.showToastMessage("登录失败，请重试！");
            }
        }


        @Override
        public void onError(Throwable e) {
            // Reached after all retry attempts fail; the loading indicator is closed and a retry
            // toast is shown.
            listener.activity.dismissLoading();
            listener.activity.showToastMessage("登录失败，请重试！");
        }

        @Override
        public void onComplete() {
        }
    }

    // 阻止输入空格的过滤器
    public class SpaceInputFilter implements InputFilter {
        /**
         * Returning null keeps the typed text as it is. When the inserted text contains spaces, a
         * copy without them is returned instead, so pasting "a b c" inserts "abc".
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 检测输入的新字符是否为空格
            if (source.toString().contains(" ")) {
                return source.toString().replace(" ", "");
            }
            return null;
        }
    }

    /**
     * Checks run in order: empty username, empty password, empty confirmation, then a mismatch.
     * The first failure shows the empty field's hint (or a mismatch message) as a toast and
     * returns before any request is made.
     */
    public final void submitRegistration() {
        if (usernameField.getText().length() == 0) {
            MyToast.ShowToast(usernameField.getHint().toString());
            return;
        } else if (passwordField.getText().length() == 0) {
            MyToast.ShowToast(passwordField.getHint().toString());
            return;
        } else if (nextPasswordField.getText().length() == 0) {
            MyToast.ShowToast(nextPasswordField.getHint().toString());
            return;
        } else if (!passwordField.getText().toString().equals(nextPasswordField.getText().toString())) {
            MyToast.ShowToast("您输入的密码不一致");
            return;
        }
        // The register request is made only inside the OpenInstall install callback, after
        // OpenInstall delivers install data.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                MainApi.createApi().register(usernameField.getText().toString().trim(), passwordField.getText().toString().trim(), phone, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(BaseEntity entity) {
                                // Clears any error shown by an earlier failed attempt before the
                                // new result is shown.
                                alertText.setText("");
                                if (entity.isSuccess()) {
                                    // Saves the new username and removes any stored "userpsd"
                                    // entry, so a password saved for an earlier account is not
                                    // paired with this one.
                                    SharedPreferences.Editor editor = getSharedPreferences("userlogin", Context.MODE_PRIVATE).edit();
                                    editor.putString("username", usernameField.getText().toString().trim());
                                    editor.remove("userpsd");
                                    editor.commit();
                                    // 注册成功后调用注册统计方法
                                    OpenInstall.reportRegister();
                                    // Result code 200 is set before the dialog, so it is already
                                    // in place if the user leaves this screen from the dialog.
                                    setResult(200, new Intent());
                                    message = entity.getMessage();
                                    registerSuccess = true;
                                    // The dialog shows the server's message. "立即查看" logs in and
                                    // then opens the card screen (openCard true); "取消" logs in and
                                    // just closes this screen.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity2.this);
                                    builder.setMessage(message);
                                    builder.setPositiveButton("立即查看", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 用户点击确定按钮后的操作
                                            registerAccount(true);
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 用户点击取消按钮后的操作
                                            registerAccount(false);
                                        }
                                    });
                                    builder.show();
                                } else {
                                    // The server's failure message is shown inline in alertText
                                    // instead of a toast.
                                    alertText.setText(entity.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToastMessage("网络异常，请稍后重试");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * 登录IM服务器
     */
    public final void loginIm(String user_id, String user_sig) {
        // The signature is logged only as "***" or "null", so its value never reaches the log.
        MyLog.d(tag, "IM登录：-----------------------------");
        MyLog.d(tag, "IM登录：" + "user_id:" + user_id);
        MyLog.d(tag, "IM登录：" + "user_sig" + (user_sig != null ? "***" : "null"));
        // On error the loading indicator closes, a toast shows, the IM session is logged out and
        // finishWithResult runs. On success the user-state listener is set before
        // finishWithResult.
        TIMManager.getInstance().login(user_id, user_sig,
                new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        // i 为错误码，s 为错误描述
                        dismissLoading();
                        showToastMessage("登录失败");
                        MyLog.d(tag, "IM登录失败:" + "i:" + i + ",s:" + s);
                        //错误 登出im
                        logoutIm();
                        finishWithResult();
                    }

                    @Override
                    public void onSuccess() {
                        dismissLoading();
                        MyLog.d(tag, "IM登录成功");
                        //登录成功，更新本地处于已登录状态
                        IMManger.setUserStateListener();
                        finishWithResult();
                    }
                });
    }


    /**
     * 登出IM
     */
    public final void logoutIm() {
        // Both outcomes are only logged; callers do not wait for or react to the result.
        IMManger.loginOut(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                MyLog.d(tag, "连接情况：IM退出失败，错误码：" + i + "，原因：" + s);
            }

            @Override
            public void onSuccess() {
                MyLog.d(tag, "IM退出成功！");
            }
        });
    }

    public final void finishWithResult() {
        // When the launching Intent has a "className" extra, the extra is removed and the same
        // Intent is restarted with its component set to that class. For example, className
        // "x.MainActivity" starts that activity with the remaining extras. An unknown class name
        // is only logged.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("className") != null) {
            String className = getIntent().getExtras().getString("className");
            // Removed before the Intent is reused, so the started activity does not get a
            // className pointing back to a redirect.
            getIntent().removeExtra("className");

            // A className naming this activity is skipped, so the screen is never relaunched onto
            // itself.
            if (className != null && !className.equals(RegisterActivity2.class.getName())) {
                try {
                    ComponentName comp = new ComponentName(this, Class.forName(className));
                    startActivity(getIntent().setComponent(comp));
                } catch (ClassNotFoundException e) {
                    MyLog.d(tag, "startActivity" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        // Result code 400 is set on every path, whether or not a redirect happened; this method
        // does not call finish().
        setResult(400, new Intent());
    }

    public final void registerAccount(boolean openCard) {
        // Guards against a login attempt when registration has not succeeded.
        if (registerSuccess) {
            // 注册成功，使用新账号登录
            OpenInstall.getInstall(new InstallLoginListener(this, openCard));
        } else {
            showToastMessage("注册失败，请重试！");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_commit:
                submitRegistration();
                break;
            case R.id.password_visibility:
                if (!passwordVisible) {
                    // 如果密码是隐藏的，则显示密码并将图标更改为显示图标
                    passwordVisibilityToggle.setImageResource(R.drawable.password_show);
                    // The visible-password variation shows the typed text. Changing the input type
                    // can move the cursor, which is why the selection is put back at the end
                    // below.
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    // 如果密码是显示的，则隐藏密码并将图标更改为隐藏图标
                    passwordVisibilityToggle.setImageResource(R.drawable.password_hide);
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // 设置光标位置为密码长度的结尾
                passwordField.setFocusable(true);
                passwordField.setFocusableInTouchMode(true);
                passwordField.requestFocus();
                passwordField.setSelection(passwordField.getEditableText().toString().length());
                // The flag is flipped only after the field and icon change, so it describes the
                // state now on screen.
                passwordVisible = !passwordVisible;
                break;
            case R.id.password_nextVisibility:
                if (!nextPasswordVisible) {
                    // 如果密码是隐藏的，则显示密码并将图标更改为显示图标
                    nextPasswordVisibilityToggle.setImageResource(R.drawable.password_show);
                    nextPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    // 如果密码是显示的，则隐藏密码并将图标更改为隐藏图标
                    nextPasswordVisibilityToggle.setImageResource(R.drawable.password_hide);
                    nextPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // 设置光标位置为密码长度的结尾
                nextPasswordField.setFocusable(true);
                nextPasswordField.setFocusableInTouchMode(true);
                nextPasswordField.requestFocus();
                nextPasswordField.setSelection(nextPasswordField.getEditableText().toString().length());
                nextPasswordVisible = !nextPasswordVisible;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register2);
        // A username matches, and shows the warning, if it starts with "qq", "hy" or "_", is all
        // digits, is 1 to 5 characters long or is 21 or more. For example, "hy123" matches ^hy and
        // "12345678" matches ^\d+$, while "abc123" matches nothing. An empty field matches
        // nothing, so the warning is hidden.
        Pattern usernamePattern = Pattern.compile("^qq|^hy|^_|^\\d+$|^.{1,5}$|^.{21,}$");
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        this.findViewById(R.id.back).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.title)).setText("设置密码");

        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);

        // setFilters replaces any filters already on the field with this single space filter.
        usernameField = (EditText) findViewById(R.id.et_username);
        // 设置输入过滤器，阻止输入空格
        usernameField.setFilters(new InputFilter[]{new SpaceInputFilter()});
        // 监听用户名输入框的文本变化
        usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //判断输入的用户名是否不符合规则
                Matcher matcher = usernamePattern.matcher(charSequence);
                // The warning is hidden first and shown again if any part of the pattern is found;
                // the loop only repeats the same setVisibility call.
                warningText.setVisibility(View.GONE);
                while (matcher.find()) {
                    warningText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passwordField = (EditText) findViewById(R.id.et_password);
        passwordField.setFilters(new InputFilter[]{new SpaceInputFilter()});

        nextPasswordField = (EditText) findViewById(R.id.et_nextPassword);
        nextPasswordField.setFilters(new InputFilter[]{new SpaceInputFilter()});
        alertText = (TextView) findViewById(R.id.tv_alert);
        // Assigned after the watcher is added but before any text change can run, because the
        // watcher reads this field when it fires.
        warningText = (TextView) findViewById(R.id.tv_warning);
        //设置密码显隐
        passwordVisibilityToggle = findViewById(R.id.password_visibility);
        passwordVisibilityToggle.setOnClickListener(this);
        nextPasswordVisibilityToggle = findViewById(R.id.password_nextVisibility);
        nextPasswordVisibilityToggle.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Disposing pending register and login calls here stops their callbacks from reaching
        // views after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }
}
