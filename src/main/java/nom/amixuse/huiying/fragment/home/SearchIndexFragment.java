/*
 * Shows the search index page: hot-search labels, a three-column recently-browsed grid with a
 * clear action, and a vertical stock list. ButterKnife binds the views in onViewCreated, initView
 * then attaches both adapters, and onDestroyView unbinds them. Clicks on the six annotated views
 * reach onViewClicked through the generated binding.
 */
package nom.amixuse.huiying.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.newhome.RecentBrowsAdapter;
import nom.amixuse.huiying.adapter.newhome.SearchStockAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;

/**
 * The lazy-load base class reports visibility through onFragmentVisibleChange.
 */
public class SearchIndexFragment extends BaseFragmentLazyLoad {


    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.tv_hot_search_1)
    public TextView tvHotSearch1;
    @BindView(R.id.tv_hot_search_2)
    public TextView tvHotSearch2;
    @BindView(R.id.tv_hot_search_3)
    public TextView tvHotSearch3;
    @BindView(R.id.tv_hot_search_4)
    public TextView tvHotSearch4;
    @BindView(R.id.rv_recent_brow)
    public RecyclerView rvRecentBrow;
    @BindView(R.id.tv_clean_brows)
    public TextView tvCleanBrows;
    @BindView(R.id.rv_stock)
    public RecyclerView rvStock;

    public RecentBrowsAdapter recentBrowsAdapter;
    public SearchStockAdapter searchStockAdapter;
    private Unbinder unbinder;

    private void initView() {
        // Recently browsed items are laid out three per row; stocks use a single-column list
        // below.
        rvRecentBrow.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recentBrowsAdapter = new RecentBrowsAdapter();
        rvRecentBrow.setAdapter(recentBrowsAdapter);
        recentBrowsAdapter.setOnClickListener(new RecentBrowsAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int pos) {

            }
        });

        rvStock.setLayoutManager(new LinearLayoutManager(getContext()));
        searchStockAdapter = new SearchStockAdapter();
        rvStock.setAdapter(searchStockAdapter);
        searchStockAdapter.setClickListener(new SearchStockAdapter.OnClickListener() {
            @Override
            public void onItemClick(int pos) {

            }
        });
    }

    /**
     * An instance field, so newInstance can only be reached from an existing SearchIndexFragment.
     */
    public SearchIndexFragment searchIndexFragment;

    /**
     * Creates the fragment on the first call and returns that same object on later calls.
     */
    public SearchIndexFragment newInstance() {
        if (searchIndexFragment == null) {
            searchIndexFragment = new SearchIndexFragment();
        }
        return searchIndexFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_index, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView relies on rvRecentBrow and rvStock being bound here first.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once and dropping the reference keeps a second onDestroyView from unbinding
        // again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * The ids here must exist in the layout, since the binding looks each one up as a required
     * view.
     */
    @OnClick({R.id.tv_more, R.id.tv_hot_search_1, R.id.tv_hot_search_2, R.id.tv_hot_search_3, R.id.tv_hot_search_4, R.id.tv_clean_brows})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                break;
            case R.id.tv_hot_search_1:
                break;
            case R.id.tv_hot_search_2:
                break;
            case R.id.tv_hot_search_3:
                break;
            case R.id.tv_hot_search_4:
                break;
            case R.id.tv_clean_brows:
                break;
        }
    }
}
