/*
 * Fills NewQuotationsActivity's view fields from the inflated layout in one constructor pass and
 * undoes that in unbind. Lookups go through Butter Knife's Utils, which throws
 * IllegalStateException naming the field when an id is absent or the view has another type, so
 * every id used here must exist in the layout with the expected class. Each view that gets
 * listeners is also stored in a view* field of this class. unbind first nulls the activity's
 * fields, then uses those stored views to detach every listener, and finally drops the stored
 * views. A second unbind call throws.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.github.zaldavex.kchartlib.chart.KChartView;
import com.github.zaldavex.kchartlib.chart.MinuteChartView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.MarqueeText;
import nom.amixuse.huiying.view.MyViewPager;

/**
 * Binds NewQuotationsActivity's views. Clicks go to onViewClicked; the zoom and scroll buttons
 * also report long presses to onLongClick and touches to onTouch, which repeat them while held.
 */
public class NewQuotationsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a repeated unbind call is
   * detected.
   */
  public NewQuotationsActivity target;

  /**
   * Each view* field keeps a view that had listeners attached, so unbind can still reach it after
   * the matching activity field is nulled. viewImgQuotationDetailSearch and viewRelNoticeClose
   * have no activity field at all, so these references are the only handle this binding has on
   * them.
   */
  public View viewBack;

  public View viewImgQuotationDetailSearch;

  public View viewImgQuotationDetailShare;

  public View viewImgStatusSwitch;

  public View viewIvSetting;

  public View viewLlAdd;

  public View viewLlBuyIn;

  public View viewLlDelete;

  public View viewLlSellOut;

  /**
   * viewIvLast and viewIvNext carry only the click listener. viewIvPlus, viewIvReduce, viewIvLeft
   * and viewIvRight also carry long-click and touch listeners, which unbind has to clear
   * separately.
   */
  public View viewIvLast;

  public View viewIvNext;

  public View viewIvOpen;

  public View viewIvPlus;

  public View viewIvReduce;

  public View viewIvLeft;

  public View viewIvRight;

  public View viewIvTimeLand;

  public View viewIvKChartLand;

  /**
   * Holds R.id.ll_stock_index, which the activity keeps in the field llStockWithIndex.
   */
  public View viewLlStockIndex;

  public View viewLlTopIndex;

  public View viewLlBottomIndex;

  public View viewLlCenterIndex;

  public View viewRelNoticeClose;

  /**
   * Runs once per binding, with source as the root searched for every id. If a lookup fails
   * partway through, the constructor throws, and the fields and listeners set before that point
   * stay in place.
   */
  public NewQuotationsActivity_ViewBinding(final NewQuotationsActivity target, View source) {
    this.target = target;

    View view;
    // This single listener instance serves every clickable view in the binding. It passes the
    // clicked View through, so onViewClicked has to tell the sources apart from that argument. As
    // a DebouncingOnClickListener it ignores a click that arrives before the previous click's
    // re-enable has been posted back to the main thread, and that holds across all the views
    // sharing it.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // R.id.kline is bound to the field klineChart, so the id and the field name differ. Both chart
    // views are only looked up here and get no listener.
    target.klineChart = Utils.findRequiredViewAsType(source, R.id.kline, "field 'klineChart'", KChartView.class);
    target.mcvTime = Utils.findRequiredViewAsType(source, R.id.mcv_time, "field 'mcvTime'", MinuteChartView.class);
    // These containers for the time chart, the child detail list and the K-chart buttons are only
    // looked up and get no listener.
    target.linQuotationsTimeChart = Utils.findRequiredViewAsType(source, R.id.lin_quotations_time_chart, "field 'linQuotationsTimeChart'", LinearLayout.class);
    target.recQuotationsDetailChild = Utils.findRequiredViewAsType(source, R.id.rec_quotations_detail_child, "field 'recQuotationsDetailChild'", RecyclerView.class);
    target.linQuotationsDetailChild = Utils.findRequiredViewAsType(source, R.id.lin_quotations_detail_child, "field 'linQuotationsDetailChild'", LinearLayout.class);
    target.linKChartButton = Utils.findRequiredViewAsType(source, R.id.lin_k_chart_button, "field 'linKChartButton'", LinearLayout.class);
    // The pattern for views with listeners: find the raw view with a message naming both the field
    // and the method, cast it for the field, keep the raw reference for unbind, then attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    // setOnClickListener also makes the view clickable, so a view the layout marks non-clickable
    // still receives taps once bound.
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    viewIvOpen = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    viewIvPlus = view;
    view.setOnClickListener(click);
    // setOnLongClickListener also marks the view long-clickable. Both lambdas call through target
    // when the event happens, so they keep the activity reachable until unbind removes them.
    view.setOnLongClickListener(v -> target.onLongClick(v));
    // If target.onTouch returns true, Android treats the touch as consumed and skips the view's
    // own handling, so neither the click listener nor the long-click listener set above fires for
    // that gesture. Returning false lets both run.
    view.setOnTouchListener((v, event) -> target.onTouch(v, event));
    // iv_reduce, iv_right and iv_left get the same three listeners as iv_plus, all routed to the
    // same target methods.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onViewClicked'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    viewIvReduce = view;
    view.setOnClickListener(click);
    view.setOnLongClickListener(v -> target.onLongClick(v));
    view.setOnTouchListener((v, event) -> target.onTouch(v, event));
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(click);
    view.setOnLongClickListener(v -> target.onLongClick(v));
    view.setOnTouchListener((v, event) -> target.onTouch(v, event));
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(click);
    view.setOnLongClickListener(v -> target.onLongClick(v));
    view.setOnTouchListener((v, event) -> target.onTouch(v, event));
    // iv_next and iv_last get only the shared click listener, with no long-click or touch
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(click);
    // linQuotationsScreenShot is only looked up and gets no listener.
    target.linQuotationsScreenShot = Utils.findRequiredViewAsType(source, R.id.lin_quotations_screen_shot, "field 'linQuotationsScreenShot'", LinearLayout.class);
    // R.id.img_quotation_detail_share is bound to the field linShare and cast to ImageView.
    view = Utils.findRequiredView(source, R.id.img_quotation_detail_share, "field 'linShare' and method 'onViewClicked'");
    target.linShare = Utils.castView(view, R.id.img_quotation_detail_share, "field 'linShare'", ImageView.class);
    viewImgQuotationDetailShare = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_kChart_land, "field 'ivKChartLand' and method 'onViewClicked'");
    target.ivKChartLand = Utils.castView(view, R.id.iv_kChart_land, "field 'ivKChartLand'", ImageView.class);
    viewIvKChartLand = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_time_land, "field 'ivTimeLand' and method 'onViewClicked'");
    target.ivTimeLand = Utils.castView(view, R.id.iv_time_land, "field 'ivTimeLand'", ImageView.class);
    viewIvTimeLand = view;
    view.setOnClickListener(click);
    target.linMoreStatus = Utils.findRequiredViewAsType(source, R.id.ll_more_status, "field 'linMoreStatus'", LinearLayout.class);
    // back is cast to ImageView here, so a layout that gives this id another view class fails the
    // cast check at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(click);
    // The tab and pager widgets are only looked up; this binding attaches no listeners to them.
    target.ct = Utils.findRequiredViewAsType(source, R.id.ct, "field 'ct'", CommonTabLayout.class);
    target.frameQuotations = Utils.findRequiredViewAsType(source, R.id.frame_quotations, "field 'frameQuotations'", RelativeLayout.class);
    target.tabChartSelect = Utils.findRequiredViewAsType(source, R.id.tab_new_quotations_select_chart, "field 'tabChartSelect'", XTabLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_Detail, "field 'llDetail'", LinearLayout.class);
    target.tvTopIndex = Utils.findRequiredViewAsType(source, R.id.tv_top_index, "field 'tvTopIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_index, "field 'llTopIndex' and method 'onViewClicked'");
    target.llTopIndex = Utils.castView(view, R.id.ll_top_index, "field 'llTopIndex'", LinearLayout.class);
    viewLlTopIndex = view;
    view.setOnClickListener(click);
    target.tvBottomIndex = Utils.findRequiredViewAsType(source, R.id.tv_bottom_index, "field 'tvBottomIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_index, "field 'llBottomIndex' and method 'onViewClicked'");
    target.llBottomIndex = Utils.castView(view, R.id.ll_bottom_index, "field 'llBottomIndex'", LinearLayout.class);
    viewLlBottomIndex = view;
    view.setOnClickListener(click);
    // These quote text views are bound without listeners; nothing in this binding writes to them.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvQuotationsUpStop = Utils.findRequiredViewAsType(source, R.id.tv_quotations_up_stop, "field 'tvQuotationsUpStop'", TextView.class);
    target.tvQuotationsRunMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_quotations_run_market_price, "field 'tvQuotationsRunMarketPrice'", TextView.class);
    target.tvQuotationsRunStockBook = Utils.findRequiredViewAsType(source, R.id.tv_quotations_run_stock_book, "field 'tvQuotationsRunStockBook'", TextView.class);
    target.tvQuotationsAllMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_quotations_all_market_price, "field 'tvQuotationsAllMarketPrice'", TextView.class);
    target.tvQuotationsPeQuiet = Utils.findRequiredViewAsType(source, R.id.tv_quotations_pe_quiet, "field 'tvQuotationsPeQuiet'", TextView.class);
    target.tvQuotationsPeMove = Utils.findRequiredViewAsType(source, R.id.tv_quotations_pe_move, "field 'tvQuotationsPeMove'", TextView.class);
    target.tvQuotationsPbRatio = Utils.findRequiredViewAsType(source, R.id.tv_quotations_pb_ratio, "field 'tvQuotationsPbRatio'", TextView.class);
    target.tvQuotationsAllStockBook = Utils.findRequiredViewAsType(source, R.id.tv_quotations_all_stock_book, "field 'tvQuotationsAllStockBook'", TextView.class);
    target.tvQuotationsDownStop = Utils.findRequiredViewAsType(source, R.id.tv_quotations_down_stop, "field 'tvQuotationsDownStop'", TextView.class);
    target.tvQuotationsNow = Utils.findRequiredViewAsType(source, R.id.tv_quotations_now, "field 'tvQuotationsNow'", TextView.class);
    target.tvQuotationsPct = Utils.findRequiredViewAsType(source, R.id.tv_quotations_pct, "field 'tvQuotationsPct'", TextView.class);
    // imgStatusSwitch is cast to ImageButton, so the layout must declare that class, or a subclass
    // of it, for this id.
    view = Utils.findRequiredView(source, R.id.img_status_switch, "field 'imgStatusSwitch' and method 'onViewClicked'");
    target.imgStatusSwitch = Utils.castView(view, R.id.img_status_switch, "field 'imgStatusSwitch'", ImageButton.class);
    viewImgStatusSwitch = view;
    view.setOnClickListener(click);
    target.linearLayoutTips = Utils.findRequiredViewAsType(source, R.id.linearLayout_tips, "field 'linearLayoutTips'", LinearLayout.class);
    // earlyPlateTips has to be the app's own MarqueeText class in the layout, or the cast check
    // throws.
    target.earlyPlateTips = Utils.findRequiredViewAsType(source, R.id.early_plate_tips, "field 'earlyPlateTips'", MarqueeText.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_buy_in, "field 'llBuyIn' and method 'onViewClicked'");
    target.llBuyIn = Utils.castView(view, R.id.ll_buy_in, "field 'llBuyIn'", LinearLayout.class);
    viewLlBuyIn = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_sell_out, "field 'llSellOut' and method 'onViewClicked'");
    target.llSellOut = Utils.castView(view, R.id.ll_sell_out, "field 'llSellOut'", LinearLayout.class);
    viewLlSellOut = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    viewLlDelete = view;
    view.setOnClickListener(click);
    target.xtQuotationsInsideBottom = Utils.findRequiredViewAsType(source, R.id.xt_quotations_inside_bottom, "field 'xtQuotationsInsideBottom'", XTabLayout.class);
    target.vpQuotationsInsideBottom = Utils.findRequiredViewAsType(source, R.id.vp_quotations_inside_bottom, "field 'vpQuotationsInsideBottom'", ViewPager.class);
    // R.id.ll_stock_index is bound to the field llStockWithIndex, so the id and the field name
    // differ.
    view = Utils.findRequiredView(source, R.id.ll_stock_index, "field 'llStockWithIndex' and method 'onViewClicked'");
    target.llStockWithIndex = Utils.castView(view, R.id.ll_stock_index, "field 'llStockWithIndex'", LinearLayout.class);
    viewLlStockIndex = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_center_index, "field 'llCenterIndex' and method 'onViewClicked'");
    target.llCenterIndex = Utils.castView(view, R.id.ll_center_index, "field 'llCenterIndex'", LinearLayout.class);
    viewLlCenterIndex = view;
    view.setOnClickListener(click);
    target.tvCenterIndex = Utils.findRequiredViewAsType(source, R.id.tv_center_index, "field 'tvCenterIndex'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    // R.id.loadingView and R.id.errorView are bound to loadingMonkey and errorMonkey, and neither
    // gets a listener.
    target.loadingMonkey = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingMonkey'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collLayoutIsShowBottom = Utils.findRequiredViewAsType(source, R.id.coll_layout_is_show_bottom, "field 'collLayoutIsShowBottom'", CollapsingToolbarLayout.class);
    target.errorMonkey = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorMonkey'", LinearLayout.class);
    // This view and the notice-close view below are bound only for their click listener. The
    // message names just the method, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.img_quotation_detail_search, "method 'onViewClicked'");
    viewImgQuotationDetailSearch = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rel_notice_close, "method 'onViewClicked'");
    viewRelNoticeClose = view;
    view.setOnClickListener(click);
  }

  /**
   * Clears the activity's fields, then detaches every listener set in the constructor, then drops
   * the stored views. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    NewQuotationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so any later call fails the check above instead of
    // clearing the fields again.
    this.target = null;

    // Nulling these releases the activity's references to the views. Any later use of these fields
    // fails with NullPointerException instead of reaching views from a released layout.
    target.klineChart = null;
    target.mcvTime = null;
    target.linQuotationsTimeChart = null;
    target.recQuotationsDetailChild = null;
    target.linQuotationsDetailChild = null;
    target.linKChartButton = null;
    target.ivSetting = null;
    target.ivOpen = null;
    target.ivPlus = null;
    target.ivReduce = null;
    target.ivRight = null;
    target.ivLeft = null;
    target.ivNext = null;
    target.ivLast = null;
    target.linQuotationsScreenShot = null;
    target.linShare = null;
    target.ivKChartLand = null;
    target.ivTimeLand = null;
    target.linMoreStatus = null;
    target.back = null;
    target.ct = null;
    target.frameQuotations = null;
    target.tabChartSelect = null;
    target.llDetail = null;
    target.tvTopIndex = null;
    target.llTopIndex = null;
    target.tvBottomIndex = null;
    target.llBottomIndex = null;
    target.tvAmount = null;
    target.tvRatio = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvPrice = null;
    target.tvChange = null;
    target.tvPercent = null;
    target.tvOpen = null;
    target.tvHigh = null;
    target.tvLow = null;
    target.tvCity = null;
    target.tvQuotationsUpStop = null;
    target.tvQuotationsRunMarketPrice = null;
    target.tvQuotationsRunStockBook = null;
    target.tvQuotationsAllMarketPrice = null;
    target.tvQuotationsPeQuiet = null;
    target.tvQuotationsPeMove = null;
    target.tvQuotationsPbRatio = null;
    target.tvQuotationsAllStockBook = null;
    target.tvQuotationsDownStop = null;
    target.tvQuotationsNow = null;
    target.tvQuotationsPct = null;
    target.imgStatusSwitch = null;
    target.linearLayoutTips = null;
    target.earlyPlateTips = null;
    target.llStatus = null;
    target.llAdd = null;
    target.llBuyIn = null;
    target.llSellOut = null;
    target.llDelete = null;
    target.xtQuotationsInsideBottom = null;
    target.vpQuotationsInsideBottom = null;
    target.llStockWithIndex = null;
    target.llCenterIndex = null;
    target.tvCenterIndex = null;
    target.viewpager = null;
    target.loadingMonkey = null;
    target.appBarLayout = null;
    target.collLayoutIsShowBottom = null;
    target.errorMonkey = null;
    // Detaching goes through the stored view* references, which stay valid after the activity
    // fields above are nulled. Each listener captures target, so listeners left attached would
    // keep the activity reachable from the views.
    viewBack.setOnClickListener(null);
    viewImgQuotationDetailSearch.setOnClickListener(null);
    viewImgQuotationDetailShare.setOnClickListener(null);
    viewImgStatusSwitch.setOnClickListener(null);
    viewIvSetting.setOnClickListener(null);
    viewLlAdd.setOnClickListener(null);
    viewLlBuyIn.setOnClickListener(null);
    viewLlDelete.setOnClickListener(null);
    viewLlSellOut.setOnClickListener(null);
    viewIvLast.setOnClickListener(null);
    viewIvNext.setOnClickListener(null);
    viewIvOpen.setOnClickListener(null);
    viewIvPlus.setOnClickListener(null);
    viewIvReduce.setOnClickListener(null);
    viewIvLeft.setOnClickListener(null);
    viewIvRight.setOnClickListener(null);
    viewIvTimeLand.setOnClickListener(null);
    viewIvKChartLand.setOnClickListener(null);
    viewLlStockIndex.setOnClickListener(null);
    viewLlTopIndex.setOnClickListener(null);
    viewLlBottomIndex.setOnClickListener(null);
    viewLlCenterIndex.setOnClickListener(null);
    viewRelNoticeClose.setOnClickListener(null);
    // Only the four hold buttons got long-click and touch listeners, so only those four are
    // cleared here.
    viewIvLeft.setOnLongClickListener(null);
    viewIvLeft.setOnTouchListener(null);
    viewIvPlus.setOnLongClickListener(null);
    viewIvPlus.setOnTouchListener(null);
    viewIvReduce.setOnLongClickListener(null);
    viewIvReduce.setOnTouchListener(null);
    viewIvRight.setOnLongClickListener(null);
    viewIvRight.setOnTouchListener(null);
    // The stored views are dropped last, after every listener has been removed through them.
    viewBack = null;
    viewImgQuotationDetailSearch = null;
    viewImgQuotationDetailShare = null;
    viewImgStatusSwitch = null;
    viewIvSetting = null;
    viewLlAdd = null;
    viewLlBuyIn = null;
    viewLlDelete = null;
    viewLlSellOut = null;
    viewIvLast = null;
    viewIvNext = null;
    viewIvOpen = null;
    viewIvPlus = null;
    viewIvReduce = null;
    viewIvLeft = null;
    viewIvRight = null;
    viewIvTimeLand = null;
    viewIvKChartLand = null;
    viewLlStockIndex = null;
    viewLlTopIndex = null;
    viewLlBottomIndex = null;
    viewLlCenterIndex = null;
    viewRelNoticeClose = null;
  }
}
