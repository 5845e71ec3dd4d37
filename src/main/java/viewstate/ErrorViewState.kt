/*
 * Error panel state: visibility plus optional message and button text.
 */
package viewstate

data class ErrorViewState(
    val isVisible: Boolean,
    val errorMessageText: String?,
    val errorButtonText: String?
) : ViewEvent
