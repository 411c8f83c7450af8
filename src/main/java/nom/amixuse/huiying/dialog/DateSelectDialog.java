/*
 * Builds a date-picker dialog from the Builder's settings and the list given to setDates. Each
 * call to show makes a fresh NumberPicker and AlertDialog. The Builder is held by reference, so
 * settings changed on it after build still apply at the next show. The "确定" button passes the
 * picked text and its index to the Builder's listener.
 */
package nom.amixuse.huiying.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择弹窗：从 setDates 给出的日期中滚动选一个，确定后回调日期和它在列表中的位置。
 */
public class DateSelectDialog {
    public Builder builder;
    /**
     * Starts empty, so show does nothing until setDates is called; setDates keeps the caller's
     * list itself, not a copy.
     */
    public List<String> dates = new ArrayList<>();

    public DateSelectDialog(Builder builder) {
        this.builder = builder;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    /**
     * 打开弹窗并停在 selected 上（不在列表中时停在第一项）；还没有日期时不打开。
     */
    public void show(String selected) {
        if (dates.isEmpty()) {
            return;
        }
        NumberPicker picker = new NumberPicker(builder.context);
        // The picker works by index: values run from 0 to size-1 and the displayed strings label
        // them, so getValue is directly an index into dates.
        picker.setDisplayedValues(dates.toArray(new String[0]));
        picker.setMinValue(0);
        picker.setMaxValue(dates.size() - 1);
        // indexOf gives -1 for a missing or null selected, and Math.max turns that into 0; e.g.
        // dates [a, b, c] with selected "x" opens on a, with "c" opens on index 2.
        picker.setValue(Math.max(0, dates.indexOf(selected)));
        // With cyclic off, the wheel stops at the first and last date instead of wrapping around.
        picker.setWrapSelectorWheel(builder.cyclic);
        // Keeps focus out of the picker's inner text field, so the value can only be scrolled, not
        // typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (!builder.showDivider) {
            // A height of 0 hides the lines around the selected row.
            picker.setSelectionDividerHeight(0);
        }
        // The confirm lambda calls the listener with no null check, so setOnDateSelectedListener
        // must be called before the user confirms.
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(picker)
                .setNegativeButton(builder.closeText, null)
                .setPositiveButton("确定", (d, which) ->
                        builder.listener.onDateSelected(dates.get(picker.getValue()), picker.getValue()))
                .setCancelable(builder.cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialog.show();
    }

    /**
     * position is the index of date in the list given to setDates.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String date, int position);
    }

    public static class Builder {
        public Context context;
        public String title;
        public String closeText = "取消";
        public OnDateSelectedListener listener;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public boolean showDivider = true;
        public boolean cyclic = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCloseText(String closeText) {
            this.closeText = closeText;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public DateSelectDialog build() {
            return new DateSelectDialog(this);
        }
    }
}
