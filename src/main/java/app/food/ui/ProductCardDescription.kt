package app.food.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart2.ProductCard
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The product's sale note and description under its price, and the link to its composition,
 * which opens in the composition sheet (Route2.CompositionBottomSheet). Each part shows only when
 * the product has it.
 */
@Composable
internal fun ProductCardDescription(product: ProductCard) {
    val saleDescription = product.saleDescription?.takeIf { it.isNotBlank() }
    val description = product.description?.takeIf { it.isNotBlank() }
    val composition = product.composition?.takeIf { it.isNotBlank() }
    if (saleDescription == null && description == null && composition == null) return
    Column(modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp)) {
        if (saleDescription != null) {
            StyledText(text = saleDescription, style = AppTheme.typography.body, color = AppTheme.colors.success)
        }
        if (description != null) {
            StyledText(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.product_card_description_title),
                style = AppTheme.typography.title,
            )
            StyledText(modifier = Modifier.padding(top = 8.dp), text = description, style = AppTheme.typography.body)
        }
        if (composition != null) {
            val title = stringResource(R.string.product_card_composition_title)
            StyledText(
                modifier = Modifier.padding(top = 16.dp).clickable { openComposition(title, composition) },
                text = title,
                style = AppTheme.typography.body,
                color = AppTheme.colors.link,
            )
        }
    }
}

/**
 * The route's path segments are decoded by the navigation once; the sheet then URL-decodes the
 * description itself, so the description is URL-encoded first.
 */
private fun openComposition(title: String, composition: String) {
    val description = URLEncoder.encode(composition, StandardCharsets.UTF_8.name())
    NavDispatcher.navigateTo(Route2.CompositionBottomSheet.buildRoute(Uri.encode(title), Uri.encode(description)))
}
