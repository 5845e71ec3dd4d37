package ru.x5.media.domain.impression

import kotlinx.coroutines.flow.Flow

/**
 * Per-source view visibility fraction stream.
 */
interface VisibilitySource {

    /**
     * Emits the current visible-area fraction of the tracked ad view.
     */
    val visibleFraction: Flow<Float>
}
