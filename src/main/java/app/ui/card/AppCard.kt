package app.ui.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/**
 * A card: [content] on a [backgroundColor] surface with [cornerRadius] corners and an optional
 * [border] (a thin theme border unless null is passed). Not clickable: see [ClickableCardView].
 */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.cardBackground,
    cornerRadius: Dp = 16.dp,
    border: BorderStroke? = BorderStroke(1.dp, AppTheme.colors.border),
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        color = backgroundColor,
        border = border,
        content = content,
    )
}
