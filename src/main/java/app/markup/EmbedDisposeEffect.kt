/*
 * Removes the given video identifier's content from the analytics holder when Compose disposes the
 * effect that returned this result.
 */
package app.markup

import androidx.compose.runtime.DisposableEffectResult
import app.video.VideoAnalyticsHolder
import app.video.VideoIdentifier

class EmbedDisposeEffect(
    private val holder: VideoAnalyticsHolder,
    private val identifier: VideoIdentifier,
) : DisposableEffectResult {
    override fun dispose() {
        holder.removeContent(identifier)
    }
}
