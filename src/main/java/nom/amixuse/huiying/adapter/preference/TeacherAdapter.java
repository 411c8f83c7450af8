/*
 * Builds drag-grid cells for PreferenceData.Sublist entries, showing each keyname as a checkable
 * text that starts checked when the entry's is_active equals 1.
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

public class TeacherAdapter extends DragGridAdapter<PreferenceData.Sublist>{
    public Context context;
    public TeacherAdapter(List<PreferenceData.Sublist> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PreferenceData.Sublist channel = getList().get(position);
        // No view is reused. Each position gets a freshly inflated drag_item layout with no
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.drag_item, null);
        CheckedTextView text = view.findViewById(R.id.tv_text);
        text.setText(channel.getKeyname());
        // Any value other than 1 leaves the text in its inflated check state.
        if (channel.getIs_active() == 1) {
            text.setChecked(true);
        }
            return view;

    }

}
