/*
 * Binds live-course schedule entries into dialog rows. Each row shows a start-end time block, the
 * lecturer and the title. Entries whose live status is "已结束" (ended) are drawn grey with the
 * inactive time background; other statuses use the active colours.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.CourseScheduleInfo;

public class CourseScheduleDialogAdapter extends BaseQuickAdapter<CourseScheduleInfo.ListData, BaseViewHolder> {

    public CourseScheduleDialogAdapter(int layoutResId, List<CourseScheduleInfo.ListData> data, Context mContext) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseScheduleInfo.ListData item) {
        // Start and end are epoch seconds, multiplied by 1000 for Date. A 09:00 to 10:30 slot
        // renders as three lines: "09:00", "-", "10:30".
        String time = String.format(
                "%s\n-\n%s",
                DateUtil.parseDateToStr(
                        new Date(item.getLive_start() * 1000L),
                        "HH:mm"
                ),
                DateUtil.parseDateToStr(
                        new Date(item.getLive_end() * 1000L),
                        "HH:mm"
                )
        );
        helper.setText(R.id.time, time);
        helper.setText(R.id.teacher, item.getLect_name());
        helper.setText(R.id.title, item.getTitle());

        // When the status is empty, no colours are set, so the row keeps whatever styling its
        // recycled view had.
        if (!TextUtils.isEmpty(item.getLive_status())) {
            helper.setTextColor(R.id.time, item.getLive_status().equals("已结束") ? Color.parseColor("#999999") : Color.parseColor("#FFFFFF"));
            helper.setBackgroundRes(R.id.time, item.getLive_status().equals("已结束") ? R.drawable.schedule_time_false : R.drawable.schedule_time_true);
            helper.setTextColor(R.id.title, item.getLive_status().equals("已结束") ? Color.parseColor("#999999") : Color.parseColor("#414141"));
            helper.setTextColor(R.id.teacher, item.getLive_status().equals("已结束") ? Color.parseColor("#999999") : Color.parseColor("#666666"));
        }
    }
}
