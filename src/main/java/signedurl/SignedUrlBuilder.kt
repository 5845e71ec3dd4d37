/*
 * Assembles a signed path for the image proxy. The companion build creates a builder, lets the
 * callback add resize options, then signs the result. Options are kept in an insertion-ordered map
 * keyed by option key, so adding an option with an existing key replaces it in place.
 */
package signedurl

import android.util.Log
import app.resize.ResizeOption
import app.resize.ResizeSpec
import imageoptions.SourceFormat
import imageoptions.StorageType

class SignedUrlBuilder private constructor(
    private val key: String,
    private val salt: String,
    private val prefix: String? = null,
    private val originalPath: String,
    private val resizes: MutableMap<String, ResizeSpec> = mutableMapOf(),
    private var storageType: StorageType = StorageType.S3,
    private var sourceFormat: SourceFormat = SourceFormat.ORIGINAL
) {
    
    init {
        // Missing values are only logged; construction continues and build still runs.
        if (key.isEmpty() || salt.isEmpty() || originalPath.isEmpty()) {
            Log.e("SignedUrlBuilder", "Key, Salt, OriginalPath are required parameters.")
        }
    }

    fun addResize(resize: ResizeOption): SignedUrlBuilder {
        resizes[resize.key] = resize
        return this
    }

    /**
     * For prefix "b/" and path "p.jpg", the result is "/<sig>/<options>/<base64url of
     * b/p.jpg><format key>". The signature is the HMAC of the salt plus everything after the first
     * slash.
     */
    private fun build(): String {
        val fullSourceUri = (prefix ?: "") + originalPath
        val encodedSourceUri = UrlSigningUtils.encodeBase64Url(fullSourceUri.toByteArray())

        val resizeOptionsPart = joinResizeOptions()
        val pathPart = "/$resizeOptionsPart$encodedSourceUri${sourceFormat.key}"
        val signature = UrlSigner.sign(pathPart, key, salt)

        return "/$signature$pathPart"
    }

    private fun joinResizeOptions(): String {
        val resizeOptionsString = resizes.values.joinToString(separator = "/") {
            renderResize(it)
        }
        // Each option is followed by a slash so the encoded source comes directly after it; with
        // no options the part is empty.
        return if (resizeOptionsString.isEmpty()) "" else "$resizeOptionsString/"
    }

    private fun renderResize(it: ResizeSpec): String {
        return resizeToString(it)
    }

    private fun resizeToString(it: ResizeSpec): String {
        return it.toParams()
    }

    companion object {
        fun build(
            key: String,
            salt: String,
            originalPath: String,
            prefix: String?,
            callback: SignedUrlBuilder.() -> Unit
        ): String {
            val builder = SignedUrlBuilder(key, salt, prefix, originalPath)
            callback.invoke(builder)
            return builder.build()
        }
    }
}
