/*
 * Shows the 热门 courses as a two-column grid. onCreateView inflates fragment_hotlaps, gives the
 * RecyclerView a GridLayoutManager and a new CoursesAdapter, and then registers a course click
 * listener that receives each item's name and id.
 */
package nom.amixuse.huiying.fragment.circlefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.CoursesAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;

/**
 * 热门
 */
public class HotLapsFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private CoursesAdapter mCoursesAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotlaps, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Span count 2 lays items out two per row, so a list of five items fills three rows and
        // leaves the last row half empty.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        mCoursesAdapter = new CoursesAdapter(getContext());
        mRecyclerView.setAdapter(mCoursesAdapter);
        //设置监听
        mCoursesAdapter.setOnCoursesItemClickListener(new CoursesAdapter.OnCoursesListener() {
            @Override
            public void onCoursesClick(String name, int id) {

            }
        });
        return view;
    }
}
