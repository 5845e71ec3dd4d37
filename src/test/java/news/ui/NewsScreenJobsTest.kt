/*
 * Composes the app's news routes in a bare ComponentActivity under this run's Koin. The news,
 * favorite, rating, comments and comment services, the sign-in toggle, the user id manager and the
 * sign-in launcher are replaced by objects whose replies come from test fields. Each test sets
 * those fields and then calls open(). open() stores a remote config, navigates to news item 42 and
 * waits for its title and comments block. The test then taps semantics nodes through the
 * ScreenSemantics helpers. Server calls and sign-in launches are logged as strings in sent, and
 * the assertions compare that log whole and in order.
 */
package news.ui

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
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.api.CommentsApi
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
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.network.api.CommentService
import app.network.api.FavoriteService
import app.network.api.NewsService
import app.news.newsNavigation
import app.rating.api.RatingMaterialApi
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.BottomBarVisibility
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.LocalGlobalSnackbarDelegate
import app.toggle.UserIdsManager
import app.toggle.ToggleState
import auth.ui.AuthStartingManager
import content.models.CommentRequestBody
import content.models.ImageCoverDTO
import content.models.MaterialFavoriteStatus
import content.models.NetworkMarkup
import content.models.News
import content.models.VideoCoverDTO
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
import rating.models.MaterialRatingDTO
import rating.models.UserRateRequest
import request.auth.AuthMode
import request.auth.ItemKind
import ru.x5.food.DeviceTestRunner
import testing.ScreenSemantics.click
import testing.ScreenSemantics.drainNavigation
import testing.ScreenSemantics.next
import testing.ScreenSemantics.nodes
import testing.ScreenSemantics.settle
import testing.ScreenSemantics.tag
import testing.ScreenSemantics.text

/**
 * The news screen as the app's route composes it (app.news.newsNavigation), comments on: a
 * signed-in user rates a news item, removes the rating, reads its comments and removes an own one;
 * a signed-out user is asked to sign in by the registration block and the comments; a news item
 * with a video cover shows its player. The server's interfaces are faked here (the screen is tall,
 * so every block is composed).
 */
@RunWith(DeviceTestRunner::class)
@Config(qualifiers = "w400dp-h9000dp")
class NewsScreenJobsTest {
    /**
     * Log of server calls and sign-in launches, each as a short string. It is compared whole, so
     * an extra or reordered call fails a test.
     */
    private val sent = mutableListOf<String>()
    /**
     * Read by the toggle on every call, but getFlow wraps the value current at that call in a new
     * flow, so a test has to set it before open().
     */
    private var signedIn = true
    /**
     * Read by news() each time a news item is built.
     */
    private var videoCover: VideoCoverDTO? = null
    /**
     * The authors are user ids 5 and 8; user 5 is the signed-in user per UserIdsManager, so only
     * comment 1 is the user's own.
     */
    private var comments = listOf(comment(1, "tasty", 5), comment(2, "salty", 8))
    /**
     * 0 stands for no rating of the user's own: rating() passes it on as null, and the set and
     * remove calls update it so the next rating read reflects the change.
     */
    private var userRate = 0

    /**
     * Every comment is on material 42 of type news, and its User carries 100 + userId alongside
     * userId; for example, user 5 gives 105 and 5.
     */
    private fun comment(id: Int, text: String, userId: Int) = CommentDto(
        CommentContent(listOf(Children(listOf(CommentUser(false, text, false, false, "text", 1)), "paragraph", 1)), "document", 1),
        "2024-01-01", id, 42, null, "news", "published", User("Ann", "Lee", 100 + userId, userId),
    )

    private fun news(id: Int) = News(
        id = id, mainTitle = "Pancake week", subtitle = NetworkMarkup("document", 1, children = emptyList()), createdAt = "", updatedAt = "",
        cover = ImageCoverDTO(imagePath = "pancakes.jpg"), products = emptyList(), publishedAt = "2024-05-01T10:00:00+03:00",
        tags = emptyList(), videoCover = videoCover, showAds = false, isAdult = false,
    )

