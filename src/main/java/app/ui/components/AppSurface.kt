package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui2.AppShadow
import ui2.AppTheme

/**
 * A rounded surface in the given background colour, raised by the given shadow (flat without
 * one); content is drawn inside its shape.
 */
@Composable
fun AppSurface(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.surface,
    cornerRadius: Dp = 0.dp,
    shadow: AppShadow? = null,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        color = backgroundColor,
        shadowElevation = shadow?.elevation ?: 0.dp,
        content = content,
    )
}
