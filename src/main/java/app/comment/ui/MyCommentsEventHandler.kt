/*
 * A single entry point: the screen passes each event along with the store, the activity and the
 * link processor the handling may act on.
 */
package app.comment.ui

import android.app.Activity
import app.navigation2.LinkProcessor
import mycomments.mvi.MyCommentsStore

/** Handles the "My comments" screen's events (MyCommentsEventDispatcher). */
internal interface MyCommentsEventHandler {
    fun handleEvent(
        event: MyCommentsEvent,
        myCommentsStore: MyCommentsStore,
        activity: Activity,
        deeplinkHandler: LinkProcessor,
    )
}
