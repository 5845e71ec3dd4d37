package subscriptions

import app.author.UserProfile
import app.error.AppError
import app.network4.PageState
import app.social.Subscription

/**
 * State of the subscriptions screen (SubscriptionsStore): the user's subscriptions page, or, when
 * it is empty, a few suggested authors. isIdle marks a load started without the spinner, whose
 * errors go out as one-off effects instead of the screen error.
 */
data class SubscriptionsState(
    val error: AppError? = null,
    val isIdle: Boolean = false,
    val isLoading: Boolean = false,
    val isFinished: Boolean = false,
    val subscriptions: PageState<Subscription> = PageState(),
    val authors: PageState<UserProfile> = PageState(),
)
