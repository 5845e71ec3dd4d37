package app.news

import androidx.compose.ui.semantics.SemanticsActions
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.network.api.FavoriteService
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.feature_news.mvi.NewsStore
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.signInOnThePage
import ru.x5.food.startPastOnboarding
import ru.x5.food.topStore

/**
 * A news item's favourite asked for before signing in, from the app's start, signed out: the
 * favourite asks for the sign-in, after which it is on at the stand-in and in the store (the reload
 * on the sign-in keeps a favourite switched meanwhile), and it stays on after a return from the
 * item's comments ("Все комментарии"; the action stored for after the sign-in is done once).
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsSignInFavoriteServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFavouriteAskedForBeforeSignInIsOnAndStaysOnAfterTheComments() {
        // The first news item; the stand-in counts the data file's users who favour it, and the user.
        val newsId = dataFile.getValue("news").jsonArray.first().jsonObject.getValue("id").jsonPrimitive.int
        val others = dataFile.getValue("user").jsonObject.getValue("people").jsonArray.count { p ->
            p.jsonObject["favorites"]?.jsonArray.orEmpty().any { it.jsonObject.getValue("material_type").jsonPrimitive.content == "news" && it.jsonObject.getValue("material_id").jsonPrimitive.int == newsId }
        }
        val atStandIn = { runBlocking { GlobalContext.get().get<FavoriteService>().getFavoriteChange("news", newsId) }.let { listOf(it.favorites, it.addedByUser) } }

        val screen = startPastOnboarding().second
        NavDispatcher.navigateTo(Route.News.buildPath(newsId))
        val store = { topStore<NewsStore>() }
        val favourite = { store()?.getState()?.value?.let { listOf(it.isFavorite, it.isFavoriteIntent, it.totalFavorite) } }
        screen.idle { screen.findTag("NewsFavoriteButton") != null }
        screen.findTag("NewsFavoriteButton")!!.config[SemanticsActions.OnClick].action!!.invoke()
        signInOnThePage(screen)
        // The news item is shown again, loaded, with the favourite saved.
        screen.idle { store()?.getState()?.value?.let { !it.loading && it.isFavoriteIntent } == true && screen.findTag("NewsFavoriteButton") != null }
        screen.idle()
        assertEquals(listOf(listOf(true, true, others + 1), listOf(others + 1, true)), listOf(favourite(), atStandIn()))

        screen.findTag("NewsAllComments")!!.config[SemanticsActions.OnClick].action!!.invoke()
        screen.idle { store() == null }
        screen.click(tag = "AppBarBackButton")
        screen.idle { store() != null && screen.findTag("NewsFavoriteButton") != null }
        screen.idle()
        assertEquals(listOf(listOf(true, true, others + 1), listOf(others + 1, true)), listOf(favourite(), atStandIn()))
    }
}
