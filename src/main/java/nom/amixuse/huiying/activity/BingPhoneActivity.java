/*
 * Shows the phone number the account is bound to and starts the flow to change it. onStart asks
 * the presenter for bind data, and getBindDataResult fills the text. A result of 200 from the
 * check screen closes this screen with a toast.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import nom.amixuse.huiying.presenter.BindPhonePresenter;
import nom.amixuse.huiying.mvp.BindPhoneMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.User;

public class BingPhoneActivity extends BaseActivity implements View.OnClickListener, BindPhoneMvp.view {

    public BindPhonePresenter presenter;
    public TextView mobileText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingphone);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_bingphone).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        mobileText = findViewById(R.id.tv_bingphone);
        title.setText("更换手机号");
        // Created here because onStart, which runs after onCreate, calls getBindData on it.
        presenter = new BindPhonePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_bingphone:
                // Request code 100 is the one onActivityResult checks; any other result code from
                // the check screen leaves this screen open.
                startActivityForResult(new Intent(this, CheckPhoneActivity.class),100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100&&resultCode==200){
            showToastMessage("更换成功");
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the number is reloaded whenever the screen comes back into view.
        presenter.getBindData();
    }

    @Override
    public void getBindDataResult(User user) {
        // On failure the text is left as it was.
        if (user.isSuccess()){
            mobileText.setText(String.format("当前绑定的手机号：%s", user.getData().getMobile_phone()));
        }
    }
}
