package ru.x5.media.domain.repository

import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.domain.model.PixelRef
import ru.x5.media.domain.value.PixelEvent

/**
 * Repository interface for pixels and tracking reporting.
 */
public interface PixelRepository {

    /**
     * Returns the stored pixels for the given id.
     */
    suspend fun getPixels(adId: String): AdPixels?

    /**
     * Sends a pixel event to a single pixel reference.
     */
    suspend fun sendPixel(pixelRef: PixelRef, type: PixelEvent, adRequestedTimestamp: Long?, impressionStartTime: Long?)

    /**
     * Sends third-party verification pixels.
     */
    suspend fun sendVerificationPixels(pixels: AdPixels.VerificationPixels)

    /**
     * Persists the given pixels.
     */
    suspend fun savePixels(pixels: List<AdPixels>)
}
