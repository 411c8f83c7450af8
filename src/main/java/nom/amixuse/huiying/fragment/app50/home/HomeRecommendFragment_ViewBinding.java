/*
 * Binds the views of a home-recommendation layout to fields of HomeRecommendFragment and wires
 * their clicks, using ButterKnife's Utils helpers. The constructor looks up each view by resource
 * id under the given source view, casts it to the field's type and stores it on the target. Ten
 * container views also get a debouncing listener that forwards each click to the fragment's single
 * onViewClicked(View). Those ten views are also kept in this object's fields so that unbind() can
 * detach their listeners. unbind() is meant to run once, after construction: it nulls each field
 * the constructor set, and a second call throws.
 */
package nom.amixuse.huiying.fragment.app50.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.BarChartView;
import nom.amixuse.huiying.view.HomeCapitalView;
import nom.amixuse.huiying.view.HomeMarketChartView;
import nom.amixuse.huiying.view.MarqueeText;

/**
 * Holds the bound fragment plus one reference per clickable view, because unbind() needs those
 * views again to remove the listeners it attached.
 */
public class HomeRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as its "already cleared"
   * marker.
   */
  public HomeRecommendFragment target;

  /**
   * These ten fields only mirror views that got a click listener; they exist so unbind() can reach
   * each view after the fragment's own fields are nulled.
   */
  public View errorViewClickable;

  public View llKnowUsClickable;

  public View llNoviceGuideClickable;

  public View llVipCourseClickable;

  public View llPlanClickable;

  public View llClubClickable;

  public View llFunctionIndexClickable;

  public View llSelectStockClickable;

  public View llLiveClickable;

  public View llChangeClickable;

  /**
   * Every lookup is required, so if any id is missing from source or has an unexpected view type,
   * ButterKnife throws an IllegalStateException that names the field, and binding stops partway.
   * Views are resolved in source order, and each clickable one is wired as soon as it is found.
   */
  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views first, because the same reference is needed both
    // for the typed field and for the listener; the description string names both the field and
    // the handler for the error message.
    view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
    target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
    // Kept here as well as on the fragment, since unbind() nulls target.errorView before it clears
    // the listener.
    errorViewClickable = view;
    // The anonymous listener captures the constructor's target parameter, not this.target, so it
    // keeps the fragment reachable until unbind() removes it. DebouncingOnClickListener ignores
    // further clicks until the main thread re-enables it, which stops a rapid double tap from
    // reaching doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views call this same method, so the fragment must tell them apart by
        // v's id; the view passed in is the clicked one, not a fixed field.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step and keeps no extra reference here.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    target.bnHead = Utils.findRequiredViewAsType(source, R.id.bn_head, "field 'bnHead'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_know_us, "field 'llKnowUs' and method 'onViewClicked'");
    target.llKnowUs = Utils.castView(view, R.id.ll_know_us, "field 'llKnowUs'", LinearLayout.class);
    llKnowUsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_novice_guide, "field 'llNoviceGuide' and method 'onViewClicked'");
    target.llNoviceGuide = Utils.castView(view, R.id.ll_novice_guide, "field 'llNoviceGuide'", LinearLayout.class);
    llNoviceGuideClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_course, "field 'llVipCourse' and method 'onViewClicked'");
    target.llVipCourse = Utils.castView(view, R.id.ll_vip_course, "field 'llVipCourse'", LinearLayout.class);
    llVipCourseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan, "field 'llPlan' and method 'onViewClicked'");
    target.llPlan = Utils.castView(view, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    llPlanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club, "field 'llClub' and method 'onViewClicked'");
    target.llClub = Utils.castView(view, R.id.ll_club, "field 'llClub'", LinearLayout.class);
    llClubClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_index, "field 'llFunctionIndex' and method 'onViewClicked'");
    target.llFunctionIndex = Utils.castView(view, R.id.ll_function_index, "field 'llFunctionIndex'", LinearLayout.class);
    llFunctionIndexClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_stock, "field 'llSelectStock' and method 'onViewClicked'");
    target.llSelectStock = Utils.castView(view, R.id.ll_select_stock, "field 'llSelectStock'", LinearLayout.class);
    llSelectStockClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLiveTitleBold = Utils.findRequiredViewAsType(source, R.id.tv_live_title_bold, "field 'tvLiveTitleBold'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.hyBarChartView = Utils.findRequiredViewAsType(source, R.id.hy_bar_chart_view, "field 'hyBarChartView'", BarChartView.class);
    target.ivNoLive = Utils.findRequiredViewAsType(source, R.id.iv_no_live, "field 'ivNoLive'", ImageView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    target.tvLiveEnterBold = Utils.findRequiredViewAsType(source, R.id.tv_live_enter_bold, "field 'tvLiveEnterBold'", TextView.class);
    // Same pattern as the clickable containers above, placed after the live-section text views it
    // contains in the binding order.
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onViewClicked'");
    target.llLive = Utils.castView(view, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    llLiveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBold1 = Utils.findRequiredViewAsType(source, R.id.tv_bold1, "field 'tvBold1'", TextView.class);
    target.rvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'rvMarket'", RecyclerView.class);
    target.cv1 = Utils.findRequiredViewAsType(source, R.id.cv_1, "field 'cv1'", HomeCapitalView.class);
    target.cv2 = Utils.findRequiredViewAsType(source, R.id.cv_2, "field 'cv2'", HomeCapitalView.class);
    target.cv3 = Utils.findRequiredViewAsType(source, R.id.cv_3, "field 'cv3'", HomeCapitalView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvBold2 = Utils.findRequiredViewAsType(source, R.id.tv_bold2, "field 'tvBold2'", TextView.class);
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rvLike'", RecyclerView.class);
    target.tvBold3 = Utils.findRequiredViewAsType(source, R.id.tv_bold3, "field 'tvBold3'", TextView.class);
    // Last of the ten clickable views; its listener is also the last one detached in unbind().
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvNewCourse = Utils.findRequiredViewAsType(source, R.id.rv_new_course, "field 'rvNewCourse'", RecyclerView.class);
    target.bnAdv = Utils.findRequiredViewAsType(source, R.id.bn_adv, "field 'bnAdv'", Banner.class);
    target.rvListCourse = Utils.findRequiredViewAsType(source, R.id.rv_list_course, "field 'rvListCourse'", RecyclerView.class);
    // The field is typed as MarqueeText, so the layout view with this id must be that class or a
    // subclass, or castView fails.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeText.class);
    target.tvChangeBold = Utils.findRequiredViewAsType(source, R.id.tv_change_bold, "field 'tvChangeBold'", TextView.class);
    target.mcv1 = Utils.findRequiredViewAsType(source, R.id.mcv1, "field 'mcv1'", HomeMarketChartView.class);
    target.mcv2 = Utils.findRequiredViewAsType(source, R.id.mcv2, "field 'mcv2'", HomeMarketChartView.class);
    target.tvKnowUsBold = Utils.findRequiredViewAsType(source, R.id.tv_know_us_bold, "field 'tvKnowUsBold'", TextView.class);
    target.tvGuideBold = Utils.findRequiredViewAsType(source, R.id.tv_guide_bold, "field 'tvGuideBold'", TextView.class);
    target.tvVipBold = Utils.findRequiredViewAsType(source, R.id.tv_vip_bold, "field 'tvVipBold'", TextView.class);
    target.tvPlanBold = Utils.findRequiredViewAsType(source, R.id.tv_plan_bold, "field 'tvPlanBold'", TextView.class);
    target.tvClubBold = Utils.findRequiredViewAsType(source, R.id.tv_club_bold, "field 'tvClubBold'", TextView.class);
    target.tvFunctionBold = Utils.findRequiredViewAsType(source, R.id.tv_function_bold, "field 'tvFunctionBold'", TextView.class);
    target.tvSelectBold = Utils.findRequiredViewAsType(source, R.id.tv_select_bold, "field 'tvSelectBold'", TextView.class);
  }

  /**
   * Calling this twice throws, because the first call nulls this.target; callers should unbind
   * once, when the fragment's view is torn down.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled at once while the remaining statements
    // still reach the fragment.
    HomeRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field the constructor set on the fragment, so it no longer holds the
    // destroyed view hierarchy; the fragment must not use these fields after unbind().
    target.errorView = null;
    target.loadingView = null;
    target.bnHead = null;
    target.llKnowUs = null;
    target.llNoviceGuide = null;
    target.llVipCourse = null;
    target.llPlan = null;
    target.llClub = null;
    target.llFunctionIndex = null;
    target.llSelectStock = null;
    target.tvLiveTitleBold = null;
    target.tvLiveTime = null;
    target.hyBarChartView = null;
    target.ivNoLive = null;
    target.tvLiveStatus = null;
    target.tvLiveEnterBold = null;
    target.llLive = null;
    target.tvBold1 = null;
    target.rvMarket = null;
    target.cv1 = null;
    target.cv2 = null;
    target.cv3 = null;
    target.refresh = null;
    target.tvBold2 = null;
    target.rvLike = null;
    target.tvBold3 = null;
    target.llChange = null;
    target.rvNewCourse = null;
    target.bnAdv = null;
    target.rvListCourse = null;
    target.tvNotice = null;
    target.tvChangeBold = null;
    target.mcv1 = null;
    target.mcv2 = null;
    target.tvKnowUsBold = null;
    target.tvGuideBold = null;
    target.tvVipBold = null;
    target.tvPlanBold = null;
    target.tvClubBold = null;
    target.tvFunctionBold = null;
    target.tvSelectBold = null;

    // Removing the listeners drops the views' hold on the fragment through the captured target,
    // and nulling the stored views drops this object's hold on the hierarchy. These fields are
    // dereferenced without checks, which holds because the constructor set all ten before it could
    // return.
    errorViewClickable.setOnClickListener(null);
    errorViewClickable = null;
    llKnowUsClickable.setOnClickListener(null);
    llKnowUsClickable = null;
    llNoviceGuideClickable.setOnClickListener(null);
    llNoviceGuideClickable = null;
    llVipCourseClickable.setOnClickListener(null);
    llVipCourseClickable = null;
    llPlanClickable.setOnClickListener(null);
    llPlanClickable = null;
    llClubClickable.setOnClickListener(null);
    llClubClickable = null;
    llFunctionIndexClickable.setOnClickListener(null);
    llFunctionIndexClickable = null;
    llSelectStockClickable.setOnClickListener(null);
    llSelectStockClickable = null;
    llLiveClickable.setOnClickListener(null);
    llLiveClickable = null;
    llChangeClickable.setOnClickListener(null);
    llChangeClickable = null;
  }
}
