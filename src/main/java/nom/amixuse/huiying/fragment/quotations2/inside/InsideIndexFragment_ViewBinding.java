/*
 * Connects InsideIndexFragment to its layout. ButterKnife.bind finds this class by name, and its
 * constructor assigns each annotated view field and routes taps on tv_more to onViewClicked.
 * unbind reverses that, and the fragment calls it from onDestroyView.
 */
package nom.amixuse.huiying.fragment.quotations2.inside;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.view.MoreLineAndBarChart;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.FakeBoldTextView;

public class InsideIndexFragment_ViewBinding implements Unbinder {
    public InsideIndexFragment target;

    /**
     * Kept separately because unbind nulls target.tvMore but still has to clear this view's
     * listener.
     */
    public View tvMoreView;

    @UiThread
    public InsideIndexFragment_ViewBinding(InsideIndexFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.tvScoreNumBold = Utils.findRequiredViewAsType(source, R.id.tv_score_num_bold, "field 'tvScoreNumBold'", FakeBoldTextView.class);
        target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tv_score_text, "field 'tvScoreText'", TextView.class);
        target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has
        // finished being handled, so a fast double tap does not toggle the list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvFinance = Utils.findRequiredViewAsType(source, R.id.rv_finance, "field 'rvFinance'", RecyclerView.class);
        target.chartInsideIndexScoringTrend=Utils.findRequiredViewAsType(source,R.id.chart_inside_index_scoring_trend,"field 'chartInsideIndexScoringTrend'", MoreLineAndBarChart.class);

    }

    @Override
    public void unbind() {
        InsideIndexFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvScoreNumBold = null;
        target.tvScoreText = null;
        target.rvRanking = null;
        target.tvMore = null;
        target.rvFinance = null;
        target.chartInsideIndexScoringTrend=null;

        tvMoreView.setOnClickListener(null);
        tvMoreView = null;

    }
}
