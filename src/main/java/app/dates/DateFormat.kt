package app.dates

import app.core3.formatIsoToLocal

/**
 * A comment's date as the app shows it ("dd.MM.yyyy в HH:mm", local time: app.core3's
 * formatIsoToLocal, which no other caller uses). GUESS: a date in another form is shown as it came.
 */
fun formatDate(date: String): String = runCatching { date.formatIsoToLocal() }.getOrDefault(date)
