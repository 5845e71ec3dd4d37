/*
 * Drives the recipe screen, the cooking mode and the rating sheet against fake server APIs bound
 * in Koin. open() starts Koin with the default modules plus these fakes, swaps in a config
 * repository that reads the stored preferences, then composes a NavHost holding the recipe and
 * cooking-mode graphs and navigates to the route under test. Each fake call that changes something
 * on the server appends a line to sent. Some fakes also change this test's fields (comments,
 * userRate, following), so the next fetch returns the changed state. The navigation that a control
 * asks for is checked through nextRoute after drainNavigation has cleared the queue.
 */
package app.recipe3

import android.Manifest
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.settings2.BottomBarVisibility
import navigation.LocalBottomBarVisibility
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.api.ArticleApi
import app.api.CommentsApi
import app.author.FollowingState
import app.comments4.Children
import app.comments4.CommentContent
import app.comments4.CommentDto
import app.comments4.CommentUser
import app.comments4.User
import app.comments5.CommentsData
import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import app.content.DefaultItems
import app.cookingmode.recipeNavGraph
import app.navigation2.NavAction
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.network.api.CommentService
import app.network.api.FavoriteService
import app.rating.api.RatingMaterialApi
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.LocalGlobalSnackbarDelegate
import app.toggle.UserIdsManager
import app.toggle.ToggleState
import app.weldato.TimerAction
import app.weldato.TimerDialog
import app.weldato.TimerStatus
import app.weldato.WeldaToStore
import content.models.CommentRequestBody
import content.models.IngredientDTO
import content.models.IngredientsBlockDTO
import content.models.MaterialFavoriteStatus
import content.models.NetworkMarkup
import content.models.RecipeDTO
import content.models.RecipeStep
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import app.ui.LocalComponentActivity
import profile.UserProfileResponse
import profile.domain.ToggleSubscriptionUseCase
import rating.models.MaterialRatingDTO
import rating.models.UserRateRequest
import request.auth.AuthMode
import request.auth.ItemKind
import ru.x5.food.DeviceTestRunner
import testing.ScreenSemantics.click
import testing.ScreenSemantics.drainNavigation
import testing.ScreenSemantics.next
import testing.ScreenSemantics.settle
import testing.ScreenSemantics.tag
import testing.ScreenSemantics.text
import testhost.AppScreen

/**
 * The recipe screen as the app's route composes it (and the cooking mode's and the rating sheet's),
 * for a signed-in user with comments on: each job a user does there, through the screen's controls,
 * reaches the server stand-ins faked here (the screen is tall, so every block is composed).
 */
@RunWith(DeviceTestRunner::class)
@Config(qualifiers = "w400dp-h9000dp")
class RecipeScreenJobsTest {
    /**
     * One line per changing server call, in call order; tests compare the whole list, so any extra
     * or missing call fails them.
     */
    private val sent = mutableListOf<String>()
    /**
     * The signed-in user is 5, so only comment 1 is the user's own; deleteComment filters this
     * list, and getComments reads it again on every call.
     */
    private var comments = listOf(comment(1, "tasty", 5), comment(2, "salty", 8))
    /**
     * The user's rating, sent by rating() as its third value; 0 becomes null, meaning the user has
     * not rated.
     */
    private var userRate = 4
    /**
     * Read by recipe() each time it builds the author, so a fetch after a follow reports the new
     * state.
     */
    private var following = false

    /**
     * A published recipe comment whose body is one paragraph with one text node holding text, by a
     * user whose id is userId.
     */
    private fun comment(id: Int, text: String, userId: Int) = CommentDto(
        CommentContent(listOf(Children(listOf(CommentUser(false, text, false, false, "text", 1)), "paragraph", 1)), "document", 1),
        "2024-01-01", id, 42, null, "recipe", "published", User("Ann", "Lee", 100 + userId, userId),
    )

    /**
     * Built anew on every fetch, with the requested id; its single ingredient of 600.0 is what the
     * screen shows as 600 г.
     */
    private fun recipe(id: Int): RecipeDTO {
        val step = RecipeStep("Step", NetworkMarkup("paragraph", 1))
        return RecipeDTO(
            id, null, "borscht", "Borscht", NetworkMarkup("document", 1), null, 90, 30, 2, 1, "portion", 4, null, null, null, null,
            10.0, 5.0, 20.0, 245.9, "", "", UserProfileResponse(3, 4, following, 9, firstName = "Olga", description = ""), null,
            IngredientsBlockDTO("Ingredients", listOf(IngredientDTO(1, 600.0, title = "Veal", allergen = false))), emptyList(), null,
            listOf(step), listOf(step, step), emptyList(), emptyList(), null, "2024-03-05T12:00:00+00:00", emptyList(), false, null, true, false, false,
        )
    }

