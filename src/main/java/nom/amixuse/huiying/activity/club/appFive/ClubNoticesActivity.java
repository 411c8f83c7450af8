/*
 * Shows the notices list under a fixed title. After binding, setupViews makes the status bar
 * transparent and then pushes the top bar down by the status bar height, so the bar is not drawn
 * underneath it. Finally it attaches a vertical list backed by ClubNoticesAdapter.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nom.amixuse.huiying.utils.StatusBarUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.club.ClubNoticesAdapter;
import nom.amixuse.huiying.manage.IMManger;

public class ClubNoticesActivity extends AppCompatActivity {
    @BindView(R.id.rv_notices)
    public RecyclerView rvNotices;
    @BindView(R.id.ll_back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.rel_product_top)
    public RelativeLayout relProductTop;

    public ClubNoticesAdapter adapter;

    /**
     * Requires ButterKnife.bind to have run, since every field used here is injected.
     */
    public final void setupViews() {
        title.setText("恒远公告");
        StatusBarUtils.setTransparent(this);
        int statusBarHeight = IMManger.getStatusBarHeight(this);
        // The cast assumes relProductTop's parent is a RelativeLayout; any other parent makes this
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relProductTop.getLayoutParams();
        // setMargins replaces all four margins: with a 72 px status bar, the top margin becomes 72
        // and left, right and bottom become 0, overriding any layout-defined margins.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        relProductTop.setLayoutParams(layoutParams);

        rvNotices.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClubNoticesAdapter(this);
        rvNotices.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_notices);
        ButterKnife.bind(this);
        setupViews();
    }
}
