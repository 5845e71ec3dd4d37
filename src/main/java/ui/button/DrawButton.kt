/*
 * Draws a material3 button from small style holders. ButtonSize fixes its height, and ButtonColors
 * gives the normal colours and, derived from them, the disabled ones. An optional
 * TextLayoutOptions puts a tinted icon before or after a single-line label. enabledState chooses
 * whether the content is that row or a spinner.
 */
package ui.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height of a button. */
enum class ButtonSize(val height: Dp) {
    SMALL(32.dp),
    MEDIUM(40.dp),
    LARGE(48.dp),
}

/** Label colour [text] on the button's [surface]. */
class ButtonColors(val text: Color, val surface: Color)

/** The label of a button and its style. */
class ButtonText(val text: String, val textStyle: TextStyle)

/** An icon drawn beside the label, on the given [side]. */
class TextLayoutOptions(@DrawableRes val icon: Int, val side: Side = Side.LEFT) {
    enum class Side { LEFT, RIGHT }
}

/**
 * A button showing [content] (and the icon of [layoutOptions]) in [colors]. DISABLED greys it out and
 * ignores taps; LOADING shows a progress indicator instead of the label and ignores taps.
 */
@Composable
fun drawButton(
    modifier: Modifier = Modifier,
    content: ButtonText,
    layoutOptions: TextLayoutOptions? = null,
    enabledState: ButtonEnabledState = ButtonEnabledState.ENABLED,
    size: ButtonSize = ButtonSize.LARGE,
    colors: ButtonColors,
    onClick: () -> Unit = {},
    shape: Shape? = null,
) {
    // Only ENABLED keeps the button enabled, so LOADING also gets the disabled colours. The
    // surface drops to half its own alpha: an opaque surface gives 0.5, and one at 0.6 gives 0.3.
    // Content alpha is set to a fixed 0.5.
    Button(
        onClick = onClick,
        modifier = modifier.height(size.height),
        enabled = enabledState == ButtonEnabledState.ENABLED,
        shape = shape ?: ButtonDefaults.shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.surface,
            contentColor = colors.text,
            disabledContainerColor = colors.surface.copy(alpha = colors.surface.alpha / 2),
            disabledContentColor = colors.text.copy(alpha = 0.5f),
        ),
    ) {
        if (enabledState == ButtonEnabledState.LOADING) {
            // The spinner takes the label colour, so it contrasts with the surface as the text
            // would.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colors.text, strokeWidth = 2.dp)
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null layoutOptions matches neither side, so the label shows alone and the 8 dp
                // spacing never appears.
                if (layoutOptions?.side == TextLayoutOptions.Side.LEFT) ButtonIcon(layoutOptions.icon, colors.text)
                // maxLines = 1 keeps a long label on one line within the fixed button height.
                Text(text = content.text, style = content.textStyle, color = colors.text, maxLines = 1)
                if (layoutOptions?.side == TextLayoutOptions.Side.RIGHT) ButtonIcon(layoutOptions.icon, colors.text)
            }
        }
    }
}

/**
 * The icon is decorative (no content description) and tinted with colors.text, the colour the
 * label also uses.
 */
@Composable
private fun ButtonIcon(@DrawableRes icon: Int, tint: Color) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        colorFilter = ColorFilter.tint(tint),
    )
}
