/*
 * Lays out the recipe's add-to-list and buy buttons in one row. Each button's status is derived
 * from RecipeState, and each tap becomes a ScreenEvent passed to onEvent. Only the add-to-list
 * button depends on window size; its text and label become empty strings on LARGE_15 and LARGE_17.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui2.AppTheme

@Composable
fun RecipeActions(
    modifier: Modifier = Modifier,
    recipeState: RecipeState,
    onEvent: (ScreenEvent) -> Unit = {},
) {
    Row(
        modifier = modifier,
    ) {
        // Button texts are hidden for the largest sizes
        val showText = AppTheme.windowSize.adSize !in listOf(
            AdSize.LARGE_15,
            AdSize.LARGE_17
        )
        // This button is sized by its content plus an 8 dp end gap. A tap sends the ingredients
        // that recipeState holds when the lambda runs.
        AddToListButton(
            modifier = Modifier
                .padding(end = 8.dp)
                .testTag("MaterialAddToListButton"),
            status = recipeState.uiState.recipeInfo.ingredients.status(),
            colors = AddToListButtonColors(Palette.addToListBackground, Palette.addToListContent),
            text = if (showText) stringResource(R.string.add_to_list) else "",
            label = if (showText) stringResource(R.string.add_to_list_short) else "",
            onClick = { onEvent(IngredientsEvent.StateChanged(recipeState.uiState.recipeInfo.ingredients)) },
        )

        // Measured after the first button, fillMaxWidth makes it take the rest of the row. Its
        // text and label never depend on window size, and a tap always emits
        // RecipeEvent.OrderProducts.
        BuyButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("MaterialBuyButton"),
            status = recipeState.uiState.orderInfo.status(),
            colors = BuyButtonColors(Palette.buyButton, Palette.buyButton),
            text = stringResource(R.string.buy),
            label = stringResource(R.string.buy_label),
            onClick = { onEvent(RecipeEvent.OrderProducts) },
        )
    }
}
