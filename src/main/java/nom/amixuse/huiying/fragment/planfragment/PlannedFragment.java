/*
 * Shows the user's planned courses in a vertical list, with an empty view whose button opens the
 * course video screen. setData picks between the empty view and the list and hands the courses to
 * PlanCourseAdapter. setLiveInfo passes live data to the same adapter. The adapter reports entry
 * taps to this fragment, which forwards them to an outside EnterLiveCallBack. The views are bound
 * in onViewCreated, so setData and setLiveInfo need the view to exist first.
 */
package nom.amixuse.huiying.fragment.planfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.presenter.plan.PlanPresenter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.adapter.plan.PlanCourseAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.IndexDataLive;
import nom.amixuse.huiying.model.plan.CourseList;

/**
 * function:计划界面的已计划课程页面
 */

public class PlannedFragment extends BaseFragment implements View.OnClickListener, PlanCourseAdapter.EnterLiveCallBack {
    public LinearLayoutManager mLayoutManager;
    public PlanCourseAdapter mPlanCourseAdapter;
    public RecyclerView mRvCourse;
    /**
     * Outside receiver of entry taps; while null, taps from the adapter are dropped.
     */
    public PlannedFragment.EnterLiveCallBack mEnterLiveCallBack;
    public PlanPresenter mPresenter;
    public LinearLayout mEmptyView;

    /**
     * Returns one shared instance kept in a static field and created on the first call or after
     * the shared one is destroyed; until then all callers get the same fragment.
     */
    public static PlannedFragment getInstance() {
        if (mPlannedFragment == null) {
            mPlannedFragment = new PlannedFragment();
        }
        return mPlannedFragment;
    }

    /**
     * Static holder behind getInstance, cleared in onDestroy only when it is this instance.
     */
    public static PlannedFragment mPlannedFragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compared with this so a newer shared instance is not cleared by an older one.
        if (mPlannedFragment == this) {
            mPlannedFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_planned, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEmptyView = view.findViewById(R.id.empty);
        view.findViewById(R.id.tv_go_plan).setOnClickListener(this);
        mRvCourse = view.findViewById(R.id.rv_course);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvCourse.setLayoutManager(mLayoutManager);
        mPlanCourseAdapter = new PlanCourseAdapter(getContext());
        // Registers this fragment as the adapter's callback, so adapter taps arrive in enterLive
        // below.
        mPlanCourseAdapter.setEnterLiveCallBack(this);
        mRvCourse.setAdapter(mPlanCourseAdapter);
    }

    public void setData(List<CourseList> courseLists) {

        // Null and empty lists are handled the same way: only the empty view is shown.
        if (courseLists == null || courseLists.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRvCourse.setVisibility(View.GONE);
            return;
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRvCourse.setVisibility(View.VISIBLE);
            if (mPlanCourseAdapter != null) {

                mPlanCourseAdapter.addData(courseLists);
            }

        }


    }

    @Override
    public void enterLive(int position) {
        // Relays the adapter position unchanged to the outside callback.
        if (mEnterLiveCallBack != null) {
            mEnterLiveCallBack.enterLive(position);
        }
    }

    public interface EnterLiveCallBack {
        void enterLive(int position);
    }

    public void setEnterLiveCallBack(EnterLiveCallBack enterLiveCallBack) {
        mEnterLiveCallBack = enterLiveCallBack;
    }

    public void setLiveInfo(IndexDataLive liveInfo) {
        // Live info that is null or has no name is ignored, so the adapter only receives named
        // live data.
        if (liveInfo == null || liveInfo.getName() == null) return;
        mPlanCourseAdapter.setLiveData(liveInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_plan:
                // Opens the course video screen with the "type" and "name" extras fixed to these
                // two strings.
                startActivity(new Intent(getContext(), CourseVideoActivity.class)
                        .putExtra("type", "最近更新")
                        .putExtra("name", "分类"));
                break;
        }
    }

}
