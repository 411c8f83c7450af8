/*
 * A buy or sell order screen for simulated stock trading, with the mode fixed by the boolean
 * argument read in onCreate. The user picks a stock from the search popup, from the holdings list,
 * or from the title and subtitle kept on SimulatedStockActivity; the fragment then asks
 * SimBuyOrSellPresenter for holdings and quote data, and the answers come back through the
 * buyOrSellView callbacks at the bottom. Shared flags tie these paths together: isNoData gates
 * every button, isFirst makes the next quote answer seed the price field, and isSet with
 * isThreePoint steer SpaceFilter. An order goes through the confirmation popup before buyStock or
 * sellStock is called.
 */
package nom.amixuse.huiying.fragment.simulatedstock.operation;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import nom.amixuse.huiying.mvp.simulatedstock.SimOperationMvp;
import nom.amixuse.huiying.presenter.simulatedstock.SimBuyOrSellPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.adapter.simulatedstock.SimFifthGearAdapter;
import nom.amixuse.huiying.adapter.simulatedstock.SimHolderAdapter;
import nom.amixuse.huiying.adapter.simulatedstock.SimPopupSearchAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.simulatedstock.SimHolder;
import nom.amixuse.huiying.model.simulatedstock.SimStockSearch;
import nom.amixuse.huiying.model.simulatedstock.SimStockTick;

/**
 * Views bound by ButterKnife below exist only after onCreateView has run bind, so they must not be
 * touched earlier.
 */
