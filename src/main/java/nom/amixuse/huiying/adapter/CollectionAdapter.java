package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import main.app.base.util.DateUtil;
import main.app.base.util.ImageLoader;
import main.app.base.util.LogUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Collection;

public class CollectionAdapter extends BaseQuickAdapter<Collection.CollectionDataList, BaseViewHolder> {

    public Context mContext;

    /**
     * The context is kept for ImageLoader.
     */
    public CollectionAdapter(int layoutResId, List<Collection.CollectionDataList> data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }


    @Override
    public void convert(BaseViewHolder helper, Collection.CollectionDataList item) {

        // add_time is in seconds; 1000L converts it to milliseconds in long arithmetic before the
        // Date is built.
        helper.setText(R.id.tv_content, DateUtil.format(new Date(item.getAdd_time() * 1000L), "yyyy-MM-dd"));
        helper.setText(R.id.tv_title, item.getTitle());
        ImageLoader.loadImage(mContext, item.getThumb(), (ImageView) helper.getView(R.id.imageView));
        LogUtil.log("CollectionAdapter",item.getId());
    }
}
