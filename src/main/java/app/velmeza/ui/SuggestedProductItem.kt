/*
 * Draws one row of a selectable product list from a VelmeZaSuggestedProduct: the row only reports
 * taps, and the caller passes isSelected back in to move the mark.
 */
package app.velmeza.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.order.VelmeZaSuggestedProduct
import app.ui.components3.StyledText as styledText
import coil3.compose.AsyncImage
import ui2.AppTheme

/**
 * One suggested product of the replacement list: a selection mark, the product image, its name
 * and weight, and its cost (the sale cost when there is one). A tap anywhere selects it.
 */
@Composable
fun SuggestedProductItem(
    product: VelmeZaSuggestedProduct,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The row and the radio button share onClick, so a tap on the mark or anywhere else in the row
    // reports the same selection.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = isSelected, onClick = onClick)
        // Coil loads imagePath asynchronously, and the product name serves as the image's content
        // description.
        AsyncImage(
            model = product.imagePath,
            contentDescription = product.name,
            modifier = Modifier.padding(start = 8.dp).size(56.dp),
        )
        // weight(1f) gives the name column all the width the image and the cost leave, which keeps
        // the cost at the row's end.
        Column(modifier = Modifier.padding(horizontal = 8.dp).weight(1f)) {
            styledText(text = product.name, style = AppTheme.typography.body, maxLines = 3)
            styledText(
                text = product.weightVO,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
        // The sale cost is shown when present; when saleCostVO is null, costVO is shown instead.
        styledText(text = product.saleCostVO ?: product.costVO, style = AppTheme.typography.body)
    }
}
