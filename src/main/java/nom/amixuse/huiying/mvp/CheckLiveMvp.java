package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * The check result is a bare BaseEntity with no typed payload.
 */
public interface CheckLiveMvp {
    interface view {
        //完成
        void onComplete(String tag);

        //错误
        void onError(String tag, Throwable throwable);

        void checkLiveResult(BaseEntity baseEntity);
    }

    /**
     * code is passed as a String.
     */
    interface presenter {
        //检测是否有权限观看
        void checkLive(String code);
    }
}
