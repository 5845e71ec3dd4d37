/*
 * Rewrites a birthday from yyyy-MM-dd to dd.MM.yyyy, so "1990-05-07" becomes "07.05.1990"; null
 * stays null.
 */
package formatting

import java.text.SimpleDateFormat
import java.util.Locale

/** Formats the profile's birthday for display (as ProfileInteractorImpl.reformatBirthDate does). */
object BirthdayFormatter {

    fun format(birthDate: String?): String? {
        val initialFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val targetFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

        // Text that does not start with the yyyy-MM-dd pattern makes parse throw ParseException.
        val date = birthDate?.let { initialFormatter.parse(it) }
        return date?.let { targetFormatter.format(it) }
    }
}
