/*
 * Supplies drag-grid item views for PreferenceData.Sublist entries. Each view shows the entry's
 * keyname as a checkable text that starts checked when is_active is 1.
 */
package nom.amixuse.huiying.adapter.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.DragGridAdapter;
import nom.amixuse.huiying.model.plan.PreferenceData;

public class OtherAdapter extends DragGridAdapter<PreferenceData.Sublist>{
    public Context context;
    public OtherAdapter(List<PreferenceData.Sublist> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PreferenceData.Sublist channel = getList().get(position);
        // A fresh view is inflated on every call and convertView is not used. Because no parent is
        // given, the layout root's parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.drag_item, null);
        CheckedTextView text = view.findViewById(R.id.tv_text);
        text.setText(channel.getKeyname());
        // Only the value 1 checks the item; any other value leaves it as the layout inflates it.
        if (channel.getIs_active() == 1){
            text.setChecked(true);
        }
        return view;
    }

}
