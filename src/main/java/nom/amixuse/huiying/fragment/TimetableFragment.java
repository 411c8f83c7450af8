/*
 * Lazy-loaded fragment that shows a week's course timetable as a horizontal strip of six day tabs
 * above a list of the chosen day's courses. TimetablePresenter performs the load and calls back
 * into getTimeTableResult, then onComplete, or into onError. getTimeTableResult stores the per-day
 * course lists, the date range and today's index; onComplete builds tabs with today selected and
 * shows today's courses. Tab clicks move the selection and call setData, which swaps a loading,
 * empty or error view into the course adapter. getLayoutRes must run before initView, because it
 * creates the adapter that initView wires up.
 */
package nom.amixuse.huiying.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.mvp.live.TimetableMvp;
import nom.amixuse.huiying.presenter.live.TimetablePresenter;
import nom.amixuse.huiying.utils.NumberFormatUtil;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.CourseScheduleDialogAdapter;
import nom.amixuse.huiying.adapter.newhome.live.LiveTableAdapter;
import nom.amixuse.huiying.fragment.userfragment.LazyFragment;
import nom.amixuse.huiying.model.CourseScheduleInfo;
import nom.amixuse.huiying.model.ImageModel;

import retrofit2.HttpException;

public class TimetableFragment extends LazyFragment implements TimetableMvp.view {
    public CourseScheduleDialogAdapter mCourseScheduleDialogAdapter;
    public RecyclerView mRecyclerView;
    public RecyclerView recyclerview_horizontal;
    public TextView course_date;
    public int today;
    public int oldPosition = 0;
    public TimetablePresenter timetablePresenter;
    public List<List<CourseScheduleInfo.ListData>> CourseList;
    public LiveTableAdapter horizontalRecyclerviewAdapter;
    public int CurrentPosition = 0;
    public View errorView, emptyView;

    public static TimetableFragment getInstance() {
        TimetableFragment fragment = new TimetableFragment();
        return fragment;

    }

    public TimetableFragment() {
        // Created in the constructor so the presenter exists before any onFragmentLoad or refresh
        // triggers a load.
        timetablePresenter = new TimetablePresenter(this);
    }

    @Override
    public int getLayoutRes() {
        // The adapter starts with no data; initView attaches it and sets the loading view.
        mCourseScheduleDialogAdapter = new CourseScheduleDialogAdapter(R.layout.item_course_schedule, null, getContext());
        mCourseScheduleDialogAdapter.openLoadAnimation(4);
        return R.layout.dialog_course_live;

    }

    @Override
    public void initView(View rootView) {
        recyclerview_horizontal = (RecyclerView) rootView.findViewById(R.id.recyclerview_horizontal);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // Both the empty and error views are inflated against the list's parent to get matching
        // layout params but are not attached; the adapter shows them on demand.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        ((TextView) emptyView.findViewById(R.id.tv_not_goods1)).setText("暂无课程");
        ((TextView) emptyView.findViewById(R.id.tv_not_goods2)).setVisibility(View.GONE);

        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Retry clears the list and shows the loading view before asking the presenter again, so
        // stale courses and the error view disappear right away.
        errorView.setOnClickListener(v -> {
            mCourseScheduleDialogAdapter.setNewData(null);
            mCourseScheduleDialogAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
            //点击重新获取数据
            getData();
        });

        course_date = (TextView) rootView.findViewById(R.id.course_date);
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new MyDecoration(getContext()));
        mRecyclerView.setAdapter(mCourseScheduleDialogAdapter);

        //实例化
        List<ImageModel> data = new ArrayList<>();
        // Placeholder tabs for days 1 to 6, none selected, so the strip has content before the
        // timetable arrives.
        for (int i = 0; i < 6; i++) {
            ImageModel itemModel = new ImageModel();
            itemModel.flag = "周" + NumberFormatUtil.formatInteger(i + 1);
            itemModel.isSelected = false;
            data.add(itemModel);
        }

        horizontalRecyclerviewAdapter = new LiveTableAdapter(getActivity(), data);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        recyclerview_horizontal.setLayoutManager(gridLayoutManager);

