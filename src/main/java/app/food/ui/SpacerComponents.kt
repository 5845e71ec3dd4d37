/*
 * Provides a lazy-list item lambda that ignores its Int index and always renders FoodListScreen
 * with 16.dp of top padding.
 */
package app.food.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerComponents {
    val composableLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        drawSpacerContent()
    }

    @Composable
    private fun drawSpacerContent() {
        FoodListScreen(modifier = Modifier.padding(top = 16.dp))
    }
}
