/*
 * Opens the home past onboarding and collects every text-bearing semantics node under the
 * choose-recipes block. Each label is checked against the data file's tag titles and against its
 * parent chip's bounds. The test then taps the first label and compares the visible texts with the
 * data file's recipes, split by that tag.
 */
package main.ui

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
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
 * Walks the semantics tree depth first, keeping the node itself when it carries a Text property
 * and then its children's matches, so labels come out in tree order.
 */
private fun SemanticsNode.labels(): List<SemanticsNode> =
    listOfNotNull(takeIf { config.getOrNull(SemanticsProperties.Text) != null }) + children.flatMap { it.labels() }

private val JsonObject.title get() = getValue("title").jsonPrimitive.content

/**
 * From the start, the home's row of choose-recipes tags draws each tag's name from the data file
 * (each label has a width within its chip), and a tap on a chip opens that tag's recipes.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTagChipsServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTagChipsShowTheirNamesAndOpenTheirRecipes() {
        val names = dataFile.getValue("tags").jsonArray.map { it.jsonObject.title }
        val screen = startPastOnboarding().second
        screen.idle { screen.scrollTo("MainChooseRecipesBlock"); screen.findTag("MainChooseRecipesBlock") != null }
        val labels = screen.findTag("MainChooseRecipesBlock")!!.labels()
        assertTrue(labels.isNotEmpty())
        for (label in labels) {
            val text = label.config[SemanticsProperties.Text].single().text
            // The chip is taken to be the label's direct parent, and the label's left and right
            // edges are compared against that parent's bounds in root coordinates.
            val chip = label.parent!!.boundsInRoot
            assertTrue("$text: ${label.boundsInRoot} in $chip", text in names && label.boundsInRoot.width > 0f &&
                label.boundsInRoot.left >= chip.left && label.boundsInRoot.right <= chip.right)
        }

        val tag = labels.first().config[SemanticsProperties.Text].single().text
        // Splits the data file's recipes by whether any of their tags has the tapped label's
        // title. For example, with tag A on recipe 1 and tag B on recipe 2, tapping A expects
        // recipe 1 shown and recipe 2 absent.
        val (ofTag, others) = dataFile.getValue("recipes").jsonArray.map { it.jsonObject }
            .partition { recipe -> recipe.getValue("tags").jsonArray.any { it.jsonObject.title == tag } }
        screen.click(text = tag)
        screen.idle { screen.texts().containsAll(ofTag.map { it.title }) }
        // This is checked once, right after the wait, so the other recipes must already be gone by
        // the time all of the tag's recipes have appeared.
        assertTrue(screen.texts().none { it in others.map { r -> r.title } })
    }
}
