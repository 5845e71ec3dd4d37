/*
 * Public entry point for impression listeners and pixel sends. Listeners live in an immutable list
 * that is replaced on every add or remove. notifyImpression walks whatever list it reads at that
 * moment. Pixel calls wrap a URL and delay in PixelUrl and pass it to ImpressionTrackerInternal.
 */
package ru.x5.media.analytics

import ru.x5.media.analytics.impression.internal.ImpressionTrackerInternal
import ru.x5.media.analytics.model.ImpressionType
import ru.x5.media.analytics.model.PixelUrl

class ImpressionScope {
    @Volatile
    private var listeners: List<(String, ImpressionType) -> Unit> = emptyList()

    /**
     * Отписывается от событий показа слота.
     */
    private fun removeOnImpressionListener(listener: (String, ImpressionType) -> Unit) {
        // List minus removes only the first equal element, so a lambda added twice needs two
        // removals.
        listeners = listeners - listener
    }

    /**
     * Подписывается на события факта показа рекламного слота.
     *
     * @param listener Callback, принимающий trackingId и тип показа.
     * @return Объект [ImpressionListenerToken], позволяющий отменить подписку.
     */
    fun addOnImpressionListener(listener: (String, ImpressionType) -> Unit): ImpressionListenerToken {
        // Adding the same lambda twice makes it run twice for each impression.
        listeners = listeners + listener
        return ImpressionListenerToken { removeOnImpressionListener(listener) }
    }

    internal fun notifyImpression(trackingId: String, type: ImpressionType) {
        // The field is read once, so listeners added or removed during this loop do not change the
        // current notification.
        listeners.forEach { it.invoke(trackingId, type) }
    }

    fun reportAction(trackingId: String, pixelUrl: String, delayMs: Int = 0) {
        ImpressionTrackerInternal.reportAction(
            trackingId,
            PixelUrl(pixelUrl, delayMs)
        )
    }

    /**
     * Unlike reportAction, this sends a pixel with no trackingId attached.
     */
    fun sendPixel(url: String, delayMs: Int = 0) {
        ImpressionTrackerInternal.sendPixels(
            listOf(PixelUrl(url, delayMs))
        )
    }
}
