/*
 * Supplies drag-grid item views from the drag_item2 layout for PreferenceData.Sublist entries. It
 * keeps the checked text view of an active entry so callers can read it through getCheckItem.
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

public class SatgeAdapter extends DragGridAdapter<PreferenceData.Sublist>{
    public Context context;
    /**
     * Set by getItemView to the text of an entry whose is_active is 1. It stays null until such an
     * entry is drawn, and if several are active it holds the one drawn last.
     */
    public CheckedTextView checkItem;

    public SatgeAdapter(List<PreferenceData.Sublist> list, Context context) {
        super(list);
        this.context = context;
    }

    public CheckedTextView getCheckItem(){
        return checkItem;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PreferenceData.Sublist channel = getList().get(position);
        // Each call inflates a new view without a parent, whatever convertView holds.
        View view = LayoutInflater.from(context).inflate(R.layout.drag_item2, null);
        CheckedTextView text = view.findViewById(R.id.tv_text);
        text.setText(channel.getKeyname());
        if (channel.getIs_active() == 1){
            checkItem = text;
            text.setChecked(true);
        }
        return view;
    }
}
