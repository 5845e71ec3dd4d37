/*
 * Registers a UcpUpdateDeliveryStatusUseCase in Koin that appends each reported (status, message
 * id) pair to statuses. The test then calls FirebaseMessagingFoodService.onMessageReceived
 * directly and replays broadcasts into UcpNotificationReceiver. Koin is started in init, once per
 * test instance, and stopped in tearDown, so each test gets a fresh global context and an empty
 * list.
 */
package ru.x5.platform_services.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.ucp.UcpUpdateDeliveryStatusUseCase
import com.google.firebase.messaging.RemoteMessage
import messages.DeliveryStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.x5.platform_services.push.ucp.notification.UcpNotificationReceiver

/** A UCP push through the messaging service and its notification's dismiss broadcast. */
@RunWith(RobolectricTestRunner::class)
class UcpPushDeliveryTest {
    /**
     * Kept in call order: the test checks the whole list after the pushes, then only the last
     * entry and the size.
     */
    private val statuses = mutableListOf<Pair<DeliveryStatus, String>>()

    init {
        startKoin {
            modules(module {
                single<UcpUpdateDeliveryStatusUseCase> {
                    object : UcpUpdateDeliveryStatusUseCase {
                        override fun updateDeliveryStatus(status: DeliveryStatus, messageId: String) {
                            statuses += status to messageId
                        }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Each pair becomes a data entry; with a repeated key, mapOf keeps the last value.
     */
    private fun push(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun completePushIsDeliveredShownAndClosed() {
        val context = RuntimeEnvironment.getApplication()
        // create() runs the service's onCreate before any message is handed to it.
        val service = Robolectric.buildService(FirebaseMessagingFoodService::class.java).create().get()
        // No body: the push is dropped before any delivery is recorded.
        service.onMessageReceived(push("__ucp_message_id__" to "m0", "title" to "T"))
        service.onMessageReceived(push("__ucp_message_id__" to "m1", "title" to "T", "body" to "B", "url" to "foodru://recipe/1"))
        assertEquals(listOf(DeliveryStatus.DELIVERED to "m1"), statuses)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("T", shown.extras.getString("android.title"))

        // Dismissing the notification reports CLOSE; a read action and a broadcast without id report nothing.
        val receiver = UcpNotificationReceiver()
        receiver.onReceive(context, Intent("ru.x5.platform_services.push.ucp.ACTION_READ").putExtra("__ucp_message_id__", "m1"))
        receiver.onReceive(context, Intent("ru.x5.platform_services.push.ucp.ACTION_CLOSED"))
        // savedIntent is the broadcast wrapped by the shown notification's delete PendingIntent,
        // so the receiver gets exactly the extras the notification carries, here m1's id.
        receiver.onReceive(context, shadowOf(shown.deleteIntent).savedIntent)
        assertEquals(DeliveryStatus.CLOSE to "m1", statuses.last())
        // Two entries, DELIVERED then CLOSE, so the read action and the id-less broadcast added
        // nothing.
        assertEquals(2, statuses.size)
    }
}
