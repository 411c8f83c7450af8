/*
 * Confirms a login begun by scanning a code. When the user taps login, the "uuid" extra is sent to
 * the verification endpoint and the outcome is reported as a toast. Cancel and back close the
 * screen without making any request.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.networks.MainApi;

public class SweepLoginActivity extends BaseActivity implements View.OnClickListener {


    private Button login;
    private Button cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweep_login);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("授权登录");
        login = (Button) findViewById(R.id.bt_login);
        login.setOnClickListener(this);
        cancel = (Button) findViewById(R.id.bt_cancel);
        cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_login:
                // The uuid is read at tap time from the intent that opened this screen. The
                // request runs on the io scheduler and its result is delivered on the main thread.
                String uuid = getIntent().getStringExtra("uuid");
                MainApi.createApi()
                        .verification(uuid)
                        .retry(2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UUID>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(UUID result) {
                                // On failure the server's message is shown with a prompt to scan
                                // again. Both branches close the screen.
                                if (result.isSuccess()) {
                                    showToast("登录成功");
                                    finish();
                                } else {
                                    showToast(result.getMessage() + "，请重新扫码");
                                    finish();
                                }
                            }

                            // An error left after the retries shows a toast prompting to scan again.
                            @Override
                            public void onError(Throwable e) {
                                showToast("登录失败，请重新扫码");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                // The screen is closed straight after the request is started, not after the reply
                // arrives.
                finish();
                break;
            case R.id.bt_cancel:
                showToast("请重新扫码");
                finish();
                break;
        }
    }
}
