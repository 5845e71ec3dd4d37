/*
 * Renders a list of candidate products for replacing an ingredient, with a back-arrow app bar and
 * an apply button that floats over the list. The screen keeps no state of its own: it draws from
 * RecipeElveNixState and sends every user action out through onEvent as a RecipeElveNixEffect.
 * Tapping back sends GoBack, tapping a product sends IngredientSelected, and tapping apply sends
 * OpenReplacement. The highlighted product and the apply button both follow state.newSelectedId,
 * so they change only once the caller feeds back an updated state.
 */
package ui.elvenix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.food2.AppBar
import app.recipe2.RecipeElveNixState
import app.velmeza.ui.SuggestedProductItem
import app.resources.ElveNixStrings
import app.ui.buttons.PrimaryButton
import ui2.AppTheme
import icons.AppIcons
import ru.x5.feature_recipe_order.replace_ingredient.mvi.RecipeElveNixEffect

@Composable
fun ElveNixScreen(
    modifier: Modifier = Modifier,
    onEvent: (RecipeElveNixEffect) -> Unit = {},
    state: RecipeElveNixState
) {
    // The Scaffold's inner padding is applied to the Box so that the list and the button start
    // below the app bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                title = androidx.compose.ui.res.stringResource(ElveNixStrings.title),
                backIcon = androidx.compose.ui.res.painterResource(AppIcons.back),
                backIconColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary),
                onBack = { onEvent(RecipeElveNixEffect.GoBack) }
            )
        },
        backgroundColor = AppTheme.colors.surface,
        content = { paddingValue ->
            Box(
                modifier = Modifier
                    .padding(paddingValue)
                    .fillMaxSize()
            ) {
                // The same spacing serves as the list's side and top padding, the gap between
                // items and the button's side and bottom margin.
                val spacing = 16.dp
                // The 82.dp bottom padding lets the last items scroll clear of the apply button,
                // which is drawn over the bottom of the same Box.
                LazyColumn(
                    contentPadding = PaddingValues(start = spacing, top = spacing, end = spacing, bottom = 82.dp),
                    verticalArrangement = Arrangement.spacedBy(spacing)
                ) {
                    // A product counts as selected when its goodsId equals state.newSelectedId.
                    // Products sharing a goodsId would all show as selected.
                    state.ingredients.forEach { product ->
                        item {
                            // A click does not change the highlight directly; it reports the
                            // goodsId, and the highlight moves only when a new state arrives with
                            // that id in newSelectedId.
                            SuggestedProductItem(
                                product = product,
                                isSelected = state.newSelectedId == product.goodsId,
                                onClick = {
                                    onEvent(RecipeElveNixEffect.IngredientSelected(product.goodsId))
                                }
                            )
                        }
                    }
                }
                // The button appears only while the pending choice differs from the current one;
                // with selectedId A, tapping B shows it, and tapping A again hides it.
                if (state.newSelectedId != state.selectedId) {
                    // Applying sends the pending goodsId together with state.productId,
                    // identifying which product is replaced and by what.
                    PrimaryButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(start = spacing, end = spacing, bottom = spacing),
                        text = androidx.compose.ui.res.stringResource(ElveNixStrings.applyButton),
                        onClick = {
                            onEvent(
                                RecipeElveNixEffect.OpenReplacement(
                                    state.newSelectedId,
                                    state.productId
                                )
                            )
                        }
                    )
                }
            }
        }
    )
}
