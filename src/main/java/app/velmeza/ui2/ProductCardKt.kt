/*
 * Renders a single product line: a disabled checkbox, the product title and its formatted weight
 * side by side, followed by 16dp of space and an optional divider. The caller decides through
 * showFlag whether that divider is drawn, which lets a list separate consecutive cards without a
 * trailing line.
 */
package app.velmeza.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.order.VelmeZaProduct
import app.ui.components3.StyledText as styledText
import ui2.AppTheme

/**
 * The modifier is applied to the outer Column before the 16dp top padding, so padding the caller
 * adds sits outside that gap.
 */
@Composable
fun ProductCard(
    modifier: Modifier = Modifier,
    product: VelmeZaProduct,
    showFlag: Boolean
) {
    Column(modifier = modifier.padding(top = 16.dp)) {
        Row {
            // Display-only checkbox: always unchecked and disabled
            Checkbox(
                checked = false,
                onCheckedChange = {},
                modifier = Modifier.wrapContentSize().size(20.dp),
                enabled = false,
                colors = CheckboxDefaults.colors(disabledColor = AppTheme.colors.textPrimary)
            )
            // Because of weight(1f), the title takes only the width left after the checkbox and
            // the unweighted weight text are measured, so long titles wrap (up to three lines)
            // instead of pushing the weight off screen.
            styledText(
                modifier = Modifier.padding(start = 8.dp).weight(1f),
                text = product.title,
                style = AppTheme.typography.body,
                maxLines = 3,
                color = AppTheme.colors.textPrimary
            )
            // Having no weight, this text keeps its full measured width, and the title yields
            // space to it.
            styledText(
                modifier = Modifier.padding(start = 8.dp),
                text = product.formattedWeight,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary
            )
        }
        Spacer(Modifier.height(16.dp))

        // When showFlag is false, the card ends with the spacer and no line below it.
        if (showFlag) {
            Divider(color = AppTheme.colors.primary, thickness = 1.dp)
        }
    }
}
