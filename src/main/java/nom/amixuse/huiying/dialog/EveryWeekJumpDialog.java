/*
 * A full-screen, non-cancellable promotional dialog with three text lines and two image buttons
 * whose taps are reported through OnDiscountClickListener. Callers take the shared instance from
 * getInstance, call setContent and, if needed, setListener, then show it. onCreateDialog inflates
 * the layout and copies the stored strings into the views, so setContent must come before the
 * dialog is created for its text to appear. The strings are saved in onSaveInstanceState and
 * restored in onCreateDialog. The close button notifies the listener and dismisses; the use button
 * only notifies it.
 */
package nom.amixuse.huiying.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import nom.amixuse.huiying.R;

public class EveryWeekJumpDialog extends DialogFragment implements View.OnClickListener {

    public TextView tv_stock_index_discount_dialog_discount;
    public TextView tv_stock_index_discount_dialog_desc;
    public TextView tv_stock_index_discount_dialog_time;
    public ImageView img_stock_index_discount_dialog_use_btn;
    public ImageView img_stock_index_discount_dialog_close;

    /**
     * Default to empty strings, so initData sets empty text when setContent was never called.
     */
    public String stock_index_discount_dialog_discount = "";
    public String stock_index_discount_dialog_desc = "";
    public String stock_index_discount_dialog_time = "";

    /**
     * The AlertDialog built in onCreateDialog; null until then, and used by the close button to
     * dismiss.
     */
    public Dialog dialog;

    public OnDiscountClickListener onDiscountClickListener;

    /**
     * Every call returns the same fragment, so content and listener set by one caller stay in
     * place for the next.
     */
    public static EveryWeekJumpDialog getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM creates instance lazily and thread-safely when InstanceHolder is first
     * accessed.
     */
    public static class InstanceHolder {
        public static final EveryWeekJumpDialog instance = new EveryWeekJumpDialog();

        public static EveryWeekJumpDialog getInstance() {
            return instance;
        }
    }

    /**
     * Only stores the strings; initData copies them into the views the next time the dialog is
     * created.
     */
    public void setContent(String discountContent, String descContent, String timeContent) {
        stock_index_discount_dialog_discount = discountContent;
        stock_index_discount_dialog_desc = descContent;
        stock_index_discount_dialog_time = timeContent;
    }

    public void setListener(OnDiscountClickListener onDiscountClickListener) {
        this.onDiscountClickListener = onDiscountClickListener;
    }

    /**
     * Needs initView to have run first, since it writes into the view fields.
     */
    public final void initData() {
        tv_stock_index_discount_dialog_time.setText(stock_index_discount_dialog_time);
        tv_stock_index_discount_dialog_desc.setText(stock_index_discount_dialog_desc);
        tv_stock_index_discount_dialog_discount.setText(stock_index_discount_dialog_discount);
    }

    public final void initView(@NonNull View view) {
        tv_stock_index_discount_dialog_discount = view.findViewById(R.id.tv_stock_index_discount_dialog_discount);
        tv_stock_index_discount_dialog_desc = view.findViewById(R.id.tv_stock_index_discount_dialog_desc);
        tv_stock_index_discount_dialog_time = view.findViewById(R.id.tv_stock_index_discount_dialog_time);
        img_stock_index_discount_dialog_use_btn = view.findViewById(R.id.img_stock_index_discount_dialog_use_btn);
        img_stock_index_discount_dialog_close = view.findViewById(R.id.img_stock_index_discount_dialog_close);
        img_stock_index_discount_dialog_close.setOnClickListener(this);
        img_stock_index_discount_dialog_use_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_stock_index_discount_dialog_close:
                if (onDiscountClickListener != null) {
                    // The listener is called before dismiss, while the dialog is still showing.
                    onDiscountClickListener.onCloseClick();
                }
                dialog.dismiss();
                break;
            case R.id.img_stock_index_discount_dialog_use_btn:
                if (onDiscountClickListener != null) {
                    onDiscountClickListener.onUseClick();
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog supplies its own container through
        // setView.
        View view = inflater.inflate(R.layout.dialog_stock_index_discount, null);
        builder.setView(view);
        if (savedInstanceState != null) {
            // Recreated by the system (e.g. turned): the content saved below comes back.
            setContent(savedInstanceState.getString("discount", ""), savedInstanceState.getString("desc", ""), savedInstanceState.getString("time", ""));
        }
        // initView has to run before initData, which fills the views it finds.
        initView(view);
        initData();
        dialog = builder.create();
        // Both the fragment and the dialog are made non-cancellable, so Back and outside taps do
        // nothing.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.popupwindow_anim_style);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // MATCH_PARENT in both directions, so the window fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("discount", stock_index_discount_dialog_discount);
        outState.putString("desc", stock_index_discount_dialog_desc);
        outState.putString("time", stock_index_discount_dialog_time);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        dialog.dismiss();
    }

    /**
     * Callbacks for the two buttons, invoked from onClick on the main thread.
     */
    public interface OnDiscountClickListener {
        void onUseClick();

        void onCloseClick();
    }
}
