/*
 * Builds a month grid in code. The constructor stacks a clickable title over a seven-column
 * GridLayout, and each setRenwu call clears and refills that grid for one month: first the seven
 * weekday headers, then blank cells up to the weekday of the 1st, then one tappable cell per day.
 * The click handlers read the listener, month and dayFinishes fields at tap time, so
 * setOnClickListener may come before or after setRenwu.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nom.amixuse.huiying.fragment.RecyclerViewFragment;

/**
 * Month calendar: the month title, a row of weekday names and one cell a day; tapping a day reports
 * it as "yyyy年MM月dd日" with its progress entry (if the list given to setRenwu has one).
 */
public class CustomCalendar extends LinearLayout {
    /**
     * Sunday comes first, matching Calendar.DAY_OF_WEEK where Sunday is 1, so the header order
     * lines up with the blank-cell count in setRenwu.
     */
    public static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    public TextView title;
    public GridLayout days;
    public onClickListener listener;
    /**
     * Parsed from the last string given to setRenwu; null until setRenwu runs, so a title tap
     * before then passes null.
     */
    public Date month;
    public List<RecyclerViewFragment.DayFinish> dayFinishes;

    public interface onClickListener {
        void onTitleClick(String info, Date date);

        void onDayClick(int day, String data, RecyclerViewFragment.DayFinish dayFinish);

        void onWeekClick(int raw, String day);

        void onRightRowClick();

        void onLeftRowClick();
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(title.getText().toString(), month);
        });
        addView(title);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the month given as "yyyy年MM月"; dayFinishes (may be null) is the progress of its days.
     */
    public void setRenwu(String yearMonth, List<RecyclerViewFragment.DayFinish> dayFinishes) {
        this.dayFinishes = dayFinishes;
        try {
            // An unparseable string falls back to the current date, while the title still shows
            // the raw string.
            month = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).parse(yearMonth);
        } catch (ParseException e) {
            month = new Date();
        }
        title.setText(yearMonth);
        days.removeAllViews();
        // Each cell is a seventh of the screen width, not of this view's width; for example 1080
        // px gives 154-px cells.
        int cell = getResources().getDisplayMetrics().widthPixels / 7;
        for (String w : WEEK) days.addView(cell(w, cell));
        Calendar c = Calendar.getInstance();
        c.setTime(month);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a month starting on Wednesday
        // (4) gets three blank cells and day 1 lands under the fourth header.
        for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) days.addView(cell("", cell));
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            // Copied into a final local so each lambda captures its own day number.
            final int day = d;
            TextView t = cell(String.valueOf(d), cell);
            t.setOnClickListener(v -> {
                // The date text reuses yearMonth as given and appends the zero-padded day; for
                // example day 5 of 2020年03月 gives 2020年03月05日.
                if (listener != null) listener.onDayClick(day, String.format(Locale.CHINA, "%s%02d日", yearMonth, day), finishOf(day));
            });
            days.addView(t);
        }
    }

    public RecyclerViewFragment.DayFinish finishOf(int day) {
        // Linear scan that returns the first entry whose day matches; returns null when the list
        // is null or has no match.
        if (dayFinishes != null) for (RecyclerViewFragment.DayFinish f : dayFinishes) if (f.day == day) return f;
        return null;
    }

    public TextView cell(String text, int width) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setWidth(width);
        // Padding is in pixels, not dp.
        t.setPadding(0, 12, 0, 12);
        return t;
    }
}
