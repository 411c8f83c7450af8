/*
 * Shows one video series, chosen by the "series_id" extra, as a header (title, episode count,
 * lecturer, description) above a list of its videos. VodPresenter does the requests. The activity
 * asks for the series on start, on pull-to-refresh and on a tap on the error view. Answers come
 * back through onSeriesLoaded, onAddPlanResult and onCollectResult, while onComplete and onError
 * switch on a tag that names the request. List rows report taps through SpecialAdapter's callback
 * to open a video, add it to a plan, collect it or share it.
 */
package nom.amixuse.huiying.activity.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.mvp.SpecialMvp;
import nom.amixuse.huiying.presenter.VodPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ShareCallback;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.adapter.SpecialAdapter;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.SeriesAnthology;
import nom.amixuse.huiying.model.SeriesOne;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

/** 中线高手特训营 */
public class SpecialActivity extends BaseActivity implements OnRefreshListener, SpecialMvp.view {

  @BindView(R.id.back)
  public LinearLayout back;
  @BindView(R.id.iv_search)
  public ImageView ivSearch;
  @BindView(R.id.header_title)
  public TextView headerTitle;
  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.total)
  public TextView total;
  @BindView(R.id.category)
  public TextView category;
  @BindView(R.id.lecturer)
  public TextView lecturer;
  @BindView(R.id.description)
  public TextView description;
  @BindView(R.id.errorView)
  public LinearLayout errorView;
  @BindView(R.id.tv_not_goods1)
  public TextView tvNotGoods1;
  @BindView(R.id.tv_not_goods2)
  public TextView tvNotGoods2;
  @BindView(R.id.loadingView)
  public LinearLayout loadingView;
  @BindView(R.id.emptyView)
  public LinearLayout emptyView;
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.refresh)
  public SmartRefreshLayout refresh;
  @BindView(R.id.whiteBaseTitle)
  public RelativeLayout whiteBaseTitle;
  @BindView(R.id.linearLayout)
  public LinearLayout linearLayout;
  @BindView(R.id.share)
  public TextView share;
  /**
   * Read from the launching Intent in onCreate; it is null if the extra is absent. Every series
   * request sends it.
   */
  public String seriesId;
  public VodPresenter presenter;
  public static String TAG = "SpecialActivity";
  public SpecialAdapter adapter;
  /**
   * addPlan and collectVod each create their animation before sending their first request, so the
   * result callbacks for those requests find it set.
   */
  public GoodView addPlanAnim;
  public GoodView collectAnim;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // seriesId must be read before loadData. initViews must run before loadData because it creates
    // the presenter.
    seriesId = getIntent().getStringExtra("series_id");
    setContentView(R.layout.activity_training_battalion);
    ButterKnife.bind(this);
    initViews();
    loadData();
  }

  /** 加载数据 */
  public final void loadData() {
    MyLog.e(TAG, "getData");
    // Refresh and retry repeat this same request. Answers arrive in onSeriesLoaded and in
    // onComplete or onError under the tag "getSeries_anthology".
    presenter.getSeriesAnthology(seriesId);
  }

  @Override
  public void onComplete(String tag) {
    // Only the series load changes the screen here: it ends the refresh as successful and hides
    // both the loading and error views. Plan and collect completions need nothing, because their
    // result callbacks already updated the row.
    switch (tag) {
      case "getSeries_anthology":
        refresh.finishRefresh(true);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        break;
      case "addPlan":
        break;
      case "setVodColl":
        break;
      default:
        break;
    }
  }

  @Override
  public void onError(Throwable e, String tag) {
    switch (tag) {
      case "getSeries_anthology":
        // A failed series load restores the fallback title, shows the error view for tap-to-retry,
        // and ends the refresh as failed.
        title.setText("中线高手特训营");
        MyLog.e(TAG, e.getMessage());
        // Retrofit's HttpException means the server answered with an error status. Any other
        // Throwable is reported as a network problem.
        if (e instanceof HttpException)
          showToastMessage("服务器异常，请稍后重试");
        else {
          showToastMessage("网络异常，请检查网络");
        }
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        refresh.finishRefresh(false);
        break;
      case "addPlan":
      // Plan and collect failures only show a toast; the row's icon keeps its selected state.
      case "setVodColl":
        MyLog.e(TAG, e.getMessage());
        if (e instanceof HttpException)
          showToastMessage("服务器异常，请稍后重试");
        else {
          showToastMessage("网络异常，请检查网络");
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    loadData();
  }

  @OnClick({R.id.back, R.id.errorView})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.errorView:
        // Retry shows the loading view again before reloading.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadData();
        break;
    }
  }

  @Override
  public void onCollectResult(Collect collect, View collectView, ImageView IvColl) {
    if (collect.isSuccess()) {
      // Status 1 selects the collect icon and plays the animation; any other status deselects it.
      // The animation is skipped once the activity is finishing.
      if (collect.getStatus() == 1) {
        IvColl.setSelected(true);
        if (!isFinishing()) collectAnim.show(collectView);
        showToastMessage("收藏成功");
      } else {
        IvColl.setSelected(false);
        showToastMessage("取消收藏");
      }
    } else {
      // When the request fails, error code "2000001" calls gotoLogin. Any other failure shows the
      // server's message.
      if (collect.getError().equals("2000001")) {
        gotoLogin(this);
      } else {
        showToastMessage(collect.getMessage());
      }
    }
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onSeriesLoaded(SeriesAnthology info) {
    if (info.isSuccess()) {
      List<DataList> datalist = info.getData().getAnthology();
      // A non-empty anthology fills the adapter and replaces the empty view with the list. A null
      // or empty one shows the empty view instead.
      if (datalist != null && datalist.size() != 0) {
        adapter.setData(datalist);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      } else {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      }
      // The header is filled from seriesOne even when the list is empty.
      SeriesOne seriesOne = info.getData().getSeriesOne();
      title.setText(seriesOne.getTitle());
      headerTitle.setText(seriesOne.getTitle());
      // Example: an episode value of "12" gives 共12节.
      total.setText(String.format("共%s节", seriesOne.getEpisode()));
      lecturer.setText(seriesOne.getLect_name());
      // Five ideographic spaces (U+3000) indent the description's first line.
      description.setText("\u3000\u3000\u3000\u3000\u3000" + seriesOne.getDescription());
    } else {
      // A failed answer shows the empty view and leaves the header untouched.
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  @SuppressLint("SetTextI18n")
  public final void initViews() {
    // Created first, because loadData runs right after initViews.
    presenter = new VodPresenter(this);

    refresh.setOnRefreshListener(this);
    refresh.setEnableLoadMore(false);

    adapter = new SpecialAdapter(this);
    adapter.setAdapterCallBack(
        new SpecialAdapter.adapterCallBack() {
          @Override
          public void OnItemClick(DataList vod) {
            startActivity(
                new Intent(SpecialActivity.this, NewVideoActivity.class).putExtra("videoId", vod.getId()));
          }

          @Override
          public void setAddPlan(View anim_icon, ImageView IvPlan, DataList list) {
            addPlan(anim_icon, IvPlan, list);
          }

          @Override
          public void setVodColl(View anim_icon, ImageView IvColl, DataList list) {
            collectVod(anim_icon, IvColl, list);
          }

          @Override
          public void shareVideo(View anim_icon, DataList vod) {
            shareVideo3(anim_icon, vod);
          }
        });

    // The screen starts with the empty view showing a single no-data line and the loading view
    // visible, until the first load answers.
    emptyView.setVisibility(View.VISIBLE);
    tvNotGoods1.setText("暂无数据");
    tvNotGoods2.setVisibility(View.GONE);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(
        new LinearspacingItemDecoration(this, RecyclerView.VERTICAL, 3, true, 10, 10, 0));
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);

    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAddPlanResult(Addition addition, View planView, ImageView IvPlan) {
    if (addition.isSuccess()) {
      // Follows the same pattern as onCollectResult. Status 1 selects the plan icon and plays
      // addPlanAnim, and any other status deselects it. On failure, error "2000001" calls
      // gotoLogin.
      if (addition.getStatus() == 1) {
        IvPlan.setSelected(true);
        if (!isFinishing()) addPlanAnim.show(planView);
        showToastMessage("已加入计划");
      } else {
        IvPlan.setSelected(false);
        showToastMessage("已从计划中移除");
      }
    } else {
      if (addition.getError().equals("2000001")) {
        gotoLogin(this);
      } else {
        showToastMessage(addition.getMessage());
      }
    }
  }

  /** 讲座分享 */
  public final void shareVideo3(View anim_icon, DataList vod) {
    // The image link is the shareImageBaseLink string resource formatted with the video's
    // thumbnail. The callback only reports the outcome with a toast.
    MyPopupShareWindow wechatShareUtil =
        new MyPopupShareWindow(
            this,
            anim_icon,
            vod.getTitle(),
            vod.getDescription(),
            String.format(getString(R.string.shareImageBaseLink), vod.getThumb()),
            vod.getShare_url(),
            new ShareCallback() {
              @Override
              public void success() {
                showToastMessage("分享成功");
              }

              @Override
              public void cancel() {
                showToastMessage("取消分享");
              }

              @Override
              public void failure() {
                showToastMessage("分享失败");
              }
            });
    wechatShareUtil.showPopupWindow(true);
  }

  public final void collectVod(View collectView, ImageView IvColl, DataList list) {
    // Does nothing unless both views are present and the video id is non-empty.
    if (collectView == null || IvColl == null || TextUtils.isEmpty(list.getId())) return;
    if (collectAnim == null) {
      collectAnim = new GoodView(this);
      collectAnim.setImage(R.drawable.vod_collect_selected);
    }
    presenter.setVodColl(list.getId(), collectView, IvColl);
  }

  public final void addPlan(View planView, ImageView IvPlan, DataList list) {
    if (TextUtils.isEmpty(list.getId())) return;
    if (addPlanAnim == null) {
      addPlanAnim = new GoodView(this);
      addPlanAnim.setImage(R.drawable.vod_add_plan_selected);
    }
    List<Integer> vodIds = new ArrayList<>();
    // The plan request takes a list of numeric ids, here only one. The id must parse as an int, or
    // Integer.parseInt throws NumberFormatException.
    vodIds.add(Integer.parseInt(list.getId()));
    presenter.addPlan(vodIds, planView, IvPlan);
  }
}
