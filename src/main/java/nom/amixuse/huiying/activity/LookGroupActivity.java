/*
 * Loads the group list for the id passed in the launching intent and shows it in a RecyclerView
 * inside a pull-to-refresh layout. getGroupData is the single fetch path: onCreate,
 * pull-to-refresh and a tap on the error view all call it with the same stored id. The request
 * runs on an IO thread and its result is handled on the main thread. There, onNext fills the
 * adapter, and onError or onComplete switches between the list and the error view.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.club.LookGroupAdapter;
import nom.amixuse.huiying.model.club.GroupInfo;
import nom.amixuse.huiying.model.club.LookGroup;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class LookGroupActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvHomeWork;
    private LookGroupAdapter mGroupAdapter;
    private LinearLayout mLoadingView;
    private LinearLayout mErrorView;
    private String mId;
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_work);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRvHomeWork = findViewById(R.id.rv_homework);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHomeWork.setLayoutManager(manager);
        mGroupAdapter = new LookGroupAdapter();
        mRvHomeWork.setAdapter(mGroupAdapter);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        mId = getIntent().getStringExtra("id");
        getGroupData(mId);
    }

    private void getGroupData(String id) {
        // retry(2) resubscribes after a failure up to twice, so a request is attempted at most
        // three times before onError runs.
        MainApi.createApi().lookGroup(id, 3)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LookGroup>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each getGroupData call adds its own disposable, so overlapping refreshes
                        // are all cancelled together in onDestroy.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(LookGroup lookGroup) {
                        // The adapter is only updated for a successful response with a non-empty
                        // info list; otherwise the previous rows stay, and onComplete still shows
                        // the list.
                        if (lookGroup.isSuccess() && lookGroup.getData()!=null && lookGroup.getData().getInfo()!=null && lookGroup.getData().getInfo().size()>0) {
                            List<GroupInfo> info = lookGroup.getData().getInfo();
                            mGroupAdapter.setGroupInfos(info);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpException means the server answered with an error status; any other
                        // failure is reported as a network problem.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // Hides both the loading and list views so only the retry view remains;
                        // finishRefresh(false) ends a pull-down spinner as failed.
                        if (mRefreshLayout != null && mLoadingView != null && mErrorView != null) {
                            mRefreshLayout.finishRefresh(false);
                            mLoadingView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava ends a stream with either onError or onComplete, not both, so
                        // this branch runs only after a successful response.
                        if (mRefreshLayout != null && mLoadingView != null && mErrorView != null) {
                            mRefreshLayout.finishRefresh(true);
                            mLoadingView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mErrorView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The back button is the only other view given this listener.
        if (v.getId() == R.id.errorView) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            getGroupData(mId);
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getGroupData(mId);
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending request, so no callback touches the views after the
        // activity is gone.
        mDisposables.clear();
        super.onDestroy();
    }
}
