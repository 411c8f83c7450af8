/*
 * Binds each saved collection entry to a BaseQuickAdapter row: the add time goes to tv_content as
 * a yyyy-MM-dd date, the title to tv_title, and the thumbnail is loaded into imageView through
 * ImageUtils using the stored context.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Collection;

public class CollectionAdapter extends BaseQuickAdapter<Collection.CollectionDataList, BaseViewHolder> {

    public Context mContext;

    /**
     * The context is kept for ImageUtils.
     */
    public CollectionAdapter(int layoutResId, List<Collection.CollectionDataList> data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }


    @Override
    public void convert(BaseViewHolder helper, Collection.CollectionDataList item) {

        // add_time is in seconds; multiplying by 1000L gives long milliseconds, for example 86,400
        // s becomes 86,400,000 ms.
        helper.setText(R.id.tv_content, DateUtil.parseDateToStr(new Date(item.getAdd_time() * 1000L), "yyyy-MM-dd"));
        helper.setText(R.id.tv_title, item.getTitle());
        ImageUtils.setImageView(mContext, item.getThumb(), (ImageView) helper.getView(R.id.imageView));
        MyLog.e("CollectionAdapter",item.getId());
    }
}
