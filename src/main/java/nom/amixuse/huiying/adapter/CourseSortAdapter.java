/*
 * Lists category titles in a RecyclerView and highlights one of them. currentIndex marks the
 * highlighted row unless isHide is set, in which case every row uses the plain style. A tap on a
 * title reports its id, title and num to the ClickListener, then highlights that row. Callers can
 * also move the highlight by title through updateBg, clear it with setHideAll, or look up an
 * entry's id by title with getIndex.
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

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.CourseSortData;

public class CourseSortAdapter extends RecyclerView.Adapter<CourseSortAdapter.CourseFenViewHolder> {
    public static String TAG = "CourseSortAdapter";
    public List<CourseSortData> courseSortData;
    public Context mContext;
    public boolean isHide = false;
    public int currentIndex = 0;//默认第一个高亮
    public ClickListener mListener;
    /**
     * Set from the constructor's type argument and passed unchanged as the third argument of every
     * click callback, so one listener can tell several lists apart.
     */
    public int num ;

    /**
     * Returns {id, title} for the first entry whose title matches. When nothing matches, both
     * slots stay null. Requires setData to have been called first.
     */
    public String[] getIndex(String newIndex) {
        String[] name = new String[2];
        for (int i = 0; i < courseSortData.size(); i++) {
            if (courseSortData.get(i).getTitle().equals(newIndex)) {
                name[0] = courseSortData.get(i).getId();
                name[1] = courseSortData.get(i).getTitle();
                break;
            }
        }
        return name;
    }

    @Override
    public int getItemCount() {
        if (courseSortData != null) {
            return courseSortData.size();
        } else {
            return 0;
        }
    }

    public CourseSortAdapter(Context mContext,int type) {
        this.mContext = mContext;
        this.num = type;
    }

    public void setData(List<CourseSortData> data) {
        this.courseSortData = data;
        notifyDataSetChanged();
    }

    /**
     * Hiding rebinds every row in the plain style. currentIndex is reset to 0, so when the
     * highlight is shown again the first row is the highlighted one.
     */
    public void setHideAll(boolean hide) {
        isHide = hide;
        notifyDataSetChanged();
        currentIndex = 0;
    }

    public void setOnClickListener(ClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Scrolls to the entry before the match, so the match is not flush at the edge. For example, a
     * match at index 5 scrolls to 4. The previously highlighted row and the matched row are rebound.
     */
    public void updateBg(String title, RecyclerView recyclerView) {
        for (int i = 0; i < courseSortData.size(); i++) {
            if (courseSortData.get(i).getTitle().equals(title)) {
                notifyItemChanged(currentIndex);
                currentIndex = i;
                isHide = false;
                recyclerView.scrollToPosition(currentIndex - 1);
                notifyItemChanged(currentIndex);
                break;
            }
        }
    }


    @Override
    public void onBindViewHolder(CourseFenViewHolder holder, final int position) {
        if (courseSortData != null) {
            holder.mTextView.setText(courseSortData.get(position).getTitle());
        }

        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener must be set through setOnClickListener before any tap. position is the
                // value captured when the row was bound.
                mListener.onClickListener(
                        courseSortData.get(position).getId(),
                        courseSortData.get(position).getTitle(),
                        num
                );
                MyLog.e(TAG, "id:" + courseSortData.get(position).getId() + "|name:" + courseSortData.get(position).getTitle()+"|num:"+num);
                isHide = false;
                currentIndex = position;
                // The whole list is rebound so the old highlighted row loses its style and the
                // tapped row gains it.
                notifyDataSetChanged();
            }
        });

        // isHide overrides currentIndex: with it set, no row is highlighted.
        if (isHide) {
            holder.mTextView.setTextColor(Color.argb(255, 39, 39, 39));
            holder.mTextView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            if (currentIndex == position) {
                holder.mTextView.setTextColor(Color.parseColor("#FC8952"));
                holder.mTextView.setBackgroundResource(R.drawable.button_orange_line);
            } else {
                holder.mTextView.setTextColor(Color.argb(255, 39, 39, 39));
                holder.mTextView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
        }
    }

    @Override
    public CourseFenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_coursefen2, parent, false);
        return new CourseFenViewHolder(item);
    }

    public class CourseFenViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public CourseFenViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.coursefen_name);
        }
    }

    /**
     * Receives the tapped entry's id and title plus the adapter's num.
     */
    public interface ClickListener {
        public void onClickListener(String id, String title, int num);
    }
}
