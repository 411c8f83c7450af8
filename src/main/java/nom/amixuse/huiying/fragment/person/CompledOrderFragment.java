/*
 * Shows a list of orders in the same way as AllOrdersFragment: onViewCreated takes the
 * RecyclerView from its layout and gives it a vertical LinearLayoutManager and a fresh
 * OrdersAdapter. Unlike that class, newInstance caches nothing and returns a new fragment on every
 * call.
 */
package nom.amixuse.huiying.fragment.person;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.OrdersAdapter;
import nom.amixuse.huiying.fragment.BaseFragmentByLeo;

public class CompledOrderFragment extends BaseFragmentByLeo {
    public Context context;

    public CompledOrderFragment() {
    }

    public CompledOrderFragment(Context applicationContext) {
        this.context = applicationContext;
    }

    public static CompledOrderFragment newInstance(Context applicationContext) {
        return new CompledOrderFragment(applicationContext);
    }


    @Override
    public int getResId() {
        return 0;
    }

    @Override
    public void onVisibleToUserChanged(Boolean isVisibleToUser) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_compled_order, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is looked up by rv_all_orders inside fragment_compled_order. That layout must
        // contain a RecyclerView with this id, or findViewById returns null and setLayoutManager
        // fails.
        RecyclerView recyclerView=view.findViewById(R.id.rv_all_orders);
        // The constructor's context is replaced by the view's, so a fragment built with the empty
        // constructor still has a context for the layout manager and adapter.
        this.context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        OrdersAdapter ordersAdapter=new OrdersAdapter(this.context);
        recyclerView.setAdapter(ordersAdapter);
    }
}
