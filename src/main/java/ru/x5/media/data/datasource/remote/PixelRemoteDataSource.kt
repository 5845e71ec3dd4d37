/*
 * Sends single PixelTask entries and an ad's verification pixels; both calls return
 * SdkResult<Unit>.
 */
package ru.x5.media.data.datasource.remote

import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.data.pixel.PixelTask
import ru.x5.media.internal.SdkResult

public interface PixelRemoteDataSource {
    suspend fun send(task: PixelTask): SdkResult<Unit>

    suspend fun sendVerificationPixels(pixels: AdPixels.VerificationPixels): SdkResult<Unit>
}
