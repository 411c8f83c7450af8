/*
 * Phone quick-login contract: the presenter requests a verify image, a phone code (taking slideX
 * and a type) and the login itself. The view gets one typed result for each, with errors and
 * completion keyed by a String tag.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

/**
 * 新增加的登录模块用的MVP
 */
public interface QuickLoginMvp {
    //view接口 Activity实现此接口
    interface view {
        void phoneQuickLoginResult(Login response);

        void getPhoneCodeResult(PhoneCode response);

        void getVerifyImgResult(VerifyBean response);

        void onError(String tag, Throwable throwable);

        void onComplete(String tag);
    }

    //前台层接口 business实现此接口
    interface presenter {

        void phoneQuickLogin(String phone, String code);

        void getPhoneCode(String phone, int slideX, String type);

        void getVerifyImg();
    }
}
