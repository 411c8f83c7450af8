/*
 * Fills a sectioned list in which header entries show their header text and other entries show an
 * icon with a label. Each function item is sized to a quarter of the screen width, so four fit in
 * each row.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.SectionUserFragment;
import nom.amixuse.huiying.utils.ScreenUtils;

public class UserFragmentFunctionAdapter extends BaseSectionQuickAdapter<SectionUserFragment, BaseViewHolder> {
    private Context context;
    public UserFragmentFunctionAdapter(int layoutResId, int sectionHeadResId, List<SectionUserFragment> data,Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context=context;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, SectionUserFragment item) {
        helper.setText(R.id.tv_header,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionUserFragment item) {
        helper.setImageResource(R.id.iv_function,item.t.getImageSrc())
                .setText(R.id.tv_function,item.t.getText());

        // Four function items per row
        LinearLayout layout = (LinearLayout) helper.getView(R.id.ll_function);
        // The cast expects ll_function to be the item's root view laid out directly by the
        // RecyclerView; any other parent type throws ClassCastException.
        RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)layout.getLayoutParams();
        // Integer division truncates: a 1080 px screen gives 270 px per item, and so does a 1083
        // px screen.
        params.width= ScreenUtils.getScreenWidth(context)/4;
    }

}
