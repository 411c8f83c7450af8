/*
 * Takes a ready Intent with its title, text and sound flag, to show or open.
 */
package nom.amixuse.huiying.service;

import android.content.Context;
import android.content.Intent;

public interface PushHandler {
    void dispatchIntent(Intent i, Context context, String title, String contentText, boolean sound);
}
