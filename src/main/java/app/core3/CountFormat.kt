package app.core3

import android.content.Context
import androidx.annotation.StringRes

/**
 * Возвращает строку в формате `123`, `1К`, `1.2К`, `3.4М`, начиная с `1000`
 */

fun formatCount(count: Int): String {
    if (count < 1000) {
        return "${count}"
    }
    if (count < 10000) {
        // Keeps one truncated decimal: 1250 gives m=12 and "1.2К", 1999 gives "1.9К", 2000 gives
        // "2К".
        val m = count * 10 / 1000
        if (m % 10 == 0) {
            return "${m / 10}К"
        } else {
            return "${m / 10}.${m % 10}К"
        }
    }
    if (count < 1_000_000) {
        // From 10000 up the fraction is dropped: 15500 gives "15К".
        return  "${count / 1000}К"
    }
    // Long keeps count * 10 from overflowing Int. For example, 3_450_000 gives m=34 and "3.4М".
    val m = count.toLong() * 10 / 1_000_000
    if (m % 10L == 0L) {
        return "${m / 10}М"
    } else {
        return "${m / 10}.${m % 10}М"
    }
}


/**
 * Возвращает слово из ресурсов с учетом множественного числа для `count`:
 * `1 слово`, `10 слов`, `21 слово`, `25 слов`, `100 слов`, `22 слова`, `5 слов`,
 * `1 градус`, `2 градуса`, `5 градусов`, `10 градусов`, `21 градус`, `22 градуса`, `25 градусов`, `100 градусов`
 * `1 комментарий`, `2 комментария`, `10 комментариев`.
 */
fun pluralize(context: Context, count: Int, @StringRes where1: Int, @StringRes where234: Int,
              @StringRes where567890: Int): String {
    val res = context.resources
    return when {
        // Any count from 1000 up takes the where567890 form, e.g. 1001.
        count >= 1000 ->     res.getString(where567890)
        (count % 100).let { 11 <= it && it < 15 } -> res.getString(where567890)
        (count % 10).let { it == 1 } -> res.getString(where1)
        (count % 10).let { 2 <= it && it < 5 } -> res.getString(where234)
        else -> res.getString(where567890)
    }
}
