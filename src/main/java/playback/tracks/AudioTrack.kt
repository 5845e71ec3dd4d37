/*
 * Pairs an audio entry's TrackGroupSelection with an id, AudioFormatInfo and selected flag, all
 * passed to BaseVideoTrack.
 */
package playback.tracks

import app.format.AudioFormatInfo
import app.player.track.VideoTrack as BaseVideoTrack

internal class AudioTrack(
    val exoTrack: TrackGroupSelection,
    id: String,
    videoFormat: AudioFormatInfo,
    selected: Boolean,
) : BaseVideoTrack(id, videoFormat, selected)
