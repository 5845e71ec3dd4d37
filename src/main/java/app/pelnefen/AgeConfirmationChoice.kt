/*
 * Models the two age-prompt answers and routes each to its own callback through dispatch.
 */
package app.pelnefen

sealed interface AgeConfirmationChoice {
    object Confirmed : AgeConfirmationChoice
    object Declined : AgeConfirmationChoice

    fun dispatch(confirmed: () -> Unit, notConfirmed: () -> Unit) {
        when (this) {
            Confirmed -> confirmed.invoke()
            Declined -> notConfirmed.invoke()
        }
    }
}
