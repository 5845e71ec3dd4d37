/*
 * Robolectric loads the app's resource table, and each test looks up ids from StringIds and
 * DrawableIds by type name before reading the value, so an id that now points at another kind of
 * resource fails on the type check.
 */
package app.resources.ids

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.DrawableIds

/** Ids that the code writes as numbers resolve at run time to resources of the type its use needs. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {
    /**
     * Each test gets a new instance of the class, so this field is read fresh per test.
     */
    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun loadingScreenTextsResolveToTwoStrings() {
        // getResourceTypeName throws Resources.NotFoundException for an id missing from the table,
        // so an absent id also fails here.
        assertEquals("string", res.getResourceTypeName(StringIds.LoadingMessage))
        assertEquals("string", res.getResourceTypeName(StringIds.LoadingHint))
        assertTrue(res.getString(StringIds.LoadingMessage).isNotBlank())
        // Two different texts show that the two ids do not resolve to the same string.
        assertNotEquals(res.getString(StringIds.LoadingMessage), res.getString(StringIds.LoadingHint))
    }

    @Test
    fun iconIdsResolveToDrawables() {
        assertEquals("drawable", res.getResourceTypeName(DrawableIds.iconId1))
        assertTrue(res.getDrawable(DrawableIds.iconId1, null) != null)
    }
}
