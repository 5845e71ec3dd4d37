package addproduct

import app.error.AuthResult

/**
 * Sealed, so a when over it needs only Success and Error.
 */
sealed interface ValidationResult {
    data object Success : ValidationResult
    data class Error(val type: AuthResult) : ValidationResult
}
