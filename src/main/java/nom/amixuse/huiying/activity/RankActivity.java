/*
 * Shows one page of a stock ranking inside a list sized to the whole market, sorted by the key
 * held in rankName (rise, fall, traded amount or turnover). requestRank sends the page size and
 * the current offset to RankPresenter, and rows come back through getNewRankResult or
 * onMarketListPush, which both drop replies whose sort differs from rankName. populateList turns
 * the rows into RankData with convertToRankData, which names each column by its position in
 * fieldNames, then rebuilds seven display lists of totalCount placeholders and writes the page
 * into them at offset. When a scroll comes to rest, offset moves to the first visible row and that
 * page is requested; the four sort buttons switch rankName and request again. Leaving by the back
 * image or the back key returns the last rankName to the caller with result code 111.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import nom.amixuse.huiying.mvp.quotations.RankMvp;
import nom.amixuse.huiying.presenter.quotations.RankPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations.RankActivityAdapter;
import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.model.quotations.RankData;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * Acts as the presenter's view callback, the click handler for the header buttons and the
 * pull-to-refresh and load-more listener, so all four roles read and write the fields below.
 */
public class RankActivity extends BaseQuotationsActivity implements RankMvp.view, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Sort key sent with each request and compared with each reply's sort; the values handled here
     * are -PCTCHANGE, PCTCHANGE, -AMOUNT and -TURN, starting from the intent's rankName extra.
     */
    public String rankName;
    /**
     * Read from the show extra; the value section selects market code kc in requestRank, any other
     * value selects hs.
     */
    public String showType;
    public RankPresenter presenter;
    public TextView rankTitleLabel;
    public Button turnButton, pctChgUpButton, pctChgDownButton, volumeButton;
    public RecyclerView listView;
    public SmartRefreshLayout refreshLayout;
    public ImageView backButton;
    public ImageView searchButton;
    /**
     * Bound to the same rv_rank view as listView; the code below works through listView.
     */
    public RecyclerView rankRecyclerView;

    // rankData 是由接口返回数据转换成的整块数据，包括数据条数以及各数据的值，按偏移量填入nameList等列表

    public RankData rankData;
    public ArrayList<String> nameList = new ArrayList<>();
    public ArrayList<String> codeList = new ArrayList<>();
    /**
     * Codes and names of the current page only, in rankData order, passed to the detail screen
     * together with the tapped index.
     */
    public ArrayList<String> rankCodes = new ArrayList<>();
    public ArrayList<String> rankNames = new ArrayList<>();

    /**
     * Like nameList and codeList, these hold totalCount display strings indexed by absolute rank
     * position and are refilled by every populateList.
     */
    public List<String> nowList = new ArrayList<>();
    public List<String> pctChgList = new ArrayList<>();
    public List<String> turnoverList = new ArrayList<>();
    public List<String> volumeList = new ArrayList<>();
    public List<String> bankList = new ArrayList<>();
    public List<String> fieldNames = new ArrayList<>();//接口String字段
    public RankActivityAdapter adapter;
    public RelativeLayout contentLayout;
    /**
     * Holds the size argument of the last requestRank, as the string that was sent.
     */
    public String requestOffset;
    /**
     * Column mode passed to the adapter: 0 for rise or fall, 1 for amount, 2 for turnover.
     */
    public int sortType;

    public int offset;// 分页请求的偏移量，取自列表第一个可见项
    /**
     * Offset at which the current rankData was written; kept apart from offset so a tap still maps
     * to the right row after a scroll has moved offset but before the next reply arrives.
     */
    private int rankDataOffset;
    public String offsetText;
    /**
     * Rows asked for in every request.
     */
    public int pageSize = 20;
    /**
     * Latest push that matched the current sort; reset to null whenever a sort button switches the
     * ranking.
     */
    public NewMarketListBean lastBean = null;
    public List<List<String>> pagedItems = new ArrayList<>();
    /**
     * Used as the list length until getNewRankResult replaces it with the reply's num.
     */
    public int totalCount = 8000;//股票总数

    //添加股票列表字段集合

    public final void initFieldNames() {
        fieldNames.add("code");// 代码
        fieldNames.add("name");// 名称
        fieldNames.add("close");
        fieldNames.add("open");// 今开
        fieldNames.add("low");// 最低
        fieldNames.add("high");// 最高
        fieldNames.add("volume");//成交量
        fieldNames.add("money");//成交额
        fieldNames.add("datetime");//日期
        fieldNames.add("turnover");//换手率（%）
        fieldNames.add("high_limit");//涨停价
        fieldNames.add("low_limit");//跌停价
        fieldNames.add("avg_price");//均价
        fieldNames.add("pre_close");//昨收价
        fieldNames.add("pct");//涨跌额
        fieldNames.add("pctChg");//涨跌幅度
        fieldNames.add("bank");//所属板块
    }

    /**
     * Asks for size rows starting at the current offset field, both sent as strings, so offset 40
     * and size 20 send 20 and 40. offsetText keeps the offset that was actually sent. Both
     * branches reset the presenter first and differ only in the market code.
     */
    public final void requestRank(int size) {
        requestOffset = String.valueOf(size);
        offsetText = String.valueOf(offset);
        Log.e("wong", "发送请求的时候的偏移量:" + offsetText);

        // If the show extra was absent, showType is null and this equals call throws
        // NullPointerException.
        if (showType.equals("section")) {
            presenter.reset();
            presenter.requestRank(rankName, "kc", requestOffset, offsetText);
        } else {
            presenter.reset();
            presenter.requestRank(rankName, "hs", requestOffset, offsetText);//发送查看排行榜的数据请求
        }

    }


    /**
     * Binds the header buttons, the list and the refresh layout, then styles the button that
     * matches the incoming rankName. rankName must already be set, since switching on a null
     * string throws NullPointerException, which is why onCreate reads the extra first.
     */
    public final void initViews2() {
        rankRecyclerView = findViewById(R.id.rv_rank);
        backButton = (ImageView) findViewById(R.id.img_rank_back);
        backButton.setOnClickListener(this);
        searchButton = findViewById(R.id.iv_search);
        searchButton.setOnClickListener(this);


        pctChgDownButton = (Button) findViewById(R.id.bt_pctChgDown);
        pctChgDownButton.setOnClickListener(this);
        pctChgUpButton = (Button) findViewById(R.id.bt_pctChgUp);
        pctChgUpButton.setOnClickListener(this);
        volumeButton = (Button) findViewById(R.id.bt_volume);
        volumeButton.setOnClickListener(this);
        turnButton = (Button) findViewById(R.id.bt_turn);
        turnButton.setOnClickListener(this);
        rankTitleLabel = (TextView) findViewById(R.id.tv_rank_change);
        listView = (RecyclerView) findViewById(R.id.rv_rank);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Each case gives its own button the bordered background and orange text, greys the other
        // three and sets sortType; an unrecognised rankName leaves the layout's styling and
        // sortType at 0.
        switch (rankName) {
            case "-PCTCHANGE": {
                rankTitleLabel.setText("涨幅");
                pctChgUpButton.setBackgroundResource(R.drawable.button_quotation_boder);
                pctChgDownButton.setBackgroundResource(R.drawable.button_quotation);
                turnButton.setBackgroundResource(R.drawable.button_quotation);
                volumeButton.setBackgroundResource(R.drawable.button_quotation);
                pctChgUpButton.setTextColor(Color.parseColor("#fffc8952"));
                pctChgDownButton.setTextColor(Color.parseColor("#ff666666"));
                turnButton.setTextColor(Color.parseColor("#ff666666"));
                volumeButton.setTextColor(Color.parseColor("#ff666666"));
                sortType = 0;

                break;
            }
            case "PCTCHANGE": {
                rankTitleLabel.setText("跌幅");
                pctChgDownButton.setBackgroundResource(R.drawable.button_quotation_boder);
                pctChgUpButton.setBackgroundResource(R.drawable.button_quotation);
                turnButton.setBackgroundResource(R.drawable.button_quotation);
                volumeButton.setBackgroundResource(R.drawable.button_quotation);
                pctChgDownButton.setTextColor(Color.parseColor("#fffc8952"));
                pctChgUpButton.setTextColor(Color.parseColor("#ff666666"));
                turnButton.setTextColor(Color.parseColor("#ff666666"));
                volumeButton.setTextColor(Color.parseColor("#ff666666"));
                sortType = 0;

                break;
            }
            case "-AMOUNT": {
                rankTitleLabel.setText("成交额");
                volumeButton.setBackgroundResource(R.drawable.button_quotation_boder);
                pctChgUpButton.setBackgroundResource(R.drawable.button_quotation);
                turnButton.setBackgroundResource(R.drawable.button_quotation);
                pctChgDownButton.setBackgroundResource(R.drawable.button_quotation);
                volumeButton.setTextColor(Color.parseColor("#fffc8952"));
                pctChgUpButton.setTextColor(Color.parseColor("#ff666666"));
                turnButton.setTextColor(Color.parseColor("#ff666666"));
                pctChgDownButton.setTextColor(Color.parseColor("#ff666666"));
                sortType = 1;

                break;
            }
            case "-TURN": {
                rankTitleLabel.setText("换手率");
                turnButton.setBackgroundResource(R.drawable.button_quotation_boder);
                pctChgUpButton.setBackgroundResource(R.drawable.button_quotation);
                volumeButton.setBackgroundResource(R.drawable.button_quotation);
                pctChgDownButton.setBackgroundResource(R.drawable.button_quotation);
                turnButton.setTextColor(Color.parseColor("#fffc8952"));
                pctChgUpButton.setTextColor(Color.parseColor("#ff666666"));
                volumeButton.setTextColor(Color.parseColor("#ff666666"));
                pctChgDownButton.setTextColor(Color.parseColor("#ff666666"));
                sortType = 2;

                break;
            }
            default:

                break;

        }

    }

    /**
     * Hides the base class's top toolbar and supplies no title text.
     */
    @Override
    public String getTitleText() {
        setTopToolbarVisible(false);
        return null;
    }

    /**
     * The back image is checked before the switch because the switch has no case for its id; it
     * returns rankName with result code 111 and finishes. Each sort button does nothing when its
     * ranking is already shown, and while the loading dialog is up it only shows a snackbar, so no
     * new sort is requested while a load is showing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_rank_back) {
            Intent backIntent = new Intent();
            backIntent.putExtra("rankName", rankName);
            setResult(111, backIntent);
            finish();
        }
        switch (v.getId()) {
            case R.id.iv_search:
                Intent searchIntent = new Intent(this, QuotationsSearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.bt_pctChgDown:
                // Already on the fall ranking, so there is nothing to do.
                if (rankName.equals("PCTCHANGE")) {
                } else {
                    if (!isLoadingShowing()) {
                        rankTitleLabel.setText("跌幅");
                        pctChgDownButton.setBackgroundResource(R.drawable.button_quotation_boder);
                        pctChgUpButton.setBackgroundResource(R.drawable.button_quotation);
                        turnButton.setBackgroundResource(R.drawable.button_quotation);
                        volumeButton.setBackgroundResource(R.drawable.button_quotation);
                        pctChgDownButton.setTextColor(Color.parseColor("#fffc8952"));
                        pctChgUpButton.setTextColor(Color.parseColor("#ff666666"));
                        turnButton.setTextColor(Color.parseColor("#ff666666"));
                        volumeButton.setTextColor(Color.parseColor("#ff666666"));
                        // rankName must change before requestRank, so that the reply's sort
                        // matches it and replies still arriving for the old sort are dropped.
                        rankName = "PCTCHANGE";
                        lastBean = null;//用于分页的原始数据拷贝，需要记为空
                        sortType = 0;
                        // The request reuses the current offset, so the new ranking is fetched at
                        // the same scroll position rather than from the top.
                        requestRank(pageSize);
                        showLoadingDialog("加载中");
                    } else
                        showSnackbar(contentLayout, "请等待数据加载完哦！");
                }
                break;
            case R.id.bt_pctChgUp:
                if (rankName.equals("-PCTCHANGE")) {
                } else {
                    if (!isLoadingShowing()) {
                        rankTitleLabel.setText("涨幅");
                        pctChgUpButton.setBackgroundResource(R.drawable.button_quotation_boder);
                        pctChgDownButton.setBackgroundResource(R.drawable.button_quotation);
                        turnButton.setBackgroundResource(R.drawable.button_quotation);
                        volumeButton.setBackgroundResource(R.drawable.button_quotation);
                        pctChgUpButton.setTextColor(Color.parseColor("#fffc8952"));
                        pctChgDownButton.setTextColor(Color.parseColor("#ff666666"));
                        turnButton.setTextColor(Color.parseColor("#ff666666"));
                        volumeButton.setTextColor(Color.parseColor("#ff666666"));
                        rankName = "-PCTCHANGE";
                        lastBean = null;//用于分页的原始数据拷贝，需要记为空
                        sortType = 0;
                        requestRank(pageSize);
                        showLoadingDialog("加载中");
                    } else showSnackbar(contentLayout, "请等待数据加载完哦！");
                }
                break;
            case R.id.bt_turn:
                if (rankName.equals("-TURN")) {
                } else {
                    if (!isLoadingShowing()) {
                        rankTitleLabel.setText("换手率");
                        turnButton.setBackgroundResource(R.drawable.button_quotation_boder);
                        pctChgUpButton.setBackgroundResource(R.drawable.button_quotation);
                        volumeButton.setBackgroundResource(R.drawable.button_quotation);
                        pctChgDownButton.setBackgroundResource(R.drawable.button_quotation);
                        turnButton.setTextColor(Color.parseColor("#fffc8952"));
                        pctChgUpButton.setTextColor(Color.parseColor("#ff666666"));
                        volumeButton.setTextColor(Color.parseColor("#ff666666"));
                        pctChgDownButton.setTextColor(Color.parseColor("#ff666666"));
                        rankName = "-TURN";
                        lastBean = null;//用于分页的原始数据拷贝，需要记为空
                        sortType = 2;
                        requestRank(pageSize);
                        showLoadingDialog("加载中");
                    } else showSnackbar(contentLayout, "请等待数据加载完哦！");
                }
                break;
            // The volume button selects the -AMOUNT ranking; the column it heads shows values
            // taken from the money field.
            case R.id.bt_volume:
                if (rankName.equals("-AMOUNT")) {
                } else {
                    if (!isLoadingShowing()) {
                        rankTitleLabel.setText("成交额");
                        volumeButton.setBackgroundResource(R.drawable.button_quotation_boder);
                        pctChgUpButton.setBackgroundResource(R.drawable.button_quotation);
                        turnButton.setBackgroundResource(R.drawable.button_quotation);
                        pctChgDownButton.setBackgroundResource(R.drawable.button_quotation);
                        volumeButton.setTextColor(Color.parseColor("#fffc8952"));
                        pctChgUpButton.setTextColor(Color.parseColor("#ff666666"));
                        turnButton.setTextColor(Color.parseColor("#ff666666"));
                        pctChgDownButton.setTextColor(Color.parseColor("#ff666666"));

                        rankName = "-AMOUNT";
                        lastBean = null;//用于分页的原始数据拷贝，需要记为空
                        sortType = 1;
                        requestRank(pageSize);
                        showLoadingDialog("加载中");
                    } else showSnackbar(contentLayout, "请等待数据加载完哦！");
                }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    /**
     * Left empty; leaving the screen is handled by onClick and onKeyDown.
     */
    @Override
    public void onBackClick() {

    }

    /**
     * Applies a pushed ranking to the page at offset, ignoring empty pushes and pushes for another
     * sort.
     */
    @Override
    public void onMarketListPush(NewMarketListBean bean) {
        if (bean.getData().getItem().isEmpty())
            return;

        Log.e("wong", "排行榜推送排序方式:" + rankName + ",返回的排序方式:" + bean.getData().getSort());
        if (!rankName.equals(bean.getData().getSort())) {
            return;
        }
        Log.e("wong", "偏移量字符串类型:" + offsetText + "  ,偏移量整数类型:" + offset);
        // Stored before the range check, so lastBean holds the latest matching push even when it
        // is not shown.
        lastBean = bean;
        // Pushes are applied only while offset is below 86, and only when they reach offset.
        if (offset < 86 && lastBean != null && offset < lastBean.getData().getItem().size()) {
            pagedItems = bean.getData().getItem();//第一步取到集合以便后续数据拷贝
            // The push runs from the ranking's first row to one row past the page, so the page is
            // the items from offset, at most pageSize of them: with offset 5 and 26 items, indices
            // 5..24. A push cut short by the ranking's end keeps its last row.
            pagedItems = pagedItems.subList(offset, Math.min(offset + pageSize, lastBean.getData().getItem().size()));//从当前的偏移量开始截取当前返回的数据集合
            lastBean.getData().setItem(pagedItems);//先用页码偏移过，然后将原始数据修改至当前页码偏移后的数据集
            // Unlike getNewRankResult, this path leaves totalCount as it was.
            populateList(lastBean);
        }

    }

    /**
     * Each call discards earlier pages. All seven lists are reset to totalCount placeholders, and
     * then only this bean's rows are written at offset. With totalCount 5000, offset 40 and 20
     * rows, positions 40 to 59 get values and the other 4980 show a dash placeholder. offset plus
     * the row count must stay within totalCount, or set throws IndexOutOfBoundsException.
     */
    public final void populateList(NewMarketListBean bean) {
        Log.e("wong", "进入排行榜内页setData");
        rankData = convertToRankData(bean);
        rankDataOffset = offset;
        //数据集初始化
        if (codeList != null) {
            codeList.clear();
            nameList.clear();
            nowList.clear();
            pctChgList.clear();
            volumeList.clear();
            turnoverList.clear();
            bankList.clear();
        }
        // Filling to totalCount makes the list index equal to the rank position, so the list can
        // scroll across the whole ranking while only one page holds data.
        for (int i = 0; i < totalCount; i++) {
            nameList.add("——");
            codeList.add("——");
            nowList.add("——");
            pctChgList.add("——");
            turnoverList.add("——");
            volumeList.add("——");
            bankList.add("——");
        }

        Log.e("wong", "股票总数:" + totalCount);
        Log.e("wong", "获取到当前数据的长度:" + rankData.getData().size());
        Log.e("wong", "nameList长度:" + nameList.size());


        Log.e("wong", "当前的偏移量位置为:" + offset);

        //完成数据列表初始化
        if (volumeList != null && nameList != null && codeList != null && nowList != null && pctChgList != null && turnoverList != null && bankList != null) {
            for (int i = 0; i < rankData.getData().size(); i++) {
                nameList.set(offset + i, rankData.getData().get(i).getName());
                codeList.set(offset + i, rankData.getData().get(i).getCode());
                // Price, change and turnover are shown with two decimals, and change and turnover
                // get a percent sign, so 1.234 becomes 1.23%.
                nowList.set(offset + i, String.format("%.2f", rankData.getData().get(i).getNow()));
                pctChgList.set(offset + i, String.format("%.2f", rankData.getData().get(i).getPctChg()) + "%");
                turnoverList.set(offset + i, String.format("%.2f", rankData.getData().get(i).getTurnover()) + "%");
                bankList.set(offset + i, rankData.getData().get(i).getBank());

                // The volume column shows the DataBean volume, which convertToRankData fills from
                // the money field, formatted by AmountFormatter.
                AmountFormatter formatter = new AmountFormatter();
                String formatVolume = formatter.format(rankData.getData().get(i).getVolume());
                volumeList.set(offset + i, formatVolume);
            }

            // Rebuilt from this page only, in the same order as rankData, so the index given to
            // the detail screen lines up with both lists.
            rankCodes.clear();
            rankNames.clear();
            for (int i = 0; i < rankData.getData().size(); i++) {
                rankCodes.add(rankData.getData().get(i).getCode());
                rankNames.add(rankData.getData().get(i).getName());
            }

            // The adapter is built once, on the first result, and the list scrolls to offset so
            // the page just written is on screen.
            if (adapter == null) {
                listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                adapter = new RankActivityAdapter(nameList, codeList, nowList, turnoverList, pctChgList, volumeList, bankList, rankData, sortType);
                adapter.setFristItem(offset);
                listView.setAdapter(adapter);
                listView.scrollToPosition(offset);
                adapter.setOnItemClickListener(new RankActivityAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Adapter positions are absolute, but rankData holds only the page
                                // starting at the offset it was placed at. With that offset 40,
                                // tapping row 43 opens rankData index 3.
                                int index = position - rankDataOffset;
                                if (index < 0 || index >= rankData.getData().size())
                                    return;
                                ActivityLauncher.startStockDetail(RankActivity.this,
                                        rankData.getData().get(index).getCode(),
                                        rankData.getData().get(index).getName(),
                                        index,
                                        rankCodes,
                                        rankNames,
                                        null,
                                        null,
                                        null
                                );
                            }
                        }
                );
            } else {
                // Later results hand the rebuilt lists and the current sortType to the existing
                // adapter and redraw every row.
                adapter.setFristItem(offset);
                adapter.setTAG(sortType);
                adapter.setBanks(bankList);
                adapter.setCodes(codeList);
                adapter.setmRankData(rankData);
                adapter.setNames(nameList);
                adapter.setNows(nowList);
                adapter.setPctChgs(pctChgList);
                adapter.setTurn(turnoverList);
                adapter.setVolumes(volumeList);
                adapter.notifyDataSetChanged();


            }
        }
    }

    /**
     * Requests the page at the current offset each time the screen comes back into view, so the
     * ranking is reloaded after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestRank(pageSize);
        initFieldNames();
    }

    /**
     * Order matters here: rankName and showType are read from the intent before initViews2 styles
     * the buttons by rankName, and initScrollListener runs after initViews2 has bound listView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RankPresenter(this);
        presenter.reset();
        Intent intent = this.getIntent();
        showType = intent.getStringExtra("show");
        rankName = intent.getStringExtra("rankName");
        initViews2();
        initScrollListener();
    }

    /**
     * Only the idle state is handled, so one request goes out each time the list comes to rest
     * rather than on every scroll step.
     */
    public final void initScrollListener() {
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastCompletelyPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // The first visible row, even if it is partly hidden, becomes the offset
                        // both for the request and for where the reply is written.
                        offset = layoutManager.findFirstVisibleItemPosition();//获取第一个可见视图的索引，作为请求的偏移量

                        // The later setEnabled call decides: pull-to-refresh is on only when the
                        // top child's top edge is at or below the list's top, and an empty list
                        // counts as 0.
                        refreshLayout.setEnabled(lastCompletelyPosition == 0);
                        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                        refreshLayout.setEnabled(topRowVerticalPosition >= 0);
                        recyclerView.setFocusableInTouchMode(false);
                        // adapter is created by the first populateList, so this relies on a result
                        // having arrived before the list is first scrolled.
                        adapter.setFristItem(offset);
                        requestRank(pageSize);
                        MyLog.e("touch", "onScroll:" + offset);

                        break;
                }
            }
        });
    }

    /**
     * Handles a requested page. The sort check drops replies for a ranking the user has since
     * switched away from. totalCount is taken from num before populateList so that the placeholder
     * lists are built at the reply's count.
     */
    @Override
    public void getNewRankResult(NewMarketListBean bean) {
        Log.e("wong", "排行榜内页排序方式:" + rankName + ",返回的排序方式:" + bean.getData().getSort());
        if (bean.getData().getItem().isEmpty())
            return;
        if (!rankName.equals(bean.getData().getSort())) {

            return;
        }
        totalCount = bean.getData().getNum();
        populateList(bean);

    }


    /**
     * Works in two passes: the first turns each row's list of strings into a map from field name
     * to value by column position, and the second reads those names into a DataBean. For a row
     * whose third column is 10.50, the key close gets 10.50 and both now and close become 10.5. A
     * missing numeric field throws NullPointerException from requireNonNull and a non-numeric one
     * throws NumberFormatException, either of which stops the whole conversion.
     */
    public final RankData convertToRankData(NewMarketListBean newMarketListBean) {
        Log.e("wong", "进入设置rank1");
        RankData rankData = new RankData();
        List<RankData.DataBean> dataBeanList = new ArrayList<>();
        List<Map<String, String>> rankDataMapList = new ArrayList<>();
        rankData.setCount(newMarketListBean.getData().getNum());

        for (int i = 0; i < newMarketListBean.getData().getItem().size(); i++) {

            Map<String, String> map = new HashMap<>();
            for (int j = 0; j < newMarketListBean.getData().getItem().get(i).size(); j++) {

                map.put(fieldNames.get(j), newMarketListBean.getData().getItem().get(i).get(j));
            }
            rankDataMapList.add(map);
        }

        for (int index = 0; index < newMarketListBean.getData().getItem().size(); index++) {//为RankData的数据逐个设置信息
            RankData.DataBean dataBean = new RankData.DataBean();
            dataBean.setName(rankDataMapList.get(index).get("name"));
            dataBean.setCode(rankDataMapList.get(index).get("code"));
            dataBean.setNow(Double.parseDouble(Objects.requireNonNull(rankDataMapList.get(index).get("close"))));
            dataBean.setClose(Double.parseDouble(Objects.requireNonNull(rankDataMapList.get(index).get("close"))));
            dataBean.setOpen(Double.parseDouble(Objects.requireNonNull(rankDataMapList.get(index).get("open"))));
            // volume is filled from the money column, so every screen reading volume gets the
            // traded amount.
            dataBean.setVolume(Double.parseDouble(Objects.requireNonNull(rankDataMapList.get(index).get("money"))));
            dataBean.setDate(rankDataMapList.get(index).get("datetime"));
            dataBean.setPct(Double.parseDouble(Objects.requireNonNull(rankDataMapList.get(index).get("pct"))));//涨跌额
            dataBean.setPctChg(Double.parseDouble(Objects.requireNonNull(rankDataMapList.get(index).get("pctChg"))));
            dataBean.setHigh(Double.parseDouble(Objects.requireNonNull(rankDataMapList.get(index).get("high"))));
            dataBean.setLow(Double.parseDouble(Objects.requireNonNull(rankDataMapList.get(index).get("low"))));
            dataBean.setTurnover(Double.parseDouble(Objects.requireNonNull(rankDataMapList.get(index).get("turnover"))));
            dataBean.setBank(rankDataMapList.get(index).get("bank"));
            dataBeanList.add(dataBean);
        }
        rankData.setData(dataBeanList);
        return rankData;
    }

    /**
     * Code and message are ignored; like onComplete, this ends the refresh and load-more
     * animations and closes the loading dialog, so a failed request does not leave the spinner
     * running.
     */
    @Override
    public void onError(int paramInt, String paramString) {
        dismissLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onComplete() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        dismissLoading();

    }

    /**
     * Re-requests the page at the current offset rather than the top; onComplete or onError ends
     * the refresh animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestRank(pageSize);

    }

    /**
     * Asks for the same offset again, not the next page, and finishLoadMore(10) ends the load-more
     * animation after 10 ms without waiting for the reply.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        requestRank(pageSize);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore(10);

    }

    /**
     * Closes any loading dialog and detaches this view from the presenter when the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        presenter.detach();
    }

    /**
     * The back key returns the same result as the back image, rankName with code 111, and
     * returning true consumes the key so the default back handling does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent backIntent = new Intent();
            backIntent.putExtra("rankName", rankName);
            setResult(111, backIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
