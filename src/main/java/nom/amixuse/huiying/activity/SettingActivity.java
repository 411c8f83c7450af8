/*
 * Settings screen that shows switches, the cache size and navigation entries, and runs logout and
 * account cancellation through a presenter. onCreate binds the views and shows the logout entry
 * only for a logged-in user when the caller allows it. It also restores two switches from
 * SharedPreferences, and their listeners keep the preferences in sync. Both the logout and the
 * cancellation buttons call presenter.doLogout. A successful onLogoutResult clears local login
 * state and starts an IM logout, and the IM success callback finishes the screen. The
 * accountCancelled flag, set only on the cancellation path, decides which toast the IM callbacks
 * show.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.mvp.SettingMvp;
import nom.amixuse.huiying.utils.LoginChecker;
import nom.amixuse.huiying.presenter.SettingPresenter;
import nom.amixuse.huiying.utils.CleanMessageUtil;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.setting.AboutActivity;
import nom.amixuse.huiying.activity.setting.SendFeedBackActivity;
import nom.amixuse.huiying.activity.setting.PushActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.video.VideoInfo;

import retrofit2.HttpException;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseActivity implements SettingMvp.view, View.OnClickListener {
    public static String TAG = "SettingActivity";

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
    @BindView(R.id.rl_push)
    public RelativeLayout rlPush;
    @BindView(R.id.tv_clearMessage)
    public TextView tvClearMessage;
    @BindView(R.id.iv_view)
    public ImageView ivView;
    @BindView(R.id.rl_remove)
    public RelativeLayout rlRemove;
    @BindView(R.id.switch_video_play_background)
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch switchVideoPlayBackground;
    @BindView(R.id.rl_feedback)
    public RelativeLayout rlFeedback;
    @BindView(R.id.rl_about_me)
    public RelativeLayout rlAboutMe;
    @BindView(R.id.login_out)
    public TextView loginOut;
    @BindView(R.id.rl_clearAccount)
    public RelativeLayout rl_clearAccount;
    @BindView(R.id.text111)
    public TextView text111;

    /**
     * Stays null if ACache.get throws in onCreate. Its later use sits inside a try, so a null here
     * ends in a caught exception rather than a crash.
     */
    public ACache cacheManager;
    public PopupWindow popupWindow2;
    public CloudPushServiceUtils cloudPushServiceUtils;
    @BindView(R.id.switch_float_control)
    public Switch switchFloatControl;

    /**
     * Built during field initialisation, before onCreate runs, with this activity passed as its
     * view.
     */
    public SettingPresenter presenter = new SettingPresenter(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come before ButterKnife.bind, which looks up every annotated view in
        // the inflated layout and throws if one is missing.
        setContentView(R.layout.activity_setting);
        try {
            cacheManager = ACache.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this);

        // The extra defaults to true, so a caller must pass false to hide logout, and an empty
        // token hides it in every case. With a token and no extra the entry is visible; with a
        // token and the extra set to false it is gone.
        boolean isShowQuit = getIntent().getBooleanExtra("isShowQuit", true);
        title.setText("设置");
        if (TextUtils.isEmpty(MainApplication.getToken()) || !isShowQuit) {
            loginOut.setVisibility(View.GONE);
        } else {
            loginOut.setVisibility(View.VISIBLE);
        }

        SharedPreferences firstLaunchPrefs = MainApplication.getFirstLaunchPrefs();
        // The saved state is restored before the listener is attached, so loading it does not fire
        // the listener and rewrite the preference.
        switchVideoPlayBackground.setChecked(firstLaunchPrefs.getBoolean("videoPlayBackground", false));
        switchVideoPlayBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The static flag affects playback at once, and the preference keeps the choice
                // for later launches. apply writes in the background.
                VideoInfo.enablePlayBackground = isChecked;

                SharedPreferences.Editor editor = MainApplication.getFirstLaunchPrefs().edit();
                editor.putBoolean("videoPlayBackground", isChecked);
                editor.apply();
            }
        });


        // Follows the same order as the switch above: restore the value first, then attach the
        // listener.
        switchFloatControl.setChecked(firstLaunchPrefs.getBoolean("switchFloatControl", false));
        switchFloatControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferences.Editor editor = MainApplication.getFirstLaunchPrefs().edit();
                editor.putBoolean("switchFloatControl", isChecked);
                editor.apply();

                // After saving, a checked switch calls hideFloatView and an unchecked one calls
                // showFloatView.
                if (isChecked) {
                    hideFloatView();
                } else if (!isChecked) {
                    showFloatView();
                }

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // 显示缓存大小
        try {
            // Runs on every onStart, so the size is recomputed when the user returns from another
            // screen. If the computation fails, the label keeps its previous text.
            String cacheSize = CleanMessageUtil.getTotalCacheSize(this);
            tvClearMessage.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onComplete() {
        // The push helper is created on first use and reused afterwards. The push account is
        // unbound before the loading dialog is dismissed.
        if (cloudPushServiceUtils == null) {
            cloudPushServiceUtils = new CloudPushServiceUtils();
        }
        cloudPushServiceUtils.unbindAccount();
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        // An HttpException means the server replied with an error status. Any other Throwable is
        // reported as a network problem.
        if (e instanceof HttpException) {
            showToastMessage("服务器异常，请稍后重试");
        } else {
            showToastMessage("网络异常，请稍后重试");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_popup_concern:
                popupWindow2.dismiss();
                break;
            case R.id.tv_popup_cancel:
                popupWindow2.dismiss();
                break;
            default:
                break;
        }

    }

    public boolean accountCancelled = false;

    @OnClick({R.id.back, R.id.login_out, R.id.rl_about_me, R.id.rl_clearAccount, R.id.rl_feedback, R.id.rl_push, R.id.text111, R.id.rl_remove})
    public void onViewClicked(View view) {
        // Handles clicks forwarded by the binding for the ids in the annotation. An id with no
        // case here, such as text111, falls to default and does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login_out:        //退出登录
                // Only this path shows a loading dialog; the cancellation path calls logout
                // without one.
                showLoadingDialog("加载中...");
                logout();
                break;
            case R.id.rl_about_me:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, SendFeedBackActivity.class));
                break;
            case R.id.rl_push:
                startActivity(new Intent(this, PushActivity.class));
                break;
            case R.id.rl_remove:    // 清除缓存
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定清除缓存吗？");
                // CleanMessageUtil.isClear is checked after clear. If it is false, no toast appears
                // and the size label keeps its old value.
                builder.setPositiveButton("确定", (DialogInterface.OnClickListener) (arg0, arg1) -> {
                    CleanMessageUtil.clearAllCache(this);
                    if (CleanMessageUtil.isClear) {
                        showToastMessage("清理完成");
                        try {
                            tvClearMessage.setText(CleanMessageUtil.getTotalCacheSize(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            case R.id.rl_clearAccount:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("您正在进行账号注销操作,请您悉知并同意:");
                builder1.setMessage("账号注销会将您在示例应用使用的全部信息进行删除或匿名化处理,全部权益进行清除处理.一旦您同意注销账号,即视为您放弃您的账号在示例应用已购买的未到期服务,已产生但未消耗完毕的其他权益.");

                // The confirm label is on the negative button and the cancel label is on the
                // positive one. The styling below relies on that mapping.
                builder1.setNegativeButton("确定", (DialogInterface.OnClickListener) (arg0, arg1) -> {
                    // This is set before logout so the IM success callback shows "账号已注销"
                    // instead of "退出成功", and its failure callback shows no toast.
                    accountCancelled = true;
                    logout();
                });
                builder1.setPositiveButton("取消", null);

                AlertDialog dialog = builder1.create();
                dialog.show();

                // getButton is called after show because AlertDialog creates its buttons only when
                // it is shown. The try keeps a styling failure from affecting the open dialog.
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                try {
                    // The cancel button's text becomes size 22, and the confirm button's text
                    // becomes size 11 and black.
                    positiveButton.setTextSize(22);
                    negativeButton.setTextSize(11);
                    negativeButton.setTextColor(getResources().getColor(R.color.black));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    public final void logout() {
        // Both logout and account cancellation send the same request here. Only accountCancelled
        // tells them apart afterwards.
        presenter.doLogout();
    }

    @Override
    public void onLogoutResult(BaseEntity result) {
        // If the result is not a success, the server's message is shown as a toast. On success,
        // the code continues only if LoginChecker.logOut returns true.
        if (result.isSuccess()) {
            LoginChecker loginChecker = new LoginChecker(this);
            if (loginChecker.logOut()) {
                // 清理缓存-我的页面会员中心
                try {
                    // Removes the member-centre and ZiXuanFragment cache entries so they are not
                    // reused after logout. The return value of remove only controls the log line.
                    if (cacheManager.remove("My/mymember")) {
                        MyLog.e(TAG, "缓存数据：My/mymember删除成功");
                    }
                    cacheManager.remove("ZiXuanFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The caller receives result code 200 only when this activity finishes, which
                // happens in the IM success callback.
                setResult(200, new Intent());
                logoutIm();
                MainApplication.clearLoginInfo();
            }
        } else {
            showToastMessage(result.getMessage());
        }
    }

    // 退出IM登录
    public final void logoutIm() {
        IMManger.loginOut(new TIMCallBack() {
            @Override
            public void onError(int code, String info) {
                //错误码 code 和错误描述 info，可用于定位请求失败原因
                MyLog.e(TAG, "连接情况2：im退出失败" + "  错误码：" + code + "   原因：" + info);
                // On the cancellation path, a failed IM logout shows no toast. On either path the
                // screen stays open, because only onSuccess calls finish.
                if (accountCancelled) {
                    return;
                }
                showToastMessage("退出失败");
            }

            @Override
            public void onSuccess() {
                // finish also delivers the 200 result set in onLogoutResult to the caller.
                showToastMessage(accountCancelled ? "账号已注销" : "退出成功");
                finish();

            }
        });

    }
}
