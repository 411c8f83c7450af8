/*
 * Lists up to four class-serialization entries, each row showing a start date and a course piece
 * as plain text, with no tap handling. setData swaps in the list and rebinds all rows; binding
 * reads it by position.
 */
package nom.amixuse.huiying.adapter.newhome.recom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.newhome.ClassSerialize;

public class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.SpeedHolder> {

    /**
     * Held as given; null gives no rows.
     */
    public List<ClassSerialize> class_serialize;

    @Override
    public int getItemCount() {
        if (class_serialize == null ||
                class_serialize.size() <= 0) {
            return 0;
        } else if (class_serialize.size() > 4) {
            return 4;
        }
        return class_serialize.size();
    }

    public void setData(List<ClassSerialize> classSerialize) {
        this.class_serialize = classSerialize;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpeedAdapter.SpeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout parameters are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_customized, null);
        return new SpeedAdapter.SpeedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedAdapter.SpeedHolder holder, int position) {
        ClassSerialize serialize = class_serialize.get(position);
        // start_date is shown exactly as the model gives it, with no date parsing or formatting.
        holder.mTvDate.setText(serialize.getStart_date());
        holder.mTvTitle.setText(serialize.getCourse_piece());
    }

    public class SpeedHolder extends RecyclerView.ViewHolder {
        public TextView mTvDate;
        public TextView mTvTitle;

        public SpeedHolder(@NonNull View itemView) {
            super(itemView);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
