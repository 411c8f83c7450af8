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
        void onError(String tag, Throwable throwable);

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
         * Same signature as getPhoneCode in ChangePasswordMvp and LoginMvp: phone, an int slideX,
         * then the type.
         */
        void getPhoneCode(String phone, int slideX, String type);

        //纯手机注册调用
        void addPhoneCode(String name, String password, String phone, String phoneCode);

        //相关登录
        void bindMobilePhone(String phone, String phoneCode);

        void confirmUnPhone(String phone, String phoneCode);

        /**
         * Takes the same openId, type, nickname, head image and unionId values as
         * LoginMvp.loginQQOrWechat, with phone and phoneCode after type.
         */
        void loginCheckPhone(String openId, String type, String phone, String phoneCode,
                             String qq_nickname, String qq_head_img, String unionId);
    }
}
