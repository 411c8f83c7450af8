/*
 * Binds one homework post per row through BaseQuickAdapter: poster name, stock, strategy and
 * content, send time, like count, a count badge, a level label, flags for liked, watch list,
 * featured and stopped, and the first reply if any. Times arrive in seconds and become
 * milliseconds before formatting. Taps on the like area, the watch-list icon and tv_look are
 * registered as child clicks, so the owner's item-child click listener receives them.
 */
package nom.amixuse.huiying.adapter.club;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.club.HomeWorkList;

public class ClubHomeWorkAdapter extends BaseQuickAdapter<HomeWorkList, BaseViewHolder> {
    public ClubHomeWorkAdapter(int layoutResId, @Nullable List<HomeWorkList> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, HomeWorkList item) {
        // Child-click ids must be registered on each bind for the adapter's child listener to fire
        // for them.
        helper.addOnClickListener(R.id.relativeLayout_vod_like);
        helper.setText(R.id.tv_username, String.format("%s:", item.getUsername()));
        helper.setText(R.id.tv_content, String.format("　　%s， %s， %s", item.getStock_name(), item.getStock_code(), item.getTactics_name() +" "+ item.getContent()));
        // send_time is in seconds and is multiplied by 1000 for Date, e.g. 1600000000 becomes
        // 1600000000000 ms.
        helper.setText(R.id.tv_time, DateUtil.parseDateToStr(new Date(item.getSend_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_like_count, item.getLike_count() + "");
        helper.setGone(R.id.ll_checking,false);//待审核
        helper.addOnClickListener(R.id.iv_ismy);
        helper.addOnClickListener(R.id.tv_look);

        ((ImageView) helper.getView(R.id.vod_like)).setSelected(item.getIs_like() == 1);
        ((ImageView) helper.getView(R.id.iv_ismy)).setSelected(item.getIs_my_stock() == 1);

        if (item.getIschoice() == 1) {//精选
            helper.setVisible(R.id.tv_choice, true);
        } else {
            helper.setGone(R.id.tv_choice, false);
        }
        // Totals above 99 show as "99+", 1 to 99 show as-is, and zero or less hides the badge.
        if (item.getTotal() >= 1) {
            if (item.getTotal()>99){
                helper.setText(R.id.tv_count, "99+");
            }else {
                helper.setText(R.id.tv_count, item.getTotal() +"");
            }
            helper.setVisible(R.id.tv_count, true);
        } else {
            helper.setVisible(R.id.tv_count, false);
        }
        // Level 1 shows 短, level 2 shows 中, and any other value, 0 included, shows 组合.
        if (item.getStub_level() == 1) {
            helper.setText(R.id.tv_type, "短");
        } else if (item.getStub_level() == 2) {
            helper.setText(R.id.tv_type, "中");
        } else{
            helper.setText(R.id.tv_type, "组合");
        }


        //自选标识
        if (item.getIs_my_stock() == 1) {
            helper.getView(R.id.iv_ismy).setSelected(true);
        } else {
            helper.getView(R.id.iv_ismy).setSelected(false);
        }
        helper.setVisible(R.id.iv_stop, item.isStop() == 1); //已停止

        //显示批改结果
        if (item.getReplyList() == null || item.getReplyList().size() == 0) {
            helper.setGone(R.id.ll_work_correction,false);
        } else {
            helper.setGone(R.id.ll_work_correction,true);
            helper.setText(R.id.tv_reply_content,String.format("　　%s", item.getReplyList().get(0).getContent()));
            helper.setText(R.id.tv_reply_time, DateUtil.parseDateToStr(new Date(item.getReplyList().get(0).getAdd_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));
        }
    }
}
