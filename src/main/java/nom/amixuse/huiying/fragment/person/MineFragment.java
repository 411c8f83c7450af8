/*
 * Drives the personal page. onCreateView inflates fragment_mine and binds its views and click
 * handlers through ButterKnife, and onDestroyView releases that binding. Every bound click goes to
 * onViewClicked, which opens the user data, play record or collection screen and takes no action
 * for the other ids. The refresh and long-click callbacks are implemented but take no action.
 */
package nom.amixuse.huiying.fragment.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.person.MyCollectionsActivity;
import nom.amixuse.huiying.activity.person.PlayRecordsActivity;
import nom.amixuse.huiying.activity.person.UserDataActivity;
import nom.amixuse.huiying.fragment.BaseFragment;

public class MineFragment extends BaseFragment implements OnRefreshListener, View.OnLongClickListener {
    /**
     * Cache used by getInstance. It is an instance field, so each MineFragment object holds its
     * own.
     */
    public MineFragment mineFragment;
    @BindView(R.id.iv_user_icon)
    public ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_content)
    public TextView tvUserContent;
    @BindView(R.id.iv_user_permission)
    public ImageView ivUserPermission;
    @BindView(R.id.btn_renew)
    public Button btnReNew;
    @BindView(R.id.tv_user_huiyingbi)
    public TextView tvHuiYingBi;
    @BindView(R.id.tv_user_coupon)
    public TextView tvUserCoupon;
    @BindView(R.id.tv_user_class_coupon)
    public TextView tvClassCoupon;
    @BindView(R.id.tv__bought_class)
    public TextView tvBoughtClass;
    @BindView(R.id.tv_week_study_time)
    public TextView tvWeekStudyTime;
    @BindView(R.id.tv_plan_time)
    public TextView tvPlanTime;
    @BindView(R.id.ll_newuser_gift)
    public LinearLayout llNewUserGift;
    @BindView(R.id.ll_invite_user)
    public LinearLayout llInviteUser;
    @BindView(R.id.ll_user_collection)
    public LinearLayout llUserCollection;
    @BindView(R.id.ll_play_record)
    public LinearLayout llPlayRecord;
    @BindView(R.id.ll_user_order)
    public LinearLayout llUserOrder;
    @BindView(R.id.ll_user_permission)
    public LinearLayout llUserPermission;
    @BindView(R.id.ll_online_service)
    public LinearLayout llOnlineService;
    @BindView(R.id.ll_online_phonecall)
    public LinearLayout llOnlinePhone;
    @BindView(R.id.ll_change_pwd)
    public LinearLayout llChangePwd;
    @BindView(R.id.ll_bind_account)
    public LinearLayout llBindAccount;
    @BindView(R.id.ll_help_feedback)
    public LinearLayout llHelpFeedBack;
    @BindView(R.id.btn_login_out)
    public Button btnLoginOut;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    /**
     * Handle returned by ButterKnife.bind. It is non-null from onCreateView until onDestroyView.
     */
    private Unbinder unbinder;

    public MineFragment() {
    }
    /**
     * Builds a fragment on the first call on this object and returns that same one on later calls.
     */
    public MineFragment getInstance(){
        if (mineFragment==null){
            mineFragment = new MineFragment();
        }
        return mineFragment;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // ButterKnife.bind uses MineFragment_ViewBinding, which assigns every @BindView field and
        // attaches the click listeners. A view missing from the layout makes this call throw.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so the handle is nulled after use and the null check
        // skips any later call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    /**
     * Receives clicks for the 17 ids that MineFragment_ViewBinding wires to this method; each one
     * arrives through a debouncing listener.
     */
    @OnClick({R.id.iv_user_icon, R.id.tv_user_content, R.id.btn_renew, R.id.ll_newuser_gift, R.id.ll_user_collection, R.id.ll_invite_user, R.id.ll_user_order, R.id.ll_user_permission, R.id.ll_help_feedback, R.id.ll_play_record, R.id.ll_online_service, R.id.ll_online_phonecall, R.id.ll_bind_account, R.id.iv_setting, R.id.ll_change_pwd, R.id.tv_user_name, R.id.btn_login_out})
    public void onViewClicked(View view) {
        // Matches on the view id. Bound ids with no case below, such as the order, logout or gift
        // rows, drop out of the switch with no action.
        switch (view.getId()) {
            // The settings icon is wired to this method, but its case takes no action.
            case R.id.iv_setting:
                break;
            // The avatar, the name and the content text all open the same user data screen.
            case R.id.iv_user_icon:
            case R.id.tv_user_content:
            case R.id.tv_user_name:
                startActivity(new Intent(getContext(), UserDataActivity.class));
                break;
            case R.id.ll_play_record:
                startActivity(new Intent(getContext(), PlayRecordsActivity.class));
                break;
            case R.id.ll_user_collection:
                startActivity(new Intent(getContext(), MyCollectionsActivity.class));

                break;
        }
    }
}
