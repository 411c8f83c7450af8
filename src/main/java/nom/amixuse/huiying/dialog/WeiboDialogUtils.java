/*
 * Pairs a loading dialog with a close helper: createLoadingDialog inflates the loading layout,
 * sets the message, shows the dialog at once and returns it to be passed to closeDialog later.
 */
package nom.amixuse.huiying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import nom.amixuse.huiying.R;

public class WeiboDialogUtils {

    /**
     * Shows a spinner with the message under it and returns the dialog that closeDialog takes.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tipTextView)).setText(msg);
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.setContentView(view);
        // A tap outside won't close it, but back still can, because cancelable stays on.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null or already hidden dialog is ignored, so closing twice does no harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
