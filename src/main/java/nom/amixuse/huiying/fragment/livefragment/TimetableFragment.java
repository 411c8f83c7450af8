/*
 * Shows a weekly course timetable: a horizontal row of six day tabs above a vertical list of one
 * day's courses. onCreateView wires the views through initView, shows a loading view and posts
 * getdata 200 ms later. getdata fetches the timetable, keeps the per-day lists in CourseList, and
 * on completion selects today's tab and shows today's courses. A tab tap goes through setData,
 * which shows the loading view and then, 400 ms later, that day's list or the empty view; tapping
 * the error view fetches again through loadData. Delayed work runs on mHandler and subscriptions
 * live in mDisposables, and onDestroyView clears both.
 */
package nom.amixuse.huiying.fragment.livefragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.CourseScheduleDialogAdapter;
import nom.amixuse.huiying.adapter.newhome.live.LiveTableAdapter;
import nom.amixuse.huiying.model.CourseScheduleInfo;
import nom.amixuse.huiying.model.ImageModel;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.NumberFormatUtil;
import nom.amixuse.huiying.utils.ScreenUtils;

import retrofit2.HttpException;

public class TimetableFragment extends Fragment implements View.OnClickListener {
    private CourseScheduleDialogAdapter mCourseScheduleDialogAdapter;
    private RecyclerView recyclerview_horizontal;
    /**
     * Index i holds the courses of tab i, so day number today sits at index today - 1; stays null
     * until a successful response arrives.
     */
    private List<List<CourseScheduleInfo.ListData>> CourseList;
    //RecyclerView水平滑动适配器
    private LiveTableAdapter horizontalRecyclerviewAdapter;
    private Handler mHandler;
    private Handler mHandler1;
    private Runnable mRunnable1;
    private Runnable mRunnable2;
    private RecyclerView mRecyclerView;
    private View emptyView;
    private View errorView;
    private TextView course_date;

