/*
 * Contract for viewing one homework task: the presenter loads it by task id, deletes a homework or
 * a reply, replies with content and adds a choice, each by a String id. The view gets the list or
 * an outcome per request, and bare onError and onComplete.
 */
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
         * isLecture and isAllow come back as ints with the list.
         */
        void setData(List<LooHomeWorkInfo> list, int isLecture, int isAllow);
        /**
         * code is 1 on success and 0 otherwise.
         */
        void deleteOk(int code, DeleteHomeWork result);
        void deleteReplyOk(int code, ReplyTask result);
        void replyOk(ReplyData result);
        /**
         * Takes the int code after the result, the reverse of the order in deleteOk and
         * deleteReplyOk.
         */
        void addChoiceOk(AddChoice result,int code);
        void onError();
        void onComplete();
    }

    interface Presenter{
        void getData(String taskId);
        void delete(String homeworkId);
        void deleteReply(String id);
        void reply(String id,String content);
        void addChoice(String id);
    }
}
