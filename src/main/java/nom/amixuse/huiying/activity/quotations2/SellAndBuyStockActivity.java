/*
 * Shows a three-column grid of ranked stocks with their net values, filled one page at a time from
 * the presenter as the user scrolls. Each request records the first visible position in a FIFO
 * queue. The matching success or error callback removes that entry, so a page is written at the
 * position it was requested for. initData rebuilds placeholder lists sized to the reported count
 * and overwrites one page's slice; stockCodes and stockNames keep that page for opening detail
 * screens on tap. Once stopped is set by back or destroy, later responses are ignored.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;

import nom.amixuse.huiying.view.quotations2.sellandbuy.SellAndBuyView;
import nom.amixuse.huiying.presenter.quotations2.sellandbuy.SellAndBuyPresenter;
import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.SellAndBuyRankAdapter;
import nom.amixuse.huiying.model.quotations.SellAndBuyStockModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyHeadModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyRankModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

public class SellAndBuyStockActivity extends BaseQuotationsActivity implements View.OnClickListener, OnRefreshListener, SellAndBuyView, OnLoadMoreListener {

    @BindView(R.id.img_rank_back)
    public ImageView ivBack;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.gv)
    public RecyclerView gv;

    public SellAndBuyRankAdapter adapter;

    public ArrayList<String> nameList = new ArrayList<>();
    public ArrayList<String> valueList = new ArrayList<>();

    /**
     * Replaced by the server's count before each initData call; it sets how many placeholder slots
     * the grid has.
     */
    public int totalCount = 2000;//上榜股票的总数
    public ArrayList<String> stockNames = new ArrayList<>();
    public ArrayList<String> stockCodes = new ArrayList<>();
    public int pageSize = 20;
    public SellAndBuyPresenter presenter = new SellAndBuyPresenter(this);
    /**
     * Set when scrolling stops and read by load, so the next request starts at the first visible
     * item.
     */
    public int offset;//当前一屏幕中，第一个可见的条目位置
    /**
     * Offsets wait here in request order; each response takes the oldest one, so pairing holds
     * only if responses arrive in the order they were sent.
     */
    private final ArrayDeque<Integer> requestedOffsets = new ArrayDeque<>();
    /**
     * Grid position where the current page begins; the tap handler subtracts it to find the page
     * entry.
     */
    private int dataOffset;
    /**
     * While true, successful responses are dropped without touching the lists.
     */
    public boolean stopped = false;
    public String offsetText;
    public String pageType;
    public String month;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvents();
    }

    @Override
    public String getTitleText() {
        setTopToolbarVisible(false);
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_and_buy_stock;
    }

    @Override
    public void onBackClick() {

    }

    public final void initView() {
        gv = findViewById(R.id.gv);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        ivBack = findViewById(R.id.img_rank_back);
        ivBack.setOnClickListener(this);
        // Both extras go unchanged into every request and stay null if the intent lacks them.
        pageType = getIntent().getStringExtra("pageType");
        month = getIntent().getStringExtra("month");
        DateUtil.parseDateToStr(new Date(), "yyyy-MM-dd");
    }

    /**
     * Asks for 30 entries starting at the current offset, always as the first page of the list.
     */
    public final void load(int count) {
        offsetText = String.valueOf(offset);
        // Queued before the request is sent, so the response always finds its offset waiting.
        requestedOffsets.add(offset);
        Log.e("wong", "发送请求的时候的偏移量:" + offsetText);
        Log.e("wong", "pageType:" + pageType + ",month:" + month);
        presenter.requestTopData(null, pageType, offsetText, "30", month);//类型，偏移量，排行个数，月份
    }

    public final void initEvents() {
        gv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading only when the scroll settles gives one request per stop, not one per
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                    // A partly visible first item counts here, unlike the fully visible position
                    // used for refresh.
                    offset = layoutManager.findFirstVisibleItemPosition();

                    refresh.setEnabled(firstVisibleItemPosition == 0);
                    // 只有列表顶部完全可见时才允许下拉刷新
                    int top = recyclerView != null && recyclerView.getChildCount() != 0 ? recyclerView.getChildAt(0).getTop() : 0;
                    // This later call decides the state: refresh stays enabled only while the
                    // first attached child's top is not above the list's top edge.
                    refresh.setEnabled(top >= 0);
                    recyclerView.setFocusableInTouchMode(false);
                    load(pageSize);
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public final void initData(SellAndBuyStockModel rankBaseModel) {
        if (nameList != null) {
            nameList.clear();
            valueList.clear();
        }
        // Every page rewrites all slots, so earlier pages go back to "——"; with count 100,
        // dataOffset 40 and 30 entries, only positions 40 to 69 show data.
        for (int i = 0; i < totalCount; i++) {
            nameList.add("——");
            valueList.add("——");
        }
        Log.e("wong", "上榜股票总数:" + totalCount);
        Log.e("wong", "nameList长度:" + nameList.size());
        Log.e("wong", "当前的偏移量位置为:" + offset);

        if (nameList != null && valueList != null) {
            for (int i = 0; i < rankBaseModel.getData().getNetbuy_data().size(); i++) {
                // set throws IndexOutOfBoundsException if dataOffset plus the page size passes
                // totalCount, for example offset 90 with 30 entries and count 100.
                nameList.set(dataOffset + i, rankBaseModel.getData().getNetbuy_data().get(i).getName());
                valueList.set(dataOffset + i, rankBaseModel.getData().getNetbuy_data().get(i).getNet_value());
            }

            // stockCodes and stockNames hold only the current page, so index 0 here is grid
            // position dataOffset.
            stockNames.clear();
            stockCodes.clear();
            for (int i = 0; i < rankBaseModel.getData().getNetbuy_data().size(); i++) {
                stockCodes.add(rankBaseModel.getData().getNetbuy_data().get(i).getCode());
                stockNames.add(rankBaseModel.getData().getNetbuy_data().get(i).getName());
            }

            // The first response creates the layout and adapter and jumps to offset; later ones
            // only swap the lists and redraw.
            if (adapter != null) {
                adapter.setNames(nameList);
                adapter.setNum(valueList);
                adapter.notifyDataSetChanged();
            } else {
                // GridLayoutManager extends LinearLayoutManager, which is why the scroll
                // listener's cast succeeds.
                gv.setLayoutManager(new GridLayoutManager(this, 3));
                adapter = new SellAndBuyRankAdapter(nameList, valueList);
                gv.setAdapter(adapter);
                gv.scrollToPosition(offset);

                adapter.setOnItemClickListener(new SellAndBuyRankAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Subtracting dataOffset maps a grid position back into the current page. For
                        // example, position 45 with dataOffset 40 opens page entry 5. dataOffset is
                        // the offset the current page was written at.
                        int index = position - dataOffset;
                        // Taps on placeholder slots outside the loaded page fall outside the page
                        // lists and do nothing.
                        if (index < 0 || index >= stockCodes.size()) {
                            return;
                        }
                        // The whole page's codes and names go along with the tapped index.
                        ActivityLauncher.startStockDetail(SellAndBuyStockActivity.this,
                                stockCodes.get(index), stockNames.get(index),
                                index, stockCodes, stockNames, null, null, null);
                    }
                });
            }

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Log.e("wong", "onRefresh");
        // Pull-to-refresh reloads the page at the current offset, not from the top.
        load(pageSize);
    }

    @Override
    public void onTopDataSuccess(SellAndBuyStockModel stockModel) {
        // Polled before any early return, so even an empty or ignored response uses up its queue
        // entry.
        Integer requested = requestedOffsets.poll();
        if (stockModel == null || stockModel.getData() == null || stockModel.getData().getNetbuy_data() == null) {
            return;
        }
        if (stopped) {
            return;
        }
        this.totalCount = stockModel.getData().getCount();
        // The page is written at the offset it was requested for.
        dataOffset = requested != null ? requested : offset;
        initData(stockModel);
    }

    @Override
    public void onHeadDataSuccess(SellAndBuyHeadModel model) {
    }

    @Override
    public void onBottomDataSuccess(SellAndBuyRankModel model) {
    }

    @Override
    public void onComplete() {
        // Closes both indicators however the request ended.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        dismissLoading();
    }

    @Override
    public void onError(String e) {
        // A failed request must still use up its queued offset, or every later response would land
        // at the wrong position.
        requestedOffsets.poll();
        dismissLoading();
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Set after teardown begins so late responses skip initData.
        stopped = true;
        presenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load comes from here, since onCreate sends no request; offset is 0 at that
        // point.
        load(pageSize);
        stopped = false;

        refresh.setEnableLoadMore(true);
        // Closes the load-more indicator after 10 ms; load-more itself never fetches data.
        refresh.finishLoadMore(10);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_rank_back:
                // Set before finishing so responses still in flight are not applied.
                stopped = true;
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("wong", "onLoadMore");
        refresh.setEnableLoadMore(true);
        // Same 10 ms close as in onResume; paging comes from scroll stops, not from this callback.
        refresh.finishLoadMore(10);
    }
}
