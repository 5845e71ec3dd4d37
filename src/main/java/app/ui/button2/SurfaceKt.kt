/*
 * Draws a clickable button container and provides its content color, content alpha and text style
 * to the content inside it. Content and background colors are read from ButtonColors for the
 * current enabled flag. The outer Box carries the Button role, a minimum touch size, a background
 * clipped to the shape with an optional border and zero elevation, and then the click handler with
 * an optional ripple. The inner Box applies the content padding. Modifier order matters: because
 * clickable comes after clip, the ripple stays inside the shape.
 */
package app.ui.button2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.material3.LocalContentColor as M3LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default shape is the theme's small shape with 50% corners, which gives a pill outline. The
 * interaction source is remembered, so it persists for this call site across recompositions.
 */
@Composable
fun Surface(modifier: Modifier = Modifier, onClick: () -> Unit, enabled: Boolean = true, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(50)), border: BorderStroke? = null, contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp), colors: ButtonColors = ButtonDefaults.buttonColors(), showIndication: Boolean = true, content: @Composable () -> Unit) { 
    // The color is read as State through a delegate, so a change in the resolved color causes
    // recomposition.
    val contentColor by colors.contentColor(enabled)
    // The content color goes out at full opacity, and its alpha travels separately as
    // LocalContentAlpha. For example, a 0.38-alpha color reaches children as the full color plus
    // an alpha of 0.38.
    // material3's Text and Icon (button()'s, Chip()'s) read their own LocalContentColor, which
    // takes the color with its alpha.
    CompositionLocalProvider(LocalContentColor provides contentColor.copy(alpha = 1f), M3LocalContentColor provides contentColor) {
        // minimumInteractiveComponentSize can make the touch area larger than the drawn content.
        Box(
            modifier
                .semantics { role = Role.Button }
                .minimumInteractiveComponentSize()
                .surface(shape, colors.backgroundColor(enabled).value, border, 0.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = if (showIndication) ripple() else null,
                    enabled = enabled,
                    onClick = onClick
                    )
            ) {
            // The padding is applied inside the clickable Box, so taps on the padded area still
            // trigger onClick.
            Box(Modifier.padding(contentPadding)) {
                // Children that read LocalContentAlpha get the alpha that was split off the
                // full-opacity color provided above.
                CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha) {
                    // body2 is only the default style, and a child such as Button's Text can
                    // override it by passing its own style.
                    ProvideTextStyle(MaterialTheme.typography.body2) {
                        content()
                        }
                    }
                }
            }
        }
    }

// Shadow, optional border, background and clip, all with the same shape
private fun Modifier.surface(shape: Shape, backgroundColor: Color, border: BorderStroke?, elevation: Dp): Modifier = 
    this.shadow(elevation, shape, clip = false)
        .then(if (border != null) Modifier.border(border.width, border.brush, shape) else Modifier)
        .background(backgroundColor, shape)
        .clip(shape)
