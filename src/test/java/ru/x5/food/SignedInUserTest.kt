package ru.x5.food

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.content.DefaultItems
import app.favorite.FavoriteRouter
import app.favorites.FavoriteAction
import app.favorites.FavoriteState
import app.favorites.FavoriteStore
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.Route
import app.profile.impl.ProfileState
import app.profile.single.ProfilePublicStore
import app.recipe.details.RecipeInfo
import app.recipe.details.RecipeMviHandler
import app.recipe.details.RecipeState
import app.toggle.TokenManager
import app.ui4.DefaultStateLogger
import auth.ui.authNavigation
import createfolder.CreateUpdateFolderStore
import kotlinx.coroutines.runBlocking
import mycomments.mvi.MyCommentsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.x5.feature_profile.impl.mvi.ProfileAction
import ru.x5.feature_profile.impl.mvi.ProfileStore
import subscriptions.SubscriptionsStore

/**
 * A signed-in user's jobs against the API server's stand-in (stubs/recipeserver), with the app's
 * own Koin modules and no fakes: the sign-in page's redirect with a code reaches the app's WebView
 * client as a browser would hand it, and the app's services then call the server with the tokens
 * it issued.
 */
@RunWith(DeviceTestRunner::class)
class SignedInUserTest {
    /**
     * Set in signIn; every test resolves the app's objects from this instance rather than building
     * them itself.
     */
    private lateinit var koin: Koin

    @Before
    fun signIn() {
        recipeserver.RecipeServer.startOnce()
        // The device is online: its network has internet access, validated.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The active network gets both INTERNET and VALIDATED, so code that checks connectivity
        // sees the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Koin's global context can be started only once at a time, which is why tearDown stops it
        // after each test.
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems())
        }.koin
        // A plain ComponentActivity hosts only the authorization graph, so MainActivity and its
        // onboarding are not involved.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // KoinContext lets the composables resolve from the Koin started above; the NavHost opens
        // directly on Route.Authorization.path.
        activity.setContent { KoinContext { NavHost(rememberNavController(), Route.Authorization.path) { authNavigation() } } }
        val page = waitFor { findWebView(activity.window.decorView) }
        // The counter gives each sign-in its own code: the first test in the run sends code-1, the
        // next one code-2, and so on.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, redirect("exampleapp://id.auth.example/success?code=code-${codes++}"))
        // A non-empty category is the signal that the exchange has finished; tests start only
        // after it.
        waitFor { koin.get<TokenManager>().category?.takeIf { it.isNotEmpty() } }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSignedInUsersProfileLoads() {
        // The store's factory takes a state logger as its parameter.
        val store = koin.get<ProfileStore> { parametersOf(DefaultStateLogger<ProfileState>()) }
        store.dispatch(ProfileAction.Load)
        waitFor { store.state.value.takeIf { it.isSuccess } }
        val shown = store.state.value
        assertEquals(listOf("Елена", "Орлова", "+7 (900) 000-00-10", "lena@example.test"), listOf(shown.firstName, shown.lastName, shown.phone, shown.email))
    }

    @Test
    fun aRecipeAddedToFavouritesAndANewFolderAreFoundInTheFavourites() {
        // The handler is called directly with a state holding only recipe 101; the assert expects
        // the switch to leave the recipe marked as a favourite.
        val added = runBlocking { koin.get<RecipeMviHandler>().switchFavourite(RecipeState(recipeInfo = RecipeInfo(recipeId = 101))) }
        assertEquals(true, added.getOrThrow().uiState.isFavorite)

        val favourites = koin.get<FavoriteStore> { parametersOf(router) }
        // This event starts the list's load; the wait below needs isSuccess before it reads the
        // entities.
        favourites.onViewEvent(FavoriteAction.OnScrolledToTop)
        waitFor { favourites.stateStore.state.takeIf { it.isSuccess } }
        assertEquals(101, favourites.stateStore.state.pageState.entities.first().id)

        // codes has already moved past this sign-in's code, so the title differs between the tests
        // of one run.
        val title = "Ужины ${codes}"
        favourites.onViewEvent(FavoriteAction.OnTabClick(FavoriteState.Tab.FOLDERS))
        // The name has to be set before submit, because submit sends whatever the store holds.
        koin.get<CreateUpdateFolderStore> { parametersOf("", "") }.run { updateName(TextFieldValue(title)); submit() }
        // No reload is requested here: the new folder has to reach the favourites store on its own
        // within the wait.
        waitFor { favourites.stateStore.state.foldersPageState.entities.firstOrNull { it.title == title } }
    }

    @Test
    fun aPostedCommentShowsUnderTheRecipeAndInMyComments() {
        // nanoTime makes the text unique, so matching by content finds this comment and not one
        // posted earlier.
        val text = "Очень вкусно, спасибо! ${System.nanoTime()}"
        val comments = koin.get<app.comments2.CommentsStore> { parametersOf(101, "recipe") }
        comments.start(isRefresh = false)
        waitFor { comments.stateStore.state.takeIf { it.isSuccess } }
        comments.updateInput(text)
        comments.sendComment(101, "recipe")
        waitFor { comments.stateStore.state.pageState.entities.firstOrNull { it.content == text } }

        // A second store loads the comments from the server again, so isMine and firstName come
        // from the server's reply and not from the sending store's state.
        val reopened = koin.get<app.comments2.CommentsStore> { parametersOf(101, "recipe") }
        reopened.start(isRefresh = false)
        val mine = waitFor { reopened.stateStore.state.pageState.entities.firstOrNull { it.content == text } }
        assertEquals(listOf(true, "Елена"), listOf(mine.isMine, mine.firstName))

        // Nothing calls a load here; the wait relies on the store loading once it is created.
        val myComments = koin.get<MyCommentsStore>()
        waitFor { myComments.state.state.pageState.entities.firstOrNull { it.content == text } }
    }

    @Test
    fun followingAnAuthorShowsInMySubscriptions() {
        // The store reads the author's id, 13, from the SavedStateHandle and loads without any
        // explicit call.
        val author = koin.get<ProfilePublicStore> { parametersOf(SavedStateHandle(mapOf("userId" to 13))) }
        waitFor { author.getStore().state.takeIf { it.isSuccess } }
        assertEquals(false, author.getStore().state.userProfile.isFollow)
        author.onSubscribeClicked(13)
        waitFor { author.getStore().state.userProfile.takeIf { it.isFollow } }

        val subscriptions = koin.get<SubscriptionsStore>()
        // force = true asks for a fresh load even if the subscriptions were loaded before.
        subscriptions.loadSubscriptions(force = true)
        waitFor { subscriptions.stateStore.state.subscriptions.entities.firstOrNull { it.id == 13 } }
    }

    /**
     * The favourites store needs a router; these navigation calls do nothing.
     */
    private val router = object : FavoriteRouter {
        override fun openMaterial(materialId: Int, type: String) = Unit
        override fun openMaterialTypeFilter(materialTypeFilter: MaterialTypeFilterRadioButton) = Unit
    }

    /**
     * Tries up to 500 times, idling Robolectric's main looper before each check and sleeping 10 ms
     * after a miss, so about 5 s plus the work done. It returns the first non-null value and
     * otherwise fails like an assertion.
     */
    private fun <T : Any> waitFor(found: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in 5 s")
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Builds a main-frame GET redirect with no gesture and no headers, the form in which a
     * redirect reaches the WebView client during page loading.
     */
    private fun redirect(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private companion object {
        /**
         * Kept in the companion because JUnit builds a new instance for each test, so the count
         * carries on across the tests of one run.
         */
        var codes = 1
    }
}
