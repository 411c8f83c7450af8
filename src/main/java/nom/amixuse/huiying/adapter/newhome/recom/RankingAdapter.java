/*
 * Shows one ranking card per stage. Each card features the stage's first course (image, name, view
 * count, add date) and lists the remaining courses in a nested CourseAdapter numbered from 2. On
 * every bind, RankingAdapter builds a fresh CourseAdapter for the card and hands it that stage's
 * StageRank list. Tapping the featured area or a nested row opens the video screen with a course
 * id. Card titles, colours and margins depend on the position, so the order of stages in the list
 * decides how each card looks.
 */
package nom.amixuse.huiying.adapter.newhome.recom;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.newhome.StageRank;
import nom.amixuse.huiying.model.newhome.StageRankList;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingHolder> {

    /**
     * Held as given. Each entry's inner list must hold at least one course, because binding and
     * clicking both read its entry 0.
     */
    public List<StageRankList> stageRankList;

    @Override
    public int getItemCount() {
        if (stageRankList == null ||
                stageRankList.size() <= 0) {
            return 0;
        }
        // No cap here: every stage in the list gets a card.
        return stageRankList.size();
    }

    public void setData(List<StageRankList> rankList) {
        this.stageRankList = rankList;
        // Rebinds all cards, which also builds a new nested adapter for each one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RankingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.home_ranking, null);
        return new RankingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankingHolder holder, int position) {

        // Every card gets a width of 207dp and wrapped height, with 5dp top, 12dp right and 10dp
        // bottom margins. Position 0 gets a 12dp left margin; positions 1 to 3 and 5 get 5dp.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dip2px(holder.itemView.getContext(), 207),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 12),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 12),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 10));
            holder.mCvBg.setLayoutParams(layoutParams);
        } else if (position > 0 && position <= 3) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dip2px(holder.itemView.getContext(), 207),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 12),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 10));
            holder.mCvBg.setLayoutParams(layoutParams);

        } else if (position == 5) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dip2px(holder.itemView.getContext(), 207),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 5),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 12),
                    ScreenUtils.dip2px(holder.itemView.getContext(), 10));
            holder.mCvBg.setLayoutParams(layoutParams);
        }
        // Only positions 0 to 3 set titles and colours. Rows from 4 on keep the title and colours
        // of an earlier bind.
        if (position == 0) {
            holder.mTvTitle.setText("入门课程排行榜");
            holder.mTvTitle.setBackgroundColor(Color.parseColor("#FF87CEFA"));
            holder.mLlContent.setBackgroundColor(Color.parseColor("#FFF0F8FF"));
        } else if (position == 1) {
            holder.mTvTitle.setText("成长课程排行榜");
            holder.mTvTitle.setBackgroundColor(Color.parseColor("#FF9EB7FF"));
            holder.mLlContent.setBackgroundColor(Color.parseColor("#FFEFF3FE"));
        } else if (position == 2) {
            holder.mTvTitle.setText("进阶课程排行榜");
            holder.mTvTitle.setBackgroundColor(Color.parseColor("#F499FD"));
            holder.mLlContent.setBackgroundColor(Color.parseColor("#FEF0FF"));
        } else if (position == 3) {
            holder.mTvTitle.setText("高手课程排行榜");
            holder.mTvTitle.setBackgroundColor(Color.parseColor("#FC7070"));
            holder.mLlContent.setBackgroundColor(Color.parseColor("#FFF1F0"));
        }

        // The card's own fields show the stage's first course, which counts as rank 1; the rest go
        // to the nested list.
        StageRankList list = stageRankList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), list.getList().get(0).getThumb(), holder.mRivImage);
        holder.mTvTitle1.setText(list.getList().get(0).getTitle());
        holder.mTvBrowse.setText(list.getList().get(0).getBrowse() + "");
        // add_time is read as seconds and scaled by 1000 to the milliseconds Date expects.
        holder.mTvTime.setText(DateUtil.parseDateToStr(new Date(list.getList().get(0).getAdd_time() * 1000L), "yyyy-MM-dd"));

        // A new layout manager and adapter are made on every bind, so a recycled card never shows
        // the previous stage's nested rows. The cost is that they are rebuilt each time the card
        // is bound.
        holder.mRvCourse.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
        CourseAdapter adapter = new CourseAdapter();
        adapter.setData(list.getList());
        holder.mRvCourse.setAdapter(adapter);

    }

    /**
     * mTvTitle holds the card's stage heading, while mTvTitle1, found by tv_name, holds the
     * featured course's name.
     */
    public class RankingHolder extends RecyclerView.ViewHolder {
        public final CardView mCvBg;
        public final TextView mTvTitle;
        public final RecyclerView mRvCourse;
        public final LinearLayout mLlContent;
        public final RoundedImageView mRivImage;
        public final TextView mTvTitle1;
        public final TextView mTvBrowse;
        public final TextView mTvTime;
        public final LinearLayout mLlVod;


        public RankingHolder(@NonNull View itemView) {
            super(itemView);
            mCvBg = itemView.findViewById(R.id.cv_bg);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mRvCourse = itemView.findViewById(R.id.rv_course);
            mLlContent = itemView.findViewById(R.id.ll_content);
            mRivImage = itemView.findViewById(R.id.riv_image);
            mTvTitle1 = itemView.findViewById(R.id.tv_name);
            mTvBrowse = itemView.findViewById(R.id.tv_look_count);
            mTvTime = itemView.findViewById(R.id.tv_date);
            mLlVod = itemView.findViewById(R.id.ll_vod);
            // Only the featured course area ll_vod gets a listener here; the rest of the card does
            // not respond to taps.
            mLlVod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Reads the stage at the current adapter position and opens the video screen
                    // for the course_id of its first course, which is the course featured on the
                    // card.
                    StageRankList rankList = stageRankList.get(position);
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), NewVideoActivity.class).putExtra("videoId", rankList.getList().get(0).getCourse_id() + ""));
                }
            });
        }
    }

    /**
     * Lists a stage's courses after the first, one row each, with rank numbers starting at 2. A
     * new instance is made for each card bind and given that stage's list.
     */
    public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {
        public List<StageRank> list;
        /**
         * The rank number of the row being bound. It is set from the row's position on each bind,
         * starting at 2 because entry 0 holds rank 1.
         */
        public int ranking = 2;

        @Override
        public int getItemCount() {
            // The count is one less than the list size because entry 0 appears on the parent card:
            // five courses give four rows, while one course or none gives zero.
            if (list == null ||
                    list.size() - 1 <= 0) {
                return 0;
            }
            return list.size() - 1;
        }

        /**
         * Unlike the outer setData, this does not notify, because it is called before the adapter
         * is attached in the parent's bind.
         */
        public void setData(List<StageRank> rankList) {
            this.list = rankList;
        }

        @NonNull
        @Override
        public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = View.inflate(parent.getContext(), R.layout.home_ranking_course, null);
            return new CourseHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
            // Row position p shows entry p + 1 with rank p + 2. For example, position 0 binds
            // entry 1 as rank 2, and position 3 binds entry 4 as rank 5.
            ranking = position + 2;
            int index = ++position;

            if (index == list.size()){
                index = list.size() - 1;
            }
            final StageRank rank = list.get(index);
            // Ranks 2 and 3 each get their own highlight colour, and every later rank shares a
            // third colour. Every branch sets a colour, so a recycled row never keeps an old one.
            if (ranking == 2) {
                holder.mTvRank.setTextColor(Color.parseColor("#FFFC8952"));
            } else if (ranking == 3) {
                holder.mTvRank.setTextColor(Color.parseColor("#FFFBA31A"));
            } else {
                holder.mTvRank.setTextColor(Color.parseColor("#FF666666"));
            }
            holder.mTvRank.setText(ranking + "");
            holder.mTvTitle.setText(rank.getTitle());
            holder.mTvName.setText(rank.getLect_name());

            // A new listener is set on each bind and captures this row's StageRank, so a recycled
            // row opens the course it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row's course_id, turned into a string, as the videoId extra.
                    holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), NewVideoActivity.class).putExtra("videoId", rank.getCourse_id() + ""));
                }
            });

            ranking++;
        }

        public class CourseHolder extends RecyclerView.ViewHolder {
            public TextView mTvRank;
            public TextView mTvTitle;
            public TextView mTvName;

            public CourseHolder(@NonNull View itemView) {
                super(itemView);
                mTvRank = itemView.findViewById(R.id.tv_ranking);
                mTvTitle = itemView.findViewById(R.id.tv_title);
                mTvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
