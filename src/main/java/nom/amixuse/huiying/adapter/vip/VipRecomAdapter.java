package nom.amixuse.huiying.adapter.vip;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.vip.VipSectionMultipleItem;

/**
 * Multi-type list built from VipSectionMultipleItem. The user click actions are forwarded through
 * ItemOnClickCallBack.
 */
public class VipRecomAdapter extends BaseSectionMultiItemQuickAdapter<VipSectionMultipleItem, BaseViewHolder> {

    public ItemOnClickCallBack mClickCallBack;


    public VipRecomAdapter(int layoutResId, List<VipSectionMultipleItem> data) {
        super(layoutResId, data);
        // Item type 2 uses item_vip_adv and type 1 uses item_vip_user_login.
        addItemType(2, R.layout.item_vip_adv);
        addItemType(1, R.layout.item_vip_user_login);
    }

    @Override
    public void convertHead(BaseViewHolder helper, final VipSectionMultipleItem item) {

    }

    @Override
    public void convert(BaseViewHolder helper, VipSectionMultipleItem item) {
    }


    public void setClickCallBack(ItemOnClickCallBack itemOnClickCallBack) {
        mClickCallBack = itemOnClickCallBack;

    }

    public interface ItemOnClickCallBack {
        void goOpenVip();
        void hotChange();
        void goLogin();
        void columnMore(int classifyId);
        void privilegeLookMore();
        void vipPrivilege(int type);
    }

    /**
     * Adds 7 density-based pixels before the first item and after the last. size must equal the
     * item count, or the right edge lands on the wrong item.
     */
    public class MyGridItemDecorationTo extends RecyclerView.ItemDecoration {

        public int size;

        public MyGridItemDecorationTo(int size) {
            this.size = size;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                // The density is truncated before multiplying. For example, 2.75 becomes 2, so the
                // offset is 14px rather than 19px.
                outRect.left = ((int) ScreenUtils.getScreenDensity(mContext)) * 7;
            } else if (pos == size - 1) {
                outRect.right = ((int) ScreenUtils.getScreenDensity(mContext)) * 7;
            }
        }
    }

}
