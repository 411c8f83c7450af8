/*
 * Shows the simulated account's cancellable orders and cancels one after the user confirms in a
 * centered popup. onCreateView binds the views and then runs init, which builds the adapter and
 * the popup. onResume loads the list through the presenter, or asks the activity to check login
 * when the user is not taking part. A confirmed cancel shows a loading indicator and calls the
 * presenter's revoke. On success, simRevokeResult reloads the list, and simRevokeListResult hides
 * the loading indicator.
 */
package nom.amixuse.huiying.fragment.simulatedstock.operation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nom.amixuse.huiying.presenter.simulatedstock.SimCancelPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.mvp.simulatedstock.SimOperationMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.adapter.simulatedstock.SimCancelAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.simulatedstock.SimCancel;

/**
 * @Description 模拟股票撤单
 */
public class SimCancelFragment extends BaseFragment implements SimOperationMvp.cancelView {
    @BindView(R.id.tv_no_message)
    public TextView tvNoMessage;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public SimCancelAdapter simCancelAdapter;

    /**
     * This is the row chosen for cancellation. The adapter click sets it, and the confirm button
     * reads it.
     */
    public SimCancel.DataBean dataBean;
    /**
     * 撤单确认弹框
     */
    public PopupWindow checkWindow;
    /**
     * Created during field initialisation with this fragment as its view, so its callbacks can
     * arrive only after the views exist if loading starts in onResume.
     */
    public SimCancelPresenter simCancelPresenter = new SimCancelPresenter(this);

    private void init() {
        simCancelAdapter = new SimCancelAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(simCancelAdapter);

        // The adapter listener is registered before checkWindow is assigned further down. This
        // works because the lambda reads the field only when a row is clicked, after init has
        // returned.
        simCancelAdapter.setOnClickListener(dataBean -> {
            this.dataBean = dataBean;
            //背景变暗
            setBackgroundAlpha(0.5f);
            //显示PopupWindow
            checkWindow.showAtLocation(rvList, Gravity.CENTER, 0, 0);
        });

        View checkView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sim_check_cancel, null);
        // Width is the screen width minus ScreenUtils.dip2px of 40. For example, a 1080-pixel
        // screen with dip2px returning 120 gives a 960-pixel popup.
        checkWindow = new PopupWindow(checkView, ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 40.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        checkWindow.setOutsideTouchable(true);
        // The fourth constructor argument makes the popup focusable, so an outside tap closes it.
        // This listener then restores full opacity however the popup was closed.
        checkWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));

        checkView.findViewById(R.id.tv_cancel).setOnClickListener(view -> checkWindow.dismiss());

        checkView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            // Guards against confirming before any row was picked.
            if (dataBean == null) return;
            showLoading("加载中");
            checkWindow.dismiss();
            simCancelPresenter.revoke(dataBean.getId());
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // After detach getActivity is null, so the dimming step is skipped.
        if (getActivity() == null) return;
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    public void initData() {
        // Each refresh requests the list with the fixed argument "0".
        simCancelPresenter.getRevokeList("0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_cancel, container, false);
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    @Override
    public void onError(Throwable e, String tip) {
        // Hides the loading indicator without any message, so an earlier list stays on screen.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refreshed each time the fragment becomes visible
        // again.
        if (getActivity() instanceof SimulatedStockActivity) {
            if (((SimulatedStockActivity) getActivity()).isTakePart) {
                initData();
            } else {
                ((SimulatedStockActivity) getActivity()).checkLogin();
            }
        }
    }

    @Override
    public void simRevokeResult(BaseEntity data) {
        // On success the loading indicator stays up until the reloaded list arrives through
        // simRevokeListResult.
        if (data.isSuccess()) {
            showToast("撤单成功");
            initData();
        } else {
            showToast(data.getMessage());
            hideLoading();
        }
    }

    @Override
    public void simRevokeListResult(SimCancel data) {
        hideLoading();
        if (data.isSuccess()) {
            simCancelAdapter.setList(data.getData());
        } else {
            showToast(data.getMessage());
        }
    }
}
