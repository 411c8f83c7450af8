/*
 * Shows another user's simulated-stock account: assets, profit, current holdings and an earnings
 * chart. init sets up the holdings list and an explanation popup. Each onResume takes the chosen
 * user from SimulatedStockActivity.getChampionship and makes three presenter requests. Their
 * answers arrive separately in simShowUserStockAssetsInfoResult, simUserHoldPositionListResult and
 * simMyEarningsListResult. The chart and list start hidden and appear only when their result has
 * enough data; otherwise an empty-state text is shown. Tapping iv_ask dims the window and shows
 * the popup, and dismissing it restores full brightness.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;
import nom.amixuse.huiying.presenter.simulatedstock.SimLookUpPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.adapter.simulatedstock.SimUserHolderAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.simulatedstock.SimHolder;
import nom.amixuse.huiying.model.simulatedstock.SimMyEarningsList;
import nom.amixuse.huiying.model.simulatedstock.SimStockKingChampionship;
import nom.amixuse.huiying.model.simulatedstock.SimUserStockInfo;
import nom.amixuse.huiying.view.FakeBoldTextView;
import nom.amixuse.huiying.view.SimYieldView;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * 模拟股市Fragment（查看别人页面）
 */
public class SimLookUpFragment extends BaseFragment implements SimMvp.lookUpView {
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public FakeBoldTextView tvName;
    @BindView(R.id.tv_all_assets)
    public TextView tvAllAssets;
    @BindView(R.id.tv_all_market_value)
    public TextView tvAllMarketValue;
    @BindView(R.id.tv_all_profit)
    public TextView tvAllProfit;
    @BindView(R.id.iv_ask)
    public ImageView ivAsk;
    @BindView(R.id.tv_now_profit_or_loss)
    public TextView tvNowProfitOrLoss;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.v_yield)
    public SimYieldView vYield;
    @BindView(R.id.tv_no_yield)
    public TextView tvNoYield;
    @BindView(R.id.tv_no_list)
    public TextView tvNoList;
    /**
     * Built during field initialisation with this fragment as its view, so results are delivered
     * to the methods below.
     */
    public SimLookUpPresenter simLookUpPresenter = new SimLookUpPresenter(this);
    public SimUserHolderAdapter simUserHolderAdapter;
    public PopupWindow profitLossPopup;
    public View profitLostView;

    private void init() {
        simUserHolderAdapter = new SimUserHolderAdapter();
        // Both start hidden, so nothing shows until a result chooses between data and the empty
        // text.
        vYield.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        // This layout manager refuses vertical scrolling, so the list never scrolls vertically by
        // itself.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setAdapter(simUserHolderAdapter);
        // Tapping a holding opens the stock detail for that one stock, passing one-element code
        // and name lists and index 0.
        simUserHolderAdapter.setOnClickListener(bean -> {
            ArrayList<String> code = new ArrayList<>();
            ArrayList<String> stockName = new ArrayList<>();
            code.add(bean.getStock_code());
            stockName.add(bean.getStock_name());
            ActivityLauncher.startStockDetail(getActivity(), code.get(0), stockName.get(0),
                    0, code, stockName, null, null, null);
        });

        // The popup is inflated without a parent because it becomes the popup's content. Its width
        // is the screen width minus 40dp. The final true makes the popup focusable, and outside
        // touches close it.
        profitLostView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sim_profit_and_loss, null);
        profitLossPopup = new PopupWindow(profitLostView,
                ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 40), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        profitLossPopup.setOutsideTouchable(true);
        profitLostView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (profitLossPopup.isShowing()) {
                profitLossPopup.dismiss();
            }
        });
        // Only the confirm button is used here; the cancel button is hidden.
        profitLostView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        // Any dismissal, by button or outside touch, sets window alpha back to 1 and undoes the
        // dimming from onViewClicked.
        profitLossPopup.setOnDismissListener(() -> setBackgroundAlpha(1));
    }


    /**
     * All three requests use the same user id, and the earnings request asks for "all" with the id
     * as a string. The answers may arrive in any order, and each one updates only its own views.
     */
    private void initData(SimStockKingChampionship.DataBeanX.DataBean dataBean) {
        simLookUpPresenter.getUserStockAssetsInfo(dataBean.getUser_id());
        simLookUpPresenter.getUserHoldPositionList(dataBean.getUser_id());
        simLookUpPresenter.getEarningsList("all", String.valueOf(dataBean.getUser_id()));
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims the screen behind the popup and 1
     * restores it. Nothing happens when the fragment is detached.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        if (getActivity() == null)
            return;
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_sim_look_up, container, false);
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs in onResume, the data is fetched again each time the fragment resumes.
        // Under any other activity, no data is loaded.
        if (getActivity() instanceof SimulatedStockActivity)
            initData(((SimulatedStockActivity) getActivity()).getChampionship());
    }

    @Override
    public void onError(Throwable throwable, String error) {
        if (getContext() != null) {
            showToast("网络异常，请稍后重试");
        }
    }


    @OnClick(R.id.iv_ask)
    public void onViewClicked() {
        setBackgroundAlpha(0.5f);
        // Shows the popup centred on the screen, with no offset.
        profitLossPopup.showAtLocation(profitLossPopup.getContentView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 模拟查看我的收益列表结果
     *
     * @param simMyEarningsList 模拟我的收益列表
     */
    @Override
    public void simMyEarningsListResult(SimMyEarningsList simMyEarningsList) {
        if (simMyEarningsList.isSuccess()) {
            // The chart needs more than one entry. A list with one item counts as no yield data,
            // so tvNoYield is shown.
            if (simMyEarningsList.getData().getList().size() > 1) {
                vYield.setDataBean(simMyEarningsList.getData());
                vYield.setVisibility(View.VISIBLE);
                tvNoYield.setVisibility(View.GONE);
            } else {
                vYield.setVisibility(View.GONE);
                tvNoYield.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the message is toasted, and the chart and empty text keep their current
            // visibility.
            showToast(simMyEarningsList.getMessage());
        }
    }

    /**
     * 模拟用户资产信息结果
     *
     * @param simUserStockInfo 模拟用户资产信息
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void simShowUserStockAssetsInfoResult(SimUserStockInfo simUserStockInfo) {
        // On failure nothing is updated and no toast is shown. The earnings strings are parsed to
        // float only to choose a colour, one each for positive, negative and zero;
        // Float.parseFloat throws on text that is not a number. The text itself is shown as
        // received, with "%" added to total earnings.
        if (simUserStockInfo.isSuccess()) {
            tvAllAssets.setText(simUserStockInfo.getData().getTotal_assets());
            if (Float.parseFloat(simUserStockInfo.getData().getTotal_earnings()) > 0) {
                tvAllProfit.setTextColor(Color.parseColor("#E93030"));
            } else if (Float.parseFloat(simUserStockInfo.getData().getTotal_earnings()) < 0) {
                tvAllProfit.setTextColor(Color.parseColor("#31A426"));
            } else {
                tvAllProfit.setTextColor(Color.parseColor("#333333"));
            }
            tvAllProfit.setText(simUserStockInfo.getData().getTotal_earnings() + "%");
            tvAllMarketValue.setText(simUserStockInfo.getData().getFreight_space_assets());

            if (Float.parseFloat(simUserStockInfo.getData().getDay_profit()) > 0) {
                tvNowProfitOrLoss.setTextColor(Color.parseColor("#E93030"));
            } else if (Float.parseFloat(simUserStockInfo.getData().getDay_profit()) < 0) {
                tvNowProfitOrLoss.setTextColor(Color.parseColor("#31A426"));
            } else {
                tvNowProfitOrLoss.setTextColor(Color.parseColor("#333333"));
            }
            tvNowProfitOrLoss.setText(simUserStockInfo.getData().getDay_profit());
            // The avatar is cropped to a circle, and mine_head_portrait is shown if loading fails.
            if (getContext() != null)
                Glide.with(getContext()).load(simUserStockInfo.getData().getHead_img()).apply(new RequestOptions().error
                        (R.drawable.mine_head_portrait).circleCrop()).into(ivHead);
            tvName.setText(simUserStockInfo.getData().getUsername());
        }
    }

    /**
     * 模拟用户持仓列表结果
     *
     * @param simHolder 模拟用户持仓列表
     */
    @Override
    public void simUserHoldPositionListResult(SimHolder simHolder) {
        if (simHolder.isSuccess()) {
            // An empty holdings list hides the list and shows tvNoList.
            if (simHolder.getData().getData().size() > 0) {
                simUserHolderAdapter.setList(simHolder.getData().getData());
                rvList.setVisibility(View.VISIBLE);
                tvNoList.setVisibility(View.GONE);
            } else {
                rvList.setVisibility(View.GONE);
                tvNoList.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the server message is toasted and the list visibility is left as it was.
            showToast(simHolder.getMessage());
        }
    }


}
