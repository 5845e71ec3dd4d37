/*
 * Requests an ad with a BidRequestDto and returns the BidResponseDto wrapped in an SdkResult.
 */
package ru.x5.media.data.datasource.remote

import ru.x5.media.data.network.dto.BidRequestDto
import ru.x5.media.data.network.dto.BidResponseDto
import ru.x5.media.internal.SdkResult

internal interface AdRemoteDataSource {
    suspend fun requestAd(bidRequest: BidRequestDto): SdkResult<BidResponseDto>
}
