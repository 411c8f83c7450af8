package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

public interface ChangePasswordMvp {
    /**
     * onComplete and onError are shared by every call; the String tag is the only argument that
     * tells the finished calls apart.
     */
    interface view {
        //完成
        void onComplete(String tag);

        //错误
        void onError(String tag, Throwable throwable);

        void getVerifyImgResult(VerifyBean verifyBean);

        void getPhoneCodeResult(PhoneCode phoneCode);

        //设置支付密码
        void setPayPwdResult(BaseEntity baseEntity);

        //确认支付密码
        void forgetPasswordResult(BaseEntity baseEntity);
    }

    /**
     * getPhoneCode takes its type as a String next to an int slideX. forgetPassword takes both
     * password and confirmPwd.
     */
    interface presenter {
        //获取图片验证码
        void getVerifyImg();

        //获取短信验证码
        void getPhoneCode(String phone, int slideX, String type);

        //设置支付密码
        void setPayPwd(String password);

        //确认支付密码
        void forgetPassword(String phone, String phoneCode, String password, String confirmPwd);
    }
}
