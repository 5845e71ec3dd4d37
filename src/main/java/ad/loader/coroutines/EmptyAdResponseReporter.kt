/*
 * Reports an empty ad response to the ad listener, if one is set, as an unknown error.
 */
package ad.loader.coroutines

import ru.x5.media.ad.SdkError
import ru.x5.media.domain.ad.AdLoaderInternal

internal fun AdLoaderInternal.reportEmptyAdResponse() {
    listener?.onAdFailedToLoad(SdkError.unknownError("Empty response"))
}
