/*
 * Runs the app's screen host on the main graph with a fake RecipeService that numbers its calls,
 * so the n-th request returns recipe n. The test opens the random recipe route, waits for recipe
 * 1, and leaves through the recipe card. It then navigates back and checks that the service was
 * called only once and that the route is the random recipe again.
 */
package app.randomrecipe.ui

import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.network.api.RecipeService
import content.models.Breadcrumb
import content.models.ImageCoverDTO
import content.models.RandomRecipeDTO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import ru.x5.food.DeviceTestRunner
import testhost.AppScreen

/** Back from the recipe opened on the random recipe screen, the same recipe is shown: no new one is requested. */
@RunWith(DeviceTestRunner::class)
class RandomRecipeScreenTest {
    /**
     * Number of service calls, also used as the id of the recipe returned.
     */
    private var asked = 0

    @After
    fun tearDown() = AppScreen.close()

    @Test
    fun backFromTheOpenedRecipeShowsItStill() {
        val screen = AppScreen(module {
            single<RecipeService> {
                object : RecipeService {
                    override suspend fun randomRecipes(list: List<Int>): RandomRecipeDTO {
                        val id = ++asked
                        return RandomRecipeDTO(id, 10, 1.0, 2.0, 3.0, 250.0, "recipe $id", "r$id", listOf(Breadcrumb(5, "soups", "Soups")), ImageCoverDTO("/$id.jpg"))
                    }
                }
            }
        }, NavGraph.MainGraph.name)
        NavDispatcher.navigateTo(Route.RandomRecipe.path)
        // Recipe 1 on screen means the first request has completed.
        screen.idle { screen.find(text = "recipe 1") != null }
        screen.click(tag = "RandomRecipeCard")
        // The card click must have moved to a route other than the random recipe.
        screen.idle { screen.route != Route.RandomRecipe.path }
        NavDispatcher.navigateBack()
        screen.idle { screen.route == Route.RandomRecipe.path && screen.find(tag = "RandomRecipeCard") != null }
        // A new request on return would have made asked 2 and shown recipe 2.
        assertEquals(1, asked)
        assertEquals(Route.RandomRecipe.path, screen.route)
    }
}
