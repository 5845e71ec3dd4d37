package app.auth

import java.security.MessageDigest

/**
 * Turns the device's ANDROID_ID into the part that the login page URL gets appended as is
 * (AuthorizationState.partDeviceId): the id itself is not sent, only its SHA-256 in hex.
 * GUESS: the query name device_id and the hash (no signer or key is in the code).
 */
object RequestSigner {
    fun sign(androidId: String?): String {
        if (androidId.isNullOrEmpty()) return ""
        val hash = MessageDigest.getInstance("SHA-256").digest(androidId.toByteArray()).joinToString("") { "%02x".format(it) }
        return "&device_id=$hash"
    }
}
