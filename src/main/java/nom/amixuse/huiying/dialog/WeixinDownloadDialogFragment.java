/*
 * Shows a fixed alert telling the user to install or update the app needed for payment, with a
 * button that opens its store listing and a cancel button.
 */
package nom.amixuse.huiying.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import nom.amixuse.huiying.utils.MyToast;

/**
 * 微信SDK版本或者微信不支持支付提示框
 */
public class WeixinDownloadDialogFragment extends DialogFragment {

    public WeixinDownloadDialogFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title bar, only the message and the buttons appear.
        setStyle(DialogFragment.STYLE_NO_TITLE,0);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The null negative listener means cancel only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage("　　手机尚未安装微信或者当前微信版本不支持支付功能，请先下载安装最新版本微信。")
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Opens the store listing through a market URI; if no app can handle
                            // it, startActivity throws and a failure toast is shown instead.
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.tencent.mm"));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyToast.ShowToast("打开应用市场失败");
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }


}
