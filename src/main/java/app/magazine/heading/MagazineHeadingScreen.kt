/*
 * Renders the magazine heading screen. The URL part from the navigation arguments keys a
 * Koin-provided store. The store's state flow drives ContentScreen, and the screen's callbacks
 * dispatch actions back to it. Two side effects run alongside. One replays a follow request that
 * was saved before authentication, once the injected toggle flow turns true. The other reports a
 * screen open when the state gains an error. Navigation callbacks go straight to NavDispatcher,
 * and MagazineSingleEventHandler handles one-off store events.
 */
package app.magazine.heading

import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.analytics2.SearchTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import app.materials2.ContentScreen
import app.core3.TrackScreenContent
import app.magazine.MagazineSingleEventHandler
import app.author.FollowingState
import app.author.toFollowingState as fromAuthor
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import ru.x5.feature_journal.heading.mvi.MagazineHeadingAction
import ru.x5.feature_journal.heading.mvi.MagazineHeadingStore
import app.screens.Screen
import heading.MagazineHeadingState
import app.toggle.ToggleState
import app.materials3.openMaterialScreen

@Composable
internal fun MagazineHeadingContent(bsEntry: NavBackStackEntry) {

    // Both the arguments bundle and the URL part must be present, or this line throws, so the
    // route registered in addMagazineRoute has to supply the argument.
    val url = bsEntry.arguments!!.getString(ArgName.URL_PART.key)!!

    // The URL is handed to the store when Koin creates it, so each heading's store works on its
    // own URL.
    val store = koinViewModel<MagazineHeadingStore>(
        parameters = { parametersOf(url) }
    )

    val searchTracker = object : KoinComponent {
        val value: SearchTracker = get()
    }.value
    val state = store.state.collectAsState().value

    val toggleState: ToggleState = koinInject()

    val toggled = toggleState.flow.collectAsState().value

    PostAuthEffect(toggled, bsEntry, store)
    TrackScreenContent(Screen.MAGAZINE_HEADING)
    ShowHeadingEffect(state)

    ContentScreen(
        state = state,
        onMaterialClicked = { type ->
            type.openMaterialScreen()
        },
        onLoadNextPage = {
            store.dispatch(MagazineHeadingAction.LoadMore)
        },
        onBackClicked = {
            NavDispatcher.popBackStack()
        },
        onStart = {
            store.dispatch(MagazineHeadingAction.Load)
        },
        onVideoCoverClick = { id, type ->
            NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(id, type))
        },
        onQueryChange = {
            store.dispatch(MagazineHeadingAction.QueryChange(it))
        },
        onSearch = {
            store.dispatch(MagazineHeadingAction.Search)
        },
        onVisible = { value ->
            if (value) searchTracker.trackSearch(Screen.MAGAZINE_HEADING.screenName)
        },
        onAuthorClick = { author, materialId, materialType ->
            store.trackAuthorMaterialClick(author, materialId, materialType)
            NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(author.id))
        },
        onUnblockClick = { authorId, materialId, materialType ->
            store.dispatch(
                MagazineHeadingAction.UnblockAuthor(authorId, materialId, materialType)
            )
        },
        onSubscribeClick = { author, materialId, materialType ->
            store.dispatch(
                MagazineHeadingAction.SubscribeToAuthor(author.fromAuthor(), materialId, materialType)
            )
        },
        onMarketingClick = { id, type ->
            NavDispatcher.navigateTo(
                Route.Advertiser.buildPath(id, type)
            )
        },
    )

    MagazineSingleEventHandler(store.eventChannel)
}

@Composable
private fun PostAuthEffect(toggled: Boolean, bsEntry: NavBackStackEntry, store: MagazineHeadingStore) {
    // Keyed on the toggle value, the effect restarts on every change but acts only when the value
    // becomes true or starts as true.
    LaunchedEffect(key1 = toggled) {
        if (toggled) {
            val event = bsEntry.savedStateHandle.get<PostAuthAction>("post_auth_action")
            // Removing the action right after reading it consumes it, so a later flip of the
            // toggle back to true does not subscribe a second time.
            bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")
            // Other post-auth actions, or no saved action at all, are ignored here.
            if (event is PostAuthAction.FollowToUserProfile) {
                store.dispatch(
                    MagazineHeadingAction.SubscribeToAuthor(
                        FollowingState(
                            event.authorId,
                            event.isFollow,
                        ),
                        event.materialId,
                        event.materialType,
                    )
                )
            }
        }
    }
}

@Composable
private fun ShowHeadingEffect(state: MagazineHeadingState) {
    val isError = state.error != null
    // Keying on the boolean rather than on the error itself reports once per change into an error
    // state, not again when a different error replaces one already shown.
    LaunchedEffect(key1 = isError) {
        if (isError) {
            val tracker = object : KoinComponent {
                val value: OpenScreenTracker = get()
            }.value
            tracker.openScreen(Screen.MAGAZINE_HEADING)
        }
    }
}
