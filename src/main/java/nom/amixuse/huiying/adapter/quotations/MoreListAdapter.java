package nom.amixuse.huiying.adapter.quotations;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import nom.amixuse.huiying.R;

/**
 * Lists twelve chart indicator names with exactly one selected at a time, starting with "成交量" at
 * index 7. Selecting by tap or by setSelectItem clears all flags, marks the new index, sends the
 * title and position to mMoreClickCallBack and rebinds every row. Choosing the index that is
 * already selected does nothing.
 */
public class MoreListAdapter extends RecyclerView.Adapter<MoreListAdapter.MoreHolder> {
    public final Activity activity;
    public final String[] titles = {"牛熊K线", "牛熊先知", "汇盈k线", "警戒线", "懒人炒股", "汇盈量能", "MA", "成交量", "MACD", "KDJ", "RSI", "BOLL"};
    /**
     * Parallel to titles; the single true entry marks the selected indicator.
     */
    public final boolean[] selects = {false, false, false, false, false, false, false, true, false, false, false, false};
    public MoreClickCallBack mMoreClickCallBack;

    public interface MoreClickCallBack {
        void onMoreClick(String title,int position);
    }

    public void setMoreClickCallBack(MoreClickCallBack moreClickCallBack) {
        mMoreClickCallBack = moreClickCallBack;
    }

    public MoreListAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public MoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotations_land, parent, false);
        return new MoreHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreHolder holder, int position) {
        // Holders are kept out of the recycle pool, so a row's view is not handed to another
        // position.
        holder.setIsRecyclable(false); //设置默认不回收
        holder.mTvName.setSelected(selects[position]);
        holder.mTvName.setText(titles[position]);
        holder.mTvName.setOnClickListener(view -> {
            // Taps are ignored while no callback is set, so the selection cannot change before
            // setMoreClickCallBack is called.
            if (mMoreClickCallBack == null) return;
            if (selects[position]) return;
            Arrays.fill(selects, false);
            selects[position] = true;
            mMoreClickCallBack.onMoreClick(titles[position],position);
            notifyDataSetChanged();

        });
    }

    @Override
    public int getItemCount() {
        return titles != null && titles.length > 0 ? titles.length : 0;
    }

    public static class MoreHolder extends RecyclerView.ViewHolder {
        public final TextView mTvName;

        public MoreHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_name);

        }
    }

    /**
     * Applies the same steps as a tap, for selecting from code; position must be between 0 and 11.
     */
    public void setSelectItem(int position) {
        if (selects[position]) return;
        Arrays.fill(selects, false);
        selects[position] = true;
        mMoreClickCallBack.onMoreClick(titles[position],position);
        notifyDataSetChanged();
    }
}
