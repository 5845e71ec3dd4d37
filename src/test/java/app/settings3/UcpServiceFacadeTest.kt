/*
 * Puts UcpServiceFacade on a real UcpServiceClient whose config repository holds a null config,
 * calls register and then unregister, and reads the client's calls back from Robolectric's
 * ShadowLog. The client is expected to log each skipped call under the tag "UcpServiceClient" with
 * the call's name after "skipping: ".
 */
package app.settings3

import app.config.ConfigRepository
import app.config2.AppConfig
import app.crash.UcpServiceClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** register sends the push token, unregister deletes it (seen through the client's log while UCP is off). */
@RunWith(RobolectricTestRunner::class)
class UcpServiceFacadeTest {
    @Test
    fun registerSendsTheTokenAndUnregisterDeletesIt() {
        val configRepository = object : ConfigRepository {
            // The config stays null for the whole test.
            override val config: StateFlow<AppConfig?> = MutableStateFlow(null)
        }
        val facade = UcpServiceFacade(UcpServiceClient(RuntimeEnvironment.getApplication(), configRepository))
        facade.register()
        facade.unregister()
        // substringAfter returns the whole message when the marker is missing, so an unexpected
        // message appears whole in the failure.
        val calls = ShadowLog.getLogsForTag("UcpServiceClient").map { it.msg.substringAfter("skipping: ") }
        // Order matters: register's call must be logged before unregister's.
        assertEquals(listOf("receiveAndSendToken", "deleteToken"), calls)
    }
}
