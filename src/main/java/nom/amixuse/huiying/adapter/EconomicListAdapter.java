/*
 * Binds each IndexDataNews item to one row. The add time is shown as a yyyy-MM-dd date, the
 * comment count fills a "人评论" label and the title goes into the title view. The thumbnail is
 * loaded by ImageUtils into the image view, using the Context passed at construction.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;

public class EconomicListAdapter extends BaseQuickAdapter<IndexDataNews, BaseViewHolder> {
    private Context mContext;

    public EconomicListAdapter(@LayoutRes int layoutResId, @Nullable List<IndexDataNews> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, IndexDataNews dataNews) {
        // Add time is in seconds, so it is multiplied by 1000L to get the milliseconds Date
        // expects (e.g. 1 becomes 1000 ms); the long literal keeps the product in long arithmetic.
        holder.setText(R.id.news_time, DateUtil.parseDateToStr(new Date(dataNews.getAdd_time() * 1000L), "yyyy-MM-dd")).setText(R.id.tv_comment, String.format("%s人评论", dataNews.getComment_count())).setText(R.id.title, dataNews.getNew_title());

        ImageUtils.setImageView(mContext, dataNews.getNew_thumb(), (ImageView) holder.getView(R.id.img));
    }


    /**
     * Delegates unchanged, so row view types come from BaseQuickAdapter.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
