/*
 * Builds the magazine screen for one navigation entry and wires it to a MagazineStore view model
 * from Koin. The route's url-part argument seeds the store's initial loading state. The collected
 * state is rendered by MagazineScreen, and each callback either dispatches a MagazineAction or
 * navigates through Router. Once the user is authorized, a follow request saved on the entry's
 * savedStateHandle is replayed one time, and the store's one-shot effects go to
 * MagazineSingleEventHandler.
 */
package app.journal.magazine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import app.article.model.Material.Author
import app.toggle.ToggleState as AuthStateProvider
import authstate.rememberIsAuthorized as collectIsAuthorized
import app.author.FollowingState
import app.author.toFollowingState
import app.core3.TrackScreen
import app.magazine.MagazineView as MagazineScreen
import app.magazine.MagazineSingleEventHandler
import app.journal.magazine2.MagazineState
import app.materials3.openMaterialScreen
import app.materials4.MaterialType
import app.navigation2.ArgName
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.navigation2.NavDispatcher as Router
import app.screens.Screen
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.x5.feature_journal.mvi.MagazineAction
import ru.x5.feature_journal.mvi.MagazineStore

object MagazineComposables {
    private fun onFirstLoad(state: MagazineStore) {
        state.dispatch(MagazineAction.FirstLoad)
    }
    /**
     * The store gets this state as its Koin parameter, and it only marks loading with the slug.
     * The actual load is requested separately, by the FirstLoad dispatch above.
     */
    private fun buildScreenState(urlPart: String): ParametersHolder =
        parametersOf(MagazineState(loading = true, urlPart = urlPart))

    /**
     * The trailing string is the screen's material type argument, forwarded unchanged into
     * UnblockAuthor.
     */
    private fun unblockAuthorAction(state: MagazineStore, userId: Int, tagId: Int, it: String) = state.dispatch(MagazineAction.UnblockAuthor(userId, tagId, it))
    /**
     * The Author is reduced to its following state first, while id and idMarket may be null and
     * are passed through as they are.
     */
    private fun onSubscribeToAuthor(state: MagazineStore, it: Author, id: Int?, idMarket: String?) {
        state.dispatch(MagazineAction.SubscribeToAuthor(it.toFollowingState(), id, idMarket))
    }

    private fun onFollowAuthor(
        state: MagazineStore,
        author: Author,
        id: Int?,
        idMarket: String?,
    ) {
        // The click is tracked through the store before navigating, and no subscription action is
        // dispatched here. The profile path is built from the author's id.
        state.trackAuthorClick(author, id, idMarket)
        Router.navigateTo(Route.ProfilePublic.buildPath(author.id))
    }

    private fun goBack() { Router.popBackStack() }

    private fun openCategory(it: Int, logicalType: String) {
        Router.navigateTo(Route.Advertiser.buildPath(it, logicalType))
    }

    private fun openLink(it: String) {
        Router.navigateTo(Route.MagazineHeading.buildPath(it))
    }

    private fun openType(objectType: MaterialType) {
        objectType.openMaterialScreen()
    }
    private fun openMaterial(id: Int, logicalType: String) {
        Router.navigateTo(
            Route.VideoCoverScreen.buildPath(id, logicalType)
        )
    }

    /**
     * If the arguments bundle or the url-part value is missing, the fixed default slug is used, so
     * the store is always seeded with a non-null urlPart.
     */
    val singletonLambda: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        val urlPart = bsEntry.arguments?.getString(ArgName.URL_PART.key) ?: "vse-o-ede"
        val viewModel =
            koinViewModel<MagazineStore>(parameters = { buildScreenState(urlPart) })
        TrackScreen(Screen.MAGAZINE, broadcast = false)
        val state = viewModel.state.collectAsState().value

        val isAuthorized = collectIsAuthorized(koinInject<AuthStateProvider>())
        // Repeats the author subscription that was requested before signing in.
        LaunchedEffect(isAuthorized) {
            // The effect reruns whenever isAuthorized changes, and only runs where it is true look
            // for a pending action.
            if (isAuthorized) {
                val action = bsEntry.savedStateHandle.get<PostAuthAction>("post_auth_action")
                // Only a follow request left under "post_auth_action" is replayed here. Any other
                // PostAuthAction is ignored.
                if (action is PostAuthAction.FollowToUserProfile) {
                    // The key is cleared before dispatching, so a later rerun of the effect, such
                    // as after signing out and back in, cannot send the same follow twice.
                    bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")
                    // Rebuilds the same SubscribeToAuthor action that the subscribe callback
                    // sends, from the author id, follow flag and material fields stored before
                    // sign-in.
                    viewModel.dispatch(MagazineAction.SubscribeToAuthor(FollowingState(action.authorId, action.isFollow), action.materialId, action.materialType))
                }

            }
        }

        MagazineScreen(
            state,
            { openType(it) },
            { openLink(it) },
            { onFirstLoad(viewModel) },
            { goBack() },
            { id, logicalType -> openCategory(id, logicalType) },
            { userId, tagId, materialType -> unblockAuthorAction(viewModel, userId, tagId, materialType) },
            { author, id, idMarket -> onFollowAuthor(viewModel, author, id, idMarket) },
            { author, id, idMarket -> onSubscribeToAuthor(viewModel, author, id, idMarket) },
            { id, logicalType -> openMaterial(id, logicalType) }
        )
        app.magazine.MagazineSingleEventHandler(viewModel.effects)
    }
}
