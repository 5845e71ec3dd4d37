/*
 * Text track over a TextFormat whose label decides auto-selection.
 */
package app.player.track

import app.media.TrackBase
import app.mediaformats.TextFormat

abstract class TextTrack(
    id: String,
    format: TextFormat
) : TrackBase(1, id, format) {
    /**
     * A null label counts as auto, and a label like "subs" gives false.
     */
    val autoSelect: Boolean = format.label?.contains("auto") != false

    final override fun toString(): String = "TextTrack(format: ${format as TextFormat?})"
}
