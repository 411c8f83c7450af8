package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.VerifyBean;

public interface RegisterMvp {
    interface view {
        /**
         * clickPhomeCode answers with a plain BaseEntity, while the phone code request answers
         * with PhoneCode.
         */
        void clickPhomeCodeResult(BaseEntity response);
        void getPhoneCodeResult(PhoneCode response);

        void getVerifyImgResult(VerifyBean response);

        void onError(String tag, Throwable throwable);

        void onComplete(String tag);
    }

    interface presenter {

        /**
         * Takes the phone with an authcode, unlike getPhoneCode, which takes a slideX and a type.
         */
        void clickPhomeCode(String phone, String authcode);

        void getPhoneCode(String phone, int slideX, String type);

        void getVerifyImg();
    }
}
