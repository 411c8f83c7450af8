/*
 * Looks up each view the KanPanFragment layout needs inside a given root view, stores it into the
 * fragment's fields, and wires eight of them to the fragment's single onViewClicked handler. The
 * constructor does all of the binding at once and throws if any required id is absent or has the
 * wrong type. The eight clickable views are also kept in this object's own fields. That lets
 * unbind detach their listeners after it has cleared every fragment field. The target field is
 * non-null only while the binding is live.
 */
package nom.amixuse.huiying.fragment.quotations2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.NestGridView;
import nom.amixuse.huiying.view.SpringProgressView;

/**
 * Implements Unbinder so the fragment can hold this object and call unbind when its views go away.
 */
public class KanPanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to reject a second call.
   */
  public KanPanFragment target;

  /**
   * Each of these holds a clickable view apart from the fragment's typed field, so unbind can
   * still reach it to remove the listener after the fragment fields are nulled.
   */
  public View xiweizuizhongClick;
  public View waiziClick;
  public View jigouClick;
  public View zhangtingtupuClick;
  public View tvMoreClick;
  public View tvMore2Click;
  public View tvMore3Click;
  public View errorClick;

  /**
   * source must be the inflated root that contains every id below, and target is the fragment
   * whose fields receive the views. Fields are set one by one in order, so an exception part way
   * through leaves the earlier fields set and the later ones null.
   */
  public KanPanFragment_ViewBinding(final KanPanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not a TextView. A layout change that drops or retypes a view
    // therefore fails here rather than with a later null pointer.
    target.tvEventOne = Utils.findRequiredViewAsType(source, R.id.tv_event_one, "field 'tvEventOne'", TextView.class);
    target.tvEventOneDesc = Utils.findRequiredViewAsType(source, R.id.tv_event_one_desc, "field 'tvEventOneDesc'", TextView.class);
    target.tvEventOneStockName1 = Utils.findRequiredViewAsType(source, R.id.tv_event_one_stock_name1, "field 'tvEventOneStockName1'", TextView.class);
    target.tvEventOneStockValue1 = Utils.findRequiredViewAsType(source, R.id.tv_event_one_stock_value1, "field 'tvEventOneStockValue1'", TextView.class);
    target.tvEventOneStockName2 = Utils.findRequiredViewAsType(source, R.id.tv_event_one_stock_name2, "field 'tvEventOneStockName2'", TextView.class);
    target.tvEventOneStockValue2 = Utils.findRequiredViewAsType(source, R.id.tv_event_one_stock_value2, "field 'tvEventOneStockValue2'", TextView.class);
    target.tvEventTwo = Utils.findRequiredViewAsType(source, R.id.tv_event_two, "field 'tvEventTwo'", TextView.class);
    target.tvEventTwoDesc = Utils.findRequiredViewAsType(source, R.id.tv_event_two_desc, "field 'tvEventTwoDesc'", TextView.class);
    target.tvEventTwoStockName1 = Utils.findRequiredViewAsType(source, R.id.tv_event_two_stock_name1, "field 'tvEventTwoStockName1'", TextView.class);
    target.tvEventTwoStockValue1 = Utils.findRequiredViewAsType(source, R.id.tv_event_two_stock_value1, "field 'tvEventTwoStockValue1'", TextView.class);
    target.tvEventTwoStockName2 = Utils.findRequiredViewAsType(source, R.id.tv_event_two_stock_name2, "field 'tvEventTwoStockName2'", TextView.class);
    target.tvEventTwoStockValue2 = Utils.findRequiredViewAsType(source, R.id.tv_event_two_stock_value2, "field 'tvEventTwoStockValue2'", TextView.class);
    target.xiweiBold = Utils.findRequiredViewAsType(source, R.id.xiwei_bold, "field 'xiweiBold'", TextView.class);
    // Scratch variable reused for each view that needs both a typed field and a click listener.
    View view;
    // The untyped lookup comes first because the same view object goes to the fragment field, to
    // the listener field and to setOnClickListener.
    view = Utils.findRequiredView(source, R.id.ll_xiweizuizhong, "field 'llXiweizuizhong' and method 'onViewClicked'");
    target.llXiweizuizhong = Utils.castView(view, R.id.ll_xiweizuizhong, "field 'llXiweizuizhong'", LinearLayout.class);
    xiweizuizhongClick = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, then passes
    // the view to doClick, which forwards it unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same onViewClicked, so the fragment has to tell them
        // apart by v.getId(). A new clickable id needs a matching branch there.
        target.onViewClicked(v);
      }
    });
    target.waiziBold = Utils.findRequiredViewAsType(source, R.id.waizi_bold, "field 'waiziBold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_waizizuizhong, "field 'llWaizizuizhong' and method 'onViewClicked'");
    target.llWaizizuizhong = Utils.castView(view, R.id.ll_waizizuizhong, "field 'llWaizizuizhong'", LinearLayout.class);
    waiziClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jigouBold = Utils.findRequiredViewAsType(source, R.id.jigou_bold, "field 'jigouBold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jigouguanzhu, "field 'llJigouguanzhu' and method 'onViewClicked'");
    target.llJigouguanzhu = Utils.castView(view, R.id.ll_jigouguanzhu, "field 'llJigouguanzhu'", LinearLayout.class);
    jigouClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zhangtingBold = Utils.findRequiredViewAsType(source, R.id.zhangting_bold, "field 'zhangtingBold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhangtingtupu, "field 'llZhangtingtupu' and method 'onViewClicked'");
    target.llZhangtingtupu = Utils.castView(view, R.id.ll_zhangtingtupu, "field 'llZhangtingtupu'", LinearLayout.class);
    zhangtingtupuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shichangqingxuBold = Utils.findRequiredViewAsType(source, R.id.shichangqingxu_bold, "field 'shichangqingxuBold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhangting = Utils.findRequiredViewAsType(source, R.id.tv_zhangting, "field 'tvZhangting'", TextView.class);
    target.tvShangzhang = Utils.findRequiredViewAsType(source, R.id.tv_shangzhang, "field 'tvShangzhang'", TextView.class);
    target.tvDieting = Utils.findRequiredViewAsType(source, R.id.tv_dieting, "field 'tvDieting'", TextView.class);
    target.tvXiadie = Utils.findRequiredViewAsType(source, R.id.tv_xiadie, "field 'tvXiadie'", TextView.class);
    // Bound as the custom SpringProgressView, so the layout element must be that class or a
    // subclass.
    target.spProgress = Utils.findRequiredViewAsType(source, R.id.sp_progress, "field 'spProgress'", SpringProgressView.class);
    target.tvShichangqiangduBold = Utils.findRequiredViewAsType(source, R.id.tv_shichangqiangdu_bold, "field 'tvShichangqiangduBold'", TextView.class);
    target.lianbanshuToday = Utils.findRequiredViewAsType(source, R.id.lianbanshu_today, "field 'lianbanshuToday'", TextView.class);
    target.lianbanshuYesday = Utils.findRequiredViewAsType(source, R.id.lianbanshu_yesday, "field 'lianbanshuYesday'", TextView.class);
    target.lianbangaoduToday = Utils.findRequiredViewAsType(source, R.id.lianbangaodu_today, "field 'lianbangaoduToday'", TextView.class);
    target.lianbangaoduYesday = Utils.findRequiredViewAsType(source, R.id.lianbangaodu_yesday, "field 'lianbangaoduYesday'", TextView.class);
    target.fengbanlvToday = Utils.findRequiredViewAsType(source, R.id.fengbanlv_today, "field 'fengbanlvToday'", TextView.class);
    target.fengbanlvYesday = Utils.findRequiredViewAsType(source, R.id.fengbanlv_yesday, "field 'fengbanlvYesday'", TextView.class);
    target.shijianqudongBold = Utils.findRequiredViewAsType(source, R.id.shijianqudong_bold, "field 'shijianqudongBold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more2, "field 'tvMore2' and method 'onViewClicked'");
    target.tvMore2 = Utils.castView(view, R.id.tv_more2, "field 'tvMore2'", TextView.class);
    tvMore2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.renqipaihangbangBold = Utils.findRequiredViewAsType(source, R.id.renqipaihangbang_bold, "field 'renqipaihangbangBold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more3, "field 'tvMore3' and method 'onViewClicked'");
    target.tvMore3 = Utils.castView(view, R.id.tv_more3, "field 'tvMore3'", TextView.class);
    tvMore3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // loadingView and errorView are stored as plain View without a cast, so their layout element
    // types can change without breaking this lookup.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    // The error view is clickable too, so a tap on the error state reaches the fragment through
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
    target.errorView = view;
    errorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gvHot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gvHot'", NestGridView.class);
    target.redianbankuaiBold = Utils.findRequiredViewAsType(source, R.id.redianbankuai_bold, "field 'redianbankuaiBold'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the local is still used to clear
    // the fragment.
    KanPanFragment target = this.target;
    // A second unbind call ends here, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the fragment outlive its views without keeping the old hierarchy
    // reachable. After this, fragment code that touches these fields must null-check them or wait
    // for a new binding.
    target.tvEventOne = null;
    target.tvEventOneDesc = null;
    target.tvEventOneStockName1 = null;
    target.tvEventOneStockValue1 = null;
    target.tvEventOneStockName2 = null;
    target.tvEventOneStockValue2 = null;
    target.tvEventTwo = null;
    target.tvEventTwoDesc = null;
    target.tvEventTwoStockName1 = null;
    target.tvEventTwoStockValue1 = null;
    target.tvEventTwoStockName2 = null;
    target.tvEventTwoStockValue2 = null;
    target.xiweiBold = null;
    target.llXiweizuizhong = null;
    target.waiziBold = null;
    target.llWaizizuizhong = null;
    target.jigouBold = null;
    target.llJigouguanzhu = null;
    target.zhangtingBold = null;
    target.llZhangtingtupu = null;
    target.shichangqingxuBold = null;
    target.tvMore = null;
    target.tvZhangting = null;
    target.tvShangzhang = null;
    target.tvDieting = null;
    target.tvXiadie = null;
    target.spProgress = null;
    target.tvShichangqiangduBold = null;
    target.lianbanshuToday = null;
    target.lianbanshuYesday = null;
    target.lianbangaoduToday = null;
    target.lianbangaoduYesday = null;
    target.fengbanlvToday = null;
    target.fengbanlvYesday = null;
    target.shijianqudongBold = null;
    target.tvMore2 = null;
    target.renqipaihangbangBold = null;
    target.tvMore3 = null;
    target.refresh = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.errorView = null;
    target.gvHot = null;
    target.redianbankuaiBold = null;

    // Each anonymous listener captures the target fragment. A view that stays alive would
    // otherwise keep the fragment reachable and keep routing taps to it.
    xiweizuizhongClick.setOnClickListener(null);
    xiweizuizhongClick = null;
    waiziClick.setOnClickListener(null);
    waiziClick = null;
    jigouClick.setOnClickListener(null);
    jigouClick = null;
    zhangtingtupuClick.setOnClickListener(null);
    zhangtingtupuClick = null;
    tvMoreClick.setOnClickListener(null);
    tvMoreClick = null;
    tvMore2Click.setOnClickListener(null);
    tvMore2Click = null;
    tvMore3Click.setOnClickListener(null);
    tvMore3Click = null;
    errorClick.setOnClickListener(null);
    errorClick = null;
  }
}
