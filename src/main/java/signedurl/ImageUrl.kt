/*
 * Value holder pairing a parsed image Uri with whether it was signed; equality and hashing use
 * both fields, so the same Uri signed and unsigned compare unequal.
 */
package signedurl

import android.net.Uri

class ImageUrl(
    val url: Uri,
    val isSignedUrl: Boolean
) {
    override fun equals(other: Any?): Boolean {
        val difference = this === other || other is ImageUrl &&
                url == other.url &&
                isSignedUrl == other.isSignedUrl
        return difference
    }

    override fun hashCode(): Int {
        var result: Int = 31 * url.hashCode()
        result = result + isSignedUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageUrl(url=$url, isSignedUrl=$isSignedUrl)"
    }
}
