/*
 * Shows a two-column course grid filled by CoursesAdapter, with a "more" button below it. The
 * button opens HotCourseDialog, and a click on any course opens HuiYuanVideoDialog. This fragment
 * loads no data itself.
 */
package nom.amixuse.huiying.fragment.vipfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.CoursesAdapter;
import nom.amixuse.huiying.dialog.HotCourseDialog;
import nom.amixuse.huiying.dialog.HuiYuanVideoDialog;
import nom.amixuse.huiying.fragment.BaseFragment;

public class CourseItem extends BaseFragment implements View.OnClickListener {
    /**
     * Not used by getInstance, which returns a new fragment on every call.
     */
    private static CourseItem mCourseItem;
    private View mView;
    private CoursesAdapter mCoursesAdapter;
    private RecyclerView mCoursesRecycler;

    /**
     * Returns a fresh fragment with no arguments on every call.
     */
    public static CourseItem getInstance() {
        return new CourseItem();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView =
                inflater.inflate(R.layout.fragment_item_course,container,false);
        mCoursesRecycler = mView.findViewById(R.id.courses_recyclerView);
        mView.findViewById(R.id.bt_courses_more).setOnClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        mCoursesAdapter = new CoursesAdapter(getContext());
        mCoursesRecycler.setLayoutManager(manager);
        mCoursesRecycler.setAdapter(mCoursesAdapter);
        // mOnCoursesListener is set by a field initializer when the fragment is constructed, so it
        // is already non-null here.
        mCoursesAdapter.setOnCoursesItemClickListener(mOnCoursesListener);
        return mView;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.bt_courses_more){
            HotCourseDialog fragment = new HotCourseDialog();
            // Shown through getFragmentManager with an empty tag.
            fragment.show(getFragmentManager(), "");
        }
    }


    /**
     * Course clicks open HuiYuanVideoDialog with no arguments, so each course opens the same
     * dialog.
     */
    private CoursesAdapter.OnCoursesListener mOnCoursesListener = new CoursesAdapter.OnCoursesListener() {
        @Override
        public void onCoursesClick(String url, int type) {
            HuiYuanVideoDialog fragment = new HuiYuanVideoDialog();
            fragment.show(getFragmentManager(), "");
        }
    };


}
