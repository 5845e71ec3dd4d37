/*
 * A Compose disposal result that removes the identifier's entry from the shared video analytics
 * holder once its effect leaves composition.
 */
package app.markup

import androidx.compose.runtime.DisposableEffectResult
import app.video.VideoAnalyticsHolder
import app.video.VideoIdentifier

/**
 * Effect для очистки ресурсов при уничтожении Composable
 */
class EmbedReleaseEffect(
    private val holder: VideoAnalyticsHolder,
    private val identifier: VideoIdentifier
) : DisposableEffectResult {
    override fun dispose() {
        holder.removeContent(identifier)
    }
}
