package app.fillemail

/**
 * Outcome of an e-mail update from the fill-email sheet: OK when saved, ERROR when the update
 * failed, INVALID when the address was badly formed and never sent.
 */
enum class EmailUpdateResult {
    OK,
    ERROR,
    INVALID,
}

/** The fill-email view shows the same result under this name. */
typealias EmailValidationState = EmailUpdateResult
