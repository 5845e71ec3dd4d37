// Stand-in for the One Video player SDK's format-support codes (not served), which the in-tree OneVideoPlaybackException reads.
package format

import androidx.media3.common.C

/**
 * How well a renderer supports a format (media3 C.FORMAT_* values), looked up by code like the
 * ErrorCode/ErrorSource enums of one.video.player.OneVideoPlaybackException.
 */
enum class FormatSupport(val code: Int) {
    HANDLED(C.FORMAT_HANDLED),
    EXCEEDS_CAPABILITIES(C.FORMAT_EXCEEDS_CAPABILITIES),
    UNSUPPORTED_DRM(C.FORMAT_UNSUPPORTED_DRM),
    UNSUPPORTED_SUBTYPE(C.FORMAT_UNSUPPORTED_SUBTYPE),
    UNSUPPORTED_TYPE(C.FORMAT_UNSUPPORTED_TYPE);

    companion object {
        val codesByValue = values().associateBy { it.code }
    }
}
