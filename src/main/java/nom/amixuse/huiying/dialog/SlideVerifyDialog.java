/*
 * Wraps a plain Dialog around a slide-to-verify puzzle. The Builder collects the activity, title
 * and two listeners, and the constructor builds the dialog at once. showVerifyDialog loads the
 * background and piece images, positions the piece and shows the dialog. When sliding ends, the
 * converted distance goes to OnSlideResultListener. The cancel icon notifies OnCancelClickListener
 * and then closes the dialog, resetting the puzzle first.
 */
package nom.amixuse.huiying.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import me.jessyan.autosize.AutoSize;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.view.verifyview.VerifyView;

public class SlideVerifyDialog {

    private Dialog verifyDialog;

    private VerifyView verifyView;

    private Activity context;
    private String title;
    private OnSlideResultListener onSlideResultListener;
    private OnCancelClickListener onCancelClickListener;

    public SlideVerifyDialog(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.onSlideResultListener = builder.onSlideResultListener;
        this.onCancelClickListener = builder.onCancelClickListener;
        createDialog(context);
    }

    private void createDialog(Activity activity) {

        LayoutInflater inflater = LayoutInflater.from(context);

        //以宽度适配获取dpi值
        AutoSize.autoConvertDensity(activity, 375, true);

        // Density is converted before inflating, so the layout built below picks up the adapted
        // values.
        View contentView = inflater.inflate(R.layout.dialog_slide_verify_layout, null);

        TextView tvTitle = contentView.findViewById(R.id.tv_verify_title);
        ImageView ivCancel = contentView.findViewById(R.id.img_verify_cancel);
        verifyView = contentView.findViewById(R.id.verify_verify);
        verifyDialog = new Dialog(context, R.style.MyDialog);
        verifyDialog.setCancelable(true);
        // The back key can still cancel the dialog, but that path dismisses without notifying
        // onCancelClickListener; only the cancel icon does that.
        verifyDialog.setCanceledOnTouchOutside(false);
        verifyDialog.setContentView(contentView);

        tvTitle.setText(title);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancelClickListener is invoked without a null check, so it must be set through
                // the Builder.
                onCancelClickListener.onCancelClick();
                closeConfirmDialog();
            }
        });
        this.verifyView.setOnSlideEndListener(new VerifyView.OnSlideEndListener() {
            @Override
            public void onSlideEnd(int distance) {
                // The pixel distance is doubled before ScreenUtils.px2dp converts it for the
                // activity, and that integer is what onSlideResult receives. onSlideResultListener
                // must be non-null here.
                onSlideResultListener.onSlideResult(ScreenUtils.px2dp(activity, distance * 2));
            }
        });

    }

    /**
     * 判断对话框显示状态
     */
    public boolean isShowing() {
        if (null != verifyDialog) {
            return this.verifyDialog.isShowing();
        } else {
            return false;
        }
    }

    /*
     * 弹出对话框
     */
    public synchronized void showVerifyDialog(String backgroundUrl, String verifyImgUrl, int verifyViewY) {
        // Resetting first clears any earlier slide position before the new images and piece height
        // are applied. These synchronized methods lock this instance, so show, reset and close
        // never interleave with each other.
        this.verifyView.resetVerifyView();

        this.verifyView.setBackgroundBitmap(backgroundUrl);
        this.verifyView.setVerifyBitmap(verifyImgUrl);
        this.verifyView.setVerifyBitmapY(verifyViewY);
        this.verifyDialog.show();
    }

    /**
     * 重置验证视图
     */
    public synchronized void resetVerify() {
        this.verifyView.resetVerifyView();
    }

    /*
     * 关闭对话框
     */
    public synchronized void closeConfirmDialog() {
        // Acts only while the dialog is showing. The view is reset before dismissing, so the next
        // show starts with the piece back at its start.
        if (null != this.verifyDialog && this.verifyDialog.isShowing()) {

            this.verifyView.resetVerifyView();

            verifyDialog.dismiss();
        }
    }

    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19 (KitKat) on, so the flags are applied
        // only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Returns the pixel height of the default display, taken from the activity's window manager.
     */
    public int getScreenHeight() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * build() creates the dialog immediately, and the constructor wires both listeners into click
     * handlers, so set the title and listeners before calling it.
     */
    public static final class Builder {
        private Activity context;
        private String title = "";
        private OnSlideResultListener onSlideResultListener;
        private OnCancelClickListener onCancelClickListener;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder title(String val) {
            this.title = val;
            return this;
        }

        public Builder onSlideResultListener(OnSlideResultListener val) {
            this.onSlideResultListener = val;
            return this;
        }

        public Builder onCancelClickListener(OnCancelClickListener val) {
            this.onCancelClickListener = val;
            return this;
        }

        public SlideVerifyDialog build() {
            return new SlideVerifyDialog(this);
        }
    }

    /**
     * Receives the doubled, dp-converted slide distance computed in createDialog.
     */
    public interface OnSlideResultListener {
        void onSlideResult(int verifyMatchValue);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
