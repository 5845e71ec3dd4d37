package app.subscriptions

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import app.author.FollowingState
import app.cards2.SubscriptionsSingleEventHandler
import app.cards2.SubscriptionsView
import app.cards2.SubscriptionsViewEvent
import app.core3.composable
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.toggle.ToggleState
import authstate.rememberIsAuthorized
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import subscriptions.SubscriptionsStore

/**
 * Registers Route.SubscriptionsScreen (opened from the profile and from profile deep links): the
 * user's subscriptions drawn by SubscriptionsView over SubscriptionsStore (bound in
 * profile/di/ProfileModules), whose one-off effects SubscriptionsSingleEventHandler shows. A
 * subscribe click made while signed out starts sign-in with a FollowToUserProfile left under
 * "post_auth_action" on this entry; once signed in, that subscription is sent, once.
 */
fun NavGraphBuilder.subscriptionsNavigation() {
    composable(route = Route.SubscriptionsScreen.path) { entry ->
        val store: SubscriptionsStore = koinViewModel()
        val state = store.stateStore.stateFlow.collectAsState().value
        val isAuthorized = rememberIsAuthorized(koinInject<ToggleState>())
        LaunchedEffect(isAuthorized) {
            if (!isAuthorized) return@LaunchedEffect
            val action = entry.savedStateHandle.get<PostAuthAction>("post_auth_action")
            if (action is PostAuthAction.FollowToUserProfile) {
                entry.savedStateHandle.remove<PostAuthAction>("post_auth_action")
                store.onSubscribeClick(FollowingState(action.authorId, action.isFollow), action.materialId, action.materialType)
            }
        }
        SubscriptionsView(state) { event -> handleSubscriptionsEvent(store, event) }
        SubscriptionsSingleEventHandler(store.effects)
    }
}

/** Hands a screen event to the store, or to the navigator for back and author taps. */
internal fun handleSubscriptionsEvent(store: SubscriptionsStore, event: SubscriptionsViewEvent) {
    when (event) {
        SubscriptionsViewEvent.BackClick -> NavDispatcher.popBackStack()
        is SubscriptionsViewEvent.Refresh -> store.loadSubscriptions(force = true, showLoading = event.showLoading)
        SubscriptionsViewEvent.LoadNextPage -> store.loadSubscriptions()
        is SubscriptionsViewEvent.UserClicked -> NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(event.userId))
        is SubscriptionsViewEvent.SubscribeClicked ->
            store.onSubscribeClick(FollowingState(event.authorId, event.isFollow), null, null)
        is SubscriptionsViewEvent.UnblockClicked -> store.onUnblockAuthorClick(event.authorId)
    }
}
