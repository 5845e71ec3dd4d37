package ru.x5.media.domain.impression;

import kotlinx.coroutines.flow.Flow;

/**
 * Per-source view visibility fraction stream.
 */
public interface VisibilitySource {

    /**
     * Emits the current visible-area fraction of the tracked ad view.
     */
    Flow getVisibleFraction();
}
