package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

/**
 * getPhoneCode takes the same int slideX and String type as in the other contracts.
 */
public interface ForgetPasswordMvp {
    interface view {
        //完成
        void onComplete(String tag);

        //错误
        void onError(String tag, Throwable throwable);

        void clickPhomeCodeResult(BaseEntity baseEntity);

        void getPhoneCodeResult(PhoneCode phoneCode);

        void getVerifyImgResult(VerifyBean verifyBean);
    }

    /**
     * clickPhomeCode takes phone before phoneCode. Both are Strings, so swapping them
     * compiles without error.
     */
    interface presenter {
        //获取修改密码手机验证码
        void clickPhomeCode(String phone, String phoneCode);

        void getVerifyImg();

        void getPhoneCode(String phone, int slideX, String type);

        void forgetPassword(String phone, String phoneCode, String password, String checkPwd);
    }
}
