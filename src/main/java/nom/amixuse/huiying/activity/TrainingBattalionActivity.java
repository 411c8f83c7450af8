/*
 * Shows one video series: a header with the series details and a list of its episodes, loaded from
 * the series anthology API for the series_id passed in the launching Intent. onCreate builds the
 * views in initView before getData runs, because the request callbacks write into the adapter,
 * header text views and refresh layout that initView creates. Pull-to-refresh and taps on the
 * error view both call getData again. The inner VideoAdapter binds each episode row and uses its
 * own currentIndex and isShowMenu fields to open one row's action menu, from which the user can
 * collect, add to plan or share the video.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.goodview.GoodView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.SeriesAnthology;
import nom.amixuse.huiying.model.SeriesOne;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

public class TrainingBattalionActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * Created once in initView, so getData and both click listeners assume it is non-null.
     */
    private VideoAdapter mVideoAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private View loadingView;
    private View headerView;
    private View emptyView;
    private View errorView;
    private Dialog mWeiboDialog;

    private TextView title;
    private TextView total;
    private TextView lecturer;
    private TextView description;
    private TextView activity_title;

    /**
     * The latest episode list from the server; the item click listener looks videos up here by
     * position, so it must stay the same list that was passed to the adapter.
     */
    private List<DataList> anthology;


    private String series_id;
    /**
     * Holds the subscription for the series request so that onDestroy can cancel it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // May be null if the caller did not supply the extra; the value is passed straight to the
        // API.
        series_id = intent.getStringExtra("series_id");

        setContentView(R.layout.activity_training_battalion);
        // Must run before getData, since the request callbacks dereference mVideoAdapter, the
        // header TextViews and refresh.
        initView();
        getData();


    }

    private void getData() {

        // The request is resubscribed up to 3 more times on error before onError fires; work runs
        // on the io scheduler and results arrive on the main thread, so the callbacks can touch
        // views directly.
        MainApi.createApi().getSeries_anthology(series_id)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SeriesAnthology>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SeriesAnthology seriesAnthology) {


                        // A response that is not successful is not an error in Rx terms, so
                        // onComplete still ends the refresh as successful and only the empty view
                        // marks the failure.
                        if (seriesAnthology.isSuccess()) {
                            anthology = seriesAnthology.getData().getAnthology();

                            // With no episodes the adapter gets the empty list and switches its
                            // placeholder from the loading view to the empty view.
                            if (anthology == null || anthology.size() == 0) {
                                mVideoAdapter.setNewData(anthology);
                                mVideoAdapter.setEmptyView(emptyView);
                            } else {
                                mVideoAdapter.setNewData(anthology);
                            }

                            // Fills both the header card and the toolbar title from the series
                            // record.
                            SeriesOne seriesOne = seriesAnthology.getData().getSeriesOne();
                            title.setText(seriesOne.getTitle());
                            activity_title.setText(seriesOne.getTitle());
                            total.setText(String.format("共%s节", seriesOne.getEpisode()));
                            lecturer.setText(seriesOne.getLect_name());
                            // The full-width spaces give the description's first line an indent.
                            description.setText("　　　　　" + seriesOne.getDescription());
                        } else {
                            mVideoAdapter.setEmptyView(emptyView);
                        }
                    }

                    // Reached only after the 3 retries are used up; the fallback title is set
                    // before the error view replaces the loading view.
                    @Override
                    public void onError(@NonNull Throwable e) {

                        title.setText("中线高手特训营");
                        // HttpException means the server answered with an error status; any other
                        // throwable is reported as a network problem.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        mVideoAdapter.setEmptyView(errorView);
                        // Passing false tells the refresh layout that this refresh failed.
                        refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, including when the server reported a failure.
                        refresh.finishRefresh(true);
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initView() {

        findViewById(R.id.back).setOnClickListener(this);
        activity_title = findViewById(R.id.title);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        refresh.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recyclerView);
        mVideoAdapter = new VideoAdapter(R.layout.item_course_video_list, null);

        // Opens the player for the tapped episode, with type 0 and the episode id taken from
        // anthology at the reported position.
        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                startActivity(new Intent(TrainingBattalionActivity.this, VideoActivity.class)
                        .putExtra("videoId", anthology.get(position).getId())
                        .putExtra("type", 0)
                );
            }
        });

        mVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Of the child views, only the three-dot button changes state here; the other
                // cases only log.
                if (adapter instanceof VideoAdapter) {

                    VideoAdapter videoAdapter = (VideoAdapter) adapter;
                    LinearLayout linearLayout;
                    switch (view.getId()) {
                        case R.id.imageView10:

                            //展开操作的选项
                            if (videoAdapter.isShowMenu) {
                                linearLayout = (LinearLayout) adapter.getViewByPosition(recyclerView, position, R.id.linearLayout2);

                            } else {
                                linearLayout = (LinearLayout) adapter.getViewByPosition(recyclerView, position, R.id.linearLayout2);
                                // Records the tapped row only while no menu is open, so an open
                                // menu keeps its index.
                                videoAdapter.currentIndex = position;
                            }
                            MyLog.e("fsl31213b11", "点击三个点");
                            break;

                        case R.id.close:
                            MyLog.e("fsl31213b11", "点击关闭");

                            break;
                        case R.id.collect:
                            MyLog.e("fsl31213b11", "点击收藏");

                            break;
                        case R.id.add:
                            MyLog.e("fsl31213b11", "点击加入计划");

                            break;

                        case R.id.share:
                            MyLog.e("fsl31213b11", "点击分享");

                            break;
                    }
                }

            }
        });


        // The header is inflated without a parent; its four TextViews are kept as fields for
        // getData to fill.
        if (headerView == null) {
            headerView = LayoutInflater.from(TrainingBattalionActivity.this).inflate(R.layout.training_battalion_top, null);
            title = headerView.findViewById(R.id.title);
            total = headerView.findViewById(R.id.total);
            lecturer = headerView.findViewById(R.id.lecturer);
            description = headerView.findViewById(R.id.description);

        }

        // Inflated against the RecyclerView's parent with attach false, so the layout params are
        // read but the view is not added there.
        emptyView = LayoutInflater.from(TrainingBattalionActivity.this).inflate(R.layout.empty_box, (ViewGroup) (recyclerView.getParent()), false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        LinearLayout ll_not_goods = (LinearLayout) emptyView.findViewById(R.id.ll_not_goods1);
        ll_not_goods.setPadding(0, 0, 0, 0);
        // Reuses the inner layout's RelativeLayout params with the height set to match_parent and
        // puts them on the whole empty view, so the placeholder fills the list area.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_not_goods.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        emptyView.setLayoutParams(layoutParams);
        TextView tv_not_goods = (TextView) emptyView.findViewById(R.id.tv_not_goods1);
        tv_not_goods.setText("暂无数据");
        TextView tv_not_goods2 = (TextView) emptyView.findViewById(R.id.tv_not_goods2);
        tv_not_goods2.setVisibility(View.GONE);

        errorView = LayoutInflater.from(TrainingBattalionActivity.this).inflate(R.layout.error_view, (ViewGroup) (recyclerView.getParent()), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the loading view first replaces the error view, so the error view cannot
                // be tapped again while the retry is pending.
                mVideoAdapter.setEmptyView(loadingView);       //正在加载，防止快速点击
                // The new request starts 200 ms later on the main thread's Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 200);
            }
        });


        loadingView = LayoutInflater.from(TrainingBattalionActivity.this).inflate(R.layout.loading_view, (ViewGroup) (recyclerView.getParent()), false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The loading view is the first placeholder; getData swaps it for the list, the empty view
        // or the error view.
        mVideoAdapter.setEmptyView(loadingView);
        // With false the library does not show the header while a placeholder is shown, so
        // loading, empty and error views use the full list area.
        mVideoAdapter.setHeaderAndEmpty(false);
        mVideoAdapter.addHeaderView(headerView);
        if (headerView == null) {
            headerView = LayoutInflater.from(TrainingBattalionActivity.this).inflate(R.layout.training_battalion_top, null);
        }

        // Set after the header and placeholders are attached, so the first layout already shows
        // the loading view.
        recyclerView.setAdapter(mVideoAdapter);
        recyclerView.addItemDecoration(new LinearspacingItemDecoration(this, 1, 3, true, 10, 10, 1));

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator stops in onComplete or onError of this request; load-more is
        // turned off in initView, so this is the only way to reload.
        getData();

    }

    @Override
    protected void onDestroy() {
        // Stops a pending series request, so no callback touches the views after the activity is
        // destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Binds DataList episodes to item_course_video_list rows and carries out each row's collect,
     * plan and share actions against the API.
     */
    private class VideoAdapter extends BaseQuickAdapter<DataList, BaseViewHolder> {

        public VideoAdapter(@LayoutRes int layoutResId, @Nullable List<DataList> data) {
            super(layoutResId, data);
        }

        /**
         * Created lazily on first use and reused for every row; each one shows the animation for
         * its own action.
         */
        private GoodView mGoodView_add;
        private GoodView mGoodView_coll;
        /**
         * Together with currentIndex this decides which row shows its action menu: only when
         * isShowMenu is true and currentIndex equals a row's bound layout position.
         */
        private boolean isShowMenu;

        private boolean isShowMenuSwitch = true;
        /**
         * -1 means no row is selected; it is reset by the close button.
         */
        private int currentIndex = -1;


        @Override
        protected void convert(BaseViewHolder helper, DataList item) {

            LinearLayout linearLayout = helper.getView(R.id.linearLayout2);
            // Captured at bind time and used by the menu click listeners, so a row is compared by
            // the layout position it had when it was last bound.
            int position = helper.getLayoutPosition();
            ImageUtils.setImageView(TrainingBattalionActivity.this, item.getThumb(), (ImageView) helper.getView(R.id.image));
            helper.setText(R.id.title, item.getTitle())
                    .setText(R.id.other, String.format("%s人观看", item.getBrowse()))
                    .setText(R.id.description, item.getDescription())
                    .setVisible(R.id.category, !TextUtils.isEmpty(item.getIs_series()) && (item.getIs_series().equals("1")))
                    .setOnClickListener(R.id.imageView10, new View.OnClickListener() {
                        // Marks this row as the open menu and rebinds every row, so any other open
                        // menu closes.
                        @Override
                        public void onClick(View v) {
                            currentIndex = position;
                            isShowMenu = true;
                            notifyDataSetChanged();
                        }
                    })
                    .setOnClickListener(R.id.collect, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //收藏、取消收藏
                            setVodColl(v, helper, item);

                        }
                    })
                    .setOnClickListener(R.id.add, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //添加至计划
                            setAddPlan(v, helper, item);

                        }
                    })
                    .setOnClickListener(R.id.share, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The share popup is anchored to the row's linearLayout, not to the
                            // share button.
                            View linearLayout = helper.getView(R.id.linearLayout);
                            shareVideo(linearLayout, item);
                        }

                    })
                    .setOnClickListener(R.id.close, new View.OnClickListener() {
                        // Clears the selection and rebinds all rows, which hides every menu.
                        @Override
                        public void onClick(View v) {
                            currentIndex = -1;
                            isShowMenu = false;
                            notifyDataSetChanged();
                        }
                    });


            //视频是否有栏目
            if (!TextUtils.isEmpty(item.getIs_series())) {
                // Overrides the setVisible call above with GONE instead of INVISIBLE: is_series
                // "1" shows the category tag, "0" removes it, and an empty value leaves it
                // INVISIBLE.
                helper.setGone(R.id.category, item.getIs_series().equals("1"));
            }
            //是否收藏
            if (!TextUtils.isEmpty(item.getIs_coll())) {
                // Star selected only for is_coll "1"; when is_coll is empty the recycled view
                // keeps whatever selection it already had.
                helper.getView(R.id.iv_star).setSelected(item.getIs_coll().equals("1"));
            }

            // Sets the selected state back to its current value, so the star does not change here.
            if (helper.getView(R.id.iv_star).isSelected()) {
                helper.getView(R.id.iv_star).setSelected(true);
            } else {
                helper.getView(R.id.iv_star).setSelected(false);
            }

            //是否加入计划
            if (!TextUtils.isEmpty(item.getIs_add())) {
                // Heart selected only for is_add "1"; an empty is_add leaves the recycled view's
                // state as it was.
                helper.getView(R.id.iv_heart).setSelected(item.getIs_add().equals("1"));
            }

            if (helper.getView(R.id.iv_heart).isSelected()) {
                helper.getView(R.id.iv_heart).setSelected(true);
            } else {
                helper.getView(R.id.iv_heart).setSelected(false);
            }


            // Example: with isShowMenu true and currentIndex 2, only the row bound at layout
            // position 2 shows linearLayout2; every other row hides it.
            if (isShowMenu == false) {
                linearLayout.setVisibility(View.GONE);

            } else {
                if (currentIndex == position) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);

                }
            }


        }


        /**
         * 计划
         */
        private void setAddPlan(View v, BaseViewHolder helper, DataList item) {
            // Rows without an id are skipped, since the id is the only value sent to the API.
            if (TextUtils.isEmpty(item.getId())) {
                return;
            }

            if (mGoodView_add == null) {
                mGoodView_add = new GoodView(TrainingBattalionActivity.this);
            }

            // The API takes a list of ids; here it always holds just this video's id, parsed as an
            // int.
            List<Integer> mList = new ArrayList<>();
            mList.add(Integer.parseInt(item.getId()));
            // On error the request is resubscribed up to 2 more times before onError shows a
            // toast.
            MainApi.createApi().addPlan(mList)
                    .retry(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Addition>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull Addition addition) {
                            if (addition.isSuccess()) {

                                // Status 1 means the video is now in the plan and plays the
                                // animation; any other status just clears the heart.
                                if (addition.getStatus() == 1) {
                                    mGoodView_add.setImage(R.drawable.vod_add_plan_selected);
                                    // The animation popup is shown only while the activity is not
                                    // finishing.
                                    if (!TrainingBattalionActivity.this.isFinishing()) {
                                        mGoodView_add.show(v);
                                    }
                                }
                                helper.getView(R.id.iv_heart).setSelected(addition.getStatus() == 1);
                                // Writing the status back into the item keeps the heart correct
                                // when notifyDataSetChanged rebinds this row.
                                item.setIs_add(String.valueOf(addition.getStatus()));
                            } else {
                                // Error code 2000001 sends the user to the login screen; any other
                                // error shows the server's message.
                                if (addition.getError().equals("2000001")) {
                                    TrainingBattalionActivity.this.startActivity(new Intent(TrainingBattalionActivity.this, OneClickLoginActivity.class));
                                } else {
                                    MyToast.ShowToast(addition.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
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
         * 收藏课程视频数据
         */
        private void setVodColl(View v, BaseViewHolder helper, DataList item) {
            // Guards the view and holder used by the callbacks; an item without an id is also
            // skipped, since the id is what gets sent.
            if (v == null || helper == null) {
                return;
            }
            if (TextUtils.isEmpty(item.getId())) {
                return;
            }
            if (mGoodView_coll == null) {
                mGoodView_coll = new GoodView(TrainingBattalionActivity.this);
            }

            // The same call serves both collect and un-collect; the returned status, not the
            // current star state, decides the result.
            MainApi.createApi().setVodColl(item.getId())
                    .retry(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Collect>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull Collect collect) {
                            if (collect.isSuccess()) {

                                // Status 1 selects the star and plays the collect animation; any
                                // other status clears it.
                                helper.getView(R.id.iv_star).setSelected(collect.getStatus() == 1);
                                if (collect.getStatus() == 1) {
                                    mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                    if (!TrainingBattalionActivity.this.isFinishing()) {
                                        mGoodView_coll.show(v);
                                    }
                                }
                                // Saves the status on the item so later rebinds show the same
                                // star.
                                item.setIs_coll(String.valueOf(collect.getStatus()));
                            } else {
                                // Same login rule as the plan action, but the login screen is
                                // opened through the base activity's gotoLogin.
                                if (collect.getError().equals("2000001")) {
                                    TrainingBattalionActivity.this.gotoLogin(TrainingBattalionActivity.this);
                                } else {
                                    MyToast.ShowToast(collect.getMessage());
                                }
                            }
                        }

                        // A failure shows a toast, and the star keeps its previous state.
                        @Override
                        public void onError(@NonNull Throwable e) {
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
         * 分享
         */
        private void shareVideo(View view, DataList list) {
            // The share image URL is made by putting the thumbnail into the shareImageBaseLink
            // format string; title, description and share_url come straight from the item.
            MyPopupShareWindow popup = new MyPopupShareWindow(TrainingBattalionActivity.this, view, list.getTitle(), list.getDescription(),
                    String.format(getString(R.string.shareImageBaseLink), list.getThumb()), list.getShare_url(),
                    new ShareCallback() {
                        @Override
                        public void success() {
                            // Each share outcome is only reported with a toast; no state changes.
                            MyToast.ShowToast("分享成功");
                        }

                        @Override
                        public void failure() {
                            MyToast.ShowToast("分享失败");
                        }

                        @Override
                        public void cancel() {
                            MyToast.ShowToast("取消分享");
                        }

                    });
            // The popup is shown right away, anchored to the view passed in by the share click
            // listener.
            popup.showPopupWindow(true);
        }


    }
}
