/*
 * Fetches a remote config of type T; the request DTO may be null.
 */
package ru.x5.media.config.data.datasource.remote

import ru.x5.media.config.data.network.dto.RemoteConfigRequestDto

internal interface RemoteConfigDataSource<T> {
    suspend fun getConfig(request: RemoteConfigRequestDto?): Result<T>
}
