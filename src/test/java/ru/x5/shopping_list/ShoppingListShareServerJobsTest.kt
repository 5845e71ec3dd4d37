package ru.x5.shopping_list

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.navigation2.NavDispatcher
import app.navigation2.Route
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.food.ActivityScreen
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.dataFileUser
import ru.x5.food.startAndSignIn

/**
 * Sharing the shopping list from the app's start, signed in: a recipe's ingredients put into the
 * list from the recipe screen's sheet, then two products of one's own saved from the list's add
 * sheet, which show in the list as the sheet closes; the text handed to the share chooser gives
 * them under their section, and each ingredient in pieces as pieces, any other (ст. л. and the
 * like) by its weight in kilograms.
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
        val recipe = dataFile.getValue("recipes").jsonArray.map { it.jsonObject }.first { it.getValue("id").jsonPrimitive.int == 105 }
        val ingredients = (listOf(recipe.getValue("main_ingredients_block")) + recipe.getValue("optional_ingredients_blocks").jsonArray)
            .flatMap { it.jsonObject.getValue("products").jsonArray }.map { it.jsonObject }
        val (activity, screen) = startAndSignIn()
        screen.idle { nickname in screen.texts() }
        // The pancakes (recipe 105 of the data file), as a feed card opens them; the sheet puts all their ingredients in, for the recipe's portions.
        NavDispatcher.navigateTo(Route.Recipe.buildPath(105))
        screen.idle { "Яйцо куриное" in screen.texts() }
        screen.click(text = "В список покупок")
        screen.click(text = "Добавить в список покупок")
        screen.idle { "Перейти в список покупок" in screen.texts() }
        screen.click(text = "Перейти в список покупок")
        screen.idle { "Из рецептов" in screen.texts() }
        // Each in its own measure (2 шт., 1 ст. л.), else in grams.
        assertEquals(emptyList<String>(), ingredients.map { it.text("custom_measure")?.let { m -> "${it.text("custom_measure_count")!!.plain()} $m" } ?: "${it.text("weight")!!.plain()} г" } - screen.texts().toSet())

        // The add button, then the button beside "Добавить продукт": two products in the sheet's two rows.
        clickAfter(screen, screen.findTag("FloatingActionButton")!!.children.last())
        clickAfter(screen, screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Добавить продукт" } == true })
        screen.idle { "О продукте" in screen.texts() }
        // The sheet's banner tells how to add one's own products; the button under the rows adds one more.
        assertEquals(true, screen.texts().any { it.startsWith("Впишите названия своих продуктов") })
        type(screen, "Хлеб Бар бородинский")
        screen.click(text = "Добавить ещё продукт")
        type(screen, "Сок Бар-яблоко")
        screen.click(text = "Сохранить")
        screen.idle { "Хлеб Бар бородинский" in screen.texts() && "Сок Бар-яблоко" in screen.texts() && "О продукте" !in screen.texts() }
        assertEquals(true, "Мои продукты" in screen.texts())

        screen.click(tag = "ShoppingListAppBarShareButton")
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        // A typed product as one piece; an ingredient in pieces (the eggs) as pieces, any other (the sugar's ст. л., the milk's grams) in kilograms.
        val recipeLines = ingredients.map { "${it.text("title")} - ${amount(it)}" }.sorted()
        val lines = { items: List<String> -> items.mapIndexed { i, line -> "${i + 1}. $line" }.joinToString("\n") }
        val expected = "Мои продукты\n" + lines(listOf("Сок Бар-яблоко - 1 шт", "Хлеб Бар бородинский - 1 шт")) + "\n\nИз рецептов\n" + lines(recipeLines)
        assertEquals(expected, shared)
    }

    private fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content

    private fun String.plain() = toBigDecimal().stripTrailingZeros().toPlainString().replace('.', ',')

    private fun amount(ingredient: JsonObject): String =
        if (ingredient.text("custom_measure")?.startsWith("шт") == true) "${ingredient.text("custom_measure_count")!!.plain()} шт"
        else "${ingredient.text("weight")!!.toBigDecimal().movePointLeft(3).stripTrailingZeros().toPlainString()} кг"

    /** Clicks [node] or, where it takes no click, the first of its siblings after it that does (the button beside a label). */
    private fun clickAfter(screen: ActivityScreen, node: SemanticsNode) {
        val siblings = node.parent!!.children
        siblings.drop(siblings.indexOfFirst { it.id == node.id }).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.idle()
    }

    /** Types [text] into the last text field on screen (the sheet's newest row). */
    private fun type(screen: ActivityScreen, text: String) {
        screen.nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        screen.idle()
    }
}
