/*
 * Renders one ingredient row: optional leading content, a title and a measure-and-count value,
 * with a full-width divider below. When onClick is given, the padded row area becomes clickable
 * with a bounded ripple and reports the row's index. Without onClick, the row only gets the same
 * vertical padding.
 */
package app.recipe.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/**
 * The index is never displayed; it is only passed back to onClick and to content, so the caller
 * can tell which row was tapped or drawn.
 */
@Composable
fun IngredientItem(
    modifier: Modifier = Modifier,
    index: Int,
    title: String,
    measureAndCount: String,
    onClick: ((Int) -> Unit)?,
    content: (@Composable RowScope.(Int) -> Unit) = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Only clickable (with ripple) when a click handler is given
        val clickableModifier = if (onClick != null) {
            // The source is remembered so that pressed state and the ripple persist across
            // recompositions of the same row.
            val interactionSource = remember { MutableInteractionSource() }
            val indication = ripple(bounded = true)
            // Padding is applied after clickable, so the 12 dp vertical padding lies inside the
            // touch and ripple area.
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                ) { onClick.invoke(index) }
                .padding(vertical = 12.dp)
        } else {
            // This uses the same padding as the clickable variant, so rows keep equal height with
            // or without a handler.
            Modifier.padding(vertical = 12.dp)
        }

        Box(modifier = clickableModifier) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {

                // Content is emitted first in the Row, so whatever it draws sits left of the
                // title.
                content.invoke(this, index)

                // Among the shown children only the title is weighted, so it takes the width left
                // after content and the value; the end padding keeps 16 dp between title and
                // value.
                Text(
                    text = title,
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(end = 16.dp)
                        .weight(0.75f)
                        .testTag("MaterialIngredientItemTitle"),

                    style = AppTheme.typography.bodyLarge,
                )

                // The value is unweighted, so it is measured at its natural width before the title
                // gets the remaining space.
                Text(
                    text = measureAndCount,
                    modifier = Modifier
                        .wrapContentHeight()
                        .testTag("MaterialIngredientItemValue"),
                    style = AppTheme.typography.bodyLarge
                )

            }
        }

        // The divider sits outside the padded Box, so it is not part of the clickable area.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.outline,
        )
    }
}
