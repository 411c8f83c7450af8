/*
 * Shows one lecturer card per entry, with an avatar, a name and a description joined from three
 * content fields. Tapping a card's "more" text opens the course video screen keyed by the
 * lecturer's name. setData swaps in the shared list. Binding and the click listener both read from
 * it by adapter position, and each bind resets the card's size and margins according to the
 * position.
 */
package nom.amixuse.huiying.adapter.newhome.recom;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.model.newhome.LecturerList;
import nom.amixuse.huiying.view.CircleImageView;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherHolder> {

    /**
     * Held as given; there is no cap on rows, and null gives none.
     */
    public List<LecturerList> lecturerList;

    @Override
    public int getItemCount() {
        if (lecturerList == null ||
                lecturerList.size() <= 0) {
            return 0;
        }
        return lecturerList.size();
    }
    
    public void setData(List<LecturerList> list){
        this.lecturerList = list;
        // Rebinds every card, so each one gets its layout parameters set again.
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public TeacherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout parameters are not applied.
        View view = View.inflate(parent.getContext(), R.layout.home_teacher, null);
        return new TeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherHolder holder, int position) {

        // Every card is 200 by 261dp. Position 0 gets a 12dp left margin and every later position
        // gets 5dp.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dip2px(holder.itemView.getContext(), 200),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 261));
            layoutParams.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 12),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 12),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 10));
            holder.mCvBg.setLayoutParams(layoutParams);
        } else if (position > 0 && position < 5) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dip2px(holder.itemView.getContext(), 200),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 261));
            layoutParams.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 12),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 10));
            holder.mCvBg.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dip2px(holder.itemView.getContext(), 200),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 261));
            layoutParams.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 12),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 10));
            holder.mCvBg.setLayoutParams(layoutParams);
        }

        // Reads the lecturer by position after the layout is set, so the size is applied even if a
        // later line throws.
        LecturerList lecturer = lecturerList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), lecturer.getThumb(), holder.mCivIcon);
        holder.mTvName.setText(lecturer.getName());
        // The description is four spaces followed by the three content fields joined with commas:
        // "a", "b", "c" gives "    a,b,c". A null field appears as the text null.
        holder.mTvDesc.setText("    " + lecturer.getContent_1() + "," + lecturer.getContent_2() + "," + lecturer.getContent_3());
    }

    public class TeacherHolder extends RecyclerView.ViewHolder {
        /**
         * mCivIcon is found by the id iv_icon, and mTvMore is the only view given a listener.
         */
        public final CardView mCvBg;
        public final CircleImageView mCivIcon;
        public final TextView mTvName;
        public final TextView mTvDesc;
        public final TextView mTvMore;

        public TeacherHolder(@NonNull View itemView) {
            super(itemView);
            mCvBg = itemView.findViewById(R.id.cv_bg);
            mCivIcon = itemView.findViewById(R.id.iv_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
            mTvMore = itemView.findViewById(R.id.tv_more);
            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that arrive while the row has no adapter position are ignored, so
                    // lecturerList.get is never called with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Passes the lecturer's name as the extra "type" and a fixed lecturer label as
                    // the extra "name" to CourseVideoActivity.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), CourseVideoActivity.class).putExtra("type", lecturerList.get(position).getName()).putExtra("name", "讲师"));
                }
            });
        }
    }
}
