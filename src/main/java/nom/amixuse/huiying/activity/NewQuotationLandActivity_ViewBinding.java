/*
 * Binds the landscape quotation screen's layout to a NewQuotationLandActivity. The constructor
 * fills the activity's fields with required views found under the root view, including the chart
 * and tab views from the imported libraries, a custom pager, list views and a group of text views
 * for the detail panel. Seven required views and up to two optional ones get a click listener.
 * Each listener forwards to the activity's onLandViewClicked(View), which sees the clicked view.
 * The optional views are found with a plain lookup that tolerates their absence, and unbind()
 * mirrors this by checking them for null. unbind() nulls every bound field and detaches every
 * listener that was set, and may run only once per binding.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.zaldavex.kchartlib.chart.KChartViewLand;
import com.github.zaldavex.kchartlib.chart.MinuteChartViewLand;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.MyViewPager;

/**
 * One instance serves one activity for one layout inflation. The fields below exist only so that
 * unbind() can reach the clickable views.
 */
public class NewQuotationLandActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() then sets it to null and treats null as
   * the marker that the bindings have already been cleared.
   */
  public NewQuotationLandActivity target;

  /**
   * These seven fields are always set once the constructor returns, because each comes from a
   * required lookup that throws if the view is missing.
   */
  public View viewLlLandStock;

  public View viewIvLandProt;

  public View viewIvLandDialogClose;

  public View viewRlLandMores;

  public View viewRlLandMore;

  public View viewIvSetting;

  public View viewLinLandDialogDetail;

  /**
   * This field and the next stay null when the layout lacks their ids. unbind() checks them before
   * use.
   */
  public View viewRlAddMyStock;

  public View viewLinNewQuotationsLandTop;

  /**
   * The target is final because the click listeners capture it. A missing or mistyped required
   * view throws partway through, and any fields assigned before that point remain set on the
   * activity.
   */
  public NewQuotationLandActivity_ViewBinding(final NewQuotationLandActivity target, View source) {
    this.target = target;

    View view;
    target.tvLandName = Utils.findRequiredViewAsType(source, R.id.tv_land_name, "field 'tvLandName'", TextView.class);
    target.tvLandCode = Utils.findRequiredViewAsType(source, R.id.tv_land_code, "field 'tvLandCode'", TextView.class);
    // The stock row is fetched untyped, then cast to LinearLayout for the field. The untyped
    // reference is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_land_stock, "field 'llLandStock'");
    target.llLandStock = Utils.castView(view, R.id.ll_land_stock, "field 'llLandStock'", LinearLayout.class);
    viewLlLandStock = view;
    // Debouncing drops a repeated tap that arrives before the library re-enables clicks on the
    // main thread. This keeps quick double taps from opening or toggling something twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine click listeners in this binding call the same method. For example, a tap on the
        // close icon arrives with the view whose id is R.id.iv_land_dialog_close.
        target.onLandViewClicked(v);
      }
    });
    target.tvLandPrice = Utils.findRequiredViewAsType(source, R.id.tv_land_price, "field 'tvLandPrice'", TextView.class);
    target.tvLandHeight = Utils.findRequiredViewAsType(source, R.id.tv_land_height, "field 'tvLandHeight'", TextView.class);
    target.tvLandLow = Utils.findRequiredViewAsType(source, R.id.tv_land_low, "field 'tvLandLow'", TextView.class);
    target.tvLandOpen = Utils.findRequiredViewAsType(source, R.id.tv_land_open, "field 'tvLandOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_land_prot, "field 'ivLandProt'");
    target.ivLandProt = Utils.castView(view, R.id.iv_land_prot, "field 'ivLandProt'", ImageView.class);
    viewIvLandProt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClicked(v);
      }
    });
    // The chart and tab views are cast to their library types here. If the layout declares a
    // different class for these ids, construction throws.
    target.minChartLandTime = Utils.findRequiredViewAsType(source, R.id.minChart_land_time, "field 'minChartLandTime'", MinuteChartViewLand.class);
    target.ctTimeLand = Utils.findRequiredViewAsType(source, R.id.ct_time_land, "field 'ctTimeLand'", CommonTabLayout.class);
    // The pager is the project's own MyViewPager subclass, not a plain pager, so the layout must
    // use that class.
    target.landViewpager = Utils.findRequiredViewAsType(source, R.id.land_viewpager, "field 'landViewpager'", MyViewPager.class);
    target.linTimeLandFithDetail = Utils.findRequiredViewAsType(source, R.id.lin_time_land_fith_detail, "field 'linTimeLandFithDetail'", LinearLayout.class);
    target.linLandTimeChart = Utils.findRequiredViewAsType(source, R.id.lin_land_time_chart, "field 'linLandTimeChart'", LinearLayout.class);
    target.klineLand = Utils.findRequiredViewAsType(source, R.id.kline_land, "field 'klineLand'", KChartViewLand.class);
    target.rvLandStocklist = Utils.findRequiredViewAsType(source, R.id.rv_land_stocklist, "field 'rvLandStocklist'", RecyclerView.class);
    target.rvLandMore = Utils.findRequiredViewAsType(source, R.id.rv_land_more, "field 'rvLandMore'", RecyclerView.class);
    target.rvLandMores = Utils.findRequiredViewAsType(source, R.id.rv_land_mores, "field 'rvLandMores'", RecyclerView.class);
    target.ctBottomLand = Utils.findRequiredViewAsType(source, R.id.ct_bottom_land, "field 'ctBottomLand'", CommonTabLayout.class);
    target.ivLandMore = Utils.findRequiredViewAsType(source, R.id.iv_land_more, "field 'ivLandMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_land_mores, "field 'rlLandMores'");
    target.rlLandMores = Utils.castView(view, R.id.rl_land_mores, "field 'rlLandMores'", RelativeLayout.class);
    viewRlLandMores = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClicked(v);
      }
    });
    target.tvLandAdd = Utils.findRequiredViewAsType(source, R.id.tv_land_add, "field 'tvLandAdd'", TextView.class);
    target.tvLandMore = Utils.findRequiredViewAsType(source, R.id.tv_land_more, "field 'tvLandMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_land_more, "field 'rlLandMore'");
    target.rlLandMore = Utils.castView(view, R.id.rl_land_more, "field 'rlLandMore'", RelativeLayout.class);
    viewRlLandMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClicked(v);
      }
    });
    target.imgMoreIcon = Utils.findRequiredViewAsType(source, R.id.img_more_icon, "field 'imgMoreIcon'", ImageView.class);
    target.tvLandTabMore = Utils.findRequiredViewAsType(source, R.id.tv_land_tab_more, "field 'tvLandTabMore'", TextView.class);
    target.imgMyStock = Utils.findRequiredViewAsType(source, R.id.img_my_stock, "field 'imgMyStock'", ImageView.class);
    target.cardLandMores = Utils.findRequiredViewAsType(source, R.id.card_land_mores, "field 'cardLandMores'", CardView.class);
    // The field name and the layout id differ here. The id lin_main_display is stored in
    // linMainDisplayLand.
    target.linMainDisplayLand = Utils.findRequiredViewAsType(source, R.id.lin_main_display, "field 'linMainDisplayLand'", LinearLayout.class);
    target.linKChart = Utils.findRequiredViewAsType(source, R.id.lin_k_chart, "field 'linKChart'", LinearLayout.class);
    // The settings icon is one of the seven required clickable views. Its click reaches the same
    // handler as the others.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_dialog_close, "field 'ivLandDialogClose'");
    target.ivLandDialogClose = Utils.castView(view, R.id.iv_land_dialog_close, "field 'ivLandDialogClose'", ImageView.class);
    viewIvLandDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClicked(v);
      }
    });
    // These detail-panel text views have no listeners and are only looked up and typed as
    // TextView. Each of them still fails construction if absent.
    target.tvLandDialogOpen = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_open, "field 'tvLandDialogOpen'", TextView.class);
    target.tvLandDialogHeight = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_height, "field 'tvLandDialogHeight'", TextView.class);
    target.tvLandDialogRatio = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_ratio, "field 'tvLandDialogRatio'", TextView.class);
    target.tvLandDialogAvgPrice = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_avgPrice, "field 'tvLandDialogAvgPrice'", TextView.class);
    target.tvLandDialogLow = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_low, "field 'tvLandDialogLow'", TextView.class);
    target.tvLandDialogTurn = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_turn, "field 'tvLandDialogTurn'", TextView.class);
    target.tvLandDialogUpStop = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_upStop, "field 'tvLandDialogUpStop'", TextView.class);
    target.tvLandDialogVolume = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_volume, "field 'tvLandDialogVolume'", TextView.class);
    target.tvLandDialogAmplitude = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_amplitude, "field 'tvLandDialogAmplitude'", TextView.class);
    target.tvLandDialogDownStop = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_downStop, "field 'tvLandDialogDownStop'", TextView.class);
    target.tvLandDialogTurnover = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_turnover, "field 'tvLandDialogTurnover'", TextView.class);
    target.tvLandDialogFloatShare = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_floatShare, "field 'tvLandDialogFloatShare'", TextView.class);
    target.tvLandDialogPemove = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_Pemove, "field 'tvLandDialogPemove'", TextView.class);
    target.tvLandDialogPbMRQ = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_pbMRQ, "field 'tvLandDialogPbMRQ'", TextView.class);
    target.tvLandDialogCircMv = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_circMv, "field 'tvLandDialogCircMv'", TextView.class);
    target.tvLandDialogPequiet = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_Pequiet, "field 'tvLandDialogPequiet'", TextView.class);
    target.tvLandDialogCap = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_cap, "field 'tvLandDialogCap'", TextView.class);
    target.tvLandDialogTotalShare = Utils.findRequiredViewAsType(source, R.id.tv_land_dialog_totalShare, "field 'tvLandDialogTotalShare'", TextView.class);
    // The detail panel itself is a RelativeLayout. It is the last required clickable view.
    view = Utils.findRequiredView(source, R.id.lin_land_dialog_detail, "field 'linLandDialogDetail'");
    target.linLandDialogDetail = Utils.castView(view, R.id.lin_land_dialog_detail, "field 'linLandDialogDetail'", RelativeLayout.class);
    viewLinLandDialogDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClicked(v);
      }
    });
    // Optional views: only present in some layout variants
    view = source.findViewById(R.id.rl_add_my_stock);
    // findViewById returns null instead of throwing, so a layout without this id still binds.
    // Nothing is written to the activity, only the listener and the binding's reference.
    if (view != null) {
      viewRlAddMyStock = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLandViewClicked(v);
        }
      });
    }
    // Handled like the previous optional view. If it is found, its clicks reach the same handler
    // as all the others.
    view = source.findViewById(R.id.lin_new_quotations_land_top);
    if (view != null) {
      viewLinNewQuotationsLandTop = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLandViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    NewQuotationLandActivity target = this.target;
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated call is caught by the check above. The local
    // copy is used for the nulling that follows.
    this.target = null;

    // Every field set by the constructor is nulled, but the two optional views are not among them
    // because they were never stored on the activity. Activity code that runs after this sees null
    // views.
    target.tvLandName = null;
    target.tvLandCode = null;
    target.llLandStock = null;
    target.tvLandPrice = null;
    target.tvLandHeight = null;
    target.tvLandLow = null;
    target.tvLandOpen = null;
    target.ivLandProt = null;
    target.minChartLandTime = null;
    target.ctTimeLand = null;
    target.landViewpager = null;
    target.linTimeLandFithDetail = null;
    target.linLandTimeChart = null;
    target.klineLand = null;
    target.rvLandStocklist = null;
    target.rvLandMore = null;
    target.rvLandMores = null;
    target.ctBottomLand = null;
    target.ivLandMore = null;
    target.rlLandMores = null;
    target.tvLandAdd = null;
    target.tvLandMore = null;
    target.rlLandMore = null;
    target.imgMoreIcon = null;
    target.tvLandTabMore = null;
    target.imgMyStock = null;
    target.cardLandMores = null;
    target.linMainDisplayLand = null;
    target.linKChart = null;
    target.ivSetting = null;
    target.ivLandDialogClose = null;
    target.tvLandDialogOpen = null;
    target.tvLandDialogHeight = null;
    target.tvLandDialogRatio = null;
    target.tvLandDialogAvgPrice = null;
    target.tvLandDialogLow = null;
    target.tvLandDialogTurn = null;
    target.tvLandDialogUpStop = null;
    target.tvLandDialogVolume = null;
    target.tvLandDialogAmplitude = null;
    target.tvLandDialogDownStop = null;
    target.tvLandDialogTurnover = null;
    target.tvLandDialogFloatShare = null;
    target.tvLandDialogPemove = null;
    target.tvLandDialogPbMRQ = null;
    target.tvLandDialogCircMv = null;
    target.tvLandDialogPequiet = null;
    target.tvLandDialogCap = null;
    target.tvLandDialogTotalShare = null;
    target.linLandDialogDetail = null;

    // The required views are detached without null checks because a completed constructor
    // guarantees they are set. The listeners hold the captured target, so removing them is what
    // stops further calls into the activity.
    viewLlLandStock.setOnClickListener(null);
    viewLlLandStock = null;
    viewIvLandProt.setOnClickListener(null);
    viewIvLandProt = null;
    viewRlLandMores.setOnClickListener(null);
    viewRlLandMores = null;
    viewRlLandMore.setOnClickListener(null);
    viewRlLandMore = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvLandDialogClose.setOnClickListener(null);
    viewIvLandDialogClose = null;
    viewLinLandDialogDetail.setOnClickListener(null);
    viewLinLandDialogDetail = null;
    // The optional views are touched only if the constructor found them, which mirrors the null
    // checks made during binding.
    if (viewRlAddMyStock != null) {
      viewRlAddMyStock.setOnClickListener(null);
      viewRlAddMyStock = null;
    }
    if (viewLinNewQuotationsLandTop != null) {
      viewLinNewQuotationsLandTop.setOnClickListener(null);
      viewLinNewQuotationsLandTop = null;
    }
  }
}
