/*
 * Draws a full-width, transparent, shadowless Material button whose icon, label and content colour
 * switch between two states picked by side. The side selects the icon id from IconPlacement, one
 * of the two LabelText values, and which StateButtonColors entry becomes the content colour, while
 * colors.first always tints the icon. ButtonSize supplies height, padding and icon size, and
 * AppTheme supplies shape and icon spacing.
 */
package ui.button3

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ui2.AppTheme

@Composable
fun StateButton(
    modifier: Modifier = Modifier,
    textStartState: LabelText,
    textEndState: LabelText,
    icons: IconPlacement,
    side: Side = Side.START,
    size: ButtonSize,
    colors: StateButtonColors,
    onClick: () -> Unit = {}
) {
    // LARGE takes the same shape and icon spacing as SMALL.
    val shape = when (size) {
        ButtonSize.SMALL, ButtonSize.LARGE -> AppTheme.shapes.button
    }
    // This when has no else branch, so a new ButtonSize entry must be added here and in shape
    // above, or the when stops being exhaustive.
    val iconSpacing = when (size) {
        ButtonSize.SMALL, ButtonSize.LARGE -> AppTheme.dimensions.iconSpacing
    }
    // The icon and label shown depend on which side the button is in
    val icon = when (side) {
        Side.END -> icons.second
        Side.START -> icons.first
    }
    val label = when (side) {
        Side.END -> textEndState
        Side.START -> textStartState
    }
    // Height and width are fixed earlier in the modifier chain, so these 1.dp floors cannot make
    // the button taller than size.height.
    val minSize = 1.dp
    // The background is transparent whether enabled or disabled, so only the content colour shows
    // the state: second for START, third for END.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .height(size.height)
            .fillMaxWidth()
            .defaultMinSize(minWidth = minSize)
            .heightIn(min = minSize),
        elevation = null,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = if (side == Side.START) colors.second else colors.third,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = AppTheme.colors.disabledContent
        ),
        contentPadding = size.contentPadding
    ) {
        // The icon goes before the label for LEFT and after it for RIGHT, with spacing on the side
        // facing the text, and it reuses the label text as its content description.
        if (icons.position == IconPlacement.IconSide.LEFT) {
            Icon(
                painter = painterResource(icon),
                contentDescription = label.text,
                modifier = Modifier.padding(end = iconSpacing).size(size.iconSize),
                tint = colors.first
            )
        }
        // weight with fill = false lets the label shrink and ellipsize on one line without
        // stretching, which keeps room for the icon.
        Text(
            text = label.text,
            modifier = Modifier.wrapContentWidth().weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = label.textStyle
        )
        if (icons.position == IconPlacement.IconSide.RIGHT) {
            Icon(
                painter = painterResource(icon),
                contentDescription = label.text,
                modifier = Modifier.padding(start = iconSpacing).size(size.iconSize),
                tint = colors.first
            )
        }
    }
}
