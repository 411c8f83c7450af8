/*
 * Shows a fixed list of ten member rows that carry no data. Each row forwards a tap on its
 * lin_item layout to one shared listener.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class HuiYuanAllAdapter extends RecyclerView.Adapter<HuiYuanAllAdapter.HuiYuanViewHolder> {
    public Context mContext;


    public interface HuiYuanItemListener {
        void onItemClick();
    }

    /**
     * Called without a null check, so it has to be set before any row is tapped; it gets no
     * position, so every row reports the same event.
     */
    public HuiYuanItemListener mHuiYuanItemListener;

    public void setHuiYuanItemListener(HuiYuanItemListener huiYuanItemListener) {
        mHuiYuanItemListener = huiYuanItemListener;
    }

    public HuiYuanAllAdapter(Context context) {
        mContext = context;
    }

    @Override
    public HuiYuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps the layout params
        // from its XML.
        HuiYuanViewHolder holder = new HuiYuanViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_huiyuan_all, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(HuiYuanViewHolder holder, int position) {
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHuiYuanItemListener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at ten and does not depend on any data.
        return 10;
    }

    public class HuiYuanViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;

        public HuiYuanViewHolder(View itemView) {
            super(itemView);


            mLayout = (LinearLayout) itemView.findViewById(R.id.lin_item);
        }
    }
}
