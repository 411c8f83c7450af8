/*
 * Binds one fragment's product-screen views and click handlers to a layout, then releases them.
 * The constructor looks up each required view by id under the given root, casts it to its declared
 * widget type and stores it in the fragment's fields. It attaches debounced click listeners to
 * four views (the error panel and three buy labels), all of which call the fragment's single
 * onViewClicked method. The binding keeps the fragment and those four views in its own fields so
 * that unbind can clear the fragment's fields, detach the listeners and refuse to run a second
 * time.
 */
package nom.amixuse.huiying.fragment.chat.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

/**
 * One instance serves one fragment and one inflated view tree, and lives from construction until
 * its single unbind call.
 */
public class NewChatLiveProductFragment_ViewBinding implements Unbinder {
      /**
       * Non-null from construction until unbind; unbind uses null here to detect that the bindings
       * were already cleared.
       */
      private NewChatLiveProductFragment target;
    
      /**
       * Keeps the error panel, which has a click listener, so unbind can remove that listener
       * after the fragment's fields are cleared.
       */
      private View view7f0901d8;
    
      /**
       * Keeps the first buy label for listener removal in unbind.
       */
      private View view7f0907d9;
    
      /**
       * Keeps the second buy label for listener removal in unbind.
       */
      private View view7f0907db;
    
      /**
       * Keeps the third buy label for listener removal in unbind.
       */
      private View view7f0907dd;
    
