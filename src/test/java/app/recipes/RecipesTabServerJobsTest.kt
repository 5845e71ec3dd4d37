package app.recipes

import app.navigation2.NavDispatcher
import app.navigation2.Route
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The Рецепты tab's choose-recipe block, which the Varioqub values from the server's stand-in (its
 * data file's "varioqub" section) lay out, from the app's start: its three ways in open a random
 * recipe of the data file, the weekly menu and the fridge.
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
    }
}
