/*
 * Shows the user's play history as a sticky-grouped list with swipe and checkbox deletion. getData
 * loads the rows from the last week followed by earlier rows, and load-more then pages through
 * earlier rows from page 2 in steps of 20. The adapter's weekNumber marks where the week rows end,
 * and the sticky header callbacks use it to place the two group titles. The editor button's text
 * doubles as the edit-mode state: "完成" means checkboxes are shown and the delete bar is visible.
 * The swipe menu, the back key and longClick all read that text. Ids selected through the
 * adapter's checkBox callback collect in mDatas. toDelete sends the ids to the server and removes
 * the matching rows once the server confirms.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.PlayAdapter;
import nom.amixuse.huiying.model.Earlier;
import nom.amixuse.huiying.model.PlayRecord;
import nom.amixuse.huiying.model.PlayRecordData;
import nom.amixuse.huiying.model.PlayRecordWeek;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;

import retrofit2.HttpException;

public class PlayRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, PlayAdapter.OnCheckBox {


	private LinearLayout mErrorView;
	private LinearLayout mLoadingView;
	private SwipeMenuRecyclerView mOneRecyclerView;

	private MainApi.Api mApi;
	private PlayAdapter mAdapter;
	private SmartRefreshLayout mRefresh;
	private TextView mEditor;
	/**
	 * Next page of earlier records to request. It starts at 2, is reset to 2 on refresh, and
	 * advances only after a successful page.
	 */
	private int page = 2;
	private TextView mDelete;
	private TextView mDeleteAll;
	/**
	 * Ids of the currently checked rows, rebuilt on every checkBox callback.
	 */
	private List<String> mDatas;
	private Dialog mWeiboDialog;
	private RelativeLayout mRldelete;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_playrecord);

		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("播放记录");
		// 初始化网络api
		mApi = MainApi.createApi();
		// 找到错误布局
		mErrorView = findViewById(R.id.errorView);
		mErrorView.setOnClickListener(this);
		// 找到加载布局
		mLoadingView = findViewById(R.id.loadingView);

		// RecyclerView实现
		mOneRecyclerView = findViewById(R.id.one_RecyclerView);
		mEditor = findViewById(R.id.share);
		mEditor.setVisibility(View.VISIBLE);
		mEditor.setText("编辑");


		mDeleteAll = findViewById(R.id.tv_delete_all);
		mDeleteAll.setOnClickListener(this);
		mDelete = findViewById(R.id.tv_delete);
		mDelete.setOnClickListener(this);
		mEditor.setOnClickListener(this);

		mRefresh = findViewById(R.id.refresh);
		mRldelete = findViewById(R.id.rl_delete);
		mRldelete.setVisibility(View.GONE);

		mRefresh.setOnRefreshListener(this);
		mRefresh.setOnLoadMoreListener(this);

		mAdapter = new PlayAdapter(this);
		mAdapter.setOnCheckBox(this);

		//吸顶布局
		mOneRecyclerView.addItemDecoration(PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {

			@Override
			public String getGroupName(int position) {
				// Only two positions get a name. With weekNumber 3, position 0 gets "一周内",
				// position 3 gets "更早", and every other position gets null. With weekNumber 0,
				// position 0 falls through to "更早".
				if (position == 0 && mAdapter.weekNumber > 0) {
					MyLog.e("fsa321314141", "4   position:" + position + "     weekNumber:" + mAdapter.weekNumber);
					return "一周内";
				}
				//获取该组的第一个位置，通过该接口，通过位置就可以获取所在组的名字。
				if (position == mAdapter.weekNumber) {
					MyLog.e("fsa321314141", "5   position:" + position + "     weekNumber:" + mAdapter.weekNumber);
					return "更早";
				} else {
					MyLog.e("fsa321314141", "6   position:" + position + "     weekNumber:" + mAdapter.weekNumber);
					return null;
				}
			}

			@Override
			public View getGroupView(int position) {
				// Builds a header view with the same position rules as getGroupName, inflating a
				// fresh sticky layout on each call.
				View view = getLayoutInflater().inflate(R.layout.item_play_record_sticky, null, false);
				if (position == 0 && mAdapter.weekNumber > 0) {
					TextView mWeeks = view.findViewById(R.id.tv_weeks);
					mWeeks.setText("一周以内");
					MyLog.e("fsa321314141", "1   position:" + position + "     weekNumber:" + mAdapter.weekNumber);
					return view;
				} else if (position == mAdapter.weekNumber) {
					TextView mWeeks = view.findViewById(R.id.tv_weeks);
					mWeeks.setText("更早");
					MyLog.e("fsa321314141", "2   position:" + position + "     weekNumber:" + mAdapter.weekNumber);
					return view;
				} else {
					MyLog.e("fsa321314141", "3   position:" + position + "     weekNumber:" + mAdapter.weekNumber);
					return null;
				}
			}
		})
				.setGroupBackground(Color.parseColor("#F2F2F2"))
				.setDivideColor(Color.parseColor("#77aaaaaa"))
				.setDivideHeight((int) (1 * ScreenUtils.getScreenDensity(this)))
				.build());

		mOneRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
		mOneRecyclerView.setItemViewSwipeEnabled(false);// 关闭侧滑
		mOneRecyclerView.setLongPressDragEnabled(false);// 关闭长按拖动。
		mOneRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
			}
		});

		// 监听侧滑删除，设置监听器。
		mOneRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
			@Override
			public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

				// In edit mode no menu item is added, so swipe deletion is unavailable while
				// checkboxes are shown.
				if (mEditor.getText().toString().equals("完成")) {
					return;
				}

				int height = ViewGroup.LayoutParams.MATCH_PARENT;
				int width = (int) (70 * ScreenUtils.getScreenDensity(PlayRecordActivity.this));

				// MATCH_PARENT 自适应高度，保持和Item一样高
				SwipeMenuItem deleteItem = new SwipeMenuItem(PlayRecordActivity.this)
						.setBackgroundColor(Color.parseColor("#F34949"))
						.setImage(R.drawable.image_red_delete)
						.setWidth(width)
						.setHeight(height);

				swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
			}
		});

		mOneRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
			@Override
			public void onItemClick(SwipeMenuBridge menuBridge, int position) {

				if (mEditor.getText().toString().equals("完成")) {
					return;
				}

				menuBridge.closeMenu();// 先关闭菜单
				int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
				int menuPosition = menuBridge.getPosition(); //菜单在Item中的Position
				MyLog.e("fsak32gs131", "setSwipeMenuItemClickListener   Position：" + position);
				// A single swiped row is deleted through the same path as a batch, using
				// one-element id and index lists.
				List<String> lists = new ArrayList<>();
				List<Integer> indexs = new ArrayList<>();
				lists.add(mAdapter.getData().get(position).getId());
				indexs.add(position);
				toDelete(lists, indexs);
			}
		});
		mOneRecyclerView.setAdapter(mAdapter);

		mDatas = new ArrayList<>();
		//延迟获取数据
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getData();
			}
		}, 250);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Lets the login screen open once for the not-logged-in error. A second such error closes this
	 * screen instead.
	 */
	private boolean first = true;

	/**
	 * 获取播放记录列表
	 */
	private void getData() {
		// retry(2) resubscribes up to twice, so a failing request is tried up to three times
		// before onError.
		mApi.getPlayRecord()
				.retry(2)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<PlayRecord>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
					}

					@Override
					public void onNext(@NonNull PlayRecord playRecord) {
						if (playRecord.isSuccess()) {
							PlayRecordData data = playRecord.getData();
							// Week rows are set first and earlier rows appended after them, which
							// is the order the sticky headers assume.
							mAdapter.setData(data.getWeekPlay());
							mAdapter.addData(data.getEarlierPlay());
							MyLog.e("laalf", data.getWeekPlay().toString());
						} else {
							if (playRecord.getError().equals("2000001")) {
								if (first) {
									startActivityForResult(new Intent(getApplicationContext(), OneClickLoginActivity.class), 100);
									first = false;
								} else
									finish();
							} else
								showToast(playRecord.getMessage());
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// Both spinners are stopped as failed, since the fetch may come from the
						// initial load, a refresh or the error view.
						mRefresh.finishRefresh(false);
						mRefresh.finishLoadMore(false);
						if (e instanceof HttpException) {
							MyToast.ShowToast("服务器异常，请稍后重试");
						} else {
							MyToast.ShowToast("网络异常，请检查网络");
						}
						if (mErrorView != null && mLoadingView != null) {
							mLoadingView.setVisibility(View.GONE);
							mErrorView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onComplete() {
						mRefresh.finishRefresh(true);
						mRefresh.finishLoadMore(true);
						if (mRefresh != null && mErrorView != null && mLoadingView != null) {
							mLoadingView.setVisibility(View.GONE);
							mErrorView.setVisibility(View.GONE);
							mRefresh.setVisibility(View.VISIBLE);
						}

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getData();

	}

	/**
	 * 更早播放记录
	 */
	private void earlierPlayRecord() {
		// Requests 20 earlier records from the current page. getData already adds the earlierPlay
		// rows, so load-more begins at page 2.
		mApi.earlierPlayRecord(page, 20)
				.retry(2)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Earlier>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Earlier earlier) {
						if (earlier.isSuccess()) {
							List<PlayRecordWeek> data = earlier.getData();
							mAdapter.addData(data);
							page++;
						} else {
							// This error code turns load-more off for good until the next refresh
							// re-enables it.
							if (earlier.getError().equals("5000000")) {
								mRefresh.setEnableLoadMore(false);
							} else
								showToast(earlier.getMessage());
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						mRefresh.finishLoadMore(false);
					}

					@Override
					public void onComplete() {
						mRefresh.finishLoadMore(true);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.share:
				// Toggles edit mode by swapping the button text, showing or hiding the delete bar
				// and the adapter's checkboxes together.
				if (mEditor.getText().toString().equals("编辑")) {
					mEditor.setText("完成");
					mRldelete.setVisibility(View.VISIBLE);
					mAdapter.setCheckBoxShow(true);
				} else {
					mEditor.setText("编辑");
					mAdapter.setCheckBoxShow(false);
					mRldelete.setVisibility(View.GONE);
				}
				break;
			case R.id.tv_delete:
				// Sends the ids collected in mDatas. The adapter's checkbox indexes are passed
				// along, but toDelete rebuilds them from the ids on success.
				toDelete(mDatas, mAdapter.getCheckBoxIndex());
				break;
			case R.id.tv_delete_all:
				// mDatas is emptied first. Ids are added back only through the checkBox callback.
				mDatas.clear();
				if (mDeleteAll.getText().toString().equals("全选")) {
					mDeleteAll.setText("取消全选");
					mAdapter.allDataCheck();
				} else {
					mDeleteAll.setText("全选");
					mAdapter.unAllDataCheck();
				}
				break;
			//观看记录数据错误加载提示
			case R.id.errorView:
				// Tapping the error view hides it, shows the loading view and retries the full
				// load.
				mErrorView.setVisibility(View.GONE);
				mLoadingView.setVisibility(View.VISIBLE);
				getData();
				break;
			default:
				break;
		}
	}

	/**
	 * 删除播放记录
	 */
	private void toDelete(List<String> lists, List<Integer> indexs) {
		// A null or empty id list sends no request.
		if (lists != null && lists.size() != 0) {
			// The ids are copied because the list passed in may be mDatas, which checkBox can
			// clear before the response arrives.
			final List<String> ids = new ArrayList<>(lists);
			mApi.deletePlayRecord(lists)
					.retry(2)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Earlier>() {
						@Override
						public void onSubscribe(@NonNull Disposable d) {

						}

						@Override
						public void onNext(@NonNull Earlier earlier) {
							if (earlier.isSuccess()) {
								// Rows are removed only after the server confirms the delete. They are
								// found again by id, since the list may have changed since the request.
								indexs.clear();
								for (int i = 0; i < mAdapter.getData().size(); i++) {
									if (ids.contains(mAdapter.getData().get(i).getId())) indexs.add(i);
								}
								mAdapter.clearData(indexs);
							} else {
								showToast(earlier.getMessage());
							}
						}

						@Override
						public void onError(@NonNull Throwable e) {

						}

						@Override
						public void onComplete() {

						}
					});
		}

	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Load-more is re-enabled here because an end-of-data answer may have switched it off.
		page = 2;
		mRefresh.setEnableLoadMore(true);
		getData();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		earlierPlayRecord();
	}

	@Override
	public void checkBox(boolean isLookAll, List<PlayRecordWeek> data, List<Boolean> selectCheckBox) {
		// Rebuilds the selection from two parallel lists. For example, selectCheckBox [true,
		// false, true] adds the ids of data rows 0 and 2.
		mDatas.clear();
		if (isLookAll) {
			mDeleteAll.setText("取消全选");
		} else {
			mDeleteAll.setText("全选");
		}
		for (int i = 0; i < selectCheckBox.size(); i++) {
			if (selectCheckBox.get(i)) {
				mDatas.add(data.get(i).getId());
			}
		}
	}

	@Override
	public void longClick() {
		// A long press enters edit mode only from normal mode. In edit mode it changes nothing.
		if (mEditor.getText().toString().equals("编辑")) {
			mEditor.setText("完成");
			mRldelete.setVisibility(View.VISIBLE);
			mAdapter.setCheckBoxShow(true);
		}
	}

	@Override
	public void onBackPressed() {
		// In edit mode the back key leaves edit mode instead of closing the screen.
		if (mEditor.getText().toString().equals("编辑")) {
			super.onBackPressed();
		} else {
			mEditor.setText("编辑");
			mAdapter.setCheckBoxShow(false);
			mRldelete.setVisibility(View.GONE);
		}
	}
}
