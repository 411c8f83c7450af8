package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.zaldavex.kchartlib.chart.KChartView;
import com.github.zaldavex.kchartlib.chart.MinuteChartView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import extra.widget.tab.model.TabItem;
import module.app.base.dialog.IndexChartManager;
import module.app.base.view.quotations.IndexSelectionListener;
import module.app.base.presenter.KLinePresenter;
import module.app.base.util.DensityUtil2;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.activity.quotations2.StockIndexDetailActivity;
import nom.amixuse.huiying.adapter.quotations2.NewIndexAdapter;
import nom.amixuse.huiying.adapter.quotations2.QuotationIndexAdapter;
import nom.amixuse.huiying.fragment.quotations.FifthGearFragment;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;
import nom.amixuse.huiying.view.shade_guide.ShadeGuide;

/**
 * Quote screen for a single stock, index or fund. The isIndex and isFund flags pick one of three
 * layouts, and three popups let the user choose the top, center and bottom chart indicators.
 */
@SuppressLint("NonConstantResourceId")
public class NewQuotationsActivity extends BaseQuotationsActivity implements IndexSelectionListener, KChartView.b_2 {
    public String currentTitle = "";
    @BindView(R.id.img_status_switch)
    public ImageButton imgStatusSwitch;           //状态栏切换图标
    @BindView(R.id.ll_add)
    public LinearLayout llAdd;  //添加自选
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete; //删除自选
    @BindView(R.id.ll_Detail)
    public LinearLayout llDetail; // 盘口详情

