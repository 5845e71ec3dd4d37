/*
 * Signs a path with HMAC-SHA256 over the hex-decoded salt bytes followed by the UTF-8 path; a key
 * or salt that does not decode yields "".
 */
package signedurl

object UrlSigner {

    fun sign(url: String, key: String, salt: String): String {
        val keyBytes = UrlSigningUtils.decodeHex(key) ?: return ""
        val saltBytes = UrlSigningUtils.decodeHex(salt) ?: return ""
        val path = url.toByteArray(Charsets.UTF_8)
        val signaturePayload = saltBytes + path

        return UrlSigningUtils.hmacSha256(signaturePayload, keyBytes)
    }
}
