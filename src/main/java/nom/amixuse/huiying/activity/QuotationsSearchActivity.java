/*
 * Stock search screen: the input field is driven by a custom stock keyboard instead of the system
 * one, and each non-empty edit is sent to the presenter. The presenter's callbacks fill three
 * lists: a fuzzy-match result list, a hot-list grid and a search-history list. Tapping an entry in
 * any list copies the codes and names of that whole list (plus types for search and history) into
 * shared lists and opens a quote screen with the tapped position. Add or remove-optional results
 * re-run the last query so each row's state refreshes. Resuming re-checks the login token, and
 * returning via onActivityResult reloads the hot list and history.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.mvp.quotations.QuotationsSearchMvp;
import nom.amixuse.huiying.presenter.quotations.QuotationsSearchPresenter;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;
import nom.amixuse.huiying.adapter.quotations.HistoryAdapter;
import nom.amixuse.huiying.adapter.quotations.HotOptionAdapter;
import nom.amixuse.huiying.adapter.quotations.OptionSearchAdapter;
import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations2.SearchHistoryStockModel;
import nom.amixuse.huiying.model.quotations2.SearchStockListModel;
import nom.amixuse.huiying.view.stock_keyboard.StockCustomKeyboardBuilder;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * 个股搜索页面
 */

public class QuotationsSearchActivity extends BaseQuotationsActivity implements View.OnClickListener, TextWatcher, QuotationsSearchMvp.view {

    public ImageView backButton;


    public RelativeLayout searchLayout; // 搜索框布局
    public RecyclerView stockRecyclerView;
    /**
     * Mapping is by position: the j-th value of each hot-list row is stored under the j-th key, so
     * this order must match the value order inside NewMarketListBean items.
     */
    public List<String> fieldKeys = new ArrayList<>();  //JSON数据字段，用于转Map的Key
    /**
     * Hot-list rows rebuilt by onMarketList and read by the grid's click handler; cleared on
     * create and on resume.
     */
    public List<Map<String, String>> stockRows = new ArrayList<>();

    public EditText inputEditText;   // 输入框
    public GridView hotGridView; //热点板块
    public HotOptionAdapter hotOptionAdapter; //热点板块适配器
    public RecyclerView historyRecyclerView;

    public LinearLayout moreLayout;
    public LinearLayout loginHintLayout;
    public TextView jumpLoginButton;
    public LinearLayout historyLayout; // 历史搜索
    public QuotationsSearchPresenter presenter;  // 搜索股票

    public NewMarketListBean marketListBean;  // 新版行情榜
    public SearchHistoryStockModel historyStockModel;  // 搜索历史
    public String searchText; // 输入的文本信息
    public OptionSearchAdapter optionSearchAdapter;   // 个股模糊搜索的适配器
    public SearchStockListModel searchStockModel;
    public HistoryAdapter historyAdapter;

    /**
     * Set just before an add or delete request so the code of the toggled row is kept.
     */
    public String stockCode;       // 選中的股票代碼
    /**
     * Scratch lists shared by every tap handler; each handler clears and refills them from its own
     * list right before launching, so they always mirror the list that was tapped.
     */
    public final ArrayList<String> codes = new ArrayList<>();
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<Integer> types = new ArrayList<>();
    /**
     * True between onPause and onResume; onError, getAddResult and onOptionalDeleted return early
     * while it is set, so no snackbar or re-search happens for a hidden screen.
     */
    public boolean paused = false;

