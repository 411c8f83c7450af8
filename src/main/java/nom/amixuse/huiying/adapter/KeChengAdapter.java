/*
 * Renders course rows in the item_more layout, each with a title, view, like and comment counts, a
 * payment badge and a thumbnail.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

public class KeChengAdapter extends BaseQuickAdapter<DataList, BaseViewHolder> {

    public Context mContext;


    public KeChengAdapter(Context context) {
        // Starts with no data; items arrive later through the BaseQuickAdapter data methods.
        super(R.layout.item_more, null);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DataList item) {
        helper.setText(R.id.live_title, item.getTitle());

        // The browse, like and comment values go straight into the text views without formatting.
        helper.setText(R.id.look_tv, item.getBrowse());
        helper.setText(R.id.zan_tv, item.getLike_count());
        helper.setText(R.id.ping_tv, item.getComment_count());

        ImageView vip_iv = helper.getView(R.id.vip_iv);
        ImageView live_iv = helper.getView(R.id.live_iv);


        // pay_mode "1" to "4" picks the badge; any other value clears it.
        if (item.getPay_mode().equals("1")) {
            vip_iv.setImageResource(R.drawable.vip_mianfei);
        } else if (item.getPay_mode().equals("2")) {
            vip_iv.setImageResource(R.drawable.vip_vip);
        } else if (item.getPay_mode().equals("3")) {
            vip_iv.setImageResource(R.drawable.vip_yongquan);
        } else if (item.getPay_mode().equals("4")) {
            vip_iv.setImageResource(R.drawable.vip_fufei);
        } else {
            // Clearing the badge stops a recycled row from keeping the badge of the item it showed
            // before.
            vip_iv.setImageDrawable(null);
        }
        // The thumb goes through ImageUtils.getImageUrl before loading, while the other adapters
        // here pass it straight to setImageView.
        ImageUtils.setImageView(mContext, ImageUtils.getImageUrl(item.getThumb()), live_iv);

    }
}
