package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/**
 * The marker over a sponsored (marketing) photo: the "ad" label (R.string.ad_label) on a small
 * rounded surface; a tap calls [onClick] (the caller reports the marketing image click, which
 * shows who advertises). Size and colours GUESS.
 */
@Composable
fun GreenCheck(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.background)
            .clickable(onClick = onClick)
            .testTag("MarketingBadge"),
    ) {
        StyledText(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            text = stringResource(R.string.ad_label),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
        )
    }
}
