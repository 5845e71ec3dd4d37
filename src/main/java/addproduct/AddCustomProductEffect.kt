package addproduct

import app.error.AuthResult

/**
 * Sealed, so a when over it needs only Success and Error.
 */
sealed interface AddCustomProductEffect {
    data object Success : AddCustomProductEffect
    data class Error(val type: AuthResult) : AddCustomProductEffect
}
