/*
 * Shows the user's profile screen, loads it from the server, and lets the user change gender and
 * avatar or open the screens that edit signature, address and phone binding. Each onStart shows a
 * loading dialog and fetches the profile; the result fills the views and is kept in mData. Avatar
 * changes run as a chain of calls: permission check, then camera or gallery, then a 250x250 square
 * crop, then the bitmap is saved as a PNG file and uploaded as multipart. onActivityResult routes
 * the image through each step by request code. The avatar view is updated only after the server
 * accepts the upload.
 */
package nom.amixuse.huiying.activity.person;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.OverPhoneActivity;
import nom.amixuse.huiying.activity.BingPhoneActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.User;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.view.MyPopupWindow;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public class UserDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The array index doubles as the server's gender code, 0 to 2, so this order must match the
     * codes checked in getData and sent by updateSex.
     */
    private String[] sexArry = {"保密", "男", "女"};
    /**
     * Set again from the displayed text each time the gender dialog opens, so it only holds the
     * preselected row.
     */
    private int sexIndex = 0;//保密、男、女
    private ImageView mUserIcon;
    private LinearLayout mLinearLayout;
    private TextView mTvsex;
    private TextView mUserName;
    private TextView mPhoneNumber;
    private TextView mSignature;
    /**
     * Stays null until the first successful profile load; the phone-binding click does nothing
     * while it is null.
     */
    private User.UserData mData;
    /**
     * Replaced on every onStart; the getData callbacks close whichever instance is current.
     */
    private Dialog mWeiboDialog;

    // 使用相册中的图片
    public static final int IMAGE_REQUEST_CODE = 0;
    // 使用照相机拍照获取图片
    public static final int CAMERA_REQUEST_CODE = 1;
    // 裁剪后的图片
    public static final int RESULT_REQUEST_CODE = 2;
    // 调用照相机返回图片文件
    public static final String IMAGE_FILE_NAME = "faceImage.png";
    public static final String SAVE_AVATORNAME = "image.png";

    /**
     * Set only when storage is mounted and passed as the camera's output file; onActivityResult
     * builds the same file URI again rather than reading this field.
     */
    private static Uri tempUri;
    /**
     * Holds the cropped bitmap from setImageToView until the upload succeeds, when it becomes the
     * avatar image.
     */
    private Bitmap mPhoto;
    /**
     * Absolute path of the saved PNG, or null if saving failed, in which case uploadPicture does
     * nothing.
     */
    private String path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdata);
        initView();
    }

    private void initView() {
        mLinearLayout = findViewById(R.id.linearLayout);
        TextView tv = findViewById(R.id.title);
        mUserIcon = findViewById(R.id.user_icon);
        mTvsex = findViewById(R.id.tv_sex);
        mUserName = findViewById(R.id.user_name);
        mPhoneNumber = findViewById(R.id.tv_binding);
        mSignature = findViewById(R.id.signature);
        tv.setText("个人资料");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_binding).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.rl_icon).setOnClickListener(this);
        findViewById(R.id.ll_gexing).setOnClickListener(this);
        mUserIcon.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again whenever the screen returns to the foreground, so the profile is
        // refetched after the signature, address or phone screens close.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
        // The fetch starts 250 ms after the loading dialog is created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 250);
    }

    private void getData() {
        // retry(2) resubscribes up to twice on error, so there are at most three requests before
        // onError runs.
        MainApi.createApi().getUserData().retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull User mUser) {
                        // If the server reports failure, no view is filled, but onComplete still
                        // makes the layout visible and closes the dialog.
                        if (mUser.isSuccess()) {
                            mData = mUser.getData();
                            Picasso.get()
                                    .load(mData.getHead_img())
                                    .error(R.drawable.mine_headportrait)
                                    .into(mUserIcon);
                            mUserName.setText(mData.getUsername());
                            // Gender codes "0", "1" and "2" map to the sexArry labels; any other
                            // value leaves the label as it was.
                            if (mData.getSex().equals("0")) {
                                mTvsex.setText("保密");
                            } else if (mData.getSex().equals("1")) {
                                mTvsex.setText("男");
                            } else if (mData.getSex().equals("2")) {
                                mTvsex.setText("女");
                            }
                            mPhoneNumber.setText(mData.getMobile_phone());
                            mSignature.setText(mData.getSignature());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // On a network or HTTP failure the whole profile layout stays hidden, so
                        // the fields are never shown empty.
                        mLinearLayout.setVisibility(View.GONE);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onComplete() {
                        // The layout is shown only when the stream completes, after onNext has
                        // filled the views.
                        mLinearLayout.setVisibility(View.VISIBLE);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_address:
                startActivity(new Intent(UserDataActivity.this, AddressActivity.class));
                break;
            case R.id.user_icon:
            // The icon and the row around it both open the same photo source popup.
            case R.id.rl_icon:
                showPopupWindow();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_gexing:
                // The current signature text goes to the editing screen as the "content" extra,
                // trimmed of surrounding spaces.
                startActivity(new Intent(UserDataActivity.this, PersonActivity.class).putExtra("content", mSignature.getText().toString().trim()));
                break;
            case R.id.ll_binding:
                if (mData != null) {
                    // An empty phone number opens one screen and a filled one opens another, so
                    // the choice depends on the last loaded profile and not on the label.
                    if (TextUtils.isEmpty(mData.getMobile_phone())) {
                        Intent intent = new Intent(UserDataActivity.this, OverPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(UserDataActivity.this, BingPhoneActivity.class));
                    }
                }
                break;
        }
    }

    private void showSexDialog() {
        // The preselected row comes from the label: "男" gives 1, "女" gives 2, and anything else,
        // including "保密", gives 0.
        if (mTvsex.getText().toString().contains("男")) {
            sexIndex = 1;
        } else if (mTvsex.getText().toString().contains("女")) {
            sexIndex = 2;
        } else {
            sexIndex = 0;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(UserDataActivity.this);
        // Tapping a row sends its index straight to updateSex; the dialog stays open until the
        // response or the error arrives.
        builder.setSingleChoiceItems(sexArry, sexIndex, (dialog, which) -> MainApi.createApi().updateSex(which).retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity entity) {
                        dialog.dismiss();
                        if (entity.isSuccess()) {
                            // The label changes only on a successful response, so after a failure
                            // it still shows the old gender.
                            mTvsex.setText(sexArry[which]);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        builder.show();
    }

    private void showPopupWindow() {
        MyPopupWindow window = new MyPopupWindow(this);
        window.showPhotoPopupWindow();
        // The listener is set after the popup is shown, and its two callbacks start the camera or
        // gallery flow.
        window.onPopupWindowCallback(mWindowListener);
    }

    private MyPopupWindow.OnPopupWindowListener mWindowListener = new MyPopupWindow.OnPopupWindowListener() {
        @Override
        public void toTakePhoto() {
            // The camera path needs all three permissions at once; if any one is missing, all
            // three are requested together.
            if (ContextCompat.checkSelfPermission(UserDataActivity.this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(UserDataActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(UserDataActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                goCamera();
            } else {
                // The array order here fixes the grantResults indexes that
                // onRequestPermissionsResult reads for this request code.
                ActivityCompat.requestPermissions(UserDataActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, PHOTO_REQUEST_CAMERA);
            }
        }

        @Override
        public void toSelectPhoto() {
            if (ContextCompat.checkSelfPermission(UserDataActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(UserDataActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                goPhoto();
            } else {
                ActivityCompat.requestPermissions(UserDataActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, PHOTO_REQUEST_GALLERY);
            }
        }
    };

    /**
     * These codes only tag permission requests, so they don't clash with the activity result codes
     * of the same values.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;

    /**
     * 启动相机
     */
    private void goCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The camera writes its full-size photo to faceImage.png in the external storage root;
            // if storage is not mounted, no output file is set.
            tempUri = Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), IMAGE_FILE_NAME));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 跳转到相册
     */
    private void goPhoto() {
        // The result is a content URI for the chosen image, which is passed straight to the crop
        // step.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop ends the chain here, so the avatar stays unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 拍照
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // Reads back the file named in goCamera; the camera result intent itself is not
                // used.
                Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME));
                startPhotoZoom(uri);
            } else {
                MyToast.ShowToast("未找到存储卡，无法存储照片！");
            }

        } else if (requestCode == IMAGE_REQUEST_CODE) { // 相册选取
            // Feeds the gallery's content URI into the same crop step as the camera path.
            startPhotoZoom(data.getData());

        } else if (requestCode == RESULT_REQUEST_CODE) {
            // 有可能点击舍弃
            if (data != null) {
                // 拿到图片设置
                setImageToView(data);
            }
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(Uri uri) {
        // The crop is asked for a 1:1 area scaled to 250x250 pixels, with the bitmap returned in
        // the result's "data" extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "PNG");
        intent.putExtra("noFaceDetection", true);
        // With return-data set, setImageToView reads the bitmap from the extras; it only opens the
        // result URI when there are no extras.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void setImageToView(Intent intent) {
        // Clearing mPhoto first means a failed decode leaves it null, so nothing is saved or
        // uploaded.
        Bundle extras = intent.getExtras();
        mPhoto = null;
        if (extras != null) {
            mPhoto = extras.getParcelable("data");
        } else {
            Uri uri = intent.getData();
            // try-with-resources closes the stream even when decoding fails; an IOException only
            // logs and leaves mPhoto null.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                mPhoto = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mPhoto != null) {
            // The bitmap is written to disk first because the upload sends a file, not the bitmap
            // in memory.
            path = saveMyBitmap(mPhoto);
            uploadPicture();
        }
    }

    /**
     * 上传头像
     */
    private void uploadPicture() {
        if (path == null) return;
        File file = new File(path);
        MyLog.e("filename", file.getName());
        // The whole file becomes one form part named "head_img", and only the part list is passed
        // to updateUserHead.
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("head_img", file.getName(), mRequestBody);
        MultipartBody body = builder.build();
        List<MultipartBody.Part> parts = body.parts();
        MainApi.createApi().updateUserHead(parts).retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            showToastMessage("上传成功");
                            // Shows the local bitmap instead of reloading from the server; the
                            // next onStart fetch shows the server's copy.
                            mUserIcon.setImageBitmap(mPhoto);
                        } else
                            showToastMessage(baseEntity.getMessage());

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("Throwable", String.valueOf(e.getMessage()));
                        showToastMessage("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 保存bitmap到本地
     */
    private String saveMyBitmap(Bitmap mBitmap) {
        // The file name joins this folder's path and SAVE_AVATORNAME as plain strings, so the
        // final path depends on how File normalises the trailing slash.
        File f = new File(Environment.getExternalStorageDirectory() + "/head/");
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdir();
        }
        File avatarFile = new File(f.getPath() + SAVE_AVATORNAME);
        try {
            // createNewFile does nothing if the file exists, and the stream below overwrites it,
            // so each upload replaces the last saved avatar.
            avatarFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(avatarFile);
            BufferedOutputStream stream = new BufferedOutputStream(fOut);
            // PNG is lossless, so the quality value 80 does not change the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            stream.flush();
            stream.close();
            Log.e("aaabbb", avatarFile.getName() + "--" + avatarFile.getAbsoluteFile());
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null here is what stops uploadPicture through its path check.
            return null;
        }
        return avatarFile.getAbsolutePath();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //照相
        if (requestCode == PHOTO_REQUEST_CAMERA) {
            // An empty result array is skipped, so neither the camera nor a dialog opens.
            if (grantResults.length > 0) { //有授权结果
                // Indexes follow the request order in toTakePhoto: 0 camera, 1 write storage, 2
                // read storage.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    goCamera();
                } else {
                    // Any denied permission leads to the settings prompt instead of asking again.
                    showMissingPermissionDialog("相机\"或\"存储");
                }
            }
        } else if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (grantResults.length > 0) { //有授权结果
                // Indexes follow toSelectPhoto's request order: 0 write storage, 1 read storage.
                // Both must be granted here, although the pre-check accepts either one.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                ) {
                    goPhoto();
                } else {
                    showMissingPermissionDialog("存储");
                }
            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog(String permissionName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The missing permission name is placed inside the message, which tells the user how to
        // grant it in system settings.
        builder.setMessage("当前应用缺少\"" + permissionName + "\"权限。\n\n请点击 \"设置 \"- \"权限 \"打开所需权限。\n\n最后点击两次后退按钮，即可返回。");

        // 取消，关闭对话框
        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        builder.show();
    }

    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's own details page, which it finds by the "package:" URI built from
        // getPackageName.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
