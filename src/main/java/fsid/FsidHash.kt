package fsid

import java.security.MessageDigest

/**
 * The foodrusid as CrashlyticsInterceptor reports it: a hash, so the id itself is not sent.
 * GUESS: SHA-256 in lower-case hex (the code names only a hash).
 */
object FsidHash {
    fun of(sid: String): String =
        MessageDigest.getInstance("SHA-256").digest(sid.toByteArray()).joinToString("") { "%02x".format(it) }
}
