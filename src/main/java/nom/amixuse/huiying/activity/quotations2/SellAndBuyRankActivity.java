/*
 * Shows one month's ranked list of stocks, selected by the intent extras pageType and month. The
 * list has totalCount rows, all set to "——" placeholders except the one page of real rows that was
 * last fetched. A page is requested at the first visible position on resume, on refresh and
 * whenever scrolling stops. Each request queues its offset in requestedPositions, and each success
 * or error takes one offset off the queue, so responses are matched to their requests in order. A
 * tapped row opens stock detail with the codes and names of the current page only.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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

import nom.amixuse.huiying.presenter.quotations2.sellandbuy.SellAndBuyPresenter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.view.quotations2.sellandbuy.SellAndBuyView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations2.SellAndBuyStockAdapter;
import nom.amixuse.huiying.model.quotations2.SellAndBuyRankModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyHeadModel;
import nom.amixuse.huiying.model.quotations.SellAndBuyStockModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * 北向资金活跃个股每个月排行页面
 *
 */
public class SellAndBuyRankActivity extends BaseQuotationsActivity implements View.OnClickListener, SellAndBuyView , OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.img_rank_back)
    ImageView ivBack;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv)
    androidx.recyclerview.widget.RecyclerView rv;


    private SellAndBuyStockAdapter adapter;

    private ArrayList<String> nameList=new ArrayList<>();
    private ArrayList<String> codeList=new ArrayList<>();
    private ArrayList<String> pctChangeList=new ArrayList<>();
    private ArrayList<String> netBuyList=new ArrayList<>();
    private ArrayList<String> turnoverList=new ArrayList<>();

    /**
     * The list length used by showRankData. It starts at 2000 and is replaced by the server's
     * count on every successful response.
     */
    private int totalCount=2000;

    private ArrayList<String> rankNames =new ArrayList<>();
    private ArrayList<String> rankCodes =new ArrayList<>();
    /**
     * Passed to requestData, but the request always asks for the literal "30" rows, so this value
     * doesn't change the size of a page.
     */
    private int pageSize=20;
    /**
     * Updated each time scrolling stops. It becomes the offset of the next request and the scroll
     * target when the adapter is first created.
     */
    private int firstVisiblePosition;
    /**
     * Holds one offset per request in flight, first in, first out. This pairing is correct only
     * while responses arrive in the order their requests were sent.
     */
    private final ArrayDeque<Integer> requestedPositions = new ArrayDeque<>();
    /**
     * The offset of the page now on screen. The click handler subtracts it to turn an adapter
     * position into an index into rankCodes.
     */
    private int dataOffset;
    private String pageType;//页面的排序类型
    private String month;//月份
    private String positionText;
    private SellAndBuyPresenter presenter=new SellAndBuyPresenter(this);
    /**
     * While true, responses are dropped. It is set when the back button is pressed and in
     * onDestroy, and cleared in onResume.
     */
    private boolean finished=false;

    @Override
    public String getTitleText() {
        // The base toolbar is hidden, so the page closes through ivBack and its onClick, and
        // onBackClick stays empty.
        setTopToolbarVisible(false);
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_and_buy_rank;
    }


    @Override
    public void onBackClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_rank_back:
                // Set before finish so that a response arriving during the close is ignored.
                finished=true;
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化View
        setupViews();
        //初始化监听滑动事件监听器
        initScrollListener();

    }
    /**
     * 初始化监听滑动事件监听器
     */
    private void initScrollListener() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 获取加载的数据项
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 获取第一个完全可见的项的位置
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // The first item even partly on screen becomes the offset of the next request.
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    refresh.setEnabled(firstVisibleItemPosition == 0);

                    // 判断 RecyclerView 当前是否滚动到最顶部
                    int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                    // This call overrides the one above. Refresh is allowed when the first child's
                    // top is at or below the list's top edge, for example top 0 enables it and top
                    // -12 disables it.
                    refresh.setEnabled(topRowVerticalPosition >= 0);
                    //上拉的时候不弹键盘，不聚焦
                    recyclerView.setFocusableInTouchMode(false);
                    // 按当前第一个可见项的位置请求数据
                    requestData(pageSize);

                }
            }
        });
    }

    private void setupViews() {
        // No ButterKnife.bind call appears in this class, so these lookups are what fill the view
        // fields.
        refresh = findViewById(R.id.refresh);
        rv = findViewById(R.id.rv);
        ivBack = findViewById(R.id.img_rank_back);
        ivBack.setOnClickListener(this);
        // pageType and month go with every request, and are null when the extras are missing.
        pageType = getIntent().getStringExtra("pageType");
        month = getIntent().getStringExtra("month");
        DateUtil.parseDateToStr(new Date(),"yyyy-MM-dd");

    }



    @Override
    public void onResume(){
        super.onResume();
        //第一次请求
        requestData(pageSize);
        finished=false;
        refresh.setEnableLoadMore(true);
        // Ends any load-more footer after a 10 ms delay. Loading more never fetches rows here.
        refresh.finishLoadMore(10);
    }

    private void requestData(int pageSize) {
        String pageOffset = String.valueOf(pageSize);
        // The offset goes to the server as text, for example a first visible position of 45
        // becomes "45".
        positionText = String.valueOf(firstVisiblePosition);
        // Queued before the request goes out, so the matching success or error can take it off the
        // queue.
        requestedPositions.add(firstVisiblePosition);
        Log.e("wong", "pageType:"+pageType+",month:"+month);
        //发送请求
        presenter.requestBottomData(null, pageType,positionText, "30", month);
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        dismissLoading();
        finished=true;
        //解注册
        presenter.destroy();
    }


    @Override
    public void onBottomDataSuccess(SellAndBuyRankModel model) {
        // The offset is taken off the queue before the null checks, so even a dropped response
        // uses up its entry and later responses stay matched. If the queue is empty, the current
        // first visible position is used.
        Integer requested = requestedPositions.poll();
        int offset = requested != null ? requested : firstVisiblePosition;


        if(model==null){
            return;
        }
        if (model.getData()==null){
            return;
        }
        if (model.getData().getOnlist_data()==null){
            return;
        }
        if (finished){
            return;
        }

        // The server's count becomes the list length, and dataOffset records where this page
        // starts.
        totalCount=model.getData().getCount();
        dataOffset = offset;

        showRankData(model);


    }

    @SuppressLint("DefaultLocale")
    private void showRankData(SellAndBuyRankModel model) {

        // Every rebuild starts from placeholders, so rows outside the new page go back to "——".
        // For example, with a count of 100, offset 40 and 30 rows returned, only rows 40 to 69
        // show real values.
        if (nameList!=null){
            nameList.clear();
            codeList.clear();
            netBuyList.clear();
            pctChangeList.clear();
            turnoverList.clear();
        }

        for (int i = 0; i < totalCount; i++) {
            nameList.add("——");
            codeList.add("——");
            pctChangeList.add("——");
            netBuyList.add("——");
            turnoverList.add("——");
        }
        Log.e("wong", "上榜股票总数:"+totalCount);
        Log.e("wong", "nameList长度:"+nameList.size());
        Log.e("wong", "当前的偏移量位置为:"+firstVisiblePosition);

        //在请求回来数据的index加上偏移量对集合设置元素
        if (nameList == null || codeList == null) {
            return;
        }
        // The page is written in place starting at the requested offset. With offset 40 and 30
        // returned rows, indexes 40 to 69 get real data. The offset plus the page size must not
        // exceed totalCount, or set throws IndexOutOfBoundsException.
        for (int i = 0; i < model.getData().getOnlist_data().size(); i++) {
            nameList.set( dataOffset + i,model.getData().getOnlist_data().get(i).getDisplay_name());
            codeList.set( dataOffset + i,model.getData().getOnlist_data().get(i).getCode());
            netBuyList.set( dataOffset + i,model.getData().getOnlist_data().get(i).getJg_net_buy());
            pctChangeList.set( dataOffset + i,model.getData().getOnlist_data().get(i).getPctChg());
            turnoverList.set( dataOffset + i,model.getData().getOnlist_data().get(i).getTurnover());
        }
        // rankCodes and rankNames hold only the current page: index 0 is the row at dataOffset.
        rankNames.clear();
        rankCodes.clear();
        for (int i = 0; i < model.getData().getOnlist_data().size(); i++) {
            rankCodes.add(model.getData().getOnlist_data().get(i).getCode());
            rankNames.add(model.getData().getOnlist_data().get(i).getDisplay_name());
        }
        //设置完元素，要对adapter进行刷新并设置数据集合
        if (adapter!=null){
            //刷新数据
            adapter.setNames(nameList);
            // The adapter gets the same list objects, which were refilled in place, before it
            // redraws.
            adapter.setNum(codeList);
            adapter.setPct(pctChangeList);
            adapter.setPrices(netBuyList);
            adapter.setValue(turnoverList);
            adapter.notifyDataSetChanged();
            return;
        }
        // 当前尚未创建Adapter时：新建adapter并设置数据集
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SellAndBuyStockAdapter(nameList, codeList, pctChangeList, turnoverList, netBuyList);
        rv.setAdapter(adapter);
        rv.scrollToPosition(firstVisiblePosition);
        adapter.setOnItemClickListener(new SellAndBuyStockAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Converts a row to an index within the page. For example, with dataOffset 40,
                // tapping row 45 gives index 5. Taps on placeholder rows outside the page fall out
                // of range and do nothing.
                int index = position - dataOffset;
                if (index < 0 || index >= rankCodes.size() || index >= rankNames.size()) {
                    return;
                }
                Log.e("wong", "股票名称:"+rankNames.get(index)+"股票位置:"+index);
                Log.e("wong", "position:"+position+"firstVisibleItemPosition:"+dataOffset);
                // The detail screen receives only the current page's codes and names, with the
                // tapped index inside that page.
                ActivityLauncher.startStockDetail(SellAndBuyRankActivity.this,rankCodes.get(index),rankNames.get(index),
                        index, rankCodes, rankNames, null, null, null);
            }
        });
    }

    @Override
    public void onError(String str) {
        // An error also uses up the oldest queued offset, so the next response matches the request
        // that follows it.
        requestedPositions.poll();
        dismissLoading();
        refresh.finishRefresh();
        refresh.finishLoadMore();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fetches nothing: it only ends the load-more footer after 10 ms.
        refresh.setEnableLoadMore(true);
        refresh.finishLoadMore(10);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Requests the page at the current first visible position again.
        requestData(pageSize);

    }


    /**
     * Left empty: this page only displays the ranked rows that arrive in onBottomDataSuccess.
     */
    @Override
    public void onTopDataSuccess(SellAndBuyStockModel model) {
    }

    @Override
    public void onHeadDataSuccess(SellAndBuyHeadModel model) {
    }

    @Override
    public void onComplete() {
        // Ends both the refresh and the load-more indicators and hides the loading view once a
        // request finishes.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        dismissLoading();

    }


}
