/*
 * Shows one list of courses or columns chosen by the intent's type, fetches it through
 * MoreCoursePresenter and renders it with MoreCourseAdapter. A load starts in onCreate, again on
 * pull-to-refresh with page reset to 1, and on load-more with page advanced. The presenter answers
 * through a set*Data callback or through onError; both finish the refresh indicators. For page 1
 * the callback replaces the adapter's list, otherwise it appends. page and loadingMore are the
 * shared state that tells a first page from a next one and lets a failed next page be asked for
 * again.
 */
package nom.amixuse.huiying.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.MoreCourseAdapter;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.SeriesList;
import nom.amixuse.huiying.model.newhome.ColumnList;
import nom.amixuse.huiying.model.newhome.LiveIndexData;
import nom.amixuse.huiying.model.vip.SubList;
import nom.amixuse.huiying.mvp.MoreCourseMvp;
import nom.amixuse.huiying.presenter.MoreCoursePresenter;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.view.MyPopupShareWindow;

/**
 * "More" course list of a home row. The type (MoreCourseAdapter's row kind) picks the list: 1 to 4
 * the courses of stage 1 to 4, 5 the course columns, 6 the courses of the VIP box "id", 7 the hot
 * series. Types 5 to 7 are paged; an empty page ends the list.
 */
public class MoreCourseActivity extends BaseActivity implements MoreCourseMvp.View, MoreCourseAdapter.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * These are the values of the type extra. load sends types 5 to 7 to their own requests and
     * types 1 to 4 to loadStage. Only types above TYPE_HOT_MORE are paged.
     */
    public static final int TYPE_SERIES = 1;
    public static final int TYPE_SPECIAL = 2;
    public static final int TYPE_VIP_HOT = 3;
    public static final int TYPE_HOT_MORE = 4;
    public static final int TYPE_VIP_EXTRA = 5;
    public static final int TYPE_VIP_LIST = 6;
    public static final int TYPE_VIP_BOX = 7;

    public LinearLayout back;
    public TextView title;
    public SmartRefreshLayout refresh;
    public RecyclerView recyclerView;

    public MoreCourseAdapter adapter;
    public MoreCoursePresenter presenter;
    public int type;
    /**
     * The page to request from a paged source. At 1 the adapter's list is replaced rather than
     * appended to.
     */
    public int page = 1;
    /** Set while a next page loads: only its failure (not a collect's) asks for that page again. */
    public boolean loadingMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_course);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        refresh = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerView);
        type = getIntent().getIntExtra("type", TYPE_SERIES);
        title.setText("更多课程");
        back.setOnClickListener(v -> finish());
        adapter = new MoreCourseAdapter(this, type);
        adapter.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Only types 5, 6 and 7 ever allow load more, because loadStage takes no page number.
        refresh.setEnableLoadMore(type > TYPE_HOT_MORE);
        presenter = new MoreCoursePresenter(this);
        load();
    }

    public void load() {
        switch (type) {
            case TYPE_VIP_EXTRA:
                presenter.loadColumns(page);
                break;
            case TYPE_VIP_LIST:
                // The box id is read from the intent on every load, defaults to 0 when absent, and
                // is sent as a string.
                presenter.loadBox(getIntent().getIntExtra("id", 0) + "", page);
                break;
            case TYPE_VIP_BOX:
                presenter.loadHot(page);
                break;
            default:
                // Stage types send their own number as the stage, for example type 3 asks for
                // stage "3".
                presenter.loadStage(type + "");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh turns load more back on, because an earlier empty page may have switched it off.
        page = 1;
        refresh.setEnableLoadMore(type > TYPE_HOT_MORE);
        load();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request so the data callbacks see it above 1 and append.
        // onError undoes the step if the request fails.
        page++;
        loadingMore = true;
        load();
    }

    /** Ends the refresh; an empty page switches loading more off. */
    public void pageEnds(List<?> list) {
        loadingMore = false;
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (list == null || list.isEmpty()) {
            refresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void setStageData(List<SeriesList.CoursesList> list) {
        pageEnds(list);
        adapter.setData1(list);
    }

    @Override
    public void setColumnData(List<ColumnList> list) {
        pageEnds(list);
        // Worked case: after onLoadMore, page is 2, so a non-empty answer is appended. An empty
        // answer appends nothing and, through pageEnds, switches load more off, leaving page at 2
        // until the next refresh sets it back to 1.
        if (page == 1) adapter.setData2(list); else if (list != null) adapter.addData2(list);
    }

    @Override
    public void setBoxData(List<SubList> list) {
        pageEnds(list);
        if (page == 1) adapter.setData3(list); else if (list != null) adapter.addData3(list);
    }

    @Override
    public void setHotData(List<LiveIndexData.HotSeriesList> list) {
        pageEnds(list);
        if (page == 1) adapter.setData4(list); else if (list != null) adapter.addData4(list);
    }

    @Override
    public void onError() {
        // Example: if loading page 3 fails, page goes back to 2 and the next load more asks for 3
        // again. A failed first load or refresh leaves page at 1.
        if (loadingMore && page > 1) page--;
        loadingMore = false;
        refresh.finishRefresh();
        refresh.finishLoadMore();
        showToastMessage("加载失败，请稍后重试");
    }

    @Override
    public void OnClick(String id) {
        startActivity(new Intent(this, NewVideoActivity.class).putExtra("videoId", id));
    }

    @Override
    public void addPlan() {
        // the row's add button stays disabled and names no course
    }

    @Override
    public void setVodColl(View v, ImageView ivCollect, Object obj) {
        // Element 0 of course(obj) is the vod id, which is what the presenter collects. The image
        // view travels along so onCollect can update that row's icon.
        presenter.collect(course(obj)[0], ivCollect);
    }

    @Override
    public void onCollect(Collect collect, ImageView ivCollect) {
        if (collect.isSuccess()) {
            ivCollect.setSelected(collect.getStatus() == 1);
            showToastMessage(collect.getStatus() == 1 ? "收藏成功" : "取消收藏");
        } else if (collect.getError().equals("2000001")) {
            gotoLogin(this);
        } else {
            showToastMessage(collect.getMessage());
        }
    }

    @Override
    public void shareVideo(View v, Object obj) {
        String[] c = course(obj);
        // The popup gets the title, the description, the thumb value formatted into the
        // shareImageBaseLink string, and the share address.
        new MyPopupShareWindow(this, v, c[1], c[2], String.format(getString(R.string.shareImageBaseLink), c[3]), c[4],
                new ShareCallback() {
                    @Override
                    public void success() {
                        showToastMessage("分享成功");
                    }

                    @Override
                    public void failure() {
                        showToastMessage("分享失败");
                    }

                    @Override
                    public void cancel() {
                        showToastMessage("取消分享");
                    }
                }).showPopupWindow(true);
    }

    /** Id, title, description, cover and share address of a row's course, whichever list it came from. */
    public static String[] course(Object obj) {
        if (obj instanceof SubList) {
            SubList c = (SubList) obj;
            return new String[]{c.getVod_id() + "", c.getTitle(), c.getDescription(), c.getThumb(), c.getShare_url()};
        } else if (obj instanceof LiveIndexData.HotSeriesList) {
            LiveIndexData.HotSeriesList c = (LiveIndexData.HotSeriesList) obj;
            return new String[]{c.getVod_id() + "", c.getTitle(), c.getDescription(), c.getThumb(), c.getShare_url()};
        }
        SeriesList.CoursesList c = (SeriesList.CoursesList) obj;
        return new String[]{c.getVod_id() + "", c.getTitle(), c.getDescription(), c.getThumb(), c.getShare_url()};
    }
}
