/*
 * Runs one of four codec queries for the owner's mime type when invoked as a no-argument callback,
 * chosen by mode. Modes 0 and 2 and any other value ask TrackGroupSelection.matchesKind with no
 * kind, hardware or software, and mode 1 builds a Breadcrumb list.
 */
package app.codec2

import android.os.Build
import kotlin.Function0 as ClickCallback
import media.JsonFactory
import playback.tracks.TrackGroupSelection

class CodecCapabilityTask(
    val owner: TrackGroupSelection,
    val mode: Int,
) : ClickCallback<Any> {
    /**
     * Every branch casts owner.mimeType to String, so a null or non-string mime type throws here.
     */
    override fun invoke(): Any = when (mode) {
        0 -> TrackGroupSelection.matchesKind(
            owner.mimeType as String,
            null,
        )
        // Describes every codec for the mime type together with its profile levels
        1 -> {
            JsonFactory.codecInfosFor(owner.mimeType as String).map { info ->
                Breadcrumb(
                    name = info.name,
                    author = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Below Android Q every codec's author is UNKNOWN; a codec reported as
                        // both software-only and hardware-accelerated counts as SW.
                        when {
                            info.isSoftwareOnly -> Author.SW
                            info.isHardwareAccelerated -> Author.HW
                            else -> Author.UNKNOWN
                        }
                    } else Author.UNKNOWN,
                    profilesLevelsInfo = info.getCapabilitiesForType(owner.mimeType as String)
                        .profileLevels
                        .map { level -> ButtonState(level.profile, level.level) }
                )
            }
        }
        2 -> TrackGroupSelection.matchesKind(
            owner.mimeType as String,
            Author.HW,
        )
        else -> TrackGroupSelection.matchesKind(
            owner.mimeType as String,
            Author.SW,
        )
    }
}