public class SimBuyOrSellFragment extends BaseFragment implements SimOperationMvp.buyOrSellView {
    @BindView(R.id.iv_color_num_add)
    public ImageView ivColorNumAdd;
    @BindView(R.id.iv_color_num_reduce)
    public ImageView ivColorNumReduce;
    @BindView(R.id.iv_color_price_add)
    public ImageView ivColorPriceAdd;
    @BindView(R.id.iv_color_price_reduce)
    public ImageView ivColorPriceReduce;
    @BindView(R.id.ll_color_num)
    public LinearLayout llColorNum;
    @BindView(R.id.ll_color_price)
    public LinearLayout llColorPrice;
    @BindView(R.id.tv_color_stock_code_and_name)
    public TextView tvColorStockCodeAndName;
    @BindView(R.id.tv_zhangting)
    public TextView tvZhangting;
    @BindView(R.id.tv_new_price)
    public TextView tvNewPrice;
    @BindView(R.id.tv_dieting)
    public TextView tvDieting;
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.et_num)
    public EditText etNum;
    @BindView(R.id.tv_1_2_store)
    public TextView tv12Store;
    @BindView(R.id.tv_1_3_store)
    public TextView tv13Store;
    @BindView(R.id.tv_1_4_store)
    public TextView tv14Store;
    @BindView(R.id.tv_all_store)
    public TextView tvAllStore;
    @BindView(R.id.tv_can_sell_or_buy)
    public TextView tvCanSellOrBuy;
    @BindView(R.id.tv_can_sell_or_buy_num)
    public TextView tvCanSellOrBuyNum;
    @BindView(R.id.tv_operation)
    public TextView tvOperation;
    @BindView(R.id.rv_sell)
    public RecyclerView rvSell;
    @BindView(R.id.rv_buy)
    public RecyclerView rvBuy;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * Stock search popup, built once in initSearchWindow and shown from the stock name bar.
     */
    public PopupWindow searchPopupWindow;
    public View searchView;
    public EditText etSearch;
    public SimPopupSearchAdapter simPopupSearchAdapter;
    /**
     * Order confirmation popup; while it is visible the activity window is dimmed and its dismiss
     * listener restores full opacity.
     */
    public PopupWindow checkWindow;
    public TextView tvCheckCancel;
    public TextView tvCheckSure;
    public TextView tvCheckCode;
    public TextView tvCheckName;
    public TextView tvCheckNum;
    public TextView tvCheckPrice;

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    public static final String PARAM = "isBuy";
    /**
     * Stays true when the fragment is created without arguments.
     */
    public boolean isBuy = true;
    /**
     * The selected stock; null until a stock is picked or rebuilt from the activity in onResume,
     * and most actions return early while it is null.
     */
    public SimStockSearch.DataBean dataBean;
    public SimFifthGearAdapter sellAdapter;
    public SimFifthGearAdapter buyAdapter;
    public SimHolderAdapter bottomAdapter;
    public SimBuyOrSellPresenter simBuyOrSellPresenter = new SimBuyOrSellPresenter(this);

    /**
     * When true, the next successful quote answer writes the latest price into the price field and
     * then resets this flag.
     */
    public boolean isFirst = false;

    /**
     * One-shot pass for SpaceFilter: set just before a programmatic setText on the price field so
     * that text skips the decimal limit; the filter clears it.
     */
    public boolean isSet = false;
    /**
     * True when the latest price from the first quote has three or more decimals; it picks the
     * price step (0.001 or 0.01) and the decimal limit.
     */
    public boolean isThreePoint = false;

    /**
     * Starts true so every button only shows the pause toast until a holdings request succeeds;
     * onError and a failed holdings answer set it back.
     */
    public boolean isNoData = true;

    /**
     * The mode travels in the arguments Bundle so it is read again in onCreate when the fragment
     * is recreated.
     */
    public static SimBuyOrSellFragment newInstance(boolean isBuy){
        SimBuyOrSellFragment fragment = new SimBuyOrSellFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM,isBuy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            isBuy = getArguments().getBoolean(PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen before init, which reads all the bound views.
        View view = inflater.inflate(R.layout.fragment_sim_buy,container,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    // 布局初始化
    @SuppressLint("SetTextI18n")
    private void init(){
        // Buy mode uses the red scheme and buy labels, sell mode the blue scheme and sell labels;
        // only the look and texts differ here.
        if (isBuy){
            ivColorNumAdd.setBackgroundResource(R.drawable.tv_sim_frame_red_in_pink);
            ivColorNumReduce.setBackgroundResource(R.drawable.tv_sim_frame_red_in_pink);
            ivColorPriceAdd.setBackgroundResource(R.drawable.tv_sim_frame_red_in_pink);
            ivColorPriceReduce.setBackgroundResource(R.drawable.tv_sim_frame_red_in_pink);
            llColorNum.setBackgroundResource(R.drawable.tv_sim_frame_red);
            llColorPrice.setBackgroundResource(R.drawable.tv_sim_frame_red);
            tvColorStockCodeAndName.setBackgroundResource(R.drawable.tv_sim_frame_red);
            tvOperation.setBackgroundColor(Color.parseColor("#E93030"));
            tvOperation.setText("买入(模拟炒股)");
            tvCanSellOrBuy.setText("可买入");
            ivColorPriceReduce.setImageResource(R.drawable.ic_sim_red_reduce);
            ivColorNumReduce.setImageResource(R.drawable.ic_sim_red_reduce);
            ivColorPriceAdd.setImageResource(R.drawable.ic_sim_red_add);
            ivColorNumAdd.setImageResource(R.drawable.ic_sim_red_add);
        }else {
            ivColorNumAdd.setBackgroundResource(R.drawable.tv_sim_frame_blue_in_shallow_blue);
            ivColorNumReduce.setBackgroundResource(R.drawable.tv_sim_frame_blue_in_shallow_blue);
            ivColorPriceAdd.setBackgroundResource(R.drawable.tv_sim_frame_blue_in_shallow_blue);
            ivColorPriceReduce.setBackgroundResource(R.drawable.tv_sim_frame_blue_in_shallow_blue);
            llColorNum.setBackgroundResource(R.drawable.tv_sim_frame_blue);
            llColorPrice.setBackgroundResource(R.drawable.tv_sim_frame_blue);
            tvColorStockCodeAndName.setBackgroundResource(R.drawable.tv_sim_frame_blue);
            tvOperation.setBackgroundColor(Color.parseColor("#1B87F6"));
            tvOperation.setText("卖出(模拟炒股)");
            tvCanSellOrBuy.setText("可卖出");
            ivColorPriceReduce.setImageResource(R.drawable.ic_sim_blue_reduce);
            ivColorNumReduce.setImageResource(R.drawable.ic_sim_blue_reduce);
            ivColorPriceAdd.setImageResource(R.drawable.ic_sim_blue_add);
            ivColorNumAdd.setImageResource(R.drawable.ic_sim_blue_add);
        }

        // Only the price field gets the decimal filter; the quantity field is unfiltered.
        etPrice.setFilters(new InputFilter[]{new SpaceFilter()});

        // Both quote lists get the same tick data later; the boolean passed in is the only
        // difference between them.
        sellAdapter = new SimFifthGearAdapter(false);
        buyAdapter = new SimFifthGearAdapter(true);
        bottomAdapter = new SimHolderAdapter();

        // Each of the three lists has vertical scrolling turned off in its layout manager, so none
        // scrolls on its own.
        rvSell.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvBuy.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rvSell.setAdapter(sellAdapter);
        rvBuy.setAdapter(buyAdapter);
        rvList.setAdapter(bottomAdapter);

        // Tapping a quote row copies its price into the price field; isSet is raised first so the
        // filter accepts the text whatever its decimals.
        sellAdapter.setOnClickListener(data ->{
            isSet = true;
            etPrice.setText(data);
        });
        buyAdapter.setOnClickListener(data ->{
            isSet = true;
            etPrice.setText(data);
        });
        // Tapping a held stock makes it the current stock: the input fields are cleared, the code
        // and name are stored on the activity so onResume can restore them, and isFirst makes the
        // coming quote seed the price.
        bottomAdapter.setOnClickListener(data ->{
            if (dataBean == null)
                dataBean = new SimStockSearch.DataBean();
            dataBean.setStock_name(data.getStock_name());
            dataBean.setStock_code(data.getStock_code());
            etPrice.setText("");
            etNum.setText("");
            if (getActivity() instanceof SimulatedStockActivity){
                ((SimulatedStockActivity)getActivity()).title = data.getStock_code();
                ((SimulatedStockActivity)getActivity()).subtitle = data.getStock_name();
            }

            isFirst = true;
            // The loading dialog is hidden by simGetStockTickResult, so it stays up until a quote
            // answer or an error arrives.
            showLoading("加载中");
            // Data is loaded only when the activity reports isTakePart; otherwise the activity's
            // login check runs instead.
            if (getActivity() instanceof SimulatedStockActivity){
                if (((SimulatedStockActivity)getActivity()).isTakePart){
                    initData();
                }else {
                    ((SimulatedStockActivity)getActivity()).checkLogin();
                }
            }

        });

        initSearchWindow();
        initCheckWindow();
    }

    /**
     * Builds the search popup once, at two thirds of the screen height and focusable so its input
     * field can take typing.
     */
    private void initSearchWindow(){
        searchView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_sim_search,null);
        searchPopupWindow = new PopupWindow(searchView,
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext())*2/3,true);

        searchPopupWindow.setOutsideTouchable(true);
        searchPopupWindow.setAnimationStyle(R.style.popupwindow_anim_style);

        TextView tvCancel = searchView.findViewById(R.id.tv_cancel);
        etSearch = searchView.findViewById(R.id.et_search);
        RecyclerView rvSearchList = searchView.findViewById(R.id.rv_search_list);
        ImageView ivCancel = searchView.findViewById(R.id.iv_cancel);

        tvCancel.setOnClickListener(view -> {
                searchPopupWindow.dismiss();
        });
        // The clear icon empties the query and runs a search for the empty text so the list is
        // refreshed.
        ivCancel.setOnClickListener(view -> {
            etSearch.setText("");
            simBuyOrSellPresenter.searchStock(etSearch.getText().toString());
        });

        // Every change to the query starts a new search with the full current text; results land
        // in simStockSearchResult.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                simBuyOrSellPresenter.searchStock(etSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        simPopupSearchAdapter = new SimPopupSearchAdapter();
        rvSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearchList.setAdapter(simPopupSearchAdapter);

        // Choosing a search result replaces dataBean with the adapter's object and then follows
        // the same path as a tapped holding, closing the popup at the end.
        simPopupSearchAdapter.setOnClickListener(data ->{
            this.dataBean = data;
            etPrice.setText("");
            etNum.setText("");
            if (getActivity() instanceof SimulatedStockActivity){
                ((SimulatedStockActivity)getActivity()).title = data.getStock_code();
                ((SimulatedStockActivity)getActivity()).subtitle = data.getStock_name();
            }
            isFirst = true;
            showLoading("加载中");
            if (getActivity() instanceof SimulatedStockActivity){
                if (((SimulatedStockActivity)getActivity()).isTakePart){
                    initData();
                }else {
                    ((SimulatedStockActivity)getActivity()).checkLogin();
                }
            }

            searchPopupWindow.dismiss();
        });
    }

    /**
     * Builds the confirmation popup once, 40dp narrower than the screen; its title follows the
     * mode.
     */
    private void initCheckWindow() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_sim_check_buy_or_sell, null);
        checkWindow = new PopupWindow(view,
                ScreenUtils.getScreenWidth(getContext())-ScreenUtils.dip2px(getContext(), 40.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        checkWindow.setOutsideTouchable(true);

        tvCheckCancel = view.findViewById(R.id.tv_cancel);
        tvCheckSure = view.findViewById(R.id.tv_sure);
        tvCheckCode = view.findViewById(R.id.tv_code);
        tvCheckName = view.findViewById(R.id.tv_name);
        tvCheckNum = view.findViewById(R.id.tv_num);
        tvCheckPrice = view.findViewById(R.id.tv_price);
        TextView tvCheckTitle = view.findViewById(R.id.tv_title);
        if (isBuy){
            tvCheckTitle.setText("委托买入确认");
        }else {
            tvCheckTitle.setText("委托卖出确认");
        }

        tvCheckCancel.setOnClickListener(v ->{
            checkWindow.dismiss();
        });
        // Pairs with the 0.5 alpha set before the popup is shown, so the window is undimmed
        // however the popup closes.
        checkWindow.setOnDismissListener(() ->{
            setBackgroundAlpha(1.0f);
        });
        // Confirming sends the current price text, quantity text and selected stock to the
        // presenter; tv_operation shows this popup only when dataBean is set, and the answer
        // arrives in simBuyingResult or simSellingResult, which hide the loading dialog.
        tvCheckSure.setOnClickListener(v -> {
            showLoading("加载中");
            checkWindow.dismiss();
            if (isBuy){
                simBuyOrSellPresenter.buyStock(etPrice.getText().toString(),etNum.getText().toString(),
                        dataBean.getStock_code(),dataBean.getStock_name());
            }else {
                simBuyOrSellPresenter.sellStock(etPrice.getText().toString(),etNum.getText().toString(),
                        dataBean.getStock_code(),dataBean.getStock_name());
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window; does nothing when the fragment is detached.
     */
    private void setBackgroundAlpha(float bgAlpha)
    {
        if (getActivity() == null)
            return;
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @OnClick({R.id.iv_color_num_add,R.id.iv_color_num_reduce,R.id.iv_color_price_add,R.id.iv_color_price_reduce,
            R.id.tv_1_2_store,R.id.tv_1_3_store,R.id.tv_1_4_store,R.id.tv_all_store,
            R.id.tv_color_stock_code_and_name,R.id.tv_operation})
    public void onViewClicked(View view) {
        // This first check blocks every button, the stock name bar included, while no successful
        // holdings answer has been seen.
        Log.e("jdoe","isNoData:"+isNoData);
        if (isNoData){
            showToast("模拟炒股大赛暂停，下次大赛敬请关注");
            return;
        }
        switch (view.getId()){
            case R.id.iv_color_num_add:
                if (isNoData)
                    return;
                // An empty quantity counts as 0; each press adds 100, for example 250 becomes 350.
                if (etNum.getText().toString().equals(""))
                    etNum.setText("0");
                int num = Integer.parseInt(etNum.getText().toString());
                num += 100;
                etNum.setText(String.valueOf(num));
                break;
            case R.id.iv_color_num_reduce:
                if (isNoData)
                    return;
                if (etNum.getText().toString().equals(""))
                    etNum.setText("0");
                // Lowering to 0 or below clears the field rather than showing 0, for example 100
                // becomes empty and 250 becomes 150.
                int num1 = Integer.parseInt(etNum.getText().toString());
                if (num1-100<=0){
                    etNum.setText("");
                    return;
                }
                num1 -= 100;
                etNum.setText(String.valueOf(num1));
                break;
            case R.id.iv_color_price_add:
                if (isNoData)
                    return;
                // Price steps are 0.01, or 0.001 when isThreePoint is set, and the result is
                // formatted with Locale.US so the separator is always a dot; for example 10.25
                // becomes 10.26.
                if (etPrice.getText().toString().equals(""))
                    etPrice.setText("0");
                float price = Float.parseFloat(etPrice.getText().toString());
                // isSet lets the formatted text through SpaceFilter even though it is set by code.
                isSet = true;
                if (isThreePoint){
                    price +=0.001;
                    etPrice.setText(String.format(Locale.US,"%.3f",price));
                }else {
                    price += 0.01;
                    etPrice.setText(String.format(Locale.US,"%.2f",price));
                }
                break;
            case R.id.iv_color_price_reduce:
                if (isNoData)
                    return;
                if (etPrice.getText().toString().equals(""))
                    etPrice.setText("0");
                // Lowering works like raising but leaves the field unchanged when the result would
                // fall below zero.
                float price1 = Float.parseFloat(etPrice.getText().toString());
                isSet = true;
                if (isThreePoint){
                    double reduced = price1 - 0.001;
                    if (reduced<0){
                        return;
                    }
                    etPrice.setText(String.format(Locale.US,"%.3f",(float) reduced));
                }else {
                    double reduced = price1 - 0.01;
                    if (reduced<0)
                        return;
                    etPrice.setText(String.format(Locale.US,"%.2f",(float) reduced));
                }
                break;
            // The four position buttons send the fraction "0.5", "0.33", "0.25" or "1.0" with the
            // side and current price text; simGetStockTickResult puts a positive DealNum from the
            // answer into the quantity field.
            case R.id.tv_1_2_store:
                if (dataBean == null)
                    return;
                if (isNoData)
                    return;
                showLoading("加载中");
                simBuyOrSellPresenter.getStockTick(dataBean.getStock_code(),isBuy?"买入":"卖出"
                        ,"0.5",etPrice.getText().toString());
                break;
            case R.id.tv_1_3_store:
                if (dataBean == null)
                    return;
                if (isNoData)
                    return;
                showLoading("加载中");
                simBuyOrSellPresenter.getStockTick(dataBean.getStock_code(),isBuy?"买入":"卖出"
                        ,"0.33",etPrice.getText().toString());
                break;
            case R.id.tv_1_4_store:
                if (dataBean == null)
                    return;
                if (isNoData)
                    return;
                showLoading("加载中");
                simBuyOrSellPresenter.getStockTick(dataBean.getStock_code(),isBuy?"买入":"卖出"
                        ,"0.25",etPrice.getText().toString());
                break;
            case R.id.tv_all_store:
                if (dataBean == null)
                    return;
                if (isNoData)
                    return;
                showLoading("加载中");
                simBuyOrSellPresenter.getStockTick(dataBean.getStock_code(),isBuy?"买入":"卖出"
                        ,"1.0",etPrice.getText().toString());
                break;
            // When the user takes part, the search popup opens at the bottom and reruns the last
            // query so its list is current; otherwise only the login check runs.
            case R.id.tv_color_stock_code_and_name:
                if (getActivity() instanceof SimulatedStockActivity){
                    if (((SimulatedStockActivity)getActivity()).isTakePart){
                        searchPopupWindow.showAtLocation(searchView, Gravity.BOTTOM,0,0);
                        simBuyOrSellPresenter.searchStock(etSearch.getText().toString());
                        return;
                    }
                    ((SimulatedStockActivity)getActivity()).checkLogin();
                }
                break;
            case R.id.tv_operation:
                if (dataBean == null)
                    return;
                if (isNoData)
                    return;
                // Only an empty field or the exact text "0" is refused here; the buy and sell
                // answers leave the field in one of these states, so a fresh quantity is needed
                // before the next order.
                if (etNum.getText().toString().equals("0")||etNum.getText().toString().equals("")){
                    showToast("当前数量为0，请输入正确的数量");
                    return;
                }
                tvCheckPrice.setText(etPrice.getText().toString());
                tvCheckNum.setText(etNum.getText().toString());
                tvCheckName.setText(dataBean.getStock_name());
                // The code shown is the part before its first '.', so the stock code has to
                // contain a dot; indexOf gives -1 otherwise and substring throws.
                tvCheckCode.setText(dataBean.getStock_code().substring(0,dataBean.getStock_code()
                        .indexOf(".")));

                // Dimming happens before showing; the dismiss listener set in initCheckWindow
                // undoes it.
                setBackgroundAlpha(0.5f);
                checkWindow.showAtLocation(checkWindow.getContentView(), Gravity.CENTER,0,0);
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResume() {
        super.onResume();
        // When the activity holds a code and name, dataBean is rebuilt from them and the name bar
        // shows the code before its first '.', two full-width spaces, then the name.
        if (getActivity() instanceof SimulatedStockActivity){
            if (((SimulatedStockActivity)getActivity()).title !=null
                    && ((SimulatedStockActivity)getActivity()).subtitle!=null){
                dataBean = new SimStockSearch.DataBean();
                dataBean.setStock_code(((SimulatedStockActivity)getActivity()).title);
                dataBean.setStock_name(((SimulatedStockActivity)getActivity()).subtitle);
                tvColorStockCodeAndName.setText(
                        ((SimulatedStockActivity)getActivity()).title.substring(0,
                                ((SimulatedStockActivity)getActivity()).title.indexOf(".")
                                )+"　　"+((SimulatedStockActivity)getActivity()).subtitle);
                simBuyOrSellPresenter.getStockTick(((SimulatedStockActivity)getActivity()).title,isBuy?"买入":"卖出"
                        ,"","");

                // isFirst makes the coming quote answer write the latest price into the price
                // field.
                showLoading("加载中");
                isFirst = true;
            }
        }

        // Holdings are loaded on each resume when the user takes part, which is also what clears
        // isNoData; otherwise the login check runs.
        if (getActivity() instanceof SimulatedStockActivity){
            if (((SimulatedStockActivity)getActivity()).isTakePart){
                initData();
            }else {
                ((SimulatedStockActivity)getActivity()).checkLogin();
            }
        }
    }

    // 查询持有数据
    @SuppressLint("SetTextI18n")
    public void initData(){
        // Holdings are requested even with no stock selected, because their answer is what unlocks
        // the buttons.
        simBuyOrSellPresenter.getHolder();
        if (dataBean == null)
            return;

        tvColorStockCodeAndName.setText(
                dataBean.getStock_code().substring(0,
                        dataBean.getStock_code().indexOf(".")) +"　　"+ dataBean.getStock_name());

        // Empty fraction and price ask for the plain quote without a quantity calculation.
        simBuyOrSellPresenter.getStockTick(dataBean.getStock_code(),isBuy?"买入":"卖出"
                ,"","");
    }

    @Override
    public void simHolderResult(SimHolder simHolder) {
        // Only a successful answer unlocks the buttons; a failure shows the server message and
        // locks them again.
        if (simHolder.isSuccess()){
            isNoData = false;
            bottomAdapter.setList(simHolder.getData().getData());
        }else {
            showToast(simHolder.getMessage());
            isNoData = true;
        }
    }

    @Override
    public void simStockSearchResult(SimStockSearch simStockSearch) {
        // The current query goes along with the list; failed searches are ignored without a
        // message.
        if (simStockSearch.isSuccess()){
            simPopupSearchAdapter.setList(simStockSearch.getData(),etSearch.getText().toString());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void simGetStockTickResult(SimStockTick simStockTick) {
        // Hidden first so every answer, success or not, ends the loading shown by the caller.
        hideLoading();
        if (simStockTick.isSuccess()){
            // Both quote lists get the same tick info and previous close.
            sellAdapter.setData(simStockTick.getData().getTickInfo(),
                    simStockTick.getData().getStockInfo().getPre_close());
            buyAdapter.setData(simStockTick.getData().getTickInfo(),
                    simStockTick.getData().getStockInfo().getPre_close());
            if (isFirst){
                isFirst = false;
                String clost = simStockTick.getData().getStockInfo().getClose();
                // Counts digits after the dot in the latest price: for "12.345" it is 6 - 2 - 1 =
                // 3, so three-decimal mode; for "12.34" it is 2.
                isThreePoint = (clost.length()-clost.indexOf(".")-1)>=3;
                // isSet lets the latest price through SpaceFilter even when it has more decimals
                // than the current mode allows.
                isSet = true;
                etPrice.setText(simStockTick.getData().getStockInfo().getClose());
            }
            tvNewPrice.setText("最新价 "+ simStockTick.getData().getStockInfo().getClose());
            tvDieting.setText(simStockTick.getData().getStockInfo().getLow_limit());
            tvZhangting.setText(simStockTick.getData().getStockInfo().getHigh_limit());
            // The available amount is shown as sent, from entrusted_num.
            tvCanSellOrBuyNum.setText(String.valueOf(simStockTick.getData().
                    getStockInfo().getEntrusted_num()));

            // DealNum is expected to be an integer string; a positive value replaces the quantity,
            // while 0 leaves whatever the user typed.
            if (Integer.parseInt(simStockTick.getData().getStockInfo().getDealNum())>0){
                etNum.setText(simStockTick.getData().getStockInfo().getDealNum());
            }
        }else {
            showToast(simStockTick.getMessage());
        }
    }

    @Override
    public void simBuyingResult(BaseEntity baseEntity) {
        hideLoading();
        if (baseEntity.isSuccess()){
            showToast("交易成功");
            // After a buy the quantity becomes "0", which tv_operation refuses, so an order is not
            // sent twice by accident.
            etNum.setText("0");
        }else {
            showToast(baseEntity.getMessage());
        }
    }

    @Override
    public void simSellingResult(BaseEntity baseEntity) {
        hideLoading();
        if (baseEntity.isSuccess()){
            showToast("交易成功");
            // After a sell the quantity is cleared, which tv_operation also refuses.
            etNum.setText("");
        }else {
            showToast(baseEntity.getMessage());
        }
    }

    @Override
    public void onError(Throwable e, String content) {
        // Any presenter error locks all buttons until a later holdings request succeeds.
        isNoData = true;
        hideLoading();
    }

    /**
     * Input filter on the price field that keeps a typed price to two decimals, or three in
     * three-decimal mode, and bars a leading dot.
     */
    public class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A dot typed as the very first character is dropped, so a price cannot start with
            // ".".
            if (dstart == 0 && source.equals(".")) {
                return "";
            }
            // A raised isSet lets exactly one change pass unchecked and is cleared by it.
            if (isSet){
                isSet = false;
            }else {
                // The limit looks at the whole current text, not where the insert lands: with two
                // decimals, "1.23" gives 4 - 1 = 3 > 2 and any further insert is refused;
                // returning "" for a deletion still deletes, so backspace keeps working.
                if (etPrice.getText().toString().contains(".")){
                    if (isThreePoint){
                        if (etPrice.getText().toString().length()-etPrice.getText().toString()
                                .indexOf(".")>3){
                            return "";
                        }
                    }else {
                        if (etPrice.getText().toString().length()-etPrice.getText().toString()
                                .indexOf(".")>2){
                            return "";
                        }
                    }
                }
            }
            // Null keeps the change as typed.
            return null;
        }
    }
}
