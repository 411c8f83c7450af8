/*
 * Binds the card screen's views to MyCardActivity fields and sends clicks on the back view and the
 * history text to its onViewClicked. Each view is found by id in the source view and cast to its
 * field's type. The two clickable views are also kept here so unbind can remove their listeners.
 * unbind nulls every bound field and stored view, and throws if it is called a second time.
 */
package nom.amixuse.huiying.activity.person;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import nom.amixuse.huiying.R;

/**
 * 我的卡券页面ViewBinding
 */
public class MyCardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    public MyCardActivity target;

    public View backView;
    public View historyView;

    public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
        // Both clickable views send clicks to the same debounced target method, so onViewClicked
        // tells them apart with a switch on view id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // underline and view are plain View fields, so no cast is needed.
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
        target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tab listener and onViewClicked both change llHistory's visibility, so binding it
        // here must finish before any tab selection reaches the listener.
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyCardActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.textviewBack = null;
        target.back = null;
        target.title = null;
        target.underline = null;
        target.share = null;
        target.ivSetting = null;
        target.function = null;
        target.view = null;
        target.baseTitleOrangeTheme = null;
        target.tab = null;
        target.viewPager = null;
        target.tvHistory = null;
        target.llHistory = null;

        // Removing the listeners before dropping the references leaves no listener on the views
        // that still points at the activity.
        backView.setOnClickListener(null);
        backView = null;
        historyView.setOnClickListener(null);
        historyView = null;
    }
}
