/*
 * Tells the carousel listener, if one is set, that media loading failed, as an unknown error.
 */
package ad.loader.coroutines

import ru.x5.media.ad.SdkError
import ru.x5.media.domain.ad.CarouselLoaderInternal

internal fun CarouselLoaderInternal.reportCarouselMediaFailure() {
    listener?.onCarouselFailed(SdkError.unknownError("Ошибка загрузки Media"))
}
