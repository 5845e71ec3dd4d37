/*
 * Starts Koin with the app's default definitions plus a fake MagazineService, gets a
 * MagazineListViewModel from it, drains the main looper and checks the loaded state. The fake
 * counts its calls in asked, so the test can show that a load ran once even though no action was
 * dispatched.
 */
package ru.x5.feature_journal.mvi

import app.network.api.MagazineService
import app.content.DefaultItems
import content.models.MagazineList
import content.models.MagazineListItem
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.x5.food.DeviceTestRunner

/** The journal's magazine list: opened, it shows the magazines the server lists. */
@RunWith(DeviceTestRunner::class)
class MagazineListViewModelTest {
    /**
     * Incremented after the yield, so it counts only requests that reached their answer.
     */
    private var asked = 0

    private val fakes = module {
        single<MagazineService> {
            object : MagazineService {
                override suspend fun getMagazines(): MagazineList {
                    // Makes the call suspend before it answers, so the load cannot finish without
                    // a dispatch, as a real request would not.
                    yield()
                    asked++
                    return MagazineList(listOf(MagazineListItem(1, "summer", "летнее меню"), MagazineListItem(2, "soups", "супы")))
                }
            }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theListShowsTheServersMagazines() {
        val store = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin.get<MagazineListViewModel>()
        // Runs every task queued on the main looper, so the launched load and its state update
        // complete before the asserts.
        ShadowLooper.idleMainLooper()
        // Exactly one request, made only because the view model was created.
        assertEquals(1, asked)
        // Once loaded, loading is false and error is null; both are compared in one list so a
        // failure message shows them together.
        assertEquals(listOf(false, null), listOf(store.state.value.loading, store.state.value.error))
        assertEquals(listOf("summer", "soups"), store.state.value.magazineList.map { it.urlPart })
    }
}
