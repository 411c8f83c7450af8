/*
 * Shows teachers in a four-column grid through TeacherAdapter, plus a more button that opens
 * TeacherListActivity. getInstance hands every caller the same fragment object kept in a static
 * field. The adapter, its item listener and the layout manager are created again in onCreateView
 * each time the view is built.
 */
package nom.amixuse.huiying.fragment.vipfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.TeacherListActivity;
import nom.amixuse.huiying.adapter.TeacherAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;

public class TeacherItem extends BaseFragment implements View.OnClickListener {


    /**
     * Created on the first getInstance call and then kept for as long as the class stays loaded.
     */
    private static TeacherItem teacherItem;
    private View mView;
    /**
     * Not synchronized, so two threads calling it at once could each create an instance; it relies
     * on a single calling thread.
     */
    public static TeacherItem getInstance() {
        if (teacherItem == null) {
            teacherItem = new TeacherItem();
        }
        return teacherItem;
    }
    private RecyclerView mTeacherRecycler;
    private TeacherAdapter mTeacherAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //将布局转化为View
        mView = inflater.inflate(R.layout.fragment_teacher_item, container, false);

        //初始化 view
        mTeacherRecycler = mView.findViewById(R.id.teacher_recyclerView);
        //更多按钮
        mView.findViewById(R.id.bt_teacher_more).setOnClickListener(this);

        mTeacherAdapter = new TeacherAdapter(getContext(),"item");
        mTeacherRecycler.setAdapter(mTeacherAdapter);
        // mOnTeacherListener is a field initializer, so it is set when the fragment is
        // constructed, before onCreateView reads it here.
        mTeacherAdapter.setOnItemClickListener(mOnTeacherListener);
        //加载
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mTeacherRecycler.setLayoutManager(manager);

        //返回 view
        return mView;
    }
    private TeacherAdapter.OnTeacherListener mOnTeacherListener = new TeacherAdapter.OnTeacherListener() {
        @Override
        public void onItemClick(String uid) {

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_teacher_more:
                // The fragment's own startActivity is used, which needs the fragment to be
                // attached to an activity.
                startActivity(new Intent(getContext(), TeacherListActivity.class));
                break;
            default:
                break;
        }
    }
}
