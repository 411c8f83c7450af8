/*
 * Shows a market screen in three parts: an overview with up, down and flat counts, index cards and
 * trading status; a ranking list; and a grid of DragonTigerListModel entries. Data comes first
 * from ACache and then from HuShenPresenter. onViewCreated binds the views, creates the presenter,
 * builds the column list and paints any cached data. onRefresh and onVisibleChangedForParent
 * request fresh data, and the presenter answers through the get...Result callbacks, which redraw
 * the screen and cache the overview and dragon-tiger data. rankName holds the current sort key and
 * Tag its index; button taps and the RankActivity result change both, and ranking replies whose
 * sort differs from rankName are dropped.
 */
package nom.amixuse.huiying.fragment.quotations;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import nom.amixuse.huiying.dialog.ViewDialog;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.mvp.quotations.HuShenMvp;
import nom.amixuse.huiying.presenter.quotations.HuShenPresenter;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.RankActivity;
import nom.amixuse.huiying.activity.quotations2.DragonTigerListInsidePageActivity;
import nom.amixuse.huiying.activity.quotations2.SeatTrackingActivity;
import nom.amixuse.huiying.adapter.quotations.GridViewAdapter;
import nom.amixuse.huiying.adapter.quotations.MarketAdapter;
import nom.amixuse.huiying.adapter.quotations.RankAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentByLeo;
import nom.amixuse.huiying.model.JumpActivityKeyAndValueModel;
import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.model.quotations.RankData;
import nom.amixuse.huiying.model.quotations2.DragonTigerListModel;
import nom.amixuse.huiying.model.quotations2.MarketOverviewModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;
import nom.amixuse.huiying.view.NestGridView;
import nom.amixuse.huiying.view.shade_guide.GuideImageModel;
import nom.amixuse.huiying.view.shade_guide.GuideOptionModel;
import nom.amixuse.huiying.view.shade_guide.ShadeGuide;
import nom.amixuse.huiying.utils.ActivityLauncher;

public class HuShenFragment extends BaseFragmentByLeo implements HuShenMvp.view, View.OnClickListener, OnRefreshListener {
    /**
     * Local cache shared by initCache and the result callbacks. It is only assigned in initCache,
     * so callbacks that call put depend on onViewCreated having run first.
     */
    public ACache cache;
    public MarketAdapter mMarketAdapter;
    /**
     * Stays null until the first setMarketList call. After that the same adapter is reused and
     * only its data and Tag are swapped.
     */
    public RankAdapter mRankAdapter = null;
    public int Tag = 0; // Tag: 0 涨幅 1 跌幅 2 成交额 3 换手率
    public int S = 0;
    public RecyclerView rv_market, rv_rank;
    /**
     * Created in onViewCreated after initView. Every path that loads data goes through it, so
     * onVisibleChangedForParent checks it for null before use.
     */
    public HuShenPresenter huShenPresenter;
    /**
     * Backing field for getInstance. onDestroy clears it only when it still points at the instance
     * being destroyed.
     */
    public static HuShenFragment mHuShenFragment;
    //免责声明弹窗
    public ViewDialog mMyDialog;
    public TextView tvStartText;
    public LinearLayout ll_disclaimer; // 免责声明
    public TextView tv_fall, tv_rise, tv_time, tv_weekday; // 跌、涨、时间、星期
    public ImageView iv_rise, iv_fall, iv_info, iv_flat;  // 涨跌比进度、市场状态
    public Button bt_pctUp, bt_pctDown, bt_turn, bt_volume; // 控制排行榜类型按钮
    public ArrayList<String> codesmarket; // 所有国内的市场概况的代码
    public ArrayList<String> namesmarket; // 所有国内的市场概况的名称
    public ArrayList<String> codesnewmarket; // 所有国内的排行榜的代码
    public ArrayList<String> namesnewmarket; // 所有国内的排行榜的名称
    public TextView tv_info; // 对应上市场状态图标的 文字
    public LinearLayout rank_more1, dragon_more; //  更多排行榜、更多龙虎榜
    public String rankName; // 访问的榜单名称
    public TextView tv_rank_change; // 排行榜标题
    /**
     * One entry is appended per index card in setTopData. It is passed with codesmarket and
     * namesmarket to the stock detail screen.
     */
    public ArrayList<Integer> types;
    public TextView tv_dragontime; // 龙虎榜的时间
    public LinearLayout rank_more;//更多排行榜
    public NestGridView gridView; //榜单
    /**
     * Field names in the order the ranking response lists its values in each row. setRankData maps
     * the value at position j to column.get(j), so this order must match the server's row layout.
     * A row longer than this list makes column.get throw.
     */
    public List<String> column = new ArrayList<>();
    public RankData rankData;//排行榜的全部数据
    /**
     * Rebuilt on every click in onClick and then filled per case, so extras from an earlier click
     * never carry over.
     */
    public Intent intent;
    /**
     * One entry is added each time the overview reply schedules the guide. The list is passed as
     * the types argument when the guide's next button opens the stock detail.
     */
    public ArrayList<Integer> guideTypes = new ArrayList<>();
    //龙虎榜gridView的适配器
    public GridViewAdapter mGridViewAdapter;
    public SelectDateModel selectDateModel;
    //当前展示的数据
    public DragonTigerListModel dragonTigerListModel;

