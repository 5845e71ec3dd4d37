package main.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.api.UserApi
import app.navigation2.NavDispatcher
import app.navigation2.Route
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
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.signInOnThePage
import ru.x5.food.startPastOnboarding
import ru.x5.food.texts

/**
 * From the start, the home's services, most interesting and popular authors blocks show under the
 * titles that the data file's varioqub section gives their types. A popular author followed before
 * signing in (one whom the user does not follow) is followed once signed in; unfollowed, they stay
 * unfollowed after a return from a recipe (the action saved for after the sign-in is done once).
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeBlockTitlesServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHomeShowsItsBlocksUnderTheConfigsTitles() {
        val (activity, screen) = startPastOnboarding()
        val data = dataFile
        val titles = data.getValue("varioqub").jsonObject.filterKeys { it.startsWith("main_block_") }.values
            .associate { it.jsonObject.getValue("type").jsonPrimitive.content to it.jsonObject.getValue("title").jsonPrimitive.content }
        val recipes = data.getValue("recipes").jsonArray.map { it.jsonObject.getValue("title").jsonPrimitive.content }
        screen.idle { screen.texts().any { it in recipes } }
        listOf("services" to "MainServicesBlock", "most_interesting" to "MainMostInterestingBlock", "subscribe" to "MainPopularAuthorsBlock")
            .filter { (type, _) -> type in titles }
            .forEach { (type, tag) ->
                screen.scrollTo(tag)
                screen.idle { screen.findTag(tag)?.texts().orEmpty().contains(titles.getValue(type)) }
            }

        val follows = data.getValue("user").jsonObject.getValue("me").jsonObject.getValue("follows").jsonArray.map { it.jsonPrimitive.int }
        val author = data.getValue("authors").jsonArray.map { it.jsonObject }.first { it.getValue("id").jsonPrimitive.int !in follows }
        val (id, name) = author.getValue("id").jsonPrimitive.int to author.getValue("nickname").jsonPrimitive.content
        // The author's card in the block, and the follow button in it.
        fun SemanticsNode.clickable(): List<SemanticsNode> = listOfNotNull(takeIf { config.getOrNull(SemanticsActions.OnClick) != null }) + children.flatMap { it.clickable() }
        val button = { screen.findTag("MainPopularAuthorsBlock")?.clickable()?.firstOrNull { c -> c.texts().any { name in it } }?.clickable()?.getOrNull(1) }
        val shown = { listOf(runCatching { runBlocking { GlobalContext.get().get<UserApi>().getUserProfile(id).isFollow } }.getOrNull(), button()?.texts()) }
        val tap = { text: String ->
            button()!!.config[SemanticsActions.OnClick].action!!.invoke()
            if (text == "Вы подписаны") signInOnThePage(screen)
            screen.idle { shown() == listOf(text == "Вы подписаны", listOf(text)) }
        }
        tap("Вы подписаны")
        tap("Подписаться")
        NavDispatcher.navigateTo(Route.Recipe.buildPath(data.getValue("recipes").jsonArray.first().jsonObject.getValue("id").jsonPrimitive.int))
        screen.idle()
        activity.onBackPressedDispatcher.onBackPressed()
        screen.idle { screen.findTag("MainPopularAuthorsBlock") != null }
        screen.idle()
        assertEquals(listOf(false, listOf("Подписаться")), shown())
    }
}
