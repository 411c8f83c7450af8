/*
 * Builds an on-screen stock-code keyboard inside a container the caller supplies. The Builder only
 * fills editText, rootView and viewGroup. showStockKeyboard adds the button grid while the
 * container is empty, wires show-on-touch and hide-on-root-click, and makes the keyboard visible.
 * Every key goes through press, which edits the EditText's Editable at the cursor or selection.
 */
package nom.amixuse.huiying.view.stock_keyboard;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

/**
 * 股票代码键盘：常用代码开头、数字、删除、清空和隐藏，键入到 editText 的光标处。点输入框时显示，点
 * 根视图的空白处时隐藏。
 */
public class StockCustomKeyboardBuilder {

    /**
     * The grid reads these four per row, giving five rows; any label that press does not match is
     * inserted as text.
     */
    public static final String[] KEYS = {"600", "1", "2", "3", "601", "4", "5", "6", "000", "7", "8", "9",
            "300", "清空", "0", "删除", "002", "688", "隐藏", "搜索"};

    public EditText editText;
    public View rootView;
    public ViewGroup viewGroup;

    public static class Builder {
        private final StockCustomKeyboardBuilder keyboard = new StockCustomKeyboardBuilder();

        /**
         * The activity is not kept.
         */
        public Builder(Activity activity) {
        }

        public Builder setEditText(EditText editText) {
            keyboard.editText = editText;
            return this;
        }

        public Builder setRootView(View rootView) {
            keyboard.rootView = rootView;
            return this;
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            keyboard.viewGroup = viewGroup;
            return this;
        }

        public StockCustomKeyboardBuilder build() {
            return keyboard;
        }
    }

    public void showStockKeyboard() {
        // An empty container is taken to mean the keyboard is not built yet, so later calls reuse
        // the existing grid and listeners.
        if (viewGroup.getChildCount() == 0) {
            GridLayout grid = new GridLayout(viewGroup.getContext());
            grid.setColumnCount(4);
            for (String key : KEYS) {
                Button button = new Button(viewGroup.getContext());
                button.setText(key);
                button.setOnClickListener(v -> press(key));
                // Weight 1 on both the row and column specs spreads the keys evenly over the grid.
                grid.addView(button, new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)));
            }
            viewGroup.addView(grid);
            editText.setOnTouchListener((v, event) -> {
                viewGroup.setVisibility(View.VISIBLE);
                // Returning false lets the EditText handle the touch as usual, so the cursor still
                // moves.
                return false;
            });
            rootView.setOnClickListener(v -> viewGroup.setVisibility(View.GONE));
        }
        viewGroup.setVisibility(View.VISIBLE);
    }

    public void press(String key) {
        Editable text = editText.getText();
        // A selection index of -1, meaning no cursor, is treated as position 0.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        switch (key) {
            case "清空":
                text.clear();
                break;
            case "删除":
                if (start != end) {
                    // A selection is removed whichever way it was made, since start may be greater
                    // than end.
                    text.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    // With a bare cursor, this deletes the one character before it; at position 0
                    // nothing changes.
                    text.delete(start - 1, start);
                }
                break;
            case "隐藏":
                viewGroup.setVisibility(View.GONE);
                break;
            case "搜索":
                // Sends IME_ACTION_SEARCH to the EditText, so its editor-action listener handles
                // the search.
                editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            default:
                // Inserts the key text, replacing any selection; for example, pressing 600 with
                // the cursor after the 1 in "1" gives "1600".
                text.replace(Math.min(start, end), Math.max(start, end), key);
                break;
        }
    }
}
