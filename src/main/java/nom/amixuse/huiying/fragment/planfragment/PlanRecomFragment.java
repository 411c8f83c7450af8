/*
 * Shows recommended courses in a list and, in the same space, a preference panel with three option
 * grids that the user edits and submits. setPreferenceData takes up to three option groups and
 * builds one adapter per group. It then calls initData, which wires the grid clicks and seeds
 * three id lists from the items already marked active. OK shows a loading view and posts the three
 * id lists through setSelectplan. The reply or error hides loading, shows a toast, tells the
 * DataChangeListener on success, and toggles the panel shut. setVodData hides the panel and shows
 * either the course list or the empty view; it and setPreferenceData use views that exist only
 * after onViewCreated.
 */
package nom.amixuse.huiying.fragment.planfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.plan.PlanRecomAdapter;
import nom.amixuse.huiying.adapter.preference.OtherAdapter;
import nom.amixuse.huiying.adapter.preference.SatgeAdapter;
import nom.amixuse.huiying.adapter.preference.TeacherAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.KeyWord;
import nom.amixuse.huiying.model.plan.PreferenceData;
import nom.amixuse.huiying.view.DragGridView;

import retrofit2.HttpException;

/**
 * function:计划界面的推荐课程页面和偏好设置弹窗
 */

public class PlanRecomFragment extends BaseFragment implements View.OnClickListener {
    public int lastPosition;
    public CheckedTextView lastCheck;
    public LinearLayoutManager mLayoutManager;
    public PlanRecomAdapter mRecomAdapter;
    public RecyclerView mRvCourse;
    public TextView mTitle1;
    public TextView mTitle2;
    public TextView mTitle3;
    public DragGridView mDragStage;
    /**
     * Receives getNewData only after a submit answered with "2000000"; while null, a successful
     * change is not passed on.
     */
    public PlanRecomFragment.DataChangeListener mChangeListener;
    public LinearLayout mLoadingView;
    public LinearLayout mEmptyView;
    public LinearLayout mLlPreference;
    public SatgeAdapter mSatgeAdapter;
    public TeacherAdapter mTeacherAdapter;
    public OtherAdapter mOtherAdapter;
    public DragGridView mDragTeacher;
    public DragGridView mDragOther;
    public TextView mTvOk;
    public TextView mTvDismis;
    /**
     * Holds the subscription of the latest submit so onDestroyView can dispose it.
     */
    private Disposable mSubDisposable;

    /**
     * Returns one shared instance held in a static field and created on the first call. Every
     * later call until that fragment is destroyed gets the same fragment object, along with its
     * view references.
     */
    public static PlanRecomFragment getInstance() {
        if (mPlanRecomFragment == null) {
            mPlanRecomFragment = new PlanRecomFragment();
        }
        return mPlanRecomFragment;
    }

    /**
     * Static holder behind getInstance; onDestroy clears it only when it still points at the
     * instance being destroyed.
     */
    public static PlanRecomFragment mPlanRecomFragment;
    /**
     * Sublists of option groups 0, 1 and 2, shared by reference with the adapters built on them,
     * so changing an item's is_active in place shows after notifyDataSetChanged.
     */
    public List<PreferenceData.Sublist> mSublistList1;
    public List<PreferenceData.Sublist> mSublistList2;
    public List<PreferenceData.Sublist> mSublistList3;
    /**
     * Selected option ids per group, sent as s_id, p_id and l_id; initData rebuilds them from
     * is_active, and grid clicks then add or remove ids.
     */
    public List<Integer> FirstStepIdList = new ArrayList<>();
    public List<Integer> SecondStepIdList = new ArrayList<>();
    public List<Integer> ThirdStepIdList = new ArrayList<>();

