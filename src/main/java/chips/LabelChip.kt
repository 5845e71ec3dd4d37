package chips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ui2.AppTheme

/**
 * A small label over an image (e.g. the category of a recipe card): text on a rounded surface;
 * compact uses tighter padding.
 */
@Composable
fun LabelChip(
    modifier: Modifier = Modifier,
    text: String,
    compact: Boolean = false,
) {
    StyledText(
        modifier = modifier
            .background(AppTheme.colors.surface, RoundedCornerShape(8.dp))
            .padding(horizontal = if (compact) 8.dp else 12.dp, vertical = if (compact) 4.dp else 6.dp),
        text = text,
        style = AppTheme.typography.caption,
        maxLines = 1,
    )
}
