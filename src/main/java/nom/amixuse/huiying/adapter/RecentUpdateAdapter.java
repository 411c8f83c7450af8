/*
 * Shows DataList courses as cards in a RecyclerView, each with a thumbnail, title, description,
 * view count and add date, and opens NewVideoActivity when a card is tapped. onCreateViewHolder
 * inflates item_recent_update and MyViewHolder looks up its views once. onBindViewHolder then
 * sizes the image from the screen width and fills in the texts. setData swaps in a new list and
 * redraws every row, and a null list yields zero rows.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.DataList;

public class RecentUpdateAdapter extends RecyclerView.Adapter<RecentUpdateAdapter.MyViewHolder>{

    public Context mContext;
    public List<DataList> mNews_courses;
    public SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public RecentUpdateAdapter(Context context, List<DataList> news_courses) {
        this.mContext = context;
        this.mNews_courses = news_courses;
    }


    /**
     * Takes a time in seconds and scales it to the milliseconds Date expects. It then renders the
     * date in the yyyy-MM-dd pattern, in the device's default time zone.
     */
    private String dateTransform(long time){
        long dateTime = time*1000;
        Date date = new Date(dateTime);
        return mSimpleDateFormat.format(date);
    }

    @Override
    public int getItemCount() {
        if(mNews_courses != null)
            return mNews_courses.size();
        return 0;
    }

    public void setData(List<DataList> news_courses){
        this.mNews_courses = news_courses;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecentUpdateAdapter.MyViewHolder holder,final int position) {
        // A null list, or an index past the end of the list, leaves the row untouched.
        if(mNews_courses == null || position>=mNews_courses.size() ) return;
        float screenWidth = ScreenUtils.getScreenWidth(mContext);
        float density = ScreenUtils.getScreenDensity(mContext);
        // Two cards share the screen width after 39dp of margins. For example, a 1080 px screen at
        // density 3 gives (1080 - 117) / 2 = 481.5, so the image is 481 px wide.
        float itemWidth = (screenWidth - 39*density) / 2;
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        mLayoutParams.width = (int) itemWidth;
        // The height keeps a ratio of about 16:9: 481.5 / 1.778 ≈ 270.8, truncated to 270 px.
        mLayoutParams.height = (int) (float) (itemWidth / 1.778);
        holder.title.setText(mNews_courses.get(position).getTitle());
        holder.description.setText(mNews_courses.get(position).getDescription());
        ImageUtils.setImageView(mContext, mNews_courses.get(position).getThumb(), holder.image);
        // The view count and the add date are each written into two TextViews of the layout with
        // identical text.
        holder.lookbackground.setText(String.format("%s人观看", mNews_courses.get(position).getBrowse()));
        holder.looktext.setText(String.format("%s人观看", mNews_courses.get(position).getBrowse()));
        holder.timebackground.setText(dateTransform(mNews_courses.get(position).getAdd_time()));
        holder.timetext.setText(dateTransform(mNews_courses.get(position).getAdd_time()));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only items whose is_series value is non-empty open the video screen, passing the
                // item's id as the videoId extra; tapping any other item does nothing. The
                // position is captured at bind time, so the lookup uses the index the row had when
                // it was last bound.
                if(!TextUtils.isEmpty(mNews_courses.get(position).getIs_series())) {
                    mContext.startActivity(new Intent(mContext, NewVideoActivity.class).
                            putExtra("videoId", mNews_courses.get(position).getId()));
                }
            }
        });
    }

    @Override
    public RecentUpdateAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recent_update,parent,false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout linearLayout;
        public ImageView image;
        public TextView lookbackground;
        public TextView looktext;
        public TextView timebackground;
        public TextView timetext;
        public TextView title;
        public TextView description;

        public MyViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            image = (ImageView) itemView.findViewById(R.id.image);
            lookbackground = (TextView) itemView.findViewById(R.id.lookbackground);
            looktext = (TextView) itemView.findViewById(R.id.looktext);
            timebackground = (TextView) itemView.findViewById(R.id.timebackground);
            timetext = (TextView) itemView.findViewById(R.id.timetext);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
        }
    }
}
