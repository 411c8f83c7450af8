/*
 * Shows a logged-in user's watchlist as three index header blocks above a scrolling table of stock
 * rows, with an OptionalPresenter doing the fetching and this fragment acting as its view. When
 * the view is created it binds the widgets, sets up the table callbacks and paints any model
 * stored earlier in ACache under the class's simple name. onResume and onVisibleChangedForParent
 * then start the presenter's polling and a list request. Full results arrive in
 * getMyStockListResult and pushed updates in getNewMyStockListResult; each result is cached, the
 * headers are refreshed and the stock rows are turned into string lists for the table. The
 * myStockModel field is shared state: row and header clicks read it to build the code, name and
 * type lists for the detail screen. isOut is set on stop, detach and view destruction and cleared
 * on resume, and it keeps getData and deleteMyStock from restarting polling.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.mvp.quotations.OptionlMvp;
import nom.amixuse.huiying.presenter.quotations.OptionalPresenter;
import nom.amixuse.huiying.utils.AmountFormatter;
import nom.amixuse.huiying.utils.ACache;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.QuotationsSearchActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations2.MyStockModel;
import nom.amixuse.huiying.view.HVScrollView2.MyHVScrollView;
import nom.amixuse.huiying.utils.ActivityLauncher;
import nom.amixuse.huiying.utils.PriceFormatter;

/**
 * 自选股
 * 获取自选股数据
 */
@SuppressLint("NonConstantResourceId")
public class ZiXuanFragment extends BaseFragmentLazyLoad implements OptionlMvp.view {

    /**
     * Created in onViewCreated, or lazily by getData, and released in onDestroyView. Every fetch,
     * poll and add/delete request goes through it.
     */
    public OptionalPresenter myStockListPresenter;
    /**
     * Latest model behind the headers and the table. It is null until the cache or a result fills
     * it, and both click paths read rows and index entries from it.
     */
    public MyStockModel myStockModel;
    public Handler handler;
    /**
     * The next three lists are created in initView and reused. They are cleared and refilled on
     * each click, so index i in stockCodes, stockNames and type describes the same row.
     */
    public List<List<String>> stockList;
    public ArrayList<String> stockCodes;
    public ArrayList<String> stockNames;
    public ArrayList<Integer> type;
    /**
     * Filled with one 1 per index entry on a header click; type holds the row types for row clicks
     * instead.
     */
    public ArrayList<Integer> Indextype = new ArrayList<>();
    /**
     * While true, getData and deleteMyStock return without polling or fetching. onResume does not
     * check it and always resets it.
     */
    public boolean isOut = false;

    /**
     * Creates the presenter before the isOut check, so one exists even when nothing is requested.
     * With an empty token nothing is fetched.
     */
    private void getData() {
        if (myStockListPresenter == null) {
            myStockListPresenter = new OptionalPresenter(this);
        }
        //如果页面销毁了就不调用了
        if (isOut) {
            return;
        }
        //判断是否登录了
        if (!MainApplication.getToken().isEmpty()) {
            myStockListPresenter.startPolling();//自选股轮询
            myStockListPresenter.getMyStockList();//获取自选股数据
        }
    }

    /**
     * Holds the single instance returned by getInstance; a new fragment is made only while this is
     * null.
     */
    @SuppressLint("StaticFieldLeak")
    public static ZiXuanFragment ziXuanFragment;

    public static ZiXuanFragment getInstance() {
        if (ziXuanFragment == null) {
            ziXuanFragment = new ZiXuanFragment();
        }
        return ziXuanFragment;
    }

    @BindView(R.id.tv_shang_bold)
    public TextView tvShangBold;

    @BindView(R.id.tv_shang_price_bold)
    public TextView tvShangPriceBold;

    @BindView(R.id.tv_shang_gain)
    public TextView tvShangGain;

    @BindView(R.id.tv_chuang_bold)
    public TextView tvChuangBold;

    @BindView(R.id.tv_chuang_price_bold)
    public TextView tvChuangPriceBold;

    @BindView(R.id.tv_chuang_gain)
    public TextView tvChuangGain;

    @BindView(R.id.tv_shen_bold)
    public TextView tvShenBold;

