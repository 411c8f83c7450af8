/*
 * Binds each UniqueFeature to one row of the layout given to the constructor, putting its drawable
 * resource into iv_icon and its title and description into two text views.
 */
package nom.amixuse.huiying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.UniqueFeature;

public class HuifuClubCharacteristic extends BaseQuickAdapter<UniqueFeature, BaseViewHolder> {
    public HuifuClubCharacteristic(int layoutResId, List<UniqueFeature> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UniqueFeature feature) {
        //设置图片
        helper.setImageResource(R.id.iv_icon, feature.getImgRes());
        //设置标题
        helper.setText(R.id.tv_title, feature.getTitle());
        //设置具体内容
        helper.setText(R.id.tv_description, feature.getDescription());
    }
}