    public final String BASE_DATA_KEY = "_baseData";//市场概况的缓存key后缀
    public final String RANK_LIST = "_rankList";//排行榜列表缓存key后缀
    public final String TIGER_LIST_KEY = "_tigerList";//龙虎榜缓存key后缀

    public LinearLayout mLoadingView;
    public LinearLayout mErrorView;
    /**
     * Pull-to-refresh is enabled and load-more is turned off in initView. onComplete and onError
     * end the refresh animation.
     */
    public SmartRefreshLayout mRefresh;
    public ShadeGuide shadeGuide; //指导阴影
    public long serverTime = 0;

    public static HuShenFragment getInstance() {
        // One shared instance is kept in a static field. The first call creates it, and later
        // calls return the same object until that instance is destroyed.
        if (mHuShenFragment == null) {
            mHuShenFragment = new HuShenFragment();
        }
        return mHuShenFragment;
    }

    private void initColumn() {
        column.add("code");//代码
        column.add("name");//名字
        column.add("close");//收盘价
        column.add("open");//开盘价
        column.add("low");//最低价
        column.add("high");//最高价
        column.add("volume");//成交量
        column.add("money");//成交额
        column.add("datetime");//日期
        column.add("turnover");//换手率
        column.add("high_limit");//涨停价
        column.add("low_limit");//跌停价
        column.add("avg_price");//均价
        column.add("pre_close");//昨收价
        column.add("pct");//涨跌
        column.add("pctChg");//涨跌幅
        column.add("bank");//所属版块
    }

