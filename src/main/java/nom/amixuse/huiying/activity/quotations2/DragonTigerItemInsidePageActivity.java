/*
 * Supplies only its layout resource to the base quotations activity. The refresh and back
 * callbacks have empty bodies, and the title text is null.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.os.Bundle;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseQuotationsActivity;

public class DragonTigerItemInsidePageActivity extends BaseQuotationsActivity implements OnRefreshListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dragon_tiger_item_inside_page;
    }

    @Override
    public void onBackClick() {

    }

    @Override
    public String getTitleText() {
        return null;
    }
}