    /**
     * The first two values stay fixed and only the user's own rate changes: after a 3-star tap it
     * is 3, after the removal null.
     */
    private fun rating() = MaterialRatingDTO(3, 4.5, userRate.takeIf { it > 0 })

    private val fakes = module {
        single<NewsService> {
            object : NewsService {
                /**
                 * Answers any id with a news item built around that same id.
                 */
                override suspend fun newsById(newsId: Int, format: String) = news(newsId)
            }
        }
        single<FavoriteService> {
            object : FavoriteService {
                override suspend fun getFavoriteChange(materialType: String, materialId: Int, authMode: AuthMode) = MaterialFavoriteStatus(5, false)
                override suspend fun addFavorite(material: content.models.Material, authMode: AuthMode, itemKind: ItemKind) = error("not used")
                override suspend fun deleteFavorite(materialType: String, materialId: Int, authMode: AuthMode, itemKind: ItemKind) = error("not used")
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                override fun isEnabled() = signedIn
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(signedIn)
            }
        }
        single<RatingMaterialApi> {
            object : RatingMaterialApi {
                override suspend fun ratingMaterial(materialType: String, materialId: Int, authMode: AuthMode) = rating()
                override suspend fun removeRateMaterial(materialType: String, materialId: Int, authMode: AuthMode): MaterialRatingDTO {
                    sent += "remove rate $materialType $materialId"
                    userRate = 0
                    return rating()
                }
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
                 * The fourth argument, the total, follows the current list size, so it shrinks
                 * after a deletion.
                 */
                override suspend fun getComments(materialType: String, materialId: Int, page: Int, maxPerPage: Int, authMode: AuthMode) =
                    CommentsData(comments, 10, page, comments.size)
                override suspend fun getMyComments(page: Int, maxPerPage: Int, authMode: AuthMode): CommentsData = error("not used")
            }
        }
        single<CommentService> {
            object : CommentService {
                override suspend fun createComment(commentRequestBody: CommentRequestBody, authMode: AuthMode): CommentDto = error("not used")
                override suspend fun deleteComment(commentId: Int, authMode: AuthMode) {
                    sent += "delete comment $commentId"
                    // The deleted comment leaves the list, so later loads no longer return it.
                    comments = comments.filter { it.id != commentId }
                }
            }
        }
        // The signed-in user is user 5.
        single<UserIdsManager> {
            object : UserIdsManager {
                override fun setCount(count: Int?, sequenceNumber: Int) = Unit
                override fun getCount(): Int = 5
                override fun reset() = Unit
            }
        }
        single<AuthStartingManager> {
            object : AuthStartingManager {
                /**
                 * Only logs the location and the screen; the context and the post-auth action are
                 * not used.
                 */
                override fun launch(context: Context, action: PostAuthAction?, location: AnalyticsLocation?, screen: Screen?) {
                    sent += "sign in $location $screen"
                }
                override fun isAuthFlowEnabled() = true
            }
        }
    }

    /**
     * Set by open(); the composition is given this instance through KoinContext.
     */
    private lateinit var koin: Koin

