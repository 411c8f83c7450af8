/*
 * Builds a table with a frozen first column entirely in code. setScrollConfig must run first: it
 * stores the config, replaces this scroll view's content with a left column and a horizontally
 * scrolling right table above an add row, and draws the header. upData then clears both halves and
 * refills them row by row. Row i of the left column and row i of the right table are added in the
 * same order, so they line up. Sizes, titles and colours are read from the config again on every
 * rebuild.
 */
package nom.amixuse.huiying.view.HVScrollView2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * 表格：左列固定（名称和代码），右边各列可以横向滚动，一屏显示 setShowCols 列；整表纵向滚动，表尾是
 * “添加自选”。点一行打开、长按一行弹出删除菜单。每行数据是名称、代码，然后依次是右边各列的值。
 */
public class MyHVScrollView extends ScrollView {

    /**
     * Callbacks and layout values the table asks for; the set* methods act as getters called
     * during each rebuild, and the heights are in dp.
     */
    public interface ScrollConfig {
        void OnItemClick(int row);

        void OnItemLongClick(int row);

        /**
         * Called from the delete menu with the row index and a column of 0.
         */
        void OnItemMenuClick(int menuPosition, int column);

        String[] setRightTitles();

        String setLeftTitle();

        int setDataHeight();

        int setTitleHeight();

        int setShowCols();

        int setTitleBackgroundColor();

        int setTitleTextColor();

        void AddOptionl();
    }

    public ScrollConfig config;
    public LinearLayout leftColumn;
    public LinearLayout rightTable;

    public MyHVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Truncates toward zero; for example 45 dp at density 2.75 gives 123 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView cell(String text, int width, int height) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return cell;
    }

    public void setScrollConfig(ScrollConfig config) {
        this.config = config;
        // Dropping earlier children keeps the ScrollView at its single allowed child.
        removeAllViews();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout table = new LinearLayout(getContext());
        leftColumn = new LinearLayout(getContext());
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        rightTable = new LinearLayout(getContext());
        rightTable.setOrientation(LinearLayout.VERTICAL);
        // Only the right part scrolls sideways; the left column stays fixed because it sits
        // outside this HorizontalScrollView.
        HorizontalScrollView right = new HorizontalScrollView(getContext());
        right.addView(rightTable);
        table.addView(leftColumn);
        table.addView(right);
        content.addView(table);
        TextView add = cell("+ 添加自选", LinearLayout.LayoutParams.MATCH_PARENT, dp(config.setDataHeight()));
        add.setOnClickListener(v -> config.AddOptionl());
        content.addView(add);
        addView(content);
        // Draws the header row with no data, so the header exists before any upData call.
        upData(null);
    }

    /**
     * 用新的行重建表格；null 只留标题行。
     */
    public void upData(List<List<String>> rows) {
        int width = getResources().getDisplayMetrics().widthPixels;
        // The left column gets a quarter of the screen width and the rest is split among the
        // visible columns. For example, 1080 px with 3 shown columns gives 270 px on the left and
        // 270 px per column, and any extra columns scroll off to the right.
        int leftWidth = width / 4;
        int colWidth = (width - leftWidth) / config.setShowCols();
        leftColumn.removeAllViews();
        rightTable.removeAllViews();
        TextView leftTitle = cell(config.setLeftTitle(), leftWidth, dp(config.setTitleHeight()));
        leftTitle.setBackgroundColor(config.setTitleBackgroundColor());
        leftTitle.setTextColor(config.setTitleTextColor());
        LinearLayout titles = new LinearLayout(getContext());
        // The right header row is coloured as a whole; the left title cell is coloured separately.
        titles.setBackgroundColor(config.setTitleBackgroundColor());
        for (String title : config.setRightTitles()) {
            TextView cell = cell(title, colWidth, dp(config.setTitleHeight()));
            cell.setTextColor(config.setTitleTextColor());
            titles.addView(cell);
        }
        leftColumn.addView(leftTitle);
        rightTable.addView(titles);
        // Null stops after the header row.
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.size(); i++) {
            final int row = i;
            List<String> values = rows.get(i);
            // Precondition: each row has at least two values, the name then the code. Values from
            // index 2 onward become the right-hand cells, in order.
            TextView name = cell(values.get(0) + "\n" + values.get(1), leftWidth, dp(config.setDataHeight()));
            LinearLayout line = new LinearLayout(getContext());
            for (int j = 2; j < values.size(); j++) {
                line.addView(cell(values.get(j), colWidth, dp(config.setDataHeight())));
            }
            // Both halves of a row get the same click and long-click handlers, so touching either
            // side reports the same row.
            for (View v : new View[]{name, line}) {
                v.setOnClickListener(view -> config.OnItemClick(row));
                // OnItemLongClick is reported before the menu shows, and the menu's single item
                // then calls OnItemMenuClick(row, 0). Returning true stops a click from following
                // the long press.
                v.setOnLongClickListener(view -> {
                    config.OnItemLongClick(row);
                    PopupMenu menu = new PopupMenu(getContext(), view);
                    menu.getMenu().add("删除");
                    menu.setOnMenuItemClickListener(item -> {
                        config.OnItemMenuClick(row, 0);
                        return true;
                    });
                    menu.show();
                    return true;
                });
            }
            leftColumn.addView(name);
            rightTable.addView(line);
        }
    }
}
