/*
 * Sends JSON payloads to a URL as one batch, returning a Result.
 */
package ru.x5.media.analytics.data.datasource.remote

import kotlinx.serialization.json.JsonObject

public interface BatchRemoteDataSource {
    suspend fun sendBatch(payloads: List<JsonObject>, url: String): Result<Unit>
}
