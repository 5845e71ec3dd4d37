package email.form

import app.fillemail.EmailUpdateResult

/** Saves the e-mail entered in the fill-email sheet to the user's profile. */
interface FillEmailInteractor {
    suspend fun updateEmail(email: String): EmailUpdateResult
}
