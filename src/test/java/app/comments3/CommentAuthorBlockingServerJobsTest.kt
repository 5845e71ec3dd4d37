package app.comments3

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.UserApi
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.dataFileUser
import ru.x5.food.startAndSignIn
import ru.x5.food.topStore
import ru.x5.feature_recipe.mvi.RecipeStore
import search.result.mvi.SearchResultsStore
import testing.ScreenSemantics

/**
 * Blocking a comment's author from the comment's "more" menu, from the app's start, signed in: the
 * server's stand-in records the block, the author's comments show as blocked ones, their recipe
 * opens as the unblock plug alone (another author's in full) and their cards in a list loaded
 * afterwards draw as blocked; unblocking on the author's public profile lifts it at the stand-in
 * and the recipe opens in full again; blocked once more, the recipe plug's button unblocks.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentAuthorBlockingServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    /** What the stand-in answers the signed-in user about [userId]: blocked by them or not. */
    private fun blockedAtStandIn(userId: Int) = runBlocking { GlobalContext.get().get<UserApi>().getUserProfile(userId).isAuthorBlocked }

    /** The texts of every window (the menu and the dialog are windows of their own). */
    private fun shown() = ScreenSemantics.nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun blockingACommentsAuthorFromItsMenuIsRecordedAndLiftedOnTheirProfile() {
        // Recipe 101's comments in the data file, by other users; the newest shows first.
        val comments = dataFile.getValue("user").jsonObject
            .getValue("comments").jsonArray.map { it.jsonObject }
            .filter { it.getValue("material_id").jsonPrimitive.int == 101 }.sortedByDescending { it.getValue("created_at").jsonPrimitive.content }
        val (authorId, otherId) = comments.map { it.getValue("user_id").jsonPrimitive.int }
        val (authorText, otherText) = comments.map { it.getValue("text").jsonPrimitive.content }
        val (authorsRecipe, otherRecipe) = dataFile.getValue("recipes").jsonArray.map { it.jsonObject }
            .partition { it.getValue("author").jsonObject.getValue("id").jsonPrimitive.int == authorId }.toList().map { it.first() }

        val nickname = dataFileUser.getValue("nickname").jsonPrimitive.content
        val screen = startAndSignIn().second
        screen.idle { nickname in screen.texts() }
        // The route that the recipe's "all comments" opens; the newest comment's menu blocks its author.
        val block = {
            NavDispatcher.navigateTo(Route.Comments.buildPath(101, "recipe", false))
            screen.idle { authorText in screen.texts() && otherText in screen.texts() }
            // An open menu (a popup) asks for every frame to follow its anchor: frames come with the
            // clock, else each one moves the clock on and an idle step never ends.
            ShadowChoreographer.setPaused(true)
            screen.click(tag = "ActionMenuButton")
            ScreenSemantics.click(ScreenSemantics.text("Заблокировать"))
            // The menu closes (its other item, the complaint, goes) and the dialog asks.
            screen.idle { "Заблокировать автора?" in shown() && "Пожаловаться" !in shown() }
            ScreenSemantics.click(ScreenSemantics.text("Заблокировать"))
            screen.idle { "Автор заблокирован" in screen.texts() }
            screen.idle()
        }
        block()
        val blockedView = listOf("Заблокировать автора?" in shown(), "Автор заблокирован" in shown(), authorText in shown(), otherText in shown())
        assertEquals(listOf(false, true, false, true), blockedView)
        assertEquals(listOf(true, false), listOf(blockedAtStandIn(authorId), blockedAtStandIn(otherId)))

        // A recipe on screen in full (its title and description; not blocked, no plug) or as the unblock plug alone (none of its texts).
        val recipeShows = { recipe: JsonObject, full: Boolean ->
            val own = listOf(recipe.getValue("title").jsonPrimitive.content) + recipe.getValue("subtitle").jsonObject.getValue("children").jsonArray
                .flatMap { p -> p.jsonObject.getValue("children").jsonArray.mapNotNull { it.jsonObject["content"]?.jsonPrimitive?.content } }
            val plug = listOf("BlockDescription", "BlockButton").all { screen.findTag(it) != null }
            // The markup draws a word a node.
            val shownText = screen.texts().joinToString("")
            assertEquals(listOf(!full, !full, if (full) own else emptyList()), listOf(topStore<RecipeStore>()!!.state.state.uiState.blocked, plug, own.filter { it in shownText }))
        }
        // A recipe opened by its route.
        val openRecipe = { recipe: JsonObject, full: Boolean ->
            NavDispatcher.navigateTo(Route.Recipe.buildPath(recipe.getValue("id").jsonPrimitive.int))
            screen.idle()
            screen.idle { topStore<RecipeStore>()!!.state.state.uiState.let { it.isSuccess && !it.loading } }
            screen.idle()
            recipeShows(recipe, full)
        }
        openRecipe(authorsRecipe, false)
        openRecipe(otherRecipe, true)
        // The search's newest materials, loaded after the block: the author's cards, and only theirs, blocked.
        NavDispatcher.navigateTo(Route.SearchResults.buildPath(NavGraph.MainGraph))
        screen.idle()
        screen.idle { topStore<SearchResultsStore>()!!.stateStore.stateFlow.value.pageState.entities.isNotEmpty() }
        val cards = topStore<SearchResultsStore>()!!.stateStore.stateFlow.value.pageState.entities
        assertEquals(cards.map { it.author?.id == authorId }, cards.map { it.isBlocked })
        screen.scrollTo("BlockDescription")
        assertTrue(screen.findTag("BlockDescription") != null)

        NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(authorId))
        screen.idle { "Вы заблокировали автора" in screen.texts() }
        screen.click(tag = "ProfileBlockButton")
        screen.idle { "Вы заблокировали автора" !in screen.texts() }
        assertEquals(false, blockedAtStandIn(authorId))
        openRecipe(authorsRecipe, true)

        // Blocked again from the comment's menu: the plug's button on their recipe unblocks, and the recipe shows in full in place.
        block()
        openRecipe(authorsRecipe, false)
        screen.click(tag = "BlockButton")
        screen.idle { !topStore<RecipeStore>()!!.state.state.uiState.blocked }
        screen.idle()
        assertEquals(false, blockedAtStandIn(authorId))
        recipeShows(authorsRecipe, true)
    }
}
