/*
 * Screen for creating a shipping address or editing an existing one, chosen by the "name" extra
 * ("add" or "change"). In change mode the current address is fetched and copied into the form,
 * including its region ids. Picking a region launches RegionActivity and replaces the ids from its
 * result. Saving validates the form and sends either an add or an edit request, closing the screen
 * when the server reports success.
 */
package nom.amixuse.huiying.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Change;
import nom.amixuse.huiying.model.Region;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Id of the address being edited, from the "id" extra; only sent in change mode.
     */
    public String addressId;
    public EditText etDetail;
    public EditText etName;
    public EditText etPhone;
    /**
     * Either "add" or "change"; any other value leaves the title unset and makes saving do
     * nothing.
     */
    public String mode;
    public TextView tvRegion;
    public ImageView checkbox;
    /**
     * Region ids in order province, city, district; saveAddress reads index 0 and 1 and index 2
     * only when three are present. Filled by loadAddress or replaced by onActivityResult.
     */
    public List<String> regionIds = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        this.initViews();
    }

    public final void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        TextView share = (TextView) findViewById(R.id.share);
        share.setText("保存");
        share.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);

        // mode decides both the title below and which request saveAddress sends.
        this.mode = getIntent().getStringExtra("name");
        this.addressId = getIntent().getStringExtra("id");
        this.etName = findViewById(R.id.etname);
        this.etPhone = findViewById(R.id.et_phonenumber);
        this.tvRegion = findViewById(R.id.region);
        findViewById(R.id.ll_region).setOnClickListener(this);
        this.etDetail = findViewById(R.id.input_content);

        this.checkbox = findViewById(R.id.checkbox);
        this.checkbox.setOnClickListener(this);

        // Only change mode loads existing data; add mode starts with an empty form and no region
        // ids.
        if (this.mode.equals("add")) {
            title.setText("添加新地址");
        } else if (this.mode.equals("change")) {
            title.setText("更改地址");
            loadAddress();
        }
    }

    /**
     * Fetches one address by addressId on the io scheduler and delivers it on the main thread;
     * retry(2) resubscribes up to two more times before onError shows the failure toast.
     */
    public final void loadAddress() {
        MainApi.createApi().getShippingAddressOne(this.addressId).retry(2L).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Change>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                AddAddressActivity.this.showToastMessage("加载失败");
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Change result) {
                if (result.isSuccess()) {
                    Change.ChangeData addressData = result.getData();

                    AddAddressActivity.this.etName.setText(addressData.getConsignee());
                    AddAddressActivity.this.etPhone.setText(addressData.getMobile());
                    AddAddressActivity.this.etDetail.setText(addressData.getAddress());
                    AddAddressActivity.this.tvRegion.setText(addressData.getArea());
                    // Appended in province, city, district order, matching the indexes saveAddress
                    // reads.
                    AddAddressActivity.this.regionIds.add(addressData.getProvince());
                    AddAddressActivity.this.regionIds.add(addressData.getCity());
                    AddAddressActivity.this.regionIds.add(addressData.getDistrict());
                    // The server flag "1" marks the default address; the checkbox's selected state
                    // is what saveAddress later turns back into "1" or "0".
                    if (addressData.getIs_default().equals("1")) {
                        AddAddressActivity.this.checkbox.setSelected(true);
                    } else {
                        AddAddressActivity.this.checkbox.setSelected(false);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 matches the one used to launch RegionActivity in onClick; 200 is the
        // success code expected back from it.
        if (requestCode == 4 && resultCode == 200) {
            // Cleared first so a new selection replaces the loaded or previous ids instead of
            // adding to them.
            this.regionIds.clear();
            StringBuilder pcd = null;
            // The result is a queue of RegionData read in order; names are joined with no
            // separator, so names A, B, C display as "ABC", and ids are stored in the same order.
            Iterator it = ((ArrayBlockingQueue) data.getSerializableExtra("key_address")).iterator();
            while (it.hasNext()) {
                Region.RegionData regionData = (Region.RegionData) it.next();
                MyLog.e("SettingsActivity", regionData.getRegion_name() + "  " + regionData.getRegion_id());
                if (pcd == null) {
                    pcd = new StringBuilder(regionData.getRegion_name());
                } else {
                    pcd.append(regionData.getRegion_name());
                }
                this.regionIds.add(regionData.getRegion_id());
            }
            this.tvRegion.setText(pcd.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.checkbox:
                // The checkbox is an ImageView, so its selected flag is the only checked state and
                // is flipped by hand.
                if (this.checkbox.isSelected()) {
                    this.checkbox.setSelected(false);
                    return;
                } else {
                    this.checkbox.setSelected(true);
                    return;
                }
            case R.id.ll_region:
                startActivityForResult(new Intent(this, RegionActivity.class), 4);
                return;
            case R.id.share:
                saveAddress();
                return;
            default:
                return;
        }
    }

    /**
     * Fields are checked in order name, phone, region, detail; the first empty one gets a toast
     * and nothing is sent. Text is trimmed, so a field of only spaces counts as empty.
     */
    public final void saveAddress() {
        if (TextUtils.isEmpty(this.etName.getText().toString().trim())) {
            showToastMessage("请填写收货人");
        } else if (TextUtils.isEmpty(this.etPhone.getText().toString().trim())) {
            showToastMessage("请填写联系电话");
        } else if (this.regionIds.size() < 1) {
            showToastMessage("请选择地区");
        } else if (TextUtils.isEmpty(this.etDetail.getText().toString().trim())) {
            showToastMessage("请填写详细地址");
        } else {
            // The default flag is sent as the string "1" or "0".
            String isDefault = this.checkbox.isSelected() ? "1" : "0";

            if (this.mode.equals("add")) {
                // District is sent as "" when only two region ids exist; for example ids [p, c]
                // send province p, city c and district "".
                MainApi.createApi().addShippingAddress(this.etName.getText().toString().trim(), this.etPhone.getText().toString().trim(), this.regionIds.get(0),
                        this.regionIds.get(1), this.regionIds.size() == 3 ? this.regionIds.get(2) : "",
                        this.etDetail.getText().toString().trim(), isDefault)
                        .retry(2L)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddAddressActivity.this.showToastMessage("保存失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity result) {
                        // On success the screen closes; otherwise the server's own message is
                        // shown and the form stays open for correction.
                        if (result.isSuccess()) {
                            AddAddressActivity.this.showToastMessage("保存成功");
                            AddAddressActivity.this.finish();
                            return;
                        }
                        AddAddressActivity.this.showToastMessage(result.getMessage());
                    }
                });
            } else if (this.mode.equals("change")) {
                // Same fields as the add request plus addressId, so the server updates that
                // address instead of creating one.
                MainApi.createApi().editShippingAddress(this.etName.getText().toString().trim(), this.etPhone.getText().toString().trim(), this.regionIds.get(0),
                        this.regionIds.get(1), this.regionIds.size() == 3 ? this.regionIds.get(2) : "",
                        this.etDetail.getText().toString().trim(), isDefault, this.addressId)
                        .retry(2L)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddAddressActivity.this.showToastMessage("保存失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity result) {
                        if (result.isSuccess()) {
                            AddAddressActivity.this.showToastMessage("保存成功");
                            AddAddressActivity.this.finish();
                            return;
                        }
                        AddAddressActivity.this.showToastMessage(result.getMessage());
                    }
                });
            }
        }
    }
}
