/*
 * Keeps composable lambdas in fields of a singleton object, so the getters return the same lambda
 * instance on every call. The content lambda draws nothing. The top-bar lambda renders
 * IngredientsBlockContent for one fixed group of eight ingredients built from literal strings.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.edge.IngredientsBlock as IngredientGroup
import app.edge.Ingredient

object CachedLambdas {

    /**
     * The Int argument is ignored, and nothing is emitted for any value.
     */
    private val contentLambda: @Composable RowScope.(Int) -> Unit = { _ -> }

    /**
     * The list is rebuilt each time this lambda composes. Each string becomes an Ingredient whose
     * first argument is its list position, 0 through 7, and whose other fields are fixed
     * constants.
     */
    private val topBarLambda: @Composable () -> Unit = {
        val ingredients = listOf(
            "\u0413\u043e\u0432\u044f\u0434\u0438\u043d\u0430 - 1 \u043a\u0433 = 1\u043a\u0433",
            "\u0427\u0435\u0441\u043d\u043e\u043a - 4 \u0437\u0443\u0431\u0447\u0438\u043a\u0430 = 20 \u0433",
            "\u0420\u0435\u043f\u0447\u0430\u0442\u044b\u0439 \u043b\u0443\u043a - 1 \u0433\u043e\u043b\u043e\u0432\u043a\u0430 = 20 \u0433",
            "\u041b\u0430\u0432\u0440\u043e\u0432\u044b\u0439 \u043b\u0438\u0441\u0442 - 1 \u0448\u0442\u0443\u043a\u0430 = 5 \u0433",
            "\u041e\u043b\u0438\u0432\u043a\u043e\u0432\u043e\u0435 \u043c\u0430\u0441\u043b\u043e - 1 \u0441\u0442. \u043b. = 20 \u0433",
            "\u041c\u043e\u0440\u043a\u043e\u0432\u044c - 4 \u0448\u0442\u0443\u043a\u0438 = 80 \u0433",
            "\u0421\u043e\u043b\u044c - \u043f\u043e \u0432\u043a\u0443\u0441\u0443",
            "\u041c\u043e\u043b\u043e\u0442\u044b\u0439 \u0447\u0435\u0440\u043d\u044b\u0439 \u043f\u0435\u0440\u0435\u0446 - \u043f\u043e \u0432\u043a\u0443\u0441\u0443"
        ).mapIndexed { index, text -> Ingredient(index, text, 0.0, "", 0.0, 0) }
        IngredientsBlockContent(
            ingredientsBlock = IngredientGroup("\u041e\u0441\u043d\u043e\u0432\u043d\u044b\u0435", ingredients)
        )
    }

    private val bottomLambda: @Composable RowScope.() -> Unit = {}

    /**
     * Returning the stored field rather than a new lambda literal gives every caller an identical
     * instance.
     */
    fun getContentLambda(): @Composable RowScope.(Int) -> Unit = contentLambda

    fun getTopBarLambda(): @Composable () -> Unit = topBarLambda
}
