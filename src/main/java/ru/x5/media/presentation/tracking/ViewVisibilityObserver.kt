/*
 * Exposes a view's visible fraction as a flow. The tracker's callback writes each fraction into a
 * state flow, and readers get it with changes under 0.01 dropped. Construction registers the
 * attach listener. If the view is already attached, no attach event will come, so construction
 * does the attach steps itself.
 */
package ru.x5.media.presentation.tracking

import android.view.View

import androidx.lifecycle.ProcessLifecycleOwner

import visibility.ViewVisibilityTracker

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import ru.x5.media.domain.impression.VisibilitySource

import kotlin.math.abs

internal class ViewVisibilityObserver(
    targetView: View
) : VisibilitySource {

    private val visibleFractionState = MutableStateFlow(0f)

    /**
     * Each value is compared with the last emitted one: after 0.500, both 0.505 and 0.509 are
     * dropped, while 0.512 passes.
     */
    override val visibleFraction: Flow<Float> = visibleFractionState.distinctUntilChanged { old, new -> isNearlyEqual(old, new) }

    private val tracker = ViewVisibilityTracker(
        targetView,
        { fraction ->
            visibleFractionState.value = fraction
        }
    )

    init {
        with(targetView) {
            // Подписываемся на изменение аттача
            addOnAttachStateChangeListener(tracker.attachListener)
            val attachedToWindow = isAttachedToWindow
            tracker.attached = attachedToWindow
            // сразу подписываемся, если view уже прикреплена к окну
            if (attachedToWindow) {
                tracker.attach()
                ProcessLifecycleOwner.get().lifecycle.addObserver(tracker.lifecycleObserver)
            }
        }
    }

    /**
     * stop only disposes the tracker and leaves its scope alive, while destroy also cancels that
     * scope.
     */
    fun destroy() {
        tracker.dispose()
        tracker.scope.cancel()
    }

    fun stop() {
        tracker.dispose()
    }


    private companion object {
        /**
         * Возвращает true только в том случае, если разница меньше 1%
         */
        fun isNearlyEqual(a: Float, b: Float): Boolean = abs(a - b) < 0.01f
    }
}
