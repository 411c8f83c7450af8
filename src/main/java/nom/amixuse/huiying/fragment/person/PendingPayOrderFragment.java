/*
 * Shows an order list from fragment_pending_pay_order. onViewCreated finds the RecyclerView, gives
 * it a vertical LinearLayoutManager and an OrdersAdapter, and keeps both in public fields.
 * newInstance keeps one instance in a static field and overwrites its context on each call.
 * onDestroy clears that field only when the fragment being destroyed is the cached one.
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

public class PendingPayOrderFragment extends BaseFragmentByLeo {
    public Context context;
    /**
     * Set in onViewCreated together with ordersAdapter; both stay null until the view has been
     * created.
     */
    public RecyclerView rvAllOrder;
    public OrdersAdapter ordersAdapter;
    public static PendingPayOrderFragment pendingPayOrderFragment;

    public PendingPayOrderFragment() {
    }

    public PendingPayOrderFragment(Context context) {
        this.context = context;
    }

    /**
     * Cached static instance, released when it is destroyed. The context passed on each call
     * replaces the previous one.
     */
    public static PendingPayOrderFragment newInstance(Context context) {
        if (pendingPayOrderFragment == null) {
            pendingPayOrderFragment = new PendingPayOrderFragment(context);
        }
        pendingPayOrderFragment.context = context;
        return pendingPayOrderFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the cached fragment may clear the cache, so destroying an instance built another
        // way leaves the static reference alone.
        if (pendingPayOrderFragment == this) {
            pendingPayOrderFragment = null;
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
        View inflate = inflater.inflate(R.layout.fragment_pending_pay_order, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's context replaces whatever newInstance stored, so the adapter and the layout
        // manager use the context of the host the view belongs to.
        this.context = view.getContext();
        this.rvAllOrder = view.findViewById(R.id.rv_all_orders);
        this.rvAllOrder.setLayoutManager(new LinearLayoutManager(this.context));
        this.ordersAdapter = new OrdersAdapter(this.context);
        this.rvAllOrder.setAdapter(this.ordersAdapter);
    }
}
