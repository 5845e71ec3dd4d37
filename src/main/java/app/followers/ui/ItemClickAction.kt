/*
 * Wraps a follower row click as a no-argument function that sends OpenProfile with that follower's
 * id to the event callback.
 */
package app.followers.ui

import app.social.Follower
import followers.FollowersEvent

internal class ItemClickAction(
    private val onClick: (FollowersEvent) -> Unit,
    private val item: Follower
) : () -> Unit {

    fun invokeClick() {
        onClick.invoke(FollowersEvent.OpenProfile(item.id))
    }

    override fun invoke() {
        invokeClick()
    }
}
