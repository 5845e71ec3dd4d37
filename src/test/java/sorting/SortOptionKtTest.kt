/*
 * Checks that fromKey maps the stored key "price" to SortOption.ByPrice.
 */
package sorting

import org.junit.Assert.assertEquals
import org.junit.Test

class SortOptionKtTest {
    @Test
    fun aStoredSortKeyGivesItsOption() {
        assertEquals(SortOption.ByPrice, fromKey("price"))
    }
}
