package app.feed.event

import android.app.Activity

/**
 * Handles the recipes screen's FeedEvents (DefaultFeedEventHandler); RecipesScreen passes its
 * activity and store with each event.
 */
interface FeedEventHandler {
    fun handleEvent(activity: Activity, event: FeedEvent, store: RecipesStore)
}
