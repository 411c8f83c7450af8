/*
 * Shows ten copies of the item_mianfei layout with nothing bound to them, and offers a helper that
 * converts dp to pixels.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class MianFeiMoreAdapter extends RecyclerView.Adapter<MianFeiMoreAdapter.MyViewHolder> {
    public Context mContext;

    public MianFeiMoreAdapter(Context context) {
        mContext = context;
    }

    public MianFeiMoreAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mianfei, parent, false));
    }

    public void onBindViewHolder(MianFeiMoreAdapter.MyViewHolder holder, int position) {

    }

    public int getItemCount() {
        // Fixed count, independent of any data.
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
     * results to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
