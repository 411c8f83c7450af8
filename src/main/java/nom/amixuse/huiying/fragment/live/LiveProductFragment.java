/*
 * Shows a list of purchasable products with loading, error and content states, driven by a
 * presenter callback interface. onCreateView binds the views, and init then shows the loading
 * state, attaches the adapter and asks the presenter for products. The presenter reports back
 * through getLiveProductResult with data, then onComplete or onError to switch which of the three
 * views is visible. Tapping buy in a row sets NewLiveVideoActivity.isJumping and opens
 * StudentUpgradeActivity with the row's service name and card type. A static field lets callers
 * share one instance through getInstance.
 */
package nom.amixuse.huiying.fragment.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nom.amixuse.huiying.mvp.live.ChatLiveProductMvp;
import nom.amixuse.huiying.presenter.live.ChatLiveProductPresenter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.adapter.live.ChatLiveProductAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.LiveProduct;

public class LiveProductFragment extends BaseFragment implements ChatLiveProductMvp.view {


    /**
     * Shared instance handed out by getInstance and reset in onDestroy.
     */
    public static LiveProductFragment liveProductFragment = null;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.errorView)
    public LinearLayout errorView;
    @BindView(R.id.rv)
    public RecyclerView rv;
    public ChatLiveProductAdapter chatLiveProductAdapter;
    public ChatLiveProductPresenter chatLiveProductPresenter;

    /**
     * The first call creates one shared instance, and later calls return that same object until it
     * is destroyed.
     */
    public static LiveProductFragment getInstance() {
        if (liveProductFragment == null) {
            liveProductFragment = new LiveProductFragment();
        }

        return liveProductFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older instance's destruction from clearing a newer shared
        // instance.
        if (liveProductFragment == this) {
            liveProductFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_new_chat_live_product, container, false);
        // Binding must come before init, which immediately uses rv, errorView and loadingView.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void getLiveProductResult(LiveProduct liveProduct) {
        // 2000000 is the success code here. Any other code only shows the server message and
        // leaves the adapter's data and the view states as they were.
        if (liveProduct.getError() == 2000000) {

            chatLiveProductAdapter.setData(liveProduct.getData());

        } else {
            showToast(liveProduct.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error state hides both the list and the spinner, so only the error view remains.
        errorView.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

    }

    @Override
    public void onComplete() {
        // The list becomes visible on completion even if the result carried a non-success code, in
        // which case it shows whatever the adapter already held.
        rv.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void init() {
        // The presenter receives this fragment as its view, so its results come back through the
        // callbacks above.
        chatLiveProductPresenter = new ChatLiveProductPresenter(this);
        rv.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        chatLiveProductAdapter = new ChatLiveProductAdapter(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(chatLiveProductAdapter);
        chatLiveProductAdapter.setBuyClick((serviceName, cardType) ->
        {
            // The flag is set before leaving so the hosting video activity can tell that this
            // navigation was intended.
            NewLiveVideoActivity.isJumping = true;

            startActivity(new Intent(getContext(), StudentUpgradeActivity.class).putExtra("service_name", serviceName)
                    .putExtra("card_type",cardType));
        });
        // The request is sent last, after the adapter is attached, so a result can be placed
        // straight into the list.
        chatLiveProductPresenter.getLiveProduct();
    }

}
