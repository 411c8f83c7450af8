package nom.amixuse.huiying.adapter;

import f.d.a.a.a.a_2;
import f.d.a.a.a.c_2;

import java.util.List;

import nom.amixuse.huiying.R;

public class ChatRoomMessageAdapter extends a_2<String, c_2> {

    public ChatRoomMessageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(c_2 helper, String item) {
        // Each item is one plain string put into the message view.
        helper.i(R.id.message, item);
    }
}
