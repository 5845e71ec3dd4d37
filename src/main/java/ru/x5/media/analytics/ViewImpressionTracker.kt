/*
 * Installs one impression handle per view, kept in a view tag. Any earlier handle is torn down
 * first, so repeated calls do not stack listeners or registrations.
 */
package ru.x5.media.analytics

import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import ru.x5.media.analytics.impression.internal.ImpressionTrackerInternal
import ru.x5.media.analytics.model.TrackingConfig
import app.impression.ImpressionViewTracker as ViewImpressionHandle

/**
 * The resource id keeps this tag from clashing with other tags set on the view.
 */
private val uniqueImpressionTrackerTagKey: Int = R.id.x5media_impression_tracker_tag

fun View.trackImpression(config: TrackingConfig) {
    val existing = getTag(uniqueImpressionTrackerTagKey) as? ViewImpressionHandle
    if (existing != null) {
        removeOnAttachStateChangeListener(existing.attachListener)
        existing.detachListeners()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(existing.processLifecycleObserver)
        // Registration happens only while attached, so the old handle is unregistered only in that
        // case.
        if (existing.attached) {
            ImpressionTrackerInternal.unregister(existing.trackingConfig.trackingId)
            existing.attached = false
        }
    }
    val handle = ViewImpressionHandle(this, config)
    setTag(uniqueImpressionTrackerTagKey, handle)
    this.addOnAttachStateChangeListener(handle.attachListener)

    // A view that is already attached will not fire onViewAttachedToWindow for this attach, so the
    // attach steps run here.
    handle.attached = isAttachedToWindow
    if (handle.attached) {
        ImpressionTrackerInternal.register(config)
        handle.attachListeners()
        ProcessLifecycleOwner.get().lifecycle.addObserver(handle.processLifecycleObserver)
    }
}
