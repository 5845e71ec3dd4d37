/*
 * Formats and parses dates for Russian text. ISO-8601 strings with an offset are parsed with
 * ISO_FORMAT and moved to the device time zone. They are then printed either as "dd.MM.yyyy в
 * HH:mm" or as the day, the genitive month name and the year.
 */
package app.core3

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

private val DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy 'в' HH:mm")
/**
 * XXX needs an offset such as +03:00 or Z, and OffsetDateTime.parse throws on strings that have
 * none.
 */
private val ISO_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

fun ZonedDateTime.formatDate(): String {
    return "${this.dayOfMonth} ${monthName(this.monthValue)} ${this.year}"
}

fun String.formatIsoToLocal(): String {
    val formatter: DateTimeFormatter = DATE_TIME_FORMAT
    val dateTime = OffsetDateTime.parse(this, ISO_FORMAT)
    return dateTime
        .atZoneSameInstant(ZoneId.systemDefault())
        .format(formatter)
}

fun dayOfWeekName(): String {
    val calendar = Calendar.getInstance()
    val dayOfWeek = SimpleDateFormat("EEEE", Locale("ru")).format(calendar.time)
    return dayOfWeek
}

/**
 * Month numbers 1..12 map to the genitive forms used after a day number, and any other value
 * throws IllegalStateException.
 */
fun monthName(month: Int): String {
    return when (month) {
        1 -> "января"
        2 -> "февраля"
        3 -> "марта"
        4 -> "апреля"
        5 -> "мая"
        6 -> "июня"
        7 -> "июля"
        8 -> "августа"
        9 -> "сентября"
        10 -> "октября"
        11 -> "ноября"
        12 -> "декабря"
        else -> error("Illegal month number $month")
    }
}

fun String.parseIsoDateTime(): ZonedDateTime {
    val dateTime = OffsetDateTime.parse(this, ISO_FORMAT)
    return dateTime
        .atZoneSameInstant(ZoneId.systemDefault())

}
