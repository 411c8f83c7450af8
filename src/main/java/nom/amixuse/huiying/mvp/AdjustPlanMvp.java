/*
 * Contract for lists of plans. Each list request takes a type plus page and pageSize, and the view
 * has a separate result callback for the first page, further pages, my list and deleted plans.
 */
package nom.amixuse.huiying.mvp;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.MyPlanList;

public interface AdjustPlanMvp {
    interface view {
        //成功后
        void getPlanListResult(MyPlanList planList);

        //错误
        void onError();

        //完成
        void onComplete();

        /**
         * Receives later pages separately from getPlanListResult, so the view can append rows
         * instead of replacing them.
         */
        void loadMoreListResult(MyPlanList planList);

        //获取我的调仓列表
        void getMyPlanListResult(MyPlanList planList);

        //获取我删除的调仓列表
        void getDeletePlanListResult(MyPlanList planList);

        //恢复取消关注的调仓
        void recoverPlanResult(DataList dataList, BaseEntity result, int position);

        //取消关注的调仓
        void deletePlanResult(DataList dataList, BaseEntity result, int position);
    }

    /**
     * deletePlan and recoverPlan take the target's DataList and list position along with the ids.
     * The matching view callbacks have parameters for the same DataList and position, so a result
     * can be tied back to the row it came from.
     */
    interface presenter {
        //调仓列表
        void getPlanList(int type, int page, int pageSize);

        void loadMorePlanList(int type, int page, int pageSize);

        //获取我的调仓列表
        void getMyPlanList(int type, int page, int pageSize);

        //获取我删除的调仓列表
        void getDeletePlanList(int type, int page, int pageSize);

        //取消/关注的调仓
        void deletePlan(DataList dataList, List<Integer> ids, int position);

        //恢复取消关注的调仓
        void recoverPlan(DataList dataList, List<Integer> ids, int position);
    }
}
