/*
 * Reads the reply to the SMS-code request on NewRegisterActivity and acts through the activity's
 * public fields: its captcha dialog, its get-code view and its countdown helper. The two error
 * codes are checked before isSuccess, so a reply carrying either one takes that branch whatever
 * its success flag says. A reply that is neither an error code nor a success resets the slider and
 * shows the server's message.
 */
package nom.amixuse.huiying.networks;

import io.reactivex.disposables.Disposable;

import nom.amixuse.huiying.activity.NewRegisterActivity;
import nom.amixuse.huiying.model.PhoneCode;

/**
 * 注册页发送短信验证码的结果：成功则关掉滑动验证并开始 60 秒倒计时；滑动验证失败超过三次重新取验证图，
 * 失败一次或其他失败则重置滑块。
 */
public class SmsCodeObserver extends MyObserver<PhoneCode> {
    public NewRegisterActivity activity;

    public SmsCodeObserver(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object response) {
        PhoneCode code = (PhoneCode) response;
        if ("6000002".equals(code.getError())) {
            activity.showToastMessage("验证失败超过三次，正在重新加载图片！");
            activity.requestCaptcha();
        } else if ("6000003".equals(code.getError())) {
            activity.showToastMessage("验证失败，请重试！");
            activity.captchaDialog.resetVerify();
        } else if (code.isSuccess()) {
            activity.showToastMessage("发送成功，请注意查收！");
            // The listener is attached with setTimeCallback before startRunnable, so the helper
            // already has it when the countdown starts.
            activity.tvGetCode.setSelected(false);
            activity.captchaDialog.closeConfirmDialog();
            activity.countDownHelper.setTimeCallback(activity.countDownListener);
            activity.countDownHelper.startRunnable();
        } else {
            activity.captchaDialog.resetVerify();
            activity.showToastMessage(code.getMessage());
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        // A transport failure shows no message; it only resets the slider so the user can try
        // again.
        activity.captchaDialog.resetVerify();
    }
}
