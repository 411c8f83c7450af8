/*
 * Shows a user's privileges as a vertical list of three sections, each holding its own grid of
 * items. On start, when a service type has been set through setServiceType, it fetches privilege
 * data off the main thread and refills the shared mDataList. The outer PrivilegeAdapter reads that
 * list on every call and gives each section a fresh ItemAdapter. Tapping an item opens
 * PrivilegesActivity with that item in the intent extras. onStop disposes of any request still
 * running.
 */
package nom.amixuse.huiying.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.OnNoDoubleClickListener;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.PrivilegesActivity;
import nom.amixuse.huiying.model.MyVip;

public class PrivilegeFragment extends BaseFragment {

    public String mServiceType;
    public RecyclerView mRecyclerView;
    public PrivilegeAdapter mPrivilegeAdapter;
    public List<List<MyVip.VipDataList>> mDataList;
    private Disposable mDisposable;

    private void loadPrivileges(String serviceType) {
        // retry(2) resubscribes up to two more times after an error before onError runs; the
        // request runs on the io scheduler and results arrive on the main thread, so onNext can
        // touch the adapter directly.
        MainApi.createApi().myPrivilege(serviceType).retry(2).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<MyVip>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onStop can cancel a request that is still in flight.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(MyVip myVip) {
                        if (myVip.isSuccess()) {
                            // The order of the adds fixes the section positions (0 product, 1
                            // course, 2 serve), which onBindViewHolder relies on for titles and
                            // grid shapes; an unsuccessful response leaves the previous list
                            // untouched.
                            mDataList.clear();
                            MyVip.VipDataPrivilege privilege = myVip.getData().getPrivilege();
                            mDataList.add(privilege.getProduct());
                            mDataList.add(privilege.getCourse());
                            mDataList.add(privilege.getServe());
                            mPrivilegeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privilege, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mPrivilegeAdapter = new PrivilegeAdapter();
        mDataList = new ArrayList<>();
        mRecyclerView.setAdapter(mPrivilegeAdapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mDataList.size();
        // With no service type set, no request is made and the list stays as it is (empty after
        // onCreateView).
        if (mServiceType != null) {
            loadPrivileges(mServiceType);
        }
    }

    @Override
    public void onStop() {
        // Null until a load has subscribed at least once.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onStop();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<List<MyVip.VipDataList>> dataList) {
        // Both adapters read the mDataList field on each call, so swapping the reference and
        // notifying is enough; this must run after onCreateView, since mPrivilegeAdapter is
        // created there.
        mDataList = dataList;
        mPrivilegeAdapter.notifyDataSetChanged();
    }

    public void setServiceType(String serviceType) {
        mServiceType = serviceType;
    }


    public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.MyViewHolder> {

        @NonNull
        @Override
        public PrivilegeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_privilege, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull PrivilegeAdapter.MyViewHolder holder, int position) {
            // Position 0 binds its items with type 1 (item_item layout, 2 columns); every other
            // position uses type 2 (item_item2 layout, 4 columns).
            if (position == 0) {
                holder.mTitle.setText("产品特权");
                // A new ItemAdapter and layout manager are built on every bind, so a recycled
                // holder always shows the current section's list.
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
            // One row per section, so it is 3 after a successful load and 0 before.
            return mDataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView mItemRecycler;
            public TextView mTitle;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                mItemRecycler = itemView.findViewById(R.id.item_recycler);
                mTitle = itemView.findViewById(R.id.title);
            }
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public List<MyVip.VipDataList> mVipDataLists;
        public int mType;

        public ItemAdapter(List<MyVip.VipDataList> vipDataList, int type) {
            mVipDataLists = vipDataList;
            mType = type;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 selects the wide item layout; any other value falls through to item_item2.
            if (mType == 1) {
                return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_item, parent, false));
            }
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_item2, parent, false));

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
            MyVip.VipDataList vipDataList = mVipDataLists.get(position);
            ImageUtils.setImageView(getContext(), vipDataList.getThumb(), holder.mImageView);

            holder.mText_title.setText(vipDataList.getName());
            holder.mText_title_bottom.setText(vipDataList.getDescription());
            holder.mView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(getContext(), PrivilegesActivity.class);
                    Bundle mBundle = new Bundle();
                    // The item is looked up by the position captured at bind time and passed as a
                    // Serializable under the key "vipDataList".
                    mBundle.putSerializable("vipDataList", mVipDataLists.get(position));
                    intent.putExtras(mBundle);
                    getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Throws if the section list handed to the constructor is null.
            return mVipDataLists.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public View mView;
            public ImageView mImageView;
            public TextView mText_title;
            public TextView mText_title_bottom;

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
