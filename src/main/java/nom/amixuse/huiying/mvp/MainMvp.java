/*
 * Contract for the main screen: home ads, an update check, live chat, a weekly discount dialog and
 * stock-index goods info. Its onComplete and onError take an int tag, where the other contracts
 * use a String tag.
 */
package nom.amixuse.huiying.mvp;

import io.reactivex.annotations.NonNull;

import nom.amixuse.huiying.model.AppIndexDialogModel;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Home;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.Update;

public interface MainMvp {
    interface view {
        //完成
        void onComplete(int tag);

        //错误
        void onError(Throwable throwable, int tag);

        void homeAdvListResult(@NonNull Home home);

        void appUpdateResult(@NonNull Update update);

        /**
         * Has an empty default body, so an implementation may leave it out and the call then does
         * nothing.
         */
        default void getPlayLiveChatResult(@NonNull PlayLive playLive) {
        }

        //每周折扣弹窗
        void showAppIndexDialog(AppIndexDialogModel model);

        //指标工具商品信息
        void onStockIndexResult(BaseEntity entity);
    }

    interface presenter {
        //广告页
        void homeAdvList();

        void appUpdate(String version);

        //直播
        void getPlayLiveChat(int liveId);

        //每周折扣弹窗
        void loadAppIndexDialog();

        //指标工具商品信息
        void loadGoodsInfo();

    }
}
