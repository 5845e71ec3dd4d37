/*
 * Tells the ad listener, if one is set, that media failed to load.
 */
package ad.loader.coroutines

import ru.x5.media.ad.SdkError
import ru.x5.media.domain.ad.AdLoaderInternal

internal fun AdLoaderInternal.reportMediaFailure() {
    listener?.onAdFailedToLoad(SdkError.unknownError("Failed to load media"))
}
