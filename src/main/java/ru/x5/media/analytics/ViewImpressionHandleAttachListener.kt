/*
 * Mirrors a view's window attachment onto its tracking handle. Attach registers the config, hooks
 * listeners, observes the process lifecycle and measures visibility. Detach undoes these steps and
 * reports fraction 0 before it unregisters.
 */
package ru.x5.media.analytics

import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import ru.x5.media.analytics.impression.internal.ImpressionTrackerInternal
import app.impression.ImpressionViewTracker as ViewImpressionHandle

class ViewImpressionHandleAttachListener(
    private val handle: ViewImpressionHandle
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        handle.attached = true
        ImpressionTrackerInternal.register(handle.trackingConfig)
        handle.attachListeners()
        ProcessLifecycleOwner.get().lifecycle.addObserver(handle.processLifecycleObserver)
        handle.recomputeVisibility()
    }

    override fun onViewDetachedFromWindow(v: View) {
        handle.attached = false
        handle.detachListeners()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(handle.processLifecycleObserver)
        // Reporting 0 before unregister lets the tracker close the visible interval for this id.
        handle.updateVisibleFraction(0f)
        ImpressionTrackerInternal.unregister(handle.trackingConfig.trackingId)
    }
}
