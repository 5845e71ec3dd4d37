/*
 * Reports a caught exception to the ad listener, if one is set, as an unknown SdkError carrying
 * its message.
 */
package ad.loader.coroutines

import ru.x5.media.ad.SdkError
import ru.x5.media.domain.ad.AdLoaderInternal

internal fun AdLoaderInternal.reportAdException(e: Exception) {
    listener?.onAdFailedToLoad(SdkError.unknownError("Exception: ${e.message}"))
}
