/*
 * Lists the stocks for one event: each row shows a name, a code trimmed at its last dot, a change
 * value styled by PriceFormatter, and an introduction text. Two separate tap targets exist, the
 * whole row and an add icon, and each reports the row index through OnItemClickListener. Both
 * callbacks check for a missing listener, so the list can be shown before one is set.
 * setEventDrivenInsidePageData only swaps the list reference, and refreshing is left to the
 * caller.
 */
package nom.amixuse.huiying.adapter.quotations2.eventdriven;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.EventDrivenInsidePageModel;
import nom.amixuse.huiying.utils.PriceFormatter;

public class EventDrivenInsidePageAdapter extends RecyclerView.Adapter<EventDrivenInsidePageAdapter.ViewHolder> {

    public Context context;
    /**
     * May be null, and getItemCount then reports zero rows.
     */
    public List<EventDrivenInsidePageModel.DataBean.EvenDrivenInsideBean.StockBean> eventDrivenInsidePageData;
    public OnItemClickListener listener;

    /**
     * OnItemClick fires for a tap on the row, onAddStockClick for the add icon. Both receive the
     * adapter position captured at bind time.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void onAddStockClick(int position);
    }

    public EventDrivenInsidePageAdapter(List<EventDrivenInsidePageModel.DataBean.EvenDrivenInsideBean.StockBean> eventDrivenInsidePageData) {
        this.eventDrivenInsidePageData = eventDrivenInsidePageData;
    }

    @Override
    public int getItemCount() {
        // Returning zero for null lets the adapter be attached before data arrives.
        return eventDrivenInsidePageData != null ? eventDrivenInsidePageData.size() : 0;
    }

    public void setEventDrivenInsidePageData(List<EventDrivenInsidePageModel.DataBean.EvenDrivenInsideBean.StockBean> eventDrivenInsidePageData) {
        this.eventDrivenInsidePageData = eventDrivenInsidePageData;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.tv_sharename.setText(eventDrivenInsidePageData.get(position).getDisplay_name());
        String code = eventDrivenInsidePageData.get(position).getCode();
        // Drops the suffix after the last dot, so "123456.AB" displays as "123456". A code with no
        // dot, or a dot only at index 0, is shown whole.
        holder.tv_sharenum.setText(code.lastIndexOf(".") > 0 ? code.substring(0, code.lastIndexOf(".")) : code);


        // A failure while formatting the change is reported through Bugly's CrashReport and
        // printed, and the introduction text below is still set.
        try {
            PriceFormatter.applyChangeColor(context, eventDrivenInsidePageData.get(position).getPctChg(), holder.tv_sharepct);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        holder.tv_sharedata.setText(eventDrivenInsidePageData.get(position).getIntroduce());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener the tap is ignored.
                if (listener != null) {
                    listener.OnItemClick(position);
                }

            }
        });
        // This image view has its own click listener, so a tap on it triggers onAddStockClick and
        // not the row callback.
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onAddStockClick(position);
                }

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_inside_recyclerview, parent, false);
        // Saved here because onBindViewHolder passes it to PriceFormatter, and creation always
        // precedes binding.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_sharename;
        public TextView tv_sharenum;
        public TextView tv_sharepct;
        public TextView tv_sharedata;
        public ImageView iv_add;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sharename = (TextView) itemView.findViewById(R.id.tv_sharename);
            tv_sharenum = (TextView) itemView.findViewById(R.id.tv_sharenum);
            tv_sharepct = (TextView) itemView.findViewById(R.id.tv_sharepct);
            tv_sharedata = (TextView) itemView.findViewById(R.id.tv_sharedata);
            iv_add = itemView.findViewById(R.id.iv_add);
        }
    }
}
