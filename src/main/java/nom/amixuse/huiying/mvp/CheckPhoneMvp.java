package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.Phone;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

/**
 * Result types differ by call: addPhoneCodeResult gets a Login, while bindMobilePhoneResult and
 * confirmUnPhoneResult get a Phone.
 */
public interface CheckPhoneMvp {
    interface view {
        //完成
        void onComplete(String tag);

        //错误
        void onError(String message, Throwable throwable);

        void getVerifyImgResult(VerifyBean verifyBean);

        void getPhoneCodeResult(PhoneCode phoneCode);

        void addPhoneCodeResult(Login baseEntity);

        void bindMobilePhoneResult(Phone baseEntity);

        void confirmUnPhoneResult(Phone phone);

        void loginCheckPhoneResult(Login login);
    }

    interface presenter {
        //获取图片验证码
        void getVerifyImg();

        /**
         * Same signature as getPhoneCode in ChangePasswordMvp and LoginMvp: phone, an int sign,
         * then the code.
         */
        void getPhoneCode(String phone, int sign, String verifyCode);

        //纯手机注册调用
        void addPhoneCode(String name, String phone, String password, String phoneCode);

        //相关登录
        void bindMobilePhone(String phone, String phoneCode);

        void confirmUnPhone(String phone, String phoneCode);

        /**
         * Takes the same openId, token, nickname, head image and type values as
         * LoginMvp.loginQQOrWechat, but places phone and phoneCode first.
         */
        void loginCheckPhone(String phone, String phoneCode, String openId, String token,
                             String qq_nickname, String qq_head_img, String type);
    }
}
