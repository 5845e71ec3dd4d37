package request.auth

import er.l0_2

enum class AuthMode {
    ACCESS_TOKEN,
    NONE;

    companion object {
        fun fromRequest(request: l0_2): AuthMode {
            // A null lookup falls back to NONE, so this never returns null.
            return request.b(AuthMode::class.java) ?: NONE
        }
    }
}
