/*
 * Reports an empty response to the carousel listener, if one is set, as an unknown error.
 */
package ad.loader.coroutines

import ru.x5.media.ad.SdkError
import ru.x5.media.domain.ad.CarouselLoaderInternal

internal fun CarouselLoaderInternal.reportCarouselEmpty() {
    listener?.onCarouselFailed(SdkError.unknownError("Empty response"))
}
