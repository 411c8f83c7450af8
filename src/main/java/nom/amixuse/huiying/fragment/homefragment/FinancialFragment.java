/*
 * Shows a three-column grid with a fixed count of three cells, each inflated from
 * item_index_financial. The adapter takes no data. Each holder looks up three views, but binding
 * sets nothing on them, so every cell shows what its layout defines.
 */
package nom.amixuse.huiying.fragment.homefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.BaseFragment;

public class FinancialFragment extends BaseFragment {

    private RecyclerView recyclerView;

    public static FinancialFragment newInstance() {
        return new FinancialFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_index_financial, container, false);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        // Three columns and three items give exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new FinancialAdapter());
        // Scrolling is left to an enclosing scroll container instead of this grid.
        recyclerView.setNestedScrollingEnabled(false);
        return mView;
    }

    class FinancialAdapter extends RecyclerView.Adapter<FinancialAdapter.FinancialViewHolder> {

        @NonNull
        @Override
        public FinancialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new FinancialViewHolder(layoutInflater.inflate(R.layout.item_index_financial, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FinancialViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // The count is fixed and does not depend on any data.
            return 3;
        }

        /**
         * Looks up the cell's three views once when the cell is inflated, so reused cells do not
         * search the view tree again.
         */
        class FinancialViewHolder extends RecyclerView.ViewHolder {

            TextView shortNM;
            CheckedTextView lastPrice;
            CheckedTextView pretend;

            public FinancialViewHolder(@NonNull View itemView) {
                super(itemView);
                shortNM = itemView.findViewById(R.id.shortNM);
                lastPrice = itemView.findViewById(R.id.lastPrice);
                pretend = itemView.findViewById(R.id.pretend);
            }
        }
    }

}
