/*
 * Reduces the repository's email update outcome to OK when it reports success and ERROR otherwise,
 * so no failure detail is passed on.
 */
package email.form

import app.fillemail.EmailUpdateResult
import currentuser.CurrentUserRepository

class FillEmailInteractorImpl(
    private val currentUserRepository: CurrentUserRepository
) : FillEmailInteractor {

    override suspend fun updateEmail(email: String): EmailUpdateResult =
        if (currentUserRepository.updateEmail(email).isSuccess) EmailUpdateResult.OK else EmailUpdateResult.ERROR
}
