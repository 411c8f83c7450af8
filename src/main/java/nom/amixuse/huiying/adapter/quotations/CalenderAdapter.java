/*
 * Lays out the first month of CalendarData, calendar index 0, as grid cells: blank leading cells
 * for the weekday offset, then one cell per day, each colored by whether that day is active.
 * Whenever a cell is newly inflated, mList and isActive are rebuilt from the data. Every call then
 * reads both lists by position, so the two must stay in step.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations.CalendarData;

public class CalenderAdapter extends BaseAdapter {
    public List<String> mList;
    public List<String> isActive;
    public CalendarData mCalendarData;
    public Context mContext;

    public CalenderAdapter(CalendarData calendarData, Context context, List<String> list) {
        mCalendarData = calendarData;
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Counts the constructor's list until the first inflation replaces mList with the built
        // list.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not a data object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // The lists are built when a new view is inflated. A recycled view is filled again too.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_calender, viewGroup, false);
            holder.tv_day = view.findViewById(R.id.tv_pick);
            view.setTag(holder);
            mList = new ArrayList<>();
            isActive = new ArrayList<>();
            int num = i - mCalendarData.getData().getCalendar().get(0).get(0).getWeek() - 1;
            MyLog.e("akjhsgdqkwd", String.valueOf(num));
            // Adds week + 1 blank, inactive cells before day one. For example, a week value of 2
            // gives three blanks, so the first day lands at position 3.
            for (int week = 0; week < mCalendarData.getData().getCalendar().get(0).get(0).getWeek() + 1; week++) {
                mList.add("");
                isActive.add("0");
            }
            // Appends each day's number and its is_active value together, so mList and isActive
            // have the same length and index i means the same cell in both.
            for (int day = 0; day < mCalendarData.getData().getCalendar().get(0).size(); day++) {
                mList.add(String.valueOf(mCalendarData.getData().getCalendar().get(0).get(day).getDay()));
                isActive.add(String.valueOf(mCalendarData.getData().getCalendar().get(0).get(day).getIs_active()));
            }
        }else {
            holder = (ViewHolder) view.getTag();
        }
            // Only the string "0" marks a cell inactive. The blank padding cells are always "0",
            // so they take the first color.
            if (isActive.get(i).equals("0")) {
                holder.tv_day.setTextColor(Color.parseColor("#9C9C9C"));
                MyLog.e("qweasdqcxx", "true");
            }else {
                MyLog.e("qweasdqcxx", "false");
                holder.tv_day.setTextColor(Color.parseColor("#4D4D4D"));
            }
            MyLog.e("asgdqweqwvi", mList.toString());
            holder.tv_day.setText(mList.get(i));
        return view;
    }

    public class ViewHolder {
        public TextView tv_day;
    }
}
