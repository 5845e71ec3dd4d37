/*
 * Hosts the video cover screen for a navigation destination. It reads the material id and type
 * from the back stack entry and gets a VideoCoverStore scoped to that entry, with those values as
 * Koin parameters. It then renders the materials list from the store's state flow. View events go
 * to the injected Launcher, and a post-auth action saved on the entry is replayed once the user is
 * authorized.
 */
package videocover.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.author.FollowingState
import app.ui.LocalComponentActivity
import android.app.Activity
import app.flow.callback.Launcher
import app.flow.callback.VideoCoverEvent
import app.flow.callback.VideoCoverStore
import app.navigation2.ArgName
import app.navigation2.PostAuthAction
import app.toggle.ToggleState
import authstate.rememberIsAuthorized
import app.videocover.VideoCoverSingleEventsHandler
import app.videocover.MaterialsListScreen as VideoCoverView
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ugc.analytics.UgcAnalyticsTracker

internal object VideoCoverComposables {

    private fun handleEvent(
        launcher: Launcher,
        store: VideoCoverStore,
        context: Activity,
        analytics: UgcAnalyticsTracker,
        event: VideoCoverEvent,
    ) {
        launcher.start(event, store, context, analytics)
    }

    /**
     * Stored in one property so every call to createComposableLambda returns the same lambda
     * instance.
     */
    private val composableLambda: @Composable (NavBackStackEntry) -> Unit = { entry ->
        renderScreen(entry)
    }

    fun createComposableLambda(): @Composable (NavBackStackEntry) -> Unit =
        composableLambda

    @Composable
    private fun renderScreen(
        entry: NavBackStackEntry
    ) {
        // Аргументы
        val materialId = entry.arguments?.getInt(ArgName.MATERIAL_ID.key) ?: return
        // If the entry has no arguments, nothing renders; a missing id with arguments present
        // becomes 0, since getInt falls back to 0.
        val materialType =
            entry.arguments?.getString(ArgName.MATERIAL_TYPE.key) ?: return

        // Keyed on the id and type so the parameter lambda keeps its identity across
        // recompositions.
        val parameters = remember(key1 = materialId, key2 = materialType) {
            { parametersOf(materialId, materialType) }
        }

        // Get ViewModel with creation extras
        val store = koinViewModel<VideoCoverStore>(
            viewModelStoreOwner = entry,
            parameters = parameters
        )

        // Стейт и эвенты
        val context = LocalComponentActivity.current
        val launcher = koinInject<Launcher>()
        val state = store.stateHolder.stateFlow.collectAsState().value
        val analytics = koinInject<UgcAnalyticsTracker>()
        // Keyed on all four inputs, so the view gets a stable callback unless one changes.
        val onEvent: (VideoCoverEvent) -> Unit =
            remember(launcher, store, context, analytics) {
                { handleEvent(launcher, store, context, analytics, it) }
            }

        val isAuth = rememberIsAuthorized(koinInject<ToggleState>())
        // Reruns whenever isAuth changes; remove() deletes the saved action, so it runs at most
        // once, and a missing action is null and falls to else.
        LaunchedEffect(isAuth) {
            if (isAuth) {
                when (val action: PostAuthAction? = entry.savedStateHandle.remove<PostAuthAction>("post_auth_action")) {
                    is PostAuthAction.FollowToUserProfile -> {
                        store.subscribeToAuthor(
                            FollowingState(action.authorId, action.isFollow),
                            action.materialId, action.materialType
                        )
                    }

                    is PostAuthAction.OpenLocation -> {
                        store.onFavoriteClick(action.analyticsLocation)
                    }

                    else -> Unit
                }
            }
        }
        // Экран
        VideoCoverView(state = state, onViewEvent = onEvent)
        VideoCoverSingleEventsHandler(store.events)
    }
}
