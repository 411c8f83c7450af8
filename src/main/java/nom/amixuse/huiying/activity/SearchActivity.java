/*
 * A search screen with two modes: grids of history and hot keywords, and a paged list of course
 * results. A search started from the keyboard, the search button or a tapped keyword calls
 * searchCourses with 1, which resets pageNo and asks SearchPresenter for a page of 20. Load-more
 * passes 2, which increments the page instead. The presenter answers through onSearchResult,
 * onError and onComplete, and the last two switch on a source string. Collect, add-to-plan and
 * share actions come from the course adapter's listener and return in onVideoData,
 * onCollectSeries, onCancelCollect and onAddPlan. showCourseResults swaps the two modes and allows
 * pull-refresh only in history mode and load-more only in results mode.
 */
package nom.amixuse.huiying.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.mvp.SearchMvp;
import nom.amixuse.huiying.presenter.SearchPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ShareCallback;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.adapter.SearchAdapter;
import nom.amixuse.huiying.adapter.SearchCourseAdapter;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.Search;
import nom.amixuse.huiying.model.video.VideoData;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

public class SearchActivity extends BaseActivity implements SearchAdapter.OnSearchCallback, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener, SearchMvp.view {
	public static String TAG = "SearchActivity";
	@BindView(R.id.layout_search)
	public LinearLayout layoutSearch;
	@BindView(R.id.history_recyclerView)
	public RecyclerView historyRecyclerView;
	@BindView(R.id.hot_recyclerView)
	public RecyclerView hotRecyclerView;
	@BindView(R.id.course_recyclerView)
	public RecyclerView courseRecyclerView;//专题
	@BindView(R.id.deleteSearch)
	public TextView deleteSearch;
	@BindView(R.id.refresh)
	public SmartRefreshLayout refresh;
	@BindView(R.id.rl_title)
	public LinearLayout rlTitle;
	@BindView(R.id.image_search)
	public ImageView imageSearch;
	@BindView(R.id.et_input)
	public EditText etInput;
	@BindView(R.id.back)
	public LinearLayout back;
	@BindView(R.id.iv_search)
	public TextView ivSearch;
	@BindView(R.id.loadingView)
	public LinearLayout loadingView;
	@BindView(R.id.errorView)
	public LinearLayout errorView;
	@BindView(R.id.emptyView)
	public LinearLayout emptyView;
	@BindView(R.id.tv_not_goods1)
	public TextView tvNotGoods1;
	@BindView(R.id.tv_not_goods2)
	public TextView tvNotGoods2;
	/**
	 * The last submitted search text, which the errorView retry reuses; load-more reads the input
	 * field instead.
	 */
	public String keyword;
	/**
	 * The page requested last, counted from 1. A new search resets it to 1, load-more adds 1, and
	 * a failed getSearch takes 1 back while it is above 1.
	 */
	public int pageNo = 1;
	public SearchAdapter historyAdapter;
	public SearchAdapter hotAdapter;
	public SearchCourseAdapter courseAdapter;
	public InputMethodManager inputMethodManager;
	public com.wx.goodview.GoodView collectAnimator;
	public SearchPresenter presenter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.bind(this);
		// initView creates the presenter, so it has to run before loadHotAndHistory, which calls
		// it.
		initView();
		loadHotAndHistory();
	}
	public final void initView() {
		presenter = new SearchPresenter(this);
		tvNotGoods1.setText("\u6682\u65e0\u6570\u636e");
		tvNotGoods2.setVisibility(View.GONE);
		refresh.setOnRefreshListener(this);
		refresh.setOnLoadMoreListener(this);
		
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This runs before courseAdapter exists, which is why showCourseResults checks the adapter
		// for null.
		showCourseResults(false);
		collectAnimator = new com.wx.goodview.GoodView(this);
		courseAdapter = new SearchCourseAdapter(this);

		courseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		courseRecyclerView.setAdapter(courseAdapter);
		courseAdapter.setOnClickListener(new SearchCourseAdapter.OnClickListener() {
			@Override
			public void OnClick(String id) {
				startActivity(new Intent(SearchActivity.this, NewVideoActivity.class).putExtra("videoId", id));
			}
			@Override
			public void setVodColl(View view, ImageView imageView, DataList dataDetails, boolean isResetColl) {
				if (isResetColl) {
					// When isResetColl is true the collection is cancelled directly; otherwise the
					// video data is fetched first, and onVideoData then collects its series.
					presenter.cancelCollect(dataDetails.getVod_id(), view, imageView);
				}else {
					presenter.getVideoData(dataDetails.getVod_id(), view, imageView);
				}
			}

			@Override
			public void addPlan(View view, ImageView imageView, DataList dataDetails, boolean isResetColl) {
				if (isResetColl) {
					showToastMessage("\u6682\u65f6\u4e0d\u652f\u6301\u6574\u5957\u4e13\u9898\u52a0\u5165\u8ba1\u5212\u54e6\uff01");
				}else {
					List<Integer> vodIds=new ArrayList<>();
					// Integer.parseInt throws if getId() is not a decimal integer, and the plan
					// request carries this single id.
					vodIds.add(Integer.parseInt(dataDetails.getId()));
					presenter.addPlan(vodIds, view, imageView);
				}
			}

			@Override
			public void shareVideo(View view, DataList dataDetails) {
				SearchActivity.this.shareVideo2(view, dataDetails);
			}
		});
		historyRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		// The history adapter is built with mode 1 on a 4-column grid, and the hot adapter below
		// uses mode 2 on 2 columns; both report taps to onItemCheckListener.
		historyAdapter = new SearchAdapter(this, 1);
		historyRecyclerView.setAdapter(historyAdapter);
		historyAdapter.setOnSearchCallback(this);
		hotAdapter = new SearchAdapter(this, 2);
		hotRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		hotRecyclerView.setAdapter(hotAdapter);
		hotAdapter.setOnSearchCallback(this);

		etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Emptying the field returns to the history view, but it leaves pageNo and the
				// refresh flags as they were.
				if (s.length() == 0) {
					layoutSearch.setVisibility(View.VISIBLE);
					courseRecyclerView.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		etInput.setOnEditorActionListener((v, actionId, event) -> {
			// IME send or done actions match on actionId, and a hardware Enter matches only on
			// key-down; event may be null for IME actions, so it is checked before use.
			if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
					(event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
				if (etInput.getText().toString().trim().length() == 0) {
					showToastMessage("\u8bf7\u8f93\u5165\u5185\u5bb9");
				} else {
					// A non-focusable field is unfocused on the next tap, so the et_input click
					// case is what turns editing back on.
					etInput.setFocusable(false);
					hideSoftInput(etInput);
					keyword = etInput.getText().toString().trim();
					searchCourses(etInput.getText().toString().trim(), 1);
				}
				// Returning true consumes the action; false lets the default editor handling run.
				return true;
			}
			return false;
		});


	}
	public final void clearHistory() {
		presenter.deleteHistorySearch();
	}
	/**
	 * Hiding the cursor as well makes the field look read-only while results are shown.
	 */
	public void hideSoftInput(TextView textView) {
		if (textView == null) return;
		textView.setCursorVisible(false);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
		}
	}

	public void showSoftInput(TextView textView) {
		if (textView == null) return;
		textView.setCursorVisible(true);
		if (inputMethodManager != null) {
			inputMethodManager.showSoftInput(textView, 0);
		}
	}

	@OnClick({R.id.iv_search, R.id.back, R.id.et_input, R.id.deleteSearch, R.id.errorView})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_search:
				// Input made only of whitespace is rejected, because trim leaves it with length 0.
				if (etInput.getText().toString().trim().length() == 0) {
					showToastMessage("\u8bf7\u8f93\u5165\u5185\u5bb9");
				} else {
					etInput.setFocusable(false);
					hideSoftInput(etInput);
					//改写内容记录获取
					keyword = etInput.getText().toString().trim();
					//请求接口
					searchCourses(etInput.getText().toString().trim(), 1);
				}
				break;
			case R.id.back://搜索框返回按钮
				exitSearchMode();
				break;
			case R.id.et_input:
				// Taps on a field that already has focus are ignored; only an unfocused field
				// switches back to history mode with editing and the keyboard restored.
				if (!etInput.isFocused()) {
					refresh.setEnableLoadMore(false);
					refresh.setEnableRefresh(true);
					pageNo = 1;
					etInput.setFocusable(true);
					etInput.setFocusableInTouchMode(true);
					etInput.requestFocus();
					etInput.findFocus();
					showSoftInput(etInput);
					showCourseResults(false);
				}
				break;
			case R.id.deleteSearch:
				AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
				builder.setMessage("\u786e\u5b9a\u6e05\u9664\u641c\u7d22\u8bb0\u5f55\u5417\uff1f");
				// Confirming calls clearHistory, the presenter's delete then ends in
				// onDeleteHistory, and that reloads both lists; the negative button has no
				// listener and just dismisses.
				builder.setPositiveButton("\u786e\u5b9a", (dialogInterface, i) -> clearHistory());
				builder.setNegativeButton("\u53d6\u6d88", null);
				builder.show();
				break;
			case R.id.errorView:
				// The retry resends the stored keyword as a new search from page 1.
				searchCourses(keyword, 1);
				break;
		}
	}
	//搜索内容的点击事件
	@Override
	public void onItemCheckListener(String historyContent) {
		//改写内容记录获取
		this.keyword = historyContent;
		etInput.setText(historyContent);
		// The cursor goes to the end of the filled-in text before the field is made non-focusable.
		etInput.setSelection(historyContent.length());
		//不让其可以编辑，点击之后跳转到对应结果界面
		etInput.setFocusable(false);
		hideSoftInput(etInput);
		//请求接口
		searchCourses(keyword, 1);
	}

	public final void loadHotAndHistory() {
		presenter.getHistoryAndHotSearch();
	}


	/**
	 * 展示搜索的视频结果
	 *
	 * @param show true 显示结果列表，false 显示搜索记录
	 */

	public final void showCourseResults(boolean show) {
		// Results mode hides the keyword grids and swaps the gestures: load-more is on, and
		// pull-refresh, which only reloads the keyword lists, is off.
		if (show) {
			layoutSearch.setVisibility(View.GONE);
			courseRecyclerView.setVisibility(View.VISIBLE);
			refresh.setEnableLoadMore(true);
			refresh.setEnableRefresh(false);
		} else {
			if (courseAdapter != null) courseAdapter.closeFunction();
			layoutSearch.setVisibility(View.VISIBLE);
			courseRecyclerView.setVisibility(View.GONE);
			refresh.setEnableRefresh(true);
			refresh.setEnableLoadMore(false);
		}
	}

	/**
	 * 退出搜索模式
	 */
	public final void exitSearchMode() {
		// In results mode this goes back to editing in history mode; in history mode it closes the
		// screen. If neither view is visible, nothing happens.
		if (courseRecyclerView.getVisibility() == View.VISIBLE) {
			refresh.setEnableLoadMore(false);
			refresh.setEnableRefresh(true);
			pageNo = 1;
			etInput.setFocusable(true);
			etInput.setFocusableInTouchMode(true);
			etInput.requestFocus();
			etInput.findFocus();
			showSoftInput(etInput);
			showCourseResults(false);
		} else if (layoutSearch.getVisibility() == View.VISIBLE) {
			hideSoftInput(etInput);
			finish();
		}
	}


	@Override
	public void onBackPressed() {
		exitSearchMode();
	}




	/**
	 * 搜索视频结果
	 *
	 * @param isReset 是否重置页码
	 */
	public final void searchCourses(String title, int isReset) {
		// Only 1 starts a fresh search; any other value pages forward. For example, a fresh search
		// followed by two load-mores asks for page 3, and if that request fails onError sets
		// pageNo back to 2.
		if (isReset == 1) {
			loadingView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			pageNo = 1;
			courseAdapter.closeFunction();
		} else {
			pageNo++;
		}
		// Load-more calls this as well, so the results mode is re-applied on every request.
		showCourseResults(true);
		// The page size is fixed at 20, and isReset comes back in onSearchResult to choose between
		// replacing and appending.
		presenter.getSearch(title, pageNo, 20, isReset);
	}

	@Override
	public void onHistoryAndHotSearch(Search search) {
		if (search.isSuccess()) {
			historyAdapter.setDataDetailses(search.getData().getHistorySearch());
			hotAdapter.setDataDetailses(search.getData().getHotSearch());
			// The clear-history button is shown only while there is at least one history entry.
			if (search.getData().getHistorySearch().size() != 0) {
				deleteSearch.setVisibility(View.VISIBLE);
			} else {
				deleteSearch.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onSearchResult(Course course, int isReset) {
		// The keyword lists are reloaded after every search response, whether it succeeded or not.
		loadHotAndHistory();
		if (course.isSuccess()) {
			emptyView.setVisibility(View.GONE);
			// A successful response with a null or empty list leaves the adapter unchanged and
			// hides the empty view.
			if (course.getData().getVodAll() != null && course.getData().getVodAll().size() != 0) {
				//不是第二页，设置置数据
				if (isReset == 1) {
					courseAdapter.setData(course.getData().getVodAll());
				} else if (isReset == 2) {
					//是第二页，添加数据
					courseAdapter.addData(course.getData().getVodAll());
				}
			}
		} else {
			// With error "5000000", a fresh search shows the empty view and a load-more shows the
			// server message; any other error code shows the message in both cases.
			if (course.getError().equals("5000000")) {//返回值为空时
				if (isReset == 1) {//返回数据为空时
					emptyView.setVisibility(View.VISIBLE);
				} else if (isReset == 2) {//上拉加载没有更多数据显示
					showToastMessage(course.getMessage());
				}
			} else {
				showToastMessage(course.getMessage());
			}
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Pull-refresh is enabled only in history mode, and it reloads the two keyword lists.
		loadHotAndHistory();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Load-more takes the current field text, not keyword, so editing the field without
		// submitting changes what the next page searches for.
		searchCourses(etInput.getText().toString().trim(), 2);
	}


	@Override
	public void onDeleteHistory(BaseEntity entity) {
		loadHotAndHistory();
	}

	@Override
	public void onError(Throwable e, String source) {
		// The source tag picks the handling; a tag not listed here is ignored.
		switch (source) {
			case "historyAndHotSearch":
				refresh.finishRefresh();
				refresh.finishLoadMore();
				break;
			case "getSearch":
				refresh.finishLoadMore();
				refresh.finishRefresh();
				// A failed load-more page is requested again next time.
				if (pageNo > 1) pageNo--;
				errorView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				// Retrofit raises HttpException for a non-2xx response, and that case gets a
				// different toast from other failures such as I/O errors.
				if (e instanceof HttpException) {
					showToastMessage("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
				} else {
					showToastMessage("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
				}
				break;
			case "setVodColl":
			case "delHistorySearch":
			case "addPlan":
				MyLog.e(TAG, e.getMessage());
				if (e instanceof HttpException) {
					showToastMessage("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
				} else {
					showToastMessage("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
				}
				break;
		}
	}

	@Override
	public void onComplete(String source) {
		// After a successful search, the loading and error views are hidden here, not in
		// onSearchResult.
		switch (source) {
			case "historyAndHotSearch":
				refresh.finishRefresh();
				refresh.finishLoadMore();
				break;
			case "getSearch":
				refresh.finishLoadMore();
				refresh.finishRefresh();
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onCancelCollect(Collect collect, View view, ImageView imageView) {
		if (collect.isSuccess()) {
			// The icon's selected state follows status, where 1 means collected and plays the
			// animation; any other status shows the uncollected toast.
			imageView.setSelected(collect.getStatus() == 1);
			if (collect.getStatus() == 1) {
				collectAnimator.setImage(R.drawable.vod_collect_selected);
				collectAnimator.show(view);
				showToastMessage("\u6536\u85cf\u6210\u529f");
			} else {
				showToastMessage("\u53d6\u6d88\u6536\u85cf");
			}
		} else if (collect.getError().equals("2000001")) {
			gotoLogin(this);
		} else {
			showToastMessage(collect.getMessage());
		}
	}

	@Override
	public void onCollectSeries(Collect collect, View view, ImageView imageView) {
		if (collect.isSuccess()) {
			imageView.setSelected(collect.getStatus() == 1);
			if (collect.getStatus() == 1) {
				collectAnimator.setImage(R.drawable.vod_collect_selected);
				collectAnimator.show(view);
				showToastMessage("\u6536\u85cf\u6210\u529f");
			} else {
				showToastMessage("\u53d6\u6d88\u6536\u85cf");
			}
		} else if (collect.getError().equals("2000001")) {
			gotoLogin(this);
		} else {
			showToastMessage(collect.getMessage());
		}
	}
	//加入计划
	@Override
	public void onAddPlan(Addition addition, View view, ImageView imageView) {
		if (addition.isSuccess()) {
			if (addition.getStatus() == 1) {
				imageView.setSelected(true);
				// The animation is skipped while the activity is finishing, but the toast still
				// runs.
				if (!isFinishing()) {
					collectAnimator.setImage(R.drawable.vod_add_plan_selected);
					collectAnimator.show(view);
				}
				showToastMessage("\u5df2\u52a0\u5165\u8ba1\u5212");
			} else {
				imageView.setSelected(false);
				showToastMessage("\u5df2\u4ece\u8ba1\u5212\u4e2d\u79fb\u9664");
			}
		} else if (addition.getError().equals("2000001")) {
			gotoLogin(this);
		} else {
			showToastMessage(addition.getMessage());
		}
	}

	/**
	 * The thumbnail is inserted into the shareImageBaseLink format string, and each share outcome
	 * ends in its own toast.
	 */
	public final void shareVideo2(View view, DataList dataDetails) {
		new MyPopupShareWindow(this, view, dataDetails.getTitle(), dataDetails.getDescription(),
				String.format(getString(R.string.shareImageBaseLink), dataDetails.getThumb()),
				dataDetails.getShare_url(), new ShareCallback() {
			@Override
			public void success() {
				showToastMessage("\u5206\u4eab\u6210\u529f");
			}

			@Override
			public void failure() {
				showToastMessage("\u5206\u4eab\u5931\u8d25");
			}

			@Override
			public void cancel() {
				showToastMessage("\u53d6\u6d88\u5206\u4eab");
			}
		}).showPopupWindow(true);
	}

	//专题视频收藏
	@Override
	public void onVideoData(VideoData data, View view, ImageView imageView) {
		// Collecting needs success and a non-null seriesOne.
		if (data.isSuccess()&&data.getData().getSeriesOne()!=null) {
			// The series id, not the video id, is what gets collected, and the result comes back
			// in onCollectSeries.
			presenter.collectSeries(data.getData().getSeriesOne().getId(), view, imageView);
		} else if (data.getError().equals("2000001")){
			gotoLogin(this);
		} else  {
			showToastMessage("\u6536\u85cf\u5931\u8d25");
		}
	}
}
