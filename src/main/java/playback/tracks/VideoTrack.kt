/*
 * Holds a video group selection, id and format, passed to Track with constant 1.
 */
package playback.tracks

import app.format.FormatInfo
import app.player.track.Track

internal class VideoTrack(
    val exoTrack: TrackGroupSelection,
    id: String,
    format: FormatInfo,
) : Track(1, id, format)
