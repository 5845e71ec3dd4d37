package app.core3

import java.math.BigDecimal

// A money amount: rounded to cents from its printed decimal value (see roundToCents).
fun Double.toMoney(): BigDecimal = roundToCents(this)
