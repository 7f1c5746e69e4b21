/*
 * Shows the daemon notification and checks its title, text, and content intent, which is immutable
 * and opens UnityPlayerActivity. After 2 s the manager still holds only one notification.
 */
package com.stack.ball.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.stack.ball.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NotificationHelperTest extends AppTest {

    @Test
    public void daemonNotificationOpensTheGameAndStaysOneEntry() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.showDaemonNotification(app);
        // Looked up by 1001, the id the helper posts it under.
        Notification notification = shadowOf(manager).getNotification(1001);
        assertEquals("红包待领取", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一个现金红包还没领取，快回来看看吧", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.unity3d.player.UnityPlayerActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Android 12 refuses a pending intent without a mutability flag when the app targets it.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());

        // Two seconds later there is still one entry, not a second one added.
        advance(2000);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(1, shadowOf(manager).size());
    }
}
