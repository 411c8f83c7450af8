/*
 * Shows the full order list. Once the view exists, it finds the RecyclerView in its layout and
 * gives it a vertical LinearLayoutManager and an OrdersAdapter built from the view's context.
 * newInstance keeps one instance in a static field. onDestroy clears that field only when the
 * fragment being destroyed is the cached one, so the next newInstance call builds a fresh
 * fragment.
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

public class AllOrdersFragment extends BaseFragmentByLeo {
    /**
     * Set by the one-argument constructor, then replaced in onViewCreated by the view's context,
     * which the layout manager and adapter use.
     */
    public Context context;
    public static AllOrdersFragment allOrdersFragment;

    public AllOrdersFragment() {
    }

    public AllOrdersFragment(Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * Only the first call constructs the instance. After that the cached static instance is
     * returned, until it is destroyed, and the context passed in is ignored.
     */
    public static AllOrdersFragment newInstance(Context applicationContext) {
        if (allOrdersFragment==null) {
            allOrdersFragment = new AllOrdersFragment(applicationContext);
        }
        return allOrdersFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops another instance from clearing a cache that points to a
        // different fragment. Such an instance could be one the system re-creates through the
        // empty constructor.
        if (allOrdersFragment == this) {
            allOrdersFragment = null;
        }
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
        View inflate = inflater.inflate(R.layout.fragment_all_orders, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView=view.findViewById(R.id.rv_all_orders);
        // RecyclerView lays out no items until it has a layout manager. This uses the view's
        // context.
        this.context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        OrdersAdapter ordersAdapter=new OrdersAdapter(this.context);
        recyclerView.setAdapter(ordersAdapter);
    }

}
