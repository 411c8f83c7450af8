/*
 * Shows one day's dragon-tiger list in a pull-to-refresh RecyclerView and lets the user move
 * between listing dates. The hosting SeatTrackingActivity does the loading. The page asks for data
 * through requestData, gets the date list back in onDateCallback and gets each day's results in
 * ontDataCallback. A date can come from the arrows, which step selectDatePosition through
 * selectDates, or from the date dialog, which reports a date together with its position. Either
 * way the date is stored and requested again. Views are bound in initView and unbound in
 * onDestroy.
 */
package nom.amixuse.huiying.fragment.quotations2.seattracking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import nom.amixuse.huiying.activity.quotations2.DragonTigerListInsidePageActivity;
import nom.amixuse.huiying.activity.quotations2.SeatTrackingActivity;
import nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.dragontigerlist.DragonTigerListAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;
import nom.amixuse.huiying.model.JumpActivityKeyAndValueModel;
import nom.amixuse.huiying.model.quotations2.DragonTigerListModel;
import nom.amixuse.huiying.utils.ActivityLauncher;

//龙虎榜  下面的页面
@SuppressLint("NonConstantResourceId")
public class DragonTigerListFragment extends BaseFragmentLazyLoad implements OnRefreshListener, SeatTrackingActivity.DragonTigerCallback {
    @BindView(R.id.tv_listnum_bold)
    public TextView tvListnumBold; // 多少只
    @BindView(R.id.date_left)
    public View dateLeft; // 向左箭头
    @BindView(R.id.date_center)
    public LinearLayout dateCenter; // 中间选择时间
    @BindView(R.id.date_right)
    public View dateRight; // 向右箭头
    @BindView(R.id.tv_date_text)
    public TextView tvDateText; // 选中时间
    @BindView(R.id.iv_pct_up)
    public ImageView ivPctUp;
    @BindView(R.id.iv_pct_down)
    public ImageView ivPctDown;
    @BindView(R.id.ll_pct)
    public LinearLayout llPct;
    @BindView(R.id.iv_buy_up)
    public ImageView ivBuyUp;
    @BindView(R.id.iv_buy_down)
    public ImageView ivBuyDown;
    @BindView(R.id.ll_buy)
    public LinearLayout llBuy;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    public Unbinder unbinder;

    public SeatTrackingActivity seatTrackingActivity;

    public String date;

    public DateSelectDialog selectDateDialog; // 选择时间
    /**
     * Index of the shown date in selectDates. The right arrow stops at 0 and the left arrow stops
     * at the last index. By the arrow messages, higher indexes are earlier dates.
     */
    public int selectDatePosition = 0;
    public List<String> selectDates;

    public DragonTigerListModel dragonTigerListModel;
    public DragonTigerListAdapter dragonTigerListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dragon_tiger_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onFragmentVisibleChange(boolean b) {
    }

    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
        // The page relies on its host being a SeatTrackingActivity. Any other host makes this cast
        // throw ClassCastException, and the null check below only covers a detached fragment.
        seatTrackingActivity = ((SeatTrackingActivity) getActivity());


        selectDates = new ArrayList<>();
        DateSelectDialog.Builder builder = new DateSelectDialog.Builder(getContext());
        builder.setTitle("上榜日期");
        // The dialog hands back the picked date and its index in the list it got from setDates.
        // That keeps selectDatePosition aligned with selectDates, so the arrows continue from the
        // picked day.
        builder.setOnDateSelectedListener((date, position) -> {
            this.date = date;
            getData();
            tvDateText.setText(date);

            selectDatePosition = position;

        });

