/*
 * Fills each Love.LoveDataList row and hides the like area. The add time, given in seconds, is
 * shown as a yyyy-MM-dd date in the content text, and the title goes into the title text. The
 * thumbnail is loaded with ImageUtils, using the Context given at construction.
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
import nom.amixuse.huiying.model.Love;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;

public class LoveAdapter extends BaseQuickAdapter<Love.LoveDataList, BaseViewHolder> {
    private Context mContext;

    public LoveAdapter(@LayoutRes int layoutResId, @Nullable List<Love.LoveDataList> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, Love.LoveDataList dataList) {
        // Passing false to setGone keeps the like layout out of every row this adapter binds.
        holder.setGone(R.id.layout_zan, false);
        // Seconds are scaled by 1000L to milliseconds before formatting.
        holder.setText(R.id.tv_content, DateUtil.parseDateToStr(new Date(1000L * dataList.getAdd_time()), "yyyy-MM-dd"));
        holder.setText(R.id.tv_title, dataList.getTitle());
        ImageUtils.setImageView(mContext, dataList.getThumb(), (ImageView) holder.getView(R.id.imageView));
        // Logs the item id at info level on every bind.
        MyLog.i("qweadeqda", dataList.getId());

    }


}
