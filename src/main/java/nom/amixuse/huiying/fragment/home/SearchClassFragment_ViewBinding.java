/*
 * Connects SearchClassFragment's annotated fields to views in the given layout and sends the four
 * hot-search label clicks to its onViewClicked. The constructor looks up each required view by id,
 * casts it and assigns it to the fragment. It keeps the four clickable views so their listeners
 * can be removed later. unbind clears every field and listener and may be called once.
 */
package nom.amixuse.huiying.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class SearchClassFragment_ViewBinding implements Unbinder {
  public SearchClassFragment target;

  public View viewHotSearch1;

  public View viewHotSearch2;

  public View viewHotSearch3;

  public View viewHotSearch4;

  public SearchClassFragment_ViewBinding(final SearchClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_search_1, "field 'tvHotSearch1' and method 'onViewClicked'");
    target.tvHotSearch1 = Utils.castView(view, R.id.tv_hot_search_1, "field 'tvHotSearch1'", TextView.class);
    // Kept so unbind can detach the listener from this exact view.
    viewHotSearch1 = view;
    // DebouncingOnClickListener drops clicks that repeat too quickly, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_search_2, "field 'tvHotSearch2' and method 'onViewClicked'");
    target.tvHotSearch2 = Utils.castView(view, R.id.tv_hot_search_2, "field 'tvHotSearch2'", TextView.class);
    viewHotSearch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_search_3, "field 'tvHotSearch3' and method 'onViewClicked'");
    target.tvHotSearch3 = Utils.castView(view, R.id.tv_hot_search_3, "field 'tvHotSearch3'", TextView.class);
    viewHotSearch3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_search_4, "field 'tvHotSearch4' and method 'onViewClicked'");
    target.tvHotSearch4 = Utils.castView(view, R.id.tv_hot_search_4, "field 'tvHotSearch4'", TextView.class);
    viewHotSearch4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchClassFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.rvClass = null;
    target.tvHotSearch1 = null;
    target.tvHotSearch2 = null;
    target.tvHotSearch3 = null;
    target.tvHotSearch4 = null;

    // Removing the listeners releases the anonymous classes that still hold the fragment.
    viewHotSearch1.setOnClickListener(null);
    viewHotSearch1 = null;
    viewHotSearch2.setOnClickListener(null);
    viewHotSearch2 = null;
    viewHotSearch3.setOnClickListener(null);
    viewHotSearch3 = null;
    viewHotSearch4.setOnClickListener(null);
    viewHotSearch4 = null;
  }
}
