/*
 * Builds OpenID Connect authorization URLs with PKCE. A random code verifier is hashed with
 * SHA-256 and base64url-encoded into the code challenge, and each URL gets a fresh random UUID as
 * its state. startAuth opens such a URL and returns the verifier, which the launcher saves with
 * the launch time.
 */
@file:JvmName("AuthUtils")

package auth.ui

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Log
import app.core3.openUrl
import encoding.toBase64Url
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

fun getRedirectUri(): Uri = Uri.parse("exampleapp://id.auth.example/success")

/**
 * The returned verifier exists nowhere else; the opened URL carries only its hash.
 */
fun Context.startAuth(idUrl: String): String {
    val codeVerifier = generateCodeVerifier()
    openUrl(buildAuthorizationUrl(idUrl, codeVerifier))
    return codeVerifier
}

/**
 * authRootUrl is joined without a separator, so it has to end with a slash for the path to be
 * right.
 */
private fun buildAuthorizationUrl(authRootUrl: String, codeVerifier: String): String = (
        authRootUrl +
                "auth/realms/ssoexample/protocol/openid-connect/auth?" +
                "response_type=code&" +
                "scope=offline_access&" +
                "response_mode=query&" +
                "code_challenge=${createCodeChallenge(codeVerifier)}&" +
                "code_challenge_method=S256&" +
                "client_id=YOUR_CLIENT_ID&" +
                "state=${UUID.randomUUID()}&" +
                "redirect_uri=exampleapp://id.auth.example/success"
        )

/**
 * Builds the same query as buildAuthorizationUrl, but takes the redirect from getSuccessUri and
 * opens nothing.
 */
fun buildAuthUrl(rootUrl: String, codeVerifier: String): String {
    val codeChallenge = createCodeChallenge(codeVerifier)
    val state = UUID.randomUUID()
    val redirectUri = getSuccessUri()

    return "$rootUrl" +
            "auth/realms/ssoexample/protocol/openid-connect/auth?" +
            "response_type=code&" +
            "scope=offline_access&" +
            "response_mode=query&" +
            "code_challenge=$codeChallenge&" +
            "code_challenge_method=S256&" +
            "client_id=YOUR_CLIENT_ID&" +
            "state=$state&" +
            "redirect_uri=$redirectUri"
}

fun getSuccessUri(): Uri  {
    return Uri.parse("exampleapp://id.auth.example/success")
}

private fun createCodeChallenge(codeVerifier: String): String {
    val bytes: ByteArray = codeVerifier.toByteArray()
    val messageDigest = MessageDigest.getInstance("SHA-256")
    messageDigest.update(bytes, 0, bytes.size)
    val digest = messageDigest.digest()
    return try {
        digest.toBase64Url()
    } catch (e: NoSuchMethodError) {
        try {
            Base64.encodeToString(digest, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
        } catch (e2: Exception) {
            Log.e("AuthUtils", "Encoding failed", e2)
            ""
        }
    }
}

fun generateCodeVerifier(): String {
    val secureRandom = SecureRandom()
    // 32 random bytes encode to 43 base64url characters without padding.
    val bytes = ByteArray(32)
    secureRandom.nextBytes(bytes)
    return Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
}
