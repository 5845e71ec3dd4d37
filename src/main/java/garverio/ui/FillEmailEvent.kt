package garverio.ui

/** UI events of the fill-email screen (intent of the user). */
sealed interface FillEmailEvent {
    /** A user edited the email in the input field. */
    class SetEmailEvent(val email: String) : FillEmailEvent

    /** A user clicked the verify & update button. */
    data object VerifyAndUpdateEmailEvent : FillEmailEvent

    /** A user closed an error snack. */
    data object ClearErrorView : FillEmailEvent
}
