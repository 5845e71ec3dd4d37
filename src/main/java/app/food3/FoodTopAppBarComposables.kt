/*
 * Provides a RowScope top-bar composable that emits nothing, and also exposes it as a lambda for
 * slots that take RowScope content.
 */
package app.food3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object FoodTopAppBarComposables {

    @Composable
    fun RowScope.FoodTopAppBar() {
        FoodTopAppBarContent()
    }

    @Composable
    private fun RowScope.FoodTopAppBarContent() {
        // Пустой блок действий верхней панели
    }

    val composableLambda: @Composable RowScope.() -> Unit = {
        FoodTopAppBar()
    }
}