    /** Starts the app's modules with the stand-ins, the remote config (comments on) stored, and opens news item 42. */
    private fun open() {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        // The remote config as the app keeps it (its defaults: comments on), read by a fresh
        // repository (the modules' one may have read the empty preferences at start).
        koin.get<SharedPreferences>().edit().putString("configDTO", """{"android":{}}""").commit()
        val configRepository = ConfigRepositoryImpl(koin.get(), koin.get(), koin.get())
        // allowOverride lets this single replace the modules' ConfigRepository in the running
        // Koin, so anything resolved afterwards gets the fresh repository.
        koin.loadModules(listOf(module { single<ConfigRepository> { configRepository } }), allowOverride = true)
        // Waits until the fresh repository has produced a config, before any screen reads it.
        settle { configRepository.config.value != null }
        drainNavigation()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val scope = rememberCoroutineScope()
            // This run's Koin (koin-compose would keep the first one it met in the JVM).
            KoinContext(koin) {
                CompositionLocalProvider(
                    LocalGlobalSnackbarDelegate provides GlobalSnackbarDelegate(SnackbarHostState(), scope),
                    LocalBottomBarVisibility provides BottomBarVisibility(remember { mutableStateOf(true) }),
                ) {
                    val nav = rememberNavController()
                    // The empty start destination gives NavHost a first route; the news route is
                    // then navigated to once composition has started.
                    NavHost(nav, startDestination = "start") {
                        composable("start") {}
                        newsNavigation()
                    }
                    // Id 42 is the id the news service echoes back and the material id every
                    // comment carries.
                    LaunchedEffect(Unit) { nav.navigate(Route.News.buildPath(42)) }
                }
            }
        }
        // Waits for both the news title and the comments block, so every test starts with the
        // screen loaded.
        settle(1_000) { text("Pancake week") != null && tag("NewsComments") != null }
    }

    @After
    fun tearDown() {
        drainNavigation()
        stopKoin()
    }

    private fun nextRoute(): String? = next<NavAction.NavigateWithArgs>()?.route

    @Test
    fun aNewsItemIsRatedAndItsRatingRemoved() {
        open()
        settle { text("Оцените материал") != null }
        // The rating block's stars (the line under the title has a row of stars too, without taps).
        val stars = nodes().last { it.config.getOrNull(SemanticsProperties.TestTag) == "MaterialRatingStars" }
        // The third star, which the first logged call expects to send as rate 3.
        click(stars.children[2])
        settle { text("Спасибо за оценку") != null }
        assertTrue(tag("NewsRatingRemove") != null)

        click(tag("NewsRatingRemove"))
        settle { text("Оцените материал") != null }
        assertEquals(listOf("rate news 42 3", "remove rate news 42"), sent)
    }

    @Test
    fun commentsAreReadAllOpenedAndAnOwnCommentIsRemovedAfterTheDialog() {
        open()
        settle { text("tasty") != null }
        assertTrue(text("salty") != null)
        // The count 2 in the heading matches the total that getComments returns.
        assertTrue(text("Комментарии 2") != null)
        drainNavigation()
        click(tag("NewsAllComments"))
        assertEquals(Route.Comments.buildPath(42, "news", true), nextRoute())

        // Only the user's own comment has the remove button; the dialog confirms the removal.
        click(tag("CommentsCommentRemoveButton"))
        // Confirms the dialog; the comment service then logs id 1 and drops that comment, so later
        // loads no longer return tasty.
        click(text("Удалить"))
        settle { text("tasty") == null }
        assertEquals(listOf("delete comment 1"), sent)
        assertTrue(text("salty") != null)
    }

    @Test
    fun signedOutTheRegistrationBlockAndTheCommentsAskForTheSignIn() {
        signedIn = false
        open()
        settle { tag("NewsRegistrationBlock") != null }
        click(text("Зарегистрироваться"))
        click(tag("NewsCommentsSignIn"))
        // Each sign-in entry logs its own analytics location, both on the news screen, in the
        // order they were tapped.
        assertEquals(
            listOf("sign in ${AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA} ${Screen.NEWS}", "sign in ${AnalyticsLocation.COMMENT} ${Screen.NEWS}"),
            sent,
        )
    }

    @Test
    fun aNewsItemWithAVideoCoverShowsItsPlayer() {
        // Set before open() so that the news item built for id 42 carries this video cover.
        videoCover = VideoCoverDTO(videoId = 7, videoUrl = "https://video.example/video-1_2.mp4")
        open()
        assertTrue(tag("MaterialHeaderImage") != null)
    }
}
