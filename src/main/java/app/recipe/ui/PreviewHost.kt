/*
 * Holds a fixed sample ingredient row as a composable lambda, which is returned by
 * getBaseComposable.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

public object PreviewHost {
    /**
     * Index 0, a fixed title and quantity, and a no-op click render one static row.
     */
    private val baseComposable: @Composable () -> Unit = {
        IngredientItem(
            index = 0,
            title = "\u041a\u043e\u043d\u0441\u0435\u0440\u0432\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u0430\u044f \u043a\u0440\u0430\u0441\u043d\u0430\u044f \u0444\u0430\u0441\u043e\u043b\u044c",
            measureAndCount = "200 kg",
            onClick = {},
        )
    }
    private val interactiveComposable: @Composable RowScope.(Int) -> Unit = {}

    public fun getBaseComposable(): @Composable () -> Unit = baseComposable
}
