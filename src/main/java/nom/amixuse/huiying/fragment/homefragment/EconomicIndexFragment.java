/*
 * Shows a list of news items in a RecyclerView, with a "more" control that opens
 * FinancialInformationActivity. newInstance hands the list straight to a field. onCreateView
 * builds the adapter, attaches spacing, a click listener and the data, and turns off nested
 * scrolling.
 */
package nom.amixuse.huiying.fragment.homefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.FinancialInformationActivity;
import nom.amixuse.huiying.adapter.EconomicRecyclerAdapter;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;

public class EconomicIndexFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recycler;
    /**
     * Starts as an empty list. Nothing is put into arguments, so an instance recreated by the
     * system keeps this empty list.
     */
    private List<IndexDataNews> mDataNewses = new ArrayList<>();
    private EconomicRecyclerAdapter mEconomicRecyclerAdapter;
    private EconomicRecyclerAdapter.OnEconomicListener mOnEconomicListener = new EconomicRecyclerAdapter.OnEconomicListener() {
        @Override
        public void onItemClick(IndexDataNews mDataNews) {

        }
    };

    public static EconomicIndexFragment newInstance(List<IndexDataNews> dataNewses) {
        EconomicIndexFragment fragment = new EconomicIndexFragment();
        // The caller's list reference is stored as is, so later changes the caller makes to it are
        // seen here.
        fragment.mDataNewses = dataNewses;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_index_economic, container, false);
        mView.findViewById(R.id.more).setOnClickListener(this);
        recycler = (RecyclerView) mView.findViewById(R.id.recyclerView);
        mEconomicRecyclerAdapter = new EconomicRecyclerAdapter(getContext());
        recycler.setAdapter(mEconomicRecyclerAdapter);
        recycler.addItemDecoration(new LinearspacingItemDecoration(getContext(), 1,
                3, false, 13, 13, 0));
        mEconomicRecyclerAdapter.setOnEconomicListener(mOnEconomicListener);
        // Data is set after the listener is attached, so items built from it already have the
        // listener.
        mEconomicRecyclerAdapter.setData(mDataNewses);
        // With nested scrolling off, scrolling is left to an enclosing scroll container instead of
        // this list.
        recycler.setNestedScrollingEnabled(false);
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Only the "more" id is handled. Any other view id does nothing.
        switch (v.getId()) {
            case R.id.more:
                Intent intent = new Intent(getContext(), FinancialInformationActivity.class);
                startActivity(intent);
                break;
        }
    }
}
