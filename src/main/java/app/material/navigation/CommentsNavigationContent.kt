/*
 * Builds the composable for the comments destination. It reads the route's three arguments from
 * the back stack entry and gets a store for that material and the shared handlers from Koin. It
 * then collects the store's state and passes the state and the store's methods into the comments
 * view. The class can only be reached through its companion instance, and content() gives the
 * navigation graph a lambda that runs CommentsRoute for each entry.
 */
package app.material.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import app.comments2.CommentsStore
import app.comments3.CommentsEventHandler
import app.comments3.CommentsSingleEventHandler
import app.comments3.CommentsView
import app.navigation2.ArgName
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.toggle.ToggleState
import app.ui.LocalComponentActivity
import auth.ui.AuthStartingManager
import authstate.rememberIsAuthorized
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The content of the comments destination (Route.Comments: materialId, materialType,
 * isAddComment): the CommentsStore of the material (FeatureModule takes materialId and
 * materialType as parameters), its one-off errors shown by CommentsSingleEventHandler, and
 * CommentsView with the store's actions; list events go through CommentsEventHandler with the
 * activity and the deeplink processor. isAddComment (opened from "add a comment") focuses the
 * input.
 */
class CommentsNavigationContent private constructor() {

    /**
     * Each call builds a new lambda, and the lambda passes the entry straight to CommentsRoute.
     */
    fun content(): @Composable (NavBackStackEntry) -> Unit = { entry -> CommentsRoute(entry) }

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance: CommentsNavigationContent = CommentsNavigationContent()
    }
}

@Composable
private fun CommentsRoute(entry: NavBackStackEntry) {
    // The fallbacks apply only when the whole arguments bundle is null. For a missing key,
    // Bundle.getInt and getBoolean already return 0 and false.
    val materialId = entry.arguments?.getInt(ArgName.MATERIAL_ID.key) ?: 0
    val materialType = entry.arguments?.getString(ArgName.MATERIAL_TYPE.key).orEmpty()
    val isAddComment = entry.arguments?.getBoolean(ArgName.IS_ADD_COMMENT.key) ?: false
    // The id and type are passed as Koin parameters, so the store is built for this material.
    // koinViewModel ties it to the current ViewModelStoreOwner instead of making a new one on each
    // recomposition.
    val store = koinViewModel<CommentsStore>(parameters = { parametersOf(materialId, materialType) })
    val eventHandler = koinInject<CommentsEventHandler>()
    val deeplinkHandler = koinInject<LinkProcessor>()
    val authStartingManager = koinInject<AuthStartingManager>()
    val activity = LocalComponentActivity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val isAuthorized = rememberIsAuthorized(koinInject<ToggleState>())
    // Each new state recomposes the view. sendComment reads materialId and materialType from this
    // state, not from the route arguments.
    val state by store.stateStore.stateFlow.collectAsState()

    CommentsSingleEventHandler(store.effects)
    // A null keyboard controller turns hideKeyboard into a no-op. The route's isAddComment flag
    // arrives here as isInputEnabled.
    CommentsView(
        state = state,
        isAuthorized = isAuthorized,
        onStart = store::start,
        onBackClicked = NavDispatcher::navigateBack,
        sendComment = { store.sendComment(state.materialId, state.materialType) },
        onAuthClick = {
            authStartingManager.startAuth(
                context = activity,
                location = AnalyticsLocation.COMMENT,
                screen = Screen.COMMENTS,
            )
        },
        onLoadMorePages = store::load,
        inputValue = store::updateInput,
        onErrorClear = store::dismissError,
        hideKeyboard = { keyboardController?.hide() },
        isInputEnabled = isAddComment,
        onEvent = { event -> eventHandler.launch(activity, event, store, deeplinkHandler) },
    )
}
