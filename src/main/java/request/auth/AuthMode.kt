/*
 * Reads the authentication mode tagged on an OkHttp request, falling back to NONE when untagged.
 */
package request.auth

import okhttp3.Request

enum class AuthMode {
    ACCESS_TOKEN,
    NONE;

    companion object {
        fun fromRequest(request: Request): AuthMode {
            return request.tag(AuthMode::class.java) ?: NONE
        }
    }
}
