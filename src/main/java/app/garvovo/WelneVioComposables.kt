/*
 * Renders the weekly-menu destination. It resolves WelneVioStore as a ViewModel in the current
 * ViewModelStoreOwner through Koin, collects its state and hands it to WelneVioScreen. Each UI
 * command goes through a dispatch lambda that calls the command's own dispatch, passing the store,
 * the injected analytics and widget helpers, the context and the current state. When authorization
 * becomes true, a follow action saved on the back stack entry before sign-in is taken out and
 * replayed as a store action. The store's effects go separately to WelneVioSingleEventHandler.
 */
package app.garvovo

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.feature.AddWidgetManager
import app.feature.AnalyticsModelMapper
import app.navigation2.PostAuthAction
import app.screens.Screen
import app.toggle.ToggleState
import app.welnevio.event.WelneVioEvent
import app.valsarel.WelneVioState
import org.koin.compose.currentKoinScope
import app.core3.TrackScreenContent
import widget.events.WidgetEvent
import welnevio.ui.WelneVioScreen
import welnevio.ui.WelneVioSingleEventHandler
import authstate.rememberIsAuthorized
import org.koin.androidx.compose.defaultExtras
import org.koin.compose.koinInject
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioAction
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioCommand
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioStore
import androidx.navigation.NavBackStackEntry
import app.author.FollowingState

object WelneVioComposables {

    /**
     * Content lambda that the navigation graph registers for this destination; it only forwards
     * the back stack entry to welneVioSheet.
     */
    val cache: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        welneVioSheet(bsEntry)
    }

    // Функция диспатча событий
    private fun onWelneVioEvent(
        store: WelneVioStore,
        analytics: AnalyticsModelMapper,
        viewState: WelneVioState,
        context: Context,
        event: WelneVioEvent,
        addWidgetManager: AddWidgetManager,
        widgetEvent: WidgetEvent,
        command: WelneVioCommand
    ) = command.dispatch(
        store = store,
        router = analytics,
        state = viewState,
        context = context,
        analytics = event,
        addWidgetManager = addWidgetManager,
        widgetAnalytics = widgetEvent
    )

    @OptIn(KoinInternalApi::class)
    @Composable
    private fun welneVioSheet(bsEntry: NavBackStackEntry) {

        // Reports the screen to analytics as WEEKLY_MENU when it enters composition, before any
        // store is resolved.
        TrackScreenContent(analyticsScreen = Screen.WEEKLY_MENU)
        val analytics: AnalyticsModelMapper = koinInject()
        val addWidgetManager: AddWidgetManager = koinInject()

        // Throws when the composition provides no owner, so this content must be hosted by a
        // navigation destination or another ViewModelStoreOwner.
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = defaultExtras(owner)
        val scope = currentKoinScope()
        // Resolution is tied to owner.viewModelStore, so recomposition gets the same store
        // instance back for this back stack entry; no qualifier, key or parameters are passed,
        // only the default extras and the current Koin scope.
        val store: WelneVioStore = resolveViewModel(
            WelneVioStore::class,
            owner.viewModelStore,
            null,
            factory,
            null,
            scope,
            null
        )
        val welneVioEvent: WelneVioEvent = koinInject()
        val widgetEvent: WidgetEvent = koinInject()
        // Reading .value subscribes this composable to every state emission; the same snapshot is
        // what each dispatched command receives as its state.
        val viewState = store.state.collectAsState().value
        val toggle: ToggleState = koinInject()
        // Derived from the toggle through rememberIsAuthorized and used as the effect key below.
        val isToggleEnabledState: Boolean = rememberIsAuthorized(toggle)

        // Keyed on the flag, so the effect runs again each time the value flips; on false it does
        // nothing.
        LaunchedEffect(isToggleEnabledState) {
            if (isToggleEnabledState) {
                // Resume the author subscription that was requested before authorization
                val action = bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")

                // Only FollowToUserProfile is handled: for example, authorId 7 with isFollow true
                // becomes SubscribeToAuthor(FollowingState(7, true), materialId, materialType).
                when (action) {
                    is PostAuthAction.FollowToUserProfile -> store.dispatch(
                        WelneVioAction.SubscribeToAuthor(
                            FollowingState(action.authorId, action.isFollow),
                            action.materialId,
                            action.materialType
                        )
                    )
                    else -> Unit
                }
            }
        }

        val context = LocalContext.current

        // The dispatch lambda captures viewState from this composition, so a command receives the
        // state as of the most recent recomposition.
        WelneVioScreen(
            state = viewState,
            dispatch = { command: WelneVioCommand ->
                onWelneVioEvent(
                    store = store,
                    event = welneVioEvent,
                    analytics = analytics,
                    widgetEvent = widgetEvent,
                    addWidgetManager = addWidgetManager,
                    command = command,
                    viewState = viewState,
                    context = context
                )
            })

        // Effects are passed as a stream separate from the collected state, and the handler
        // observes them on its own.
        WelneVioSingleEventHandler(
            observer = store.getEffects()
        )
    }
}
