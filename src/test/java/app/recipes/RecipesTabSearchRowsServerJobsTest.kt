/*
 * Collects the search-type titles from the data file's "varioqub" section, starts the app past
 * onboarding and opens the Рецепты tab. It then checks the composed row titles against those
 * titles, and checks each title's bounds in the root against its row's Все button.
 */
package app.recipes

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.startPastOnboarding

/**
 * The Рецепты tab's search rows, whose titles the data file's "varioqub" section sets, from the
 * app's start: each title is drawn, and its row's "Все" button keeps its own size at the row's end.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipesTabSearchRowsServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSearchRowsDrawTheirTitlesBesideAll() {
        // Keeps the titles of only the entries whose type is search.
        val titles = dataFile.getValue("varioqub").jsonObject.values.map { it.jsonObject }
            .filter { it["type"]?.jsonPrimitive?.content == "search" }.map { it.getValue("title").jsonPrimitive.content }
        val (_, screen) = startPastOnboarding()
        screen.click(tag = "NavBarRecipesTab")
        // Every semantics node that carries the given test tag.
        val tagged = { tag: String -> screen.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
        // Scrolls on each try until at least one row title is composed.
        screen.idle { screen.scrollTo("MaterialsRowTitle"); tagged("MaterialsRowTitle").isNotEmpty() }

        // Titles and Все buttons are paired by order; zip drops any item left without a partner.
        val rows = tagged("MaterialsRowTitle").zip(tagged("MaterialsRowAllButton"))
        // At least one drawn title must be one of the data file's titles.
        assertTrue(rows.any { (title, _) -> title.config[SemanticsProperties.Text].single().text in titles })
        for ((title, all) in rows) {
            val text = title.config[SemanticsProperties.Text].single().text
            // A title must have width, and its right edge must be at or before the left edge of
            // its Все button.
            assertTrue("$text: ${title.boundsInRoot} beside Все at ${all.boundsInRoot}",
                title.boundsInRoot.width > 0f && title.boundsInRoot.right <= all.boundsInRoot.left)
        }
    }
}
