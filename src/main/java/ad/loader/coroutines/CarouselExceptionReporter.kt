/*
 * Passes a caught exception's message to the carousel listener, if set, as an unknown SdkError.
 */
package ad.loader.coroutines

import ru.x5.media.ad.SdkError
import ru.x5.media.domain.ad.CarouselLoaderInternal

internal fun CarouselLoaderInternal.reportCarouselException(e: Exception) {
    listener?.onCarouselFailed(SdkError.unknownError("Ошибка: ${e.message}"))
}
