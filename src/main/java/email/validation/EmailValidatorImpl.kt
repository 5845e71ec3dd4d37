package email.validation

import android.util.Patterns

/** Same check as the fill-email store: Android's e-mail address pattern must match in full. */
class EmailValidatorImpl : EmailValidator {
    override fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