    /**
     * With userRate 4 this gives (3, 4.5, 4); after a removal it gives (3, 4.5, null).
     */
    private fun rating() = MaterialRatingDTO(3, 4.5, userRate.takeIf { it > 0 })

    private val fakes = module {
        single<ArticleApi> {
            object : ArticleApi {
                override suspend fun recipeById(recipeId: Int, format: String, auth: AuthMode) = recipe(recipeId)
                override suspend fun articleById(articleId: Int, format: String, auth: AuthMode) = error("not used")
            }
        }
        single<FavoriteService> {
            object : FavoriteService {
                /**
                 * The recipe starts out as not a favourite; adding it records the call and answers
                 * with true as the second value.
                 */
                override suspend fun getFavoriteChange(materialType: String, materialId: Int, authMode: AuthMode) = MaterialFavoriteStatus(5, false)
                override suspend fun addFavorite(material: content.models.Material, authMode: AuthMode, itemKind: ItemKind): MaterialFavoriteStatus {
                    sent += "favourite ${material.materialType} ${material.materialId}"
                    return MaterialFavoriteStatus(6, true)
                }
                override suspend fun deleteFavorite(materialType: String, materialId: Int, authMode: AuthMode, itemKind: ItemKind) = error("not used")
            }
        }
        single<ToggleState> {
            // Reports the toggle as on, and setEnabled never changes that.
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                override fun isEnabled() = true
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
            }
        }
        single<RatingMaterialApi> {
            object : RatingMaterialApi {
                // Suspends once, as a network call does (the rating sheet writes its loading state
                // after launching the request).
                override suspend fun ratingMaterial(materialType: String, materialId: Int, authMode: AuthMode) = rating().also { yield() }
                /**
                 * Records the removal and clears userRate, so this answer and any later fetch
                 * carry no user rating.
                 */
                override suspend fun removeRateMaterial(materialType: String, materialId: Int, authMode: AuthMode): MaterialRatingDTO {
                    sent += "remove rate $materialType $materialId"
                    userRate = 0
                    return rating()
                }
                override suspend fun setupRateMaterial(materialType: String, materialId: Int, userRateRequest: UserRateRequest, authMode: AuthMode) = error("not used")
            }
        }
        single<CommentsApi> {
            object : CommentsApi {
                /**
                 * Returns the whole current list for whatever page is asked.
                 */
                override suspend fun getComments(materialType: String, materialId: Int, page: Int, maxPerPage: Int, authMode: AuthMode) =
                    CommentsData(comments, 10, page, comments.size)
                override suspend fun getMyComments(page: Int, maxPerPage: Int, authMode: AuthMode): CommentsData = error("not used")
            }
        }
        single<CommentService> {
            object : CommentService {
                /**
                 * Records the call, suspends once as a network call does, then answers with a
                 * comment by user 5 whose text matches what the test types.
                 */
                override suspend fun createComment(commentRequestBody: CommentRequestBody, authMode: AuthMode): CommentDto {
                    sent += "comment ${commentRequestBody.materialType} ${commentRequestBody.materialId}"
                    yield()
                    return comment(3, "so good", 5)
                }
                override suspend fun deleteComment(commentId: Int, authMode: AuthMode) {
                    // With the comment gone from comments, the next getComments leaves it out,
                    // which is what the test waits for.
                    sent += "delete comment $commentId"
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
        single<ToggleSubscriptionUseCase> {
            object : ToggleSubscriptionUseCase {
                /**
                 * Each click is recorded with its author and the follow flag it asks for; that
                 * flag is stored in following and the click is passed back through onSuccess. The
                 * collection runs in the scope the caller gives, so it lasts as long as that
                 * scope.
                 */
                override fun invoke(
                    clicksFlow: SharedFlow<FollowingState>,
                    scope: CoroutineScope,
                    handleError: suspend (Boolean?, Throwable, FollowingState) -> Unit,
                    onSuccess: (FollowingState) -> Unit,
                ) {
                    // The server follows or unfollows, then the store hears of it.
                    clicksFlow.onEach { sent += "follow ${it.authorId} ${!it.isFollow}"; following = !it.isFollow; onSuccess(it) }.launchIn(scope)
                }
            }
        }
    }

    private lateinit var koin: Koin
    private lateinit var activity: ComponentActivity

    /**
     * Set during composition from the activity-scoped store, so the timer tests drive the same
     * store that the cooking mode shows.
     */
    private var timer: WeldaToStore? = null

    /** Starts the app's modules with the stand-ins, the remote config (comments on) stored, and opens [route]. */
    private fun open(route: String, ready: () -> Boolean = { text("Borscht") != null }) {
        // The notification permission and exact alarms are granted before the modules start, for
        // the cook timer tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        // The remote config as the app keeps it (its defaults: comments on), read by a fresh
        // repository (the modules' one may have read the empty preferences at start).
        koin.get<SharedPreferences>().edit().putString("configDTO", """{"android":{}}""").commit()
        // Built after the preferences are written, so it reads the stored config; allowOverride
        // lets it replace the modules' repository.
        val configRepository = ConfigRepositoryImpl(koin.get(), koin.get(), koin.get())
        koin.loadModules(listOf(module { single<ConfigRepository> { configRepository } }), allowOverride = true)
        // Waits for the config to load, then clears the navigation actions queued so far.
        settle { configRepository.config.value != null }
        drainNavigation()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val scope = rememberCoroutineScope()
            // This run's Koin (koin-compose would keep the first one it met in the JVM).
            KoinContext(koin) {
              // The screens read the snackbar delegate and the bottom bar's visibility from these
              // composition locals.
              CompositionLocalProvider(
                  LocalGlobalSnackbarDelegate provides GlobalSnackbarDelegate(SnackbarHostState(), scope),
                  LocalBottomBarVisibility provides BottomBarVisibility(remember { mutableStateOf(true) }),
              ) {
                // The cook timer's store, scoped to the activity as its sheets take it.
                timer = koinViewModel<WeldaToStore>(viewModelStoreOwner = LocalComponentActivity.current)
                val nav = rememberNavController()
                // The empty "start" destination lets the host compose first; LaunchedEffect(Unit)
                // then navigates to the test's route once.
                NavHost(nav, startDestination = "start") {
                    composable("start") {}
                    recipeScreen()
                    recipeNavGraph()
                }
                LaunchedEffect(Unit) { nav.navigate(route) }
              }
            }
        }
        // Settles until ready holds, which by default means the recipe title is shown.
        settle(1_000, ready)
    }

    @After
    fun tearDown() {
        drainNavigation()
        AppScreen.close()
    }

    /**
     * The route of the next queued NavigateWithArgs action, or null if none is queued.
     */
    private fun nextRoute(): String? = next<NavAction.NavigateWithArgs>()?.route

    @Test
    fun theTopBarsFavouriteButtonAddsTheRecipeToFavourites() {
        open(Route.Recipe.buildPath(42))
        // The favourite button stands before the more menu's in the top bar.
        val more = tag("AppBarMoreIcon")!!
        // The favourite button is the sibling right before the more icon among the top bar's
        // children.
        val buttons = more.parent!!.children
        click(buttons[buttons.indexOfFirst { it.id == more.id } - 1])
        settle { sent.isNotEmpty() }
        assertEquals(listOf("favourite recipe 42"), sent)
    }

    @Test
    fun theAuthorsFollowButtonFollowsAndUnfollowsTheAuthor() {
        open(Route.Recipe.buildPath(42))
        // following starts false, so the button reads Подписаться.
        assertTrue(text("Olga") != null && text("Подписаться") != null)
        click(tag("FollowButton"))
        // After the first click the fake sets following and calls onSuccess, so the button changes
        // to Вы подписаны.
        settle { text("Вы подписаны") != null }
        assertTrue(text("Вы подписаны") != null)
        click(tag("FollowButton"))
        settle { text("Подписаться") != null }
        // Author 9 is the author that the recipe carries; the flag is the state each click asks
        // for, true and then false.
        assertEquals(listOf("follow 9 true", "follow 9 false"), sent)
        assertTrue(text("Вы подписаны") == null)
    }

    @Test
    fun thePortionsCounterChangesThePortionsAndTheAmounts() {
        open(Route.Recipe.buildPath(42))
        // The recipe gives 600 g for its 4 servings.
        assertTrue(tag("ClickerValue4") != null && text("600 г") != null)
        click(tag("ClickerIncreaseBtn"))
        settle { tag("ClickerValue5") != null }
        assertTrue(text("750 г") != null)
        click(tag("ClickerDecreaseBtn"))
        // Two decreases take the count from 5 down to 3.
        click(tag("ClickerDecreaseBtn"))
        settle { tag("ClickerValue3") != null }
        assertTrue(text("450 г") != null)
    }

    @Test
    fun cookingModesPortionsChangeTheAmounts() {
        // The cooking mode is ready once the amount is drawn, not the recipe title.
        open(Route.CookingMode.buildPath(42)) { text("600 г") != null }
        click(tag("ClickerIncreaseBtn"))
        settle { tag("ClickerValue5") != null }
        assertTrue(text("750 г") != null)
    }

    @Test
    fun aSignedInUserWritesACommentInTheRatingSheet() {
        // The rating sheet is a bottom sheet of the app's host.
        val screen = AppScreen(fakes, NavGraph.MainGraph.name)
        NavDispatcher.navigateTo(Route.CommentRatingBottomSheet.buildPath("recipe", 42))
        screen.idle { screen.find(tag = "RatingCommentTextField") != null }
        // The user is signed in, so the sheet shows the comment field rather than the sign-in
        // prompt.
        assertTrue(screen.find(text = "Войдите, чтобы оставить отзыв") == null && screen.find(text = "Оставить комментарий") != null)
        screen.type("so good")
        screen.click(tag = "SendCommentButton")
        screen.idle { screen.find(text = "so good") != null }
        assertEquals(listOf("comment recipe 42"), sent)
    }

    @Test
    fun theRatingBlockShowsTheRatingRatesThroughTheSheetAndRemovesTheUsersRating() {
        open(Route.Recipe.buildPath(42))
        // userRate is 4, so the block first shows the thanks for rating.
        settle { text("Спасибо за оценку") != null }
        // The average 4.5 may be drawn with a comma or with a dot, depending on the locale.
        assertTrue(text("4,5") != null || text("4.5") != null)
        // The queue is cleared first, so nextRoute returns the route that the star click asks for.
        drainNavigation()
        // The second star, at index 1, asks for rating 2 in the sheet's route.
        click(tag("MaterialRatingStars")!!.children[1])
        assertEquals(Route.CommentRatingBottomSheet.buildPath("recipe", 42, 2), nextRoute())

        click(tag("RecipeRatingRemove"))
        // After the removal userRate is 0, so rating() carries no user rating and the block asks
        // for a rating again.
        settle { text("Оцените материал") != null }
        assertEquals(listOf("remove rate recipe 42"), sent)
    }

    @Test
    fun commentsAreReadAndAnOwnCommentIsRemovedAfterTheDialog() {
        open(Route.Recipe.buildPath(42))
        settle { text("tasty") != null }
        assertTrue(text("salty") != null)
        // The count comes from the two comments in the list.
        assertTrue(text("Комментарии 2") != null)
        drainNavigation()
        click(tag("RecipeAllComments"))
        assertEquals(Route.Comments.buildPath(42, "recipe", true), nextRoute())

        // Only the user's own comment has the remove button; the dialog confirms the removal.
        click(tag("CommentsCommentRemoveButton"))
        // Confirming in the dialog makes the fake drop comment 1, and the screen stops showing
        // tasty.
        click(text("Удалить"))
        settle { text("tasty") == null }
        assertEquals(listOf("delete comment 1"), sent)
        assertTrue(text("salty") != null)
    }

    @Test
    fun cookingModesTimerButtonOpensTheTimerAndThenItsControls() {
        open(Route.CookingMode.buildPath(42)) { tag("CookingModeTimerButton") != null }
        drainNavigation()
        click(tag("CookingModeTimerButton"))
        // With no timer running, the button asks for the start sheet for recipe 42.
        assertEquals(Route.StartWeldaTo.buildPath(42), nextRoute())

        // The start sheet starts the timer (as its button does); the cooking mode shows the time left.
        val timer = timer!!
        // Five minutes for recipe 42; a second may pass before the screen settles, so either text
        // is accepted.
        timer.onEvent(TimerAction.StartTimer(ru.x5.feature_cook_timer.domain.WeldaToTime(0, 5, 0), 42))
        settle { text("00:05:00") != null || text("00:04:59") != null }
        click(tag("CookingModeTimerButton"))
        // With a timer running, the same button asks for the controls instead.
        assertEquals(Route.WeldaToControls.buildPath(false), nextRoute())
        // Stopped while this test's Koin still serves the screen.
        timer.onEvent(TimerAction.StopTimer)
        settle { text("Запустить таймер") != null }
    }

    @Test
    fun aRunOutTimerShowsTheFinishedDialogWhichRepeatsOrClosesIt() {
        open(Route.CookingMode.buildPath(42)) { tag("CookingModeTimerButton") != null }
        val timer = timer!!
        timer.onEvent(TimerAction.StartTimer(ru.x5.feature_cook_timer.domain.WeldaToTime(0, 0, 2), 42))
        // Three one-second steps of the main looper run the two-second timer past its end.
        repeat(3) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        settle { text("Время вышло") != null }
        assertEquals(TimerDialog.Finished, timer.state.state.dialog)

        click(text("Повторить"))
        // Повторить restarts the same two seconds and closes the dialog.
        assertEquals(listOf(TimerStatus.Running, 2, TimerDialog.None), listOf(timer.state.state.status, timer.state.state.timeLeft, timer.state.state.dialog))
        repeat(3) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        settle { text("Время вышло") != null }
        click(text("Понятно"))
        // Понятно sets the timer back to idle and its recipe id back to -1.
        assertEquals(listOf(TimerStatus.Idle, -1, TimerDialog.None), listOf(timer.state.state.status, timer.state.state.recipeId, timer.state.state.dialog))
        assertTrue(text("Время вышло") == null)
    }
}
