package nom.amixuse.huiying.mvp.club;

import java.util.List;

import nom.amixuse.huiying.model.club.AddChoice;
import nom.amixuse.huiying.model.club.DeleteHomeWork;
import nom.amixuse.huiying.model.club.LooHomeWorkInfo;
import nom.amixuse.huiying.model.club.ReplyData;
import nom.amixuse.huiying.model.club.ReplyTask;

public interface LookHomeWorkMvp {
    interface View{
        /**
         * page and pageSize come back as ints, although getData takes page only as a String.
         */
        void setData(List<LooHomeWorkInfo> list, int page, int pageSize);
        /**
         * The position is not an argument of delete or deleteReply, so the view must keep track of
         * it itself.
         */
        void deleteOk(int position, DeleteHomeWork result);
        void deleteReplyOk(int position, ReplyTask result);
        void replyOk(ReplyData result);
        void addChoiceOk(AddChoice result,int position);
        void onError();
        void onComplete();
    }

    interface Presenter{
        void getData(String page);
        void delete(String aid);
        void deleteReply(String id);
        void reply(String id,String content);
        void addChoice(String id);
    }
}
