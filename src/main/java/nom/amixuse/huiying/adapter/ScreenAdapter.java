/*
 * Shows hot words from HotwordsList as tappable labels and highlights one selected label. A tap
 * reports the word's id and name to OnCourseFenAdapterListener, records that position as
 * currentIndex and redraws every row. setHideAll switches to a mode where no label is highlighted
 * and resets the selection to the first item.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.HotwordsList;

public class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.CourseFenViewHolder> {
    public Context mContext;
    public List<HotwordsList> mHotwordsLists;
    public OnCourseFenAdapterListener mListener;
    public boolean isHide = false;
    public int currentIndex = 0; // 当前选中的item，默认为0


    public ScreenAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (mHotwordsLists == null || mHotwordsLists == null || mHotwordsLists.size() <= 0) {
            return 0;
        }
        return mHotwordsLists.size();
    }

    public void setData(List<HotwordsList> hotwordsLists) {
        this.mHotwordsLists = hotwordsLists;
        notifyDataSetChanged();
    }

    public void setHideAll(boolean isHide) {
        this.isHide = isHide;
        currentIndex = 0;
        notifyDataSetChanged();
    }

    public void setOnCourseFenListener(OnCourseFenAdapterListener listener) {
        mListener = listener;
    }

    public class CourseFenViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;

        public CourseFenViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.coursefen_name);
        }

    }

    @Override
    public void onBindViewHolder(CourseFenViewHolder holder, final int position) {
        if (mHotwordsLists != null) {
            holder.mTextView.setText(mHotwordsLists.get(position).getHot_name());
        }
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is called without a null check, so a listener must be registered
                // before any label can be tapped. The id becomes a String by concatenation with
                // "".
                mListener.onItemClick1("" + mHotwordsLists.get(position).getHot_id(), mHotwordsLists.get(position).getHot_name());
                // Any tap leaves hide-all mode, so the tapped label becomes the highlighted one.
                isHide = false;
                currentIndex = position;
                notifyDataSetChanged();

            }
        });
        // In hide-all mode every label uses the plain grey background. Otherwise only currentIndex
        // gets checked_bg and orange text; for example, after the third label is tapped, position
        // 2 is orange and all other labels use normal_bg.
        if (isHide) {
            holder.mTextView.setTextColor(Color.argb(255, 39, 39, 39));
            holder.mTextView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            if (currentIndex == position) {
                holder.mTextView.setTextColor(Color.parseColor("#FC8952"));
                holder.mTextView.setBackgroundResource(R.drawable.checked_bg);
            } else {
                holder.mTextView.setTextColor(Color.argb(255, 39, 39, 39));
                holder.mTextView.setBackgroundResource(R.drawable.normal_bg);
            }
        }
    }

    @Override
    public CourseFenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseFenViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_coursefen2, parent, false));
    }

    public interface OnCourseFenAdapterListener {
        void onItemClick1(String id, String txt);
    }
}