    private int CurrentPosition = 0;
    /**
     * Index of the tab currently marked selected, so the next tap can unmark it; getdata sets it
     * to today - 1.
     */
    private int oldPosition =0;
    private int today ;
    /**
     * Filled by getInstance and cleared in onDestroy only while it still points at that same
     * object, so a newer cached instance is never dropped.
     */
    private static TimetableFragment mTimetableFragment;
    private boolean first = true;
    /**
     * Final and only cleared, never disposed, so it keeps accepting subscriptions after the view
     * is recreated.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Creates the instance on the first call and returns that same object on every later call
     * until that instance is destroyed.
     */
    public static TimetableFragment getInstance() {
        if (mTimetableFragment == null) {
            mTimetableFragment = new TimetableFragment();
        }
        return mTimetableFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_course_live,container,false);
        mCourseScheduleDialogAdapter = new CourseScheduleDialogAdapter(R.layout.item_course_schedule,null,getContext());
        mCourseScheduleDialogAdapter.openLoadAnimation(4);
        initView(mView);
        // Must come after initView, because mRecyclerView is only assigned there and its parent
        // hosts the loading view.
        mCourseScheduleDialogAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mHandler = new Handler();
        mRunnable2 = new Runnable() {
            @Override
            public void run() {
                getdata();
            }
        };
        // If the view is destroyed before the 200 ms pass, onDestroyView removes this pending
        // call.
        mHandler.postDelayed(mRunnable2,200);
        return mView;
    }

    private void getdata() {
        // retry(2) resubscribes after up to two errors, so onError is reached only after three
        // failed attempts; work runs on the io scheduler and results arrive on the main thread,
        // where views may be touched.
        MainApi.createApi().getTimeTable().retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseScheduleInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Kept so that onDestroyView can cancel a request still in flight.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CourseScheduleInfo courseScheduleInfo) {
                        if (courseScheduleInfo.isSuccess()){
                            CourseList = courseScheduleInfo.getData().getList();
                            // start_time and end_time are in seconds and are multiplied by 1000L
                            // for Date's milliseconds; the start is shown with year, month and
                            // day, the end with month and day only.
                            course_date.setText(String.format("（ %s - %s ）",
                                    DateUtil.parseDateToStr(new Date(courseScheduleInfo.getData().getStart_time()*1000L),"yyyy.MM.dd"),
                                    DateUtil.parseDateToStr(new Date(courseScheduleInfo.getData().getEnd_time()*1000L),"MM.dd")));
                            today = Integer.parseInt(courseScheduleInfo.getData().getToday());
                            // Aligns the stored selection with today's tab, which onComplete marks
                            // selected, so the first tap unmarks it.
                            oldPosition = today -1;
                            first = false;
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        if (e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }else{
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // The error view replaces the loading view; clicking it runs loadData.
                        mCourseScheduleDialogAdapter.setEmptyView(errorView);
                    }

                    @Override
                    public void onComplete() {
                        // Also reached after a response that was not successful; then CourseList
                        // keeps its previous value, and if it was never set the loading view
                        // stays.
                        if (CourseList!=null&&CourseList.size()!=0)
                        {
                            List<ImageModel> mDatas2 = new ArrayList<>();
                            // Six tabs, index k for day number k + 1; with today = 3 only k = 2 is
                            // marked selected and CourseList.get(2) is shown below.
                            for (int k=0;k<6;k++){
                                if (k==today-1){
                                    ImageModel imageModel = new ImageModel();
                                    imageModel.flag = "周"+NumberFormatUtil.formatInteger(k+1);
                                    imageModel.isSelected = true;
                                    mDatas2.add(imageModel);
                                }else{
                                    ImageModel imageModel = new ImageModel();
                                    imageModel.flag = "周"+NumberFormatUtil.formatInteger(k+1);
                                    imageModel.isSelected = false;
                                    mDatas2.add(imageModel);
                                }
                            }
                            horizontalRecyclerviewAdapter.addData(mDatas2);
                            // If today is 0 or greater than CourseList.size(), get(today - 1)
                            // throws. That exception is caught and the empty view replaces the
                            // loading view.
                            try {
                                if (CourseList.get(today-1)==null||CourseList.get(today-1).size()==0){
                                    mCourseScheduleDialogAdapter.setEmptyView(emptyView);
                                }else{
                                    mCourseScheduleDialogAdapter.setNewData(CourseList.get(today-1));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                mCourseScheduleDialogAdapter.setEmptyView(emptyView);
                            }
                        }
                    }
                });
    }

    private void initView(View mView){
        mView.findViewById(R.id.iv_back).setOnClickListener(this);
        recyclerview_horizontal = mView.findViewById(R.id.recyclerview_horizontal);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        // Inflated against the list's parent only for layout params (attachToRoot false); the
        // adapter decides when it is displayed.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        TextView tv_not_goods1 = emptyView.findViewById(R.id.tv_not_goods1);
        tv_not_goods1.setText("暂无课程");
        TextView tv_not_goods2 = emptyView.findViewById(R.id.tv_not_goods2);
        tv_not_goods2.setVisibility(View.GONE);
        // Same construction as emptyView; onError installs it as the adapter's empty view.
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        course_date = mView.findViewById(R.id.course_date);
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new TimetableFragment.MyDecoration(getContext()));
        mRecyclerView.setAdapter(mCourseScheduleDialogAdapter);

        // Six unselected placeholder tabs so the row shows before any data arrives.
        List<ImageModel> mDatas2 = new ArrayList<>();
        for (int j=0;j<6;j++){
            ImageModel imageModel = new ImageModel();
            imageModel.flag = "周"+NumberFormatUtil.formatInteger(j+1);
            imageModel.isSelected = false;
            mDatas2.add(imageModel);
        }
        horizontalRecyclerviewAdapter = new LiveTableAdapter(getActivity(),mDatas2);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        // A span count of 1 in horizontal orientation gives one row that scrolls sideways.
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new LiveTableAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View v, int position, List<ImageModel> mDatas2) {
                //隐藏上一次选中的item
                if (oldPosition < mDatas2.size()) {
                    // The bound check skips unmarking when the stored index lies beyond the tab
                    // list.
                    mDatas2.get(oldPosition).isSelected = false;
                }
                //把当前点击的设为选中
                CurrentPosition = position;
                mDatas2.get(CurrentPosition).isSelected = true;
                horizontalRecyclerviewAdapter.notifyDataSetChanged();
                oldPosition = position;
                // CourseList may still be null here if no data loaded yet; setData then ends in
                // the empty view.
                setData(CourseList, position);
            }

            @Override
            public void onItemLongClick(View v, int position, List<ImageModel> mDatas2) {
            }
        });
    }


    private void setData(List<List<CourseScheduleInfo.ListData>> result,int position){
        mRunnable1 = new Runnable() {
            @Override
            public void run() {
                // Covers a null or empty result, an index beyond the number of days and a null or
                // empty day; any of these shows the empty view. For example, tapping tab 5 with
                // only five lists (indices 0 to 4) fails position < result.size().
                if (result!=null&&result.size()!=0&&position<result.size()&&result.get(position)!=null&&result.get(position).size()!=0)
                {
                    mCourseScheduleDialogAdapter.setNewData(result.get(position));
                }else{
                    mCourseScheduleDialogAdapter.setEmptyView(emptyView);
                }
            }
        };
        // Clearing the data first lets the loading view show during the 400 ms wait.
        mCourseScheduleDialogAdapter.setNewData(null);
        mCourseScheduleDialogAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        if (mHandler!=null&&mRunnable1!=null)
        {
            // The runnable captures result and position as they were at the tap; onDestroyView
            // removes it if it is still pending.
            mHandler.postDelayed(mRunnable1,400);
        }
    }

    private void loadData(){
        // Same loading state as setData, but it then reposts mRunnable2 so the whole timetable is
        // fetched again.
        mCourseScheduleDialogAdapter.setNewData(null);
        mCourseScheduleDialogAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // mRunnable2 is only created in onCreateView; the check keeps a click from posting before
        // that.
        if (mHandler!=null&&mRunnable2!=null)
        {
            mHandler.postDelayed(mRunnable2,250);
        }
    }
    /**
     * Adds a gap above each course row except the first.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        private Context mContext;

        private MyDecoration(Context context) {
            this.mContext = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) > 0) {
                // The factor from ScreenUtils.getScreenDensity times 5, truncated to int; a factor
                // of 2.75 gives 13 px.
                outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * 5);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any running request so its callbacks don't reach the destroyed views.
        mDisposables.clear();
        if (mHandler != null) {
            // A null token removes every pending runnable, both the fetch and the delayed list
            // updates.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Another instance may have been cached by now; it is left in place.
        if (mTimetableFragment == this) {
            mTimetableFragment = null;
        }
    }
    public void refreshData() {
        // Fetches again without showing the loading view first, unlike loadData.
        getdata();
    }
}
