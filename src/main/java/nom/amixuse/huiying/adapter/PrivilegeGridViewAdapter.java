/*
 * Fills a grid with ServiceRights entries, each showing an icon loaded from equity_thumb and a
 * name. setServiceRights replaces the list and refreshes the grid, and getCount is zero until a
 * list is set.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.ServiceRights;

public class PrivilegeGridViewAdapter extends BaseAdapter {
    public List<ServiceRights> serviceRights;
    public Context context;

    public PrivilegeGridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells, so getView is not asked for a row.
        if (serviceRights != null && serviceRights.size() > 0) {
            return serviceRights.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the ServiceRights entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view brings its ViewHolder in its tag, so findViewById runs only when a cell
        // is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_privilege, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.iv_icon);
            viewHolder.textView = convertView.findViewById(R.id.tv_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ServiceRights serviceRights1 = serviceRights.get(position);
        // The thumb string is passed straight through, without ImageUtils.getImageUrl.
        ImageUtils.setImageView(convertView.getContext(), serviceRights1.getEquity_thumb(),
                viewHolder.imageView);
        viewHolder.textView.setText(serviceRights1.getName());
        return convertView;
    }

    public class ViewHolder {

        public ImageView imageView;
        public TextView textView;
    }

    /**
     * Keeps the caller's list reference instead of a copy.
     */
    public void setServiceRights(List<ServiceRights> serviceRights) {
        this.serviceRights = serviceRights;
        notifyDataSetChanged();
    }
}
