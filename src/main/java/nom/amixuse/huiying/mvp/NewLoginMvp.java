/*
 * Login contract between a screen and its presenter: each presenter request (password login,
 * phone-code login, QQ or WeChat login, phone code, uuid verification, verify image, QQ union id)
 * has a matching result callback on the view. Errors and completion are reported with a String
 * tag.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.model.VerifyBean;

/**
 * 新增加的登录模块用的MVP
 */
public interface NewLoginMvp {
    //view接口 Activity实现此接口
    interface view {
        void loginResult(Login response);

        void phoneQuickLoginResult(Login response);

        /**
         * Passes the third-party identity strings back with the Login result.
         */
        void loginForQQOrWechatResult(Login response, String openId, String type, String unionId, String nickname, String headImgUrl);

        void getPhoneCodeResult(PhoneCode response);

        void verificationResult(UUID response);

        void getVerifyImgResult(VerifyBean response);

        /**
         * Gets the union id reply as a raw String, carried along with the openId, type, nickname
         * and headImgUrl that were given to getQQUnionId.
         */
        void getQQUnionIdResult(String reply, String openId, String type, String nickname, String headImgUrl);

        void onError(String tag, Throwable throwable);

        void onComplete(String tag);
    }

    //前台层接口 business实现此接口
    interface presenter {
        void login(String phone, String password);

        void phoneQuickLogin(String phone, String code);

        void loginForQQOrWechat(String openId, String type, String unionId, String nickname, String headImgUrl);

        void getPhoneCode(String phone, int slideX, String type);

        void verification(String uuid);


        void getVerifyImg();

        void getQQUnionId(String token, String openId, String type, String nickname, String headImgUrl);
    }
}
