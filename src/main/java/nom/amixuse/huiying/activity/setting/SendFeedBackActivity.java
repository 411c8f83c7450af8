/*
 * Collects feedback text and a phone number and submits them to the server. onCreate binds the
 * views and prepares a confirmation popup; the submit view and the popup's button both route to
 * onClick. A submit sends the two fields through MainApi on an I/O thread and handles the reply on
 * the main thread, showing the popup over a dimmed window on success or a toast otherwise. Each
 * request's Disposable is gathered in one CompositeDisposable that onDestroy disposes.
 */
package nom.amixuse.huiying.activity.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

/**
 * 发送意见
 */
public class SendFeedBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.etPhone)
    public EditText etPhone;

    public PopupWindow popupWindow3;

    /**
     * Holds every submit subscription; once it is disposed in onDestroy, late replies no longer
     * reach the popup or the toasts.
     */
    private final CompositeDisposable feedbackDisposables = new CompositeDisposable();

    /**
     * Must run after setContentView, because it looks up tv_submit_feedback in the activity's
     * layout.
     */
    public final void initPopupWindow() {
        View popupview3 = LayoutInflater.from(this).inflate(R.layout.popup_feedback_tips, null);
        // The true flag makes the popup focusable, and setOutsideTouchable(false) keeps taps
        // outside it from closing it.
        popupWindow3 = new PopupWindow(popupview3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow3.setOutsideTouchable(false);
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied when the popup was shown, whatever dismissed it.
                setWindowAlpha(1.0f);
            }
        });
        ((TextView) popupview3.findViewById(R.id.tv_popup_concern)).setOnClickListener(this);
        findViewById(R.id.tv_submit_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_feedback:
                // Both fields are sent as typed, empty strings included, and each tap starts a new
                // request.
                MainApi.createApi().addFeedback(etInput.getText().toString(), etPhone.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                feedbackDisposables.add(d);
                            }

                            @Override
                            public void onNext(BaseEntity entity) {
                                if (entity.isSuccess()) {
                                    // The popup's own content view is passed as the parent for
                                    // showAtLocation, centered with no offset.
                                    popupWindow3.showAtLocation(popupWindow3.getContentView(), Gravity.CENTER, 0, 0);
                                    setWindowAlpha(0.5f);
                                } else {
                                    MyToast.ShowToast(entity.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyToast.ShowToast("网络异常，请检查网络");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.tv_popup_concern:
                // Dismissing fires the listener set in initPopupWindow, which restores full window
                // alpha.
                popupWindow3.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_feed_back);
        ButterKnife.bind(this);
        title.setText("意见反馈");

        initPopupWindow();
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops any pending submit from delivering to this
        // activity.
        feedbackDisposables.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
