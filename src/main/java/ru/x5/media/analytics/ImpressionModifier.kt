/*
 * Measures how much of a composable is on screen and attaches impression tracking to a Modifier
 * through ImpressionElement.
 */
package ru.x5.media.analytics

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import ru.x5.media.analytics.model.TrackingConfig

/**
 * Share of the element's area that is visible inside the root layout, in the range 0..1.
 */
internal fun computeVisibleFraction(coordinates: LayoutCoordinates): Float {
    val root = coordinates.findRootCoordinates()
    val bounds = root.localBoundingBoxOf(coordinates, false)
    if (bounds.isEmpty) return 0f
    val totalArea = bounds.width * bounds.height
    if (totalArea <= 0f) return 0f
    val visibleBounds = root.localBoundingBoxOf(coordinates, true)
    if (visibleBounds.isEmpty) return 0f
    return (visibleBounds.width * visibleBounds.height / totalArea).coerceIn(0f, 1f)
}

fun Modifier.trackImpression(config: TrackingConfig): Modifier =
    this.then(ImpressionElement(config))
