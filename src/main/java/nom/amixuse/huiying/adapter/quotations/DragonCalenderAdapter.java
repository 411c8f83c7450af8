/*
 * Lays out the first month of DragonCalendarData, calendar index 0, as grid cells: blank leading
 * cells for the weekday offset, then one cell per day colored by whether it is active. Each new
 * inflation rebuilds mList and isActive from the data. Every getView call reads both lists at the
 * same position, so their lengths must match.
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
import nom.amixuse.huiying.model.quotations.DragonCalendarData;

public class DragonCalenderAdapter extends BaseAdapter {
    public List<String> mList;
    public List<String> isActive;
    public DragonCalendarData mDragonCalendarData;
    public Context mContext;

    public DragonCalenderAdapter(DragonCalendarData dragonCalendarData, Context context, List<String> list) {
        mDragonCalendarData = dragonCalendarData;
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Uses the constructor's list until a first inflation swaps in the built grid list.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // The position itself is returned as the item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // Every view gets text and color, a recycled one too.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_calender, viewGroup, false);
            holder.tv_day = view.findViewById(R.id.tv_pick);
            view.setTag(holder);
            mList = new ArrayList<>();
            isActive = new ArrayList<>();
            int num = i - mDragonCalendarData.getData().getCalendar().get(0).get(0).getWeek() - 1;
            MyLog.e("akjhsgdqkwd", String.valueOf(num));
            // Adds week + 1 inactive blank cells ahead of the days. A week value of 4 gives five
            // blanks, placing day one at position 5.
            for (int week = 0; week < mDragonCalendarData.getData().getCalendar().get(0).get(0).getWeek() + 1; week++) {
                mList.add("");
                isActive.add("0");
            }
            // Each day adds its number to mList and its is_active value to isActive, keeping the
            // two lists aligned by index.
            for (int day = 0; day < mDragonCalendarData.getData().getCalendar().get(0).size(); day++) {
                mList.add(String.valueOf(mDragonCalendarData.getData().getCalendar().get(0).get(day).getDay()));
                isActive.add(String.valueOf(mDragonCalendarData.getData().getCalendar().get(0).get(day).getIs_active()));
            }
        }else {
            holder = (ViewHolder) view.getTag();
        }
            // Only "0" counts as inactive, so padding cells always take the first color.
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
