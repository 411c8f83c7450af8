/*
 * An Android screen that lists activity entries fetched from the network, refreshes them on
 * pull-down and opens a tapped entry in a web page. onCreate builds the list, its placeholder
 * views and listeners, then calls setLoading, which shows a loading placeholder and posts a
 * delayed call to getdata. getdata runs the request on an IO thread and handles results on the
 * main thread, swapping in new data or a placeholder view. The pending fetch and open
 * subscriptions are cancelled in onDestroy.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.ActivityList;
import nom.amixuse.huiying.model.IndexDataAdv;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;

public class TimeLimitActivity extends BaseActivity implements OnRefreshListener,View.OnClickListener
{

    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    /**
     * Holds the list from the last successful fetch; item clicks map adapter positions through it,
     * so it must match the data given to the adapter.
     */
    private List<IndexDataAdv> mList;
    private AdvAdapter mAdvAdapter;

    /**
     * Placeholders shown as the adapter's empty view: loading while a fetch is pending, empty for
     * the server's no-data code, and error for other failures.
     */
    private View emptyView;
    private View errorView;
    private View loadingView;
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    /**
     * Collects request subscriptions so onDestroy can cancel any still running.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_time_limit);

        ((TextView) findViewById(R.id.title)).setText("最新活动");
        findViewById(R.id.back).setOnClickListener(this);

        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        mList = new ArrayList<>();
        // Starts with no data, so the empty view (first the loading view) is what appears until a
        // fetch succeeds.
        mAdvAdapter = new AdvAdapter(R.layout.item_time_limit, null);
        mAdvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Guards against a position with no matching entry, such as when mList was never
                // filled or was replaced by a shorter list.
                if(mList == null || position >= mList.size()){
                    return;
                }

                WebActivity.openWithData(TimeLimitActivity.this,mList.get(position));
            }
        });

        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without adding the view to the hierarchy.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,((ViewGroup)mRecyclerView.getParent()),false);
        ((TextView)emptyView.findViewById(R.id.tv_tip)).setText("暂无广告");
        errorView = LayoutInflater.from(this).inflate(R.layout.error_view,((ViewGroup)mRecyclerView.getParent()),false);
        // Tapping the error view restarts the whole loading cycle.
        errorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLoading();
            }
        });
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading_view,((ViewGroup)mRecyclerView.getParent()),false);

        mRecyclerView.setAdapter(mAdvAdapter);

        mRecyclerView.addItemDecoration(new LinearspacingItemDecoration(this,LinearLayoutManager.VERTICAL,4,false,5,5,0));
        mRefresh.setOnRefreshListener(this);
        // Only pull-down refresh is used; the list has no paging.
        mRefresh.setEnableLoadMore(false);

        setLoading();
    }

    private void setLoading(){

        // The adapter shows this only while its list is empty, so a loaded list stays visible and
        // the spinner appears only when there is no data.
        mAdvAdapter.setEmptyView(loadingView);

        // Created once and reused so onDestroy can remove this exact instance from the handler.
        if(mRunnable == null){
            mRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    getdata();
                }
            };
        }
        // The fetch starts 200 ms later on the main thread.
        mHandler.postDelayed(mRunnable,200);
    }

    /**
     * 获取广告
     */
    private void getdata(){
        // retry(2) resubscribes up to twice, so onError fires only after three failed attempts;
        // onNext then handles the result on the main thread.
        MainApi.createApi().activityList()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityList>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable d)
                    {
                        mDisposables.add(d);

                    }

                    @Override
                    public void onNext(@NonNull ActivityList member)
                    {
                        if(member.isSuccess()){
                            mList = member.getData().getList();

                            mAdvAdapter.setNewData(mList);
                        }else if(member.getError().equals("5000000")){
                            mAdvAdapter.setNewData(null);
                            mAdvAdapter.setEmptyView(emptyView);
                        }else{
                            mAdvAdapter.setEmptyView(errorView);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e)
                    {
                        // Ends the refresh indicator as failed; the error view lets the user
                        // retry.
                        mRefresh.finishRefresh(false);
                        mAdvAdapter.setEmptyView(errorView);
                    }

                    @Override
                    public void onComplete()
                    {
                        // Marks the refresh as done even when onNext chose the empty or error
                        // view.
                        mRefresh.finishRefresh(true);
                    }
                });
    }

    @Override
    protected void onDestroy()
    {
        // Stops a delayed fetch and in-flight requests so no callback touches views after the
        // screen is destroyed.
        mHandler.removeCallbacks(mRunnable);
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * SmartRefreshLayout下拉刷新回调
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        // Pull-down refresh fetches straight away, without the loading placeholder or delay.
        getdata();
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
            case R.id.back:{
                finish();
                break;
            }
        }
    }

    private class AdvAdapter extends BaseQuickAdapter<IndexDataAdv,BaseViewHolder>
    {
        public AdvAdapter(@LayoutRes int layoutResId, @Nullable List<IndexDataAdv> data)
        {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndexDataAdv item)
        {
            //时间
            String eSdate = DateUtil.parseDateToStr(new Date(item.getStart_time()*1000L),"yyyy年MM月dd日");
            String eEdate = DateUtil.parseDateToStr(new Date(item.getEnd_time()*1000L),"MM月dd日");
            helper.setText(R.id.tv_time,String.format("%s - %s",eSdate,eEdate));

            ImageView imageView = helper.getView(R.id.imageView);
            RoundedImageView roundedImageView = helper.getView(R.id.imageView);
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams)roundedImageView.getLayoutParams());
            // Image width is screen width minus 24 dp, with height set by a 2.14 ratio; at density
            // 3 and width 1080 px: margin 72, width 1008, height 471.
            float marginSize = ScreenUtils.getScreenDensity(TimeLimitActivity.this)*24.0F;
            layoutParams.width = (int)(ScreenUtils.getScreenWidth(TimeLimitActivity.this) - marginSize);
            layoutParams.height = (int)(layoutParams.width/2.14);

            ImageUtils.setImageView(TimeLimitActivity.this,item.getThumb(),roundedImageView);
        }
    }
}
