/*
 * Shows a list of VIP products in a RecyclerView backed by an inner adapter that reads the
 * fragment's mList. The member data and the product data arrive as Serializable arguments under
 * "vipData" and "allVipData" and are read in onCreateView. onViewCreated then calls initData,
 * which takes the product list and refreshes the adapter only when both arguments are present.
 */
package nom.amixuse.huiying.fragment.vipfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.AllVip;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.view.CircleImageView;

public class AllVipFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private AllVipAdapter mAllVipAdapter;
    private AllVip.AllVipData allVipData;
    private List<AllVip.ListData> mList;
    private MyVip.VipData vipData;
    private SimpleDateFormat mSimpleDateFormat;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_all_vip, container, false);

        mRecyclerView = inflate.findViewById(R.id.recyclerView);
        // Starts empty and non-null, because getItemCount reads mList as soon as the adapter is
        // attached.
        mList = new ArrayList<>();
        mAllVipAdapter = new AllVipAdapter();
        mRecyclerView.setAdapter(mAllVipAdapter);
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Requires the creator to have set an arguments bundle; getArguments returns null
        // otherwise.
        Bundle arguments = getArguments();
        // A missing key gives null here, and initData then leaves the list empty.
        vipData = (MyVip.VipData) arguments.getSerializable("vipData");
        allVipData = (AllVip.AllVipData) arguments.getSerializable("allVipData");

        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the arguments are read and the adapter exists before data is
        // applied.
        initData();
    }

    private void initData() {
        // Both arguments are needed; if either is missing, the adapter keeps showing zero items.
        if (vipData != null && allVipData != null) {
            // The adapter reads mList directly, so replacing the reference and notifying is enough
            // for it to pick up the new size.
            mList = allVipData.getList();
            mAllVipAdapter.notifyDataSetChanged();
            mAllVipAdapter.notifyDataSetChanged();
        }
    }

    private void getdata() {
        Observable<AllVip> allProduct = MainApi.createApi().allProduct();
        Observable<MyVip> mymember = MainApi.createApi().mymember();
        Observable.merge(allProduct, mymember)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        if (o instanceof AllVip) {
                            AllVip allVip = (AllVip) o;
                            if (allVip.isSuccess()) {
                                mList = allVip.getData().getList();
                                mAllVipAdapter.notifyDataSetChanged();
                            }
                        } else if (o instanceof MyVip) {
                            MyVip myVip = (MyVip) o;
                            if (myVip.isSuccess()) {
                                vipData = myVip.getData();
                                mAllVipAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Non-static inner class, so it reads the outer fragment's mList and getContext.
     */
    class AllVipAdapter extends RecyclerView.Adapter<AllVipAdapter.AllViewHolder> {

        @Override
        public AllViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_vip_all, viewGroup, false);
            return new AllViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            // Returns the size of whichever list mList refers to at the moment: zero before
            // initData, otherwise the product count.
            return mList.size();
        }

        @Override
        public void onBindViewHolder(AllViewHolder holder, int position) {
        }

        class AllViewHolder extends RecyclerView.ViewHolder {
            CircleImageView mUser_icon;
            TextView mName, mTime,mVip_name;
            Button mBtn_xufei;
            LinearLayout mLayout_background;

            public AllViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
