package formatting

import app.core3.formatDecimalComma

/** A decimal number's text with a comma and at most two fraction digits ("4.75" gives "4,75"). */
fun formatNumber(value: String): String = formatDecimalComma(value.toBigDecimal())
