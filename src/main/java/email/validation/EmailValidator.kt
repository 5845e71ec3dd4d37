package email.validation

/** Checks the form of an e-mail address. */
interface EmailValidator {
    fun isValid(email: String): Boolean
}
