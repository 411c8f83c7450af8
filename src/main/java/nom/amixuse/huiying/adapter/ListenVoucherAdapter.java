/*
 * Binds voucher rows for a BaseQuickAdapter, filling in the card count, a validity text and a
 * colour scheme picked by the tag given at construction. convert first writes the validity range,
 * using the start time if one is present and otherwise only the end time. It then applies
 * backgrounds and text colours for the tag. For tag 2 it replaces that range with the time the
 * voucher was added, so the order of these two steps decides what the row shows. Timestamps are
 * seconds since the epoch and are shown as yyyy-MM-dd.
 */
package nom.amixuse.huiying.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Listen;

public class ListenVoucherAdapter extends BaseQuickAdapter<Listen.ListenDataList, BaseViewHolder> {
    public int tag;//1可使用   2已使用   3已过期

    public ListenVoucherAdapter(int layoutResId, List<Listen.ListenDataList> data, int tag) {
        // The base adapter keeps the layout and the data list; this class only adds the tag.
        super(layoutResId, data);
        this.tag = tag;
    }

    @Override
    public void convert(BaseViewHolder helper, Listen.ListenDataList item) {
        helper.setText(R.id.tv_listen_num, String.format("%s张", item.getCard_num()));
        // A null or empty start time means only an end is known, so the text reads "截止" plus the
        // end date.
        if (item.getUse_start_time() == null || TextUtils.isEmpty(item.getUse_start_time())) {
            helper.setText(R.id.tv_listen_time, String.format("截止%s", DateUtil.parseDateToStr(new Date(
                    item.getUse_end_time() * 1000L), "yyyy-MM-dd")));
        } else {
            // The start time arrives as a string of seconds and is parsed with Long.parseLong,
            // which throws NumberFormatException if it is not a whole number. With both ends set,
            // the text reads "限<start>至<end>".
            helper.setText(R.id.tv_listen_time,
                    String.format("限%s", DateUtil.parseDateToStr(new Date(Long.parseLong(item.getUse_start_time()) * 1000L),
                            "yyyy-MM-dd")) +
                            String.format("至%s", DateUtil.parseDateToStr(new Date(item.getUse_end_time() * 1000L), "yyyy-MM-dd")));

        }

        // Tag 1 uses a lighter grey for the time text than tags 2 and 3. Tags 2 and 3 share all
        // colours and differ only in drawables. Any other tag leaves the row's backgrounds and
        // colours unchanged.
        if (tag == 1) {
            helper.setBackgroundRes(R.id.iv_leftbg, R.drawable.use_listen_leftbg);
            helper.setBackgroundRes(R.id.iv_isUse, R.drawable.listen_useable);
            helper.setBackgroundRes(R.id.rl_listen_bg, R.drawable.use_listen_bg);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFFFF"));
            helper.setTextColor(R.id.tv_listen_num, Color.parseColor("#FF4D4D4D"));
            helper.setTextColor(R.id.tv_listen_time, Color.parseColor("#FF999999"));
        } else if (tag == 2) {
            // Overwrites the validity text written above, so a used voucher shows only its use
            // time.
            helper.setText(R.id.tv_listen_time, String.format("使用时间:%s", DateUtil.parseDateToStr(new Date(item.getAdd_time() * 1000L),
                    "yyyy-MM-dd")));
            helper.setBackgroundRes(R.id.iv_leftbg, R.drawable.employ_listen_leftbg);
            helper.setBackgroundRes(R.id.iv_isUse, R.drawable.listen_employ);
            helper.setBackgroundRes(R.id.rl_listen_bg, R.drawable.employ_listen_bg);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFFFF"));
            helper.setTextColor(R.id.tv_listen_num, Color.parseColor("#ff4d4d4d"));
            helper.setTextColor(R.id.tv_listen_time, Color.parseColor("#ff707070"));
        } else if (tag == 3) {
            helper.setBackgroundRes(R.id.iv_leftbg, R.drawable.overdue_listen_leftbg);
            helper.setBackgroundRes(R.id.iv_isUse, R.drawable.listen_overdue);
            helper.setBackgroundRes(R.id.rl_listen_bg, R.drawable.overdue_listen_bg);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFFFF"));
            helper.setTextColor(R.id.tv_listen_num, Color.parseColor("#ff4d4d4d"));
            helper.setTextColor(R.id.tv_listen_time, Color.parseColor("#ff707070"));
        }
    }
}
