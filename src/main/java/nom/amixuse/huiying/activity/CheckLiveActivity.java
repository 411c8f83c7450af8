/*
 * Dialog-style screen that asks for a live-session passcode. An empty entry shows an error
 * locally; otherwise CheckLivePresenter sends the code and checkLiveResult either shows the server
 * message or, on code 2000000, posts to mHandler. The handler returns result 200 to the caller and
 * closes the screen. The "no" button returns 203, and the back key is swallowed so one of these
 * two outcomes is reached.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.mvp.CheckLiveMvp;
import nom.amixuse.huiying.presenter.CheckLivePresenter;
import nom.amixuse.huiying.utils.MyToast;

public class CheckLiveActivity extends BaseActivity implements View.OnClickListener, CheckLiveMvp.view {


    private TextView mTvError;
    private EditText mEtCode;
    private CheckLivePresenter checkLivePresenter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //验证成功
            setResult(200, new Intent());
            finish();

            MyToast.ShowToast("验证成功");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_live);
        initView();
    }

    private void initView() {
        checkLivePresenter = new CheckLivePresenter(this);
        mTvError = findViewById(R.id.tv_error);
        mEtCode = findViewById(R.id.et_input);
        findViewById(R.id.tv_no).setOnClickListener(this);
        findViewById(R.id.tv_yes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no://否
                setResult(203, new Intent());
                finish();
                break;
            case R.id.tv_yes://是
                goCheckLive();
                break;
        }
    }

    private void goCheckLive() {
        // Blank input shows the prompt in the error view and never reaches the server.
        if (mEtCode.getText().toString() == null || TextUtils.isEmpty(mEtCode.getText().toString())) {
            mTvError.setText("请输入口令！");
            mTvError.setVisibility(View.VISIBLE);
            return;
        }
        checkLivePresenter.checkLive(mEtCode.getText().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back keeps the screen open until the user answers yes or no.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void checkLiveResult(BaseEntity baseEntity) {
        // Any code other than 2000000 shows the server's message in the same error view, leaving
        // the dialog open for another try.
        if (baseEntity.getError().equals("2000000")) {
            mHandler.sendEmptyMessage(0);
        } else {
            mTvError.setText(baseEntity.getMessage());
            mTvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String url, Throwable e) {

    }

    @Override
    public void onComplete(String url) {

    }
}
