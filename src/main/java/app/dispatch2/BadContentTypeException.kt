/*
 * Exception for Content-Type problems that offers the standard Exception constructors plus one
 * building its message from a string and an int code. Its companion adds a static helper that
 * takes a nullable Media3 codec info.
 */
package app.dispatch2

import android.media.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo

open class BadContentTypeException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, e: Throwable?) : super(message, e)
    /**
     * Codes 6 and 12 keep s as the whole message. Any other code adds a prefix, e.g. ("text", 3)
     * gives "Bad Content-Type format: text".
     */
    constructor(s: String, i: Int) : super(
        when(i){
            6 -> s
            12 -> s
            else -> "Bad Content-Type format: ".plus(s)
        }
    )
    constructor(cause: Throwable?) : super(cause)

    companion object {
        /** Reads the codec's properties; the values are not used. */
        @JvmStatic
        fun checkCodec(o: CodecInfo?) {
            // A null codec makes the call a no-op.
            if (o!=null) {

                val name = o.name

                val isEncoder = o.hardwareAccelerated
                val isVendor = o.vendor
                val is720p = o.adaptive


                val capabilities: MediaCodecInfo.CodecCapabilities? = o.capabilities
                val encoders = capabilities?.maxSupportedInstances

                val hdr10Plus = o.isHdr10PlusOutOfBandMetadataSupported()
                val isSoftwareOnly = o.softwareOnly
                val is4k60 = o.secure
                val isT_H = o.tunneling

            }
        }
    }
}
