/*
 * Wraps an AppError. toString prints only "Error(type=...)" in place of the data-class default.
 */
package personaldata

import app.error.AppError

data class PersonalDataError(
    val type: AppError,
) {
    override fun toString(): String = "Error(type=$type)"
}
