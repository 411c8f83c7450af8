/*
 * Shows whether WeChat, QQ and a phone number are bound to the account and lets the user bind or
 * unbind them. onStart loads the state through BindingPresenter, and bindStateResult stores it in
 * bindData and paints each row; the rows ignore taps until that data exists. Binding a social
 * account goes from authorizePlatform through PlatformAuthListener and AuthResultRunnable back
 * into bindAccount, and each successful bind or unbind result reloads the state. progressDialog is
 * shared across these steps: authorizePlatform creates it, and later callbacks and onResume
 * dismiss it.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import nom.amixuse.huiying.presenter.BindingPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.mvp.BindingMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.person.OnClickBindPhoneActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.BindList;
import nom.amixuse.huiying.view.MyScrollView;

public class BindingActivity extends BaseActivity implements BindingMvp.view, View.OnClickListener {
    public static String TAG = "BindingActivity";
    public ProgressDialog progressDialog;
    public LinearLayout loadingView;
    public MyScrollView scrollView;
    public TextView wechatText;
    public TextView qqText;
    public TextView phoneText;

    public ImageView wechatIcon;
    public ImageView qqIcon;
    public ImageView phoneIcon;
    public BindList.BindListData bindData;
    public LinearLayout errorView;
    public BindingPresenter presenter;

    public static String getTag() {
        return TAG;
    }

    /**
     * Static entry points that AuthResultRunnable and PlatformAuthListener use to reach this
     * activity's members.
     */
    public static void bindPlatform(BindingActivity context,String openId, String platform, String unionId) {
        context.bindAccount(openId, platform, unionId);
    }

    public static void showUnbindDialogFrom(BindingActivity context,String openId, String platformName) {
        context.showUnbindDialog(openId, platformName);
    }

    public static BindingPresenter getPresenter(BindingActivity context) {
        return context.presenter;
    }

    public static ProgressDialog getProgressDialog(BindingActivity context) {
        return context.progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.e(TAG, "onCreate");
        setContentView(R.layout.dialog_binding);
        presenter = new BindingPresenter(this);
        initViews();
    }

    /**
     * Closes any progress dialog left over from authorizePlatform when the activity comes back to
     * the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        MyLog.e(TAG, "onResume");
    }

    /**
     * Loading here rather than in onCreate refreshes the state each time the screen becomes
     * visible again, including after the phone activities close.
     */
    @Override
    public void onStart() {
        super.onStart();
        MyLog.e(TAG, "onStart");
        loadBindState();
    }

    /**
     * A success reloads the state so the row shows the new binding; a failure shows the server
     * message and leaves the rows as they are.
     */
    @Override
    public void unBindResult(BaseEntity subResult) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (subResult.isSuccess()) {
            showToastMessage("解绑成功");
            loadBindState();
        }else {
            showToastMessage(subResult.getMessage());
        }
    }

    /**
     * Each flag counts as bound only when it equals 1; any other value shows the unbound text and
     * a grey icon. A failed result leaves bindData and the rows unchanged, so bindData stays null
     * until the first success.
     */
    @Override
    public void bindStateResult(BindList bindData) {
        if (bindData.isSuccess()) {
            this.bindData = bindData.getData();
            if (this.bindData.getWechat() == 1) {
                wechatText.setText("已绑定");
                wechatIcon.setImageResource(R.drawable.weixin);
            }else {
                wechatText.setText("未绑定");
                wechatIcon.setImageResource(R.drawable.weixin_grey);
            }
            if (this.bindData.getQQ() == 1) {
                qqText.setText("已绑定");
                qqIcon.setImageResource(R.drawable.qq_blue);
            }else {
                qqText.setText("未绑定");
                qqIcon.setImageResource(R.drawable.qq_grey);
            }
            if (this.bindData.getMobile() == 1) {
                phoneText.setText("已绑定");
                phoneIcon.setImageResource(R.drawable.phone_orange);
            }else {
                phoneText.setText("未绑定");
                phoneIcon.setImageResource(R.drawable.phone_grey);
            }
        }

    }

    /**
     * On success the state is reloaded rather than marking the row directly, so the screen shows
     * what the server now holds.
     */
    @Override
    public void bindQQOrWeChatResult(BaseEntity bindInfo){
        progressDialog.dismiss();
        if (bindInfo.isSuccess()) {
            showToastMessage("绑定成功");
            loadBindState();
        }else {
            showToastMessage(bindInfo.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.errorView:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadBindState();
                break;
            // A bound WeChat row opens the unbind dialog with an empty openId and the label 微信,
            // while a bound QQ row passes QQ.NAME; an unbound row starts authorization in bind
            // mode 1.
            case R.id.ll_weixin:
                if (bindData != null) {
                    if (bindData.getWechat() == 1) {
                        showUnbindDialog("", "微信");
                    } else {
                        authorizePlatform(Wechat.NAME, 1);
                    }
                }
                break;
            case R.id.ll_qq:
                if (bindData != null) {
                    if (bindData.getQQ() == 1) {
                        showUnbindDialog("", QQ.NAME);
                    } else {
                        authorizePlatform(QQ.NAME, 1);
                    }
                }
                break;
            // The phone row only navigates, to BingPhoneActivity when bound and CheckPhoneActivity
            // when not; onStart reloads the state on return.
            case R.id.ll_phone:
                if (bindData != null) {
                    if (bindData.getMobile() == 1) {
                        startActivity(new Intent(BindingActivity.this, BingPhoneActivity.class));
                    }else {
                        startActivity(new Intent(BindingActivity.this, CheckPhoneActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * Swaps the loading or error view for the content once a request finishes; the null checks
     * skip the change if the views are not yet set.
     */
    @Override
    public void onComplete() {
        if (scrollView != null && errorView != null && loadingView != null) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The error view then acts as a retry button, handled in onClick.
     */
    @Override
    public void onError() {
        if (errorView != null && loadingView != null) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only the exact name Wechat is mapped to the label 微信; every other value is sent as given.
     * AuthResultRunnable already passes 微信 or QQ, so from there the name reaches the presenter
     * unchanged.
     */
    public final void bindAccount(String openId, String platform, String unionId) {
        String source = "";
        if (platform.equals("Wechat")) {
            source = "微信";
        } else {
            source = platform;
        }
        presenter.bindQQOrWeChat(openId, source,unionId);
    }

    public final void loadBindState() {
        presenter.getBindState();
    }

    public void initViews() {
        errorView = findViewById(R.id.errorView);
        errorView.setOnClickListener(this);
        loadingView = findViewById(R.id.loadingView);
        scrollView = findViewById(R.id.scroll_view);
        wechatIcon = findViewById(R.id.iv_wechat);
        qqIcon = findViewById(R.id.iv_qq);
        phoneIcon = findViewById(R.id.iv_phone);

        TextView title;
        findViewById(R.id.back).setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText("账号绑定");
        findViewById(R.id.ll_weixin).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_phone).setOnClickListener(this);
        wechatText = findViewById(R.id.bind_wechat);
        qqText = findViewById(R.id.bind_qq);
        phoneText = findViewById(R.id.bind_phone);
    }

    /**
     * The progress dialog is shown before the platform lookup and cannot be closed by an outside
     * touch; if ShareSDK knows no such platform, it is closed again and nothing else happens.
     */
    public final void authorizePlatform(final String platformName, int bindMode) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Platform platform = ShareSDK.getPlatform(platformName);
        if (null == platform) {
            progressDialog.dismiss();
            return;
        }

        // An authorization that is already valid is removed first, so the user authorizes afresh.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // showUser(null) asks for the user's own info; PlatformAuthListener acts only on the
        // ACTION_USER_INFOR result of that request.
        platform.SSOSetting(false);
        platform.showUser(null);
        platform.setPlatformActionListener(new PlatformAuthListener(this, platformName, bindMode));
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so it closes only through its
     * two buttons, and only the confirm button sends the unbind request.
     */
    public final void showUnbindDialog(String openId, String platformName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("解绑提醒");
        builder.setMessage("您是否确定解绑当前账号？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter(BindingActivity.this).unBind(openId, platformName);
            }
        });
        builder.setNegativeButton("取消", null);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
