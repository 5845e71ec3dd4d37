/*
 * Renders one breadcrumb as a rounded, tappable chip that shows its name followed by a chevron
 * icon. A tap hands the callback the same Breadcrumb the chip was built from. Without a callback,
 * the no-op default ignores the tap. Colors and text style come from AppTheme.
 */
package app.dispatch3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.edge.Breadcrumb
import icons.AppIcons
import app.ui.components3.StyledText as styledText
import ui2.AppTheme

/**
 * Default callback that does nothing, so a chip without a handler still shows ripple feedback on
 * tap but has no other effect.
 */
private fun ignoreItem(it: Breadcrumb) {
}

/**
 * Passes the breadcrumb tied to this chip to the caller's callback.
 */
private fun invokeCallback(onClick: (Breadcrumb) -> Unit, breadcrumb: Breadcrumb) {
    onClick(breadcrumb)
}

@Composable
public fun breadcrumbItem(
    modifier: Modifier = Modifier,
    breadcrumb: Breadcrumb,
    onClick: (Breadcrumb) -> Unit = ::ignoreItem,
) {
    // The clip comes before background and clickable, so the fill and the bounded ripple both stay
    // inside the 16dp rounded corners. That is why a RectangleShape background is enough. The
    // interaction source is remembered so it survives recomposition.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.container, RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { invokeCallback(onClick, breadcrumb) },
            ),
    ) {
        androidx.compose.foundation.layout.Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // One line with an ellipsis keeps a long name from wrapping and growing the chip's
            // height.
            styledText(
                text = breadcrumb.name,
                style = AppTheme.typography.body,
                color = AppTheme.colors.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A null contentDescription marks the chevron as decorative, so accessibility services
            // announce only the name.
            Icon(
                painter = androidx.compose.ui.res.painterResource(AppIcons.chevronRight),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.padding(start = 4.dp).size(16.dp),
                tint = AppTheme.colors.onSurface,
            )
        }
    }
}
