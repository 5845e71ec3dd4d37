package ru.x5.media.domain.repository

import ru.x5.media.domain.model.AdRequest
import ru.x5.media.domain.model.AdResponse
import ru.x5.media.internal.SdkResult

/**
 * Repository interface for ad-related operations.
 */
internal interface AdRepository {

    /**
     * Requests an ad for the given request.
     */
    suspend fun requestAd(request: AdRequest): SdkResult<AdResponse>
}
