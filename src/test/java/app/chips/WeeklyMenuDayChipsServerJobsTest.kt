package app.chips

import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.Route2
import app.recipe.form.Route as FormRoute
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
import ru.x5.food.contrast
import ru.x5.food.dataFile
import ru.x5.food.startPastOnboarding
import testing.ScreenSemantics

/**
 * The weekly menu's day chips, from the app's start, in the light theme and then in the dark one
 * that the user picks in the settings ("Тёмная"): the selected day's label is drawn white
 * (onAccent) on the accent, and an unselected day's label in a colour that stands out from its
 * chip (a contrast of at least 4:1). Then, still in the dark theme, the home's "new" badge reads
 * at 3:1, the data file's first recipe's description (body text) at 4.5:1 on what is drawn behind
 * it, the store's "Искать в магазинах" button at 3:1, the title on the recipe's order screen at
 * 4.5:1, a product's name and price on the sheet that a tap on its row opens at 4.5:1, and the
 * e-mail sheet's snackbar (a save that the stand-in refuses) at 4.5:1.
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
            val (selectedLabel, accent) = screen.colours(chip(screen, "SelectedChip")!!)
            assertEquals("$theme: the selected day's label", Color.WHITE, selectedLabel)
            val (label, container) = screen.colours(chip(screen, "UnselectedChip")!!)
            assertTrue("$theme: an unselected day's label ${hex(label)} on ${hex(container)} (the accent ${hex(accent)})", contrast(label, container) >= 4)
        }
        screen.click(tag = "NavBarMainTab")
        screen.scrollTo("MainTabsMyBadge")
        val (badgeText, badge) = screen.colours(screen.findTag("MainTabsMyBadge")!!)
        assertTrue("dark: the home's badge ${hex(badgeText)} on ${hex(badge)}", contrast(badgeText, badge) >= 3)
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
            val (glyphs, behind) = screen.colours(text(screen, text)!!)
            assertTrue("dark: \"$text\" ${hex(glyphs)} on ${hex(behind)}", contrast(glyphs, behind) >= floor)
        }
        // The first of the data file's goods that the order shows: a tap on its row opens the sheet,
        // whose texts come after the screen's, its name then its price.
        val goods = dataFile.getValue("store_goods").jsonArray.map { it.jsonObject.getValue("name").jsonPrimitive.content }.first { text(screen, it) != null }
        screen.click(text = goods)
        fun sheet() = screen.nodes().filter { SemanticsProperties.Text in it.config }.let { nodes ->
            nodes.drop(nodes.indexOfLast { node -> node.config[SemanticsProperties.Text].any { it.text == goods } }).take(2)
        }
        screen.idle { sheet()[0].id != text(screen, goods)!!.id && sheet()[1].boundsInRoot.bottom <= screen.root.height }
        for (node in sheet()) {
            val (glyphs, behind) = screen.colours(node)
            assertTrue("dark: the sheet's \"${node.config[SemanticsProperties.Text]}\" ${hex(glyphs)} on ${hex(behind)}", contrast(glyphs, behind) >= 4.5)
        }
        // The e-mail sheet's snackbar, on a save that the stand-in refuses (a guest has no profile).
        NavDispatcher.navigateTo(FormRoute.FillEmail.route)
        screen.idle { screen.findTag("EmailBottomSheetInput") != null }
        ScreenSemantics.type(screen.findTag("EmailBottomSheetInput"), "cook@example.org")
        screen.click(tag = "EmailBottomSheetApplyBtn")
        screen.idle { text(screen, "Не удалось сохранить почту") != null }
        val (glyphs, behind) = screen.colours(text(screen, "Не удалось сохранить почту")!!)
        assertTrue("dark: the snackbar's text ${hex(glyphs)} on ${hex(behind)}", contrast(glyphs, behind) >= 4.5)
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

    private fun hex(c: Int) = "#%06X".format(c and 0xFFFFFF)
}
