/*
 * Holds shared video state: the latest placement identifier and the current screen identifier,
 * each exposed as a StateFlow that starts at null and hands collectors the newest value, plus a
 * map from identifier to composable content. Placement can only be set to a non-null value, while
 * screen can be cleared back to null. Content is put, read and removed by identifier.
 */
package app.video

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VideoAnalyticsHolder {

    private val placementFlow: MutableStateFlow<VideoIdentifier?> = MutableStateFlow(null)
    private val screenFlow: MutableStateFlow<VideoIdentifier?> = MutableStateFlow(null)
    /**
     * Insertion-ordered; putting an existing identifier replaces its lambda but keeps its original
     * position.
     */
    private val contents: MutableMap<VideoIdentifier, @Composable () -> Unit> = LinkedHashMap()

    fun updatePlacement(videoIdentifier: VideoIdentifier) {
        this.placementFlow.value = videoIdentifier
    }

    fun getPlacementState(): StateFlow<VideoIdentifier?> {
        return this.placementFlow
    }

    fun updateScreen(videoIdentifier: VideoIdentifier?) {
        this.screenFlow.value = videoIdentifier
    }

    fun getScreenState(): StateFlow<VideoIdentifier?> {
        return this.screenFlow
    }

    fun putContent(videoIdentifier: VideoIdentifier, content: @Composable () -> Unit) {
        this.contents[videoIdentifier] = content
    }

    fun getContent(videoIdentifier: VideoIdentifier): (@Composable () -> Unit)? {
        return this.contents[videoIdentifier]
    }

    fun removeContent(videoIdentifier: VideoIdentifier) {
        this.contents.remove(videoIdentifier)
    }

}
