/*
 * Shows the simulated account's positions and an asset summary in six figure views. initData fires
 * two independent presenter requests. Their results come back through simHolderResult and
 * simMyStockAssetsInfoResult in no fixed order, and each updates only its own views. Clicking a
 * position opens the stock detail screen for that one stock. onResume reloads both requests, or
 * asks the activity to check login when the user is not taking part.
 */
package nom.amixuse.huiying.fragment.simulatedstock.operation;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import nom.amixuse.huiying.presenter.simulatedstock.SimHolderPresenter;
import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.adapter.simulatedstock.SimHolderAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.simulatedstock.SimHolder;
import nom.amixuse.huiying.model.simulatedstock.SimMyStockAssetsInfo;
import nom.amixuse.huiying.view.FakeBoldTextView;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * @Description 模拟股票持仓
 */
public class SimHoldFragment extends BaseFragment implements SimMvp.holdView {
    /**
     * The six figures are filled in a fixed order: tv1 total assets, tv2 position assets, tv3 day
     * profit, tv4 remaining assets, tv5 total earnings in percent, tv6 position ratio in percent.
     */
    @BindView(R.id.tv_1)
    public FakeBoldTextView tv1;
    @BindView(R.id.tv_2)
    public FakeBoldTextView tv2;
    @BindView(R.id.tv_3)
    public FakeBoldTextView tv3;
    @BindView(R.id.tv_4)
    public FakeBoldTextView tv4;
    @BindView(R.id.tv_5)
    public FakeBoldTextView tv5;
    @BindView(R.id.tv_6)
    public FakeBoldTextView tv6;
    @BindView(R.id.tv_no_message)
    public TextView tvNoMessage;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public SimHolderAdapter simHolderAdapter;

    public SimHolderPresenter simHolderPresenter = new SimHolderPresenter(this);

    private void init() {
        simHolderAdapter = new SimHolderAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(simHolderAdapter);

        // The detail launcher takes lists of codes and names plus a start index. A position click
        // passes one-element lists with index 0, so only the clicked stock is shown.
        simHolderAdapter.setOnClickListener(dataBean -> {
            ArrayList<String> stockCodeList = new ArrayList<>();
            ArrayList<String> stockNameList = new ArrayList<>();

            stockCodeList.add(dataBean.getStock_code());
            stockNameList.add(dataBean.getStock_name());

            ActivityLauncher.startStockDetail(getActivity(), stockCodeList.get(0), stockNameList.get(0), 0, stockCodeList, stockNameList, null, null, null);
        });
    }

    /**
     * The two calls do not depend on each other. A failure in one still lets the other update its
     * views.
     */
    public void initData() {
        simHolderPresenter.getSimHolder();
        simHolderPresenter.getSimMyStockAssetsInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_hold, container, false);
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    /**
     * Errors leave the views showing whatever they held before, and a toast tells of the failure
     * while the fragment is attached.
     */
    @Override
    public void onError(Throwable e, String tip) {
        if (getContext() != null) {
            showToast("网络异常，请稍后重试");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SimulatedStockActivity) {
            if (((SimulatedStockActivity) getActivity()).isTakePart) {
                initData();
            } else {
                ((SimulatedStockActivity) getActivity()).checkLogin();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void simMyStockAssetsInfoResult(SimMyStockAssetsInfo data) {
        // day_profit and total_earnings must be numeric strings, since Float.parseFloat is called
        // on them to choose a color. For example, "-1.25" is below 0 and takes the negative color,
        // while "0" takes the neutral color.
        if (data.isSuccess()) {
            tv1.setText(data.getData().getTotal_assets());
            tv2.setText(data.getData().getFreight_space_assets());

            if (Float.parseFloat(data.getData().getDay_profit()) > 0) {
                tv3.setTextColor(Color.parseColor("#E93030"));
            } else if (Float.parseFloat(data.getData().getDay_profit()) < 0) {
                tv3.setTextColor(Color.parseColor("#31A426"));
            } else {
                tv3.setTextColor(Color.parseColor("#333333"));
            }
            tv3.setText(data.getData().getDay_profit());
            tv4.setText(data.getData().getSurplus_assets());

            if (Float.parseFloat(data.getData().getTotal_earnings()) > 0) {
                tv5.setTextColor(Color.parseColor("#E93030"));
            } else if (Float.parseFloat(data.getData().getTotal_earnings()) < 0) {
                tv5.setTextColor(Color.parseColor("#31A426"));
            } else {
                tv5.setTextColor(Color.parseColor("#333333"));
            }
            // The percent sign is appended to the server value as it stands, so "3.5" is shown as
            // "3.5%".
            tv5.setText(data.getData().getTotal_earnings() + "%");
            tv6.setText(data.getData().getFreight_space_ratio() + "%");
        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    public void simHolderResult(SimHolder data) {
        if (data.isSuccess()) {
            // The inner data list replaces what the adapter held before.
            simHolderAdapter.setList(data.getData().getData());
        } else {
            showToast(data.getMessage());
        }
    }
}
