/*
 * Lists the live courses of one teacher in a two-column grid, with pull-to-refresh and load-more
 * paging. The teacher id comes in through getInstance and is restored from the arguments when the
 * view is created. The first page loads when the activity is created; later pages go through
 * getdata, which either replaces or appends the list and advances a shared page counter. When the
 * server reports the last page, or a response fails, load-more is switched off until the next
 * refresh. Tapping a course opens the video screen.
 */
package nom.amixuse.huiying.fragment.homefragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.adapter.CoursesAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.networks.MainApi;

/**
 * 老师的 直播课
 *
 */
public class TeacherCourseFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, CoursesAdapter.OnCoursesListener {
    private SmartRefreshLayout mRefresh;
    private CoursesAdapter mCoursesAdapter;
    private RecyclerView mRecyclerView;

    /**
     * The 1-based page for the next request; it rises by one after each successful response and is
     * reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Set by getInstance and also kept in the fragment's arguments, so it survives recreation.
     */
    private String mId;

    public static TeacherCourseFragment getInstance(String id) {
        TeacherCourseFragment teacherCourseFragment = new TeacherCourseFragment();
        teacherCourseFragment.mId = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        teacherCourseFragment.setArguments(args);
        return teacherCourseFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment rebuilt by the system through its no-argument constructor has mId null, so it
        // is read back from the arguments.
        if (mId == null && getArguments() != null) {
            mId = getArguments().getString("id");
        }
        View view = inflater.inflate(R.layout.fragment_teacher_course, container, false);
        mRefresh = view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        mCoursesAdapter = new CoursesAdapter(getContext());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mCoursesAdapter);
        mCoursesAdapter.setOnCoursesItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load passes 1, so it replaces rather than appends.
        getdata(1);
    }

    private void getdata(int item) {
        // Only the teacher id and page are filled in; every other argument is an empty string.
        MainApi.createApi().getVideo("", "", "",
                "", mId,
                "", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Course>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Course course) {
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();

                        if (course.isSuccess()) {
                            // page advances before the list is shown, so the next load-more asks
                            // for the following page.
                            page++;
                            List<DataList> list = course.getData().getVodAll();
                            if (item == 1) {
                                mCoursesAdapter.setData(list);
                            } else {
                                mCoursesAdapter.addData(list);
                            }

                            // For example, getPage 3 with getTotalPage 3 means no more pages, so
                            // load-more is turned off.
                            if (course.getData().getPage() >= course.getData().getTotalPage()) {
                                mRefresh.setEnableLoadMore(false);
                            }
                        } else {
                            // A response that is not a success also stops load-more; only
                            // onRefresh turns it back on.
                            mRefresh.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error only stops the indicators and leaves page as it was, so the
                        // next load-more retries the same page.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // page is reset and load-more re-enabled before the request, so the response can still
        // turn load-more off again.
        page = 1;
        mRefresh.setEnableLoadMore(true);
        getdata(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getdata(2);
    }

    @Override
    public void onCoursesClick(String vodId, int live) {
        // Passes the course's vodId and live value to the video screen as its videoId and type
        // extras.
        startActivity(new Intent(getContext(), VideoActivity.class).putExtra("videoId", vodId).putExtra("type", live));
    }
}
