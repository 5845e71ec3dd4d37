/*
 * Composes the app's article route in a Robolectric activity, with Koin holding the app's default
 * items plus the `fakes` module, whose objects read and write this class's mutable fields. Each
 * test calls open(). open() starts Koin, stores the config and waits for it, then composes a
 * NavHost that navigates to article 7. While the screen runs, it collects NavDispatcher actions
 * into `routes`. Each rating, comment or sign-in write appends a line to `sent` and updates
 * `userRate` or `comments`, so later reads return the new state. tearDown stops Koin, so the next
 * test can start it again.
 */
package app.article3

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.api.ArticleApi
import app.api.CommentsApi
import app.article.articleScreen
import app.comments4.Children
import app.comments4.CommentContent
import app.comments4.CommentDto
import app.comments4.CommentUser
import app.comments4.User
import app.comments5.CommentsData
import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import app.content.DefaultItems
import app.navigation2.NavAction
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.network.api.CommentService
import app.network.api.FavoriteService
import app.rating.api.RatingMaterialApi
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.BottomBarVisibility
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.LocalGlobalSnackbarDelegate
import app.toggle.UserIdsManager
import app.toggle.ToggleState
import auth.ui.AuthStartingManager
import content.models.Article
import content.models.CommentRequestBody
import content.models.ImageCoverDTO
import content.models.MaterialFavoriteStatus
import content.models.NetworkMarkup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import navigation.LocalBottomBarVisibility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import profile.UserProfileResponse
import rating.models.MaterialRatingDTO
import rating.models.UserRateRequest
import request.auth.AuthMode
import request.auth.ItemKind
import ru.x5.food.DeviceTestRunner
import testing.ScreenSemantics.click
import testing.ScreenSemantics.drainNavigation
import testing.ScreenSemantics.settle
import testing.ScreenSemantics.tag
import testing.ScreenSemantics.text

/**
 * The article screen as the app's route composes it, for a signed-in user (user 5) with comments
 * on: its rating (rated in place, the rating sheet from the rating line, the user's rating
 * removed) and its comments (read, all comments opened, the user's own removed), and for a
 * signed-out user the registration block's sign-in, each reaching the stand-ins faked here. The screen is tall, so every block is composed.
 */
@RunWith(DeviceTestRunner::class)
@Config(qualifiers = "w400dp-h9000dp")
class ArticleScreenJobsTest {
    /**
     * Every write the objects in `fakes` receive, in the order received, as one line such as "rate
     * article 7 4"; tests compare the whole list, so both wording and order matter.
     */
    private val sent = mutableListOf<String>()
    /**
     * Routes of the NavigateWithArgs actions collected in open(); actions with a null route are
     * not added.
     */
    private val routes = mutableListOf<String>()
    /**
     * What getComments returns: comment 1 is by user 5 and comment 2 by user 8, so only comment 1
     * belongs to the user that UserIdsManager reports. deleteComment replaces this list.
     */
    private var comments = listOf(comment(1, "tasty", 5), comment(2, "salty", 8))
    /**
     * The user's own rate, with 0 meaning none. rating() turns 0 into null, setupRateMaterial sets
     * it and removeRateMaterial resets it to 0.
     */
    private var userRate = 0
    /**
     * Read by ToggleState; the signed-out test sets it to false before open().
     */
    private var signedIn = true

    /**
     * Builds a comment whose one-paragraph document holds `text`. `id` becomes the comment id, and
     * `userId` is the last User argument, with 100 + userId just before it.
     */
    private fun comment(id: Int, text: String, userId: Int) = CommentDto(
        CommentContent(listOf(Children(listOf(CommentUser(false, text, false, false, "text", 1)), "paragraph", 1)), "document", 1),
        "2024-01-01", id, 7, null, "article", "published", User("Ann", "Lee", 100 + userId, userId),
    )

    /**
     * Returns the same article for any id, echoing the requested id; open() waits for its title
     * "Soup secrets".
     */
    private fun article(id: Int) = Article(
        id = id,
        mainTitle = "Soup secrets",
        subtitle = NetworkMarkup("document", 1),
        createdAt = "2024-03-05T12:00:00+00:00",
        updatedAt = "2024-03-05T12:00:00+00:00",
        author = UserProfileResponse(3, 4, false, 9, firstName = "Olga", description = ""),
        cover = ImageCoverDTO(),
        products = emptyList(),
        tags = emptyList(),
        publishedAt = "2024-03-05T12:00:00+00:00",
        isAdult = false,
    )

    /**
     * Average 4.5, which the first test expects shown as "4,5". The user's rate is null while
     * userRate is 0; for example, after the fourth star it is 4, and after removal it is null
     * again.
     */
    private fun rating() = MaterialRatingDTO(3, 4.5, userRate.takeIf { it > 0 })