    @BindView(R.id.ll_more_status)
    public LinearLayout linMoreStatus; //更多状态栏
    @BindView(R.id.lin_quotations_detail_child)
    public LinearLayout linQuotationsDetailChild;   //股票信息横向布局
    @BindView(R.id.rec_quotations_detail_child)
    public RecyclerView recQuotationsDetailChild;   // 股票信息View
    @BindView(R.id.xt_quotations_inside_bottom)
    public XTabLayout xtQuotationsInsideBottom;
    @BindView(R.id.coll_layout_is_show_bottom)
    public CollapsingToolbarLayout collLayoutIsShowBottom;
    @BindView(R.id.tv_top_index)
    public TextView tvTopIndex;
    @BindView(R.id.tv_bottom_index)
    public TextView tvBottomIndex;
    @BindView(R.id.mcv_time)
    public MinuteChartView mcvTime;
    @BindView(R.id.tv_center_index)
    public TextView tvCenterIndex;
    @BindView(R.id.frame_quotations)
    public RelativeLayout frameQuotations;

    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_quotations_now)
    public TextView tvQuotationsNow;
    @BindView(R.id.tv_quotations_pct)
    public TextView tvQuotationsPct;

    public QuotationIndexAdapter quotationIndexAdapter;
    public NewIndexAdapter topIndexAdapter;
    public NewIndexAdapter bottomIndexAdapter;
    public NewIndexAdapter centerIndexAdapter;

    public int topIndexPosition;
    public int bottomIndexPosition;
    public int centerIndexPosition;
    public List<String> topIndexNames = new ArrayList<>();
    public List<String> bottomIndexNames = new ArrayList<>();
    public List<String> centerIndexNames = new ArrayList<>();

    public PopupWindow popupWindowFirst;
    public PopupWindow bottomIndexPopup;
    public PopupWindow centerIndexPopup;

    public SparseArray<Boolean> checkedMap;
    public ArrayList<TabItem> quotationList;
    public List<Fragment> fragmentList;
    public KLinePresenter presenter = new KLinePresenter(this);
    public FifthGearFragment fifthGearFragment;
    public IndexChartManager loginManager;
    public IndexChartManager buyDialog;
    public ShadeGuide shadeGuide;

    public Map<String, Integer> indexIdMap;
    public String stockCode = "";
    public String stockName = "";
    public String latestCode = null;
    public ArrayList<String> centerIndexNames2;
    public ArrayList<String> codeList;
    public int position = 0;      //点击的指数所在position
    public boolean isFund = false;  //是否为基金
    public boolean hasFifthGear = false;  //是否有五档行情
    public ArrayList<Integer> indexColorIds;
    public MarketDataDialogModel marketDataModel;
    public boolean isIndex;      //是否为指数
    public Map<String, Boolean> functionPermissions;
    public boolean isLandscape = false;

    public String quotationIndex;
    public String mainQuotationIndex;

    /**
     * Reads the intent extras, works out isIndex and isFund, builds the three indicator popups and
     * the two prompt dialogs, restores the saved indicator choices, then applies the
     * non-collapsing layout until market data arrives.
     */
    @SuppressLint("WrongConstant")
    public final void initView() {
        Intent intent = getIntent();
        stockCode = intent.getStringExtra("ts_code");
        stockName = intent.getStringExtra("name");
        centerIndexNames2 = intent.getStringArrayListExtra("names");
        codeList = intent.getStringArrayListExtra("codes");
        indexColorIds = intent.getIntegerArrayListExtra("types");
        isIndex = intent.getBooleanExtra("isIndex",false);
        Log.e("wong","进入init()" + isIndex);

        // With no "codes" extra, the names and types lists are also reset to empty, even if they
        // were passed. The type check below then falls through to the code-based branch.
        if (codeList == null) {
            codeList = new ArrayList<>();
            centerIndexNames2 = new ArrayList<>();
            indexColorIds = new ArrayList<>();
        }
        // The types extra can be absent even when codes are present. An empty list keeps the size
        // check below from reading null.
        if (indexColorIds == null) {
            indexColorIds = new ArrayList<>();
        }


        position = intent.getIntExtra("position", 0);  //点击所在的指数Position


        // Type code at the clicked position: 1 is an index, 2 is a fund, anything else is a stock.
        // This overrides the "isIndex" extra, and "position" must be a valid index into the types
        // list.
        if (indexColorIds != null && indexColorIds.size() > 0) {
            switch (indexColorIds.get(position)) {
                case 1:
                    //判断为指数不是股票
                    isIndex = true;
                    isFund = false;
                    Log.e("wong","进入init()111");
                    break;
                case 2:
                    isIndex = false;
                    isFund = true;
                    Log.e("wong","进入init()222");
                    break;
                default:
                    isFund = false;
                    isIndex = false;
                    Log.e("wong","进入init()" +"000");
                    break;

            }
        } else {
            // Without a types list the "isIndex" extra is overwritten too. Only the code
            // "000001.SH" is treated as an index here.
            isFund = false;
            isIndex = false;
            if (stockCode.equals("000001.SH")){
                isIndex = true;
            }
        }



        // These collections are recreated on every call, so any earlier contents are dropped.
        quotationList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        checkedMap = new SparseArray<>();
        indexIdMap = new HashMap<>();
        functionPermissions = new HashMap<>();


        // An existing adapter is kept, so a repeated call does not replace the data it already
        // holds.
        if (quotationIndexAdapter == null) {
            quotationIndexAdapter = new QuotationIndexAdapter();
        }
        //股票横向View
        recQuotationsDetailChild.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recQuotationsDetailChild.setAdapter(quotationIndexAdapter);

        // Scrolls to item 7 only when neither quotationIndex nor mainQuotationIndex is set.
        if (TextUtils.isEmpty(quotationIndex) && TextUtils.isEmpty(mainQuotationIndex)){
            //股票横向View滚动到position 7
            recQuotationsDetailChild.scrollToPosition(7);
        }


        topIndexAdapter = new NewIndexAdapter();
        bottomIndexAdapter = new NewIndexAdapter();
        centerIndexAdapter = new NewIndexAdapter();

        // The same layout is inflated three times because a view can have only one parent, so each
        // popup needs its own copy.
        View topIndexView = LayoutInflater.from(NewQuotationsActivity.this).inflate(R.layout.popup_new_quotations_index, null);
        View bottomIndexView = LayoutInflater.from(NewQuotationsActivity.this).inflate(R.layout.popup_new_quotations_index, null);
        View centerIndexView = LayoutInflater.from(NewQuotationsActivity.this).inflate(R.layout.popup_new_quotations_index, null);

        // Focusable popups take input first. Together with setOutsideTouchable, a tap outside
        // dismisses them.
        popupWindowFirst = new PopupWindow(topIndexView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bottomIndexPopup = new PopupWindow(bottomIndexView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        centerIndexPopup = new PopupWindow(centerIndexView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindowFirst.setOutsideTouchable(true);
        bottomIndexPopup.setOutsideTouchable(true);
        centerIndexPopup.setOutsideTouchable(true);

        RecyclerView topIndexRecycler = topIndexView.findViewById(R.id.rv_index);
        RecyclerView bottomIndexRecycler = bottomIndexView.findViewById(R.id.rv_index);
        RecyclerView centerIndexRecycler = centerIndexView.findViewById(R.id.rv_index);

        topIndexRecycler.setLayoutManager(new LinearLayoutManager(this));
        bottomIndexRecycler.setLayoutManager(new LinearLayoutManager(this));
        centerIndexRecycler.setLayoutManager(new LinearLayoutManager(this));

        topIndexRecycler.setAdapter(topIndexAdapter);
        bottomIndexRecycler.setAdapter(bottomIndexAdapter);
        centerIndexRecycler.setAdapter(centerIndexAdapter);
        //上方指标排列
        topIndexNames.add("牛熊K线");
        topIndexNames.add("牛熊先知");
        topIndexNames.add("汇盈K线");
        topIndexNames.add("MA");
        topIndexAdapter.setIndexList(topIndexNames);
        //下方指标排列
        bottomIndexNames.add("警戒线");
        bottomIndexNames.add("懒人炒股");
        bottomIndexNames.add("汇盈量能");
        bottomIndexNames.add("MACD");
        bottomIndexNames.add("KDJ");
        bottomIndexNames.add("RSI");
        bottomIndexNames.add("BOLL");
        bottomIndexNames.add("成交量");
        bottomIndexAdapter.setIndexList(bottomIndexNames);
        //中间指标排列
        centerIndexNames.add("警戒线");
        centerIndexNames.add("懒人炒股");
        centerIndexNames.add("汇盈量能");
        centerIndexNames.add("MACD");
        centerIndexNames.add("KDJ");
        centerIndexNames.add("RSI");
        centerIndexNames.add("BOLL");
        centerIndexNames.add("成交量");
        centerIndexAdapter.setIndexList(centerIndexNames);
        //记忆上方指标
        SharedPreferences sharedPreferences = getSharedPreferences("topIndexPosition", MODE_PRIVATE);
        topIndexPosition = sharedPreferences.getInt("topPosition", 3);
        tvTopIndex.setText(topIndexNames.get(topIndexPosition));
        Log.e("wong","进来时记忆的上方指标的位置是:" + topIndexPosition);
        selectTopIndex(topIndexPosition);
        //记忆中间指标
        SharedPreferences sharedPreferences4 = getSharedPreferences("centerIndexPosition", MODE_PRIVATE);
        centerIndexPosition = sharedPreferences4.getInt("centerPosition", 3);
        tvCenterIndex.setText(centerIndexNames.get(centerIndexPosition));
        Log.e("wong","进来时记忆的中间指标的位置是:" + centerIndexPosition);
        selectCenterIndex(centerIndexPosition);
        //popupWindow关闭时恢复屏幕透明度
        popupWindowFirst.setOnDismissListener(() -> setWindowAlpha(1f));
        bottomIndexPopup.setOnDismissListener(() -> setWindowAlpha(1f));
        centerIndexPopup.setOnDismissListener(() -> setWindowAlpha(1f));
        //股票条目点击
        quotationIndexAdapter.setOnItemClickListener((codeLast, position) -> {
            switchIndex(position, codeLast);
        });

        topIndexAdapter.setTvOnClickListener(new NewIndexAdapter.TvOnClickListener() {
            @Override
            public void tvOnclick(int position) {
                // A label tap always opens the indicator detail. It also selects the indicator
                // when the toggle map marks it true. If the map has no entry, unboxing the null
                // Boolean throws, and the catch falls back to only showing the detail.
                try {
                    if ((Boolean) getKlineIndexToggleMap(NewQuotationsActivity.this).get(getTopIndexValues(NewQuotationsActivity.this).get(position))) {
                        showStockDetail(NewQuotationsActivity.this, (String) getTopIndexValues(NewQuotationsActivity.this).get(position));
                        selectIndexAt(NewQuotationsActivity.this, position);
                    } else {
                        showStockDetail(NewQuotationsActivity.this, (String) getTopIndexValues(NewQuotationsActivity.this).get(position));
                    }
                }catch (Exception e){
                    showStockDetail(NewQuotationsActivity.this, (String) getTopIndexValues(NewQuotationsActivity.this).get(position));
                }
            }
        });
        topIndexAdapter.setOnClickListener(this::onTopIndexSelected);  //选择K线上方指标

        // The center popup resolves names through getStockIndexValues and switches with
        // changeKlineTab.
        centerIndexAdapter.setTvOnClickListener(new NewIndexAdapter.TvOnClickListener() {
            @Override
            public void tvOnclick(int position) {
                try {
                    if ((Boolean) getKlineIndexToggleMap(NewQuotationsActivity.this).get(getStockIndexValues(NewQuotationsActivity.this).get(position))) {
                        showStockDetail(NewQuotationsActivity.this, (String) getStockIndexValues(NewQuotationsActivity.this).get(position));
                        changeKlineTab(NewQuotationsActivity.this, position);
                    } else {
                        showStockDetail(NewQuotationsActivity.this, (String) getStockIndexValues(NewQuotationsActivity.this).get(position));
                    }
                }catch (Exception e){
                    showStockDetail(NewQuotationsActivity.this, (String) getStockIndexValues(NewQuotationsActivity.this).get(position));
                }
            }
        });

        // A center row click goes through changeKlineTab, not selectCenterIndex.
        centerIndexAdapter.setOnClickListener(new NewIndexAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                changeKlineTab(NewQuotationsActivity.this, position);
            }
        });

        //底部指标
        SharedPreferences sharedPreferences2 = getSharedPreferences("bottomIndexPosition", MODE_PRIVATE);
        bottomIndexPosition = sharedPreferences2.getInt("bottomPosition", 3);
        Log.e("wongK","进来时记忆的下方指标的位置是:" + bottomIndexPosition);
        tvBottomIndex.setText(bottomIndexNames.get(bottomIndexPosition));      //默认为MACD

        selectBottomIndex(bottomIndexPosition);      //默认为MACD
        //选择底部指标
        bottomIndexAdapter.setTvOnClickListener(new NewIndexAdapter.TvOnClickListener() {
            @Override
            public void tvOnclick(int position) {
                try {
                    if ((Boolean) getKlineIndexToggleMap(NewQuotationsActivity.this).get(getCenterIndexValues(NewQuotationsActivity.this).get(position))) {
                        showStockDetail(NewQuotationsActivity.this, (String) getCenterIndexValues(NewQuotationsActivity.this).get(position));
                        changeCenterTab(NewQuotationsActivity.this, position);
                    } else {
                        showStockDetail(NewQuotationsActivity.this, (String) getCenterIndexValues(NewQuotationsActivity.this).get(position));
                    }
                }catch (Exception e){
                    showStockDetail(NewQuotationsActivity.this, (String) getCenterIndexValues(NewQuotationsActivity.this).get(position));
                }
            }
        });

        bottomIndexAdapter.setOnClickListener(position -> {
            Log.e("wongC","进入了底部指标点击");
            onBottomIndexSelected(position);
        });

        // Loading starts only after the adapters, listeners and restored selections are in place.
        presenter.loadData();
        // Prompt for users who are not logged in; the positive button opens login.
        IndexChartManager.Builder loginBuilder = new IndexChartManager.Builder(this);
        loginBuilder.setTitle("温馨提示");
        loginBuilder.setMessage("系统检测您未登录，请登录之后再试！");
        loginBuilder.setNegativeText("取消");
        loginBuilder.setPositiveText("跳转登录");
        loginBuilder.setNegativeListener(view -> {
        });
        loginBuilder.setPositiveListener(view -> {
            gotoLogin(this);
        });
        loginManager = loginBuilder.build();

        IndexChartManager.Builder buyBuilder = new IndexChartManager.Builder(this);
        buyBuilder.setTitle("温馨提示");
        buyBuilder.setMessage("您当前没有权限查看此指标,请购买之后重试！");
        buyBuilder.setNegativeText("取消");
        buyBuilder.setPositiveText("去购买");
        buyBuilder.setNegativeListener(view -> {
        });
        // currentTitle is read when the button is clicked, so it must hold the current indicator
        // name before this dialog is shown.
        buyBuilder.setPositiveListener(view -> {
            Intent intent1 = new Intent();
            intent1.setClass(this, StockIndexDetailActivity.class);
            intent1.putExtra("stockIndexName", currentTitle); ///当前指标名称
            startActivity(intent1);
        });
        buyDialog = buyBuilder.build();

        // Starting layout matches the index and fund branches of showMarketData: bottom tabs
        // hidden, app bar not scrolling and full height. The collapsible stock layout is applied
        // only once data reports a stock.
        xtQuotationsInsideBottom.setVisibility(View.GONE);
        linQuotationsDetailChild.setVisibility(View.VISIBLE);
        AppBarLayout.LayoutParams md = (AppBarLayout.LayoutParams) collLayoutIsShowBottom.getLayoutParams();
        md.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        ViewGroup.LayoutParams lpTitle = appBarLayout.getLayoutParams();  //获取标题布局参数
        lpTitle.height = ViewGroup.LayoutParams.MATCH_PARENT;   //设置标题高度
        appBarLayout.setLayoutParams(lpTitle);
        ViewGroup.LayoutParams lp = frameQuotations.getLayoutParams();//通过控制parent的LayoutParams来改变child view的LayoutParams,从而达到控制view大小的目的
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //设置K线的高度把随着变化
        frameQuotations.setLayoutParams(lp);
    }


    //选择上方指标
    public final void onTopIndexSelected(int position) {
        popupWindowFirst.dismiss();
        tvTopIndex.setText(topIndexNames.get(position));
        selectTopIndex(position);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void showMarketData(MarketDataDialogModel model) {
        Log.e("wong","isLand:" +isLandscape);
        if (isLandscape){
            return;
        }
        if (model.getData() == null){
            return;
        }
        if (model.getData().getIndividual_stock() == null){
            return;
        }
        String.valueOf(model.getData().getIndividual_stock().getType());
        if (model.getData().getIndex_data() == null){
            return;
        }
        //是否为指数或者基金
        marketDataModel = model;
        latestCode = model.getData().getIndividual_stock().getCode();
        Log.e("wong","type:" +model.getData().getIndividual_stock().getCode() );
        try {
            // The server type uses the same mapping as the intent (1 index, 2 fund, otherwise
            // stock) and replaces the flags set in initView.
            if (model.getData().getIndividual_stock().getType() == 1){
                isIndex = true;
                isFund = false;
            }else if (model.getData().getIndividual_stock().getType() == 2){
                isIndex = false;
                isFund = true;

            }else {
                isIndex = false;
                isFund = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("wong","isIndex:00" +isIndex + ", isFund"+ isFund);

        // Fund and index keep a fixed full-height app bar. Only a stock gets the collapsible bar,
        // the bottom tabs, a volume ratio of 0.8 and the fixed chart height.
        if (isFund)  {          //是否为基金
            Log.e("wong","是基金");
            imgStatusSwitch.setVisibility(View.GONE); //隐藏状态栏切换图标
            linMoreStatus.setVisibility(View.GONE);//隐藏状态栏
            mcvTime.setScVolY(0.8f);   //将分时图的成交量比例设置为0.8
            mcvTime.setIndex(false);
            xtQuotationsInsideBottom.setVisibility(View.GONE);
            AppBarLayout.LayoutParams md = (AppBarLayout.LayoutParams) collLayoutIsShowBottom.getLayoutParams();  //给状态栏取消收缩功能
            md.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            ViewGroup.LayoutParams lpTitle = appBarLayout.getLayoutParams();  //获取标题布局参数
            lpTitle.height = ViewGroup.LayoutParams.MATCH_PARENT;   //设置标题高度
            appBarLayout.setLayoutParams(lpTitle);
            ViewGroup.LayoutParams lp = frameQuotations.getLayoutParams();//通过控制parent的LayoutParams来改变child view的LayoutParams,从而达到控制view大小的目的
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //设置K线的高度把随着变化
            frameQuotations.setLayoutParams(lp);        //将分时图显示为全屏

        } else if (!isIndex){
            Log.e("wong","不是指数");
            llDetail.setVisibility(View.VISIBLE);  //盘口详情
            mcvTime.setScVolY(0.8f);
            imgStatusSwitch.setVisibility(View.VISIBLE); //显示状态栏切换图标
            mcvTime.setIndex(false);
            xtQuotationsInsideBottom.setVisibility(View.VISIBLE);
            AppBarLayout.LayoutParams md = (AppBarLayout.LayoutParams) collLayoutIsShowBottom.getLayoutParams();  //点状态栏让其可以收缩
            md.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            ViewGroup.LayoutParams lpTitle = appBarLayout.getLayoutParams();  //获取标题布局参数
            lpTitle.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //设置标题高度为自适应
            appBarLayout.setLayoutParams(lpTitle);                  //将分时图显示为没有偏移
            ViewGroup.LayoutParams lp = frameQuotations.getLayoutParams();//通过控制parent的LayoutParams来改变child view的LayoutParams,从而达到控制view大小的目的
            // 500dp is converted for the screen density, for example 1500px at density 3.0.
            lp.height = DensityUtil2.dpToPx(this,500);   //设置K线的高度把随着变化
            frameQuotations.setLayoutParams(lp);
        }else {
            Log.e("wong","是指数");
            imgStatusSwitch.setVisibility(View.GONE); //隐藏状态栏切换图标
            linMoreStatus.setVisibility(View.GONE);//隐藏状态栏
            llDetail.setVisibility(View.GONE);  //盘口详情
            // An index uses the whole volume ratio, 1 instead of the 0.8 used for stocks and
            // funds.
            mcvTime.setScVolY(1f);   //将分时图的成交量比例设置为1  设为指数
            mcvTime.setIndex(true);
            xtQuotationsInsideBottom.setVisibility(View.GONE);
            AppBarLayout.LayoutParams md = (AppBarLayout.LayoutParams) collLayoutIsShowBottom.getLayoutParams();  //给状态栏取消收缩功能
            md.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            ViewGroup.LayoutParams lpTitle = appBarLayout.getLayoutParams();  //获取标题布局参数
            lpTitle.height = ViewGroup.LayoutParams.MATCH_PARENT;   //设置标题高度
            appBarLayout.setLayoutParams(lpTitle);                  //将分时图显示为没有偏移
            ViewGroup.LayoutParams lp = frameQuotations.getLayoutParams();//通过控制parent的LayoutParams来改变child view的LayoutParams,从而达到控制view大小的目的
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //设置K线的高度把随着变化
            frameQuotations.setLayoutParams(lp);        //将分时图显示为全屏
        }

        // The guide is shown on every response that passes the checks above.
        shadeGuide.show();

        // "0" means not yet in the watchlist, so the add button shows. Any other value shows
        // delete, and null leaves both buttons as they were.
        if (model.getData().getIndividual_stock().getIs_my_stock() != null) {
            if (model.getData().getIndividual_stock().getIs_my_stock().equals("0")) {
                llAdd.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.GONE);
            } else {
                llAdd.setVisibility(View.GONE);
                llDelete.setVisibility(View.VISIBLE);

            }
        }


        // If the index price or change is missing, the header uses the stock's name and numeric
        // change. Otherwise it uses the index name and parses its change string, where a
        // non-numeric string throws NumberFormatException.
        if (model.getData().getIndex_data().getPrice() == null || model.getData().getIndex_data().getPctChg() == null){
            tvCity.setText(!TextUtils.isEmpty(model.getData().getIndividual_stock().getName()) ? model.getData().getIndividual_stock().getName() : "--");
            // Only a positive change gets the rise color; zero and negative use the fall color.
            if (model.getData().getIndividual_stock().getPctChg() > 0) {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.rise_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.fall_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.fall_text));
            }
        }else {
            tvCity.setText(!TextUtils.isEmpty(model.getData().getIndex_data().getName()) ? model.getData().getIndex_data().getName() : "--");
            if (Double.parseDouble(model.getData().getIndex_data().getPctChg())> 0) {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.rise_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.rise_text));
            } else {
                tvQuotationsPct.setTextColor(getResources().getColor(R.color.fall_text));
                tvQuotationsNow.setTextColor(getResources().getColor(R.color.fall_text));
            }
        }

        Log.e("Wong", "isFund:" + isFund);
        // Five-level colors apply only to non-index items that have the five-level view and its
        // fragment, and they are based on getPct, not getPctChg.
        if (!isIndex) {
            if (hasFifthGear) {  //判断是否有五档行情
                if (fifthGearFragment != null) {
                    int textColor = R.color.fall_text;
                    if (model.getData().getIndividual_stock().getPct() > 0) {
                        textColor = R.color.rise_text;
                    }
                    fifthGearFragment.setTextColors(textColor);
                }
            }
        }

        // These refreshes run last so they see the flags and layout set above.
        updateMarketDataViews();

        updateStockStats();
    }

}
