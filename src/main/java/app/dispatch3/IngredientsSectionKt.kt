/*
 * Builds the ingredients section of a recipe screen in Compose from a single RecipeState: an
 * optional header item, an optional native ad, nutrition values, a titled row, portion controls
 * and the ingredient groups. showIngredients does not change state. User actions leave through
 * callbacks: onEvent carries RecipeEvent values and onItem carries RecipeEffect values. Portion
 * buttons only emit events, so the scaled amounts change only when a new state with a different
 * portions count arrives and IngredientList rescales every group. The title row also reports
 * through onTitleVisibilityChange whether it sits above a fixed screen threshold.
 */
package app.dispatch3

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads.AdBanner
import app.ads.AdFormat
import ad.banner.AdSlot
import app.recipe.details.RecipeState
import app.recipe.effects.RecipeEffect
import app.recipe.effects.RecipeEvent
import app.recipe.model.ProductList
import app.recipe.model.scaledFor
import app.recipe.ui.IngredientsBlock
import app.recipe.ui.NutritionValues
import app.recipe.ui.ProductItem
import app.resources.AppIcons
import app.resources.Strings
import app.ui.components3.StyledText
import app.ui.scroll.scrollFraction
import app.ui.scroll.trackExit
import testing.withTestTag
import ui2.AppTheme
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

// Renders the main ingredient group followed by every further group, each
// scaled to the currently selected number of portions.
@Composable
private fun IngredientList(
    state: RecipeState,
    onItem: (RecipeEffect) -> Unit
) {
    // Recomputed when the portion count or the main group changes; other state changes reuse the
    // cached list. A missing main group still renders, with an empty title and no items.
    val primary = remember(state.preparation.portions, state.ingredients.main) {
        ProductList(
            state.ingredients.main?.title ?: "",
            state.ingredients.main?.items?.scaledFor(state.preparation.portions)?.toImmutableList()
                ?: persistentListOf()
        )
    }
    // Keyed on portions and its own source groups, like the main group, so both stay scaled to
    // the same count.
    val blocks = remember(state.preparation.portions, state.ingredients.groups) {
        state.ingredients.groups.map { component ->
            ProductList(
                component.title,
                component.items.scaledFor(state.preparation.portions)
            )
        }.toImmutableList()
    }
    // The main block is always drawn first, even when it holds no items, so the groups below
    // always follow a main block and a 16dp spacer.
    IngredientsBlock(
        modifier = Modifier.padding(horizontal = 16.dp),
        block = primary,
        onTap = onItem
    )
    Spacer(Modifier.height(16.dp))
    // Each further group is followed by its own spacer, so the list always ends with a trailing
    // 16dp gap before the caller's 8dp spacer.
    for (block in blocks) {
        IngredientsBlock(
            modifier = Modifier.padding(horizontal = 16.dp),
            block = block,
            onTap = onItem
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Lays out the section top to bottom in a fixed order. Every callback defaults to a no-op, so a
 * caller can pass only state and still get a static view.
 */
@Composable
fun showIngredients(
    modifier: Modifier = Modifier,
    state: RecipeState,
    onItem: (RecipeEffect) -> Unit = {},
    onEvent: (RecipeEvent) -> Unit = {},
    onTitleVisibilityChange: (Boolean) -> Unit = {},
    scrollState: ScrollState? = null
) {
    // Vertical position in the root above which the ingredients title counts as visible
    val visibilityThreshold = with(LocalDensity.current) { 56.dp.toPx() }

    // The trackExit lambda hands scrollState to scrollFraction exactly as given, including null
    // when the caller supplied none, and wraps the result in an IngredientsScrolled event.
    Column(
        modifier = modifier.trackExit {
            onEvent(RecipeEvent.IngredientsScrolled(scrollFraction(scrollState)))
        }
    ) {
        state.preparation.header?.let { header ->
            ProductItem(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
                header,
                onEvent
            )
        }

        // The ad appears only when ads are enabled in the ad settings and the user-level showAds
        // flag is also true. If either is false, the banner and its padding are both left out.
        if (state.user.adSettings.isEnabled && state.user.showAds) {
            AdBanner(
                Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 28.dp),
                AdFormat.NATIVE_SMALL,
                AdSlot.RECIPE.id
            )
        }

        state.preparation.nutrition?.let { nutrition ->
            NutritionValues(nutrition)
        }

        // The position check runs on each layout pass that places this row, scrolling included, so
        // the callback can fire repeatedly with the same value. The two conditions cover every y
        // value, so each pass reports exactly once. Example: at density 2 the threshold is 112px,
        // so y = 150 reports false and y = 112 or 100 reports true.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { coordinates ->
                    if (coordinates.positionInRoot().y > visibilityThreshold) {
                        onTitleVisibilityChange(false)
                    }
                    if (coordinates.positionInRoot().y <= visibilityThreshold) {
                        onTitleVisibilityChange(true)
                    }
                }
        ) {
            // The icon has a null content description, so accessibility services skip it and the
            // adjacent title text carries the meaning.
            Image(
                painter = painterResource(AppIcons.ingredients),
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
                    .align(Alignment.CenterVertically)
                    .withTestTag("MaterialIngredientsImage"),
                colorFilter = ColorFilter.tint(AppTheme.colors.accent)
            )
            Spacer(Modifier.width(8.dp))
            StyledText(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterVertically)
                    .withTestTag("MaterialIngredientsTitle"),
                text = stringResource(Strings.ingredientsTitle),
                style = AppTheme.typography.titleMedium
            )
        }
        Spacer(Modifier.height(24.dp))
        // The decrease and increase lambdas only emit events, so the count shown here stays at
        // state.preparation.portions until the caller supplies a new state.
        PortionsBlock(
            Modifier.withTestTag("MaterialPortionsBlock"),
            state.preparation.portions,
            state.preparation.label,
            { onEvent(RecipeEvent.DecreasePortions) },
            { onEvent(RecipeEvent.IncreasePortions) }
        )
        // Uses the same state as the portions block, so the displayed count and the scaled amounts
        // always come from one portions value.
        IngredientList(state = state, onItem = onItem)
        Spacer(Modifier.height(8.dp))
    }
}
