/*
 * Checks that formatPrice cuts a BigDecimal down to two decimals instead of rounding, and pads
 * whole amounts with zeros.
 */
package app.core3

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceFormatTest {
    @Test
    fun priceIsCutToKopecksAndNeverRoundedUp() {
        // Rounding would give 12.35, so the expected 12.34 shows that the third decimal is
        // dropped.
        assertEquals("12.34 \u20BD", BigDecimal("12.349").formatPrice())
        assertEquals("5.00 \u20BD", BigDecimal("5").formatPrice())
    }
}
