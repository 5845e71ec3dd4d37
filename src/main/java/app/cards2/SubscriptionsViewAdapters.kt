package app.cards2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.components.actionStateContent
import app.error.AppError
import app.food2.AppBar
import app.network4.PageState
import app.screens.Screen
import app.social.Subscription
import subscriptions.SubscriptionsState

/**
 * What the subscriptions screen (SubscriptionsView and its lists) sends up; the route hands each
 * one to SubscriptionsStore or the navigator (handleSubscriptionsEvent).
 */
sealed interface SubscriptionsViewEvent {
    /** The app bar's back arrow. */
    data object BackClick : SubscriptionsViewEvent

    /** Reload from the first page; showLoading shows the full-screen loader while it runs. */
    data class Refresh(val showLoading: Boolean) : SubscriptionsViewEvent

    /** The last loaded row was reached: the next page of subscriptions. */
    data object LoadNextPage : SubscriptionsViewEvent

    /** A subscription or a suggested author was tapped: open that author's profile. */
    data class UserClicked(val userId: Int) : SubscriptionsViewEvent

    /** The subscribe button of a suggested author (isFollow = the state before the tap). */
    data class SubscribeClicked(val authorId: Int, val isFollow: Boolean) : SubscriptionsViewEvent

    /** The unblock button of a suggested author the user has blocked. */
    data class UnblockClicked(val authorId: Int) : SubscriptionsViewEvent
}

/** The author behind a subscription row. */
internal val Subscription.userId: Int
    get() = id

/** The empty-list check SubscriptionsView makes on the subscriptions page. */
internal fun PageState<Subscription>.isEmpty(): Boolean = entities.isEmpty()

/**
 * The screen counts as opened whenever it shows without the full-screen loader or an error: on
 * entry (the store's first load runs without the spinner) and after each spinner reload.
 */
internal val SubscriptionsState.shouldTrackScreenView: Boolean
    get() = !isLoading && error == null

internal fun OpenScreenTracker.trackOpenScreen(screen: Screen) = openScreen(screen)

/** The screen's top bar: title and a back arrow tinted with iconColorFilter. */
@Composable
internal fun AppToolbar(title: String, onBackClick: () -> Unit, iconColorFilter: ColorFilter) {
    AppBar(title = title, onBack = onBackClick, backIconColorFilter = iconColorFilter)
}

/** Full-screen error of a failed first load: to the main screen, or retry. */
@Composable
internal fun ErrorContent(error: AppError, onMainClick: () -> Unit, onRetryClick: () -> Unit) {
    error.actionStateContent(onMain = onMainClick, onReload = onRetryClick)
}
