/*
 * Shows a VIP member's privileges as three titled grids (product, course, service) loaded from the
 * server. onStart fetches them through MainApi.myPrivilege for the service type given to
 * setServiceType, on an IO thread with retries. On a successful reply it rebuilds mDataList as
 * exactly three inner lists in a fixed order. PrivilegeAdapter draws one row per inner list and
 * nests an ItemAdapter grid in each; tapping a grid item opens PrivilegesActivity with that item.
 * onStop disposes the pending request, and setData relies on the adapter that only exists after
 * onCreateView.
 */
package nom.amixuse.huiying.fragment.vipfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.PrivilegesActivity;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.OnNoDoubleClickListener;

public class PrivilegeFragment extends BaseFragment {


    private RecyclerView mRecyclerView;
    private PrivilegeAdapter mPrivilegeAdapter;
    /**
     * The outer list holds one inner list per section, and its position picks the title and grid
     * in PrivilegeAdapter: 0 is product, 1 is course, 2 is service.
     */
    private List<List<MyVip.VipDataList>> mDataList;
    /**
     * Argument for myPrivilege; while it is null, onStart sends no request and the list stays as
     * it was.
     */
    private String mServiceType;
    /**
     * Handle of the current request, stored in onSubscribe so that onStop can cancel it.
     */
    private Disposable mDisposable;


    /**
     * Keeps the passed reference rather than a copy, and the adapter reads mDataList directly, so
     * the next redraw shows later changes to that list.
     */
    public void setData(List<List<MyVip.VipDataList>> dataList) {
        mDataList = dataList;
        mPrivilegeAdapter.notifyDataSetChanged();
    }

    public void setServiceType(String serviceType) {
        mServiceType = serviceType;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privilege, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mPrivilegeAdapter = new PrivilegeAdapter();
        // Starting with an empty list makes getItemCount return 0 until data arrives.
        mDataList = new ArrayList<>();
        mRecyclerView.setAdapter(mPrivilegeAdapter);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        int size = mDataList.size();
        // Refetching on every start reloads the privileges each time the fragment becomes visible
        // again.
        if (mServiceType != null) {
            getServiceType(mServiceType);
        }
    }

    @Override
    public void onStop() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onStop();
    }


    //数据
    private void getServiceType(String serviceType) {
        // retry(2) resubscribes up to two more times on error, so there are up to three attempts
        // before onError is reached.
        MainApi.createApi().myPrivilege(serviceType)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyVip>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull MyVip myVip) {
                        // A reply that is not a success leaves the current sections on screen.
                        if (myVip.isSuccess()) {
                            // Clearing first keeps exactly three sections across repeated starts;
                            // without it, a second load would leave six rows.
                            mDataList.clear();
                            MyVip.VipDataPrivilege privilege = myVip.getData().getPrivilege();
                            mDataList.add(privilege.getProduct());
                            mDataList.add(privilege.getCourse());
                            mDataList.add(privilege.getServe());
                            mPrivilegeAdapter.notifyDataSetChanged();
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

    //适配器
    class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_privilege, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The product row uses item layout type 1 in two columns; the course and service rows
            // use type 2 in four columns.
            if (position == 0) {
                holder.mTitle.setText("产品特权");
                // A new ItemAdapter is built on each bind, so the inner grid always shows the
                // current inner list for that position.
                holder.mItemRecycler.setAdapter(new ItemAdapter(mDataList.get(position), 1));
                holder.mItemRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                if (position == 1) {
                    holder.mTitle.setText("课程特权");
                } else if (position == 2) {
                    holder.mTitle.setText("服务特权");
                }
                holder.mItemRecycler.setAdapter(new ItemAdapter(mDataList.get(position), 2));
                holder.mItemRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            RecyclerView mItemRecycler;
            TextView mTitle;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                mItemRecycler = itemView.findViewById(R.id.item_recycler);
                mTitle = itemView.findViewById(R.id.title);
            }
        }
    }

    /**
     * ItemAdapter: mType 1 inflates item_item and any other value inflates item_item2; binding and
     * clicks are the same for both.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        private List<MyVip.VipDataList> mVipDataLists;
        int mType;

        public ItemAdapter(List<MyVip.VipDataList> list, int type) {
            mVipDataLists = list;
            mType = type;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (mType == 1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_item, parent, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_item2, parent, false);
            }
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            MyVip.VipDataList vipDataList = mVipDataLists.get(position);
            ImageUtils.setIconImageView(getContext(), vipDataList.getThumb(), holder.mImageView);//图片
            holder.mText_title.setText(vipDataList.getName());
            holder.mText_title_bottom.setText(vipDataList.getDescription());//内容
            holder.mView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent = new Intent(getContext(), PrivilegesActivity.class);
                    Bundle bundle_desc = new Bundle();
                    // The item is sent under the key vipDataList, and the cast to Serializable
                    // throws ClassCastException unless VipDataList implements it.
                    bundle_desc.putSerializable("vipDataList", (Serializable) mVipDataLists.get(position));
                    intent.putExtras(bundle_desc);
                    getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mVipDataLists.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            View mView;
            ImageView mImageView;
            TextView mText_title;
            TextView mText_title_bottom;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                mView = itemView;
                mImageView = itemView.findViewById(R.id.imageView);
                mText_title = itemView.findViewById(R.id.text_title);
                mText_title_bottom = itemView.findViewById(R.id.text_title_bottom);
            }
        }
    }


}
