/*
 * Lists study-plan video entries in a RecyclerView, with an optional header view at adapter
 * position 0 ahead of the data. ResourceId picks one of two row layouts at construction, and that
 * choice also decides whether a row's side button reports delete or recovery through CallBack.
 * setData replaces the list and setMoreData appends to it, each followed by a full refresh, and
 * every binding subtracts one from the position when a header is present. Tapping a row opens
 * NewVideoActivity with the entry's vod id as the videoId extra.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.progressBar.RoundProgressBarWidthNumber;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.DataList;

public class AdjustPlanAdapter extends RecyclerView.Adapter<AdjustPlanAdapter.MyViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BODY = 1;
    public static final int TYPE_EMPTY = 2;
    public CallBack mCallBack;
    public Context mContext;
    /**
     * Rows are only built when this equals item_adjust_plan_delete or item_adjust_plan_recover,
     * which both onCreateViewHolder and onBindViewHolder compare against.
     */
    public int ResourceId;
    /**
     * When non-null it occupies position 0 and shifts every data row down by one.
     */
    public View mHeaderView;
    public List<DataList> myplanlist;

    public AdjustPlanAdapter(Context context, int ResourceId) {
        this.mContext = context;
        this.ResourceId = ResourceId;
    }

    /**
     * recyclerview 添加头布局
     *
     * @param view
     */
    public void addHeaderView(View view) {
        // Announces an insertion at position 0 so an attached RecyclerView adds the row without a
        // full refresh.
        mHeaderView = view;
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // The header is not counted on its own: a null or empty list gives 0 and hides the header
        // too, while three entries plus a header give 4.
        if (null != myplanlist && myplanlist.size() != 0) {
            return mHeaderView != null ? myplanlist.size() + 1 : myplanlist.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (mHeaderView == null) {
            return TYPE_BODY;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_BODY;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid the header spans the full row width and each entry takes one column; other
        // layout managers get no lookup.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Keeps the caller's list by reference, so later setMoreData calls append into that same list.
     */
    public void setData(List<DataList> list) {
        this.myplanlist = list;
        notifyDataSetChanged();
    }

    /**
     * Needs setData to have supplied a non-null, modifiable list first.
     */
    public void setMoreData(List<DataList> list) {
        myplanlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Converts adapter position to list index: with a header, position 3 binds
        // myplanlist.get(2), and without one it binds get(3).
        final int finalPosition = mHeaderView == null ? position : position - 1;
        if (myplanlist != null && finalPosition >= myplanlist.size()) {
            return;
        }
        // Handlers capture finalPosition at bind time and act on the entry bound to this holder.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NewVideoActivity.class).putExtra("videoId", myplanlist.get(finalPosition).getVod_id()));
            }
        });
        ImageUtils.setImageView(mContext, myplanlist.get(finalPosition).getThumb(), holder.image);
        // Each layout wires only its own button, delete or recover; the remaining bindings are the
        // same in both branches.
        if (ResourceId == R.layout.item_adjust_plan_delete) {
            holder.relativeLayout_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, a tap does nothing; the callback gets the list index,
                    // not the adapter position.
                    if (mCallBack != null) {
                        mCallBack.delete(myplanlist.get(finalPosition), finalPosition);
                    }
                }
            });
            // Is_series "0" hides the category label and any other non-empty value shows it; an
            // empty value leaves the label's current visibility.
            if (!TextUtils.isEmpty(myplanlist.get(finalPosition).getIs_series()))
                holder.category.setVisibility(myplanlist.get(finalPosition).getIs_series().equals("0") ? View.GONE : View.VISIBLE);
            holder.progressBar.setProgress((int) myplanlist.get(finalPosition).getSchedule());
            holder.title.setText(myplanlist.get(finalPosition).getTitle());
            holder.description.setText(myplanlist.get(finalPosition).getDescription());

            // Last study time is in seconds. 0 hides the line; any other value is multiplied by
            // 1000 into milliseconds for Date and shown as yyyy-MM-dd HH:mm.
            if (myplanlist.get(finalPosition).getLast_study_time() == 0L) {
                holder.deadline.setVisibility(View.GONE);
            } else {
                holder.deadline.setVisibility(View.VISIBLE);
                holder.deadline.setText(String.format("上次学习：%s", DateUtil.parseDateToStr(new Date(myplanlist.get(finalPosition).getLast_study_time() * 1000L), "yyyy-MM-dd HH:mm")));
            }
        } else if (ResourceId == R.layout.item_adjust_plan_recover) {
            holder.relativeLayout_recover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.recovery(myplanlist.get(finalPosition), finalPosition);
                    }
                }
            });
            if (!TextUtils.isEmpty(myplanlist.get(finalPosition).getIs_series()))
                holder.category.setVisibility(myplanlist.get(finalPosition).getIs_series().equals("0") ? View.GONE : View.VISIBLE);
            holder.progressBar.setProgress((int) myplanlist.get(finalPosition).getSchedule());
            holder.title.setText(myplanlist.get(finalPosition).getTitle());
            holder.description.setText(myplanlist.get(finalPosition).getDescription());

            if (myplanlist.get(finalPosition).getLast_study_time() == 0L) {
                holder.deadline.setVisibility(View.GONE);
            } else {
                holder.deadline.setVisibility(View.VISIBLE);
                holder.deadline.setText(String.format("上次学习：%s", DateUtil.parseDateToStr(new Date(myplanlist.get(finalPosition).getLast_study_time() * 1000L), "yyyy-MM-dd HH:mm")));
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the stored header view itself rather than inflating one.
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            return new MyViewHolder(mHeaderView);
        }
        View view = null;
        if (ResourceId == R.layout.item_adjust_plan_delete) {
            // Inflated against parent with attachToRoot false, so the row keeps its layout params
            // while the RecyclerView attaches it.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_adjust_plan_delete, parent, false);
        } else if (ResourceId == R.layout.item_adjust_plan_recover) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_adjust_plan_recover, parent, false);
        }
        return new MyViewHolder(view);
    }

    /**
     * Receives the tapped entry and its data-list index with the header already subtracted; delete
     * comes only from the delete layout and recovery only from the recover layout.
     */
    public interface CallBack {
        void delete(DataList item, int finalPosition);

        void recovery(DataList item, int finalPosition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView category;
        public TextView title;
        public TextView description;
        public TextView deadline;
        public RelativeLayout relativeLayout_delete;
        public RelativeLayout relativeLayout_recover;
        public RoundProgressBarWidthNumber progressBar;
        public LinearLayout linearLayout;

        /**
         * Looks up each field by id in the wrapped view, and ids absent from that view leave the
         * field null. Binding touches only the button matching ResourceId and skips header holders
         * entirely.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            category = itemView.findViewById(R.id.category);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            deadline = itemView.findViewById(R.id.deadline);
            relativeLayout_delete = itemView.findViewById(R.id.relativeLayout_delete);
            relativeLayout_recover = itemView.findViewById(R.id.relativeLayout_recover);
            progressBar = itemView.findViewById(R.id.progressBar);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }
}