      /**
       * Must run on the UI thread with source as the root that holds every id below. Any lookup
       * that fails throws, so a layout missing even one of these ids stops the binding. Fields
       * assigned before the failing lookup stay set on the fragment.
       */
      @UiThread
      public NewChatLiveProductFragment_ViewBinding(final NewChatLiveProductFragment target, View source) {
            this.target = target;
    
            View view;
            // findRequiredViewAsType throws IllegalStateException with the quoted description if
            // the id is absent or the view is not a LinearLayout.
            target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
            // Views that need a listener take two steps: fetch them as a plain View, then cast and
            // store them. The description names both the field and the method, so a failure
            // message points at both bindings.
            view = Utils.findRequiredView(source, R.id.error, "field 'error' and method 'onViewClicked'");
            target.error = Utils.castView(view, R.id.error, "field 'error'", LinearLayout.class);
            // Keeps the same View object the listener is set on, so unbind detaches exactly this
            // instance.
            view7f0901d8 = view;
            // DebouncingOnClickListener ignores a further click that arrives before its re-enable
            // posted to the main thread has run, so a double tap calls the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clickedView) {
                        // Every bound click calls this same method with the clicked view, so the
                        // fragment must tell the four sources apart by the view's id.
                        target.onViewClicked(clickedView);
                  }
            });
            // Plain field bindings follow in layout order, not in numeric order of the names. For
            // example, tvBold43 comes right after tvBuy1Bold, and tvBold46 comes after tvBold19.
            target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
            target.tvBold1 = Utils.findRequiredViewAsType(source, R.id.tv_bold1, "field 'tvBold1'", TextView.class);
            target.tvBold2 = Utils.findRequiredViewAsType(source, R.id.tv_bold2, "field 'tvBold2'", TextView.class);
            target.tvBold3 = Utils.findRequiredViewAsType(source, R.id.tv_bold3, "field 'tvBold3'", TextView.class);
            target.tvBold4 = Utils.findRequiredViewAsType(source, R.id.tv_bold4, "field 'tvBold4'", TextView.class);
            target.rlMarket1 = Utils.findRequiredViewAsType(source, R.id.rl_market1, "field 'rlMarket1'", RelativeLayout.class);
            // Repeats the fetch, cast, store and listener pattern of the error panel, here for the
            // first buy label.
            view = Utils.findRequiredView(source, R.id.tv_buy1_bold, "field 'tvBuy1Bold' and method 'onViewClicked'");
            target.tvBuy1Bold = Utils.castView(view, R.id.tv_buy1_bold, "field 'tvBuy1Bold'", TextView.class);
            view7f0907d9 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                  }
            });
            target.tvBold43 = Utils.findRequiredViewAsType(source, R.id.tv_bold43, "field 'tvBold43'", TextView.class);
            target.tvBold5 = Utils.findRequiredViewAsType(source, R.id.tv_bold5, "field 'tvBold5'", TextView.class);
            target.tvBold6 = Utils.findRequiredViewAsType(source, R.id.tv_bold6, "field 'tvBold6'", TextView.class);
            target.tvBold7 = Utils.findRequiredViewAsType(source, R.id.tv_bold7, "field 'tvBold7'", TextView.class);
            target.tvBold8 = Utils.findRequiredViewAsType(source, R.id.tv_bold8, "field 'tvBold8'", TextView.class);
            target.tvBold9 = Utils.findRequiredViewAsType(source, R.id.tv_bold9, "field 'tvBold9'", TextView.class);
            target.tvBold10 = Utils.findRequiredViewAsType(source, R.id.tv_bold10, "field 'tvBold10'", TextView.class);
            target.tvBold11 = Utils.findRequiredViewAsType(source, R.id.tv_bold11, "field 'tvBold11'", TextView.class);
            target.tvBold12 = Utils.findRequiredViewAsType(source, R.id.tv_bold12, "field 'tvBold12'", TextView.class);
            target.tvBold13 = Utils.findRequiredViewAsType(source, R.id.tv_bold13, "field 'tvBold13'", TextView.class);
            target.tvBold14 = Utils.findRequiredViewAsType(source, R.id.tv_bold14, "field 'tvBold14'", TextView.class);
            target.tvBold15 = Utils.findRequiredViewAsType(source, R.id.tv_bold15, "field 'tvBold15'", TextView.class);
            target.tvBold16 = Utils.findRequiredViewAsType(source, R.id.tv_bold16, "field 'tvBold16'", TextView.class);
            target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
            target.tvBold17 = Utils.findRequiredViewAsType(source, R.id.tv_bold17, "field 'tvBold17'", TextView.class);
            target.tvBold18 = Utils.findRequiredViewAsType(source, R.id.tv_bold18, "field 'tvBold18'", TextView.class);
            target.tvBold19 = Utils.findRequiredViewAsType(source, R.id.tv_bold19, "field 'tvBold19'", TextView.class);
            target.tvBold46 = Utils.findRequiredViewAsType(source, R.id.tv_bold46, "field 'tvBold46'", TextView.class);
            target.rlMarket2 = Utils.findRequiredViewAsType(source, R.id.rl_market2, "field 'rlMarket2'", RelativeLayout.class);
            // The second buy label uses the same steps as the first. Its View is kept in
            // view7f0907db for unbind.
            view = Utils.findRequiredView(source, R.id.tv_buy2_bold, "field 'tvBuy2Bold' and method 'onViewClicked'");
            target.tvBuy2Bold = Utils.castView(view, R.id.tv_buy2_bold, "field 'tvBuy2Bold'", TextView.class);
            view7f0907db = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                  }
            });
            target.tvBold44 = Utils.findRequiredViewAsType(source, R.id.tv_bold44, "field 'tvBold44'", TextView.class);
            target.tvBold20 = Utils.findRequiredViewAsType(source, R.id.tv_bold20, "field 'tvBold20'", TextView.class);
            target.tvBold21 = Utils.findRequiredViewAsType(source, R.id.tv_bold21, "field 'tvBold21'", TextView.class);
            target.tvBold22 = Utils.findRequiredViewAsType(source, R.id.tv_bold22, "field 'tvBold22'", TextView.class);
            target.tvBold23 = Utils.findRequiredViewAsType(source, R.id.tv_bold23, "field 'tvBold23'", TextView.class);
            target.tvBold24 = Utils.findRequiredViewAsType(source, R.id.tv_bold24, "field 'tvBold24'", TextView.class);
            target.tvBold25 = Utils.findRequiredViewAsType(source, R.id.tv_bold25, "field 'tvBold25'", TextView.class);
            target.tvBold26 = Utils.findRequiredViewAsType(source, R.id.tv_bold26, "field 'tvBold26'", TextView.class);
            target.tvBold27 = Utils.findRequiredViewAsType(source, R.id.tv_bold27, "field 'tvBold27'", TextView.class);
            target.tvBold28 = Utils.findRequiredViewAsType(source, R.id.tv_bold28, "field 'tvBold28'", TextView.class);
            target.tvBold29 = Utils.findRequiredViewAsType(source, R.id.tv_bold29, "field 'tvBold29'", TextView.class);
            target.tvBold41 = Utils.findRequiredViewAsType(source, R.id.tv_bold41, "field 'tvBold41'", TextView.class);
            target.tvBold42 = Utils.findRequiredViewAsType(source, R.id.tv_bold42, "field 'tvBold42'", TextView.class);
            target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
            target.tvBold30 = Utils.findRequiredViewAsType(source, R.id.tv_bold30, "field 'tvBold30'", TextView.class);
            target.tvBold31 = Utils.findRequiredViewAsType(source, R.id.tv_bold31, "field 'tvBold31'", TextView.class);
            target.tvBold32 = Utils.findRequiredViewAsType(source, R.id.tv_bold32, "field 'tvBold32'", TextView.class);
            target.tvBold47 = Utils.findRequiredViewAsType(source, R.id.tv_bold47, "field 'tvBold47'", TextView.class);
            target.rlMarket3 = Utils.findRequiredViewAsType(source, R.id.rl_market3, "field 'rlMarket3'", RelativeLayout.class);
            // The third buy label follows the same steps. Its View is kept in view7f0907dd.
            view = Utils.findRequiredView(source, R.id.tv_buy3_bold, "field 'tvBuy3Bold' and method 'onViewClicked'");
            target.tvBuy3Bold = Utils.castView(view, R.id.tv_buy3_bold, "field 'tvBuy3Bold'", TextView.class);
            view7f0907dd = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                  }
            });
            target.tvBold45 = Utils.findRequiredViewAsType(source, R.id.tv_bold45, "field 'tvBold45'", TextView.class);
            target.tvBold33 = Utils.findRequiredViewAsType(source, R.id.tv_bold33, "field 'tvBold33'", TextView.class);
            target.tvBold34 = Utils.findRequiredViewAsType(source, R.id.tv_bold34, "field 'tvBold34'", TextView.class);
            target.tvBold35 = Utils.findRequiredViewAsType(source, R.id.tv_bold35, "field 'tvBold35'", TextView.class);
            target.tvBold36 = Utils.findRequiredViewAsType(source, R.id.tv_bold36, "field 'tvBold36'", TextView.class);
            target.tvBold37 = Utils.findRequiredViewAsType(source, R.id.tv_bold37, "field 'tvBold37'", TextView.class);
            target.tvBold38 = Utils.findRequiredViewAsType(source, R.id.tv_bold38, "field 'tvBold38'", TextView.class);
            target.tvBold39 = Utils.findRequiredViewAsType(source, R.id.tv_bold39, "field 'tvBold39'", TextView.class);
            target.tvBold40 = Utils.findRequiredViewAsType(source, R.id.tv_bold40, "field 'tvBold40'", TextView.class);
            // The last two lookups cover the container and the scroll view. Like every lookup
            // here, they throw if absent.
            target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
            target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
      }
    
      /**
       * Called when the fragment's views go away. It must run once, on the UI thread. Subclasses
       * that override it have to call this version.
       */
      @Override
      @CallSuper
      public void unbind() {
            // Copies the field into a local so it can be nulled at once and still used for the
            // clearing steps below.
            NewChatLiveProductFragment target = this.target;
            // A second call finds null here and throws instead of clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulled before any other step, so even if a later step throws, a retry fails fast
            // rather than running partway twice.
            this.target = null;
    
            // Nulls every field the constructor set, in the same order, so the fragment holds no
            // references to the destroyed views. Code in the fragment that reads these fields
            // after unbind gets null.
            target.loading = null;
            target.error = null;
            target.iv1 = null;
            target.tvBold1 = null;
            target.tvBold2 = null;
            target.tvBold3 = null;
            target.tvBold4 = null;
            target.rlMarket1 = null;
            target.tvBuy1Bold = null;
            target.tvBold43 = null;
            target.tvBold5 = null;
            target.tvBold6 = null;
            target.tvBold7 = null;
            target.tvBold8 = null;
            target.tvBold9 = null;
            target.tvBold10 = null;
            target.tvBold11 = null;
            target.tvBold12 = null;
            target.tvBold13 = null;
            target.tvBold14 = null;
            target.tvBold15 = null;
            target.tvBold16 = null;
            target.iv2 = null;
            target.tvBold17 = null;
            target.tvBold18 = null;
            target.tvBold19 = null;
            target.tvBold46 = null;
            target.rlMarket2 = null;
            target.tvBuy2Bold = null;
            target.tvBold44 = null;
            target.tvBold20 = null;
            target.tvBold21 = null;
            target.tvBold22 = null;
            target.tvBold23 = null;
            target.tvBold24 = null;
            target.tvBold25 = null;
            target.tvBold26 = null;
            target.tvBold27 = null;
            target.tvBold28 = null;
            target.tvBold29 = null;
            target.tvBold41 = null;
            target.tvBold42 = null;
            target.iv3 = null;
            target.tvBold30 = null;
            target.tvBold31 = null;
            target.tvBold32 = null;
            target.tvBold47 = null;
            target.rlMarket3 = null;
            target.tvBuy3Bold = null;
            target.tvBold45 = null;
            target.tvBold33 = null;
            target.tvBold34 = null;
            target.tvBold35 = null;
            target.tvBold36 = null;
            target.tvBold37 = null;
            target.tvBold38 = null;
            target.tvBold39 = null;
            target.tvBold40 = null;
            target.llProduct = null;
            target.sv = null;
    
            // The anonymous listeners capture the fragment, so removing them stops these views
            // from keeping it reachable. Each view field is then nulled so the binding itself
            // drops the views.
            view7f0901d8.setOnClickListener(null);
            view7f0901d8 = null;
            view7f0907d9.setOnClickListener(null);
            view7f0907d9 = null;
            view7f0907db.setOnClickListener(null);
            view7f0907db = null;
            view7f0907dd.setOnClickListener(null);
            view7f0907dd = null;
      }
}
