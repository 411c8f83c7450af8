package nom.amixuse.huiying.mvp;

import android.app.ProgressDialog;

import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.model.VerifyBean;

/**
 * The ProgressDialog passed to login also appears in loginResult and onError, so the presenter
 * holds an android.app reference.
 */
public interface LoginMvp {
    interface view {
        //完成
        void onComplete(String tag);

        //错误
        void onError(String message, Throwable throwable, ProgressDialog dialog);

        void loginResult(Login login, String phone, String password, ProgressDialog mDialog);

        void getVerifyImgResult(VerifyBean verifyBean);

        void getPhoneCodeResult(PhoneCode phoneCode);

        /**
         * The openId, token, type, nickname and head_img values are handed back with the result.
         */
        void loginQQOrWechatResult(Login login, String openId, String token, String type, String nickname, String head_img);

        /**
         * The result carries the values later needed by loginQQOrWechat, but in a different order:
         * openId, token, nickname, headImg, type.
         */
        void getQQUnionIdResult(String openId, String token, String nickname, String headImg, String type);

        /**
         * UUID here is nom.amixuse.huiying.model.UUID, not java.util.UUID.
         */
        void verificationResult(UUID uuid);
    }

    interface presenter {
        //获取用户登录
        void login(String phone, String passwordStr, ProgressDialog mDialog);

        //获取图片验证码
        void getVerifyImg();

        /**
         * 获取短信验证码:
         */
        void getPhoneCode(String phone, int sign, String verifyCode);

        //qq,微信登录
        void loginQQOrWechat(String type, String openId, String token, String qq_nickname, String qq_head_img);

        /**
         * The order here is URL, type, openId, token, nickname. loginQQOrWechat instead starts
         * with type, openId, token, so check the argument order when chaining the two.
         */
        void getQQUnionId(String URL,String type, String openId, String token, String nickname);

        void verification(String uuid);
    }
}
