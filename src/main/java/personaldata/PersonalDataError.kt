package personaldata

import app.error.AuthResult

data class PersonalDataError(
    val type: AuthResult,
) {
    /**
     * Prints as Error(type=...) rather than the data-class default PersonalDataError(type=...).
     */
    override fun toString(): String = "Error(type=$type)"
}
