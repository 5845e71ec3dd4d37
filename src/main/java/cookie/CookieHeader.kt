package cookie

import java.net.URLDecoder

/**
 * A cookie value read back from its encoded form (see encoding.encode). GUESS: URL decoding, the
 * counterpart of encode; FoodRuSidCookieJar parses the stored id and then its value again.
 */
@JvmInline
value class CookieHeader(val value: String) {
    companion object {
        fun parse(header: String): CookieHeader = CookieHeader(URLDecoder.decode(header, "UTF-8"))
    }
}
