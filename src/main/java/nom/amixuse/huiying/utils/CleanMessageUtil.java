/*
 * Measures and deletes the app's internal cache directory, plus the external one when external
 * storage is mounted. getTotalCacheSize sums file sizes recursively with getFolderSize and formats
 * the byte count with getFormatSize. clearAllCache deletes both trees with deleteDir and records
 * in isClear whether the external one was attempted.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CleanMessageUtil {

    /**
     * 外部缓存是否已一并清除
     */
    public static boolean isClear = false;

    public static String getTotalCacheSize(Context context) throws Exception {

        //得到cache目录的大小
        long cacheSize = getFolderSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize = cacheSize + getFolderSize(context.getExternalCacheDir());
        }

        return getFormatSize(cacheSize);
    }


    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {

        deleteDir(context.getCacheDir());

        // isClear follows the mount state alone; the result of deleteDir is not checked. The cache
        // directories themselves are removed along with their contents.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            deleteDir(context.getExternalCacheDir());
            isClear = true;
        } else {
            isClear = false;
        }
    }

    /**
     * Deletes depth first, so each directory is empty when its own delete runs. The first child
     * that fails stops the walk and returns false, leaving later siblings in place. A plain file
     * skips the loop and is deleted directly, and null counts as success.
     */
    private static boolean deleteDir(File dir) {

        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) { //添加一层空判断

                for (int i = 0; i < children.length; i++) {

                    boolean success = deleteDir(new File(dir, children[i]));

                    if (!success) {
                        return false;
                    }
                }
            }
        }

        if (dir == null) {
            return true;
        } else {
            return dir.delete();
        }

    }

    /**
     * 获取文件夹内所有文件的大小
     */
    public static long getFolderSize(File file) throws Exception {

        long size = 0;

        try {
            // A null file makes listFiles throw inside the try, so a missing external cache dir
            // yields 0 after the stack trace is printed.
            File[] fileList = file.listFiles();

            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {

                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {

        // Input is in bytes. For example, 1,610,612,736 gives 1536 MB, or 1.5 GB, so the second
        // branch returns "1.50GB". Anything under 1 GB, even a few bytes, is shown in MB, such as
        // "0.00MB".
        double megaByte = size / 1024 / 1024;

        double gigaByte = megaByte / 1024;

        if (gigaByte < 1) {

            BigDecimal result = new BigDecimal(Double.toString(megaByte));

            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {

            BigDecimal result = new BigDecimal(Double.toString(gigaByte));

            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        BigDecimal result = new BigDecimal(teraByte);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }

}
