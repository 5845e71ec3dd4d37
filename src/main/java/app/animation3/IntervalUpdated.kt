/*
 * Renderer event that carries a new update interval.
 */
package app.animation3

import event.RendererEvent
import interval.UpdateInterval

internal data class IntervalUpdated(
    val interval: UpdateInterval,
) : RendererEvent()
