package nom.amixuse.huiying.adapter.quotations;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;

/**
 * Shows the same seven period labels with selection held in a fixed Boolean array, drawing the
 * selected label in the app theme colour and the rest in white. A tap reports the position and
 * whether it was unselected before, then makes it the only selected label and rebinds all rows.
 */
public class MoreLandAdapter extends RecyclerView.Adapter<MoreLandAdapter.MoreHolder> {

    public String[] titles = {"60分", "30分", "15分", "5分", "1分", "季", "年",};
    /**
     * One flag per title, all false at first, so no label starts selected.
     */
    public Boolean[] selectList = {false, false, false, false, false, false, false};

    @Override
    public int getItemCount() {
        return titles != null ? titles.length : 0;
    }


    public interface OnItemClickListener {
        /**
         * item点击回调
         *
         * @param position 位置
         */
        void onItemClick(int position, boolean status);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public OnItemClickListener mListener;

    @Override
    public void onBindViewHolder(MoreHolder holder, final int position) {
        holder.mTvTitle.setText(titles[position]);
        if (selectList[position]) {
            Log.e("111111", "onClick:set " + position);
            holder.mTvTitle.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_app_thame));
        } else {
            holder.mTvTitle.setTextColor(Color.WHITE);
        }

        holder.mTvTitle.setOnClickListener(view -> {
            // The status is worked out before the flags change: true when the label was not
            // selected, false when an already selected label is tapped again, which still leaves
            // it selected.
            mListener.onItemClick(position, !selectList[position]);
            setSelectAllNot();
            selectList[position]=true;
            notifyDataSetChanged();

        });

    }

    /**
     * Arrays.fill sets every flag back to false in place.
     */
    public void setSelectAllNot() {
        Arrays.fill(selectList,false);
    }

    @Override
    public MoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kline_moreland, parent, false);
        return new MoreHolder(view);
    }

    public class MoreHolder extends RecyclerView.ViewHolder {
        public final TextView mTvTitle;

        public MoreHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_title);
        }
    }

}
