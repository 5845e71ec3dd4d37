/*
 * Draws the bottom sheet that lists a clip's ingredients, choosing between an error view with
 * retry, a loader and the ingredient list from one view state. User actions leave only as
 * ClipIngredientsEvent values through the passed callback: retry sends ReloadEvent and the buy
 * button sends AccentButtonClickEvent. The list scrolls under an optional button pinned to the
 * bottom of a box sized to 95% of the available height, and each row's amount text comes from a
 * private extension on the ingredient.
 */
package ui.recipe.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetView
import buttons.ActionButton
import buttonstyle.ButtonColorSet
import buttonstyle.IconPosition
import app.components.actionStateContent
import app.recipe.ui.IngredientItem
import loader.LoaderBody as LoadingView
import clips.ingredients.ClipIngredientViewState
import clips.ingredients.ClipIngredientsEvent
import app.ui.colors.AppColors
import ugcrecipe.R

@Composable
fun sheetContent(state: ClipIngredientViewState, onViewEvent: (ClipIngredientsEvent) -> Unit) {
    BottomSheetView(Modifier.padding(horizontal = 16.dp)) {
        // Error is checked before loading, so a failed state shows the error view even while loading
        // is still set.
        if (state.error != null) {
            // Of the two lambdas passed here, only the last emits an event, ReloadEvent; the other
            // does nothing.
            state.error.actionStateContent(
                Modifier.fillMaxHeight(0.95f),
                true,
                {},
                { onViewEvent(ClipIngredientsEvent.ReloadEvent) }
            )
        } else if (state.loading) {
            LoadingView(Modifier.fillMaxHeight(0.95f))
        } else {
            ingredientsContent(state, onViewEvent)
        }
    }
}

@Composable
private fun ingredientsContent(state: ClipIngredientViewState, onViewEvent: (ClipIngredientsEvent) -> Unit) {
    // The Box lets the button be drawn over the scrolling column, and its 95% height matches the
    // error and loading views.
    Box(Modifier.fillMaxHeight(0.95f)) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // withIndex gives each row its zero-based position for IngredientItem; rows get no
            // click handler.
            for ((index, ingredient) in state.ingredients.withIndex()) {
                IngredientItem(
                    index = index,
                    title = ingredient.name,
                    measureAndCount = ingredient.amountText(),
                    onClick = null
                )
            }
            // Leaves room so the last item is not hidden behind the button
            Spacer(Modifier.height(108.dp))
        }
        if (state.showBuyButton) {
            val colors = ButtonColorSet(AppColors.accent, AppColors.accent)
            val iconPosition = when (state.isProductsInCart) {
                true -> IconPosition.END
                false -> IconPosition.START
            }
            val text = stringResource(R.string.ingredients_button_text)
            val subtext = stringResource(R.string.ingredients_button_subtext)
            // Aligned to the bottom center with 32 dp below it, so it overlaps the column, whose
            // 108 dp spacer keeps the last row reachable above it.
            ActionButton(
                Modifier.padding(bottom = 32.dp).fillMaxWidth().align(Alignment.BottomCenter),
                colors,
                iconPosition,
                { onViewEvent(ClipIngredientsEvent.AccentButtonClickEvent) },
                text,
                subtext
            )
        }
    }
}

/**
 * The amount shown next to an ingredient: its own measure with its count when it has one (e.g.
 * "2 ст. л."), else its weight in grams (GUESS: the unit is not given by the model).
 */
private fun app.edge.Ingredient.amountText(): String =
    if (custom.isNotBlank()) "${count.toBigDecimal().stripTrailingZeros().toPlainString()} $custom"
    else "${measure.toBigDecimal().stripTrailingZeros().toPlainString()} г"
