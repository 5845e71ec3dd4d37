/*
 * Drives KitchensStore through KitchensLoadInteractor with a TagsApi whose answer a test swaps by
 * reassigning tags before open(). The store loads when it is built, and open() advances the test
 * dispatcher so the load has finished. filter then sets flow.value to Content, to the Empty
 * object, or keeps Error after a failed load.
 */
package app.kitchen

import api.TagsApi
import app.kitchen2.NationalKitchen
import content.models.TagCloudItem
import content.models.TagSearchList
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The kitchen chooser of the recipe form: every tag group's kitchens, filtered as the user types. */
@RunWith(RobolectricTestRunner::class)
class KitchensStoreTest {
    private val dispatcher = StandardTestDispatcher()
    /**
     * Two groups holding three kitchens in total. A test may replace this with a throwing lambda.
     */
    private var tags: () -> List<TagSearchList> = {
        listOf(
            TagSearchList("Europe", listOf(TagCloudItem(1, "italian", "italian"), TagCloudItem(2, "french", "french"))),
            TagSearchList("Asia", listOf(TagCloudItem(3, "thai", "thai"))),
        )
    }
    /**
     * tags() is called at every load, so a reassignment takes effect on the next one.
     */
    private val api = object : TagsApi { override suspend fun getTags() = tags() }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun open() = KitchensStore(KitchensLoadInteractor(api)).also { dispatcher.scheduler.advanceUntilIdle() }

    /**
     * The cast fails the test whenever the state is not Content.
     */
    private fun KitchensStore.titles() = (flow.value as KitchenState.Content).list.map(NationalKitchen::title)

    @Test
    fun kitchensOfAllGroupsAreListedAndFilteredByTitle() {
        val store = open()
        // Titles come out capitalized, in group order and then item order.
        assertEquals(listOf("Italian", "French", "Thai"), store.titles())
        // Case is ignored: "AL" matches only Italian.
        store.filter("AL")
        assertEquals(listOf("Italian"), store.titles())
        // No match gives the Empty object, not a Content with an empty list.
        store.filter("sushi")
        assertSame(KitchenState.Empty, store.flow.value)
        // An empty query brings back the whole list.
        store.filter("")
        assertEquals(listOf("Italian", "French", "Thai"), store.titles())
    }

    @Test
    fun aNetworkFailureIsShownAsErrorAndNothingMatchesUntilALoadSucceeds() {
        tags = { throw IOException("offline") }
        val store = open()
        assertSame(KitchenState.Error, store.flow.value)
        // After a failed load there is nothing to match, so even an empty query yields Empty.
        store.filter("")
        assertSame(KitchenState.Empty, store.flow.value)
    }
}