    /**
     * Loaded after DefaultItems.defaultItems() in open(). Every method marked "not used" throws
     * IllegalStateException if the screen calls it, which fails the test.
     */
    private val fakes = module {
        single<ArticleApi> {
            object : ArticleApi {
                override suspend fun articleById(articleId: Int, format: String, auth: AuthMode) = article(articleId)
                override suspend fun recipeById(recipeId: Int, format: String, auth: AuthMode) = error("not used")
            }
        }
        single<FavoriteService> {
            object : FavoriteService {
                /**
                 * Returns the same favorite status for every material; adding or deleting a
                 * favorite throws.
                 */
                override suspend fun getFavoriteChange(materialType: String, materialId: Int, authMode: AuthMode) = MaterialFavoriteStatus(5, false)
                override suspend fun addFavorite(material: content.models.Material, authMode: AuthMode, itemKind: ItemKind) = error("not used")
                override suspend fun deleteFavorite(materialType: String, materialId: Int, authMode: AuthMode, itemKind: ItemKind) = error("not used")
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                /**
                 * isEnabled reads signedIn on each call, but getFlow builds a new flow holding the
                 * value at call time, so a later change is not pushed through a flow already
                 * handed out.
                 */
                override fun isEnabled() = signedIn
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(signedIn)
            }
        }
        single<RatingMaterialApi> {
            object : RatingMaterialApi {
                override suspend fun ratingMaterial(materialType: String, materialId: Int, authMode: AuthMode) = rating()
                /**
                 * Logs the removal, clears the rate and returns the rating already without a user
                 * rate, so the screen's reply shows none.
                 */
                override suspend fun removeRateMaterial(materialType: String, materialId: Int, authMode: AuthMode): MaterialRatingDTO {
                    sent += "remove rate $materialType $materialId"
                    userRate = 0
                    return rating()
                }
                /**
                 * The logged rate comes from the request; tapping the fourth star yields "rate
                 * article 7 4".
                 */
                override suspend fun setupRateMaterial(materialType: String, materialId: Int, userRateRequest: UserRateRequest, authMode: AuthMode): MaterialRatingDTO {
                    sent += "rate $materialType $materialId ${userRateRequest.rate}"
                    userRate = userRateRequest.rate
                    return rating()
                }
            }
        }
        single<CommentsApi> {
            object : CommentsApi {
                /**
                 * Always returns the current `comments` list, echoing the requested page and
                 * giving the list's size as the last value, for example 2 before a deletion and 1
                 * after.
                 */
                override suspend fun getComments(materialType: String, materialId: Int, page: Int, maxPerPage: Int, authMode: AuthMode) =
                    CommentsData(comments, 10, page, comments.size)
                override suspend fun getMyComments(page: Int, maxPerPage: Int, authMode: AuthMode): CommentsData = error("not used")
            }
        }
        single<CommentService> {
            object : CommentService {
                override suspend fun createComment(commentRequestBody: CommentRequestBody, authMode: AuthMode): CommentDto = error("not used")
                /**
                 * Logs the id and drops that comment, so the next getComments call no longer
                 * returns it.
                 */
                override suspend fun deleteComment(commentId: Int, authMode: AuthMode) {
                    sent += "delete comment $commentId"
                    comments = comments.filter { it.id != commentId }
                }
            }
        }
        single<AuthStartingManager> {
            object : AuthStartingManager {
                /**
                 * Logs the location and screen enum names; a null argument would appear as "null"
                 * in the line.
                 */
                override fun launch(context: Context, action: PostAuthAction?, location: AnalyticsLocation?, screen: Screen?) {
                    sent += "sign in ${location?.name} ${screen?.name}"
                }
                override fun isAuthFlowEnabled() = true
            }
        }
        // The signed-in user is user 5.
        single<UserIdsManager> {
            object : UserIdsManager {
                override fun setCount(count: Int?, sequenceNumber: Int) = Unit
                /**
                 * Matches the userId given to comment 1. setCount and reset do nothing, so this
                 * value never changes.
                 */
                override fun getCount(): Int = 5
                override fun reset() = Unit
            }
        }
    }

    /**
     * Set by open(); reading it before open() throws UninitializedPropertyAccessException.
     */
    private lateinit var koin: Koin

