/*
 * Screen that inflates the fragment_vip_new layout; its four public view fields (refresh wrapper,
 * loading panel, error panel, content list) are marked for ButterKnife and stay null until a
 * binding fills them.
 */
package nom.amixuse.huiying.activity.vip;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;

public class VipRecomActivity extends BaseActivity {

    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.loading_view)
    public LinearLayout mLoadingView;
    @BindView(R.id.error_view)
    public LinearLayout mErrorView;
    @BindView(R.id.rv_vipcontent)
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_vip_new);

    }
}
