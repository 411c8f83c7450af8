/*
 * Club homework contract: the presenter loads homework lists and group homework by type, chat id
 * and time frame, adds or deletes a stock, and likes a group or a homework item. The view gets
 * each result, with errors and completion keyed by a String tag.
 */
package nom.amixuse.huiying.mvp.club;

import android.widget.ImageView;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.club.Group;
import nom.amixuse.huiying.model.club.HomeWork;

public interface HomeWorkMvp {
    interface view {
        void getHomeWorkListResult(HomeWork result);

        /**
         * The position and isDelete value given to addOrDeleteStock come back with the result.
         */
        void addOrDeleteStockResult(BaseEntity result, int position, int isDelete);

        void getGroupHomeWorkResult(Group result);

        /**
         * The ImageView and list position given to likeGroup come back with the Collect result;
         * likeHomeWorkResult does the same for likeHomeWork.
         */
        void likeGroupResult(Collect result, ImageView v, int position);

        void likeHomeWorkResult(Collect result, ImageView v, int position);

        void onError(String tag, Throwable throwable);

        void onComplete(String tag);
    }

    interface presenter {
        /**
         * All three arguments are Strings here, not ints.
         */
        void getHomeWorkList(String type, String chatId, String timeFrame);

        /**
         * isDelete 1 deletes the stock; any other value adds it.
         */
        void addOrDeleteStock(int position, String code, int isDelete, String clubTaskId);

        void getGroupHomeWork(String type, String chatId, String timeFrame);

        void likeGroup(String groupId,ImageView currentImageView,int position);
        void likeHomeWork(String id,ImageView currentImageView,int position);

    }
}
