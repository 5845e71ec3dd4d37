/*
 * Starts Koin with only the database module and builds DevToolsRCRepository over the Room database
 * it provides and a RestartRequiredRepository. Checks saving, replacing and deleting an override
 * and the restart flag. Koin starts when the test instance is created. tearDown closes the
 * database before stopping Koin so the next test can start both again.
 */
package devtools.remoteconfig

import app.config2.RemoteConfigOverride
import app.di6.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.x5.database.db.FoodRuDatabase

/** Dev tools: a remote-config override is kept in the app's Room database and asks for a restart. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigOverridesTest {
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DatabaseModule.module)
    }.koin

    @After
    fun tearDown() {
        koin.get<FoodRuDatabase>().close()
        stopKoin()
    }

    @Test
    fun savedOverrideIsReadBackUpdatedAndDeleted() = runBlocking {
        val restart = RestartRequiredRepository()
        val repository = DevToolsRCRepository(koin.get(), restart)
        // The restart flag is false before any save and true after the first one.
        assertFalse(restart.current.value)

        repository.saveOverride("feature_flag", "true", isEnabled = true)
        assertEquals(mapOf("feature_flag" to RemoteConfigOverride("true", true)), repository.getAllOverrides())
        assertTrue(restart.current.value)

        // The key is the primary key: saving it again replaces the row.
        repository.saveOverride("feature_flag", "false", isEnabled = false)
        assertEquals(mapOf("feature_flag" to RemoteConfigOverride("false", false)), repository.getAllOverrides())

        repository.deleteOverride("feature_flag")
        // Once its only key is deleted, getAllOverrides returns an empty map.
        assertEquals(emptyMap<String, RemoteConfigOverride>(), repository.getAllOverrides())
    }
}
