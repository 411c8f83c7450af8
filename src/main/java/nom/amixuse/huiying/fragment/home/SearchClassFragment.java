/*
 * Shows the class-search page: a text field, four hot-search labels and a vertical class list.
 * ButterKnife binds the views in onViewCreated and unbinds them in onDestroyView. Clicks on the
 * four labels reach onViewClicked through the generated binding. A static field points at the most
 * recently created instance until that instance is destroyed.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.newhome.SearchClassAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentLazyLoad;

/**
 * Visibility changes reported by the lazy-load base class are received but not acted on.
 */
public class SearchClassFragment extends BaseFragmentLazyLoad {

    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_hot_search_1)
    public TextView tvHotSearch1;
    @BindView(R.id.tv_hot_search_2)
    public TextView tvHotSearch2;
    @BindView(R.id.tv_hot_search_3)
    public TextView tvHotSearch3;
    @BindView(R.id.tv_hot_search_4)
    public TextView tvHotSearch4;
    @BindView(R.id.rv_class)
    public RecyclerView rvClass;
    public SearchClassAdapter searchClassAdapter;
    private Unbinder unbinder;

    /**
     * Needs the bound rvClass, so it is called only after ButterKnife.bind in onViewCreated.
     */
    private void initView() {
        rvClass.setLayoutManager(new LinearLayoutManager(getContext()));
        searchClassAdapter = new SearchClassAdapter();
        rvClass.setAdapter(searchClassAdapter);
        searchClassAdapter.setOnClickListener(new SearchClassAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int pos) {

            }
        });
    }

    /**
     * Written by newInstance and cleared in onDestroy.
     */
    public static SearchClassFragment searchClassFragment;

    /**
     * Every call creates a new fragment and records it in the static field, which is cleared
     * again when that fragment is destroyed.
     */
    public static SearchClassFragment newInstance() {
        searchClassFragment = new SearchClassFragment();
        return searchClassFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clears the field only if it still points at this instance, so destroying an older
        // fragment does not drop a newer one.
        if (searchClassFragment == this) {
            searchClassFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_class, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields are null until this call and again after onDestroyView unbinds
        // them.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated unbind throws if it is called twice, so the reference is dropped after its
        // single use.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {

    }


    /**
     * The generated binding attaches this through debounced listeners on the four hot-search
     * labels.
     */
    @OnClick({R.id.tv_hot_search_1, R.id.tv_hot_search_2, R.id.tv_hot_search_3, R.id.tv_hot_search_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hot_search_1:
                break;
            case R.id.tv_hot_search_2:
                break;
            case R.id.tv_hot_search_3:
                break;
            case R.id.tv_hot_search_4:
                break;
        }
    }
}
