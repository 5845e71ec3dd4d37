/*
 * Starts Koin with AuthSettingsModule and a SharedPreferences file named "auth_test". It then
 * reads AuthSettingsStore and AuthSettingsStorage from that graph and idles the main looper so the
 * store's state catches up. The tests show that a choice is written under "auth_type_key" as the
 * enum name and is read again after Koin restarts. They also show that the store follows changes
 * made on the storage, and that constructing AuthTypeStore with an unknown stored name throws.
 */
package app.authsettings

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.x5.feature_authorization.settings.mvi.AuthSettingsAction
import ru.x5.feature_authorization.settings.mvi.AuthSettingsStore

/** Choosing where sign-in runs, through the Koin module the app loads. */
@RunWith(RobolectricTestRunner::class)
class AuthSettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Bound as a single in start(), so the module and the test read and write the same
     * preferences.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("auth_test", Context.MODE_PRIVATE)

    private fun start() = startKoin {
        androidContext(context)
        modules(AuthSettingsModule, module { single { prefs } })
    }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun chosenAuthTypeIsShownAndKeptForTheNextStart() {
        val koin = start()
        val store = koin.get<AuthSettingsStore>()
        // Runs the main-looper work queued when the store was created, so its state holds the
        // stored type.
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing stored yet: the storage reads IN_APP and the store mirrors it.
        assertEquals(AuthType.IN_APP, store.state.state.selectedAuthType)

        store.dispatch(AuthSettingsAction.ClickAuthType(AuthType.IN_BROWSER_TAB))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AuthType.IN_BROWSER_TAB, store.state.state.selectedAuthType)
        // The choice is stored as the enum name under "auth_type_key".
        assertEquals("IN_BROWSER_TAB", prefs.getString("auth_type_key", null))

        stopKoin()
        // A fresh Koin graph over the same preferences reads the value written before the stop.
        assertEquals(AuthType.IN_BROWSER_TAB, start().get<AuthSettingsStorage>().authType)
    }

    @Test
    fun storeFollowsTheStorageWhenItChangesElsewhere() {
        val store = start().get<AuthSettingsStore>()
        // KoinJavaComponent.get resolves from the global context started just above. The type is
        // changed on the storage directly, not through the store.
        get<AuthSettingsStorage>(AuthSettingsStorage::class.java).setAuthType(AuthType.IN_BROWSER_TAB)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AuthType.IN_BROWSER_TAB, store.state.state.selectedAuthType)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownStoredTypeFailsOnRead() {
        // "BY_PIGEON" is not an AuthType name, so the read during AuthTypeStore's construction
        // throws.
        prefs.edit().putString("auth_type_key", "BY_PIGEON").commit()
        AuthTypeStore(prefs)
    }
}
