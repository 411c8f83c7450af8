/*
 * Shows a weekly course timetable as a strip of six weekday tabs above a fixed-height list of one
 * day's courses. onCreateView creates the adapter, calls initView, shows a loading view and posts
 * loadRunnable after 200 ms, which calls getdata to fetch the timetable through MainApi on an io
 * thread. The per-day lists are kept in scheduleData. On completion, today's tab is marked and
 * today's list is shown. Tapping a tab goes through setData, which shows a loading view for 400 ms
 * before swapping in that day's courses from the cached data. onDestroyView releases the pending
 * handler callbacks and the subscription.
 */
package nom.amixuse.huiying.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.NumberFormatUtil;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.CourseScheduleDialogAdapter;
import nom.amixuse.huiying.adapter.HorizontalRecyclerviewAdapter;
import nom.amixuse.huiying.model.CourseScheduleInfo;
import nom.amixuse.huiying.model.ImageModel;

import retrofit2.HttpException;

/**
 * @Description: 课程表
 */

public class CourseScheduleDialog extends DialogFragment implements View.OnClickListener {

    public CourseScheduleDialogAdapter scheduleAdapter;
    public RecyclerView recyclerView;
    /**
     * Zero-based index of the tab most recently tapped.
     */
    public int selectedPosition = 0;
    /**
     * Zero-based index of the highlighted tab, un-highlighted on the next tap; it is set to
     * today's position once data arrives, so today's tab is cleared when another tab is tapped.
     */
    public int previousPosition = 0;
    public HorizontalRecyclerviewAdapter dateAdapter;
    public View emptyView;
    public View errorView;
    /**
     * Calls getdata; it is kept in a field so loadData, the error view's retry, can post it again.
     */
    public Runnable loadRunnable;
    /**
     * Created in onCreateView. Every delayed load goes through it, so onDestroyView can cancel
     * pending ones with removeCallbacksAndMessages.
     */
    public Handler handler;
    public TextView dateText;
    /**
     * One inner list per day, indexed from 0 for the first tab; null until a successful response
     * arrives.
     */
    public List<List<CourseScheduleInfo.ListData>> scheduleData;
    public int todayIndex;//今天是周几
    /**
     * Subscription of the latest timetable request, disposed in onDestroyView.
     */
    private Disposable disposable;


    /**
     * 获取课程表列表数据
     */
    public final void getdata() {

        // retry(2) resubscribes up to two more times, so at most three attempts are made before
        // onError shows its toast. Results are observed on the main thread because every callback
        // touches views.
        MainApi.createApi().getTimeTable()
                .retry(2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseScheduleInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull CourseScheduleInfo courseScheduleInfo) {
                        if (courseScheduleInfo.isSuccess()) {
                            // A response with isSuccess false leaves scheduleData as it was (null
                            // on the first load), so onComplete then shows the empty view.
                            scheduleData = courseScheduleInfo.getData().getList();

                            // Start and end times are Unix seconds, multiplied by 1000 for Date's
                            // milliseconds. The start is shown with its year and the end as month
                            // and day only.
                            dateText.setText(String.format("（ %s - %s ）", DateUtil.parseDateToStr(new Date(courseScheduleInfo.getData().getStart_time() * 1000l), "yyyy.MM.dd"),
                                    DateUtil.parseDateToStr(new Date(courseScheduleInfo.getData().getEnd_time() * 1000l), "MM.dd")
                            ));
                            dateText.setVisibility(View.VISIBLE);
                            //星期几
                            todayIndex = Integer.parseInt(courseScheduleInfo.getData().getToday());
                            // today is 1-based while the tabs and scheduleData are 0-based, hence
                            // the minus one; for example, today "3" gives todayIndex 3 and
                            // highlighted position 2.
                            previousPosition = todayIndex - 1;
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        //显示错误布局
                        scheduleAdapter.setEmptyView(errorView);
                    }

                    @Override
                    public void onComplete() {
                        if (scheduleData != null && scheduleData.size() != 0) {
                            //设置默认选中当天的课程表
                            List<ImageModel> list = new ArrayList<>();
                            // Builds six tabs and marks only the one at todayIndex - 1; if today
                            // is outside 1 to 6, no tab is selected.
                            for (int i = 0; i < 6; i++) {
                                if (i == todayIndex - 1) {
                                    ImageModel imageModel = new ImageModel();
                                    imageModel.flag = "周" + NumberFormatUtil.formatInteger(i + 1);
                                    imageModel.isSelected = true;
                                    list.add(imageModel);
                                } else {
                                    ImageModel imageModel = new ImageModel();
                                    imageModel.flag = "周" + NumberFormatUtil.formatInteger(i + 1);
                                    imageModel.isSelected = false;
                                    list.add(imageModel);
                                }
                            }
                            //星期
                            dateAdapter.addData(list);

                            //今天课程
                            try {
                                // An index outside scheduleData throws IndexOutOfBoundsException,
                                // which the catch turns into the empty view, just as a null or
                                // empty day does.
                                if (scheduleData.get(todayIndex - 1) == null || scheduleData.get(todayIndex - 1).size() == 0) {
                                    scheduleAdapter.setEmptyView(emptyView);
                                } else {
                                    scheduleAdapter.setNewData(scheduleData.get(todayIndex - 1));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                scheduleAdapter.setEmptyView(emptyView);
                            }
                        } else {
                            scheduleAdapter.setEmptyView(emptyView);
                        }

                    }

                });
    }


