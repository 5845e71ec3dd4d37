package app.error

import retrofit2.HttpException
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Maps an exception to an [AuthResult] by its type and the status code found in its message.
 */
fun Throwable.mapError(): AuthResult {
    // A null message becomes empty, so only the type checks below can match it.
    val t = message ?: ""
    // First match wins: type checks come before the substring checks, and "403" wins over "400"
    // when both appear.
    return when {
        this is AuthResult.OfflineFailure -> AuthResult.OfflineFailure.offline
        this is SocketTimeoutException -> AuthResult.NetworkTimeoutFailure.timeout
        this is UnknownHostException -> AuthResult.NetworkTimeoutFailure.timeout
        "403" in t -> AuthResult.NotAuthorizedFailure.forbidden
        "400" in t -> AuthResult.SpamCommentFailure.detected
        "404" in t -> AuthResult.NotFoundFailure.missing
        "423" in t -> extractSupportId(this)
        "600" in t -> AuthResult.MessageFailure(t.substringAfter("600 ", t))
        else -> AuthResult.GeneralFailure.UnknownReason
    }
}

private fun extractSupportId(throwable: Throwable): AuthResult {
    // Reads the support_id field from the error body of an API exception
    val errorBody = when (throwable) {
        is HttpException -> throwable.response()?.errorBody()?.string()
        else -> null
    }
    
    errorBody?.takeIf { it.isNotEmpty() }?.let { body ->
        val json = JSONObject(body)
        // A missing or empty support_id falls through to GeneralFailure.
        val supportId = json.optString("support_id")
        if (supportId.isNotEmpty()) {
            return AuthResult.MessageFailure(
                supportId
            )
        }
    }
    return AuthResult.GeneralFailure.UnknownReason
}
