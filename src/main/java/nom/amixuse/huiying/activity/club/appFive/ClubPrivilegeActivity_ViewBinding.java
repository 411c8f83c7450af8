/*
 * Implements ButterKnife's Unbinder for ClubPrivilegeActivity. The constructor resolves nine typed
 * views into the activity's fields. It also attaches a click listener to the view with id
 * R.id.back that forwards to onViewClicked. unbind nulls the fields and detaches that listener.
 * The listener captures the activity directly, so removing it is what stops clicks from reaching
 * the activity after unbinding.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.CircleImageView;

public class ClubPrivilegeActivity_ViewBinding implements Unbinder {
    public ClubPrivilegeActivity target;

    /**
     * Holds the clicked view so unbind can remove its listener; it is separate from any typed
     * field because the click target is not stored in the activity.
     */
    public View backView;

    public ClubPrivilegeActivity_ViewBinding(final ClubPrivilegeActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'recyclerView'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
        target.tvClubPermissionTime = Utils.findRequiredViewAsType(source, R.id.tv_club_permission_time, "field 'tvClubPermissionTime'", TextView.class);
        target.btnRenew = Utils.findRequiredViewAsType(source, R.id.btn_renew, "field 'btnRenew'", Button.class);
        target.relProductTop = Utils.findRequiredViewAsType(source, R.id.rel_product_top, "field 'relProductTop'", RelativeLayout.class);
        // Looked up untyped because only a listener is attached; this R.id.back lookup is separate
        // from the ll_back lookup for the back field, and it throws if the layout has no view with
        // that id.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Uses the final constructor parameter, not this.target, so the listener keeps
                // reaching the activity even after unbind has nulled the field.
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ClubPrivilegeActivity target = this.target;
        // Unbinding twice throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.back = null;
        target.title = null;
        target.ivUserIcon = null;
        target.llLogin = null;
        target.tvUserName = null;
        target.tvClubPermissionTime = null;
        target.btnRenew = null;
        target.relProductTop = null;

        // Without clearing the listener, the view would still hold the activity through the
        // anonymous class after unbind. backView is nulled after use, so this step cannot run
        // twice; the guard above stops a repeat first.
        backView.setOnClickListener(null);
        backView = null;
    }
}
