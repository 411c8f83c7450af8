/*
 * Binds the hold fragment's six summary text views, its list and its empty-message view from the
 * inflated layout through Butter Knife. The constructor throws if any of these views is missing or
 * has the wrong type. unbind sets every one of them back to null on the fragment.
 */
package nom.amixuse.huiying.fragment.simulatedstock.operation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.FakeBoldTextView;

/**
 * @Description 模拟股票持仓
 */
public class SimHoldFragment_ViewBinding implements Unbinder {
    public SimHoldFragment target;

    /**
     * Each lookup casts to the exact view class declared on the fragment. The six summary views
     * must be FakeBoldTextView instances in the layout.
     */
    public SimHoldFragment_ViewBinding(SimHoldFragment target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", FakeBoldTextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", FakeBoldTextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", FakeBoldTextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", FakeBoldTextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", FakeBoldTextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", FakeBoldTextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    }

    /**
     * Clears the target reference first, so a repeated unbind fails on the null check before
     * touching the fragment.
     */
    @Override
    public void unbind() {
        SimHoldFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.rvList = null;
        target.tvNoMessage = null;
    }
}
