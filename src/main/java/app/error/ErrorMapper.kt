package app.error

import retrofit2.HttpException
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Maps an exception to an [AppError] by its type and the status code found in its message.
 */
fun Throwable.mapError(): AppError {
    // A null message becomes empty, so only the type checks below can match it.
    val t = message ?: ""
    // First match wins: type checks come before the substring checks, and "403" wins over "400"
    // when both appear.
    return when {
        this is AppError.OfflineFailure -> AppError.OfflineFailure.offline
        this is SocketTimeoutException -> AppError.NetworkTimeoutFailure.timeout
        this is UnknownHostException -> AppError.NetworkTimeoutFailure.timeout
        "403" in t -> AppError.NotAuthorizedFailure.forbidden
        "400" in t -> AppError.SpamCommentFailure.detected
        "404" in t -> AppError.NotFoundFailure.missing
        "423" in t -> extractSupportId(this)
        "600" in t -> AppError.MessageFailure(t.substringAfter("600 ", t))
        else -> AppError.GeneralFailure.UnknownReason
    }
}

private fun extractSupportId(throwable: Throwable): AppError {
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
            return AppError.MessageFailure(
                supportId
            )
        }
    }
    return AppError.GeneralFailure.UnknownReason
}
