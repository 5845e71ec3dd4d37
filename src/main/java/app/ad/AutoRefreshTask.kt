/*
 * Applies one auto-refresh change for an ad: kind 0 marks it invisible and then cancels it, kinds
 * 1, 3, 5 and 8 only cancel it, and every other kind only marks it invisible.
 */
package app.ad

import ru.x5.media.domain.refresh.AutoRefreshManager

internal class AutoRefreshTask(private val kind: Int, private val adId: String) {
    suspend fun run() {
        when (kind) {
            0 -> {
                AutoRefreshManager.updateVisibility(adId, false)
                AutoRefreshManager.cancel(adId)
            }
            1, 3, 5, 8 -> AutoRefreshManager.cancel(adId)
            else -> AutoRefreshManager.updateVisibility(adId, false)
        }
    }
}
