/*
 * Shows five copies of the item_monthcard layout; no data is held, and onBindViewHolder leaves
 * each row as inflated.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class MonthCardAdapter extends RecyclerView.Adapter<MonthCardAdapter.MyViewHolder> {
    public Context mContext;

    public MonthCardAdapter(Context context) {
        mContext = context;
    }

    public MonthCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_monthcard, parent, false));
    }

    public void onBindViewHolder(MonthCardAdapter.MyViewHolder holder, int position) {
    }

    public int getItemCount() {
        // Fixed row count, not tied to any list.
        return 5;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds no view references, since nothing is bound.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