        horizontalRecyclerviewAdapter.setOnClickItemListener(new LiveTableAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> horizontalList) {
                // Clearing the old selection is skipped when oldPosition is not below the tab
                // count.
                if (oldPosition < horizontalList.size()) {
                    horizontalList.get(oldPosition).isSelected = false;
                }
                CurrentPosition = position;
                horizontalList.get(CurrentPosition).isSelected = true;
                horizontalRecyclerviewAdapter.notifyDataSetChanged();
                oldPosition = position;
                // CourseList is still null until a successful result arrives; setData then shows
                // the empty view.
                setData(CourseList, position);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> horizontalList) {
            }
        });
        mCourseScheduleDialogAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
    }

    @Override
    public void onFragmentLoadStop() {

    }

    public void refreshData() {
        getData();
    }

    @Override
    public void onFragmentLoad() {
        getData();
    }

    private void getData() {
        timetablePresenter.loadTimetable();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setData(List<List<CourseScheduleInfo.ListData>> courseList, int CurrentPostion) {
        mCourseScheduleDialogAdapter.setNewData(null);
        mCourseScheduleDialogAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        if (courseList == null || courseList.size() == 0) {
            mCourseScheduleDialogAdapter.setEmptyView(emptyView);
            return;
        }
        if (CurrentPostion < courseList.size()) {
            if (courseList.get(CurrentPostion) != null && courseList.get(CurrentPostion).size() != 0) {
                mCourseScheduleDialogAdapter.setNewData(courseList.get(CurrentPostion));
            } else {
                mCourseScheduleDialogAdapter.setEmptyView(emptyView);
            }
        } else {
            mCourseScheduleDialogAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getTimeTableResult(@NonNull CourseScheduleInfo courseScheduleInfo) {
        if (!courseScheduleInfo.isSuccess()) {
            mCourseScheduleDialogAdapter.setEmptyView(errorView);
            return;
        }
        CourseList = courseScheduleInfo.getData().getList();
        // Start and end times are multiplied by 1000L to turn seconds into milliseconds as a long;
        // the label shows the full start date and only month and day for the end.
        course_date.setText(String.format("（ %s - %s ）", DateUtil.parseDateToStr(new Date(courseScheduleInfo.getData().getStart_time() * 1000L), "yyyy.MM.dd"), DateUtil.parseDateToStr(new Date(courseScheduleInfo.getData().getEnd_time() * 1000L), "MM.dd")));
        // today is a 1-based day index; for "3", oldPosition becomes 2, the tab onComplete marks
        // selected.
        today = Integer.parseInt(courseScheduleInfo.getData().getToday());
        oldPosition = today - 1;
    }

    @Override
    public void onError(Throwable e) {
        // HttpException means the server replied with an error status; anything else is treated as
        // a connection problem.
        if (e instanceof HttpException) {   //HTTP错误
            showToast("服务器异常，请稍后重试");
        } else {    //其他错误
            showToast("网络异常，请检查网络");
        }
        mCourseScheduleDialogAdapter.setEmptyView(errorView);
    }

    @Override
    public void onComplete() {
        // Nothing to show when the result failed or held no days; the error or loading view
        // already set stays in place.
        if (CourseList == null || CourseList.size() == 0) {
            return;
        }

        List<ImageModel> data = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            // Only the tab whose index equals today - 1 is selected; for today = 3, i = 2 is
            // marked.
            if (i == today - 1) {
                ImageModel itemModel = new ImageModel();
                itemModel.flag = "周" + NumberFormatUtil.formatInteger(i + 1);
                itemModel.isSelected = true;
                data.add(itemModel);
            } else {
                ImageModel itemModel = new ImageModel();
                itemModel.flag = "周" + NumberFormatUtil.formatInteger(i + 1);
                itemModel.isSelected = false;
                data.add(itemModel);
            }
        }
        // The freshly built tabs, with today's selected, are passed to the strip adapter's
        // addData.
        horizontalRecyclerviewAdapter.addData(data);

        // If today - 1 is outside CourseList, get throws and the exception is caught here, showing
        // the empty view.
        try {
            //判断今天是否有课程
            if (CourseList.get(today - 1) == null || CourseList.get(today - 1).size() == 0) {
                mCourseScheduleDialogAdapter.setEmptyView(emptyView);
            } else {
                //默认显示当前日期课程
                mCourseScheduleDialogAdapter.setNewData(CourseList.get(today - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure leaves the user with the empty view instead of the loading view.
            mCourseScheduleDialogAdapter.setEmptyView(emptyView);
        }

    }

    /**
     * Adds a top gap before every course row except the first, about 5 dp scaled by screen
     * density; at density 3.0 that is 15 px. Position 0 and views with no adapter position get no
     * offset.
     */
    public static class MyDecoration extends RecyclerView.ItemDecoration {

        public Context mContext;

        /**
         * The private constructor limits creation to this fragment, which passes its own context.
         */
        private MyDecoration(Context context) {
            mContext = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) > 0) // 这里决定分隔线的样式
            {
                // 上间距
                outRect.top = (int) (5.0f * ScreenUtils.getScreenDensity(mContext));
            }
        }
    }

}