        selectDateDialog = builder.build();
        // Registered last: dates that came before the page existed are handed on here.
        if (null != seatTrackingActivity) {
            seatTrackingActivity.setDragonTigerCallback(this);
        }
    }

    @OnClick({R.id.date_left, R.id.date_center, R.id.date_right, R.id.ll_pct, R.id.ll_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pct:

                break;
            case R.id.ll_buy:

                break;
            case R.id.date_left:
                // Example: with three dates at position 2, the test 2 >= 2 stops here with the
                // earliest-data message. At position 0 the pre-increment moves to index 1 and
                // loads selectDates.get(1). An empty selectDates also stops here, since 0 >= -1.
                if (selectDatePosition >= selectDates.size() - 1) {
                    showSnackBar(tvListnumBold,"已经是最早的数据了哦～");
                    return;
                }
                date = selectDates.get(++selectDatePosition);
                tvDateText.setText(date);
                getData();
                break;
            case R.id.date_center:
                // 选择日期
                selectDateDialog.show(date);

                break;
            case R.id.date_right:
                // Position 0 is the other end of the list, so the pre-decrement below never goes
                // under 0.
                if (selectDatePosition == 0) {
                    showSnackBar(tvListnumBold,"已经是最新的数据了哦～");
                    return;

                }
                date = selectDates.get(--selectDatePosition);
                tvDateText.setText(date);
                getData();
                break;

        }
    }


    /**
     * The arrows and the dialog both come through here. The activity makes the request with false
     * as its first argument, while the hot-money page passes true. The answer arrives later in
     * ontDataCallback. The label is set at once, so it shows the requested date while the request
     * is pending.
     */
    public void getData() {
        seatTrackingActivity.requestData(false, date);
        Log.e("tavren", "龙虎榜日期:" + date);
        tvDateText.setText(date);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again on every resume, so coming back to this page reloads the current date.
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners that ButterKnife.bind set up in initView.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same request as getData, but it leaves the label alone. refresh.finishRefresh in
        // ontDataCallback ends the pull indicator.
        seatTrackingActivity.requestData(false, date);
    }


    //回调 ---------------------------------------------------------------------------------
    @Override
    public void ontDataCallback(DragonTigerListModel dragonTigerListModel) {
        refresh.finishRefresh();
        this.dragonTigerListModel = dragonTigerListModel;
        // The count shown is the number of entries in this response.
        tvListnumBold.setText(String.valueOf(dragonTigerListModel.getData().size()));
        // The label shows the date of the first item, so it follows the response rather than the
        // request. An empty result keeps the requested date on the label.
        if (!dragonTigerListModel.getData().isEmpty()) {
            tvDateText.setText(dragonTigerListModel.getData().get(0).getDate());
        }

        setListData();
    }

    @Override
    public void onDateCallback(List<String> dateList) {
        // An empty list leaves the previous dates, the current date and the dialog's list
        // untouched.
        if (dateList.isEmpty()) {
            return;
        }
        selectDates.clear();
        selectDates.addAll(dateList);
        // Index 0 becomes the current date, and the arrow messages treat index 0 as the newest.
        date = dateList.get(0);
        selectDateDialog.setDates(selectDates);

    }


    //设置数据 --------------------------------------------------------------------------------
    private void setListData() {
        // The adapter is created once per view. Later loads swap its data in place, so the layout manager
        // and divider are not added a second time, which would stack dividers.
        if (null != dragonTigerListAdapter && rv.getAdapter() == dragonTigerListAdapter) {
            dragonTigerListAdapter.setDragonTigerListData(dragonTigerListModel.getData());
            dragonTigerListAdapter.notifyDataSetChanged();
        } else {
            rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            dragonTigerListAdapter = new DragonTigerListAdapter(dragonTigerListModel.getData());
            rv.setAdapter(dragonTigerListAdapter);

            // The listener reads dragonTigerListModel at click time, so after a later load it uses
            // the newest list. It passes the page's date field, which is the requested date, not
            // the item's own date.
            dragonTigerListAdapter.setOnItemClickListener(position -> ActivityLauncher.startActivity(getContext(), DragonTigerListInsidePageActivity.class,
                    new JumpActivityKeyAndValueModel("name", dragonTigerListModel.getData().get(position).getName()),
                    new JumpActivityKeyAndValueModel("code", dragonTigerListModel.getData().get(position).getCode()),
                    new JumpActivityKeyAndValueModel("date", date)

            ));


        }

    }


}
