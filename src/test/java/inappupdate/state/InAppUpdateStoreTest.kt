/*
 * Starts Koin with the app's default modules, takes the in-app update store from it and dispatches
 * five actions in turn. After each action it checks four state flags. Every step depends on the
 * state the previous one left, so the order of the dispatches cannot change.
 */
package inappupdate.state

import app.content.DefaultItems
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import ru.x5.food.DeviceTestRunner
import ru.x5.platform_services.in_app_update.mvi.InAppUpdateAction

/** The in-app update dialogs: a confirmed update waits for its download, then asks to install; after a dismissal a new confirm asks at once. */
@RunWith(DeviceTestRunner::class)
class InAppUpdateStoreTest {
    /**
     * Stops Koin after each test, because startKoin in the next test fails while a context is
     * still started.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aDownloadedUpdateAsksToInstallAgainAfterADismissal() {
        val store = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems())
        }.koin.get<InAppUpdateStore>()
        // confirmed, install dialog shown, downloaded, error
        val shown = { store.state.value.run { listOf(downloadUpdateConfirmed, showInstallDialog, updateDownloaded, error) } }
        store.dispatch(InAppUpdateAction.UpdateConfirm)
        assertEquals(listOf(true, false, false, false), shown())
        store.dispatch(InAppUpdateAction.ShowInstallDialog)
        assertEquals(listOf(true, true, true, false), shown())
        store.dispatch(InAppUpdateAction.InstallDismiss)
        // A dismissal clears the confirmed flag and the dialog flag but keeps the downloaded flag.
        assertEquals(listOf(false, false, true, false), shown())
        store.dispatch(InAppUpdateAction.UpdateConfirm)
        // With the download already kept, a new confirm shows the install dialog directly and
        // leaves the confirmed flag false.
        assertEquals(listOf(false, true, true, false), shown())
        store.dispatch(InAppUpdateAction.Error)
        assertEquals(listOf(false, false, true, true), shown())
    }
}
