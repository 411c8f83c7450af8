/*
 * Wraps a two-button AlertDialog whose title, text and button labels come from the Builder. build
 * creates the dialog once, so Builder changes made afterwards don't reach it. Both buttons share
 * one click handler, which picks the positive or negative View listener by the button that was
 * hit.
 */
package nom.amixuse.huiying.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 温馨提示弹窗（如未登录、无权限），标题、内容和两个按钮由 Builder 设置。
 */
public class IndexChartManager {
    public AlertDialog dialog;

    public IndexChartManager(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The same dialog is shown on each call, so it can be reopened after closing.
     */
    public void show() {
        dialog.show();
    }

    public static class Builder {
        public Context context;
        public String title;
        public String message;
        public String negativeText;
        public String positiveText;
        public View.OnClickListener negativeListener;
        public View.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public IndexChartManager build() {
            // The button's listener gets the button as its view; the dialog then closes itself.
            DialogInterface.OnClickListener click = (d, which) -> {
                // Any button other than the positive one goes to the negative listener.
                View.OnClickListener l = which == DialogInterface.BUTTON_POSITIVE ? positiveListener : negativeListener;
                if (l != null) {
                    // The cast holds because d is the AlertDialog created below, and
                    // getButton(which) gives the Button view of the button that was pressed.
                    l.onClick(((AlertDialog) d).getButton(which));
                }
            };
            // Title, message and labels are read here, at build time; set them before calling
            // build.
            return new IndexChartManager(new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(negativeText, click)
                    .setPositiveButton(positiveText, click)
                    .create());
        }
    }
}
