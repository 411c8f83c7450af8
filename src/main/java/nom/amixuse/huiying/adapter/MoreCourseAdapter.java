/*
 * Binds course-like rows into one shared item layout, where the type given to the constructor
 * picks which of four lists supplies the rows: types 1 to 4 read lists1, 5 reads lists2, 6 reads
 * lists3 and 7 reads lists4, and getItemCount uses the same mapping. The setData methods replace a
 * list and the addData methods append to the one already set, each then redrawing the whole list.
 * Taps are forwarded to a single OnClickListener. A per-row function panel, opened from the points
 * icon, is tracked in two adapter fields so that at most one panel shows at a time.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.SeriesList;
import nom.amixuse.huiying.model.newhome.ColumnList;
import nom.amixuse.huiying.model.newhome.LiveIndexData;
import nom.amixuse.huiying.model.vip.SubList;

public class MoreCourseAdapter extends RecyclerView.Adapter<MoreCourseAdapter.ViewHolder> {
    /**
     * Used by Glide to load each row's thumbnail.
     */
    public Context context;
    /**
     * Selects both the list read and the binding branch; a value outside 1 to 7 makes getItemCount
     * return 0.
     */
    public int type;
    /**
     * Receives every row tap; each handler checks it for null, so with no listener set the taps do
     * nothing.
     */
    public OnClickListener onClickListener;
    public List<SeriesList.CoursesList> lists1;
    public List<ColumnList> lists2;
    public List<SubList> lists3;
    public List<LiveIndexData.HotSeriesList> lists4;
    /**
     * Together with currentOpenFunction, records which row's function panel is open; both are read
     * on every bind, so a redraw shows the panel on that row only.
     */
    public boolean isShowFunction = false;
    /**
     * Adapter position of the row whose panel is open, or -1 after the close button; consulted
     * only while isShowFunction is true.
     */
    public int currentOpenFunction;

    public MoreCourseAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData1(List<SeriesList.CoursesList> data) {
        this.lists1 = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData2, so setData2 must be called first with a list that
     * accepts additions; addData3 and addData4 follow the same rule for their lists.
     */
    public void addData2(List<ColumnList> data) {
        lists2.addAll(data);
        notifyDataSetChanged();
    }

    public void addData3(List<SubList> data) {
        lists3.addAll(data);
        notifyDataSetChanged();
    }

    public void addData4(List<LiveIndexData.HotSeriesList> data) {
        lists4.addAll(data);
        notifyDataSetChanged();
    }

    public void setData2(List<ColumnList> data) {
        this.lists2 = data;
        notifyDataSetChanged();
    }

    public void setData3(List<SubList> data) {
        this.lists3 = data;
        notifyDataSetChanged();
    }

    public void setData4(List<LiveIndexData.HotSeriesList> data) {
        this.lists4 = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_course, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Resets the panel to hidden and the add icon to disabled before anything else, since a
        // recycled holder may still carry the state of the row it showed before.
        holder.llFunction.setVisibility(View.GONE);
        holder.ivAdd.setEnabled(false);

        // Opening a panel records this row's position and redraws every row, which also hides a
        // panel that was open on another row.
        holder.ivPoints.setOnClickListener(v -> {
            currentOpenFunction = position;
            isShowFunction = true;
            notifyDataSetChanged();
        });

        // Closing clears the open position and redraws every row so the panel hides.
        holder.llClose.setOnClickListener(v -> {
            currentOpenFunction = -1;
            isShowFunction = false;
            notifyDataSetChanged();
        });

        // Example: with isShowFunction true and currentOpenFunction 3, only the row at position 3
        // shows its panel and every other row keeps it hidden.
        if (isShowFunction) {
            if (currentOpenFunction == position)
                holder.llFunction.setVisibility(View.VISIBLE);
            else holder.llFunction.setVisibility(View.GONE);
        } else {
            holder.llFunction.setVisibility(View.GONE);
        }

        // All rows of one adapter go through the same branch; a type with no case binds no data.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
                SeriesList.CoursesList bean = lists1.get(position);
                Glide.with(context).load(ImageUtils.getImageUrl(bean.getThumb()))
                        .into(holder.ivCourse);
                holder.tvTitle.setText(bean.getTitle());
                holder.tvDescription.setText(bean.getDescription());
                // Only types 1 to 4 pass the view count through getAudience; types 5 to 7 show the
                // browse text unchanged.
                holder.tvAudience.setText(getAudience(bean.getBrowse()));
                // Shows the episode count, so 12 episodes render as 共12节.
                holder.tvCourseCount.setText("共" + bean.getEpisode() + "节");
                // The collect icon is drawn selected only when is_coll equals exactly 1.
                holder.ivCollect.setSelected(bean.getIs_coll() == 1);
                // Visibility is set explicitly so the row does not depend on what the layout or an
                // earlier bind left in place.
                holder.tvSpecial.setVisibility(View.VISIBLE);
                holder.ivPoints.setVisibility(View.VISIBLE);
                holder.tvCourseCount.setVisibility(View.VISIBLE);

                // The row tap passes the vod id as a string, the same form used in every branch.
                holder.llMain.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.OnClick(String.valueOf(bean.getVod_id()));
                });

                // setVodColl receives the tapped view, the collect icon to update and the row bean
                // typed as Object, so the listener has to check the bean's actual class.
                holder.llCollect.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.setVodColl(v, holder.ivCollect, bean);
                });

                // addPlan carries no row data, so the listener cannot tell which row asked.
                holder.llAdd.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.addPlan();
                });

                // Sharing passes the function panel view together with the bean, not the share
                // button that was tapped.
                holder.llShare.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.shareVideo(holder.llFunction, bean);
                });
                break;
            case 5:
                ColumnList bean2 = lists2.get(position);
                Glide.with(context).load(ImageUtils.getImageUrl(bean2.getThumb()))
                        .into(holder.ivCourse);
                holder.tvTitle.setText(bean2.getCol_name());
                holder.tvDescription.setText(bean2.getDescription());
                // Browse text is shown as given, without the count formatting of getAudience.
                holder.tvAudience.setText(bean2.getBrowse());
                // Hiding the points icon means no panel can be opened for these rows, and this
                // branch sets no collect, add or share handlers.
                holder.tvSpecial.setVisibility(View.GONE);
                holder.ivPoints.setVisibility(View.GONE);
                holder.tvCourseCount.setVisibility(View.GONE);

                holder.llMain.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.OnClick(String.valueOf(bean2.getVod_id()));
                });
                break;
            case 6:
                // Same binding as types 1 to 4, except that the view count is shown unformatted.
                SubList bean3 = lists3.get(position);
                Glide.with(context).load(ImageUtils.getImageUrl(bean3.getThumb()))
                        .into(holder.ivCourse);
                holder.tvTitle.setText(bean3.getTitle());
                holder.tvDescription.setText(bean3.getDescription());
                holder.tvAudience.setText(bean3.getBrowse());
                holder.tvCourseCount.setText("共" + bean3.getEpisode() + "节");
                holder.ivCollect.setSelected(bean3.getIs_coll() == 1);
                holder.tvSpecial.setVisibility(View.VISIBLE);
                holder.ivPoints.setVisibility(View.VISIBLE);
                holder.tvCourseCount.setVisibility(View.VISIBLE);

                holder.llMain.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.OnClick(String.valueOf(bean3.getVod_id()));
                });

                holder.llCollect.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.setVodColl(v, holder.ivCollect, bean3);
                });

                holder.llAdd.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.addPlan();
                });

                holder.llShare.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.shareVideo(holder.llFunction, bean3);
                });
                break;
            case 7:
                // Mirrors the type 6 branch over the hot series list.
                LiveIndexData.HotSeriesList bean4 = lists4.get(position);
                Glide.with(context).load(ImageUtils.getImageUrl(bean4.getThumb()))
                        .into(holder.ivCourse);
                holder.tvTitle.setText(bean4.getTitle());
                holder.tvDescription.setText(bean4.getDescription());
                holder.tvAudience.setText(bean4.getBrowse());
                holder.tvCourseCount.setText("共" + bean4.getEpisode() + "节");
                holder.ivCollect.setSelected(bean4.getIs_coll() == 1);
                holder.tvSpecial.setVisibility(View.VISIBLE);
                holder.ivPoints.setVisibility(View.VISIBLE);
                holder.tvCourseCount.setVisibility(View.VISIBLE);

                holder.llMain.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.OnClick(String.valueOf(bean4.getVod_id()));
                });

                holder.llCollect.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.setVodColl(v, holder.ivCollect, bean4);
                });

                holder.llAdd.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.addPlan();
                });

                holder.llShare.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.shareVideo(holder.llFunction, bean4);
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Mirrors the type switch in onBindViewHolder; a list not yet set counts as empty.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
                return lists1 != null ? lists1.size() : 0;
            case 5:
                return lists2 != null ? lists2.size() : 0;
            case 6:
                return lists3 != null ? lists3.size() : 0;
            case 7:
                return lists4 != null ? lists4.size() : 0;
            default:
                return 0;
        }
    }

    /**
     * Looks each child view up once per holder so that binding reuses the cached references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView ivCourse;
        public LinearLayout llMain, llFunction, llAdd, llCollect, llShare, llClose;
        public ImageView ivAdd, ivCollect, ivPoints;
        public TextView tvSpecial, tvCourseCount, tvTitle, tvDescription, tvAudience;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCourse = itemView.findViewById(R.id.iv_course);
            ivPoints = itemView.findViewById(R.id.iv_points);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivCollect = itemView.findViewById(R.id.iv_collect);
            llMain = itemView.findViewById(R.id.ll_main);
            llFunction = itemView.findViewById(R.id.ll_function);
            llAdd = itemView.findViewById(R.id.ll_add);
            llCollect = itemView.findViewById(R.id.ll_collect);
            llShare = itemView.findViewById(R.id.ll_share);
            llClose = itemView.findViewById(R.id.ll_close);
            tvSpecial = itemView.findViewById(R.id.tv_special);
            tvCourseCount = itemView.findViewById(R.id.tv_course_count);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvAudience = itemView.findViewById(R.id.tv_audience);
        }
    }

    /**
     * Row callbacks; obj in setVodColl and shareVideo is the bean of the tapped row, and its class
     * depends on the adapter type.
     */
    public interface OnClickListener {

        void OnClick(String id);

        void addPlan();

        void setVodColl(View v, ImageView ivCollect, Object obj);

        void shareVideo(View v, Object obj);
    }

    /**
     * Formats a view count: above 10000 it is divided by 10000 and shown with two decimals plus
     * 万人观看, otherwise as is plus 人观看. Example: 12345 becomes 1.2345, formatted as 1.23万人观看, while
     * 10000 is not above the limit and gives 10000人观看. Text that is not an int, including null or
     * empty text, makes parseInt throw NumberFormatException.
     */
    private String getAudience(String audience) {
        if (Integer.parseInt(audience) > 10000) {
            return new DecimalFormat("0.00").format(Double.parseDouble(audience) / 10000) + "万人观看";
        } else {
            return audience + "人观看";
        }
    }
}