    private void initCache() {
        try {
            cache = ACache.get(getContext());
            // The key is the simple class name plus a suffix, so it equals the
            // HuShenFragment.class key used by the callbacks that write it. A cast or read failure
            // lands in the catch below and leaves that section empty until network data arrives.
            MarketOverviewModel cacheBean = (MarketOverviewModel) cache.getAsObject(this.getClass().getSimpleName() + BASE_DATA_KEY);
            if (cacheBean != null) {
                // Runs before the presenter has loaded anything, so the overview shows cached
                // numbers at once and is redrawn when getMarketOverviewDataResult arrives.
                setTopData(cacheBean);
            }
            // If rankData is null here, mRankAdapter stays null. The first ranking reply then
            // creates it in setMarketList.
            rankData = (RankData) cache.getAsObject(this.getClass().getSimpleName() + RANK_LIST);
            if (rankData != null) {
                setMarketList();
            }
            // Relies on initView having created mGridViewAdapter. initCache is called after
            // initView in onViewCreated, so setDragonAndTigerData finds the adapter present.
            dragonTigerListModel = (DragonTigerListModel) cache.getAsObject(this.getClass().getSimpleName() + TIGER_LIST_KEY);
            if (dragonTigerListModel != null) {
                setDragonAndTigerData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Both requests answer asynchronously through getDragonAndTigerDataResult and
        // getNewMarketListResult. The ranking request uses the current rankName, so a reply only
        // passes the sort check if rankName is unchanged when it arrives.
        huShenPresenter.loadDragonAndTiger();
        huShenPresenter.loadNewMarketList(rankName, "hs", "10", "0");
    }

    private void initDialog() {
        // Each call inflates a new layout and shows a new dialog. Tapping the disclaimer twice
        // builds two separate dialogs, and mMyDialog keeps only the latest.
        View view = getLayoutInflater().inflate(R.layout.disclaimer_dialog, null);

        //初始化视图
        mMyDialog = new ViewDialog(getContext(), 0, 0, view, R.style.CustomDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TextView tvBack = view.findViewById(R.id.tv_back);
        // Closes the dialog through cancel, just as a back press does, because setCancelable(true)
        // is set above.
        tvBack.setOnClickListener(v -> mMyDialog.cancel());
    }

    private void initView(View view) {
        rv_market = view.findViewById(R.id.rv_market);
        rv_rank = view.findViewById(R.id.rv_rank);
        gridView = view.findViewById(R.id.gridView);
        tvStartText = view.findViewById(R.id.tv_hu_start_test);

        tv_fall = view.findViewById(R.id.tv_fall);
        tv_rise = view.findViewById(R.id.tv_rise);
        iv_fall = view.findViewById(R.id.iv_fall);
        iv_flat = view.findViewById(R.id.iv_flat);
        iv_rise = view.findViewById(R.id.iv_rise);
        tv_time = view.findViewById(R.id.tv_time);
        tv_weekday = view.findViewById(R.id.tv_weekday);
        tv_info = view.findViewById(R.id.tv_info);
        iv_info = view.findViewById(R.id.iv_info);
        bt_pctDown = view.findViewById(R.id.bt_pctChgDown);
        // Every clickable view in this layout is routed to onClick below, which tells them apart
        // by view id.
        bt_pctDown.setOnClickListener(this);
        bt_pctUp = view.findViewById(R.id.bt_pctChgUp);
        bt_pctUp.setOnClickListener(this);
        bt_volume = view.findViewById(R.id.bt_volume);
        bt_volume.setOnClickListener(this);
        bt_turn = view.findViewById(R.id.bt_turn);
        bt_turn.setOnClickListener(this);
        tv_rank_change = view.findViewById(R.id.tv_rank_change);
        rank_more = view.findViewById(R.id.rank_more);
        rank_more.setOnClickListener(this);
        rank_more1 = view.findViewById(R.id.rank_more1);
        rank_more1.setOnClickListener(this);
        dragon_more = view.findViewById(R.id.dragon_more);
        dragon_more.setOnClickListener(this);
        ll_disclaimer = view.findViewById(R.id.ll_disclaimer);
        ll_disclaimer.setOnClickListener(this);
        tv_dragontime = view.findViewById(R.id.tv_dragontime);
        mRefresh = view.findViewById(R.id.refresh_hu_fragment);
        mLoadingView = view.findViewById(R.id.loadingView);
        mErrorView = view.findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(this);


        codesmarket = new ArrayList<>();
        namesmarket = new ArrayList<>();
        codesnewmarket = new ArrayList<>();
        namesnewmarket = new ArrayList<>();
        types = new ArrayList<>();
        // The default sort key. It matches Tag 0 and the rise button that onClick treats as
        // already selected, so a first tap on that button does nothing.
        rankName = "-PCTCHANGE";
        mGridViewAdapter = new GridViewAdapter(getContext());
        gridView.setAdapter(mGridViewAdapter);
        mGridViewAdapter.setOnClickListener(new GridViewAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                Log.e("123", "点击");
                // Reads dragonTigerListModel when the tap happens, not when the listener is set.
                // The position therefore indexes whatever list the adapter last received from
                // setDragonAndTigerData.
                ActivityLauncher.startActivity(getContext(), DragonTigerListInsidePageActivity.class,
                        new JumpActivityKeyAndValueModel("name", dragonTigerListModel.getData().get(position).getName()),
                        new JumpActivityKeyAndValueModel("code", dragonTigerListModel.getData().get(position).getCode()),
                        new JumpActivityKeyAndValueModel("date", dragonTigerListModel.getData().get(position).getDate())
                );
            }
        });
    }

    private void setDragonAndTigerData() {
        // Guards calls made before initView has created the adapter. When it is null, the data
        // stays in dragonTigerListModel and is not shown.
        if (mGridViewAdapter != null) {
            mGridViewAdapter.setData(dragonTigerListModel.getData());
        }
    }

    private void setMarketList() {

        // The two lists are cleared and refilled in step so that index i in both refers to
        // rankData row i. The stock detail screen receives them together with the tapped position.
        codesnewmarket.clear();
        namesnewmarket.clear();
        for (int i = 0; i < rankData.getData().size(); i++) {
            codesnewmarket.add(rankData.getData().get(i).getCode());
            namesnewmarket.add(rankData.getData().get(i).getName());
        }
        // The first call builds the layout manager and adapter. Later calls only push the new rows
        // and Tag, so the RecyclerView keeps its adapter and scroll state.
        if (mRankAdapter != null) {
            mRankAdapter.setTAG(Tag);
            mRankAdapter.setNewData(rankData.getData());
            mRankAdapter.notifyDataSetChanged();
        } else {
            rv_rank.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRankAdapter = new RankAdapter(rankData, Tag);
            // The lambda reads the rankData field when the tap happens. A tap after a later reply
            // therefore opens the row from the newest list, which is the same list that
            // codesnewmarket and namesnewmarket were just rebuilt from.
            mRankAdapter.setOnItemClickListener(position -> {
                ActivityLauncher.startStockDetail(getActivity(), rankData.getData().get(position).getCode(), rankData.getData().get(position).getName(), position, codesnewmarket, namesnewmarket, null, null, null);
            });
            rv_rank.setAdapter(mRankAdapter);
        }
    }

    private RankData setRankData(NewMarketListBean bean) {
        Log.e("wong", "tvStartText:" + bean.getData().getItem().size() + "  " + bean.getData().getItem());
        // The empty-state text is shown when the reply has no rows and hidden otherwise.
        // getNewMarketListResult has already done the same, so the result here is unchanged.
        if (bean.getData().getItem().size() > 0) {
            tvStartText.setVisibility(View.GONE);

        } else {
            tvStartText.setVisibility(View.VISIBLE);

        }
        RankData data = new RankData();
        List<RankData.DataBean> dataBeans = new ArrayList<>();
        // First pass: each row is a list of strings, turned into a map keyed by column name. For a
        // row whose third value is "10.5", the map holds close -> "10.5".
        List<Map<String, String>> mapList = new ArrayList<>();
        data.setCount(bean.getData().getNum());
        for (int i = 0; i < bean.getData().getItem().size(); i++) {
            Map<String, String> map = new HashMap<>();
            for (int j = 0; j < bean.getData().getItem().get(i).size(); j++) {
                map.put(column.get(j), bean.getData().getItem().get(i).get(j));
            }
            mapList.add(map);
        }

        for (int i = 0; i < bean.getData().getItem().size(); i++) {
            RankData.DataBean bean1 = new RankData.DataBean();
            bean1.setName(mapList.get(i).get("name"));
            bean1.setCode(mapList.get(i).get("code"));
            // now and close both take the "close" value, so for that row both are 10.5.
            // requireNonNull throws if the row was too short to reach a field, and parseDouble
            // throws on text that is not a number. Either failure aborts the whole conversion.
            bean1.setNow(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("close"))));
            bean1.setClose(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("close"))));
            bean1.setOpen(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("open"))));
            bean1.setVolume(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("volume"))));
            bean1.setMoney(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("money"))));
            bean1.setDate(mapList.get(i).get("datetime"));
            bean1.setPct(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("pct"))));
            bean1.setPctChg(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("pctChg"))));
            bean1.setHigh(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("high"))));
            bean1.setLow(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("low"))));
            bean1.setTurnover(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("turnover"))));
            // Only name, code, datetime and bank are kept as strings. high_limit, low_limit,
            // avg_price and pre_close are read into the map but never copied into the bean.
            bean1.setBank(mapList.get(i).get("bank"));
            dataBeans.add(bean1);
        }
        data.setData(dataBeans);
        return data;
    }

    private void setTopData(MarketOverviewModel data) {
        // sum is a float, so each division is floating point. With 1200 down, 2600 up and 200
        // equal, sum is 4000 and the weights are 0.30, 0.65 and 0.05. Rounding to two places can
        // leave the total off 1: three equal counts give 0.33 each. When all counts are zero, sum
        // is taken as 1 so every weight is 0.
        float sum = (data.getData().getDown_nums() + data.getData().getUp_nums() + data.getData().getEqual_nums());
        if (sum == 0) {
            sum = 1;
        }
        Log.e("wong", "市场概况进度条:" + sum);
        float downRatio = BigDecimal.valueOf(data.getData().getDown_nums() / sum).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        float upRatio = BigDecimal.valueOf(data.getData().getUp_nums() / sum).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        float equalRatio = BigDecimal.valueOf(data.getData().getEqual_nums() / sum).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        //涨跌比
        tv_fall.clearComposingText();
        // The counts are shown as plain integers, while the bar below uses the rounded weights
        // computed above.
        tv_fall.setText(String.valueOf(data.getData().getDown_nums()));
        tv_rise.clearComposingText();
        tv_rise.setText(String.valueOf(data.getData().getUp_nums()));
        LinearLayout.LayoutParams downParams = (LinearLayout.LayoutParams) iv_fall.getLayoutParams();
        LinearLayout.LayoutParams upParams = (LinearLayout.LayoutParams) iv_rise.getLayoutParams();
        LinearLayout.LayoutParams equalParams = (LinearLayout.LayoutParams) iv_flat.getLayoutParams();
        // The three bar segments share one LinearLayout by weight, so their widths follow the
        // ratios. Setting the params again is what makes the views lay out with the new weights.
        downParams.weight = downRatio;
        upParams.weight = upRatio;
        equalParams.weight = equalRatio;
        iv_flat.setLayoutParams(equalParams);
        iv_rise.setLayoutParams(upParams);
        iv_fall.setLayoutParams(downParams);


        // The code and name lists are cleared and rebuilt to match the index cards that follow.
        // types is only appended to.
        codesmarket.clear();
        namesmarket.clear();
        for (int j = 0; j < data.getData().getIndex_data().size(); j++) {
            codesmarket.add(data.getData().getIndex_data().get(j).getCode());
            namesmarket.add(data.getData().getIndex_data().get(j).getName());
            types.add(1);
        }

        // A new horizontal layout manager and a new MarketAdapter are made on every call. The
        // click lambda captures this call's data, so each adapter opens the index list it was
        // built with.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_market.setLayoutManager(linearLayoutManager);
        mMarketAdapter = new MarketAdapter(data.getData().getIndex_data());
        mMarketAdapter.setOnItemClickListener(position -> {
            ActivityLauncher.startStockDetail(getActivity(), data.getData().getIndex_data().get(position).getCode(), data.getData().getIndex_data().get(position).getName(), position, codesmarket, namesmarket, types, true, null);
        });
        rv_market.setAdapter(mMarketAdapter);

        // Without opening information, the date, weekday, status text and icon keep whatever an
        // earlier call set.
        if (data.getData().getOpening_information() == null) {
            return;
        }

        Log.e("wong", "市场概况开休盘");
        String state = data.getData().getOpening_information().getInfo();
        tv_time.setText(data.getData().getOpening_information().getDate());
        tv_info.setText(data.getData().getOpening_information().getInfo());
        tv_weekday.setText(data.getData().getOpening_information().getWeekday());
        Log.e("wong", "市场概况状态:" + state);
        // Three fixed status strings each pick their own icon. Any other status text falls to the
        // default icon.
        switch (state) {
            case "开盘中":
                iv_info.setImageResource(R.drawable.opening);
                break;
            case "已收盘":
                iv_info.setImageResource(R.drawable.closed);
                break;
            case "节假日休盘":
                iv_info.setImageResource(R.drawable.retirementplate);
                break;
            default:
                iv_info.setImageResource(R.drawable.closed_noon);
                break;
        }
    }

    @Override
    public void getNewMarketListResult(NewMarketListBean bean) {
        // A null reply or null payload is ignored, so the list already shown, whether from cache
        // or an earlier reply, stays in place.
        if (bean == null) {
            return;
        }
        if (bean.getData() == null) {
            return;
        }
        Log.e("wong", "排行榜排序方式:" + rankName + ",返回的排序方式:" + bean.getData().getSort());
        // Drops replies whose sort does not match the current selection. If rankName is "-AMOUNT"
        // when a reply sorted by "PCTCHANGE" arrives, that reply is discarded.
        if (!rankName.equals(bean.getData().getSort())) {
            return;
        }
        if (bean.getData().getItem().size() > 0) {
            tvStartText.setVisibility(View.GONE);
        } else {
            tvStartText.setVisibility(View.VISIBLE);
        }
        // A null sort cannot reach this line, because equals against null returned false above. In
        // practice this only forces the empty text on for an empty list.
        if (bean.getData().getItem().isEmpty() || bean.getData().getSort() == null) {
            tvStartText.setVisibility(View.VISIBLE);
        }
        // The converted list replaces rankData before setMarketList runs, because setMarketList
        // and its click lambda read the field. This reply is not written to the cache.
        rankData = setRankData(bean);
        setMarketList();
    }

    @Override
    public void getDragonAndTigerDataResult(DragonTigerListModel model) {
        if (model == null) {
            return;
        }
        if (model.getData() == null) {
            return;
        }
        // An empty list is ignored as well, so the grid and date label keep their previous or
        // cached contents.
        if (model.getData().isEmpty()) {
            return;
        }
        dragonTigerListModel = model;
        // Stored under the key that initCache reads on the next start, so the grid can be filled
        // before the network replies.
        cache.put(HuShenFragment.class.getSimpleName() + TIGER_LIST_KEY, dragonTigerListModel);
        setDragonAndTigerData();
        // The label shows the date of the first entry. This is safe only because the empty list
        // was rejected above.
        tv_dragontime.setText(dragonTigerListModel.getData().get(0).getDate());
    }

    @Override
    public void getMarketOverviewDataResult(MarketOverviewModel data) {
        // Only a null payload is rejected. An overview with an empty index list is still cached
        // and drawn.
        if (data.getData() == null) {
            return;
        }
        cache.put(HuShenFragment.class.getSimpleName() + BASE_DATA_KEY, data);
        setTopData(data);
        // post runs after the current layout pass, so rv_market.getChildAt(0), the first index
        // card, exists by the time the guide targets it. A guide is built and shown on every
        // overview reply that gets this far.
        rv_market.post(() -> {
            guideTypes.add(1);
            Log.e("wong", "type1:" + guideTypes);
            //新手引导
            shadeGuide = new ShadeGuide.Builder()
                    .with(getActivity())
                    .saveLabel("quotationStock")
                    .canClickView(R.drawable.shape_guide_next, 132.5f, 241.0f, 110.0f, 47.5f, GuideOptionModel.CanClickGravity.BOTTOM)
                    .showImg(
                            new GuideImageModel(R.drawable.shape_guide_b_arrow, 62.0f, 0.0f, 92.0f, 89.0f, GuideImageModel.LocationGravity.DOWN),
                            new GuideImageModel(R.drawable.shape_guide_b_desc, 82.0f, 80.5f, 210.0f, 67.5f, GuideImageModel.LocationGravity.DOWN)
                    )
                    .targetView(rv_market.getChildAt(0), ScreenUtils.dip2px(getContext(), 8.0f))
                    .onCustomDraw((canvas, rectF) -> {
                        // rectF is the target card's bounds. The code draws a dashed white rounded
                        // frame around it, then two filled diamonds to its right.
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                        //设置画笔宽度
                        paint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));
                        //虚线间隔
                        PathEffect effects = new DashPathEffect(new float[]{15, 6}, 0);
                        //设置PathEffect
                        paint.setPathEffect(effects);
                        int corner = ScreenUtils.dip2px(getContext(), 8);
                        int padding = ScreenUtils.dip2px(getContext(), 10);
                        // Grows the rectangle by 10dp on each side. A 100 by 60 dp card becomes
                        // 120 by 80 dp, and the diamond coordinates below are measured from this
                        // enlarged rectangle.
                        rectF.set(rectF.left - padding, rectF.top - padding, rectF.right + padding, rectF.bottom + padding);
                        canvas.drawRoundRect(rectF, corner, corner, paint);
                        //画指示箭头
                        paint.setStyle(Paint.Style.FILL);
                        //画大箭头
                        Path triangleBig = new Path();
                        // The four points make a diamond 8dp wide and 10dp tall, centred 16dp
                        // right of the frame's right edge and 40dp above its bottom.
                        triangleBig.moveTo(rectF.right + ScreenUtils.dip2px(getContext(), 12), rectF.bottom - ScreenUtils.dip2px(getContext(), 40));
                        triangleBig.lineTo(rectF.right + ScreenUtils.dip2px(getContext(), 16), rectF.bottom - ScreenUtils.dip2px(getContext(), 45));
                        triangleBig.lineTo(rectF.right + ScreenUtils.dip2px(getContext(), 20), rectF.bottom - ScreenUtils.dip2px(getContext(), 40));
                        triangleBig.lineTo(rectF.right + ScreenUtils.dip2px(getContext(), 16), rectF.bottom - ScreenUtils.dip2px(getContext(), 35));
                        triangleBig.close();
                        canvas.drawPath(triangleBig, paint);
                        //画小箭头
                        Path trianglesmall = new Path();
                        // A smaller diamond, 6dp wide and 10dp tall, centred 12dp right of the
                        // frame's edge and 20dp above its bottom, so it sits lower than the large
                        // one.
                        trianglesmall.moveTo(rectF.right + ScreenUtils.dip2px(getContext(), 9), rectF.bottom - ScreenUtils.dip2px(getContext(), 20));
                        trianglesmall.lineTo(rectF.right + ScreenUtils.dip2px(getContext(), 12), rectF.bottom - ScreenUtils.dip2px(getContext(), 25));
                        trianglesmall.lineTo(rectF.right + ScreenUtils.dip2px(getContext(), 15), rectF.bottom - ScreenUtils.dip2px(getContext(), 20));
                        trianglesmall.lineTo(rectF.right + ScreenUtils.dip2px(getContext(), 12), rectF.bottom - ScreenUtils.dip2px(getContext(), 15));
                        trianglesmall.close();
                        canvas.drawPath(trianglesmall, paint);
                    })
                    .onNextClick(() ->
                            ActivityLauncher.startStockDetail(getActivity(), "000001.SH", "上证指数", 0, null, null, guideTypes, true, false)
                    ).build();

            shadeGuide.show();
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code passed to startActivityForResult in onClick. The result is
        // applied only when the returned result code is 111 too.
        if (requestCode == 111 && resultCode == 111) {
            // rankName changes here, but nothing is requested. Ranking replies for the old key are
            // dropped from now on, and the next initData call loads the list for the new key.
            rankName = data.getStringExtra("rankName");
            // Each case repeats onClick's styling for the same key: one highlighted button, the
            // other three plain, and the matching Tag. An unknown key leaves the buttons and Tag
            // as they were, while rankName still takes the new value.
            switch (rankName) {
                case "-PCTCHANGE":
                    tv_rank_change.setText("涨幅");
                    bt_pctUp.setBackgroundResource(R.drawable.button_quotation_boder);
                    bt_pctDown.setBackgroundResource(R.drawable.button_quotation);
                    bt_turn.setBackgroundResource(R.drawable.button_quotation);
                    bt_volume.setBackgroundResource(R.drawable.button_quotation);
                    bt_pctUp.setTextColor(Color.parseColor("#fffc8952"));
                    bt_pctDown.setTextColor(Color.parseColor("#ff666666"));
                    bt_turn.setTextColor(Color.parseColor("#ff666666"));
                    bt_volume.setTextColor(Color.parseColor("#ff666666"));
                    Tag = 0;
                    break;
                case "PCTCHANGE":
                    tv_rank_change.setText("跌幅");
                    bt_pctDown.setBackgroundResource(R.drawable.button_quotation_boder);
                    bt_pctUp.setBackgroundResource(R.drawable.button_quotation);
                    bt_turn.setBackgroundResource(R.drawable.button_quotation);
                    bt_volume.setBackgroundResource(R.drawable.button_quotation);
                    bt_pctDown.setTextColor(Color.parseColor("#fffc8952"));
                    bt_pctUp.setTextColor(Color.parseColor("#ff666666"));
                    bt_turn.setTextColor(Color.parseColor("#ff666666"));
                    bt_volume.setTextColor(Color.parseColor("#ff666666"));
                    Tag = 1;
                    break;
                case "-AMOUNT":
                    tv_rank_change.setText("成交额");
                    bt_volume.setBackgroundResource(R.drawable.button_quotation_boder);
                    bt_pctUp.setBackgroundResource(R.drawable.button_quotation);
                    bt_turn.setBackgroundResource(R.drawable.button_quotation);
                    bt_pctDown.setBackgroundResource(R.drawable.button_quotation);
                    bt_volume.setTextColor(Color.parseColor("#fffc8952"));
                    bt_pctUp.setTextColor(Color.parseColor("#ff666666"));
                    bt_turn.setTextColor(Color.parseColor("#ff666666"));
                    bt_pctDown.setTextColor(Color.parseColor("#ff666666"));
                    Tag = 2;
                    break;
                case "-TURN":
                    tv_rank_change.setText("换手率");
                    bt_turn.setBackgroundResource(R.drawable.button_quotation_boder);
                    bt_pctUp.setBackgroundResource(R.drawable.button_quotation);
                    bt_volume.setBackgroundResource(R.drawable.button_quotation);
                    bt_pctDown.setBackgroundResource(R.drawable.button_quotation);
                    bt_turn.setTextColor(Color.parseColor("#fffc8952"));
                    bt_pctUp.setTextColor(Color.parseColor("#ff666666"));
                    bt_volume.setTextColor(Color.parseColor("#ff666666"));
                    bt_pctDown.setTextColor(Color.parseColor("#ff666666"));
                    Tag = 3;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The two "more" entries open RankActivity for a result with request code 111. The four
        // sort buttons reload the list in place.
        intent = new Intent();
        switch (view.getId()) {
            case R.id.rank_more:
            case R.id.rank_more1:
                intent.setClass(getContext(), RankActivity.class);
                intent.putExtra("show", "hushen");
                intent.putExtra("rankName", rankName);
                startActivityForResult(intent, 111);
                break;
            case R.id.bt_pctChgDown:
                // Tapping the button that is already selected does nothing. While the loading
                // indicator is up, a tap only shows a toast, so at most one sort request is in
                // flight from these buttons.
                if (rankName.equals("PCTCHANGE")) {
                    return;
                } else if (isLoadingVisible()) {
                    showToast("请先等待数据加载完毕！");
                } else {
                    tv_rank_change.setText("跌幅");
                    bt_pctDown.setBackgroundResource(R.drawable.button_quotation_boder);
                    bt_pctUp.setBackgroundResource(R.drawable.button_quotation);
                    bt_turn.setBackgroundResource(R.drawable.button_quotation);
                    bt_volume.setBackgroundResource(R.drawable.button_quotation);
                    bt_pctDown.setTextColor(Color.parseColor("#fffc8952"));
                    bt_pctUp.setTextColor(Color.parseColor("#ff666666"));
                    bt_turn.setTextColor(Color.parseColor("#ff666666"));
                    bt_volume.setTextColor(Color.parseColor("#ff666666"));
                    // rankName is set before the request so that getNewMarketListResult accepts
                    // the reply. Tag is set too, and setMarketList pushes it into the adapter when
                    // the rows come back.
                    rankName = "PCTCHANGE";
                    Tag = 1;
                    huShenPresenter.loadNewMarketList("PCTCHANGE", "hs", "10", "0");
                    // The loading indicator is raised here and lowered in onComplete or onError.
                    // That is what releases the isLoadingVisible guard.
                    showLoading("加载中");
                }
                break;
            case R.id.bt_pctChgUp:
                if (rankName.equals("-PCTCHANGE")) {
                    return;
                } else if (isLoadingVisible()) {
                    showToast("请先等待数据加载完毕！");
                } else {
                    tv_rank_change.setText("涨幅");
                    bt_pctUp.setBackgroundResource(R.drawable.button_quotation_boder);
                    bt_pctDown.setBackgroundResource(R.drawable.button_quotation);
                    bt_turn.setBackgroundResource(R.drawable.button_quotation);
                    bt_volume.setBackgroundResource(R.drawable.button_quotation);
                    bt_pctUp.setTextColor(Color.parseColor("#fffc8952"));
                    bt_pctDown.setTextColor(Color.parseColor("#ff666666"));
                    bt_turn.setTextColor(Color.parseColor("#ff666666"));
                    bt_volume.setTextColor(Color.parseColor("#ff666666"));
                    rankName = "-PCTCHANGE";
                    Tag = 0;
                    huShenPresenter.loadNewMarketList("-PCTCHANGE", "hs", "10", "0");
                    showLoading("加载中");
                }
                break;
            case R.id.bt_volume:
                if (rankName.equals("-AMOUNT")) {
                    return;
                } else if (isLoadingVisible()) {
                    showToast("请先等待数据加载完毕！");
                } else {
                    tv_rank_change.setText("成交额");
                    bt_volume.setBackgroundResource(R.drawable.button_quotation_boder);
                    bt_pctUp.setBackgroundResource(R.drawable.button_quotation);
                    bt_turn.setBackgroundResource(R.drawable.button_quotation);
                    bt_pctDown.setBackgroundResource(R.drawable.button_quotation);
                    bt_volume.setTextColor(Color.parseColor("#fffc8952"));
                    bt_pctUp.setTextColor(Color.parseColor("#ff666666"));
                    bt_turn.setTextColor(Color.parseColor("#ff666666"));
                    bt_pctDown.setTextColor(Color.parseColor("#ff666666"));
                    rankName = "-AMOUNT";
                    Tag = 2;
                    huShenPresenter.loadNewMarketList("-AMOUNT", "hs", "10", "0");
                    showLoading("加载中");
                }
                break;
            case R.id.bt_turn:
                if (rankName.equals("-TURN")) {
                    return;
                } else if (isLoadingVisible()) {
                    showToast("请先等待数据加载完毕！");
                } else {
                    tv_rank_change.setText("换手率");
                    bt_turn.setBackgroundResource(R.drawable.button_quotation_boder);
                    bt_pctUp.setBackgroundResource(R.drawable.button_quotation);
                    bt_volume.setBackgroundResource(R.drawable.button_quotation);
                    bt_pctDown.setBackgroundResource(R.drawable.button_quotation);
                    bt_turn.setTextColor(Color.parseColor("#fffc8952"));
                    bt_pctUp.setTextColor(Color.parseColor("#ff666666"));
                    bt_volume.setTextColor(Color.parseColor("#ff666666"));
                    bt_pctDown.setTextColor(Color.parseColor("#ff666666"));
                    rankName = "-TURN";
                    Tag = 3;
                    huShenPresenter.loadNewMarketList("-TURN", "hs", "10", "0");
                    showLoading("加载中");
                }
                break;
            case R.id.dragon_more:
                intent.setClass(getActivity(), SeatTrackingActivity.class);
                // Only the extra flag is passed, so SeatTrackingActivity opens without any data
                // from this screen.
                intent.putExtra("isSingleDragonList", true);
                startActivity(intent);
                break;
            case R.id.ll_disclaimer:
                initDialog();
                break;
            case R.id.errorView:
                // Swaps the error view for the loading view and reconnects if the network helper
                // reports no connection. It then reruns the same requests as a pull-to-refresh.
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                if (!NetworkHelper.getInstance().isConnected()) {
                    NetworkHelper.getInstance().connect(getContext());
                }
                onRefresh(mRefresh);
                break;
        }
    }

    @Override
    public void onComplete() {
        // Ends the refresh animation, hides both the error and loading views, and lowers the
        // indicator that blocks sort-button taps.
        mRefresh.finishRefresh();
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the tick push is stopped when the view goes away. The view fields stay referenced
        // until the fragment itself is destroyed.
        huShenPresenter.stopTickPush();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still holds this object. If getInstance has
        // already handed out a newer fragment, that reference is kept.
        if (mHuShenFragment == this) {
            mHuShenFragment = null;
        }
    }

    @Override
    public void onError(int code, String message) {
        // Ends the refresh and lowers the loading indicator. The error view is left hidden and the
        // current data stays on screen; the code and message are not shown.
        mRefresh.finishRefresh();
        hideLoading();
    }

    @Override
    public void onLoadingDismiss() {
        super.onLoadingDismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the dragon-tiger grid, the ranking list for the current rankName and the
        // overview. Each arrives through its own callback.
        initData();
        huShenPresenter.loadMarketOverview();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initCache, because the cache setters write to these views and
        // adapters. The presenter is created after the views, and column must be filled before any
        // ranking reply reaches setRankData.
        initView(view);
        huShenPresenter = new HuShenPresenter(this);
        //初始化列名
        initColumn();
        //读取本地缓存
        initCache();
    }


    public void onVisibleChangedForParent(boolean parentVisible) {
        // On becoming visible, the code reconnects if needed, starts both push channels and loads
        // all three sections. On hiding, it stops only the tick push.
        if (parentVisible) {
            // This can be called before onViewCreated has created the presenter. In that case
            // nothing is started or stopped.
            if (huShenPresenter != null) {
                if (!NetworkHelper.getInstance().isConnected()) {
                    NetworkHelper.getInstance().connect(getContext());
                }
                huShenPresenter.startTickPush();
                huShenPresenter.pushRankList();
                huShenPresenter.loadMarketOverview();
                initData();
            }
        } else {
            if (huShenPresenter != null) {
                huShenPresenter.stopTickPush();
            }
        }
    }

    @Override
    public void onVisibleToUserChanged(Boolean isVisibleToUser) {

    }

    @Override
    public int getResId() {
        // The layout id that supplies every view id looked up in initView.
        return R.layout.hushen_fragment;
    }
}
