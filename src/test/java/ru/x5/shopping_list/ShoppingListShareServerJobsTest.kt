package ru.x5.shopping_list

import android.content.Intent
import app.navigation2.NavDispatcher
import app.navigation2.Route
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFileUser
import ru.x5.food.startAndSignIn

/**
 * Sharing the shopping list from the app's start, signed in: a recipe's ingredients put into the
 * list from the recipe screen's sheet, then the list's share; the text handed to the share chooser
 * gives each with its amount in the measure the list shows (a weight in kilograms, a count in pieces).
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShoppingListShareServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSharedListGivesEachIngredientsAmountInItsMeasure() {
        val nickname = dataFileUser.getValue("nickname").jsonPrimitive.content
        val (activity, screen) = startAndSignIn()
        screen.idle { nickname in screen.texts() }
        // The pancakes (recipe 105 of data.json), as a feed card opens them; the sheet puts all their ingredients in, for 5 portions.
        NavDispatcher.navigateTo(Route.Recipe.buildPath(105))
        screen.idle { "Яйцо куриное" in screen.texts() }
        screen.click(text = "В список покупок")
        screen.click(text = "Добавить в список покупок")
        screen.idle { "Перейти в список покупок" in screen.texts() }
        screen.click(text = "Перейти в список покупок")
        screen.idle { "Из рецептов" in screen.texts() }
        assertEquals(listOf(true, true), listOf("500 г", "2 шт.").map { it in screen.texts() })

        screen.click(tag = "ShoppingListAppBarShareButton")
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The milk's 500 г in kilograms, the eggs in pieces.
        val expected = listOf("Масло сливочное - 0.03 кг", "Молоко - 0.5 кг", "Мука пшеничная - 0.2 кг", "Сахар - 0.02 кг", "Соль - 0.003 кг", "Яйцо куриное - 2 шт")
        assertEquals("Из рецептов\n" + expected.mapIndexed { i, line -> "${i + 1}. $line" }.joinToString("\n"), shared)
    }
}
