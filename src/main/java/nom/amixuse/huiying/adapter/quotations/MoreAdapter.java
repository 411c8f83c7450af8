/*
 * Offers seven fixed chart period labels and keeps one selected through the flag list selectList.
 * A tap clears every flag, marks the tapped one, reports its position to mListener and rebinds all
 * rows, so only that label shows as selected.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreHolder> {

    public String[] titles = {"60分", "30分", "15分", "5分", "1分", "季", "年", };
    public Context context;
    public TextView mLastSelece;
    /**
     * Selection flags by position; filled only in onCreateViewHolder, so it stays empty until the
     * first holder is made.
     */
    public  List<Boolean> selectList;
    public MoreAdapter(Context context) {
        this.context = context;
        selectList= new ArrayList<>();
    }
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
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public OnItemClickListener mListener;

    @Override
    public void onBindViewHolder(MoreHolder holder, final int position) {
        holder.mTvTitle.setText(titles[position]);
        // Relies on selectList already having an entry for this position, which onCreateViewHolder
        // adds before any bind.
        holder.mTvTitle.setSelected(selectList.get(position));
        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectAllNot();
                selectList.set(position,true);
                mListener.onItemClick(position);
                // Rebinds every row so the previously selected label loses its selected state.
                notifyDataSetChanged();

            }
        });

    }

    public void setSelectAllNot(){
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i,false);
        }
    }

    @Override
    public MoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_kline_more, null);
        // Appends seven false flags for each holder created, so the list grows past the title
        // count; positions only ever reach the first seven entries.
        for (int i = 0; i < titles.length; i++) {
            selectList.add(false);
        }
        return new MoreHolder(view);
    }

    public class MoreHolder extends RecyclerView.ViewHolder {
        public final TextView mTvTitle;

        public MoreHolder(View view) {
            super(view);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }

}
