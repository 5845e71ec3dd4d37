package main.ui

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.startPastOnboarding
import ru.x5.food.texts

/**
 * From the start, the home's services, most interesting and popular authors blocks show under the
 * titles that the data file's varioqub section gives their types.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeBlockTitlesServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHomeShowsItsBlocksUnderTheConfigsTitles() {
        val screen = startPastOnboarding().second
        val data = dataFile
        val titles = data.getValue("varioqub").jsonObject.filterKeys { it.startsWith("main_block_") }.values
            .associate { it.jsonObject.getValue("type").jsonPrimitive.content to it.jsonObject.getValue("title").jsonPrimitive.content }
        val recipes = data.getValue("recipes").jsonArray.map { it.jsonObject.getValue("title").jsonPrimitive.content }
        screen.idle { screen.texts().any { it in recipes } }
        listOf("services" to "MainServicesBlock", "most_interesting" to "MainMostInterestingBlock", "subscribe" to "MainPopularAuthorsBlock")
            .filter { (type, _) -> type in titles }
            .forEach { (type, tag) ->
                screen.scrollTo(tag)
                screen.idle { screen.findTag(tag)?.texts().orEmpty().contains(titles.getValue(type)) }
            }
    }
}
