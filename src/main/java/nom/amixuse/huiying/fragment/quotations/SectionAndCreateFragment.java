/*
 * Shows a ten-row stock ranking list that can be sorted four ways, restores the last result from a
 * disk cache, and opens a quote screen when a row is tapped. onViewCreated binds the views,
 * creates the presenter with this fragment as its view, fills the column key list and shows any
 * cached list. When the parent reports it visible, the presenter is started and the current sort
 * is requested. Results come back through getNewKeRankResult, which drops replies for any other
 * sort, turns positional rows into DataBean objects, caches them and fills the adapter. The shared
 * state is rankName (the current sort key) and Tag (the adapter's column mode). Both are changed
 * by the sort buttons or by the RankActivity result.
 */
package nom.amixuse.huiying.fragment.quotations;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import nom.amixuse.huiying.mvp.quotations.SectionAndCreateMvp;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.presenter.quotations.SectionAndCreatePresenter;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.NewQuotationsActivity;
import nom.amixuse.huiying.activity.RankActivity;
import nom.amixuse.huiying.adapter.quotations.KeChuangRankAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;
import nom.amixuse.huiying.model.NewKeChuangRankBean;
import nom.amixuse.huiying.model.quotations.KeChuangRangkData;

/**
 * 科创融板块排序
 */
