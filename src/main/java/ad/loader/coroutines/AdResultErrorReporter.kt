/*
 * Forwards the error held by an SdkResult to the ad loader's listener as a new SdkError.
 */
package ad.loader.coroutines

import ru.x5.media.ad.SdkError
import ru.x5.media.domain.ad.AdLoaderInternal
import ru.x5.media.internal.SdkResult

internal fun SdkResult.reportResultError(adLoaderInternal: AdLoaderInternal) {

    // Falls back to an unknown error when the result holds none.
    val error = errorOrNull() ?: SdkError.unknownError("Unknown error")
    adLoaderInternal.listener?.onAdFailedToLoad(SdkError(error.code, error.message))
}
