/*
 * Outermost of three nested RecyclerView adapters for event-driven data: each row shows a date and
 * hosts a vertical list whose adapter, EventDriven2Adapter, is built from that date's events.
 * Clicks travel upward through the nesting. EventDriven3Adapter reports a stock index,
 * EventDriven2Adapter adds its event index, and this adapter adds its own row index before calling
 * OnBaseEventItemClicksListener. The Context is captured in onCreateViewHolder and reused in
 * onBindViewHolder for the nested layout manager.
 */
package nom.amixuse.huiying.adapter.quotations2.eventdriven;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.EventDrivenModel;

/**
 * 建立父Viewholder跟子Viewholder
 */
public class EventDriven1Adapter extends RecyclerView.Adapter<EventDriven1Adapter.ViewHolder1> {

    /**
     * Set from the parent in onCreateViewHolder. RecyclerView creates a holder before binding it,
     * so this is filled by the time onBindViewHolder builds the nested LinearLayoutManager.
     */
    public Context context;
    public List<EventDrivenModel.DataBean.EvenDrivenBeanX> eventDrivenData;
    public OnBaseEventItemClicksListener onBaseEventItemClicksListener;

    /**
     * Receives clicks with their full coordinates. For example, the second stock of the first
     * event under the third date arrives as onStockItemClick(2, 0, 1).
     */
    public interface OnBaseEventItemClicksListener{
        void onEventItemClick(int position1, int position2);//position1 父recyclerview 的位置 position2 子recyclerview的位置
        void onStockItemClick(int position1, int position2, int position3);//position3 第二个子RecyclerView 的项目位置
    }

    public EventDriven1Adapter(List<EventDrivenModel.DataBean.EvenDrivenBeanX> eventDrivenData) {
        this.eventDrivenData = eventDrivenData;
    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return eventDrivenData != null? eventDrivenData.size() : 0;
    }

    /**
     * Only replaces the reference, so the caller must notify the adapter for visible rows to
     * change.
     */
    public void setEventDrivenData(List<EventDrivenModel.DataBean.EvenDrivenBeanX> eventDrivenData) {
        this.eventDrivenData = eventDrivenData;
    }


    public void setOnBaseEventItemClicksListener(OnBaseEventItemClicksListener onBaseEventItemClicksListener) {
        this.onBaseEventItemClicksListener = onBaseEventItemClicksListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, final int position) {

        //父Item 的日期
        holder.tv_date.setText(eventDrivenData.get(position).getCreate_time());
        //RecyclerView中嵌套的RecyclerView
        holder.rv_Item_event.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A new child adapter and layout manager are built on every bind, so a recycled row never
        // keeps the events of the date it showed before.
        EventDriven2Adapter eventDriven2Adapter = new EventDriven2Adapter(eventDrivenData.get(position).getEven_driven());
        holder.rv_Item_event.setAdapter(eventDriven2Adapter);
        //Item 中的Item 点击事件回调
        eventDriven2Adapter.setOnEventItemClickListener(new EventDriven2Adapter.OnEventItemClickListener() {

            //父recyclerview 的位置 和 子recyclerview的位置
            @Override
            public void onEventClick(int position2) {
                // position is the index captured when this row was bound. The base listener is
                // called without a null check, so it must be set before any click.
                onBaseEventItemClicksListener.onEventItemClick(position,position2);
            }

            //第二个子RecyclerView 的项目位置
            @Override
            public void onStockClick(int position2, int position3) {
                onBaseEventItemClicksListener.onStockItemClick(position,position2,position3);
            }
        });


    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {

        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_recycleview1,parent,false);
        context =parent.getContext();
        return new ViewHolder1(v);
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder{

        public TextView tv_date;
        public RecyclerView rv_Item_event;

        public ViewHolder1(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            rv_Item_event = (RecyclerView) itemView.findViewById(R.id.rv_item_event);
        }
    }
}