public class SectionAndCreateFragment extends BaseFragmentLazyLoad
        implements SectionAndCreateMvp.view, View.OnClickListener, OnRefreshListener {

    /**
     * Single shared instance handed out by getInstance; nothing in this class ever sets it back to
     * null.
     */
    public static SectionAndCreateFragment mSectionAndCreateFragment = null;
    public RecyclerView rv_rank;//科创板排序列表
    public TextView tv_rank_change;//涨幅/跌幅/换手率/成交额标签
    public TextView tvKcStart;//科创板板块平台
    public Button bt_pctUp;//涨幅排行
    public Button bt_pctDown;//跌幅排行
    public Button bt_volume;//成交额排行
    public Button bt_turn;//换手率排行

    public KeChuangRankAdapter mKeChuangRankAdapter = null;
    public KeChuangRangkData rankData;
    /**
     * Parallel with names: index i of both lists describes row i of rankData. Both are rebuilt on
     * every list update and passed to the quote screen so it knows the whole ordered list.
     */
    public ArrayList<String> codes = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<String>();
    /**
     * Field keys by position: value j of each server row is stored under column.get(j). The order
     * must match the server's row layout, or every DataBean field will read the wrong value.
     */
    public List<String> column = new ArrayList<>();
    /**
     * Current sort key, sent with each request and compared with the sort echoed in each reply.
     * The code labels "-PCTCHANGE" as 涨幅 and "PCTCHANGE" as 跌幅, and also uses "-AMOUNT" (成交额) and
     * "-TURN" (换手率).
     */
    public String rankName = "-PCTCHANGE";
    public SectionAndCreatePresenter sectionAndCreatePresenter;
    /**
     * Column mode given to the adapter: 0 for either percentage sort, 1 for amount and 2 for
     * turnover.
     */
    public int Tag;
    public ACache cache;

    public LinearLayout mLoadingView;
    public LinearLayout mErrorView;
    public SmartRefreshLayout mRefresh;
    public LinearLayout more;

    /**
     * The instance is built on the first call and the same object is returned on every later call.
     */
    public static SectionAndCreateFragment getInstance() {
        if (mSectionAndCreateFragment == null) {
            mSectionAndCreateFragment = new SectionAndCreateFragment();
        }
        return mSectionAndCreateFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sectionandcreate_fragment, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv_rank = (RecyclerView) view.findViewById(R.id.rv_section_and_create_rank);
        tvKcStart = (TextView) view.findViewById(R.id.tv_kc_start);
        //涨跌幅排行
        bt_pctDown = (Button) view.findViewById(R.id.bt_pctChgDown);
        bt_pctDown.setOnClickListener(this);
        bt_pctUp = (Button) view.findViewById(R.id.bt_pctChgUp);
        bt_pctUp.setOnClickListener(this);
        bt_volume = (Button) view.findViewById(R.id.bt_volume);
        bt_volume.setOnClickListener(this);
        bt_turn = (Button) view.findViewById(R.id.bt_turn);
        bt_turn.setOnClickListener(this);

        tv_rank_change = (TextView) view.findViewById(R.id.tv_rank_change);

        mLoadingView = view.findViewById(R.id.loadingView);
        mErrorView = view.findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);

        // Pull-to-refresh only. Load-more is off because every request asks for the same fixed
        // page.
        mRefresh = view.findViewById(R.id.refresh);
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this);//刷新监听
        mRefresh.setPrimaryColors(0, -1);

        more = view.findViewById(R.id.more);
        more.setOnClickListener(this);

        // The presenter receives this fragment as its SectionAndCreateMvp.view, so results come back through
        // getNewKeRankResult, onError and onComplete.
        sectionAndCreatePresenter = new SectionAndCreatePresenter(this);
        if (sectionAndCreatePresenter == null) {
            return;
        }

        // The column keys must be in place before any reply arrives, since setKeChuangRangkData
        // looks values up by these keys.
        initColumn();
        // Shows the cached list straight away, so the screen is not empty while the first request
        // is in flight.
        initCache();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Starts the presenter and reloads the current sort each time the fragment becomes visible.
     * When it is hidden, the presenter is stopped.
     */
    public void onVisibleChangedForParent(boolean isVisible) {
        if (isVisible) {
            if (null != sectionAndCreatePresenter) {
                sectionAndCreatePresenter.start();
            }

            initData();

        } else {
            if (null != sectionAndCreatePresenter) {
                sectionAndCreatePresenter.stop();
            }
        }
    }

    private void initColumn() {
        column.add("code");
        column.add("name");
        column.add("close");
        column.add("open");
        column.add("low");
        column.add("high");
        column.add("volume");
        column.add("money");
        column.add("datetime");
        column.add("turnover");
        column.add("high_limit");
        column.add("low_limit");
        column.add("avg_price");
        column.add("pre_close");
        column.add("pct");
        column.add("pctChg");
        column.add("bank");
    }

    private void initData() {
        // Reset comes before the load, and every request in this class passes the same arguments,
        // 1 and 10.
        sectionAndCreatePresenter.reset();
        sectionAndCreatePresenter.loadRank(rankName, 1, 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter along with the view, so it does not keep running after the views are
        // gone.
        sectionAndCreatePresenter.stop();
    }

    @Override
    public void getNewKeRankResult(NewKeChuangRankBean newKeChuangRankBean) {

        // A reply with no data leaves the current list and cache as they are.
        if (newKeChuangRankBean.getData() == null) {
            return;
        }

        Log.e("wong", "科创板排序方式:" + rankName + ",返回的排序方式:" + newKeChuangRankBean.getData().getSort());

        // Drops stale replies. For example, if the user switches from "-PCTCHANGE" to "-TURN"
        // while the first request is pending, the late reply has sort "-PCTCHANGE", which no
        // longer equals rankName, so it is not shown.
        if (!rankName.equals(newKeChuangRankBean.getData().getSort())) {
            return;
        }
        rankData = setKeChuangRangkData(newKeChuangRankBean);
        // Stored under the class's simple name, the same key that initCache reads back on the next
        // view creation.
        cache.put(SectionAndCreateFragment.class.getSimpleName(), rankData);
        setKeRankList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 222 is the request code used by the "more" click. Only a result code of 111 from that
        // screen is acted on.
        if (requestCode == 222 && resultCode == 111) {
            if (data == null) {
                return;
            }
            rankName = data.getStringExtra("rankName");
            if (TextUtils.isEmpty(rankName)) {
                return;
            }

            // Restyles the four buttons exactly as onClick does for the chosen key. A key not
            // listed here skips the restyle but is still requested below.
            switch (rankName) {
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
                    Tag = 1;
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
                    Tag = 2;
                    break;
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
                    Tag = 0;
                    break;
            }

            // Unlike the button path, there is no reset and no loading overlay here.
            sectionAndCreatePresenter.loadRank(rankName, 1, 10);
        }
    }

    @Override
    public void onClick(View v) {
        // Each sort button does nothing if its sort is already active. It also refuses to switch
        // while the loading view is showing. Otherwise it highlights itself, greys the other
        // three, sets Tag and rankName, then resets and reloads.
        switch (v.getId()) {
            case R.id.bt_pctChgDown://跌幅
                if (rankName.equals("PCTCHANGE")) {
                    return;
                }
                // Blocks a second switch until the pending request ends, because replies are
                // matched only against the latest rankName.
                if (isLoadingVisible()) {
                    showToast("请先等待数据加载完毕！");
                    return;
                }
                tv_rank_change.setText("跌幅");
                bt_pctDown.setBackgroundResource(R.drawable.button_quotation_boder);
                bt_pctUp.setBackgroundResource(R.drawable.button_quotation);
                bt_turn.setBackgroundResource(R.drawable.button_quotation);
                bt_volume.setBackgroundResource(R.drawable.button_quotation);
                bt_pctDown.setTextColor(Color.parseColor("#fffc8952"));
                bt_pctUp.setTextColor(Color.parseColor("#ff666666"));
                bt_turn.setTextColor(Color.parseColor("#ff666666"));
                bt_volume.setTextColor(Color.parseColor("#ff666666"));
                Tag = 0;
                rankName = "PCTCHANGE";
                sectionAndCreatePresenter.reset();
                sectionAndCreatePresenter.loadRank(rankName, 1, 10);
                showLoading("加载中");
                break;
            case R.id.bt_pctChgUp://涨幅
                if (rankName.equals("-PCTCHANGE")) {
                    return;
                }
                if (isLoadingVisible()) {
                    showToast("请先等待数据加载完毕！");
                    return;
                }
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
                rankName = "-PCTCHANGE";
                sectionAndCreatePresenter.reset();
                sectionAndCreatePresenter.loadRank(rankName, 1, 10);
                showLoading("加载中");
                break;
            case R.id.bt_turn://换手率
                if (rankName.equals("-TURN")) {
                    return;
                }
                if (isLoadingVisible()) {
                    showToast("请先等待数据加载完毕！");
                    return;
                }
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
                Tag = 2;
                sectionAndCreatePresenter.reset();
                sectionAndCreatePresenter.loadRank(rankName, 1, 10);
                showLoading("加载中");
                break;
            case R.id.bt_volume://成交额
                if (rankName.equals("-AMOUNT")) {
                    return;
                }
                if (isLoadingVisible()) {
                    showToast("请先等待数据加载完毕！");
                    return;
                }
                tv_rank_change.setText("成交额");
                bt_volume.setBackgroundResource(R.drawable.button_quotation_boder);
                bt_pctUp.setBackgroundResource(R.drawable.button_quotation);
                bt_turn.setBackgroundResource(R.drawable.button_quotation);
                bt_pctDown.setBackgroundResource(R.drawable.button_quotation);
                bt_volume.setTextColor(Color.parseColor("#fffc8952"));
                bt_pctUp.setTextColor(Color.parseColor("#ff666666"));
                bt_turn.setTextColor(Color.parseColor("#ff666666"));
                bt_pctDown.setTextColor(Color.parseColor("#ff666666"));
                Tag = 1;
                rankName = "-AMOUNT";
                sectionAndCreatePresenter.reset();
                sectionAndCreatePresenter.loadRank(rankName, 1, 10);
                showLoading("加载中");
                break;

            //加载错误处理
            case R.id.errorView:
                // With no connection, the system network settings are opened first. The reload
                // below is still attempted either way.
                if (!NetworkHelper.getInstance().isConnected()) {
                    NetworkHelper.getInstance().showNetworkSettings(getContext());
                }
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                // Reuses the pull-to-refresh path, which requests the current sort again without a
                // reset.
                onRefresh(mRefresh);
                break;

            case R.id.more:
                // Opens the full ranking screen with the current sort. The choice made there comes
                // back to onActivityResult under request code 222.
                Intent intent = new Intent(getContext(), RankActivity.class);
                intent.putExtra("show", "section");
                intent.putExtra("rankName", rankName);
                startActivityForResult(intent, 222);
                break;
        }
    }

    @Override
    public void onError(int theCode, String theErrorMsg) {
        // Shows the error message, ends the pull-to-refresh as failed and hides the loading
        // overlay. The list keeps whatever it showed before.
        MyToast.ShowToast(theErrorMsg);
        mRefresh.finishRefresh(false);
        hideLoading();
    }

    @Override
    public void onComplete() {
        //数据获取完毕
        if (mRefresh != null && mErrorView != null && mLoadingView != null) {
            mRefresh.finishRefresh(true);
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }

        hideLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the current sort as it is. An answer for a sort that has since changed is
        // discarded in getNewKeRankResult.
        sectionAndCreatePresenter.loadRank(rankName, 1, 10);
    }

    /**
     * The label is hidden whenever column has keys, which is always the case after initColumn, and
     * shown only if column is empty.
     */
    private KeChuangRangkData setKeChuangRangkData(NewKeChuangRankBean newKeChuangRankBean) {
        if (column.size() > 0) {
            tvKcStart.setVisibility(View.GONE);
        } else {
            tvKcStart.setVisibility(View.VISIBLE);
        }
        KeChuangRangkData tData = new KeChuangRangkData();
        List<KeChuangRangkData.DataBean> list = new ArrayList<>();
        List<Map<String, String>> mapList = new ArrayList<>();
        // Turns each row into a map by position. A row whose first three values are "A", "B" and
        // "12.30" gives code=A, name=B and close=12.30. A row longer than column throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < newKeChuangRankBean.getData().getItem().size(); i++) {
            Map<String, String> map = new HashMap<>();
            for (int j = 0; j < newKeChuangRankBean.getData().getItem().get(i).size(); j++) {
                map.put(column.get(j), newKeChuangRankBean.getData().getItem().get(i).get(j));
            }
            mapList.add(map);
        }
        for (int i = 0; i < newKeChuangRankBean.getData().getItem().size(); i++) {
            KeChuangRangkData.DataBean dataBean = new KeChuangRangkData.DataBean();
            dataBean.setName(mapList.get(i).get("name"));
            dataBean.setCode(mapList.get(i).get("code"));
            // Both now and close take the "close" value. A missing key fails in requireNonNull,
            // and a non-numeric value fails in Double.parseDouble; either one aborts the whole
            // conversion. "high_limit", "low_limit", "avg_price" and "pre_close" are read into the
            // map but never copied.
            dataBean.setNow(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("close"))));
            dataBean.setClose(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("close"))));
            dataBean.setOpen(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("open"))));
            dataBean.setVolume(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("volume"))));
            dataBean.setMoney(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("money"))));
            dataBean.setDate(mapList.get(i).get("datetime"));
            dataBean.setPct(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("pct"))));
            dataBean.setPctChg(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("pctChg"))));
            dataBean.setHigh(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("high"))));
            dataBean.setLow(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("low"))));
            dataBean.setTurnover(Double.parseDouble(Objects.requireNonNull(mapList.get(i).get("turnover"))));
            dataBean.setBank(mapList.get(i).get("bank"));
            list.add(dataBean);
        }
        tData.setData(list);
        return tData;
    }

    /**
     * Errors here, such as a cached object of another type, are caught and printed. The screen
     * then starts empty until the first reply.
     */
    private void initCache() {
        try {
            cache = ACache.get(getContext());
            rankData = (KeChuangRangkData) cache.getAsObject(getClass().getSimpleName());
            if (null != rankData) {
                setKeRankList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds codes and names from rankData, then either updates the existing adapter or creates
     * a new one.
     */
    private void setKeRankList() {

        // These are cleared in place rather than replaced, so any intent built earlier with these
        // list objects sees the new contents.
        codes.clear();
        names.clear();
        for (int i = 0; i < rankData.getData().size(); i++) {
            codes.add(rankData.getData().get(i).getCode());
            names.add(rankData.getData().get(i).getName());
        }

        // The adapter is built once per list view. Later results only swap its data and Tag and refresh it.
        if (mKeChuangRankAdapter != null && rv_rank.getAdapter() == mKeChuangRankAdapter) {
            mKeChuangRankAdapter.setmRankData(rankData);
            mKeChuangRankAdapter.setTAG(Tag);
            mKeChuangRankAdapter.notifyDataSetChanged();
        } else {
            rv_rank.setLayoutManager(
                    new LinearLayoutManager(getActivity()));
            mKeChuangRankAdapter = new KeChuangRankAdapter(rankData, Tag);
            // The listener reads the rankData field when a row is tapped, so the position maps
            // onto the latest list rather than the list at creation time.
            mKeChuangRankAdapter.setOnItemClickListener(position -> {
                Intent intent = new Intent(getContext(), NewQuotationsActivity.class);
                intent.putExtra("ts_code", rankData.getData().get(position).getCode());
                intent.putExtra("name", rankData.getData().get(position).getName());
                // Passes the tapped index plus the full code and name lists, so the quote screen
                // knows where the row sits in the ranking.
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("codes", codes);
                intent.putStringArrayListExtra("names", names);
                startActivity(intent);
                // Applies the quotation enter and exit animations to the transition. It throws if
                // the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.quotation_activity_enter, R.anim.quotation_activity_exit);
            });
            rv_rank.setAdapter(mKeChuangRankAdapter);
        }
    }

}
