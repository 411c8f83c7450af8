/*
 * Shows a signature passed in by the caller in a text box, keeps a count of how many of 30
 * characters remain as the user types, and sends the trimmed text to SignPresenter when the save
 * label is tapped. Views are bound before initView runs, so initView can use every bound field.
 * The presenter then calls back into onSaveResult or onError. A successful save closes the screen,
 * while a failure keeps it open and shows a toast.
 */
package nom.amixuse.huiying.activity.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nom.amixuse.huiying.mvp.SignMvp;
import nom.amixuse.huiying.presenter.SignPresenter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.BaseEntity;

import retrofit2.HttpException;

/**
 * Screen for editing the personal signature. The presenter reports back through the SignMvp.view
 * callbacks onSaveResult and onError.
 */
public class PersonalSignActivity extends BaseActivity implements SignMvp.view {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.underline)
    public View underline;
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
    @BindView(R.id.input_content)
    public EditText inputContent;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    public SignPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_sign);
        // Binding must follow setContentView, because the views are looked up in that layout, and
        // must precede initView, which reads them.
        ButterKnife.bind(this);
        initView();
    }

    public final void initView() {
        presenter = new SignPresenter(this);
        title.setText("个性签名");
        share.setText("保存");
        tvNumber.setText("30");
        // The caller must pass a "content" string extra. It is dereferenced by content.length() below,
        // so a missing extra ends in a NullPointerException.
        String content = getIntent().getStringExtra("content");
        inputContent.setText(content);

        // Puts the cursor after the loaded text, so typing continues at its end.
        inputContent.setSelection(content.length());
        // The remaining count is 30 minus the current length, so a 12-character signature shows
        // 18. Appending "" turns the int into text, because setText with an int would treat it as
        // a resource id.
        tvNumber.setText(30 - content.length() + "");
        // The watcher is attached after the initial setText, so the counter is set from the
        // existing signature above and updated on each edit.
        inputContent.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int st, int o, int c) {
                // 剩余可输入字数
                tvNumber.setText(30 - s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }
        });
    }

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // 保存个性签名
                saveSign();
                break;
        }
    }

    public final void saveSign() {
        // Trimming drops leading and trailing whitespace, so a signature made only of spaces is
        // sent as an empty string.
        String content = inputContent.getText().toString().trim();
        presenter.saveSign(content);
    }

    @Override
    public void onSaveResult(BaseEntity resultBody) {
        // On failure the server's message is shown and the screen stays open, so the user can edit
        // and save again.
        if (resultBody.isSuccess()) {
            showToastMessage("保存成功");
            finish();
        } else {
            showToastMessage(resultBody.getMessage());
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // HttpException means the server answered with an error status. Any other throwable, such
        // as a failed connection, gets the network message instead.
        if (throwable instanceof HttpException) {
            showToastMessage("服务器异常，请稍后重试");
        } else {
            showToastMessage("网络异常，请检查网络");
        }
    }
}
