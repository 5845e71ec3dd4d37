package app.recipes

import app.navigation2.NavDispatcher
import app.navigation2.Route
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
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.contrast
import ru.x5.food.dataFile
import ru.x5.food.startPastOnboarding

/**
 * The Рецепты tab's choose-recipe block, which the Varioqub values from the server's stand-in (its
 * data file's "varioqub" section) lay out, from the app's start: its three ways in open a random
 * recipe of the data file, the weekly menu and the fridge. Then, in the dark theme that the user
 * picks in the settings ("Тёмная"), a "Приготовить сегодня" tile's title reads at 4.5:1 on its strip.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipesTabServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theChooseRecipeBlockOpensARandomRecipeTheWeeklyMenuAndTheFridge() {
        val recipes = dataFile.getValue("recipes").jsonArray.map { it.jsonObject.getValue("title").jsonPrimitive.content }
        val (activity, screen) = startPastOnboarding()
        screen.click(tag = "NavBarRecipesTab")
        screen.idle { "Случайный рецепт" in screen.texts() }
        val route = { NavDispatcher.currentBackStackEntry?.get()?.destination?.route }
        val back = { activity.onBackPressedDispatcher.onBackPressed(); screen.idle() }

        screen.click(text = "Случайный рецепт")
        assertEquals(Route.RandomRecipe.path, route())
        screen.idle { recipes.any { it in screen.texts() } }
        back()
        screen.click(text = "Меню на неделю")
        assertEquals(Route.WelneVio.path, route())
        back()
        screen.click(text = "Подбор рецептов")
        assertEquals(Route.Fridge.path, route())
        screen.idle { "Найти рецепты" in screen.texts() }
        back()
        NavDispatcher.navigateTo(Route.Theme.path)
        screen.idle { "Тёмная" in screen.texts() }
        screen.click(text = "Тёмная")
        back()
        screen.idle { screen.scrollTo("CookToday0"); screen.findTag("CookToday0") != null }
        val (title, strip) = screen.colours(screen.findTag("CookToday0")!!)
        assertTrue("dark: a tile's title ${"#%06X".format(title and 0xFFFFFF)} on ${"#%06X".format(strip and 0xFFFFFF)}", contrast(title, strip) >= 4.5)
    }
}
