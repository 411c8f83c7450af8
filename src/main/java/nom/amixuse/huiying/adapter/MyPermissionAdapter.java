package nom.amixuse.huiying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The index permissions' list of MyIndexPermissionActivity: one line of text a row. Nothing hands it rows yet.
 */
public class MyPermissionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyPermissionAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(android.R.id.text1, item);
    }
}
