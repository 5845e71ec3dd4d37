/*
 * Renders a fixed-height button whose label and optional icon are styled from a ButtonSize and a
 * pair of colors. ButtonBody works out the enabled flag, shape, icon gap, modifier and Material
 * colors, then passes its RowScope content to ButtonIconContent. That function lays out an
 * optional left icon, the label and an optional right icon, in that order.
 */
package ui.button3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import ui2.AppTheme

@Composable
fun ButtonBody(
    modifier: Modifier = Modifier,
    text: StyledText,
    icon: IconSpec? = null,
    enabled: EnabledState? = EnabledState.ENABLED,
    size: ButtonSize,
    colors: LongPair,
    onClick: () -> Unit = {},
) {
    // Only DISABLED turns the button off, so a null enabled argument still gives an enabled
    // button.
    val isEnabled = enabled != EnabledState.DISABLED

    // Both sizes use the same shape
    val buttonShape = when (size) {
        ButtonSize.SMALL -> AppTheme.shapes.button
        ButtonSize.LARGE -> AppTheme.shapes.button
    }

    // Gap between the icon and the label
    val horizontalPadding = when (size) {
        ButtonSize.SMALL -> AppTheme.dimens.spacingSmall
        ButtonSize.LARGE -> AppTheme.dimens.spacingLarge
    }

    // The height comes from size, and widthIn with no arguments leaves the width unconstrained.
    val finalModifier = modifier
        .height(size.height)
        .widthIn()
        .defaultMinSize(1.dp)
        .heightIn(1.dp)

    // The positional arguments are background, content, disabled background and disabled content
    // colors. The background stays transparent in both states, and colors.second becomes the label
    // color while enabled.
    val buttonColors = ButtonDefaults.buttonColors(
        Color.Transparent,
        colors.second,
        Color.Transparent,
        AppTheme.colors.disabledContent,
    )

    Button(
        onClick = { onClick() },
        modifier = finalModifier,
        enabled = isEnabled,
        elevation = null,
        shape = buttonShape,
        colors = buttonColors,
        contentPadding = size.contentPadding,
        content = {
            ButtonIconContent(
                icon = icon,
                colors = colors,
                text = text,
                horizontalPadding = horizontalPadding,
                size = size,
                scope = this,
            )
        }
    )
}

@Composable
private fun ButtonIconContent(
    icon: IconSpec?,
    colors: LongPair,
    text: StyledText,
    horizontalPadding: Dp,
    size: ButtonSize,
    scope: RowScope,
) {
    with(scope) {
        // A null icon fails both position checks, so only the label is drawn, and at most one icon
        // ever appears.
        if (icon?.position == IconSpec.AlignSide.LEFT) {
            Icon(
                painter = painterResource(icon.index),
                contentDescription = text.text,
                modifier = Modifier
                    .padding(end = horizontalPadding)
                    .size(size.iconSize),
                tint = colors.first,
            )
        }
        Text(
            text = text.text,
            modifier = Modifier.wrapContentWidth().weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = text.style,
        )
        if (icon?.position == IconSpec.AlignSide.RIGHT) {
            Icon(
                painter = painterResource(icon.index),
                contentDescription = text.text,
                modifier = Modifier
                    .padding(start = horizontalPadding)
                    .size(size.iconSize),
                tint = colors.first,
            )
        }
    }
}
