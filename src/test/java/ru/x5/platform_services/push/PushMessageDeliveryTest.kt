/*
 * Sends a data message through FcmBroadcastProcessor the way the platform's receiver would, then
 * follows it by hand. The test polls Robolectric's queue of started services, builds and starts
 * the service that intent names, and idles the main looper until the NotificationManager shadow
 * holds a notification. Koin must be running with the app's default items before the message is
 * processed. tearDown stops Koin so the next test can start it again.
 */
package ru.x5.platform_services.push

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.content.DefaultItems
import com.google.firebase.messaging.FcmBroadcastProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.x5.food.DeviceTestRunner

/**
 * A data message on the way the system takes it: firebase-messaging's FcmBroadcastProcessor (which
 * its broadcast receiver calls with a high-priority message) queues it and starts the service that
 * the manifest names for com.google.firebase.MESSAGING_EVENT, which shows it.
 */
@RunWith(DeviceTestRunner::class)
class PushMessageDeliveryTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aDataMessageIsShownAsANotification() {
        val context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(DefaultItems.defaultItems())
        }
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "000000000000")
            .putExtra("google.message_id", "0:1")
            .putExtra("__ucp_message_id__", "m1")
            .putExtra("title", "Новый рецепт")
            .putExtra("body", "Борщ")
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
        // The started service is not read once but polled for below, up to 200 tries 10 ms apart
        // (about 2 s).
        FcmBroadcastProcessor(context).process(message)

        var started: Intent? = null
        var waited = 0
        while (started == null && waited++ < 200) {
            started = shadowOf(context).nextStartedService
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(started!!.component!!.className) as Class<Service>, started).create().startCommand(0, 1)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waited = 0
        while (shadowOf(manager).allNotifications.isEmpty() && waited++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // single() fails on zero or several notifications; "android.title" is the key of
        // Notification.EXTRA_TITLE.
        assertEquals("Новый рецепт", shadowOf(manager).allNotifications.single().extras.getString("android.title"))
    }
}