    @BindView(R.id.tv_shen_price_bold)
    public TextView tvShenPriceBold;

    @BindView(R.id.tv_shen_gain)
    public TextView tvShenGain;

    /**
     * Table view that gets its rows through upData and its titles, sizes and callbacks through
     * setScrollConfig in initHVScrollView.
     */
    @BindView(R.id.my_scrollview)
    public MyHVScrollView myScrollview;

    @BindView(R.id.btn_my_stocks_jump_login)
    public TextView btnMyStocksJumpLogin;

    @BindView(R.id.lin_load_my_stock)
    public LinearLayout linLoadMyStock;

    @BindView(R.id.lin_error_my_stock)
    public LinearLayout linErrorMyStock;

    @BindView(R.id.lin_my_stocks_is_login_show)
    public LinearLayout linMyStocksIsLoginShow;

    /**
     * The three header blocks are click targets handled in onClicked, each opening the detail
     * screen at its own index position.
     */
    @BindView(R.id.ll_shang)
    public LinearLayout llShang;

    @BindView(R.id.ll_shen)
    public LinearLayout llShen;

    @BindView(R.id.ll_chuang)
    public LinearLayout llChuang;


    /**
     * 在缓存中取用自选股数据
     */
    private void initCache() {
        // The cache is obtained lazily from the context. Both result callbacks write to it only
        // when it is non-null, so results that arrive before this runs are not stored.
        if (cache == null) {
            cache = ACache.get(getContext());
        }
        // The key is the class's simple name, the same key both result callbacks write with, so
        // this reads back the last result stored.
        myStockModel = (MyStockModel) cache.getAsObject(ZiXuanFragment.class.getSimpleName());//标签，哪个类的缓存
        if (myStockModel == null) {
            // On a miss the key is removed and nothing is drawn, so the headers and table keep
            // their layout defaults.
            cache.remove(ZiXuanFragment.class.getSimpleName());
            return;
        }
        // Posted through the handler made in initView, so initView must run before this; the
        // header and table update after the current main-thread work. As with a full result, a
        // null stock list leaves the table as it was.
        handler.post(() -> {
            setTopData();
            if (myStockModel.getData().getStock_data() == null) {
                return;
            }
            stockList = transitionStockData();//配置数据
            myScrollview.upData(stockList);
        });
    }

    /**
     * Set on each row click from that row's type: 1 sets isIndex, 2 sets isFund, and any other
     * value clears both. Both are then passed to the detail screen.
     */
    public boolean isIndex = false;
    public boolean isFund = false;

    public ACache cache;