    private void initData() {
        // Cleared first so calling setPreferenceData again does not pile the old ids onto the new
        // ones.
        FirstStepIdList.clear();
        SecondStepIdList.clear();
        ThirdStepIdList.clear();
        mDragStage.setAdapter(mSatgeAdapter);
        mDragStage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // single choice: clear the previously active stage before activating the clicked one
                for (int i = 0; i < mSublistList1.size(); i++) {
                    if (mSublistList1.get(i).getIs_active() == 1) {
                        // The Integer cast makes this remove(Object), dropping the id value rather
                        // than the element at that index. For example, remove(7) on [3, 7] would
                        // look for index 7 and throw, while remove((Integer) 7) leaves [3].
                        FirstStepIdList.remove((Integer) mSublistList1.get(i).getId());
                        mSublistList1.get(i).setIs_active(0);
                    }
                }
                // Example: ids 5 and 7 with 5 active; clicking 7 takes FirstStepIdList from [5]
                // through [] to [7], so the stage group always holds one id after a click.
                mSublistList1.get(position).setIs_active(1);
                FirstStepIdList.add((Integer) mSublistList1.get(position).getId());
                mSatgeAdapter.notifyDataSetChanged();
            }
        });


        mDragTeacher.setAdapter(mTeacherAdapter);
        mDragTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In this grid the checked state lives in the cell's CheckedTextView and in
                // SecondStepIdList; the Sublist item's is_active is not modified here.
                CheckedTextView tv_text = view.findViewById(R.id.tv_text);
                tv_text.toggle();
                PreferenceData.Sublist videoTypeBean = mSublistList2.get(position);
                if (tv_text.isChecked()) {
                    SecondStepIdList.add(videoTypeBean.getId());
                } else {
                    // The cast again selects remove(Object), so the id value is removed and not an
                    // index.
                    SecondStepIdList.remove((Integer) videoTypeBean.getId());
                }
            }
        });
        mDragOther.setAdapter(mOtherAdapter);
        mDragOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckedTextView tv_text = view.findViewById(R.id.tv_text);
                tv_text.toggle();
                PreferenceData.Sublist videoTypeBean = mSublistList3.get(position);
                if (tv_text.isChecked()) {
                    ThirdStepIdList.add(videoTypeBean.getId());
                } else {
                    // Same value removal as in the teacher grid, applied to ThirdStepIdList.
                    ThirdStepIdList.remove((Integer) videoTypeBean.getId());
                }
            }
        });
        // Seeding from is_active means a group the user never touches is still submitted with its
        // current selection. This step reads all three sublists, so all three groups must have
        // been set.
        for (int i = 0; i < mSublistList1.size(); i++) {
            if (mSublistList1.get(i).getIs_active() == 1) {
                FirstStepIdList.add(mSublistList1.get(i).getId());
            }
        }
        for (int i = 0; i < mSublistList2.size(); i++) {
            if (mSublistList2.get(i).getIs_active() == 1) {
                SecondStepIdList.add(mSublistList2.get(i).getId());
            }
        }
        for (int i = 0; i < mSublistList3.size(); i++) {
            if (mSublistList3.get(i).getIs_active() == 1) {
                ThirdStepIdList.add(mSublistList3.get(i).getId());
            }
        }
    }

    private void toSubPop() {
        // The request carries the live id lists themselves, so they should not be changed while a
        // submit is in flight.
        KeyWord keyWord = new KeyWord();
        keyWord.setS_id(FirstStepIdList);
        keyWord.setP_id(SecondStepIdList);
        keyWord.setL_id(ThirdStepIdList);
        Log.e("fjdsajfsaa","1: "+FirstStepIdList.toString()+" 2: "+SecondStepIdList.toString()+" 3:"+ThirdStepIdList.toString());
        // retry(2) resubscribes twice more on error, giving up to three attempts before onError.
        // The call runs on the io scheduler and delivers to the main thread, so the callbacks
        // below can touch views.
        MainApi.createApi().setSelectplan(keyWord)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSubDisposable = d;
                    }

                    @Override
                    public void onNext(BaseEntity response) {
                        hideLoading();
                        // Codes not listed here show no toast but still fall through to the panel
                        // toggle below.
                        switch (response.getError()) {
                            case "3000006":
                                showToast("请制定计划");
                                break;
                            case "3000001":
                                showToast("请调整计划");
                                break;
                            case "5000000":
                                showToast("服务器忙");
                                break;
                            // The only case that tells the listener, so the owner reloads data
                            // only after a confirmed change.
                            case "2000000":
                                showToast("修改成功");
                                if (mChangeListener != null) {
                                    mChangeListener.getNewData();
                                }
                                break;
                        }
                        // OK is pressed with the panel open, so this toggle closes it and shows
                        // the course list again.
                        showPreference();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // HttpException means the server answered with an error status; any other
                        // failure, such as an IO error, is reported as a network problem.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        showPreference();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_plan_recom, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLlPreference = view.findViewById(R.id.ll_preference);
        mDragStage = view.findViewById(R.id.dgv_stage);
        mDragTeacher = view.findViewById(R.id.dgv_teacher);
        mDragOther = view.findViewById(R.id.dgv_other);
        mTitle1 = view.findViewById(R.id.title1);
        mTitle2 = view.findViewById(R.id.title2);
        mTitle3 = view.findViewById(R.id.title3);
        mTvOk = view.findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(this);
        mTvDismis = view.findViewById(R.id.tv_dismis);
        mTvDismis.setOnClickListener(this);
        mRvCourse = view.findViewById(R.id.rv_course);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvCourse.setLayoutManager(mLayoutManager);
        mRecomAdapter = new PlanRecomAdapter(getContext());
        mRvCourse.setAdapter(mRecomAdapter);
        mEmptyView = view.findViewById(R.id.empty);
        mLoadingView = view.findViewById(R.id.loadingView);
        view.findViewById(R.id.tv_go_plan).setOnClickListener(this);
        view.findViewById(R.id.tv_go_plan).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late reply from calling hideLoading or showPreference after the
        // views are gone.
        if (mSubDisposable != null && !mSubDisposable.isDisposed()) {
            mSubDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The identity check keeps a newer instance from getInstance from being cleared by an
        // older one's destroy.
        if (mPlanRecomFragment == this) {
            mPlanRecomFragment = null;
        }
        super.onDestroy();
    }

    /**
     * List index 0 feeds the stage grid, 1 the teacher grid and 2 the other grid, and any further
     * groups are ignored. The new adapters are only attached to the grids inside initData.
     */
    public void setPreferenceData(PreferenceData data) {

        List<PreferenceData.PreferenceList> list = data.getList();
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    mTitle1.setText(list.get(i).getTitle());
                    mSublistList1 = list.get(i).getSublist();
                    mSatgeAdapter = new SatgeAdapter(mSublistList1, getContext());
                    break;
                case 1:
                    mTitle2.setText(list.get(i).getTitle());
                    mSublistList2 = list.get(i).getSublist();
                    mTeacherAdapter = new TeacherAdapter(mSublistList2, getContext());
                    break;
                case 2:
                    mTitle3.setText(list.get(i).getTitle());
                    mSublistList3 = list.get(i).getSublist();
                    mOtherAdapter = new OtherAdapter(mSublistList3, getContext());
                    break;
            }
        }
        initData();
    }

    /**
     * Both null and empty data show the empty view. Loading and the preference panel are hidden in
     * every case.
     */
    public void setVodData(List<DataList> data) {
        mLoadingView.setVisibility(View.GONE);
        mLlPreference.setVisibility(View.GONE);
        if (null == data) {
            mRvCourse.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (data.size() == 0) {
            mRvCourse.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            mRvCourse.setVisibility(View.VISIBLE);
            // Scrolls to the top before adding the data so the user starts at the first item.
            mRvCourse.smoothScrollToPosition(0);
            mEmptyView.setVisibility(View.GONE);
            mRecomAdapter.addData(data);
        }
    }

    public void setChangeListener(DataChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                showLoading("加载中...");
                toSubPop();
                break;
            case R.id.tv_dismis:
                // Cancel only toggles the panel shut and redraws the grids; the id lists and the
                // is_active flags keep whatever the user changed.
                showPreference();
                mOtherAdapter.notifyDataSetChanged();
                mTeacherAdapter.notifyDataSetChanged();
                mSatgeAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Implemented by the owner to reload its data after preferences were saved.
     */
    public interface DataChangeListener{
        void getNewData();
    }
    /**
     * Toggles the panel. If it is visible, it is hidden and the course list is shown. Otherwise
     * the panel is shown at near full height and the list is hidden. The empty view is always
     * hidden first.
     */
    public void showPreference() {
        if (mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (mLlPreference.getVisibility() == View.VISIBLE) {
            mLlPreference.setVisibility(View.GONE);
            mRvCourse.setVisibility(View.VISIBLE);
        } else {
            // The panel height is ScreenUtils.getScreenHeight minus 50. LayoutParams take pixels,
            // so the 50 is raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity())-50);
            mLlPreference.setVisibility(View.VISIBLE);
            mLlPreference.setLayoutParams(params);
            mRvCourse.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a View visibility constant; callers compare it with View.VISIBLE to learn whether
     * the panel is open.
     */
    public int getPreferenceCanLook() {
        return mLlPreference.getVisibility();
    }
}
