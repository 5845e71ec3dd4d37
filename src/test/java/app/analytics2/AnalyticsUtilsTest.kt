/*
 * Checks that addEventMetadata, given a read-only one-entry map, returns a new map with the random
 * id and timestamp added.
 */
package app.analytics2

import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsUtilsTest {
    @Test
    fun readOnlySingleEntryMapIsCopiedNotWritten() {
        val result = AnalyticsUtils.addEventMetadata(RandomIds(12345678, 42L), mapOf("fd_title" to "x"))
        assertEquals(mapOf("fd_title" to "x", "fd_event_random" to 12345678, "fd_event_timestamp" to 42L), result)
    }
}