    /**
     * Filled only by the history tap handler: type 1 sets isIndex, type 2 sets isFund, and any
     * other type clears both.
     */
    public boolean isIndex = false, isFund = false;  // 是否基金数指数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new QuotationsSearchPresenter(this);
        presenter.init();
        // Order matters: bindViews must run before initKeyboard, which uses inputEditText, and
        // initFieldKeys must fill the keys before any onMarketList result is mapped.
        bindViews();
        initFieldKeys();
        initKeyboard();
        if (stockRows != null) {
            stockRows.clear();
        }
    }

    /**
     * searchText is stored even when empty, because getAddResult and onOptionalDeleted repeat the
     * search with it. An empty string only shows a snackbar, and the caller in initKeyboard trims
     * first, so "  " counts as empty.
     */
    public final void search(String searchText) {
        this.searchText = searchText;
        if (searchText.equals("")) {
            showSnackbar(stockRecyclerView, "输入内容不能为空！");
        } else {
            presenter.searchStock(this.searchText);
            stockRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshLoginState() {
        // Clearing the text fires onTextChanged through the registered TextWatcher, which hides
        // the result list, so every refresh starts from the hot list and history view.
        inputEditText.setText("");

        // 如果用户未登录，则显示提示登录view
        if (TextUtils.isEmpty(MainApplication.getToken())) {
            loginHintLayout.setVisibility(View.VISIBLE);
        } else {
            loginHintLayout.setVisibility(View.GONE);
        }

        // The hot list loads whether or not a token exists; search history is requested only when
        // the token is non-empty.
        presenter.loadHotList();

        // 仅登录后加载
        if (MainApplication.getToken().isEmpty()) return;
        presenter.loadSearchHistory();
    }

    public final void initKeyboard() {
        // Binds the custom keyboard to the input field inside the screen's root view and shows it
        // at once.
        new StockCustomKeyboardBuilder.Builder(this)
                .setEditText(inputEditText)
                .setRootView(findViewById(R.id.rootView_quotations_search))
                .setViewGroup(findViewById(R.id.stock_keyboard))
                .build()
                .showStockKeyboard();
        // setShowSoftInputOnFocus exists only from API 21 (Lollipop), so older devices skip it and
        // may still show the system keyboard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) //设置不调用系统键盘
        {
            inputEditText.setShowSoftInputOnFocus(false);
        }

        // Only the search action is handled: it runs a trimmed search, hides the keyboard and
        // returns true to consume the action; any other action returns false and falls through to
        // default handling.
        inputEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(inputEditText.getText().toString().trim());
                hideSoftKeyboard(inputEditText);
                return true;
            }
            return false;
        });
    }

    //This method is called immediately before the text in the EditableText object is changed.
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //This method is called immediately after a change has been made to the editing buffer of the EditableText object.
    @Override
    public void afterTextChanged(Editable s) {
    }

    //This method is called when the text in the EditableText object changed.
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A query is sent on every keystroke with the raw, untrimmed field text. An empty field
        // hides the result list instead of querying.
        if (inputEditText.getText().toString().equals("")) {
            stockRecyclerView.setVisibility(View.GONE);
        } else {
            searchText = inputEditText.getText().toString();
            presenter.searchStock(searchText);
            stockRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        refreshLoginState();
        // Clearing rows here empties the data the hot grid's adapter and click guard read until
        // the next onMarketList rebuilds them.
        if (stockRows != null) {
            stockRows.clear();
        }
        // Repeated on resume so the system keyboard stays suppressed after returning from another
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) //设置不调用系统键盘
        {
            inputEditText.setShowSoftInputOnFocus(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard before marking the screen paused.
        hideSoftKeyboard(inputEditText);
        paused = true;
    }

    @Override
    public String getTitleText() {
        // Hides the base toolbar as a side effect of being asked for the title; this screen
        // supplies its own back button instead.
        setTopToolbarVisible(false);
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quotations_search;
    }

    /**
     * Left empty; leaving the screen is handled by the img_search_back branch of onClick.
     */
    @Override
    public void onBackClick() {
    }

    @Override
    public void onMarketList(NewMarketListBean newMarketListBean) {
        // Each call rebuilds every row, then creates a new adapter and click listener. For an item
        // whose first two values are A and B, the row becomes {"code": A, "name": B, ...} by index
        // into fieldKeys.
        marketListBean = newMarketListBean;
        if (stockRows != null) {
            stockRows.clear();
        }
        for (int i = 0; i < newMarketListBean.getData().getItem().size(); i++) {
            Map<String, String> rowMap = new HashMap<>();
            for (int j = 0; j < newMarketListBean.getData().getItem().get(i).size(); j++) {
                rowMap.put(fieldKeys.get(j), newMarketListBean.getData().getItem().get(i).get(j));
            }
            stockRows.add(rowMap);
        }
        // 热点板块数据显示
        hotOptionAdapter = new HotOptionAdapter(stockRows, this);
        hotGridView.setAdapter(hotOptionAdapter);

        //热点板块GridView监听
        hotGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Guards against taps that arrive after stockRows was cleared on resume but before a
            // new list arrives.
            if (position >= stockRows.size()) return;
            // types is not refilled here and no types extra is sent; the quote screen receives
            // only codes and names for hot-list entries.
            codes.clear();
            names.clear();
            for (int i = 0; i < stockRows.size(); i++) {
                codes.add(stockRows.get(i).get("code"));
                names.add(stockRows.get(i).get("name"));
            }

            Intent intent = new Intent(QuotationsSearchActivity.this, NewQuotationsActivity.class);
            intent.putExtra("ts_code", stockRows.get(position).get("code"));
            intent.putExtra("name", stockRows.get(position).get("name"));
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("codes", codes);
            intent.putStringArrayListExtra("names", names);

            // Request code 111 leads back to onActivityResult, which reloads the hot list and
            // history.
            startActivityForResult(intent, 111);
            overridePendingTransition(R.anim.quotation_activity_enter, R.anim.quotation_activity_exit);
        });
    }

    @Override
    public void onError(String msg) {
        if (paused)
            return;
        showSnackbar(historyRecyclerView, msg);
    }

    @Override
    public void getAddResult(AddOptionalData data) {
        if (paused)
        return;
        // Re-running the last query refreshes each row's is_my_stock flag after the add.
        showSnackbar(historyRecyclerView, data.getData().getMessage());
        presenter.searchStock(searchText);
    }

    @Override
    public void onOptionalDeleted(AddOptionalData data) {
        if (paused)
        return;
        showSnackbar(historyRecyclerView, data.getData().getMessage());
        // Same refresh as after an add, so the row's button reflects the removal.
        presenter.searchStock(searchText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSearchStockList(SearchStockListModel searchStockModel) {
        this.searchStockModel = searchStockModel;
        // The first result creates the adapter and its listeners; later results only swap data and
        // search string in place. The listeners read this.searchStockModel at tap time, so they
        // always see the latest result.
        if (optionSearchAdapter != null) {
            optionSearchAdapter.setSearchString(searchText);
            optionSearchAdapter.setmSearchData(this.searchStockModel.getData());
            optionSearchAdapter.notifyDataSetChanged();
        } else {
            stockRecyclerView.setLayoutManager(new LinearLayoutManager(QuotationsSearchActivity.this));
            optionSearchAdapter = new OptionSearchAdapter(this.searchStockModel.getData(), searchText);
            // 搜索股票列表项 监听
            optionSearchAdapter.setClickListener((position) -> {
                Intent intent = new Intent(QuotationsSearchActivity.this, NewQuotationsActivity.class);

                codes.clear();
                names.clear();
                types.clear();
                for (int i = 0; i < this.searchStockModel.getData().size(); i++) {
                    codes.add(this.searchStockModel.getData().get(i).getCode());
                    names.add(this.searchStockModel.getData().get(i).getName());
                    types.add(this.searchStockModel.getData().get(i).getType());
                }

                intent.putExtra("ts_code", this.searchStockModel.getData().get(position).getCode());
                intent.putExtra("name", this.searchStockModel.getData().get(position).getName());
                intent.putExtra("position", position);
                // Type 1 sends isIndex and type 2 sends isFund; any other type sends neither
                // extra.
                if (this.searchStockModel.getData().get(position).getType() == 1) {
                    intent.putExtra("isIndex", true);
                    Log.e("devtag", "是指数或基金");
                }
                if (this.searchStockModel.getData().get(position).getType() == 2) {
                    intent.putExtra("isFund", true);
                }
                intent.putStringArrayListExtra("codes", codes);
                intent.putStringArrayListExtra("names", names);
                intent.putIntegerArrayListExtra("types", types);
                // Sets a zero-duration transition before starting, then replaces it with the quote
                // enter and exit animations.
                overridePendingTransition(0, 0);
                startActivityForResult(intent, 111);
                overridePendingTransition(R.anim.quotation_activity_enter, R.anim.quotation_activity_exit);
            });

            // Toggles the optional-stock state of one row. Without a token it shows a toast and
            // goes to login instead.
            optionSearchAdapter.setOnItemClickListener((position, button) -> {
                if (TextUtils.isEmpty(MainApplication.getToken())) {
                    MyToast.ShowToast("请先登录之后重试！");
                    gotoLogin(QuotationsSearchActivity.this);
                    return;
                }
                stockCode = this.searchStockModel.getData().get(position).getCode();
                // is_my_stock 1 triggers a delete and 0 an add; any other value sends nothing.
                if (this.searchStockModel.getData().get(position).getIs_my_stock() == 1) {
                    presenter.deleteOptional(stockCode);
                }
                if (this.searchStockModel.getData().get(position).getIs_my_stock() == 0) {
                    presenter.addOptional(stockCode);
                }
            });

            stockRecyclerView.setAdapter(optionSearchAdapter);
        }
    }

    // 搜索历史列表
    @Override
    public void onSearchHistory(SearchHistoryStockModel historyStockModel) {
        this.historyStockModel = historyStockModel;
        // Same pattern as the search list: build the adapter once, then update its data in place.
        if (historyAdapter != null) {
            historyAdapter.setmHistoryData(historyStockModel.getData());
            historyAdapter.notifyDataSetChanged();
        } else {
            historyRecyclerView.setLayoutManager(new LinearLayoutManager(QuotationsSearchActivity.this));
            historyAdapter = new HistoryAdapter(this.historyStockModel.getData());
            //历史搜索股票列表项 监听
            historyAdapter.setOnItemClickListener(position -> {
                codes.clear();
                names.clear();
                types.clear();

                if (this.historyStockModel.getData().get(position).getType() == 1) {
                    isIndex = true;
                    isFund = false;
                } else if (this.historyStockModel.getData().get(position).getType() == 2) {
                    isIndex = false;
                    isFund = true;
                } else {
                    isIndex = false;
                    isFund = false;
                }

                // Parallel lists in history order, so index i in codes, names and types describes
                // the same entry and position points at the tapped one.
                for (int i = 0; i < this.historyStockModel.getData().size(); i++) {
                    codes.add(this.historyStockModel.getData().get(i).getCode());
                    names.add(this.historyStockModel.getData().get(i).getName());
                    types.add(this.historyStockModel.getData().get(i).getType());
                }

                // Passes the same data the explicit search intent carries, with isIndex and isFund
                // taken from the flags set above.
                ActivityLauncher.startStockDetail(this, this.historyStockModel.getData().get(position).getCode(),
                        this.historyStockModel.getData().get(position).getName(), position, codes, names, types, isIndex, isFund);

            });
            historyRecyclerView.setAdapter(historyAdapter);
        }
    }

    /**
     * Seventeen keys; called once from onCreate, before any hot-list data is mapped.
     */
    public final void initFieldKeys() {
        fieldKeys.add("code");
        fieldKeys.add("name");
        fieldKeys.add("close");
        fieldKeys.add("open");
        fieldKeys.add("low");
        fieldKeys.add("high");
        fieldKeys.add("volume");
        fieldKeys.add("money");
        fieldKeys.add("datetime");
        fieldKeys.add("turnover");
        fieldKeys.add("high_limit");
        fieldKeys.add("low_limit");
        fieldKeys.add("avg_price");
        fieldKeys.add("pre_close");
        fieldKeys.add("pct");
        fieldKeys.add("pctChg");
        fieldKeys.add("bank");
    }

    /**
     * The activity itself is the click listener for the back button, search box, input field,
     * "more" link and login button, and the text watcher for the input.
     */
    public final void bindViews() {
        backButton = findViewById(R.id.img_search_back);
        backButton.setOnClickListener(this);

        searchLayout = findViewById(R.id.search);
        searchLayout.setOnClickListener(this);
        stockRecyclerView = findViewById(R.id.rv_stock);

        inputEditText = findViewById(R.id.et_input);
        inputEditText.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
        hotGridView = findViewById(R.id.gv_hot);
        historyRecyclerView = findViewById(R.id.rv_history);
        moreLayout = findViewById(R.id.ll_more);
        moreLayout.setOnClickListener(this);

        loginHintLayout = findViewById(R.id.lin_quotations_search_is_login_show);
        jumpLoginButton =  findViewById(R.id.btn_quotations_search_jump_login);
        jumpLoginButton.setOnClickListener(this);

        historyLayout = findViewById(R.id.ll_history);
    }

    @Override
    public void onClick(View v) {
        // The search box (R.id.search) is registered for clicks but has no case here, so tapping
        // it does nothing.
        switch (v.getId()) {
            case R.id.img_search_back:
                finish();
                break;
            case R.id.et_input:
            {
                // Tapping the input shows the result list again, even if it is empty.
                stockRecyclerView.setVisibility(View.VISIBLE);
            }
                break;
            case R.id.ll_more:
            {
                Intent intent = new Intent(QuotationsSearchActivity.this, RankActivity.class);
                // Opens the rank screen with a fixed market and rank field; its return also
                // refreshes this screen through onActivityResult.
                intent.putExtra("show", "hs");
                intent.putExtra("rankName", "-PCTCHANGE");
                startActivityForResult(intent, 111);
            }
                break;
            case R.id.btn_quotations_search_jump_login:
            {
                gotoLogin(this);
            }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads both lists for every request and result code. loadSearchHistory is called here
        // without the token check used in refreshLoginState.
        presenter.loadHotList();
        presenter.loadSearchHistory();
    }
}
