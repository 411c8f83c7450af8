/*
 * Lists lecturers twenty at a time in a pull-to-refresh list with load-more. Every request goes
 * through getdata, which reads the shared page counter. Page 1 replaces the adapter's data and
 * later pages are appended. After each reply the counter either moves forward, or resets to 1 and
 * turns load-more off when the last page is reached. Refresh resets the counter and turns
 * load-more back on. Each subscription is kept in a CompositeDisposable that is disposed in
 * onDestroy.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.Teacher2Adapter;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.model.IndexDataLecturer;
import nom.amixuse.huiying.model.Lecturer;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class TeacherListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {


    private RecyclerView mRecyclerView;
    private Dialog mWeiboDialog;
    private SmartRefreshLayout mRefresh;
    /**
     * Next page to request, counted from 1. It is advanced after each successful reply, and reset
     * to 1 by refresh or on reaching the last page.
     */
    private int page = 1;
    private Teacher2Adapter mTeacher2Adapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teacher);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("汇盈讲师");
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        mTeacher2Adapter = new Teacher2Adapter(this);
        mRecyclerView.setAdapter(mTeacher2Adapter);
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
        // The first fetch is posted 250 ms later on the main thread, after the loading dialog has
        // been created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getdata();
            }
        }, 250);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void getdata() {
        MainApi.createApi()
                .getLecturer(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Lecturer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Tracking each subscription lets onDestroy dispose every pending request
                        // at once.
                        mDisposables.add(d);

                    }

                    @Override
                    public void onNext(@NonNull Lecturer lecturer) {
                        if (lecturer.isSuccess()) {
                            Lecturer.LecturerData data = lecturer.getData();
                            List<IndexDataLecturer> list = lecturer.getData().getList();
                            if (page == 1){
                                mTeacher2Adapter.setData(list);
                            }else{
                                mTeacher2Adapter.addData(list);
                            }
                            // Example: with totalPage 3, the replies for pages 1 and 2 advance
                            // page to 2 and then 3. The reply for page 3 resets it to 1 and
                            // disables load-more until the next refresh.
                            if (data.getPage() >= data.getTotalPage()) {
                                page = 1;
                                mRefresh.setEnableLoadMore(false);
                            } else {
                                page++;
                            }
                        }else {
                            // An unsuccessful reply also stops any further paging.
                            mRefresh.setEnableLoadMore(false);
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Passing false marks the gesture as failed. Both indicators are finished
                        // because the same request serves both pull-to-refresh and load-more.
                        mRefresh.finishRefresh(false);
                        mRefresh.finishLoadMore(false);
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators and the dialog are finished, whichever gesture started
                        // the request.
                        mRefresh.finishRefresh(true);
                        mRefresh.finishLoadMore(true);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Load-more is turned back on because reaching the last page, or an unsuccessful reply,
        // turned it off.
        mRefresh.setEnableLoadMore(true);
        getdata();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getdata();
    }

    @Override
    protected void onDestroy() {
        // Disposing here drops any request still in flight, so its callbacks do not run after
        // teardown.
        mDisposables.dispose();
        super.onDestroy();
    }
}
