/*
 * Builds the Intent for a pushed club chat message and passes it, with the notification text, to
 * the PushHandler.
 */
package nom.amixuse.huiying.service;

import android.content.Context;
import android.content.Intent;

import nom.amixuse.huiying.activity.club.ShortTermClubActivity;

/**
 * 推送的俱乐部聊天消息：做出打开该俱乐部房间的 Intent，交给 PushHandler 弹通知或直接打开。
 */
public class PushNotifier {
    public PushHandler handler;

    public PushNotifier(PushHandler handler) {
        this.handler = handler;
    }

    /**
     * 应用没在运行时改为从启动页打开应用。
     */
    public void showNotification(Context context, int chatId, boolean running, String title, String contentText, boolean sound) {
        // Only a running app gets the club room with chat_id; otherwise the launcher intent
        // carries no chat id.
        Intent intent = running
                ? new Intent(context, ShortTermClubActivity.class).putExtra("chat_id", chatId)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK lets the Intent be started from a non-Activity context such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        handler.dispatchIntent(intent, context, title, contentText, sound);
    }
}
