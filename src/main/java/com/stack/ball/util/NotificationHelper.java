/*
 * Posts one notification with id 1001 on channel "deamonSP", whose tap opens an activity named by
 * a class string. showNotification uses the channel-creating path on Android O and later and the
 * legacy builder below that. Both paths post under the same id, so each call replaces the earlier
 * notification instead of adding one. showDaemonNotification posts it twice, the second time 2000
 * ms later on the main thread.
 */
package com.stack.ball.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.compete.in.speed.master.R;

public class NotificationHelper {
    /**
     * The target activity is chosen by class name only, so renaming it breaks the tap action
     * without a compile error. Request code 0 and the same immutable flag make every call yield
     * the same PendingIntent.
     */
    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.unity3d.player.UnityPlayerActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public static void showNotification(Context context, String title, String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotificationO(context, title, message);
        } else {
            showNotificationLegacy(context, title, message);
        }
    }

    private static void showNotificationLegacy(Context context, String title, String message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context
                .getApplicationContext(), "deamonSP");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap
                .ic_launcher));
        builder.setContentTitle(title);
        builder.setContentText(message);
        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setChannelId("deamonSP");
        builder.setContentIntent(createPendingIntent(context));
        nm.notify(1001, builder.build());
    }

    private static void showNotificationO(Context context, String title, String message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId="deamonSP";
            // Re-creating an existing channel with the same id keeps the user's settings for it,
            // so this is allowed on every call. IMPORTANCE_LOW shows the notification without
            // sound.
            NotificationChannel nc = new NotificationChannel(channelId,
                    "Channel One", NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(nc);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context
                    .getApplicationContext(), "deamonSP");
            builder.setChannelId(channelId).setContentTitle(title).setSmallIcon(R.mipmap
                    .ic_launcher)
                    .setContentText(message).build();
            builder.setContentIntent(createPendingIntent(context));
            // Uses the same id 1001 as the legacy path, so a newer post replaces the older one.
            nm.notify(1001, builder.build());
        }
    }

    public static void showDaemonNotification(Context context) {
        String title=context.getString(R.string.notification_title);
        String body=context.getString(R.string.notification_message);

        // The application context is captured by the delayed runnable, so the runnable does not
        // keep the caller's context for the 2 seconds.
        Context appContext=context.getApplicationContext();
        showNotification(appContext, title,body );
        // The repeat after 2000 ms replaces the first post under id 1001.
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNotification(appContext,title,body);
            }
        },2000);
    }
}
