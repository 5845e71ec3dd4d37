/*
 * Holds the email form's text, its loading flag and its update outcome, which is null until a
 * result is set.
 */
package email.form

import app.fillemail.EmailUpdateResult
import app.ui4.MviState

data class FillEmailState(
    val email: String = "",
    val emailUpdateResult: EmailUpdateResult? = null,
    val loading: Boolean = false
) : MviState
