/*
 * Runs a modal four-step wizard: three grids of picks, then a list of recommended courses that the
 * user adds to a study plan. For steps 1 to 3, showLoading posts the delayed task that calls
 * getData for the current step. The adapter's itemClick callback stores each pick in the list that
 * getSelectedList returns for that step. The next button moves step forward once the current list
 * has a pick. From step 3, or from the back icon on any step below 4, loadRecommendCourses submits
 * the picks and fetches courses into a second list. At step 4, courseIds is filled by the video
 * adapter callbacks or by select-all, and submitCourses sends it; reset sends the wizard back to
 * step 1.
 */
package nom.amixuse.huiying.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.adapter.ConstituteStudyPlanDialogAdapter;
import nom.amixuse.huiying.adapter.VideoConstituteAdapter;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.KeyWord;
import nom.amixuse.huiying.model.PushCourse;
import nom.amixuse.huiying.model.StudyPlanItem;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;

import retrofit2.HttpException;

/**
 * Serves as the callback for both adapters and as the click listener for the next, back and
 * select-all views. Every view field is bound in initViews, so methods that touch views need
 * onCreateView to have run first.
 */
public class ConstituteStudyPlanDialog extends DialogFragment implements View.OnClickListener, VideoConstituteAdapter.CallBack, ConstituteStudyPlanDialogAdapter.CallBack {
    public RecyclerView recyclerView;
    public RecyclerView videoRecyclerView;
    /**
     * Hands the list from getData's onNext to its onComplete within one request; nothing else
     * reads it.
     */
    public List<StudyPlanItem.DataList> planItems;
    public TextView recommendText;
    public TextView likeText;
    public TextView multipleChoiceText;
    public Button nextButton;
    public LinearLayout contentLayout;
    public LinearLayout parentLayout;
    public TextView selectAllText;
    public ConstituteStudyPlanDialogAdapter adapter;
    public VideoConstituteAdapter videoAdapter;
    /**
     * One of these two decorations is attached at a time. The two-column one serves step 1 and the
     * four-column one serves steps 2 and 3. reset removes both and re-adds the two-column one.
     */
    public GridSpacingItemDecoration fourColumnDecoration;
    public GridSpacingItemDecoration twoColumnDecoration;
    public View errorView;
    public View emptyView;
    /**
     * Every request subscription is added here so that onDestroyView can cancel them with clear().
     * Unlike dispose(), clear() leaves the container usable for later requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Courses from the last non-empty recommendation response. Select-all reads course_id by
     * position, so this order must match the video adapter's rows.
     */
    public List<DataList> dataList;

    //第三步选中的ID
    public List<Integer> levelIds = new ArrayList<>();
    //第二步选中的ID
    public List<Integer> patternIds = new ArrayList<>();
    //第一步选中的ID
    public List<Integer> keywordIds = new ArrayList<>();
    //课程ID
    public List<Integer> courseIds = new ArrayList<>();
    /**
     * Grid for steps 1 to 3. It starts with two columns, switches to four when moving to step 2,
     * and goes back to two in reset.
     */
    public GridLayoutManager layoutManager;
    //默认步骤为  1
    public int step = 1;
    /**
     * Created in initViews before the first showLoading, because showLoading only posts the fetch
     * when both handler and task exist. onDestroyView removes everything still queued on it.
     */
    public Handler handler;
    /**
     * Reads the step field when it runs, not when it is posted, so callers must change step before
     * calling showLoading.
     */
    public Runnable task;
    /**
     * Shown in the course list when a recommendation response succeeds but contains no courses.
     */
    public View emptyBoxView;
    //提交选择成功后置为 true
    public boolean requestPending = false;

