/*
 * Implements ButterKnife's Unbinder for MyHomeWorkActivity. The constructor resolves the list,
 * title and top bar by id. It uses a single lookup of ll_back both to fill the back field and to
 * attach a debounced click listener that calls onViewClicked. unbind nulls the fields and removes
 * that listener.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class MyHomeWorkActivity_ViewBinding implements Unbinder {
    public MyHomeWorkActivity target;

    /**
     * Kept only so unbind can detach the click listener from the ll_back view.
     */
    public View backView;

    public MyHomeWorkActivity_ViewBinding(final MyHomeWorkActivity target, View source) {
        this.target = target;

        View view;
        target.rvHomework = Utils.findRequiredViewAsType(source, R.id.rv_homework, "field 'rvHomework'", RecyclerView.class);
        // One untyped lookup serves both the field and the click handler; the description text
        // names both uses in the error thrown when ll_back is absent.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'back' and method 'onViewClicked'");
        // castView checks that the already found view is a LinearLayout, and throws if the layout
        // declares another type.
        target.back = Utils.castView(view, R.id.ll_back, "field 'back'", LinearLayout.class);
        backView = view;
        // The debounced listener drops repeated taps until it re-enables itself, so a fast double
        // tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.relProductTop = Utils.findRequiredViewAsType(source, R.id.rel_product_top, "field 'relProductTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyHomeWorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHomework = null;
        target.back = null;
        target.title = null;
        target.relProductTop = null;

        // The listener holds the activity through the final constructor parameter, so detaching it
        // here is what cuts that link; backView is then nulled, and a second unbind stops at the
        // guard above before reaching this step.
        backView.setOnClickListener(null);
        backView = null;
    }
}
