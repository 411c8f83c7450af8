/*
 * Lets the user switch push notifications on or off, both for the whole push channel and for three
 * per-type items loaded from the server. onCreate queries the channel state through
 * CloudPushService, whose answer sets the master switch and shows or hides the per-type row, then
 * asks PushSettingPresenter for the list. The presenter answers through onPushListLoaded,
 * onPushSettingResult, onRequestError and onComplete. Per-type switch listeners are attached only
 * after the list request is handled, and each is detached whenever code moves that switch back, so
 * that only user toggles send setting requests.
 */
package nom.amixuse.huiying.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.util.List;

import nom.amixuse.huiying.mvp.PushMvp;
import nom.amixuse.huiying.presenter.PushSettingPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PushNoticeList;

/**
 * 消息推送提醒界面
 */
public class PushActivity extends BaseActivity implements PushMvp.view {
    public static String TAG = "PushActivity";

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.sb_message_push)
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch sbMessagePush;
    @BindView(R.id.tv_choiceness)
    public TextView tvChoiceness;
    @BindView(R.id.sb_choiceness_push)
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch sbChoicenessPush;
    @BindView(R.id.tv_lecturer)
    public TextView tvLecturer;
    @BindView(R.id.sb_lecturer_push)
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch sbLecturerPush;
    @BindView(R.id.tv_announcement)
    public TextView tvAnnouncement;
    @BindView(R.id.sb_announcement_push)
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch sbAnnouncementPush;
    @BindView(R.id.ll_switch_button)
    public LinearLayout llSwitchButton;
    @BindView(R.id.rl_go_to_setting)
    public RelativeLayout rlGoToSetting;

    public CloudPushService cloudPushService;
    public PushSettingPresenter pushPresenter;
    public CloudPushServiceUtils pushServiceUtils;

    /**
     * Per-type settings in server order: index 0 feeds the choiceness switch, 1 the lecturer
     * switch and 2 the announcement switch; it stays null until onPushListLoaded accepts a
     * non-empty list.
     */
    public List<PushNoticeList.PushList> pushList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push);
        ButterKnife.bind(this);
        // The presenter reports back through the PushMvp.view callbacks on this activity.
        pushPresenter = new PushSettingPresenter(this);

        //消息推送初始化
        cloudPushService = PushServiceFactory.getCloudPushService();

        title.setText("推送通知");

        // Created only when absent; the master-switch listener below opens and closes the push
        // channel through this instance.
        if (pushServiceUtils == null) {
            pushServiceUtils = new CloudPushServiceUtils();
        }


        // 查看pushChannel状态
        if (cloudPushService != null) {
            // The reply arrives through a callback; only a non-empty status is applied, so a
            // failed or empty query leaves the master switch and the per-type row as the layout
            // set them.
            cloudPushService.checkPushChannelStatus(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        MyLog.e(TAG, "成功---查询推送通道状态s：" + s);
                        // Only the exact string "on" counts as enabled; any other value hides the
                        // per-type row and unchecks the master switch.
                        llSwitchButton.setVisibility(s.equals("on") ? View.VISIBLE : View.GONE);
                        sbMessagePush.setChecked(s.equals("on"));
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                    MyLog.e(TAG, "失败---查询推送通道状态s：" + s + "，s1：" + s1);
                }
            });
        }

        //监听开关
        sbMessagePush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the master switch on shows the per-type row and opens the channel;
                // turning it off hides the row and closes the channel, without sending any
                // per-type setting request.
                if (isChecked) {//开启推送
                    llSwitchButton.setVisibility(View.VISIBLE);
                    if (pushServiceUtils != null)
                        pushServiceUtils.turnOnPushChannel();
                } else {//关闭推送
                    llSwitchButton.setVisibility(View.GONE);
                    if (pushServiceUtils!=null)
                        pushServiceUtils.turnOffPushChannel();
                }
            }
        });

        // Per-type listeners are not bound here; they are bound later, from onPushListLoaded or
        // from the getPushList error path.
        loadPushList();
    }

    public final void loadPushList() {
        pushPresenter.getPushList();
    }

    @Override
    public void onComplete() {
        // Closes the loading dialog that a per-type toggle opened.
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also closes the loading dialog here so none is left showing once the activity is
        // destroyed.
        dismissLoading();
    }

    @OnClick({R.id.back, R.id.rl_go_to_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_go_to_setting:
                // Opens the system app-details settings screen for this package, addressed by a
                // "package" URI built from getPackageName().
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
                break;
        }

    }

    /**
     * Attaches listeners to the three per-type switches; each toggle shows a loading dialog and
     * sends its list index with 0 for on or 1 for off, so checking the lecturer switch sends (1,
     * 0). It is called again after every code-driven revert, because a revert first removes the
     * listener of the switch it changes.
     */
    public final void bindSwitchListeners() {
        sbChoicenessPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyLog.e(TAG, "精选开关：" + isChecked);
                if (isChecked) {
                    showLoadingDialog("开启中...");
                    sendPushSettingRequest(0, 0);
                } else {
                    showLoadingDialog("关闭中...");
                    sendPushSettingRequest(0, 1);
                }
            }
        });
        sbLecturerPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyLog.e(TAG, "讲师消息：" + isChecked);
                if (isChecked) {
                    showLoadingDialog("开启中...");
                    sendPushSettingRequest(1, 0);
                } else {
                    showLoadingDialog("关闭中...");
                    sendPushSettingRequest(1, 1);
                }
            }
        });
        sbAnnouncementPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyLog.e(TAG, "公告消息：" + isChecked);
                if (isChecked) {
                    showLoadingDialog("开启中...");
                    sendPushSettingRequest(2, 0);
                } else {
                    showLoadingDialog("关闭中...");
                    sendPushSettingRequest(2, 1);
                }
            }
        });
    }

    @Override
    public void onPushSettingResult(BaseEntity entity, int pushPosition, int index) {
        // Nothing is applied unless the entity exists and carries a non-empty error string, the
        // same string compared against the code below.
        if (entity != null && !TextUtils.isEmpty(entity.getError())) {
            boolean success = entity.isSuccess();
            if (success) {//关闭，开启推送成功
                MyLog.e(TAG, "关闭，开启推送成功");
                // On success the cached item's status follows the value that was sent:
                // pushPosition 0 stores 0, any other value stores 1; an index outside 0 to 2
                // changes nothing.
                switch (index) {
                    case 0:
                        pushList.get(0).setStatus(pushPosition == 0 ? 0 : 1);
                        break;
                    case 1:
                        pushList.get(1).setStatus(pushPosition == 0 ? 0 : 1);
                        break;
                    case 2:
                        pushList.get(2).setStatus(pushPosition == 0 ? 0 : 1);
                        break;
                }
            } else {
                // This one error code calls gotoLogin and leaves the switch where the user put it.
                if (entity.getError().equals("2000001")) {
                    gotoLogin(this);
                } else {//关闭，开启推送失败
                    MyLog.e(TAG, "关闭，开启推送失败");
                    // Moves the switch back to its state before the toggle: a failed turn-on
                    // (pushPosition 0) unchecks it and a failed turn-off (pushPosition 1) checks
                    // it again. The listener is removed first so that this setChecked sends no
                    // second request.
                    switch (index) {
                        case 0:
                            sbChoicenessPush.setOnCheckedChangeListener(null);
                            sbChoicenessPush.setChecked(pushPosition == 1);
                            break;
                        case 1:
                            sbLecturerPush.setOnCheckedChangeListener(null);
                            sbLecturerPush.setChecked(pushPosition == 1);
                            break;
                        case 2:
                            sbAnnouncementPush.setOnCheckedChangeListener(null);
                            sbAnnouncementPush.setChecked(pushPosition == 1);
                            break;
                    }
                    // Reattaches the listener removed above, together with the other two.
                    bindSwitchListeners();
                    showToastMessage(entity.getMessage());
                }
            }
        }
    }

    /**
     * Looks up the item's push_tag_type in the loaded list and passes it to the presenter along
     * with the on/off value and the index.
     */
    public final void sendPushSettingRequest(int index, int pushValue) {
        MyLog.e(TAG, "关闭，开启推送");
        // If the list never loaded, for example because the getPushList error path bound the
        // listeners anyway, the dialog opened by the toggle is closed and no request is sent.
        if (pushList == null || pushList.get(index) == null) {
            dismissLoading();
            return;
        }
        pushPresenter.setPushSetting(pushList.get(index).getPush_tag_type(), pushValue, index);
    }

    @Override
    public void onRequestError(String fun, Throwable t, int pushPosition, int index) {
        // fun names the presenter request that failed; any other name is ignored.
        switch (fun) {
            case "getPushList":
                // Listeners are bound even without a list so the switches still respond; their
                // toggles then stop at the null check in sendPushSettingRequest.
                bindSwitchListeners();
                MyLog.e(TAG, t.getMessage());
                showToastMessage("网络错误，请重新打开页面");
                break;
            case "setPushSetting":
                dismissLoading();
                // Same revert as in onPushSettingResult: the switch returns to its state before
                // the toggle without firing its listener.
                switch (index) {
                    case 0:
                        sbChoicenessPush.setOnCheckedChangeListener(null);
                        sbChoicenessPush.setChecked(pushPosition == 1);
                        break;
                    case 1:
                        sbLecturerPush.setOnCheckedChangeListener(null);
                        sbLecturerPush.setChecked(pushPosition == 1);
                        break;
                    case 2:
                        sbAnnouncementPush.setOnCheckedChangeListener(null);
                        sbAnnouncementPush.setChecked(pushPosition == 1);
                        break;
                }
                bindSwitchListeners();
                showToastMessage("网络错误，开启失败");
                MyLog.e(TAG, t.getMessage());
                break;
        }
    }

    @Override
    public void onPushListLoaded(PushNoticeList pushList) {
        // A list is taken only when the response succeeded and holds at least one item; otherwise
        // pushList keeps its earlier value.
        if (pushList != null
                && pushList.isSuccess()
                && pushList.getData() != null
                && pushList.getData().getList() != null
                && pushList.getData().getList().size() != 0) {
            this.pushList = pushList.getData().getList();
            // Rows are filled by the fixed positions 0, 1 and 2; a null entry leaves that row's
            // title and switch unchanged, and a status of 1 shows as checked.
            if (this.pushList.get(0) != null) {
                tvChoiceness.setText(this.pushList.get(0).getTitle());
                sbChoicenessPush.setChecked(this.pushList.get(0).getStatus()==1);
            }

            if (this.pushList.get(1) != null) {
                tvLecturer.setText(this.pushList.get(1).getTitle());
                sbLecturerPush.setChecked(this.pushList.get(1).getStatus()==1);
            }

            if (this.pushList.get(2) != null){
                tvAnnouncement.setText(this.pushList.get(2).getTitle());
                sbAnnouncementPush.setChecked(this.pushList.get(2).getStatus()==1);
            }
        }
        // Binding after the setChecked calls keeps the initial state from sending setting
        // requests; it runs whether or not the list was accepted.
        bindSwitchListeners();
    }
}