    /**
     * Keeps courseIds in line with one course row's toggle. Removing with an Integer object
     * deletes one occurrence of that id; an int argument would instead remove the element at that
     * index.
     */
    @Override
    public void VideoItemClick(int courseId, boolean isSelected) {
        if (isSelected) {
            courseIds.add(courseId);
        } else {
            courseIds.remove(new Integer(courseId));
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Lets the video adapter change the select-all label. A null or empty label is ignored, so the
     * current text stays.
     */
    @Override
    public void checkIsSelectedAll(String selectAll) {
        if (TextUtils.isEmpty(selectAll)) return;
        selectAllText.setText(selectAll);
    }

    //    接口回调
    @Override
    public void itemClick(boolean multi_choice, int clickedId, boolean isChecked) {
        //        多选
        if (multi_choice) {
            if (isChecked) {//勾选
                // getSelectedList chooses keywordIds, patternIds or levelIds from the step field,
                // so a pick goes into the list for the grid currently shown.
                getSelectedList(step).add(clickedId);

                for (Integer integer : getSelectedList(step)) {
                    MyLog.e("fak3131acz11", integer + "");
                }
            } else {//取消勾选
                //删除对象而不是下标
                getSelectedList(step).remove(new Integer(clickedId));

                for (Integer integer : getSelectedList(step)) {
                    MyLog.e("fak3131acz11", integer + "");
                }
            }

        }
        //        单选
        else {
            // Single choice keeps at most one id: the list is cleared before the new id is added,
            // so picking 7 after 3 leaves [7]. Unchecking empties the list, which makes the next
            // button show the prompt instead of advancing.
            if (isChecked) {//勾选
                getSelectedList(step).clear();
                getSelectedList(step).add(clickedId);

                for (Integer integer : getSelectedList(step)) {
                    MyLog.e("fak3131acz11", integer + "");
                }
            } else {//取消勾选
                getSelectedList(step).clear();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // On steps 1 to 3, back skips the remaining steps and requests recommendations
                // with whatever has been picked so far, which may be empty lists. On step 4 it
                // closes the dialog instead.
                if (step == 1 || step == 2 || step == 3) {
                    loadRecommendCourses(keywordIds, patternIds, levelIds);
                } else {
                    try {
                        getDialog().dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.next:
                switch (step) {
                    case 1:
                        //                        未选
                        if (keywordIds.size() == 0) {
                            MyToast.ShowToast("请选择");
                        } else {
                            //跳转下一步
                            step = 2;
                            //                                手动修改ui
                            recommendText.setText("选择您喜欢的热词，给您推荐相关课程");
                            likeText.setText("您喜欢哪种类型的课程呢？");
                            multipleChoiceText.setVisibility(View.VISIBLE);
                            // Step 2 items are laid out four per row. The two-column decoration is
                            // swapped for the four-column one so the spacing matches the new span
                            // count.
                            layoutManager.setSpanCount(4);//4列
                            recyclerView.removeItemDecoration(twoColumnDecoration);
                            recyclerView.addItemDecoration(fourColumnDecoration);
                            //                            接口请求
                            showLoading();
                        }
                        break;
                    case 2:
                        //                        未选
                        if (patternIds.size() == 0) {
                            MyToast.ShowToast("请选择");
                        } else {
                            //跳转下一步
                            step = 3;
                            //                                手动修改ui
                            recommendText.setText("选择您喜欢的老师，给您推荐相关课程");
                            likeText.setText("您喜欢哪个老师的课程呢？");

                            //                            接口请求
                            showLoading();

                            // Step 3 is the last grid step, so the button now leads to submitting
                            // the picks.
                            nextButton.setText("提交");
                        }
                        break;
                    case 3:
                        //                        未选
                        if (levelIds.size() == 0) {
                            MyToast.ShowToast("请选择");
                        } else {
                            // loadRecommendCourses sets step to 4 itself, so this branch does not
                            // change step.
                            loadRecommendCourses(keywordIds, patternIds, levelIds);
                        }
                        break;

                    case 4://提交 -- 加入学习
                        // Adding courses to the plan needs at least one selected course.
                        if (courseIds == null || courseIds.size() == 0) {
                            MyToast.ShowToast("请选择");
                        } else {
                            //                            接口请求
                            submitCourses();
                        }

                        break;
                }
                break;
            case R.id.select_all:
                if (dataList == null || dataList.size() == 0) return;
                // The label decides the direction. While it shows the select-all text, every row
                // is marked selected and its id is added, so courses with ids 4, 9 and 12 give
                // courseIds [4, 9, 12]. Otherwise every row is cleared and courseIds stays empty.
                courseIds.clear();
                // Loops up to videoAdapter.size but reads dataList at the same index, so both must
                // have the same length. parseInt needs each course_id to be a numeric string.
                for (int i = 0; i < videoAdapter.size; i++) {
                    videoAdapter.getIsSelected().put(i, (selectAllText.getText().toString().equals("全选")));
                    if (selectAllText.getText().toString().equals("全选")) {

                        courseIds.add(Integer.parseInt(dataList.get(i).getCourse_id()));
                    }
                }

                videoAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Consumes every back-key event, both down and up, so the hardware back button cannot
        // close the wizard. Together with setCancelable(false), closing is left to the dismiss
        // calls in this class.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true; //不会给系统处理

//返回true，后续操作则不会执行
                }
                return false;//会给系统处理
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(false);//不可取消
        getDialog().setCanceledOnTouchOutside(false);
        // getWindow can return null, which the catch covers. The transparent background leaves
        // only the inflated layout visible.
        try {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = inflater.inflate(R.layout.dialog_constitute_study_plan, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.e("ConstituteStudyPlanDialog", "onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing queued runnables stops delayed getData and recommendation chains from starting
        // after the views are gone. Clearing disposables cancels requests already in flight so
        // that their callbacks do not run.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        disposables.clear();
    }

    /**
     * 设置对话框大小
     */
    @Override
    public void onStart() {
        super.onStart();
        MyLog.e("ConstituteStudyPlanDialog", "onStart");
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        try {
            // Sets the width to the full screen width in pixels. The height passed in is the
            // window's current height attribute, so only the width changes.
            getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
            int height = getDialog().getWindow().getAttributes().height;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelectAll(String text) {
        if (TextUtils.isEmpty(text)) return;
        selectAllText.setText(text);
        courseIds.clear();
        // courseIds is rebuilt from scratch. When the new label is the cancel text, all courses
        // count as selected and every id from dataList is added. When it is the select-all text,
        // the list stays empty.
        if (text.equals("取消")) {
            if (dataList == null || dataList.size() == 0) return;
            for (DataList list : dataList) {
                courseIds.add(Integer.parseInt(list.getCourse_id()));
            }
        } else if (text.equals("全选")) {

        }
    }

    /**
     * Spreads spacing so every column in a row loses the same total width to insets. Only the
     * variant without edge spacing is constructed in this class.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view); //item position
            int column = position % spanCount;                   //item column

            if (includeEdge) {
                // With edges, e.g. spanCount 2 and spacing 36: column 0 gets left 36 and right 18,
                // and column 1 gets left 18 and right 36. Both outer edges and the middle gap are
                // therefore 36.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, e.g. spanCount 4 and spacing 36, the columns get left/right
                // insets of 0/27, 9/18, 18/9 and 27/0. Each cell loses 27 px, neighbours end up 36
                // apart, and there is no outer margin.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Only rows after the first get spacing above them, so the top row has no gap over
                // it.
                if (position >= spanCount) {
                    outRect.top = spacing;//position >= spanCount   second row
                }
            }
        }
    }

    /**
     * Posts courseIds as the study plan and resubscribes up to three times on error. Success, or
     * error code 5000000, closes the dialog; for 5000000 the server message is shown first. Code
     * 3000006 shows the message and restarts the wizard at step 1. Any other code leaves the
     * dialog as it is.
     */
    public final void submitCourses() {
        MainApi.createApi()
                .addPlan(courseIds)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Addition value) {
                        if (value.isSuccess() || value.getError().equals("5000000")) {
                            if (value.getError().equals("5000000")) {
                                MyToast.ShowToast(value.getMessage());
                            }
                            try {
                                getDialog().dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else if (value.getError().equals("3000006")) {
                            MyToast.ShowToast(value.getMessage());
                            reset();
                        } else {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP status errors get the server-error toast. Every other failure that
                        // outlasts the retries gets the network toast.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 返回当前步骤对应的选中列表
     */
    public final List<Integer> getSelectedList(int step) {
        // Any step other than 1 or 2 maps to levelIds, including step 4.
        if (step == 1) {
            return keywordIds;
        } else if (step == 2) {
            return patternIds;

        } else {
            return levelIds;

        }
    }

    /**
     * Binds every view and builds both adapters. Order matters: showLoading, called midway, needs
     * the adapter, handler and task to exist, and it starts the step 1 request.
     */
    public final void initViews(View view) {
        parentLayout = view.findViewById(R.id.parent_linearLayout);
        //全选
        selectAllText = view.findViewById(R.id.select_all);
        selectAllText.setOnClickListener(this);
        //        你是在处于那个阶段的呢？
        likeText = view.findViewById(R.id.like);
//        多选提示
        multipleChoiceText = view.findViewById(R.id.multiple_choice);
        recommendText = view.findViewById(R.id.recommend);
        contentLayout = view.findViewById(R.id.linearLayout);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        //        设置recyclerview的固定高度
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Fixed at 251 dp converted with the screen density, e.g. 753 px at density 3.
        params.height = (int) (ScreenUtils.getScreenDensity(getContext()) * 251);
        recyclerView.setLayoutParams(params);

        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ConstituteStudyPlanDialogAdapter(R.layout.item_constitut_study_plan_dialog, null, getContext());
        adapter.openLoadAnimation(5);
        adapter.setOnCallBack(this);
        // Tapping the empty view or the error view retries. showLoading refetches the current grid
        // step, or at step 4 reruns the recommendation request.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
            }
        });
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
            }
        });

        handler = new Handler();
        task = new Runnable() {
            @Override
            public void run() {
                getData(step);
            }
        };
        showLoading();
        //                分割线
        fourColumnDecoration = new GridSpacingItemDecoration(4, (int) (ScreenUtils.getScreenDensity(getContext()) * 9), false);
        twoColumnDecoration = new GridSpacingItemDecoration(2, (int) (ScreenUtils.getScreenDensity(getContext()) * 9), false);
        recyclerView.addItemDecoration(twoColumnDecoration);

        recyclerView.setAdapter(adapter);

        nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        ImageView backImage = view.findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);

        videoAdapter = new VideoConstituteAdapter(R.layout.item_constitut_study_plan_video_dialog, null, getContext());
        videoAdapter.setOnCourseFenListener(this);
        videoRecyclerView = view.findViewById(R.id.recyclerview_video);
        videoRecyclerView.setAdapter(videoAdapter);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        videoRecyclerView.addItemDecoration(new LinearspacingItemDecoration(getContext(), LinearspacingItemDecoration.VERTICAL_LIST, LinearspacingItemDecoration.EXCLUDE_TOP_EXCLUDE_BOTTOM,
                false, 7, 7, 0));
        //        empty空
        emptyBoxView = LayoutInflater.from(getContext())
                .inflate(R.layout.empty_box, (ViewGroup) videoRecyclerView.getParent(), false);
        // Built once and reused whenever a recommendation response has no courses. Its inner
        // layout fills the parent and the second text line is hidden.
        emptyBoxView.setVisibility(View.VISIBLE);
        emptyBoxView.setBackgroundColor(Color.parseColor("#ffffff"));

        LinearLayout emptyLayout = emptyBoxView.findViewById(R.id.emptyView);
        emptyLayout.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = emptyLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyLayout.setLayoutParams(layoutParams);
        emptyLayout.setVisibility(View.VISIBLE);
        TextView textView1 = emptyBoxView.findViewById(R.id.tv_not_goods1);
        textView1.setText("暂无数据");
        TextView textView2 = emptyBoxView.findViewById(R.id.tv_not_goods2);
        textView2.setVisibility(View.GONE);
    }

    /**
     * Fetches the item list for one grid step and retries twice on error. onNext stores the list
     * and onComplete renders it, so the grid is only filled once the stream ends.
     */
    public final void getData(int step) {
        MainApi.createApi().getSelectplan(step)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StudyPlanItem>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull StudyPlanItem data) {
                        // Cleared first so that a failed response cannot leave the previous step's
                        // list in place. An empty or unsuccessful result shows the empty view
                        // with its retry.
                        planItems = null;
                        if (data.isSuccess()) {
                            planItems = data.getData().getList();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The fetch has already run. Removing task here only drops further posts
                        // of it that are still queued, such as those from repeated retry taps.
                        if (task != null) {
                            handler.removeCallbacks(task);
                        }
                        // 前往错误展示页面
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        adapter.setEmptyView(errorView);
                    }

                    @Override
                    public void onComplete() {
                        if (task != null) {
                            handler.removeCallbacks(task);
                        }
                        if (planItems == null || planItems.size() == 0) {
                            adapter.setEmptyView(emptyView);
                        } else {
                            // Here step is the method parameter captured when the request was
                            // made, not the field. The response is therefore rendered for the step
                            // it was requested for.
                            if (step == 1) {
                                adapter.setNewData(planItems);
                            } else if (step == 2) {
                                // Steps 2 and 3 both call Change(4, true) before loading. reset
                                // undoes this with Change(2, false) alongside the return to two
                                // columns.
                                adapter.Change(4, true);
                                adapter.setNewData(planItems);
                            } else if (step == 3) {
                                adapter.Change(4, true);
                                adapter.setNewData(planItems);
                            }

                        }
                    }
                });
    }

    //    重置页面
    public final void reset() {
        //        需要request
        recommendText.setText("选择您处于的阶段，给您推荐相关课程");
        contentLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        videoRecyclerView.setVisibility(View.GONE);
        likeText.setText("您处于哪个炒股的阶段呢？");
        multipleChoiceText.setVisibility(View.GONE);
        nextButton.setText("下一个");
        selectAllText.setVisibility(View.GONE);

        // step must be 1 before showLoading, so that the posted task fetches the first step's list
        // and itemClick writes to keywordIds.
        step = 1;
        //        清空list
        keywordIds.clear();
        patternIds.clear();
        levelIds.clear();
        // All four lists are emptied, so nothing picked before the reset can be submitted later.
        courseIds.clear();
        adapter.Change(2, false);

        layoutManager.setSpanCount(2);
        // Both decorations are removed before the two-column one is re-added, so exactly one is
        // attached whichever step the wizard was on.
        recyclerView.removeItemDecoration(fourColumnDecoration);
        recyclerView.removeItemDecoration(twoColumnDecoration);
        recyclerView.addItemDecoration(twoColumnDecoration);

        showLoading();
    }

    /**
     * At step 4 this reruns the recommendation request. Otherwise it clears the grid, shows the
     * loading view and runs task after 250 ms. Repeated calls each queue another post until a
     * finished fetch removes the pending ones.
     */
    public final void showLoading() {
        //在第四步的时候是 需要刷新
        if (step == 4) {
            loadRecommendCourses(keywordIds, patternIds, levelIds);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
            if (handler != null && task != null) {
                handler.postDelayed(task, 250);
            }
        }
    }

    //    提交选择并获取推荐课程
    //请求接口 返回 videolist
    public final void loadRecommendCourses(List<Integer> keywordIds, List<Integer> patternIds, List<Integer> levelIds) {
        // Switching to step 4 first means a later showLoading, for example from the error view,
        // calls this method again rather than fetching a grid step.
        step = 4;
        recommendText.setText("根据你的选择，给你推荐以下相关课程");
        contentLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        videoRecyclerView.setVisibility(View.VISIBLE);
        videoAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) videoRecyclerView.getParent());
        selectAllText.setVisibility(View.VISIBLE);
        nextButton.setText("加入学习");
        // Applies padding of 12, 14, 12 and 15 dp for left, top, right and bottom, converted with
        // the screen density.
        parentLayout.setPadding((int) (ScreenUtils.getScreenDensity(getContext()) * 12), (int) (ScreenUtils.getScreenDensity(getContext()) * 14), (int) (ScreenUtils.getScreenDensity(getContext()) * 12), (int) (ScreenUtils.getScreenDensity(getContext()) * 15));

        //                获取返回的可播放课程列表
        KeyWord KeyWord = new KeyWord();
        // The loop sets all three id lists on one KeyWord. i = 0 sets L_id from levelIds, 1 sets
        // S_id from keywordIds and 2 sets P_id from patternIds.
        for (int i = 0; i < 3; i++) {
            if (i == 1) {
                KeyWord.setS_id(keywordIds);
            }else if (i == 2) {
                KeyWord.setP_id(patternIds);
            }else {
                KeyWord.setL_id(levelIds);
            }
        }
        // Both observables are built here, but the course request is only subscribed when the
        // flatMap below returns it.
        Observable<BaseEntity> baseObservable = MainApi.createApi().setSelectplan(KeyWord);
        Observable<PushCourse> courseObservable = MainApi.createApi().getPushcourse();

        if (handler != null) {
            // The chain starts 230 ms later through the handler, so onDestroyView's
            // removeCallbacksAndMessages can cancel it before it subscribes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The first retry(3) resends only the submission. The second retry(3) sits
                    // below the flatMap, so an error from the course request, or an
                    // Observable.error for a rejected submission other than a required login,
                    // resubscribes the whole chain and sends the submission again.
                    disposables.add(baseObservable
                            .retry(3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<BaseEntity>() {
                                @Override
                                public void accept(BaseEntity baseEntity) throws Exception {
                                }

                            })
                            .observeOn(Schedulers.io())
                            .flatMap(new Function<BaseEntity, ObservableSource<PushCourse>>() {
                                // Runs on an io scheduler thread because of the observeOn just
                                // before flatMap. A successful submission, or error code 3000001,
                                // continues to the course request. Code 2000001 opens the login
                                // screen and ends with an IllegalStateException.
                                @Override
                                public ObservableSource<PushCourse> apply(BaseEntity baseEntity) throws Exception {
                                    if (baseEntity.isSuccess()) {
                                        MyToast.ShowToast(baseEntity.getMessage());
                                        requestPending = true;
                                        return courseObservable;
                                    } else if (baseEntity.getError().equals("3000001")) {
                                        MyToast.ShowToast(baseEntity.getMessage());
                                        requestPending = true;
                                        return courseObservable;
                                    } else if (baseEntity.getError().equals("2000001")) {
                                        getContext().startActivity(new Intent(getContext(), OneClickLoginActivity.class));
                                        return Observable.error(new IllegalStateException(baseEntity.getMessage()));
                                    }
                                    return Observable.error(new Throwable(baseEntity.getMessage()));
                                }
                            })
                            .retry(3, new Predicate<Throwable>() {
                                @Override
                                public boolean test(Throwable throwable) throws Exception {
                                    return !(throwable instanceof IllegalStateException);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<PushCourse>() {
                                           @Override
                                           public void accept(PushCourse course) throws Exception {
                                               // A non-empty course list is stored in dataList and
                                               // passed to the adapter, calling setSize before
                                               // setNewData. An accepted but empty list shows
                                               // emptyBoxView instead.
                                               if (course.isSuccess()) {
                                                   if (course.getData() != null && course.getData().getVodlist() != null && course.getData().getVodlist().size() != 0) {
                                                       dataList = course.getData().getVodlist();
                                                       videoAdapter.setSize(dataList);
                                                       videoAdapter.setNewData(dataList);
                                                   } else {
                                                       videoAdapter.setEmptyView(emptyBoxView);
                                                   }
                                               } else {
                                                   // Error code 2000010 restarts the wizard at step 1
                                                   // before the message is shown.
                                                   if (course.getError().equals("2000010")) {
                                                       reset();
                                                   }
                                                   MyToast.ShowToast(course.getMessage());
                                               }
                                           }
                                       },
                                    new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            if (throwable instanceof HttpException) {
                                                MyToast.ShowToast("服务器异常，请稍后重试");
                                            } else if (throwable instanceof UnknownHostException) {
                                                MyToast.ShowToast("网络异常，请检查网络");
                                            } else if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().equals("3000001")) {
                                                try {
                                                    getDialog().dismiss();
                                                    return;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                MyToast.ShowToast(throwable.getMessage());
                                            }
                                            // The grid comes back showing the error view, and
                                            // tapping it calls showLoading. Because step is still
                                            // 4, that tap retries this whole submission and course
                                            // request.
                                            adapter.setNewData(null);
                                            adapter.setEmptyView(errorView);
                                            recyclerView.setVisibility(View.VISIBLE);
                                            videoRecyclerView.setVisibility(View.GONE);
                                        }
                                    }));
                }
            }, 230);

        }
    }
}
