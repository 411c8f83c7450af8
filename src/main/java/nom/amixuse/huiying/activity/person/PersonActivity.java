/*
 * Edits the account signature. The screen opens with the text from the "content" extra and shows
 * how many of 30 characters remain as the user types. On commit it sends the trimmed text to
 * updateSignature. A successful save closes the screen. A server error toasts its message and a
 * network error toasts 保存失败, and both keep the text for another try.
 */
package nom.amixuse.huiying.activity.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class PersonActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private EditText mInputContent;
    private TextView mInputNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        mInputContent = findViewById(R.id.input_content);
        // The watcher is added before the prefilled text is set, so that setText triggers
        // onTextChanged and replaces the initial "30" at once.
        mInputContent.addTextChangedListener(this);
        mInputNumber = findViewById(R.id.tv_number);
        mInputNumber.setText("30");
        String content = getIntent().getStringExtra("content");
        mInputContent.setText(content);
        // Puts the cursor after the prefilled text so typing continues at the end.
        mInputContent.setSelection(content.length());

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
        }
    }

    /**
     * The untrimmed text stays in the field; only the trimmed copy is sent, so leading or trailing
     * spaces count toward the counter but are not saved.
     */
    private void commit() {
        MainApi.createApi().updateSignature(mInputContent.getText().toString().trim()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseEntity baseEntity) {
                if(baseEntity.isSuccess()){
                    showToastMessage("保存成功");
                    finish();
                }else{
                    showToastMessage(baseEntity.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                showToastMessage("保存失败");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed on every change as 30 minus the current length. For example, a 12-character
        // signature shows 18, and deleting to empty shows 30 again.
        mInputNumber.setText("" + (30 - s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
