/*
 * Turns a domain ad request into a network request DTO and sends it through the remote data
 * source. A successful bid response is mapped back to the domain model. A failure is passed on
 * unchanged.
 */
package ru.x5.media.data.repository

import ru.x5.media.data.datasource.remote.AdRemoteDataSource
import ru.x5.media.data.mapper.AdRequestMapper
import ru.x5.media.data.mapper.AdResponseMapper
import ru.x5.media.data.network.dto.BidResponseDto
import ru.x5.media.domain.model.AdRequest
import ru.x5.media.domain.model.AdResponse
import ru.x5.media.domain.repository.AdRepository
import ru.x5.media.internal.SdkResult

internal class AdRepositoryImpl(
    private val remote: AdRemoteDataSource,
) : AdRepository {
    
    /**
     * One mapper instance is made per repository and reused for every response.
     */
    private val responseMapper = AdResponseMapper()
    
    override suspend fun requestAd(request: AdRequest): SdkResult<AdResponse> {
        val requestDto = AdRequestMapper.toDto(request)
        return when (val result = remote.requestAd(requestDto)) {
            is SdkResult.Success -> {
                val responseDto: BidResponseDto = result.data
                val domain = responseMapper.toDomain(responseDto)
                SdkResult.success(domain)
            }
            is SdkResult.Failure -> result
        }
    }
}
