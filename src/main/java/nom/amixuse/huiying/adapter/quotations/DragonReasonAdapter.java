/*
 * Lists the text entries of the info top list from a rank payload, one text row per entry, reading
 * the model directly on every count and bind.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations.DragonRankData;

public class DragonReasonAdapter extends RecyclerView.Adapter<DragonReasonAdapter.DragonSellHolder> {
    public DragonRankData mDragonRankData;

    public DragonReasonAdapter(DragonRankData mDragonRankData) {
        this.mDragonRankData = mDragonRankData;
    }



    @Override
    public int getItemCount() {
        // The row count is read live from the model each time rather than cached.
        return mDragonRankData.getData().getInfo().getTop_list().size();
    }

    @Override
    public void onBindViewHolder(DragonSellHolder holder, int position) {
        // Each entry is already a string and is shown as it is.
        holder.tv_reason.setText(mDragonRankData.getData().getInfo().getTop_list().get(position));
    }

    @Override
    public DragonSellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reason,null);
        return new DragonSellHolder(view);
    }

    public class DragonSellHolder extends RecyclerView.ViewHolder {
        public TextView tv_reason;
        public DragonSellHolder( View itemView) {
            super(itemView);
            tv_reason = itemView.findViewById(R.id.tv_reason);

        }
    }
}
