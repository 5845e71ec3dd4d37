package app.core3

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Возвращает строку число с отступом ```count``` и спецификатором ```multiple``` в падеже в случае когда спецификатор
 * Формат `1 слово`, `10 слов`, `21 слово`, `25 слов`, `100 слов`, `22 слова`, `5 слов`,
 * `1 градус`, `2 градуса`, `5 градусов`, `10 градусов`, `21 градус`, `22 градуса`, `25 градусов`, `100 градусов`
 * `1 комментарий`, `2 комментария`, `10 комментариев`.
 */
fun pluralForm(count: Int, sole: String, secondary: String, multiple: String): String =
    when {
        (count % 10) == 1 && (count % 100) != 11 -> sole
        (count % 100) in 12..14 -> multiple
        (count % 10) in 2..4 -> secondary
        else                -> multiple
    }.let { if (it.isNullOrBlank()) "$count" else "$count $it" }

/**
 * Возвращает строку в формате `123`, `1К`, `1,2К`, `3M`, начиная с `1000`
 * в дополнении к строке будут возвращены `соответствующие` слова из справочника
 */
fun formatCompact(count: Int, sole: String = "", secondary: String = "", multiple: String = ""): String {
    return when {
        // Starts at 999_500 because the К branch would round that to "1000К". At this threshold it
        // shows as "1M".
        count >= 999_500 -> {
            val formatter = DecimalFormat("#0M$multiple")
            val value = BigDecimal.valueOf(count.toLong()).movePointLeft(6)
            formatter.format(value)
        }
        // From 9_950 the one-decimal form would round to "10.0К", so whole thousands are used:
        // 9_950 gives "10К".
        count >= 9_950 -> {
            val formatter = DecimalFormat("#0К$multiple")
            val value = BigDecimal.valueOf(count.toLong()).movePointLeft(3)
            formatter.format(value)
        }
        count <= 999 -> pluralForm(count, sole, secondary, multiple)
        else -> {
            // Uses DecimalFormat's HALF_EVEN rounding and the locale's separator: 1_250 gives
            // "1.2К" or "1,2К".
            val formatter = DecimalFormat("#0.0К$multiple")
            val value = BigDecimal.valueOf(count.toLong()).movePointLeft(3)
            formatter.format(value)
        }
    }
}


/**
 * Возвращает строку в формате `1.2К`, начиная с `1000`, и `12К`, начиная с `10000`
 */
fun formatThousands(count: Int): String {
    return when {
        count >= 10_000 -> "${count / 1000 }К"
        // Truncates to one decimal: 1_999 gives "1.9К".
        count >= 1_000 -> "${count / 1000}.${count % 1000 / 100}К"
        else -> "$count"
    }
}

fun roundToCents(value: Double): BigDecimal {
    // Parsing toString() rounds the printed decimal value. For example, 1.005 gives 1.01, not the
    // 1.00 its binary value would give.
    return BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP)
}

fun BigDecimal.stripZeros(): String {
    // Zero gets scale 0 so that any scaled zero, such as 0.00, prints as "0".
    val number = if (signum() == 0) {
        BigDecimal(BigInteger.ZERO, 0)
    } else {
        this.stripTrailingZeros()
    }

    // Whole numbers are printed without a fraction part or exponent
    return when {
        // For example, 100.00 strips to 1E+2, which prints here as "100".
        number.scale() <= 0 -> number.toBigInteger().toString()
        else -> number.toPlainString()
    }
}

fun truncateTo(value: Double, places: Int): Double {
    return (value.times(Math.pow(10.0, places.toDouble()))).toInt() / Math.pow(10.0, places.toDouble())
}

fun  doubleToPlain(value: Double): String {
    // Whole values drop the ".0": 3.0 gives "3", while 2.5 stays "2.5".
    return if (value % 1 == 0.0) {
        value.toInt().toString()
    } else {
        value.toString()
    }
}
