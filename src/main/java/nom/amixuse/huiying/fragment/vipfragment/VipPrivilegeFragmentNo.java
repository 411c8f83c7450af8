/*
 * Shows privileges to users who are not VIP in a horizontal NoVipAdapter list, with a buy button
 * that opens StudentUpgradeActivity with service_name "vip". newInstance returns one shared static
 * instance. setData only stores the list. onStart pushes it to the adapter at once if it is
 * non-empty, or once after one second otherwise. setBtnEnabled needs the view to exist, since
 * mBtnBuy is bound in onViewCreated.
 */
package nom.amixuse.huiying.fragment.vipfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.adapter.vip.NoVipAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.PrivilegeList;

public class VipPrivilegeFragmentNo extends BaseFragment implements View.OnClickListener {

    private Button mBtnBuy;
    private RecyclerView mRvPrivilege;
    private List<PrivilegeList> privilegeList;
    private boolean first = true;

    private static VipPrivilegeFragmentNo fragmentNo;
    private NoVipAdapter mNoVipAdapter;

    public static VipPrivilegeFragmentNo newInstance() {
        // Creates the single instance lazily; later calls return that same object even after its
        // view has been destroyed.
        if (fragmentNo == null) fragmentNo = new VipPrivilegeFragmentNo();
        return fragmentNo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_vip_no, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnBuy = view.findViewById(R.id.btn_buy);
        mBtnBuy.setOnClickListener(this);
        mRvPrivilege = view.findViewById(R.id.rv_privilege);
        mRvPrivilege.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is rebuilt whenever the view is created, so onStart always pushes the data
        // into the adapter of the current view.
        mNoVipAdapter=new NoVipAdapter(this);
        mRvPrivilege.setAdapter(mNoVipAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                getContext().startActivity(new Intent(getContext(), StudentUpgradeActivity.class).putExtra("service_name", "vip"));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("hgfhsa", "可见了");
        // For example, a list of 3 items is pushed right away, while a null or empty list waits
        // 1000 ms before pushing.
        if (privilegeList != null && privilegeList.size() > 0) {
            Log.e("dkasldasa", "no2");
            mNoVipAdapter.setData(privilegeList);
        } else {
            // The runnable reads the field when it runs, not a value captured earlier, so a
            // setData call during the second is picked up; if nothing arrives it still pushes null
            // or empty.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    Log.e("dkasldasa", "no1");
                    mNoVipAdapter.setData(privilegeList);
                }
            }, 1000);
        }
    }

    /**
     * Only stores the reference; the adapter gets it at the next onStart or at a delayed push that
     * is still pending.
     */
    public void setData(List<PrivilegeList> list) {
        privilegeList = list;
    }

    public void setBtnEnabled(boolean isOpen) {
        // Callable only after onViewCreated, because mBtnBuy is null before that.
        mBtnBuy.setEnabled(isOpen);
    }

}
