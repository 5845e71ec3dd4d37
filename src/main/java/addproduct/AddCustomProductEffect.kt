/*
 * One-off outcomes of adding a custom product: success or a failing AppError.
 */
package addproduct

import app.error.AppError

sealed interface AddCustomProductEffect {
    data object Success : AddCustomProductEffect
    data class Error(val type: AppError) : AddCustomProductEffect
}
