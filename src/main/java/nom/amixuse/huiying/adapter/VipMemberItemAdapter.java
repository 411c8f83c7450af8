/*
 * Binds courses as cards showing a title and a description. The card is registered for the
 * adapter's child-click listener. Titles are fixed to two lines and the card width is set so that
 * two cards fit in each row.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

public class VipMemberItemAdapter extends BaseQuickAdapter<DataList, BaseViewHolder> {
    public Context mContext;

    public VipMemberItemAdapter(int layoutResId, List<DataList> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DataList item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.description, item.getDescription());
        // The linearLayout id is the CardView, so a tap anywhere on the card reaches
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.linearLayout);
        TextView title = helper.getView(R.id.title);
        // A fixed two lines keeps every card's title area the same height, whether the title is
        // short or long.
        title.setLines(2);
        CardView cardView = helper.getView(R.id.linearLayout);
        // The cast assumes the card is the item's root view directly inside the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        // Two cards per row: (screen width - 40 * density) / 2. At 1080px and density 3:
        // (1080 - 120) / 2 = 480px.
        params.width = (ScreenUtils.getScreenWidth(mContext) - (int) (ScreenUtils.getScreenDensity(mContext) * 10 * 4)) / 2;
    }

}
