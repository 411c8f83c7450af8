package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

/**
 * getPhoneCode here names its int argument type, whereas the other contracts call it sign.
 */
public interface ForgetPasswordMvp {
    interface view {
        //完成
        void onComplete(String tag);

        //错误
        void onError(String message, Throwable throwable);

        void clickPhomeCodeResult(BaseEntity baseEntity);

        void getPhoneCodeResult(PhoneCode phoneCode);

        void getVerifyImgResult(VerifyBean verifyBean);
    }

    /**
     * clickPhomeCode takes changePassword before phone. Both are Strings, so swapping them
     * compiles without error.
     */
    interface presenter {
        //获取修改密码手机验证码
        void clickPhomeCode(String changePassword, String phone);

        void getVerifyImg();

        void getPhoneCode(String phone, int type, String code);

        void forgetPassword(String phone, String phoneCode, String password, String checkPwd);
    }
}
