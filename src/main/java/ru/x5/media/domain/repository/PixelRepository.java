package ru.x5.media.domain.repository;

import kotlin.coroutines.Continuation;

import java.util.List;

import ru.x5.media.data.datasource.local.AdPixels;
import ru.x5.media.domain.model.PixelRef;
import ru.x5.media.domain.value.PixelEvent;

import kotlin.Unit;

/**
 * Repository interface for pixels and tracking reporting.
 */
public interface PixelRepository {

    /**
     * Returns the stored pixels for the given id.
     */
    Object getPixels(String placementId, Continuation<? super AdPixels> $completion);

    /**
     * Sends a pixel event to a single pixel reference.
     */
    Object sendPixel(PixelRef pixel, PixelEvent event, Long overrideXCoord, Long overrideYCoord, Continuation<? super Unit> $completion);

    /**
     * Sends third-party verification pixels.
     */
    Object sendVerificationPixels(AdPixels.VerificationPixels verificationPixels, Continuation<? super Unit> $completion);

    /**
     * Persists the given pixels.
     */
    Object savePixels(List<AdPixels> pixels, Continuation<? super Unit> $completion);
}
