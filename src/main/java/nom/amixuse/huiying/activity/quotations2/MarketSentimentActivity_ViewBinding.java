/*
 * Connects MarketSentimentActivity's annotated fields to views in a layout and wires its three
 * date controls to onClick. The constructor looks each view up in source by id and stores it in
 * the matching target field. A missing view, or one of the wrong type, raises an error that names
 * the field from the quoted description. The three date views also get debouncing click listeners
 * that forward to target.onClick, and are kept in fields so that unbind can detach them. unbind
 * clears every field the constructor set and may be called only once.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.view.MoreLineAndBarChart;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.SpringProgressView;
import nom.amixuse.huiying.view.UpDownCountView;

public class MarketSentimentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public MarketSentimentActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  public View viewDateLeft;

  public View viewDateCenter;

  public View viewDateRight;

  /**
   * target is final because the anonymous listeners capture it; they call the parameter, not the
   * field, so clearing the field in unbind does not stop them, and unbind removes the listeners
   * instead.
   */
  public MarketSentimentActivity_ViewBinding(final MarketSentimentActivity target, View source) {
    this.target = target;

    View view;
    target.tvHuBold = Utils.findRequiredViewAsType(source, R.id.tv_hu_bold, "field 'tvHuBold'", TextView.class);
    target.tvHuRightBold = Utils.findRequiredViewAsType(source, R.id.tv_hu_right_bold, "field 'tvHuRightBold'", TextView.class);
    target.tvHuBottomBold = Utils.findRequiredViewAsType(source, R.id.tv_hu_bottom_bold, "field 'tvHuBottomBold'", TextView.class);
    target.tvHuBottomrightBold = Utils.findRequiredViewAsType(source, R.id.tv_hu_bottomright_bold, "field 'tvHuBottomrightBold'", TextView.class);
    target.dapanreduBold = Utils.findRequiredViewAsType(source, R.id.dapanredu_bold, "field 'dapanreduBold'", TextView.class);
    target.spProgress = Utils.findRequiredViewAsType(source, R.id.sp_progress, "field 'spProgress'", SpringProgressView.class);
    target.tvShichangqiangduBold = Utils.findRequiredViewAsType(source, R.id.tv_shichangqiangdu_bold, "field 'tvShichangqiangduBold'", TextView.class);
    target.zhangdietongjiBold = Utils.findRequiredViewAsType(source, R.id.zhangdietongji_bold, "field 'zhangdietongjiBold'", TextView.class);
    target.lianbanshutongjiBold = Utils.findRequiredViewAsType(source, R.id.lianbanshutongji_bold, "field 'lianbanshutongjiBold'", TextView.class);
    target.lianbangaoduBold = Utils.findRequiredViewAsType(source, R.id.lianbangaodu_bold, "field 'lianbangaoduBold'", TextView.class);
    target.qiangshiduibiBold = Utils.findRequiredViewAsType(source, R.id.qiangshiduibi_bold, "field 'qiangshiduibiBold'", TextView.class);
    target.tvZhangtingBold = Utils.findRequiredViewAsType(source, R.id.tv_zhangting_bold, "field 'tvZhangtingBold'", TextView.class);
    target.tvZhabanBold = Utils.findRequiredViewAsType(source, R.id.tv_zhaban_bold, "field 'tvZhabanBold'", TextView.class);
    target.tvDietingBold = Utils.findRequiredViewAsType(source, R.id.tv_dieting_bold, "field 'tvDietingBold'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Plain View lookup: the field type is View, so no cast is needed, and the description names
    // both the field and the onClick method the view serves.
    view = Utils.findRequiredView(source, R.id.date_left, "field 'dateLeft' and method 'onClick'");
    target.dateLeft = view;
    viewDateLeft = view;
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap does not step the date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_center, "field 'dateCenter' and method 'onClick'");
    // Found as a plain View for the listener, then cast separately so that the field gets its
    // LinearLayout type.
    target.dateCenter = Utils.castView(view, R.id.date_center, "field 'dateCenter'", LinearLayout.class);
    viewDateCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDateText = Utils.findRequiredViewAsType(source, R.id.tv_date_text, "field 'tvDateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_right, "field 'dateRight' and method 'onClick'");
    target.dateRight = view;
    viewDateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDaily = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'tvDaily'", TextView.class);
    target.tvFall = Utils.findRequiredViewAsType(source, R.id.tv_fall, "field 'tvFall'", TextView.class);
    target.upDownView = Utils.findRequiredViewAsType(source, R.id.up_downView, "field 'upDownView'", UpDownCountView.class);
    target.chartContinueBoardCal = Utils.findRequiredViewAsType(source, R.id.chart_continue_board_cal, "field 'chartContinueBoardCal'", MoreLineAndBarChart.class);
    target.chartContinueHigh = Utils.findRequiredViewAsType(source, R.id.chart_continue_high, "field 'chartContinueHigh'", MoreLineAndBarChart.class);
    target.chartStrongWeakCompare = Utils.findRequiredViewAsType(source, R.id.chart_strong_weak_compare, "field 'chartStrongWeakCompare'", MoreLineAndBarChart.class);
    target.tvMarketUpDownAddSize = Utils.findRequiredViewAsType(source, R.id.tv_market_up_down_add_size, "field 'tvMarketUpDownAddSize'", TextView.class);
    target.tvMarketDishSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_market_dish_success_rate, "field 'tvMarketDishSuccessRate'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketSentimentActivity target = this.target;
    // A second call fails here because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the activity stops holding its views.
    target.tvHuBold = null;
    target.tvHuRightBold = null;
    target.tvHuBottomBold = null;
    target.tvHuBottomrightBold = null;
    target.dapanreduBold = null;
    target.spProgress = null;
    target.tvShichangqiangduBold = null;
    target.zhangdietongjiBold = null;
    target.lianbanshutongjiBold = null;
    target.lianbangaoduBold = null;
    target.qiangshiduibiBold = null;
    target.tvZhangtingBold = null;
    target.tvZhabanBold = null;
    target.tvDietingBold = null;
    target.refresh = null;
    target.dateLeft = null;
    target.dateCenter = null;
    target.tvDateText = null;
    target.dateRight = null;
    target.tvDaily = null;
    target.tvFall = null;
    target.upDownView = null;
    target.chartContinueBoardCal = null;
    target.chartContinueHigh = null;
    target.chartStrongWeakCompare = null;
    target.tvMarketUpDownAddSize = null;
    target.tvMarketDishSuccessRate = null;

    // Listeners are removed from the kept views, since they still reach the activity through the
    // captured constructor parameter.
    viewDateLeft.setOnClickListener(null);
    viewDateLeft = null;
    viewDateCenter.setOnClickListener(null);
    viewDateCenter = null;
    viewDateRight.setOnClickListener(null);
    viewDateRight = null;
  }
}
