package nom.amixuse.huiying.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import java.io.File;

/**
 * Started by MainApplication.installMultiDex in its own process: loads the secondary dex files,
 * then deletes the lock file that the main process waits on.
 */
public class LoadMultiDexActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread(() -> {
            MultiDex.install(getApplication());
            new File(getCacheDir(), "load_dex.tmp").delete();
            finish();
        }).start();
    }
}
