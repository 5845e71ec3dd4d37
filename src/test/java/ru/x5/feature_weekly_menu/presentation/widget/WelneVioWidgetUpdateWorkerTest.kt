/*
 * Runs WelneVioWidgetUpdateWorker twice through WorkManager with a stored empty remote config and
 * a fake TagApi that fails on the first run and answers with five recipe tiles on the second.
 * runOnce enqueues a one-time request, and waitFor polls its WorkInfo until the state is finished,
 * draining the main looper between polls. After each run, the widget store's state is read.
 * Finally, the unique work named after the worker is expected to hold exactly one unfinished
 * request with a positive initial delay.
 */
package ru.x5.feature_weekly_menu.presentation.widget

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.api.TagApi
import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import app.content.DefaultItems
import app.error.AppError
import app.widget.WelneVioWidgetStore
import content.models.MaterialTile
import content.models.TagPage
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import request.auth.AuthMode
import result.WelneVioWidgetState as WidgetState
import ru.x5.food.DeviceTestRunner

/** The weekly-menu widget's update run: today's recipes (or the error) into the widget, then the next run. */
@RunWith(DeviceTestRunner::class)
class WelneVioWidgetUpdateWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Starts offline so the first run meets a failing API; the test flips it before the second
     * run.
     */
    private var offline = true

    private val fakes = module {
        single<ConfigRepository> {
            val prefs = app.getSharedPreferences("config_test", 0).apply { edit().putString("configDTO", "{}").commit() }
            ConfigRepositoryImpl(prefs, get(), get())
        }
        single<TagApi> {
            object : TagApi {
                override suspend fun tagByUrlPart(urlPart: String, contentType: List<String>, page: Int, maxPerPage: Int, format: String, authMode: AuthMode): TagPage {
                    if (offline) error("HTTP 404")
                    // Five tiles are served, but the test expects only the first three titles in
                    // the widget.
                    val tiles = (1..5).map { MaterialTile(id = it, urlPart = "r$it", mainTitle = "Блюдо $it", materialType = "recipe", breadcrumbs = emptyList()) }
                    return TagPage(1, urlPart, urlPart, snippet = "", totalCount = 5, page = page, maxPerPage = maxPerPage, breadcrumbs = emptyList(), relatedMaterials = if ("recipe" in contentType) tiles else emptyList())
                }
            }
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun runOnce(work: WorkManager): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<WelneVioWidgetUpdateWorker>().build()
        work.enqueue(request)
        return waitFor(work, request.id)
    }

    private fun waitFor(work: WorkManager, id: UUID): WorkInfo.State {
        // Up to 300 polls at 20 ms, about six seconds, before giving up with an error.
        repeat(300) {
            // get blocks on the future, and the !! fails if WorkManager has no info for the id.
            val state = work.getWorkInfoById(id).get()!!.state
            if (state.isFinished) return state
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        error("the update did not finish")
    }

    @Test
    fun aRunPutsTodaysRecipesIntoTheWidgetOrItsErrorAndBooksTheNextRun() {
        val koin = startKoin { androidContext(app); modules(DefaultItems.defaultItems() + fakes) }.koin
        val config = koin.get<ConfigRepository>().config
        // Waits up to about three seconds for the config, without failing if it never arrives.
        repeat(300) { if (config.value == null) Thread.sleep(10) }
        val work = WorkManager.getInstance(app)
        val widget = koin.get<WelneVioWidgetStore>()

        // A failed load shows the error; the run still succeeds (no retry).
        assertEquals(WorkInfo.State.SUCCEEDED, runOnce(work))
        // The failure in the fake is expected to map to the not-found error.
        assertEquals(WidgetState.Error(AppError.NotFoundFailure.missing), widget.stateFlow.value)

        offline = false
        assertEquals(WorkInfo.State.SUCCEEDED, runOnce(work))
        val shown = widget.stateFlow.value as WidgetState.Success
        assertEquals(listOf("Блюдо 1", "Блюдо 2", "Блюдо 3"), shown.data.recipeList.map { it.title })

        // Finished entries are filtered out, so only pending runs count; their positive delay
        // shows the next run is booked for later.
        val next = work.getWorkInfosForUniqueWork("WelneVioWidgetUpdateWorker").get().filter { !it.state.isFinished }
        assertEquals(1, next.size)
        assertTrue(next.single().initialDelayMillis > 0)
    }
}
