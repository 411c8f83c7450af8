/*
 * Shows a saved stock list and three index rows, keeps their prices refreshed while the fragment
 * is visible, and offers a stock search that marks which results are already saved.
 * MyStockPresenter pushes data in through setData, setSearchData, deleteOk, onError and
 * onComplete. Background runnables then fetch each quote over HTTP with getStockState and pass
 * results to ClubHandler on the main thread by message code. Prices poll in a loop: getStockData
 * starts two fetch rounds, message 2 schedules message 3 after 3000 ms, and message 3 calls
 * getStockData again until the fragment is hidden or detached. Worker and UI code share state
 * through volatile snapshot fields and through element objects that the copied lists have in
 * common.
 */
package nom.amixuse.huiying.fragment.club;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.FutureTask;

import nom.amixuse.huiying.manage.ThreadPoolManager;
import nom.amixuse.huiying.mvp.club.MyStockMvp;
import nom.amixuse.huiying.presenter.club.MyStockPresenter;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.club.ClubOptionalAdapter;
import nom.amixuse.huiying.adapter.club.ClubSearchAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.NewOptionalData;
import nom.amixuse.huiying.model.club.MyStockData;
import nom.amixuse.huiying.model.club.SearchStockData;
import nom.amixuse.huiying.model.quotations.OptionalData;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Implements MyStockMvp.View so the presenter can push results in, and View.OnClickListener for
 * the views that initView registers.
 */
public class ClubMyStockFragment extends BaseFragment implements View.OnClickListener, MyStockMvp.View {

