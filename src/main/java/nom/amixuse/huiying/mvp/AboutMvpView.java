/*
 * Contract pairing one update-check request with three view callbacks: the update result, an error
 * carrying two strings, or a plain error.
 */
package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.Update;

public interface AboutMvpView {
    interface aboutView {
        //成功
        void appUpdate(Update update);

        //错误
        void appUpdateError(String error, String message);

        //错误
        void onError();
    }

    interface aboutPresenter {
        //获取更新
        void getAppUpdate();
    }
}
