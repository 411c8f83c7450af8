/*
 * Binds upcoming courses as cards. Each card shows only a title fixed to two lines, with the
 * description hidden. The cardView is registered for the adapter's child-click listener. Every row
 * except the first has the start margin of its inner view set to zero.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

public class VipMemberComingSoonCourseAdapter extends BaseQuickAdapter<DataList, BaseViewHolder> {
    public Context mContext;

    public VipMemberComingSoonCourseAdapter(int layoutResId, List<DataList> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DataList item) {
        // This position decides whether the start margin is kept.
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.title, item.getTitle());
        // BaseQuickAdapter's setGone with false hides the description as GONE, so it takes no
        // space.
        helper.setGone(R.id.description, false);
        helper.addOnClickListener(R.id.cardView);
        TextView title = helper.getView(R.id.title);
        title.setLines(2);
        View view = helper.getView(R.id.view);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Only row 0 keeps the start margin set in the layout; later rows sit flush against the
        // previous card.
        if (pos != 0) {
            layoutParams.setMarginStart(0);
            MyLog.d("FS3FSFSFS", "我是 " + pos + "        走了第一步");

        }
        // Setting the params back applies the changed margin to the view.
        view.setLayoutParams(layoutParams);
    }

}
