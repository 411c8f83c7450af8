/*
 * Middle level of the event-driven nesting: each row shows one event's industry name, time and
 * content, plus a two-column grid of its stocks driven by EventDriven3Adapter. Stock taps from the
 * grid come back with a stock index, which is combined with this row's index and passed to
 * OnEventItemClickListener. A tap on the whole row reports only the event index.
 * EventDriven1Adapter sets the listener right after constructing this adapter.
 */
package nom.amixuse.huiying.adapter.quotations2.eventdriven;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.EventDrivenModel;

public class EventDriven2Adapter extends RecyclerView.Adapter<EventDriven2Adapter.ViewHolder2> {

    /**
     * Captured in onCreateViewHolder before any bind, then used by the GridLayoutManager built in
     * onBindViewHolder.
     */
    public Context context;
    public List<EventDrivenModel.DataBean.EvenDrivenBeanX.EvenDrivenBean> item_events;
    public OnEventItemClickListener onEventItemClickListener;

    public interface OnEventItemClickListener{
        void onEventClick(int position2);
        void onStockClick(int position2, int position3);
    }


    public EventDriven2Adapter(List<EventDrivenModel.DataBean.EvenDrivenBeanX.EvenDrivenBean> item_events) {
        this.item_events = item_events;
    }





    @Override
    public int getItemCount() {
        // A null event list yields zero rows.
        return item_events != null ? item_events.size() : 0;
    }

    public void setOnEventItemClickListener(OnEventItemClickListener onEventItemClickListener) {
        this.onEventItemClickListener = onEventItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder2 holder, final int position) {
        // getConcept() is dereferenced directly, so each event needs a concept object to supply
        // the industry name.
        holder.tv_event_name.setText(item_events.get(position).getConcept().getIndustry_name());
        holder.tv_event_time.setText(item_events.get(position).getCreate_time());
        holder.tv_event_data.setText(item_events.get(position).getContent());

        // The grid adapter is recreated on each bind, so a recycled row shows only the current
        // event's stocks.
        EventDriven3Adapter eventDriven3Adapter = new EventDriven3Adapter(item_events.get(position).getStock());
        // Two columns: for example, five stocks lay out as three rows, with the last row holding
        // one stock.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        //RecyclerView中嵌套的RecyclerView
        holder.gv_event.setLayoutManager(gridLayoutManager);
        holder.gv_event.setAdapter(eventDriven3Adapter);
        //第二个子RecyclerView 的项目位置
        eventDriven3Adapter.setOnStockItemClickListener(new EventDriven3Adapter.OnStockItemClickListener() {
            @Override
            public void OnStockClick(int position3) {
                // Pairs the grid's stock index with this event's bind-time index, so the parent
                // can prepend its date index.
                onEventItemClickListener.onStockClick(position,position3);
            }
        } );

        // Reports only the event index, which the parent pairs with its row position.
        holder.itemView.setOnClickListener((v ->{
                onEventItemClickListener.onEventClick(position);
        }));


    }

    //    父RECYCLERVIEW 的Item
    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_recycleview2, parent, false);
        context = parent.getContext();
        return new ViewHolder2(v);
    }

    //    父RECYCLERVIEW 的Item 的map
    public class ViewHolder2 extends RecyclerView.ViewHolder{

        public TextView tv_event_name;
        public TextView tv_event_time;
        public TextView tv_event_data;
        public RecyclerView gv_event;

        public ViewHolder2(View itemView) {
            super(itemView);
            tv_event_name = (TextView) itemView.findViewById(R.id.tv_event_name);
            tv_event_time = (TextView) itemView.findViewById(R.id.tv_event_time);
            tv_event_data = (TextView) itemView.findViewById(R.id.tv_event_data);
            gv_event = (RecyclerView) itemView.findViewById(R.id.gv_event);
        }
    }

}