    public SmartRefreshLayout mRefreshLayout;
    public ClubOptionalAdapter mOptionalAdapter;
    public RecyclerView mRvStock;
    public LinearLayout mLoadingView, mErrorView,mLoading,mEmpty,mLoad,mLlSeacher,mLlContent;
    public EditText mEtInput;
    public TextView mTvEmpty,mTvSeacher,mTvCancel;
    public UpdateReceiver mUpdateReceiver;
    /**
     * Set by deleteStock and read in deleteOk. They hold the position of the row acted on and a
     * caller flag; a flag of 1 means removal goes by that position rather than by code.
     */
    public int mCurrentPosition,mWho;
    public String mCurrentCode;
    public View mView;
    public TextView mTvShang,mTvShen,mTvChuang,mTvShangPrice,mTvShangGain,mTvShenPrice,mTvShenGain,mTvChuangPrice,mTvChuangGain;
    public LinearLayout ll_shang,ll_shen,ll_chuang;
    public MyStockPresenter mPresenter;
    public RecyclerView mRvSeacher;
    public ClubSearchAdapter mSearchAdapter;
    /**
     * Shared instance returned by getInstance; onDestroy clears it only when it still points at
     * the fragment being destroyed.
     */
    public static  ClubMyStockFragment mOptionalFragment;
    public List<MyStockData> mMyStockList = new ArrayList<>();
    /**
     * True until the first data load is requested. onViewCreated or setUserVisibleHint consumes
     * it, and onDestroy sets it back when it unregisters the receiver.
     */
    public boolean first = true;
    public List<SearchStockData> searchStockList = new ArrayList<>();
    /**
     * Each is created once on first use and then reused as a Runnable, wrapped in a new FutureTask
     * every round; this code never starts any of them as a thread. mThread prices search results,
     * mThread1 the saved list and mThread2 the index rows.
     */
    public Thread mThread,mThread2,mThread1;
    /**
     * Display format for the index rows. It is built without a locale, so its decimal separator
     * follows the device; formatTwoDecimals differs because its output must parse back with
     * Double.parseDouble.
     */
    public DecimalFormat mNumberFormat;
    /**
     * Positions in searchStockList of results that are already in the saved list; message 4 fills
     * it.
     */
    public List<Integer> mIsMyStopList = new ArrayList<>();
    /**
     * One String[] per entry of urls from the latest quote round, at the same index. The handler
     * reads fields 1 to 3 of each entry, and each round replaces the whole list with a new one.
     */
    public List<String[]> zhishuList;
    /**
     * Set by UpdateReceiver. When the fragment next becomes visible, setUserVisibleHint reloads
     * from the presenter instead of only resuming polling, then clears it.
     */
    public boolean DATA_UPDATE = false;
    public List<String> codes = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    /**
     * Quote URLs for the index rows; their order fixes which row each result fills: index 0 goes
     * to mTvShang, 1 to mTvShen and 2 to mTvChuang.
     */
    public String[] urls = {MainApi.QuoteBaseUrl + "list=s_sh000001", MainApi.QuoteBaseUrl + "list=s_sz399001", MainApi.QuoteBaseUrl + "list=s_sz399006"};
    public ClubHandler mHandler = new ClubHandler(this);
    /**
     * Snapshots written on the main thread and read by the pricing runnables. They are volatile so
     * a worker sees the latest reference, and each round reads them once at its start.
     */
    private volatile List<MyStockData> mPricingList;
    private volatile List<SearchStockData> mPricingSearchList;
    private volatile List<MyStockData> mSearchMyList;
    /**
     * Only raises DATA_UPDATE on "MY_STOCK_UPDATE" broadcasts; the reload itself waits for
     * setUserVisibleHint.
     */
    public class UpdateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            DATA_UPDATE = true;
        }
    }

    /**
     * Runs on the main thread and dispatches on msg.what: 1 redraws the saved list, 2 fills the
     * index rows and schedules the next poll, 3 runs a poll and 4 applies search results. It
     * reaches the fragment through a WeakReference, so queued or delayed messages do not keep the
     * fragment reachable, and messages that arrive after it is collected are dropped.
     */
    public static class ClubHandler extends Handler{
        public WeakReference<ClubMyStockFragment> fragmentWeakReference;
        public ClubHandler(ClubMyStockFragment fragment){
            fragmentWeakReference = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClubMyStockFragment fragment = fragmentWeakReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what){
                case 1:
                    // A null or empty saved list only makes the adapter redraw whatever it already
                    // holds.
                    if(fragment.mMyStockList != null && fragment.mMyStockList.size() > 0){
                        fragment.mOptionalAdapter.setMyStockList(fragment.mMyStockList);
                        fragment.mOptionalAdapter.setMyStockList(fragment.mMyStockList);
                    }else {
                        fragment.mOptionalAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Each of the three blocks below handles one urls index. A block is skipped
                    // when its entry is missing or null, which leaves that row's previous text in
                    // place.
                    if(fragment.zhishuList != null && fragment.zhishuList.size()>0){
                        if(fragment.zhishuList.size()>0 && fragment.zhishuList.get(0) != null){
                            if(fragment.zhishuList.get(0)[1] != null){
                                fragment.mTvShangPrice.setText(fragment.mNumberFormat.format(Double.parseDouble(fragment.zhishuList.get(0)[1])));
                            }
                            // Field 2 is the change and field 3 the percent. When both are zero or
                            // above, the row gets the first color. When either is negative and
                            // both are nonzero, it gets the second. Otherwise, one negative and
                            // the other exactly zero, it gets the third. E.g. 12.3 and 0.41 give
                            // the first color, -0.5 and -0.02 the second, -0.5 and 0 the third.
                            if(fragment.zhishuList.get(0)[2] != null && fragment.zhishuList.get(0)[3] != null){
                                if(Double.parseDouble(fragment.zhishuList.get(0)[2]) >= 0 && Double.parseDouble(fragment.zhishuList.get(0)[3]) >= 0){
                                    fragment.mTvShang.setBackgroundColor(Color.parseColor("#FFEA5454"));
                                    fragment.mTvShangPrice.setTextColor(Color.parseColor("#FFEA5454"));
                                }else {
                                    if(Double.parseDouble(fragment.zhishuList.get(0)[2]) != 0 && Double.parseDouble(fragment.zhishuList.get(0)[3]) != 0){
                                        fragment.mTvShang.setBackgroundColor(Color.parseColor("#FF00BB93"));
                                        fragment.mTvShangPrice.setTextColor(Color.parseColor("#FF00BB93"));
                                    }else {
                                        fragment.mTvShang.setBackgroundColor(Color.parseColor("#FFB3B3B3"));
                                        fragment.mTvShangPrice.setTextColor(Color.parseColor("#FFB3B3B3"));
                                    }

                                }
                                // Shows change and percent separated by three spaces; with the
                                // rounding-up format and a '.' separator, 12.341 and 0.412 become
                                // "12.35   0.42%".
                                fragment.mTvShangGain.setText(fragment.mNumberFormat.format(Double.parseDouble(fragment.zhishuList.get(0)[2]))+"   "+fragment.mNumberFormat.format(Double.parseDouble(fragment.zhishuList.get(0)[3]))+"%");
                            }
                        }
                        if(fragment.zhishuList.size()>1 && fragment.zhishuList.get(1) != null){
                            if(fragment.zhishuList.get(1)[1] != null){
                                fragment.mTvShenPrice.setText(fragment.mNumberFormat.format(Double.parseDouble(fragment.zhishuList.get(1)[1])));
                            }
                            if(fragment.zhishuList.get(1)[2] != null && fragment.zhishuList.get(1)[3] != null){
                                if(Double.parseDouble(fragment.zhishuList.get(1)[2]) >= 0 &&  Double.parseDouble(fragment.zhishuList.get(1)[3]) >= 0){
                                    fragment.mTvShen.setBackgroundColor(Color.parseColor("#FFEA5454"));
                                    fragment.mTvShenPrice.setTextColor(Color.parseColor("#FFEA5454"));
                                }else {
                                    if(Double.parseDouble(fragment.zhishuList.get(1)[2]) != 0 && Double.parseDouble(fragment.zhishuList.get(1)[3]) != 0){
                                        fragment.mTvShen.setBackgroundColor(Color.parseColor("#FF00BB93"));
                                        fragment.mTvShenPrice.setTextColor(Color.parseColor("#FF00BB93"));
                                    }else {
                                        fragment.mTvShen.setBackgroundColor(Color.parseColor("#FFB3B3B3"));
                                        fragment.mTvShenPrice.setTextColor(Color.parseColor("#FFB3B3B3"));
                                    }

                                }
                                fragment.mTvShenGain.setText(fragment.mNumberFormat.format(Double.parseDouble(fragment.zhishuList.get(1)[2]))+"   "+fragment.mNumberFormat.format(Double.parseDouble(fragment.zhishuList.get(1)[3]))+"%");
                            }
                        }
                        if(fragment.zhishuList.size()>2 && fragment.zhishuList.get(2) != null){
                            if(fragment.zhishuList.get(2)[1] != null){
                                fragment.mTvChuangPrice.setText(fragment.mNumberFormat.format(Double.parseDouble(fragment.zhishuList.get(2)[1])));
                            }
                            if(fragment.zhishuList.get(2)[2] != null && fragment.zhishuList.get(2)[3] != null){
                                if(Double.parseDouble(fragment.zhishuList.get(2)[2]) >= 0 && Double.parseDouble(fragment.zhishuList.get(2)[3])>=0){
                                    fragment.mTvChuang.setBackgroundColor(Color.parseColor("#FFEA5454"));
                                    fragment.mTvChuangPrice.setTextColor(Color.parseColor("#FFEA5454"));
                                }else{
                                    if(Double.parseDouble(fragment.zhishuList.get(2)[2]) != 0 && Double.parseDouble(fragment.zhishuList.get(2)[3]) != 0){
                                        fragment.mTvChuang.setBackgroundColor(Color.parseColor("#FF00BB93"));
                                        fragment.mTvChuangPrice.setTextColor(Color.parseColor("#FF00BB93"));
                                    }else {
                                        fragment.mTvChuang.setBackgroundColor(Color.parseColor("#FFB3B3B3"));
                                        fragment.mTvChuangPrice.setTextColor(Color.parseColor("#FFB3B3B3"));
                                    }

                                }
                                fragment.mTvChuangGain.setText(fragment.mNumberFormat.format(Double.parseDouble(fragment.zhishuList.get(2)[2]))+"   "+fragment.mNumberFormat.format(Double.parseDouble(fragment.zhishuList.get(2)[3]))+"%");
                            }
                        }
                        // Schedules the next poll three seconds after the rows are drawn; this
                        // delayed message 3 is what keeps prices refreshing.
                        fragment.mHandler.sendEmptyMessageDelayed(3,3000);
                    }else {
                        fragment.mTvShangPrice.setText("0");
                        fragment.mTvShangGain.setText("0%");
                        fragment.mTvShenPrice.setText("0");
                        fragment.mTvShenGain.setText("0%");
                        fragment.mTvChuangPrice.setText("0");
                        fragment.mTvChuangGain.setText("0%");
                    }
                    break;
                case 3:
                    fragment.getStockData();
                    break;
                case 4:
                    // Element 0 is the list the worker priced; element 1 holds the indices it
                    // found already saved.
                    Object[] result = (Object[]) msg.obj;
                    // Only the results of the latest search are applied.
                    if(result[0] != fragment.mPricingSearchList){
                        break;
                    }
                    // The worker's indices point into its copy, whose order matches
                    // searchStockList for the latest search. The size checks skip any index that
                    // no longer fits, e.g. after clearing the input has emptied the list.
                    fragment.mIsMyStopList.clear();
                    fragment.mIsMyStopList.addAll((List<Integer>) result[1]);
                    for (int i=0;i<fragment.mIsMyStopList.size();i++){
                        if( !(fragment.mIsMyStopList.size() == 0) && (fragment.mIsMyStopList.size() > i)
                                && fragment.searchStockList.size() > i && (fragment.mIsMyStopList.size() > i)
                                        && fragment.searchStockList.size()>fragment.mIsMyStopList.get(i)
                        ){
                            // The copy and searchStockList hold the same element objects, since
                            // ArrayList's copy constructor copies references. Prices set by the
                            // worker therefore already appear here, and only the saved flag needs
                            // setting.
                            fragment.searchStockList.get(fragment.mIsMyStopList.get(i)).setIsMy(1);
                        }

                    }
                    fragment.mSearchAdapter.setSearchStockList(fragment.searchStockList);
                    fragment.mLoading.setVisibility(View.GONE);
                    fragment.mRvSeacher.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Starts one pricing round for the saved list and one for the index rows on the thread pool,
     * but only while the fragment is visible and attached; results come back as messages 1 and 2.
     */
    private void getStockData(){
        if(getUserVisibleHint() && getActivity() != null){
            // The copy holds the same MyStockData objects as mMyStockList, so prices the worker
            // writes show up there when message 1 hands mMyStockList to the adapter.
            mPricingList = mMyStockList != null ? new ArrayList<>(mMyStockList) : null;
            if(mThread1 == null){
                mThread1 = new Thread(){
                    @Override
                    public void run() {
                        // A copy of the list is taken when the round is scheduled, so it picks up
                        // changes made by setData.
                        List<MyStockData> stockList = mPricingList;
                        if(stockList != null && stockList.size()>0){
                            for(int i = 0; i< stockList.size(); i++){
                                try {
                                    // A failed request or a reply with too few fields throws here
                                    // and skips only this stock, which keeps its previous price
                                    // and gain.
                                    String[] res1 = getStockState(MainApi.QuoteBaseUrl + "list=s_"+ stockList.get(i).getStock()).split(",");
                                    double price = Double.parseDouble(res1[1]);
                                    double gain = Double.parseDouble(res1[3]);
                                    // Round-tripping through a two-decimal format stores the value at two
                                    // decimals, rounded away from zero.
                                    stockList.get(i).setNowPrice(Double.parseDouble(formatTwoDecimals(price)));
                                    stockList.get(i).setGain(Double.parseDouble(formatTwoDecimals(gain)));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Sent even when nothing was priced, so the list redraws after every
                        // round.
                        mHandler.sendEmptyMessage(1);
                    }
                };
            }
            // The pool receives the Thread only as a Runnable, which lets the same object run
            // again every round.
            ThreadPoolManager.getInstance().execute(new FutureTask<Thread>(mThread1,null),null);
            if(mThread2 == null){
                mThread2 = new Thread(){
                    @Override
                    public void run() {
                        // A fresh list per round; the handler reads whichever list the field holds
                        // when message 2 arrives.
                        zhishuList = new ArrayList<>();
                        for (int i=0;i<urls.length;i++){
                            try {
                                String[] res2 = getStockState(urls[i]).split(",");
                                // Index i must keep the position of urls[i], since the handler
                                // reads positions 0 to 2 as fixed indices. Missing or incomplete
                                // quotes leave a null at their position.
                                if(res2.length > 3){
                                    // E.g. if urls[0] fails and urls[1] succeeds, one null is
                                    // added so the quote lands at index 1. If urls[2] then fails,
                                    // the list stays at size 2 and the handler skips its third
                                    // row.
                                    while (zhishuList.size() < i){
                                        zhishuList.add(null);
                                    }
                                    zhishuList.add(i,res2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Sent after all three requests even if every one failed, in which case
                        // the handler takes its zero-filling branch.
                        mHandler.sendEmptyMessage(2);
                    }
                };
            }
            ThreadPoolManager.getInstance().execute(new FutureTask<Thread>(mThread2,null),null);
        }else {
            // When hidden or detached, pending polls are dropped, so prices stop refreshing until
            // setUserVisibleHint schedules message 3 again.
            mHandler.removeMessages(3);
            // With no activity attached, the fragment runs its own onDestroy, which also clears
            // the shared instance.
            if(getActivity() == null){
                onDestroy();
                System.gc();
            }
        }
    }

    /**
     * Formats to two decimals with '.' as the separator whatever the device locale, so callers can
     * parse the result with Double.parseDouble. E.g. 3.141 gives "3.15", -0.001 gives "-0.01" and
     * 0.5 gives "0.50".
     */
    private static String formatTwoDecimals(double value){
        DecimalFormat format = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        format.setRoundingMode(RoundingMode.UP);
        return format.format(value);
    }

    /**
     * Returns the shared instance, creating it on the first call or after onDestroy has cleared
     * it.
     */
    public static ClubMyStockFragment getInstance() {
        if (mOptionalFragment == null) {
            mOptionalFragment = new ClubMyStockFragment();
        }
        return mOptionalFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_optional, null);
        // Registers the update receiver once per instance; onDestroy unregisters it and nulls the
        // field so a later view creation registers again.
        if(mUpdateReceiver == null){
            IntentFilter updateFilter = new IntentFilter("MY_STOCK_UPDATE");
            mUpdateReceiver = new UpdateReceiver();
            getActivity().registerReceiver(mUpdateReceiver,updateFilter);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        initView();
        // When the fragment is created hidden, the first load waits for setUserVisibleHint
        // instead.
        if(first && getUserVisibleHint()){
            mPresenter.getData();
            first = false;
        }
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        mRefreshLayout = mView.findViewById(R.id.refresh);
        // Both pull gestures are off; data is refreshed by polling and by explicit reloads.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        mRvStock = mView.findViewById(R.id.rv_stock);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayout.VERTICAL);
        mRvStock.setLayoutManager(manager);
        mOptionalAdapter = new ClubOptionalAdapter(this);
        mRvStock.setAdapter(mOptionalAdapter);
        mLoadingView = mView.findViewById(R.id.loadingView);
        mErrorView = mView.findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        mTvEmpty = mView.findViewById(R.id.tv_empty);

        mView.findViewById(R.id.ll_shang).setOnClickListener(this);
        mTvShang = mView.findViewById(R.id.tv_shang);
        mTvShangPrice = mView.findViewById(R.id.tv_shang_price);
        mTvShangGain = mView.findViewById(R.id.tv_shang_gain);
        mView.findViewById(R.id.ll_shen).setOnClickListener(this);
        mTvShen = mView.findViewById(R.id.tv_shen);
        mTvShenPrice = mView.findViewById(R.id.tv_shen_price);
        mTvShenGain = mView.findViewById(R.id.tv_shen_gain);
        mView.findViewById(R.id.ll_chuang).setOnClickListener(this);
        mTvChuang = mView.findViewById(R.id.tv_chuang);
        mTvChuangPrice = mView.findViewById(R.id.tv_chuang_price);
        mTvChuangGain = mView.findViewById(R.id.tv_chuang_gain);

        mView.findViewById(R.id.ll_search).setOnClickListener(this);
        mEtInput = mView.findViewById(R.id.et_input);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so each keystroke sends a new search. Results of earlier
                // searches are dropped by the identity check in message 4.
                mLoading.setVisibility(View.VISIBLE);
                // Clearing the text empties the result list instead of searching.
                if(s == null || TextUtils.isEmpty(s)){
                    mLoad.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    if(searchStockList != null){
                        searchStockList.clear();
                        mSearchAdapter.notifyDataSetChanged();
                    }
                }else {
                    mLoad.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                    mPresenter.searchStock(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mTvSeacher =mView.findViewById(R.id.tv_seacher);
        mRvSeacher = mView.findViewById(R.id.rv_seacher);
        LinearLayoutManager managerSeacher = new LinearLayoutManager(getActivity());
        managerSeacher.setOrientation(LinearLayout.VERTICAL);
        mRvSeacher.setLayoutManager(managerSeacher);
        mSearchAdapter = new ClubSearchAdapter(this);
        mRvSeacher.setAdapter(mSearchAdapter);
        mLlSeacher = mView.findViewById(R.id.ll_seacher);
        mLlContent = mView.findViewById(R.id.ll_content);
        mLoading = mView.findViewById(R.id.loading);
        mLoad = mView.findViewById(R.id.load);
        mEmpty = mView.findViewById(R.id.empty);

        mPresenter = new MyStockPresenter(this);
        mNumberFormat = new DecimalFormat("#0.00");
        mNumberFormat.setRoundingMode(RoundingMode.UP);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result reloads the saved list, whatever the request or result
        // code.
        mPresenter.getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Retry after an error: the error view is swapped for the loading view and data is
            // reloaded.
            case R.id.errorView:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mPresenter.getData();
                break;
            // Switches to the search panel; the result list stays hidden until message 4 shows it.
            case R.id.ll_search:
                mLlContent.setVisibility(View.GONE);
                mLlSeacher.setVisibility(View.VISIBLE);
                mRvStock.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                mTvSeacher.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                mLlContent.setVisibility(View.VISIBLE);
                mLlSeacher.setVisibility(View.GONE);
                mRvSeacher.setVisibility(View.GONE);
                mTvSeacher.setVisibility(View.GONE);
                // Emptying the input fires onTextChanged, which clears the search results.
                mEtInput.setText("");
                if(mMyStockList != null && mMyStockList.size()>0){
                    mRvStock.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                }else {
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mRvStock.setVisibility(View.GONE);
                    mLoading.setVisibility(View.GONE);
                }
                // Reloads so that stocks added during the search show up in the list.
                mPresenter.getData();
                break;

        }
    }

    /**
     * Fetches url with a plain GET and returns the whole body decoded as GBK. The lines are joined
     * with no separator, because readLine drops line breaks. Network failures propagate as
     * exceptions, and callers here catch them per stock. The reader is closed and the connection
     * disconnected whether the read succeeds or throws.
     */
    public String getStockState(String url) throws Exception {
        URL url1=new URL(url);
        HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
        try {
            connection.connect();
            StringBuilder result = new StringBuilder();
            InputStream is = connection.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "gbk");
            try {
                BufferedReader br = new BufferedReader(isr);
                String data;
                while ((data = br.readLine()) != null) {
                    result.append(data);
                }
            } finally {
                isr.close();
            }

            return result.toString();
        } finally {
            connection.disconnect();
        }
    }
    @Override
    public void setData(List<MyStockData> myStockList) {
        if(myStockList == null){
            mTvEmpty.setVisibility(View.VISIBLE);
            mRvStock.setVisibility(View.GONE);
            if(mMyStockList == null)mMyStockList = new ArrayList<>();
        }else {
            mTvEmpty.setVisibility(View.GONE);
            mRvStock.setVisibility(View.VISIBLE);
            if(mMyStockList == null)mMyStockList = new ArrayList<>();
            mMyStockList.clear();
            mMyStockList.addAll(myStockList);
        }
        getStockData();
    }

    @Override
    public void onError() {
        // setData(null) never clears mMyStockList, so the branch below still sees stocks from an
        // earlier load. With none, the empty text shows; with some, the error view shows and
        // offers a retry.
        setData(null);
        if(mMyStockList == null || mMyStockList.size() == 0){
            mTvEmpty.setVisibility(View.VISIBLE);
            mRvStock.setVisibility(View.GONE);
            mLoading.setVisibility(View.GONE);
        }else {
            if (mRefreshLayout != null && mLoadingView != null && mErrorView != null) {
                mRefreshLayout.finishRefresh(false);
                mLoadingView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onComplete() {
        // The null checks skip the view changes if initView has not run yet.
        if (mRefreshLayout != null && mLoadingView != null && mErrorView != null) {
            mRefreshLayout.finishRefresh(true);
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Converts column-oriented data into OptionalData. Each item row is a list of values aligned
     * with getColumn, so value j of a row belongs to column j. E.g. columns [name, code, now] and
     * row [X, ab1, 1.5] give the map {name=X, code=ab1, now=1.5}.
     */
    private OptionalData setOptionlData(NewOptionalData data){
        OptionalData commonData = new OptionalData();
        List<OptionalData.DataBean> dataBeanList = new ArrayList<>();
        List<Map<String ,String>> mapList = new ArrayList<>();
        commonData.setCount(data.getData().getCount());
        commonData.setLimit(data.getData().getCount());
        commonData.setPage(data.getData().getPage());
        commonData.setTotal_page(data.getData().getTotal_page());
        commonData.setCode(data.getCode());
        commonData.setMsg(data.getMsg());
        //遍历数据
        for (int i = 0; i < data.getData().getItem().size(); i++) {
            Map<String,String> map = new HashMap<>();
            for (int j = 0; j < data.getData().getColumn().size(); j++) {
                map.put(data.getData().getColumn().get(j),data.getData().getItem().get(i).get(j));
            }
            mapList.add(map);
        }
        for (int i = 0; i < data.getData().getItem().size(); i++) {
            OptionalData.DataBean bean = new OptionalData.DataBean();
            bean.setName(mapList.get(i).get("name"));
            bean.setCode(mapList.get(i).get("code"));
            // Every numeric column is required. A missing key throws NullPointerException from
            // requireNonNull and a non-numeric value throws NumberFormatException, failing the
            // whole conversion. Text columns such as datetime, bank and sn_code may be null.
            bean.setNow(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("now"))));
            bean.setClose(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("close"))));
            bean.setOpen(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("open"))));
            bean.setVolume(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("volume"))));
            bean.setDate((mapList.get(i).get("datetime")));
            bean.setPct(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("pct"))));
            bean.setPctChg(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("pctChg"))));
            bean.setHigh(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("high"))));
            bean.setLow(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("low"))));
            bean.setTurnover(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("turnover"))));
            bean.setTurn(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("turn"))));
            bean.setPeTTM(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("peTTM"))));
            bean.setPbMRQ(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("pbMRQ"))));
            bean.setIs_my_stock(Integer.parseInt(Objects.requireNonNull(mapList.get(i).get("is_my_stock"))));
            bean.setBank((mapList.get(i).get("bank")));
            bean.setSn_code((mapList.get(i).get("sn_code")));
            dataBeanList.add(bean);
        }
        commonData.setData(dataBeanList);
        return commonData;
    }

    public void Jump(int type,int pos){

    }

    /**
     * Strips the first two characters of code, e.g. "ab123456" becomes "123456". It records
     * position, code and caller flag for deleteOk, which runs once the presenter replies. A code
     * shorter than two characters throws.
     */
    public void deleteStock(String code,int pos,int type,int who) {
        String substring = code.substring(2);
        mCurrentPosition = pos;
        mCurrentCode = substring;
        mWho = who;
        mPresenter.deleteStock(substring,type);
    }

    @Override
    public void deleteOk(int code) {
        if(code == 1){
            // Callers other than 1 remove by code, comparing each saved stock with its first two
            // characters stripped; only the first match is removed.
            if(mWho != 1){
                for (int i = 0; i < mMyStockList.size(); i++) {
                    if(mMyStockList.get(i).getStock().substring(2).equals(mCurrentCode)){
                        mMyStockList.remove(i);
                        mOptionalAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }else {
                mMyStockList.remove(mCurrentPosition);
                mOptionalAdapter.notifyDataSetChanged();
            }
            Intent intent = new Intent("DELETE_OR_ADD_STOCK");
            intent.putExtra("code",mCurrentCode);
            intent.putExtra("isDelete",1);
            getActivity().sendBroadcast(intent);
            if(mMyStockList != null && mMyStockList .size() == 0){
                mTvEmpty.setVisibility(View.VISIBLE);
                mRvStock.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
            }
        }else if(code == 2){
            // An addition builds a saved entry from the search result at the stored position, with
            // price and gain at zero until the next pricing round.
            SearchStockData searchStock = searchStockList.get(mCurrentPosition);
            MyStockData myStockData = new MyStockData();
            myStockData.setGp_name(searchStock.getGp_name());
            myStockData.setStock(searchStock.getStock());
            myStockData.setNowPrice(0.0);
            myStockData.setGain(0.0);
            myStockData.setGp_pinyin(searchStock.getGp_pinyin());
            this.mMyStockList.add(myStockData);
            Intent intent = new Intent("DELETE_OR_ADD_STOCK");
            intent.putExtra("code",mCurrentCode);
            intent.putExtra("isDelete",0);
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void setSearchData(List<SearchStockData> searchStockList) {
        if(mIsMyStopList != null){
            mIsMyStopList.clear();
        }
        if(searchStockList == null){
            mLoading.setVisibility(View.VISIBLE);
            mLoad.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            return;
        }
        this.searchStockList = searchStockList;
        // New list objects on every call give each search a distinct identity for the check in
        // message 4.
        mSearchMyList = mMyStockList != null ? new ArrayList<>(mMyStockList) : new ArrayList<MyStockData>();
        mPricingSearchList = new ArrayList<>(searchStockList);
        if(mThread == null){
            mThread = new Thread(){
                @Override
                public void run() {
                    List<SearchStockData> stockList = mPricingSearchList;
                    List<MyStockData> myList = mSearchMyList;
                    List<Integer> isMyList = new ArrayList<>();
                    for (int i=0;i<stockList.size();i++){
                        try {
                            String[] res2 = getStockState(MainApi.QuoteBaseUrl + "list=s_" + stockList.get(i).getStock()).split(",");
                            double price = Double.parseDouble(res2[1]);
                            double gain = Double.parseDouble(res2[3]);
                            stockList.get(i).setNowPrice(Double.parseDouble(formatTwoDecimals(price)));
                            stockList.get(i).setGain(Double.parseDouble(formatTwoDecimals(gain)));

                            // Each saved stock is compared by its full code. A match records i,
                            // once for each matching entry, and every non-matching comparison
                            // resets the result's flag to 0. With an empty saved list, the flag is
                            // left as it came.
                            for (int j=0;j<myList.size();j++){
                                if(stockList.get(i).getStock().equals(myList.get(j).getStock())){
                                    isMyList.add(i);
                                }else {
                                    stockList.get(i).setIsMy(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mHandler.obtainMessage(4, new Object[]{stockList, isMyList}).sendToTarget();
                }
            };
        }
        ThreadPoolManager.getInstance().execute(new FutureTask<Thread>(mThread,null),null);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(this.getUserVisibleHint() && mPresenter != null){
            if(first){
                mPresenter.getData();
                first = false;
            }else {
                if(DATA_UPDATE){
                    mPresenter.getData();
                    DATA_UPDATE = false;
                }else {
                    mHandler.sendEmptyMessageDelayed(3,3000);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getActivity() != null && mUpdateReceiver != null){
            first = true;
            getActivity().unregisterReceiver(mUpdateReceiver);
            mUpdateReceiver = null;
        }
        if(mOptionalFragment == this){
            mOptionalFragment = null;
        }
    }
}
