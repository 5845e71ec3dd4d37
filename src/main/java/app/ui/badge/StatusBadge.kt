/*
 * Draws a rounded coloured pill that holds an optional leading icon and the caller's content in
 * one row.
 */
package app.ui.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A small badge: [content] on a [color] background with [cornerRadius] dp corners, after an
 * optional [icon] (a drawable id).
 */
@Composable
fun StatusBadge(
    modifier: Modifier = Modifier,
    color: Color,
    cornerRadius: Int,
    icon: Int? = null,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes before the background, so any padding it adds sits outside the
    // coloured fill. The shape rounds the fill only and does not clip the children.
    Box(modifier = modifier.background(color, RoundedCornerShape(cornerRadius.dp))) {
        // The fixed 4dp by 2dp inner padding keeps the content off the rounded edges. Vertical
        // centring lines up an icon and text of different heights.
        Row(modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            // Without an icon, the content starts right after the padding, with no gap left for
            // the icon.
            if (icon != null) {
                // The icon is decorative and has no description. The id is resolved through
                // painterResource, so it must name a drawable.
                Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = 4.dp))
            }
            content()
        }
    }
}
