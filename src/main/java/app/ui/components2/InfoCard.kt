/*
 * Renders a card with a cover image or placeholder, an overlapping thumbnail and, when enabled, a
 * small round badge, followed by a primary text line and an optional footer. The primary text is
 * resolved once from title, firstLine and secondLine through DisplayTextOrLegacy on the current
 * context. The cover and the thumbnail share the same onClick. Each has its own remembered
 * interaction source, and thenIf with enabled decides whether either one gets a click modifier.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.text.DisplayTextOrLegacy
import icons.AppIcons
import app.ui.components3.StyledText
import ui2.AppTheme
import app.core3.thenIf
import com.bumptech.glide.o0

@Composable
fun showCard(
    modifier: Modifier = Modifier,
    thumbnailUrl: String? = null,
    coverUrl: String? = null,
    title: String? = null,
    firstLine: String? = null,
    secondLine: String? = null,
    footer: String? = null,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
) {
    // All three text inputs are passed through as they are, nulls included, so any fallback
    // between them is decided inside DisplayTextOrLegacy.
    val primary = LocalContext.current.DisplayTextOrLegacy(title, firstLine, secondLine)
    Column(modifier = modifier) {
        Box {
            // Remembered so that pressed state survives recomposition; two separate sources keep a
            // press on the cover from showing a ripple on the thumbnail, and the reverse.
            val thumbnailInteraction = remember { MutableInteractionSource() }
            val coverInteraction = remember { MutableInteractionSource() }
            // Blank URLs fall back to the placeholder the same as null ones, so an empty string
            // never reaches drawCoverUrlImage.
            if (!coverUrl.isNullOrBlank()) {
                drawCoverUrlImage(
                    coverUrl,
                    Modifier.thenIf(enabled) {
                        clickable(
                            interactionSource = coverInteraction,
                            indication = ripple(bounded = true),
                            onClick = onClick,
                        )
                    },
                )
            } else {
                drawCoverPlaceholder()
            }
            // Thumbnail overlaps the lower part of the cover
            val topOffset = 84.dp
            // Drawn after the cover inside the same Box, so it stacks on top of it; the 84dp top
            // padding moves it down into the cover's area.
            drawThumbnailPreview(
                Modifier.padding(start = AppTheme.spacing.medium, top = topOffset).thenIf(enabled) {
                    clickable(
                        interactionSource = thumbnailInteraction,
                        indication = ripple(bounded = true, radius = 40.dp),
                        onClick = onClick,
                    )
                },
                thumbnailUrl,
                80,
                40,
            )
            // The badge shows only when enabled, the same flag that makes the images clickable.
            // Its paddings add up to a start offset of medium spacing plus 56dp and a top offset
            // of 84dp plus 52dp, which is 136dp. The circle background comes before the inner 4dp
            // padding, so it fills the whole 24dp while the icon draws in the 16dp inside.
            if (enabled) {
                Icon(
                    painter = o0(AppIcons.badge),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = AppTheme.spacing.medium, top = topOffset)
                        .padding(start = 56.dp, top = 52.dp)
                        .size(24.dp)
                        .background(AppTheme.colors.iconBackground, CircleShape)
                        .padding(4.dp),
                    tint = Color.White,
                )
            }
        }
    }
    // This spacer and the texts below come after the Column closes, so they are placed in whatever
    // layout calls showCard and are not affected by modifier.
    Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
    StyledText(
        modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
        text = primary,
        style = AppTheme.typography.body,
        color = AppTheme.colors.secondaryText,
    )
    Spacer(modifier = Modifier.height(AppTheme.spacing.small))
    // Only a null footer is skipped; an empty string still renders an empty StyledText, unlike the
    // blank check used for coverUrl.
    if (footer != null) {
        StyledText(
            modifier = Modifier.padding(start = AppTheme.spacing.medium),
            text = footer,
            style = AppTheme.typography.footnote,
            color = AppTheme.colors.secondaryText,
        )
    }
}
