/*
 * Ties tracking to whole-app foreground state: on start the tracker is marked focused and
 * refreshed, and on stop focus is cleared and a zero fraction is reported. The other callbacks
 * only defer to the defaults.
 */
package ru.x5.media.presentation.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import visibility.ViewVisibilityTracker

internal class ViewVisibilityLifecycleObserver(private val tracker: ViewVisibilityTracker) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        tracker.windowFocused = true
        tracker.updateVisibility()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        tracker.windowFocused = false
        // Zero is reported while backgrounded, since nothing on screen can be seen then.
        tracker.callback(0f)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
