/*
 * Shows a stock-picking search page: an input field, a no-result label and a RecyclerView filled
 * by a SearchSelectStockAdapter. The view is inflated in onCreateView, bound by Butter Knife in
 * onViewCreated, and only then set up by initView, so the bound fields exist before they are used.
 * onDestroyView unbinds, and onDestroy releases the shared static instance.
 */
package nom.amixuse.huiying.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.newhome.SearchSelectStockAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;

public class SearchSelectStockFragment extends BaseFragmentLazyLoad {


    /**
     * Shared instance handed out by newInstance; onDestroy clears it.
     */
    public static SearchSelectStockFragment searchSelectStockFragment;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_no_result)
    public TextView tvNoResult;
    @BindView(R.id.tv_select_stock)
    public RecyclerView rvSelectStock;
    public SearchSelectStockAdapter searchSelectStockAdapter;
    private Unbinder unbinder;


    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public SearchSelectStockFragment() {
        // Required empty public constructor
    }

    private void initView() {
        // Runs after binding, so rvSelectStock is non-null here.
        rvSelectStock.setLayoutManager(new LinearLayoutManager(getContext()));
        searchSelectStockAdapter = new SearchSelectStockAdapter();
        rvSelectStock.setAdapter(searchSelectStockAdapter);

        searchSelectStockAdapter.setOnClickListener(new SearchSelectStockAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });
    }

    @Override
    public void onFragmentVisibleChange(boolean isDisplay) {

    }

    /**
     * Hands back the one instance kept in the static field while it lives, so every caller shares the
     * same fragment object.
     */
    public static SearchSelectStockFragment newInstance() {
        if (searchSelectStockFragment == null) {
            searchSelectStockFragment = new SearchSelectStockFragment();
        }
        return searchSelectStockFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it points at this object, so destroying some other
        // instance does not drop the one that newInstance hands out.
        if (searchSelectStockFragment == this) {
            searchSelectStockFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search_select_stock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is stored so onDestroyView can clear the bound fields; initView must come
        // after this line.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset stop a second onDestroyView from unbinding twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
