/*
 * Confirms a login that was approved by scanning a code. Tapping confirm passes the "uuid" Intent
 * extra to SweepLoginPresenter, which reports back through onLoginResult; that method shows the
 * outcome as a toast and closes the screen. Back and cancel close the screen without sending a
 * request.
 */
package nom.amixuse.huiying.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nom.amixuse.huiying.presenter.SweepLoginPresenter;
import nom.amixuse.huiying.mvp.SweepLoginMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.UUID;

/**
 * 扫码登录
 */
public class SweepLoginActivity extends BaseActivity implements SweepLoginMvp.view {
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.bt_cancel)
    public Button btCancel;
    @BindView(R.id.bt_login)
    public Button btLogin;
    public SweepLoginPresenter presenter;

    /**
     * The presenter is created in the constructor with this activity as its view, so it exists
     * before onCreate and before any click.
     */
    public SweepLoginActivity() {
        presenter = new SweepLoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweep_login);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        this.title.setText("授权登录");
    }

    @OnClick({R.id.back, R.id.bt_login, R.id.bt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                //退出
                finish();
                break;
            case R.id.bt_cancel:
                showToastMessage("请重新扫码");
                finish();
                break;
            case R.id.bt_login:
                //确认登录
                // 从Intent中获取"uuid"的值
                String uuid = getIntent().getStringExtra("uuid");
                presenter.confirmLogin(uuid);
                break;
        }
    }

    @Override
    public void onLoginResult(UUID data) {
        // Both branches close the screen, so after a failure the user has to scan again, as the
        // toast says.
        if (data.isSuccess()) {
            showToastMessage("登录成功");
        } else {
            showToastMessage(data.getMessage() + "，请重新扫码");
        }
        finish();
    }
}
