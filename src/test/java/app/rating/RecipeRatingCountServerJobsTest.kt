package app.rating

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import app.navigation2.Route
import kotlinx.serialization.json.int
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
import ru.x5.food.R
import ru.x5.food.dataFile
import ru.x5.food.dataFileUser
import ru.x5.food.startAndSignIn

/**
 * A recipe's rating block, from the app's start, signed in: the count under the average shows the
 * number of ratings with its word, before and after the user rates the recipe.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipeRatingCountServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRatingBlockShowsTheCountOfRatingsBeforeAndAfterTheUserRates() {
        // A recipe with two ratings in the data file, none of them the user's.
        val me = dataFileUser.getValue("id").jsonPrimitive.int
        val recipeId = dataFile.getValue("user").jsonObject.getValue("ratings").jsonArray.map { it.jsonObject }
            .filter { it.getValue("material_type").jsonPrimitive.content == "recipe" }
            .groupBy { it.getValue("material_id").jsonPrimitive.int }
            .entries.first { (_, r) -> r.size == 2 && r.none { it.getValue("user_id").jsonPrimitive.int == me } }.key

        val nickname = dataFileUser.getValue("nickname").jsonPrimitive.content
        val (activity, screen) = startAndSignIn()
        screen.idle { nickname in screen.texts() }
        val word = activity.getString(R.string.rating_count_many)
        val count = { screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "MaterialRateCount" }?.config?.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }

        NavDispatcher.navigateTo(Route.Recipe.buildPath(recipeId))
        screen.idle { screen.scrollTo("MaterialRateCount"); count() != null }
        assertEquals("2 $word", count())

        // The first star rates the recipe (through the rating sheet the star opens).
        val stars = screen.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "MaterialRatingStars" }
        stars.children.first().config[SemanticsActions.OnClick].action?.invoke()
        screen.idle { count() == "3 $word" }
    }
}
