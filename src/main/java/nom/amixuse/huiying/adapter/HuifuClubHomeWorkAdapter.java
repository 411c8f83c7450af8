/*
 * Renders homework messages from CloudChatMessage items, one row each with author, stock, strategy
 * text, send time, like count and the first reply. The type given to the constructor sets the like
 * container's selected state for every row. Taps on that container go to the BaseQuickAdapter
 * child click listener.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.CloudChatMessage;

public class HuifuClubHomeWorkAdapter extends BaseQuickAdapter<CloudChatMessage, BaseViewHolder> {
    public Context mContext;
    public int type;

    public HuifuClubHomeWorkAdapter(int layoutResId, List<CloudChatMessage> data, int type, Context mContext) {
        super(layoutResId, data);
        this.type = type;
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, CloudChatMessage item) {
        // Registering the like container lets the hosting screen receive its taps through the
        // adapter's child click callback.
        helper.addOnClickListener(R.id.relativeLayout_vod_like);
        //设置文本
        helper.setText(R.id.tv_username, String.format("%s:", item.getU_name()));
        // Two full-width spaces indent the first line, which reads stock name, then the code in
        // brackets, then tactics name and content.
        helper.setText(R.id.tv_content, String.format("　　%s （%s） %s", item.getStock_name(), item.getStock_code(),
                item.getTactics_name() + " " + item.getContent()));

        // send_time is in seconds; multiplying by 1000L gives the milliseconds Date expects and
        // keeps the product in long arithmetic.
        helper.setText(R.id.tv_time, DateUtil.parseDateToStr(new Date(item.getSend_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_like_count, item.getCm_like_count() + "");

        // The checking indicator is hidden for every row.
        helper.setVisible(R.id.ll_checking, false);

        ImageView imageView = helper.getView(R.id.vod_like);
        imageView.setSelected(item.getIs_like() == 1 ? true : false);

        //设置作业批改

        if (item.getReplyList() != null && item.getReplyList().size() != 0) {
            // Only the first reply is shown, using the same indent and time format as the message.
            helper.setVisible(R.id.ll_work_correction, true);
            helper.setText(R.id.tv_reply_content, String.format("　　%s", item.getReplyList().get(0).getContent()));
            helper.setText(R.id.tv_reply_time, DateUtil.parseDateToStr(new Date(item.getReplyList().get(0).getAdd_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));

        } else {
            helper.setVisible(R.id.ll_work_correction, false);
        }

        // Type 2 selects the like container and type 3 deselects it; any other type leaves its
        // selected state as it was.
        if (type == 2) {
            helper.setSelected(R.id.relativeLayout_vod_like, true);
        } else if (type == 3) {
            helper.setSelected(R.id.relativeLayout_vod_like, false);
        }


    }
}
