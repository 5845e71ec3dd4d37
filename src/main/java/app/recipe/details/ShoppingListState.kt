/*
 * Shopping-list section state; the defaults mean idle, with no error, no dialog and an AddToList
 * button.
 */
package app.recipe.details

import app.error.AppError
import app.shopping.ButtonState

data class ShoppingListState(
    val loading: Boolean = false,
    val error: AppError? = null,
    val showDialog: Boolean = false,
    val buttonState: ButtonState = ButtonState.AddToList
)
