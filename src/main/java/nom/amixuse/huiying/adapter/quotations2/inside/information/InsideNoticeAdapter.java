/*
 * Lists performance announcement entries. Each row shows the publish date split into a year and a
 * month/day part, a line joining the report type and type, and the content text. setList replaces
 * the data and redraws.
 */
package nom.amixuse.huiying.adapter.quotations2.inside.information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.inside.ImportantInformationModel;

/**
 * 业绩快报/预告--list
 */
public class InsideNoticeAdapter extends RecyclerView.Adapter<InsideNoticeAdapter.ViewHolder> {


    /**
     * Starts empty, so the count is zero until setList is called.
     */
    public List<ImportantInformationModel.DataBean.PerformanceAnnouncementBean> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void setList(List<ImportantInformationModel.DataBean.PerformanceAnnouncementBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImportantInformationModel.DataBean.PerformanceAnnouncementBean bean = list.get(position);

        //日期
        String year = bean.getPub_date().substring(0, bean.getPub_date().indexOf("-"));
        // For a pub_date shaped like YYYY-MM-DD, the year takes the part before the first hyphen
        // and this takes the rest. Its hyphens then become slashes, giving MM/DD, so the date must
        // contain a hyphen.
        String date = bean.getPub_date().substring(bean.getPub_date().indexOf("-") + 1);
        holder.tvYear.setText(year);
        holder.tvDate.setText(date.replaceAll("-", "/"));

        // Joins the two fields with a colon, as in "report type:type".
        holder.tvText1.setText(bean.getReport_type() + ":" + bean.getType());
        holder.tvText2.setText(bean.getContent());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inside_notice, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvDate;
        public final TextView tvYear;
        public final TextView tvText1;
        public final TextView tvText2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvYear = itemView.findViewById(R.id.tv_year);
            tvText1 = itemView.findViewById(R.id.tv_text1);
            tvText2 = itemView.findViewById(R.id.tv_text2);

        }
    }
}
