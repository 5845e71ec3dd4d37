/*
 * Maps any Throwable to a Warning: timeouts and unknown hosts give the network warning, an
 * HttpException whose message contains 400 shows the extracted title text, and everything else
 * yields the generic message.
 */
package auth.ui

import content.models.extractTitle
import app.warning.Warning
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

fun Throwable.toAuthError(): Warning {
    val fallback = Warning.WarningRes(messageRes = AuthErrorRes.genericError)
    return try {
        when (this) {
            is SocketTimeoutException, is UnknownHostException ->
                Warning.WarningRes(AuthErrorRes.networkErrorIcon, AuthErrorRes.networkError)

            is HttpException -> {
                if (message?.contains("400", false) == true) {
                    val msg = extractTitle()
                    // An empty or null title falls back too, and any exception thrown while
                    // mapping also ends in the fallback.
                    if (msg.isNullOrEmpty()) fallback else Warning.WarningText(AuthErrorRes.genericError, msg)
                } else {
                    fallback
                }
            }
            else -> fallback
        }
    } catch (e: Exception) {
        fallback
    }
}
