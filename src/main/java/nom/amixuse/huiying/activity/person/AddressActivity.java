/*
 * Lists the user's shipping addresses through AddressPresenter and either manages them or, when
 * the "isCheck" extra is true, lets the user pick one and returns its id. Adapter callbacks for
 * delete, set-default, edit and item click start presenter requests or other screens, and the
 * presenter reports back through the AddressMvp view methods. addressList is shared with the
 * adapter, so every change to it is followed by an adapter notification. The list reloads in
 * onStart, so returning from the add or edit screen shows fresh data.
 */
package nom.amixuse.huiying.activity.person;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.adapter.AddressAdapter;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.presenter.AddressPresenter;
import nom.amixuse.huiying.mvp.AddressMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.Address;
import nom.amixuse.huiying.model.BaseEntity;

public class AddressActivity extends BaseActivity implements View.OnClickListener, AddressMvp.addressView, OnRefreshListener {
    public AddressAdapter adapter;
    public Dialog loadingDialog;
    public SmartRefreshLayout refreshLayout;
    public AddressPresenter presenter;
    /**
     * Same list instance the adapter was given, so it is mutated in place and never reassigned.
     */
    public List<Address.AddressDataList> addressList = new ArrayList();
    /**
     * True when opened to pick an address; item clicks then return a result instead of doing
     * nothing.
     */
    public boolean selectMode = false;
    /**
     * Row chosen for deletion, remembered so deleteAddressResult removes the same row once the
     * server replies.
     */
    public int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        this.selectMode = getIntent().getBooleanExtra("isCheck", false);
        if (this.selectMode) {
            title.setText("选择收货地址");
        } else {
            title.setText("管理收货地址");
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.button_add_address).setOnClickListener(this);

        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setEnableLoadMore(false);

        this.adapter = new AddressAdapter(this, this.addressList, this.selectMode);
        this.presenter = new AddressPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);

        this.adapter.setOnItemActionListener(new AddressAdapter.OnItemActionListener() {
            @Override
            public void onDelete(int position) {
                // Stored before the dialog shows, since the removal happens later in
                // deleteAddressResult.
                AddressActivity.this.selectedPosition = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(AddressActivity.this);
                builder.setMessage("确定要删除此收货地址吗？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddressActivity.this.loadingDialog = WeiboDialogUtils.createLoadingDialog(AddressActivity.this, AddressActivity.this.getString(R.string.loadingTips));
                        // The loading dialog is shown only once the user confirms; cancelling
                        // sends nothing.
                        AddressActivity.this.presenter.deleteAddress(AddressActivity.this.addressList.get(position).getId());
                    }
                });
                builder.show();
            }

            @Override
            public void onSetDefault(int position) {
                AddressActivity.this.loadingDialog = WeiboDialogUtils.createLoadingDialog(AddressActivity.this, AddressActivity.this.getString(R.string.loadingTips));
                AddressActivity.this.presenter.setDefaultAddress(AddressActivity.this.addressList.get(position).getId());
            }

            @Override
            public void onItemClick(int position) {
                // Outside select mode a row click has no effect; edits go through onEdit instead.
                if (AddressActivity.this.selectMode) {
                    Intent data = new Intent();
                    data.putExtra("addressId", AddressActivity.this.addressList.get(position).getId());
                    // Result code 200 with the "addressId" extra is what the calling screen
                    // receives.
                    AddressActivity.this.setResult(200, data);
                    AddressActivity.this.finish();
                }
            }

            @Override
            public void onEdit(int position) {
                // Opens the form in change mode with the row's id; the list is reloaded in onStart
                // on return.
                AddressActivity.this.startActivity(new Intent(AddressActivity.this, AddAddressActivity.class)
                        .putExtra("name", "change")
                        .putExtra("id", AddressActivity.this.addressList.get(position).getId())
                );
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        this.loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
        this.presenter.getAddressListData();
    }

    @Override
    public void setAddressListData(Address result) {
        // Ends both a pull-to-refresh and the initial loading dialog, whichever started the
        // request.
        this.refreshLayout.finishRefresh();
        WeiboDialogUtils.closeDialog(this.loadingDialog);
        // Cleared before checking success, so on failure the list is left empty and the server
        // message is shown.
        this.addressList.clear();
        this.adapter.notifyDataSetChanged();
        if (result.isSuccess()) {
            this.addressList.addAll(result.getData());
            this.adapter.notifyDataSetChanged();
            return;
        }
        showToastMessage(result.getMessage());
    }

    @Override
    public void deleteAddressResult(BaseEntity result) {
        WeiboDialogUtils.closeDialog(this.loadingDialog);
        if (result.isSuccess()) {
            // Removes locally instead of reloading, using the position saved in onDelete.
            this.addressList.remove(this.selectedPosition);
            this.adapter.notifyItemChanged(this.selectedPosition);
            this.adapter.notifyItemRemoved(this.selectedPosition);
            // Passes the new list size to the first row as a change payload; how the adapter uses
            // it is up to the adapter.
            this.adapter.notifyItemChanged(0, Integer.valueOf(this.addressList.size()));
            return;
        }
        showToastMessage(result.getMessage());
    }

    @Override
    public void setDefaultAddressResult(BaseEntity result) {
        WeiboDialogUtils.closeDialog(this.loadingDialog);
        // On success the local list is not updated here; the new default shows on the next reload.
        if (result.isSuccess()) {
            return;
        }
        showToastMessage(result.getMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.button_add_address:
                this.adapter.notifyDataSetChanged();
                startActivity(new Intent(this, AddAddressActivity.class).putExtra("name", "add"));
                return;
            default:
                return;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the rows at once so old data is not shown while the presenter fetches; the
        // refresh indicator stops in setAddressListData.
        List<Address.AddressDataList> list = this.addressList;
        if (list != null) {
            list.clear();
            this.adapter.notifyDataSetChanged();
        }
        this.presenter.getAddressListData();
    }
}
