/*
 * Lists play records with a long-press selection mode. A long press on a row turns on the shared
 * longclick flag, shows that row's check box and notifies the long-click listener. After that,
 * short taps are reported by position to the item-click listener. The row count is fixed at nine,
 * and every row is bound with the same free tag, so this adapter holds no record data.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class RecordsItemAdapter extends RecyclerView.Adapter<RecordsItemAdapter.ViewHolder> {

    public Context mContext;
    public OnItemLongClickListener onItemLongClickListener;
    /**
     * Selection-mode flag shared by all rows; long presses set it, and nothing in this class sets
     * it back to false.
     */
    public Boolean longclick = false;
    public Boolean choose = true;
    public OnItemClickListener onItemClick;

    public RecordsItemAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnItemClickListener {
        void OnItemClick(int postion);
    }


    public interface OnItemLongClickListener {
        void OnItemLongClick();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        // Always reports nine rows, whatever data exists.
        return 9;
    }

    @Override
    public RecordsItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_play_records, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordsItemAdapter.ViewHolder viewHolder, int i) {
        // Only the hide case is handled here; in selection mode the check box keeps the visibility
        // it already has.
        if (!longclick) {
            viewHolder.ivCheckBox.setVisibility(View.GONE);
        }
        // Short clicks are forwarded only while the mode is on and a listener is registered.
        viewHolder.llLongClick.setOnClickListener(new View.OnClickListener() {
            //短按事件
            @Override
            public void onClick(View view) {
                if (longclick && onItemClick != null) {
                    onItemClick.OnItemClick(i);
                }
            }

        });
        // A view holds a single long-click listener, so this one, set on each bind, takes the
        // place of the one installed in the ViewHolder constructor.
        viewHolder.llLongClick.setOnLongClickListener(new View.OnLongClickListener() {
            //长按事件
            @Override
            public boolean onLongClick(View v) {
                // The flag is set before the callback runs, so the listener already sees selection
                // mode as on. Returning true consumes the press, so no short click follows it.
                longclick = true;
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.OnItemLongClick();
                }
                if (longclick) {//如果是长点击模式
                    viewHolder.ivCheckBox.setVisibility(View.VISIBLE);//出现选择框
                    longclick = true;
                } else {
                    longclick = false;
                }
                return true;
            }
        });

        // Every row shows the same free badge text and background.
        viewHolder.tvType.setBackgroundResource(R.drawable.is_free_1dp);
        viewHolder.tvType.setText("免费");
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout llLongClick;
        public TextView tvTime;
        public TextView tvClassTitle;
        public TextView tvClassTeacher;
        public ImageView ivCheckBox;
        public TextView tvType;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView =itemView.findViewById(R.id.imageView);
            tvClassTitle = itemView.findViewById(R.id.tv_class_title);
            tvClassTeacher = itemView.findViewById(R.id.tv_class_teacher);
            tvTime = itemView.findViewById(R.id.tv_time);
            llLongClick = itemView.findViewById(R.id.ll_longclick);
            ivCheckBox = itemView.findViewById(R.id.iv_check_box);
            tvType = itemView.findViewById(R.id.tv_type);
            //添加长按监听器
            llLongClick.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Turns on selection mode without showing a check box or notifying any
                    // listener. Returning true consumes the long press.
                    longclick = true;
                    return true;//改为false，长按无事件时，短按点击才会有事件
                }
            });
        }
    }
}
