/*
 * Shows the hot-money list for one listing date, with each entry's stocks, and lets the user
 * change the date by arrows, a date dialog or pull-to-refresh. Like the dragon-tiger page, it
 * relies on SeatTrackingActivity. Requests go out through requestData with true as the first
 * argument, the date list comes back in onDateCallback and the list data comes back in
 * onDataCallback. dateText holds the date sent with each request, and selectDatePosition is its
 * index in dates. The arrows move that index and the dialog sets it. Tapping an entry's more
 * button opens that entry's page, and tapping a stock opens the stock detail with the entry's
 * other stocks alongside.
 */
package nom.amixuse.huiying.fragment.quotations2.seattracking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.dialog.DateSelectDialog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.quotations2.HotMoneySeriesInsidePageActivity;
import nom.amixuse.huiying.activity.quotations2.SeatTrackingActivity;
import nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.hotmoneyseries.SwimCashAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;
import nom.amixuse.huiying.model.JumpActivityKeyAndValueModel;
import nom.amixuse.huiying.model.quotations2.SwimCashModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

//游资系列 的 页面
@SuppressLint("NonConstantResourceId")
public class HotMoneySeriesFragment extends BaseFragmentLazyLoad implements OnRefreshListener, SeatTrackingActivity.SwimCashCallback {

    @BindView(R.id.date_left)
    public View dateLeft;  // 向左箭头
    @BindView(R.id.date_center)
    public LinearLayout dateCenter; // 中间选择时间
    @BindView(R.id.date_right)
    public View dateRight; // 向右箭头
    @BindView(R.id.tv_date_text)
    public TextView tvDateText; // 选中时间
    @BindView(R.id.rv1)
    public RecyclerView rv1;
    @BindView(R.id.view_hot_money_series_empty)
    public View viewEmpty;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    public Unbinder unbinder;

