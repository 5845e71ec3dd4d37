package app.format

import java.math.BigDecimal

/** A quantity or sum as the app prints money values (app.core3.formatMoneyValue). */
fun formatMoneyValue(value: BigDecimal): String = app.core3.formatMoneyValue(value)

/** The Russian decimal comma in place of the dot (app.core3.replaceDotWithComma). */
fun String.replaceDotWithComma(): String = app.core3.replaceDotWithComma(this)
