/*
 * Club home contract: the presenter loads main data, expiry info and comments, and enters a room
 * with an Activity, a QMUI tip dialog, a ClubSummary.Info and an int type. The view gets each
 * result, plus applyAssistant and bare onError and onComplete.
 */
package nom.amixuse.huiying.mvp.club;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import nom.amixuse.huiying.model.ClubSummary;
import nom.amixuse.huiying.model.club.ClubMainData;
import nom.amixuse.huiying.model.club.CommentMainData;

public interface ClubIndexMvp {
    interface View {
        void setData(ClubMainData data);
        /*
         * 申请助教
         * */
        void applyAssistant(String type);
/*
 * 有效期剩余判断
 * */
        void setExpireTime(ClubSummary data);

        void setCommentData(CommentMainData data);

        void onError();

        void onComplete();
    }

    interface Presenter {
        void getData();

        void getExpireTime();
        /*
         * 进入
         * */
        void enterRoom(Activity context, QMUITipDialog loading, ClubSummary.Info info, int type);

        void getCommentData();
    }
}
