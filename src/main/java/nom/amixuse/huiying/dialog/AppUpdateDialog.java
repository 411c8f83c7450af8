/*
 * Shows an update prompt built from the Update passed to newInstance, and on OK starts
 * UpdateService with the package's download URL. The lifecycle order matters. onCreate captures
 * the host activity, onViewCreated binds the views, and onActivityCreated reads the arguments and
 * fills those views, so initData relies on initView having run. Pressing OK first checks the
 * storage permission; if it is missing, the answer arrives in onRequestPermissionsResult, which
 * resumes the same startDownload path. When is_forced_updates is 1, the close control is hidden
 * and Back sends the user to the home screen instead of closing the dialog.
 */
package nom.amixuse.huiying.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import nom.amixuse.huiying.utils.NetworkUtils;
import nom.amixuse.huiying.utils.MyToast;

import androidx.core.content.ContextCompat;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Update;
import nom.amixuse.huiying.service.UpdateService;

public class AppUpdateDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult to
     * recognise this dialog's storage request.
     */
    public static int permissionRequestCode = 110;


    /**
     * Null until initData finds update data in the arguments; the key listener and
     * checkPermissionAndDownload both test for null before reading it.
     */
    public Update.DataInfo updateInfo;

    /**
     * Captured in onCreate and used as the context for the service start, network checks and alert
     * dialogs.
     */
    public Activity activity;

    /**
     * Built anew on each OK press by checkPermissionAndDownload and null before that, which
     * onRequestPermissionsResult checks before downloading.
     */
    public Intent serviceIntent;

    public TextView titleView;
    public TextView infoView;
    public Button okButton;
    public LinearLayout closeLayout;


    /**
     * Stores the Update in the arguments bundle under "update" so it survives fragment recreation;
     * initData reads it back with the same key.
     */
    public static AppUpdateDialog newInstance(Update update) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("update", update);
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog();
        appUpdateDialog.setArguments(bundle);
        return appUpdateDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside taps are ignored, so the user has to use the close control, Back or OK.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // For a forced update, Back is consumed and the home screen is launched, so the
                // app moves to the background while the dialog stays. Any other key, or a
                // non-forced update, returns false and keeps the default handling, which lets Back
                // cancel.
                if (keyCode == KeyEvent.KEYCODE_BACK && updateInfo != null && updateInfo.getIs_forced_updates() == 1) {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                    return true;
                }
                return false;
            }
        });
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The height is 80% of the screen height, for example (int)(1920 * 0.8) = 1536 px.
        layoutParams.height = (int) (dm.heightPixels * 0.8f);
        window.setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_app_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.UpdateAppDialog);
        activity = getActivity();
    }

    public final void initData() {
        // A missing update or missing data leaves updateInfo null; the title and content then keep
        // the layout's text, and the close control stays visible.
        Update update = (Update) getArguments().getSerializable("update");
        if (update != null && update.getData() != null) {
            updateInfo = update.getData().getUpdate_info();
        }
        if (updateInfo != null) {
            // Uses the version name in the title when it is non-empty, otherwise a generic
            // latest-version question.
            titleView.setText(!TextUtils.isEmpty(updateInfo.getVersionName()) ? String.format("是否升级到%s版本？", updateInfo.getVersionName()) : "是否升级到最新版本？");
            // The content string is parsed as HTML, so its markup is rendered as formatting rather
            // than shown as text.
            infoView.setText(Html.fromHtml(updateInfo.getContent()));
            if (updateInfo.getIs_forced_updates() == 1) {
                closeLayout.setVisibility(View.GONE);
            }
        }
        // Listeners are attached here, after initView has filled the button and close-layout
        // fields.
        bindClickListeners();
    }

    public void initView(@NonNull View view) {
        titleView = view.findViewById(R.id.tv_title);
        infoView = view.findViewById(R.id.tv_update_info);
        okButton = view.findViewById(R.id.btn_ok);
        closeLayout = view.findViewById(R.id.ll_close);
    }

    public final void bindClickListeners() {
        okButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }


    /**
     * 打开设置，获取权限
     */
    public final void openAppSettings() {
        // Opens the system app-details screen for this package, so the user can grant the storage
        // permission by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 检查网络后启动下载服务
     */
    public final void startDownload() {
        // There are three outcomes: Wi-Fi starts the download at once, another network asks for
        // confirmation first, and no network only shows a toast while the dialog stays open.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (NetworkUtils.isWifi(activity)) {
                activity.startService(serviceIntent);
                MyToast.ShowToast("开始下载");
                dismiss();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("您当前为移动网络，是否继续更新？");
                builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startService(serviceIntent);
                        MyToast.ShowToast("开始下载");
                        dismiss();
                    }
                });
                // Cancel only closes the confirmation; the update dialog remains, so the user can
                // press OK again.
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        } else {
            MyToast.ShowToast("当前无网络连接");
        }
    }

    /**
     * 准备下载服务，检查存储权限
     */
    public final void checkPermissionAndDownload() {
        serviceIntent = new Intent(getActivity(), UpdateService.class);
        // Falls back to an empty string as the download URL when no update info was loaded.
        serviceIntent.putExtra("downloadUrl", updateInfo != null ? updateInfo.getdown_url() : "");
        // The request is made from the fragment, so the answer is delivered to this class's
        // onRequestPermissionsResult, where the download resumes.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {
            startDownload();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Only the first permission/result pair is inspected, matching the single-element
            // request. Empty arrays, which the platform delivers when the request is interrupted,
            // are ignored.
            if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // serviceIntent is null if the fragment was recreated between the request and
                    // the result, since it is set only on an OK press and not saved.
                    if (serviceIntent != null) {
                        startDownload();
                    }
                }else{
                    // On denial, explains the missing storage permission and offers a button that
                    // calls openAppSettings.
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                    mBuilder.setMessage("当前应用缺少\"存储\"权限。\n\n请点击 \"前往设置 \"- \"权限 \"打开所需权限。\n\n最后点击两次后退按钮，即可返回。");
                    mBuilder.setNegativeButton("取消", null);
                    mBuilder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppUpdateDialog.this.openAppSettings();
                        }
                    });
                    mBuilder.show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the two views bound in bindClickListeners: OK starts the permission and download
        // flow, and close just dismisses.
        switch (v.getId()) {
            case R.id.btn_ok:
                checkPermissionAndDownload();
                break;
            case R.id.ll_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
