/*
 * Shows a stock list in item_dragon_tiger_list rows with the name, trimmed code, percent change
 * and a net buy that is scaled and colored by its sign. When the stock has concepts, the row also
 * holds a nested ChildBroadAdapter list that a tap opens or closes. Rows are non-recyclable, so
 * the open flag and listeners made in a bind stay with the holder built for that row. Touch
 * listeners route touches between the nested list, its container and the whole row. A tap on the
 * row reports the bound index to an optional listener, and the Context is taken in
 * onCreateViewHolder, ahead of binding.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.dragontigerlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.quotations2.ChildBroadAdapter;
import nom.amixuse.huiying.model.quotations2.DragonTigerListModel;
import nom.amixuse.huiying.utils.PriceFormatter;

/**
 * 龙虎榜
 * 龙虎榜股票列表适配器
 */
public class DragonTigerListAdapter extends RecyclerView.Adapter<DragonTigerListAdapter.ViewHolder>{
    public List<DragonTigerListModel.DataBean> billboardListBeans;
    public OnItemClickListener listener;
    public Context context;
    /**
     * Holds the open state last set by a click on any row. Each row keeps its own open state.
     */
    public boolean isOpen =false;

    //点击事件
    public interface OnItemClickListener{
        void OnItemClick(int posotion);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public DragonTigerListAdapter(List<DragonTigerListModel.DataBean> billboardListBeans) {
        this.billboardListBeans=billboardListBeans;
    }

    @NonNull
    @Override
    public DragonTigerListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dragon_tiger_list, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull DragonTigerListAdapter.ViewHolder holder, int position) {
        // 不复用该行
        holder.setIsRecyclable(false);
        holder.tv_sharename.setText(billboardListBeans.get(position).getName());
        // Cuts the code at its first dot, "600000.SH" → "600000"; a code with no dot throws
        // StringIndexOutOfBoundsException.
        holder.tvCode.setText(billboardListBeans.get(position).getCode().substring(0,billboardListBeans.get(position).getCode().indexOf(".")));
        // Here getPctChg is a string and is parsed first, so a null or non-numeric value throws
        // before any styling.
        PriceFormatter.applyChangeColor(context, Double.parseDouble(billboardListBeans.get(position).getPctChg()),holder.tv_sharepct_bold);
        // Net buy is parsed, multiplied by 10000 and then formatted, so "-3.2" is formatted as
        // -32000.0.
        holder.tv_sharenet_bold.setText(new AmountFormatter().format(Double.parseDouble(billboardListBeans.get(position).getNet_buy())*10000));
        // Only a strictly positive net buy takes the red color; zero and negative values such as
        // "-3.2" take the green one.
        if (Double.parseDouble(billboardListBeans.get(position).getNet_buy())>0){
            holder.tv_sharenet_bold.setTextColor(ContextCompat.getColor(context, R.color.color_quotation_stock_text_red));
        }else {
            holder.tv_sharenet_bold.setTextColor(ContextCompat.getColor(context,R.color.color_quotation_stock_text_green));
        }
        holder.tvDragonTigerThreeDay.setVisibility(View.GONE);

        //布局管理
        holder.recDragonTigerChildBroad.setLayoutManager(new LinearLayoutManager(context));
        // getConcept must be non-null. With no concepts the arrow is hidden and no nested adapter,
        // toggle or touch routing is set, and as the holder is never reused, no other row's arrow
        // state can reach it.
        if (billboardListBeans.get(position).getConcept().size() == 0){
            holder.iv_more.setVisibility(View.GONE);
        }
        if (billboardListBeans.get(position).getConcept().size() > 0){
            ChildBroadAdapter adapter = new ChildBroadAdapter(billboardListBeans.get(position).getConcept());
            holder.recDragonTigerChildBroad.setAdapter(adapter);
            // 将触摸事件交给外层线性布局
            holder.recDragonTigerChildBroad.setOnTouchListener((View v, MotionEvent event) -> {
                // Touches on the nested list go straight to the container's onTouchEvent. That
                // skips the container's own touch listener and lets its click listener below run
                // the open/close toggle.
                return holder.linDragonTigerChildBroad.onTouchEvent(event);
            });
            //点击展开或收起列表
            final boolean[] rowOpen = {false};
            // The one-element array lets the lambda flip this row's flag, which starts false on
            // each bind. So the first tap opens the list: rowOpen becomes true, the arrow turns to
            // 180 and setOpen(true) is passed.
            holder.linDragonTigerChildBroad.setOnClickListener(view -> {
                // The arrow at 180 marks the open state and the arrow at 0 marks the closed state,
                // following this row's own flag.
                if (rowOpen[0]) {
                    rowOpen[0] = false;
                    isOpen = false;
                    holder.iv_more.setRotation(0);

                }else {
                    rowOpen[0] = true;
                    isOpen = true;
                    holder.iv_more.setRotation(180);
                }
                // isOpen was just set equal to rowOpen[0], so the child adapter receives this
                // row's own state rather than one left by another row.
                adapter.setOpen(isOpen);
            });

            holder.tv_sharenet_bold.getPaint().setFakeBoldText(true);
            // 将触摸事件交给整行
            holder.linDragonTigerChildBroad.setOnTouchListener((View v, MotionEvent event) -> {
                // A touch listener that returns true keeps the container's own onTouchEvent from
                // running. So touches on the container outside the nested list act as touches on
                // the whole row and reach the item click listener set below.
                return holder.itemView.onTouchEvent(event);
            });
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Reports the index given to this bind.
                    listener.OnItemClick(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {

        return billboardListBeans!=null?billboardListBeans.size():0;
    }

    public void setDragonTigerListData(List<DragonTigerListModel.DataBean> billboardListBeans){
        // Replaces only the reference; rows change after the adapter is notified.
        this.billboardListBeans=billboardListBeans;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_sharename,tv_sharepct_bold,tv_sharenet_bold,tvCode;
        public final TextView tvDragonTigerThreeDay;
        public final LinearLayout linDragonTigerChildBroad;
        public final RecyclerView recDragonTigerChildBroad;
        public final ImageView iv_more;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sharename=itemView.findViewById(R.id.tv_sharename);
            tv_sharepct_bold=itemView.findViewById(R.id.tv_sharepct_bold);
            tv_sharenet_bold=itemView.findViewById(R.id.tv_sharenet_bold);
            tvCode = itemView.findViewById(R.id.tv_sharenum);
            iv_more = itemView.findViewById(R.id.iv_more);
            recDragonTigerChildBroad = itemView.findViewById(R.id.rec_dragon_tiger_child_broad);
            linDragonTigerChildBroad = itemView.findViewById(R.id.lin_dragon_tiger_child_broad);
            tvDragonTigerThreeDay = itemView.findViewById(R.id.tv_dragon_tiger_three_day);
        }
    }
}
