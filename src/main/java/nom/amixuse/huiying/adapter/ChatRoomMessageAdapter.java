/*
 * Renders a list of plain strings through BaseQuickAdapter, writing each string into the message
 * view of whichever row layout the constructor receives.
 */
package nom.amixuse.huiying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nom.amixuse.huiying.R;

public class ChatRoomMessageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatRoomMessageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.message, item);
    }
}
