/*
 * Renderer event that carries the selected video track, which may be null.
 */
package app.animation3

import event.RendererEvent
import app.player.track.VideoTrack

internal data class TrackSelected(val videoTrack: VideoTrack?) : RendererEvent()
