/*
 * Binds ProductActivity's annotated view fields from a source view and routes clicks on the back
 * layout to onViewClicked. The binding holds the target and the clickable view. unbind clears all
 * five fields and the listener, and a second call throws.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.MyViewPager;

public class ProductActivity_ViewBinding implements Unbinder {
    public ProductActivity target;

    public View llBackView;

    public ProductActivity_ViewBinding(final ProductActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        View view;
        // The same view fills the llBack field and receives the click listener, so a missing view
        // fails with a message naming both.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Kept so that unbind can remove the listener after the target's fields are cleared.
        llBackView = view;

        // The debouncing wrapper drops rapid repeat clicks before they are forwarded to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);

            }
        });
        target.tlProduct = Utils.findRequiredViewAsType(source, R.id.tl_product, "field 'tlProduct'", TabLayout.class);
        target.relProductTop = Utils.findRequiredViewAsType(source, R.id.rel_product_top, "field 'relProductTop'", RelativeLayout.class);
        target.vpProduct = Utils.findRequiredViewAsType(source, R.id.vp_product, "field 'vpProduct'", MyViewPager.class);
    }

    @Override
    public void unbind() {
        ProductActivity target = this.target;

        // A null target shows that unbind already ran, so a repeated call fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llBack = null;
        target.tlProduct = null;
        target.relProductTop = null;
        target.vpProduct = null;

        // Detaching the listener stops it from holding a reference to the target.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
