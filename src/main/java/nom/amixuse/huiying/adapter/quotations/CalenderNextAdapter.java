/*
 * Lays out the second month of CalendarData, calendar index 1, as grid cells: week + 1 blank
 * leading cells, then one cell per day, colored by its is_active value. A new inflation rebuilds
 * the shared mList and isActive lists, and each getView call reads them at its position.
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

public class CalenderNextAdapter extends BaseAdapter {
    public List<String> mList;
    private List<String> isActive;
    public CalendarData mCalendarData;
    public Context mContext;

    public CalenderNextAdapter(CalendarData calendarData, Context context, List<String> list) {
        mCalendarData = calendarData;
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Until the first inflation, this is the size of the list passed in; after it, the size of
        // the built grid.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // The position stands in as the item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // The cell is filled on fresh inflation and again when recycled.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_calender, viewGroup, false);
            holder.tv_day = view.findViewById(R.id.tv_pick);
            view.setTag(holder);
            mList = new ArrayList<>();
            isActive = new ArrayList<>();
            // The offset comes from the first day of month index 1. A week value of 0 gives one
            // blank cell, so day one sits at position 1.
            for (int week = 0; week < mCalendarData.getData().getCalendar().get(1).get(0).getWeek() + 1; week++) {
                mList.add("");
                isActive.add("0");
            }
            // Day numbers and active flags are added in pairs, so both lists stay the same length.
            for (int day = 0; day < mCalendarData.getData().getCalendar().get(1).size(); day++) {
                mList.add(String.valueOf(mCalendarData.getData().getCalendar().get(1).get(day).getDay()));
                isActive.add(String.valueOf(mCalendarData.getData().getCalendar().get(1).get(day).getIs_active()));
            }
        }else {
            holder = (ViewHolder) view.getTag();
        }
            // A cell whose flag is "0", padding included, gets the first color; any other flag
            // value gets the second.
            if (isActive.get(i).equals("0")){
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
