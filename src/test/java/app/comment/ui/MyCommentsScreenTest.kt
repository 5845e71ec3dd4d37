/*
 * Opens the app's profile graph through AppScreen with a comments API that returns a single
 * comment by the user, whose text starts with a link to recipe 12, and a toggle that always
 * reports enabled. The test navigates to "My comments", waits until the comment's text is on
 * screen, taps the start of that text and checks that the recipe route is open with 12 as its
 * recipe id argument. AppScreen.close in tearDown ends each run.
 */
package app.comment.ui

import app.api.CommentsApi
import app.comments4.Children
import app.comments4.CommentContent
import app.comments4.CommentDto
import app.comments4.CommentUser
import app.comments4.User
import app.comments5.CommentsData
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.toggle.ToggleState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner
import testhost.AppScreen

/** "My comments": a recipe linked in one of the user's comments opens from the card. */
@RunWith(DeviceTestRunner::class)
class MyCommentsScreenTest {
    /**
     * The link is at the start so that tapAtStart lands on it; its 12 is the recipe id the test
     * expects in the route's arguments.
     */
    private val text = "https://cookbook.example/recipes/12 came out great"

    private val fakes = module {
        single<CommentsApi> {
            object : CommentsApi {
                /**
                 * Page arguments are ignored: every call returns the same single comment.
                 */
                override suspend fun getMyComments(page: Int, maxPerPage: Int, authMode: AuthMode) = CommentsData(
                    listOf(
                        CommentDto(
                            CommentContent(listOf(Children(listOf(CommentUser(false, text, false, false, "text", 1)), "paragraph", 1)), "document", 1),
                            "2024-01-01T10:00:00Z", 1, 12, null, "recipe", "published", User("Ann", "Lee", 105, 5),
                        ),
                    ),
                    20, 1, 1,
                )
                /**
                 * Throws; only the user's own comments are loaded here.
                 */
                override suspend fun getComments(materialType: String, materialId: Int, page: Int, maxPerPage: Int, authMode: AuthMode): CommentsData = error("not used")
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                /**
                 * Always enabled, so the screen loads the user's comments.
                 */
                override fun isEnabled() = true
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
            }
        }
    }

    @After
    fun tearDown() = AppScreen.close()

    @Test
    fun aRecipeLinkedInACommentOpens() {
        val screen = AppScreen(fakes, NavGraph.ProfileGraph.name)
        NavDispatcher.navigateTo(Route.MyComments.path)
        screen.idle { screen.find(text = text) != null }
        // Taps the text's first characters, where the link lies, not its centre.
        screen.tapAtStart(text)
        assertEquals(Route.Recipe.path, screen.route)
        assertEquals("12", screen.navController.currentBackStackEntry?.arguments?.get(ArgName.RECIPE_ID.key)?.toString())
    }
}
