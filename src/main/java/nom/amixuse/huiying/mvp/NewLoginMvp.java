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
         * Passes the third-party identity strings back with the Login result, in the same order as
         * getQQUnionIdResult.
         */
        void loginForQQOrWechatResult(Login response, String userid, String access_token, String nickname, String avatar, String unionid);

        void getPhoneCodeResult(PhoneCode response);

        void verificationResult(UUID response);

        void getVerifyImgResult(VerifyBean response);

        void getQQUnionIdResult(String userid, String access_token, String nickname, String avatar, String unionid);

        /**
         * onError and onComplete serve every request here, and the String argument is the only
         * thing that says which call ended.
         */
        void onError(String nickname, Throwable throwable);

        void onComplete(String nickname);
    }

    //前台层接口 business实现此接口
    interface presenter {
        void login(String phone, String password);

        void phoneQuickLogin(String phone, String code);

        void loginForQQOrWechat(String code, String phone, String type, String regcode, String unionid);

        void getPhoneCode(String phone, int type, String uuid);

        void verification(String phone);


        void getVerifyImg();

        /**
         * Each presenter call has a matching *Result callback on view. Errors and completion go
         * through the shared pair.
         */
        void getQQUnionId(String otherLoginId, String name, String open_id, String type, String open_account);
    }
}
