/*
 * Sealed profile outcome type; its Exception case carries an AppError value rather than a
 * Throwable.
 */
package app.dispatch6

import app.error.AppError

sealed class ProfileResult {
  data class Exception(val type: AppError) : ProfileResult()
}
