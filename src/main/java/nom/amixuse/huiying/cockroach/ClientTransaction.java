/*
 * Provides an activity token getter that returns null on every call.
 */
package nom.amixuse.huiying.cockroach;

import android.os.IBinder;

public class ClientTransaction {
    public IBinder getActivityToken(){
        return null;
    }
}
