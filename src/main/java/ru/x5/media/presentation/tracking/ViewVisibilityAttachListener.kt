/*
 * Mirrors a view's window attachment into its tracker: attaching sets the attached flag, calls
 * attach, registers the tracker's observer with the process lifecycle and refreshes visibility,
 * and detaching reverses each step.
 */
package ru.x5.media.presentation.tracking

import android.view.View

import androidx.lifecycle.ProcessLifecycleOwner

import visibility.ViewVisibilityTracker

internal class ViewVisibilityAttachListener(private val tracker: ViewVisibilityTracker) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        tracker.attached = true
        tracker.attach()
        ProcessLifecycleOwner.get().lifecycle.addObserver(tracker.lifecycleObserver)
        tracker.updateVisibility()
    }

    override fun onViewDetachedFromWindow(v: View) {
        tracker.attached = false
        tracker.detach()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(tracker.lifecycleObserver)
        // Reports zero so listeners don't keep the last fraction after detach.
        tracker.callback(0f)
    }
}
