/*
 * Turns a minute count into Russian hours-and-minutes text, and also serves as an (Int) -> String
 * function because invoke delegates to formatDuration.
 */
package app.core3

object DurationFormatter : (Int) -> String {

    private fun hours(minutes: Int) = minutes / 60
    private fun minutes(minutes: Int) = minutes % 60

    fun formatDuration(totalMinutes: Int): String {
        if (totalMinutes == 0) {
            return "0 мин"
        }

        val minutes = minutes(totalMinutes)
        val hours = hours(totalMinutes)

        return StringBuilder().run {

            if (hours != 0) {
                append("$hours ч")
            }

            // Example: 125 gives "2 ч 5 мин", 120 gives "2 ч" and 45 gives "45 мин".
            if (hours != 0 && minutes != 0) {
                append(" ")
            }

            if (minutes != 0) {
                append("$minutes мин")
            }

            toString()
        }
    }

    override fun invoke(minutes: Int): String = formatDuration(minutes)
}
