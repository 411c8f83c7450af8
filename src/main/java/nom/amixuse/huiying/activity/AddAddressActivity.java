/*
 * Screen for creating or editing a shipping address, chosen by the "name" intent extra ("add" or
 * "change"). In change mode it loads the stored address by the "id" extra and fills the form.
 * Region values picked in RegionActivity come back through onActivityResult into list. Saving
 * validates the fields, turns the checkbox state into "1" or "0", and calls the add or edit
 * endpoint, closing the screen on success. list is shared by the loader, the region picker and the
 * save, and holds province, city and optional district values in that order.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Change;
import nom.amixuse.huiying.model.Region;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;

public class AddAddressActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Mode from the intent extra; any value other than "add" or "change" leaves the title unset,
     * and save then does nothing after validation.
     */
    private String mName;
    // 勾选按钮
    private ImageView mCheckbox;
    private TextView mRegion;
    private EditText mInputContent;
    private EditText mUserName;
    private EditText mEtPhone;

    /**
     * Region values in province, city, district order, filled either by getChangeData or by
     * onActivityResult and read by setAddress.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Address id from the intent, used both to load the address and to identify it when saving an
     * edit.
     */
    private String mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        initView();
    }

    /**
     * 定义控件
     */
    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        TextView share = ((TextView) findViewById(R.id.share));
        share.setText("保存");
        share.setOnClickListener(this);
        TextView mTitle = (TextView) findViewById(R.id.title);
        mName = getIntent().getStringExtra("name");
        mId = getIntent().getStringExtra("id");
        mUserName = (EditText) findViewById(R.id.etname);
        mEtPhone = (EditText) findViewById(R.id.et_phonenumber);
        mRegion  = (TextView) findViewById(R.id.region);
        findViewById(R.id.ll_region).setOnClickListener(this);
        mInputContent = (EditText) findViewById(R.id.input_content);
        mCheckbox = (ImageView) findViewById(R.id.checkbox);
        mCheckbox.setOnClickListener(this);
        // Only change mode loads existing data; add mode starts with an empty form.
        if (mName.equals("add")) {
            mTitle.setText("添加新地址");
        } else if (mName.equals("change")) {
            mTitle.setText("更改地址");
            getChangeData();
        }
    }

    /**
     * 更改地址时获取数据
     */
    private void getChangeData() {
        // retry(2) resubscribes twice on error. The request runs on an IO thread, and its results
        // are delivered on the main thread so the views can be updated.
        MainApi.createApi().getShippingAddressOne(mId).retry(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Change>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Change model) {
                if (model.isSuccess()) {
                    Change.ChangeData data = model.getData();
                    mUserName.setText(data.getConsignee());
                    mEtPhone.setText(data.getMobile());
                    mInputContent.setText(data.getAddress());
                    mRegion.setText(data.getArea());
                     // Appends without clearing, so the server's province, city and district fill
                     // list in that order; a later region pick clears them and replaces them.
                     list.add(data.getProvince());list.add(data.getCity());
                                list.add(data.getDistrict());
                    // Only the server flag "1" checks the box; any other value leaves it
                    // unchecked.
                    if (data.getIs_default().equals("1")){
                        mCheckbox.setSelected(true);
                    }else
                        mCheckbox.setSelected(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Reached only after the two retries have also failed.
                showToast("获取地址失败，请检查网络");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 监听事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                setAddress();
                break;
            case R.id.checkbox:
                // Toggles the selected state, which setAddress later reads as the default-address
                // flag.
                if (mCheckbox.isSelected()) {
                    mCheckbox.setSelected(false);
                } else {
                    mCheckbox.setSelected(true);
                }
                break;
            case R.id.ll_region:
                Intent intent = new Intent(this, RegionActivity.class);
                // Request code 4 is what onActivityResult matches to accept the picked regions.
                startActivityForResult(intent, 4);
                break;
            default:
                break;
        }
    }

    /**
     * 添加地址接口
     */
    private void setAddress() {
        // Checks run in form order and stop at the first empty field, so only one toast is shown.
        if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
            showToast("请填写收货人");
            return;
        }

        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            showToast("请填写联系电话");
            return;
        }
        // list stays empty until a region is either loaded in change mode or picked.
        if (list.size() < 1) {
            showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(mInputContent.getText().toString().trim())) {
            showToast("请填写详细地址");
            return;
        }
        String isDefault = "";
        if (mCheckbox.isSelected()) {
            isDefault = "1";
        } else {
            isDefault = "0";
        }

        // The district is optional: when list holds only two entries, an empty string is sent in
        // its place.
        if (mName.equals("add")) {
            //添加地址
            MainApi.createApi().addShippingAddress(mUserName.getText().toString().trim(), mEtPhone.getText().toString().trim(), list.get(0), list.get(1), list.size() == 3 ? list.get(2) : "", mInputContent.getText().toString().trim(), isDefault).retry(2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseEntity model) {
                    // Only a success flag closes the screen; otherwise the server's message is
                    // shown and the form stays open for correction.
                    if (model.isSuccess()) {
                        showToast("保存成功");
                        finish();
                    } else
                        showToast(model.getMessage());
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    showToast("保存失败，请检查网络");
                }

                @Override
                public void onComplete() {

                }
            });
        } else if (mName.equals("change")) {
            //修改地址
            MainApi.createApi().editShippingAddress(mUserName.getText().toString().trim(), mEtPhone.getText().toString().trim(), list.get(0), list.get(1), list.size() == 3 ? list.get(2) : "", mInputContent.getText().toString().trim(), isDefault, mId).retry(2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseEntity model) {
                    // Same handling as the add branch; the edit call also passes mId to identify
                    // which address to update.
                    if (model.isSuccess()) {
                        showToast("保存成功");
                        finish();
                    } else
                        showToast(model.getMessage());
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    showToast("保存失败，请检查网络");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 接收地区返回的值
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only results from the region picker (request 4) that come back with result code
        // 200; any other result leaves list unchanged.
        if (requestCode == 4 && resultCode == 200) {
            // Clears first so that a new pick replaces the loaded or earlier values instead of
            // adding to them.
            list.clear();
            String regionText = null;
            // Iterates the returned queue in insertion (FIFO) order. Names are joined with no
            // separator for display, so the names A, B and C show as "ABC", while each id goes
            // into list.
            ArrayBlockingQueue<Region.RegionData> pickedRegions = (ArrayBlockingQueue<Region.RegionData>) data.getSerializableExtra("key_address");
            for (Region.RegionData value: pickedRegions) {
                MyLog.e("SettingsActivity",value.getRegion_name()+"  " + value.getRegion_id());
                // Starting from null keeps the first name from being prefixed with the text
                // "null".
                if(regionText == null){
                    regionText = value.getRegion_name();
                }else {
                    regionText+=value.getRegion_name();
                }
                list.add(value.getRegion_id());
            }
            mRegion.setText(regionText);
        }
    }
}
