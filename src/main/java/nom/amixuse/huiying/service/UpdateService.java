/*
 * Downloads an APK from a given URL with the system DownloadManager and opens the package
 * installer when the download finishes. onStartCommand reads the "downloadUrl" extra, deletes any
 * earlier huiying.apk, and calls startDownload. That method enqueues the request and registers a
 * DownloadCompleteReceiver. When the completion broadcast arrives, the receiver installs the file
 * or shows a failure toast, then stops the service, and onDestroy unregisters the receiver. The
 * fixed name huiying.apk in the app's external Downloads directory links the delete, the download
 * and the install steps.
 */
package nom.amixuse.huiying.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

import nom.amixuse.huiying.utils.MyToast;

public class UpdateService extends Service {

    /**
     * Set in onStartCommand before startDownload runs; Uri.parse needs it to be non-null.
     */
    public String downloadUrl;

    public DownloadManager downloadManager;
    /**
     * Used as a subdirectory of getExternalFilesDir, not the shared public Downloads folder.
     */
    public String downloadDir = Environment.DIRECTORY_DOWNLOADS;

    public DownloadCompleteReceiver downloadReceiver;

    // Resolves the MIME type from the file's extension.
    public String getMimeType(File file) {
        // Takes the text after the last dot: "huiying.apk" gives "apk". A name with no dot gives
        // the whole name, because lastIndexOf returns -1 and -1 + 1 = 0. An unknown extension
        // makes getMimeTypeFromExtension return null.
        String suffix=file.getName().substring(file.getName().lastIndexOf(".")+1);
        MimeTypeMap mimeMap=MimeTypeMap.getSingleton();
        return mimeMap.getMimeTypeFromExtension(suffix.toLowerCase());
    }
    public final void startDownload () {
        downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
        // A repeated start command replaces the old receiver so that two do not stay registered.
        // If the old one was already unregistered, the IllegalArgumentException is caught.
        if (downloadReceiver != null) {
            try {
                unregisterReceiver(downloadReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        downloadReceiver=new DownloadCompleteReceiver();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
// Set allowed network types.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        // The MIME type comes from the URL's extension and is null when the URL has no known
        // extension.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // The fixed destination name is what installFromUri and onStartCommand rebuild later.
        request.setDestinationInExternalFilesDir(getApplicationContext(), downloadDir, "huiying.apk");
        request.setTitle("示例应用");
        // The id returned by enqueue is not kept; the receiver reads the id from the completion
        // broadcast instead.
        downloadManager.enqueue(request);
        registerReceiver(downloadReceiver,new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                MyToast.ShowToast("遇到了未知错误");
            } else {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // A missing id gives -1. getUriForDownloadedFile returns null for a failed or
                    // unknown download, which leads to the "download failed" toast.
                    long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadManager.getUriForDownloadedFile(downloadApkId) != null) installFromUri(downloadManager.getUriForDownloadedFile(downloadApkId), context);
                    else MyToast.ShowToast("下载失败");
                    // The service stops after the first completion broadcast, whether the download
                    // succeeded or failed.
                    UpdateService.this.stopSelf();
                }
            }
        }

        public final void installFromUri(Uri file, Context context) {
            Log.e("123", "安装apk");
            // Below API 23 the content Uri from DownloadManager is handed straight to the
            // installer. setDataAndType then overwrites what setType and setData set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent install = new Intent();
                install.setAction(Intent.ACTION_VIEW);
                install.addCategory(Intent.CATEGORY_DEFAULT);
                install.setType("application/vnd.android.package-archive");
                install.setData(file);
                install.setDataAndType(file, "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
            } else {
                // API 23 and above rebuild the same path used as the download destination and
                // install through installApk.
                File apkFile = new File(UpdateService.this.getExternalFilesDir( downloadDir), "huiying.apk");
                Log.e("123", "file路径:" + apkFile.getAbsolutePath());
                if (apkFile.exists()) {
                    installApk(apkFile, context);
                } else {
                    Log.e("123", "找不到该文件");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (downloadReceiver != null) unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * From API 24 on, a FileProvider content Uri with a read grant is used; its authority, package
     * name plus ".fileprovider", has to match the provider declared for the app. Earlier versions
     * use a file Uri with the type from getMimeType. Any exception, such as no app able to handle
     * the intent, ends in a toast.
     */
    public void installApk(File apkFile, Context activity) {
        Intent intent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setAction(intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileprovider", apkFile);//在AndroidManifest中的android:authorities值
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(intent.ACTION_VIEW);
                String type = getMimeType(apkFile);
                intent.setDataAndType(Uri.fromFile(apkFile), type);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.ShowToast("没有找到打开此类文件的程序");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadUrl=intent.getStringExtra("downloadUrl");
        File file = new File(UpdateService.this.getExternalFilesDir( downloadDir), "huiying.apk");
        // The old file is removed so the new download can take the fixed name that the install
        // step looks for.
        if (file.exists())file.delete();
        try {
            startDownload();
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.ShowToast("下载失败");
        }
        // START_NOT_STICKY: after the process is killed, the system does not restart the service,
        // so onStartCommand is never called again with a null intent.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
