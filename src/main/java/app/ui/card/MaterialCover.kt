/*
 * Lays out a material card's cover as overlays on one cropped image. There is at most one
 * bottom-start caption, either the type label or the shortened theme. A marketing caption can sit
 * at the top start, and a centred play icon marks videos. Taps on the marketing caption go to
 * onMarketingClick, and taps anywhere else go to onClick. The captions share CoverText's
 * translucent rounded pill.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.materials4.ArticleMaterialType
import app.materials4.MaterialType
import app.materials4.NewsMaterialType
import app.materials4.ProductMaterialType
import app.materials4.RecipeMaterialType
import app.ui.components3.StyledText
import coil3.compose.AsyncImage
import icons.AppIcons
import resources.R
import ui2.AppTheme

/**
 * Cover of a material card: the image, then either the type label ([showTypeLabel]) or the
 * breadcrumb [theme], then the marketing button ([showMarketing]) and the play icon ([isVideo]).
 * The whole cover is clickable.
 */
@Composable
fun MaterialCover(
    imageUrl: String?,
    theme: String?,
    showMarketing: Boolean,
    isVideo: Boolean,
    expandedBreadcrumb: Boolean,
    type: MaterialType,
    showTypeLabel: Boolean,
    modifier: Modifier = Modifier,
    onMarketingClick: () -> Unit,
    onClick: () -> Unit,
) {
    // The background comes before clip, so it fills the unclipped bounds, while the image and
    // overlays are cut to the card shape. clickable comes after clip, so its ripple stays inside
    // that shape. The video test tag is added only when isVideo is set.
    Box(
        modifier = modifier
            .then(if (isVideo) Modifier.testTag("MaterialCardVideoCover") else Modifier)
            .background(AppTheme.colors.surface)
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onClick)
    ) {
        // The image fills the cover's width, and Crop scales it to cover its bounds and trims
        // whatever sticks out.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.testTag("MaterialImage").fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // The type label wins over the theme: with showTypeLabel set, the theme is not shown even
        // when present. A type MaterialLabel has no string for draws nothing at all.
        if (showTypeLabel) {
            MaterialLabel(type)
        } else if (theme != null) {
            // For a 25-character theme, the short form keeps 18 characters plus three dots, 21 in
            // all, and the expanded form shows it whole. CoverText's 200dp cap can still cut it
            // further with an ellipsis.
            CoverText(
                // Longer themes are cut to 18 (30 when expanded) characters plus "...".
                text = theme.let { val max = if (expandedBreadcrumb) 30 else 18; if (it.length > max) it.take(max) + "..." else it },
                modifier = Modifier.align(Alignment.BottomStart).padding(8.dp).testTag("Breadcrumb"),
            )
        }
        // The marketing caption has its own clickable, nested inside the cover's, so a tap on it
        // runs onMarketingClick and not the cover's onClick.
        if (showMarketing) {
            CoverText(
                text = stringResource(R.string.ad_label),
                modifier = Modifier.align(Alignment.TopStart).padding(12.dp).clickable(onClick = onMarketingClick),
            )
        }
        // The 48dp centred play icon is drawn only for video cards.
        if (isVideo) {
            // The icon is drawn last, so it sits above the image and any caption where they
            // overlap.
            Image(
                painter = painterResource(AppIcons.play),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(48.dp).testTag("PlayButton"),
            )
        }
    }
}

/** Type label at the bottom-start corner, one per material type. */
@Composable
private fun BoxScope.MaterialLabel(type: MaterialType) {
    // The when only picks a string resource. For any other MaterialType, the else branch returns
    // from the whole function, so no caption is composed.
    val text = when (type) {
        is RecipeMaterialType -> R.string.material_label_recipe
        is ArticleMaterialType -> R.string.material_label_article
        is NewsMaterialType -> R.string.material_label_news
        is ProductMaterialType -> R.string.material_label_product
        else -> return
    }
    // Placed at bottom-start with 8dp padding, the same spot and inset as the breadcrumb, so the
    // two never appear together.
    CoverText(
        text = stringResource(text),
        modifier = Modifier.align(Alignment.BottomStart).padding(8.dp).testTag("MaterialLabel"),
    )
}

/** One line of caption text on a rounded translucent overlay. */
@Composable
private fun CoverText(text: String, modifier: Modifier) {
    // clip before background rounds the translucent fill to 8dp corners, and padding then insets
    // the text. sizeIn, applied inside that padding, caps the text at 200dp, so the pill is at
    // most 216dp wide and longer text ends in an ellipsis on its single line.
    StyledText(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.overlay)
            .padding(horizontal = 8.dp, vertical = 1.dp)
            .sizeIn(maxWidth = 200.dp),
        text = text,
        style = AppTheme.typography.caption,
        color = AppTheme.colors.textInverse,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
