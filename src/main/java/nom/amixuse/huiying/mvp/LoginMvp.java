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
        void onError(String tag, Throwable throwable, ProgressDialog dialog);

        void loginResult(Login login, String phone, String password, ProgressDialog mDialog);

        void getVerifyImgResult(VerifyBean verifyBean);

        void getPhoneCodeResult(PhoneCode phoneCode);

        /**
         * The openId, type, nickname, head_img and unionId values are handed back with the result.
         */
        void loginQQOrWechatResult(Login login, String openId, String type, String nickname, String head_img, String unionId);

        /**
         * The reply text comes first, then the openId, type, nickname and headImg that
         * loginQQOrWechat needs next, in its order.
         */
        void getQQUnionIdResult(String reply, String openId, String type, String nickname, String headImg);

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
        void getPhoneCode(String phone, int slideX, String type);

        //qq,微信登录
        void loginQQOrWechat(String openId, String type, String qq_nickname, String qq_head_img, String unionId);

        /**
         * Only the token is sent; openId, type, nickname and headImg come back with the reply in
         * getQQUnionIdResult.
         */
        void getQQUnionId(String token, String openId, String type, String nickname, String headImg);

        void verification(String uuid);
    }
}