    public final void initView(View view) {
        // Attaches scheduleAdapter to the list, so it must run after the adapter is created;
        // onCreateView keeps that order.
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView recyclerview_horizontal = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

        // The empty and error views are inflated once against the list's parent without attaching;
        // the adapter shows whichever is currently set as its empty view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_box2, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        ((TextView) emptyView.findViewById(R.id.tv_not_goods1)).setText("暂无课程");
        ((TextView) emptyView.findViewById(R.id.tv_not_goods2)).setVisibility(View.GONE);

        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry path: shows the loading view again and re-posts loadRunnable after 250 ms.
                loadData();
            }
        });

        //设置recyclerview固定高度
        layoutParams.height = (int) (ScreenUtils.getScreenDensity(getContext()) * 280);
        dateText = (TextView) view.findViewById(R.id.course_date);
        // The height computed above only takes effect when the params are set back here; at
        // density 3.0 it is 280 * 3 = 840 px.
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 5 dp gap above every row except the first.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext()));
        recyclerView.setAdapter(scheduleAdapter);

        //手动创建一组数据
        List<ImageModel> list = new ArrayList<>();
        // Placeholder tabs with none selected, shown until the timetable arrives.
        for (int i = 0; i < 6; i++) {
            ImageModel imageModel = new ImageModel();
            imageModel.flag = "周" + NumberFormatUtil.formatInteger(i + 1);
            imageModel.isSelected = false;
            list.add(imageModel);
        }
        //创建适配器
        dateAdapter = new HorizontalRecyclerviewAdapter(getActivity(), list);
        //设置固定大小
        recyclerview_horizontal.setHasFixedSize(true);
        //创建布局管理
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, LinearLayout.HORIZONTAL, false);
        //设置适配器
        recyclerview_horizontal.setAdapter(dateAdapter);
        //设置为横向排列
        recyclerview_horizontal.setLayoutManager(layoutManager);

        dateAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View v, int pos, List<ImageModel> datas) {
                // Clears the highlight of the previous tab, skipping it when that index lies
                // beyond the tab list.
                if (previousPosition < datas.size()) {
                    datas.get(previousPosition).isSelected = false;
                }
                selectedPosition = pos;
                //改变点击位置状态
                datas.get(selectedPosition).isSelected = true;
                //刷新RecyclerView
                dateAdapter.notifyDataSetChanged();
                previousPosition = pos;
                // Reads that day's courses from the cached scheduleData; a tab tap makes no
                // network request.
                setData(scheduleData, pos);
            }

            @Override
            public void onItemLongClick(View v, int pos, List<ImageModel> datas) {

            }
        });
    }

    /**
     * 根据selectedPosition 设置不同天的课程
     *
     * @param data     列表数据
     * @param position 当前选择是周几
     */
    public final void setData(List<List<CourseScheduleInfo.ListData>> data, int position) {
        // Captures data and position and runs 400 ms later on the handler, after the loading view
        // set below has appeared.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                if (data != null && data.size() != 0) {
                    // A position past the end, a null day or an empty day all show the empty view;
                    // for example, with five day lists, tapping the sixth tab (position 5) shows
                    // it.
                    if (position < data.size() && data.get(position) != null && data.get(position).size() != 0) {
                        scheduleAdapter.setNewData(data.get(position));
                    } else {

                        scheduleAdapter.setEmptyView(emptyView);
                    }
                } else {
                    scheduleAdapter.setEmptyView(emptyView);
                }


            }
        };
        // Clearing the data first lets the loading view, set as the empty view, show during the
        // delay.
        scheduleAdapter.setNewData(null);
        scheduleAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        // If handler is null the runnable is never posted and the loading view stays.
        if (handler != null) {
            handler.postDelayed(runnable, 400);
        }
    }

    public final void loadData() {
        scheduleAdapter.setNewData(null);
        scheduleAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        if (handler != null && loadRunnable != null) {
            handler.postDelayed(loadRunnable, 250);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                try {
                    //获取DialogFragment的dialog并调用对应方法
                    getDialog().dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // getDialog() is null when the fragment is not shown as a dialog; the catch lets the
            // view still be built in that case.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = inflater.inflate(R.layout.dialog_course_schedule, container, false);
        //设置adapter的适配布局和样式
        scheduleAdapter = new CourseScheduleDialogAdapter(R.layout.item_course_schedule, null, getContext());
        scheduleAdapter.openLoadAnimation(4);

        initView(view);
        //开始加载数据
        scheduleAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        // Created without a Looper argument, so it binds to the main-thread looper that runs
        // onCreateView.
        handler = new Handler();
        loadRunnable = new Runnable() {
            @Override
            public void run() {
                getdata();
            }
        };
        handler.postDelayed(loadRunnable, 200);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        try {
            // Widens the window to the full screen width while keeping the height already in the
            // window's attributes.
            getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the request and clearing the callbacks stops a late response or a pending
        // runnable from touching views that are gone.
        if (disposable != null) {
            disposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A non-static inner class, so each instance also holds a reference to the enclosing dialog.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public Context context;

        public SpacingItemDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 gets no offset, and every later row gets 5 dp on top, for example 15 px
            // at density 3.0.
            if (parent.getChildAdapterPosition(view) > 0)
                outRect.top = (int) (ScreenUtils.getScreenDensity(context) * 5);
        }
    }
}
