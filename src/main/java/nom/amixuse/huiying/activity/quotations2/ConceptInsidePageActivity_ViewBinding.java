/*
 * Binds eight views of the concept detail activity from a root view into the activity's fields,
 * and clears them again on unbind. Each lookup is required and typed, so a missing id or a view of
 * another type fails during binding. No listeners are attached, so unbind only sets fields to
 * null.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.zaldavex.kchartlib.chart.MinuteChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class ConceptInsidePageActivity_ViewBinding implements Unbinder {
    public ConceptInsidePageActivity target;

    /**
     * ConceptInsidePageActivity calls the bind before initView, which uses these fields for bold
     * labels, chart settings and the refresh listener.
     */
    public ConceptInsidePageActivity_ViewBinding(ConceptInsidePageActivity conceptInsidePageActivity, View view) {
        this.target = conceptInsidePageActivity;
        conceptInsidePageActivity.tvHuBold = Utils.findRequiredViewAsType(view, R.id.tv_hu_bold, "field 'tvHuBold'", TextView.class);
        conceptInsidePageActivity.tvHuRightBold = Utils.findRequiredViewAsType(view, R.id.tv_hu_right_bold, "field 'tvHuRightBold'", TextView.class);
        conceptInsidePageActivity.tvHuBottomBold = Utils.findRequiredViewAsType(view, R.id.tv_hu_bottom_bold, "field 'tvHuBottomBold'", TextView.class);
        conceptInsidePageActivity.tvHuBottomrightBold = Utils.findRequiredViewAsType(view, R.id.tv_hu_bottomright_bold, "field 'tvHuBottomrightBold'", TextView.class);
        conceptInsidePageActivity.tvSharepoolBold = Utils.findRequiredViewAsType(view, R.id.tv_sharepool_bold, "field 'tvSharepoolBold'", TextView.class);
        conceptInsidePageActivity.rcSharepool = Utils.findRequiredViewAsType(view, R.id.rc_sharepool, "field 'rcSharepool'", RecyclerView.class);
        conceptInsidePageActivity.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        conceptInsidePageActivity.mcvTime = Utils.findRequiredViewAsType(view, R.id.mcv_time, "field 'mcvTime'", MinuteChartView.class);
    }

    /**
     * A second call finds target null and throws IllegalStateException. The first call clears
     * target before the fields, which marks the binding as spent.
     */
    @Override
    public void unbind() {
        ConceptInsidePageActivity conceptInsidePageActivity = this.target;
        if (conceptInsidePageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        conceptInsidePageActivity.tvHuBold = null;
        conceptInsidePageActivity.tvHuRightBold = null;
        conceptInsidePageActivity.tvHuBottomBold = null;
        conceptInsidePageActivity.tvHuBottomrightBold = null;
        conceptInsidePageActivity.tvSharepoolBold = null;
        conceptInsidePageActivity.rcSharepool = null;
        conceptInsidePageActivity.refresh = null;
        conceptInsidePageActivity.mcvTime = null;
    }
}
