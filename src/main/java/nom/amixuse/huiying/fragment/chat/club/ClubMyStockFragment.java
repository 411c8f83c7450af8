/*
 * Shows the user's watched stocks and three market index quotes, and offers a search panel for
 * adding and removing watched stocks. The presenter supplies the watched list through setData and
 * search hits through setSearchData. getStockData then starts pool tasks that fetch each quote
 * over HTTP with getStockState, read fields 1 and 3 of the comma-separated reply, and post results
 * to mHandler. Message 1 refreshes the list, 2 the index header, 3 schedules the next poll and 4
 * the search results. The lists, zhishuList and the first and DATA_UPDATE flags are shared between
 * the main thread and those tasks. initView must run before any presenter or handler work, because
 * it creates mPresenter and mNumberFormat.
 */
package nom.amixuse.huiying.fragment.chat.club;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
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

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.club.ClubOptionalAdapter;
import nom.amixuse.huiying.adapter.club.ClubSearchAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.manage.ThreadPoolManager;
import nom.amixuse.huiying.model.NewOptionalData;
import nom.amixuse.huiying.model.club.MyStockData;
import nom.amixuse.huiying.model.club.SearchStockData;
import nom.amixuse.huiying.model.quotations.OptionalData;
import nom.amixuse.huiying.mvp.club.MyStockMvp;
import nom.amixuse.huiying.presenter.club.MyStockPresenter;

/**
 * Implements the presenter's view callbacks. Presenter answers arrive in setData, setSearchData,
 * deleteOk, onError and onComplete, while quote refreshes run on pool threads and report back only
 * through mHandler messages.
 */
public class ClubMyStockFragment extends BaseFragment implements View.OnClickListener, MyStockMvp.View {

    private RecyclerView mRvStock;
    private ClubOptionalAdapter mOptionalAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private DecimalFormat mNumberFormat;
    private MyStockPresenter mPresenter;
    /**
     * Backs getInstance; onDestroy clears it only when it still points at the instance being
     * destroyed.
     */
    private static ClubMyStockFragment mOptionalFragment;

    private LinearLayout mErrorView;
    private LinearLayout mLoadingView;
    private TextView mTvShang;
    private TextView mTvShangPrice;
    private TextView mTvShenGain;
    private TextView mTvChuang;
    private TextView mTvChuangPrice;
    private TextView mTvChuangGain;
    private TextView mTvEmpty;
    private EditText mEtInput;
    private TextView mTvCancel;
    private TextView mTvSeacher;
    private RecyclerView mRvSeacher;
    private LinearLayout mLlSeacher;
    private ClubSearchAdapter mSearchAdapter;
    private LinearLayout mLlContent;
    private LinearLayout mLoading;
    private LinearLayout mLoad;
    private LinearLayout mEmpty;
    private View mView;
    /**
     * mCurrentPosition, mCurrentCode and mWho hold the target of the last deleteStock call so
     * deleteOk can act on it when the presenter answers; a second call before that answer
     * overwrites them.
     */
    private int mCurrentPosition;
    private String mCurrentCode;
    private int mWho;
    private TextView mTvShen;
    private LinearLayout ll_shang;
    private LinearLayout ll_shen;
    private LinearLayout ll_chuang;
    private TextView mTvShangGain;
    private TextView mTvShenPrice;
    /**
     * Each of these is built once and reused, and every refresh wraps the same object in a new
     * FutureTask, so a task reads whatever the fields hold when it runs.
     */
    private Thread mThread1;
    private Thread mThread2;

    /**
     * Watched stocks shown by mOptionalAdapter; setData refills it in place, the quote task
     * updates prices inside it and deleteOk removes or appends entries.
     */
    private List<MyStockData> mMyStockList = new ArrayList<>();

    /**
     * Stays true until the first load is requested; onViewCreated and setUserVisibleHint both test
     * it, so whichever first sees a visible fragment with a presenter calls getData, and onDestroy
     * sets it back when it unregisters the receiver.
     */
    private boolean first = true;