    /**
     * Starts the app's modules with the stand-ins and the remote config (comments on) stored, and
     * opens article 7 by its route. The navigator's part is played here: the requests the screen
     * sends are kept in [routes], and the tab the article is shown in is the main one.
     */
    private fun open() {
        // startKoin installs a global context; a second start without stopKoin throws, which is
        // why tearDown stops it.
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        // commit() writes synchronously, so the value is already stored when the repository is
        // built on the next line.
        koin.get<SharedPreferences>().edit().putString("configDTO", """{"android":{}}""").commit()
        // Built by hand from three Koin-resolved arguments, then registered with allowOverride, so
        // every later lookup of ConfigRepository returns this same instance.
        val configRepository = ConfigRepositoryImpl(koin.get(), koin.get(), koin.get())
        koin.loadModules(listOf(module { single<ConfigRepository> { configRepository } }), allowOverride = true)
        // Blocks until the repository has produced a config; composing before that would give the
        // screen no config.
        settle { configRepository.config.value != null }
        drainNavigation()
        // setup() takes the activity through create, start and resume, so setContent composes
        // right away.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The scope the global snackbar delegate launches its snackbars in.
            val scope = rememberCoroutineScope()
            KoinContext(koin) {
                CompositionLocalProvider(
                    LocalGlobalSnackbarDelegate provides GlobalSnackbarDelegate(SnackbarHostState(), scope),
                    LocalBottomBarVisibility provides BottomBarVisibility(remember { mutableStateOf(true) }),
                ) {
                    val nav = rememberNavController()
                    // The empty "start" destination lets the graph exist before the article route
                    // is opened by the effect below.
                    NavHost(nav, startDestination = "start") {
                        composable("start") {}
                        articleScreen()
                    }
                    // Runs once after the first composition and opens article 7, the id that the
                    // rating and comment calls then carry.
                    LaunchedEffect(Unit) { nav.navigate(Route.Article.buildPath(7)) }
                    LaunchedEffect(Unit) {
                        // Answers SelectStartGraph with the main graph, records NavigateWithArgs
                        // routes and ignores every other action.
                        NavDispatcher.actionStream.collect { action ->
                            when (action) {
                                is NavAction.SelectStartGraph -> action.callback(NavGraph.MainGraph)
                                is NavAction.NavigateWithArgs -> action.route?.let { routes += it }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
        // Both texts are needed: the title shows that the article loaded, and "tasty" shows that
        // the comments loaded.
        settle(1_000) { text("Soup secrets") != null && text("tasty") != null }
    }

    @After
    fun tearDown() {
        // Also stops Koin, so the next test's open() can start it again.
        drainNavigation()
        stopKoin()
    }

    /**
     * Depth-first search by test tag that checks the node itself before its children; returns null
     * when no node in the subtree has the tag.
     */
    private fun SemanticsNode.find(tag: String): SemanticsNode? =
        if (config.getOrNull(SemanticsProperties.TestTag) == tag) this else children.firstNotNullOfOrNull { it.find(tag) }

    @Test
    fun rateAnArticleOpenItsRatingSheetAndRemoveTheRating() {
        open()
        // The average of 4.5 from rating().
        assertTrue(text("4,5") != null)
        // The rating line under the title opens the rating sheet with the user's rate.
        click(tag("MaterialRatingClickedBlock"))
        // Waits until the click has produced a navigation request.
        settle { routes.isNotEmpty() }
        // The last argument is 0 because no rate has been set yet.
        assertEquals(listOf(Route.CommentRatingBottomSheet.buildPath("article", 7, 0)), routes)

        // A star of the rating block rates the article.
        settle { text("Оцените материал") != null }
        // The fourth child of the stars row, which sends a rate of 4.
        click(tag("MaterialRate")!!.find("MaterialRatingStars")!!.children[3])
        // Waits for the confirmation text and the remove button, which appear once the rating
        // comes back with a user rate.
        settle { text("Спасибо за оценку") != null && tag("ArticleRatingRemove") != null }
        assertEquals(listOf("rate article 7 4"), sent)

        click(tag("ArticleRatingRemove"))
        // The rating prompt returns because removeRateMaterial reset userRate to 0.
        settle { text("Оцените материал") != null }
        assertEquals(listOf("rate article 7 4", "remove rate article 7"), sent)
    }

    @Test
    fun readTheCommentsOpenAllAndRemoveOwnComment() {
        open()
        // The second comment, by user 8, is also shown.
        assertTrue(text("salty") != null)
        assertTrue(text("Комментарии 2") != null)
        // Only a route is recorded, so the comments stay on the article screen for the steps
        // below.
        click(tag("ArticleAllComments"))
        settle { routes.isNotEmpty() }
        assertEquals(listOf(Route.Comments.buildPath(7, "article", true)), routes)

        // Only the user's own comment has the remove button; the dialog confirms the removal.
        click(tag("CommentsCommentRemoveButton"))
        // Confirms the dialog by its button text.
        click(text("Удалить"))
        // Waits for comment 1 to disappear.
        settle { text("tasty") == null }
        // Only comment 1 was deleted; comment 2 stays.
        assertEquals(listOf("delete comment 1"), sent)
        assertTrue(text("salty") != null)
    }

    @Test
    fun aSignedOutUserSignsInFromTheRegistrationBlock() {
        // Set before open(), so the toggle reports signed out from its first read.
        signedIn = false
        open()
        assertTrue(tag("ArticleRegistrationBlock") != null)
        // Taps the sign-in button by its text.
        click(text("Войти"))
        settle { sent.isNotEmpty() }
        // The location and screen names that AuthStartingManager.launch received.
        assertEquals(listOf("sign in BEFORE_COMMENT_REGISTER_CTA ARTICLE"), sent)
    }
}
