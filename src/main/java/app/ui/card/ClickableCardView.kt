package app.ui.card

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/**
 * A card that reacts to taps: [content] on a [color] surface with rounded corners ([cornerRadius],
 * or [shape] when given) and an optional shadow [elevation].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClickableCardView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color = AppTheme.colors.cardBackground,
    elevation: Dp = 0.dp,
    cornerRadius: Dp = 16.dp,
    shape: Shape = RoundedCornerShape(cornerRadius),
    content: @Composable () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        color = color,
        shadowElevation = elevation,
        content = content,
    )
}
