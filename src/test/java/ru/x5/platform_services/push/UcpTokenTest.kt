/*
 * Replaces the binder of UcpIsolatedService with a UcpService.Stub that records calls as strings.
 * Koin starts with the app's default items plus a ConfigRepository whose preferences are seeded
 * from storedConfig, and the test drives FirebaseMessagingFoodService through onNewToken and
 * onMessageReceived. storedConfig must be set before start(), which waits for the config to load
 * before registering the binder and creating the service. received() then lets the main looper run
 * the client's binding and hands back the calls seen so far.
 */
package ru.x5.platform_services.push

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import app.content.DefaultItems
import com.google.firebase.messaging.RemoteMessage
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.x5.food.DeviceTestRunner
import ru.x5.platform_services.push.ucp.service.UcpIsolatedService
import ucp.UcpService

/** A new FCM token and a push reach the isolated UCP service, unless the remote config turns UCP off. */
@RunWith(DeviceTestRunner::class)
class UcpTokenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Synchronized so the stub's appends and received()'s copy-and-clear do not interleave.
     */
    private val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private var storedConfig = "{}"

    /**
     * setCustomId and resetState record nothing, so they never show in the asserted lists.
     */
    private val ucp = object : UcpService.Stub() {
        override fun deleteToken() { calls += "deleteToken" }
        override fun sendStatusPush(id: String?, text: String?) { calls += "status $id $text" }
        override fun sendTokenAndContacts(userId: Int) { calls += "send $userId" }
        override fun setCustomId(customId: String?) = Unit
        override fun setToken(token: String?) { calls += "token $token" }
        override fun resetState() = Unit
    }

    private fun start(): FirebaseMessagingFoodService {
        val fakes = module {
            single<ConfigRepository> {
                // commit() writes synchronously, so the seeded JSON is there when
                // ConfigRepositoryImpl reads the preferences; 0 is Context.MODE_PRIVATE.
                val prefs = app.getSharedPreferences("config_test", 0).apply { edit().putString("configDTO", storedConfig).commit() }
                ConfigRepositoryImpl(prefs, get(), get())
            }
        }
        val config = startKoin { androidContext(app); modules(DefaultItems.defaultItems() + fakes) }.koin.get<ConfigRepository>().config
        // Up to 300 waits of 10 ms (3 s); a config that never loads does not fail here, only in
        // later assertions.
        repeat(300) { if (config.value == null) Thread.sleep(10) }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UcpIsolatedService::class.java), ucp)
        return Robolectric.buildService(FirebaseMessagingFoodService::class.java).create().get()
    }

    /** Waits for [count] calls; the client binds through the main looper. */
    private fun received(count: Int): List<String> {
        // Up to 100 rounds of 20 ms (2 s). The list is cleared on return, so each assertion sees
        // only new calls. On timeout it returns whatever arrived, letting assertEquals show the
        // shortfall.
        repeat(100) {
            if (calls.size >= count) return calls.toList().also { calls.clear() }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return calls.toList().also { calls.clear() }
    }

    private fun push(id: String) = RemoteMessage.Builder("sender@fcm.googleapis.com")
        .setData(mapOf("__ucp_message_id__" to id, "title" to "T", "body" to "B")).build()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aNewTokenIsRegisteredOrWithdrawnWhenNotificationsAreOff() {
        val service = start()
        service.onNewToken("fcm-1")
        assertEquals(listOf("token fcm-1", "send 2"), received(2))
        service.onMessageReceived(push("m1"))
        assertEquals(listOf("status DELIVERED m1"), received(1))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With notifications off, the next token is withdrawn rather than registered.
        shadowOf(manager).setNotificationsEnabled(false)
        service.onNewToken("fcm-2")
        assertEquals(listOf("deleteToken"), received(1))
        // Still reported as delivered, but not shown: only m1's notification is there.
        service.onMessageReceived(push("m2"))
        assertEquals(listOf("status DELIVERED m2"), received(1))
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun withUcpOffInTheRemoteConfigNothingReachesTheService() {
        storedConfig = """{"android":{"ucp":{"active":false}}}"""
        val service = start()
        service.onNewToken("fcm-1")
        service.onMessageReceived(push("m1"))
        // Waits the full 2 s for a call that must not come.
        assertEquals(emptyList<String>(), received(1))
    }
}
