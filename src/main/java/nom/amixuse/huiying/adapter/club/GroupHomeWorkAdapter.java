/*
 * Binds one group homework post per row: the author's name, the post time, the like count, several
 * flags, and a text body built from the post's stock entries. The like area, the my-stock icon and
 * the look button are registered for child clicks. Those clicks reach the caller through the base
 * adapter's child-click listener.
 */
package nom.amixuse.huiying.adapter.club;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.club.GroupList;
import nom.amixuse.huiying.model.club.MakeInfos;

public class GroupHomeWorkAdapter extends BaseQuickAdapter<GroupList, BaseViewHolder> {

    public GroupHomeWorkAdapter(int layoutResId, List<GroupList> data, Context context) {
        super(layoutResId, data);
        // Stores the given context in the base class's mContext field.
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GroupList item) {

        helper.addOnClickListener(R.id.relativeLayout_vod_like);

        helper.setText(R.id.tv_username, String.format("%s:", item.getName()));// 张三：

        // add_time is in seconds. Multiplying by the long 1000L keeps the product from overflowing
        // int. For example, 1700000000 × 1000 exceeds the int range.
        helper.setText(R.id.tv_time, DateUtil.parseDateToStr(new Date(item.getAdd_time()*1000L), "yyyy-MM-dd HH:mm:ss"));

        helper.setText(R.id.tv_like_count, item.getLikeCount() + "");

        // setGone(id, false) makes a view GONE. ll_work_correction is always hidden, and
        // ll_checking shows only when getIsEnd() is true.
        helper.setGone(R.id.ll_work_correction, false);  // 讲解
        helper.setGone(R.id.ll_checking, item.getIsEnd()); // 复盘
        helper.addOnClickListener(R.id.iv_ismy);


        helper.addOnClickListener(R.id.tv_look);

        helper.getView(R.id.vod_like).setSelected(item.getIs_like() == 1); //喜欢
        helper.getView(R.id.iv_ismy).setSelected(item.getIs_my_stock() == 1); //我的自选

        // When the item is not chosen, the tag becomes GONE and takes no space. By contrast,
        // setVisible(false) on tv_count below makes it INVISIBLE, so it keeps its space.
        if (item.getIschoice() == 1) {
            helper.setVisible(R.id.tv_choice, true);
        } else {
            helper.setGone(R.id.tv_choice, false); // 精选
        }

        helper.setVisible(R.id.tv_count, false); //条数
        helper.setVisible(R.id.iv_stop, item.isStop()); // 停牌

        // A stub_level of 1 maps to the short label and 2 to the medium label. Any other value,
        // including 3 or 0, falls through to the combination label.
        if (item.getStub_level() == 1){ //1短2中3组合
            helper.setText(R.id.tv_type, "短");
        }else if (item.getStub_level() == 2){
            helper.setText(R.id.tv_type, "中");
        }else {
            helper.setText(R.id.tv_type, "组合");
        }

        if(item.getIs_my_stock()==1){
            helper.getView(R.id.iv_ismy).setSelected(true); //我的自选
        }
        else {
            helper.getView(R.id.iv_ismy).setSelected(false); //我的自选
        }

        // Each entry is appended as "name , stock , reason" after two full-width spaces, with no
        // line break between entries. getInfos() must not be null.
        StringBuilder contentStringBuilder = new StringBuilder();
        for (int i=0;i<item.getInfos().size();i++){
            MakeInfos infos = item.getInfos().get(i);
            contentStringBuilder.append(String.format("　　%s , %s , %s", infos.getGp_name(), infos.getSock(),
                    infos.getReason()));
        }
        helper.setText(R.id.tv_content, contentStringBuilder.toString());    //内容




    }
}
