/*
 * Renders one tappable service tile inside an elevated ButtonSurface: a 32dp icon over a centred
 * title, with an optional caption at the top-end corner. The icon is a remote image when
 * service.analyticsName is non-empty. Otherwise it is the local iconRes drawable.
 * Service.Highlighted services switch the local icon tint and the title colour to the theme
 * highlight colour. Taps on the padded Box show a ripple and call onClick with no arguments.
 */
package app.services

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ui.ButtonSurface
import app.dispatch.ButtonShape
import app.services.model.Service
import app.text.span.TextStyle
import ui2.AppTheme
import app.checkout.ui.Caption
import app.ui.components3.StyledText
import app.ui.image.RemoteImage
import testing.withTestTag as testId

/**
 * textStyle and shape are nullable and are passed straight to StyledText and ButtonSurface.
 * ServicesSection passes shape = null for cards placed inside its own surface.
 */
@Composable
public fun ServiceCard(
    modifier: Modifier,
    service: Service,
    textStyle: TextStyle? = AppTheme.typography.caption,
    shape: ButtonShape? = AppTheme.shapes.small,
    border: BorderStroke? = null,
    containerColor: Color = AppTheme.colors.surface,
    titleColor: Color = AppTheme.colors.primary,
    contentAlignment: Alignment = Alignment.TopCenter,
    onClick: () -> Unit
) {
    ButtonSurface(
        modifier = modifier,
        color = containerColor,
        border = border,
        elevation = 16.dp,
        shape = shape
    ) {
        // remember keeps one interaction source across recompositions of this card, so the ripple
        // state is not lost.
        val interactionSource = remember { MutableInteractionSource() }
        // clickable comes before padding, so the whole card, including its 8dp inset, takes taps
        // and shows the ripple.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = { onClick() }
                )
                .padding(8.dp)
        ) {
            // contentAlignment places only the icon-and-title column; the subtitle caption ignores
            // it and stays at TopEnd.
            Column(
                modifier = Modifier.align(contentAlignment),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The tint is applied only to the local drawable below; the remote image branch
                // takes no colorFilter.
                val colorFilter = if (service is Service.Highlighted) {
                    ColorFilter.tint(AppTheme.colors.highlight)
                } else {
                    null
                }
                // A null or empty analyticsName falls back to the iconRes drawable.
                val iconUrl = service.analyticsName
                if (!iconUrl.isNullOrEmpty()) {
                    // Both branches carry the tag "MainServiceIcon" + id, so tests find the icon
                    // whatever its source.
                    RemoteImage(
                        modifier = Modifier
                            .testId("MainServiceIcon" + service.id)
                            .size(32.dp),
                        url = service.analyticsName,
                        contentScale = ContentScale.Crop,
                        backgroundColor = containerColor
                    )
                } else {
                    Image(
                        painter = painterResource(service.iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .testId("MainServiceIcon" + service.id)
                            .size(32.dp),
                        colorFilter = colorFilter
                    )
                }
                Spacer(Modifier.height(4.dp))
                // Highlighted services override the caller's titleColor; all others use it.
                val textColor = if (service is Service.Highlighted) {
                    AppTheme.colors.highlight
                } else {
                    titleColor
                }
                // The Box takes the size of its larger child. Titles of one or two lines therefore
                // share the two-line height, and longer titles still make the card taller.
                Box {
                    // Empty two-line text keeps every card title at the same height.
                    StyledText(
                        text = "",
                        style = textStyle,
                        textAlign = TextAlign.Center,
                        minLines = 2,
                        color = textColor
                    )
                    // The real title has no minLines, so its height follows its own text while the
                    // placeholder underneath sets the minimum.
                    StyledText(
                        modifier = Modifier.testId("MainServiceTitle" + service.id),
                        text = stringResource(service.title),
                        style = textStyle,
                        textAlign = TextAlign.Center,
                        color = textColor
                    )
                }
            }
            // Reading into a local val lets the null check below smart-cast it to non-null.
            val subtitle = service.subtitle
            if (subtitle != null) {
                // Declared after the Column, the caption is drawn over the icon and title where
                // they overlap.
                Caption(Modifier.align(Alignment.TopEnd), subtitle)
            }
        }
    }
}
