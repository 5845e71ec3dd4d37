package app.garvovo

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.feature.AddWidgetManager
import app.feature.AnalyticsModelMapper
import app.navigation2.RouteAction
import app.screens.Screen
import app.toggle.ToggleState
import app.welnevio.event.WelneVioEvent
import app.valsarel.WelneVioState
import app.scope2.ScopeResolver
import app.core3.TrackScreenContent
import widget.events.WidgetEvent
import welnevio.ui.WelneVioScreenKt2
import welnevio.ui.WelneVioSingleEventKt
import formatting.StringFormatter
import extras.DefinitionExtensions
import org.koin.compose.koinInject
import resolver.KoinResolver
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioAction
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioCommand
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioStore
import preferences.storage.BottomSheetEntry
import app.author.FollowingState

object WelneVioComposables {

    val cache: @Composable (BottomSheetEntry) -> Unit = { bsEntry ->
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
        analytics = analytics,
        viewState = viewState,
        context = context,
        event = event,
        addWidgetManager = addWidgetManager,
        widgetEvent = widgetEvent
    )

    @Composable
    private fun welneVioSheet(bsEntry: BottomSheetEntry) {

        // Tracked on each composition of the sheet, before any store is resolved.
        TrackScreenContent(screen = Screen.WEEKLY_MENU)
        val analytics: AnalyticsModelMapper = koinInject()
        val addWidgetManager: AddWidgetManager = koinInject()

        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = DefinitionExtensions.defaultExtras(owner)
        val scope = ScopeResolver.getScope()
        // No parameters are passed, unlike the recipe sheet. The store lives in the owner's
        // ViewModelStore, so recomposition keeps the same instance.
        val store: WelneVioStore = KoinResolver.resolveViewModel(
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
        val viewState = store.getState().collectAsState().value
        val toggle: ToggleState = koinInject()
        val isToggleEnabledState: Boolean = StringFormatter.collectEnabled(toggle)

        // Restarts whenever the toggle changes, and only a true value replays the saved action. A
        // missing "post_auth_action" entry reads as null and falls to the else branch, so nothing
        // is sent.
        LaunchedEffect(isToggleEnabledState) {
            if (isToggleEnabledState) {
                // Resume the author subscription that was requested before authorization
                val action = bsEntry.getSavedState().get("post_auth_action") as RouteAction?

                when (action) {
                    is RouteAction.FollowToUserProfile -> store.handleAction(
                        WelneVioAction.SubscribeToAuthor(
                            FollowingState(action.getAuthorId(), action.getIsFollowed()),
                            action.getSource(),
                            action.getOrigin()
                        )
                    )
                    else -> Unit
                }
            }
        }

        val context = LocalContext.current

        WelneVioScreenKt2.welneVioScreen(
            viewState = viewState,
            onEvent = { command: WelneVioCommand ->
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

        // One-off effects come from a separate stream from the state above and are handled outside
        // the screen.
        WelneVioSingleEventKt.welneVioSingleEventHandler(
            singleEvent = store.getEffects()
        )
    }
}
