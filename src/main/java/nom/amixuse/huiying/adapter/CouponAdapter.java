package nom.amixuse.huiying.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.d.a.a.a.a_2;
import e.d.a.a.a.c_2;

import java.util.Date;
import java.util.List;

import main.app.common.util.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Voucher;

/**
 * tag picks the look: 1 usable, 2 used, 3 expired. Any other value keeps the icons and colours
 * from the layout.
 */
public class CouponAdapter extends a_2<Voucher.VoucherDataList, c_2> {
    public int tag;

    public CouponAdapter(int layoutResId, @Nullable List<Voucher.VoucherDataList> data, int tag) {
        super(layoutResId, data);
        this.tag = tag;
    }

    @Override
    public void convert(@NonNull c_2 helper, Voucher.VoucherDataList item) {

        String start = "";
        if (item.getUse_start_date() != null) {
            // Start, end and use times are seconds since the epoch and are multiplied by 1000 for
            // Date: "86400" becomes 86,400,000 ms. A non-numeric string throws
            // NumberFormatException.
            long parseLong = Long.parseLong(item.getUse_start_date());
            String startTime = DateUtil.format(new Date(parseLong * 1000), "yyyy-MM-dd");
            start = String.format("限%s", startTime);
        }
        String end = "";
        // An end date of 0 means none. The validity text joins the prefixed start and end, and
        // either part is empty when missing.
        if (item.getUse_end_date() != 0) {
            String endTime = DateUtil.format(new Date(item.getUse_end_date() * 1000), "yyyy-MM-dd");
            end = String.format("至%s", endTime);
        }
        helper.i(R.id.conditional, String.format("满%s可用", item.getMin_goods_amount()));
        helper.i(R.id.total, item.getType_money());
        helper.i(R.id.timeout, start + end);
        switch (tag) {
            case 1://可用
                helper.e(R.id.iv_icon, R.drawable.voucher_useable);
                helper.e(R.id.rel_left_bg, R.drawable.use_voucher_leftbg);
                helper.j(R.id.tv_unit, Color.parseColor("#ffffffff"));
                helper.j(R.id.total, Color.parseColor("#ffffffff"));
                helper.j(R.id.timeout, Color.parseColor("#ff707070"));
                helper.j(R.id.conditional, Color.parseColor("#ffffffff"));
                helper.e(R.id.ll_content, R.drawable.use_voucher_bg);
                break;
            case 2://已使用
                // For used coupons the usage time, when present, replaces the validity text.
                // Without it the validity range stays.
                if (item.getUse_time() != null) {
                    String useStar = DateUtil.format(new Date(Long.parseLong(item.getUse_time()) * 1000), "yyyy-MM-dd");
                    helper.i(R.id.timeout, String.format("使用时间:%s", useStar));
                }
                helper.e(R.id.iv_icon, R.drawable.voucher_employ);
                helper.e(R.id.rel_left_bg, R.drawable.voucher_employ_leftbg);
                helper.j(R.id.tv_unit, Color.parseColor("#FFFFFFFF"));
                helper.j(R.id.total, Color.parseColor("#FFFFFFFF"));
                helper.j(R.id.timeout, Color.parseColor("#ff999999"));
                helper.j(R.id.conditional, Color.parseColor("#FFFFFFFF"));
                helper.e(R.id.ll_content, R.drawable.use_voucher_bg);
                break;
            case 3://已过期

                helper.e(R.id.iv_icon, R.drawable.voucher_overdue);
                helper.e(R.id.rel_left_bg, R.drawable.voucher_overdue_leftbg);
                helper.j(R.id.tv_unit, Color.parseColor("#FFFFFFFF"));
                helper.j(R.id.total, Color.parseColor("#FFFFFFFF"));
                helper.j(R.id.timeout, Color.parseColor("#ff999999"));
                helper.j(R.id.conditional, Color.parseColor("#FFFFFFFF"));
                helper.e(R.id.ll_content, R.drawable.use_voucher_bg);

                break;

        }
    }

}
