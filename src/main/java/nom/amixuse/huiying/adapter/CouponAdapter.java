/*
 * Fills voucher rows whose style is chosen by the tag given at construction: 1 for usable, 2 for
 * used and 3 for expired, as the case comments say. Each row shows the minimum spend, the amount
 * and a validity range built from timestamps in seconds. The used style replaces the range with
 * the time of use when that time is present. Any other tag sets the texts but applies no style
 * drawables or colors.
 */
package nom.amixuse.huiying.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Voucher;

public class CouponAdapter extends BaseQuickAdapter<Voucher.VoucherDataList, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, so every row of one adapter gets the same status style.
     */
    public int tag;

    public CouponAdapter(int layoutResId, @Nullable List<Voucher.VoucherDataList> data, int tag) {
        super(layoutResId, data);
        this.tag = tag;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Voucher.VoucherDataList item) {

        String start = "";
        // The start date arrives as a string of seconds and is parsed, while the end date is a
        // number where 0 means none. Both are multiplied by 1000 because Date takes milliseconds,
        // so 5 seconds becomes 5000 ms.
        if (item.getUse_start_date() != null) {
            long parseLong = Long.parseLong(item.getUse_start_date());
            String startTime = DateUtil.parseDateToStr(new Date(parseLong * 1000), "yyyy-MM-dd");
            // Joined with the end part below, the text is the "限" start followed by the "至" end.
            // It holds only one part when the other is missing, or nothing when both are missing.
            start = String.format("限%s", startTime);
        }
        String end = "";
        if (item.getUse_end_date() != 0) {
            String endTime = DateUtil.parseDateToStr(new Date(item.getUse_end_date() * 1000), "yyyy-MM-dd");
            end = String.format("至%s", endTime);
        }
        // The minimum amount fills the "满%s可用" template as text.
        helper.setText(R.id.conditional, String.format("满%s可用", item.getMin_goods_amount()));
        helper.setText(R.id.total, item.getType_money());
        helper.setText(R.id.timeout, start + end);
        // Every branch sets the same icon, left background, content background and four text
        // colors. The branches differ only in their drawables and the timeout color.
        switch (tag) {
            case 1://可用
                helper.setBackgroundRes(R.id.iv_icon, R.drawable.voucher_useable);
                helper.setBackgroundRes(R.id.rel_left_bg, R.drawable.use_voucher_leftbg);
                helper.setTextColor(R.id.tv_unit, Color.parseColor("#ffffffff"));
                helper.setTextColor(R.id.total, Color.parseColor("#ffffffff"));
                helper.setTextColor(R.id.timeout, Color.parseColor("#ff707070"));
                helper.setTextColor(R.id.conditional, Color.parseColor("#ffffffff"));
                helper.setBackgroundRes(R.id.ll_content, R.drawable.use_voucher_bg);
                break;
            case 2://已使用
                // This runs after the range text is set, so the use time replaces the validity
                // range for used vouchers.
                if (item.getUse_time() != null) {
                    String useStar = DateUtil.parseDateToStr(new Date(Long.parseLong(item.getUse_time()) * 1000), "yyyy-MM-dd");
                    helper.setText(R.id.timeout, String.format("使用时间:%s", useStar));
                }
                helper.setBackgroundRes(R.id.iv_icon, R.drawable.voucher_employ);
                helper.setBackgroundRes(R.id.rel_left_bg, R.drawable.voucher_employ_leftbg);
                helper.setTextColor(R.id.tv_unit, Color.parseColor("#FFFFFFFF"));
                helper.setTextColor(R.id.total, Color.parseColor("#FFFFFFFF"));
                helper.setTextColor(R.id.timeout, Color.parseColor("#ff999999"));
                helper.setTextColor(R.id.conditional, Color.parseColor("#FFFFFFFF"));
                helper.setBackgroundRes(R.id.ll_content, R.drawable.use_voucher_bg);
                break;
            case 3://已过期

                // Unlike the used style, the expired style keeps the validity range text.
                helper.setBackgroundRes(R.id.iv_icon, R.drawable.voucher_overdue);
                helper.setBackgroundRes(R.id.rel_left_bg, R.drawable.voucher_overdue_leftbg);
                helper.setTextColor(R.id.tv_unit, Color.parseColor("#FFFFFFFF"));
                helper.setTextColor(R.id.total, Color.parseColor("#FFFFFFFF"));
                helper.setTextColor(R.id.timeout, Color.parseColor("#ff999999"));
                helper.setTextColor(R.id.conditional, Color.parseColor("#FFFFFFFF"));
                helper.setBackgroundRes(R.id.ll_content, R.drawable.use_voucher_bg);

                break;

        }
    }

}