    /**
     * Same as setTopData, but it reads the pushed model passed in and leaves the myStockModel
     * field unchanged; getNewMyStockListResult sets the field when it redraws the table.
     */
    @SuppressLint("SetTextI18n")
    private void setNewTopData(MyStockModel myStockModel) {//推送三个大头部
        if (myStockModel == null) {
            return;
        }
        Log.e("wong", "自选股推送头部");
        // Positions 0, 1 and 2 of index_data feed the three header blocks in order, so the list
        // must hold at least three entries.
        tvShangBold.setText(myStockModel.getData().getIndex_data().get(0).getName());
        tvShangPriceBold.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(0).getClose()));
        // The gain text is the formatted change, two spaces, then the formatted percent change and
        // a percent sign, e.g. change 12.3 and percent 0.41 give "<12.3 formatted>  <0.41
        // formatted>%".
        tvShangGain.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(0).getChange()) + "  " + PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(0).getPct_change()) + "%");

        tvShenBold.setText(myStockModel.getData().getIndex_data().get(1).getName());
        tvShenPriceBold.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(1).getClose()));
        tvShenGain.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(1).getChange()) + "  " + PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(1).getPct_change()) + "%");

        tvChuangBold.setText(myStockModel.getData().getIndex_data().get(2).getName());
        tvChuangPriceBold.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(2).getClose()));
        tvChuangGain.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(2).getChange()) + "  " + PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(2).getPct_change()) + "%");

        // Only a positive change shows red; zero or negative shows green. For example, a change of
        // 0.00 colours both the price and the gain green.
        if (myStockModel.getData().getIndex_data().get(0).getChange() > 0) {
            tvShangGain.setTextColor(getActivity().getResources().getColor(R.color.color_quotation_stock_text_red));
            tvShangPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
        } else {
            tvShangGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
            tvShangPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
        }

        if (myStockModel.getData().getIndex_data().get(1).getChange() > 0) {
            tvShenGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
            tvShenPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
        } else {
            tvShenGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
            tvShenPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
        }

        if (myStockModel.getData().getIndex_data().get(2).getChange() > 0) {
            tvChuangGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
            tvChuangPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
        } else {
            tvChuangGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
            tvChuangPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
        }
    }

    /**
     * 三个大头部 :set①index名②收盘价③index变化额4index变化率
     */
    @SuppressLint("SetTextI18n")
    private void setTopData() {
        // Reads the myStockModel field and is called after a cache load and after a full result.
        // It expects the same three index entries as setNewTopData.
        if (myStockModel == null) {
            return;
        }
        Log.e("wong", "自选股推送头部");
        tvShangBold.setText(myStockModel.getData().getIndex_data().get(0).getName());
        tvShangPriceBold.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(0).getClose()));
        tvShangGain.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(0).getChange()) + "  " + PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(0).getPct_change()) + "%");

        tvShenBold.setText(myStockModel.getData().getIndex_data().get(1).getName());
        tvShenPriceBold.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(1).getClose()));
        tvShenGain.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(1).getChange()) + "  " + PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(1).getPct_change()) + "%");

        tvChuangBold.setText(myStockModel.getData().getIndex_data().get(2).getName());
        tvChuangPriceBold.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(2).getClose()));
        tvChuangGain.setText(PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(2).getChange()) + "  " + PriceFormatter.formatPrice(myStockModel.getData().getIndex_data().get(2).getPct_change()) + "%");

        if (myStockModel.getData().getIndex_data().get(0).getChange() > 0) {
            tvShangGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
            tvShangPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
        } else {
            tvShangGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
            tvShangPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
        }

        if (myStockModel.getData().getIndex_data().get(1).getChange() > 0) {
            tvShenGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
            tvShenPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
        } else {
            tvShenGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
            tvShenPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
        }

        if (myStockModel.getData().getIndex_data().get(2).getChange() > 0) {
            tvChuangGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
            tvChuangPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_red));
        } else {
            tvChuangGain.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
            tvChuangPriceBold.setTextColor(ContextCompat.getColor(getContext(), R.color.color_quotation_stock_text_green));
        }
    }


    /**
     * 用户请求列表数据
     */
    @Override
    public void getMyStockListResult(MyStockModel myStockModel) {
        // The field is replaced even by a null argument. A null result therefore leaves the field
        // null, and the header click handler then finds no index data.
        this.myStockModel = null;
        this.myStockModel = myStockModel;
        if (myStockModel == null) {
            return;
        }
        // A model with null data stays in the field but is neither cached nor drawn.
        if (myStockModel.getData() == null) {
            return;
        }
        if (cache != null) {
            cache.put(ZiXuanFragment.class.getSimpleName(), myStockModel);
        }
        // Headers are refreshed before the stock_data check, so a result with null stock_data
        // still updates them. An empty, non-null list draws an empty table.
        setTopData();
        if (myStockModel.getData().getStock_data() == null) {
            return;
        }
        stockList = transitionStockData();
        myScrollview.upData(stockList);
    }

    @Override
    public void getNewMyStockListResult(MyStockModel myStockModel) {
        // Unlike the full result, a null or data-less push leaves the myStockModel field
        // untouched.
        if (myStockModel == null) {
            return;
        }
        if (myStockModel.getData() == null) {
            return;
        }
        if (cache != null) {
            cache.put(ZiXuanFragment.class.getSimpleName(), myStockModel);
        }
        setNewTopData(myStockModel);
        // An empty push list also returns here, after the headers are updated. That keeps the
        // current table and field, while the full path would draw an empty table.
        if (myStockModel.getData().getStock_data() == null || myStockModel.getData().getStock_data().isEmpty()) {
            return;
        }
        // The redrawn table's rows are this model's, so clicks must read it too.
        this.myStockModel = myStockModel;
        stockList = transitionNewStockData(myStockModel);//配置
        Log.e("wong", "自选股推送");
        myScrollview.upData(stockList);
    }

    @Override
    public void deleteMyStock(AddOptionalData addOptionalData) {
        // Shows the message returned by the add/delete call, then refetches the list unless the
        // fragment is out. The table then reflects the removal.
        showSnackBar(linMyStocksIsLoginShow, addOptionalData.getData().getMessage());
        Log.e("wong", "自选股isOut" + isOut);
        if (isOut) {
            return;
        }
        myStockListPresenter.startPolling();//自选股轮询
        myStockListPresenter.getMyStockList();//获取自选股数据
    }

    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative value.
     */
    public float refreshMoveY = Float.MIN_VALUE;

    @SuppressLint("ClickableViewAccessibility")
    private void initRefresh() {
    }

    @OnClick({R.id.btn_my_stocks_jump_login, R.id.lin_error_my_stock, R.id.ll_shang, R.id.ll_shen, R.id.ll_chuang})
    public void onClicked(View view) {
        // A header click rebuilds the lists from index_data, marking every entry with type 1. If
        // the model is missing, the exception leaves the lists empty after the clears, so the size
        // checks below return without launching.
        if (view.getId() == R.id.ll_shang || view.getId() == R.id.ll_shen || view.getId() == R.id.ll_chuang) {
            try {
                stockNames.clear();
                stockCodes.clear();
                Indextype.clear();
                for (int i = 0; i < myStockModel.getData().getIndex_data().size(); i++) {
                    stockCodes.add(myStockModel.getData().getIndex_data().get(i).getCode());
                    stockNames.add(myStockModel.getData().getIndex_data().get(i).getName());
                    Indextype.add(1);
                }
            } catch (Exception e) {
                showLoading("加载中");
            }
        }

        Log.e("wong", "三个指数:" + Indextype);

        switch (view.getId()) {
            //跳转登陆界面
            case R.id.btn_my_stocks_jump_login:
                startActivity(new Intent(getContext(), OneClickLoginActivity.class));
                break;
            // Retry swaps the error panel for the loading panel and goes through getData, so the
            // token and isOut checks still apply.
            case R.id.lin_error_my_stock:
                linErrorMyStock.setVisibility(View.GONE);
                linLoadMyStock.setVisibility(View.VISIBLE);
                getData();//自选股轮询
                break;
            //上证
            case R.id.ll_shang:
                if (stockCodes.size() == 0) {
                    return;
                }
                // Passes position 0 with the full index code, name and type lists, true as the
                // index flag and null as the fund flag. The other two blocks differ only in
                // position.
                ActivityLauncher.startStockDetail(getActivity(), stockCodes.get(0),
                        stockNames.get(0), 0,
                        stockCodes, stockNames, Indextype, true, null);
                break;
            //深圳
            case R.id.ll_shen:
                if (stockCodes.size() == 0) {
                    return;
                }
                ActivityLauncher.startStockDetail(getActivity(), stockCodes.get(1),
                        stockNames.get(1), 1,
                        stockCodes, stockNames, Indextype, true, null);
                break;
            //创业
            case R.id.ll_chuang:
                if (stockCodes.size() == 0) {
                    return;
                }
                ActivityLauncher.startStockDetail(getActivity(), stockCodes.get(2),
                        stockNames.get(2), 2,
                        stockCodes, stockNames, Indextype, true, null);
                break;
        }
    }

    /**
     * 配置自选股表格
     */
    public void initHVScrollView() {


        // The callbacks read myStockModel when they fire, not when they are registered, so they
        // always see the latest model.
        myScrollview.setScrollConfig(new MyHVScrollView.ScrollConfig() {
            @Override
            public void OnItemClick(int row) {
                // The lists are cleared before the emptiness check, so a click on an empty
                // watchlist leaves them empty.
                stockCodes.clear();
                stockNames.clear();
                type.clear();
                if (myStockModel.getData().getStock_data().isEmpty()) {
                    return;
                }
                if (myStockModel.getData().getStock_data().get(row).getType() == 1) {
                    isIndex = true;
                    isFund = false;
                } else {
                    if (myStockModel.getData().getStock_data().get(row).getType() == 2) {//基金
                        isFund = true;
                        isIndex = false;
                    } else {
                        isFund = false;
                        isIndex = false;
                    }
                }

                // The lists are rebuilt in stock_data order, so position row in them is the
                // clicked row that is passed along with them.
                for (int i = 0; i < myStockModel.getData().getStock_data().size(); i++) {
                    stockNames.add(myStockModel.getData().getStock_data().get(i).getName());
                    stockCodes.add(myStockModel.getData().getStock_data().get(i).getCode());
                    type.add(myStockModel.getData().getStock_data().get(i).getType());
                }
                Log.e("wong", "自选股type:" + type);
                ActivityLauncher.startStockDetail(getActivity(), myStockModel.getData().getStock_data().get(row).getCode(), myStockModel.getData().getStock_data().get(row).getName(), row, stockCodes, stockNames, type, isIndex, isFund);
            }

            @Override
            public void OnItemLongClick(int row) {

            }

            /**
             * 点击删除自选股
             */
            @Override
            public void OnItemMenuClick(int menuPosition, int column) {
                Log.e("wong", "menuPosition:" + menuPosition + " ,position:" + column);
                // menuPosition is used as the row index into stock_data. The presenter toggles
                // that code, and its deleteMyStock callback then refetches the list.
                myStockListPresenter.addOrDeleteMyStock(myStockModel.getData().getStock_data().get(menuPosition).getCode());//添删自选股
            }

            /**
             * 右侧表格的column
             * @return
             */
            @Override
            public String[] setRightTitles() {
                // Each row list from the transition methods starts with name and code, followed by
                // nine values in this same order.
                return new String[]{"涨幅", "最新价", "涨跌", "换手率", "开盘价", "成交量", "成交额", "最高价", "最低价"};
            }

            @Override
            public String setLeftTitle() {
                return "股票名称";
            }

            @Override
            public int setDataHeight() {
                return 56;
            }

            @Override
            public int setTitleHeight() {
                return 32;
            }

            //设置X轴显示格数
            @Override
            public int setShowCols() {
                return 3;
            }

            @Override
            public int setTitleBackgroundColor() {
                return 0xFFF2F2F2;
            }

            @Override
            public int setTitleTextColor() {
                return 0xFF999999;
            }

            @Override
            public void AddOptionl() {
                // The add-to-watchlist action opens the quotation search screen.
                ActivityLauncher.startActivity(getContext(), QuotationsSearchActivity.class);
            }
        });
    }

    /**
     * Works like transitionStockData but reads the model passed in rather than the field. Each row
     * has eleven strings: name, short code, then the nine values under the right-hand titles.
     */
    private List<List<String>> transitionNewStockData(MyStockModel myStockModel) {
        List<List<String>> stockLists = new ArrayList<>();
        for (int i = 0; i < myStockModel.getData().getStock_data().size(); i++) {
            List<String>列表数值 = new ArrayList<>();
            //股票名
            列表数值.add(myStockModel.getData().getStock_data().get(i).getName());
            //code
            列表数值.add(myStockModel.getData().getStock_data().get(i).getCode().substring(0, myStockModel.getData().getStock_data().get(i).getCode().indexOf(".")));
            //涨幅
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getPct_change()));
            //最新
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getClose()));
            //涨跌
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getChange()));
            //换手
            列表数值.add(myStockModel.getData().getStock_data().get(i).getTurn() < 0.00 ? "——" : PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getTurn()));
            //开盘价
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getOpen()));
            //成交量
            列表数值.add(new AmountFormatter().format(myStockModel.getData().getStock_data().get(i).getVolume()));
            //成交额
            列表数值.add(new AmountFormatter().format(myStockModel.getData().getStock_data().get(i).getAmount()));
            //最高价
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getHigh()));
            //最低价
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getLow()));
            stockLists.add(列表数值);
        }
        return stockLists;
    }

    //转换为表格数据
    private List<List<String>> transitionStockData() {
        // Builds the table rows from the myStockModel field, so callers set the field first. Both
        // callers have already checked that stock_data is non-null.
        List<List<String>> stockLists = new ArrayList<>();
        for (int i = 0; i < myStockModel.getData().getStock_data().size(); i++) {
            List<String> 列表数值 = new ArrayList<>();
            //股票名
            列表数值.add(myStockModel.getData().getStock_data().get(i).getName());
            //code
            列表数值.add(myStockModel.getData().getStock_data().get(i).getCode().substring(0, myStockModel.getData().getStock_data().get(i).getCode().indexOf(".")));
            //涨幅
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getPct_change()));
            //最新
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getClose()));
            //涨跌
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getChange()));
            //换手
            列表数值.add(myStockModel.getData().getStock_data().get(i).getTurn() < 0.00 ? "——" : PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getTurn()));

            //开盘价
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getOpen()));
            //成交量
            列表数值.add(new AmountFormatter().format(myStockModel.getData().getStock_data().get(i).getVolume()));
            //成交额
            列表数值.add(new AmountFormatter().format(myStockModel.getData().getStock_data().get(i).getAmount()));
            //最高价
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getHigh()));
            //最低价
            列表数值.add(PriceFormatter.formatPrice(myStockModel.getData().getStock_data().get(i).getLow()));
            stockLists.add(列表数值);
        }
        return stockLists;
    }

    /**
     * Order matters: initView binds the views and creates the handler and lists, which
     * initHVScrollView and initCache both use. A new presenter is made each time the view is
     * created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myStockListPresenter = new OptionalPresenter(this);
        initView(view);
        initRefresh();
        initHVScrollView();
        initCache();
    }

    public void initView(View view) {
        ButterKnife.bind(this, view);
        // Fake bold is applied to the header name and price labels only; the gain labels keep
        // their normal weight.
        tvShangBold.getPaint().setFakeBoldText(true);
        tvShangPriceBold.getPaint().setFakeBoldText(true);
        tvShenBold.getPaint().setFakeBoldText(true);
        tvShenPriceBold.getPaint().setFakeBoldText(true);
        tvChuangBold.getPaint().setFakeBoldText(true);
        tvChuangPriceBold.getPaint().setFakeBoldText(true);
        // Made on the thread running onViewCreated, so the work initCache posts runs there after
        // the current callback.
        handler = new Handler();
        stockList = new ArrayList<>();
        stockCodes = new ArrayList<>();
        stockNames = new ArrayList<>();
        type = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_zixuan, container, false);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Called by the parent when this page's visibility changes. The login prompt shows only with
     * an empty token, and getData still runs and makes its own token check.
     */
    public void onVisibleChangedForParent(boolean isVisible) {
        if (isVisible) {
            if (TextUtils.isEmpty(MainApplication.getToken())) {

                linMyStocksIsLoginShow.setVisibility(View.VISIBLE);
            } else {
                try {
                    linMyStocksIsLoginShow.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            getData();//自选股轮询
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching marks the fragment out, so later callbacks do not restart polling.
        isOut = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("wong", "在onDestroy生命周期");
        // The presenter is destroyed here; onViewCreated creates a new one if the view is rebuilt.
        isOut = true;
        myStockListPresenter.destroy();//自选股销毁
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("wong", "在onStart生命周期");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears isOut, hides both status panels and shows the table only when a token exists.
        // Polling and a fetch then start with no token check, unlike getData.
        isOut = false;
        linLoadMyStock.setVisibility(View.GONE);
        linErrorMyStock.setVisibility(View.GONE);
        if (!MainApplication.getToken().isEmpty()) {
            myScrollview.setVisibility(View.VISIBLE);
        } else {
            myScrollview.setVisibility(View.GONE);
        }
        Log.e("wong", "在自选股onResume生命周期");
        myStockListPresenter.startPolling();//自选股轮询
        myStockListPresenter.getMyStockList();//获取自选股数据
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping marks the fragment out until the next onResume clears the flag.
        isOut = true;
        Log.e("wong", "在onStop生命周期");
    }

    @Override
    public void onComplete() {
        // Only hides the loading indicator; the panels and table are left as they are.
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        // The message is not shown and the error panel stays hidden; only the loading indicator is
        // removed.
        hideLoading();

    }

}
