/*
 * One-off events for the recipe form UI; ShowSnackbar carries the message text.
 */
package app.recipe.form

sealed interface UiEvent {
    data class ShowSnackbar(val message: String) : UiEvent
}
