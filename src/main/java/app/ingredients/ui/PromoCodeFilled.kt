/*
 * Draws a fixed-height card for an applied promo code. It shows a leading remote image or default
 * icon, a label above the code value, and edit and delete buttons that call the passed lambdas.
 * Every part carries a test tag so UI tests can find it.
 */
package app.ingredients.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.card.AppCard
import icons.AppIcons
import app.imageloader2.AsyncImage as RemoteImage
import testing.withTestTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import ugc.R

@Composable
public fun showPromoCodeFilled(
    modifier: Modifier = Modifier,
    promoCodeText: String,
    imageUrl: String? = null,
    onEditClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
) {
    // Height 80dp equals 16dp top padding, the 48dp row and 16dp bottom padding.
    AppCard(
        modifier = modifier.fillMaxWidth().height(80.dp).withTestTag("UgcPromoCodeFilled"),
        backgroundColor = AppTheme.colors.backgroundSecondary,
        cornerRadius = 12.dp,
    ) {
        // The row height of 48dp matches the text column below, so image, texts and buttons share
        // one band.
        Row(modifier = Modifier.padding(16.dp).height(48.dp)) {
            // A remote image when the promo code has one, the default icon otherwise
            if (imageUrl != null) {
                // The image and the fallback icon use the same padding and size, so the layout
                // does not shift when imageUrl changes between null and a value.
                RemoteImage(
                    modifier = Modifier.padding(top = 2.dp).size(32.dp).withTestTag("UgcPromocodeImage"),
                    url = imageUrl,
                    backgroundColor = AppTheme.colors.backgroundSecondary,
                )
            } else {
                Icon(
                    painter = painterResource(AppIcons.promoCode),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 2.dp).size(32.dp).withTestTag("UgcPromocodeIcon"),
                    tint = androidx.compose.ui.graphics.Color.Unspecified,
                )
            }
            // weight(1f) gives the text box all width left after the 32dp leading graphic and the
            // buttons, which pushes the buttons to the row's end.
            Box(modifier = Modifier.padding(horizontal = 8.dp).fillMaxHeight(1.0f).weight(1f)) {
                // The two 22dp texts plus 2dp top padding fill 46dp of this 48dp column.
                Column(modifier = Modifier.height(48.dp).fillMaxWidth().align(Alignment.Center)) {
                    AppText(
                        modifier = Modifier.fillMaxWidth().padding(top = 2.dp).height(22.dp)
                            .withTestTag("UgcPromocodeAppliedLabel"),
                        text = stringResource(R.string.ugc_promocode_applied_label),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.textPrimary,
                    )
                    AppText(
                        modifier = Modifier.fillMaxWidth().height(22.dp).withTestTag("UgcPromocodeValue"),
                        text = promoCodeText,
                        style = AppTheme.typography.subtitle,
                        color = AppTheme.colors.textPrimary,
                    )
                }
            }
            Row {
                // Each button is 24dp plus 12dp end padding, so the pair takes 72dp. With the
                // default empty lambdas, taps do nothing.
                IconButton(
                    onClick = onEditClick,
                    modifier = Modifier.padding(end = 12.dp).size(24.dp).withTestTag("UgcPromocodeEditBtn"),
                    content = PromoCodeIcons.edit,
                )
                IconButton(
                    onClick = onDeleteClick,
                    modifier = Modifier.padding(end = 12.dp).size(24.dp).withTestTag("UgcPromocodeDeleteBtn"),
                    content = PromoCodeIcons.delete,
                )
            }
        }
    }
}
