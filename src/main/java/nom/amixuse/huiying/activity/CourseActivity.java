/*
 * Lists courses in a two-column grid and shows the first course returned in a header card above
 * it. getdata picks the request from the screen title and the intent extras, and sends it with a
 * tag. Tag 1 fills the header and replaces the grid; any other tag appends to the grid. Every
 * paging request reads and advances the shared page counter, and onError steps it back.
 * Pull-to-refresh resets the counter and reloads with tag 1, while load-more requests the next
 * page with tag 2. Subscriptions go into one CompositeDisposable, which onDestroy disposes so that
 * late responses do not reach the views.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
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
import nom.amixuse.huiying.adapter.HeaderViewCoursesAdapter;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.Call;
import retrofit2.HttpException;

public class CourseActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private HeaderViewCoursesAdapter mCoursesAdapter;
    private SmartRefreshLayout mRefresh;
    private String mVideoId;
    /**
     * Next page to request. The paging branches of getdata post-increment it, so while a request
     * is in flight it already points one past the page that was sent. onRefresh resets it to 1,
     * and onError steps it back.
     */
    private int page=1;
    private Call<Course> courseCall;
    private View mCourse_zhanwei;
    private String mTextView_id;
    private TextView mPing_tv;
    private TextView mZan_tv;
    private TextView mLook_tv;
    private TextView mText_title;
    private ImageView mImageView;
    private Dialog mWeiboDialog;
    private DataList mCourseVideo;
    private View mLayouttop;
    private ImageView mVip_iv;
    /**
     * Request built by the most recent getdata call; each call replaces it before subscribing.
     */
    private Observable<Course> mObservable;
    /**
     * Collects the subscription of every request so onDestroy can cancel all of them at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private TextView mLive_content;
    private String mVideoDescription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mianfei);
        findViewById(R.id.back).setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mTitle.setText(getIntent().getStringExtra("title"));
        mVideoId = getIntent().getStringExtra("videoId");
        mTextView_id = getIntent().getStringExtra("TextView_id");
        mCourse_zhanwei = findViewById(R.id.Course_zhanwei);


        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        // Two grid columns; the header view is added to the adapter instead of being a separate
        // view.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mCoursesAdapter = new HeaderViewCoursesAdapter(this);

        View headerView = LayoutInflater.from(this).inflate(R.layout.layouttop, null);
        mCoursesAdapter.addHeaderView(headerView);

        mImageView = headerView.findViewById(R.id.imageView);
        mVip_iv = headerView.findViewById(R.id.vip_iv);
        mPing_tv = headerView.findViewById(R.id.ping_tv);
        mZan_tv = headerView.findViewById(R.id.zan_tv);
        mLayouttop = headerView.findViewById(R.id.layouttop);
        mLook_tv = headerView.findViewById(R.id.look_tv);
        mText_title = headerView.findViewById(R.id.text_title);
        mLayouttop.setOnClickListener(this);

        mRecyclerView.setAdapter(mCoursesAdapter);
        // mListener is assigned by its field initializer when the activity is constructed, so it
        // is already set when onCreate runs.
        mCoursesAdapter.setOnCoursesItemClickListener(mListener);

        // The loading dialog is closed from onError or onComplete of a request, or when none is sent.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
        // The first load starts 250 ms after onCreate on the main thread's looper. Tag 1 marks it
        // as a fresh load that fills the header card.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getdata(1);
            }
        }, 250);
    }
    /**
     * The branches are tested in order: the title checks come first, then TextView_id, and a
     * videoId is needed only when nothing else matched. tag 1 means a fresh load and any other
     * value means append.
     */
    private void getdata(final int tag) {
        if(mTitle.getText().toString().equals("精品课程")) {
            // The post-increment sends the current value and then advances it: page 1 is sent and
            // page becomes 2.
            mObservable = MainApi.createApi().getSeriesList(page++,20);
        } else if (mTextView_id != null && (mTextView_id.equals("course_top2") || mTextView_id.equals("rbheima"))) {
            // This call takes no page argument and returns everything in one response, so
            // load-more is turned off for this source.
            mObservable = MainApi.createApi().darkHorseActualCombat();
            mRefresh.setEnableLoadMore(false);
        } else if (mTitle.getText().toString().equals("最近更新")) {
            mObservable = MainApi.createApi().getVideo("2", "", "",
                    "", "", "", page++);
        } else if (mTitle.getText().toString().equals("免费课程")) {
            mObservable = MainApi.createApi().getVideo("", "", "",
                    "", "", "1", page++);
        } else {
            // Without a video id no request is sent: the first load hides the header and the
            // dialog is closed here, because no onError or onComplete will run.
            if (mVideoId == null){
                if (tag == 1) {
                    mLayouttop.setVisibility(View.GONE);
                }
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                return;
            }else {
                mObservable = MainApi.createApi().getVideo("", mVideoId, "",
                        "", "", "", page++);
            }
        }

        // retry(2) resubscribes up to twice on error, so onError runs only after three failed
        // attempts. The network call runs on the io scheduler, and the callbacks run on the main
        // thread because they touch views.
        mObservable.retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Course>() {
                    // List from the current response; each subscription has its own.
                    private List<DataList> mList;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Course course) {

                        // Both indicators are finished because the same observer serves refresh
                        // and load-more.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (course.isSuccess()) {
                            mCourse_zhanwei.setVisibility(View.GONE);
                            mLayouttop.setVisibility(View.VISIBLE);
                            // These two titles, and any screen opened with a videoId, read the
                            // vodAll list; every other source reads list.
                            if(mTitle.getText().toString().equals("最近更新")||mTitle.getText().toString().equals("免费课程")||mVideoId!=null){
                                mList = course.getData().getVodAll();
                            }else {
                                mList = course.getData().getList();
                            }
                            if (mList != null && mList.size() != 0) {
                                // On a fresh load the first item moves to the header. For example,
                                // a page of 20 items shows item 0 in the card and items 1 to 19 in
                                // the grid.
                                if (tag == 1) {
                                    mCourseVideo = mList.get(0);

                                    ImageUtils.setImageView(CourseActivity.this, mCourseVideo.getThumb(), mImageView);
                                    mText_title.setText(mCourseVideo.getTitle());
                                    mLook_tv.setText(mCourseVideo.getBrowse());
                                    mZan_tv.setText(mCourseVideo.getLike_count());
                                    mPing_tv.setText(mCourseVideo.getComment_count());

                                    // Pay modes "1" to "4" pick the badge; any other value clears it.
                                    if (mCourseVideo.getPay_mode().equals("1")) {
                                        mVip_iv.setImageResource(R.drawable.vip_mianfei);
                                    } else if (mCourseVideo.getPay_mode().equals("2")) {
                                        mVip_iv.setImageResource(R.drawable.vip_vip);
                                    } else if (mCourseVideo.getPay_mode().equals("3")) {
                                        mVip_iv.setImageResource(R.drawable.vip_yongquan);
                                    } else if (mCourseVideo.getPay_mode().equals("4")) {
                                        mVip_iv.setImageResource(R.drawable.vip_fufei);
                                    } else {
                                        mVip_iv.setImageDrawable(null);
                                    }

                                    // The item is removed before setData so the header course is
                                    // not repeated as the first grid cell.
                                    mList.remove(0);
                                    mCoursesAdapter.setData(mList);
                                } else {
                                    mCoursesAdapter.addData(mList);
                                }
                            }

                            MyLog.e("PageInfo", "page: " + course.getData().getPage() + "     totalPage: " + course.getData().getTotalPage());
                            // Paging stops once the server's page reaches its total. For example,
                            // page 3 of 3 turns load-more off; onRefresh turns it on again.
                            if (course.getData().getPage() >= course.getData().getTotalPage()) {
                                mRefresh.setEnableLoadMore(false);
                            }
                        } else {
                            // A response flagged as failed shows the server message and stops
                            // further paging.
                            showToastMessage(course.getMessage());
                            mRefresh.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mRefresh.finishRefresh(false);
                        mRefresh.finishLoadMore(false);
                        // Undoes the post-increment made when the failed request was built, so the
                        // next load-more asks for the same page again. For example, requesting
                        // page 3 leaves page at 4, and the error sets it back to 3. The guard
                        // keeps the value at 1 or more.
                        if (page > 1) {
                            page--;
                        }
                        // Retrofit raises HttpException when the server answers with an error
                        // status. Other throwables, such as I/O failures, get the network message.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onComplete() {
                        // A successful completion finishes both indicators and closes the dialog
                        // opened in onCreate.
                        mRefresh.finishRefresh(true);
                        mRefresh.finishLoadMore(true);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layouttop:
                // mCourseVideo stays null until a fresh load returns at least one item, so a tap
                // before then does nothing.
                if(mCourseVideo!=null) {
                    // A non-empty vod id takes precedence; otherwise the item's own id is sent,
                    // with type 0 in both cases.
                    if (mCourseVideo.getVod_id() == null || mCourseVideo.getVod_id().isEmpty()) {
                        startActivity(new Intent(this, VideoActivity.class)
                                .putExtra("videoId", mCourseVideo.getId())
                                .putExtra("type", 0));
                    } else {
                        startActivity(new Intent(this, VideoActivity.class)
                                .putExtra("videoId", mCourseVideo.getVod_id())
                                .putExtra("type", 0));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The counter and load-more are reset before getdata(1), so the request starts again from
        // the first page and paging is possible again.
        page = 1;
        mRefresh.setEnableLoadMore(true);
        getdata(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getdata(2);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels in-flight requests so that their callbacks do not update views of a
        // destroyed activity.
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * A grid item tap opens VideoActivity with the id and type that the adapter passes.
     */
    private HeaderViewCoursesAdapter.OnCoursesListener mListener = new HeaderViewCoursesAdapter.OnCoursesListener() {

        @Override
        public void onCoursesClick(String videoId, int type) {
            startActivity(new Intent(CourseActivity.this, VideoActivity.class)
                    .putExtra("videoId", videoId)
                    .putExtra("type", type));

        }

    };

}