    public SeatTrackingActivity seatTrackingActivity;
    public DateSelectDialog selectDateDialog; // 选择时间
    public int selectDatePosition = 0;
    /**
     * A final list that onDateCallback refills in place. The arrows index it with
     * selectDatePosition.
     */
    public final List<String> dates = new ArrayList<>();
    public String dateText;
    public SwimCashModel swimCashModel;
    public SwimCashAdapter hotMoneySeries1Adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_monty_series, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs right after initView, so the first request goes out as soon as the view
        // exists, before any date list has arrived.
        initView(view);
        initData();
    }

    @Override
    public void onFragmentVisibleChange(boolean b) {


    }

    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);


        dateText = "";
        refresh.setOnRefreshListener(this);
        refresh.setEnableLoadMore(false);
        seatTrackingActivity = ((SeatTrackingActivity) getActivity());

        DateSelectDialog.Builder builder = new DateSelectDialog.Builder(getContext());
        builder.setTitle("上榜日期");
        // The picked date and its index in dates are both stored, so later arrow taps continue
        // from the picked day. The label is set again from the response in onDataCallback.
        builder.setOnDateSelectedListener((date, position) -> {

            dateText = date;
            initData();
            tvDateText.setText(date);

            selectDatePosition = position;

        });

        selectDateDialog = builder.build();
        // Registered last: dates that came before the page existed are handed on here.
        if (null != seatTrackingActivity) {
            seatTrackingActivity.setSwimCashCallback(this);
        }

    }

    private void initData() {
        seatTrackingActivity.requestData(true, dateText);
    }

    @OnClick({R.id.date_left, R.id.date_center, R.id.date_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date_left:
                // An empty dates list also stops here, since 0 >= -1. Example: with four dates at
                // position 1, the left arrow moves to index 2 and requests dates.get(2).
                if (selectDatePosition >= dates.size() - 1) {
                    showSnackBar(refresh, "已经是最早的数据了哦～");
                    return;

                }
                dateText = dates.get(++selectDatePosition);
                tvDateText.setText(dateText);
                initData();

                break;
            case R.id.date_center:
                // 选择日期
                selectDateDialog.show(dateText);

                break;
            case R.id.date_right:
                // Index 0 is the newest end, so the pre-decrement below never drops under 0.
                if (selectDatePosition == 0) {
                    showSnackBar(refresh, "已经是最新的数据了哦～");
                    return;

                }
                dateText = dates.get(--selectDatePosition);
                tvDateText.setText(dateText);
                initData();

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-requests the current dateText. The pull indicator ends in onDataCallback via
        // finishRefresh.
        seatTrackingActivity.requestData(true, dateText);
    }


    // 请求完数据的回调 -------------------------------------------------------------------------------
    @Override
    public void onDataCallback(SwimCashModel swimCashModel) {


        this.swimCashModel = swimCashModel;
        // The label follows the date in the response rather than the one requested.
        tvDateText.setText(swimCashModel.getData().getDate());

        setListData();
        // finishRefresh and hideLoading run after the list is updated, so the indicators stay
        // until the new rows are set.
        refresh.finishRefresh();
        hideLoading();


    }

    @Override
    public void onDateCallback(List<String> dateList) {
        // dateList must hold at least one entry, because get(0) below reads the first one as the
        // current date.
        dates.clear();
        dates.addAll(dateList);
        dateText = dateList.get(0);
        selectDateDialog.setDates(dates);
    }

    //设置数据 ------------------------------------------------------------------------------------
    private void setListData() {

        // 没有数据

        int dataSize = swimCashModel.getData().getYouzi_list().size();
        // Example: an empty list gives dataSize 0 and shows the empty view, and any entries hide
        // it. The list below is updated either way.
        viewEmpty.setVisibility(dataSize > 0 ? View.GONE : View.VISIBLE);


        // The adapter is created once per view, and later loads replace its data in place.
        if (null != hotMoneySeries1Adapter && rv1.getAdapter() == hotMoneySeries1Adapter) {
            hotMoneySeries1Adapter.setHotMoneySeriesData(swimCashModel.getData().getYouzi_list());
            hotMoneySeries1Adapter.notifyDataSetChanged();
        } else {

            rv1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            hotMoneySeries1Adapter = new SwimCashAdapter(swimCashModel.getData().getYouzi_list());
            rv1.setAdapter(hotMoneySeries1Adapter);
            hotMoneySeries1Adapter.setOnSwimCashAdapterClickListener(new SwimCashAdapter.OnSwimCashAdapterClickListener() {
                @Override
                public void onMoreCLick(int position) {
                    // The entry's name is read from the model at click time. The date passed is
                    // dateText, the requested date.
                    ActivityLauncher.startActivity(getContext(), HotMoneySeriesInsidePageActivity.class,
                            new JumpActivityKeyAndValueModel("name", swimCashModel.getData().getYouzi_list().get(position).getName()),
                            new JumpActivityKeyAndValueModel("date", dateText));
                }

                @Override
                public void onStockChildClick(int parentPosition, int childPosition) {
                    ArrayList<String> chineseNames = new ArrayList<>();
                    ArrayList<String> codes = new ArrayList<>();

                    // codes and chineseNames are parallel lists of every stock under the tapped
                    // entry, in list order, so childPosition points to the tapped stock in both.
                    // Example: stocks A, B, C and a tap on B give childPosition 1 with codes [A,
                    // B, C].
                    for (SwimCashModel.DataBean.YouziListBean.StockListBean stockListBean : swimCashModel.getData()
                            .getYouzi_list().get(parentPosition).getStock_list()) {
                        codes.add(stockListBean.getCode());
                        chineseNames.add(stockListBean.getDisplay_name());
                    }

                    ActivityLauncher.startStockDetail(getActivity(),
                            swimCashModel.getData().getYouzi_list().get(parentPosition).getStock_list().get(childPosition).getCode(),
                            swimCashModel.getData().getYouzi_list().get(parentPosition).getStock_list().get(childPosition).getDisplay_name(),
                            childPosition, codes, chineseNames, null, null, null);


                }
            });

        }


    }
}
