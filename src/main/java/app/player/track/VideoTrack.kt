/*
 * Video track over an optional VideoFormat; the two-argument constructor marks it selected.
 */
package app.player.track

import app.media.TrackBase
import app.mediaformats.VideoFormat

open class VideoTrack(
    id: String,
    videoFormat: VideoFormat?,
    val selected: Boolean,
) : TrackBase(1, id, videoFormat) {

    constructor(id: String, videoFormat: VideoFormat?) : this(id, videoFormat, true)

    val videoFormat: VideoFormat
        get() = format as VideoFormat

    final override fun toString(): String = "VideoTrack(format: $videoFormat)"
}
