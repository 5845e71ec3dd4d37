package app.chips

import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.Route2
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.food.ActivityScreen
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.startPastOnboarding

/**
 * The weekly menu's day chips, from the app's start, in the light theme and then in the dark one
 * that the user picks in the settings ("Тёмная"): the selected day's label is drawn white
 * (onAccent) on the accent, and an unselected day's label in a colour that stands out from its
 * chip (a contrast of at least 4:1). Then, still in the dark theme, the data file's first recipe's
 * description (body text) reads at 4.5:1 on what is drawn behind it, the store's "Искать в
 * магазинах" button at 3:1, and the title on the recipe's order screen at 4.5:1.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeeklyMenuDayChipsServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDaysLabelsReadOnTheirChipsInTheLightAndTheDarkTheme() {
        val (activity, screen) = startPastOnboarding()
        screen.click(tag = "NavBarRecipesTab")
        screen.idle { "Меню на неделю" in screen.texts() }
        screen.click(text = "Меню на неделю")
        for (theme in listOf("light", "dark")) {
            if (theme == "dark") {
                NavDispatcher.navigateTo(Route.Theme.path)
                screen.idle { "Тёмная" in screen.texts() }
                screen.click(text = "Тёмная")
                activity.onBackPressedDispatcher.onBackPressed()
            }
            screen.idle { chip(screen, "SelectedChip") != null && chip(screen, "UnselectedChip") != null }
            val (selectedLabel, accent) = colours(screen, chip(screen, "SelectedChip")!!)
            assertEquals("$theme: the selected day's label", Color.WHITE, selectedLabel)
            val (label, container) = colours(screen, chip(screen, "UnselectedChip")!!)
            assertTrue("$theme: an unselected day's label ${hex(label)} on ${hex(container)} (the accent ${hex(accent)})", contrast(label, container) >= 4)
        }
        val recipe = dataFile.getValue("recipes").jsonArray.first().jsonObject
        // The description's first word (the markup draws each word as a text of its own).
        fun JsonObject.first(): JsonObject = getValue("children").jsonArray.first().jsonObject
        val word = recipe.getValue("subtitle").jsonObject.first().first().getValue("content").jsonPrimitive.content.split(" ").first()
        val (id, portions) = listOf("id", "measure_count").map { recipe.getValue(it).jsonPrimitive.int }
        val order = Route2.VelmeZa.buildRoute(id, portions, dataFile.getValue("store_shops").jsonArray.first().jsonObject.getValue("id").jsonPrimitive.int)
        NavDispatcher.navigateTo(Route.Recipe.buildPath(id))
        for ((text, route, floor) in listOf(Triple(word, null, 4.5), Triple("Искать в магазинах", Route2.MainCatalog.route, 3.0),
                Triple(recipe.getValue("title").jsonPrimitive.content, order, 4.5))) {
            route?.let(NavDispatcher::navigateTo)
            screen.idle { text(screen, text) != null }
            val (glyphs, behind) = colours(screen, text(screen, text)!!)
            assertTrue("dark: \"$text\" ${hex(glyphs)} on ${hex(behind)}", contrast(glyphs, behind) >= floor)
        }
    }

    // The text node on screen that shows [text].
    private fun text(screen: ActivityScreen, text: String) = screen.nodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.trim() == text } == true && node.boundsInRoot.height > 0
    }

    // A chip whose tag starts so, wholly on screen.
    private fun chip(screen: ActivityScreen, tag: String) = screen.nodes().firstOrNull {
        it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("$tag ") == true &&
            it.boundsInRoot.left >= 0 && it.boundsInRoot.right <= screen.root.width
    }

    // The drawn colours in the label (the node's first text): its text's (the one that stands out
    // most) and the colour behind it (the commonest).
    private fun colours(screen: ActivityScreen, chip: SemanticsNode): Pair<Int, Int> {
        fun label(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsProperties.Text in it.config } ?: node.children.firstNotNullOfOrNull(::label)
        val bounds = label(chip)!!.boundsInRoot
        val pixels = IntArray(bounds.width.toInt() * bounds.height.toInt())
        screen.draw().getPixels(pixels, 0, bounds.width.toInt(), bounds.left.toInt(), bounds.top.toInt(), bounds.width.toInt(), bounds.height.toInt())
        val container = pixels.groupBy { it }.maxBy { it.value.size }.key
        return pixels.maxBy { contrast(it, container) } to container
    }

    private fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
        .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        .let { (r, g, b) -> 0.2126 * r + 0.7152 * g + 0.0722 * b }

    private fun contrast(a: Int, b: Int) = (maxOf(luminance(a), luminance(b)) + 0.05) / (minOf(luminance(a), luminance(b)) + 0.05)

    private fun hex(c: Int) = "#%06X".format(c and 0xFFFFFF)
}
