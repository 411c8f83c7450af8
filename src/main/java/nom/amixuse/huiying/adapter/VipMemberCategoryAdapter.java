/*
 * Binds text labels into square cells sized so that five fit across the screen width.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;

public class VipMemberCategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Context mContext;

    public VipMemberCategoryAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        RelativeLayout relativeLayout = helper.getView(R.id.relativeLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        // The two 15 * density terms cancel, so w = (screen width − 120 * density) / 5 with
        // integer division. At 1080px and density 3, that is (1080 − 360) / 5 = 144px.
        float w = (int) (ScreenUtils.getScreenWidth(mContext) + ScreenUtils.getScreenDensity(mContext) * 15 - ScreenUtils.getScreenDensity(mContext) * 15 - ScreenUtils.getScreenDensity(mContext) * 30 * 4) / 5;
        // Width and height are set to the same value so each cell is square. The cast assumes the
        // cell's root is a direct child of a RecyclerView.
        layoutParams.width = (int) w;
        layoutParams.height = (int) w;
    }

}
