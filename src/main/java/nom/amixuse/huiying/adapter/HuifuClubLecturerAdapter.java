/*
 * Binds each LecturerData to a card: the thumb is loaded into iv_master, the name gets a teacher
 * suffix, and three content lines are shown below.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.LecturerData;

public class HuifuClubLecturerAdapter extends BaseQuickAdapter<LecturerData, BaseViewHolder> {
    public Context mContext;

    public HuifuClubLecturerAdapter(int layoutResId, List<LecturerData> data, Context context) {
        super(layoutResId, data);
        // ImageUtils uses the context kept here to load each lecturer image.
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, LecturerData item) {
        //设置图像
        ImageUtils.setImageView(mContext, item.getThumb(), (ImageView) helper.getView(R.id.iv_master));
        //加载名称
        helper.setText(R.id.tv_name, String.format("%s　老师", item.getName()));

        // The three content fields map one to one onto tv_1, tv_2 and tv_3.
        helper.setText(R.id.tv_1, item.getContent_1());
        helper.setText(R.id.tv_2, item.getContent_2());
        helper.setText(R.id.tv_3, item.getContent_3());
    }
}
