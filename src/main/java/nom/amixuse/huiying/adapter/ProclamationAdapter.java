/*
 * Renders a sectioned timeline of announcements. Header rows show a date string split on "|", with
 * its last three characters coloured. Item rows show a CloudChatMessage's update time as HH:mm and
 * its description. Pinned messages (is_top == 1) get a selected dot and red text, others grey.
 * Each item's vertical line is re-anchored to run from the title row down to the content text.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.Proclamation;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;

public class ProclamationAdapter extends BaseSectionQuickAdapter<Proclamation, BaseViewHolder> {
    private Context mContext;

    public ProclamationAdapter(int layoutResId, int sectionHeadResId, List<Proclamation> data, Context mContext) {
        super(layoutResId, sectionHeadResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convertHead(BaseViewHolder holder, Proclamation item) {
        // Header rows carry their text in item.header, which formatDate styles.
        holder.setText(R.id.tv_date, formatDate(item.header));
    }

    @Override
    protected void convert(BaseViewHolder holder, Proclamation item) {
        View view = holder.getView(R.id.v_line);
        ImageView ivDot = holder.getView(R.id.iv_dot);
        // Item rows carry the message in item.t.
        CloudChatMessage t = item.t;
        ivDot.setSelected(t.getIs_top() == 1);

        // Update time is in seconds, scaled by 1000L to milliseconds. The time and content colours
        // are both chosen by is_top: red for pinned, grey otherwise.
        holder.setText(R.id.tv_time, DateUtil.parseDateToStr(new Date(t.getUpdate_time() * 1000L), "HH:mm")).setText(R.id.tv_content, t.getNew_desc()).setTextColor(R.id.tv_time, Color.parseColor(t.getIs_top() == 1 ? "#FC5652" : "#999999")).setTextColor(R.id.tv_content, Color.parseColor(t.getIs_top() == 1 ? "#FC5652" : "#666666"));


        // The line's params are adjusted and set back, with a 20 dp left margin converted to
        // pixels, so its height follows the content of each row.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(ScreenUtils.dip2px(mContext, 20), 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_content);
        view.setLayoutParams(layoutParams);

    }

    private SpannableStringBuilder formatDate(String date) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            String[] dates = date.split("\\|");
            builder.append(dates[0]);
            builder.append("　");
            builder.append(dates[1]);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fc8952"));
            builder.setSpan(span, builder.toString().length() - 3, builder.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }
}
