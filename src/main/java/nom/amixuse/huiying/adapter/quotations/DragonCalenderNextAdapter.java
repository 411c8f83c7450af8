/*
 * Shows one month of a calendar grid, taken from the second entry of the calendar data, with one
 * day number per cell. The first time a cell view is inflated, getView rebuilds mList and isActive
 * from that month. It adds leading blank cells, then each day with its active flag, so the two
 * lists stay index-aligned. Later calls reuse those lists to pick grey or dark text and to set the
 * day text.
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

public class DragonCalenderNextAdapter extends BaseAdapter {
    public Context mContext;
    public List<String> mList;
    /**
     * Runs parallel to mList once the lists are rebuilt. Each entry is the active flag as a
     * string, and "0" marks a cell drawn grey, including the leading blanks.
     */
    public List<String> isActive;
    public DragonCalendarData mDragonCalendarData;

    public DragonCalenderNextAdapter(DragonCalendarData mDragonCalendarData, Context mContext, List<String> mList) {
        this.mDragonCalendarData = mDragonCalendarData;
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public int getCount() {
        // Before any cell is inflated, this is the size of the list passed to the constructor.
        // After the first getView it is the size of the rebuilt list.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();

        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_calender,viewGroup,false);
            holder.tv_day = view.findViewById(R.id.tv_pick);
            view.setTag(holder);
            mList = new ArrayList<>();
            isActive = new ArrayList<>();
            // leading blanks so the first day lands on its weekday column
            for(int j = 0; j<mDragonCalendarData.getData().getCalendar().get(1).get(0).getWeek()+1;j++){
                mList.add("");
                isActive.add("0");
            }
            for(int k = 0; k<mDragonCalendarData.getData().getCalendar().get(1).size();k++){
                mList.add(String.valueOf(mDragonCalendarData.getData().getCalendar().get(1).get(k).getDay()));
                isActive.add(String.valueOf(mDragonCalendarData.getData().getCalendar().get(1).get(k).getIs_active()));
            }
        }else {
            holder = (ViewHolder) view.getTag();
        }
            if(isActive.get(i).equals("0")){
                holder.tv_day.setTextColor(Color.parseColor("#9C9C9C"));
                MyLog.e("qweasdqcxx","true");

            }else {
                MyLog.e("qweasdqcxx","false");
                holder.tv_day.setTextColor(Color.parseColor("#4D4D4D"));

            }
            MyLog.e("asgdqweqwvi",mList.toString());
            holder.tv_day.setText(mList.get(i));
        return view;
    }

    public class ViewHolder{
        public TextView tv_day;
    }
}
