/*
 * A no-argument click callback that dispatches a user-click event carrying the held subscription's
 * user id.
 */
package app.cards2

import app.cards2.SubscriptionsViewEvent as ItemEvent
import app.social.Subscription

internal class ItemClickAction(
    private val dispatch: (ItemEvent) -> Unit,
    private val subscription: Subscription,
) : () -> Unit {
    override fun invoke() {
        dispatch(ItemEvent.UserClicked(subscription.userId))
    }
}
