/*
 * Shows a list of listening cards, each row with its card count and one date whose meaning depends
 * on the type passed to setData. setData replaces the stored list and the type together, while
 * addData appends to the list already held. Both call notifyDataSetChanged, so the whole list
 * redraws. onBindViewHolder reads the row from that list and formats timestamps given in seconds
 * as yyyy/MM/dd.
 */
package nom.amixuse.huiying.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Listen;

public class ListenAdapter extends RecyclerView.Adapter<ListenAdapter.MyViewHolder> {

    /**
     * Selects the date shown in each row: 1 shows the end of use, 2 shows the time added, and any
     * other value leaves the time view as it was.
     */
    public int type;
    /**
     * 数据
     */
    public List<Listen.ListenDataList> mDataLists = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    /**
     * 刷新
     */
    public void setData(List<Listen.ListenDataList> dataLists, int type) {
        // Stores the caller's list itself, so a later addData appends into that same list object.
        mDataLists = dataLists;
        this.type = type;
        this.notifyDataSetChanged();
    }

    /**
     * 加载
     */
    public void addData(List<Listen.ListenDataList> dataLists) {
        mDataLists.addAll(dataLists);
        this.notifyDataSetChanged();
    }

    @Override
    public ListenAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listen, null));
    }

    @Override
    public void onBindViewHolder(ListenAdapter.MyViewHolder holder, int position) {
        final Listen.ListenDataList listenDataList = mDataLists.get(position);
        // The count is inserted as text, so a card_num of 3 shows as "3张".
        holder.mListenNum.setText(String.format("%s张", listenDataList.getCard_num()));
        if (type == 1) {
            // Timestamps are in seconds, and multiplying by 1000L gives the milliseconds Date
            // expects: 86400 becomes 86,400,000. The L suffix keeps the product in long
            // arithmetic.
            holder.mtv_listen_time.setText(String.format("截止日期%s", DateUtil.parseDateToStr(new Date(
                    listenDataList.getUse_end_time() * 1000L), "yyyy/MM/dd")));
        } else if (type == 2) {
            holder.mtv_listen_time.setText(String.format("使用日期%s", DateUtil.parseDateToStr(new Date(listenDataList.getAdd_time() * 1000L), "yyyy/MM/dd")));
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * 带听数量
         */
        public TextView mListenNum;

        public TextView mtv_listen_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            mListenNum = itemView.findViewById(R.id.tv_listen_num);
            mtv_listen_time = itemView.findViewById(R.id.tv_listen_time);
        }
    }
}
