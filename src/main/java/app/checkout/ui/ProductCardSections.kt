package app.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart2.ProductCard
import app.pricing.formatCaption
import app.storecart2.ErrorText
import app.ui.components3.StyledText
import app.food.ui.QuantityColors
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import ru.x5.food.R
import ui2.AppTheme

// Sections of the product card view (app.food.ui.ProductCardKt).

/** The cart warning (WarningBannerContent). */
@Composable
fun WarningBanner(warning: ErrorText, onDismiss: () -> Unit) {
    WarningBannerContent(warning, onDismiss)
}

/** A titled list of the product's common information ("title: value unit"). */
@Composable
fun ListSection(modifier: Modifier, title: String, items: ImmutableList<ProductCard.CommonInformation>) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        StyledText(text = title, style = AppTheme.typography.title)
        items.forEach { item ->
            InfoRow(item.title, item.formatCaption())
        }
    }
}

/** The product's nutrients under their title: OptionListContent. */
@Composable
fun OptionList(modifier: Modifier, nutrients: ImmutableList<ProductCard.Nutrient>, title: String) {
    OptionListContent(modifier = modifier, list = nutrients, title = title)
}

@Composable
private fun InfoRow(title: String, value: String) {
    Row {
        StyledText(modifier = Modifier.weight(1f), text = title, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        StyledText(modifier = Modifier.padding(start = 8.dp), text = value, style = AppTheme.typography.body)
    }
}

/**
 * The product's quantity control: while it is in the cart (showQuantity) "-", its amount in the
 * cart (quantity) with the unit and "+", otherwise the add button alone; "+" stays off when the
 * available count (maxQuantity) is reached (isQuickCartItem).
 */
@Composable
fun showProductQuantity(
    modifier: Modifier,
    showQuantity: Boolean,
    maxQuantity: BigDecimal?,
    quantity: BigDecimal? = null,
    unitOfMeasurementLabel: String,
    colors: QuantityColors,
    isQuickCartItem: Boolean,
    onPlusAction: () -> Unit,
    onMinusAction: () -> Unit,
) {
    val content: Color = if (isQuickCartItem) colors.content.disabled() else colors.content.normal()
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (showQuantity) {
            IconButton(onClick = onMinusAction) {
                StyledText(text = "\u2212", style = AppTheme.typography.headline, color = colors.content.normal())
            }
            val amount = quantity?.stripTrailingZeros()?.toPlainString()
            StyledText(text = listOfNotNull(amount, unitOfMeasurementLabel).joinToString(" "), style = AppTheme.typography.body)
        }
        IconButton(onClick = onPlusAction, enabled = !isQuickCartItem) {
            Icon(Icons.Default.Add, contentDescription = stringResource(R.string.order_add_to_basket), tint = content)
        }
    }
}
