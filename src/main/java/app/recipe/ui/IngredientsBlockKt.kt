/*
 * Renders an ingredient group as a clickable header row above a list of ingredient rows, and
 * formats each row's amount. The local expanded flag starts true. For expandable blocks, a header
 * click flips it, and that flag drives both the icon's rotation animation and the
 * AnimatedVisibility around the list. For non-expandable blocks the flag never changes, so the
 * list stays visible and the click goes to onToggle instead. Amounts come from the ingredient's
 * own measure or its weight, rounded to one decimal by the shared Double formatter.
 */
package app.recipe.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.edge.IngredientsBlock
import app.recipe.effects.RecipeEvent
import testing.withTestTag
import icons.AppIcons
import ui2.AppTheme
import app.ui.components3.StyledText

/**
 * modifier styles the outer column while modifier2 styles only the header row, so callers can pad
 * or tag the header without affecting the list.
 */
@Composable
fun IngredientsBlockContent(
    modifier: Modifier = Modifier,
    modifier2: Modifier = Modifier,
    ingredientsBlock: IngredientsBlock,
    isExpandable: Boolean = true,
    onViewEvent: ((RecipeEvent) -> Unit)? = null,
    onExpandContent: @Composable RowScope.() -> Unit = {},
    onClick: @Composable RowScope.(String) -> Unit = {},
    onToggle: () -> Unit = {},
) {
    // Held with remember rather than rememberSaveable, so the block is expanded again after a
    // configuration change or after leaving and re-entering composition.
    var expanded by remember { mutableStateOf(true) }
    // The icon is drawn unrotated when collapsed and turned half a circle when expanded, animating
    // between the two on each toggle.
    val rotation by animateFloatAsState(if (expanded) 180.0f else 0.0f, label = "")
    Column(modifier = modifier.fillMaxWidth()) {
        // Remembered so the same interaction source, and with it the ripple state, survives
        // recompositions of the header.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = modifier2
                .fillMaxWidth()
                .clip(AppTheme.shapes.medium)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = {
                        // Expandable blocks toggle themselves, others delegate the click
                        if (isExpandable) {
                            expanded = !expanded
                        } else {
                            onToggle()
                        }
                    },
                )
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Caller content comes first in the row, before the title; the title's weight with
            // fill set to true makes it take the remaining width even when the text is short,
            // which pushes the icon to the end.
            onExpandContent()
            StyledText(
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
                    .weight(0.75f, true),
                text = ingredientsBlock.title,
                style = AppTheme.typography.title,
            )
            // Non-expandable blocks show no icon, since their click collapses nothing.
            if (isExpandable) {
                Icon(
                    painter = painterResource(AppIcons.expandMore),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation).withTestTag("MaterialExpandMoreIcon"),
                    tint = AppTheme.colors.icon,
                )
            }
        }
        // Both directions take 300 ms for the size change, with a fade running alongside it.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(animationSpec = tween(300)) + fadeIn(),
            exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(),
        ) {
            Column(modifier = Modifier.withTestTag("MaterialIngredientsBlockList")) {
                // Rows follow the model's list order; an empty list leaves only the header with
                // content.
                for (ingredient in ingredientsBlock.ingredients) {
                    // Each row's click hands the ingredient's name, not its id, to onClick; the
                    // fifth argument is passed as null.
                    IngredientItem(
                        Modifier.withTestTag("MaterialIngredientItem"),
                        ingredient.id,
                        ingredient.name,
                        ingredient.amountText(),
                        null,
                        { onClick(ingredient.name) },
                    )
                }
            }
        }
    }
}

/**
 * The amount shown next to an ingredient: its own measure with its count when it has one (e.g.
 * "2 ст. л."), else its weight in grams (as ui/recipe/sheet/RecipeSheetScreen; GUESS: the unit is
 * not given by the model); to one decimal, as amounts scaled to the portions may have many.
 */
private fun app.edge.Ingredient.amountText(): String =
    if (custom.isNotBlank()) "${count.shown()} $custom" else "${measure.shown()} г"

/**
 * Rounds half up to one decimal, then drops trailing zeros: 2.25 gives "2.3", 2.0 gives "2", and
 * 10.0 gives "10" because toPlainString avoids the "1E+1" form that stripTrailingZeros would
 * otherwise print. NaN or infinite values make toBigDecimal throw.
 */
private fun Double.shown(): String = toBigDecimal().setScale(1, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
