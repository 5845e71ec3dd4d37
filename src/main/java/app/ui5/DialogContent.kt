/*
 * Renders a flat card holding a header row made of an optional 12 dp accent icon followed by the
 * title text, both vertically centered inside padding. showTitledCard chooses the card's shape and
 * background and then delegates the row to drawDialogHeader. The title color comes from the
 * caller, while the icon tint is always Palette.accent. The JvmName annotations set the names that
 * Java callers see for the file class and for both functions.
 */
@file:JvmName("DialogContent")

package app.ui5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.AppIcons
import palette.Palette
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
@JvmName("showTitledCard")
fun showTitledCard(
    modifier: Modifier = Modifier,
    title: String,
    color: Color = Palette.accent,
    contentColor: Color = AppTheme.colors.cardBackground,
    showIcon: Boolean = false,
    isSmallRad: Boolean = false,
) {
    // Small radius rounds every corner; otherwise only the top end corner is rounded.
    val shape = if (isSmallRad)
        // The Int overload is a percentage of the card's size, so these corners scale with the
        // card, unlike the fixed 8.dp used below.
        RoundedCornerShape(8)
    else
        RoundedCornerShape(0.dp, 8.dp, 0.dp, 0.dp)

    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = contentColor,
        elevation = 0.dp,
        content = {
            drawDialogHeader(showIcon, title, color)
        },
    )
}

@Composable
@JvmName("showDialogContent")
internal fun drawDialogHeader(showIcon: Boolean, title: String, color: Color) {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        // The icon is added only when showIcon is true; otherwise the title starts right at the
        // row's 8 dp horizontal padding.
        if (showIcon)
            Image(
                painter = painterResource(AppIcons.CTG),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(12.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(Palette.accent),
            )

        StyledText(
            text = title,
            color = color,
            style = AppTheme.typography.body,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}