    /**
     * Returns one shared instance until it is destroyed, so every caller gets the same fragment
     * and the same fields.
     */
    public static ClubMyStockFragment getInstance() {
        if (null == mOptionalFragment) {
            mOptionalFragment = new ClubMyStockFragment();
        }
        return mOptionalFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_optional, null);
        // The receiver is registered once, with the first view created, and is unregistered in
        // onDestroy only while an activity is attached.
        IntentFilter intentFilter = new IntentFilter("MY_STOCK_UPDATE");
        //注册广播
        if (mUpdateReceiver == null) {
            mUpdateReceiver = new UpdateReceiver();
            getActivity().registerReceiver(mUpdateReceiver, intentFilter);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        initView();
        // setUserVisibleHint can run before the view exists, while mPresenter is still null, so
        // the first load is tried again here once initView has created the presenter.
        if (getUserVisibleHint() && first) {
            mPresenter.getData();
            first = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On later visits a pending update broadcast forces a full reload through the presenter;
        // otherwise only a quote poll (message 3) is scheduled 3 seconds later.
        if (getUserVisibleHint() && mPresenter != null) {
            if (first) {
                mPresenter.getData();
                first = false;
            } else {
                if (DATA_UPDATE) {
                    mPresenter.getData();
                    DATA_UPDATE = false;
                } else {
                    mHandler.sendEmptyMessageDelayed(3, 3000);
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        mRefreshLayout = mView.findViewById(R.id.refresh);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRvStock = mView.findViewById(R.id.rv_stock);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvStock.setLayoutManager(mLinearLayoutManager);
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mLoading.setVisibility(View.VISIBLE);
                if (charSequence == null || TextUtils.isEmpty(charSequence)) {
                    mLoad.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    if (null != mSearchStockList) {
                        mSearchStockList.clear();
                        mSearchAdapter.notifyDataSetChanged();
                    }
                } else {
                    mLoad.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                    mPresenter.searchStock(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mTvSeacher = mView.findViewById(R.id.tv_seacher);
        mRvSeacher = mView.findViewById(R.id.rv_seacher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSeacher.setLayoutManager(linearLayoutManager);
        mSearchAdapter = new ClubSearchAdapter(this);
        mRvSeacher.setAdapter(mSearchAdapter);

        mLlSeacher = mView.findViewById(R.id.ll_seacher);
        mLlContent = mView.findViewById(R.id.ll_content);
        mLoading = mView.findViewById(R.id.loading);
        mLoad = mView.findViewById(R.id.load);
        mEmpty = mView.findViewById(R.id.empty);
        // Created here, so presenter calls from lifecycle methods are safe only after
        // onViewCreated has run initView.
        mPresenter = new MyStockPresenter(this);
        // Two decimals with a dot separator, so the background tasks can read the formatted text
        // back with Double.parseDouble; RoundingMode.UP rounds away from zero, e.g. 3.141 gives
        // "3.15" and -0.121 gives "-0.13".
        mNumberFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        mNumberFormat.setRoundingMode(RoundingMode.UP);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry after onError: hides the error view, shows the loading view and asks for the
            // watched list again.
            case R.id.errorView:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mPresenter.getData();
                break;
            // Enters search mode by hiding the watched list and header content and showing the
            // search panel.
            case R.id.ll_search:
                mLlContent.setVisibility(View.GONE);
                mLlSeacher.setVisibility(View.VISIBLE);
                mRvStock.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                mTvSeacher.setVisibility(View.VISIBLE);

                break;
            // Leaves search mode, restores the watched list or the empty label depending on
            // whether any stocks are held, and reloads from the presenter.
            case R.id.tv_cancel:
                mLlContent.setVisibility(View.VISIBLE);
                mLlSeacher.setVisibility(View.GONE);
                mRvSeacher.setVisibility(View.GONE);
                mTvSeacher.setVisibility(View.GONE);

                // Clearing the text fires the TextWatcher, which empties mSearchStockList and
                // shows the empty state for the next search.
                mEtInput.setText("");
                if (null != mMyStockList && mMyStockList.size() > 0) {
                    mRvStock.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                } else {
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mRvStock.setVisibility(View.GONE);
                    mLoading.setVisibility(View.GONE);
                }

                mPresenter.getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the watched list for any request or result code.
        mPresenter.getData();
    }

    public void Jump(int position,int who) {

    }

    @Override
    public void setData(List<MyStockData> list) {
        // A null list shows the empty label but keeps the previous entries; both branches end by
        // starting a quote refresh.
        if (null == list) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRvStock.setVisibility(View.GONE);
            if (null == mMyStockList) {
                mMyStockList = new ArrayList<>();
            }
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mRvStock.setVisibility(View.VISIBLE);
            if (null == mMyStockList) {
                mMyStockList = new ArrayList<>();
            }
            // Cleared and refilled in place, so the list object shared with the quote task and the
            // handler stays the same.
            mMyStockList.clear();
            mMyStockList.addAll(list);
        }
        getStockData();
    }


    /**
     * Current search hits; setSearchData replaces the reference rather than copying.
     */
    private List<SearchStockData> mSearchStockList = new ArrayList<>();
    /**
     * Indices into mSearchStockList of hits that are already watched; posted runnables add them on
     * the main thread and message 4 applies them.
     */
    private List<Integer> mIsMyStopList = new ArrayList<>();

    @Override
    public void setSearchData(List<SearchStockData> list) {
        // Emptied first so marks from an earlier search cannot be applied to the new results.
        if (null != mIsMyStopList) {
            mIsMyStopList.clear();
        }
        // With no results the panel stays in its empty state and no quotes are fetched.
        if (null == list) {
            mLoading.setVisibility(View.VISIBLE);
            mLoad.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            mSearchStockList = list;
        }

        // Built once; because it reads mSearchStockList when it runs, a reused task works on the
        // newest result list.
        if (null == mThread) {
            mThread = new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < mSearchStockList.size(); i++) {
                        String stockState = null;
                        try {
                            // Fields 1 and 3 of the reply become price and gain, e.g. a reply
                            // "x,12.345,y,-1.234" gives 12.35 and -1.24 after formatting. A
                            // network or parse failure is caught below and leaves that hit
                            // unchanged.
                            stockState = getStockState("http://hq.sinajs.cn/list=s_" + mSearchStockList.get(i).getStock());
                            String[] split = stockState.split(",");
                            double value = Double.parseDouble(split[1]);
                            double gainValue = Double.parseDouble(split[3]);

                            mSearchStockList.get(i).setNowPrice(Double.parseDouble(mNumberFormat.format(value)));
                            mSearchStockList.get(i).setGain(Double.parseDouble(mNumberFormat.format(gainValue)));
                            // Every watched entry that does not match sets isMy to 0, so a match
                            // cannot be recorded here; its index is queued instead, and message 4
                            // sets isMy to 1 after this loop.
                            for (int j = 0; j < mMyStockList.size(); j++) {
                                if (mSearchStockList.get(i).getStock().equals(mMyStockList.get(j).getStock())) {
                                    final int index = i;
                                    final List<SearchStockData> searchList = mSearchStockList;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The runnable executes later on the main thread; if a
                                            // newer search has replaced mSearchStockList by then,
                                            // the index belongs to the old list and is dropped.
                                            if (searchList == mSearchStockList) {
                                                mIsMyStopList.add(index);
                                            }
                                        }
                                    });
                                } else {
                                    mSearchStockList.get(i).setIsMy(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Queued after all runnables posted in this run, so the Handler processes
                    // every queued mark before message 4 applies them.
                    mHandler.sendEmptyMessage(4);
                }
            };
        }
        // The Thread object serves only as a Runnable inside a FutureTask with a null result; it
        // runs on the pool, not as its own thread.
        ThreadPoolManager.getInstance().execute(new FutureTask<Thread>(mThread, null), null);


    }

    /**
     * Constructed without a Looper, so it is bound to the looper of the thread that creates the
     * fragment; every view update below relies on that being the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Hands the refreshed watched list to the adapter; with an empty list only a
                // redraw is requested.
                case 1:
                    if (null != mMyStockList && mMyStockList.size() > 0) {
                        mOptionalAdapter.setMyStockList(mMyStockList);
                        mOptionalAdapter.setMyStockList(mMyStockList);
                    } else {
                        mOptionalAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Reads the snapshot that the index task published as a whole list.
                    List<String[]> zhishuList = ClubMyStockFragment.this.zhishuList;

                    if (null != zhishuList && zhishuList.size() > 0) {

                        if (zhishuList.size() > 0) {
                            // Needs more than three fields because indices 1 to 3 are read; an
                            // entry left null by a failed fetch is skipped and its row keeps the
                            // old text.
                            if (null != zhishuList.get(0) && zhishuList.get(0).length > 3) {

                                if (zhishuList.get(0)[1] != null) {
                                    mTvShangPrice.setText(mNumberFormat.format(Double.parseDouble(zhishuList.get(0)[1])) + "");
                                }

                                if (zhishuList.get(0)[2] != null && zhishuList.get(0)[3] != null) {
                                    // Picks the first color when both change values are zero or
                                    // above, the second when both are nonzero and not both
                                    // non-negative, and the third otherwise, e.g. change -1.2 with
                                    // percent 0 falls to the third.
                                    if (Double.parseDouble(zhishuList.get(0)[2]) >= 0 && Double.parseDouble(zhishuList.get(0)[3]) >= 0) {
                                        mTvShang.setBackgroundColor(Color.parseColor("#FFEA5454"));
                                        mTvShangPrice.setTextColor(Color.parseColor("#FFEA5454"));
                                    } else if (Double.parseDouble(zhishuList.get(0)[2]) != 0 && Double.parseDouble(zhishuList.get(0)[3]) != 0){
                                        mTvShang.setBackgroundColor(Color.parseColor("#FF00BB93"));
                                        mTvShangPrice.setTextColor(Color.parseColor("#FF00BB93"));
                                    }else {
                                        mTvShang.setBackgroundColor(Color.parseColor("#FFB3B3B3"));
                                        mTvShangPrice.setTextColor(Color.parseColor("#FFB3B3B3"));
                                    }
                                    // Shows the change and the percent separated by three spaces,
                                    // e.g. "12.30   0.45%".
                                    mTvShangGain.setText(mNumberFormat.format(Double.parseDouble(zhishuList.get(0)[2])) + "   " + mNumberFormat.format(Double.parseDouble(zhishuList.get(0)[3])) + "%");
                                }
                            }
                        }
                        // Second index row, same rules as the first.
                        if (zhishuList.size() > 1) {
                            if (null != zhishuList.get(1) && zhishuList.get(1).length > 3) {
                                if (zhishuList.get(1)[1] != null) {
                                    mTvShenPrice.setText(mNumberFormat.format(Double.parseDouble(zhishuList.get(1)[1])) + "");
                                }
                                if (zhishuList.get(1)[2] != null && zhishuList.get(1)[3] != null) {
                                    if (Double.parseDouble(zhishuList.get(1)[2]) >= 0 && Double.parseDouble(zhishuList.get(1)[3]) >= 0) {
                                        mTvShen.setBackgroundColor(Color.parseColor("#FFEA5454"));
                                        mTvShenPrice.setTextColor(Color.parseColor("#FFEA5454"));
                                    } else if (Double.parseDouble(zhishuList.get(1)[2]) != 0 && Double.parseDouble(zhishuList.get(1)[3]) != 0){
                                        mTvShen.setBackgroundColor(Color.parseColor("#FF00BB93"));
                                        mTvShenPrice.setTextColor(Color.parseColor("#FF00BB93"));
                                    }else {
                                        mTvShen.setBackgroundColor(Color.parseColor("#FFB3B3B3"));
                                        mTvShenPrice.setTextColor(Color.parseColor("#FFB3B3B3"));
                                    }
                                    mTvShenGain.setText(mNumberFormat.format(Double.parseDouble(zhishuList.get(1)[2])) + "   " + mNumberFormat.format(Double.parseDouble(zhishuList.get(1)[3])) + "%");
                                }
                            }
                        }
                        // Third index row, same rules as the first.
                        if (zhishuList.size() > 2) {
                            if (null != zhishuList.get(2) && zhishuList.get(2).length > 3) {
                                if (zhishuList.get(2)[1] != null) {
                                    mTvChuangPrice.setText(mNumberFormat.format(Double.parseDouble(zhishuList.get(2)[1])) + "");
                                }
                                if (zhishuList.get(2)[2] != null && zhishuList.get(2)[3] != null) {
                                    if (Double.parseDouble(zhishuList.get(2)[2]) >= 0 && Double.parseDouble(zhishuList.get(2)[3]) >= 0) {
                                        mTvChuang.setBackgroundColor(Color.parseColor("#FFEA5454"));
                                        mTvChuangPrice.setTextColor(Color.parseColor("#FFEA5454"));
                                    } else if (Double.parseDouble(zhishuList.get(2)[2]) != 0 && Double.parseDouble(zhishuList.get(2)[3]) != 0){
                                        mTvChuang.setBackgroundColor(Color.parseColor("#FF00BB93"));
                                        mTvChuangPrice.setTextColor(Color.parseColor("#FF00BB93"));
                                    }else {
                                        mTvChuang.setBackgroundColor(Color.parseColor("#FFB3B3B3"));
                                        mTvChuangPrice.setTextColor(Color.parseColor("#FFB3B3B3"));
                                    }
                                    mTvChuangGain.setText(mNumberFormat.format(Double.parseDouble(zhishuList.get(2)[2])) + "   " + mNumberFormat.format(Double.parseDouble(zhishuList.get(2)[3])) + "%");
                                }
                            }
                        }

                        // The next tick is queued once per index round, replacing any pending one,
                        // so polling repeats every 3 seconds.
                        mHandler.removeMessages(3);
                        mHandler.sendEmptyMessageDelayed(3, 3000);
                    } else {
                        // With no index data all three rows show zeros, and no next poll is queued
                        // from this branch.
                        mTvShangPrice.setText("0");
                        mTvShangGain.setText("0%");

                        mTvShenPrice.setText("0");
                        mTvShenGain.setText("0%");

                        mTvChuangPrice.setText("0");
                        mTvChuangGain.setText("0%");
                    }
                    break;
                // Poll tick; getStockData itself decides whether to fetch or to stop.
                case 3:
                    getStockData();
                    break;
                case 4:
                    // Applies the queued marks, skipping any index past the end of the current
                    // results, then shows the results and hides the loading view.
                    for (int i = 0; i < mIsMyStopList.size(); i++) {
                        if (mIsMyStopList.size() != 0 && mIsMyStopList.size() > i && mSearchStockList.size() > i &&
                                mIsMyStopList.size() > i && mSearchStockList.size() > mIsMyStopList.get(i)) {
                            mSearchStockList.get(mIsMyStopList.get(i)).setIsMy(1);
                        }
                    }
                    mSearchAdapter.setSearchStockList(mSearchStockList);
                    mLoading.setVisibility(View.GONE);
                    mRvSeacher.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set by UpdateReceiver and consumed in setUserVisibleHint, which then reloads through the
     * presenter instead of only polling quotes.
     */
    private boolean DATA_UPDATE = false;
    private UpdateReceiver mUpdateReceiver;

    private List<String> codes = new ArrayList<>();
    private List<String> names = new ArrayList<>();


    private Thread mThread;
    /**
     * Written by the index task on a pool thread and read by message 2.
     */
    private List<String[]> zhishuList;
    /**
     * Fetched in this order, and entry i fills header row i (first, second, third).
     */
    public String[] urls = {
            "https://hq.sinajs.cn/list=s_sh000001",
            "https://hq.sinajs.cn/list=s_sz399001",
            "https://hq.sinajs.cn/list=s_sz399006",
    };



    /**
     * Fetches quotes only while the fragment is visible and attached, starting one task for the
     * watched stocks and one for the indices; otherwise it cancels the pending poll.
     */
    private void getStockData() {
        if (getUserVisibleHint() && getActivity() != null) {
            if (mThread1 == null) {
                mThread1 = new Thread() {
                    @Override
                    public void run() {
                        // Quotes are fetched one request at a time; a failure for one stock is
                        // caught and leaves its previous price and gain.
                        if (mMyStockList != null && mMyStockList.size() > 0) {
                            for (int i = 0; i < mMyStockList.size(); i++) {
                                try {
                                    String stockState = getStockState("http://hq.sinajs.cn/list=s_" + mMyStockList.get(i).getStock());
                                    String[] split = stockState.split(",");
                                    double value = Double.parseDouble(split[1]);
                                    double gainValue = Double.parseDouble(split[3]);

                                    mMyStockList.get(i).setNowPrice(Double.parseDouble(mNumberFormat.format(value)));
                                    mMyStockList.get(i).setGain(Double.parseDouble(mNumberFormat.format(gainValue)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Sent even for an empty list so the adapter still redraws.
                        mHandler.sendEmptyMessage(1);
                    }
                };
            }
            ThreadPoolManager.getInstance().execute(new FutureTask<Thread>(mThread1, null), null);

            if (mThread2 == null) {
                mThread2 = new Thread() {
                    @Override
                    public void run() {
                        // A failed fetch still adds a null entry, keeping three entries in
                        // position so index i matches header row i.
                        List<String[]> list = new ArrayList<>();
                        for (int i = 0; i < urls.length; i++) {
                            String[] split = null;
                            try {
                                String stockState = getStockState(urls[i]);
                                split = stockState.split(",");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            list.add(split);
                        }
                        // Published as one new list, so message 2 never sees a half-filled
                        // snapshot.
                        zhishuList = list;
                        mHandler.sendEmptyMessage(2);
                    }
                };
            }
            ThreadPoolManager.getInstance().execute(new FutureTask<Thread>(mThread2, null), null);
        } else {
            // Removing the tick when hidden ends the 3-second loop; setUserVisibleHint restarts it
            // on the next visit.
            mHandler.removeMessages(3);
            if (getActivity() == null) {
                // With no activity, onDestroy skips its unregister branch, so this only clears the
                // static instance and runs the superclass hook.
                onDestroy();
                System.gc();
            }
        }
    }

    private OptionalData setOptionlData(NewOptionalData optionalData) {
        OptionalData optionalData1 = new OptionalData();
        List<OptionalData.DataBean> list = new ArrayList<>();

        List<Map<String, String>> maps = new ArrayList<>();
        optionalData1.setCount(optionalData.getData().getCount());
        optionalData1.setLimit(optionalData.getData().getCount());
        optionalData1.setPage(optionalData.getData().getPage());
        optionalData1.setTotal_page(optionalData.getData().getTotal_page());
        optionalData1.setCode(optionalData.getCode());
        optionalData1.setMsg(optionalData.getMsg());
        for (int j = 0; j < optionalData.getData().getItem().size(); j++) {
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < optionalData.getData().getColumn().size(); i++) {
                map.put(optionalData.getData().getColumn().get(i), optionalData.getData().getItem().get(j).get(i));
            }
            maps.add(map);
        }
        for (int i = 0; i < optionalData.getData().getItem().size(); i++) {
            OptionalData.DataBean dataBean = new OptionalData.DataBean();
            dataBean.setName(maps.get(i).get("name"));
            dataBean.setCode(maps.get(i).get("code"));
            dataBean.setNow(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("now"))));
            dataBean.setClose(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("close"))));
            dataBean.setOpen(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("open"))));
            dataBean.setVolume(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("volume"))));
            dataBean.setDate(maps.get(i).get("datetime"));
            dataBean.setPct(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("pct"))));
            dataBean.setPctChg(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("pctChg"))));
            dataBean.setHigh(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("high"))));
            dataBean.setLow(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("low"))));
            dataBean.setTurnover(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("turnover"))));
            dataBean.setTurn(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("turn"))));
            dataBean.setPeTTM(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("peTTM"))));
            dataBean.setPbMRQ(Double.parseDouble(Objects.requireNonNull(maps.get(i).get("pbMRQ"))));
            dataBean.setIs_my_stock(Integer.parseInt(Objects.requireNonNull(maps.get(i).get("is_my_stock"))));
            dataBean.setBank(maps.get(i).get("bank"));
            dataBean.setSn_code(maps.get(i).get("sn_code"));
            list.add(dataBean);
        }
        optionalData1.setData(list);
        return optionalData1;
    }


    /**
     * Drops the first two characters of the code, e.g. "ab1234" becomes "1234", records the target
     * and asks the presenter to act; the answer arrives in deleteOk. A code shorter than two
     * characters throws.
     */
    public void deleteStock(String stockCode, int position, int mType, int who) {
        stockCode = stockCode.substring(2);
        mCurrentPosition = position;
        mCurrentCode = stockCode;
        mWho = who;
        mPresenter.deleteStock(stockCode, mType);
    }

    @Override
    public void deleteOk(int result) {
        // Result 1 removes a watched stock: by position when mWho is 1, otherwise by the first
        // entry whose code matches.
        if (result == 1) {
            if (mWho != 1) {
                for (int i = 0; i < mMyStockList.size(); i++) {
                    if (mMyStockList.get(i).getStock().equals(mCurrentCode)) {
                        mMyStockList.remove(i);
                        mOptionalAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                // mCurrentPosition must be a valid index into mMyStockList here, or remove throws.
                mMyStockList.remove(mCurrentPosition);
                mOptionalAdapter.notifyDataSetChanged();
            }
            // Broadcasts the changed code with isDelete 1 for a removal and 0 for an addition.
            Intent intent = new Intent("DELETE_OR_ADD_STOCK");
            intent.putExtra("code", mCurrentCode);
            intent.putExtra("isDelete", 1);
            getActivity().sendBroadcast(intent);
            // Showing the empty label when the last stock is gone keeps the screen from showing a
            // blank list.
            if (null != mMyStockList && mMyStockList.size() == 0) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mRvStock.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
            }
        } else if (result == 2) {
            SearchStockData searchStockData = mSearchStockList.get(mCurrentPosition);
            MyStockData myStockData = new MyStockData();
            myStockData.setGp_name(searchStockData.getGp_name());
            myStockData.setStock(searchStockData.getStock());
            myStockData.setNowPrice(0);
            myStockData.setGain(0);
            myStockData.setGp_pinyin(searchStockData.getGp_pinyin());
            mMyStockList.add(myStockData);
            Intent intent = new Intent("DELETE_OR_ADD_STOCK");
            intent.putExtra("code", mCurrentCode);
            intent.putExtra("isDelete", 0);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * 网络异常时的操作
     */
    @Override
    public void onError() {
        // setData(null) keeps the held list and starts a quote refresh; then an empty list shows
        // the empty label, while a non-empty one shows the error view for a retry.
        setData(null);
        if (null == mMyStockList || mMyStockList.size() == 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRvStock.setVisibility(View.GONE);
            mLoading.setVisibility(View.GONE);
        } else {
            // These views exist only after initView, so an early error returns without touching
            // them.
            if (mRefreshLayout == null || mLoadingView == null || mErrorView == null) {
                return;
            }
            mRefreshLayout.finishRefresh(false);
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 访问接口成功后的操作
     */
    @Override
    public void onComplete() {
        // Skips the update when the views have not been created yet.
        if (mRefreshLayout == null || mLoadingView == null || mErrorView == null) {
            return;
        }
        mRefreshLayout.finishRefresh(true);
        mLoadingView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * 获取股票信息
     *
     * @return 返回股票信息的字符串
     * @throws Exception 网络问题
     */
    public String getStockState(String url) throws Exception {
        //建立网络连接
        URL url_sinajs = new URL(url);
        // Exceptions from the connection or the read reach the caller, which catches them per
        // stock; both finally blocks still close the reader and disconnect.
        HttpURLConnection sinajs = (HttpURLConnection) url_sinajs.openConnection();
        try {
            sinajs.connect();


            //获取网络的输入流
            InputStream in_s = sinajs.getInputStream();
            //输入流进行编码格式转换
            InputStreamReader isr = new InputStreamReader(in_s, "gbk");
            try {
                BufferedReader reader_sinajs = new BufferedReader(isr);

                //一行一行的读取输入流中的数据
                String tmp_s = null;
                // The body is decoded as GBK and its lines are joined with no separator, e.g.
                // lines "a" and "b" give "ab".
                StringBuilder info_s = new StringBuilder();
                while ((tmp_s = reader_sinajs.readLine()) != null) {
                    info_s.append(tmp_s);
                }
                return info_s.toString();
            } finally {
                //关闭网络连接
                isr.close();
            }
        } finally {
            sinajs.disconnect();
        }
    }


    /**
     * Only sets a flag; the reload waits until the fragment next becomes visible.
     */
    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DATA_UPDATE = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only while attached and registered, and only then resets first, so the next
        // onCreateView registers a new receiver.
        if (getActivity() != null && mUpdateReceiver != null) {
            first = true;
            getActivity().unregisterReceiver(mUpdateReceiver);
            mUpdateReceiver = null;
        }
        // Clears the static slot only if it still refers to this instance, so a newer instance
        // from getInstance is not dropped.
        if (mOptionalFragment == this) {
            mOptionalFragment = null;
        }
    }


}
