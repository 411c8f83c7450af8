/*
 * Base for TextBanner adapters: it keeps the data list and a LayoutInflater for the given context,
 * and reports the list's size as the item count.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

import me.haowen.textbanner.TextBanner;

/**
 * TextBanner 的数据适配器基类：持有数据列表和 LayoutInflater，条数即列表长度。
 */
public abstract class BaseBannerAdapter<T> extends TextBanner.Adapter {
    public List<T> mData;
    public LayoutInflater mInflater;

    public BaseBannerAdapter(Context context, List<T> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
