/*
 * Six fixed rows from item_theme_fen with no data behind them; the only behaviour is forwarding
 * taps on each row's linear layout to OnHotListener.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.MyViewHolder> {
    public Context mContext;
    public OnHotListener mListener;

    public HotAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_theme_fen, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnHotItemClick must run before the first tap.
                mListener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Constant count; nothing in the adapter changes it.
        return 6;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.linear);
        }
    }


    /**
     * item点击
     */
    public interface OnHotListener {
        /**
         * Takes no arguments, so every row reports the same event and the receiver cannot tell
         * which of the six was tapped.
         */
        void onItemClick();
    }

    public void setOnHotItemClick(OnHotListener onHotListener) {
        this.mListener = onHotListener;
    }

}
