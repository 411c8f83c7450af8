/*
 * Shows the club privilege screen: a title, a top bar offset below the transparent status bar, and
 * a vertical list of teacher rows. onCreate binds views and then calls setupViews, which needs the
 * bound fields. The only click handling is onViewClicked, which the binding class attaches to the
 * view with id R.id.back. The user icon, name, permission time and renew button are bound but not
 * filled in this class.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nom.amixuse.huiying.utils.StatusBarUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.club.CluePermissionTeacherAdapter;
import nom.amixuse.huiying.view.CircleImageView;
import nom.amixuse.huiying.manage.IMManger;

public class ClubPrivilegeActivity extends BaseActivity {
    @BindView(R.id.rv_teacher)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.iv_user_icon)
    public CircleImageView ivUserIcon;
    @BindView(R.id.ll_login)
    public LinearLayout llLogin;
    @BindView(R.id.tv_username)
    public TextView tvUserName;
    @BindView(R.id.tv_club_permission_time)
    public TextView tvClubPermissionTime;
    @BindView(R.id.btn_renew)
    public Button btnRenew;
    @BindView(R.id.rel_product_top)
    public RelativeLayout relProductTop;

    public CluePermissionTeacherAdapter adapter;

    /**
     * The margin step mirrors the other club screens: its cast requires a RelativeLayout parent,
     * and setMargins resets every margin except the top, which gets the status bar height.
     */
    public final void setupViews() {
        title.setText("俱乐部特权");
        StatusBarUtils.setTransparent(this);
        int statusBarHeight = IMManger.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relProductTop.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        relProductTop.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with the header row layout and null as its data argument, so it
        // starts with nothing to show until data is supplied elsewhere.
        adapter = new CluePermissionTeacherAdapter(R.layout.item_huifu_club_header, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_privilege);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Bound to R.id.back, which is a different id from the ll_back container held in the back
     * field. The switch finishes the activity only when the clicked view has that id; any other id
     * does nothing.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
