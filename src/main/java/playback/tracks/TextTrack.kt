/*
 * Pairs a text entry's TrackGroupSelection with the id and TextFormatInfo handed to BaseTextTrack.
 */
package playback.tracks

import app.format.TextFormatInfo
import app.player.track.TextTrack as BaseTextTrack

internal class TextTrack(
    val exoTrack: TrackGroupSelection,
    id: String,
    format: TextFormatInfo,
) : BaseTextTrack(id, format)
