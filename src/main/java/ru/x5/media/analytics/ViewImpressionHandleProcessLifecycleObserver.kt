/*
 * Follows the app's foreground state. Entering the foreground enables the handle and remeasures,
 * and going to the background reports the view as not visible.
 */
package ru.x5.media.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.impression.ImpressionViewTracker as ViewImpressionHandle

class ViewImpressionHandleProcessLifecycleObserver(
    private val handle: ViewImpressionHandle
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        handle.enabled = true
        handle.recomputeVisibility()
    }

    override fun onStop(owner: LifecycleOwner) {
        handle.enabled = false
        handle.updateVisibleFraction(0f)
    }
}
