/*
 * Sets up rows of a message-center list. Each row's type label gets a red rounded background, and
 * taps on the row container send the row position to an OnClickListener. The adapter holds no data
 * and getItemCount returns 0, so RecyclerView creates and binds no rows as written.
 */
package nom.amixuse.huiying.adapter.newhome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class MessageAdapter  extends RecyclerView.Adapter<MessageAdapter .ViewHolder> {

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_center, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the label background is set here; the title, type text and time views are not
        // filled.
        holder.tvMessageType.setBackgroundResource(R.drawable.shape_message_tvcolor_red_radius_2dp);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time through the final parameter.
                // onClickListener is read when the row is tapped and must be set by then.
                onClickListener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Resolves the four views of item_message_center once per inflated row. ll_item is the view
     * that receives taps.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvMessageType;
        public TextView tvMessageTime;
        public LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvMessageType=itemView.findViewById(R.id.tv_message_type);
            tvMessageTime=itemView.findViewById(R.id.tv_message_time);
            llItem=itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnClickListener {
        void OnItemClick(int position);
    }

    }
