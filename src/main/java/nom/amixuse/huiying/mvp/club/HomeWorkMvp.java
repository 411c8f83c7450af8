package nom.amixuse.huiying.mvp.club;

import android.widget.ImageView;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.club.Group;
import nom.amixuse.huiying.model.club.HomeWork;

public interface HomeWorkMvp {
    interface view {
        void getHomeWorkListResult(HomeWork result);

        void addOrDeleteStockResult(BaseEntity result, int type, int position);

        void getGroupHomeWorkResult(Group result);

        /**
         * The ImageView and position passed to likeGroup come back here with the Collect result.
         */
        void likeGroupResult(Collect result, ImageView v, int position);

        void likeHomeWorkResult(Collect result, ImageView v, int position);

        void onError(String nickname, Throwable throwable);

        void onComplete(String nickname);
    }

    interface presenter {
        /**
         * Paging arguments are Strings here, not ints.
         */
        void getHomeWorkList(String page, String authtoken, String page_size);

        /**
         * price is an int, so the caller must convert any fractional price before calling.
         */
        void addOrDeleteStock(int type, String authtoken, int price, String code);

        void getGroupHomeWork(String id, String pageNumber, String authtoken);

        void likeGroup(String mType,ImageView currentImageView,int position);
        void likeHomeWork(String mType,ImageView currentImageView,int position);

    }
}
